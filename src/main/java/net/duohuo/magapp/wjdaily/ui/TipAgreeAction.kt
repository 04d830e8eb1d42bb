/*
 * Agree button: sets userTipAgree on the activity, then starts the third-party SDKs, builds the
 * main screen and closes the dialog.
 */
package net.duohuo.magapp.wjdaily.ui

import net.duohuo.magapp.wjdaily.MyApp

class TipAgreeAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.userTipAgree = true
        MyApp.initThirdPartySdks()
        activity.initMainActivity(null)
        activity.tipDialog.dismiss()
    }
}
