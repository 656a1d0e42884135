/*
 * Horizontal scroll view that reports scroll position changes to any number of registered
 * listeners and can block touch scrolling. Listeners are called in registration order after the
 * superclass has handled the change.
 */
package com.tencent.wework.wedoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class ObservableHorizontalScrollView extends HorizontalScrollView {
    /**
     * Created lazily and reused, so repeated disable calls install the same listener instance.
     */
    private OnTouchListener mDisableScroll;
    /**
     * Null until the first listener is added.
     */
    private List<OnScrollChangedListener> mOnScrollChangedListeners;

    public interface OnScrollChangedListener {
        void onScrollChanged(ObservableHorizontalScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setDisableScroll(boolean disable) {
        if (disable) {
            if (this.mDisableScroll == null) {
                // Consumes every touch event so the view cannot be scrolled
                this.mDisableScroll = new OnTouchListener() {

                    @Override // android.view.View.OnTouchListener
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                };
            }
            // Replaces any touch listener set on this view by other code.
            setOnTouchListener(this.mDisableScroll);
            return;
        }
        // Passing false removes whatever touch listener is set, not only the blocking one.
        setOnTouchListener(null);
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        List<OnScrollChangedListener> list = this.mOnScrollChangedListeners;
        if (list != null && !list.isEmpty()) {
            // A listener must not add or remove listeners during this callback, because changing
            // the list while it is iterated throws ConcurrentModificationException.
            for (OnScrollChangedListener onScrollChangedListener : this.mOnScrollChangedListeners) {
                onScrollChangedListener.onScrollChanged(this, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        }
    }

    public void addOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        if (this.mOnScrollChangedListeners == null) {
            this.mOnScrollChangedListeners = new ArrayList();
        }
        // Adding the same listener twice has no effect, so each listener is notified once per
        // change.
        if (!this.mOnScrollChangedListeners.contains(onScrollChangedListener)) {
            this.mOnScrollChangedListeners.add(onScrollChangedListener);
        }
    }

    /**
     * Removing a listener that was never added, or calling this before any add, does nothing.
     */
    public void removeOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        List<OnScrollChangedListener> list = this.mOnScrollChangedListeners;
        if (list != null) {
            list.remove(onScrollChangedListener);
        }
    }
}
