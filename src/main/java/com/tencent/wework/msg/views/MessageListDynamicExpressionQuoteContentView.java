/*
 * Quote-style emoji content view that differs only in its fixed layout resource.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;

public class MessageListDynamicExpressionQuoteContentView extends
MessageListDynamicExpressionContentView {

	public MessageListDynamicExpressionQuoteContentView(Context context) {
		super(context);
	}

	public MessageListDynamicExpressionQuoteContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		// Replaces the parent's initData, so no XML attribute is read and this layout always
		// applies.
		layoutRes = 2131494916;
	}
}
