package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Value text of a row in a payment detail (project, corp, payment number, notes). The text can be
 * selected and copied.
 */
public class QYPayItemTextView extends TextView {

    public QYPayItemTextView(Context context) {
        this(context, null);
    }

    public QYPayItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(true);
    }
}
