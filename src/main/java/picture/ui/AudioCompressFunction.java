/*
 * Maps a file path to a one-element list holding the audio editing activity's current media item,
 * H.264-compressing the file first when it is larger than 104857 bytes. It runs as an RxJava
 * Function: it builds a LocalMediaConfig, passes the activity's stored video height and width to
 * the compressor, and writes the compressed video and picture paths back onto that item.
 */
package picture.ui;

import android.util.Log;

import com.luck.picture.lib.PictureEditAudioActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioCompressFunction implements Function<Object, Object> {
    public final PictureEditAudioActivity activity;

    public AudioCompressFunction(PictureEditAudioActivity activity) {
        this.activity = activity;
    }

    /**
     * The list holds the same LocalMedia object as activity.h0, so its paths change in place. If
     * the path does not exist or names a directory, the item is returned unchanged.
     */
    @Override
    public Object apply(Object object) throws Exception {
        String path = (String) object;
        LocalMedia media = this.activity.h0;
        String targetPath = path;
        File file = new File(path);
        List<LocalMedia> temp = new ArrayList<>();
        temp.add(media);
        if (file.exists() && file.isFile()) {
            Log.d("com.luck.picture.lib", new StringBuilder("JDOE===> file length = ").append(file.length())
                    .append(", is > 3M : ").append(file.length() > 104857L).toString());
            // Files of 104857 bytes or less skip compression; for example, a 50000-byte file keeps
            // its own path.
            if (file.length() > 104857L) {
                LocalMediaConfig.Buidler buidler = new LocalMediaConfig.Buidler();
                buidler.setVideoPath(targetPath);
                buidler.captureThumbnailsTime(1);
                buidler.doH264Compress(new AutoVBRMode(28));
                int bitRate = 15;
                buidler.setFramerate(bitRate);
                buidler.setScale(1.5f);
                LocalMediaConfig config = buidler.build();
                LocalMediaCompress onlyCompressOverBean = new LocalMediaCompress(config);
                // PlayerPreparedListener fills j0 and i0 from the prepared player's height and
                // width.
                int videoHeight = this.activity.j0;
                int videoWidth = this.activity.i0;
                onlyCompressOverBean.videoHeight = videoHeight;
                onlyCompressOverBean.videoWidth = videoWidth;
                // startCompress returns the finished result directly. Its video path replaces the
                // item's path, and its picture path becomes the item's compress path.
                OnlyCompressOverBean overBean = onlyCompressOverBean.startCompress();
                temp.get(0).setPath(overBean.getVideoPath());
                temp.get(0).setCompressPath(overBean.getPicPath());
            } else {
                temp.get(0).setPath(targetPath);
            }
        }
        return temp;
    }
}
