/*
 * Shows a room-admin system row. When the bound item has a detail, the row's text ends with a
 * clickable check-detail link that opens the conversation's detail screen. initView registers the
 * row as the span-click listener, setContent appends the link, and onIntentSpanClick matches the
 * clicked text against the same string resource, so both must use one string.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.TextFormatter;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.RoomAdminMessageItem;
import unnamed.KotlinClass;

@KotlinClass
public final class MessageListRoomAdminItemView extends MessageListSystemInfoItemView<RoomAdminMessageItem> {
    public MessageListRoomAdminItemView(Context context) {
        super(context);
    }

    @Override
    public boolean onIntentSpanClick(Intent intent, String text) {
        // A click is matched by the clicked span's text. Other spans return false so they are
        // handled elsewhere.
        if (TextUtils.equals(text, ResourceUtil.getString(R.string.common_check_detail))) {
            ConversationManager.openDetail(this.getContext(), this.getConversationItem());
            return true;
        }
        return false;
    }

    @Override
    public int getType() {
        return 168;
    }

    @Override
    public void initView() {
        super.initView();
        MessageListInfoItemView infoItemView = this.getContentItemView();
        // If the content view is missing, this row does not handle clicks on the link.
        if (infoItemView != null) {
            infoItemView.setMessageIntentSpanClickLisener(this);
        }
    }

    @Override
    public void setContent(CharSequence content) {
        CharSequence safeContent = content;
        // Null is treated as empty, and empty content never gets the link.
        if (content == null) {
            safeContent = "";
        }

        boolean hasContent = safeContent.length() > 0;
        CharSequence shownContent = safeContent;
        if (hasContent) {
            RoomAdminMessageItem roomAdminMessageItem = this.getMessageItem();
            shownContent = safeContent;
            // With no bound item, the text is shown without the link.
            if (roomAdminMessageItem != null) {
                shownContent = safeContent;
                // Example: "Admin changed" for an item with a detail becomes "Admin changed"
                // directly followed by the clickable check-detail text, with no separator.
                if (roomAdminMessageItem.hasDetail()) {
                    // content is non-null here because the branch needs a non-empty safeContent.
                    shownContent = TextUtils.concat(new CharSequence[]{content, TextFormatter.toClickableSpan(ResourceUtil.getString(R.string.common_check_detail))});
                }
            }
        }
        // The value passed up is never null, even for null input.
        super.setContent(shownContent);
    }
}
