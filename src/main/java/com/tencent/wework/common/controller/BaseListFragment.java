/*
 * Base list screen: it finds its SuperListView in bindView and sends item clicks to the subclass's
 * OnItemClickListener.
 */
package com.tencent.wework.common.controller;

import android.widget.AdapterView.OnItemClickListener;

import com.tencent.wework.R;
import com.tencent.wework.common.views.SuperListView;

import unnamed.BaseListAdapter;
import unnamed.ListItemData;

public abstract class BaseListFragment<T extends ListItemData, ADAPTER extends BaseListAdapter<T>> extends BaseFragment
	implements OnItemClickListener
{

	protected SuperListView listView;

	@Override
	public void initView()
	{
		super.initView();
		// Needs bindView to have run first, or listView is still null here.
		listView.setOnItemClickListener(this);
	}

	@Override
	public void bindView()
	{
		super.bindView();
		listView = (SuperListView) findViewById(R.id.list_view);
	}

}
