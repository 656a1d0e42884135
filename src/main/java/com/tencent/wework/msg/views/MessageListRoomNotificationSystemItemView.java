/*
 * System row for a group announcement. It prefixes the content with a fixed string, and when the
 * text runs past 60 characters it cuts it to 60, adds "..." and a coloured more-link, and makes
 * the row clickable. A click on the content view reports an event and opens the announcement
 * editing screen for this conversation.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.msg.controller.GroupNotificationEditActivity;
import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageListRoomNotificationSystemItemView extends MessageListSystemInfoItemView {
    private long notificationId;

    public MessageListRoomNotificationSystemItemView(Context context) {
        this(context, null);
    }

    public MessageListRoomNotificationSystemItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        this.notificationId = messageItem.getNotificationId();
    }

    @Override
    protected void refreshContentViews() {
        super.refreshContentViews();
        CharSequence content = getContent();
        // Empty content leaves the superclass rendering as it is.
        if (StringUtil.isEmpty(content)) {
            return;
        }

        // For a 75-character notice, the first 60 characters are kept and followed by "..." and
        // the coloured text; a 60-character notice is shown whole, with no link.
        boolean tooLong = content.length() > 60;
        if (tooLong) {
            content = content.subSequence(0, 60);
        }
        CharSequence moreText = StringUtil.colorText(ResourceUtil.getString(R.string.byc), R.color.a_c);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(ResourceUtil.getString(R.string.byb));
        spannableStringBuilder.append(content);
        if (tooLong) {
            spannableStringBuilder.append("...");
            spannableStringBuilder.append(moreText);
            getContentItemView().setOnClickListener(this);
        } else {
            // Short notices clear the listener, so a row rebound from a long notice stops being
            // clickable.
            getContentItemView().setOnClickListener(null);
        }
        getContentItemView().setContent(spannableStringBuilder);
    }

    @Override
    public int getType() {
        return 16;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The superclass handles the click first; only clicks on the content item view open the
        // editor.
        if (view.getId() == MessageListSystemInfoItemView.ContentViewIds.contentItemViewId) {
            SS.reportEvent(78502838, "mobile_annouce_tip_check", 1);
            getActivity().startActivity(GroupNotificationEditActivity.createIntent(getActivity(), this.conversationLocalId));
        }
    }
}
