/*
 * Shows a small icon-and-text tip driven by a boolean success flag, with fade animations on the
 * root layout. Success shows the tip at once and cancels any pending hide. Failure switches the
 * icon and text and schedules a fade-out through a Handler bound to the thread that created the
 * view. The isShow flag records whether a fade-in has run, so show(true) fades in only once until
 * a hide or a fade-out resets it.
 */
package com.tencent.wework.common.views.namecard;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NameCardLightTip extends LinearLayout {
    private LinearLayout mRoot;
    private ImageView iconView;
    private TextView mText;

    private boolean success = false;

    public NameCardLightTip(Context context) {
        this(context, null);
    }

    public NameCardLightTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void fadeIn() {
        if (mRoot == null) {
            return;
        }
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(400);
        alpha.setFillAfter(true);
        mRoot.startAnimation(alpha);
    }

    private void fadeOut() {
        if (mRoot == null) {
            return;
        }
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        // Starts after a 1000 ms delay; with scheduleHide's 1000 ms post, the tip is fully
        // transparent about 2400 ms after setSuccess(false).
        alpha.setStartOffset(1000);
        alpha.setDuration(400);
        // Fill-after keeps the final alpha, so the faded-out state persists until clearAnimation
        // is called.
        alpha.setFillAfter(true);
        mRoot.startAnimation(alpha);
    }

    private Handler mHandler = new Handler();
    private boolean isShow = false;

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            isShow = false;
            fadeOut();
        }
    };

    private void scheduleHide() {
        // Removing first keeps a single pending hide, so repeated failures push the hide back
        // rather than stacking several.
        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, 1000);
    }

    private void cancelHide() {
        mHandler.removeCallbacks(hideRunnable);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(2131495300, this);
        mRoot = findViewById(2131303201);
        iconView = findViewById(2131300933);
        mText = findViewById(2131300937);
        mRoot.setVisibility(GONE);
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
        if (success) {
            iconView.setImageResource(2131235255);
            mText.setText(2131830529);
            cancelHide();
            if (!isShow) {
                // A finished fade-out leaves the root at alpha 0 because of fill-after; clearing
                // it makes the tip visible again when no fade-in is current.
                mRoot.clearAnimation();
            }
            mRoot.setVisibility(VISIBLE);
        } else {
            iconView.setImageResource(2131235256);
            mText.setText(2131830530);
            scheduleHide();
        }
    }

    /** The flashlight is on: the tip's success state (its "on" icon and text). */
    public boolean isLightOn() {
        return isSuccess();
    }

    public void setLightOn(boolean lightOn) {
        setSuccess(lightOn);
    }

    public void show(boolean show) {
        mRoot.setVisibility(show ? VISIBLE : GONE);
        if(show) {
            if(!isShow) {
                isShow = true;
                fadeIn();
            }
        } else {
            isShow = false;
            fadeOut();
        }
    }
}
