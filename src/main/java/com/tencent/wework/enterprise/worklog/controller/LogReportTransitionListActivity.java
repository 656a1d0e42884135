/*
 * Shows a second-level list of work-log reporter entries for one user. createIntent packs a
 * serialized WorkLogReporterItem, a from-report flag, a sub-day type and a user name into the
 * Intent; initView unpacks them, then builds the title and the list. The from-report flag picks
 * between two title formats and decides whether management is allowed: with the flag false
 * management is allowed, and with it true only enterprise admins or creators may manage.
 */
package com.tencent.wework.enterprise.worklog.controller;

import com.tencent.wework.R;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.login.api.IAccount;

import java.util.Arrays;

import unnamed.LogReportTransitionAdapter;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

/**
 * 查看工作汇报二级。
 */

public class LogReportTransitionListActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
	private View mRootView;
	private TopBarView mTopBarView;
	private RecyclerView mRecyclerView;
	private WwJournal.WorkLogSituationReporterItem[] itemlist;
	private boolean isFromReport;
	private int subDayType;
	private String mUserName = "";

	public static class ReportParam {
		public WwJournal.WorkLogReporterItem reporterItem;
		public boolean isFromReport;
		public int subDayType;
		public String userName;
	}

	/**
	 * With a null param only the target class is set, and the screen then shows an empty list and
	 * a blank user name.
	 */
	public static Intent createIntent(Context cxt, ReportParam reportParam) {
		Intent intent = new Intent();
		if (reportParam != null) {
			intent.putExtra("work_log_reporter_item", WwJournal.WorkLogReporterItem.toByteArray(reportParam.reporterItem));
			intent.putExtra("is_from_report", reportParam.isFromReport);
			intent.putExtra("sub_day_type", reportParam.subDayType);
			intent.putExtra("key_user_name", reportParam.userName);
		}
		intent.setClass(cxt, LogReportTransitionListActivity.class);
		return intent;
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
		try {
			if (intent.hasExtra("work_log_reporter_item")) {
				// If parsing throws, the catch also skips every later extra, leaving their
				// defaults. A null parse result likewise returns before the other extras are read.
				WwJournal.WorkLogReporterItem item = WwJournal.WorkLogReporterItem.parseFrom(intent.getByteArrayExtra("work_log_reporter_item"));
				if (item == null) {
					return;
				}
				itemlist = item.itemlist;
			}
			if(intent.hasExtra("is_from_report")){
				isFromReport = intent.getBooleanExtra("is_from_report",false);
			}
			if(intent.hasExtra("sub_day_type")){
				subDayType = intent.getIntExtra("sub_day_type",0);
			}
			if (intent.hasExtra("key_user_name")) {
				mUserName = intent.getStringExtra("key_user_name");
			}

		} catch (Exception e) { // 这里留个catch头, 以免某些情况下的脏数据导致Crash
			e.printStackTrace();
		}
	}

	private void initRecyclerView() {
		// This uses the itemlist set by readIntentExtras, or an empty list when it is unset.
		LogReportTransitionAdapter adapter = new LogReportTransitionAdapter(this, java.util.Arrays.asList(itemlist != null ? itemlist : new WwJournal.WorkLogSituationReporterItem[0]));
		// For example, isFromReport false gives true without checking the account, while true
		// requires the current user to be an enterprise admin or creator.
		boolean canAdmin = !isFromReport || MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() || MK.service(IAccount.class).isCurrentUserEnterpriseCreator();
		adapter.setFromReport(isFromReport);
		adapter.setCanManage(canAdmin);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(adapter);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		this.mRootView = inflater.inflate(R.layout.bug, null);
		setContentView(mRootView);
		return null;
	}

	private void initTopBarView() {
		mTopBarView.setButton(1, R.drawable.bh_, 0);
		// A null or empty name becomes an empty string before it is formatted into either title
		// resource.
		String userName = StringUtil.isEmpty(mUserName)? "" : mUserName;
		String title = String.format(ResourceUtil.getString(R.string.clc), userName) ;
		mTopBarView.setButton(2, 0, isFromReport ? title : String.format
				(ResourceUtil.getString(R.string.cld), userName));
		mTopBarView.setOnButtonClickedListener(this);
	}

	/**
	 * Looks views up in mRootView, so initLayout must have run first.
	 */
	@Override
	public void bindView() {
		mTopBarView = (TopBarView) findViewById(mRootView, R.id.hkv);
		mRecyclerView = (RecyclerView) findViewById(mRootView, R.id.gz6);
	}

	/**
	 * readIntentExtras must come first, because both the title and the adapter read the fields it
	 * sets.
	 */
	@Override
	public void initView() {
		readIntentExtras();
		initTopBarView();
		initRecyclerView();
	}

	public void onTopBarViewButtonClicked(View view, int buttonId) {
		if (buttonId == 1) {
			finish();
		}
	}

}
