package com.mabeijianxi.smallvideorecord2.model;

/** Stand-in for small-video-record2's compress result: whether it worked, the video and its cover picture. */
public class OnlyCompressOverBean {
    private final boolean succeed;
    private final String videoPath;
    private final String picPath;

    public OnlyCompressOverBean(boolean succeed, String videoPath, String picPath) {
        this.succeed = succeed;
        this.videoPath = videoPath;
        this.picPath = picPath;
    }

    public boolean isSucceed() { return succeed; }
    public String getVideoPath() { return videoPath; }
    public String getPicPath() { return picPath; }
}
