/*
 * Extends HardwareModelListActivity, changing only initView, which logs an info line after the
 * parent's view setup.
 */
package com.tencent.wework.hardwaremgr.controller;

import unnamed.Logger;

public class SubAdminHardwareModelListActivity
  extends HardwareModelListActivity
{
  @Override
  public void initView()
  {
    super.initView();
    Logger.info("SubAdminHardwareModelListActivity", new Object[] { "initView" });
  }
}
