/*
 * Application entry point for a React Native app. onCreate loads native libraries and passes the
 * JSON config string to Ydk. It then builds the Dagger graph that fills the activity injector and
 * sets up image loading, utilities, navigation, the database and the HTTP client. Next it
 * pre-starts a hidden React page, and it starts analytics only for the prod and mo environments.
 * The class is also the navigation provider and event emitter, forwarding component events to a
 * lazily created EventEmitter bound to the shared ReactNativeHost.
 */
package com.valdaren.pointspay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.soloader.SoLoader;
import com.growingio.android.plugin.rn.GrowingIOPackage;
import com.valdaren.database.DAOManager;
import com.valdaren.module_core.dagger.module.BaseGlobalModule;
import com.valdaren.module_ui.model.BaseEnvConfig;
import com.valdaren.module_ui.utils.GrowingIOUtil;
import com.valdaren.module_ui.utils.LogUtil;
import com.valdaren.module_ui.widget.fresco_helper.Phoenix;
import com.valdaren.network.http.HttpClient;
import com.valdaren.network.react.YdkNetworkPackage;
import com.valdaren.pointspay.dagger.DaggerAppComponent;
import com.valdaren.pointspay.http.AppHttpConfiguration;
import com.valdaren.pointspay.react.AppNativeMainPackage;
import com.valdaren.pointspay.ui.HomeActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ydk.album.react.YdkAlbumPackage;
import ydk.captcha.react.YdkCaptchaPackage;
import ydk.core.Ydk;
import ydk.core.YdkConfigManager;
import ydk.location.react.YdkLocationPackage;
import ydk.navigation.Navigation;
import ydk.navigation.event.EventEmitter;
import ydk.navigation.event.IEmitComponent;
import ydk.navigation.provider.NavigationProvider;
import ydk.navigation.react.YdkNavigationPackage;
import ydk.payment.YdkPaymentPackage;
import ydk.react.YdkReactPackage;
import ydk.share.qq.QQLogin;
import ydk.ui.pickview.react.NativePickerPackage;

public class MainApplication extends Application implements ReactApplication, HasActivityInjector, IEmitComponent, NavigationProvider {
    /**
     * Set by the inject call in onCreate through MainApplication_MembersInjector; it stays null
     * until then, so activityInjector returns null if called earlier.
     */
    @Inject
    DispatchingAndroidInjector<Activity> mDispatchingAndroidInjector;
    /**
     * Not built in onCreate; getEventEmitter creates it on the first emit.
     */
    private EventEmitter eventEmitter;

    /**
     * One host for the process; getReactNativeHost returns this same instance, so the lazy page
     * and the event emitter share its ReactInstanceManager.
     */
    private final ReactNativeHost mReactNativeHost =
            new ReactNativeHost(this) {
                @Override
                public boolean getUseDeveloperSupport() {
                    return BuildConfig.DEBUG;
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    @SuppressWarnings("UnnecessaryLocalVariable")
                    List<ReactPackage> packages = new PackageList(this).getPackages();
                    // Autolinked packages come first; the null check lets the hand-registered list
                    // below be appended even if PackageList yields none.
                    if (packages == null) {
                        packages = new ArrayList<>();
                    }

                    // Native packages that autolinking does not find must be registered here to be
                    // visible to JavaScript.
                    packages.addAll(Arrays.asList(new AppNativeMainPackage(),
                            new YdkNavigationPackage(),
                            new YdkReactPackage(),
                            new YdkNetworkPackage(),
                            new YdkAlbumPackage(),
                            new YdkLocationPackage(),
                            new NativePickerPackage(),
                            new YdkCaptchaPackage(),
                            new YdkPaymentPackage(),
                            new GrowingIOPackage()

                    ));
                    return packages;
                }

                @Override
                protected String getJSMainModuleName() {
                    return "index";
                }
            };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the React host is used, because React Native loads its native libraries
        // through SoLoader.
        SoLoader.init(this, /* native exopackage */ false);
        initializeFlipper(this, getReactNativeHost().getReactInstanceManager());

        // Runs before the environment check further down, which reads a BaseEnvConfig through
        // YdkConfigManager.
        Ydk.setup(this, BuildConfig.YDK_CONFIG);
        // This fills mDispatchingAndroidInjector; everything that injects activities relies on it
        // having run.
        DaggerAppComponent.builder().baseGlobalModule(new BaseGlobalModule(this)).build().inject(this);
        Phoenix.init(this);
        Utils.init(this);
        Navigation.init(this, this);
        // GrowingIOUtil.track reads the login state through DAOManager, so it depends on this
        // prepare call.
        DAOManager.getInstance().prepare(this);
        initOkhttp();

        // Starts the AndroidLazyPage component in a detached root view so the React context is
        // created during startup; any failure is only logged.
        lazyRNpage();

        BaseEnvConfig config = YdkConfigManager.getConfig(BaseEnvConfig.class);
        // getEnv must not be null here. Only prod and mo start GrowingIO; other environments skip
        // analytics setup entirely.
        if (config.getEnv().equals("prod") || config.getEnv().equals("mo")) {
            String channel;
            try {
                // Reads the JPUSH_CHANNEL manifest meta-data; an empty value, or any exception
                // such as a missing meta-data bundle, falls back to developer-default.
                channel = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("JPUSH_CHANNEL");
                if (TextUtils.isEmpty(channel)) {
                    channel = "developer-default";
                }

            } catch (Exception e) {
                channel = "developer-default";
                LogUtil.e("channel", "获取渠道出错" + e.getMessage());
            }

            GrowingIOUtil.initConfig(this, //上下文Context
                    channel,     //渠道包名称
                    false);  //是否开启测试模式true或false
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate runs code that may live in secondary
        // dex files.
        MultiDex.install(this);
    }

    private void initOkhttp() {
        HttpClient.INSTANCE.initHttpClient(new AppHttpConfiguration());

    }

    /**
     * No-op: Flipper is not loaded in this build.
     */
    private static void initializeFlipper(
            Context context, ReactInstanceManager reactInstanceManager) {

    }

    @Override
    public boolean onBackPressed() {
        // Never consumes the back press.
        return false;
    }

    @Override
    public IEmitComponent providerEventEmitter() {
        // The application is its own emitter, so navigation events arrive at the emit methods
        // below.
        return this;
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return mDispatchingAndroidInjector;
    }

    private EventEmitter getEventEmitter() {
        if (eventEmitter == null) {
            eventEmitter = new EventEmitter(getReactNativeHost());
        }
        return eventEmitter;
    }

    @Override
    public void emitComponentDidDisappear(@NotNull String componentName, @NotNull String passProps) {
        getEventEmitter().emitComponentDidDisappear(componentName, passProps);
    }

    @Override
    public void emitComponentDidAppear(@NotNull String componentName, @NotNull String passProps) {
        getEventEmitter().emitComponentDidAppear(componentName, passProps);
    }

    @Override
    public void emitComponentReceiveResult(@NotNull String componentName, @NotNull Bundle resultBundle) {
        getEventEmitter().emitComponentReceiveResult(componentName, resultBundle);
    }

    @Override
    public void emitChangeLoginResult() {
        getEventEmitter().emitChangeLoginResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the QQLogin request code is handled; isActivityResult claims the same code, so the
        // two checks must change together.
        if (requestCode == QQLogin.Companion.getQQLoginRequestCode()) {
            QQLogin.Companion.onActivityResultData(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean isActivityResult(int requestCode, int resultCode) {
        if (requestCode == QQLogin.Companion.getQQLoginRequestCode()) {
            return true;
        }
        return false;
    }

    @NotNull
    @Override
    public Class<? extends Activity> getHomeActivityClass() {
        return HomeActivity.class;
    }

    @NotNull
    @Override
    public List<String> getSecureRNComponent() {
        // An empty list: no React component is marked secure.
        return new ArrayList<>();
    }

    private void lazyRNpage() {
        try {

            ReactRootView mReactRootView = new ReactRootView(this);
            // The listener only logs; startup continues whether or not the page renders.
            mReactRootView.setEventListener(rootView -> {
                Log.e("hh", "lazyRNpage setEventListener");
            });
            mReactRootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), "AndroidLazyPage");
        } catch (Exception ex) {
            Log.e("hh", "lazyRNpage error" + ex.getMessage());
        }
    }
}
