/*
 * Stores string values under string keys in the private preferences file local_storage, behind one
 * shared instance. Every call reopens the file through MyApplication.globalApp, so values survive
 * restarts.
 */
package com.jaldanex.zz77game.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldanex.zz77game.vassonic.MyApplication;

public class LocalStorgeUtils {
    private static LocalStorgeUtils localStorgeUtils = null;

    public static LocalStorgeUtils getInstance() {
        if (localStorgeUtils == null) {
            localStorgeUtils = new LocalStorgeUtils();
        }
        return localStorgeUtils;
    }

    private SharedPreferences preferences() {
        return MyApplication.globalApp.getSharedPreferences("local_storage", Context.MODE_PRIVATE);
    }

    public String getItem(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void setItem(String key, String value) {
        // apply returns at once and writes in the background; later reads in this process already
        // see the value.
        preferences().edit().putString(key, value).apply();
    }
}
