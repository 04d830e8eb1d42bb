package com.google.android.gms.internal.cast;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/** The app's ROM check, filed under this name: which vendor system the phone runs. */
public class i3_2 {
    /** True when the ROM is the named one ("EMUI", "MIUI", "OPPO", "VIVO", "FLYME"); other names compare with the maker. */
    public static boolean a(String rom) {
        switch (rom) {
            case "EMUI": return !TextUtils.isEmpty(property("ro.build.version.emui"));
            case "MIUI": return !TextUtils.isEmpty(property("ro.miui.ui.version.name"));
            case "OPPO": return !TextUtils.isEmpty(property("ro.build.version.opporom"));
            case "VIVO": return !TextUtils.isEmpty(property("ro.vivo.os.version"));
            case "FLYME": return Build.DISPLAY != null && Build.DISPLAY.toUpperCase().contains("FLYME");
            default: return rom.equalsIgnoreCase(Build.MANUFACTURER);
        }
    }

    /** The phone's maker, sent with the push id as its "factory". */
    public static String d() {
        return Build.MANUFACTURER;
    }

    private static String property(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
