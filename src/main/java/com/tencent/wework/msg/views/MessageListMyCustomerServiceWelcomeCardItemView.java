/*
 * Renders a welcome-card message as a chat list item. After the base binding, a WelcomeCardMessage
 * fills the photo, subject and title views found inside the content view. Long-click is disabled,
 * and a content click only passes through to the base class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.WelcomeCardMessage;

public class MessageListMyCustomerServiceWelcomeCardItemView extends MessageListBaseItemView {
	public MessageListMyCustomerServiceWelcomeCardItemView(Context context) {
		super(context);
	}
	public MessageListMyCustomerServiceWelcomeCardItemView(Context context, AttributeSet attriutes) {
		super(context, attriutes);
	}

	@Override
	public void bindConversationItem(ConversationItem conversation, MessageItem message) {
		super.bindConversationItem(conversation, message);
		// A null or other message type returns after super has bound it, so the card views keep
		// the content of any previous bind.
		if (null == message) {
			return;
		}

		if (!(message instanceof WelcomeCardMessage)) {
			return;
		}
        
        welcomeCard = (WelcomeCardMessage) message;
        ((PhotoImageView) getContentView2().findViewById(2131302438)).setContact(welcomeCard.getPhotoUrl());
        ((TextView) getContentView2().findViewById(2131298133)).setText(welcomeCard.getSubject());
        ((TextView) getContentView2().findViewById(2131301986)).setText(welcomeCard.getTitle());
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
        return 2131495276;
    }
	
    @Override
    protected void onContentClick() {
        super.onContentClick();
    }

	@Override
	public int getType() {
		return 153;
	}

	/**
	 * The last welcome card bound; it stays null until one arrives.
	 */
	private WelcomeCardMessage welcomeCard = null;
}
