/*
 * Adapts a permission request result to a plain callback.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import com.hjq.permissions.OnPermissionCallback

class PermissionGrantCallback(private val successCallback: () -> Unit) :
    OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // The callback runs only when every requested permission is granted; a partial grant does
        // nothing.
        if (all) {
            successCallback.invoke()
        }
    }
}
