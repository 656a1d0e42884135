/*
 * Multi-article message row. The content layout inflated by the base frame is itself the article
 * list view, so bindView casts it directly and bindMessage passes the message's articles to it; a
 * null message binds nothing.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;

import unnamed.MessageBase;
import unnamed.MessageDetailContent;

public class EnterpriseAppManagerMultiImageTextMessageItemView extends EnterpriseAppManagerMessageBaseItemView {
    private EnterpriseAppManagerMultiImageTextMessageItemContentListView contentList;

    public EnterpriseAppManagerMultiImageTextMessageItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        contentList = (EnterpriseAppManagerMultiImageTextMessageItemContentListView) getContentView();
    }

    @Override
    protected int getContentLayoutId() {
        return 2131494232;
    }

    @Override
    protected void bindItem(MessageBase data) {
        bindMessage((MessageDetailContent) data);
    }

    protected void bindMessage(MessageDetailContent data) {
        if (data != null) {
            contentList.bindItems(data.getArticles());
        }
    }
}
