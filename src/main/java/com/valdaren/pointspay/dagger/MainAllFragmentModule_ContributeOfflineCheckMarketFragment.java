/*
 * Declares the Dagger module that adds OfflineCheckMarketFragment to a map of fragment injectors.
 * bindAndroidInjectorFactory binds OfflineCheckMarketFragmentSubcomponent.Builder under
 * @ClassKey(OfflineCheckMarketFragment.class). Its return type is bounded by androidx Fragment,
 * and the Builder qualifies as that factory because it extends AndroidInjector.Builder. The
 * private constructor blocks creation of the abstract module.
 */
package com.valdaren.pointspay.dagger;

import androidx.fragment.app.Fragment;

import com.valdaren.pointspay.ui.qrcode.OfflineCheckMarketFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainAllFragmentModule_ContributeOfflineCheckMarketFragment.OfflineCheckMarketFragmentSubcomponent.class)
public abstract class MainAllFragmentModule_ContributeOfflineCheckMarketFragment {
    private MainAllFragmentModule_ContributeOfflineCheckMarketFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(OfflineCheckMarketFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            OfflineCheckMarketFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface OfflineCheckMarketFragmentSubcomponent extends AndroidInjector<OfflineCheckMarketFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OfflineCheckMarketFragment> {
        }
    }
}
