/*
 * A vertical LinearLayout page showing an image, a title and a description. It inflates its layout
 * into itself and takes its content through setContent.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SplashAnimationView extends BaseLinearLayout {

	private ImageView mImageView;
	private TextView mTitleView;
	private TextView mDescView;

	public SplashAnimationView(Context context) {
		super(context);
	}

	@Override
	public void bindView() {
		super.bindView();
		mImageView = (ImageView) findViewById(2131303944);
		mTitleView = (TextView) findViewById(2131303945);
		mDescView = (TextView) findViewById(2131303946);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(2131495767, this);
	}

	@Override
	public void initView() {
		super.initView();
		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * Called by SplashScrollAnimationView when a page is selected, alongside stop for the other
	 * pages.
	 */
	public void start() {

	}

	public void stop() {

	}

	/**
	 * Uses the child views looked up in bindView. Before they are bound, the fields are still
	 * null.
	 */
	public void setContent(int resId, String title, String desc) {
		mImageView.setImageResource(resId);
		mTitleView.setText(title);
		mDescView.setText(desc);
	}
}
