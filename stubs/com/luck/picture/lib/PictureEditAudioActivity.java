package com.luck.picture.lib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.MediaController;
import android.widget.VideoView;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;

import io.reactivex.disposables.CompositeDisposable;
import picture.ui.PlayerPreparedListener;

/**
 * Stand-in for the PictureSelector fork's video edit screen: plays the media it is given ("media" extra of
 * LocalMedia). Field names are the ones the tree's picture/ui pieces use: h0 = the media, i0 / j0 = video
 * width / height, e0 = user is seeking, l0 = subscriptions, m0 = messages to show (what -11: an error text).
 */
public class PictureEditAudioActivity extends PictureBaseActivity {
    public LocalMedia h0;
    public int i0;
    public int j0;
    public boolean e0;
    public VideoView videoView;
    public CompositeDisposable l0 = new CompositeDisposable();
    public final Handler m0 = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == -11 && message.obj != null) o(message.obj.toString());
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable media = getIntent().getSerializableExtra("media_item");
        if (media instanceof LocalMedia) h0 = (LocalMedia) media;
        videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new PlayerPreparedListener(this));
        setContentView(videoView);
        if (h0 != null) {
            videoView.setVideoPath(h0.getPath());
            s();
        }
    }

    /** Plays the video from where it stands. */
    public void s() {
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        l0.dispose();
        m0.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
