// Stand-in for React Native's Arguments: turns a ReadableMap into a Bundle (nested maps become
// Bundles, lists ArrayLists).
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Arguments {

    public static Bundle toBundle(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        return fromMap(readableMap.toHashMap());
    }

    @SuppressWarnings("unchecked")
    private static Bundle fromMap(Map<String, Object> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                // Integer and Long values keep their own Bundle types here, unlike React Native's
                // Arguments.toBundle, which stores every number with putDouble.
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Map) {
                bundle.putBundle(key, fromMap((Map<String, Object>) value));
            } else if (value instanceof List) {
                bundle.putSerializable(key, new ArrayList<>((List<Object>) value));
            } else {
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }
}
