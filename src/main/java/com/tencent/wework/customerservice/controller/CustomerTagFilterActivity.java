/*
 * Tag filter screen that reuses the new-style tag selection activity, changing only the top bar
 * title and logging when its view is set up.
 */
package com.tencent.wework.customerservice.controller;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class CustomerTagFilterActivity
  extends CustomerTagSelectConfigNewStyleActivity
{
  @Override
  protected String getTopBarTitle()
  {
    return ResourceUtil.getString(2131826153);
  }
  
  @Override
  public void initView()
  {
    super.initView();
    Logger.info("CustomerTagFilterActivity", new Object[] { "initView" });
  }
}
