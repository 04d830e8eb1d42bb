package com.mob;

import android.content.Context;

/** Stand-in for MobSDK's entry: the application context (from MobProvider) and the user's privacy-policy grant. */
public class MobSDK {
    private static Context context;
    private static boolean policyGranted;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() { return context; }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static boolean isPolicyGranted() { return policyGranted; }
}
