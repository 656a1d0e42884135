package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.setting.views.AnnouncementLoadMoreView;

/**
 * Load-more footer of the conversation list: the same spinner-and-text footer as the
 * announcement list's.
 */
public class ConversationListLoadMoreView extends AnnouncementLoadMoreView {

    public ConversationListLoadMoreView(Context context) {
        super(context);
    }
}
