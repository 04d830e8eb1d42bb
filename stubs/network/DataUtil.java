package network;

import android.content.Context;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import store.PreferenceUtil;

/** Stand-in for the Megvii lv5 SDK's data helpers (package prefix stripped in the tree). */
public class DataUtil {
    /** MD5 as 32 upper-case hex digits. */
    public static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02X", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Big-endian int of the first four bytes. */
    public static int bytesToInt(byte[] bytes) {
        return (bytes[0] & 0xff) << 24 | (bytes[1] & 0xff) << 16 | (bytes[2] & 0xff) << 8 | (bytes[3] & 0xff);
    }

    /** The stored licence expiry (ms), 0 when none. */
    public static long getLicenseTime(Context context) {
        return ((Number) PreferenceUtil.get(context, "megvii_liveness_expiretime", 0L)).longValue();
    }

    public static String encodeBytes(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
