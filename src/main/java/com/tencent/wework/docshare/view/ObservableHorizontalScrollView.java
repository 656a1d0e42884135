/*
 * Horizontal scroll view that forwards every scroll position change to registered listeners and
 * can swallow all touch input so the user cannot scroll it. The listener list is created on the
 * first add, and scroll callbacks reach listeners in registration order.
 */
package com.tencent.wework.docshare.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class ObservableHorizontalScrollView extends HorizontalScrollView {
    private List<OnScrollChangedListener> mOnScrollChangedListeners;
    private View.OnTouchListener mDisableScroll;

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        if (mOnScrollChangedListeners == null) {
            mOnScrollChangedListeners = new ArrayList<OnScrollChangedListener>();
        }
        // Adding a listener already in the list does nothing, so each listener is notified once
        // per change.
        if (mOnScrollChangedListeners.contains(onScrollChangedListener)) {
            return;
        }
        mOnScrollChangedListeners.add(onScrollChangedListener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first; listeners then get this view plus the new and old offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListeners != null && !mOnScrollChangedListeners.isEmpty()) {
            for (OnScrollChangedListener listener : mOnScrollChangedListeners) {
                listener.onScrollChanged(this, l, t, oldl, oldt);
            }
        }
    }

    public void removeOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        // Nothing was ever added, so there is nothing to remove.
        if (mOnScrollChangedListeners == null) {
            return;
        }
        mOnScrollChangedListeners.remove(onScrollChangedListener);
    }

    public void setDisableScroll(boolean disable) {
        if (disable) {
            // A single touch listener that consumes every event is created lazily and then reused.
            // Returning true keeps touches from reaching the scroll handling.
            if (mDisableScroll == null) {
                mDisableScroll = new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                };
            }
            setOnTouchListener(mDisableScroll);
        } else {
            // Clearing the touch listener restores normal scrolling, and it also drops any other
            // touch listener set on this view.
            setOnTouchListener(null);
        }
    }

    public interface OnScrollChangedListener {
        public void onScrollChanged(ObservableHorizontalScrollView who, int l, int t, int oldl, int oldt);
    }
}
