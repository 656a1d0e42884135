/*
 * Component API whose single method returns an Intent for the display setting screen; @ImplApi
 * names WorkBenchApiImpl as its implementation.
 */
package com.tencent.wework.enterprise.workbench.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;

@ImplApi(name = "com.tencent.wework.enterprise.workbench.WorkBenchApiImpl")
public interface IWorkBench extends IApi {
  Intent obtainIntent_EnterpriseWorkbenchDisplaySettingActivity(Context context);
}
