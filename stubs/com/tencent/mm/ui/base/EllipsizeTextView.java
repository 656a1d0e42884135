// Stand-in for com.tencent.mm.ui.base.EllipsizeTextView (the maker's WeChat UI library):
// a text view that ends text that does not fit with an ellipsis.
package com.tencent.mm.ui.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class EllipsizeTextView extends TextView {
    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
