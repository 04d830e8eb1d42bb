/*
 * Keeps the preview activity's selection state in step with the ViewPager. While the user drags
 * with x set, onPageScrolled updates V from either the current or the next image, depending on
 * whether the offset is under half of R. Once a page settles, onPageSelected stores the index K,
 * updates the b0 counter text and P, and calls w() on the image.
 */
package picture.ui;

import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PicturePreviewActivity activity;

    public PreviewPageChangeListener(PicturePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs only when x is set and L is non-empty.
        if (this.activity.x && this.activity.L.size() > 0) {
            List<LocalMedia> images = this.activity.L;
            if (images != null) {
                // For example, with R = 1080, an offset of 400 px uses the image at position and
                // 600 px uses position + 1, so the state flips halfway through the swipe.
                if (positionOffsetPixels < this.activity.R / 2) {
                    LocalMedia image = images.get(position);
                    this.activity.V.setSelected(this.activity.s(image));
                    // The number text, t() and u() are refreshed only when t is true; the selected
                    // state is set either way.
                    if (this.activity.t) {
                        int num = image.getNum();
                        this.activity.V.setText(num + "");
                        this.activity.t(image);
                        this.activity.u(position);
                    }
                } else {
                    LocalMedia image2 = images.get(position + 1);
                    this.activity.V.setSelected(this.activity.s(image2));
                    if (this.activity.t) {
                        int num2 = image2.getNum();
                        this.activity.V.setText(num2 + "");
                        this.activity.t(image2);
                        this.activity.u(position + 1);
                    }
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.K = position;
        // The counter is 1-based; for example, K = 0 with 5 items shows 1/5.
        this.activity.b0.setText((this.activity.K + 1) + "/" + this.activity.L.size());
        LocalMedia image = this.activity.L.get(this.activity.K);
        this.activity.P = image.getPosition();
        // When x is false, onPageScrolled skipped its work, so the number text, t() and u() are
        // refreshed here instead. w() runs in both cases.
        if (!this.activity.x) {
            if (this.activity.t) {
                this.activity.V.setText(image.getNum() + "");
                this.activity.t(image);
            }
            this.activity.u(this.activity.K);
        }
        this.activity.w(image);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
