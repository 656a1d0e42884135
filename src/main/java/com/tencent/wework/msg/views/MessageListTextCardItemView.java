/*
 * Full-width text-card item whose card view receives the title, description, detail and URL
 * together with the card's hideBtn flag. initView adjusts the content width after the base class
 * attaches the listeners.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

public class MessageListTextCardItemView extends MessageListTextCardBaseItemView
{
    public MessageListTextCardItemView(final Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean shouldFullWidth() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        this.adjustContentWidth();
    }

    @Override
    public void onClick(final View view) {
        super.onClick(view);
    }

    @Override
    public void setMessageListTextCardContent(final CharSequence title, final CharSequence desc, final CharSequence detail, final String url) {
        super.setMessageListTextCardContent(title, desc, detail, url);
        boolean hideBtn = false;
        if (this.getMessageItem() != null && this.getMessageItem().getRichContent() != null && this.getMessageItem().getRichContent() instanceof WwRichmessage.API_TextCard) {
            hideBtn = ((WwRichmessage.API_TextCard)this.getMessageItem().getRichContent()).hideBtn;
        }
        this.getTextCardView().setMessageListTextCardContent(title, desc, detail, url, hideBtn);
    }
}
