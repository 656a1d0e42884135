/*
 * Binds a red-envelope ranking message into a full-width card that shows a title, detail text, a
 * remaining-amount line, a button and up to five recipient avatars, and turns both a content click
 * and a button click into an invite action. bindConversationItem reads the ranking payload, fills
 * the card and passes the recipient ids to refreshPhotos. refreshPhotos draws the avatars that are
 * already cached and requests the missing users. The requested ids are kept in userIds, and
 * onResult redraws only when the returned users match that list. dynamicView is set in bindView
 * and used by initView and by every binder.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationInfo;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.EnterpriseEntity;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.MessageItem;

public class MessageListRedEnvelopeDynamicItemView extends MessageListBaseItemView implements IGetUserByIdCallback {

  private MessageListRedEnvelopeDynamicView dynamicView;
  /**
   * Ids of the first five recipients from the latest binding, in payload order, whether or not
   * they were cached; onResult compares its reply against this list.
   */
  private List<Long> userIds = new ArrayList<>();

  public MessageListRedEnvelopeDynamicItemView(Context context) {
    super(context);
  }

  private void inviteSpecialMembers() {
    IRedenvelope$_CC.get().inviteSpecial(null, getActivity(), false, 10);
  }

  /**
   * If the special-member flag is set, opens the special invite flow. Otherwise it shows the
   * enterprise invite dialog for the current enterprise, with mode 11 when the corp remain is
   * positive and mode 5 when it is not, and reports one click count; the count is reported only on
   * this second path.
   */
  private void onInviteClick() {
    if (IRedenvelope$_CC.get().IsAddMemSpecailForRedEnvInvite()) {
      inviteSpecialMembers();
    } else {
      boolean hasCorpRemain;
      // A remain of zero or below counts as none, so it selects mode 5.
      if (IRedenvelope$_CC.get().getRedEnvelopeCorpRemain() > 0) {
        hasCorpRemain = true;
      } else {
        hasCorpRemain = false;
      }
      IEnterpriseMgr enterpriseMgr = IEnterpriseMgr$_CC.get();
      EnterpriseEntity enterprise = MK.service(IAccount.class).getCurrentEnterpriseEntity();
      Activity activity = this.getActivity();
      int inviteMode;
      if (hasCorpRemain) {
        inviteMode = 11;
      } else {
        inviteMode = 5;
      }
      enterpriseMgr.showInviteDialog(enterprise, activity, inviteMode, 10);
      SS.report(SS.EmCountReportItem.ITIL_RED_ENVELOPE_WS_CLICK, 1);
    }
  }

  // Shows the avatars of at most five recipients that are already cached.
  private void updatePhotos(final List<Long> ids) {
    final List<String> urls = new ArrayList<>();
    // Uncached ids are skipped rather than left as gaps. With ids [a, b, c] and only b uncached,
    // the list is [urlA, urlC], so later avatars move left.
    for (int i = 0; i < 5 && i < ResourceUtil.sizeOf(ids); i++) {
      final ConversationInfo ci = ConversationManager.getInstance().getCachedUser(ids.get(i));
      if (ci != null) {
        urls.add(ci.getPhotoUrl());
      }
    }
    // setPhoto clears the row before adding, so an empty list leaves no avatars.
    this.dynamicView.setPhoto(urls);
  }

  /**
   * Draws what the cache already holds so the card is not blank, then records the first five ids
   * and sends one request for all of them if any is uncached. With seven ids where the third is
   * uncached, the five-id request covers the first five and nothing is asked for ids six and
   * seven.
   */
  private void refreshPhotos(final List<Long> ids) {
    updatePhotos(ids);
    // Cleared first so the list holds exactly this binding's ids for the equality check in
    // onResult.
    userIds.clear();
    boolean shouldRefresh = false;
    for (int i = 0; i < 5 && i < ResourceUtil.sizeOf(ids); i++) {
      final long id = ids.get(i);
      final ConversationInfo ci = ConversationManager.getInstance().getCachedUser(id);
      if (ci == null) {
        Logger.trace("MessageListRedEnvelopeDynamicItemView", new Object[] { "updatePhoto vid", id });
        shouldRefresh = true;
      }
      userIds.add(ids.get(i));
    }
    if (shouldRefresh) {
      // This view is the callback, so the reply arrives in onResult.
      ConversationManager.getInstance().requestUsers(ResourceUtil.toLongArray(userIds), conversationLocalId, this);
    }
  }

  /**
   * Maps users to their remote ids in array order and drops users whose info is null, so the
   * result can be shorter than the input.
   */
  private static List<Long> extractUserIds(User[] users) {
    final int n = ResourceUtil.lengthOf(users);
    final List<Long> userIds = new ArrayList<>();
    for (int i = 0; i < n; i++) {
      if (users[i].getInfo() != null) {
        userIds.add(users[i].getInfo().remoteId);
      }
    }
    return userIds;
  }

  @Override
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
    WwRedenvelopes.GetItilHongBaoRankingListItem rankingItem = (WwRedenvelopes.GetItilHongBaoRankingListItem) messageItem.getContentObject();
    // Without a payload or ranking info the method returns before touching the card, requesting
    // photos or reporting a view.
    if ((rankingItem == null) || (rankingItem.ranknewinfo == null)) {
      return;
    }
    this.dynamicView.setTitle(rankingItem.ranknewinfo.title);
    this.dynamicView.setDetail(rankingItem.ranknewinfo.recvwording);
    this.dynamicView.setLeftDescription(rankingItem.ranknewinfo.lefttips);
    // The integer amount is divided by 100 as a float, so 1234 becomes 12.34, and that value is
    // formatted into the string resource.
    float leftAmount = rankingItem.ranknewinfo.leftamount / 100.0F;
    this.dynamicView.setRightDescription(ResourceUtil.getString(2131823770, new Object[] { Float.valueOf(leftAmount) }));
    this.dynamicView.setButtonText(rankingItem.ranknewinfo.btntext);
    int recvUserCount = ResourceUtil.lengthOf(rankingItem.ranknewinfo.recvuser);
    ArrayList recvUserIds = new ArrayList();
    int index = 0;
    while (index < recvUserCount) {
      // Null recipient entries are skipped and the rest keep their order, which is the order
      // refreshPhotos uses to pick the first five.
      if (rankingItem.ranknewinfo.recvuser[index] != null) {
        recvUserIds.add(Long.valueOf(rankingItem.ranknewinfo.recvuser[index].vid));
      }
      index += 1;
    }
    refreshPhotos(recvUserIds);
    // A view count is reported on every successful bind, including rebinds of the same row.
    SS.report(SS.EmCountReportItem.ITIL_RED_ENVELOPE_WS_VIEW, 1);
  }

  @Override
  public void bindView() {
    super.bindView();
    this.dynamicView = ((MessageListRedEnvelopeDynamicView)getContentView2());
  }

  @Override
  protected boolean shouldFullWidth() {
    return true;
  }

  @Override
  protected int getLayoutRes() {
    return ViewIds.secondaryLayoutRes;
  }

  @Override
  protected int getContentLayoutRes() {
    return 2131495037;
  }

  @Override
  protected boolean isLongClickEnabled() {
    return false;
  }

  @Override
  protected void onContentClick() {
    onInviteClick();
  }

  @Override
  public int getType() {
    return 89;
  }

  @Override
  public void initView() {
    super.initView();
    // Asks for the corp remain to be updated when the view is set up, ahead of any click that
    // reads it in onInviteClick.
    IRedenvelope$_CC.get().updateRedEnvelopeCorpRemain();

    this.dynamicView.setButtonClickListener(new View.OnClickListener(){

      @Override
      public void onClick(View view) {
        onInviteClick();
      }
    });
  }

  @Override
  public void onResult(int errorCode, User[] users) {
    Logger.d("MessageListRedEnvelopeDynamicItemView", new Object[] { "onResult errorCode", Integer.valueOf(errorCode), "user size", Integer.valueOf(ResourceUtil.countOf(users)) });
    if (errorCode == 0) {
      final List<Long> userIds = extractUserIds(users);
      // List.equals needs the same ids in the same order and count. A reply for ids requested by
      // an earlier binding, or one that drops a user without info, fails this check and is
      // ignored.
      if (this.userIds.equals(userIds))
        updatePhotos(userIds);
    }
  }
}
