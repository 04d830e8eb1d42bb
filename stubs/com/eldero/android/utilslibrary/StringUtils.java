package com.eldero.android.utilslibrary;

/** Stand-in for the eldero utils' string helper. */
public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
