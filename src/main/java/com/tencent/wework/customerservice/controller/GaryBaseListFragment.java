/*
 * Abstract list fragment that finds a SuperListView in its layout, routes the list's item clicks
 * to itself, and holds one typed adapter set through setListAdapter. initView relies on bindView
 * having already found listView before it registers the click listener.
 */
package com.tencent.wework.customerservice.controller;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.BaseFragment;
import com.tencent.wework.common.views.SuperListView;

import unnamed.BaseListAdapter;
import unnamed.ListItemData;

public abstract class GaryBaseListFragment<T extends ListItemData, ADAPTER extends BaseListAdapter<T>> extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Stays null until setListAdapter is called with a non-null adapter.
     */
    private ADAPTER adapter;

    protected SuperListView listView;

    @Override
    public void initView() {
        super.initView();
        this.listView.setOnItemClickListener(this);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.listView = (SuperListView) super.findViewById(2131297928);
    }

    @Override
    public int baseContentLayout() {
        return 2131493810;
    }

    protected final void setListAdapter(ADAPTER adapter) {
        // A null adapter is ignored, so the list keeps its current adapter.
        if (adapter == null) {
            return;
        }
        this.adapter = adapter;
        this.listView.setAdapter(this.adapter);
    }

    public final ADAPTER getListAdapter() {
        return this.adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
