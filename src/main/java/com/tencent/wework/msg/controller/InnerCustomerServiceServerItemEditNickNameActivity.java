/*
 * Edits info.englishName through mEditText with the shared flow, sending the trimmed text with
 * update type 128.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;

import com.tencent.wework.foundation.model.pb.WwUser;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class InnerCustomerServiceServerItemEditNickNameActivity extends
		InnerCustomerServiceServerItemEditCommonActivity {
	public static void start(Context context,
			InnerCustomerServiceServerItemEditCommonActivity.Param param,
			int requestCode) {
		// The caller receives RESULT_OK with requestCode after a successful save.
		ResourceUtil.startActivityForResult(
				context,
				requestCode,
				obtainIntent(context,
						InnerCustomerServiceServerItemEditNickNameActivity.class,
						param));
	}

	protected String getEditTitle() {
		return getHint();
	}

	protected void applyToUser(WwUser.User info) {
		// Only englishName changes in the copied info; the other fields are sent as they were
		// copied.
		info.englishName = StringUtil.trim(this.mEditText.getText().toString());
	}

	protected String getHint() {
		return ResourceUtil.getString(2131828991);
	}

	protected int getInputType() {
		return 128;
	}

	public String logTag() {
		return "InnerCustomerServiceServerItemEditNickNameActivity";
	}
}
