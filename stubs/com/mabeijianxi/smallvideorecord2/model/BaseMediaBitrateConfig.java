package com.mabeijianxi.smallvideorecord2.model;

/** Stand-in for small-video-record2's bit-rate settings. */
public abstract class BaseMediaBitrateConfig {
    protected int crfSize;

    public int getCrfSize() { return crfSize; }
}
