package com.mabeijianxi.smallvideorecord2.model;

/** Stand-in for small-video-record2's compress settings: the video, when to take the cover (s), bit rate, frame rate and down-scale. */
public class LocalMediaConfig {
    private final String videoPath;
    private final int captureThumbnailsTime;
    private final BaseMediaBitrateConfig compressConfig;
    private final int frameRate;
    private final float scale;

    private LocalMediaConfig(Buidler buidler) {
        videoPath = buidler.videoPath;
        captureThumbnailsTime = buidler.captureThumbnailsTime;
        compressConfig = buidler.compressConfig;
        frameRate = buidler.frameRate;
        scale = buidler.scale;
    }

    public String getVideoPath() { return videoPath; }
    public int getCaptureThumbnailsTime() { return captureThumbnailsTime; }
    public BaseMediaBitrateConfig getCompressConfig() { return compressConfig; }
    public int getFrameRate() { return frameRate; }
    public float getScale() { return scale; }

    public static class Buidler {
        private String videoPath;
        private int captureThumbnailsTime = 1;
        private BaseMediaBitrateConfig compressConfig;
        private int frameRate;
        private float scale = 1f;

        public Buidler setVideoPath(String videoPath) { this.videoPath = videoPath; return this; }
        public Buidler captureThumbnailsTime(int seconds) { this.captureThumbnailsTime = seconds; return this; }
        public Buidler doH264Compress(BaseMediaBitrateConfig config) { this.compressConfig = config; return this; }
        public Buidler setFramerate(int frameRate) { this.frameRate = frameRate; return this; }
        public Buidler setScale(float scale) { this.scale = scale; return this; }

        public LocalMediaConfig build() {
            return new LocalMediaConfig(this);
        }
    }
}
