/*
 * A RecyclerView that lets one outside listener see every touch event offered to it for
 * interception. The listener only observes, and whether the view intercepts is still decided by
 * the normal RecyclerView logic.
 */
package com.tencent.wework.common.views.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class EventRecyclerView extends RecyclerView {
    private OnInterceptTouchEventListener interceptTouchListener;

    public EventRecyclerView(Context context) {
        super(context);
    }

    public EventRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The field is read into a local so that the null check and the call both use the same
        // reference.
        OnInterceptTouchEventListener listener = this.interceptTouchListener;
        if (listener != null) {
            listener.onInterceptTouchEvent(event);
        }
        // The listener's callback returns nothing, so it cannot change the result; the decision
        // comes from the superclass.
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Only one listener is held. A new call replaces the previous one, and passing null stops the
     * notifications.
     */
    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        this.interceptTouchListener = listener;
    }

    public interface OnInterceptTouchEventListener {
        void onInterceptTouchEvent(MotionEvent event);
    }
}
