package com.eldero.android.utilslibrary;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldero.android.jssdklib.ElderoJSSDK;

/** Stand-in for the eldero utils' preferences helper: one SharedPreferences file by name, in the JS-SDK's context. */
public class SPUtils {
    private final SharedPreferences prefs;

    private SPUtils(String name) {
        prefs = ElderoJSSDK.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils init() {
        return init("spUtils");
    }

    public static SPUtils init(String name) {
        return new SPUtils(name);
    }

    public String getString(String key, String defaultValue) { return prefs.getString(key, defaultValue); }
    public boolean getBoolean(String key, boolean defaultValue) { return prefs.getBoolean(key, defaultValue); }
    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }
    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }
    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public void remove(String key) { prefs.edit().remove(key).apply(); }
}
