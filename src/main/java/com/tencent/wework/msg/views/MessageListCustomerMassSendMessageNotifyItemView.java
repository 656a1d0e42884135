/*
 * Shows a customer mass-send notification card as a full-width message row. bindView looks up five
 * views, and bindConversationItem fills them from a MassSendNotifyMessageItem. The icon and
 * sub-content depend on whether members sent the message. Otherwise they depend on the
 * GroupSendNotifyMsg parsed from the item's content data and its laterTimestamp. The content line
 * is the item's summary, set at bind and again when a lookup of the admin user reports back. A tap
 * records statistics and opens the enterprise mass-message detail screen.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer.GroupSendNotifyMsg;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.EnterpriseMassMessageItem;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.MassSendNotifyMessageItem;
import unnamed.EmojiUtil;
import unnamed.MessageItem;

public class MessageListCustomerMassSendMessageNotifyItemView extends MessageListBaseItemView<MassSendNotifyMessageItem> {
    private TextView mTitleTextView;
    private ImageView mImageView;
    private TextView contentTextView;
    private TextView subContentTextView;
    private TextView referenceTextView;

    public MessageListCustomerMassSendMessageNotifyItemView(Context context) {
        super(context);
    }

    private void refreshContentText() {
        // Writes the item's summary, cut to 50 characters; with no bound item it leaves the text
        // alone.
        if (!(getMessageItem() == null)) {
            contentTextView.setText(StringUtil.ellipsize(getMessageItem().getSummary(), 50));
        }
    }

    private long getAdminId() {
        // Returns 0 when no item is bound, and that id is still passed to the user lookup.
        if (getMessageItem() != null) {
            return getMessageItem().getAdminUserId();
        }
        return 0;
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem<?> messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        if (messageItem instanceof MassSendNotifyMessageItem) {
            mTitleTextView.setText(messageItem.getTitle());
            CharSequence content = messageItem.getSubContent();
            CharSequence text;
            // A member send always uses one icon, with a fallback string when the sub-content is
            // empty.
            if (((MassSendNotifyMessageItem) messageItem).isMemberSend()) {
                text = content;
                if (TextUtils.isEmpty(text)) {
                    text = ResourceUtil.getString(2131824726);
                }
                mImageView.setImageResource(2131232010);
                content = text;
            } else {
                GroupSendNotifyMsg msg = unnamed.ArrayUtil.parseFrom(messageItem.getContentData(), GroupSendNotifyMsg.class);
                if (msg != null) {
                    // A scheduled message (laterTimestamp > 0) chooses its icon by type: 3, 4 or
                    // any other. The sub-content is kept as is, even when empty.
                    if (msg.laterTimestamp > 0) {
                        if (msg.type == 3) {
                            mImageView.setImageResource(2131231047);
                        } else if (msg.type == 4) {
                            mImageView.setImageResource(2131231042);
                        } else {
                            mImageView.setImageResource(2131236811);
                        }
                    } else {
                        text = content;
                        if (TextUtils.isEmpty(text)) {
                            text = ResourceUtil.getString(2131824725);
                        }
                        mImageView.setImageResource(2131232009);
                        content = text;
                    }
                } else {
                    text = content;
                    if (TextUtils.isEmpty(text)) {
                        text = ResourceUtil.getString(2131824725);
                    }
                    mImageView.setImageResource(2131232009);
                    content = text;
                }
            }
            subContentTextView.setText(content);
            // Requests the admin user and refreshes the summary when the callback runs, whatever
            // errorCode it gets. The direct call below sets the summary at once without waiting.
            ConversationManager.getInstance().getUserById(getAdminId(), new UserSceneType(4, 0L), new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, final User[] array) {
                    refreshContentText();
                }
            }, false);
            refreshContentText();

            referenceTextView.setText(EmojiUtil.formatExpressionText(messageItem.getDescription()));
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        mTitleTextView = (TextView) findViewById(2131301527);
        mImageView = (ImageView) findViewById(2131301523);
        contentTextView = (TextView) findViewById(2131301524);
        subContentTextView = (TextView) findViewById(2131301526);
        referenceTextView = (TextView) findViewById(2131301525);
    }

    @Override
    protected boolean shouldFullWidth() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.secondaryLayoutRes;
    }

    @Override
    public int getType() {
        return 155;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494903;
    }

    @Override
    protected void onContentClick() {
        SS.reportCount(EmCountReportItem.ENTER_NOTIFY_CORP_GM, 1);
        // The bound item must also be an EnterpriseMassMessageItem, or this cast throws. One count
        // is reported before the screen opens and another after.
        ICustomerService.get().startEnterpriseCustomerEnterpriseMassMessageDetailActivity(getContext(), (EnterpriseMassMessageItem) getMessageItem(), getMessage().getInfo().remoteId);
        SS.reportCount(EmCountReportItem.MASSMSG_CORP_SEND_SURECARD_SEND, 1);
    }


}
