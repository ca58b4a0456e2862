// Stand-in for React Native's autolinked PackageList: no node_modules package is autolinked into
// this build, so the list starts empty (and can be added to).
package com.facebook.react;

import java.util.ArrayList;
import java.util.List;

public class PackageList {

    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
