/*
 * Renders a meeting appointment message as a full-width card in the message list.
 * bindConversationItem is the entry point: it stores the sender vid in messageId2, sends notify
 * type 1 to bindCreatorCard and every other type to setNotifyCardView, and binds nothing when the
 * vid is not positive or the appointment is missing. Every path fills the title, the member row
 * and two optional text rows from the bound MessageItem. The creator card and the card for
 * meetings created by someone else also look up the sender asynchronously and update views when
 * that callback answers. Tapping opens the meeting details, and long press is disabled.
 */
package com.tencent.wework.msg.model;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.VoipConference;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.tencent.wework.voip.api.IVoip;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.ConversationInfo;
import unnamed.CountFormatter;
import unnamed.DateFormatter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.SpanHelper;
import unnamed.SpanHelper.TextCallback;
import unnamed.TextUtilsKt;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

@Keep
public final class MessageListMeetingApppintItemView extends MessageListBaseItemView<MessageItem> {
	private final static String TAG = "MessageListMeetingApppintItemView";
	public static final Companion Companion = new Companion(null);

	/**
	 * Holds the sender vid of the bound item, or 0 when no item is bound. Both contact lookups and
	 * the cached-name lookup read it, including from async callbacks.
	 */
	private long messageId2;
	/**
	 * The same scene object is passed to every contact lookup this view makes.
	 */
	private final UserSceneType sceneType = new UserSceneType(11, 0L);

	public MessageListMeetingApppintItemView(Context context) {
		super(context);
	}

	@Override
	public int getType() {
		return 184;
	}

	@Override
	public int getLayoutRes() {
		return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
	}

	@Override
	public boolean shouldFullWidth() {
		return true;
	}

	@Override
	public int getContentLayoutRes() {
		return 2131494995;
	}

	/**
	 * Items with notify type 1 report the click first. When the appointment is missing, the report
	 * still fires but no detail screen opens.
	 */
	@Override
	public void onContentClick() {
		VoipConference.MeetingAppoint appoint = getMessageItem().getMeetingAppoint();
		if (getMessageItem().getNotifyType() == 1)
			IVoip.get().report_MEETING_INVITEVARD_CLICK();
		if (appoint != null) {
			IVoip.get().jumpToDetailActivity(ResourceUtil.appContext, appoint.meetingId, appoint.providerType);
		}
	}

	@Override
	public boolean isLongClickEnabled() {
		return false;
	}

	@Override
	public void bindConversationItem(ConversationItem conversationItem, MessageItem<?> messageItem) {
		// Everything after this reads the item through getMessageItem(), once the base class has
		// handled the binding.
		super.bindConversationItem(conversationItem, messageItem);

		// A missing item gives 0, which fails the check below, so nothing card-specific is bound.
		this.messageId2 = getMessageItem() == null ? 0L : getMessageItem().getSenderVid();

		//判断卡片显示样式类型
		if (this.messageId2 > 0 && getMessageItem().getMeetingAppoint() != null) {
			Logger.info(TAG, new Object[]{"updateDataItem() notify_type=", getMessageItem().getNotifyType()});
			// Type 1 gets the bordered creator card. Any other value, whether 2, 4, 5, 6 or an
			// unknown one, goes to setNotifyCardView, which picks its own title.
			if (getMessageItem().getNotifyType() == 1) {
				bindCreatorCard();
			} else {
				setNotifyCardView(getMessageItem().getNotifyType());
			}
		}
	}

	/**
	 * Starts the sender lookup, then shows the border and binds title, members and both text rows
	 * straight away. The callback may arrive later and fills the avatar and a separate header text
	 * with the sender's name and the meeting-kind string.
	 */
	private void bindCreatorCard() {
		IContact.get().getUserByIdWithScene(new long[]{this.messageId2}, this.sceneType, new IGetUserByIdCallback() {

			@Override
			public void onResult(int errorCode, User[] users) {
				// Only users[0] is read, and errorCode is not checked. A null or empty array
				// leaves the avatar and header as they were.
				final boolean empty = (users == null) || (users.length == 0);
				if (!empty) {
					PhotoImageView photoImageView = (PhotoImageView) findViewById(2131301513);
					if (photoImageView != null) {
						photoImageView.setContact(users[0] == null ? null : users[0].getHeadUrl());
					}
					ConfigurableTextView cardTitle = (ConfigurableTextView) findViewById(2131301517);
					if (cardTitle != null) {
						cardTitle.setText(ResourceUtil.getString(2131829934, new Object[]{users[0].getDisplayName(), getMeetingTypeData()}));
					}
				}
			}
		});

		showBorder(true);
		bindCardTitle();
		bindMemberList();
		bindCardTextZero();
		bindCardTextTwo();
	}

	/***
	 * 绑定会议卡片标题
	 */
	private void bindCardTitle() {
		// The theme goes through StringUtil.toUtf8String, then a resource string and an image span
		// chosen by getMeetingTypeDrawable are appended, so the icon always ends the title.
		VoipConference.MeetingAppoint appoint = getMessageItem().getMeetingAppoint();
		String text = appoint == null || appoint.theme == null ? null : StringUtil.toUtf8String(appoint.theme);
		final SpannableStringBuilder spanPhone = new SpannableStringBuilder(text);
		spanPhone.append(ResourceUtil.getString(2131833475));
		spanPhone.append(CountFormatter.buildImageSpan(getMeetingTypeDrawable(), ResourceUtil.getString(2131833475)));
		ConfigurableTextView cardTitle = (ConfigurableTextView) findViewById(2131301611);
		cardTitle.setText(spanPhone);
	}

	/***
	 * 绑定会议卡片第一行文本
	 */
	private void bindCardTextZero() {
		// The row is shown or hidden on every bind, so visibility from an earlier bind never
		// carries over.
		if (TextUtilsKt.isBlank(getMessageItem().getCardText0())) {
			ViewUtils.setVisible((ConfigurableTextView) findViewById(2131301608), false);
		} else {
			ViewUtils.setVisible((ConfigurableTextView) findViewById(2131301608), true);
			ConfigurableTextView cardText0 = (ConfigurableTextView) findViewById(2131301608);
			cardText0.setText(getMessageItem().getCardText0());
		}
	}

	/***
	 * 绑定会议卡片第三行文本
	 */
	private void bindCardTextTwo() {
		// Same rule as bindCardTextZero, applied to the third text row.
		if (TextUtilsKt.isBlank(getMessageItem().getCardText2())) {
			ViewUtils.setVisible((ConfigurableTextView) findViewById(2131301610), false);
		} else {
			ViewUtils.setVisible((ConfigurableTextView) findViewById(2131301610), true);
			ConfigurableTextView cardText2 = (ConfigurableTextView) findViewById(2131301610);
			cardText2.setText(getMessageItem().getCardText2());
		}
	}

	/**
	 * Notification cards hide the border. When the signed-in account created the meeting, the
	 * title uses the theme and the reminder offset. Otherwise buildCardTitle chooses a template by
	 * type and fills in a display name.
	 */
	private void setNotifyCardView(final int notifyType) {
		showBorder(false);

		VoipConference.MeetingAppoint appoint = getMessageItem().getMeetingAppoint();
		// The creator vid is compared with the current account's vid. In this branch the title
		// does not name the sender, so no contact lookup is made.
		if (appoint != null && appoint.creator == IAccount.get().getVid()) {
			appoint = getMessageItem().getMeetingAppoint();
			if (appoint != null) {
				// Math.abs makes the reminder offset read as a positive duration, so -900 and 900
				// format the same.
				String data = ResourceUtil.getString(2131829185, new Object[]{
						getMessageItem().getMeetingAppoint() == null || getMessageItem().getMeetingAppoint().theme == null ?
								null : StringUtil.toUtf8String(getMessageItem().getMeetingAppoint().theme),
						DateFormatter.formatDuration(Math.abs(appoint.reminderTime))});
				final SpannableStringBuilder spanPhone = new SpannableStringBuilder(data);
				spanPhone.append(ResourceUtil.getString(2131833475));
				spanPhone.append(CountFormatter.buildImageSpan(getMeetingTypeDrawable(), ResourceUtil.getString(2131833475)));
				ConfigurableTextView cardTitle = (ConfigurableTextView) findViewById(2131301611);
				cardTitle.setText(spanPhone);
			}
			bindMemberList();
			bindCardTextZero();
			bindCardTextTwo();
		} else {
			// The title is drawn first from the cached user info, whose name may be null, and
			// drawn again when the lookup returns a user, so the card is never left without a
			// title while waiting.
			ConversationInfo conversationInfo = ConversationManager.getInstance().getUserInfo(this.messageId2);
			buildCardTitle(notifyType, conversationInfo == null ? null : conversationInfo.getDisplayName());

			IContact.get().getUserByIdWithScene(new long[]{this.messageId2}, this.sceneType, new IGetUserByIdCallback() {

				@Override
				public void onResult(int errorCode, User[] users) {
					// Logs the vid, the error code and the returned users before the empty check,
					// so failed lookups also appear in the log.
					Logger.info(TAG, new Object[]{"setNotifyCardView", "update users", messageId2, errorCode, ResourceUtil.arrayToString(users)});
					final boolean empty = (users == null) || (users.length == 0);
					if (!empty) {
						// Rebuilds the whole title with the fresh name. notifyType is final so the
						// callback can capture it.
						buildCardTitle(notifyType, users[0] == null ? null : users[0].getDisplayName());
					}
				}
			});

			bindMemberList();
			bindCardTextZero();
			bindCardTextTwo();
		}
	}

	/**
	 * bOpenVideo equal to 1 selects one drawable. Any other value, or a missing item or
	 * appointment, selects the other.
	 */
	private int getMeetingTypeDrawable() {
		VoipConference.MeetingAppoint appoint = getMessageItem() == null ? null : getMessageItem().getMeetingAppoint();
		return (appoint == null || appoint.bOpenVideo != 1) ?
				2131236641 : 2131236638;
	}

	/**
	 * Uses the same test as getMeetingTypeDrawable so the header text and the title icon agree.
	 */
	private String getMeetingTypeData() {
		VoipConference.MeetingAppoint appoint = getMessageItem() == null ? null : getMessageItem().getMeetingAppoint();
		return (appoint == null || appoint.bOpenVideo != 1) ?
				ResourceUtil.getString(2131833407) : ResourceUtil.getString(2131833614);
	}

	/**
	 * Builds a prefix followed by member names, joined by a resource separator. It then passes
	 * that text, the view and a suffix holding the member count to SpanHelper.fitTextWithSuffix,
	 * whose callback writes the final text into the same view.
	 */
	private void bindMemberList() {
		final StringBuilder sb = new StringBuilder();
		VoipConference.MeetingAppoint appoint = getMessageItem() == null ? null : getMessageItem().getMeetingAppoint();
		if (appoint != null && appoint.members != null) {
			// 取前10个成员, 排除创建者
			List<Long> memberVids = new ArrayList<>();
			// Only the first ten entries are examined, and the creator is removed after that. For
			// example, twelve members with the creator at index 3 yield at most nine names.
			for (int i = 0; i < appoint.members.length && i < 10; i++) {
				memberVids.add(appoint.members[i].memberVid);
			}
			List<Long> otherVids = new ArrayList<>();
			for (Long vid : memberVids) {
				MessageItem item = getMessageItem();
				VoipConference.MeetingAppoint current = item == null ? null : item.getMeetingAppoint();
				// vid is unboxed for the comparison with the long creator field, so equal values
				// match.
				if (current == null || vid != current.creator) {
					otherVids.add(vid);
				}
			}
			for (Long vid : otherVids) {
				ConversationInfo userInfo = ConversationManager.getInstance().getUserInfo(vid);
				String nickName = userInfo == null ? null : userInfo.getDisplayName();
				// Members with no cached or non-blank name are skipped. A separator is added only
				// between names, never before the first one.
				if (nickName != null && !TextUtilsKt.isBlank(nickName)) {
					if (!TextUtilsKt.isBlank(sb)) {
						sb.append(ResourceUtil.getString(2131823799));
					}
					sb.append(nickName);
				}
			}
		}
		final SpannableStringBuilder info = new SpannableStringBuilder(ResourceUtil.getString(2131823604));
		final boolean empty = sb.length() == 0;
		// With no names the row is hidden, but its text is still set to the prefix below.
		if (empty) {
			ViewUtils.setVisible((ConfigurableTextView) findViewById(2131301609), false);
		} else {
			ViewUtils.setVisible((ConfigurableTextView) findViewById(2131301609), true);
			info.append(sb);
		}
		ConfigurableTextView meetingUserNum = (ConfigurableTextView) findViewById(2131301609);
		meetingUserNum.setText(info);
		Integer memberCount = null;
		VoipConference.MeetingAppoint countAppoint = getMessageItem() == null ? null : getMessageItem().getMeetingAppoint();
		// Unlike the names, the count covers every member except the creator, not just the first
		// ten, so fifteen members including the creator give 14. Without an appointment or member
		// list the count stays null.
		if (countAppoint != null && countAppoint.members != null) {
			int count = 0;
			for (VoipConference.MeetingMember member : countAppoint.members) {
				MessageItem item = getMessageItem();
				VoipConference.MeetingAppoint current = item == null ? null : item.getMeetingAppoint();
				if (current == null || member.memberVid != current.creator) {
					count++;
				}
			}
			memberCount = count;
		}
		SpanHelper.fitTextWithSuffix(info, (ConfigurableTextView) findViewById(2131301609),
				ResourceUtil.getString(2131833509, new Object[]{memberCount}),
				new TextCallback() {
					@Override
					public void onTextReady(CharSequence txt) {
						// A null result keeps the text already set above.
						if (null != txt) {
							ConfigurableTextView cardText1 = (ConfigurableTextView) findViewById(2131301609);
							cardText1.setText(txt);
						}
					}
				});
	}

	/***
	 * 根据通知类型设置会议卡片标题
	 */
	private void buildCardTitle(final int notifyType, String nickName) {
		// Templates depend on notifyType: 4, 5 and 6 take the name and theme, while 2 and every
		// other value take the name, theme and reminder duration. The duration becomes an empty
		// string when the appointment is missing.
		String text = null;
		switch (notifyType) {
			// Same template and arguments as the default branch, so type 2 and unknown types
			// render identically.
			case 2:
				VoipConference.MeetingAppoint data1 = getMessageItem().getMeetingAppoint();
				VoipConference.MeetingAppoint durationData1 = getMessageItem().getMeetingAppoint();
				String duration = durationData1 == null ? null : DateFormatter.formatDuration(Math.abs(durationData1.reminderTime));
				text = ResourceUtil.getString(2131829187, new Object[]{nickName,
						data1 == null || data1.theme == null ? null : StringUtil.toUtf8String(data1.theme),
						duration == null ? "" : duration});
				break;
			case 4:
				VoipConference.MeetingAppoint data = getMessageItem().getMeetingAppoint();
				text = ResourceUtil.getString(2131829184, new Object[]{nickName,
						data == null || data.theme == null ? null : StringUtil.toUtf8String(data.theme)});
				break;
			case 5:
				VoipConference.MeetingAppoint data2 = getMessageItem().getMeetingAppoint();
				text = ResourceUtil.getString(2131829186, new Object[]{nickName,
						data2 == null || data2.theme == null ? null : StringUtil.toUtf8String(data2.theme)});
				break;
			case 6:
				VoipConference.MeetingAppoint data3 = getMessageItem().getMeetingAppoint();
				text = ResourceUtil.getString(2131829188, new Object[]{nickName,
						data3 == null || data3.theme == null ? null : StringUtil.toUtf8String(data3.theme)});
				break;
			default:
				VoipConference.MeetingAppoint data4 = getMessageItem().getMeetingAppoint();
				VoipConference.MeetingAppoint data5 = getMessageItem().getMeetingAppoint();
				String defaultDuration = data5 == null ? null : DateFormatter.formatDuration(Math.abs(data5.reminderTime));
				text = ResourceUtil.getString(2131829187, new Object[]{nickName,
						data4 == null || data4.theme == null ? null : StringUtil.toUtf8String(data4.theme),
						defaultDuration == null ? "" : defaultDuration});
				break;
		}
		// The suffix and icon are appended the same way as in bindCardTitle, so all titles end
		// alike.
		final SpannableStringBuilder spanPhone = new SpannableStringBuilder(text);
		spanPhone.append(ResourceUtil.getString(2131833475));
		spanPhone.append(CountFormatter.buildImageSpan(getMeetingTypeDrawable(), ResourceUtil.getString(2131833475)));
		ConfigurableTextView cardTitle = (ConfigurableTextView) findViewById(2131301611);
		cardTitle.setText(spanPhone);
	}

	/**
	 * Creator cards pass true and notification cards pass false, and each bind sets the state
	 * again.
	 */
	private void showBorder(boolean show) {
		if (show) {
			ViewUtils.setVisible((BaseLinearLayout) findViewById(2131301617), true);
		} else
			ViewUtils.setVisible((BaseLinearLayout) findViewById(2131301617), false);
	}

	/**
	 * An empty holder exposed through the static Companion field. The constructor that takes a
	 * marker only forwards to the private one.
	 */
	@Keep
	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
