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
    public boolean onIntentSpanClick(Intent intent, String s) {
        // A click is matched by the clicked span's text. Other spans return false so they are
        // handled elsewhere.
        if (TextUtils.equals((CharSequence) s, (CharSequence) ResourceUtil.getString(R.string.common_check_detail))) {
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
        if (infoItemView != null) {
            infoItemView.setMessageIntentSpanClickLisener(this);
        }
    }

    @Override
    public void setContent(CharSequence s) {
        CharSequence s1 = s;
        // Null is treated as empty, and empty content never gets the link.
        if (s == null) {
            s1 = "";
        }

        boolean b = s1.length() > 0;
        CharSequence s2 = s1;
        if (b) {
            RoomAdminMessageItem roomAdminMessageItem = this.getMessageItem();
            s2 = s1;
            if (roomAdminMessageItem != null) {
                s2 = s1;
                if (roomAdminMessageItem.hasDetail()) {
                    // s is non-null here because the branch needs a non-empty s1.
                    s2 = TextUtils.concat(new CharSequence[]{s, TextFormatter.toClickableSpan(ResourceUtil.getString(R.string.common_check_detail))});
                }
            }
        }
        super.setContent(s2);
    }
}
