/*
 * Declares the Dagger module that adds QrScanCollectMoneyFragment to a map of fragment injectors.
 * Its @Binds @IntoMap method, keyed by @ClassKey(QrScanCollectMoneyFragment.class), makes
 * QrScanCollectMoneyFragmentSubcomponent.Builder the value. That Builder extends
 * AndroidInjector.Builder, so it meets the AndroidInjector.Factory type bounded by androidx
 * Fragment. The private constructor blocks creation of the abstract module.
 */
package com.valdaren.pointspay.dagger;

import androidx.fragment.app.Fragment;

import com.valdaren.pointspay.ui.qrcode.QrScanCollectMoneyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainAllFragmentModule_ContributeQrScanCollectMoneyFragment.QrScanCollectMoneyFragmentSubcomponent.class)
public abstract class MainAllFragmentModule_ContributeQrScanCollectMoneyFragment {
    private MainAllFragmentModule_ContributeQrScanCollectMoneyFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(QrScanCollectMoneyFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            QrScanCollectMoneyFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface QrScanCollectMoneyFragmentSubcomponent extends AndroidInjector<QrScanCollectMoneyFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<QrScanCollectMoneyFragment> {
        }
    }
}
