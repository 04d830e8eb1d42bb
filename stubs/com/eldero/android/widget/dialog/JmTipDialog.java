package com.eldero.android.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Stand-in for the eldero tip dialog: icon type 1 a loading spinner, 2 success, 3 failure, with its word. */
public class JmTipDialog extends Dialog {
    private JmTipDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final Activity activity;
        private int iconType;
        private String tipWord;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setIconType(int iconType) { this.iconType = iconType; return this; }
        public Builder setTipWord(String tipWord) { this.tipWord = tipWord; return this; }

        public JmTipDialog create() {
            JmTipDialog dialog = new JmTipDialog(activity);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            if (iconType == 1) {
                root.addView(new ProgressBar(activity));
            } else if (iconType == 2 || iconType == 3) {
                TextView icon = new TextView(activity);
                icon.setText(iconType == 2 ? "✓" : "✗");
                icon.setTextSize(32);
                root.addView(icon);
            }
            TextView word = new TextView(activity);
            word.setText(tipWord);
            root.addView(word);
            dialog.setContentView(root);
            dialog.setCancelable(iconType != 1);
            return dialog;
        }
    }
}
