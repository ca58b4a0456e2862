/*
 * Dagger subcomponent whose injector injects androidx Fragment instances.
 */
package com.valdaren.module_core.dagger.component

import androidx.fragment.app.Fragment
import dagger.Subcomponent
import dagger.android.AndroidInjector

/**
 * Subcomponent that injects androidx fragments.
 */
@Subcomponent
interface BaseFragmentComponent : AndroidInjector<Fragment> {

    /**
     * Builder that Dagger implements to create this subcomponent.
     */
    @Subcomponent.Builder
    abstract class BaseBuilder : AndroidInjector.Builder<Fragment>()
}
