/*
 * A vertical header with one title line; setTitle writes to the text view found by bindView. It
 * has only a Context constructor, so the layout inflater, which needs a (Context, AttributeSet)
 * constructor, cannot create it from XML.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseLinearLayout;

public class MoreApplicationHeaderView extends BaseLinearLayout {

	private TextView mTextView;

	public MoreApplicationHeaderView(Context context) {
		super(context);
	}

	@Override
	public void bindView() {
		super.bindView();
		mTextView = (TextView) findViewById(R.id.more_app_header_title);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.more_application_header_view, this);
	}

	@Override
	public void initView() {
		super.initView();
		setOrientation(LinearLayout.VERTICAL);
	}

	public void setTitle(CharSequence title){
		mTextView.setText(title);
	}
}
