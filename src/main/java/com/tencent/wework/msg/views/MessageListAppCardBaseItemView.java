/*
 * Base for app card message rows. bindConversationItem copies the card's title, subject,
 * description and picture from the message item into a child card view. A click on that card opens
 * the card's jump URL from the same message item. The card view is looked up lazily, and the first
 * lookup also sets this view as its click listener.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.view.View;

import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.BusinessUtils;

public abstract class MessageListAppCardBaseItemView extends MessageListBaseItemView
{
  private MessageListAppCardItemView appCardItemView = null;

  public MessageListAppCardBaseItemView(Context context)
  {
    super(context);
  }

  private MessageListAppCardItemView getAppCardItemView() {
    // The lookup and listener wiring happen once; the layout must contain the view with
    // appCardViewId.
    if (this.appCardItemView == null) {
      this.appCardItemView = ((MessageListAppCardItemView)findViewById(CardViewIds.appCardViewId));
      this.appCardItemView.setOnClickListener(this);
    }
    return this.appCardItemView;
  }

  @Override
  public void bindConversationItem(ConversationItem conversationItem, MessageItem item)
  {
    super.bindConversationItem(conversationItem, item);
    setAppCardMessage(item.getAppCardTitle(), item.getAppCardSubject(), item.getAppCardDescription(), item.getAppCardPicUrl(), item.getDefaultIcon(), item.getAppCardJumpUrl());
  }

  @Override
  public void onClick(View v)
  {
    super.onClick(v);
    MessageItem item = getMessageItem();

    // Clicks that arrive before any message item is bound are ignored.
    if (item == null) {
      return;
    }
    int id = v.getId();

    if (id == CardViewIds.appCardViewId) {
      // The target id stays 0 unless the conversation says its remote id should be used.
      long openDstVid = 0L;
      if ((getConversationItem() != null) && (getConversationItem().shouldUseRemoteId()))
        openDstVid = getConversationItem().getRemoteId();
      BusinessUtils.startOpenApiUrl("", item.getAppCardJumpUrl(), openDstVid);
    }
  }

  public void setAppCardMessage(CharSequence title, CharSequence subject, CharSequence description, String picurl, int defaultPicRes, String jumpUrl) {
    // Each call goes through getAppCardItemView, so the first setter call here is also the one
    // that wires the card's click listener.
    getAppCardItemView().setTitle(title);
    getAppCardItemView().setImage(picurl, defaultPicRes);
    getAppCardItemView().setSubject(subject);
    getAppCardItemView().setDescription(description);
  }

  static abstract interface CardViewIds extends MessageListBaseItemView.ViewIds
  {
    public static final int appCardViewId = R.id.d95;
  }
}
