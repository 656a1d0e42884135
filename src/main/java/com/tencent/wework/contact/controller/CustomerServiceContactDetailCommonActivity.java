/*
 * Base contact-detail screen for customer-service contacts: the question icon and third subtitle
 * tap do nothing, and the department is never hidden. handleDetailClick routes a tapped detail row
 * by its action type to a department list, mail, remark editing, enterprise info, a call dialog or
 * a limited-mobile view. Only action types 98 and 100 leave the switch and reach the shared phone
 * path after it, which either shows a dial dialog for the row title or dials the contact's number
 * directly.
 */
package com.tencent.wework.contact.controller;

import android.text.TextUtils;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.ContactListActivity_Params;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.ContactDetailItem;
import unnamed.DetailActionHelper;
import unnamed.FeatureFlags;
import unnamed.Logger;
import unnamed.PhoneCallHelper;
import unnamed.PhoneContactHelper;
import unnamed.StringUtil;

public abstract class CustomerServiceContactDetailCommonActivity extends ContactDetailActivity {
  @Override
  protected void updateQusIcon() {
  }

  @Override
  protected boolean isDepartmentHidden() {
    return false;
  }

  /**
   * A null row is logged and ignored; every other handled type returns from inside the switch.
   */
  protected final void handleDetailClick(ContactDetailItem detailListData) {
    if (detailListData == null) {
      Logger.info("CustomerServiceContactDetailCommonActivity", "onDetailDataClick data is null");
      return;
    }
    switch (detailListData.actionType) {
      case 98:
      case 100:
        break;
      case 101:
        // The department list opens only when organization display is not limited and, if the
        // partner-check flag is on, the current user is not a partner; otherwise the tap is
        // silently dropped.
        if (!DepartmentService.getDepartmentService().IsLimitDisplayOrganization()
            && (!FeatureFlags.checkTencentPartner || !MK.service(IAccount.class).isCurrentLoginUserTencentPartner())) {
          ContactListActivity_Params contactListActivity_params = new ContactListActivity_Params();
          contactListActivity_params.mode = 7;
          contactListActivity_params.scene = 0;
          startActivity(ContactListActivity.newIntent(this, detailListData.mDepartment, contactListActivity_params));
        }
        return;
      case 102:
        sendMail(detailListData);
        return;
      case 103:
        // The refresh flag is cleared before the reload is requested.
        crmPresenter.setRefreshFlag(false);
        refreshDetailData();
        return;
      case 104:
        return;
      case 105:
        SS.e(78502730, "ExternalContact_profile_qyData", 1);
        IEnterpriseMgr$_CC.get().startEnterpriseInfoActivity(this, contactInfo.mUser);
        return;
      case 107:
        //编辑备注
        ContactRemarkEditActivity.startEditActivity(this, contactInfo.mUser, mFriendTypeCome, isFromSearchResult(), false, false, 3, "");
        return;
      case 108:
        // Builds a call dialog for the number in targetId; any failure while building or showing
        // it is logged instead of propagating out of the click handler.
        try {
          DetailActionHelper.Builder builder = new DetailActionHelper.Builder(sceneType);
          builder.setScene(1);//来源场景
          builder.setPhoneNumber(detailListData.targetId);
          builder.setContactInfo(PhoneContactHelper.createContactInfo(this, detailListData.targetId, true));
          builder.setOptions(new int[]{5});
          DetailActionHelper.showDialog(this, builder);
        } catch (Throwable tr) {
          Logger.error("CustomerServiceContactDetailCommonActivity", "ACTION_CUSTOM_CALL ", tr);
        }
        return;
      case 115:
        onSeeLimitMobile(detailListData);
        return;
      default:
        return;
    }
    // Rows with neither a title nor a target id, and rows that don't ask for a dialog, end here.
    if ((StringUtil.isEmpty(detailListData.titleText)) && (StringUtil.isEmpty(detailListData.targetId))) {
      return;
    }
    if (!detailListData.showDialog) {
      return;
    }
    DetailActionHelper.Builder builder = new DetailActionHelper.Builder(sceneType);
    builder.setContactInfo(contactInfo);
    builder.setScene(2);
    builder.setOptions(new int[]{5});
    // A non-empty title doubles as the phone number: it is shown as a multi-line dialog title, and
    // this activity is registered to hear when the dialog closes.
    if (!TextUtils.isEmpty(detailListData.titleText)) {
      builder.setTitle(StringUtil.formatTitle(detailListData.titleText));
      builder.setPhoneNumber(detailListData.titleText);
      DetailActionHelper.showDialogMultiLineTitle(this, builder).setOnDismissListener(this);
      actionHandler.update(contactInfo, false);
      return;
    }
    // Without a title the number must come from the contact, so a missing contact or user stops
    // here.
    if (contactInfo == null || contactInfo.mUser == null) {
      Logger.warn("CustomerServiceContactDetailCommonActivity", "user is null");
      return;
    }
    String realPhoneNumber;

    // Type 100 uses the contact's stored phone; type 98 asks the conversation service for the
    // user's telephone. Either way it is dialed at once, with no dialog.
    if (detailListData.actionType != 98) {
      realPhoneNumber = contactInfo.phone;
    } else {
      realPhoneNumber = IConversation$_CC.get().getTelephone(contactInfo.mUser);
    }
    Logger.info("CustomerServiceContactDetailCommonActivity", "onItemClick", "detailListData.mActionType", detailListData.actionType, "phoneNumber", realPhoneNumber);
    // The second argument is the enterprise manager's current-corp flag.
    PhoneCallHelper.dial(realPhoneNumber, IEnterpriseMgr$_CC.get().isCurrentCorpTencent());
  }

  @Override
  protected void onSubTitle3Click(View view) {
    // do nothing
  }
}
