package com.mabeijianxi.smallvideorecord2.model;

/** Stand-in for small-video-record2's variable bit-rate mode, by constant rate factor. */
public class AutoVBRMode extends BaseMediaBitrateConfig {
    public AutoVBRMode(int crfSize) {
        this.crfSize = crfSize;
    }
}
