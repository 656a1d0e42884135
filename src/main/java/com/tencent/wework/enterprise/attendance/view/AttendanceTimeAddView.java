package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.util.TypedValue;

import unnamed.ResourceUtil;

public class AttendanceTimeAddView extends AttendanceCommonAddView {
    /** The id of the row's title, the view list holders keep of this row. */
    public static final int VIEW_ID = com.tencent.wework.R.id.a7f;

    public AttendanceTimeAddView(Context context) {
        super(context);
        init();
    }

    public AttendanceTimeAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AttendanceTimeAddView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The title is set to 14 sp and the top divider to GONE.
     */
    private void init() {
        this.icon.setImageResource(2131231148);
        this.title.setTextColor(ResourceUtil.getColor(2131099970));
        this.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        this.topDivider.setVisibility(View.GONE);
    }

    public void setText(String text) {
        this.title.setText(text);
    }
}
