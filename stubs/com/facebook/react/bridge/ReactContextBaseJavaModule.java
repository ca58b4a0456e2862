// Stand-in for React Native's ReactContextBaseJavaModule: base of a native module built with the
// ReactApplicationContext; the subclass names itself.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule implements NativeModule {

    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }
}
