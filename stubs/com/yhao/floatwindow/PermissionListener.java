package com.yhao.floatwindow;

/** Stand-in for FloatWindow's overlay-permission callback. */
public interface PermissionListener {
    void onSuccess();
    void onFail();
}
