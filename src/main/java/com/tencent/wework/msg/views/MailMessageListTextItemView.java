/*
 * Incoming text list item for mail that reports long clicks as handled without further action and
 * turns off right-mouse handling.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MailMessageListTextItemView extends
		MessageListIncomingTextItemView {

	public MailMessageListTextItemView(Context context) {
		super(context);
	}

	@Override
	protected boolean onItemLongClick() {
		return true;
	}

	@Override
	protected boolean isRightMouseEnabled() {
		return false;
	}
}
