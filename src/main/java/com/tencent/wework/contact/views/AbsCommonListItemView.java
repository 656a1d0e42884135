/*
 * An abstract RelativeLayout base for list rows that only forwards the three standard view
 * constructors.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class AbsCommonListItemView extends RelativeLayout {
    public AbsCommonListItemView(Context context) {
        super(context);
    }

    public AbsCommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsCommonListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Subclasses decide how the main line and the detail line of text are shown.
     */
    public abstract void setMainInfo(CharSequence info);

    public abstract void setDetailInfo(CharSequence info);
}
