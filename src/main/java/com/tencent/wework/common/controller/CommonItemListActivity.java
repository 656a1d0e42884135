/*
 * Base screen that shows ListItem rows through a typed adapter inside a shared pull-to-refresh
 * layout. bindView looks up the list and initView then makes the activity its own item-click
 * handler, so bindView must run before initView and before any helper that uses the list. The
 * empty-view stub, content container and bottom bar are found or built on first request and then
 * kept in fields.
 */
package com.tencent.wework.common.controller;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;

import unnamed.BaseListAdapter;
import unnamed.ListItem;

public abstract class CommonItemListActivity<T extends ListItem, ADAPTER extends BaseListAdapter<T>> extends CommonActivity implements AdapterView.OnItemClickListener {
    /**
     * A null adapter is ignored, so the previous adapter stays in the field and on the list; this
     * needs bindView to have run, since it uses listView.
     */
    protected final void setAdapter(ADAPTER adapter) {
        if (adapter != null) {
            this.adapter = adapter;
            listView.setAdapter(this.adapter);
        }
    }

    public final ADAPTER getAdapter() {
        return adapter;
    }

    public final SuperListView getListView() {
        return listView;
    }

    protected final EmptyViewStub getEmptyViewStub() {
        // If the lookup finds nothing the field stays null, and the next call searches again.
        if (emptyViewStub == null) {
            emptyViewStub = (EmptyViewStub) findViewById(R.id.emptyViewStub);
        }
        return emptyViewStub;
    }

    protected final BaseRelativeLayout getContentContainer() {
        if (contentContainer == null) {
            contentContainer = (BaseRelativeLayout) findViewById(R.id.contentContainer);
        }
        return contentContainer;
    }

    private ADAPTER adapter;

    private SuperListView listView;
    private EmptyViewStub emptyViewStub;
    private BaseRelativeLayout contentContainer;

    @Override
    public int baseContentLayout() {
        return R.layout.list_layout_scroll_to_refresh_for_common;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Sets the list field that setAdapter, initView, getBottomBar and setOnItemClickListener
        // all rely on.
        listView = (SuperListView) findViewById(R.id.lv);
    }

    @Override
    public void initView() {
        super.initView();
        // Routes clicks to onItemClick below, which does nothing unless a subclass overrides it or
        // setOnItemClickListener puts another listener in its place.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private BaseLinearLayout bottomBar;

    /** A bar under the list, for screens that show actions there; made (empty) on first use. */
    protected final BaseLinearLayout getBottomBar() {
        // Built only once, and added to the list's parent after the children already there, as a
        // full-width child as tall as its content.
        if (bottomBar == null) {
            bottomBar = new BaseLinearLayout(this);
            bottomBar.setOrientation(android.widget.LinearLayout.VERTICAL);
            ((android.view.ViewGroup) listView.getParent()).addView(bottomBar, new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return bottomBar;
    }

    protected void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        // Null is ignored, which keeps the current listener; by default that is the activity
        // itself.
        if (onItemClickListener != null) {
            listView.setOnItemClickListener(onItemClickListener);
        }
    }
}
