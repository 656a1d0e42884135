/*
 * Shows a guide screen for work logs with a back button and an enter button. Pressing enter
 * records a statistic, opens the log tab screen with a default Param, and closes this guide one
 * second later.
 */
package com.tencent.wework.enterprise.worklog.controller;

import com.tencent.wework.R;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.statistics.SS;

import unnamed.ThreadUtil;

public class LogGuideActivity extends SuperActivity {
	private TopBarView topBarView;
	private ConfigurableTextView enterButton;

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, LogGuideActivity.class);
		return intent;
	}

	private void initTopBarView() {
		topBarView.setButton(1, R.drawable.bh_, 0);
		topBarView.setButton(2, 0, R.string.bth);
		topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
			public void onTopBarViewButtonClicked(View view, int buttonId) {
				if (buttonId == 1) {
					onBackClick();
				}
			}
		});
	}

	/**
	 * Looks views up on the activity itself, so the layout set in initLayout must already be in
	 * place.
	 */
	@Override
	public void bindView() {
		topBarView = (TopBarView) findViewById(R.id.fuz);
		enterButton = (ConfigurableTextView) findViewById(R.id.hft);
		enterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SS.e(78502885, "guide_show_enter", 1);
				LogTabActivity.Param param = new LogTabActivity.Param();
				startActivity(LogTabActivity.createIntent(LogGuideActivity.this, param));
				// Finishing is delayed by 1000 ms instead of happening at once, so the guide stays
				// underneath while the tab screen starts.
				ThreadUtil.postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 1000L);
			}
		});
		initTopBarView();
		SS.e(78502885, "note_guide_show", 1);
	}

	@Override
	public void initData(Context context, AttributeSet attributeSet) {
		super.initData(context, attributeSet);

	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		setContentView(R.layout.br9);
		return null;
	}
}
