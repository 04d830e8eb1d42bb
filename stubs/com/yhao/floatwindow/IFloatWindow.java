package com.yhao.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/** Stand-in for FloatWindow's window: the app's view in a WindowManager overlay window, draggable. */
public class IFloatWindow {
    private final WindowManager windowManager;
    private final View view;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final ViewStateListener listener;
    private final boolean allowed;
    private boolean showing;

    @SuppressLint("ClickableViewAccessibility")
    IFloatWindow(Context context, View view, int width, int height, int x, int y, boolean allowed, ViewStateListener listener) {
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.view = view;
        this.listener = listener;
        this.allowed = allowed;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = width;
        params.height = height;
        params.x = x;
        params.y = y;
        // The library offers move types such as sliding back to a screen edge, but this stub only
        // follows the finger.
        view.setOnTouchListener(new View.OnTouchListener() {
            private float lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE && showing) {
                    params.x += (int) (event.getRawX() - lastX);
                    params.y += (int) (event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    windowManager.updateViewLayout(view, params);
                    if (listener != null) listener.onPositionUpdate(params.x, params.y);
                }
                return false;
            }
        });
    }

    /** Shows the window; nothing shows without the overlay permission. */
    public void show() {
        if (showing || !allowed) return;
        windowManager.addView(view, params);
        showing = true;
        if (listener != null) listener.onShow();
    }

    public void hide() {
        if (!showing) return;
        windowManager.removeView(view);
        showing = false;
        if (listener != null) listener.onHide();
    }

    public boolean isShowing() { return showing; }
    public View getView() { return view; }
    public int getX() { return params.x; }
    public int getY() { return params.y; }

    void dismiss() {
        if (showing) windowManager.removeView(view);
        showing = false;
        if (listener != null) listener.onDismiss();
    }
}
