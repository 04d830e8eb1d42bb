package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

/** Stand-in for Huawei HMS's messaging switch: keeps the push on/off state of this install. */
public class HmsMessaging {
    private final Context context;

    private HmsMessaging(Context context) {
        this.context = context;
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public Task<Void> turnOnPush() {
        context.getSharedPreferences("hms_push", Context.MODE_PRIVATE).edit().putBoolean("push_on", true).apply();
        return new Task<>(null, null);
    }
}
