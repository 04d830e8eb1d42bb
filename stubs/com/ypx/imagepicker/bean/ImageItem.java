package com.ypx.imagepicker.bean;

import android.net.Uri;

import java.io.Serializable;

/** Stand-in for YImagePicker's picked item: a local copy (path), its content uri, type, size, duration and crop. */
public class ImageItem implements Serializable {
    public String path;
    public String mimeType;
    public long duration;
    public int width;
    public int height;
    public String cropUrl;
    private String uriPath;

    public Uri getUri() {
        return uriPath != null ? Uri.parse(uriPath) : path != null ? Uri.fromFile(new java.io.File(path)) : null;
    }

    public void setUri(Uri uri) { this.uriPath = uri == null ? null : uri.toString(); }

    public boolean isVideo() { return mimeType != null && mimeType.startsWith("video"); }

    public String getCropUrl() { return cropUrl; }
}
