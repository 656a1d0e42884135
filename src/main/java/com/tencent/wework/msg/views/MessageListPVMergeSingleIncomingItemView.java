package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;
import com.tencent.wework.voip.api.IVoip$_CC;
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.ConversationItem.ConversationMember;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

/**
 * Incoming row for a merged single call record. It tracks whether the voice message is unread and
 * shows an unread icon for it. Tapping it calls the conversation back.
 */
public class MessageListPVMergeSingleIncomingItemView extends MessageListPVMergeSingleBaseItemView
{
  private boolean isVoiceUnread;
  private ImageView unreadIconView;
  
  public MessageListPVMergeSingleIncomingItemView(Context context)
  {
    super(context);
    // Starts as read until a bind or setVoiceUnRead supplies the real state.
    this.isVoiceUnread = false;
  }
  
  /**
   * The icon view is looked up on first use and then cached. It is shown only for subtypes 3 and 1
   * while unread. Every other subtype hides it whatever the flag says.
   */
  private void updateUnreadIcon(boolean unread)
  {
    if (this.unreadIconView == null) {
      this.unreadIconView = ((ImageView)findViewById(2131301483));
    }
    if ((this.messageSubtype == 3) || (this.messageSubtype == 1)) {
      if (unread) {
        ViewUtils.showView(this.unreadIconView);
      } else {
        ViewUtils.hideView(this.unreadIconView);
      }
    } else {
      ViewUtils.hideView(this.unreadIconView);
    }
  }
  
  @Override
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);
    // The unread state is re-applied on each bind, so a recycled row does not keep the previous
    // message's flag.
    setVoiceUnRead(messageItem.isVoiceUnRead());
  }
  
  @Override
  protected int getContentLayoutRes()
  {
    return 2131494945;
  }
  
  @Override
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.baseLayoutRes;
  }
  
  @Override
  public int getType()
  {
    return 41;
  }
  
  @Override
  protected boolean isTitleShown()
  {
    return true;
  }
  
  @Override
  protected void onSingleContentClick()
  {
    // The checks below run in order, and any one of them ends the click without placing a call.
    if (!DebugFlags.voipEnabled)
    {
      Logger.warn("MessageListBaseItemView", new Object[] { "WARNING: No voip ablility!" });
      ToastUtil.showToast(2131831112);
      return;
    }
    if (handleVoipBlocked()) {
      return;
    }
    // The message is marked read before any of the gates below. It becomes read even if the call
    // is then refused.
    MessageManager.getInstance().markVoiceMsgRead(this.conversationLocalId, this.messageLocalId, this.messageSubId);
    Set members = ConversationManager.getInstance().getConversationMemberList(this.conversationLocalId);
    // Statistics are counted before the policy checks, so blocked attempts are counted too.
    reportClickStatistic();
    int isVideo;
    // Message types 3 and 1 count as video clicks and the rest as voice clicks. This reads
    // messageType, while the unread icon reads messageSubtype.
    if ((this.messageType == 3) || (this.messageType == 1)) {
      isVideo = 1;
    } else {
      isVideo = 0;
    }
    if (isVideo != 0) {
      SS.reportCount(SS.EmCountReportItem.SIGLE_CALLLOG_VIDEO_CLICK, 1);
    } else {
      SS.reportCount(SS.EmCountReportItem.SIGLE_CALLLOG_VOIP_CLICK, 1);
    }
    if (ILaunch$_CC.get().isFinancialVoipClose())
    {
      DialogUtil.showAlert(getContext(), ResourceUtil.getString(2131827107), null, ResourceUtil.getString(2131823994), null, null);
      return;
    }
    if (!MessageManager.checkChatRecordChatEnable(getContext(), ConversationManager.getInstance().findConversationItem(this.conversationLocalId)))
    {
      Logger.d("MessageListBaseItemView", new Object[] { "handlerVoipCall", "checkChatRecordChatEnable false" });
      return;
    }
    ConversationManager.getInstance();
    long conversationId = this.conversationLocalId;
    IVoip voip = IVoip$_CC.get();
    Context context = getContext();
    int remoteCtrlFlag;
    // The incoming row passes true to getRemoteCtrl; the outgoing row passes false. The flag is 0
    // only when remote control comes back as NO.
    if (VoipUtil_EmRemoteCtrl.NO == getRemoteCtrl(true)) {
      remoteCtrlFlag = 0;
    } else {
      remoteCtrlFlag = 1;
    }
    if (ConversationManager.checkOtherMemberDeleted(conversationId, voip.buildOnCheckOtherMemberDeletedCallback(context, remoteCtrlFlag))) {
      return;
    }
    if (ConversationManager.getInstance().isExternal(this.conversationLocalId)) {
      if (!IEnterpriseMgr$_CC.get().isCorpAllowOutFriend())
      {
        DialogUtil.showAlert(getContext(), ResourceUtil.getString(2131833618), null, ResourceUtil.getString(2131823994), null, null);
        return;
      }
    }
    // Every member id becomes a call participant. The flag is raised if any of them is a WeChat user.
    List userIds = new ArrayList();
    // set when any member is a WeChat user
    int hasWeixinUser = 0;
    for (ConversationMember member : (Set<ConversationMember>)members) {
      userIds.add(Long.valueOf(member.getUserId()));
      if (User.isWeixinXidUser(member.getUserId())) {
        hasWeixinUser = 1;
      }
    }
    // A non-positive conversation id or an empty member set aborts with a toast. This runs after
    // the loop, so an empty set yields an empty list here.
    if ((this.conversationLocalId <= 0L) || (userIds.size() <= 0))
    {
      Logger.warn("MessageListBaseItemView", new Object[] { "WARNING: handlerVoipCall() invlaid parameters!", Long.valueOf(this.conversationLocalId), Integer.valueOf(userIds.size()) });
      ToastUtil.showToast(2131831100);
      return;
    }
    // The conversation is looked up again. A null result aborts, because the remote id is needed
    // for the call.
    ConversationItem conversationItem = ConversationManager.getInstance().findConversationItem(this.conversationLocalId);
    if (conversationItem == null)
    {
      Logger.warn("MessageListBaseItemView", new Object[] { "WARNING: handlerVoipCall() invlaid convItem!", Long.valueOf(this.conversationLocalId) });
      ToastUtil.showToast(2131831100);
      return;
    }
    if (IVoip$_CC.get().shouldExceptionInterruptOutCall((Activity)getContext())) {
      return;
    }
    voip = IVoip$_CC.get();
    int lockType;
    // The lock is requested with 2 when a WeChat member is present, otherwise with 1. If
    // acquireLocked returns false, the click ends silently.
    if (hasWeixinUser != 0) {
      lockType = 2;
    } else {
      lockType = 1;
    }
    if (voip.acquireLocked(lockType))
    {
      voip = IVoip$_CC.get();
      Activity activity = (Activity)getContext();
      conversationId = conversationItem.getRemoteId();
      IVoip inviteVoip = IVoip$_CC.get();
      boolean isVideoCall = isVideoCallType();
      VoipUtil_EmRemoteCtrl remoteCtrl;
      // Remote control is forced to NO whenever a WeChat member is in the call.
      if (hasWeixinUser != 0) {
        remoteCtrl = VoipUtil_EmRemoteCtrl.NO;
      } else {
        remoteCtrl = getRemoteCtrl(true);
      }
      // The call is addressed by the conversation's remote id, not the local id used above.
      voip.outCall(activity, conversationId, inviteVoip.genInviteType(false, isVideoCall, remoteCtrl), false, userIds);
    }
  }
  
  @Override
  public void setPVMergeSingleMessageContent(int messageType, int messageSubType, CharSequence messageContent, int messageFlag, String messageExtraText)
  {
    super.setPVMergeSingleMessageContent(messageType, messageSubType, messageContent, messageFlag, messageExtraText);
    // The icon is reset and the stored unread flag re-applied after every content update. The
    // order of this call and setVoiceUnRead does not matter.
    Logger.verbose("MessageListBaseItemView", new Object[] { "setPVMergeSingleMessageContent2", Boolean.valueOf(this.isVoiceUnread), messageContent });
    getMessageIconView().setImageResource(getIconResId());
    updateUnreadIcon(this.isVoiceUnread);
  }
  
  @Override
  public void setVoiceUnRead(boolean voiceUnRead)
  {
    super.setVoiceUnRead(voiceUnRead);
    Logger.verbose("MessageListBaseItemView", new Object[] { "setVoiceUnRead isUnread: ", Boolean.valueOf(voiceUnRead) });
    // The flag is stored so that a later content update can re-apply it.
    this.isVoiceUnread = voiceUnRead;
    updateUnreadIcon(this.isVoiceUnread);
  }
}
