package com.google.android.gms.internal.cast;

/** Stand-in for the jstv statistics SDK's (com.jstv.mystat) config holder, filed under this name: a = appKey, b = appSecret. */
public class w_2 {
    public static String a;
    public static String b;
}
