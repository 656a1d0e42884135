/*
 * Shows a text label and a spinning progress view for a message list's load-more row. The
 * constructor runs a fixed sequence: it inflates the layout into this view, looks up the two
 * children, builds the rotation, then calls an empty hook. Each step depends on the ones before
 * it, since bindView needs the inflated children and setProgress needs the animation created in
 * initData. setProgress and setVisible call each other: showing progress makes both children
 * visible, and hiding them stops the spin first.
 */
package com.tencent.wework.common.views.msg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ViewUtils;

public class MessageListLoadMoreView extends RelativeLayout {
    private static String TAG = "MessageListLoadMoreView";
    protected TextView textView;
    protected View progressView;
    private RotateAnimation rotateAnimation = null;

    public MessageListLoadMoreView(Context context) {
        this(context, null);
    }

    public MessageListLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        initLayout(inflater);
        bindView();
        initData(context, null);
        initView();
    }

    public void bindView() {
        textView = (TextView) this.findViewById(2131301046);
        progressView = this.findViewById(2131301050);
    }

    public void initData(Context context, AttributeSet attrs) {
        // A full turn around the view's own center, one turn every 500 ms, repeating until it is
        // cleared.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(2131494989, this);
        return null;
    }

    public void initView() {

    }

    public void setProgress(boolean showProgress) {
        if (showProgress) {
            // Starts only when no spin is running (never started, or ended), so repeated calls
            // don't restart the rotation from 0 degrees.
            if (rotateAnimation.hasEnded() || !rotateAnimation.hasStarted()) {
                setVisible(true);
                progressView.startAnimation(rotateAnimation);
            }
        } else {
            if (!rotateAnimation.hasEnded() || rotateAnimation.hasStarted()) {
                progressView.clearAnimation();
            }
        }
    }

    public void setVisible(boolean show) {
        if (show) {
            ViewUtils.showView(progressView);
            ViewUtils.showView(textView);
        } else {
            // Stops the spin before hiding; setProgress(false) on its own only clears the
            // animation and leaves both children visible.
            setProgress(false);
            ViewUtils.hideView(textView);
            ViewUtils.hideView(progressView);
        }
    }
}
