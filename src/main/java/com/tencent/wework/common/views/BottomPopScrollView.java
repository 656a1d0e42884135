/*
 * Scroll container that decides, on each move, whether to take over a downward drag from the
 * scrollable descendant under the finger. It re-collects visible scrollable descendants
 * depth-first and picks the last one that passes the horizontal filters as the touch target. It
 * intercepts only when the finger has moved more than 10 px down and that target cannot scroll
 * further up. setViewOverScrollMode switches the interception and the platform over-scroll effect
 * on or off together.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import java.util.ArrayList;

import android.support.annotation.Keep;
import unnamed.ScrollUtil;

@Keep
public final class BottomPopScrollView extends CustomScrollView {

    private final String TAG = "BottomPopScrollView";

    /**
     * Checked on each interception test; false makes shouldInterceptScroll return false before any
     * movement is checked.
     */
    private boolean overScrollEnabled = true;

    /**
     * Recomputed on every interception test, even when over-scroll is disabled, and given focus
     * when a drag is intercepted.
     */
    private View touchTargetView;


    /**
     * Rebuilt by shouldInterceptScroll in depth-first order, so deeper or later views sit at the
     * end.
     */
    private ArrayList<View> scrollViews = new ArrayList<>();


    public BottomPopScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * 收集所有滚动view
     *
     * @param viewGroup viewGroup
     */
    private void collectScrollViews(ViewGroup viewGroup) {
        // Children that are not VISIBLE are skipped along with their subtrees. A scrollable child
        // is added without looking inside it, so scrollables nested in another scrollable are
        // never collected.
        final int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = viewGroup.getChildAt(i);

            if (child == null || child.getVisibility() != View.VISIBLE) {
                continue;
            }

            if (isScrollableView(child)) {
                // 收集该view
                scrollViews.add(child);
            } else if (child instanceof ViewGroup) {
                // 继续往下找
                collectScrollViews((ViewGroup) child);
            }
        }
    }

    /**
     * 触点在view内时判断该view能否继续向上滚动
     *
     * @return whether the view can scroll vertically upwards
     */
    private boolean isScrollableAt(View childView, float x, float y, boolean defaultReturn) {
        // A null view or a point outside it yields defaultReturn; otherwise the result is whether
        // the view can scroll toward its top (direction -1).
        if (childView != null) {
            if (isPointInView(childView, x, y)) {
                return ScrollUtil.canScrollVertically(childView, -1);
            }
        }
        return defaultReturn;
    }

    /**
     * 所有可能滚动的view都filter完之后判断能否滚动
     *
     * @param x     x
     * @param y     y
     * @param event event
     */
    private boolean shouldInterceptScroll(float x, float y, MotionEvent event) {
        // Clearing first keeps views from earlier gestures from piling up and being picked as the
        // target.
        scrollViews.clear();
        collectScrollViews(this);

        touchTargetView = findInnermostScrollable();

        if (!overScrollEnabled) {
            return false;
        }

        // Positive when the finger moved up. Example: downY 100 and y 115 give -15, which is below
        // -10, so the drag is checked; y 105 gives -5, and nothing is intercepted.
        float offsetY = downY - y;

        // Only a drag of more than 10 px downward is considered. A missing target, or a touch
        // outside it, makes isScrollableAt return false, so the drag is intercepted.
        final int DEAD_MORE_THEN = -10;

        //手指向下滑动超过阈值
        if (offsetY < DEAD_MORE_THEN) {
            //目标view无法再向上滚动时拦截
            return !isScrollableAt(touchTargetView, x, y, false);
        }


        return false;
    }

    /**
     * 从最后收集到的view开始,找到第一个不被过滤掉的可滚动view
     */
    private View findInnermostScrollable() {
        // Scans from the end so the deepest, last-collected scrollable wins. A RecyclerView or
        // ScrollView that can still scroll right is skipped, and null comes back if nothing was
        // collected or everything was skipped.
        for (int index = scrollViews.size() - 1; index >= 0; --index) {
            View view = scrollViews.get(index);
            //对RecyclerView 和 ScrollView 进行过滤
            if (view instanceof RecyclerView && view.canScrollHorizontally(1)) {
                continue;
            } else if (view instanceof ScrollView && (view instanceof HorizontalScrollView || view.canScrollHorizontally(1))) {
                continue;
            }

            return view;
        }
        return null;
    }

    private boolean isPointInView(View view, float x, float y) {
        // Compares against the on-screen visible rectangle, so x and y must be in screen
        // coordinates; the int casts drop fractions.
        Rect outRect = new Rect();
        view.getGlobalVisibleRect(outRect);
        return outRect.contains((int) x, (int) y);
    }

    private boolean isScrollableView(View view) {
        //判断view是否属于可滚动的类型
        boolean isScrollable = false;

        // ViewPager and both web view types also count, so collection stops at them and they can
        // become the touch target.
        if (view instanceof ScrollView ||
                view instanceof NestedScrollView ||
                view instanceof AbsListView ||
                view instanceof RecyclerView) {
            isScrollable = true;
        } else if (view instanceof ViewPager) {
            isScrollable = true;
        } else if (view instanceof WebView || view instanceof WwWebView) {
            isScrollable = true;
        }

        return isScrollable;
    }


    @Override
    protected boolean isMoveBeyondSlop(float x, float y, MotionEvent ev) {
        // On interception the target gets focus before true is returned.
        if (shouldInterceptScroll(x, y, ev)) {

            View view = touchTargetView;

            if (view != null) {
                view.requestFocus();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean canOverScroll(int offsetY, int scrollY) {
        // Example: scrollY 0 with offsetY -5 sums to -5, so over-scroll is allowed; scrollY 30
        // with offsetY -10 sums to 20, so it is not.
        if (offsetY + scrollY <= 0) {
            return true;
        } else {
            return false;
        }
    }

    public final void setViewOverScrollMode(boolean enable) {
        overScrollEnabled = enable;

        // Also sets overScrollEnabled, so disabling stops interception as well as the edge effect.
        setOverScrollMode(enable ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }
}
