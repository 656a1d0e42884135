/*
 * Renders an outgoing markdown message: the stored content is parsed into spans with a fixed
 * maximum width, text color and padding, link taps open through JsWebLauncher, and mention taps
 * open contact details through the extension mapping read during binding. Mentions are not
 * rewritten, blank text is not hidden, and no action buttons or color bar are bound.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.Spanned;
import android.view.MotionEvent;

import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.msg.controller.ShowBigTextActivity;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.DisplayUtil;
import unnamed.LinkClickListener;
import unnamed.MentionClickListener;
import unnamed.MessageItem;
import unnamed.SpanUtils;
import unnamed.StringUtil;

public class MessageListMarkDownOutgoingItemView extends MessageListTextBaseItemView {

	/**
	 * markdown富文本卡片消息最大宽度
	 */
	private static final int markdownMaxWidth = ResourceUtil.getDimensionPixelSize(2131166572);

	/**
	 * Every link opens through JsWebLauncher whatever its scheme, and the method returns true.
	 */
	private LinkClickListener linkClickListener = new LinkClickListener() {
		@Override
		public boolean onLinkClick(String url) {
			JsWebLauncher.openUrl(getActivity(), "", url);
			return true;
		}
	};
	/**
	 * Compares the tapped value with each mapping item's userid and opens contact details for that
	 * item's vid; returns false when nothing is mapped, the value is empty, or no item matches.
	 */
	private MentionClickListener mentionClickListener = new MentionClickListener() {
		@Override
		public boolean onMentionClick(String vid) {
			if (extraUserIdMapping == null || StringUtil.isEmpty(vid)) {
				return false;
			}
			for (WwMessage.ExtraUserIdMapping.Item user : extraUserIdMapping.items) {
				if (user.userid.equals(vid)) {
					IContact.get().startContactDetailActivity(getActivity(), 4, 0, user.vid);
					return true;
				}
			}
			return false;
		}
	};

	/**
	 * Assigned only when the message has extra content; otherwise an earlier binding's value
	 * remains.
	 */
	private WwMessage.ExtraUserIdMapping extraUserIdMapping;

	public MessageListMarkDownOutgoingItemView(Context context) {
		super(context);
	}

	/**
	 * setContent can run before the mapping is read because the mention listener reads
	 * extraUserIdMapping only when a mention is tapped.
	 */
	@Override
	public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
		// Supper设置公共数据
		super.bindConversationItem(conversationItem, messageItem);

		// 设置文本内容
		setContent(messageItem.getContent());
        if (messageItem.getMessageInfo() != null &&
            messageItem.getMessageInfo().extraContent != null) {
            extraUserIdMapping = messageItem.getMessageInfo().extraContent.getExtension(WwMessage.eXTRAUSERIDMAPPING);
        }
	}

	@Override
	protected boolean isTitleShown() {
		return true;
	}

	@Override
	protected int getLayoutRes() {
		return MessageListBaseItemView.ViewIds.alternateLayoutRes;
	}

	@Override
	protected int getContentLayoutRes() {
		return 2131494942;
	}

	@Override
	public int getType() {
		return 132;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// 显示大文本
		ShowBigTextActivity.start(getContext(), getMessageContentTV().getText(), -1, this.getMessageItem().getMessageID(), false);
		return true;
	}

	/**
	 * Renders even blank content and does not hide the TextView; padding in dp is 18 left, 7 top,
	 * 12 right, 10 bottom.
	 */
	@Override
	public void setContent(CharSequence content) {
		DisplayUtil.setMaxWidth(markdownMaxWidth);
		getMessageContentTV().setTextColor(SpanUtils.getMarkdownDefaultColor());
		Spanned spanned = SpanUtils.fromMarkdown(content.toString(), getMessageContentTV(), null, linkClickListener, mentionClickListener);
		// Auto-linking is off, so the links come from the markdown spans.
		getMessageContentTV().setAutoLinkMaskCompat(0);
		getMessageContentTV().setText(spanned);
		getMessageContentTV().setPadding(
				ResourceUtil.dip2px(18),
				ResourceUtil.dip2px(7),
				ResourceUtil.dip2px(12),
				ResourceUtil.dip2px(10));
	}
}
