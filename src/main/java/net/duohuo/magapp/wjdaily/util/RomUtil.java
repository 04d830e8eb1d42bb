/*
 * Vendor checks read system properties by reflection on the hidden SystemProperties class. A
 * property present with any non-empty value means that ROM.
 */
package net.duohuo.magapp.wjdaily.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/** The app's ROM check: which vendor system the phone runs. */
public class RomUtil {
    /** True when the ROM is the named one ("EMUI", "MIUI", "OPPO", "VIVO", "FLYME"); other names compare with the maker. */
    public static boolean isRom(String rom) {
        // rom must not be null, because switching on a null String throws. The case labels are
        // case-sensitive, while the maker comparison ignores case.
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
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    private static String property(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            // Any reflection failure returns null, which isRom reads as not that ROM.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
