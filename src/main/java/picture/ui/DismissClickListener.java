/*
 * Dismisses the given PictureDialog when the view is clicked. The activity passed to the
 * constructor is not stored.
 */
package picture.ui;

import android.view.View;

import com.luck.picture.lib.PictureExternalPreviewActivity;

import com.luck.picture.lib.dialog.PictureDialog;

public class DismissClickListener implements View.OnClickListener {
    public final PictureDialog dialog;

    public DismissClickListener(PictureExternalPreviewActivity activity, PictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
