package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.Logger;
import unnamed.TabItemView;

/**
 * Base tab view. Double taps are only detected once a listener has been set.
 */
public abstract class CommonTabView extends RelativeLayout implements TabItemView {

    private OnDoubleTapListener doubleTapListener = null;

    private GestureDetector mGestureDetector = null;

    /**
     * Stays -1 until setTabIndex is called.
     */
    private int tabIndex = -1;

    @Override
    public void setTabEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public int getTabIndex() {
        return this.tabIndex;
    }

    /** Shows this tab as the selected one, or not; subclasses mark their own parts as well. */
    public void setTabSelected(boolean selected) {
        setSelected(selected);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event first. The event counts as consumed if either the
        // detector or the default handling consumes it.
        if ((mGestureDetector != null && mGestureDetector.onTouchEvent(event)) || super.onTouchEvent(event)) {
            return true;
        }

        return false;
    }

    /** Set-up hooks a subclass fills in (read its attributes, make its layout, find its parts, fill them). */
    public void initData(Context context, AttributeSet attrs) {
    }

    public android.view.View initLayout(android.view.LayoutInflater inflater) {
        return null;
    }

    public void bindView() {
    }

    public void initView() {
    }

    /** Shows or hides the tab's red dot; tabs without one ignore it. */
    public void setRedDotVisible(boolean visible) {
    }

    /** Draws the tab's parts as selected or not; tabs without such parts ignore it. */
    public void setSelectedStyle(boolean selected) {
    }

    public CommonTabView(Context context) {
        super(context);
    }

    public CommonTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnDoubleTapedListener(final OnDoubleTapListener listener) {
        doubleTapListener = listener;

        // The detector is built only once. A listener cleared later leaves the detector in place,
        // and onDoubleTap then returns false.
        if (null == mGestureDetector && null != doubleTapListener) {
            mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    Logger.info("CommonTabView" ,"setOnDoubleTapedListener", "onDoubleTap");

                    if (null == doubleTapListener) {
                        return false;
                    }
                    doubleTapListener.onDoubleTap();
                    return true;
                }
            });
        }
    }

    public void setTabIndex(int index) {
        Logger.d("CommonTabView" ,"setTabIndex", index);
        this.tabIndex = index;
    }

    public interface OnDoubleTapListener {
        public void onDoubleTap();
    }
}
