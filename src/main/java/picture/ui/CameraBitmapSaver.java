package picture.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.luck.picture.lib.CameraActivity;
import com.luck.picture.lib.PictureBaseActivity;

import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.functions.Function;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraBitmapSaver implements Function<Object, Object> {
    public final CameraActivity activity;
    public final Bitmap bitmap;

    public CameraBitmapSaver(CameraActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Object apply(Object object) throws Exception {
        String path = (String) object;
        this.activity.I.clear();
        // With an empty or null path, the bitmap is written to a newly created camera file and
        // that file's absolute path is used.
        if (TextUtils.isEmpty(path)) {
            PictureBaseActivity baseActivity = this.activity;
            // A media type g of 0 falls back to type 1. Type 3 picks the audio folder when no
            // output directory C is set; any other type picks the default camera folder.
            int mediaType = baseActivity.g != 0 ? baseActivity.g : 1;
            String outputDir = baseActivity.C;
            if (TextUtils.isEmpty(outputDir)) {
                outputDir = mediaType == 3 ? "/PictureSelector/CameraAudio/" : PictureFileUtils.DEFAULT_CAMERA_DIR;
            }
            File cameraFile = PictureFileUtils.createCameraFile(baseActivity, outputDir, mediaType);
            try {
                BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(cameraFile));
                // Quality 100 is the highest JPEG setting. If writing throws IOException, the
                // trace is printed and the file's path is still recorded below.
                this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.activity.J.setPath(cameraFile.getAbsolutePath());
        } else {
            this.activity.J.setPath(path);
        }
        this.activity.I.add(this.activity.J);
        return this.activity.I;
    }
}
