/*
 * Outgoing colleague-card item: after the base binds its views, it sets clip type 3 on the content
 * view when that view supports clipping, and it uses the alternate layout.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

public class MessageListOutgoingColleagueItemView extends MessageListColleagueBaseItemView {
    public MessageListOutgoingColleagueItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        View itemView = getContentView2();
        // Content views without ClipController are left unclipped.
        if (itemView instanceof ViewGroupLayoutHelper.ClipController) {
            ((ViewGroupLayoutHelper.ClipController) itemView).setClipType(3, true);
        }
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.alternateLayoutRes;
    }

    @Override
    public int getType() {
        return 58;
    }
}
