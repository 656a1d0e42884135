package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;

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
import unnamed.MessageManager;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

/**
 * Outgoing row for a merged single call record. It uses the alternate layout and keeps no unread
 * state.
 */
public class MessageListPVMergeSingleOutgoingItemView
  extends MessageListPVMergeSingleBaseItemView
{
  public MessageListPVMergeSingleOutgoingItemView(Context context)
  {
    super(context);
  }
  
  @Override
  protected int getContentLayoutRes()
  {
    return 2131495014;
  }
  
  @Override
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.alternateLayoutRes;
  }
  
  @Override
  public int getType()
  {
    return 40;
  }
  
  @Override
  protected void onSingleContentClick()
  {
    if (!DebugFlags.voipEnabled)
    {
      Logger.warn("MessageListBaseItemView", new Object[] { "WARNING: No voip ablility!" });
      ToastUtil.showToast(2131831112);
      return;
    }
    if (handleVoipBlocked()) {
      return;
    }
    // Statistics are reported before the policy checks, so blocked attempts are still counted.
    Set members = ConversationManager.getInstance().getConversationMemberList(this.conversationLocalId);
    reportClickStatistic();
    int isVideo;
    // Message types 3 and 1 count as video clicks and the rest as voice clicks.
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
    // false here, where the incoming row passes true. The flag is 0 only when remote control is
    // NO.
    if (VoipUtil_EmRemoteCtrl.NO == getRemoteCtrl(false)) {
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
    List userIds = new ArrayList();
    // set when any member is a WeChat user
    int hasWeixinUser = 0;
    for (ConversationMember member : (Set<ConversationMember>)members) {
      userIds.add(Long.valueOf(member.getUserId()));
      if (User.isWeixinXidUser(member.getUserId())) {
        hasWeixinUser = 1;
      }
    }
    // A non-positive conversation id or a conversation with no members aborts with a toast.
    if ((this.conversationLocalId <= 0L) || (userIds.size() <= 0))
    {
      Logger.warn("MessageListBaseItemView", new Object[] { "WARNING: handlerVoipCall() invlaid parameters!", Long.valueOf(this.conversationLocalId), Integer.valueOf(userIds.size()) });
      ToastUtil.showToast(2131831100);
      return;
    }
    ConversationItem conversationItem = ConversationManager.getInstance().findConversationItem(this.conversationLocalId);
    if (conversationItem == null)
    {
      Logger.warn("MessageListBaseItemView", new Object[] { "WARNING: handlerVoipCall() invlaid convItem!", Long.valueOf(this.conversationLocalId) });
      ToastUtil.showToast(2131831100);
      return;
    }
    // If shouldExceptionInterruptOutCall returns true, the click ends here.
    if (IVoip$_CC.get().shouldExceptionInterruptOutCall((Activity)getContext())) {
      return;
    }
    voip = IVoip$_CC.get();
    // The lock mode defaults to 1 and becomes 2 when any member is a WeChat user. A failed acquire
    // places no call.
    int lockType = 1;
    if (hasWeixinUser != 0) {
      lockType = 2;
    }
    if (voip.acquireLocked(lockType))
    {
      voip = IVoip$_CC.get();
      Activity activity = (Activity)getContext();
      conversationId = conversationItem.getRemoteId();
      IVoip inviteVoip = IVoip$_CC.get();
      boolean isVideoCall = isVideoCallType();
      VoipUtil_EmRemoteCtrl remoteCtrl;
      // Remote control is forced to NO when a WeChat member is present.
      if (hasWeixinUser != 0) {
        remoteCtrl = VoipUtil_EmRemoteCtrl.NO;
      } else {
        remoteCtrl = getRemoteCtrl(false);
      }
      voip.outCall(activity, conversationId, inviteVoip.genInviteType(false, isVideoCall, remoteCtrl), false, userIds);
    }
  }
  
  @Override
  public void setPVMergeSingleMessageContent(int messageType, int messageSubType, CharSequence messageContent, int messageFlag, String messageExtraText)
  {
    super.setPVMergeSingleMessageContent(messageType, messageSubType, messageContent, messageFlag, messageExtraText);
    // The outgoing row uses the icon background resource, not getIconResId.
    getMessageIconView().setImageResource(getIconBackgroundResId());
  }
}
