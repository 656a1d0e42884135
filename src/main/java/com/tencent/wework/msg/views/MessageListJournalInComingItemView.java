/*
 * Incoming journal item: shows the title, uses the base item layout with the journal content
 * layout, reports type 66, and applies clip type 2 to the content view when that view supports
 * clipping.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

public class MessageListJournalInComingItemView extends MessageListJournalBaseItemView {

    public MessageListJournalInComingItemView(Context context) {
        super(context);
    }

    @Override
    protected boolean isTitleShown() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.baseLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494892;
    }

    @Override
    public int getType() {
        return 66;
    }

    @Override
    public void initView() {
        super.initView();
        // Content views that do not implement ClipController are left unclipped.
        if(getContentView2() instanceof ViewGroupLayoutHelper.ClipController) {
            ((ViewGroupLayoutHelper.ClipController)getContentView2()).setClipType(2, true);
        }
    }
}
