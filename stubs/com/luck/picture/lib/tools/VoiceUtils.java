package com.luck.picture.lib.tools;

import android.content.Context;
import android.media.AudioManager;

/** Stand-in for PictureSelector's selection click sound: the system's click effect, when the sound is on. */
public final class VoiceUtils {
    private VoiceUtils() {
    }

    public static void playVoice(Context context, boolean enableVoice) {
        if (!enableVoice) return;
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) audio.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }
}
