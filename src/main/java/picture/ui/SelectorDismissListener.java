/*
 * Handles a dialog's dismissal by removing the q0 callback from p0, scheduling x(dismissTag) 30 ms
 * later, and dismissing n0 if it is still showing.
 */
package picture.ui;

import android.content.DialogInterface;
import android.os.Handler;

import com.luck.picture.lib.PictureSelectorActivity;

public class SelectorDismissListener implements DialogInterface.OnDismissListener {
    public final PictureSelectorActivity activity;
    public final String dismissTag;

    public SelectorDismissListener(PictureSelectorActivity activity, String dismissTag) {
        this.activity = activity;
        this.dismissTag = dismissTag;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        this.activity.p0.removeCallbacks(this.activity.q0);
        // new Handler() binds to the calling thread's Looper, so the delayed x call runs on that
        // same thread.
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SelectorDismissListener.this.activity.x(SelectorDismissListener.this.dismissTag);
            }
        }, 30L);
        // Any exception from checking or dismissing n0 is caught and printed, so it cannot escape
        // onDismiss.
        try {
            if (this.activity.n0 != null && this.activity.n0.isShowing()) {
                this.activity.n0.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
