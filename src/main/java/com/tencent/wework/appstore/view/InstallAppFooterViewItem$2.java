/*
 * Styles a clickable URL span. When colorLinks is set, it applies a fixed link color, lets the
 * parent span style the paint, then removes the underline.
 */
package com.tencent.wework.appstore.view;

import com.tencent.wework.R;

import android.text.TextPaint;

import com.tencent.wework.common.utils.WwLinkify;

import unnamed.LinkClickListener;
import unnamed.ResourceUtil;

public final class InstallAppFooterViewItem$2 extends WwLinkify.StyleableURLSpan {
	final boolean colorLinks;
	
	public InstallAppFooterViewItem$2(String url, LinkClickListener clickListener, boolean colorLinks_) {
		super(url, clickListener);
		this.colorLinks = colorLinks_;
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		// When colorLinks is false nothing is applied, not even the parent span's styling.
		if (colorLinks) {
			ds.linkColor = ResourceUtil.getColor(R.color.atj);
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}
	}
}
