/*
 * Supplies fixed layout, translation styling and type-id overrides for the quote message base
 * view; each method returns a constant or resolved resource.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.R;

import unnamed.ResourceUtil;

/**
 * Outgoing quote bubble; the translate icon, text color and background use the outgoing variants.
 */
public class MessageListOutgoingQuoteItemView extends MessageListQuoteMessageBaseItemView
{
    public MessageListOutgoingQuoteItemView(Context context)
    {
        super(context);
    }

    @Override
    protected int getLayoutRes()
    {
        // Shares the outer layout used by the other outgoing item views here; only the inner
        // content layout differs.
        return ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes()
    {
        return R.layout.msg_list_quote_outgoing_inner_item_layout;
    }

    @Override
    protected int getTranslateResultIcon() {
        return R.drawable.msg_text_translate_result_outgoing_icon;
    }

    @Override
    protected int getTranslateResultTextColor() {
        // Unlike the icon and background, this returns a resolved color value rather than a
        // resource id.
        return ResourceUtil.getColor(R.color.msg_text_translate_result_outgoing_text_color);
    }

    @Override
    protected int getTranslateViewBackground() {
        return R.drawable.msg_translate_view_outgoing_background;
    }

    @Override
    public int getType()
    {
        // Distinct from the other outgoing types, such as text 0 and image 1.
        return 105;
    }
}
