/*
 * Message-list row for a public payment card. It binds the item into a QYPayPublicPayView content
 * view and, on a tap, opens the card's detail URL in a web page. The bound MessageItem is kept in
 * msg so that onClick can derive the URL at click time.
 */
package com.tencent.wework.qypay;

import android.content.Context;
import android.view.View;

import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.msg.views.MessageListBaseItemView;

import unnamed.ConversationItem;
import unnamed.MessageItem;

public class QYPayMessageListPublicPayItemView extends MessageListBaseItemView {

    private String LOG_TAG = "QYPayMessageListPublicPayItemView";

    public QYPayMessageListPublicPayItemView(Context context) {
        super(context);
    }

    private MessageItem msg = null;

    QYPayPublicPayView cardView = null;

    String detailUrl = "";

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem model) {
        super.bindConversationItem(conversationItem,model);
        this.msg = model;

        // bindView normally sets cardView; this lazy lookup covers binding that runs before it,
        // and also attaches the click listener.
        if (cardView == null) {
            cardView = (QYPayPublicPayView)getContentView2();
            cardView.setOnClickListener(this);
        }
        cardView.setData(model);


        setTime(model.getTimeDesc());
        // Uses a fixed avatar resource and no image URL.
        setPhotoImage(null, 2131230920,false);
    }

    @Override
    public void bindView() {
        super.bindView();
        cardView = (QYPayPublicPayView)getContentView2();
        cardView.setOnClickListener(this);
    }

    @Override
    public int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
    }

    @Override
    public boolean isRightMouseEnabled() {
        return false;
    }

    @Override
    public int getContentLayoutRes() {
        return 2131495028;
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The URL is recomputed from msg and is empty when msg is null or has no public payment
        // extension.
        JsWebLauncher.startWebActivityDefault(getContext(), "", QYPayPublicPayView.getDetailUrl(msg));
    }


}
