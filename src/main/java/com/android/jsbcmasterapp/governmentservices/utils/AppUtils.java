/*
 * Returns the package name of the application that the given Context belongs to.
 */
package com.android.jsbcmasterapp.governmentservices.utils;

import android.content.Context;

/** App facts that the government-service helpers check. */
public class AppUtils {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
