/*
 * Search screens use one fixed search layout, set straight as the content view; initLayout returns
 * null and bindView binds nothing.
 */
package com.tencent.wework.common.controller;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;

public abstract class AbsCommonSearchActivity extends SuperActivity
{
	@Override
	public View initLayout(LayoutInflater inflater) {
		setContentView(R.layout.common_search_view);
		return null;

	}
	@Override
	public void bindView() {
	}

}
