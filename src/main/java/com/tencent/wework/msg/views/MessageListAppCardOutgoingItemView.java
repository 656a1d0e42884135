/*
 * Outgoing variant of the app card message row: it inflates the outgoing card layout into itself
 * and reports its own fixed type code, inheriting everything else from
 * MessageListAppCardBaseItemView.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class MessageListAppCardOutgoingItemView extends MessageListAppCardBaseItemView
{
    public MessageListAppCardOutgoingItemView(Context context)
    {
        super(context);
    }

    @Override
    public int getType()
    {
        return 31;
    }

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        return inflater.inflate(R.layout.bv_app_card_outgoing, this);
    }

}
