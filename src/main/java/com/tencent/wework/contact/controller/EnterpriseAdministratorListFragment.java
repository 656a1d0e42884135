/*
 * A CommonSelectFragment whose rows come from an AdministratorListAdapter, built on getContext()
 * when the base class asks for an adapter; initView only adds a log line after the base setup.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

import unnamed.AdministratorListAdapter;
import unnamed.ContactListAdapter;
import unnamed.Logger;

public class EnterpriseAdministratorListFragment
  extends CommonSelectFragment
{
  public EnterpriseAdministratorListFragment() {}
  
  public EnterpriseAdministratorListFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params)
  {
    super(activity, params);
  }
  
  @Override
  protected ContactListAdapter createAdapter()
  {
    return new AdministratorListAdapter(getContext());
  }
  
  @Override
  public void initView()
  {
    super.initView();
    Logger.info("EnterpriseAdministratorListFragment", new Object[] { "initView" });
  }
}
