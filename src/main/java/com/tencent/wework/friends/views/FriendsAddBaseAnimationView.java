/*
 * Base for a draggable overlay layout that turns raw touch events into tap, drag-progress and
 * drag-release callbacks for subclasses, and plays a dismiss animation that hides the view.
 * dispatchTouchEvent records the down time and the start Y returned by onTouchDown, reports
 * progress while moving, and on up or cancel picks a tap or a release; the event then always goes
 * on to the superclass. initData builds the dismiss, hide, reset and dim animations, and close()
 * plays the dismiss animation built there. Showing sets the status bar to one color and dismissing
 * sets it to another.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.DimAnimationSet;
import unnamed.DismissAnimation;
import unnamed.HideAnimationSet;
import unnamed.ResetAnimationSet;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

/** 动画Layout */
public abstract class FriendsAddBaseAnimationView extends BaseRelativeLayout {
    /**
     * Drag distance, 100 dp in pixels. A release beyond it asks for dismissal, and at this
     * distance the alpha progress reaches zero.
     */
    protected final static float dragThreshold = ResourceUtil.dpToPx(100);
    protected final static float minDragDistance = ResourceUtil.dpToPx(25);
    protected BusinessCardEditPanel editPanel;
    protected AnimationSet showAnimation;
    // 隐藏动画
    protected AnimationSet hideAnimation;
    protected AnimationSet raiseAnimation;
    protected AnimationSet lowerAnimation;
    protected AnimationSet fadeInAnimation;
    protected AnimationSet fadeOutAnimation;
    protected AnimationSet slideInAnimation;
    protected AnimationSet slideOutAnimation;
    protected AnimationSet panelShowAnimation;
    protected AnimationSet panelHideAnimation;

    // 重置动画
    protected AnimationSet resetAnimation;
    protected AnimationSet shrinkAnimation;
    protected AnimationSet expandAnimation;
    protected AnimationSet bounceAnimation;
    protected AnimationSet dimAnimation;
    protected View parentRootView;
    protected View contentView;
    protected View backgroundView;
    /**
     * Built in initData. When it ends, the view is hidden and onHideAnimationEnd runs.
     */
    private Animation dismissAnimation;
    /**
     * Time of the last ACTION_DOWN in milliseconds. It is used with dragOffset to tell a tap from
     * a drag.
     */
    private long downTime = 0;
    /**
     * Rounded vertical distance from touchDownY to the latest move. It is reset to zero on each
     * down and only updated while touchDownY is non-null.
     */
    private int dragOffset;
    /**
     * Start Y reported by onTouchDown. Null means moves and releases are not tracked, and it is
     * cleared after each up or cancel.
     */
    private Float touchDownY;

    public FriendsAddBaseAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 是否可拽 */
    protected abstract boolean isDraggable();

    /**
     * Called on each down while draggable. The result must be in the same raw screen coordinates
     * as getRawY, because offsets are taken against it; returning null ignores the rest of the
     * gesture's drag.
     */
    protected abstract Float onTouchDown(MotionEvent ev);

    protected void onTap(float x, float y) {
    }

    protected void onDragMove(float moveY) {
    }

    /**
     * moveY is the rounded offset, positive downward. alphaProgress is max(0, 1 - moveY /
     * dragThreshold): with a 300 px threshold, an offset of 150 gives 0.5, 400 gives 0, and an
     * upward offset of -60 gives 1.2.
     */
    protected abstract void onDragProgress(int moveY, float alphaProgress);

    /**
     * needDismiss is true only when the rounded downward distance at release exceeds
     * dragThreshold.
     */
    protected abstract void onDragRelease(boolean needDismiss);

    public void close() {
        startAnimation(dismissAnimation);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isDraggable = isDraggable();

        if (isDraggable) {
            final int action = ev.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    dragOffset = 0;

                    touchDownY = onTouchDown(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchDownY != null) {
                        dragOffset = Math.round(ev.getRawY() - touchDownY);

                        // Offsets of 30 px or less count as jitter and report no progress, but
                        // onDragMove below still gets the unrounded distance.
                        if (Math.abs(dragOffset) > 30) {
                            final float raise = Math.max(0.0f, 1 - (dragOffset * 1.0f / (dragThreshold)));

                            onDragProgress(dragOffset, raise);
                        }

                        onDragMove(ev.getRawY() - touchDownY);
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // A gesture is a tap when it lasted at most 300 ms and moved no more than 30
                    // px. Cancel takes the same path as up, so a quick cancelled touch also
                    // reports a tap. If onTouchDown returned null, dragOffset stays 0 and the
                    // timing alone decides.
                    if ((System.currentTimeMillis() - downTime) <= 300 && Math.abs(dragOffset) <= 30) {
                        onTap(ev.getX(), ev.getRawY());
                    } else {
                        if (touchDownY != null) {
                            onDragRelease(Math.round(ev.getRawY() - touchDownY) > dragThreshold);
                        }
                    }

                    // Clearing here keeps later moves from reporting drags until the next down
                    // sets a new start.
                    touchDownY = null;
                    break;
            }
        } else {
            // When not draggable, every down is reported as a tap at once, before the gesture
            // ends.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                onTap(ev.getX(), ev.getRawY());
            }
        }

        // The event always continues to the children, so the callbacks above observe touches
        // without consuming them.
        return super.dispatchTouchEvent(ev);
    }

    protected abstract int getEditPanelRaiseOffset();

    protected abstract BaseLinearLayout getEditPanel(boolean animate);

    /** The edit panel when it is a BusinessCardEditPanel; null otherwise. */
    protected BusinessCardEditPanel getBusinessCardEditPanel(boolean create) {
        // The create flag is passed through as getEditPanel's animate argument.
        BaseLinearLayout panel = getEditPanel(create);
        return panel instanceof BusinessCardEditPanel ? (BusinessCardEditPanel) panel : null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        dismissAnimation = new DismissAnimation();
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden before the subclass is notified, so onHideAnimationEnd sees
                // it already hidden.
                ViewUtils.hideView(FriendsAddBaseAnimationView.this);

                onHideAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // Without a parent root view, the status bar switches to its dismissing color as
                // the animation starts.
                if (parentRootView == null) {
                    updateStatusBar(true);
                }
            }
        });

        // Only these three sets are built here; the other AnimationSet fields stay null in this
        // class.
        hideAnimation = new HideAnimationSet();
        resetAnimation = new ResetAnimationSet();
        dimAnimation = new DimAnimationSet();
    }

    protected abstract void onHideAnimationEnd();

    protected final void updateStatusBar(boolean isDismissing) {
        // The status bar can only be adjusted from a SuperActivity context; in any other context
        // nothing happens.
        if (getContext() instanceof SuperActivity) {
            SuperActivity activity = (SuperActivity) getContext();

            int color;

            if (isDismissing) {
                color = ResourceUtil.getColor(2131101669);
            } else {
                color = ResourceUtil.getColor(2131101093);
            }

            activity.adjustSystemStatusBar(null, color);
        }
    }

    protected final void onHide() {
        updateStatusBar(true);
    }

    public void setParentRootView(View v) {
        parentRootView = v;
    }

    public void show() {
        display(true, true);
    }

    /**
     * Both arguments are ignored here. The view is shown and the status bar gets its showing color
     * in every case.
     */
    public void display(boolean isShow, boolean animate) {
        ViewUtils.showView(FriendsAddBaseAnimationView.this);

        updateStatusBar(false);
    }
}
