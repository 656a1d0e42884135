/*
 * Lets a finger drag shift this layout's own content vertically with a rubber-band feel, then
 * springs it back to rest on release. onInterceptTouchEvent records the down point and takes over
 * the gesture once the finger strays more than 10 pixels. onTouchEvent then turns each move into a
 * half-speed overScrollBy call. The scroll range passed is zero on both axes, so every vertical
 * offset counts as overscroll, limited to 1000 pixels either way. On release the OverScroller
 * springs back to zero, computeScroll feeds its positions back through overScrollBy, and
 * onOverScrolled applies each offset and reports it to the optional listener.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

/**
 * 支持越界回弹的滚动布局
 */
public class CustomScrollView extends BaseLinearLayout
{
    
    /**
     * Pointer whose coordinates drive moves; set on each down and cleared on up, so a move with no
     * matching pointer index is skipped.
     */
    protected int activePointerId = MotionEvent.INVALID_POINTER_ID;
    
    /**
     * Last position used for the move delta; it is updated only when a move is actually applied.
     */
    protected PointF lastTouch = new PointF();
    
    /**
     * Down point kept for the slop test in isMoveBeyondSlop.
     */
    protected float downX;
    protected float downY;
    
    
    /**
     * Drives the release spring-back; a new down aborts it so the finger takes over from the
     * current offset.
     */
    protected OverScroller scroller;
    protected OverScrollListener overScrollListener;
    
    
    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context, attrs);
    }
    
    protected void initScroller(Context context, AttributeSet attrs) {
        scroller = new OverScroller(getContext());
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }
    
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        
        //Action代表事件类型;Action Index代表代表事件类型的第几个实例(多指触摸)
        int action = ev.getAction();
        //表示手指按下
        if ((action & MotionEvent.ACTION_MASK)== MotionEvent.ACTION_DOWN) {
            
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            final float x = ev.getX();
            final float y = ev.getY();
            downX = x;
            downY = y;
            
            lastTouch.set(x, y);
            activePointerId = ev.getPointerId(0);
            // Down itself is left to the base layout's decision; taking over waits for moves.
            return super.onInterceptTouchEvent(ev);
        }
        else if((action & MotionEvent.ACTION_MASK)== MotionEvent.ACTION_MOVE) {
            // Once the finger leaves the 10-pixel box around the down point, the rest of the
            // gesture is routed to onTouchEvent.
            if (isMoveBeyondSlop(ev.getX(), ev.getY(), ev)) {
                return true;
            }
            return super.onInterceptTouchEvent(ev);
        }
        else {
            return super.onInterceptTouchEvent(ev);
        }
    }
    
    /**
     * Each axis is tested separately against the down point: down at (100,200) and now at
     * (105,212) is beyond slop because y moved 12.
     */
    protected boolean isMoveBeyondSlop(float x, float y, MotionEvent ev) {
        if (downX - x < -10 || downX - x > 10) {
            return true;
        }
        
        if (downY - y < -10 || downY - y > 10) {
            return true;
        }
        
        return false;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        //获得真正事件类型;
        switch (action&MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:{
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                final float x = ev.getX();
                final float y = ev.getY();
                
                lastTouch.set(x, y);
                activePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // If the tracked pointer has no index in this event, findPointerIndex returns a
                // negative value and the move is ignored.
                final int index = ev.findPointerIndex(activePointerId);
                if (index >= 0) {
                    
                    final float x = ev.getX(index);
                    final float y = ev.getY(index);
                    // Vertical movement is halved for a damped feel: a finger going from y=500 to
                    // y=460 gives dy=20, raising scrollY by 20. The horizontal delta is passed
                    // whole, but it cannot move anything because the x overscroll limit is 0.
                    int dy = (int) ((lastTouch.y - y) / 2);
                    if (canOverScroll(dy, getScrollY())) {
                        dy = (int) (lastTouch.y - y) / 2;
                        // A scroll range of 0 with a maximum overscroll of 1000 on y keeps scrollY
                        // within -1000..1000; the clamped result arrives in onOverScrolled.
                        overScrollBy((int) (lastTouch.x - x), dy, getScrollX(), getScrollY(), 0, 0, 0, 1000, true);
                        lastTouch.set(x, y);
                    }
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // The listener sees the offset at release with isTouchMode true, before any
                // spring-back starts.
                if (overScrollListener != null) {
                    overScrollListener.onOverScroll(getScrollY(), true);
                }
                // springBack with a 0..0 range targets offset zero and returns true only when the
                // content is displaced; the invalidate starts the computeScroll loop.
                if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, 0)) {
                    invalidate();
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }
        }
        
        // Claims every event, so the rest of the gesture keeps arriving here after a down.
        return true;
    }
    
    
    /**
     * Hook for subclasses to veto a move, given its direction (dy) and the current scrollY;
     * returning true here lets every move through.
     */
    protected boolean canOverScroll(int direction, int scrollY) {
        return true;
        
    }
    
    /**
     * Extents equal the view size and offsets equal the scroll position, so the scroll bars
     * reflect the current overscroll.
     */
    @Override
    protected int computeHorizontalScrollExtent() {
        return getWidth();
    }
    
    @Override
    protected int computeHorizontalScrollOffset() {
        return getScrollX();
    }
    
    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }
    
    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }
    
    @Override
    public void computeScroll() {
        // Each frame steps the spring animation and reapplies its position through overScrollBy
        // with isTouchEvent false; postInvalidate asks for the next frame until
        // computeScrollOffset returns false.
        if (scroller != null && scroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            
            if (oldX != x || oldY != y) {
                overScrollBy(x - oldX, y - oldY, oldX, oldY, 0, 0, 0, 1000, false);
            }
            
            postInvalidate();
        }
    }
    
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // When a running animation hits the overscroll limit, a fresh springBack from the clamped
        // position keeps it heading back to zero.
        if (!scroller.isFinished()) {
            super.scrollTo(scrollX, scrollY);
            if (clampedX || clampedY) {
                scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, 0);
            }
        } else {
            super.scrollTo(scrollX, scrollY);
        }
        
        // Reports every applied offset with isTouchMode false, including offsets produced by
        // finger moves.
        if (overScrollListener != null) {
            overScrollListener.onOverScroll(scrollY, false);
        }
        awakenScrollBars();
    }
    
    public void setOverScrollListener(OverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }
    
    public interface OverScrollListener {
        void onOverScroll(int y, boolean isTouchMode);
    }
}
