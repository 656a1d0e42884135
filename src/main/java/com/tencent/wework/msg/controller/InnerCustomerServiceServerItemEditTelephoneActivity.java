/*
 * Edits info.phone through mEditText with the shared flow, sending the trimmed text with update
 * type 256.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;

import com.tencent.wework.foundation.model.pb.WwUser;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class InnerCustomerServiceServerItemEditTelephoneActivity extends
		InnerCustomerServiceServerItemEditCommonActivity {
	public static void start(Context context,
			InnerCustomerServiceServerItemEditCommonActivity.Param param,
			int requestCode) {
		// The caller receives RESULT_OK with requestCode after a successful save.
		ResourceUtil.startActivityForResult(
				context,
				requestCode,
				obtainIntent(context,
						InnerCustomerServiceServerItemEditTelephoneActivity.class,
						param));
	}

	protected String getEditTitle() {
		return getHint();
	}

	protected void applyToUser(WwUser.User info) {
		// Only phone changes in the copied info; the mobile fields set by the mobile screen are
		// left as copied.
		info.phone = StringUtil.trim(this.mEditText.getText().toString());
	}

	protected String getHint() {
		return ResourceUtil.getString(2131828994);
	}

	protected int getInputType() {
		return 256;
	}

	public String logTag() {
		return "InnerCustomerServiceServerItemEditTelephoneActivity";
	}
}
