/*
 * Declares the outgoing meeting message row. All behavior comes from the meeting base view; this
 * class only supplies its row type code, the shared alternate outer layout and its own content
 * layout.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.R;

public class MessageListMeetingOutgoingItemView extends MessageListMeetingBaseItemView {

    public MessageListMeetingOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 143;
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.message_list_meeting_outgoing_item_view;
    }
}
