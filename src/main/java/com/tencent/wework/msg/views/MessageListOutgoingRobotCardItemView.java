/*
 * Outgoing robot card message view that keeps all base behavior and only supplies the shared
 * alternate outer layout, its outgoing inner layout and view type 147.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.R;

public class MessageListOutgoingRobotCardItemView extends MessageListRobotCardBaseItemView
{
    public MessageListOutgoingRobotCardItemView(Context context)
    {
        super(context);
    }

    @Override
    protected int getLayoutRes()
    {
        return ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes()
    {
        return R.layout.msg_list_robot_card_outgoing_inner_item_layout;
    }

    @Override
    public int getType()
    {
        return 147;
    }
}
