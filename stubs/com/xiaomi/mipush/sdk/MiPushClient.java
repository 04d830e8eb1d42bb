package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collections;
import java.util.UUID;

/**
 * Stand-in for Xiaomi MiPush's client. There is no push server: registering gives this install a lasting
 * id and hands it to the app's own PushMessageReceiver as a "register" command result.
 */
public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage result;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            result = new MiPushCommandMessage("register", Collections.<String>emptyList(), 1);
        } else {
            SharedPreferences prefs = context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
            String regId = prefs.getString("reg_id_" + appId, null);
            if (regId == null) {
                // The real client gets the regId from Xiaomi's push service, but this stub makes
                // one locally and keeps it for each appId.
                regId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("reg_id_" + appId, regId).apply();
            }
            result = new MiPushCommandMessage("register", Collections.singletonList(regId), 0);
        }
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName());
        context.sendBroadcast(intent.putExtra(PushMessageReceiver.KEY_COMMAND, result));
    }
}
