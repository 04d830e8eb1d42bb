/*
 * Extracts frameCount evenly spaced frames from a video between startTime and endTime on its own
 * thread. Each captured frame and its time go to a FrameExtractor built from the given size and
 * Handler. The loop checks the extractor's cancelled flag before every frame and stops early once
 * it is set. Any throwable is rethrown unchanged through sneakyThrow, so checked exceptions leave
 * run without wrapping.
 */
package picture.ui;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.util.Log;

import app.media.util.FrameExtractor;

public class VideoFrameExtractThread extends Thread {
    public String sourcePath;
    public String outputDir;
    public long startTime;
    public long endTime;
    public int frameCount;
    public FrameExtractor extractor;

    public VideoFrameExtractThread(int with, int height, Handler handler, String sourcePath, String outputDir, long startTime, long endTime, int frameCount) {
        this.sourcePath = sourcePath;
        this.outputDir = outputDir;
        this.startTime = startTime;
        this.endTime = endTime;
        this.frameCount = frameCount;
        extractor = new FrameExtractor(with, height, handler);
    }

    @Override
    public void run() {
        try {
            super.run();
            FrameExtractor extractor = this.extractor;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(sourcePath);
            // frameCount must be at least 2; with 1, lastIndex is 0 and the division below throws
            // ArithmeticException.
            int lastIndex = frameCount - 1;
            // Integer division truncates. For example, start 0, end 10000 and 6 frames give an
            // interval of 2000 and times 0, 2000, 4000, 6000 and 8000, with the last frame handled
            // separately.
            long interval = (endTime - startTime) / lastIndex;
            for (int index = 0; index < frameCount; index++) {
                if (extractor.cancelled) {
                    Log.d("ExtractFrame", "-------ok-stop-stop-->>>>>>>>>");
                    retriever.release();
                    break;
                }
                long time = index * interval + startTime;
                // With an interval of 2000 and end 10000, the last frame is taken at 9200. With an
                // interval of 1000 or less, it is taken at endTime itself.
                if (index == lastIndex) {
                    if (interval > 1000L) {
                        // take the last frame a little before the end
                        long lastTime = endTime - 800L;
                        extractor.sendVideoInfo(extractor.captureFrame(retriever, lastTime, outputDir), lastTime);
                    } else {
                        extractor.sendVideoInfo(extractor.captureFrame(retriever, endTime, outputDir), endTime);
                    }
                } else {
                    extractor.sendVideoInfo(extractor.captureFrame(retriever, time, outputDir), time);
                }
            }
            retriever.release();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any exception, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
