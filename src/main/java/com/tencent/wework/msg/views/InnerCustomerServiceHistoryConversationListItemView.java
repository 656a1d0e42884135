/*
 * A conversation list row that reports view type 1 and, after the base setup in initView, applies
 * its own background drawable.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class InnerCustomerServiceHistoryConversationListItemView extends ConversationListBaseItemView{

    public InnerCustomerServiceHistoryConversationListItemView(Context context) {
        super(context);
    }

    public int getViewType() {
        return 1;
    }

    public void initView() {
        super.initView();
        setBackgroundResource(2131231825);
    }
}
