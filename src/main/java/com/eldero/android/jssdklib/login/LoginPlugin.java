/*
 * Exposes login actions to Cordova scripts: execute dispatches loginApp, logout, getUserInfo and
 * getTicket, and each one reads the user-info JSON string stored under "userinfo" in the
 * "user_info" preferences. When no user info is stored, loginApp starts a login activity named in
 * the manifest meta-data, and onActivityResult continues with a ticket request once that activity
 * returns OK. getUserInfo and getTicket first pass a consent dialog that is remembered per uuid,
 * then handleNext answers with the stored info or with a ticket fetched through Retrofit.
 * mCallbackContext carries the answer across these asynchronous steps.
 */
package com.eldero.android.jssdklib.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utils.httputils.LoginService;
import com.eldero.android.utils.httputils.RetrofitWrapper;
import com.eldero.android.utilslibrary.SPUtils;
import com.eldero.android.utilslibrary.ToastUtils;
import com.eldero.android.widget.dialog.JmDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPlugin extends CordovaPlugin {

    /**
     * Set on every execute call, even when the plugin is switched off. handleNext and
     * onActivityResult answer this field, so a newer call made while a dialog or the login
     * activity is open takes over the pending answer.
     */
    private CallbackContext mCallbackContext;

    /**
     * Finishes the activity hosting the web view; the three parameters are not read.
     */
    private void closeActivity(int REQUESTCODE, String message, String data) {
        cordova.getActivity().finish();
    }

    /**
     * A non-empty stored user-info string counts as logged in, and the script is answered at once.
     */
    private void loginMyApp(CallbackContext callbackContext) {
        if (!TextUtils.isEmpty(SPUtils.init("user_info").getString("userinfo", ""))) {
            callbackContext.success("已登录");
        } else {
            Intent it = new Intent();
            String loginClassName = "";
            try {
                ApplicationInfo appInfo = cordova.getActivity().getPackageManager().getApplicationInfo(cordova.getActivity().getPackageName(), PackageManager.GET_META_DATA);
                // A missing meta-data key yields null, which falls through to the not-logged-in
                // answer below.
                loginClassName = appInfo.metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (loginClassName != null && !"".equals(loginClassName)) {
                it.setComponent(new ComponentName(cordova.getActivity().getPackageName(), loginClassName));
                // Passing this plugin as receiver routes the result to onActivityResult, which
                // matches the same request code 1122; until then the callback stays unanswered.
                cordova.startActivityForResult(this, it, 1122);
            } else {
                callbackContext.success("未登录");
            }
        }
    }

    /**
     * Both branches report success, so the script cannot tell the two cases apart by status, only
     * by the message text.
     */
    private void logoutMyApp(CallbackContext callbackContext) {
        if (!TextUtils.isEmpty(SPUtils.init("user_info").getString("userinfo", ""))) {
            ElderoJSSDKUtil.LoginOut();
            callbackContext.success("注销成功");
        } else {
            callbackContext.success("暂无用户登录信息");
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.mCallbackContext = callbackContext;
        // Returning true marks the action as handled, but the callback gets no answer after the
        // toast.
        if (!Constant.GOT_USER_PLUGIN) {
            ToastUtils.showShort("用户相关组件未被开启");
            return true;
        }
        if ("loginApp".equals(action)) {
            loginMyApp(callbackContext);
            return true;
        }
        if ("logout".equals(action)) {
            logoutMyApp(callbackContext);
            return true;
        }
        if ("getUserInfo".equals(action)) {
            getUserInfo(callbackContext);
            return true;
        }
        if ("getTicket".equals(action)) {
            getUserTicket(callbackContext);
            return true;
        }
        // Returning false makes Cordova report an invalid action to the script.
        return false;
    }

    /**
     * Without stored user info, the script is answered with a plain message and no consent dialog
     * appears.
     */
    private void getUserInfo(CallbackContext callbackContext) {
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            callbackContext.success("未登录");
        } else {
            getAppAuthorization("getUserInfo", userinfo);
        }
    }

    private void getUserTicket(CallbackContext callbackContext) {
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            callbackContext.success("未登录");
        } else {
            getAppAuthorization("getTicket", userinfo);
        }
    }

    // The user's consent is remembered per uuid; refusing closes the page.
    private void getAppAuthorization(String action, String info) {
        // The consent flag key joins the stored uuid and "authUser", for example uuid "abc" gives
        // the key "abcauthUser".
        boolean b = SPUtils.init().getBoolean(SPUtils.init().getString("uuid","") + "authUser",false);
        if (!b) {
            // The dialog is built inside runOnUiThread because dialogs must be created on the UI
            // thread.
            cordova.getActivity().runOnUiThread(() -> new JmDialog.Builder(cordova.getActivity()).setTitle("授权提示")
                    .setMessage("应用需要获取您的账号信息")
                    .setNegativeButton("拒绝授权", (dialog, which, view) -> finishActivity(this, 0, null, null))
                    .setPositiveButton("确定授权", (dialog, which, view) -> {
                        SPUtils utils = SPUtils.init();
                        // The flag is saved before handleNext runs, so later calls skip the
                        // dialog.
                        utils.putBoolean(SPUtils.init().getString("uuid","") + "authUser", true);
                        handleNext(info, action);
                    }).create().show());
        } else {
            handleNext(info, action);
        }
    }

    /**
     * Answers mCallbackContext rather than a passed callback; any other action string gets no
     * answer.
     */
    private void handleNext(String info, String action) {
        if (action.equals("getUserInfo")) {
            mCallbackContext.success(info);
        } else if (action.equals("getTicket")) {
            getTicket(mCallbackContext);
        }
    }

    /**
     * If the stored JSON cannot be parsed, token stays empty and the request is still sent; if no
     * user info is stored, no request is made and the callback is never answered.
     */
    public void getTicket(final CallbackContext callbackContext) {
        SPUtils utils = SPUtils.init("user_info");
        String token = "";
        String userinfo = utils.getString("userinfo", "");
        if (userinfo != null && !"".equals(userinfo)) {
            try {
                JSONObject json = new JSONObject(userinfo);
                token = json.optString("token", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            LoginService service = RetrofitWrapper.intance.cerate(LoginService.class);
            // Sends the stored token to the ticket endpoint URL held in Constant.JSSDK_GET_TICKET.
            Call<String> call = service.getTicket(Constant.JSSDK_GET_TICKET, token);
            call.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure shows a toast and answers the script callback with the
                    // same message text.
                    ToastUtils.showShort("请求票据接口失败");
                    callbackContext.success("请求票据接口失败");
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The status code is not checked; Retrofit returns null from body() for a
                    // non-2xx response, and that null is what gets passed on.
                    String body = response.body();
                    callbackContext.success(body);
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled login, or any other request code, leaves the script unanswered.
        if (requestCode == 1122 && resultCode == Activity.RESULT_OK) {
            String userinfo = SPUtils.init("user_info").getString("userinfo", "");
            if (TextUtils.isEmpty(userinfo)) {
                mCallbackContext.success("未登录");
            } else {
                // After a successful login the script receives a ticket, not the user info, once
                // consent has been given.
                getUserTicket(mCallbackContext);
            }
        }
    }

    /**
     * Flattens the top-level keys to strings with String.valueOf, for example
     * {"a":1,"b":{"c":true}} gives a="1" and b="{\"c\":true}". Unparsable input gives an empty
     * map, and a key whose value cannot be read is skipped.
     */
    private Map<String, String> jsonObject2Map(String data) {
        Map<String, String> body = new HashMap<>();
        JSONObject jsonObject1 = null;
        try {
            jsonObject1 = new JSONObject(data);
            Iterator it = jsonObject1.keys();
            while (it.hasNext()) {
                String key;
                try {
                    key = String.valueOf(it.next());
                    Object res = jsonObject1.get(key);
                    body.put(key, String.valueOf(res));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Static entry point used by the consent dialog's refuse button.
     */
    public static void finishActivity(LoginPlugin loginPlugin, int REQUESTCODE, String message, String data) {
        loginPlugin.closeActivity(REQUESTCODE, message, data);
    }

}
