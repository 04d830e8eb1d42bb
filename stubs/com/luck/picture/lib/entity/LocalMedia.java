package com.luck.picture.lib.entity;

import java.io.Serializable;

/** Stand-in for PictureSelector's media item: path, compressed path (for a video: its cover), type (1 image, 2 video, 3 audio), size, duration and selection number. */
public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private int mimeType = 1;
    private String pictureType;
    private long duration;
    private int width;
    private int height;
    private int num;
    private int position;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getCompressPath() { return compressPath; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
    public int getMimeType() { return mimeType; }
    public void setMimeType(int mimeType) { this.mimeType = mimeType; }
    public String getPictureType() { return pictureType; }
    public void setPictureType(String pictureType) { this.pictureType = pictureType; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
}
