// Stand-in for com.tencent.qmui.widget.recyclerview.QMUIRecyclerView (the maker's QMUI widget library):
// a RecyclerView.
package com.tencent.qmui.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class QMUIRecyclerView extends RecyclerView {
    public QMUIRecyclerView(Context context) {
        super(context);
    }

    public QMUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
