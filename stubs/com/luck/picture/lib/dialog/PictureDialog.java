package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** Stand-in for PictureSelector's loading dialog: a spinner while media is processed. */
public class PictureDialog extends Dialog {
    public PictureDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
