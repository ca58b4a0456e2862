/*
 * React Native module that exposes string key-value storage backed by SPUtils, plus a call that
 * clears the product cache. JavaScript reaches it under the name returned by getName, and getItem,
 * setItem and removeItem answer through a Promise.
 */
package com.valdaren.pointspay.react.module

import com.blankj.utilcode.util.SPUtils
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.valdaren.module_ui.utils.debugLogI
import com.valdaren.pointspay.ui.qrcode.EventBusClearProductCache
import com.valdaren.pointspay.ui.qrcode.store.ProductCache

import org.greenrobot.eventbus.EventBus

class CacheModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * All methods share the default SPUtils instance.
     */
    private var mSPInstance: SPUtils = SPUtils.getInstance()

    override fun getName(): String {
        return "CacheModule"
    }

    @ReactMethod
    fun getItem(key: String?, promise: Promise) {
        if (key.isNullOrEmpty()) {
            promise.resolve(null)
            return
        }

        // A missing key and a stored empty string both resolve to null.
        val value: String? = mSPInstance.getString(key, "")
        if (value.isNullOrEmpty()) {
            promise.resolve(null)
        } else {
            promise.resolve(value)
        }

        debugLogI("------CacheModule", "getItem:key:$key   value:$value")
    }

    @ReactMethod
    fun setItem(key: String?, value: String?, promise: Promise) {
        // 空的 key 或 value 不写入
        if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
            // A blank key or value is skipped silently, but the promise still resolves.
            mSPInstance.put(key, value)
        }
        promise.resolve(null)

        debugLogI("------CacheModule", "setIte: key:$key  value:$value")
    }

    @ReactMethod
    fun removeItem(key: String?, promise: Promise) {
        if (!key.isNullOrEmpty()) {
            // Removing writes an empty string rather than deleting the key, which getItem then
            // reads back as null.
            mSPInstance.put(key, "")
        }
        promise.resolve(true)
    }

    @ReactMethod
    fun clearProductCache() {
        // The cache is cleared and the event is posted on the UI thread, in that order.
        UiThreadUtil.runOnUiThread {
            ProductCache.clear()
            EventBus.getDefault().post(EventBusClearProductCache())
        }
    }
}
