package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Stand-in for GSYVideoPlayer's manager: the one android.media.MediaPlayer shared by the players, and which player holds it. */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private MediaPlayer mediaPlayer;
    private StandardGSYVideoPlayer listener;
    private String playTag = "";
    private int playPosition = -1;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Stops playback and puts the player that held it back to its first state. */
    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.listener;
        INSTANCE.releaseMediaPlayer();
        if (player != null) player.onReleased();
    }

    public static void onPause() {
        if (INSTANCE.listener != null) INSTANCE.listener.getCurrentPlayer().onVideoPause();
    }

    public static boolean isFullState(Activity activity) {
        return activity != null && activity.findViewById(android.R.id.content)
                .findViewWithTag(StandardGSYVideoPlayer.FULLSCREEN_TAG) != null;
    }

    /** Leaves fullscreen in the context's activity; false when it was not fullscreen. */
    public static boolean backFromWindowFull(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return false;
        View full = ((Activity) context).findViewById(android.R.id.content).findViewWithTag(StandardGSYVideoPlayer.FULLSCREEN_TAG);
        if (!(full instanceof StandardGSYVideoPlayer)) return false;
        ((StandardGSYVideoPlayer) full).quitFullscreen();
        return true;
    }

    public MediaPlayer newMediaPlayer(StandardGSYVideoPlayer player) {
        releaseMediaPlayer();
        listener = player;
        mediaPlayer = new MediaPlayer();
        applyMute();
        return mediaPlayer;
    }

    public MediaPlayer getMediaPlayer() { return mediaPlayer; }
    public StandardGSYVideoPlayer getListener() { return listener; }
    public void setListener(StandardGSYVideoPlayer player) { listener = player; }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        listener = null;
        playPosition = -1;
        playTag = "";
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public String getPlayTag() { return playTag; }
    public void setPlayTag(String playTag) { this.playTag = playTag == null ? "" : playTag; }
    public int getPlayPosition() { return playPosition; }
    public void setPlayPosition(int playPosition) { this.playPosition = playPosition; }
    public boolean isNeedMute() { return needMute; }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        applyMute();
    }

    private void applyMute() {
        if (mediaPlayer != null) mediaPlayer.setVolume(needMute ? 0f : 1f, needMute ? 0f : 1f);
    }
}
