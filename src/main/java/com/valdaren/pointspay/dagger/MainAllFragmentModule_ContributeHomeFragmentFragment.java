/*
 * Declares the Dagger module that adds HomeFragment to a map of fragment injectors. The map key
 * comes from the general @ClassKey rather than @ActivityKey, and the factory type is bounded by
 * androidx Fragment. HomeFragmentSubcomponent.Builder extends AndroidInjector.Builder, so it can
 * be bound as that map's AndroidInjector.Factory value.
 */
package com.valdaren.pointspay.dagger;

import androidx.fragment.app.Fragment;

import com.valdaren.pointspay.ui.home.HomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainAllFragmentModule_ContributeHomeFragmentFragment.HomeFragmentSubcomponent.class)
public abstract class MainAllFragmentModule_ContributeHomeFragmentFragment {
    private MainAllFragmentModule_ContributeHomeFragmentFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(HomeFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            HomeFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HomeFragment> {
        }
    }
}
