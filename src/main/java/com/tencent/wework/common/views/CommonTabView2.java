/*
 * A CommonTabView whose title, image, unread-count and selection setters do nothing, and whose
 * unread count is always 0.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;

public class CommonTabView2 extends CommonTabView {
	public CommonTabView2(Context context) {
		super(context);
	}

	public CommonTabView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommonTabView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTitle(String title) {

	}

	public void setImage(int imageResId) {

	}

	@Override
	public void setUnreadNumber(int number) {

	}

	@Override
	public int getUnreadNumberCnt() {
		return 0;
	}

	/**
	 * Overriding without calling super leaves the view's selected state untouched.
	 */
	@Override
	public void setTabSelected(boolean selected) {

	}
}
