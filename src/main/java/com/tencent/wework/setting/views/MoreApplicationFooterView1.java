/*
 * A vertical footer with a title line and a subtitle line. The two setters write into the text
 * views that bindView finds in the inflated layout.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseLinearLayout;

public class MoreApplicationFooterView1 extends BaseLinearLayout {

	private TextView subTitleTextView;

	private TextView mTitleTextView;

	public MoreApplicationFooterView1(Context context) {
		super(context);
	}

	public MoreApplicationFooterView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bindView() {
		super.bindView();
		// Both lookups depend on the layout that initLayout inflated into this view.
		mTitleTextView = (TextView) findViewById(R.id.more_app_footer_title);
		subTitleTextView = (TextView) findViewById(R.id.more_app_footer_subtitle);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.more_application_footer_view, this);
	}

	@Override
	public void initView() {
		super.initView();
		setOrientation(LinearLayout.VERTICAL);
	}

	public void setSubTitle(CharSequence subTitle){
		subTitleTextView.setText(subTitle);
	}

	public void setTitle(CharSequence title){
		mTitleTextView.setText(title);
	}
}
