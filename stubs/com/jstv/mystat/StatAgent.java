package com.jstv.mystat;

import android.content.ContentValues;

import java.util.List;

/** Stand-in for the jstv statistics SDK's agent: reports are accepted into the local StatDatabase, nothing is sent. */
public class StatAgent {
    public static long lastReportTime;
    public static int timeOffset;
    public static String serverUrl = "";
    public static int userBehavior = -1;
    public static List<String> realtimeBehaviors;
    public static String lastResult;
    public static final Uploader uploader = new Uploader();

    public static class Uploader {
        /** Accepts one report; answers "stored" or "dropped" when the SDK has no database. */
        public String upload(String url, String body) {
            StatDatabase database = StatState.database;
            if (database == null) return "dropped";
            ContentValues values = new ContentValues();
            values.put("url", url);
            values.put("body", body);
            values.put("time", System.currentTimeMillis());
            return database.insert("report", values) >= 0 ? "stored" : "dropped";
        }
    }
}
