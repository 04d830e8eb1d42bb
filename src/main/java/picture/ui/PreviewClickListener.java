/*
 * Forwards every click on its view to the preview activity's q() method.
 */
package picture.ui;

import android.view.View;

import com.luck.picture.lib.PicturePreviewActivity;

public class PreviewClickListener implements View.OnClickListener {
    public final PicturePreviewActivity activity;

    public PreviewClickListener(PicturePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.q();
    }
}
