/*
 * Checks a token's validity through CloudWalk and, when the check succeeds, passes the token to
 * the JS SDK and opens its web view at the given address. Results reach the caller only through
 * OnHttpRequestListener, with 0 for success and -1 for failure. One shared instance is reached
 * through getInstance.
 */
package com.android.jsbcmasterapp.governmentservices.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.jsbcmasterapp.governmentservices.utils.AntiTheftUtils;
import com.android.jsbcmasterapp.governmentservices.utils.OnHttpRequestListener;
import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.utils.CloudWalk;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utils.JsRealListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GovernMentServicesBiz {

    /**
     * Seconds added to the current time before signing; getUrl passes it to AntiTheftUtils as the
     * tick. It is static, so one value serves every URL built here.
     */
    public static int timeStampExtra = 0;

    /**
     * 获取网络请求header
     */
    public String extraHeaders = "Authorization";

    /**
     * Returns url unchanged when isTransform is false; otherwise signs it, and folds params into
     * the signature only when params is non-null.
     */
    private String getUrl(String url, JSONObject params, boolean isTransform) {
        String requestUrl = url;
        if (isTransform) {
            if (params == null) {
                requestUrl = AntiTheftUtils.transform(url, timeStampExtra);
            } else {
                requestUrl = AntiTheftUtils.transform(url, params, timeStampExtra);
            }
        }
        return requestUrl;
    }

    public void setUserData(Context context, String name, String id) {

    }

    /**
     * 实名认证
     */
    public void realNameAuthentication(final Context context, final String title, final String appurl, final String token, final String imei, final OnHttpRequestListener listener) {
        // An empty or null token fails at once with -1 and starts no check. Otherwise the reply
        // arrives later through CloudWalk's jsListener, which this method overwrites on each call.
        if (TextUtils.isEmpty(token)) {
            if (listener != null) {
                listener.onResult(-1, "请输入token");
            }
            return;
        }
        //验证是否过期
        CloudWalk.getInstance().isInvalid(token, "1");
        CloudWalk.getInstance().jsListener = new JsRealListener() {
            @Override
            public void realResult(String realResult) {
                // Only an exact match with this literal counts as success; any other text,
                // including null or empty, goes to the listener as the -1 message.
                if (!TextUtils.isEmpty(realResult) && realResult.equals("令牌未失效")) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (listener != null) {
                            // The listener hears success before the token is sent and the page
                            // opens, so it has already run even if a later step here fails.
                            listener.onResult(0, "验证成功");
                        }
                        //给SDK发送用户信息
                        jsonObject.put("token", token);
                        ElderoJSSDKUtil.TransmittingUserInfo(jsonObject.toString(), 1);
                        // The context is cast here, so a context that is not an Activity throws
                        // ClassCastException.
                        WebviewCountActivity.intentActivity((Activity) context, appurl, title, imei, "0", "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (listener != null) {
                        listener.onResult(-1, realResult);
                    }
                }
            }
        };
    }

    /**
     * 单例创建对象
     */
    public static GovernMentServicesBiz getInstance() {
        // Returns the one instance held by the nested class, created when that class is first
        // initialized.
        return GovernMentServicesBiz.GovernMentServicesInstance.governMentServicesBiz;
    }

    public static final class GovernMentServicesInstance {
        public static final GovernMentServicesBiz governMentServicesBiz = new GovernMentServicesBiz();
    }


}
