/*
 * Callback that passes a pause-radio EventMessage directly to the activity's onEventMessage
 * handler.
 */
package net.duohuo.magapp.wjdaily.ui

import net.duohuo.magapp.wjdaily.EventMessage

class PauseRadioAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.onEventMessage(
            EventMessage("EVENT_MESSAGE_PAUSE_RADIO")
        )
    }
}
