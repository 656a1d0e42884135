/*
 * Edits the customer description using inlineEditText instead of mEditText. Its visibility
 * overrides hide mEditText and show the inline editor. Enter closes the keyboard. Saving stores
 * the trimmed inline text in info.extras.customerDescription, capped at 250 characters.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwUser;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class InnerCustomerServiceServerItemEditDescriptionActivity extends
		InnerCustomerServiceServerItemEditCommonActivity implements
		TextView.OnEditorActionListener {
	public static void start(Context context,
			InnerCustomerServiceServerItemEditCommonActivity.Param param,
			int requestCode) {
		// The caller receives RESULT_OK with requestCode after a successful save.
		ResourceUtil.startActivityForResult(
				context,
				requestCode,
				obtainIntent(context,
						InnerCustomerServiceServerItemEditDescriptionActivity.class,
						param));
	}

	protected String getEditTitle() {
		return getHint();
	}

	protected void applyToUser(WwUser.User info) {
		// extras is created only when absent, so an existing extras keeps its other fields.
		if (info.extras == null)
			info.extras = new WwUser.UserExtras();
		info.extras.customerDescription = StringUtil.trim(this.inlineEditText
				.getText().toString());
	}

	/**
	 * Replaces the settings-based limit in both LengthFilters.
	 */
	protected int getMaxLength() {
		return 250;
	}

	protected String getHint() {
		return ResourceUtil.getString(2131828981);
	}

	protected int getInputType() {
		return 4;
	}

	protected void showPrimaryEditor() {
		this.mEditText.setVisibility(View.GONE);
	}

	/**
	 * In the base initView order this runs before setupInlineEditor, so the inline editor is
	 * visible and has its action listener before it is filled.
	 */
	protected void hideInlineEditor() {
		this.inlineEditText.setVisibility(View.VISIBLE);
		this.inlineEditText.setOnEditorActionListener(this);
	}

	public String logTag() {
		return "InnerCustomerServiceServerItemEditDescriptionActivity";
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Enter closes the keyboard instead of adding a line
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			ResourceUtil.hideSoftInput(this.inlineEditText);
			return true;
		}
		// Events other than Enter, including a null event, return false and are left to the view's
		// default handling.
		return false;
	}
}
