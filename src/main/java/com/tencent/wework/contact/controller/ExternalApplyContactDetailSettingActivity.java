/*
 * Settings screen for a pending external contact, opened for a result by launchForResult. It takes
 * the parent's intent, points it at this class, and adds the scene type and param as extras. After
 * the parent refreshes its items, it hides the recommend, remark, tag, VIP, star, edit,
 * add-to-phone, footer, delete and circle views.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.User;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class ExternalApplyContactDetailSettingActivity extends ContactDetailSettingActivity {

	public static void launchForResult(Context context, long deptId, User user, DataHolder dataHolder,
									   int requestCode, UserSceneType userSceneType, Param param) {
		Intent intent = buildIntent(context, deptId, user, dataHolder);
		intent.setClass(context, ExternalApplyContactDetailSettingActivity.class);

		intent.putExtra("extra_key_user_scene_type", userSceneType);
		intent.putExtra("extra_key_param", param);

		ResourceUtil.startActivityForResult(context, requestCode, intent);
	}

	@Override
	protected void refreshItems() {
		// The parent refresh runs first, so the hiding below is applied last and wins over it.
		super.refreshItems();

		ViewUtils.setVisible(recommendToContactItem, false);
		ViewUtils.setVisible(recommendToWechatItem, false);
		ViewUtils.setVisible(remarkItem, false);
		ViewUtils.setVisible(tagItem, false);
		ViewUtils.setVisible(vipItem, false);
		ViewUtils.setVisible(footerView, false);
		ViewUtils.setVisible(deleteView, false);

		// Edit and add-to-phone keep their layout space because they are made invisible, while the
		// circle view is set to gone and drops out of the layout.
		ViewUtils.setInvisible(editView);
		ViewUtils.setInvisible(addToPhoneItem);
		ViewUtils.setVisible(starItem, false);

		ViewUtils.setGone(circleView);
	}
}
