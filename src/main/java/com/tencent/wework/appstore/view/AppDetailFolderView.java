/*
 * Item view for a recycler list that only inflates one fixed layout into itself from each of its
 * three constructors, adding no state or behavior of its own.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.tencent.wework.R;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

public class AppDetailFolderView extends FrameLayoutForRecyclerItemView {
    public AppDetailFolderView(Context context) {
        super(context);
        init();
    }

    public AppDetailFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppDetailFolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this view as the root attaches the layout's contents as children of this frame.
        LayoutInflater.from(getContext()).inflate(R.layout.tp, this);
    }
}
