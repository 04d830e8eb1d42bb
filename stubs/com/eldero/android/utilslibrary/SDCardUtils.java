package com.eldero.android.utilslibrary;

import java.io.File;

import com.eldero.android.jssdklib.ElderoJSSDK;

/** Stand-in for the eldero utils' storage helper: a folder of the app's cache for the given name. */
public class SDCardUtils {
    public static String getCachePath(String name) {
        File base = ElderoJSSDK.context == null ? new File(System.getProperty("java.io.tmpdir")) : ElderoJSSDK.context.getCacheDir();
        File dir = new File(base, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
