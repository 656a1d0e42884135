/*
 * A list dialog item that shows its check icon from the start, using the checkbox selector
 * drawable.
 */
package com.tencent.wework.common.views.dialog;

import android.content.Context;

import com.tencent.wework.R;

public class CustomListDialogCheckItemView extends CustomListDialogItemView
{
	public CustomListDialogCheckItemView(Context context)
	{
		super(context);
		setSelectIconRes(R.drawable.checkbox_detail_selector);
		setCheckIconVisible(true);
	}
}
