package com.eldero.android.jssdklib;

import android.content.Context;

/** Stand-in for the government-service JS-SDK's entry point: it keeps the application context and the start URL it is given. */
public class ElderoJSSDK {
    public static Context context;
    public static String startUrl;

    public static void initJSSDK(Context context, String startUrl) {
        ElderoJSSDK.context = context.getApplicationContext();
        ElderoJSSDK.startUrl = startUrl;
    }
}
