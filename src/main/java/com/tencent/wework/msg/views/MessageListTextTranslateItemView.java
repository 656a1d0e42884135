/*
 * Allows translation for every incoming text message and, for outgoing ones, only when the message
 * is not hidden and its send failed.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public abstract class MessageListTextTranslateItemView extends MessageListTextBaseItemView
{
    public MessageListTextTranslateItemView(final Context context) {
        super(context);
    }
    
    @Override
    protected boolean canTranslate() {
        // For example, an outgoing message that failed and is not hidden sets n to 1 and returns
        // true, while a sent one returns false.
        if (!this.isOutgoing()) {
            return true;
        }
        if (this.isMessageHidden()) {
            return false;
        }
        int n;
        if (this.isFailedStatus()) {
            n = 1;
        }
        else {
            n = 0;
        }
        return n != 0;
    }
}
