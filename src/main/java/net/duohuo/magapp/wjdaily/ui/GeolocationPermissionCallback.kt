/*
 * Passes the permission library's answer back to the WebView's geolocation prompt. A null callback
 * makes both outcomes do nothing.
 */
package net.duohuo.magapp.wjdaily.ui

import android.webkit.GeolocationPermissions
import com.hjq.permissions.OnPermissionCallback

/**
 * Answers a web page's geolocation prompt with the outcome of the location permission request,
 * without remembering it for the origin.
 */
class GeolocationPermissionCallback(
    private val callback: GeolocationPermissions.Callback?,
    private val origin: String?
) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        // Grants only when every requested permission was given; a partial grant answers no.
        callback?.invoke(origin, all, false)
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        callback?.invoke(origin, false, false)
    }
}
