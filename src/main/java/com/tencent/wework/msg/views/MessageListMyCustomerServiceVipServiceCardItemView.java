/*
 * Renders a service-card message as a chat list item. After the base binding, a ServiceCardMessage
 * fills the photo, description and title views inside the content view. Long-click is turned off,
 * and a content click only defers to the base class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.ServiceCardMessage;

public class MessageListMyCustomerServiceVipServiceCardItemView extends MessageListBaseItemView {
	public MessageListMyCustomerServiceVipServiceCardItemView(Context context) {
		super(context);
	}
	public MessageListMyCustomerServiceVipServiceCardItemView(Context context, AttributeSet attriutes) {
		super(context, attriutes);
	}

	@Override
	public void bindConversationItem(ConversationItem conversation, MessageItem message) {
		super.bindConversationItem(conversation, message);
		// Both early returns come after the base binding, so a null or non-card message leaves the
		// three views showing whatever an earlier bind put there.
		if (null == message) {
			return;
		}

		if (!(message instanceof ServiceCardMessage)) {
			return;
		}
        
		serviceCard = (ServiceCardMessage) message;
        ((PhotoImageView) getContentView2().findViewById(2131302438)).setContact(serviceCard.getPhotoUrl());
        ((TextView) getContentView2().findViewById(2131298133)).setText(serviceCard.getDesc());
        ((TextView) getContentView2().findViewById(2131301986)).setText(serviceCard.getTitle());
	}

	@Override
	protected boolean isLongClickEnabled() {
		return false;
	}

	@Override
	protected int getLayoutRes() {
		return ViewIds.secondaryLayoutRes;
	}

	@Override
    protected int getContentLayoutRes() {
        return 2131495275;
    }
	
    @Override
    protected void onContentClick() {
        super.onContentClick();
    }

	@Override
	public int getType() {
		return 154;
	}

	/**
	 * Holds the last card bound, and stays null until a ServiceCardMessage arrives.
	 */
	private ServiceCardMessage serviceCard = null;
}
