/*
 * Shows an image with an optional play icon over it, as a small composite layout. initLayout
 * inflates the children into this view, and bindView looks up the image and icon from them. Image
 * calls are forwarded to the PhotoImageView, and visibility and size calls go to the icon.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class VideoImageView extends BaseRelativeLayout {

	private PhotoImageView mImageView;
	private View mPlayIcon;

	public VideoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bindView() {
		super.bindView();
		// These lookups find the children only if the layout from initLayout was inflated first.
		this.mImageView = (PhotoImageView) findViewById(R.id.br);
		this.mPlayIcon = findViewById(R.id.bt);
	}

	public void setPlayIconVisible(boolean visible) {
		ViewUtils.setVisible(this.mPlayIcon, visible);
	}

	public void showPlayIcon(boolean show) {
		setPlayIconVisible(show);
	}

	@Override
	public View initLayout(LayoutInflater layoutInflater) {
		return layoutInflater.inflate(R.layout.cd, this);
	}

	public void setImage(String url, int defaultResId) {
		this.mImageView.setImage(url, defaultResId, true, true, null);
	}

	public void setImageBitmap(Bitmap bitmap) {
		this.mImageView.setImageBitmap(bitmap);
	}

	public void setPlayIconSmallStyle() {
		// Shrinks the play icon to a fixed 20 by 20 dp square, converted to pixels.
		ViewUtils.setSize(this.mPlayIcon, ResourceUtil.dip2px(20.0f), ResourceUtil.dip2px(20.0f));
	}
}
