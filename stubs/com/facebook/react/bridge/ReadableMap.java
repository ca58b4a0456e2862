// Stand-in for React Native's ReadableMap: a map passed from script, read as a HashMap (nested
// maps as HashMaps, arrays as Lists).
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {

    HashMap<String, Object> toHashMap();
}
