/*
 * A FrameLayout base for RecyclerView item views. Every constructor gives it RecyclerView layout
 * params that fill the parent's width and wrap the content's height, and subclasses fill it from a
 * layout resource through inflate.
 */
package com.tencent.wework.common.views.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FrameLayoutForRecyclerItemView extends FrameLayout {
    public FrameLayoutForRecyclerItemView(Context context) {
        super(context);
        init();
    }

    public FrameLayoutForRecyclerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrameLayoutForRecyclerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * RecyclerView.LayoutParams are set up front so the view already carries the params type
     * RecyclerView expects when it is attached as an item.
     */
    private void init() {
        setLayoutParams(
            new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        );
    }

    /**
     * The layout is attached as children of this frame (attachToRoot is true), so the frame itself
     * stays the item's root.
     */
    protected final void inflate(int itemViewLayoutId) {
        LayoutInflater.from(getContext()).inflate(itemViewLayoutId, this, true);
    }
}
