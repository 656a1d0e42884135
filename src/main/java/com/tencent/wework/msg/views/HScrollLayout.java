/*
 * A horizontal pager that lays its children side by side and changes pages by scrolling its own
 * content one child width per page. onInterceptTouchEvent uses mTouchState and the touch slop to
 * decide when to take a gesture from the children. onTouchEvent drags the content and, on release,
 * snaps through a Scroller that computeScroll advances frame by frame. mCurScreen is the shared
 * page index; snapToScreen and setToScreen report moves to the listener, while
 * scrollToScreenInstant updates the index silently. scrollRange, lockScroll and cycleEnabled
 * limit, disable or wrap paging.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import unnamed.Logger;

public class HScrollLayout extends ViewGroup {
    private Scroller mScroller;
    private int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    /**
     * Inclusive min (x) and max (y) page indices reachable by drag or fling; null means every
     * child is reachable.
     */
    private Point scrollRange = null;
    /**
     * When set, a touch down on the first page jumps to the second-to-last page, and a touch down
     * on the last page jumps to page 1.
     */
    private boolean cycleEnabled = false;
    private boolean lockScroll = false;
    /**
     * Fling threshold in pixels per second, compared on release against the velocity computed over
     * 1000 ms.
     */
    private int snapVelocity = 500;
    private int mCurScreen;
    /**
     * Last x position, used to turn each move into an incremental drag delta.
     */
    private float mLastMotionX;
    private PageChangeListener pageChangeListener;
    /**
     * Snap duration in milliseconds per pixel of distance: with 2.0, a 300 px snap lasts 600 ms.
     */
    private float scrollTimeFactor = 2.0F;
    /**
     * 0 means no drag; 1 means a drag is in progress, or a snap animation was running at touch
     * down.
     */
    private int mTouchState = 0;

    public HScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public HScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void notifyPageChanging(int toScreen) {
        // No callback fires when the target equals the current page, so a snap back to the same
        // page is silent.
        if (this.mCurScreen == toScreen) {
            return;
        }
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageChanging(this.mCurScreen, toScreen);
        }
    }

    private void init(Context context) {
        this.mScroller = new Scroller(context);
        this.mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void snapToDestination(int velocity) {
        int screenWidth = getWidth();
        int scrollX = getScrollX();
        // Rounds to the nearest page: with width 1000, scrollX 1499 gives (1499+500)/1000 = 1, and
        // 1500 gives 2.
        int curScreen = (scrollX + screenWidth / 2) / screenWidth;
        snapToScreen(curScreen, velocity);
    }

    private void snapToScreen(int whichScreen, int velocity) {
        // Clamps to valid child indices; with no children the upper bound is -1, and Math.max
        // brings it back to 0.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        // If the content already rests on the target page, there is no animation and no callback.
        if (getScrollX() != getWidth() * whichScreen) {
            notifyPageChanging(whichScreen);
            int delta = getWidth() * whichScreen - getScrollX();
            // Duration scales with distance: a delta of -400 at factor 2.0 gives 800 ms.
            this.mScroller.startScroll(getScrollX(), 0, delta, 0, (int) (Math.abs(delta) * this.scrollTimeFactor));
            invalidate();
            // mCurScreen changes when the animation starts, not when it ends, so onPageChanged
            // fires before the content arrives.
            updateCurrentScreen(whichScreen);
        }
    }

    private void updateCurrentScreen(int screen) {
        // onPageChanged receives the old index before mCurScreen is overwritten.
        if (this.mCurScreen == screen) return;
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageChanged(this.mCurScreen, screen);
        }
        this.mCurScreen = screen;
    }

    public void scrollToScreenInstant(int whichScreen) {
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        // Stops any running snap, so computeScroll does not pull the content back toward the old
        // target.
        if (!this.mScroller.isFinished()) this.mScroller.abortAnimation();
        scrollTo(getWidth() * whichScreen, 0);
        // Sets the index directly and fires neither listener callback.
        this.mCurScreen = whichScreen;
    }

    public void computeScroll() {
        // computeScrollOffset returns true while the animation runs; postInvalidate schedules
        // another draw, which calls computeScroll again until the scroller finishes.
        if (this.mScroller.computeScrollOffset()) {
            scrollTo(this.mScroller.getCurrX(), this.mScroller.getCurrY());
            postInvalidate();
        }
    }

    public int getCurrentScreen() {
        return this.mCurScreen;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling locked, the children receive every gesture.
        if (lockScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        int action = ev.getAction();
        boolean intercept = true;
        Logger.d("ScrollLayout", new Object[]{"onInterceptTouchEvent-slop:"});
        // A MOVE during an active drag is intercepted at once, without another slop check.
        if ((action == MotionEvent.ACTION_MOVE) && (this.mTouchState != 0)) {
            return true;
        }
        float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!lockScroll) {
                    mLastMotionX = x;
                    // A touch down during a running snap starts a drag at once, so the moving page
                    // can be caught.
                    mTouchState = (!mScroller.isFinished() ? 1 : 0);
                    // With 5 children, a down on page 0 moves to page 3, and a down on page 4
                    // moves to page 1. mCurScreen is assigned before setToScreen, so that call
                    // finds no change and only scrolls, firing neither callback.
                    if (cycleEnabled) {
                        if (mCurScreen == 0) {
                            mCurScreen = (getChildCount() - 2);
                            setToScreen(mCurScreen);
                        } else if (mCurScreen == getChildCount() - 1) {
                            mCurScreen = 1;
                            setToScreen(mCurScreen);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The gesture is over, so interception stops and the next gesture starts fresh.
                mTouchState = 0;
                Logger.info("ScrollLayout", new Object[]{"onInterceptTouchEvent", "MotionEvent.ACTION_UP"});
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel is measured; moving beyond the system touch slop turns
                // the gesture into a drag.
                if (!lockScroll && (int) Math.abs(mLastMotionX - x) > mTouchSlop) {
                    mTouchState = 1;
                }
                break;
            default:
                break;
        }
        Logger.d("ScrollLayout", new Object[]{"onInterceptTouchEvent end"});
        // Returning true while dragging sends the rest of the gesture to onTouchEvent and cancels
        // it in the child.
        if (mTouchState == 0) {
            intercept = false;
        }
        return intercept;
    }

    /**
     * Places each non-GONE child against the right edge of the previous one, all at top 0.
     * onMeasure gives every child the full width, so page n starts at n times the width, which the
     * scroll offsets assume.
     */
    protected void onLayout(boolean changed, int childLeft, int childRight, int right, int childWidth) {
        int count = getChildCount();
        int index = 0;
        childLeft = 0;
        while (index < count) {
            try {
                View child = getChildAt(index);
                if (child != null && child.getVisibility() != View.GONE) {
                    childWidth = child.getMeasuredWidth();
                    // forceLayout makes the child run a full layout pass even if its bounds are
                    // unchanged.
                    child.forceLayout();
                    childRight = childLeft + childWidth;
                    child.layout(childLeft, 0, childRight, child.getMeasuredHeight());
                    childLeft = childRight;
                }
            } catch (NullPointerException e) {
                Logger.error("ScrollLayout", new Object[]{" onLayout " + e.getMessage()});
                return;
            }
            index++;
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                // Children receive this view's own measure specs, so each page is as wide as the
                // pager.
                getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
            }
        } catch (Exception e) {
            Logger.error("ScrollLayout", new Object[]{" onMeasure ", e});
        }
        // Reapplies the current page offset after every measure, so a width change keeps the same
        // page in view.
        scrollTo(this.mCurScreen * width, 0);
    }

    /**
     * Consumes every event while unlocked. On UP, a fling beyond snapVelocity moves one page
     * within scrollRange: a positive velocity goes back, a negative one goes forward. A slower
     * release snaps to the nearest page.
     */
    public boolean onTouchEvent(MotionEvent event) {
        Logger.info("ScrollLayout", new Object[]{"onTouchEvent", event});
        if (lockScroll) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            // The tracker is created lazily and recycled on UP, so each gesture measures its own
            // velocity.
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        int action = event.getAction();
        float x = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastMotionX = x;
                break;
            case MotionEvent.ACTION_UP: {
                final VelocityTracker velocityTracker = mVelocityTracker;
                // A unit of 1000 gives pixels per second; a positive x velocity means the finger
                // moved right.
                velocityTracker.computeCurrentVelocity(1000);
                int velocityX = (int) velocityTracker.getXVelocity();
                int newScreen;
                if (velocityX > snapVelocity && mCurScreen > 0) {
                    newScreen = mCurScreen - 1;
                    // When scrollRange blocks the target page, nothing is called at all, so the
                    // content stays where the drag left it.
                    if (scrollRange == null || newScreen >= scrollRange.x) {
                        snapToScreen(newScreen, velocityX);
                    }
                } else {
                    if (velocityX < -snapVelocity && mCurScreen < getChildCount() - 1) {
                        newScreen = mCurScreen + 1;
                        if (scrollRange == null || newScreen <= scrollRange.y) {
                            snapToScreen(newScreen, velocityX);
                        }
                    } else {
                        // A slow release, or a fling at an edge page, snaps to whichever page
                        // covers the middle of the view.
                        snapToDestination(velocityX);
                    }
                }
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                mTouchState = 0;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // A positive deltaX means the finger moved left, which scrolls the content toward
                // higher pages.
                int deltaX = (int) (mLastMotionX - x);
                mLastMotionX = x;
                if (scrollRange == null) {
                    // mCurScreen changes only on a snap, so these checks use the page the drag
                    // started from; within the allowed pages, one drag can move past neighboring
                    // pages.
                    if (mCurScreen == 0 && deltaX < 0) {
                        // 当前在第一个位置，并且还要向左滑动
                        break;
                    }
                    if (mCurScreen == getChildCount() - 1 && deltaX > 0) {
                        // 当前在最后一个位置，并且还要向右滑动
                        break;
                    }
                } else {
                    if (deltaX < 0 && mCurScreen <= scrollRange.x) {
                        // 向左滑动要大于min
                        break;
                    }
                    if (deltaX > 0 && mCurScreen >= scrollRange.y) {
                        // 向右滑动要小于max
                        break;
                    }
                }
                scrollBy(deltaX, 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchState = 0;
                break;
            default:
                break;
        }
        // Returning true for every event, DOWN included, keeps the rest of the gesture coming
        // here.
        return true;
    }

    public void setCycleEffect(boolean enable) {
        this.cycleEnabled = enable;
    }

    public void setLockScroll(boolean lock) {
        Logger.info("ScrollLayout", new Object[]{"setLockScroll", lock});
        this.lockScroll = lock;
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setScrollRange(int min, int max) {
        // Invalid bounds clear the range instead of failing: with 4 children, (1, 3) is kept,
        // while (2, 1) or (0, 4) removes any limit. The check uses the child count at call time,
        // so pages must be added first.
        if (min < 0 || min > max || max >= getChildCount()) {
            this.scrollRange = null;
            return;
        }
        this.scrollRange = new Point(min, max);
    }

    public void setScrollTimeFactor(float factor) {
        this.scrollTimeFactor = factor;
    }

    public void setSnapVelocity(int velocity) {
        this.snapVelocity = velocity;
    }

    public void setToScreen(int whichScreen) {
        // Jumps without animation, firing onPageChanging before the move and onPageChanged after
        // it, unless the clamped index equals the current page.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        if (!this.mScroller.isFinished()) this.mScroller.abortAnimation();
        notifyPageChanging(whichScreen);
        scrollTo(getWidth() * whichScreen, 0);
        updateCurrentScreen(whichScreen);
    }

    /**
     * onPageChanging fires when a move toward a new page begins, and onPageChanged when mCurScreen
     * is updated; both receive the old and new index.
     */
    public static abstract interface PageChangeListener {
        public abstract void onPageChanged(int originalPage, int targetPage);

        public abstract void onPageChanging(int originalPage, int targetPage);
    }
}
