/*
 * A 56dp header bar that shows a day description and a festival text and turns vertical drags into
 * DaySlideListener callbacks. A touch down records the finger's y inside the view and the view's y
 * in the window. Moves inside the view report the drag distance at most once every 5 ms, and on
 * release the view's window position is compared with its start to report shrink or expand.
 * Without a listener set through setDatashowSlideListener, touches are still consumed but no
 * callbacks are made.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.DaySlideListener;
import unnamed.ImageViewUtils;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;

@Keep
public final class DayShowView extends RelativeLayout {
	private final float slideThreshold;
	private final String TAG;
	private DaySlideListener slideListener;
	/**
	 * Window y of the view at ACTION_DOWN, compared on ACTION_UP to see which way the view moved.
	 */
	private int startY;
	private long lastMoveTime;
	/**
	 * Finger y relative to the view at ACTION_DOWN, the origin for the distance passed to onMove;
	 * -1 until the first down.
	 */
	private float touchStartY;
	/**
	 * Minimum milliseconds between onMove callbacks.
	 */
	private int minMoveInterval;

	public DayShowView(Context context) {
		super(context);
		this.slideThreshold = 20.0f;
		this.TAG = "DayShowView";
		this.touchStartY = -1.0f;
		this.minMoveInterval = 5;
		init();
	}

	public DayShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.slideThreshold = 20.0f;
		this.TAG = "DayShowView";
		this.touchStartY = -1.0f;
		this.minMoveInterval = 5;
		init();
	}

	public DayShowView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.slideThreshold = 20.0f;
		this.TAG = "DayShowView";
		this.touchStartY = -1.0f;
		this.minMoveInterval = 5;
		init();
	}

	/**
	 * Callers pass raw event coordinates, truncated to ints, and test them against the rectangle
	 * from ImageViewUtils.getViewRect.
	 */
	private final boolean isTouchInside(float x, float y) {
		return ImageViewUtils.getViewRect(this).contains((int) x, (int) y);
	}

	/**
	 * Top edge of the view in window coordinates, taken from index 1 of the x, y pair.
	 */
	private final int getYInWindow() {
		int[] location = new int[2];
		getLocationInWindow(location);
		return location[1];
	}

	private final void init() {
		setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ResourceUtil.dp(56.0f)));
		setGravity(Gravity.CENTER_VERTICAL);
		inflate(getContext(), R.layout.wework_calendar_day_show, this);
	}

	@Override // android.view.View
	public boolean onTouchEvent(MotionEvent event) {
		if (event == null) {
			return super.onTouchEvent(event);
		}
		// Returning true keeps later MOVE and UP events
		// coming to this view.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.touchStartY = event.getY();
				this.startY = getYInWindow();
				this.lastMoveTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				// Moves outside the view go to the default handling without reaching the listener
				// or updating lastMoveTime.
				if (!isTouchInside(event.getRawX(), event.getRawY())) {
					return super.onTouchEvent(event);
				}
				long timeNow = System.currentTimeMillis();
				// Throttle move callbacks
				if (timeNow - this.lastMoveTime < this.minMoveInterval) {
					return super.onTouchEvent(event);
				}
				this.lastMoveTime = timeNow;
				DaySlideListener daySlideListener = this.slideListener;
				if (daySlideListener != null) {
					// The distance is measured from the down position, not from the previous move:
					// down at y=100 and a move at y=130 reports 30.
					daySlideListener.onMove(event.getY() - this.touchStartY);
				}
				break;
			case MotionEvent.ACTION_UP:
				// Direction comes from how the view itself moved in the window, not from the
				// finger: a lower view reports onShrinkChanged(false), a higher one true, and an
				// unchanged position reports nothing.
				if (getYInWindow() > this.startY) {
					Logger.debug(this.TAG, "expand");
					DaySlideListener listener = this.slideListener;
					if (listener != null) {
						listener.onShrinkChanged(false);
						break;
					}
				} else if (getYInWindow() < this.startY) {
					Logger.debug(this.TAG, "shrink");
					DaySlideListener listener = this.slideListener;
					if (listener != null) {
						listener.onShrinkChanged(true);
						break;
					}
				}
				break;
		}
		return true;
	}

	public final void setDatashowSlideListener(DaySlideListener listener) {
		Intrinsics.checkNotNullParameter(listener, "listener");
		this.slideListener = listener;
	}

	/**
	 * The texts are set inside a runnable given to ThreadUtil.post, so they change when that
	 * runnable runs, not when this method returns.
	 */
	public final void setDayDesc(final String dayDesc, final String festivalStr) {
		Intrinsics.checkNotNullParameter(dayDesc, "dayDesc");
		Intrinsics.checkNotNullParameter(festivalStr, "festivalStr");
		ThreadUtil.post(new Runnable() {
			@Override // java.lang.Runnable
			public final void run() {
				TextView showTextView = (TextView) DayShowView.this.findViewById(R.id.showTextView);
				Intrinsics.checkNotNullExpressionValue(showTextView, "showTextView");
				showTextView.setText(dayDesc);
				TextView festival = (TextView) DayShowView.this.findViewById(R.id.festival);
				Intrinsics.checkNotNullExpressionValue(festival, "festival");
				festival.setText(festivalStr);
			}
		});
	}
}
