/*
 * Reports padding of 30% of the measured width on the left and right and 30% of the measured
 * height on the top and bottom, recomputed after each measure. Padding set through setPadding is
 * ignored by these getters, and all four read 0 before the first measure. Example: measured 100x60
 * gives 30 px on the sides and 18 px on the top and bottom.
 */
package com.tencent.wework.multitalk.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.tencent.wework.common.views.MaskedImageView;

public class PaddingImageView extends MaskedImageView {
	
	private Rect paddings = new Rect();

	public PaddingImageView(Context context) {
		super(context);
	}

	public PaddingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PaddingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void updatePaddings() {
		int padX = (int) (getMeasuredWidth() * 0.3f) ;
		int padY = (int) (getMeasuredHeight() * 0.3f);
		paddings.set(padX, padY, padX, padY);
	}
	
	@Override
	public int getPaddingBottom() {
		return paddings.bottom;
	}

	@Override
	public int getPaddingLeft() {
		return paddings.left;
	}

	@Override
	public int getPaddingRight() {
		return paddings.right;
	}

	@Override
	public int getPaddingTop() {
		return paddings.top;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		updatePaddings();
	}

}
