/*
 * Callback identical to FloatTipOpenFmRadioA: invoking it calls activity.openFmRadio.
 */
package net.duohuo.magapp.wjdaily.ui

class FloatTipOpenFmRadioB(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.openFmRadio()
    }
}
