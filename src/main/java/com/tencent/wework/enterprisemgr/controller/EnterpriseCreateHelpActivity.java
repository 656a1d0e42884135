/*
 * Shows a help page for enterprise creation: a top bar with back and title buttons, and one scan
 * button that hands off to the scanner of the IAccount service. Back (button 1) closes the page,
 * and the activity keeps no state beyond its views.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.api.IAccount;

import unnamed.ResourceUtil;

public class EnterpriseCreateHelpActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {

	private TopBarView mTopBarView = null;
	private View scanButton = null;
	private View mRootView = null;
	
	@Override
	public void bindView() {
		mRootView = findViewById(R.id.help_root_view);
		mTopBarView = (TopBarView) findViewById(R.id.login_top_bar);
		scanButton = findViewById(R.id.scan_button);
		scanButton.setOnClickListener(this);
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
	}

	@Override
	public View initLayout(LayoutInflater inflaterSrc) {
		setContentView(R.layout.enterprise_create_top_bar_help);
		return null;
	}

	@Override
	public void initView() {
		initTopBar();
	}

	private void initTopBar(){
		// Button 1 is back and button 2 carries the help title; button 8 is set disabled.
		mTopBarView.setButton(1, R.drawable.icon_back_green, 0);
		mTopBarView.setButton(2, 0, R.string.login_title_help);
		mTopBarView.setButtonEnabled(8, false);
		mTopBarView.setOnButtonClickedListener(this);
	}

	private void closePage() {
		finish();
	}
	@Override
	public void onTopBarViewButtonClicked(View ownerVIew, int idFromTag) {
		ResourceUtil.hideSoftInput(ownerVIew);
		switch (idFromTag) {
			case 1:
				closePage();
				break;
		}
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if(id == R.id.scan_button){
			startScanner();
		}
	}

	// 启动扫码器
	private void startScanner() {
		// IAccount is resolved through MK.service on every tap, and this activity is passed as the
		// host for the scanner.
		MK.service(IAccount.class).startScanner(this);
	}

}
