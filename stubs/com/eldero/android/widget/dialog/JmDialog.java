package com.eldero.android.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the eldero dialog: title, message, an optional text field and up to two buttons. A tap
 * dismisses it and reports (dialog, which: 1 positive / 2 negative, view: the text field, else the button).
 */
public class JmDialog extends Dialog {
    public interface OnClickListener {
        void onClick(JmDialog dialog, int which, View view);
    }

    private EditText editText;

    private JmDialog(Activity activity) {
        super(activity);
    }

    public EditText getEditText() { return editText; }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private boolean withEditText;
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setMessage(String message) { this.message = message; return this; }
        public Builder setEditText() { this.withEditText = true; return this; }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public JmDialog create() {
            JmDialog dialog = new JmDialog(activity);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextSize(18);
            root.addView(titleView);
            TextView messageView = new TextView(activity);
            messageView.setText(message);
            root.addView(messageView);
            if (withEditText) {
                dialog.editText = new EditText(activity);
                root.addView(dialog.editText);
            }
            LinearLayout buttons = new LinearLayout(activity);
            if (negativeText != null) buttons.addView(button(dialog, negativeText, 2, negativeListener), new LinearLayout.LayoutParams(0, -2, 1f));
            if (positiveText != null) buttons.addView(button(dialog, positiveText, 1, positiveListener), new LinearLayout.LayoutParams(0, -2, 1f));
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private Button button(JmDialog dialog, String text, int which, OnClickListener listener) {
            Button button = new Button(activity);
            button.setText(text);
            button.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) listener.onClick(dialog, which, dialog.editText != null ? dialog.editText : v);
            });
            return button;
        }
    }
}
