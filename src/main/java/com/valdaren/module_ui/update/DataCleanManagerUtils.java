package com.valdaren.module_ui.update;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cache folders.
 */
public class DataCleanManagerUtils {

    /**
     * Deletes everything in the internal cache folder and in the external one.
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }
}
