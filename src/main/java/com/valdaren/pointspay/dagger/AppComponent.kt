/*
 * Root Dagger component in singleton scope that brings together the global bindings, the
 * dagger.android injector maps and the activity and fragment injector modules.
 */
package com.valdaren.pointspay.dagger

import com.valdaren.module_core.dagger.module.BaseGlobalModule
import com.valdaren.pointspay.MainApplication

import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

/**
 * App 的Component 全局 使用@Singleton标记
 * 这里向Application注明注入器要生效的范围是全局，全局的上下文是MainApplication类
 */
@Singleton
@Component(modules = [
    BaseGlobalModule::class,
    // AndroidInjectionModule是DispatchingActivityInjector类的桥梁（modules）
    AndroidInjectionModule::class,
    // AndroidSupportInjectionModule是DispatchingFragmentInjector类的桥梁（modules）
    AndroidSupportInjectionModule::class,
    MainAllActivityModule::class,
    MainAllFragmentModule::class
])
interface AppComponent {

    fun inject(application: MainApplication)

}
