/*
 * Hosts a single log list fragment under a top bar that has back, a title and a filter button. The
 * fragment is created in initData and shown in initView together with this activity's Intent,
 * whose extra_key holds the list parameters.
 */
package com.tencent.wework.enterprise.worklog.controller;

import com.tencent.wework.R;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;

public class LogListActivity4 extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
	protected SuperFragment mCurrentFragment;
	private TopBarView mTopBarView;

	public static Intent createIntent(Context cxt, LogListFragment3.Param param) {
		Intent intent = new Intent();
		intent.setClass(cxt, LogListActivity4.class);
		// A null param falls back to Param.createTypeOne(), so extra_key is always present in the
		// Intent.
		if (param == null) param = LogListFragment3.Param.createTypeOne();
		intent.putExtra("extra_key", param);
		return intent;
	}

	/**
	 * Reuses an existing fragment and creates a LogListFragment3 only the first time it is called.
	 */
	protected SuperFragment getOrCreateFragment() {
		SuperFragment fm = mCurrentFragment;
		if (fm == null) {
			mCurrentFragment = new LogListFragment3();
			fm = mCurrentFragment;
		}
		return fm;
	}


	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		mCurrentFragment = getOrCreateFragment();
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		setContentView(R.layout.br_);
		return null;
	}

	@Override
	public void initView() {
		super.initView();

		// Button 8 gets the filter icon here; its click is handled in onTopBarViewButtonClicked.
		mTopBarView = (TopBarView) findViewById(R.id.hkv);
		mTopBarView.setButton(1, R.drawable.bh_, 0);
		mTopBarView.setButton(2, 0, R.string.csw);
		mTopBarView.setButton(8, R.drawable.bqj, "");
		mTopBarView.setOnButtonClickedListener(this);
		changeToFragment(mCurrentFragment, getIntent());
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Button 8 opens the fragment's date filter menu. The cast relies on mCurrentFragment being
	 * the LogListFragment3 made by getOrCreateFragment.
	 */
	public void onTopBarViewButtonClicked(View view, int buttonId) {
		if (buttonId == 1) {
			finish();
		} else if (buttonId == 8) {
			((LogListFragment3) mCurrentFragment).views.showDateFilterMenu();
		}
	}

}
