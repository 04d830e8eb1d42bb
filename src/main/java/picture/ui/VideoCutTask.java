/*
 * Runs one crop of sourceFile into targetFile at the given width and height through the
 * VideoCutter singleton. If the cut throws, the trace is printed and the singleton's listener
 * field is set to null. The activity passed to the constructor is not stored.
 */
package picture.ui;

import com.luck.picture.lib.PictureEditAudioActivity;

import app.media.util.VideoCutter;

import java.io.File;

public class VideoCutTask implements Runnable {
    public final int cropWidth;
    public final int cropHeight;
    public final File sourceFile;
    public final File targetFile;

    public VideoCutTask(PictureEditAudioActivity activity, int cropWidth, int cropHeight, File sourceFile, File targetFile) {
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
    }

    @Override
    public void run() {
        try {
            // The first argument is always true in this task.
            VideoCutter.getInstance().cutVideo(true, this.cropWidth, this.cropHeight,
                    this.sourceFile, this.targetFile);
        } catch (Exception e) {
            e.printStackTrace();
            VideoCutter.getInstance().listener = null;
        }
    }
}
