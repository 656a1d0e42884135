/*
 * Plays one video source inside a control overlay built entirely in code. setUp stores the source
 * and resets the view. startVideo creates the TextureView on first use, then either prepares a
 * MediaPlayer at once or, when no Surface exists yet, sets startWhenSurfaceReady so that
 * onSurfaceTextureAvailable prepares it later. The MediaPlayer callbacks move currentState from
 * preparing to playing, completed or error, and each state switch sets control visibility through
 * setAllControlsVisiblity. Destroying the surface or detaching from the window releases the
 * player.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tencent.wework.R;

import unnamed.VideoPlayerManager;

/**
 * Video player view: a MediaPlayer drawing into a TextureView, with a cover image, a start button
 * and loading, top, bottom and replay controls. States: 0 normal, 1 preparing, 3 playing, 5 paused,
 * 6 completed, 7 error.
 */
public class JZVideoPlayerStandard2 extends FrameLayout implements View.OnClickListener,
        TextureView.SurfaceTextureListener {

    /**
     * Values kept in currentState: onClick, pause and resume compare against them, and surface
     * destruction sends preparing, playing and paused back to normal.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Clicks on the player's own controls; id 1 is the replay control. */
    public interface OnUIClickListener {
        void onClick(int id);
    }

    /**
     * Written by setUp, startVideo, the player callbacks, pause, resume, release and surface
     * destruction; it decides what a start-button click does.
     */
    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = 0;
    public String url;
    /**
     * setUp stores these unchanged; within this class nothing else reads them.
     */
    public Object[] objects;

    public ViewGroup textureViewContainer;
    public ImageView thumbImageView;
    public ImageView startButton;
    public ImageView closeBtn;
    /** Replay control, shown when playback completes. */
    public View replayView;
    /** Top bar, holding closeBtn. */
    public View topContainer;
    /** Bottom bar. */
    public View bottomContainer;
    /** Loading indicator. */
    public View loadingProgressBar;
    /** Bottom progress line. */
    public View bottomProgressBar;
    /** Extra cover image above the video. */
    public ImageView coverImageView;

    /**
     * Created by the first startVideo and kept after that, so later starts reuse the same view and
     * its Surface.
     */
    private TextureView textureView;
    private Surface surface;
    /**
     * Null whenever no player is prepared; releasePlayer clears it before releasing the old
     * instance.
     */
    private MediaPlayer mediaPlayer;
    /**
     * preparePlayer applies this to every new player, so the muted state carries over restarts;
     * this class never sets it back to false.
     */
    private boolean silent;
    private boolean fullScreenShow = true;
    /**
     * Set when startVideo runs before a Surface exists; onSurfaceTextureAvailable then calls
     * preparePlayer.
     */
    private boolean startWhenSurfaceReady;
    private View.OnClickListener selfViewClickListener;
    private OnUIClickListener uiClickListener;

    public JZVideoPlayerStandard2(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayerStandard2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds the child views. Subclasses may restyle them after calling super.
     */
    public void init(Context context) {
        setBackgroundColor(Color.BLACK);
        textureViewContainer = new FrameLayout(context);
        // FrameLayout draws children in the order they are added, so the video container sits
        // lowest and the start and replay controls added last sit on top.
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureViewContainer.setOnClickListener(this);

        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        thumbImageView.setOnClickListener(this);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        coverImageView = new ImageView(context);
        coverImageView.setVisibility(View.GONE);
        addView(coverImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        closeBtn = new ImageView(context);
        closeBtn.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeBtn.setOnClickListener(this);
        top.addView(closeBtn);
        topContainer = top;
        addView(topContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomContainer = new LinearLayout(context);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        ProgressBar bottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgress.setMax(100);
        bottomProgressBar = bottomProgress;
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        startButton = new ImageView(context);
        // onClick recognises the start button either by reference or by this id.
        startButton.setId(R.id.t31);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ImageView replay = new ImageView(context);
        replay.setImageResource(android.R.drawable.ic_menu_rotate);
        replay.setOnClickListener(this);
        replayView = replay;
        addView(replayView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Initial UI: the top bar (when fullScreenShow is set), bottom bar, start button and
        // thumbnail are shown; loading, progress and replay are hidden.
        changeUiToNormal();
    }

    /**
     * Sets the source (a path or url; objects[0], if a String, is the title) and returns to the
     * normal state.
     */
    public void setUp(String url, int screen, Object... objects) {
        // The same url in any non-normal state is ignored, so playback is not interrupted.
        // Example: setUp("a.mp4") while "a.mp4" plays does nothing, while "b.mp4", or "a.mp4" in
        // state 0, resets the view. State 7 also counts as non-normal here.
        if (this.url != null && this.url.equals(url) && currentState != CURRENT_STATE_NORMAL) {
            return;
        }
        // The old player is released first, so it cannot keep playing the previous source.
        releasePlayer();
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        currentState = CURRENT_STATE_NORMAL;
        changeUiToNormal();
    }

    /** Shows the controls of the normal state. */
    public void changeUiToNormal() {
        setAllControlsVisiblity(fullScreenShow ? View.VISIBLE : View.GONE, View.VISIBLE, View.VISIBLE,
                View.GONE, View.VISIBLE, View.GONE, View.GONE);
    }

    /** Shows the controls of the completed state: cover and replay. */
    public void changeUiToComplete() {
        setAllControlsVisiblity(fullScreenShow ? View.VISIBLE : View.GONE, View.GONE, View.GONE,
                View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
    }

    /** Shows the controls of the playing state: only the progress bar. */
    public void changeUiToPlayingClear() {
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                View.VISIBLE, View.GONE);
    }

    /**
     * Argument order: top bar, bottom bar, start button, loading indicator, thumbnail, progress
     * line, replay control.
     */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(bottomPro);
        replayView.setVisibility(retryLayout);
    }

    public void startVideo() {
        // A null or empty url leaves the state and UI untouched.
        if (url == null || url.length() == 0) {
            return;
        }
        // Releasing first keeps at most one MediaPlayer per view; replay and a restart from
        // completion or error both come through here.
        releasePlayer();
        currentState = CURRENT_STATE_PREPARING;
        setAllControlsVisiblity(fullScreenShow ? View.VISIBLE : View.GONE, View.GONE, View.GONE,
                View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        // The Surface only appears once the TextureView has been attached and its SurfaceTexture
        // is available, so the start is deferred until then.
        if (surface == null) {
            startWhenSurfaceReady = true;
            return;
        }
        preparePlayer();
    }

    private void preparePlayer() {
        // The flag is cleared so a later surface callback does not prepare a second player.
        startWhenSurfaceReady = false;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setSurface(surface);
            if (silent) {
                mediaPlayer.setVolume(0f, 0f);
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // This ignores a prepared callback from any player that is no longer the
                    // current one, for example after setUp or release.
                    if (mp != mediaPlayer) {
                        return;
                    }
                    mp.start();
                    currentState = CURRENT_STATE_PLAYING;
                    VideoPlayerManager.setCurrentPlayer(JZVideoPlayerStandard2.this);
                    changeUiToPlayingClear();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    currentState = CURRENT_STATE_AUTO_COMPLETE;
                    changeUiToComplete();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // The error UI shows the start button, thumbnail and replay control. Returning
                    // true marks the error as handled, so MediaPlayer does not also call the
                    // completion listener.
                    currentState = CURRENT_STATE_ERROR;
                    releasePlayer();
                    setAllControlsVisiblity(fullScreenShow ? View.VISIBLE : View.GONE, View.GONE,
                            View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
                    return true;
                }
            });
            // This returns at once; playback starts later in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure in setDataSource or the other synchronous setup calls ends here, with the
            // same UI as onError.
            currentState = CURRENT_STATE_ERROR;
            releasePlayer();
            setAllControlsVisiblity(fullScreenShow ? View.VISIBLE : View.GONE, View.GONE,
                    View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
        }
    }

    public void pause() {
        // Only a playing video pauses; the start button is shown again with the play icon so that
        // the next click resumes.
        if (mediaPlayer != null && currentState == CURRENT_STATE_PLAYING) {
            mediaPlayer.pause();
            currentState = CURRENT_STATE_PAUSE;
            startButton.setImageResource(android.R.drawable.ic_media_play);
            startButton.setVisibility(View.VISIBLE);
        }
    }

    private void resume() {
        // Only a paused video resumes; calls in other states do nothing.
        if (mediaPlayer != null && currentState == CURRENT_STATE_PAUSE) {
            mediaPlayer.start();
            currentState = CURRENT_STATE_PLAYING;
            startButton.setVisibility(View.GONE);
        }
    }

    /** Stops playback, frees the player and returns to the normal state. */
    public void release() {
        releasePlayer();
        currentState = CURRENT_STATE_NORMAL;
        changeUiToNormal();
    }

    /** Moves the playing video to positionMs milliseconds. */
    public void seekTo(long positionMs) {
        if (mediaPlayer != null) {
            // Without a player this does nothing; the value is narrowed to the int milliseconds
            // that MediaPlayer.seekTo takes.
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    /** The length of the loaded video in milliseconds; 0 when none is loaded. */
    public long getDuration() {
        if (mediaPlayer == null) {
            return 0L;
        }
        try {
            // MediaPlayer may report -1 when no duration is known, which is clamped to 0; calling
            // it in a state the player does not allow throws, which also gives 0.
            return Math.max(0, mediaPlayer.getDuration());
        } catch (IllegalStateException e) {
            return 0L;
        }
    }

    private void releasePlayer() {
        // This is called every time, even when no player exists.
        VideoPlayerManager.removePlayer(this);
        if (mediaPlayer != null) {
            MediaPlayer mp = mediaPlayer;
            // The field is cleared before release so the onPrepared guard rejects the old
            // instance; any exception from release is swallowed.
            mediaPlayer = null;
            try {
                mp.release();
            } catch (Exception e) {
                // already released
            }
        }
    }

    /** Plays without sound, from now on. */
    public void setSilentPlay() {
        silent = true;
        // This also mutes a player that is already running.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0f, 0f);
        }
    }

    /** Whether the top bar with the close button is shown. */
    public void setFullScreenShow(boolean show) {
        fullScreenShow = show;
        // Only the top bar changes now; later state switches read fullScreenShow again.
        topContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Receives taps on the video surface itself. */
    public void setSelfViewClickListener(View.OnClickListener listener) {
        selfViewClickListener = listener;
    }

    public void setOnUIClickListener(OnUIClickListener listener) {
        uiClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener hears id 1 before playback restarts from the beginning through startVideo.
        if (v == replayView) {
            if (uiClickListener != null) {
                uiClickListener.onClick(1);
            }
            startVideo();
        } else if (v == startButton || v.getId() == R.id.t31) {
            if (currentState == CURRENT_STATE_PLAYING) {
                pause();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                resume();
            } else {
                startVideo();
            }
        } else if (v == closeBtn) {
            release();
        } else if (v == textureViewContainer || v == thumbImageView) {
            if (selfViewClickListener != null) {
                // The player view itself is passed, not the child that was tapped.
                selfViewClickListener.onClick(this);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The Surface wraps the new texture; preparation runs here only when startVideo deferred
        // it.
        surface = new Surface(texture);
        if (startWhenSurfaceReady) {
            preparePlayer();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is released before the Surface it draws into. Returning true tells
        // TextureView to release the SurfaceTexture itself.
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Completed and error keep their UI; only the active states go back to normal, because
        // their player is gone.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PREPARING
                || currentState == CURRENT_STATE_PAUSE) {
            currentState = CURRENT_STATE_NORMAL;
            changeUiToNormal();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This frees the player but leaves currentState and the controls as they are.
        releasePlayer();
    }
}
