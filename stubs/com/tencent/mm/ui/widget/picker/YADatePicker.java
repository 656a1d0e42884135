// Stand-in for com.tencent.mm.ui.widget.picker.YADatePicker (the maker's WeChat UI library):
// a date picker; the platform's.
package com.tencent.mm.ui.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

public class YADatePicker extends DatePicker {
    public YADatePicker(Context context) {
        super(context);
    }

    public YADatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
