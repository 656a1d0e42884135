/*
 * Lays its children side by side and scrolls between them as pages, starting one page in, and lets
 * a page be dragged past its right edge to reveal a fixed-width operation area. Gestures arrive
 * through the ScrollTouchHandler methods: resetState recomputes the scroll bounds from the current
 * screen status, onScroll clamps and applies each drag step and reports fold toggles, and
 * doTouchUp settles the position with a Scroller or an ObjectAnimator. screenStatus, mCurScreen,
 * isUnfolding, isScrollBegan and hasTriggeredToggle carry state from one call to the next. Status
 * and page changes are reported to the ScreenChangeListener.
 */
package com.tencent.wework.common.views;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Scroller;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ScrollTouchHandler;
import unnamed.ScrollTouchHandler.FoldListener;
import unnamed.ScrollTouchHandler.ScreenChangeListener;

public class HScrollView extends ViewGroup implements ScrollTouchHandler {
    private static float densityScale;
    /**
     * Initialised before the static block runs, so this dpToPx call caches the density and the
     * static block then resets it to zero; the next dpToPx call reads the density again.
     */
    private static final int foldOffset = dpToPx(162.0F);
    private static final int overscrollWidth;
    /**
     * Static, so setRightOperationCount on one instance changes the width that every instance
     * uses; it starts as one unit of the dimension resource.
     */
    private static int rightOperationWidth;
    private int minScrollX;
    private int flingVelocityThreshold;
    private float scrollTimeFactor;
    private int snapVelocity;
    private FoldListener troggleListener;
    private ScreenChangeListener pageChangeListener;
    protected int screenWidth;
    protected int foldThreshold;
    protected boolean hasTriggeredToggle;
    protected int scrollThreshold;
    private float scaleFactor;
    private boolean isUnfolding;
    protected boolean isScrollBegan;
    protected boolean isFoldDisabled;
    /**
     * 0 while the scroll sits in the normal range, 1 when it is past one view width to the right,
     * and 2 when it is left of minScrollX, as computed by updateScreenStatus; unFold and doTouchUp
     * also set 0 or 1 directly.
     */
    private int screenStatus;
    private boolean useFullWidth;
    private boolean horizontalScrollDisabled;
    private ObjectAnimator mAnim;
    protected Context mContext;
    /**
     * Page index; snapToScreen keeps it at 1 or 2 within the child range, but setToScreen can also
     * choose 0.
     */
    private int mCurScreen;
    private int mMaxX;
    private Scroller mScroller;
    /**
     * Scroll position when the settle animation starts; the animated position property is an
     * offset from it.
     */
    int scrollStartX;

    public HScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Starts on the second child, so onMeasure scrolls one full width right and the first
        // child sits off-screen to the left.
        this.mCurScreen = 1;
        this.scrollTimeFactor = 2.0F;
        this.snapVelocity = 400;
        this.flingVelocityThreshold = 6000;
        this.mMaxX = 0;
        this.minScrollX = 0;
        this.screenWidth = 0;
        this.foldThreshold = 0;
        this.hasTriggeredToggle = false;
        this.scrollThreshold = 0;
        this.scaleFactor = 1.0F;
        this.isUnfolding = false;
        this.isScrollBegan = false;
        this.isFoldDisabled = false;
        this.screenStatus = 0;
        this.useFullWidth = true;
        this.horizontalScrollDisabled = false;
        this.init(context);
    }

    public static int dpToPx(float dp) {
        if (densityScale == 0.0F) {
            // Density is read lazily from the application context; the +0.5 rounds positive
            // results to nearest, while negatives such as -3dp at density 3 give (int)(-8.5) = -8,
            // truncated toward zero.
            densityScale = ResourceUtil.appContext.getResources().getDisplayMetrics().density;
        }

        return (int)(dp * densityScale + 0.5F);
    }

    private void updateScreenStatus() {
        // Reads the position at call time; when reached from snapToScreen the Scroller has only
        // been started, so this is the position before the snap moves.
        int width = this.getWidth();
        int scrollX = this.getScrollX();
        int status;
        if (scrollX > width) {
            status = 1;
        } else if (scrollX < this.minScrollX) {
            status = 2;
        } else {
            status = 0;
        }

        this.screenStatus = status;
        Logger.d("HScrollView", new Object[]{"doTouchUp#   =  mCurrentStatus: ", status, " curScrollX:  ", scrollX, "  screenX: ", width, "  mMinX: ", this.minScrollX});
        this.setScreenStatus(status);
    }

    static {
        overscrollWidth = ResourceUtil.getDimensionPixelSize(2131166344);
        rightOperationWidth = ResourceUtil.getDimensionPixelSize(2131166427);
        densityScale = 0.0F;
    }

    private void init(Context context) {
        this.mContext = context;
        // The Scroller holds snap and settle moves, which computeScroll then applies frame by
        // frame.
        this.mScroller = new Scroller(this.mContext);
    }

    // Target of the "position" ObjectAnimator property.
    private void setPosition(int offset) {
        this.scrollTo(this.scrollStartX + offset, 0);
    }

    private void setScreenStatus(int status) {
        this.screenStatus = status;
        Logger.d("HScrollView", new Object[]{"doTouchUp#   =  mCurrentStatus: ", status});
        ScreenChangeListener listener = this.pageChangeListener;
        if (listener != null) {
            listener.onScreenStatus(this, status);
        }

    }

    private void snapToScreen(int screen, int velocity) {
        // clampScreen first forces the index to 1 or 2, and the child count then caps it: asking
        // for 3 gives 1, and with only two children asking for 2 also gives 1.
        screen = Math.max(0, Math.min(this.clampScreen(screen), this.getChildCount() - 1));
        if (this.getScrollX() != this.getWidth() * screen) {
            int delta = this.getWidth() * screen - this.getScrollX();
            // Duration grows with distance: a 540px move with factor 2 runs for 1080 ms.
            this.mScroller.startScroll(this.getScrollX(), 0, delta, 0, (int)((float)Math.abs(delta) * this.scrollTimeFactor));
            this.invalidate();
            this.changeCurrentScreen(screen);
        } else {
            this.changeCurrentScreen(screen);
        }

    }

    private void snapToNearestScreen(int velocity) {
        int width = this.getWidth();
        // Adding half a width rounds to the nearest page: at width 1080, scrollX 1500 gives
        // 2040/1080 = 1 and scrollX 1700 gives 2240/1080 = 2.
        this.snapToScreen((this.getScrollX() + width / 2) / width, velocity);
    }

    private void changeCurrentScreen(int screen) {
        ScreenChangeListener listener = this.pageChangeListener;
        if (listener != null) {
            // onScreenSnap fires on every snap, even when the page stays the same; the status
            // update and onScreenChanged happen only on an actual change.
            listener.onScreenSnap(this, screen);
        }

        int oldScreen = this.mCurScreen;
        if (oldScreen != screen) {
            this.mCurScreen = screen;
            this.updateScreenStatus();
            listener = this.pageChangeListener;
            if (listener != null) {
                listener.onScreenChanged(oldScreen, screen);
            }

        }
    }

    /**
     * Called from resetState. In status 0 it sets every limit, in status 1 it sets only the
     * width-based ones and marks an unfolding drag as already begun, and otherwise it keeps the
     * existing limits and marks a folding drag as begun.
     */
    protected void computeBounds() {
        int status = this.screenStatus;
        if (status == 0) {
            this.screenWidth = this.getWidth();
            int width = this.screenWidth;
            // mMaxX lets the drag run overscrollWidth past one width; scrollThreshold is halfway
            // into the operation area, e.g. width 1080 and a 200px area give 1180.
            this.mMaxX = width + overscrollWidth;
            this.scrollThreshold = width + rightOperationWidth / 2;
            // useFullWidth is only ever assigned true, in the constructor, so minScrollX equals
            // the width and foldThreshold sits one pixel below it.
            if (this.useFullWidth) {
                width = this.screenWidth;
                this.minScrollX = width;
                this.foldThreshold = width - 1;
            } else {
                // The narrower range: at density 3 foldOffset is 486, so width 1080 gives
                // minScrollX 594 and foldThreshold 1080 - 972/5 = 886.
                this.minScrollX = this.screenWidth - foldOffset;
                this.foldThreshold = this.screenWidth - foldOffset * 2 / 5;
            }
        } else if (status == 1) {
            // A gesture that starts while already past the page edge counts as a drag in progress,
            // so onScroll skips its dead zone and keeps isUnfolding true.
            this.isScrollBegan = true;
            this.isUnfolding = true;
            this.screenWidth = this.getWidth();
            int width = this.screenWidth;
            this.mMaxX = width + overscrollWidth;
            this.scrollThreshold = width + rightOperationWidth / 2;
        } else {
            this.isScrollBegan = true;
            this.isUnfolding = false;
        }

    }

    @Override
    public void unFold() {
        // Acts only outside the normal status; the status is reset and any running settle
        // animation is cancelled before the snap back to page 1.
        if (this.screenStatus != 0) {
            this.setScreenStatus(0);
            this.cancelAnim();
            int scrollX = this.getScrollX();
            int distance;
            // The distance only decides whether to move and depends only on isFoldDisabled: the
            // scroll offset itself when folding is disabled, otherwise the gap to one width;
            // snapToScreen computes its own delta.
            if (this.isUnfolding) {
                if (this.isFoldDisabled) {
                    distance = scrollX;
                } else {
                    distance = this.screenWidth - scrollX;
                }
            } else if (this.isFoldDisabled) {
                distance = scrollX;
            } else {
                distance = this.screenWidth - scrollX;
            }

            String distanceText = String.valueOf(distance);
            StringBuilder builder = new StringBuilder();
            builder.append("unFold# dis= ");
            builder.append(distanceText);
            Logger.d("HScrollView", new Object[]{builder.toString()});
            if (distance != 0) {
                this.snapToScreen(1, this.snapVelocity);
            }

        }
    }

    @Override
    public boolean isScreenNormal() {
        boolean normal;
        if (this.screenStatus == 0) {
            normal = true;
        } else {
            normal = false;
        }

        return normal;
    }

    public void cancelAnim() {
        // The ObjectAnimator is only created on API 14 and up, matching the check in doTouchUp.
        if (ResourceUtil.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                if (this.mAnim != null) {
                    this.mAnim.cancel();
                }
            } catch (Throwable e) {
                Logger.error("HScrollView", new Object[]{e});
            }
        }

    }

    public void computeScroll() {
        // Each frame moves to the Scroller's current position and asks for another frame until the
        // Scroller reports it has finished.
        if (this.mScroller.computeScrollOffset()) {
            this.scrollTo(this.mScroller.getCurrX(), this.mScroller.getCurrY());
            this.postInvalidate();
        }

    }

    public int getCurrentScreen() {
        return this.mCurScreen;
    }

    @Override
    public Rect getReturnInvalidArea() {
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        Rect rect = new Rect();
        rect.left = location[0];
        rect.top = location[1];
        // On-screen bounds of the view with rightOperationWidth cut from the right edge.
        rect.right = rect.left + this.getRight() - this.getLeft() - rightOperationWidth;
        rect.bottom = rect.top + this.getBottom() - this.getTop();
        return rect;
    }

    @Override
    public boolean doTouchUp(MotionEvent motionEvent, int velocity) {
        int scrollX = this.getScrollX();
        StringBuilder builder = new StringBuilder();
        builder.append("doTouchUp#   = ");
        builder.append(String.valueOf(velocity));
        Logger.d("HScrollView", new Object[]{builder.toString(), "  mIsScrollBegan: ", this.isScrollBegan, "  scrollX: ", scrollX});
        // Only gestures that moved, or that began past the page edge through computeBounds, are
        // settled; the flag is cleared so a repeated touch-up does nothing.
        if (this.isScrollBegan) {
            this.isScrollBegan = false;
            int snapThreshold = this.snapVelocity;
            // A fast release on page 2 steps back to page 1; because snapToScreen keeps pages at 1
            // or 2, mCurScreen above 1 means page 2.
            if (velocity > snapThreshold && this.mCurScreen > 1) {
                Logger.d("HScrollView", new Object[]{"doTouchUp#   = snapToScreen"});
                this.snapToScreen(this.mCurScreen - 1, velocity);
            } else if (scrollX >= this.scrollThreshold && scrollX <= this.mMaxX) {
                this.scrollStartX = this.getScrollX();
                if (this.isUnfolding) {
                    Logger.d("HScrollView", new Object[]{"mCurScreen + 1  scrollX: ", scrollX});
                    // Since mMaxX is the width plus overscrollWidth, this delta lands the scroll
                    // at width + rightOperationWidth, exposing exactly the operation area: with
                    // width 1080 and a 200px area, a release at 1250 gives +30 and a release at
                    // 1350 gives -70.
                    int delta = this.mMaxX - (overscrollWidth - rightOperationWidth) - scrollX;
                    if (ResourceUtil.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        Logger.d("HScrollView", new Object[]{"4.0 delta: ", delta});

                        TimeInterpolator interpolator;
                        try {
                            // The "position" property calls setPosition, so the end value delta is
                            // an offset from scrollStartX.
                            this.mAnim = ObjectAnimator.ofInt(this, new Property<HScrollView, Integer>(Integer.class, "position") {
                                @Override
                                public Integer get(HScrollView view) {
                                    // With a single value passed to ofInt, the animator reads its
                                    // start through this getter, which is 0 right after
                                    // scrollStartX is recorded.
                                    return view.getScrollX() - view.scrollStartX;
                                }

                                @Override
                                public void set(HScrollView view, Integer value) {
                                    view.setPosition(value);
                                }
                            }, delta);
                            ObjectAnimator anim = this.mAnim;
                            anim.setDuration(1000L);
                            // One-second run; from API 22 a forward move overshoots and a backward
                            // move decelerates, and older versions keep the animator's default
                            // interpolator.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                if (delta > 0) {
                                    interpolator = new OvershootInterpolator(3.5F);
                                } else {
                                    interpolator = new DecelerateInterpolator(3.5F);
                                }

                                anim.setInterpolator(interpolator);
                            }

                            anim.start();
                        } catch (Exception e) {
                            Logger.error("HScrollView", new Object[]{e});
                            // If the animator cannot be built or started, the same delta runs on
                            // the Scroller instead.
                            this.mScroller.startScroll(scrollX, 0, delta, 0, (int)((float)Math.abs(delta) * this.scrollTimeFactor));
                            this.invalidate();
                        }
                    } else {
                        Logger.d("HScrollView", new Object[]{"2.x delta: ", delta});
                        this.mScroller.startScroll(scrollX, 0, delta, 0, (int)((float)Math.abs(delta) * this.scrollTimeFactor));
                        this.invalidate();
                    }

                    // Status 1 marks the area as revealed; returning here skips the fold touch-up
                    // notification below.
                    this.setScreenStatus(1);
                    return false;
                }

                Logger.d("HScrollView", new Object[]{"mCurScreen"});
                // A release in the band during a folding drag settles on the current page.
                this.snapToScreen(this.mCurScreen, velocity);
            } else {
                if (this.isUnfolding) {
                    // An unfolding release outside the band slides back to one width; if the
                    // scroll is already at or left of it, the delta is 0 and nothing moves.
                    int delta = this.screenWidth;
                    if (scrollX > delta) {
                        Logger.d("HScrollView", new Object[]{"doTouchUp#   = back scrollX: ", scrollX});
                        delta -= scrollX;
                    } else {
                        delta = 0;
                    }

                    this.mScroller.startScroll(scrollX, 0, delta, 0, (int)((float)Math.abs(delta) * this.scrollTimeFactor));
                    this.invalidate();
                    this.setScreenStatus(0);
                    return false;
                }

                // A folding release outside the band rounds to the nearest page.
                this.snapToNearestScreen(velocity);
            }

            // Reached only on paths that did not return early: a toggle raised during the drag is
            // cleared and reported as a touch-up.
            if (this.hasTriggeredToggle) {
                this.hasTriggeredToggle = false;
                FoldListener listener = this.troggleListener;
                if (listener != null) {
                    listener.onFoldTouchUp(this);
                }
            }
        }

        return false;
    }

    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
        StringBuilder builder = new StringBuilder();
        builder.append("onFling# velocityX = ");
        builder.append(String.valueOf(velocityX));
        Logger.d("HScrollView", new Object[]{builder.toString()});
        // Only a fling faster than flingVelocityThreshold (6000) after a fold toggle undoes it,
        // reporting onFoldStateChanged false; the scroll itself is left unchanged.
        if (this.hasTriggeredToggle && velocityX > (float)this.flingVelocityThreshold) {
            this.hasTriggeredToggle = false;
            FoldListener listener = this.troggleListener;
            if (listener != null) {
                listener.onFoldStateChanged(this, false);
            }
        }

        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        int left = 0;
        int index = 0;

        // Children are placed left to right from x 0 at their measured sizes, so each one starts
        // at the summed widths of the visible children before it; GONE children take no space.
        for(; index < childCount; ++index) {
            int right;
            try {
                View child = this.getChildAt(index);
                if (child != null) {
                    right = left;
                    if (child.getVisibility() != View.GONE) {
                        int childWidth = child.getMeasuredWidth();
                        // Marks the child so that its own layout pass runs again.
                        child.forceLayout();
                        right = childWidth + left;
                        child.layout(left, 0, right, child.getMeasuredHeight());
                    }
                } else {
                    right = left;
                }
            } catch (NullPointerException e) {
                StringBuilder builder = new StringBuilder();
                builder.append(" onLayout ");
                builder.append(e.getMessage());
                Logger.error("HScrollView", new Object[]{builder.toString()});
                // The pass stops at the first NullPointerException, and later children keep their
                // previous positions.
                return;
            }

            left = right;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = this.getChildCount();
        int index = 0;

        int maxHeight;
        // The height becomes the larger of the spec size and the tallest child.
        for(maxHeight = height; index < childCount; ++index) {
            int childHeight = this.getChildAt(index).getMeasuredHeight();
            height = maxHeight;
            if (childHeight > maxHeight) {
                height = childHeight;
            }

            maxHeight = height;
        }

        int paddingTop = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();
        // Only a height that is not exact is replaced, using the spec width and the tallest height
        // plus vertical padding; an exact height keeps what super.onMeasure set.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            this.setMeasuredDimension(width, maxHeight + (paddingTop + paddingBottom));
        }

        // Every measure pass jumps the scroll back to the current page's left edge, discarding any
        // partial drag or reveal.
        this.scrollTo(this.mCurScreen * width, 0);
    }

    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        StringBuilder builder = new StringBuilder();
        builder.append("onScroll# distanceX: ");
        builder.append(String.valueOf(distanceX));
        builder.append(", scrollX: ");
        builder.append(this.getScrollX());
        Logger.d("HScrollView", new Object[]{builder.toString()});
        // Consumes the event without scrolling.
        if (this.horizontalScrollDisabled) {
            return true;
        } else {
            // Before a drag starts, tiny moves are ignored: at density 3 that means distances
            // above -8 and below 0, or above 0 and below 6 px; a zero distance still passes.
            if (!this.isScrollBegan) {
                if (distanceX > (float)dpToPx(-3.0F) && distanceX < 0.0F) {
                    Logger.d("HScrollView", new Object[]{"onScroll# branch 1"});
                    return false;
                }

                if (distanceX < (float)dpToPx(2.0F) && distanceX > 0.0F) {
                    Logger.d("HScrollView", new Object[]{"onScroll# branch 1"});
                    return false;
                }
            }

            // Moves only while folding is enabled and the step does not push further past mMaxX or
            // below minScrollX; in every case the event is consumed.
            if (!this.isFoldDisabled && (this.getScrollX() < this.mMaxX || !(distanceX > 0.0F)) && (this.getScrollX() > this.minScrollX || !(distanceX < 0.0F))) {
                // The direction of the first accepted step sets isUnfolding for the whole drag,
                // which chooses the clamp range in clampScrollX.
                if (!this.isScrollBegan) {
                    if (distanceX > 0.0F) {
                        this.isUnfolding = true;
                        this.scaleFactor = 1.0F;
                    } else {
                        this.isUnfolding = false;
                        this.scaleFactor = 1.0F;
                    }
                }

                this.applyScrollX((int)((float)this.getScrollX() + distanceX * this.scaleFactor));
                this.isScrollBegan = true;
                return true;
            } else {
                Logger.d("HScrollView", new Object[]{"onScroll# branch 2"});
                return true;
            }
        }
    }

    public void setHorizontalScrollDisabled(boolean disabled) {
        this.horizontalScrollDisabled = disabled;
    }

    public void setPageChangeListener(ScreenChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setRightOperationCount(int count) {
        // A count of zero or less still gives one unit, and 3 gives three units; limits that
        // depend on it refresh at the next computeBounds.
        rightOperationWidth = Math.max(1, count) * ResourceUtil.getDimensionPixelSize(2131166427);
    }

    public void setScrollTimeFactor(float factor) {
        this.scrollTimeFactor = factor;
    }

    public void setSnapVelocity(int velocity) {
        this.snapVelocity = velocity;
    }

    public void setToScreen(int screen) {
        // Unlike snapToScreen, this only clamps to the child range, so page 0 is reachable; a
        // running Scroller snap is aborted before the jump.
        screen = Math.max(0, Math.min(screen, this.getChildCount() - 1));
        if (!this.mScroller.isFinished()) {
            this.mScroller.abortAnimation();
        }

        this.scrollTo(this.getWidth() * screen, 0);
        this.changeCurrentScreen(screen);
    }

    public void setTroggleListener(FoldListener troggleListener) {
        this.troggleListener = troggleListener;
    }

    /**
     * Values below 1 map to 1 and values above 2 also map to 1: 0 gives 1, 2 gives 2, 5 gives 1.
     */
    protected int clampScreen(int screen) {
        int atLeastOne = screen;
        if (screen < 1) {
            atLeastOne = 1;
        }

        screen = atLeastOne;
        if (atLeastOne > 2) {
            screen = 1;
        }

        return screen;
    }

    protected int clampScrollX(int scrollX) {
        this.getScrollX();
        // Unfolding drags stay within screenWidth..mMaxX, folding drags within
        // minScrollX..screenWidth.
        if (this.isUnfolding) {
            if (scrollX > this.mMaxX) {
                scrollX = this.mMaxX;
            } else if (scrollX < this.screenWidth) {
                scrollX = this.screenWidth;
            }
        } else if (scrollX > this.screenWidth) {
            scrollX = this.screenWidth;
        } else if (scrollX < this.minScrollX) {
            scrollX = this.minScrollX;
        }

        return scrollX;
    }

    protected void applyScrollX(int scrollX) {
        int clamped = this.clampScrollX(scrollX);
        int target;
        // Entering minScrollX up to foldThreshold raises the toggle once and reports true; with
        // minScrollX 594 and foldThreshold 886, a drag to 800 reports true.
        if (!this.hasTriggeredToggle && clamped >= this.minScrollX && clamped < this.foldThreshold) {
            this.hasTriggeredToggle = true;
            FoldListener listener = this.troggleListener;
            target = clamped;
            if (listener != null) {
                listener.onFoldStateChanged(this, true);
            }
        } else if (this.hasTriggeredToggle && clamped >= this.foldThreshold && clamped <= this.screenWidth) {
            FoldListener listener = this.troggleListener;
            target = clamped;
            if (listener != null) {
                listener.onFoldStateChanged(this, false);
            }
        } else {
            target = clamped;
            // Otherwise a raw position past mMaxX is replaced by mMaxX.
            if (scrollX > this.mMaxX) {
                target = this.mMaxX;
            }
        }

        this.scrollTo(target, 0);
    }

    @Override
    public boolean resetState(MotionEvent motionEvent) {
        // Clears the per-gesture flags before recomputing bounds; computeBounds may set
        // isScrollBegan and isUnfolding again when the status is not 0.
        this.isUnfolding = false;
        this.isScrollBegan = false;
        this.hasTriggeredToggle = false;
        this.computeBounds();
        return false;
    }
}
