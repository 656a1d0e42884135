/*
 * Add-member confirmation screen for external groups. startActivity builds its intent from the
 * given Param through obtainIntent, and createAdapter supplies the external-group confirmation
 * adapter.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;

import unnamed.ResourceUtil;
import unnamed.MemberConfirmAdapter;
import unnamed.ExternalGroupMemberConfirmAdapter;

public class ExternalGroupAddMemberConfirmActivity
  extends AddMemberConfirmActivity
{
  public ExternalGroupAddMemberConfirmActivity() {}
  
  public static void startActivity(Context context, AddMemberConfirmActivity.Param param)
  {
    ResourceUtil.startActivity(context, obtainIntent(context, ExternalGroupAddMemberConfirmActivity.class, param));
  }
  
  @Override
  protected MemberConfirmAdapter createAdapter()
  {
    return new ExternalGroupMemberConfirmAdapter(this);
  }
}
