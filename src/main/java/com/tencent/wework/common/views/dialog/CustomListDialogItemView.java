/*
 * A list dialog row that inflates its layout into itself and exposes setters for its text,
 * description, icons and height. The constructor inflates the layout, binds the child views, and
 * then calls two initializers that are empty here, so bindView must run before any setter. The row
 * is Checkable: its checked state is kept in a field and mirrored as the check icon's selected
 * state.
 */
package com.tencent.wework.common.views.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ResourceUtil;

public class CustomListDialogItemView extends RelativeLayout implements Checkable
{
	private TextView contentView;
	private TextView descView;
	private boolean isSelect = false;
	private ImageView mImageView;
	private ImageView checkIcon;
	private RelativeLayout itemLayout;
	
	public CustomListDialogItemView(Context context)
	{
		super(context);
		
		LayoutInflater inflater = LayoutInflater.from(context);
        initLayout(inflater);
        // Has to follow inflation, since it looks up the inflated children and hides the check
        // icon by default.
        bindView();
        // initData and initView do nothing here; a subclass can override them, and they run after
        // the views are bound.
        initData(context, null);
        initView();
	}
	
	public void bindView()
	{
		itemLayout = (RelativeLayout) findViewById(2131298382);
		contentView = (TextView) findViewById(2131301271);
		mImageView = (ImageView) findViewById(2131298162);
		checkIcon = (ImageView) findViewById(2131303461);
		checkIcon.setVisibility(View.GONE);
		descView = (TextView) findViewById(2131298672);
	}
	
	public ImageView getContectIconView()
	{
		return mImageView;
	}
	
	public void setCheckIconVisible(boolean visible)
	{
		checkIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	public void initData(Context context, AttributeSet attrs)
	{

	}

	public View initLayout(LayoutInflater inflater)
	{
		View rootView = inflater.inflate(2131493952, this);
		// Uses AbsListView parameters so the row can sit directly in a list.
		setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setBackgroundResource(2131101760);
		return rootView;
	}
	
	public void initView()
	{

	}

	public boolean isChecked()
	{
		return isSelect;
	}
	
	public void setChecked(boolean checked)
	{
		isSelect = checked;
		// Selected state, not a checked state, lets a state-list icon such as the check variant's
		// selector show the change.
		checkIcon.setSelected(checked);
	}
	
	public void setContent(CharSequence chasSequence)
	{
		contentView.setText(chasSequence);
	}
	
	public void setContentColor(int color)
	{
		contentView.setTextColor(color);
	}
	
	public void setContentIcon(int res)
	{
		// A resource id of zero or less leaves the icon and its visibility unchanged.
		if (res > 0)
		{
			mImageView.setVisibility(View.VISIBLE);
			mImageView.setImageResource(res);
		}
	}
	
	public void setContentRightIcon(int res)
	{
		// A negative id becomes 0, which removes the right drawable; any other id also sets a 5dp
		// gap between the text and the icon.
		if (res < 0)
		{
			res = 0;
		}
		else
		{
			contentView.setCompoundDrawablePadding(ResourceUtil.dipToPx(5.0f));
		}
		contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
	}
	
	public void setDesc(String desc)
	{
		descView.setText(desc);
	}
	
	public void setDescTextColor(int color)
	{
		descView.setTextColor(color);
	}
	
	public void setListItemHeight(int height)
	{

		// Writes the height into the row's existing layout params; a height of zero or less is
		// ignored.
		if(height > 0){
			LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) itemLayout.getLayoutParams();
			layoutParams.height = height;
		}
	}
	
	public void setMaxLines(int num)
	{
		try
		{
			contentView.setMaxLines(num);
			LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) itemLayout.getLayoutParams();
			// Switches to wrap content so that several lines can fit; any error while doing this
			// is swallowed.
			layoutParams.height = LayoutParams.WRAP_CONTENT;
			itemLayout.setLayoutParams(layoutParams);
		}
		catch (Throwable ignored) {}
	}
	
	public void setSelectIconRes(int res)
	{
		if (res > 0)
		{
			checkIcon.setImageResource(res);
		}
	}
	
	public void setSingleLine()
	{
		contentView.setMaxLines(1);
	}
	
	public void toggle()
	{
		setChecked(!isSelect);
	}
}
