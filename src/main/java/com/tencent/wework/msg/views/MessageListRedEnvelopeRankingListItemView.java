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

/**
 * Ranking message row. Clicking the right space view opens the invite statistics page. It is its
 * own callback for looking up the sender's photo.
 */
public class MessageListRedEnvelopeRankingListItemView extends MessageListBaseItemView implements IGetUserByIdCallback {
  protected MessageListRedEnvelopeRankingListView rankingListView;

  public MessageListRedEnvelopeRankingListItemView(Context paramContext) {
    super(paramContext);
  }

  private void openInviteStatistics() {
    Intent localIntent = IRedenvelope$_CC.get().obtainIntent_RedEnvelopeInviteStatisticsActivity(getContext());
    ResourceUtil.startActivity(getContext(), localIntent);
  }

  @Override
  public void bindConversationItem(ConversationItem paramConversationItem2, MessageItem paramMessageItem2) {
    super.bindConversationItem(paramConversationItem2, paramMessageItem2);
    // The message's photo url is shown first and replaced below if the sender is cached. If not,
    // onResult may replace it later with the first returned user's head url.
    this.rankingListView.setPhotoImage(paramMessageItem2.getPhotoUrl());
    this.rankingListView.setMainContent(paramMessageItem2.getContent());
    this.rankingListView.setBottomDescription(paramMessageItem2.getTitle());
    this.rankingListView.setLabel(paramMessageItem2.getLabel());
    this.rankingListView.setSubContent(paramMessageItem2.getSubContent());
    ConversationInfo localConversationInfo = ConversationManager.getInstance().getUser(paramMessageItem2.getSenderVid(), new UserSceneType(this.conversationLocalId), this, false);
    if (localConversationInfo != null) {
      this.rankingListView.setPhotoImage(localConversationInfo.getPhotoUrl());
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
    // Routes clicks on the content to onClick below.
    this.rankingListView.setOnClickListener(this);
  }

  @Override
  public void onClick(View paramView) {
    super.onClick(paramView);
    // Every click reaches super. Only a click from the view with rightSpaceViewId opens the
    // statistics page.
    if (paramView.getId() == ViewIds.rightSpaceViewId) openInviteStatistics();
  }

  /**
   * On success only the first user is used. On an error or an empty array the current photo stays,
   * and the warning records whether the array was null.
   */
  public void onResult(int paramInt, User[] paramArrayOfUser) {
    boolean bool = false;
    Logger.info("MessageListRedEnvelopeRankingListItemView", new Object[] { "onResult", "errorCode", Integer.valueOf(paramInt), "user id", UserInfo.getUserId(ResourceUtil.firstOf(paramArrayOfUser)) });
    if ((paramInt == 0) && (paramArrayOfUser != null) && (paramArrayOfUser.length > 0)) {
      this.rankingListView.setPhotoImage(paramArrayOfUser[0].getHeadUrl());
      return;
    }
    if (paramArrayOfUser == null) {
      bool = true;
    }
    Logger.warn("MessageListRedEnvelopeRankingListItemView", new Object[] { "onResult", Integer.valueOf(paramInt), Boolean.valueOf(bool) });
  }
}
