/*
 * Renders one mail message as a list row with subject, sender, abstract, time, attachment mark, a
 * rounded sender avatar and a conversation-mail indicator. The constructor inflates the layout
 * into the view itself and then looks up the child views, so subclasses change the row by
 * overriding getLayoutId and getTimeText. setItemData takes the mail fields from a MessageItem,
 * registers the view as an observer of that message and passes the fields to setMailContent. When
 * the message changes later, onMsgUpdate rebinds the row. The avatar's tag holds the address whose
 * image was last loaded, which lets a rebound row skip a repeat fetch.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.callback.GetAvatarUrlCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.observer.IMessageObserver;

import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.TextCheckUtil;

public class MailMessageListItemView extends LinearLayout implements
		IMessageObserver {
	private String TAG = "MailMessageListItemView";

	/**
	 * Corner radius in pixels for the avatar's rounded mode, read from a dimension resource when
	 * the view is built.
	 */
	protected int cornerRadius = ResourceUtil.getDimenPx(2131166520);

	private Context mContext = null;

	private TextView timeView = null;
	private EmojiconTextView senderView = null;
	private EmojiconTextView subjectView = null;
	private EmojiconTextView abstractView = null;
	private EmojiconTextView attachmentView = null;
	private PhotoImageView avatarView = null;

	private Message mMessage;
	private View footerView = null;
	private View convMailIndicator = null;

	private View mRoot = null;

	public MailMessageListItemView(Context context) {
		this(context, null);
	}

	public MailMessageListItemView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	/**
	 * Order matters: the layout must be inflated before initView looks up the child views by id;
	 * bindView and initData are empty hooks in this class.
	 */
	public MailMessageListItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		this.mContext = context;

		initLayout(LayoutInflater.from(context));

		bindView();

		initData(context, null);

		initView();
	}

	/**
	 * Stepped by screen density: 1.0 or less gives 64, exactly 1.5 gives 80, 3.0 or more gives
	 * 160, and any other value, such as 2.0, gives 100.
	 */
	private int getMailAvatarSize() {
		float density = ResourceUtil.getDensity();

		if (density <= 1.0f) {
			return 64;
		} else if (density == 1.5) {
			return 80;
		} else if (density >= 3.0f) {
			return 160;
		} else {
			return 100;
		}
	}

	/**
	 * Default time label is the item's own description; a null item gives an empty string, which
	 * hides the time view in setMailContent.
	 */
	protected String getTimeText(MessageItem messageModel) {
		if (messageModel != null) {
			return messageModel.getTimeDesc();
		}

		return "";
	}

	/**
	 * Subject and abstract lose their line breaks so each stays on one line, and a value that is
	 * blank after that is replaced by a placeholder string resource.
	 */
	protected void setMailContent(String subject, String sender, String time,
			String abstract_, int attachCount, String emailAddr) {
		if (!TextCheckUtil.isBlank(subject)) { // 去掉主题中的换行符
			subject = subject.replace("\n", "").replace("\r", "");
		}

		if (TextCheckUtil.isBlank(subject)) {
			subject = ResourceUtil.getString(2131829646);
		}

		this.subjectView.setText(subject);
		this.senderView.setText(sender);
		if (!TextCheckUtil.isBlank(abstract_)) { // 去掉摘要中的换行符
			abstract_ = abstract_.replace("\n", "").replace("\r", "");
		}

		if (TextCheckUtil.isBlank(abstract_)) {
			abstract_ = ResourceUtil.getString(2131829644);
		}

		this.abstractView.setText(abstract_);
		this.attachmentView.setVisibility(attachCount > 0 ? View.VISIBLE
				: View.GONE);

		// An empty time hides the view with GONE, so the row keeps no blank space for it.
		if (StringUtil.isEmpty(time)) {
			this.timeView.setVisibility(View.GONE);
		} else {
			this.timeView.setVisibility(View.VISIBLE);
		}

		this.timeView.setText(time);

		if (avatarView != null) {
			// The tag is set only after a successful load, so rebinding to the same address
			// returns here and keeps the image; a new address clears the old picture first.
			if (!emailAddr.equals(avatarView.getTag())) {
				avatarView.resetImage();
				avatarView.setTag(null);
			} else {
				return;
			}

			avatarView.setRoundedCornerMode(true, cornerRadius);
			// With a sender name the avatar shows that text over one image resource; without one
			// it falls back to a different image.
			if (sender != null && sender.length() > 0) {
				avatarView.setText(sender);
				avatarView.setImageResource(2131236469);
			} else {
				avatarView.setImageResource(2131230919);
			}

			final int size = getMailAvatarSize();
			// The fetch is asynchronous; the callback sets the image and tag only for error code 0
			// with a non-empty URL, so a failed fetch leaves the placeholder and no tag, and the
			// next bind tries again.
			Application.getInstance().GetProfileManager().GetCurrentProfile()
					.getServiceManager().GetMailService()
					.getAvatarUrl(emailAddr, size, new GetAvatarUrlCallback() {
						@Override
						public void onResult(int errorCode, String avatarUrl) {
							Logger.d(
									TAG,
									" emailAddress: ",
									emailAddr,
									" errorCode: ",
									errorCode,
									" size: ",
									size,
									" avatarUrl: ",
									avatarUrl,
									" sender: ",
									sender);

							if (errorCode == 0
									&& !TextUtils.isEmpty(avatarUrl)) {
								avatarView.setImage(avatarUrl, -1, true, true,
										null);
								avatarView.setTag(emailAddr);
							}
						}
					});
		}
	}

	public void bindView() {
	}

	/**
	 * Detaches the observer if a message is still referenced when the view is collected; any error
	 * from the parent finalizer is ignored.
	 */
	@Override
	protected void finalize() {
		if (mMessage != null) {
			mMessage.RemoveObserver(this);
		}

		try {
			super.finalize();
		} catch (Throwable e) {
		}
	}

	protected int getLayoutId() {
		return 2131494828;
	}

	public void initData(Context context, AttributeSet attrs) {
	}

	/**
	 * Inflates into this view itself. AbsListView params let it act as a list item: full width,
	 * and WRAP_CONTENT height. Always returns null.
	 */
	public View initLayout(LayoutInflater inflater) {
		inflater.inflate(getLayoutId(), this);

		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(layoutParams);

		return null;
	}

	public void initView() {
		this.timeView = ((TextView) findViewById(R.id.time));
		this.subjectView = ((EmojiconTextView) findViewById(R.id.subject));
		this.attachmentView = ((EmojiconTextView) findViewById(R.id.attach));
		this.senderView = ((EmojiconTextView) findViewById(R.id.sender));
		this.abstractView = ((EmojiconTextView) findViewById(R.id.abstract_));
		this.avatarView = ((PhotoImageView) findViewById(R.id.mail_list_icon));
		this.footerView = findViewById(R.id.footer);
		this.convMailIndicator = findViewById(R.id.has_conv_mail_icon);
		this.mRoot = findViewById(R.id.root_view);
	}

	public void onMessageStateChange(Message msg, int state) {
	}

	/**
	 * Rebinds only when the update carries the same message id as the bound message; any exception
	 * raised while comparing or rebinding is logged instead of thrown.
	 */
	public void onMsgUpdate(Message message) {
		try {
			if (message.getInfo().id == this.mMessage.getInfo().id) {
				this.setItemData(MessageItem.fromMessage(message));
			}
		} catch (Throwable t) {
			Logger.e(TAG, "onMsgUpdate", t);
		}
	}

	public void onSendProgress(Message msg, long doneSize,
			long totalSize) {
	}

	public void setItemData(MessageItem messageModel) {
		// Detach from the previous message first, so a reused row stops receiving updates for a
		// message it no longer shows.
		if (this.mMessage != null) {
			this.mMessage.RemoveObserver(this);
		}

		this.mMessage = messageModel.getMessage();
		this.mMessage.AddObserver(this);

		// Without mail info only the observer changes; the text views keep their earlier content.
		if (messageModel.getMailInfo() != null) {
			String sender = null;
			String subject = null;
			String abstract_ = null;
			String emailAddr = null;

			// Messages with receiver addresses use display formatting for each field and others
			// use plain formatting; both branches read the same four fields.
			if (messageModel.getMailInfo().recvAddrs != null && messageModel
					.getMailInfo().recvAddrs.length > 0) {
				sender = StringUtil.formatForDisplay(messageModel
						.getMailInfo().senderName);
				subject = StringUtil.formatForDisplay(messageModel
						.getMailInfo().subject);
				abstract_ = StringUtil.formatForDisplay(messageModel
						.getMailInfo().abstract_);
				emailAddr = StringUtil.formatForDisplay(messageModel
						.getMailInfo().fromAddr);
			} else {
				sender = StringUtil.formatForPlain(messageModel.getMailInfo().senderName);
				subject = StringUtil.formatForPlain(messageModel.getMailInfo().subject);
				abstract_ = StringUtil.formatForPlain(messageModel.getMailInfo().abstract_);
				emailAddr = StringUtil.formatForPlain(messageModel.getMailInfo().fromAddr);
			}

			// Sender name and address are parsed from the formatted strings, and the attachments
			// are reduced to a count that only decides whether the attach mark is visible.
			this.setMailContent(subject,
					IMail.get().parseSenderName(sender),
					getTimeText(messageModel), abstract_, IMail
							.get().getAttachCount(
									messageModel.getMailInfo().attachments),
					IMail.get().parseEmail(emailAddr)

			);

			// The indicator shows when the mail has one or more conversation mails; a null or
			// empty array hides it.
			if (messageModel.getMailInfo().convMails != null
					&& messageModel.getMailInfo().convMails.length > 0) {
				convMailIndicator.setVisibility(View.VISIBLE);
			} else {
				convMailIndicator.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Toggles the root_view child found in initView, not this view itself; GONE also frees its
	 * space.
	 */
	public void setVisible(boolean visible) {
		mRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
