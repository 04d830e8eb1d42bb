/*
 * Fixed cache locations under the external storage root, computed once when the class loads.
 * cropCachePath is a file name prefix inside the video folder, not a directory.
 */
package app.media.util;

import android.os.Environment;

public class StoragePaths {
    public static final String videoCachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sampleapp/cache/video/";
    public static final String imageCachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sampleapp/cache/image/";
    /*Crop缓存文件*/
    public static final String cropCachePath = videoCachePath + "crop_";
}
