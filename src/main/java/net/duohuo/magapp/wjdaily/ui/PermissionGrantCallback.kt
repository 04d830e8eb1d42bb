/*
 * Runs the success callback only when every requested permission is granted; partial grants do
 * nothing.
 */
package net.duohuo.magapp.wjdaily.ui

import com.hjq.permissions.OnPermissionCallback

class PermissionGrantCallback(private val successCallback: () -> Unit) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            successCallback()
        }
    }
}
