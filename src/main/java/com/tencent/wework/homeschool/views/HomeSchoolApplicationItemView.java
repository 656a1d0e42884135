/*
 * Shows a titled grid of application items, with an optional icon, divider and placeholder. The
 * attribute constructor inflates the layout, binds and styles the child views, and builds the grid
 * adapter through the static adapterFactory. setItems passes each list to that factory to bind
 * into the adapter, then refreshes the grid.
 */
package com.tencent.wework.homeschool.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.GroupSettingGridView;

import java.util.List;

import unnamed.BaseListItem;
import unnamed.HomeSchoolApplicationAdapter;
import unnamed.HomeSchoolApplicationAdapterFactory;
import unnamed.ViewUtils;

public class HomeSchoolApplicationItemView extends LinearLayout {
    private CommonItemView titleView = null;
    private GroupSettingGridView gridView = null;
    private HomeSchoolApplicationAdapter adapter = null;
    private ImageView iconView = null;
    private View divider = null;
    private View placeholderView = null;
    public static int columnCount = 5;


    public HomeSchoolApplicationItemView(Context context) {
        super(context);
    }

    public HomeSchoolApplicationItemView(Context context, AttributeSet attr) {
        super(context, attr);
        bindView();
        initView();
        initAdapter();
    }

    private void initAdapter() {
        // columnCount is read only here, while the view is built. Later changes to the static
        // field do not change the column count of grids that already exist.
        gridView.setNumColumns(columnCount);
        // adapterFactory is static and is read inside the constructor. It must be set through
        // setItemView before this view is inflated from attributes, otherwise this line hits a
        // null factory.
        adapter = adapterFactory.initHomeSchoolWindowApplicationItemAdapter(this.getContext());
        gridView.setAdapter(adapter);
    }

    private void bindView() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(2131493093, this, true);
        this.titleView = (CommonItemView) findViewById(2131300333);
        this.gridView = (GroupSettingGridView) findViewById(2131300330);
        this.iconView = (ImageView) findViewById(2131296627);
        this.divider = findViewById(2131298794);
        this.placeholderView = findViewById(2131300256);
    }

    private boolean isNull(Object o) {
        return o == null ? true : false;
    }
    private void initView() {
        this.titleView.setBackgroundResource(2131236780);
        this.titleView.setRightIconType(1);
        this.titleView.showDivider(false);
        this.setBackgroundResource(2131231825);
        this.gridView.setFullyExpanded(true);
        // This second background call replaces the one set on titleView at the start of initView.
        this.titleView.setBackgroundResource(2131236470);
    }

    public CommonItemView getTitleView() {
        return this.titleView;
    }

    /**
     * Shared by every instance: it creates each view's adapter and binds the items into it.
     */
    private static HomeSchoolApplicationAdapterFactory adapterFactory;

    public static void setItemView(HomeSchoolApplicationAdapterFactory adapterFactory) {
        HomeSchoolApplicationItemView.adapterFactory = adapterFactory;
    }

    public void setItems(final List<? extends BaseListItem> items) {
        // A null list leaves the grid, the icon and the placeholder as they were.
        if (isNull(items)) {
            return;
        }
        // More items than columns means more than one row. With 5 columns, 6 items show iconView,
        // while 5 or fewer leave its visibility as it was.
        if (items.size() > columnCount) {
            ViewUtils.setVisible(iconView, true);
        }
        // placeholderView is hidden for an empty list and shown for a non-empty one.
        if (items.isEmpty()) {
            ViewUtils.setVisible(placeholderView, false);
        } else {
            ViewUtils.setVisible(placeholderView, true);
        }
        adapterFactory.bindItems(adapter, items);
        adapter.notifyDataSetChanged();
    }

    /** Expanded: the grid grows to show every item; otherwise it keeps its own height. */
    public void setExpanded(boolean expanded) {
        gridView.setExpandable(expanded);
    }

    public void setDividerVisible(boolean visible) {
        if (divider == null) {
            return;
        }
        ViewUtils.setVisible(divider, visible);
    }
}
