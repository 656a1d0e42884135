/*
 * Renders an incoming markdown card message: mentions in the text are rewritten to carry display
 * names, the text is parsed into spans whose link and mention taps go to click callbacks, web
 * pages or contact details, and the first attachment of the message's markdown supplies a color
 * bar and a grid of action buttons. bindView must run before initView, which gives the action
 * RecyclerView its adapter, and initView must run before a binding with actions. When user lookup
 * is needed, binding sets the text twice: once at once with the names userMap already holds, and
 * again from the fillUserMap callback. Tapping an unselected action reports it to the conversation
 * service and shows a toast with the outcome.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.controller.ShowBigTextActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AttachmentActionAdapter;
import unnamed.AttachmentActionAdapter.ActionItem;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DisplayUtil;
import unnamed.InnerCustomerServiceManager;
import unnamed.Logger;
import unnamed.LinkClickListener;
import unnamed.MentionClickListener;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.RichTextMessageItem;
import unnamed.SpanUtils;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class MessageListMarkDownIncomingItemView extends MessageListTextBaseItemView {

	/**
	 * markdown富文本卡片消息最大宽度
	 */
	private static final int markdownMaxWidth = ResourceUtil.getDimensionPixelSize(2131166572);

	/**
	 * Holds the attachment action buttons; found in bindView and given its adapter in initView,
	 * and bindActions swaps its layout manager on each binding to set the column count.
	 */
	private RecyclerView actionRecyclerView;

	private AttachmentActionAdapter actionAdapter;

	// 颜色块
	private View colorBarView;

	private LinkClickListener linkClickListener = new LinkClickListener() {
		@Override
		public boolean onLinkClick(String url) {
			Uri uri = Uri.parse(url);
			if (TextUtils.equals(uri.getScheme(), "wxwork-click") &&
					TextUtils.equals(uri.getAuthority(), "callback")) {
				InnerCustomerServiceManager.sendClickCallback(getConversationItem().getRemoteId(),
						getMessageItem().getSenderId(),
						uri.getQueryParameter("actionkey"));
			} else {
				JsWebLauncher.openUrl(getActivity(), "", url);
			}
			return true;
		}
	};

	/**
	 * Compares the tapped value with each mapping item's userid and opens the contact detail page
	 * for that item's vid; returns false when no mapping is bound, the value is empty, or no item
	 * matches.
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
	 * Name lookup for replaceMentions, keyed by the id inside <@...>; MessageManager.fillUserMap
	 * fills it, and this class never clears it.
	 */
	private Map<String, User> userMap = new HashMap<>();

	/**
	 * Assigned only when the message has extra content; otherwise the value from an earlier
	 * binding remains.
	 */
	private WwMessage.ExtraUserIdMapping extraUserIdMapping;

	public MessageListMarkDownIncomingItemView(Context context) {
		super(context);
	}

	/**
	 * The text is shown first with mentions resolved from userMap as it stands; when extra content
	 * is present, fillUserMap fills userMap and its callback renders the text again with names.
	 */
	@Override
	public void bindConversationItem(ConversationItem conversationItem, final MessageItem messageItem) {
		// Supper设置公共数据
		super.bindConversationItem(conversationItem, messageItem);

		// 设置文本内容
		setContent(replaceMentions(messageItem.getContent()));
        if (messageItem.getMessageInfo() != null &&
            messageItem.getMessageInfo().extraContent != null) {
            extraUserIdMapping = messageItem.getMessageInfo().extraContent.getExtension(WwMessage.eXTRAUSERIDMAPPING);
            MessageManager.fillUserMap(extraUserIdMapping, userMap, new ISuccessCallback() {
                @Override
                public void onResult(int errorCode) {
					// Runs whatever errorCode is, so the text is rendered again with any names
					// that were added.
					setContent(replaceMentions(messageItem.getContent()));
                }
            });
        }

        bindActions(messageItem);


		// The color bar shows unless SpanUtils reports it hidden for this content; recoloring
		// happens only when setVisible returns true for a RichTextMessageItem, and only the first
		// attachment's color is used, so with no attachments the bar keeps its old background.
		boolean isNotValidColorBar = SpanUtils.isColorBarHidden(messageItem.getContent().toString());
		if (ViewUtils.setVisible(colorBarView, !isNotValidColorBar) &&
				messageItem instanceof RichTextMessageItem) {
			WwRichmessage.Markdown markdown = (WwRichmessage.Markdown) ((RichTextMessageItem) messageItem).getMarkdown();
			if (markdown != null) {
				if (!ResourceUtil.isArrayEmpty(markdown.attachments)) {
					colorBarView.setBackgroundColor(parseBackgroundColor(markdown.attachments[0].color));
				}
			}
		}
	}

	@Override
	protected boolean isTitleShown() {
		return true;
	}


	@Override
	public void bindView() {
		super.bindView();


		// Must run before initView, which dereferences actionRecyclerView.
		this.actionRecyclerView = (RecyclerView) this.findViewById(2131296934);
		this.colorBarView = this.findViewById(2131300922);
	}

	@Override
	protected void doCopy() {
		// Copies the message content as stored, not the mention-rewritten text on screen.
		super.doCopy();
		// copy文本到剪切板
		ResourceUtil.copyToClipboard("message_text", this.getMessageItem().getContent().toString());
	}

	@Override
	protected int getLayoutRes() {
		return MessageListBaseItemView.ViewIds.baseLayoutRes;
	}

	@Override
	protected int getContentLayoutRes() {
		return 2131494942;
	}

	@Override
	protected View getHighlightView() {
		return ViewUtils.findView(this, 2131301607);
	}

	@Override
	public int getType() {
		return 131;
	}

	@Override
	public void initView() {
		super.initView();

		this.actionAdapter = new AttachmentActionAdapter(getActivity());
		// A single column by default; bindActions replaces this layout manager on every binding
		// that has actions.
		this.actionRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
		this.actionRecyclerView.setAdapter(this.actionAdapter);
	}

	/**
	 * Passes the TextView's current rendered text, not the raw message content.
	 */
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// 显示大文本
		ShowBigTextActivity.start(getContext(), getMessageContentTV().getText(), -1, this.getMessageItem().getMessageID(), false);
		return true;
	}

	/**
	 * Blank or whitespace-only content hides the TextView, so a card with no text shows no empty
	 * text box; other content is parsed with this view's link and mention listeners.
	 */
	@Override
	public void setContent(CharSequence content) {
		if (!StringUtil.isBlank(content.toString())) {
			getMessageContentTV().setVisibility(View.VISIBLE);
			DisplayUtil.setMaxWidth(markdownMaxWidth);
			getMessageContentTV().setTextColor(SpanUtils.getMarkdownDefaultColor());
			Spanned spanned = SpanUtils.fromMarkdown(content.toString(), getMessageContentTV(), null, linkClickListener, mentionClickListener);
			// Turns off auto-linking, so the clickable links are the spans built by fromMarkdown.
			getMessageContentTV().setAutoLinkMaskCompat(0);
			getMessageContentTV().setText(spanned);

			// Padding in dp, converted to pixels: left 18, top 7, right 12, bottom 10.
			getMessageContentTV().setPadding(
					ResourceUtil.dip2px(18),
					ResourceUtil.dip2px(7),
					ResourceUtil.dip2px(12),
					ResourceUtil.dip2px(10));
		} else{
			getMessageContentTV().setVisibility(View.GONE);
		}
	}

	/**
	 * Accepts a hex color with or without the leading '#', so "FF8800" becomes "#FF8800"; blank
	 * input falls back to #4E8BD9. Color.parseColor throws IllegalArgumentException for text it
	 * cannot parse.
	 */
	private int parseBackgroundColor(String colorHexValue) {
		if (StringUtil.isBlank(colorHexValue)) {
			return Color.parseColor("#4E8BD9");
		}
		if (colorHexValue.charAt(0) != '#') {
			return Color.parseColor("#" + colorHexValue);
		} else {
			return Color.parseColor(colorHexValue);
		}
	}

	/**
	 * True when any action has status 1, the value bindActions treats as selected.
	 */
	private boolean hasSelectedAction(WwRichmessage.Markdown.AttachmentAction[] actions) {
		for (WwRichmessage.Markdown.AttachmentAction action : actions) {
			if (action.status == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows actions only for a RichTextMessageItem whose markdown has an attachment whose first
	 * attachment has actions; every other case hides the list. Only the first attachment is read.
	 */
	private void bindActions(final MessageItem messageItem) {
		if (! (messageItem instanceof RichTextMessageItem)) {
			return;
		}
		final WwRichmessage.Markdown markdown = (WwRichmessage.Markdown) ((RichTextMessageItem) messageItem).getMarkdown();
		if (markdown != null &&
				!ResourceUtil.isArrayEmpty(markdown.attachments) &&
				!ResourceUtil.isArrayEmpty(markdown.attachments[0].actions)) {
			ViewUtils.setVisible(actionRecyclerView, true);
			WwRichmessage.Markdown.AttachmentAction[] attachmentActions = markdown.attachments[0].actions;
			List<ActionItem> actionItems = new ArrayList<>();

			// 如果有选中的action, 就只显示选中的
			if (hasSelectedAction(markdown.attachments[0].actions)) {
			    // A selected action shows alone in one column, bound to noop, so tapping it sends
			    // no report.
			    this.actionRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
			    // 显示选中的
				for (WwRichmessage.Markdown.AttachmentAction actionItem : attachmentActions) {
					if (actionItem.status == 1) {
						actionItems.add(new ActionItem(actionItem, MessageListMarkDownIncomingItemView::noop));
						// Stops at the first action with status 1, even if several have it.
						break;
					}
				}
			} else {
			    // 显示全部
				actionRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Math.min(attachmentActions.length, 3)));
				// Columns are min(count, 3): 2 actions give 2 columns, and 5 give 3 columns in 2
				// rows. Each button's click reports itself as one event.
				for (final WwRichmessage.Markdown.AttachmentAction action : attachmentActions) {
					actionItems.add(new ActionItem(action, new Runnable() {
						@Override
						public void run() {
							// The event has type 18 and carries the sender, the conversation
							// remote id, the first attachment's callbackId, the message remote id
							// and this action's name and value; robotScene is 1 in a single
							// conversation, else 0.
							WwOpenapi.ReportAppEventReq reportAppEventReq = new WwOpenapi.ReportAppEventReq();
							reportAppEventReq.type = 18;
							WwOpenapi.AttachmentClick attachmentClick = new WwOpenapi.AttachmentClick();
							attachmentClick.msgsender = messageItem.getSenderId();
							attachmentClick.roomid = conversationRemoteId;
							attachmentClick.callbackId = markdown.attachments[0].callbackId;
							attachmentClick.msgid = messageItem.getRemoteId();

							WwOpenapi.AttachmentClick.Action act = new WwOpenapi.AttachmentClick.Action();
							act.name = action.name;
							act.value = action.value;
							attachmentClick.actions = new WwOpenapi.AttachmentClick.Action[]{act};
							reportAppEventReq.attachClick = attachmentClick;
							// 单聊
							reportAppEventReq.robotScene = ConversationManager.getInstance().isSingleConversation(conversationLocalId) ? 1 : 0;

							Logger.v("MessageListMarkDownIncomingItemView", "ReportStateAppTask", reportAppEventReq.toString());

							// The request is serialized with MessageNano and sent along with this
							// message; the callback shows one toast string for errorCode 0 and
							// another for any other code.
							ConversationManager.getConversationService().ReportStateAppTask(
									MessageNano.toByteArray(reportAppEventReq), MessageListMarkDownIncomingItemView.this.getMessage(), new ISuccessCallback() {
								@Override
								public void onResult(int errorCode) {
									if (errorCode == 0) {
										ToastUtil.show(ResourceUtil.getString(2131824085), 0);
									} else {
										ToastUtil.show(ResourceUtil.getString(2131823869), 0);
									}
								}
							});
						}
					}));
				}
			}
			// With blank text the list takes a fixed width from a dimension resource; otherwise it
			// fills its parent.
			if (StringUtil.isBlank(messageItem.getContent().toString())) {
			    // 没有主标题显示的时候, 修改卡片宽度
			    actionRecyclerView.getLayoutParams().width = ResourceUtil.getDimensionPixelSize(2131166537);
			} else {
                actionRecyclerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
			// Hands the new items to the adapter, then refreshes the whole list.
			actionAdapter.bindData(actionItems);
			actionAdapter.notifyDataSetChanged();
		} else {	// 如果服务器没有下发actions字段
			ViewUtils.setVisible(this.actionRecyclerView, false);
		}
	}

	private SpannableStringBuilder replaceMentions(CharSequence text) {
		// The lazy .*? stops at the first '>', so two mentions side by side stay separate matches.
		Matcher mentionMatcher = Pattern.compile("<@(.*?)>").matcher("");
		// Edits a copy built from text, so spans on the input carry over and the input is left as
		// it was.
		SpannableStringBuilder newContent = new SpannableStringBuilder(text);
		mentionMatcher.reset(newContent);
		int offset = 0;
		while (mentionMatcher.find(offset)) {
			String vid = mentionMatcher.group(1);
			if (userMap.get(vid) != null) {
				newContent.delete(mentionMatcher.start(0), mentionMatcher.end(0));
				SpannableStringBuilder mentionNickName = new SpannableStringBuilder("<@");
				mentionNickName.append(userMap.get(vid).getDisplayName("", true, 2131824167))
						.append("@")
						.append(vid)
						.append(">");
				newContent.insert(mentionMatcher.start(0), mentionNickName);
				// In the example the match starts at 3 and "<@Ann@u1>" has 9 characters, so the
				// next search starts at 12.
				offset = mentionMatcher.start(0) + mentionNickName.length();
			} else {
				SpannableStringBuilder mentionName = new SpannableStringBuilder("@");
				mentionName.append(vid);
				newContent.delete(mentionMatcher.start(0), mentionMatcher.end(0));
				newContent.insert(mentionMatcher.start(0), mentionName);
				offset = mentionMatcher.start(0) + mentionName.length();
			}
			// Rebinds the matcher to the edited builder before the next find.
			mentionMatcher.reset(newContent);
		}
		return newContent;
	}

    /**
     * Click action for the single selected action button; it does nothing.
     */
    private static void noop() {}
}
