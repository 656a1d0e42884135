/*
 * A relative layout whose only setup, which all three constructors run, inflates the add-schedule
 * day layout into itself; it keeps no state of its own.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.wework.R;

import android.support.annotation.Keep;

@Keep
public final class DayNewSchduleView extends RelativeLayout {
	public DayNewSchduleView(Context context) {
		super(context);
		init();
	}

	public DayNewSchduleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DayNewSchduleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private final void init() {
		// Passing this as the root attaches the inflated views as children of this view.
		inflate(getContext(), R.layout.wework_calendar_day_add_schedule, this);
	}
}
