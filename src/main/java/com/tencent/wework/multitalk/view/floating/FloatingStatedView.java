/*
 * Floating window view that switches between a pulsing background (normal) and a spinning loading
 * view. A single Animator in stateAnim drives whichever is active, and state records which one it
 * belongs to. inflateView must be called after construction to create the children and enter the
 * normal state. Attaching to a window or adding a child restarts the animator, detaching or
 * removing a child cancels and drops it, and visibility changes pause or resume it.
 */
package com.tencent.wework.multitalk.view.floating;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.floating.FloatingViewGroup;

import unnamed.ViewUtils;

public class FloatingStatedView extends FloatingViewGroup {
    private final int backgroundId;
    private final int loadingId;
    private final int foregroundId;
    private int vMargin = 0;
    private int hMargin = 0;
    private View backgroundView;
    private View loadingView;
    private ImageView foregroundView;
    private State state = State.INIT;
    private Animator stateAnim;

    /**
     * Raises the window position by yOffset pixels, but only when the base class supplied window
     * layout params.
     */
    public FloatingStatedView(Context context, int backgroundId, int loadingId, int foregroundId, int yOffset) {
        super(context);
        if (this.mWmLayoutParams != null) {
            mWmLayoutParams.y -= yOffset;
        }
        this.backgroundId = backgroundId;
        this.loadingId = loadingId;
        this.foregroundId = foregroundId;
    }

    /**
     * Margins are set after the delegated constructor and only take effect in inflateView.
     */
    public FloatingStatedView(Context context, FloatingStatedIcon icon) {
        this(context, icon.backgroundId, icon.loadingId, icon.foregroundId, icon.yOffset);
        vMargin = icon.vMargin;
        hMargin = icon.hMargin;
    }

    /**
     * A state counts as current only while its animator runs, so once the animator is stopped or
     * dropped, calling setLoading or setNormal again rebuilds it.
     */
    private boolean isInState(State state) {
        return this.state == state && stateAnim != null && stateAnim.isRunning();
    }

    private void pauseAnim() {
        if (stateAnim == null) {
            return;
        }
        try {
            stateAnim.pause();
        }
        catch (Throwable ignored) {
        }
    }

    /**
     * Starts only when not already running; cancel followed by setupStartValues resets any earlier
     * progress so it begins from the start.
     */
    private void playAnim() {
        if (stateAnim != null && !stateAnim.isRunning()) {
            stateAnim.cancel();
            stateAnim.setupStartValues();
            stateAnim.start();
        }
    }

    private void resumeAnim() {
        if (stateAnim == null) {
            return;
        }
        try {
            stateAnim.resume();
        }
        catch (Throwable ignored) {
        }
    }

    /**
     * Cancels and drops the animator, so nothing plays again until setLoading or setNormal creates
     * a new one.
     */
    private void stopAnim() {
        if (stateAnim == null) {
            return;
        }
        stateAnim.cancel();
        stateAnim = null;
    }

    public void inflateView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View frame = inflater.inflate(R.layout.afg, this, true).findViewById(R.id.cdo);
        // Margins are applied only if the frame's layout params support them; otherwise the cast
        // fails and the margins are skipped.
        if (vMargin != 0 || hMargin != 0) {
            try {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) frame.getLayoutParams();
                lp.leftMargin = hMargin;
                lp.rightMargin = hMargin;
                lp.topMargin = vMargin;
                lp.bottomMargin = vMargin;
            }
            catch (Exception ignored) {
            }
        }
        backgroundView = frame.findViewById(R.id.arf);
        foregroundView = (ImageView) frame.findViewById(R.id.brk);
        loadingView = frame.findViewById(R.id.c6c);

        backgroundView.setBackgroundResource(backgroundId);
        loadingView.setBackgroundResource(loadingId);
        // A foreground id of 0 leaves the layout's own image in place.
        if (foregroundId != 0) {
            foregroundView.setImageResource(foregroundId);
        }
        setNormal();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        playAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        playAnim();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        stopAnim();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any value other than VISIBLE, on this view or an ancestor, pauses the animator;
        // pauseAnim and resumeAnim ignore any failure.
        if (visibility == View.VISIBLE) {
            resumeAnim();
        }
        else {
            pauseAnim();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            resumeAnim();
        }
        else {
            pauseAnim();
        }
    }

    public void setLoading() {
        ViewUtils.hide(backgroundView);
        ViewUtils.show(loadingView);
        // Views are swapped even when already loading; only the animator is left alone.
        if (isInState(State.LOADING)) {
            return;
        }
        stopAnim();
        // Thirty turns in 60000 ms is one turn every 2 s at constant speed, and restarting at 0
        // after 10800 degrees looks seamless. With loadingId 0 the view is shown without spinning
        // and state keeps its old value.
        if (loadingId != 0 && loadingView != null) {
            ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 360f * 30);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(60000);
            rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimation.setRepeatMode(ValueAnimator.RESTART);
            stateAnim = rotateAnimation;
            state = State.LOADING;
            playAnim();
        }
    }

    public void setNormal() {
        ViewUtils.show(backgroundView);
        ViewUtils.hide(loadingView);
        if (isInState(State.NORMAL)) {
            return;
        }
        stopAnim();
        // Same rule as setLoading: with no background drawable, no animator is built and state is
        // unchanged.
        if (backgroundId != 0 && backgroundView != null) {
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Skips frames until the background has been laid out.
                    if (backgroundView.getWidth() <= 0) {
                        return;
                    }
                    // The eased fraction takes alpha from 1 down to 0.2 and scale from 0.85 up to
                    // 1; at 0.5, alpha is 0.6 and scale is 0.925. REVERSE repeat runs it back over
                    // the next 2000 ms.
                    float progress = animation.getAnimatedFraction();
                    backgroundView.setAlpha(1 - 0.8f * progress);
                    progress = 0.85f + 0.15f * progress;
                    backgroundView.setScaleX(progress);
                    backgroundView.setScaleY(progress);
                }
            });
            animator.setDuration(2000);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            stateAnim = animator;
            state = State.NORMAL;
            playAnim();
        }
    }

    /**
     * INIT holds until setLoading or setNormal first builds an animator.
     */
    enum State {
        INIT,
        LOADING,
        NORMAL
    }

}
