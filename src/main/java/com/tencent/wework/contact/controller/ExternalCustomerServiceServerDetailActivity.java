/*
 * Detail page for the server side of external customer service, opened with friend add type 102,
 * intent-from key -1 and no params. It leaves the footer unchanged, and changes one top-bar button
 * after the parent has set up the bar. It sends detail item clicks straight to handleDetailClick.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;

import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.User;

import unnamed.ContactDetailItem;

public class ExternalCustomerServiceServerDetailActivity extends CustomerServiceContactDetailCommonActivity {

	public static void startWithScene(Context context, User user, UserSceneType userSceneType) {
		startByFriendType(context, user, new FriendAddType(102), -1,
				ExternalCustomerServiceServerDetailActivity.class, userSceneType, null);
	}

	/**
	 * 不更新Footer View
	 */
	@Override
	protected void updateFooterView() {

	}
	@Override
	protected void onTopBarReady(TopBarView topBar) {
		super.onTopBarReady(topBar);
		topBar.setButton(8, 0, 0);
	}

	@Override
	protected void onDetailItemClick(ContactDetailItem item) {
		handleDetailClick(item);
	}
}
