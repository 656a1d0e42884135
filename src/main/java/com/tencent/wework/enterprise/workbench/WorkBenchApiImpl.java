/*
 * Implements the workbench service by returning an Intent for the display setting screen, with no
 * launch parameters passed.
 */
package com.tencent.wework.enterprise.workbench;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.enterprise.workbench.api.IWorkBench;
import com.tencent.wework.enterprise.workbench.controller.EnterpriseWorkbenchDisplaySettingActivity;

public class WorkBenchApiImpl implements IWorkBench {
  @Override
  public Intent obtainIntent_EnterpriseWorkbenchDisplaySettingActivity(Context context) {
    return EnterpriseWorkbenchDisplaySettingActivity.createIntent(context, null);
  }
}
