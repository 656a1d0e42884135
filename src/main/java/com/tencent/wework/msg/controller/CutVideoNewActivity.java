/*
 * Lets the user pick a sub-range of one local video. The path comes from the intent and the
 * duration is read from the file; the video plays while a range seek bar appears below a player
 * that shrinks and moves up to make room. Seek bar callbacks store the thumb positions as
 * fractions of the duration, and syncRangeProgress turns them into a millisecond range capped at
 * the maximum plus 250 ms. Confirming saves that range and restores the player's size, while
 * cancelling fades the bar out and finishes the activity. The player and the seek bar are looked
 * up by id on every use.
 */
package com.tencent.wework.msg.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mm.plugin.mmsight.MMSightUtil;
import com.tencent.mm.plugin.mmsight.segment.ISegmentSeekBar;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.JZVideoPlayerStandard2;
import com.tencent.wework.msg.views.seekbar.EditVideoSeekBarView;

import unnamed.ActivityConfig;
import unnamed.hmt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;
import unnamed.MillisRounding;

// xml 2131493013

@ActivityConfig(1)
@hmt
public final class CutVideoNewActivity extends SuperActivity implements View.OnClickListener, ISegmentSeekBar.OnSeekBarChangedListener {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Set by initEditor and cleared when editing is confirmed.
     */
    private boolean editorReady;
    /**
     * Longest range in milliseconds; it stays -1 until initData sets it to 15000 ms.
     */
    private long maxRangeMillis = -1;
    private String mVideoPath = "";
    /**
     * Left and right thumb positions as fractions of the video, from 0 to 1; they start as the
     * full video.
     */
    private float startProgress;
    /**
     * Current selection in milliseconds, recomputed by syncRangeProgress from the two fractions.
     */
    private long rangeStartMillis;
    private float endProgress = 1.0f;
    private long rangeEndMillis;
    /**
     * Copy of the range taken on confirm; applyPlayRange copies it back for any other action.
     */
    private long savedRangeStart;
    private long savedRangeEnd;
    private boolean rangeApplied;
    private long videoDurationMillis;
    /**
     * Slack added to maxRangeMillis before syncRangeProgress trims a selection.
     */
    private final long minRangeMillis = 250L;
    private final String TAG = "CutVideoNewActivity";

    /**
     * Action 3 (confirm) commits the working range into the saved pair. Any other action discards
     * the working range by restoring the saved one.
     */
    private final void applyPlayRange(int action) {
        boolean isApply = action == 3;
        if (isApply) {
            this.rangeApplied = true;
            this.savedRangeStart = this.rangeStartMillis;
            this.savedRangeEnd = this.rangeEndMillis;
        } else {
            this.rangeStartMillis = this.savedRangeStart;
            this.rangeEndMillis = this.savedRangeEnd;
        }
        Logger.d(TAG, new Object[]{"setPlayRange", Long.valueOf(this.rangeStartMillis), Long.valueOf(this.rangeEndMillis)});
    }

    /**
     * Scales the player so it keeps its aspect ratio and moves it up by half the reserved room
     * over 300 ms. For a 1080×1920 player where 110 dp is 330 px, the default new height is 1590
     * and the width is 0.5625 × 1590 = 894, so both scales are about 0.83 and the player shifts up
     * 165 px.
     */
    private final void animatePlayerLayout() {
        int mWidth = ((JZVideoPlayerStandard2) findViewById(2131305005)).getWidth();
        JZVideoPlayerStandard2 videoPlayer = (JZVideoPlayerStandard2) findViewById(2131305005);
        Intrinsics.checkExpressionValueIsNotNull(videoPlayer, "videoPlayer");
        int mHeight = videoPlayer.getHeight();
        // Room reserved below the player for the seek bar.
        int controllerLayoutHeight = ResourceUtil.dipToPx(110.0f);
        int newHeight = mHeight - controllerLayoutHeight;
        JZVideoPlayerStandard2 placedPlayer = (JZVideoPlayerStandard2) findViewById(2131305005);
        Intrinsics.checkExpressionValueIsNotNull(placedPlayer, "videoPlayer");
        // If the player's bottom plus that room still lies above the screen's bottom, the height
        // comes from the width less 12 dp per side, divided by the width-to-height ratio.
        // Otherwise the player just loses the controller's height.
        if (placedPlayer.getBottom() + controllerLayoutHeight < MMSightUtil.getDisplaySize(this).y) {
            newHeight = (int) ((mWidth - ResourceUtil.dipToPx(12.0f) * 2) / (((float) mWidth) / ((float) mHeight)));
        }
        // width that keeps the player's aspect ratio at the new height
        int newWidth = (int) ((((float) mWidth) / ((float) mHeight)) * ((float) newHeight));
        ((JZVideoPlayerStandard2) findViewById(2131305005)).animate().scaleX(((float) newWidth) / ((float) mWidth)).scaleY(((float) newHeight) / ((float) mHeight)).translationY(-(((float) controllerLayoutHeight) / 2.0f)).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
                ((JZVideoPlayerStandard2) findViewById(2131305005)).requestLayout();
            }
        });
    }

    /**
     * Resets the seek bar, fades it out over 100 ms and closes the activity through action 2,
     * without touching the saved range.
     */
    protected final void cancelEditing() {
        ((EditVideoSeekBarView) findViewById(2131299017)).reset();
        ((EditVideoSeekBarView) findViewById(2131299017)).animate().alpha(0.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
                EditVideoSeekBarView editorSeekBar = (EditVideoSeekBarView) findViewById(2131299017);
                Intrinsics.checkExpressionValueIsNotNull(editorSeekBar, "editorSeekBar");
                // The bar is hidden only after the fade ends, and its alpha goes back to 1 so it
                // is visible if shown again.
                editorSeekBar.setVisibility(View.GONE);
                EditVideoSeekBarView seekBarToRestore = (EditVideoSeekBarView) findViewById(2131299017);
                Intrinsics.checkExpressionValueIsNotNull(seekBarToRestore, "editorSeekBar");
                seekBarToRestore.setAlpha(1.0f);
            }
        });
        dispatchAction(2);
    }

    /**
     * Recomputes the range from the last stored thumb fractions before action 3 saves it, so the
     * saved pair matches what the bar showed.
     */
    protected final void confirmEditing() {
        syncRangeProgress(this.startProgress, this.endProgress);
        ((EditVideoSeekBarView) findViewById(2131299017)).animate().alpha(0.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
                EditVideoSeekBarView editorSeekBar = (EditVideoSeekBarView) findViewById(2131299017);
                Intrinsics.checkExpressionValueIsNotNull(editorSeekBar, "editorSeekBar");
                editorSeekBar.setVisibility(View.GONE);
                EditVideoSeekBarView seekBarToRestore = (EditVideoSeekBarView) findViewById(2131299017);
                Intrinsics.checkExpressionValueIsNotNull(seekBarToRestore, "editorSeekBar");
                seekBarToRestore.setAlpha(1.0f);
            }
        });
        dispatchAction(3);
    }

    /**
     * Action 1 pauses playback and 2 finishes the activity. Action 3 ends editing: it clears
     * editorReady, animates the player back to full size and commits the range. Other values do
     * nothing.
     */
    private final void dispatchAction(int action) {
        if (action == 1) {
            JZVideoPlayerStandard2 videoPlayer = (JZVideoPlayerStandard2) findViewById(2131305005);
            // findViewById can return null, so the pause is skipped when no player is found.
            if (videoPlayer != null) {
                videoPlayer.pause();
            }
        } else if (action == 2) {
            finish();
        } else if (action == 3) {
            this.editorReady = false;
            resetPlayerAnimation();
            applyPlayRange(action);
        }
    }

    private final void initEditor() {
        setupSeekBar();
        // The animation reads the player's width and height, so it waits for the player's layout.
        ((JZVideoPlayerStandard2) findViewById(2131305005)).post(new Runnable() {
            @Override
            public void run() {
                animatePlayerLayout();
            }
        });
        // Set only after the seek bar is in place and the player animation is queued. Action 3 clears it.
        this.editorReady = true;
    }

    private final void initPlaceholder() {
    }

    /**
     * setUpPlayer runs first so that startVideo plays mVideoPath.
     */
    private final void initPlayer() {
        setUpPlayer();
        ((JZVideoPlayerStandard2) findViewById(2131305005)).startVideo();
    }

    /**
     * Reads metadata key 9 as text and parses it as an int. Any Exception, such as an unreadable
     * path or an absent value that makes parseInt fail, leaves the result at 0. Other Throwables
     * release the retriever and propagate, so the retriever is released on both paths.
     */
    private final long getVideoDurationMillis(String path) {
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        long duration = 0;
        try {
            metaRetriever.setDataSource(path);
            duration = Integer.parseInt(metaRetriever.extractMetadata(9));
        } catch (Exception e) {
        } catch (Throwable th) {
            releaseRetriever(metaRetriever);
            throw th;
        }
        releaseRetriever(metaRetriever);
        return duration;
    }

    /**
     * Failures of release are swallowed, so cleanup never replaces the duration result or the
     * error being rethrown.
     */
    private static void releaseRetriever(MediaMetadataRetriever metaRetriever) {
        try {
            metaRetriever.release();
        } catch (Exception e) {
            // Nothing more to free.
        }
    }

    /**
     * Undoes animatePlayerLayout's scale and upward shift over the same 300 ms.
     */
    private final void resetPlayerAnimation() {
        ((JZVideoPlayerStandard2) findViewById(2131305005)).animate().scaleX(1.0f).scaleY(1.0f).translationY(0.0f).setDuration(300);
    }

    /**
     * Points the player at mVideoPath and keeps it out of full-screen display.
     */
    private final void setUpPlayer() {
        ((JZVideoPlayerStandard2) findViewById(2131305005)).setUp(this.mVideoPath, 0, new Object[0]);
        ((JZVideoPlayerStandard2) findViewById(2131305005)).setFullScreenShow(false);
    }

    /**
     * Shows the bar and loads the video, capped at the shorter of maxRangeMillis and
     * rangeEndMillis. It then sets the right thumb to the cap's share of the range: with a 40000
     * ms video and a 15000 ms maximum, endProgress becomes 15000 / 40000 = 0.375, and a 10000 ms
     * video gives 1.0.
     */
    private final void setupSeekBar() {
        ViewUtils.setVisible((EditVideoSeekBarView) findViewById(2131299017), true);
        ((EditVideoSeekBarView) findViewById(2131299017)).loadVideo(this.mVideoPath, (int) minLong(this.maxRangeMillis, this.rangeEndMillis));
        this.endProgress = ((((float) minLong(this.maxRangeMillis, this.videoDurationMillis)) * 1.0f) / ((float) this.rangeEndMillis));
        syncRangeProgress(this.startProgress, this.endProgress);
    }

    private final long minLong(long first, long second) {
        return first <= second ? first : second;
    }

    /**
     * Any selected length beyond the limit is halved and cut from both ends, so the range stays
     * centred; the limit is the lesser of maxRangeMillis + 250 and the duration. For a 40000 ms
     * video with fractions 0 and 0.5, the excess is 20000 − 15250 = 4750 and half of it is 2375,
     * giving 2375 to 17625. A selection within the limit gives a negative excess, clamped to 0, so
     * the ends are just the fractions times the duration.
     */
    private final void syncRangeProgress(final float startProgress, final float endProgress) {
        float range = ((endProgress - startProgress) * ((float) this.videoDurationMillis)) - ((float) minLong(this.maxRangeMillis + this.minRangeMillis, this.videoDurationMillis));
        if (range < 0) {
            range = 0.0f;
        }
        long jStart = (long) MillisRounding.round(((float) this.videoDurationMillis) * startProgress);
        long offsetTime = (int) range / 2;
        this.rangeStartMillis = jStart + offsetTime;
        this.rangeEndMillis = ((long) MillisRounding.round(((float) this.videoDurationMillis) * endProgress)) - offsetTime;
        Logger.d(TAG, new Object[]{"syncCorpInfo", Float.valueOf(startProgress), Long.valueOf(this.rangeStartMillis), Float.valueOf(endProgress), Long.valueOf(this.rangeEndMillis)});
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            String stringExtra = getIntent().getStringExtra("video_path");
            Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(INTENT_EXTRA_VIDEO_PATH)");
            this.mVideoPath = stringExtra;
            this.videoDurationMillis = getVideoDurationMillis(this.mVideoPath);
            this.rangeStartMillis = 0;
            this.rangeEndMillis = this.videoDurationMillis;
            this.maxRangeMillis = 15000;
        }
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131493013);
        return null;
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void initView() {
        super.initView();
        adjustSystemStatusBar(true, Integer.valueOf(Color.BLACK), null);
        ((EditVideoSeekBarView) findViewById(2131299017)).setFinishButtonClickListener(this);
        ((EditVideoSeekBarView) findViewById(2131299017)).setCancelButtonClickListener(this);
        ((EditVideoSeekBarView) findViewById(2131299017)).setThumbBarSeekListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == 2131299007) {
            cancelEditing();
        } else if (valueOf != null && valueOf.intValue() == 2131299010) {
            confirmEditing();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the enter and exit animations for opening this activity.
        overridePendingTransition(2130772011, 2130772012);
        // initEditor runs last, once the player is set up; its animation waits for the player's layout.
        setPlayerClickListener();
        initPlayer();
        initPlaceholder();
        initEditor();
    }

    @Override // com.tencent.mm.plugin.mmsight.segment.ISegmentSeekBar.OnSeekBarChangedListener
    public void onDown(boolean isLeftThumb, float thumbLeft, float thumbRight) {
        dispatchAction(1);
    }

    @Override // com.tencent.mm.plugin.mmsight.segment.ISegmentSeekBar.OnSeekBarChangedListener
    public void onMove(boolean isLeftThumb, float thumbLeft, float thumbRight) {
    }

    @Override
    public void onPause() {
        super.onPause();
        ((EditVideoSeekBarView) findViewById(2131299017)).release();
    }

    /**
     * Clicks on the player itself also go to onClick.
     */
    private final void setPlayerClickListener() {
        ((JZVideoPlayerStandard2) findViewById(2131305005)).setSelfViewClickListener(this);
    }

    @Override // com.tencent.mm.plugin.mmsight.segment.ISegmentSeekBar.OnSeekBarChangedListener
    public void onRecyclerChanged(float leftRecycler, float rigthRecycler) {
        this.startProgress = leftRecycler;
        this.endProgress = rigthRecycler;
        syncRangeProgress(leftRecycler, rigthRecycler);
    }

    @Override // com.tencent.mm.plugin.mmsight.segment.ISegmentSeekBar.OnSeekBarChangedListener
    public void onUp(boolean isLeftThumb, float thumbLeft, float thumbRight) {
        this.startProgress = thumbLeft;
        this.endProgress = thumbRight;
        syncRangeProgress(thumbLeft, thumbRight);
    }

    @hmt
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

}
