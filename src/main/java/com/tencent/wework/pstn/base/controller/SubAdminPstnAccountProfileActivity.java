/*
 * Profile screen for enterprise sub-admins, which createIntent selects; it always counts as an
 * admin and logs initView.
 */
package com.tencent.wework.pstn.base.controller;

import unnamed.Logger;

public class SubAdminPstnAccountProfileActivity
  extends PstnAccountProfileActivity
{
  protected boolean isEnterpriseAdmin()
  {
    return true;
  }
  
  public void initView()
  {
    super.initView();
    Logger.info("SubAdminPstnAccountProfileActivity", new Object[] { "initView" });
  }
}
