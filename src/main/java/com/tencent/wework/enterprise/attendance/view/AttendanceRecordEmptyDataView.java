/*
 * Inflates a fixed layout to display when there are no records.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class AttendanceRecordEmptyDataView extends FrameLayout {
    public AttendanceRecordEmptyDataView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(2131493564, this);
    }
}
