/*
 * Binds a ranking-list message into a card with a photo, main and sub content, a label and top and
 * bottom descriptions. A click on the view with the right-space id opens the invite statistics
 * screen. The photo is first taken from the message, then replaced by the sender's photo when
 * getUser returns cached info. getUser is also given this object as the callback, and onResult
 * sets the photo from the first returned user. initView sets the fixed top description and routes
 * clicks on the card through onClick.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.UserInfo;
import unnamed.ConversationManager;
import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageListRedEnvelopeRankingListItemView extends MessageListBaseItemView implements IGetUserByIdCallback {
  /**
   * Set in bindView from the content view; every binder and onResult dereference it.
   */
  protected MessageListRedEnvelopeRankingListView rankingListView;

  public MessageListRedEnvelopeRankingListItemView(Context context) {
    super(context);
  }

  private void openInviteStatistics() {
    Intent intent = IRedenvelope$_CC.get().obtainIntent_RedEnvelopeInviteStatisticsActivity(getContext());
    ResourceUtil.startActivity(getContext(), intent);
  }

  @Override
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
    super.bindConversationItem(conversationItem, messageItem);
    // The message's own photo goes in first, so the card shows an image even when the sender
    // lookup returns null.
    this.rankingListView.setPhotoImage(messageItem.getPhotoUrl());
    this.rankingListView.setMainContent(messageItem.getContent());
    this.rankingListView.setBottomDescription(messageItem.getTitle());
    this.rankingListView.setLabel(messageItem.getLabel());
    this.rankingListView.setSubContent(messageItem.getSubContent());
    // The lookup is scoped to this conversation through UserSceneType, and this view is passed as
    // the IGetUserByIdCallback.
    ConversationInfo senderInfo = ConversationManager.getInstance().getUser(messageItem.getSenderVid(), new UserSceneType(this.conversationLocalId), this, false);
    if (senderInfo != null) {
      this.rankingListView.setPhotoImage(senderInfo.getPhotoUrl());
    }
  }

  @Override
  public void bindView() {
    super.bindView();
    this.rankingListView = ((MessageListRedEnvelopeRankingListView)getContentView2());
  }

  @Override
  protected int getLayoutRes() {
    return ViewIds.secondaryLayoutRes;
  }

  @Override
  protected int getContentLayoutRes() {
    return 2131495038;
  }

  @Override
  public int getType() {
    return 73;
  }

  @Override
  public void initView() {
    super.initView();
    this.rankingListView.setTopDescription(ResourceUtil.getString(2131829970));
    // Clicks on the card reach onClick, which always defers to the parent first.
    this.rankingListView.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    // Only a view whose id equals rightSpaceViewId opens the statistics screen; any other click
    // gets only the parent's handling.
    if (view.getId() == ViewIds.rightSpaceViewId) openInviteStatistics();
  }

  /**
   * On error code 0 with at least one user, shows the first user's head URL and stops. Any other
   * outcome only logs a warning with the code and whether the array was null, so error code 0 with
   * an empty array logs usersNull false and leaves the photo as it was.
   */
  public void onResult(int errorCode, User[] users) {
    boolean usersNull = false;
    Logger.info("MessageListRedEnvelopeRankingListItemView", new Object[] { "onResult", "errorCode", Integer.valueOf(errorCode), "user id", UserInfo.getUserId(ResourceUtil.firstOf(users)) });
    if ((errorCode == 0) && (users != null) && (users.length > 0)) {
      this.rankingListView.setPhotoImage(users[0].getHeadUrl());
      return;
    }
    if (users == null) {
      usersNull = true;
    }
    Logger.warn("MessageListRedEnvelopeRankingListItemView", new Object[] { "onResult", Integer.valueOf(errorCode), Boolean.valueOf(usersNull) });
  }
}
