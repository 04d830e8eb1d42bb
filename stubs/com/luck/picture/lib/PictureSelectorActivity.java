package com.luck.picture.lib;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Stand-in for the PictureSelector fork's selector screen, as far as the tree's picture/ui pieces reach it:
 * an audio clip played in a dialog. p0 / q0 = the handler and task that show the playing progress,
 * n0 = the audio dialog, x(path) = stop the clip.
 */
public class PictureSelectorActivity extends PictureBaseActivity {
    public final Handler p0 = new Handler(Looper.getMainLooper());
    public Runnable q0;
    public Dialog n0;
    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("audio_path");
        if (path == null) return;
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            o(e.getMessage());
        }
    }

    /** Stops the clip of the given path. */
    public void x(String path) {
        if (player == null) return;
        player.release();
        player = null;
    }

    @Override
    protected void onDestroy() {
        x(null);
        p0.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
