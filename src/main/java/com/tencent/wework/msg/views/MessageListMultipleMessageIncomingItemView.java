/*
 * Provides the incoming variant of the multiple-message row. It clips the highlight layout with
 * clip type 2 and sets a left mask margin on the pic-text view. After each translate refresh, it
 * moves a visible translate view in by the same dimension, so the two line up. It also supplies
 * its row type code and the base outer layout.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class MessageListMultipleMessageIncomingItemView extends MessageListMultipleMessageBaseItemView{


	public MessageListMultipleMessageIncomingItemView(Context context) {
		super(context);
	}

	@Override
	protected void setupHighlight(BaseRelativeLayout highlightLayout) {
		if(highlightLayout != null){
			highlightLayout.setClipType(2, true);
		}
	}

	@Override
	protected void setupPicTxtContent(MessageListPicTxtMessageContentView picTxtMessageContentView) {
		if(picTxtMessageContentView != null){
			picTxtMessageContentView.getMaskLeftRightMargin().x = ResourceUtil.getDimen(R.dimen.g4);
			picTxtMessageContentView.getMaskLeftRightMargin().y = 0;
		}
	}

	@Override
	protected void refreshTranslateView() {
		super.refreshTranslateView();
		// The margin is applied only when the translate view is visible after the superclass
		// refresh, so a hidden view is left alone.
		if(ViewUtils.isVisible(getTranslateView(false))) {
			ViewUtils.setMargins(getTranslateView(false), ResourceUtil.getDimen(R.dimen.g4), -1, -1, -1);
		}
	}

	@Override
	public int getType() {
		return 103;
	}

	@Override
	protected int getLayoutRes() {
		return ViewIds.baseLayoutRes;
	}
}
