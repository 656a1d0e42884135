/*
 * Edits gender with two item views instead of typed text. initData takes the starting value from
 * Param.female. Clicking maleItem or femaleItem moves the check icon between them and sets
 * mHasChanged only when the choice flips. Saving writes 2 for female and 1 otherwise into
 * info.gender.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.foundation.model.pb.WwUser;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class InnerCustomerServiceServerItemEditGenderActivity extends
		InnerCustomerServiceServerItemEditCommonActivity implements
		View.OnClickListener {
	private boolean female = false;
	/**
	 * Read again through getParam() after the base initData, for its female and editable flags.
	 */
	private InnerCustomerServiceServerItemEditCommonActivity.Param genderParam;

	public static void start(Context context,
			InnerCustomerServiceServerItemEditCommonActivity.Param param,
			int requestCode) {
		ResourceUtil
				.startActivityForResult(
						context,
						requestCode,
						obtainIntent(
								context,
								InnerCustomerServiceServerItemEditGenderActivity.class,
								param));
	}

	protected String getEditTitle() {
		return getHint();
	}

	protected void applyToUser(WwUser.User info) {
		// Example: female true gives 2, false gives 1.
		info.gender = (this.female ? 2 : 1);
	}

	protected String getHint() {
		return ResourceUtil.getString(2131828985);
	}

	protected int getInputType() {
		return 8;
	}

	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		this.genderParam = ((InnerCustomerServiceServerItemEditCommonActivity.Param) getParam());
		// The starting choice; onClick updates it and applyToUser reads it.
		this.female = this.genderParam.female;
	}

	public void initView() {
		super.initView();

		ViewUtils.setupEditorStyle(this.mEditText);
		ViewUtils.setupItemStyle(this.sectionContainer);

		this.maleItem.setOnClickListener(this);
		this.femaleItem.setOnClickListener(this);
		this.femaleItem.setChecked(false);
		// Only the item that matches the starting value gets the check icon.
		if (this.female)
			this.femaleItem
					.setRightIconDrawable(ResourceUtil
							.getDrawable(2131233322));
		else {
			this.maleItem
					.setRightIconDrawable(ResourceUtil
							.getDrawable(2131233322));
		}
		// Read-only: both items are disabled and dimmed to 60% and the mask is shown; the base has
		// already disabled save.
		if (!this.genderParam.editable) {
			ViewUtils.setEnabled(this.maleItem, false);
			ViewUtils.setEnabled(this.femaleItem, false);
			ViewUtils.setAlpha(this.maleItem, 0.6F);
			ViewUtils.setAlpha(this.femaleItem, 0.6F);
			ViewUtils.setVisible(this.disabledMask, true);
		}
	}

	public String logTag() {
		return "InnerCustomerServiceServerItemEditGenderActivity";
	}

	public void onClick(View view) {
		if (view == this.maleItem) {
			// Tapping the item that is already selected leaves mHasChanged as it was; for example,
			// male then male again changes nothing.
			if (this.female) {
				this.mHasChanged = true;
			}
			this.female = false;
			this.maleItem
					.setRightIconDrawable(ResourceUtil
							.getDrawable(2131233322));
			this.femaleItem.setRightIconDrawable(null);
		} else if (view == this.femaleItem) {
			if (!this.female) {
				this.mHasChanged = true;
			}
			this.female = true;
			this.femaleItem
					.setRightIconDrawable(ResourceUtil
							.getDrawable(2131233322));
			this.maleItem.setRightIconDrawable(null);
		}
	}
}
