/*
 * Edits info.alias through mEditText using the shared flow. The trimmed text is sent with update
 * type 64, and the title and the hint use one string.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;

import com.tencent.wework.foundation.model.pb.WwUser;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class InnerCustomerServiceServerItemEditEmailActivity extends
		InnerCustomerServiceServerItemEditCommonActivity {
	public static void start(Context context,
			InnerCustomerServiceServerItemEditCommonActivity.Param param,
			int requestCode) {
		// The caller receives RESULT_OK with requestCode after a successful save.
		ResourceUtil.startActivityForResult(
				context,
				requestCode,
				obtainIntent(context,
						InnerCustomerServiceServerItemEditEmailActivity.class,
						param));
	}

	protected String getEditTitle() {
		return getHint();
	}

	protected void applyToUser(WwUser.User info) {
		// Reads mEditText, which the base showPrimaryEditor made visible.
		info.alias = StringUtil.trim(this.mEditText.getText().toString());
	}

	protected String getHint() {
		return ResourceUtil.getString(2131828983);
	}

	protected int getInputType() {
		return 64;
	}

	public String logTag() {
		return "InnerCustomerServiceServerItemEditEmailActivity";
	}
}
