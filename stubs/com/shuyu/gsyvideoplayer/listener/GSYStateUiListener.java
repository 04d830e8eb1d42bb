package com.shuyu.gsyvideoplayer.listener;

/** Stand-in for GSYVideoPlayer's state callback: one of GSYVideoView's CURRENT_STATE_* values. */
public interface GSYStateUiListener {
    void onStateChanged(int state);
}
