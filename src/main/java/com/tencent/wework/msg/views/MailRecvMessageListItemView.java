/*
 * Mail row variant with its own layout resource that labels the time from the send timestamp
 * instead of the item's time description.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.DateFormatter;
import unnamed.MessageItem;

public class MailRecvMessageListItemView extends MailMessageListItemView {
	private String TAG = "MailMessageListItemView";

	public MailRecvMessageListItemView(Context context) {
		this(context, null);
	}

	public MailRecvMessageListItemView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public MailRecvMessageListItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}

	/**
	 * getSendTime is treated as seconds and multiplied by 1000 to get milliseconds, so
	 * 1,700,000,000 becomes 1,700,000,000,000; a null item gives an empty label.
	 */
	@Override
	protected String getTimeText(MessageItem messageModel) {
		if (messageModel != null) {
			return DateFormatter.formatTime(messageModel.getSendTime() * 1000L,
					false, true);
		}

		return "";
	}

	@Override
	protected int getLayoutId() {
		return 2131494829;
	}
}
