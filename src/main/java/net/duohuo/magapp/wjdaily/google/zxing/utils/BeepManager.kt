/*
 * Prepares a player for the default notification sound at construction; close releases it.
 */
package net.duohuo.magapp.wjdaily.google.zxing.utils

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager

/**
 * Beep and vibration after a successful scan: the beep (the default notification sound) only while
 * the ringer is in normal mode, the vibration always.
 */
class BeepManager(val activity: Activity) {
    /**
     * Read only once, so a later change of ringer mode is not seen.
     */
    val playBeep = (activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode == AudioManager.RINGER_MODE_NORMAL
    val vibrate = true
    /**
     * create returns null when the player cannot be prepared, so the player may be null even when
     * playBeep is true.
     */
    var mediaPlayer: MediaPlayer? = if (playBeep) {
        try {
            MediaPlayer.create(activity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        } catch (e: RuntimeException) {
            null
        }
    } else null
        private set

    @Synchronized
    fun close() {
        mediaPlayer?.release()
        // Clearing the reference makes a repeated close do nothing.
        mediaPlayer = null
    }
}
