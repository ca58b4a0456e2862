/*
 * Declares the Dagger module that adds QRScanActivity to the map of activity injectors.
 * bindAndroidInjectorFactory binds QRScanActivitySubcomponent.Builder under the key
 * QRScanActivity.class. That Builder extends AndroidInjector.Builder, which makes it the factory
 * the dispatcher looks up for this activity.
 */
package com.valdaren.pointspay.dagger;

import android.app.Activity;

import com.valdaren.pointspay.ui.qrcode.QRScanActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainAllActivityModule_ContributeQRScanActivityInjector.QRScanActivitySubcomponent.class)
public abstract class MainAllActivityModule_ContributeQRScanActivityInjector {
    private MainAllActivityModule_ContributeQRScanActivityInjector() {
    }

    @Binds
    @IntoMap
    @ActivityKey(QRScanActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            QRScanActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface QRScanActivitySubcomponent extends AndroidInjector<QRScanActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<QRScanActivity> {
        }
    }
}
