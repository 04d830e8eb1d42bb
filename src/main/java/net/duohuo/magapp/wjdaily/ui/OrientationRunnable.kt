/*
 * Toggles a WebActivity between a portrait layout with the toolbar and a landscape, full-screen
 * layout without it. For each direction it sets the screen orientation, the system UI flags, the
 * status bar style, the toolbar visibility and the WebView's layout rule together. The two
 * branches mirror each other and undo each other's changes.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout

class OrientationRunnable(val type: Any, val activity: WebActivity) : Runnable {

    override fun run() {
        // "0" switches back to portrait with the toolbar; anything else goes landscape without it
        if (type == "0") {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            (activity.window.decorView).run {
                systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
            activity.applySystemBarColors(Color.WHITE, true)
            activity.binding.toolbar.root.run {
                visibility = View.VISIBLE
            }

            val params = activity.binding.webView.layoutParams as RelativeLayout.LayoutParams
            // Puts the WebView back below the toolbar so that the visible toolbar does not cover
            // the page.
            params.addRule(RelativeLayout.BELOW, activity.binding.toolbar.root.id)
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            val decorView: View = activity.window.decorView
            // Hides both the navigation bar and the status bar; IMMERSIVE keeps them hidden until
            // the user swipes them back.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE
            activity.setStatusBarLight(false)
            activity.binding.toolbar.root.run {
                visibility = View.GONE
            }

            val params = activity.binding.webView.layoutParams as RelativeLayout.LayoutParams
            // With the toolbar GONE, dropping BELOW lets the WebView start at the top of its
            // parent.
            params.removeRule(RelativeLayout.BELOW)
        }
    }

}
