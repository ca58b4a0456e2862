/*
 * Dagger subcomponent whose injector injects activities typed as BaseInjectActivity when they call
 * AndroidInjection.inject.
 */
package com.valdaren.module_core.dagger.component

import com.valdaren.module_core.base.activity.BaseInjectActivity
import dagger.Subcomponent
import dagger.android.AndroidInjector

/**
 * Subcomponent that injects activities built on BaseInjectActivity.
 */
@Subcomponent
interface BaseActivityComponent : AndroidInjector<BaseInjectActivity> {

    /**
     * Builder that Dagger implements to create this subcomponent.
     */
    @Subcomponent.Builder
    abstract class BaseBuilder : AndroidInjector.Builder<BaseInjectActivity>()
}
