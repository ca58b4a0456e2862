package com.valdaren.pointspay.react

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.valdaren.pointspay.react.module.CacheModule

/**
 * The app's own React Native package: registers CacheModule, which the pages reach by its name
 * "CacheModule".
 */
class AppNativeMainPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(CacheModule(reactContext))
    }
}
