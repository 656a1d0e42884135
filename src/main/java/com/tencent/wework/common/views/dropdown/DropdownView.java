/*
 * A dropdown menu view that wraps a DropdownListView and a DropdownAdapter. The constructor
 * inflates the layout, binds the list and root, creates the adapter, then attaches the adapter and
 * any click listener. Menu data, text color and divider resources pass straight through to the
 * adapter.
 */
package com.tencent.wework.common.views.dropdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;

import java.util.List;

import com.tencent.wework.R;

import unnamed.DropdownAdapter;
import unnamed.DropdownMenuItem;

public class DropdownView extends RelativeLayout {

    private DropdownListView listView = null;
    private DropdownAdapter adapter = null;

    private OnItemClickListener itemClickListener = null;
    private View mRoot = null;

    public DropdownView(Context context) {
        super(context);
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    /**
     * The listener is kept in a field, so setOnItemClickListener and initView can both apply it in
     * either order. The null check covers a layout without the list id.
     */
    private void applyItemClickListener() {
        if (null != listView)
            listView.setOnItemClickListener(itemClickListener);
    }

    public void bindView() {
        listView = (DropdownListView) findViewById(R.id.dropdown_lv_menus);
        mRoot = findViewById(R.id.rl_root);
    }

    public int getDataCount() {
        return adapter.getCount();
    }

    public void initData(Context context, AttributeSet attrs) {
        adapter = new DropdownAdapter(getContext());
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_dropdown, this);
        // Returns null, unlike the row view's initLayout, so callers must not use the result.
        return null;
    }

    public void initView() {
        listView.setAdapter(adapter);
        applyItemClickListener();
    }

    public void setCustomedBackground(int bgRes) {
        // Resource ids of 0 or below are ignored, keeping the layout's own background.
        if (bgRes > 0) {
            mRoot.setBackgroundResource(bgRes);
        }
    }

    public void setCustomedItemRes(int textColorRes, int dividerRes) {
        // Only textColorRes gates the call; dividerRes is passed on even when it is 0.
        if (null != adapter && textColorRes > 0) {
            adapter.setItemRes(textColorRes, dividerRes);
        }
    }

    public void setData(List<DropdownMenuItem> items) {
        adapter.setData(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        applyItemClickListener();
    }

	public DropdownMenuItem getItem(int position) {
		// Any exception from the adapter or from the cast yields null rather than propagating.
		try {
			return (DropdownMenuItem) adapter.getItem(position);
		} catch (Exception e) {
			return null;
		}
	}
}
