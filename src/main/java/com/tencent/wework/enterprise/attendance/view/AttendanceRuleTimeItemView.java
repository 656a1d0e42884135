package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.enterprise.attendance.model.RuleTime;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

import unnamed.DateFormatter;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.WorkdayFormatter;

/**
 * A row of a rule's check-in times: a check-in date row (its weekdays over its times) or a
 * special day row (its date over its notes). A row that continues a run of rows of its kind sits
 * right below the one before; the first of a run keeps a gap above it.
 */
public class AttendanceRuleTimeItemView extends LinearLayout {

    private static final int RUN_GAP_DP = 8;

    /** How a schedule row is shown: plainly, or as the picked one of a choice, or not picked. */
    public static final class Companion {
        private Companion() {
        }

        public enum State {
            Normal,
            Selected,
            NotSelected
        }
    }

    private TextView titleView;
    private TextView detailView;

    public AttendanceRuleTimeItemView(Context context) {
        super(context);
        init();
    }

    public AttendanceRuleTimeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        titleView = new TextView(getContext());
        detailView = new TextView(getContext());
        addView(titleView);
        addView(detailView);
    }

    public void setData(WwAdminAttendance.CheckinDate checkinDate, boolean continuesRun) {
        titleView.setText(WorkdayFormatter.format(checkinDate));
        detailView.setText(RuleTime.formatDate(checkinDate));
        setRunGap(continuesRun);
    }

    /** A schedule cycle: its name, then the schedule of each day in order. */
    public void setData(WwAdminAttendance.SchCycle cycle, boolean continuesRun) {
        titleView.setText(cycle == null || cycle.cyclename == null ? "" : cycle.cyclename);
        StringBuilder days = new StringBuilder();
        if (cycle != null && cycle.cycleitems != null) {
            for (WwAdminAttendance.CycleItem item : cycle.cycleitems) {
                if (days.length() > 0) {
                    days.append(", ");
                }
                days.append(item.scheduleName == null ? "" : item.scheduleName);
            }
        }
        detailView.setText(days.toString());
        setRunGap(continuesRun);
    }

    public void setData(WwAdminAttendance.SpecialDay specialDay, boolean continuesRun, boolean isWorkDay) {
        titleView.setText(specialDay == null ? "" : DateFormatter.format("yyyy-MM-dd", specialDay.timestamp * 1000L));
        detailView.setText(specialDay == null ? "" : StringUtil.decode(specialDay.notes));
        setRunGap(continuesRun);
    }

    /** A schedule row: its name over its check-in times; the picked one is drawn bold. */
    public void setData(WwAdminAttendance.ScheduleInfo schedule, boolean continuesRun, boolean isLast, Companion.State state) {
        titleView.setText(schedule == null || schedule.scheduleName == null ? "" : schedule.scheduleName);
        detailView.setText(schedule == null ? "" : RuleTime.formatTimes(schedule.timeSection));
        boolean picked = state == Companion.State.Selected;
        setSelected(picked);
        titleView.setTypeface(null, picked ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        setRunGap(continuesRun);
    }

    private void setRunGap(boolean continuesRun) {
        setPadding(getPaddingLeft(), continuesRun ? 0 : ResourceUtil.dp2px(RUN_GAP_DP), getPaddingRight(), getPaddingBottom());
    }
}
