/*
 * Shows the parent welcome message screen read-only: after the parent's own setup, the input is
 * disabled, top bar button 128 is set with zero resources, and the tip text is replaced.
 */
package com.tencent.wework.customerservice.controller;

import unnamed.ViewUtils;

@Deprecated
public class CustomerServiceWelcomeMessageWithoutPermissionActivity
  extends CustomerServiceWelcomeMessageActivity
{
  @Override
  protected void initUI()
  {
    super.initUI();
    ViewUtils.setEnabled(this.input, false);
  }
  
  @Override
  protected void updateView()
  {
    super.updateView();
    this.topBarView.setButton(128, 0, 0);
    this.tipView.setText(2131825110);
  }
}
