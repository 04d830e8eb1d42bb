/*
 * Toggles selection of the preview's current image when clicked, keeping the selected list M
 * numbered from 1. It refuses an image whose picture kind differs from the first selected one and
 * blocks adds beyond the limit d, showing a message through o() in both cases. An add plays a
 * sound and appends the image; a removal finds the entry by path, drops it and renumbers the rest.
 * A toggle that passes the checks ends with v(true).
 */
package picture.ui;

import android.text.TextUtils;
import android.view.View;

import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.VoiceUtils;

import java.util.Iterator;

import net.duohuo.magapp.wjdaily.R;

public class PreviewSelectListener implements View.OnClickListener {
    public final PicturePreviewActivity activity;

    public PreviewSelectListener(PicturePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.L == null || this.activity.L.size() <= 0) {
            return;
        }
        // The current image is read from L at H's current item index.
        LocalMedia image = this.activity.L.get(this.activity.H.getCurrentItem());
        int size = this.activity.M.size();
        // With nothing selected the type is empty and the mixed-kind check is skipped, so the
        // first pick may be of any kind.
        String pictureType = size > 0 ? this.activity.M.get(0).getPictureType() : "";
        if (!TextUtils.isEmpty(pictureType) && PictureMimeType.isPictureType(pictureType) != PictureMimeType.isPictureType(image.getPictureType())) {
            this.activity.o(this.activity.getString(R.string.picture_mixed_kinds));
            return;
        }
        // V's selected state is flipped first, and isEnterSetting records whether this click is an
        // add.
        boolean isEnterSetting = false;
        if (!this.activity.V.isSelected()) {
            isEnterSetting = true;
            this.activity.V.setSelected(true);
        } else {
            this.activity.V.setSelected(false);
        }
        // The limit applies only to adds. For example, with d = 9 and 9 already selected, a tenth
        // add is undone by unselecting V again; removals always pass.
        if (this.activity.M.size() >= this.activity.d && isEnterSetting) {
            this.activity.o(this.activity.getString(R.string.picture_max_count, this.activity.d));
            this.activity.V.setSelected(false);
            return;
        }
        if (isEnterSetting) {
            VoiceUtils.playVoice(this.activity.a, this.activity.u);
            this.activity.M.add(image);
            image.setNum(this.activity.M.size());
            if (this.activity.t) {
                this.activity.V.setText(image.getNum() + "");
            }
        } else {
            LocalMedia selected = null;
            Iterator<LocalMedia> it = this.activity.M.iterator();
            while (it.hasNext()) {
                LocalMedia media = it.next();
                // Matching by path finds the selected entry even when it is a different LocalMedia
                // object from image.
                if (media.getPath().equals(image.getPath())) {
                    selected = media;
                    break;
                }
            }
            if (selected != null) {
                this.activity.M.remove(selected);
                // renumber the remaining selections
                int size2 = this.activity.M.size();
                // Numbers restart at 1 in list order; for example, removing #2 from 1, 2, 3
                // renumbers the old #3 as 2.
                int num = 0;
                while (num < size2) {
                    LocalMedia media2 = this.activity.M.get(num);
                    num++;
                    media2.setNum(num);
                }
                // t() receives the removed entry from M, not the image taken from L.
                this.activity.t(selected);
            }
        }
        this.activity.v(true);
    }
}
