package utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import liveness.core.base.detect.enums.ModelType;
import network.DataUtil;
import store.PreferenceUtil;

/** Stand-in for the Megvii lv5 SDK's utilities (package prefix stripped in the tree): model files, preferences, device id, APK signature. */
public class SdkUtil {
    public static void saveModel(Context context, byte[] model, ModelType type) throws IOException {
        File dir = new File(context.getFilesDir(), "megvii_model");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, type.name().toLowerCase()))) {
            out.write(model);
        }
    }

    public static Object getPreference(Context context, String key, Object defaultValue) {
        return PreferenceUtil.get(context, key, defaultValue);
    }

    public static void putPreference(Context context, String key, Object value) {
        PreferenceUtil.save(context, key, value);
    }

    public static String getDeviceId(Context context) {
        return (String) PreferenceUtil.get(context, "megvii_liveness_device_id", "");
    }

    public static void saveDeviceId(Context context, String deviceId) {
        PreferenceUtil.save(context, "megvii_liveness_device_id", deviceId);
    }

    /** MD5 of the package's first signing certificate, "" when it can't be read. */
    @SuppressWarnings("deprecation")
    public static String getApkSignature(Context context, String packageName) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            return signatures == null || signatures.length == 0 ? "" : DataUtil.md5(signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int bytesToInt(byte[] bytes) {
        return DataUtil.bytesToInt(bytes);
    }
}
