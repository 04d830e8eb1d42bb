package com.shuyu.gsyvideoplayer.listener;

/** Stand-in for GSYVideoPlayer's playback callback: no-op defaults the app overrides. objects[0] is the title, objects[1] the player. */
public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {}
    public void onEnterFullscreen(String url, Object... objects) {}
    public void onQuitFullscreen(String url, Object... objects) {}
}
