/*
 * Maps a file path to a copy of the preview's media list whose first item carries the usable video
 * path, H.264-compressing the file first when it exceeds 104857 bytes. It runs as an RxJava
 * Function. It sets neither a compress path nor a video size on the compressor.
 */
package picture.ui;

import android.util.Log;

import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviewCompressFunction implements Function<Object, Object> {
    public final PicturePreviewActivity activity;
    public final List<LocalMedia> mediaList;

    public PreviewCompressFunction(PicturePreviewActivity activity, List<LocalMedia> mediaList) {
        this.activity = activity;
        this.mediaList = mediaList;
    }

    @Override
    public Object apply(Object object) throws Exception {
        String path = (String) object;
        String targetPath = path;
        File file = new File(path);
        List<LocalMedia> temp = new ArrayList<>();
        // The new list copies references, so setPath on temp.get(0) also changes the first item of
        // mediaList. Whenever the file exists, mediaList must hold at least one item, or get(0)
        // throws IndexOutOfBoundsException.
        temp.addAll(this.mediaList);
        // A missing path or a directory leaves every item unchanged.
        if (file.exists() && file.isFile()) {
            Log.d("com.luck.picture.lib", new StringBuilder("JDOE===> file length = ").append(file.length()).toString());
            // For example, a 200000-byte file is compressed and the first item gets the output
            // video path, while a 1000-byte file keeps its original path.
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
                OnlyCompressOverBean overBean = onlyCompressOverBean.startCompress();
                temp.get(0).setPath(overBean.getVideoPath());
            } else {
                temp.get(0).setPath(targetPath);
            }
        }
        return temp;
    }
}
