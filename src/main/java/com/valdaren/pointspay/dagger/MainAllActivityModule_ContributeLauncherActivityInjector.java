/*
 * Declares the Dagger module that adds LauncherActivity to the map of activity injectors.
 * bindAndroidInjectorFactory stores LauncherActivitySubcomponent.Builder under the key
 * LauncherActivity.class. The Builder can be bound as an AndroidInjector.Factory because it
 * extends AndroidInjector.Builder. The private constructor blocks creation of the abstract module.
 */
package com.valdaren.pointspay.dagger;

import android.app.Activity;

import com.valdaren.pointspay.ui.LauncherActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainAllActivityModule_ContributeLauncherActivityInjector.LauncherActivitySubcomponent.class)
public abstract class MainAllActivityModule_ContributeLauncherActivityInjector {
    private MainAllActivityModule_ContributeLauncherActivityInjector() {
    }

    @Binds
    @IntoMap
    @ActivityKey(LauncherActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            LauncherActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface LauncherActivitySubcomponent extends AndroidInjector<LauncherActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LauncherActivity> {
        }
    }
}
