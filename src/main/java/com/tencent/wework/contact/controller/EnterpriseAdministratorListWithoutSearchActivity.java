/*
 * Swaps in a different fragment for the inherited administrator-list screen through the
 * createFragment override, and adds its own log line after the inherited view setup.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

import unnamed.Logger;

/**
 * Same screen as EnterpriseAdministratorListActivity, except that it builds
 * EnterpriseAdministratorListWithSearchFragment, which clears top-bar button 16.
 */
public class EnterpriseAdministratorListWithoutSearchActivity
  extends EnterpriseAdministratorListActivity
{
  @Override
  protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params)
  {
    return new EnterpriseAdministratorListWithSearchFragment(this, params);
  }
  
  @Override
  public void initView()
  {
    // Runs first, so the parent activity's initView log line is always written before this class's
    // line.
    super.initView();
    Logger.info("EnterpriseAdministratorListWithoutSearchActivity", new Object[] { "initView" });
  }
}
