/*
 * Callback that simply calls the activity's openFmRadio when invoked.
 */
package net.duohuo.magapp.wjdaily.ui

class FloatTipOpenFmRadioA(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        activity.openFmRadio()
    }
}
