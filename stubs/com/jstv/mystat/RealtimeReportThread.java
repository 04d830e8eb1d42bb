package com.jstv.mystat;

import org.json.JSONObject;

/** Stand-in for the jstv statistics SDK's realtime reporter: hands the report to StatAgent's uploader off the caller's thread. */
public class RealtimeReportThread extends Thread {
    private final JSONObject json;

    public RealtimeReportThread(JSONObject json) {
        this.json = json;
    }

    @Override
    public void run() {
        StatAgent.lastResult = StatAgent.uploader.upload(StatAgent.serverUrl, json.toString());
    }
}
