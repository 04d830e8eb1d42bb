package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

/** Stand-in for GSYVideoPlayer's list-playback helper; the app only creates it. */
public class GSYVideoHelper {
    private final Context context;

    public GSYVideoHelper(Context context) {
        this.context = context;
    }
}
