/*
 * A header item that inflates a fixed layout and forwards setText to its cached text view.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.wework.common.views.ConfigurableTextView;

public class AttendanceRecordHeaderView extends FrameLayout {
    private ConfigurableTextView headerText;

    public AttendanceRecordHeaderView(Context context) {
        super(context);
        this.headerText = null;
        LayoutInflater.from(context).inflate(2131493565, this);
        this.headerText = (ConfigurableTextView) findViewById(2131304342);
    }

    /**
     * The text view is looked up once in the constructor, so this call just forwards the string.
     */
    public void setText(String text) {
        this.headerText.setText(text);
    }
}
