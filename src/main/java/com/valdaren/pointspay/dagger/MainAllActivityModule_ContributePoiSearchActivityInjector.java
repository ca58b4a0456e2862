/*
 * Declares the Dagger module that adds PoiSearchActivity to the map of activity injectors. Its
 * @Binds @IntoMap method, keyed by @ActivityKey(PoiSearchActivity.class), makes
 * PoiSearchActivitySubcomponent.Builder the map value. Because that Builder extends
 * AndroidInjector.Builder, it fits the AndroidInjector.Factory return type the map needs.
 */
package com.valdaren.pointspay.dagger;

import android.app.Activity;

import com.valdaren.pointspay.ui.map.PoiSearchActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainAllActivityModule_ContributePoiSearchActivityInjector.PoiSearchActivitySubcomponent.class)
public abstract class MainAllActivityModule_ContributePoiSearchActivityInjector {
    private MainAllActivityModule_ContributePoiSearchActivityInjector() {
    }

    @Binds
    @IntoMap
    @ActivityKey(PoiSearchActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            PoiSearchActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface PoiSearchActivitySubcomponent extends AndroidInjector<PoiSearchActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PoiSearchActivity> {
        }
    }
}
