// Stand-in for SoLoader's SoLoader: the served 0.10.5 init throws a NullPointerException under
// Robolectric. No React Native native library is loaded here (no JavaScript engine runs), so init
// has nothing to unpack or load and returns.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {

    public static void init(Context context, boolean nativeExopackage) {
    }
}
