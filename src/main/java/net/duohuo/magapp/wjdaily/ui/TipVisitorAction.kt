package net.duohuo.magapp.wjdaily.ui

class TipVisitorAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.getTipDialog().dismiss()
        activity.initMainActivity(null)
    }
}
