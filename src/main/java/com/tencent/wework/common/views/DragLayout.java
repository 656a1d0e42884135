/*
 * Stacks two children in a frame and lets a downward drag pull the second child over the first by
 * changing its translationY, reporting progress through DragListener. The first child added
 * becomes child1 and the second becomes child2. onMeasure takes child1's measured height as the
 * maximum drag distance. onInterceptTouchEvent claims a move that lies over child2 when child2 is
 * already lowered, or when its content is at the top and the finger moves down; onTouchEvent then
 * moves child2 at half finger speed. Finger moves are reported with state 1 and translateChild2
 * animation frames with state 2, and the owner must keep isChild2ScrollTop current.
 */
package com.tencent.wework.common.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.Logger;
import unnamed.ResourceUtil;

/**
 * 竖向拖拽两个子View的布局
 */
public class DragLayout extends FrameLayout
{
    // 第一个展开View
    private View child1 = null;
    // 第二个收起View
    private View child2 = null;
    // View2控件的状态
    private ViewStatus viewStatus = ViewStatus.Collected;
    // View2列表是否滚动到顶部
    private boolean isChild2ScrollTop = true;
    
    /**
     * Replaced by child1's measured height on each measure; an animated value equal to it marks
     * the view Expanded.
     */
    private float maxDragDistance = 600;
    
    /**
     * Reset to half of maxDragDistance on each measure.
     */
    private float expandDistance = 300;
    // 上次拖动Y坐标位置
    private float lastTouchY = 0;
    // 拖动Y轴判定范围
    private final int dragThreshold = ResourceUtil.dp2px(1.0F);
    
    /**
     * Set while a finger drag is moving child2 and cleared on up.
     */
    private boolean dragging = false;
    // Translate动画
    private ObjectAnimator translateAnimator = null;
    // 位移动画进度监听
    private ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        // Runs for translateChild2 animations: the status becomes Collected at exactly 0 and
        // Expanded at exactly maxDragDistance, intermediate values leave it unchanged, and each
        // frame is reported with state 2.
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if(valueAnimator.getAnimatedValue() instanceof Float) {
                Float animValue = (Float) valueAnimator.getAnimatedValue();
                if (animValue == 0) {
                    viewStatus = ViewStatus.Collected;
                } else if (animValue == maxDragDistance) {
                    viewStatus = ViewStatus.Expanded;
                }
    
                dispatchDrag(2, animValue, maxDragDistance);
            }
        }
    };
    
    private ObjectAnimator expandAnimator = null;
    // 回调接口
    private DragListener dragListener = null;
    // 是否开启拖拽
    private boolean enableDrag = true;
    
    public DragLayout(Context context) {
        super(context);
    }
    
    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * The fourth argument is the progress fraction, so 150 of 600 gives 0.25; when maxDistanceY is
     * 0, the float division yields NaN or infinity rather than throwing.
     */
    private void dispatchDrag(int state, float distanceY, float maxDistanceY) {
        Logger.verbose("DragLayout","DragLayout.invokeListener_onDrag", state, distanceY, maxDistanceY);
        
        if(dragListener != null) {
            dragListener.onDrag(state, distanceY, maxDistanceY, distanceY / maxDistanceY);
        }
    }
    
    /**
     * A null animator counts as not running.
     */
    private boolean isAnimatorRunning(ObjectAnimator objectAnimator) {
        if(objectAnimator != null) {
            return objectAnimator.isRunning();
        }
        return  false;
    }
    
    /**
     * Freezes running animations when a finger drag takes over; pause exists only from KitKat on,
     * so on older devices they keep running.
     */
    private void pauseCollectExpandAnimator() {
        Logger.verbose("DragLayout","DragLayout.pauseCollectExpandAnimator");
        
        if(isAnimatorRunning(translateAnimator)
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            translateAnimator.pause();
        }
        
        if(isAnimatorRunning(expandAnimator)
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            expandAnimator.pause();
        }
    }
    
    /**
     * 设置第二个View的Y轴位移
     * @param translationY
     * @param duration
     */
    public void translateChild2(float translationY, long duration) {
        // Animates from child2's current translation, so a call made mid-drag continues from where
        // the finger left off; the field keeps the latest animator for pauseCollectExpandAnimator.
        translateAnimator = ObjectAnimator.ofFloat(child2,"translationY",
                child2.getTranslationY(), translationY);
        translateAnimator.setDuration(duration);
        translateAnimator.start();
        translateAnimator.addUpdateListener(mAnimatorUpdateListener);
    }
    
    /**
     * 设置第二个View的Y轴位移，默认动画时长为300ms
     * @param translationY
     */
    public void translateChild2Default(float translationY) {
        translateChild2(translationY, 300);
    }
    
    public View getChild1() {
        return child1;
    }
    
    public View getChild2() {
        return child2;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With dragging disabled, interception and touch handling fall back to FrameLayout.
        if(!enableDrag) {
            return super.onInterceptTouchEvent(ev);
        }
        
        boolean result = super.onInterceptTouchEvent(ev);
        // The raw action is compared unmasked, so down and up events for extra fingers match no
        // case.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
            {
                Logger.verbose("DragLayout","DragLayout.onInterceptTouchEvent down " + ev.getRawY());
                
                lastTouchY = ev.getRawY();
                // A down is never intercepted, so children always see the start of a gesture.
                result = false;
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                Logger.verbose("DragLayout","DragLayout.onInterceptTouchEvent up " + ev.getRawY());
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                Logger.verbose("DragLayout","DragLayout.onInterceptTouchEvent move " + ev.getRawY() + " child2.transY: "+child2.getTranslationY());
                // 点击在第二个列表区域
                if(ev.getY() > child2.getTranslationY()) {
                    // 第二个View已经被拉动
                    if(child2.getTranslationY() > 0) {
                        // A move below child2's top edge while child2 is already lowered always
                        // belongs to this layout.
                        result = true;
                        Logger.verbose("DragLayout","DragLayout.onInterceptTouchEvent" , "列表已经被拉动，拦截掉");
                        break;
                    }
                    
                    if(isChild2ScrollTop) {
                        // Intercepts only when the finger moved down by more than dragThreshold
                        // pixels since the previous event; upward or tiny moves stay with child2's
                        // content.
                        if (ev.getRawY() - lastTouchY > dragThreshold) {
                            Logger.verbose("DragLayout","DragLayout.onInterceptTouchEvent" , "向下拉动，拦截掉");
                            result = true;
                        } else {
                            Logger.verbose("DragLayout","DragLayout.onInterceptTouchEvent" , "没有向下拖动");
                            result = false;
                        }
                    } else {
                        Logger.verbose("DragLayout","DragLayout.onInterceptTouchEvent" , "没有滚动到顶部，不拦截");
                        result = false;
                    }
                    
                }else {
                    Logger.verbose("DragLayout","DragLayout.onInterceptTouchEvent", "点击在下拉里面的view");
                    result = false;
                }
                
                // Updated on every move, so the threshold applies to the step between consecutive
                // events, not to the distance from the down point.
                lastTouchY = ev.getRawY();
                break;
            }
        }
        
        return result;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // Needs child1 to exist at measure time; a child1 measured at 600px sets the maximum to
        // 600 and expandDistance to 300.
        this.maxDragDistance = child1.getMeasuredHeight();
        this.expandDistance = maxDragDistance / 2;
        
        if(dragListener != null) {
            dragListener.onChild1Measured(child1.getMeasuredHeight());
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        
        if(!enableDrag) {
            return super.onTouchEvent(ev);
        }
        
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            {
                Logger.verbose("DragLayout","DragLayout.onTouchEvent down " + ev.getRawY());
                lastTouchY = ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Logger.verbose("DragLayout","DragLayout.onTouchEvent move " + ev.getRawY()+" mIsChildren2ScrollTop:"+isChild2ScrollTop);
                
                if (isChild2ScrollTop) {
                    // Child2 moves at half finger speed: a translation of 100 plus a 40px finger
                    // move gives 120.
                    float childY = (float) (child2.getTranslationY() + (double) (ev.getRawY() - lastTouchY) * 0.5);
                    
                    // Dragging back above the top pins child2 at 0 and forwards the event to
                    // child2, so its own content can scroll.
                    if (childY <= 0) {
                        dispatchDrag(1, 0,maxDragDistance);
                        child2.setTranslationY(0);
                        child2.onTouchEvent(ev);
                    } else {
                        // A finger drag overrides any running animation.
                        this.pauseCollectExpandAnimator();
    
                        if(dragListener != null) {
                            dragListener.onDragStart();
                        }
                        
                        dragging = true;
                        dispatchDrag(1,childY,maxDragDistance);
                        child2.setTranslationY(childY);
                    }
                } else {
                    // When child2's content is not at its top, moves go to child2 instead of
                    // moving it.
                    child2.onTouchEvent(ev);
                }
                
                lastTouchY = ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_UP:{
                
                dragging = false;
                Logger.verbose("DragLayout","DragLayout.onTouchEvent up " + ev.getRawY());
                
                if(dragListener != null) {
                    // Nothing here animates child2 after release; the listener receives child2's
                    // offset at that moment.
                    dragListener.onDragRelease(child2.getTranslationY());
                }
                break;
            }
        }
        return super.onTouchEvent(ev);
    }
    
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        
        // Positions 0 and 1 are reread after each addition, so child1 and child2 follow the first
        // two children in order.
        if (getChildAt(0) != null) {
            child1 = getChildAt(0);
        }
        
        if (getChildAt(1) != null) {
            child2 = getChildAt(1);
        }
    }
    
    public void setEnableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
    }
    
    public void setExpandDistance(float expandDistance) {
        this.expandDistance = expandDistance;
    }
    
    /**
     * The owner reports whether child2's content is scrolled to its top; both interception and
     * dragging depend on this flag.
     */
    public void setIsChild2ScrollTop(boolean isChild2ScrollTop) {
        this.isChild2ScrollTop = isChild2ScrollTop;
    }
    
    public void setListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }
    
    /**
     * Overwritten by the next onMeasure.
     */
    public void setMaxDragDistance(float maxDragDistance) {
        this.maxDragDistance = maxDragDistance;
    }
    
    public enum ViewStatus{
        Collected, // 收起
        Expanded // 展开
    }
    
    public interface DragListener{
        void onDrag(int state, float distanceY, float maxDistanceY, float rate);
        void onDragRelease(float dragOffset);
        void onDragStart();
        void onChild1Measured(int height);
    }
}
