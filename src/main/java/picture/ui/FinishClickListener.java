/*
 * On click, closes the preview activity with no enter animation and a fade for its exit.
 */
package picture.ui;

import android.view.View;

import com.luck.picture.lib.PicturePreviewActivity;

public class FinishClickListener implements View.OnClickListener {
    public final PicturePreviewActivity activity;

    public FinishClickListener(PicturePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        // Called after finish so that this transition applies to the exit just started.
        this.activity.overridePendingTransition(0, androidx.appcompat.R.anim.abc_fade_in);
    }
}
