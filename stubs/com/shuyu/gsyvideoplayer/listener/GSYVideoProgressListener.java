package com.shuyu.gsyvideoplayer.listener;

/** Stand-in for GSYVideoPlayer's progress callback: percent played, percent buffered, position and duration in ms. */
public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
