/*
 * Gives a horizontal RecyclerView child a rubber-band overscroll. The inflated child sits between
 * two 500-pixel colored spacer views, and the layout rests scrolled 500 pixels so only the child
 * shows. As nested scroll parent, the layout takes over horizontal drags that the target can no
 * longer absorb and moves itself at half speed. When the scroll stops, it animates back to offset
 * 500. The animating flag is shared with that animation, so no new nested scroll starts until it
 * ends.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import unnamed.ResourceUtil;
import android.support.v4.view.NestedScrollingParent;
import unnamed.ScrollUtil;

public class KickBackLayout extends LinearLayout implements NestedScrollingParent {
    /**
     * Drags that reach the layout move it by dx divided by this value, so with 2 a 40-pixel finger
     * move shifts the spacers 20 pixels.
     */
    private int scrollDivisor = 2;

    private View mHeaderView;
    private View mFooterView;
    private View contentView;
    /**
     * Set when a ScrollBackAnimation is created and cleared on its last frame; onStartNestedScroll
     * refuses new nested scrolls while it is true.
     */
    private boolean animating;

    public  KickBackLayout (Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(HORIZONTAL);
        mHeaderView = new View(context);
        mHeaderView.setBackgroundColor(ResourceUtil.getColor(2131101760));
        mFooterView = new View(context);
        mFooterView.setBackgroundColor(ResourceUtil.getColor(2131101760));
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the spacers are added, so index 0 is still the inflated child; after the
        // insert below it sits at index 1.
        contentView = getChildAt(0);

        // Both spacers share one params object, 500 pixels wide and as tall as the layout; 500 is
        // also the rest offset and half of the 1000 maximum that scrollTo allows.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( 500 , LayoutParams.MATCH_PARENT );
        addView(mHeaderView, 0, lp);
        addView(mFooterView, getChildCount(), lp);

        // Starting scrolled 500 pixels hides the header to the left, leaving the content in view
        // at the rest position.
        scrollBy(500, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes the content to the layout's own measured width, so at offset 500 the header and
        // footer lie outside the visible area.
        contentView.getLayoutParams().width=getMeasuredWidth();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Flings are swallowed whenever the layout is displaced from its rest offset, so they
        // cannot scroll the target while a spacer shows; at 500 they pass through.
        if (getScrollX() == 500) {
            return false;
        }
        return true;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Keeps ancestors from intercepting the drag while this layout may be handling it.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Four cases let the layout take the movement: moving further into either spacer or back
        // out of it, each only when ScrollUtil.canScroll reports that the target cannot scroll in
        // the direction given by the sign.
        boolean onLeft = dx > 0 && getScrollX() < 500 && !ScrollUtil.canScroll(target, -1);
        boolean awayLeft = dx < 0 && !ScrollUtil.canScroll(target, -1);
        boolean onRight = dx < 0 && getScrollX() > 500 && !ScrollUtil.canScroll(target, 1);
        boolean awayRight = dx > 0 && !ScrollUtil.canScroll(target, 1);

        if (onLeft || awayLeft || onRight || awayRight) {
            // The full dx is marked consumed although only half is applied, so the target does not
            // also scroll; a dx of 31 moves the layout 15 pixels.
            scrollBy(dx / scrollDivisor, 0);
            consumed[0] = dx;
        }

        // If a step back toward rest overshoots 500 (scrollX 498 plus 5 gives 503), it snaps to
        // 500 so the opposite spacer does not appear.
        if (dx > 0 && getScrollX() > 500 && !ScrollUtil.canScroll(target, -1)) {
            scrollTo(500,0);
        }

        if (dx < 0 && getScrollX() < 500 && !ScrollUtil.canScroll(target, 1)) {
            scrollTo(500,0);
        }

    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {

    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Only RecyclerView targets are accepted, and none while the scroll-back animation runs.
        if (target instanceof RecyclerView && !animating) {
            return true;
        }
        return false;
    }

    @Override
    public void onStopNestedScroll(View target) {
        // Every nested scroll ends with an animation back to offset 500, even when the layout is
        // already there.
        startAnimation( new ScrollBackAnimation() );
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps to the span of the two spacers, 0 to 1000; scrollBy goes through this override
        // too, so a drag can never reveal more than one spacer.
        if (x < 0) { x = 0; }
        if (x > 1000){x = 1000;}
        super.scrollTo(x, y);
    }

    class ScrollBackAnimation extends Animation {

        private float startFactor = 0f;
        private float endFactor = 1f;

        private ScrollBackAnimation() {
            // Setting the flag here blocks new nested scrolls from the moment onStopNestedScroll
            // creates the animation.
            animating = true;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            float f = startFactor + (endFactor - startFactor) * interpolatedTime;
            // Each frame moves the fraction f of the remaining gap; from scrollX 300 at f 0.5 it
            // scrolls 100 to 400, and at f 1 it lands exactly on 500.
            scrollBy((int)((500 - getScrollX()) * f), 0);
            // The last frame has interpolated time 1, which makes f exactly 1 and clears the flag
            // so nested scrolls are accepted again.
            if (f == 1) {
                animating = false;
            }

        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Set when the animation starts, giving a 260 ms return that speeds up toward the end.
            setDuration(260);
            setInterpolator( new AccelerateInterpolator());
        }
    }

}
