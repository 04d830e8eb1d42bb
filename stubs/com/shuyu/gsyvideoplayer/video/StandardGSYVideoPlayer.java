package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.io.File;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's standard player view: a TextureView that shows what GSYVideoManager's
 * android.media.MediaPlayer plays, a thumbnail, title, back, start and fullscreen buttons and a seek bar.
 * States and progress go to the app's listeners. Fullscreen puts a second player of the same class over
 * the activity's content; the first one keeps the playback.
 */
public class StandardGSYVideoPlayer extends GSYVideoView implements TextureView.SurfaceTextureListener {
    public static final String FULLSCREEN_TAG = "gsy_fullscreen_player";

    protected final TextureView mTextureView;
    protected final FrameLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected final TextView mTitleTextView;
    protected final TextView mCurrentTimeTextView;
    protected final TextView mTotalTimeTextView;
    protected final ImageView mBackButton;
    protected final ImageView mFullscreenButton;
    protected final ImageView mStartButton;
    protected final SeekBar mProgressBar;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle = "";
    protected boolean mCache;
    protected Map<String, String> mMapHeadData;
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;
    protected boolean mIfCurrentIsFullscreen;

    private GSYSampleCallBack mVideoAllCallBack;
    private GSYStateUiListener mStateUiListener;
    private GSYVideoProgressListener mProgressListener;
    private StandardGSYVideoPlayer mFullPlayer;
    private StandardGSYVideoPlayer mSmallPlayer;
    private Surface mSurface;
    private int mBufferPercent;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            MediaPlayer mp = mediaPlayer();
            if (mp == null || mCurrentState != CURRENT_STATE_PLAYING) return;
            long position = mp.getCurrentPosition();
            long duration = mp.getDuration();
            showProgress(position, duration);
            if (mFullPlayer != null) mFullPlayer.showProgress(position, duration);
            if (mProgressListener != null) {
                mProgressListener.onProgress(duration > 0 ? position * 100 / duration : 0, mBufferPercent, position, duration);
            }
            postDelayed(this, 500);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setOnClickListener(v -> GSYVideoManager.backFromWindowFull(getContext()));
        top.addView(mBackButton);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        top.addView(mTitleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        mCurrentTimeTextView = new TextView(context);
        mCurrentTimeTextView.setTextColor(Color.WHITE);
        bottom.addView(mCurrentTimeTextView);
        mProgressBar = new SeekBar(context);
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                MediaPlayer mp = mediaPlayer();
                if (mp != null && isInPlayingState()) seekTo((long) mp.getDuration() * seekBar.getProgress() / 100);
            }
        });
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mTotalTimeTextView = new TextView(context);
        mTotalTimeTextView.setTextColor(Color.WHITE);
        bottom.addView(mTotalTimeTextView);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) quitFullscreen();
            else startWindowFullscreen(getContext(), false, true);
        });
        bottom.addView(mFullscreenButton);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mStartButton = new ImageView(context);
        mStartButton.setOnClickListener(v -> clickStart());
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showState(CURRENT_STATE_NORMAL);
    }

    /** The player that holds the playback: this one, or the one this fullscreen player was opened from. */
    private StandardGSYVideoPlayer owner() {
        return mSmallPlayer != null ? mSmallPlayer : this;
    }

    private MediaPlayer mediaPlayer() {
        GSYVideoManager manager = GSYVideoManager.instance();
        return manager.getListener() == owner() ? manager.getMediaPlayer() : null;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        StandardGSYVideoPlayer owner = owner();
        owner.mUrl = url;
        owner.mCache = cacheWithPlay;
        owner.mTitle = title == null ? "" : title;
        owner.mTitleTextView.setText(owner.mTitle);
        if (mediaPlayer() == null) owner.setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        owner().mMapHeadData = mapHeadData;
        return setUp(url, cacheWithPlay, title);
    }

    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    /** Prepares the URL in a new MediaPlayer (the one before is released) and starts it once prepared. */
    public void startPlayLogic() {
        StandardGSYVideoPlayer owner = owner();
        if (owner != this) {
            owner.startPlayLogic();
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        StandardGSYVideoPlayer before = manager.getListener();
        MediaPlayer mp = manager.newMediaPlayer(this);
        if (before != null && before != this) before.onReleased();
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        setState(CURRENT_STATE_PREPAREING);
        mp.setOnPreparedListener(p -> {
            if (mediaPlayer() != p) return;
            p.start();
            setState(CURRENT_STATE_PLAYING);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        });
        mp.setOnCompletionListener(p -> setState(CURRENT_STATE_AUTO_COMPLETE));
        mp.setOnErrorListener((p, what, extra) -> {
            setState(CURRENT_STATE_ERROR);
            return true;
        });
        mp.setOnBufferingUpdateListener((p, percent) -> mBufferPercent = percent);
        mp.setOnInfoListener((p, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) setState(CURRENT_STATE_PLAYING_BUFFERING_START);
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) setState(CURRENT_STATE_PLAYING);
            return false;
        });
        try {
            mp.setDataSource(getContext(), Uri.parse(mUrl), mMapHeadData);
            Surface surface = mFullPlayer != null ? mFullPlayer.mSurface : mSurface;
            if (surface != null) mp.setSurface(surface);
            mp.prepareAsync();
        } catch (Exception e) {
            setState(CURRENT_STATE_ERROR);
        }
    }

    public void startAfterPrepared() {
        if (mediaPlayer() == null || owner().mCurrentState == CURRENT_STATE_NORMAL) startPlayLogic();
        else onVideoResume();
    }

    public void onVideoPause() {
        StandardGSYVideoPlayer owner = owner();
        MediaPlayer mp = mediaPlayer();
        if (mp != null && (owner.mCurrentState == CURRENT_STATE_PLAYING || owner.mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
            mp.pause();
            owner.setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        MediaPlayer mp = mediaPlayer();
        if (mp != null && owner().mCurrentState == CURRENT_STATE_PAUSE) {
            mp.start();
            owner().setState(CURRENT_STATE_PLAYING);
        }
    }

    public void seekTo(long position) {
        MediaPlayer mp = mediaPlayer();
        if (mp != null && isInPlayingState() && owner().mCurrentState != CURRENT_STATE_PREPAREING) mp.seekTo((int) position);
    }

    public void release() {
        if (mediaPlayer() != null) GSYVideoManager.releaseAllVideos();
    }

    /** Called by GSYVideoManager when the playback this player held was released. */
    public void onReleased() {
        quitFullscreen();
        setState(CURRENT_STATE_NORMAL);
    }

    public void initUIState() {
        showState(CURRENT_STATE_NORMAL);
    }

    public boolean isInPlayingState() {
        int state = owner().mCurrentState;
        return state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_PLAYING
                || state == CURRENT_STATE_PLAYING_BUFFERING_START || state == CURRENT_STATE_PAUSE;
    }

    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        StandardGSYVideoPlayer owner = owner();
        if (owner.mFullPlayer != null) return owner.mFullPlayer;
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return null;
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        StandardGSYVideoPlayer full;
        try {
            full = owner.getClass().getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            full = new StandardGSYVideoPlayer(context);
        }
        full.setTag(FULLSCREEN_TAG);
        full.mIfCurrentIsFullscreen = true;
        full.mSmallPlayer = owner;
        full.mUrl = owner.mUrl;
        full.mTitle = owner.mTitle;
        full.mTitleTextView.setText(owner.mTitle);
        owner.mFullPlayer = full;
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        full.showState(owner.mCurrentState);
        if (owner.mVideoAllCallBack != null) owner.mVideoAllCallBack.onEnterFullscreen(owner.mUrl, owner.mTitle, full);
        return full;
    }

    /** Closes the fullscreen player and shows the playback in the first one again. */
    public void quitFullscreen() {
        StandardGSYVideoPlayer owner = owner();
        StandardGSYVideoPlayer full = owner.mFullPlayer;
        if (full == null) return;
        owner.mFullPlayer = null;
        if (full.getParent() instanceof ViewGroup) ((ViewGroup) full.getParent()).removeView(full);
        MediaPlayer mp = owner.mediaPlayer();
        if (mp != null) mp.setSurface(owner.mSurface);
        if (owner.mVideoAllCallBack != null) owner.mVideoAllCallBack.onQuitFullscreen(owner.mUrl, owner.mTitle, owner);
    }

    private void clickStart() {
        switch (owner().mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
        }
    }

    private void setState(int state) {
        showState(state);
        if (mFullPlayer != null) mFullPlayer.showState(state);
        removeCallbacks(mProgressTask);
        if (state == CURRENT_STATE_PLAYING) post(mProgressTask);
        if (mStateUiListener != null) mStateUiListener.onStateChanged(state);
    }

    private void showState(int state) {
        mCurrentState = state;
        boolean playing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START;
        mStartButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE ? VISIBLE : INVISIBLE);
        if (state == CURRENT_STATE_NORMAL) showProgress(0, 0);
    }

    private void showProgress(long position, long duration) {
        mProgressBar.setProgress(duration > 0 ? (int) (position * 100 / duration) : 0);
        mCurrentTimeTextView.setText(time(position));
        mTotalTimeTextView.setText(time(duration));
    }

    private static String time(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        mSurface = new Surface(texture);
        StandardGSYVideoPlayer owner = owner();
        MediaPlayer mp = owner.mediaPlayer();
        if (mp != null && (owner.mFullPlayer == null || owner.mFullPlayer == this)) mp.setSurface(mSurface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        StandardGSYVideoPlayer owner = owner();
        MediaPlayer mp = owner.mediaPlayer();
        if (mp != null && (owner.mFullPlayer == null || owner.mFullPlayer == this)) mp.setSurface(null);
        if (mSurface != null) mSurface.release();
        mSurface = null;
        return true;
    }

    @Override public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {}
    @Override public void onSurfaceTextureUpdated(SurfaceTexture texture) {}

    public void setPlayTag(String playTag) { owner().mPlayTag = playTag == null ? "" : playTag; }
    public String getPlayTag() { return owner().mPlayTag; }
    public void setPlayPosition(int playPosition) { owner().mPlayPosition = playPosition; }
    public int getPlayPosition() { return owner().mPlayPosition; }
    public void setVideoAllCallBack(GSYSampleCallBack callBack) { owner().mVideoAllCallBack = callBack; }
    public void setGSYStateUiListener(GSYStateUiListener listener) { owner().mStateUiListener = listener; }
    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) { owner().mProgressListener = listener; }
    public boolean isIfCurrentIsFullscreen() { return mIfCurrentIsFullscreen; }
    public int getCurrentState() { return owner().mCurrentState; }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return owner().mFullPlayer != null ? owner().mFullPlayer : this;
    }

    public TextView getTitleTextView() { return mTitleTextView; }
    public ImageView getBackButton() { return mBackButton; }
    public ImageView getFullscreenButton() { return mFullscreenButton; }
    public View getStartButton() { return mStartButton; }
    public View getThumbImageView() { return mThumbImageView; }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        if (view != null) mThumbImageViewLayout.addView(view);
    }
}
