/*
 * The administrator list fragment with one change: updateTopBar clears button 16 after the base
 * class has set up the bar, and initView adds its own log line.
 */
package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

import unnamed.Logger;

@SuppressLint({ "ValidFragment" })
public class EnterpriseAdministratorListWithSearchFragment
  extends EnterpriseAdministratorListFragment
{
  public EnterpriseAdministratorListWithSearchFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params)
  {
    super(activity, params);
  }
  
  @Override
  public void initView()
  {
    super.initView();
    Logger.info("EnterpriseAdministratorListWithSearchFragment", new Object[] { "initView" });
  }
  
  @Override
  public void updateTopBar()
  {
    super.updateTopBar();
    // Runs after super.updateTopBar, so this call overrides whatever the base set for button 16,
    // passing 0 and no text.
    this.mTopBarView.setButton(16, 0, null);
  }
}
