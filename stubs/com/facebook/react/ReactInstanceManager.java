// Stand-in for React Native's ReactInstanceManager: keeps the host's packages and, the first time a
// root view starts on it, creates the ReactApplicationContext and the packages' native modules. No
// JavaScript engine runs, so nothing calls the modules from script.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {

    private final Application application;
    private final List<ReactPackage> packages;
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private ReactApplicationContext reactContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    /** The host's packages, as React Native's ReactInstanceManager.getPackages gives them. */
    public List<ReactPackage> getPackages() {
        return new ArrayList<>(packages);
    }

    /** The context once a root view has started on this manager, else null. */
    public ReactApplicationContext getCurrentReactContext() {
        return reactContext;
    }

    void createReactContextIfNeeded() {
        if (reactContext != null) {
            return;
        }
        reactContext = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            nativeModules.addAll(reactPackage.createNativeModules(reactContext));
        }
    }
}
