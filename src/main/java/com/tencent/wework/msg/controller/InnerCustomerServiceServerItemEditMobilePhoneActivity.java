/*
 * Edits the mobile number and country code with an InternationalPhoneNumberView. initView fills
 * the phone view from Param: mText becomes the editable text, and phoneNumber is parsed into phone
 * info, or empty info when blank. Colors, enabled state and the click callback follow
 * Param.editable. onClearClick opens the international code selector with request code 2, and a
 * RESULT_OK reply replaces the phone info and marks the screen changed. Saving writes the
 * controller's country code and trimmed number.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.views.InternationalPhoneNumberView;
import com.tencent.wework.foundation.model.pb.WwUser;

import unnamed.ResourceUtil;
import unnamed.PhoneNumberInfo;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class InnerCustomerServiceServerItemEditMobilePhoneActivity extends
		InnerCustomerServiceServerItemEditCommonActivity implements
		InternationalPhoneNumberView.ClickCallback {
	public static void start(Context context,
			InnerCustomerServiceServerItemEditCommonActivity.Param param,
			int requestCode) {
		ResourceUtil.startActivityForResult(
				context,
				requestCode,
				obtainIntent(
						context,
						InnerCustomerServiceServerItemEditMobilePhoneActivity.class,
						param));
	}

	private void handlePhoneResult(Intent data) {
		// Set unconditionally, even when the returned info equals the current one.
		this.mHasChanged = true;
		PhoneNumberInfo info = PhoneNumberInfo.fromIntent(data);
		this.phoneView.getController().setPhoneInfo(info);
	}

	protected String getEditTitle() {
		return getHint();
	}

	public void onClearClick() {
		// Request code 2 must match the check in onActivityResult.
		Intent intent = InternationalCodeSelectorActivity.createIntent(this, 0);
		startActivityForResult(intent, 2);
	}

	protected void applyToUser(WwUser.User info) {
		// Both values come from the phone view's controller, not from mEditText.
		info.internationCode = this.phoneView.getController().getCountryCode();
		info.mobile = StringUtil.trim(this.phoneView.getController()
				.getPhoneNumber());
	}

	protected String getHint() {
		return ResourceUtil.getString(2131828986);
	}

	protected int getInputType() {
		return 32;
	}

	public void initView() {
		super.initView();

		ViewUtils.setupEditorStyle(this.mEditText);
		ViewUtils.setupItemStyle(findViewById(2131300543));
		ViewUtils.setupEditorStyle(this.phoneView.getController()
				.getCountryCodeView());
		// The text is set before the watcher is attached, so prefilling it does not mark the
		// screen changed.
		this.phoneView.getController().getPhoneEditText()
				.setText(this.param.mText);
		this.phoneView.getController().addTextWatcher(this);
		// Read-only screens pass a null callback, so onClearClick is not wired up.
		this.phoneView.getController().setClickCallback(
				this.param.editable ? this : null);
		this.phoneView.getController().getPhoneEditText()
				.setBackgroundResource(0);
		this.phoneView.getController().getPhoneEditText()
				.setEnabled(this.param.editable);
		if (this.param.editable) {
			this.phoneView.getController().getPhoneEditText()
					.setTextColor(ResourceUtil.getColor(2131100761));
			// Puts the cursor after the prefilled text, or at 0 when mText is null.
			this.phoneView
					.getController()
					.getPhoneEditText()
					.setSelection(
							this.param.mText == null ? 0
									: this.param.mText.length());
			this.phoneView.getController().getHintView()
					.setTextColor(ResourceUtil.getColor(2131100761));
			this.phoneView.getController().setEditable(true);
			ResourceUtil.showSoftInput(this.phoneView.getController()
					.getPhoneEditText());
		} else {
			this.phoneView.getController().getPhoneEditText()
					.setTextColor(ResourceUtil.getColor(2131100803));
			this.phoneView.getController().getHintView()
					.setTextColor(ResourceUtil.getColor(2131100803));
			this.phoneView.getController().setEditable(false);
		}
		// phoneNumber, not mText, decides the phone info; a blank value gives
		// PhoneNumberInfo.empty().
		if (!StringUtil.isBlank(this.param.phoneNumber))
			this.phoneView.getController().setPhoneInfo(
					PhoneNumberInfo.fromPhoneNumber(this.param.phoneNumber));
		else
			this.phoneView.getController().setPhoneInfo(PhoneNumberInfo.empty());
	}

	public String logTag() {
		return "InnerCustomerServiceServerItemEditMobilePhoneActivity";
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes and any result except RESULT_OK are ignored after the super call.
		if ((requestCode != 2)
				|| (resultCode != Activity.RESULT_OK))
			return;
		handlePhoneResult(data);
	}
}
