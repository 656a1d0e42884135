/*
 * A grid cell with the same sizing and background as the red-point cell, plus a highlight.
 * startHighlight flashes the background between two colours and then puts the normal background
 * resource back.
 */
package com.tencent.wework.setting.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class EnterpriseAppGridItemView extends BaseRelativeLayout {
    /**
     * Created on the first startHighlight call and reused afterwards, so its two listeners are
     * added only once.
     */
    private ValueAnimator mValueAnimator;

    public EnterpriseAppGridItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
    }

    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(2131494208, this);
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtils.setLayoutSize(this, -1, ResourceUtil.dip2px(106.0f));
        setBackgroundResource(2131231825);
    }

    public void startHighlight() {
        try {
            if (this.mValueAnimator == null) {
                // ofArgb blends the colour channels, so the frames in between are mixed colours
                // rather than a plain ramp of integers.
                this.mValueAnimator = ValueAnimator.ofArgb(new int[]{ResourceUtil.getColor(2131101760), ResourceUtil.getColor(2131100672)});
                this.mValueAnimator.setDuration(750);
                // Repeat count 2 with repeat mode 2 (REVERSE) gives three passes of 750 ms each:
                // forward, back, forward. That is about 2250 ms in all, ending on the second
                // colour just before onAnimationEnd resets the background.
                this.mValueAnimator.setRepeatCount(2);
                this.mValueAnimator.setRepeatMode(2);
                this.mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        EnterpriseAppGridItemView.this.setBackgroundColor(((Integer) ResourceUtil.cast(valueAnimator.getAnimatedValue())).intValue());
                    }
                });
                this.mValueAnimator.addListener(new Animator.AnimatorListener() {
                    public void onAnimationCancel(Animator animator) {
                    }

                    // The platform also calls this after a cancel, so the background resource
                    // comes back either way.
                    public void onAnimationEnd(Animator animator) {
                        Logger.info("EnterpriseAppGridItemView", "onAnimationEnd");
                        EnterpriseAppGridItemView.this.setBackgroundResource(2131231825);
                    }

                    public void onAnimationRepeat(Animator animator) {
                    }

                    public void onAnimationStart(Animator animator) {
                    }
                });
            }
            // Calls that arrive while a run is in progress are skipped, so repeated calls do not
            // restart the flash.
            if (!this.mValueAnimator.isStarted()) {
                this.mValueAnimator.start();
            }
        } catch (Throwable th) {
            // Any failure while building or starting the animator is logged by its message only,
            // and the view keeps its current background.
            Logger.error("EnterpriseAppGridItemView", "startHighlight", th.getMessage());
        }
    }
}
