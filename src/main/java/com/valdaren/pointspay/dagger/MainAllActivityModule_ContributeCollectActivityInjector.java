/*
 * Declares the Dagger module that adds CollectActivity to the map of activity injectors.
 * bindAndroidInjectorFactory puts CollectActivitySubcomponent.Builder into that map under the key
 * CollectActivity.class. The nested Builder extends AndroidInjector.Builder, and that is what lets
 * it act as the map's AndroidInjector.Factory value. The private constructor stops anyone from
 * creating the abstract module.
 */
package com.valdaren.pointspay.dagger;

import android.app.Activity;

import com.valdaren.pointspay.ui.qrcode.CollectActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainAllActivityModule_ContributeCollectActivityInjector.CollectActivitySubcomponent.class)
public abstract class MainAllActivityModule_ContributeCollectActivityInjector {
    private MainAllActivityModule_ContributeCollectActivityInjector() {
    }

    @Binds
    @IntoMap
    @ActivityKey(CollectActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            CollectActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface CollectActivitySubcomponent extends AndroidInjector<CollectActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CollectActivity> {
        }
    }
}
