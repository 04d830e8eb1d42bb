/*
 * When the player is prepared, stores its video width and height on the activity as i0 and j0 and
 * installs a seek-complete listener. AudioCompressFunction later hands i0 and j0 to the
 * compressor.
 */
package picture.ui;

import android.media.MediaPlayer;

import com.luck.picture.lib.PictureEditAudioActivity;

public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PictureEditAudioActivity activity;

    public PlayerPreparedListener(PictureEditAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.activity.i0 = mp.getVideoWidth();
        this.activity.j0 = mp.getVideoHeight();
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp2) {
                // After each completed seek, s() is called only while activity.e0 is false.
                if (!PlayerPreparedListener.this.activity.e0) {
                    PlayerPreparedListener.this.activity.s();
                }
            }
        });
    }
}
