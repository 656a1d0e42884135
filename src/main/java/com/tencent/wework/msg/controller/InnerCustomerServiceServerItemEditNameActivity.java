/*
 * Edits info.name through mEditText with the shared flow, sending the trimmed text with update
 * type 1 under the settings length limit.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;

import com.tencent.wework.foundation.model.pb.WwUser;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class InnerCustomerServiceServerItemEditNameActivity extends
		InnerCustomerServiceServerItemEditCommonActivity {
	public static void start(Context context,
			InnerCustomerServiceServerItemEditCommonActivity.Param param,
			int requestCode) {
		// The caller receives RESULT_OK with requestCode after a successful save.
		ResourceUtil.startActivityForResult(
				context,
				requestCode,
				obtainIntent(context,
						InnerCustomerServiceServerItemEditNameActivity.class,
						param));
	}

	protected String getEditTitle() {
		return getHint();
	}

	protected void applyToUser(WwUser.User info) {
		// Only name changes in the copied info; the other fields are sent as they were copied.
		info.name = StringUtil.trim(this.mEditText.getText().toString());
	}

	protected String getHint() {
		return ResourceUtil.getString(2131828989);
	}

	protected int getInputType() {
		return 1;
	}

	public String logTag() {
		return "InnerCustomerServiceServerItemEditNameActivity";
	}
}
