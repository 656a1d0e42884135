/*
 * A horizontally scrolling RecyclerView that shows a list of strings as items, with at most one of
 * them marked selected. The constructor reads a hasSelectBar flag from the XML attributes, then
 * installs its own adapter and a horizontal LinearLayoutManager. setItems wraps each string in a
 * ScrollBarItem that carries the shared width, selection state and flag, and then rebinds that
 * adapter. setClickListener forwards to the same adapter, so after construction it can be called
 * before or after setItems.
 */
package com.tencent.wework.common.views.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ItemClickListener;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ListAdapter2;
import unnamed.Logger;
import unnamed.CollectionUtil;
import unnamed.ScrollBarItem;
import unnamed.StyleableAttrs;

@Keep
public final class SimpleHorizontalScrollBar extends RecyclerView {

    /**
     * An empty holder object that carries no state or methods here.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Defaults to true and is copied into every item by setItems. A later change only reaches
     * items built by the next setItems call.
     */
    private boolean mHasSelectBar;
    private ListAdapter2 mAdapter;

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public SimpleHorizontalScrollBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mHasSelectBar = true;
        this.mAdapter = new ListAdapter2();
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.horizontalScrollBarAttrs);
        if (typedArray != null) {
            int count = typedArray.getIndexCount();
            for (int i = 0; i < count; i++) {
                // index 0: hasSelectBar attribute
                if (typedArray.getIndex(i) == 0) {
                    // The current value, true, is the fallback when the attribute holds no
                    // boolean.
                    this.mHasSelectBar = typedArray.getBoolean(i, mHasSelectBar);
                    Logger.i("SimpleHorizontalScrollBar", "SimpleHorizontalScrollBar_hasSelectBar" + mHasSelectBar);
                }
            }
        }
        if (typedArray != null) {
            // The TypedArray is recycled only after all indices have been read. The adapter and
            // layout manager are installed whether or not the attribute was present.
            typedArray.recycle();
        }
        setAdapter(mAdapter);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * defaultIndex selects at most one item. With ["a","b","c"] and defaultIndex 1, only "b" is
     * selected, and a negative or out-of-range index leaves none selected. Every item gets the
     * same width.
     */
    public final void setItems(List<String> list, int defaultIndex, int width) {
        Intrinsics.checkNotNullParameter(list, "list");

        Iterable<String> iterable = list;
        Collection<ScrollBarItem> destination = new ArrayList<ScrollBarItem>(CollectionUtil.collectionSizeOrDefault(iterable, 10));
        Iterator<String> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            ScrollBarItem item = new ScrollBarItem(iterator.next());
            item.setWidth(width);
            destination.add(item);
        }
        List<ScrollBarItem> items = (List<ScrollBarItem>) destination;
        int index = 0;
        for (ScrollBarItem it : items) {
            // index only goes negative if the count wraps past Integer.MAX_VALUE, and this check
            // throws in that case.
            if (index < 0) {
                CollectionUtil.throwIndexOverflow();
            }
            it.setSelected(defaultIndex == index);
            it.setMHasSelectBar(mHasSelectBar);
            index++;
        }
        // The whole list is replaced, so the adapter is told to refresh everything rather than
        // individual positions.
        mAdapter.bindData(items);
        mAdapter.notifyDataSetChanged();
    }

    public final boolean getMHasSelectBar() {
        return mHasSelectBar;
    }

    public final void setClickListener(ItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        mAdapter.setItemClickListener(listener);
    }

    /**
     * Items that already exist keep the flag they were built with, so the new value only shows
     * after the next setItems call.
     */
    public final void setMHasSelectBar(boolean hasSelectBar) {
        this.mHasSelectBar = hasSelectBar;
    }
}
