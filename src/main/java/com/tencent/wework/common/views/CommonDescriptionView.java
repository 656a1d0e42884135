/*
 * A title and a content text on a background of colour s10, built on BaseRelativeLayout:
 * initLayout inflates the description layout, bindView finds the two text views, and initView sets
 * the background. initData and refreshView do nothing. setTitle and setContent write into the two
 * text views.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;

public class CommonDescriptionView extends BaseRelativeLayout {
	  private TextView titleView;
	  private TextView contentView;
	public CommonDescriptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bindView() {
		this.titleView = ((TextView)findViewById(R.id.common_desc_title_id));
	    this.contentView = ((TextView)findViewById(R.id.common_desc_content_id));
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.common_desc_layout, this);
	}

	@Override
	public void initView() {
		 // The colour resource paints the background of the whole view behind both texts.
		 setBackgroundResource(R.color.s10);
	}

	@Override
	public void refreshView() {
		
	}

	public void setContent(String content){
	    this.contentView.setText(content);
	}

	public void setTitle(String title){
	    this.titleView.setText(title);
	}
}
