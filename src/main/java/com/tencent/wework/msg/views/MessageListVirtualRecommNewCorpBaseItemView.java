/*
 * Abstract base for recommended-corporation message item views. It holds the join button's
 * resource id and the corp id, which subclasses fill during binding and read when handling the
 * join.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;

public abstract class MessageListVirtualRecommNewCorpBaseItemView extends MessageListBaseItemView {
    public interface ViewIds extends com.tencent.wework.msg.views.MessageListBaseItemView.ViewIds {
         public static final int joinBtnId=2131297608;
    }

    protected long mCorpId;

    public MessageListVirtualRecommNewCorpBaseItemView(Context context) {
        super(context);
    }

    public MessageListVirtualRecommNewCorpBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
