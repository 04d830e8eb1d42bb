package com.yhao.floatwindow;

/** Stand-in for FloatWindow's window-state callback. */
public interface ViewStateListener {
    void onPositionUpdate(int x, int y);
    void onShow();
    void onHide();
    void onDismiss();
    void onMoveAnimStart();
    void onMoveAnimEnd();
    void onBackToDesktop();
}
