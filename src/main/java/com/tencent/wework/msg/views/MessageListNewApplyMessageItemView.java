/*
 * Shows an approval-apply message through an embedded MessageListAppTaskCardV2ItemView content
 * view. Binding passes the apply task card to that view and sets its buttons. The click target is
 * that view's clickable view. A content click reports a count and opens the card's URL in a web
 * page.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.statistics.SS;

import unnamed.ApplyMessage;
import unnamed.ApplyMessageItem;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import android.support.annotation.Keep;
import unnamed.MessageItem;
import unnamed.ViewUtils;

@Keep
public final class MessageListNewApplyMessageItemView extends MessageListBaseItemView<ApplyMessageItem> {
    public MessageListNewApplyMessageItemView(final Context context) {
        super(context);
    }

    @Override
    public void bindConversationItem(final ConversationItem conversation, final MessageItem<?> message) {
        super.bindConversationItem(conversation, message);

        // The cast is unchecked; a null message gives null here, and every use below guards
        // against it.
        final ApplyMessageItem applyMessageItem = (ApplyMessageItem) message;

        // The content view must be the task-card view, or this cast throws.
        final MessageListAppTaskCardV2ItemView cardView = (MessageListAppTaskCardV2ItemView) getContentView2();
        if (null != cardView) {
            cardView.bindConversationItem(conversation, (MessageItem) (null != applyMessageItem ? applyMessageItem.getApplyTaskCard() : null));
        }

        // Runs even when cardView or the card is null, and passes those nulls on.
        MessageListAppTaskCardV2ItemView.setButtons(
                getContext(),
                cardView,
                null != applyMessageItem ? applyMessageItem.getApplyTaskCard() : null,
                null != applyMessageItem ? applyMessageItem.getMessage() : null);
    }

    @Override
    protected View getClickTarget() {
        // Returns null when there is no content view.
        final MessageListAppTaskCardV2ItemView cardView = (MessageListAppTaskCardV2ItemView) getContentView2();
        return (null != cardView ? cardView.getClickableView() : null);
    }

    @Override
    public int getType() {
        return 167;
    }

    @Override
    public void initView() {
        super.initView();
        // Zeroes the left and right margins of the content view, passing -1 for top and bottom.
        ViewUtils.setMargins(getContentView2(), 0, -1, 0, -1);
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494999;
    }

    @Override
    protected void onContentClick() {
        super.onContentClick();

        // 点击打开详情
        final ApplyMessage applyMessage = getMessageItem() != null ? getMessageItem().getApplyTaskCard() : null;
        final String url = applyMessage != null ? applyMessage.getUrl() : null;
        // Nothing happens for a missing or empty URL. The launch re-reads the same URL from the
        // message item.
        if (ResourceUtil.isNotEmpty(url)) {
            SS.reportCount(SS.EmCountReportItem.AskApprovalMsgDetailClickCnt, 1);

            final String title = ResourceUtil.getString(2131834297);
            JsWebLauncher.e(title, getMessageItem() != null ? (getMessageItem().getApplyTaskCard() != null ? getMessageItem().getApplyTaskCard().getUrl() : null) : null, 0, null);
        }
    }
}
