/*
 * Incoming meeting card that keeps the base view's binding, with the base layout, its own content
 * layout and type 144.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListMeetingInComingItemView extends MessageListMeetingBaseItemView {

	public MessageListMeetingInComingItemView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutRes() {
		return MessageListBaseItemView.ViewIds.baseLayoutRes;
	}

	@Override
	protected int getContentLayoutRes() {
		return 2131494894;
	}

	@Override
	public int getType() {
		return 144;
	}
}
