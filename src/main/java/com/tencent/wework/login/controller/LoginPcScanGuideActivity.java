/*
 * Shows a one-time guide screen for scanning a desktop login code. The top bar's left button
 * closes the screen, and the scan button opens LoginScannerActivity in its place. A preference
 * flag records that the guide was shown.
 */
package com.tencent.wework.login.controller;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.voip.api.IVoip;

import unnamed.ConfigFactory;

public class LoginPcScanGuideActivity extends SuperActivity implements View.OnClickListener, OnTopBarButtonClickListener {
  private TopBarView topBarView = null;
  private Button scanButton = null;
  
  @Override
  public void bindView() {
    super.bindView();
    
    this.topBarView = (TopBarView) findViewById(2131304652);
    this.scanButton = (Button) findViewById(2131297328);
  }

  @Override
  public View initLayout(LayoutInflater layoutInflater) {
    setContentView(2131493185);
    return null;
  }

  @Override
  public void initView() {
    super.initView();
    
    this.topBarView.setButton(1, 2131236417, 0);
    this.topBarView.setButton(2, 0, 2131824490);
    this.topBarView.setOnButtonClickedListener(this);
    
    this.scanButton.setOnClickListener(this);
  }
  
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    
    // The flag is written on every focus change, gained or lost, so it is set as soon as the
    // window first gets focus.
    ConfigFactory.getInstance().getPreferences().setBoolean("key_has_show_pc_scan_login_guide", true);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == scanButton.getId()) {
      // If the voip service's check returns true, the scanner is not opened and the guide stays on
      // screen.
      if (MK.service(IVoip.class).checkVoip(true)) {
        return;
      }

      startActivity(new Intent(this, LoginScannerActivity.class));
      finish();      
    }
  }
  
  @Override
  public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
    if (buttonId == 1) {
      finish();
    }
  }
}
