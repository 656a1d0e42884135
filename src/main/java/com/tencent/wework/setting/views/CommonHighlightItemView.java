/*
 * List item that can flash a highlight overlay. setHighlight creates the animation once, looks up
 * or inflates the overlay once, and when the animation ends the overlay is hidden again.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.tencent.wework.common.views.CommonItemView;

import unnamed.HighlightAnimation;
import unnamed.ViewUtils;

public class CommonHighlightItemView extends CommonItemView {
    private View highlightView;
    private Animation mAnimation;

    public CommonHighlightItemView(Context context) {
        super(context);
    }

    public CommonHighlightItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighlight(boolean highlight) {
        // The animation and its listener are built on the first call and reused by every later
        // one.
        if (null == mAnimation) {
            mAnimation = new HighlightAnimation();
            mAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ViewUtils.hideView(highlightView);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        if (null == highlightView) {
            // findOrInflate may return null; the next check guards the background call.
            highlightView = ViewUtils.findOrInflate(this, R.id.dg6, R.id.b0i);
        }

        if (null != highlightView) {
            highlightView.setBackgroundResource(R.color.aa4);
        }

        // The animation is started or cleared only while ViewUtils.isVisible reports the overlay
        // visible; otherwise the call only sets the background.
        if (ViewUtils.isVisible(highlightView)) {
            if (highlight) {
                highlightView.startAnimation(mAnimation);
            } else {
                highlightView.clearAnimation();
            }
        }
    }
}
