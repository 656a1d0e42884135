/*
 * Opens a debug screen that hosts one fragment. start() launches it from any context, initData
 * picks the fragment with a fixed selector, and initView shows that fragment with the launching
 * intent.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.wework.msg.api.IMsg;

import unnamed.ResourceUtil;

public class CommonDebugActivity extends BaseFragmentActivity {
	private SuperFragment fragment;
	
	public static void start(Context context) {
		// A null context falls back to the application context.
		Context _context = context == null ? ResourceUtil
				.appContext : context;
		Intent intent = new Intent(_context, CommonDebugActivity.class);
		// A context that is not an activity has no task to join, so startActivity needs
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(_context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		_context.startActivity(intent);
	}

	@Override
	public void initData(Context context, AttributeSet attributeSet) {
		super.initData(context, attributeSet);
		
		// 0: 图片调试页, 1: 消息条目调试页
		final int t = 0;
		// With t fixed at 0, the fragment built is a DebugPhotoImageFragment.
		switch (t) {
		case 0:
			fragment = new DebugPhotoImageFragment();
			break;
		case 1:
			fragment = IMsg.get().initDebugMessageListItemViewFragment();
			break;
		}
	}

	@Override
	public void initView() {
		super.initView();
		
		// fragment was chosen in initData, which runs before this.
		changeToFragment(fragment, getIntent());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
}
