/*
 * Inflates a fixed header layout into itself from every constructor and offers no setters, so its
 * content comes from the layout alone.
 */
package com.tencent.wework.homeschool.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.R;

public final class HomeSchoolStudentMgrHeaderItemView extends RelativeLayout {
    public HomeSchoolStudentMgrHeaderItemView(Context context) {
        super(context);
        init();
    }

    public HomeSchoolStudentMgrHeaderItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public HomeSchoolStudentMgrHeaderItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The style attribute is passed to the superclass before the same inflation runs.
        init();
    }

    private final void init() {
        View.inflate(getContext(), R.layout.te, this);
    }
}
