/*
 * Once permission succeeds, starts the radio stream on the main player, tags it with the station's
 * guid, and tells the activity that the radio opened. A failure does nothing.
 */
package net.duohuo.magapp.wjdaily.ui

import com.yhao.floatwindow.PermissionListener
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.PlayFmInfo

class RadioPlayCallback(private val info: PlayFmInfo, private val activity: MainActivity) : PermissionListener {
    override fun onFail() {}

    override fun onSuccess() {
        // A null url falls back to a fixed stream address.
        val urlLoc = info.url ?: "https://radio.example/live/fm.m3u8"
        activity.binding.videoPlayer.setPlayTag("RADIO_${info.guid}")
        activity.binding.videoPlayer.setUp(urlLoc, false, "")
        activity.binding.videoPlayer.startPlayLogic()
        activity.onEventMessage(EventMessage("EVENT_MESSAGE_OPEN_RADIO"))
    }
}
