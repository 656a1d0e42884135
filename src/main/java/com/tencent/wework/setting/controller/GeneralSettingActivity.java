package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.BaseFragment;
import com.tencent.wework.common.controller.SuperActivity;

import unnamed.ResourceUtil;

public class GeneralSettingActivity extends SuperActivity {
  private BaseFragment mFragment;
  
  public static void start(Context cxt) {
    startWithIntent(cxt, null);
  }
  
  /**
   * A null context falls back to the application context. A null intent defaults to one that opens
   * this activity. A caller-supplied intent is started as given, apart from the new-task flag that is
   * added when the application context is used.
   */
  public static void startWithIntent(Context cxt, Intent in) {
    if (cxt == null) {
      cxt = ResourceUtil.appContext;
      if (in == null) {
        in = new Intent(cxt, GeneralSettingActivity.class);
      }
      in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    if (in == null) {
      in = new Intent(cxt, GeneralSettingActivity.class);
    }
    cxt.startActivity(in);
  }
  
  @Override
  public void initData(Context cxt, AttributeSet attri) {
    super.initData(cxt, attri);
    // This must be created here, because initView passes it to changeToFragment.
    this.mFragment = new GeneralSettingFragment();
  }
  
  @Override
  public View initLayout(LayoutInflater inflater) {
    setContentView(2131494441);
    return null;
  }
  
  @Override
  public void initView() {
    super.initView();
    changeToFragment(this.mFragment, getIntent());
  }
}
