/*
 * List row holding a single label whose text and top margin are set together through setData; all
 * three constructors inflate the same layout and look up the label once.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

import unnamed.ViewUtils;

public class AttendanceCommonLabelTextView extends FrameLayoutForRecyclerItemView
{
    TextView label;

    public AttendanceCommonLabelTextView(Context context)
    {
        super(context);
        init();
    }

    public AttendanceCommonLabelTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public AttendanceCommonLabelTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.vt, this, true);
        this.label = ((TextView)findViewById(R.id.amo));
    }

    /**
     * The leaveType argument is passed unchanged to ViewUtils.setMarginTop as the label's top
     * margin, so callers choose the spacing for each row.
     */
    public void setData(String title, int leaveType){
        this.label.setText(title);
        ViewUtils.setMarginTop(this.label, leaveType);
    }
}
