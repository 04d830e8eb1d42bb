package com.jstv.mystat;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the jstv statistics SDK's page-duration tracker: stores each activity's resumed time in StatDatabase. */
public class ActivityDurationTracker implements Application.ActivityLifecycleCallbacks {
    private final Map<Activity, Long> resumed = new HashMap<>();

    @Override public void onActivityResumed(Activity activity) {
        resumed.put(activity, System.currentTimeMillis());
    }

    @Override public void onActivityPaused(Activity activity) {
        Long start = resumed.remove(activity);
        if (start == null || StatState.database == null) return;
        ContentValues values = new ContentValues();
        values.put("page", activity.getClass().getName());
        values.put("start", start);
        values.put("millis", System.currentTimeMillis() - start);
        StatState.database.insert("duration", values);
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
