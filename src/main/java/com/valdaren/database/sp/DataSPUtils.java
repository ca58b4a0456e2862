package com.valdaren.database.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Key-value store of the database module (product version, cooperation info), kept in its own
 * SharedPreferences file. Every call reads the file through utilcode's current application
 * (Utils.getApp(), initialised by MainApplication before DAOManager.prepare), so no context is
 * held here.
 */
public class DataSPUtils {

    private static final String SP_NAME = "database_sp";

    private static final DataSPUtils INSTANCE = new DataSPUtils();

    private DataSPUtils() {
    }

    public static DataSPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key is absent.
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * commit true writes synchronously (SharedPreferences.Editor.commit), false in the background
     * (apply).
     */
    public void remove(String key, boolean commit) {
        SharedPreferences.Editor editor = sp().edit().remove(key);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

}
