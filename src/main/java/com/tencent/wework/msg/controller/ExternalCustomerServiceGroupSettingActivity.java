/*
 * Group settings screen for external customer-service chats, built on GroupSettingActivity with
 * most of its items hidden. Both initView and updateView call hideUnusedItems, so items the base
 * class shows again during an update are hidden once more. Tapping a member opens the
 * customer-detail screen with request code 1345. A successful result from that screen closes this
 * one, and results for other requests go to the base class.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.ExternalCustomerServiceCustomerDetailActivity_Param;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;

import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ConversationManager;
import unnamed.ConversationInfo;
import unnamed.ConversationItem;

public class ExternalCustomerServiceGroupSettingActivity
  extends GroupSettingActivity
  implements View.OnClickListener
{
  protected View chatRecordView;
  
  public ExternalCustomerServiceGroupSettingActivity() {}
  
  /**
   * This must run after super.initView and super.updateView, since the base class sets these
   * items' visibility there.
   */
  private void hideUnusedItems()
  {
    ViewUtils.hideView(this.groupNameItem);
    ViewUtils.hideView(this.announceView);
    ViewUtils.hideView(this.collectionConversationItem);
    ViewUtils.hideView(this.groupManageItem);
    ViewUtils.hideView(this.emailItem);
    ViewUtils.hideView(this.callItem);
    ViewUtils.hideView(this.readReceiptItem);
    ViewUtils.hideView(this.readReceiptTextItem);
    ViewUtils.hideView(this.wholeStaffText);
    ViewUtils.hideView(this.addMemberItem);
  }
  
  private void navToChatRecord()
  {
    Logger.info("ExternalCustomerServiceGroupSettingActivity", new Object[] { "navToChatRecord" });
  }
  
  @Override
  protected boolean isWechatGroupInvite()
  {
    return false;
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only request 1345, the detail screen opened by openContactDetail, is handled here; a result
    // other than RESULT_OK for that request is ignored.
    if (requestCode != 1345) {
      super.onActivityResult(requestCode, resultCode, data);
    } else if (resultCode == Activity.RESULT_OK) {
      finish();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    if (view.getId() == 2131300528) {
      navToChatRecord();
    }
  }
  
  @Override
  protected void openContactDetail(User user)
  {
    // The detail parameters come from the current conversation, not from the tapped user; if there
    // is no conversation, nothing opens.
    ConversationItem conversation = ConversationManager.getInstance().getConversation(this.conversationId);
    if (conversation == null) {
      return;
    }
    ExternalCustomerServiceCustomerDetailActivity_Param param = new ExternalCustomerServiceCustomerDetailActivity_Param(conversation.getName(), conversation.getRemoteId(), conversation.getConversationServiceId(), IConversation.get().getUserPhotoUrlWithoutUpdate(conversation.getRemoteId(), new UserSceneType(11, 0L)));
    // The detail screen starts only for a positive customerSeq, and flagged is set from the user
    // before it starts.
    if (param.customerSeq > 0L)
    {
      param.flagged = ConversationInfo.isFemale(user);
      IContact.get().startExternalCustomerServiceCustomerDetailActivity(this, 1345, param);
    }
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    // chatRecordView must be bound here because initView sets a listener on it without a null
    // check.
    this.chatRecordView = findViewById(2131300528);
  }
  
  @Override
  public void initView()
  {
    super.initView();
    Logger.info("ExternalCustomerServiceGroupSettingActivity", new Object[] { "initView" });
    // The view starts hidden; its listener is this activity, whose onClick reacts only to this
    // view's id.
    ViewUtils.hideView(this.chatRecordView);
    this.chatRecordView.setOnClickListener(this);
    hideUnusedItems();
  }
  
  @Override
  protected void updateView()
  {
    super.updateView();
    hideUnusedItems();
  }
}
