package com.mabeijianxi.smallvideorecord2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for small-video-record2's local compress. There is no FFmpeg here: the video is kept as it is,
 * and its cover (the frame at captureThumbnailsTime, down-scaled by scale, or to videoWidth x videoHeight
 * when those are set) is saved as a JPEG beside it.
 */
public class LocalMediaCompress {
    private final LocalMediaConfig config;
    public int videoWidth;
    public int videoHeight;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    public OnlyCompressOverBean startCompress() {
        String path = config.getVideoPath();
        if (path == null || !new File(path).isFile()) return new OnlyCompressOverBean(false, path, null);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime(config.getCaptureThumbnailsTime() * 1000000L);
            if (frame == null) return new OnlyCompressOverBean(false, path, null);
            float scale = config.getScale() > 0 ? config.getScale() : 1f;
            int width = videoWidth > 0 ? videoWidth : Math.max(1, (int) (frame.getWidth() / scale));
            int height = videoHeight > 0 ? videoHeight : Math.max(1, (int) (frame.getHeight() / scale));
            Bitmap cover = Bitmap.createScaledBitmap(frame, width, height, true);
            File picture = new File(path.replaceAll("\\.[^./]*$", "") + ".jpg");
            try (OutputStream out = new FileOutputStream(picture)) {
                cover.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return new OnlyCompressOverBean(true, path, picture.getAbsolutePath());
        } catch (IOException | RuntimeException e) {
            return new OnlyCompressOverBean(false, path, null);
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // nothing left to free
            }
        }
    }
}
