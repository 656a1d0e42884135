/*
 * Builds the Intent that opens a multi-select contact picker for enterprise customer service
 * members, and hides the soft keyboard when that picker closes. createIntent fills a fresh params
 * object with fixed picker settings and the caller's preselected department and item ids.
 * ContactPicker then wraps these params in an Intent, and the Intent is pointed at this class.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.SelectFactoryConstant;

import java.util.Collection;

import unnamed.ContactPicker;
import unnamed.ResourceUtil;
import unnamed.SelectResultCallback;

public class EnterpriseCustomerServerSelectActivity extends CommonSelectActivity {

	/**
	 * 创建企业客服选择页面的Intent
	 *
	 * @param context
	 * @param fixedDeptIds
	 * @param fixedItemIds
	 * @param callback
	 * @return
	 */
	public static Intent createIntent(Context context,
			Collection<Long> fixedDeptIds, Collection<Long> fixedItemIds,
			SelectResultCallback callback) {
		// A new params object is built on each call, so settings from one picker never carry into
		// the next.
		CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();

		// 选人模式
		params.selectSense = 9999;

		// 索引数据源
		params.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();

		params.needLoadFrameworkAuto = true;
		params.loadDepartmentAutoSkipRoot = false;

		// 动画
		params.popupAnimation = true;

		// 多选
		params.multiSelect = true;

		params.showAllSelectBtn = true;

		// 标题
		params.title = ResourceUtil
				.getString(2131824776);

		// 多选最大个数
		params.maxSelectCount = 2000;

		// 超过最大个数时的提示
		params.maxSelectExceedLimitText = ResourceUtil.getString(
				2131823567,
				300);

		params.itemFilterType = 1088;

		// 选中的人
		params.fixedItemIds = ResourceUtil.toLongArray(fixedItemIds);
		// 选中的部门
		params.fixedDeptIds = ResourceUtil.toLongArray(fixedDeptIds);

		// 部门可以被选择
		params.departmentCanBeSelected = true;
		// 选择部门的子部门
		 params.selectDepartmentChildren = 2;

		// 对选择结果的回调
		if (callback != null) {
			// A null callback leaves onSelectResult at whatever value the params constructor gave
			// it.
			params.onSelectResult = callback;
		}

		// 声明了Params的Intent对象
		Intent intent = ContactPicker.obtainIntent(context, params);

		// 设置要接收这个Intent的UI组件
		intent.setClass(context, EnterpriseCustomerServerSelectActivity.class);

		return intent;
	}

	@Override
	public void finish() {
		// Hides the keyboard while the activity still exists, before super.finish() starts closing
		// it.
		ResourceUtil.hideSoftInput(this);
		super.finish();
	}
}
