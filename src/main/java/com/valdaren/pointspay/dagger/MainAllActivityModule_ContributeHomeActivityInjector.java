/*
 * Declares the Dagger module that adds HomeActivity to the map of activity injectors. Its @Binds
 * @IntoMap method, keyed by @ActivityKey(HomeActivity.class), makes
 * HomeActivitySubcomponent.Builder the map value. That Builder extends AndroidInjector.Builder, so
 * it serves as the AndroidInjector.Factory that the dispatcher looks up for HomeActivity.
 */
package com.valdaren.pointspay.dagger;

import android.app.Activity;

import com.valdaren.pointspay.ui.HomeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainAllActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent.class)
public abstract class MainAllActivityModule_ContributeHomeActivityInjector {
    private MainAllActivityModule_ContributeHomeActivityInjector() {
    }

    @Binds
    @IntoMap
    @ActivityKey(HomeActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            HomeActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HomeActivity> {
        }
    }
}
