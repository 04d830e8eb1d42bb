package com.hjq.permissions;

import java.util.List;

/** Stand-in for XXPermissions' result callback: the granted permissions (all = every one asked), then the denied ones. */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
