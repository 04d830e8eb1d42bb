package com.eldero.android.utils;

/** Stand-in for the eldero JS-SDK's settings: which plugins are on, and the ticket API (relative to RetrofitWrapper's base URL). */
public class Constant {
    public static boolean GOT_NOTIFICATION_PLUGIN = true;
    public static boolean GOT_USER_PLUGIN = true;
    public static String JSSDK_GET_TICKET = "jmopen/jssdk/getTicket";
}
