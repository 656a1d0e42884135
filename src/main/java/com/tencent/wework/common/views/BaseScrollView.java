/*
 * A ScrollView that logs each dispatched touch event and each scroll change through Logger. It
 * lets an optional listener consume touch events before normal dispatch, and reports scroll
 * offsets to an optional ScrollChangeListener after the framework has handled the change.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View.OnTouchListener;
import android.widget.ScrollView;

import unnamed.Logger;

public class BaseScrollView extends ScrollView {

    public BaseScrollView(Context context) {
        super(context);
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /** dispatchTouchEvent监听 */
    private OnTouchListener touchListener;
    /** Scroll Change 监听 */
    private ScrollChangeListener scrollListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.log("BaseScrollView", "dispatchTouchEvent", ev);
        // A true result from the listener stops the event here, so the scroll view itself never
        // scrolls for that event.
        return (null != touchListener && touchListener.onTouch(this, ev)) || super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Logger.log("BaseScrollView", "l", l, "t", t, "oldl", oldl, "oldt", oldt);
        if (null != scrollListener) {
            // Called after super, with the new left and top offsets first and the previous ones
            // after. For example, scrolling down 40px from the top gives t 40 and oldt 0.
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /** 设置外层 {@link OnTouchListener} */
    public void setDispatchTouchEventListener(OnTouchListener l) {
        touchListener = l;
    }

    /** 设置 Scroll Change Listener */
    public void setBaseScrollChangeListener(ScrollChangeListener l) {
        scrollListener = l;
    }

    /** scroll position change listener */
    public interface ScrollChangeListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
