package com.yhao.floatwindow;

import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the yhao FloatWindow library: windows by tag that show the app's view over other windows.
 * Building one checks the platform's overlay permission and reports it to the PermissionListener.
 */
public class FloatWindow {
    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, IFloatWindow> WINDOWS = new HashMap<>();

    public static B with(Context context) {
        return new B(context);
    }

    public static IFloatWindow get() {
        return get(DEFAULT_TAG);
    }

    public static IFloatWindow get(String tag) {
        return WINDOWS.get(tag);
    }

    public static void destroy(String tag) {
        IFloatWindow window = WINDOWS.remove(tag);
        if (window != null) window.dismiss();
    }

    /** The options of one window. */
    public static class B {
        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private boolean desktopShow;
        private String tag = DEFAULT_TAG;
        private ViewStateListener viewStateListener;
        private PermissionListener permissionListener;

        B(Context context) {
            this.context = context;
        }

        public B setView(View view) { this.view = view; return this; }
        public B setWidth(int width) { this.width = width; return this; }
        public B setHeight(int height) { this.height = height; return this; }

        public B setWidth(int screenType, float ratio) {
            this.width = (int) (screen(screenType) * ratio);
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            this.height = (int) (screen(screenType) * ratio);
            return this;
        }

        public B setX(int x) { this.x = x; return this; }
        public B setY(int y) { this.y = y; return this; }
        /**
         * The flag is stored but never passed to the window. The library hides the window when the
         * app leaves the foreground unless this is set, but that does not happen here.
         */
        public B setDesktopShow(boolean desktopShow) { this.desktopShow = desktopShow; return this; }
        public B setTag(String tag) { this.tag = tag; return this; }
        public B setViewStateListener(ViewStateListener listener) { this.viewStateListener = listener; return this; }
        public B setPermissionListener(PermissionListener listener) { this.permissionListener = listener; return this; }

        private int screen(int screenType) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return screenType == Screen.width ? metrics.widthPixels : metrics.heightPixels;
        }

        public void build() {
            if (view == null) throw new IllegalArgumentException("View has not been set!");
            if (WINDOWS.containsKey(tag)) throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            // The library requests the permission when it is missing, but this stub only checks it
            // and reports the result.
            boolean allowed = Settings.canDrawOverlays(context);
            WINDOWS.put(tag, new IFloatWindow(context, view, width, height, x, y, allowed, viewStateListener));
            if (permissionListener != null) {
                if (allowed) permissionListener.onSuccess();
                else permissionListener.onFail();
            }
        }
    }
}
