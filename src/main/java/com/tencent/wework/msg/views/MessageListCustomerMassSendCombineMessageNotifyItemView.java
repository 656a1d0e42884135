/*
 * Shows a combined customer mass-send notification card as a full-width message row. bindView
 * looks up the title, icon, content, sub-content and reference views. bindConversationItem fills
 * them from a CombineNotifyMessageItem and parses its content data into a GroupSendNotifyMsg. The
 * parsed message is kept in a field, and refreshContentText picks the content line from it. A tap
 * opens the customer-service corp detail screen for the message's remote id.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.CorpDetailItem;
import unnamed.ConversationItem;
import unnamed.CombineNotifyMessageItem;
import unnamed.EmojiUtil;
import unnamed.MessageItem;

public final class MessageListCustomerMassSendCombineMessageNotifyItemView extends MessageListBaseItemView<CombineNotifyMessageItem> {
    private TextView contentTextView;
    private ImageView mImageView;
    private TextView referenceTextView;
    private TextView subContentTextView;
    private TextView mTitleTextView;

    /**
     * Re-parsed on every bind of a CombineNotifyMessageItem and null when parsing fails;
     * refreshContentText reads it after it is set.
     */
    private WwCustomer.GroupSendNotifyMsg groupSendNotifyMsg;

    private void refreshContentText() {
        if (getMessageItem() != null) {
            byte[] bytes = null;
            if(groupSendNotifyMsg != null) {
                bytes = groupSendNotifyMsg.content;
            }
            CharSequence content = (CharSequence)StringUtil.toUtf8String(bytes);
            // The content line falls through three cases: non-empty UTF-8 content bytes, else a
            // scheduled-send string when laterTimestamp > 0, else a default string. Each is cut to
            // 50 characters.
            if(content != null && content.length() != 0) {
                contentTextView.setText(StringUtil.ellipsize((CharSequence)StringUtil.toUtf8String(groupSendNotifyMsg != null ? groupSendNotifyMsg.content : null), 50));
            } else if (groupSendNotifyMsg != null && groupSendNotifyMsg.laterTimestamp > 0) {
                contentTextView.setText(StringUtil.ellipsize((CharSequence)ResourceUtil.getString(2131824960), 50));
            } else {
                contentTextView.setText(StringUtil.ellipsize((CharSequence)ResourceUtil.getString(2131824922), 50));
            }
        }
    }

    private long getAdminId() {
        if (getMessageItem() != null) {
            return getMessageItem().getAdminUserId();
        }
        return 0;
    }

    @Override
    public void bindConversationItem(ConversationItem conversation, MessageItem<?> messageItem) {
        super.bindConversationItem(conversation, (MessageItem)messageItem);
        // Other item types reach only the base binding and leave these views untouched.
        if (messageItem instanceof CombineNotifyMessageItem) {
            mTitleTextView.setText(messageItem.getTitle());
            CharSequence subContent = messageItem.getSubContent();
            groupSendNotifyMsg = unnamed.ArrayUtil.parseFrom(((CombineNotifyMessageItem)messageItem).getContentData(), WwCustomer.GroupSendNotifyMsg.class);
            if (groupSendNotifyMsg != null) {
                // Types 6 and 3 share one icon and type 2 has another; other types, or a failed
                // parse, leave the image as it was.
                if (groupSendNotifyMsg.type == 6 || groupSendNotifyMsg.type == 3) {
                    mImageView.setImageResource(2131231047);
                } else if (groupSendNotifyMsg.type == 2) {
                    mImageView.setImageResource(2131231048);
                }
            }
            subContentTextView.setText(subContent);
            refreshContentText();

            referenceTextView.setText(EmojiUtil.formatExpressionText(messageItem.getDescription()));
        }
    }

    /**
     * bindConversationItem writes to these fields, so this lookup must run first.
     */
    public void bindView() {
        super.bindView();
        mTitleTextView = (TextView)findViewById(2131301527);
        View view = findViewById(2131301523);
        mImageView = (ImageView)view;
        view = findViewById(2131301524);
        contentTextView = (TextView)view;
        view = findViewById(2131301526);
        subContentTextView = (TextView)view;
        view = findViewById(2131301525);
        referenceTextView = (TextView)view;
    }

    protected boolean shouldFullWidth() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        // Uses the shared secondary layout, with this card's content layout from
        // getContentLayoutRes.
        return ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494903;
    }

    @Override
    protected void onContentClick() {
        Message message = getMessage();
        // The item is cast to CorpDetailItem through Object, so the bound item must be
        // of that type or this throws.
        ICustomerService.get().startCustomerServiceGroupSendCorpDetailActivityV2(getContext(), (CorpDetailItem)(Object)getMessageItem(), message.getInfo().remoteId);
    }

    public MessageListCustomerMassSendCombineMessageNotifyItemView(Context context) {
        super(context);
    }

    public int getType() {
        return 157;
    }
}
