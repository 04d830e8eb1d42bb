package com.megvii.lv5.lib.jni;

/**
 * Stand-in for the Megvii FaceID lv5 licence (native in the vendor SDK, not here). The licence check stays in
 * force and always refuses: setting a licence answers 103 (license_error), and no licence ever expires later
 * than now.
 */
public class MegAuth {
    private static String licencePath = "";

    public static void nativeSetLicencePath(String path) {
        licencePath = path;
    }

    public static int nativeSetLicence(String licence) {
        return 103;
    }

    public static long nativeGetExpireTime(String version) {
        return 0L;
    }

    public static String nativeGetContext(String uuid, String version) {
        return "";
    }
}
