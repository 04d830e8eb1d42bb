/*
 * Signs request URLs by adding an AppID parameter, a Sign value and an encoded TT timestamp. Each
 * public transform overload first reduces its input to a parameter string and then calls
 * transformUrl. When a JSON input cannot be flattened, the overloads fall back to signing with no
 * parameters. appID and appSecret are shared static values read on every call.
 */
package com.android.jsbcmasterapp.governmentservices.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class AntiTheftUtils {

    /**
     * Sent as the AppID query parameter, so it also becomes part of the signed path.
     */
    public static String appID = "YOUR_APP_ID";

    /**
     * Used only as the prefix of the string passed to MD5.Md5; it is never written into the URL.
     */
    public static String appSecret = "YOUR_APP_SECRET";

    private static boolean isJsonObject = false;

    /**
     * byte数组中取int数值，本方法适用于(低位在前，高位在后)的顺序，和intToBytes（）配套使用
     */
    public static int bytesToInt(byte[] src, int offset) {
        // Reads four bytes starting at offset, least significant first, so offset+3 must lie
        // inside src. Example: {0x01,0x02,0x03,0x04} gives 0x04030201.
        int value;
        value = (int) ((src[offset] & 0xFF)
                | ((src[offset + 1] & 0xFF) << 8)
                | ((src[offset + 2] & 0xFF) << 16)
                | ((src[offset + 3] & 0xFF) << 24));
        return value;
    }

    private static String getListValue(List<String> sortkey) {
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < sortkey.size(); j++) {
            sb.append(sortkey.get(j));
        }
        return sb.toString();
    }

    public static String getUrlAppendParam(String url, String param) {
        if (JsonUtils.checkStringIsNull(url)) {
            if (!url.contains("?" + param) && !url.contains("&" + param)) {
                if (url.lastIndexOf("?") == -1) {
                    url = url + "?" + param;
                } else {
                    url = url + "&" + param;
                }
            }
        }
        return url;
    }

    /**
     * Adds one key-plus-value string per entry to sortKey, without sorting at this level. A nested
     * object becomes the key plus its own sorted pairs. An array becomes the key plus each
     * element's sorted pairs in array order, and every element must be an object or getJSONObject
     * throws. Example: {"a":{"d":"4","c":"3"}} yields "ac3d4", and {"l":[{"y":1,"x":2}]} yields
     * "lx2y1". An empty object makes names() return null, so an exception is thrown here.
     */
    private static void parseJsonObj(JSONObject jsonObject, List<String> sortKey) throws JSONException {
        Object object;
        JSONArray keys = jsonObject.names();
        int count = keys.length();
        for (int i = 0; i < count; ++i) {
            String k = keys.getString(i);
            object = jsonObject.get(k);
            if (object instanceof JSONObject) {
                List<String> sortkey = new ArrayList<String>();
                JSONObject flagjson = jsonObject.getJSONObject(k);
                parseJsonObj(flagjson, sortkey);
                Collections.sort(sortkey);
                sortKey.add(k + getListValue(sortkey));
            } else if (object instanceof JSONArray) {
                JSONArray arrayvalue = jsonObject.getJSONArray(k);
                List<String> sortkey = new ArrayList<String>();
                for (int j = 0; j < arrayvalue.length(); j++) {
                    List<String> arraysortkey = new ArrayList<String>();
                    JSONObject flagjson = arrayvalue.getJSONObject(j);
                    parseJsonObj(flagjson, arraysortkey);
                    Collections.sort(arraysortkey);
                    sortkey.add(getListValue(arraysortkey));
                }
                sortKey.add(k + getListValue(sortkey));
            } else {
                sortKey.add(k + jsonObject.getString(k));
            }
        }
    }

    public static String transform(String src, RequestParams edp, int tick) {
        String content = edp != null ? edp.toString() : null;
        StringBuffer params = new StringBuffer();
        if (content != null && !"".equals(content)) {
            // Removes every = and sorts the &-separated pieces, so "b=2&a=1" becomes "a1b2".
            content = content.replaceAll("=", "");
            String[] content_arr = content.split("&");
            Arrays.sort(content_arr);
            for (int i = 0; i < content_arr.length; i++) {
                params.append(content_arr[i]);
            }
        }
        return transformUrl(src, params.toString(), tick);
    }

    private static String transformUrl(String url, String params, int extra) {
        String src = null;
        if (url != null) {
            try {
                src = getUrlAppendParam(url, "AppID=" + appID);
                URL JavaUrl = new URL(src);
                String host = JavaUrl.getHost();
                // getFile keeps the query, so AppID is part of the signature and "&Sign" can
                // always follow with &. The result is rebuilt from protocol, host, port and file
                // only, so a fragment is not carried over.
                String uri = JavaUrl.getFile();
                //当前时间戳（秒）
                int timestamp = (int) (System.currentTimeMillis() / 1000);
                // extra shifts the signed clock, for example 1000 seconds ahead when extra is
                // 1000. The same shifted value is both signed and sent as TT.
                timestamp = timestamp + extra;
                String Sign = null;
                Sign = appSecret + uri + (params == null ? "" : params) + timestamp;
                String md5 = MD5.Md5(Sign);
                src = md5;
                byte[] TT = intToBytes(timestamp);
                byte[] NewTT = new byte[4];
                // Encodes TT by flipping the high nibble of each byte, adding one to its low
                // nibble mod 16, and reversing the byte order. Example: byte 0x12 becomes 0xE3,
                // and 0xFF becomes 0x00. The result is read back as a signed int, so TT can be
                // negative.
                for (int i = 0; i < 4; i++) {
                    int temp = TT[i] & 0xf0 ^ 0xf0;
                    int temp1 = TT[i] & 0x0f;
                    NewTT[4 - i - 1] = (byte) (temp | ((temp1 + 1) & 0x0f));
                }
                timestamp = bytesToInt(NewTT, 0);
                return JavaUrl.getProtocol() + "://" + host + (JavaUrl.getPort() != -1 ? ":" + JavaUrl.getPort() : "") + uri + "&Sign=" + src + "&TT=" + timestamp;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        }

        // Reached for a null url, which returns null, or for one that URL cannot parse, which is
        // returned unsigned.
        return url;
    }

    /**
     * A string that does not parse as a JSON object is signed as if no parameters were given.
     */
    public static String transform(String src, String edp, int tick) {
        try {
            JSONObject jsonObj = new JSONObject(edp);
            return transform(src, jsonObj, tick);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return transform(src, tick);
    }

    /**
     * Top-level pairs are sorted before joining, so the key order in the JSON does not change
     * Sign. For example, {"b":"2","a":"1"} signs "a1b2". Any exception, such as one from a null or
     * empty object or an array element that is not an object, drops to the form without
     * parameters.
     */
    public static String transform(String src, JSONObject edp, int tick) {
        try {
            List<String> sortKey = new ArrayList<String>();
            parseJsonObj(edp, sortKey);
            String[] sortKeyArray = new String[sortKey.size()];
            sortKey.toArray(sortKeyArray);
            Arrays.sort(sortKeyArray);

            StringBuffer sortKeyBuffer = new StringBuffer();
            for (int i = 0; i < sortKeyArray.length; i++) {
                sortKeyBuffer.append(sortKeyArray[i]);
            }
            return transformUrl(src, sortKeyBuffer.toString(), tick);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return transform(src, tick);
    }

    public static String transform(String src, int tick) {
        return transformUrl(src, null, tick);
    }

    /**
     * Writes the low 32 bits of n least significant first, which is the layout bytesToInt reads.
     */
    public static byte[] intToBytes(long n) {
        byte[] b = new byte[4];
        b[3] = (byte) (n >> 24 & 0Xff);
        b[2] = (byte) (n >> 16 & 0Xff);
        b[1] = (byte) (n >> 8 & 0Xff);
        b[0] = (byte) (n & 0Xff);
        return b;
    }
}
