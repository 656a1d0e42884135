/*
 * Customer service menu page that adds a group-send entry to the base fragment. The entry opens
 * the mass message screen. It is visible only when group send is enabled and the user is an
 * enterprise admin or rule group owner. refreshView re-evaluates this on creation and whenever
 * status 105 arrives on the customer update topic, which is registered in initView and removed in
 * onRelease.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.customerservice.views.CustomerMenuItemView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.CustomerServiceManager;

public class CustomerServiceNewFragment extends CustomerServiceFragment
{
  private static final java.lang.String[] TOPICS = { "enterprise_customer_update" };
  private CustomerMenuItemView menuItem;

  private void openMassMessageEntry(){
    SS.report(SS.EmCountReportItem.ENTER_CORP_GM, 1);
    ResourceUtil.startActivity(this, new Intent(getContext(), EnterpriseMassMessageEntryNewActivity.class));
  }

  @Override
  public void bindView() {
    super.bindView();
    this.menuItem=((CustomerMenuItemView)this.mRootView.findViewById(2131298460));
    this.menuItem.setOnClickListener(this);
  }

  @Override
  public void initView() {
    super.initView();

    refreshView();
    ResourceUtil.getEventCenter().register(this, TOPICS);

    // Rule group owners skip the admin check; the behavior item shows for either.
    boolean bSelfRuleGroupOwner=true;
    if(!CustomerServiceManager.isSelfRuleGroupOwner()){
      bSelfRuleGroupOwner=MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
    }

    // The entry's bottom-left margin is adjusted only when setVisible reports true.
    if (ViewUtils.setVisible(this.behaviorItem, bSelfRuleGroupOwner))
      this.menuItem.setBottomLeftMargin(ResourceUtil.getDimensionPixelSize(2131165882));
  }

  @Override
  public void onClick(View view) {
    // Clicks on any other view fall through to the base fragment's handler.
    if (view.getId() == 2131298460)
      openMassMessageEntry();
    else
      super.onClick(view);
  }

  @Override
  public void onRelease()
  {
    super.onRelease();
    ResourceUtil.getEventCenter().unregisterFromTopics(TOPICS, this);
  }

  @Override
  public void onTPFEvent(java.lang.String topic, int type, int arg1, int arg2, java.lang.Object data)
  {
    super.onTPFEvent(topic, type, arg1, arg2, data);
    if (TextUtils.equals(topic, "enterprise_customer_update"))
      switch (type) {
        case 105:
          refreshView();
          break;
      }
  }

  @Override
  public void refreshView()
  {
    super.refreshView();

    boolean canShowGroupSend=false;
    boolean canManageGroupSend=MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()||CustomerServiceManager.isSelfRuleGroupOwner();
    // Both conditions are needed: with group send disabled the entry stays hidden even for admins.
    if(CustomerServiceManager.isGroupSendEnabled())
      canShowGroupSend=canManageGroupSend;

    ViewUtils.setVisible(this.menuItem,canShowGroupSend);
  }
}
