/*
 * Vertical container of a top panel, a RecyclerView and a bottom panel that turns vertical drags
 * past the list's ends into month changes. Before every touch event, dispatchTouchEvent checks
 * whether the list shows its first or last item completely. A drag beyond that edge moves the list
 * and the matching panel by 0.4 of the finger travel. A travel over 400 pixels, checked at most
 * once per 100 ms, calls onNextMonth or onPrevMonth. Each displacement is undone through
 * ThreadUtil.sHandler 100 ms after a month change or after the finger lifts. onLayout must run
 * once before any drag to record the resting positions, and subclasses react through the three
 * empty hooks.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.ThreadUtil;

public class SlideMoreLayout extends LinearLayout {
    protected RecyclerView mRecyclerView;
    private View topPanel;
    private View bottomPanel;
    /**
     * True until the first layout, the only one that records the resting Y positions every move is
     * measured from.
     */
    private boolean firstLayout;

    private float recyclerBaseY;
    private float topPanelBaseY;
    private float dragOffset;
    /**
     * With 0.4, a 100-pixel edge drag moves the views 40 pixels.
     */
    private float dampingFactor;
    private boolean atTop;
    private boolean atBottom;
    private float mLastY;
    private VelocityTracker velocityTracker;
    private long lastMoveTime;
    /**
     * pendingNext and pendingPrev mark views displaced by an edge drag or month change, so
     * ACTION_UP knows to post a reset and consume the event.
     */
    private boolean pendingNext;
    private boolean pendingPrev;
    public SlideMoreLayout(Context context) {
        this(context, null);
    }
    public SlideMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public SlideMoreLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.dampingFactor = 0.4f;
        firstLayout = true;

        // Inflating with this as root makes the three views looked up below children of this
        // layout.
        View.inflate(getContext(), 2131494737, this);

        setFocusable(true);
        setFocusableInTouchMode(true);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Turning clipping off lets the panels draw while shifted outside their laid-out bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setOrientation(LinearLayout.VERTICAL);
        bottomPanel = findViewById(2131297174);
        mRecyclerView = (RecyclerView) findViewById(2131302904);

        topPanel = findViewById(2131304617);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (firstLayout) {
            // Later layouts keep these values, so every move and reset is relative to the first
            // layout's positions.
            recyclerBaseY = mRecyclerView.getY();
            dragOffset = 0f;
            topPanelBaseY = topPanel.getY();
            firstLayout = false;
        }
    }

    protected void onDragProgress(float fraction) {
    }

    protected void onPrevMonth() {
    }

    protected void onNextMonth() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The edge flags are refreshed before every event, so they match the list's scroll
        // position at that event.
        updateScrollState();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // mLastY is reset on down, on a month change and on moves passed to children.
                // During an edge drag it stays put, so deltaY measures the drag since then.
                mLastY = ev.getY();
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(ev);
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(ev);
                velocityTracker.computeCurrentVelocity(1000);// 单位：像素/秒
                velocityTracker.getYVelocity();

                float deltaY = ev.getY() - mLastY;
                // The month checks run at most once per 100 ms; lastMoveTime is updated whenever
                // that window has passed, even if no threshold is crossed.
                if (System.currentTimeMillis() - lastMoveTime > 100) {
                    lastMoveTime = System.currentTimeMillis();
                    // A finger 450 pixels above mLastY calls onNextMonth; mLastY is reset so
                    // another change needs a fresh 400 pixels of travel, and the views return to
                    // rest 100 ms later.
                    if (deltaY < -400) {
                        Log.d("oberon", "dispatchTouchEvent: 下个月");
                        onNextMonth();
                        mLastY = ev.getY();
                        pendingNext = true;
                        ThreadUtil.sHandler.postDelayed(() -> animateBottomToPrev(),
                                100);
                        return super.dispatchTouchEvent(ev);
                    } else if (deltaY > 400) {
                        onPrevMonth();
                        mLastY = ev.getY();
                        pendingPrev = true;
                        ThreadUtil.sHandler.postDelayed(() -> animateTopToNext(),
                                100);
                        Log.d("oberon", "dispatchTouchEvent: 上个月");
                        return super.dispatchTouchEvent(ev);
                    } else if (deltaY > 0) {
                        // Downward travel under the threshold reports progress as a fraction of
                        // 400, so 200 pixels gives 0.5.
                        onDragProgress(deltaY / 400);
                    }
                }
                // When the last item is fully visible, an upward drag is taken over: 250 pixels of
                // travel moves the list and bottom panel up 100 pixels, and the children never see
                // the event.
                if (deltaY < 0 && atBottom) {
                    // 增加阻力，适当减小位移，可以让面板看起来被拖动
                    int dampedDeltaY = (int) (deltaY * dampingFactor);
                    pendingNext = true;
                    moveWithBottomPanel(dampedDeltaY);
                    return true;
                }
                // The same takeover happens at the top edge for downward drags, moving the list
                // together with the top panel.
                if (deltaY > 0 && atTop) {
                    pendingPrev = true;
                    moveWithTopPanel((int) (deltaY * dampingFactor));
                    return true;
                }
                // Moves not used for an edge drag restart the measurement and clear both pending
                // flags before the children receive the event.
                mLastY = ev.getY();
                pendingNext = false;
                pendingPrev = false;
                return super.dispatchTouchEvent(ev);

            case MotionEvent.ACTION_UP:
                velocityTracker.clear();
                // After a displacing drag the lift is consumed and the reset is posted, so
                // children do not receive ACTION_UP.
                if (pendingNext) {
                    pendingNext = false;
                    ThreadUtil.sHandler.postDelayed(() -> resetBottomPanel(), 100);
                    return true;
                }
                if (pendingPrev) {
                    pendingPrev = false;
                    ThreadUtil.sHandler.postDelayed(() -> resetTopPanel(), 100);
                    return true;
                }
                return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * updateScrollState
     * recyclerView 滚动到顶部 / 底部
     */
    private void updateScrollState() {
        LinearLayoutManager lm;
        lm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Without a layout manager both flags keep their previous values.
        if (lm == null) return;

        // With an empty adapter the count is 0 and the search returns RecyclerView.NO_POSITION
        // (-1), so atBottom becomes true and atTop false.
        int position = lm.findLastCompletelyVisibleItemPosition();
        int count = lm.getItemCount();
        atBottom = position == count - 1;
        position = lm.findFirstCompletelyVisibleItemPosition();
        atTop = position == 0;
    }


    private void moveWithTopPanel(float moveY) {
        // Both views shift by the same amount from their recorded bases, so an offset of 0 returns
        // them to rest.
        mRecyclerView.setY((int) (recyclerBaseY + moveY));
        topPanel.setY((int) (topPanelBaseY + moveY));
    }



    private void moveWithBottomPanel(float deltaY) {
        mRecyclerView.setY((int) (recyclerBaseY + deltaY));
        // The panel is placed from the list's laid-out bottom, which setY does not change, so it
        // follows the list's edge by the same offset.
        bottomPanel.setY((int) (mRecyclerView.getBottom() + deltaY));
    }

    private void resetTopPanel() {
        moveWithTopPanel(0);
        // Progress 0 tells a subclass the drag was fully undone.
        onDragProgress(0);
    }

    private void resetBottomPanel() {
        Log.d("oberon", "~~~~~~~~~moveBottomViews ");
        moveWithBottomPanel(0);
    }

    private void animateTopToNext() {
        moveWithTopPanel(0);
        // Unlike resetTopPanel, this reports full progress after moving the views back to rest.
        onDragProgress(1);
    }

    private void animateBottomToPrev() {
        Log.d("oberon", "###########moveBottomViews ");
        moveWithBottomPanel(0);
    }

    // ---- handlers of the _$$Lambda$SlideMoreLayout$... classes

    static void invokeAnimateBottomToPrev(SlideMoreLayout layout) {
        // These static methods forward to the private method of the same purpose on the given
        // layout.
        layout.animateBottomToPrev();
    }

    static void invokeAnimateTopToNext(SlideMoreLayout layout) {
        layout.animateTopToNext();
    }

    static void invokeResetBottomPanel(SlideMoreLayout layout) {
        layout.resetBottomPanel();
    }

    static void invokeResetTopPanel(SlideMoreLayout layout) {
        layout.resetTopPanel();
    }
}
