/*
 * Detail screen for an external contact's application, opened through startWithParams with the add
 * source and the scene. It always reports itself as editable and builds its list with an
 * apply-specific adapter. Its settings button opens one of two settings screens, depending on
 * whether the contact is already a friend.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.view.View;

import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.foundation.model.User;

import unnamed.ContactAdapter;
import unnamed.UserInfo;
import unnamed.ExternalApplyContactAdapter;
import unnamed.Logger;

public class ExternalApplyContactDetailActivity extends ContactDetailActivity {

	/**
	 * 打开外部联系人申请的详情页面
	 *
	 * @param context
	 * @param user
	 * @param showChatBtn
	 */
	public static void startWithParams(Context context, User user, int addSourceFrom, int intentFromKey, boolean showChatBtn, UserSceneType userSceneType) {
		ContactDetailActivity_Params params = new ContactDetailActivity_Params();
		params.showChatBtn = showChatBtn;
		startByFriendType(context, user, new FriendAddType(addSourceFrom), intentFromKey, ExternalApplyContactDetailActivity.class, userSceneType, params);
	}

	@Override
	protected boolean isEditable() {
		return true;
	}

	@Override
	protected ContactAdapter createDetailAdapter() {
		return new ExternalApplyContactAdapter(this, createListenerBundle());
	}

	@Override
	protected void openDetailSetting(View view) {
		ContactDetailSettingActivity.Param param = new ContactDetailSettingActivity.Param();
		fillSettingParam(param);
		// Friends, and current users for whom isCurrentUserCircleCorpUser2 holds, get the full
		// settings screen. Everyone else gets the restricted apply settings screen. Both screens
		// use request code 4.
		if (UserInfo.isFriend(contactId) || isCurrentUserCircleCorpUser2()) {
			ContactDetailSettingActivity.launchForResult(this, deptId, contactInfo.mUser, dataHolder,
					4, sceneType, param);
		} else {
			// 非好友时按添加来源设置投诉类型
			if (addSource != 100) {
				// Any add source other than 100 gives complaint type 2; only source 100 gives type
				// 1.
				param.complaintType = 2;
			} else {
				param.complaintType = 1;
			}
			ExternalApplyContactDetailSettingActivity.launchForResult(
					this, deptId, contactInfo.mUser, dataHolder,
					4, sceneType, param);
		}
	}

	@Override
	public void initView() {
		super.initView();
		Logger.d("ExternalApplyContactDetailActivity", "initView");
	}
}
