/*
 * Visitor choice: closes the tip dialog and builds the main screen, without setting userTipAgree
 * or starting the third-party SDKs.
 */
package net.duohuo.magapp.wjdaily.ui

class TipVisitorAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.tipDialog.dismiss()
        activity.initMainActivity(null)
    }
}
