/*
 * Click callback that opens the activity's current splashPicUrl through openUrl; the TextView
 * argument is ignored.
 */
package net.duohuo.magapp.wjdaily.ui

import android.widget.TextView
import net.duohuo.magapp.wjdaily.openUrl

class SplashPicClickAction(private val activity: MainActivity) : (TextView) -> Unit {
    override fun invoke(_v: TextView) {
        openUrl(activity, activity.splashPicUrl)
    }
}
