package com.jstv.mystat;

/** Stand-in for the jstv statistics SDK's config holder: the app's key and secret. */
public class StatConfig {
    public static String appKey;
    public static String appSecret;
}
