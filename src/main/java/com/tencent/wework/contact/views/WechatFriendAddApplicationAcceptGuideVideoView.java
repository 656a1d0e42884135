package com.tencent.wework.contact.views;

import com.tencent.wework.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.views.JZVideoPlayerStandard2;
import com.tencent.wework.statistics.SS;

import unnamed.ViewUtils;

public class WechatFriendAddApplicationAcceptGuideVideoView extends JZVideoPlayerStandard2 {
    private boolean guideShown;

    public WechatFriendAddApplicationAcceptGuideVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Acts only in state 5, by routing a click through onClick.
     */
    public void playIfIdle() {
        if (5 == currentState) {
            onClick(replayView);
        }
    }

    /**
     * Pauses only in state 3; any other state is left alone.
     */
    public void pauseIfPlaying() {
        if (3 == currentState) {
            super.pause();
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        setBackgroundResource(2131100846);
        coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImageView.setImageResource(2131236759);
        ViewUtils.hide(closeBtn);
        ViewUtils.hide(topContainer);
        ViewUtils.hide(loadingProgressBar);
        ViewUtils.hide(bottomContainer);
    }

    /**
     * Empty on purpose, so the base behaviour of changeUiToComplete never runs here.
     */
    @Override
    public void changeUiToComplete() {
    }

    @Override
    public void changeUiToNormal() {
        // guideShown gates the count report in onClick; it is set only after the base changeUiToNormal has run.
        super.changeUiToNormal();
        guideShown = true;
    }

    public void onGuideHidden() {
    }

    /** Shows the cover again over a video that is not playing. */
    public void refreshCover() {
        if (3 != currentState) {
            ViewUtils.show(coverImageView);
            coverImageView.invalidate();
        }
    }

    /**
     * Every click is replaced by a fresh view with id t31, so the base handler treats it as that
     * control. If that throws, the real view is passed instead.
     */
    @Override
    public void onClick(View v) {
        try {
            View jzPlayButtonView = new View(getContext());
            jzPlayButtonView.setId(R.id.t31);
            super.onClick(jzPlayButtonView);
        } catch (Throwable t) {
            super.onClick(v);
        }
        // Reported once per click, and only when the state after the click is 1 and changeUiToNormal has already
        // run.
        if (guideShown && 1 == currentState) {
            SS.reportCount(SS.EmCountReportItem.GUIDE_ACCEPT_VIDEO, 1);
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        // Requested values are ignored except thumbImg. Every other control is always GONE, and
        // bottomProgressBar is hidden too.
        super.setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE, thumbImg, View.GONE, View.GONE);
        ViewUtils.hide(bottomProgressBar);
    }
}
