/*
 * Renders one schedule entry in a week-day list: a coloured side bar, the weekday label and day
 * number, the subject, a time or time-plus-location line, and an optional bottom divider. init
 * inflates the row once. setData then rewrites each child it touches on every call, resetting
 * alpha, colours and backgrounds before applying the past or highlighted styling, so the same view
 * can be bound to another item. The styling comes from ScheduleUtil's past and highlighted checks
 * plus the two flags passed in.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.CalendarCgi;

import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.ScheduleUtil;
import unnamed.ScheduleData;
import android.support.annotation.Keep;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class WeekDayScheduleView extends LinearLayout {
    public WeekDayScheduleView(Context context) {
        super(context);
        init();
    }

    public WeekDayScheduleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public WeekDayScheduleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private final void init() {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Vertical orientation, with children centred vertically.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(ResourceUtil.getColor(2131101760));
        // The children are attached to this layout, so setData finds them by id on this view.
        inflate(getContext(), 2131493659, this);
    }

    /**
     * dimDate greys out the weekday and day-number labels, and hideBottomDivider hides the divider
     * under the row; scheduleData must not be null.
     */
    public final void setData(ScheduleData scheduleData, boolean dimDate, boolean hideBottomDivider) {
        Intrinsics.checkParameterIsNotNull(scheduleData, "data");
        // A packed ARGB colour is negative as an int when its alpha byte is 0x80 or more, e.g.
        // 0xFF3366CC. Only such colours are used, and zero or any other non-negative value falls
        // back to the default bar colour.
        if (scheduleData.getColor() < 0) {
            findViewById(2131297075).setBackgroundColor(scheduleData.getColor());
        } else {
            findViewById(2131297075).setBackgroundColor(ResourceUtil.getColor(2131100218));
        }
        TextView weekdayTxt = (TextView) findViewById(2131305512);
        Intrinsics.checkExpressionValueIsNotNull(weekdayTxt, "weekdayTxt");
        weekdayTxt.setText(scheduleData.getWeekDayText());
        // A day number of 0 or less hides the number label instead of showing it.
        if (scheduleData.getDayNumber() > 0) {
            TextView sonarDayTxt = (TextView) findViewById(2131303904);
            Intrinsics.checkExpressionValueIsNotNull(sonarDayTxt, "sonarDayTxt");
            sonarDayTxt.setText(String.valueOf(scheduleData.getDayNumber()));
            TextView textView3 = (TextView) findViewById(2131303904);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "sonarDayTxt");
            textView3.setVisibility(View.VISIBLE);
        } else {
            TextView sonarDayTxt = (TextView) findViewById(2131303904);
            Intrinsics.checkExpressionValueIsNotNull(sonarDayTxt, "sonarDayTxt");
            sonarDayTxt.setVisibility(View.GONE);
        }
        ((TextView) findViewById(2131304085)).setTextColor(ResourceUtil.getColor(2131099678));
        LinearLayout descLayout = (LinearLayout) findViewById(2131298667);
        Intrinsics.checkExpressionValueIsNotNull(descLayout, "descLayout");
        descLayout.setBackground(null);
        View barrierLine = findViewById(2131297075);
        Intrinsics.checkExpressionValueIsNotNull(barrierLine, "bariier_line");
        barrierLine.setAlpha(1.0f);
        // Past takes precedence: a past item gets the bar at 60% alpha and the subject in the
        // colour dimDate uses, and it never gets the highlight background.
        if (ScheduleUtil.isPast(scheduleData)) {
            View dimmedBarrierLine = findViewById(2131297075);
            Intrinsics.checkExpressionValueIsNotNull(dimmedBarrierLine, "bariier_line");
            dimmedBarrierLine.setAlpha(0.6f);
            ((TextView) findViewById(2131304085)).setTextColor(ResourceUtil.getColor(2131100213));
        } else if (ScheduleUtil.isHighlighted(scheduleData)) {
            LinearLayout highlightedDescLayout = (LinearLayout) findViewById(2131298667);
            Intrinsics.checkExpressionValueIsNotNull(highlightedDescLayout, "descLayout");
            highlightedDescLayout.setBackground(ResourceUtil.getDrawable(2131231483));
        }
        if (dimDate) {
            ((TextView) findViewById(2131305512)).setTextColor(ResourceUtil.getColor(2131100213));
            ((TextView) findViewById(2131303904)).setTextColor(ResourceUtil.getColor(2131100213));
        } else {
            ((TextView) findViewById(2131305512)).setTextColor(ResourceUtil.getColor(2131099678));
            ((TextView) findViewById(2131303904)).setTextColor(ResourceUtil.getColor(2131099678));
        }
        TextView subject = (TextView) findViewById(2131304085);
        Intrinsics.checkExpressionValueIsNotNull(subject, "subject");
        // Subject and location are read null-safely from the occurrence's event, which may be
        // absent.
        CalendarCgi.ScheduleDetail scheduleDetail = scheduleData.getOccurrence().event;
        subject.setText(StringUtil.utf8String(scheduleDetail != null ? scheduleDetail.subject : null));
        CalendarCgi.ScheduleDetail scheduleDetail2 = scheduleData.getOccurrence().event;
        String location = StringUtil.utf8String(scheduleDetail2 != null ? scheduleDetail2.location : null);
        Intrinsics.checkExpressionValueIsNotNull(location, "StringUtil.utf8String(da\u2026currence.event?.location)");
        // Without an event the info line is hidden. With an event, an empty location shows only
        // the time text; otherwise time and location are formatted into one string.
        if (scheduleData.getOccurrence().event == null) {
            TextView infoTxt = (TextView) findViewById(2131300500);
            Intrinsics.checkExpressionValueIsNotNull(infoTxt, "infoTxt");
            infoTxt.setVisibility(View.GONE);
        } else {
            CharSequence charSequence = location;
            if (charSequence == null || charSequence.length() == 0) {
                TextView infoTxt = (TextView) findViewById(2131300500);
                Intrinsics.checkExpressionValueIsNotNull(infoTxt, "infoTxt");
                infoTxt.setText(ScheduleUtil.getTimeText(scheduleData));
            } else {
                TextView infoTxt = (TextView) findViewById(2131300500);
                Intrinsics.checkExpressionValueIsNotNull(infoTxt, "infoTxt");
                infoTxt.setText(ResourceUtil.getString(2131823004, ScheduleUtil.getTimeText(scheduleData), location));
            }
            TextView infoTxt = (TextView) findViewById(2131300500);
            Intrinsics.checkExpressionValueIsNotNull(infoTxt, "infoTxt");
            infoTxt.setVisibility(View.VISIBLE);
        }
        // Both branches set the divider's visibility explicitly, so a rebound row never keeps the
        // previous state.
        if (hideBottomDivider) {
            View divider = findViewById(2131297164);
            Intrinsics.checkExpressionValueIsNotNull(divider, "bottomDivider");
            divider.setVisibility(View.GONE);
            return;
        }
        View divider = findViewById(2131297164);
        Intrinsics.checkExpressionValueIsNotNull(divider, "bottomDivider");
        divider.setVisibility(View.VISIBLE);
    }
}
