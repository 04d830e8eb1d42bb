package com.jstv.mystat;

import android.content.Context;

/** Stand-in for the jstv statistics SDK's settings fetch: there is no statistics server, so the settings are the local defaults. */
public class CollectSettingsFetcher extends Thread {
    public CollectSettingsFetcher(Context context) {
    }

    @Override
    public void run() {
        StatAgent.timeOffset = 0;
        StatAgent.realtimeBehaviors = null;
    }
}
