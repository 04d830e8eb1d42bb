package com.eldero.android.utilslibrary;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.eldero.android.jssdklib.ElderoJSSDK;

/** Stand-in for the eldero utils' toast helper: a short toast in the JS-SDK's context, from any thread. */
public class ToastUtils {
    public static void showShort(String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ElderoJSSDK.context, text, Toast.LENGTH_SHORT).show());
    }
}
