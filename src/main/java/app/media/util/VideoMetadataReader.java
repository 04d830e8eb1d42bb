/*
 * Opens a MediaMetadataRetriever on an existing file and keeps it in the public retriever field.
 * An empty path or a missing file throws RuntimeException before any retriever is created.
 */
package app.media.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import files.FileUtils;

/**
 * 获取视频文件中的一些元数据
 */
public class VideoMetadataReader {
    public MediaMetadataRetriever retriever;

    public VideoMetadataReader(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("path must be not null !");
        }

        if (!FileUtils.isFileExists(path)) {
            throw new RuntimeException("path file   not exists !");
        }
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);

        String durationS = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // Duration arrives as text in milliseconds and becomes -1 when absent. Text that is not
        // numeric throws NumberFormatException.
        long duration = TextUtils.isEmpty(durationS) ? -1 : Long.valueOf(durationS);
    }


}
