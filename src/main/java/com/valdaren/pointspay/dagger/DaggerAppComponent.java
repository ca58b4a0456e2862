/*
 * Builds the application-level Dagger component, which links five activity classes to their own
 * injectors. initialize gives each Provider field an anonymous Provider that returns a new
 * subcomponent builder. getMapOfClassOfAndProviderOfFactoryOf keys those providers by activity
 * class, and getDispatchingAndroidInjectorOfActivity wraps that map in a
 * DispatchingAndroidInjector. inject(MainApplication) gives the dispatcher to the application,
 * which can then find an activity's builder by its class, seed it with the activity, build a
 * subcomponent and call inject on it. The constructor sets the providers, so they exist before
 * inject can run; each inject call builds a new map and a new dispatcher.
 */
package com.valdaren.pointspay.dagger;

import android.app.Activity;

import com.valdaren.module_core.dagger.module.BaseGlobalModule;
import com.valdaren.pointspay.MainApplication;
import com.valdaren.pointspay.MainApplication_MembersInjector;
import com.valdaren.pointspay.ui.HomeActivity;
import com.valdaren.pointspay.ui.LauncherActivity;
import com.valdaren.pointspay.ui.map.PoiSearchActivity;
import com.valdaren.pointspay.ui.qrcode.CollectActivity;
import com.valdaren.pointspay.ui.qrcode.QRScanActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Each of the five builder-provider fields is set once in initialize and read only when the
     * dispatch map is built; every get() on them returns a new builder.
     */
    private Provider<MainAllActivityModule_ContributeCollectActivityInjector.CollectActivitySubcomponent.Builder> collectActivitySubcomponentBuilderProvider;

    private Provider<MainAllActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent.Builder> homeActivitySubcomponentBuilderProvider;

    private Provider<MainAllActivityModule_ContributeLauncherActivityInjector.LauncherActivitySubcomponent.Builder> launcherActivitySubcomponentBuilderProvider;

    private Provider<MainAllActivityModule_ContributePoiSearchActivityInjector.PoiSearchActivitySubcomponent.Builder> poiSearchActivitySubcomponentBuilderProvider;

    private Provider<MainAllActivityModule_ContributeQRScanActivityInjector.QRScanActivitySubcomponent.Builder> qRScanActivitySubcomponentBuilderProvider;

    /**
     * initialize runs before the instance can escape, so the provider fields are never null when
     * inject is reached; the builder carries no state and is only passed along.
     */
    private DaggerAppComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Returns a Builder for callers that want to pass a BaseGlobalModule; its build() gives a
     * component equivalent to create().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Equivalent to builder().build(), which works because no module has to be supplied.
     */
    public static AppComponent create() {
        return new Builder().build();
    }

    /**
     * Maps each of the five activity classes to its builder provider; newMapBuilder(5) sizes the
     * map for exactly the five put calls. The raw Provider casts let a provider of a specific
     * subcomponent Builder stand in for a provider of AndroidInjector.Factory, which each Builder
     * extends through AndroidInjector.Builder.
     */
    private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
    getMapOfClassOfAndProviderOfFactoryOf() {
        return MapBuilder
                .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
                        newMapBuilder(5)
                .put(
                        LauncherActivity.class,
                        (Provider) launcherActivitySubcomponentBuilderProvider)
                .put(
                        HomeActivity.class,
                        (Provider) homeActivitySubcomponentBuilderProvider)
                .put(
                        QRScanActivity.class,
                        (Provider) qRScanActivitySubcomponentBuilderProvider)
                .put(
                        CollectActivity.class,
                        (Provider) collectActivitySubcomponentBuilderProvider)
                .put(
                        PoiSearchActivity.class,
                        (Provider) poiSearchActivitySubcomponentBuilderProvider)
                .build();
    }

    /**
     * Creates a new dispatcher over a newly built map on every call; nothing is cached in a field.
     */
    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * A new builder comes from each get(), so two launches of the same activity class never share
     * a builder or its seeded instance. The order of the assignments has no effect, because
     * nothing reads these fields until inject.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.launcherActivitySubcomponentBuilderProvider =
                new Provider<MainAllActivityModule_ContributeLauncherActivityInjector.LauncherActivitySubcomponent.Builder>() {
                    @Override
                    public MainAllActivityModule_ContributeLauncherActivityInjector.LauncherActivitySubcomponent
                                    .Builder
                            get() {
                        return new LauncherActivitySubcomponentBuilder();
                    }
                };
        this.homeActivitySubcomponentBuilderProvider =
                new Provider<MainAllActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent.Builder>() {
                    @Override
                    public MainAllActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent
                                    .Builder
                            get() {
                        return new HomeActivitySubcomponentBuilder();
                    }
                };
        this.qRScanActivitySubcomponentBuilderProvider =
                new Provider<MainAllActivityModule_ContributeQRScanActivityInjector.QRScanActivitySubcomponent.Builder>() {
                    @Override
                    public MainAllActivityModule_ContributeQRScanActivityInjector.QRScanActivitySubcomponent
                                    .Builder
                            get() {
                        return new QRScanActivitySubcomponentBuilder();
                    }
                };
        this.collectActivitySubcomponentBuilderProvider =
                new Provider<MainAllActivityModule_ContributeCollectActivityInjector.CollectActivitySubcomponent.Builder>() {
                    @Override
                    public MainAllActivityModule_ContributeCollectActivityInjector.CollectActivitySubcomponent
                                    .Builder
                            get() {
                        return new CollectActivitySubcomponentBuilder();
                    }
                };
        this.poiSearchActivitySubcomponentBuilderProvider =
                new Provider<MainAllActivityModule_ContributePoiSearchActivityInjector.PoiSearchActivitySubcomponent.Builder>() {
                    @Override
                    public MainAllActivityModule_ContributePoiSearchActivityInjector.PoiSearchActivitySubcomponent
                                    .Builder
                            get() {
                        return new PoiSearchActivitySubcomponentBuilder();
                    }
                };
    }

    /**
     * This is the component's only injection entry point. It gives the application the dispatcher
     * through which activities are injected later.
     */
    @Override
    public void inject(MainApplication mainApplication) {
        injectMainApplication(mainApplication);
    }

    /**
     * Hands a new dispatcher to MainApplication_MembersInjector for injection into the given
     * application, then returns that same instance.
     */
    private MainApplication injectMainApplication(MainApplication instance) {
        MainApplication_MembersInjector.injectMDispatchingAndroidInjector(
                instance, getDispatchingAndroidInjectorOfActivity());
        return instance;
    }

    /**
     * The private constructor means a Builder comes only from builder() or create(); each build()
     * call makes a separate component.
     */
    public static final class Builder {
        private Builder() {
        }

        public AppComponent build() {
            return new DaggerAppComponent(this);
        }

        /**
         * @deprecated the module instance is not used by this component
         */
        @Deprecated
        public Builder baseGlobalModule(BaseGlobalModule baseGlobalModule) {
            // Rejects null through checkNotNull, then returns this for chaining without storing
            // the argument.
            Preconditions.checkNotNull(baseGlobalModule);
            return this;
        }
    }

    /**
     * Holds the activity for one injection. build() throws IllegalStateException until
     * seedInstance has been called, with a message built from the canonical class name, for
     * example "com.valdaren.pointspay.ui.LauncherActivity must be set".
     */
    private final class LauncherActivitySubcomponentBuilder
            extends MainAllActivityModule_ContributeLauncherActivityInjector
            .LauncherActivitySubcomponent.Builder {
        private LauncherActivity seedInstance;

        @Override
        public MainAllActivityModule_ContributeLauncherActivityInjector.LauncherActivitySubcomponent
        build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        LauncherActivity.class.getCanonicalName() + " must be set");
            }
            return new LauncherActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LauncherActivity instance) {
            // checkNotNull rejects null here, so a set seed is never null; a second call replaces
            // the first seed.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Follows the same seed-then-build contract as the launcher builder, for HomeActivity.
     */
    private final class HomeActivitySubcomponentBuilder
            extends MainAllActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent
            .Builder {
        private HomeActivity seedInstance;

        @Override
        public MainAllActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent
        build() {
            if (seedInstance == null) {
                throw new IllegalStateException(HomeActivity.class.getCanonicalName() + " must be set");
            }
            return new HomeActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HomeActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Follows the same seed-then-build contract, for QRScanActivity; build() fails with an
     * IllegalStateException if no seed was given.
     */
    private final class QRScanActivitySubcomponentBuilder
            extends MainAllActivityModule_ContributeQRScanActivityInjector.QRScanActivitySubcomponent
            .Builder {
        private QRScanActivity seedInstance;

        @Override
        public MainAllActivityModule_ContributeQRScanActivityInjector.QRScanActivitySubcomponent
        build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        QRScanActivity.class.getCanonicalName() + " must be set");
            }
            return new QRScanActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(QRScanActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Follows the same seed-then-build contract, for CollectActivity.
     */
    private final class CollectActivitySubcomponentBuilder
            extends MainAllActivityModule_ContributeCollectActivityInjector.CollectActivitySubcomponent
            .Builder {
        private CollectActivity seedInstance;

        @Override
        public MainAllActivityModule_ContributeCollectActivityInjector.CollectActivitySubcomponent
        build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        CollectActivity.class.getCanonicalName() + " must be set");
            }
            return new CollectActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CollectActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Follows the same seed-then-build contract, for PoiSearchActivity.
     */
    private final class PoiSearchActivitySubcomponentBuilder
            extends MainAllActivityModule_ContributePoiSearchActivityInjector.PoiSearchActivitySubcomponent
            .Builder {
        private PoiSearchActivity seedInstance;

        @Override
        public MainAllActivityModule_ContributePoiSearchActivityInjector.PoiSearchActivitySubcomponent
        build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        PoiSearchActivity.class.getCanonicalName() + " must be set");
            }
            return new PoiSearchActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PoiSearchActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Subcomponent for one LauncherActivity. The constructor does not keep the builder, and inject
     * has an empty body, so dispatching to it changes no field of the activity.
     */
    private final class LauncherActivitySubcomponentImpl
            implements MainAllActivityModule_ContributeLauncherActivityInjector
            .LauncherActivitySubcomponent {
        private LauncherActivitySubcomponentImpl(LauncherActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(LauncherActivity activity) {
        }
    }

    /**
     * Subcomponent for one HomeActivity; like the launcher one, it keeps no builder state and its
     * inject body is empty.
     */
    private final class HomeActivitySubcomponentImpl
            implements MainAllActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent {
        private HomeActivitySubcomponentImpl(HomeActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(HomeActivity activity) {
        }
    }

    /**
     * Subcomponent for one QRScanActivity; it holds no state, and its inject body is empty.
     */
    private final class QRScanActivitySubcomponentImpl
            implements MainAllActivityModule_ContributeQRScanActivityInjector.QRScanActivitySubcomponent {
        private QRScanActivitySubcomponentImpl(QRScanActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(QRScanActivity activity) {
        }
    }

    /**
     * Subcomponent for one CollectActivity; it holds no state, and its inject body is empty.
     */
    private final class CollectActivitySubcomponentImpl
            implements MainAllActivityModule_ContributeCollectActivityInjector.CollectActivitySubcomponent {
        private CollectActivitySubcomponentImpl(CollectActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(CollectActivity activity) {
        }
    }

    /**
     * Subcomponent for one PoiSearchActivity; it holds no state, and its inject body is empty.
     */
    private final class PoiSearchActivitySubcomponentImpl
            implements MainAllActivityModule_ContributePoiSearchActivityInjector.PoiSearchActivitySubcomponent {
        private PoiSearchActivitySubcomponentImpl(PoiSearchActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(PoiSearchActivity activity) {
        }
    }
}
