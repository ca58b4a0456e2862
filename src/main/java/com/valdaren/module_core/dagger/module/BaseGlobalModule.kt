/*
 * Dagger module that hands the Application given at construction to the graph.
 */
package com.valdaren.module_core.dagger.module

import android.app.Application
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * App-wide bindings: the application instance.
 */
@Module
class BaseGlobalModule(private val application: Application) {

    /**
     * Scoped to the component that includes this module.
     */
    @Provides
    @Singleton
    fun provideApplication(): Application = application
}
