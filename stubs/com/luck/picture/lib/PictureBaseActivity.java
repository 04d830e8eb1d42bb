package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.luck.picture.lib.dialog.PictureDialog;

/**
 * Stand-in for PictureSelector's base screen. Field names are the ones the tree's picture/ui pieces use:
 * a = context, d = most media to select, g = media type (1 image, 2 video, 3 audio), t = numbered selection,
 * u = click sound, C = camera output folder.
 */
public class PictureBaseActivity extends Activity {
    public Context a;
    public int d = 9;
    public int g = 1;
    public boolean t;
    public boolean u;
    public String C;
    public PictureDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = this;
        g = getIntent().getIntExtra("media", g);
        C = getIntent().getStringExtra("directory_path");
    }

    /** Shows the loading dialog. */
    public void k() {
        if (isFinishing()) return;
        if (dialog == null) dialog = new PictureDialog(this);
        dialog.show();
    }

    /** Dismisses the loading dialog. */
    public void l() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /** Shows a message. */
    public void o(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        l();
        super.onDestroy();
    }
}
