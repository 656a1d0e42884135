/*
 * Fragment host screen whose initLayout sets one fixed layout resource directly and returns null.
 */
package com.tencent.wework.common.controller;

import android.view.LayoutInflater;
import android.view.View;

public class BaseFragmentActivity extends SuperActivity
{
	public BaseFragmentActivity()
	{
	}

	@Override
	public View initLayout(LayoutInflater inflater)
	{
		setContentView(2131494441);
		return null;
	}
}
