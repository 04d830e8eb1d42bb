package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/** Stand-in for PictureSelector's file helper: the file a camera shot (1 image, 2 video, 3 audio) is saved to. */
public final class PictureFileUtils {
    public static final String DEFAULT_CAMERA_DIR = "/PictureSelector/CameraImage/";

    private PictureFileUtils() {
    }

    /** A new file in dir; a dir that cannot be made (such as the storage root's) is taken inside the app's files. */
    public static File createCameraFile(Context context, String dir, int type) {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            folder = new File(context.getFilesDir(), dir);
            folder.mkdirs();
        }
        String name = (type == 2 ? "VID_" : type == 3 ? "AUD_" : "IMG_") + System.currentTimeMillis();
        return new File(folder, name + (type == 2 ? ".mp4" : type == 3 ? ".amr" : ".jpg"));
    }
}
