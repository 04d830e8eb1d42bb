/*
 * Keeps the signed-in user's data in the "user_info" preferences store: LoginOut removes what
 * TransmittingUserInfo writes, and getLoginName reads the name saved by setUserName.
 * jsontojsonarray is a separate text helper.
 */
package com.eldero.android.utils;

import com.eldero.android.utilslibrary.NetworkUtils;
import com.eldero.android.utilslibrary.SPUtils;
import com.eldero.android.utilslibrary.StringUtils;

import org.json.JSONArray;

public class ElderoJSSDKUtil {


    public static void TransmittingUserInfo(String userinfo, int type){
        SPUtils.init("user_info").putString("userinfo",userinfo);
        SPUtils.init("user_info").putInt("type",type);
    }

    public static void LoginOut(){
        SPUtils.init("user_info").remove("userinfo");
        SPUtils.init("user_info").remove("type");
    }

    /**
     * Splits on every comma and adds each piece as a plain string, not parsed JSON, so "a,b" gives
     * ["a","b"].
     */
    public static JSONArray jsontojsonarray(String text) {
        String[] jsons = text.split(",");
        JSONArray jsonArray = new JSONArray();
        //将jsons的内容添加到jsonArray中
        for (String json : jsons) {
            jsonArray.put(json);
        }
        return jsonArray;

    }

    public static void setUserName(String username){
        SPUtils.init("user_info").putString("username", username);
    }

    public static String getLoginName(){
        String userName = SPUtils.init("user_info").getString("username", "");
        // A missing or empty stored name falls back to the device IP address from NetworkUtils.
        if (StringUtils.isEmpty(userName)){
            String phoneIp = NetworkUtils.getIPAddress(true);
            return phoneIp;
        }
        else return userName;
    }
}
