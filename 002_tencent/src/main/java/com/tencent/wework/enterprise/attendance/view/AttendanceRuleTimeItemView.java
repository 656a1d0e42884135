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

    public void setData(WwAdminAttendance.SpecialDay specialDay, boolean continuesRun, boolean isWorkDay) {
        titleView.setText(specialDay == null ? "" : DateFormatter.format("yyyy-MM-dd", specialDay.timestamp * 1000L));
        detailView.setText(specialDay == null ? "" : StringUtil.decode(specialDay.notes));
        setRunGap(continuesRun);
    }

    private void setRunGap(boolean continuesRun) {
        setPadding(getPaddingLeft(), continuesRun ? 0 : ResourceUtil.dp2px(RUN_GAP_DP), getPaddingRight(), getPaddingBottom());
    }
}
