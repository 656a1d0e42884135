/*
 * Supplies an EnterpriseAdministratorListFragment built from the select params when
 * CommonSelectActivity asks for its fragment, and logs after the base initView.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

import unnamed.Logger;

public class EnterpriseAdministratorListActivity
  extends CommonSelectActivity
{
  @Override
  protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params)
  {
    return new EnterpriseAdministratorListFragment(this, params);
  }
  
  @Override
  public void initView()
  {
    super.initView();
    Logger.info("EnterpriseAdministratorListActivity", new Object[] { "initView" });
  }
}
