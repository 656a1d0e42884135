/*
 * A row for one schedule entry in a day's list. init inflates the row and positions a coloured
 * vertical line, and setData fills in the line colour, time, state label, subject and location
 * from a ScheduleData and the index of the cell being drawn. setData first resets the colours,
 * alpha and background it may change, then applies expired or today styling, then the time text,
 * and last the location line, which it hides when there is nothing to show. For multi-day cells
 * the time text is written twice, so the end time replaces the start time or all-day text.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendar;

import unnamed.CalendarBookRepo;
import unnamed.CalendarBookType;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;
import unnamed.ScheduleData;
import unnamed.ScheduleUtil;
import unnamed.StringUtil;

@Keep
public final class DayScheduleItemView extends LinearLayout {
	public DayScheduleItemView(Context context) {
		super(context);
		init();
	}

	public DayScheduleItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DayScheduleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * The line's left margin follows the system clock format: 66dp for 24-hour time and 86dp
	 * otherwise; it is set only when the line has ConstraintLayout params.
	 */
	private final void init() {
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackground(ResourceUtil.getDrawable(R.drawable.calendar_details_curr_normal_bg));
		inflate(getContext(), R.layout.wework_calendar_schedule_item, this);
		View barrierLine = findViewById(R.id.bariier_line);
		Intrinsics.checkNotNullExpressionValue(barrierLine, "bariier_line");
		ViewGroup.LayoutParams layoutParams = barrierLine.getLayoutParams();
		if (layoutParams instanceof ConstraintLayout.LayoutParams) {
			if (DateFormat.is24HourFormat(ResourceUtil.appContext)) {
				((ConstraintLayout.LayoutParams) layoutParams).leftMargin = ResourceUtil.dp(66.0f);
			} else {
				((ConstraintLayout.LayoutParams) layoutParams).leftMargin = ResourceUtil.dp(86.0f);
			}
			// Changing a params object in place does not start a layout pass, so one is requested
			// here.
			findViewById(R.id.bariier_line).requestLayout();
		}
	}

	/**
	 * Binds one schedule occurrence; cellIndex is only passed on to ScheduleUtil to decide whether
	 * this is the start cell or a multi-day cell.
	 */
	public final void setData(ScheduleData data, int cellIndex) {
		String subjectText;
		String string;
		Intrinsics.checkNotNullParameter(data, "data");
		WwCalendar.CalOccurrence occurrence = data.getOccurrence();
		// When the occurrence or its book is missing, or the book is not LOCAL, a negative colour
		// is used directly as an ARGB int (any colour with alpha 0x80 or more is negative, e.g.
		// 0xFF336699) and a zero or positive one becomes gray. For LOCAL books it flips: a
		// non-negative value goes through CalendarBookRepo.toColor and a negative one becomes
		// gray.
		if (occurrence == null || occurrence.calendarBook == null || occurrence.calendarBook.type != CalendarBookType.LOCAL.getValue()) {
			if (data.getColor() < 0) {
				findViewById(R.id.bariier_line).setBackgroundColor(data.getColor());
			} else {
				findViewById(R.id.bariier_line).setBackgroundColor(ResourceUtil.getColor(R.color.standard_gray_12));
			}
		} else if (data.getColor() >= 0) {
			findViewById(R.id.bariier_line).setBackgroundColor(CalendarBookRepo.INSTANCE.toColor(data.getColor()));
		} else {
			findViewById(R.id.bariier_line).setBackgroundColor(ResourceUtil.getColor(R.color.standard_gray_12));
		}
		((TextView) findViewById(R.id.startTime)).setTextColor(ResourceUtil.getColor(R.color.standard_black_1));
		((TextView) findViewById(R.id.dayState)).setTextColor(ResourceUtil.getColor(R.color.standard_black_1));
		((TextView) findViewById(R.id.subject)).setTextColor(ResourceUtil.getColor(R.color.standard_black_1));
		// These resets undo styling from an earlier setData call on this view, because the expired
		// and today branches below only add styling and never remove it.
		LinearLayout descLayout = (LinearLayout) findViewById(R.id.descLayout);
		Intrinsics.checkNotNullExpressionValue(descLayout, "descLayout");
		descLayout.setBackground(null);
		View barrierLine = findViewById(R.id.bariier_line);
		Intrinsics.checkNotNullExpressionValue(barrierLine, "bariier_line");
		barrierLine.setAlpha(1.0f);
		((TextView) findViewById(R.id.location)).setTextColor(ResourceUtil.getColor(R.color.info_label_color));
		// Expired is checked before today: it dims the line to 60% alpha and grays the start time
		// and subject, and location copies the start time's colour list, so it turns gray as well.
		if (ScheduleUtil.isExpired(data)) {
			View dimmedBarrierLine = findViewById(R.id.bariier_line);
			Intrinsics.checkNotNullExpressionValue(dimmedBarrierLine, "bariier_line");
			dimmedBarrierLine.setAlpha(0.6f);
			((TextView) findViewById(R.id.startTime)).setTextColor(ResourceUtil.getColor(R.color.standard_gray_10));
			((TextView) findViewById(R.id.subject)).setTextColor(ResourceUtil.getColor(R.color.standard_gray_10));
			TextView location = (TextView) findViewById(R.id.location);
			TextView startTime = (TextView) findViewById(R.id.startTime);
			Intrinsics.checkNotNullExpressionValue(startTime, "startTime");
			location.setTextColor(startTime.getTextColors());
		} else if (ScheduleUtil.isToday(data)) {
			LinearLayout todayDescLayout = (LinearLayout) findViewById(R.id.descLayout);
			Intrinsics.checkNotNullExpressionValue(todayDescLayout, "descLayout");
			todayDescLayout.setBackground(ResourceUtil.getDrawable(R.drawable.calendar_schedule_item_bg));
		}
		// A start cell shows the work_calendar_all_day string in place of a time; every other cell
		// shows the formatted start time.
		if (ScheduleUtil.isStartCell(data, cellIndex)) {
			TextView startTime = (TextView) findViewById(R.id.startTime);
			Intrinsics.checkNotNullExpressionValue(startTime, "startTime");
			startTime.setText(ResourceUtil.getString(R.string.work_calendar_all_day));
		} else {
			TextView startTime = (TextView) findViewById(R.id.startTime);
			Intrinsics.checkNotNullExpressionValue(startTime, "startTime");
			startTime.setText(ScheduleUtil.formatStartTime(data));
		}
		TextView dayState = (TextView) findViewById(R.id.dayState);
		TextView startTime = (TextView) findViewById(R.id.startTime);
		Intrinsics.checkNotNullExpressionValue(startTime, "startTime");
		// dayState copies the start time colour chosen above, which replaces its earlier black for
		// expired entries.
		dayState.setTextColor(startTime.getTextColors());
		// For multi-day cells the state label is shown and the time text is overwritten with the
		// end time, replacing whatever the branch above wrote.
		if (ScheduleUtil.isMultiDay(data, cellIndex)) {
			TextView dayState2 = (TextView) findViewById(R.id.dayState);
			Intrinsics.checkNotNullExpressionValue(dayState2, "dayState");
			dayState2.setText(ResourceUtil.getString(R.string.work_calendar_to_day));
			TextView dayState3 = (TextView) findViewById(R.id.dayState);
			Intrinsics.checkNotNullExpressionValue(dayState3, "dayState");
			dayState3.setVisibility(View.VISIBLE);
			TextView startTime5 = (TextView) findViewById(R.id.startTime);
			Intrinsics.checkNotNullExpressionValue(startTime5, "startTime");
			startTime5.setText(ScheduleUtil.formatEndTime(data));
		} else {
			TextView dayState4 = (TextView) findViewById(R.id.dayState);
			Intrinsics.checkNotNullExpressionValue(dayState4, "dayState");
			dayState4.setVisibility(View.GONE);
		}
		// Unreadable entries show a busy string instead of their subject; both subject and
		// location text go through StringUtil.utf8String.
		if (data.isReadable()) {
			TextView subject = (TextView) findViewById(R.id.subject);
			Intrinsics.checkNotNullExpressionValue(subject, "subject");
			CalendarCgi.ScheduleDetail scheduleDetail = data.getOccurrence().event;
			subject.setText(StringUtil.utf8String(scheduleDetail != null ? scheduleDetail.subject : null));
		} else {
			TextView subject = (TextView) findViewById(R.id.subject);
			Intrinsics.checkNotNullExpressionValue(subject, "subject");
			subject.setText(ResourceUtil.getString(R.string.work_calendeer_line_busy));
		}
		CalendarCgi.ScheduleDetail scheduleDetail = data.getOccurrence().event;
		String locationStr = StringUtil.utf8String(scheduleDetail != null ? scheduleDetail.location : null);
		Intrinsics.checkNotNullExpressionValue(locationStr, "StringUtil.utf8String(da\u2026currence.event?.location)");
		// With no location name only the event location is used. With a name, a hidden location
		// shows only the event location, an empty event location shows only the name, and
		// otherwise both go through newcalendar_location_format, e.g. name "Room A" and location
		// "Floor 3" are passed in that order.
		CharSequence locationName = data.getLocationName();
		if (!(locationName == null || locationName.length() == 0)) {
			if (data.isLocationHidden()) {
				string = locationStr;
			} else {
				CharSequence locationChars = locationStr;
				if (locationChars == null || locationChars.length() == 0) {
					string = data.getLocationName();
				} else {
					string = ResourceUtil.getString(R.string.newcalendar_location_format, data.getLocationName(), locationStr);
				}
			}
			Intrinsics.checkNotNullExpressionValue(string, "if(locationStr.isNullOrE\u2026ar,locationStr)\n        }");
			subjectText = string;
		} else {
			subjectText = locationStr;
		}
		// An empty result hides the location line with GONE and ends the method here.
		if (subjectText.length() == 0) {
			TextView location = (TextView) findViewById(R.id.location);
			Intrinsics.checkNotNullExpressionValue(location, "location");
			location.setVisibility(View.GONE);
			return;
		}
		TextView location = (TextView) findViewById(R.id.location);
		Intrinsics.checkNotNullExpressionValue(location, "location");
		location.setVisibility(View.VISIBLE);
		TextView location4 = (TextView) findViewById(R.id.location);
		Intrinsics.checkNotNullExpressionValue(location4, "location");
		location4.setText(subjectText);
	}
}
