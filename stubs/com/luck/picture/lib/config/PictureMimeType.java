package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's media kinds: which kind (1 image, 2 video, 3 audio) a mime type such as "video/mp4" names. */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int isPictureType(String pictureType) {
        if (pictureType == null) return 1;
        if (pictureType.startsWith("video")) return 2;
        if (pictureType.startsWith("audio")) return 3;
        return 1;
    }
}
