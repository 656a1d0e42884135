// Stand-in for com.tencent.pb.emoji.ui.AbsHScrollExpressionPanel (the maker's emoji library, of its PhoneBook code base):
// the base of a horizontally paged emoji panel.
package com.tencent.pb.emoji.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class AbsHScrollExpressionPanel extends LinearLayout {
    public AbsHScrollExpressionPanel(Context context) {
        super(context);
    }

    public AbsHScrollExpressionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads the panel's attributes. */
    public void initData(Context context, AttributeSet attrs) {
    }

    /** Inflates the panel's layout into it. */
    public android.view.View initLayout(android.view.LayoutInflater inflater) {
        return null;
    }

    /** Sets the panel's views up once they are found. */
    public void initView() {
    }
}
