/*
 * Base for screens that lay a RecyclerView out as a grid. initView builds a GridLayoutManager with
 * getColumnNumber() columns and a span lookup, then attaches it to the view from getRecyclerView.
 * Subclasses set the column count by overriding getColumnNumber.
 */
package com.tencent.wework.common.controller;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.wework.R;

import unnamed.GridItem;
import unnamed.ItemDataSource;

public abstract class CommonGridActivity<T extends GridItem> extends CommonActivity {
    private RecyclerView mRecyclerView;

    private ItemDataSource<T> dataSource;

    @Override
    public void initView() {
        super.initView();
        GridLayoutManager layoutManager = new GridLayoutManager(this, getColumnNumber());
        // Every position spans one column, so each row holds getColumnNumber() items, three by
        // default.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (dataSource != null) {
                    T item = dataSource.getItems().get(position);
                    item.getViewType();
                }
                return 1;
            }
        });
        // This runs after super.initView, so the layout holding R.id.a_y must be in place by then.
        getRecyclerView().setLayoutManager(layoutManager);
    }

    /**
     * This is the column count given to the GridLayoutManager. Because every span is 1, returning
     * 4 gives four items per row.
     */
    protected int getColumnNumber() {
        return 3;
    }

    protected RecyclerView getRecyclerView() {
        // Looked up once and then cached.
        if (mRecyclerView == null) {
            // If the id is not found, findViewById returns null and the field stays null, so the
            // lookup repeats on the next call.
            mRecyclerView = findViewById(R.id.a_y);
        }
        return mRecyclerView;
    }
}
