/*
 * Provides helpers that read typed values from org.json objects without failing on null, plus
 * helpers that URL-encode and decode strings. The typed readers share one rule: a missing key, a
 * JSON null or a value that cannot be converted gives a default instead of throwing. The string
 * readers can pass the value through decodeURL. checkStringIsNull is the presence test that
 * decodeByUri and AntiTheftUtils' URL-append helper rely on.
 */
package com.android.jsbcmasterapp.governmentservices.utils;

import android.net.Uri;
import android.text.Html;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Returns true when value is usable: non-null, not blank after trimming, and not exactly
     * "null". Because that last test is not trimmed, " null " with spaces still counts as usable.
     */
    public static boolean checkStringIsNull(String value) {
        if (value != null && !"".equals(value.trim()) && !"null".equals(value)) {
            return true;
        }
        return false;
    }

    /**
     * An unsupported charset yields "" rather than the input, while null input or a malformed %
     * escape makes URLDecoder throw.
     */
    public static String decode(String value) {
        String result = "";
        try {
            result = URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Values that fail checkStringIsNull, including null and "null", are returned untouched.
     */
    public static String decodeByUri(String value) {
        if (checkStringIsNull(value)) {
            return Uri.decode(value);
        } else {
            return value;
        }
    }

    /**
     * Unescapes HTML twice, so double-escaped "&amp;amp;" ends as "&". Every % is then escaped so
     * URLDecoder leaves it literal and only turns + into a space. For example "a%20b+c" becomes
     * "a%20b c".
     */
    public static String decodeURL(String str) {
        String encode = str;
        try {
            String percent = URLEncoder.encode("%");
            String html = Html.fromHtml(str).toString();
            html = Html.fromHtml(html).toString();
            html = html.replaceAll("%", percent);
            html = URLDecoder.decode(html, "UTF-8");
            encode = html;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return encode;
    }

    /**
     * null stays null; if the charset is rejected, the raw value is returned.
     */
    public static String encode(String value) {
        String encode = null;
        if (value != null) {
            try {
                encode = URLEncoder.encode(value, "utf-8");
            } catch (UnsupportedEncodingException e) {
                encode = value;
            }
        }
        return encode;
    }

    public static String encodeByUri(String value) {
        if (value != null) {
            return Uri.encode(value, "utf-8");
        } else {
            return value;
        }
    }

    /**
     * A missing key or JSON null gives false. org.json also accepts the strings "true" and "false"
     * here, and any other value gives false.
     */
    public static boolean validBooleanIsNull(JSONObject result, String key) {
        boolean temp = false;
        if (result != null && !result.isNull(key)) {
            try {
                temp = result.getBoolean(key);
            } catch (JSONException e) {
                temp = false;
            }
        }
        return temp;
    }

    /**
     * Needs digits, then a dot, then digits: "1.5" passes, while "1", ".5" and "-1.5" fail. null
     * becomes "null" and fails rather than throwing.
     */
    public static boolean validDouble(String value) {
        Pattern pattern = Pattern.compile("\\d+\\.\\d+");
        Matcher isNum = pattern.matcher(value + "");// matcher是全匹配
        return isNum.matches();
    }

    public static double validDoubleIsNull(JSONObject result, String key) {
        double temp = 0;
        if (result != null && !result.isNull(key)) {
            try {
                temp = result.getDouble(key);
            } catch (JSONException e) {
                temp = 0;
            }
        }
        return temp;
    }

    /**
     * org.json coerces numbers, so 3.7 gives 3 and "12" gives 12; a missing, null or unconvertible
     * value gives 0.
     */
    public static int validIntIsNull(JSONObject result, String key) {
        int temp = 0;
        if (result != null && !result.isNull(key)) {
            try {
                temp = result.getInt(key);
            } catch (JSONException e) {
                temp = 0;
            }
        }
        return temp;
    }

    public static long validLongIsNull(JSONObject result, String key) {
        long temp = 0;
        if (result != null && !result.isNull(key)) {
            try {
                temp = result.getLong(key);
            } catch (JSONException e) {
                temp = 0;
            }
        }
        return temp;
    }

    /**
     * The * allows an empty match, so "" passes, while "-1" and null, which is read as "null",
     * fail.
     */
    public static boolean validNum(String value) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(value + "");// matcher是全匹配
        return isNum.matches();
    }

    public static String validStringIsNull(JSONObject result, String key) throws JSONException {
        return validStringIsNullNoDecode(result, key);
    }

    public static String validStringIsNullByUri(JSONObject result, String key) throws JSONException {
        String temp;
        if (result != null && !result.isNull(key)) {
            temp = result.getString(key);
            if ((temp != null && !temp.contains("http://"))) {
                temp = decodeURL(temp);
            }
        } else {
            temp = null;
        }
        return temp;
    }

    /**
     * Takes the same steps as validStringIsNullByUri.
     */
    public static String validStringIsNullDecode(JSONObject result, String key) throws JSONException {
        String temp;
        if (result != null && !result.isNull(key)) {
            temp = result.getString(key);
            if ((temp != null && !temp.contains("http://"))) {
                temp = decodeURL(temp);
            }
        } else {
            temp = null;
        }
        return temp;
    }

    /**
     * getString converts non-string values, so 5 comes back as "5"; a missing key or JSON null
     * gives null.
     */
    public static String validStringIsNullNoDecode(JSONObject result, String key) throws JSONException {
        String temp = null;
        if (result != null && !result.isNull(key)) {
            temp = result.getString(key);

        }
        return temp;
    }

    /**
     * Works like the two-argument form, except that every fallback returns defultvalue instead of
     * 0.
     */
    public static int validIntIsNull(JSONObject result, String key, int defultvalue) {
        int temp = defultvalue;
        if (result != null && !result.isNull(key)) {
            try {
                temp = result.getInt(key);
            } catch (JSONException e) {
                temp = defultvalue;
            }
        }
        return temp;
    }
}
