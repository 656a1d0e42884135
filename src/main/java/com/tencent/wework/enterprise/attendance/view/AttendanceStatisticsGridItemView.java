/*
 * A member grid item that keeps CommonMemberGridItemView's behavior but overrides initLayout to
 * inflate its own layout and attach it to this view.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.tencent.wework.msg.views.CommonMemberGridItemView;

public class AttendanceStatisticsGridItemView extends CommonMemberGridItemView {
    public AttendanceStatisticsGridItemView(Context context) {
        this(context, null);
    }

    public AttendanceStatisticsGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initLayout() {
        LayoutInflater.from(getContext()).inflate(2131493584, this, true);
    }
}
