package com.huawei.hms.aaid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessageService;

import java.util.UUID;

/**
 * Stand-in for Huawei HMS's instance id. There is no push server: the token is a lasting id of this install
 * for the app id, returned and also handed to the app's own HmsMessageService (onNewToken) when first made.
 */
public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) throw new ApiException(907135000, "app id is empty");
        SharedPreferences prefs = context.getSharedPreferences("hms_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token_" + appId + "_" + scope, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token_" + appId + "_" + scope, token).apply();
            Intent intent = new Intent(HmsMessageService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
            try {
                if (context.getPackageManager().resolveService(intent, 0) != null) {
                    context.startService(intent.putExtra(HmsMessageService.EXTRA_TOKEN, token));
                }
            } catch (IllegalStateException e) {
                // the app is in the background: the token is still returned
            }
        }
        return token;
    }
}
