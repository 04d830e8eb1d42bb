package com.eldero.android.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the eldero bottom sheet: a title and a list of items at the bottom; a tap dismisses it and reports the item (1-based). */
public class JmBottomSheetDialog extends Dialog {
    public interface OnItemClickListener {
        void onItemClick(JmBottomSheetDialog dialog, View itemView, int position);
    }

    private JmBottomSheetDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String[] items = new String[0];
        private OnItemClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder addItems(String[] items) { if (items != null) this.items = items; return this; }
        public Builder setItemClickListener(OnItemClickListener listener) { this.listener = listener; return this; }

        public JmBottomSheetDialog create() {
            JmBottomSheetDialog dialog = new JmBottomSheetDialog(activity);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, pad);
            root.addView(titleView);
            for (int i = 0; i < items.length; i++) {
                TextView item = new TextView(activity);
                item.setText(items[i]);
                item.setGravity(Gravity.CENTER);
                item.setPadding(pad, pad, pad, pad);
                int position = i + 1;
                item.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (listener != null) listener.onItemClick(dialog, v, position);
                });
                root.addView(item);
            }
            dialog.setContentView(root);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
