/*
 * Lets a vertical scroll take over only single-finger gestures that have moved at least 20dp
 * vertically from the down point and no more than 20dp sideways. Any other gesture is declined and
 * stays with the child views. onInterceptTouchEvent and onTouchEvent share the down position in
 * lastX and lastY, so either one seeing ACTION_DOWN sets the origin both use.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.tencent.wework.common.views.SuperListView;

import unnamed.ResourceUtil;

public class MScrollView extends ScrollView {
	/**
	 * The down position is reset on each ACTION_DOWN. Moves are measured from it, not from the
	 * previous move.
	 */
	float lastY = 0;
	float lastX = 0;
	private SuperListView.TouchEventFilter dispatchTouchListener;
	public MScrollView(Context context) {
		super(context);
	}
	public MScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Gestures with more than one finger are never taken by this view.
		if (ev.getPointerCount() > 1) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getY();
			lastX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// 上下滑动距离不足
			if (Math.abs(ev.getY() - lastY) < ResourceUtil.dpToPx(20)) {
				// If dpToPx(20) gave 60px, a 40px downward move would return false here, so the
				// child keeps the gesture.
				return false;
			// 左右滑动
			} else if (Math.abs(ev.getX() - lastX) > ResourceUtil.dpToPx(20)) {
				// Even a long vertical move is declined once sideways travel passes 20dp.
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		// While the view is disabled, overscroll is ignored.
		if (isEnabled()) {
			super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);			
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The same thresholds as in onInterceptTouchEvent apply to moves this view already owns.
		if (ev.getPointerCount() > 1) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getY();
			lastX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// 上下滑动距离不足
			if (Math.abs(ev.getY() - lastY) < ResourceUtil.dpToPx(20)) {
				return false;
			// 左右滑动
			} else if (Math.abs(ev.getX() - lastX) > ResourceUtil.dpToPx(20)) {
				return false;
			}
		}
		return super.onTouchEvent(ev);
	}
	
	public void setOnListViewDispatchTouchEventListener(SuperListView.TouchEventFilter dispatchTouchListener) {
		this.dispatchTouchListener = dispatchTouchListener;
	}
	
}
