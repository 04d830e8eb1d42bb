package com.eldero.android.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the CloudWalk real-name sign-in service (not rebuilt): a token check answers jsListener on the
 * main thread, after the caller has set it: "令牌未失效" (token valid) for a token, "令牌已失效" without one.
 */
public class CloudWalk {
    private static final CloudWalk INSTANCE = new CloudWalk();
    public JsRealListener jsListener;

    public static CloudWalk getInstance() {
        return INSTANCE;
    }

    public void isInvalid(String token, String type) {
        String answer = TextUtils.isEmpty(token) ? "令牌已失效" : "令牌未失效";
        new Handler(Looper.getMainLooper()).post(() -> {
            if (jsListener != null) jsListener.realResult(answer);
        });
    }
}
