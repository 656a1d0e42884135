package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Header of a list that stacks the header views added to it top to bottom, full width.
 */
public class CommonListHeaderContainerView extends LinearLayout {

    public CommonListHeaderContainerView(Context context) {
        this(context, null);
    }

    public CommonListHeaderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
