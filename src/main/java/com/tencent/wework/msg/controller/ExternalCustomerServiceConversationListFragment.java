/*
 * Conversation list fragment for external customer-service chats. Opening a conversation starts
 * the customer-service message list, the top bar shows the current conversation's name, and an
 * empty-state view appears when the list has no items.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.foundation.model.Message;

import unnamed.ViewUtils;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class ExternalCustomerServiceConversationListFragment
  extends ConversationListFragment
{
  public ExternalCustomerServiceConversationListFragment() {}
  
  @Override
  public void handleConvOpen(ConversationItem conversation, Message message, boolean flag)
  {
    // The conversation id, the message id and the message itself are all passed to
    // startByConversation.
    ExternalCustomerServiceMessageListActivity.startByConversation(conversation.getId(), MessageItem.getMessageId(message), message);
  }
  
  @Override
  protected void initTopBarView()
  {
    getTopBar().setOnButtonClickedListener(this);
    String title = "";
    // When there is no current conversation, the top bar gets an empty title.
    if (getCurrentConversation() != null) {
      title = getCurrentConversation().getName();
    }
    getTopBar().setDefaultStyle(title);
  }
  
  @Override
  protected void updateEmptyGuideView()
  {
    // The empty view is shown only when an adapter exists and has zero items; it is hidden
    // otherwise, including when the adapter is null. The stub is found and configured only on
    // first need and then reused.
    if ((this.adapter != null) && (this.adapter.getCount() <= 0))
    {
      if (this.emptyView == null)
      {
        this.emptyView = ((EmptyViewStub)this.mRootView.findViewById(2131298198));
        this.emptyView.setType(EmptyViewStub.TYPE_EMPTY);
        this.emptyView.getEmptyConfig().setImage(EmptyViewStub.KEY_IMAGE, 2131231957).setText(EmptyViewStub.KEY_TEXT, 2131824471);
      }
      ViewUtils.showView(this.emptyView);
      return;
    }
    ViewUtils.hideView(this.emptyView);
  }
}
