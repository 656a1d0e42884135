/*
 * Configures the shared group-send list screen for personal mass messages, with data type 1 and
 * its own top bar title, and reports a statistic each time a detail entry is opened.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.ViewUtils;

public class CustomerServicePersonalMassMessageListActivity extends CustomerServiceGroupSendListBaseActivity
{
  public static Intent createIntent(Context context, Parcelable param)
  {
    Intent intent = new Intent();
    intent.setClass(context, CustomerServicePersonalMassMessageListActivity.class);
    // The caller's parcelable goes under "extra_key_param", whatever its type.
    intent.putExtra("extra_key_param", param);
    return intent;
  }

  @Override
  protected void openGroupSendDetail(CustomerManageDefine.GroupSendListCommonItem item)
  {
    super.openGroupSendDetail(item);
    Logger.info(this.TAG, new Object[] { "goGroupSendDetailPage key", item.getKey() });
    SS.report(SS.EmCountReportItem.SEND_LIST_PRIVY_GM_DETAIL, 1);
  }

  @Override
  protected boolean isTabEnabled()
  {
    // Tabs stay enabled for the base class even though initView hides the switch tab.
    return true;
  }

  @Override
  protected int getDataType()
  {
    return 1;
  }

  @Override
  protected void initTopBar()
  {
    super.initTopBar();
    getTopBar().setDefaultStyle(2131824898);
  }

  @Override
  public void initView() {
    super.initView();
    // Runs after the base setup, so the switch tab ends up hidden.
    ViewUtils.setVisible(this.switchTab, false);
  }

  @Override
  public String logTag()
  {
    return "CustomerServicePersonalMassMessageListActivity";
  }
}
