/*
 * Subcomponent that members-injects a BaseInjectActivity, created through an
 * AndroidInjector.Builder and installing only AndroidSupportInjectionModule.
 */
package com.valdaren.pointspay.dagger

import com.valdaren.module_core.base.activity.BaseInjectActivity

import dagger.Subcomponent
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

@Subcomponent(modules = [AndroidSupportInjectionModule::class])
interface MainActivityComponent : AndroidInjector<BaseInjectActivity> {

    @Subcomponent.Builder
    abstract class BaseBuilder:AndroidInjector.Builder<BaseInjectActivity>()
}
