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
  public MessageListPVMergeSingleOutgoingItemView(Context paramContext)
  {
    super(paramContext);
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
    Set localSet = ConversationManager.getInstance().getConversationMemberList(this.conversationLocalId);
    reportClickStatistic();
    int i;
    // Message types 3 and 1 count as video clicks and the rest as voice clicks.
    if ((this.messageType == 3) || (this.messageType == 1)) {
      i = 1;
    } else {
      i = 0;
    }
    if (i != 0) {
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
    long l = this.conversationLocalId;
    IVoip localVoip = IVoip$_CC.get();
    Context localContext = getContext();
    int j;
    // false here, where the incoming row passes true. The flag is 0 only when remote control is
    // NO.
    if (VoipUtil_EmRemoteCtrl.NO == getRemoteCtrl(false)) {
      j = 0;
    } else {
      j = 1;
    }
    if (ConversationManager.checkOtherMemberDeleted(l, localVoip.buildOnCheckOtherMemberDeletedCallback(localContext, j))) {
      return;
    }
    if (ConversationManager.getInstance().isExternal(this.conversationLocalId)) {
      if (!IEnterpriseMgr$_CC.get().isCorpAllowOutFriend())
      {
        DialogUtil.showAlert(getContext(), ResourceUtil.getString(2131833618), null, ResourceUtil.getString(2131823994), null, null);
        return;
      }
    }
    List localList = new ArrayList();
    // set when any member is a WeChat user
    int k = 0;
    for (ConversationMember localMember : (Set<ConversationMember>)localSet) {
      localList.add(Long.valueOf(localMember.getUserId()));
      if (User.isWeixinXidUser(localMember.getUserId())) {
        k = 1;
      }
    }
    // A non-positive conversation id or a conversation with no members aborts with a toast.
    if ((this.conversationLocalId <= 0L) || (localList.size() <= 0))
    {
      Logger.warn("MessageListBaseItemView", new Object[] { "WARNING: handlerVoipCall() invlaid parameters!", Long.valueOf(this.conversationLocalId), Integer.valueOf(localList.size()) });
      ToastUtil.showToast(2131831100);
      return;
    }
    ConversationItem localConversationItem2 = ConversationManager.getInstance().findConversationItem(this.conversationLocalId);
    if (localConversationItem2 == null)
    {
      Logger.warn("MessageListBaseItemView", new Object[] { "WARNING: handlerVoipCall() invlaid convItem!", Long.valueOf(this.conversationLocalId) });
      ToastUtil.showToast(2131831100);
      return;
    }
    // If shouldExceptionInterruptOutCall returns true, the click ends here.
    if (IVoip$_CC.get().shouldExceptionInterruptOutCall((Activity)getContext())) {
      return;
    }
    localVoip = IVoip$_CC.get();
    // The lock mode defaults to 1 and becomes 2 when any member is a WeChat user. A failed acquire
    // places no call.
    int m = 1;
    if (k != 0) {
      m = 2;
    }
    if (localVoip.acquireLocked(m))
    {
      localVoip = IVoip$_CC.get();
      Activity localActivity = (Activity)getContext();
      l = localConversationItem2.getRemoteId();
      IVoip localInviteVoip = IVoip$_CC.get();
      boolean bool = isVideoCallType();
      VoipUtil_EmRemoteCtrl localCtrl;
      // Remote control is forced to NO when a WeChat member is present.
      if (k != 0) {
        localCtrl = VoipUtil_EmRemoteCtrl.NO;
      } else {
        localCtrl = getRemoteCtrl(false);
      }
      localVoip.outCall(localActivity, l, localInviteVoip.genInviteType(false, bool, localCtrl), false, localList);
    }
  }
  
  @Override
  public void setPVMergeSingleMessageContent(int paramInt1, int paramInt2, CharSequence paramCharSequence, int paramInt3, String paramString)
  {
    super.setPVMergeSingleMessageContent(paramInt1, paramInt2, paramCharSequence, paramInt3, paramString);
    // The outgoing row uses the icon background resource, not getIconResId.
    getMessageIconView().setImageResource(getIconBackgroundResId());
  }
}
