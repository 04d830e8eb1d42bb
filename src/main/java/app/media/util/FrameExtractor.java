/*
 * Grabs the frame nearest a given time from a retriever the caller has already opened, scales it
 * to thumbnailWidth and saves it as a JPEG. captureFrame returns that file's path, or null when no
 * frame is found. sendVideoInfo wraps a path and a time in a VideoEditInfo and posts it to the
 * handler as message 0.
 */
package app.media.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import com.luck.picture.lib.tools.VideoEditInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 获取视频帧
 */
public class FrameExtractor {

    public int thumbnailWidth;
    public Handler handler;

    public volatile boolean cancelled;

    public FrameExtractor(int thumbnailWidth, int thumbnailHeight, Handler handler) {
        this.handler = handler;
        this.thumbnailWidth = thumbnailWidth;
    }

    /**
     * get the screen
     *
     * @param time the thumbnail-time
     * @return the screen
     */
    public final String captureFrame(MediaMetadataRetriever retriever, final long time, String picSdPath) {
        // time is in milliseconds and the retriever expects microseconds, hence the multiplication
        // by 1000. OPTION_CLOSEST_SYNC returns the nearest sync frame, not the exact one.
        Bitmap rawThumbnailBitmap = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (rawThumbnailBitmap == null) {
            return null;
        }
        Bitmap scaledBitmap = null;
        int oWidth = rawThumbnailBitmap.getWidth();
        int oHeight = rawThumbnailBitmap.getHeight();
        // Scale is taken from width alone, so the aspect ratio is kept. For example, a 1920×1080
        // frame with thumbnailWidth 120 scales by 0.0625, giving 120 wide and about 67.5 high
        // before rounding.
        float scale = (thumbnailWidth * 1.0f) / oWidth;

        Matrix m = new Matrix();
        m.postScale(scale, scale);
        scaledBitmap = Bitmap.createBitmap(rawThumbnailBitmap, 0, 0, oWidth, oHeight, m, true);
        // The raw frame is recycled to free its pixels, and only the scaled bitmap is written.
        if (!rawThumbnailBitmap.isRecycled()) {
            rawThumbnailBitmap.recycle();
        }
        // Adding the clock time keeps repeated captures at the same time from sharing a file name.
        String name = System.currentTimeMillis() + "_" + time + ".jpeg";
        String filename = (null == scaledBitmap) ? "" : saveImage(scaledBitmap, picSdPath, name);
        if (null != scaledBitmap && !scaledBitmap.isRecycled()) {
            scaledBitmap.recycle();
        }
        return filename;
    }

    public final void sendVideoInfo(String path, long mTimeStamp) {
        VideoEditInfo mVideoInfo = new VideoEditInfo();
        mVideoInfo.path = path;
        mVideoInfo.time = mTimeStamp;
        // The receiver gets what = 0 and reads the VideoEditInfo from obj.
        Message message = handler.obtainMessage(0);
        message.obj = mVideoInfo;
        handler.sendMessage(message);
    }

    private String saveImage(Bitmap bmp, String path, String name) {
        // mkdir creates only the last directory level.
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(appDir, name);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
