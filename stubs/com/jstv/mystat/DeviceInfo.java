package com.jstv.mystat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

/** Stand-in for the jstv statistics SDK's device info: a per-install id and the device model. */
public class DeviceInfo {
    public static String getDeviceName(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static class IdProvider {
        public static final IdProvider instance = new IdProvider();

        public synchronized String getDeviceId(Context context) {
            SharedPreferences prefs = context.getSharedPreferences("mystat", Context.MODE_PRIVATE);
            String id = prefs.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("device_id", id).apply();
            }
            return id;
        }
    }
}
