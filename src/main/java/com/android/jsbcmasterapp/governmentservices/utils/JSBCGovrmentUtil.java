/*
 * Starts the JS SDK with a fixed base address only when the host app's package name is on an allow
 * list, and also checks the format of mobile numbers. The list and the URL parts are static fields
 * set when the class loads, before init can run.
 */
package com.android.jsbcmasterapp.governmentservices.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.eldero.android.jssdklib.ElderoJSSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JSBCGovrmentUtil {
    public static String initStartUrl = "http://www";
    public static String initEndUrl = ".jszwfw.gov.cn/jmopen/";
    /**
     * Built once when the class loads; changing initStartUrl or initEndUrl later does not update
     * it.
     */
    public static String initUrl = initStartUrl + initEndUrl;

    public static void init(Context context) {
        // The package name is read twice and compared for an exact match with the list entries.
        if (!TextUtils.isEmpty(AppUtils.getPackageName(context)) && list.contains(AppUtils.getPackageName(context))) {
            ElderoJSSDK.initJSSDK(context, initUrl);

        } else {
            Toast.makeText(context, "包名错误", Toast.LENGTH_LONG).show();
            // 包名不在列表中时故意触发越界异常
            list.get(1000);
        }

    }

    public static List<String> list = new ArrayList<>(Arrays.asList(
            "com.hoge.android.app.pizhou",
            "com.hoge.android.app.xinyi",
            "com.shinyv.jingjiang",
            "io.dcloud.jdsmartcityapp",
            "com.shinyv.jurong",
            "com.hoge.android.pengchengshiting",
            "com.hoge.android.app.lishui",
            "com.wjyanghu.app.microui",
            "com.wisdomrouter.guannan",
            "com.zizailiyang.city",
            "com.hoge.android.app.lishui",
            "com.shinyv.zhtx",
            "net.duohuo.magapp.wjdaily"
    ));

    /**
     * 判断手机格式是否正确
     *
     * @param mobile 手机号
     * @return 如果为 true 反之 false
     */
    public static boolean isMobile(String mobile) {
        // Accepts exactly 11 digits starting with 1, such as "13800000000". A 10-digit number
        // fails, and null makes matcher throw NullPointerException.
        Pattern p = Pattern.compile("^[1][3,4,5,6,7,8,9][0-9]{9}$");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

}
