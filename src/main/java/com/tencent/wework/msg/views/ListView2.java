/*
 * Reports the scroll direction of a bottom-loading list to one registered callback. On each scroll
 * event it reads the top offset of a child view and compares it with the offset saved from the
 * previous event. If the offset decreased it calls onScrollDown; otherwise it calls onScrollToTop,
 * but only when the first item sits at offset 0. The saved offset carries over between events, and
 * with no callback set nothing is reported.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.BottomLoadListView;

public class ListView2 extends BottomLoadListView implements OnScrollListener {

    private ScrollCallback scrollCallback = null;
    private View childView = null;

    private LinearLayout.LayoutParams layoutParams = null;

    /**
     * Top offset recorded at the end of the previous onScroll; it starts at 0, so a first event
     * with a negative top counts as a downward scroll.
     */
    private int lastTop = 0;

    private boolean animationRunning;

    /**
     * onScrollDown has an empty default, so an implementer must supply only onScrollToTop.
     */
    public interface ScrollCallback {
        public default void onScrollDown() {
        }

        public void onScrollToTop();
    }

    public ListView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        animationRunning = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        childView = view.getChildAt(firstVisibleItem);

        if (childView != null) {
            int top = childView.getTop();

            // compare the child's top with the last seen one to tell the scroll direction
            if ((top - lastTop) < 0) {
                if (scrollCallback != null) {
                    scrollCallback.onScrollDown();
                }
            } else {
                // Example: top 0 with item 0 first reports reaching the top; top 0 with
                // firstVisibleItem 3, or top -5 right after -5, reports nothing.
                if ((top == 0) && (firstVisibleItem == 0)) {
                    if (scrollCallback != null) {
                        scrollCallback.onScrollToTop();
                    }
                }
            }

            // Saved after the callbacks so the next event compares against this one; an event with
            // no child at that index leaves the saved value unchanged.
            lastTop = childView.getTop();
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
    }

    public void setIsAnimationRunning(boolean running) {
        animationRunning = running;
    }

    /**
     * Replaces any earlier callback; passing null stops both notifications.
     */
    public void setOnScrollListener2(ScrollCallback callback) {
        this.scrollCallback = callback;
    }
}
