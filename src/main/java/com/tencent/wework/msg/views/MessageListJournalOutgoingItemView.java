/*
 * Outgoing journal item: uses the alternate item layout with the same content layout as the
 * incoming variant, reports type 67, and applies clip type 3 to a clip-capable content view.
 * isTitleShown is not overridden, so the title visibility comes from the parent.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

public class MessageListJournalOutgoingItemView extends MessageListJournalBaseItemView {

    public MessageListJournalOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494892;
    }

    @Override
    public int getType() {
        return 67;
    }

    @Override
    public void initView() {
        super.initView();
        if(getContentView2() instanceof ViewGroupLayoutHelper.ClipController) {
            ((ViewGroupLayoutHelper.ClipController)getContentView2()).setClipType(3, true);
        }
    }
}
