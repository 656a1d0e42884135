/*
 * Binds the shared edit layout's views into protected fields for the edit screens and applies
 * common styling. bindView has to run before initView, because initView pads mEditText and needs
 * it set. Both methods call super first, so CommonActivity's setup happens before these steps.
 */
package com.tencent.wework.msg.controller;

import android.view.View;
import android.widget.EditText;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.InternationalPhoneNumberView;

import unnamed.ResourceUtil;

public abstract class InnerCustomerServiceServerItemEditBaseActivity extends CommonActivity {
	/**
	 * Every view field stays null until bindView fills it from the layout.
	 */
	protected EditText mEditText = null;
	protected EditText inlineEditText = null;
	protected View sectionContainer = null;
	protected CommonItemView maleItem = null;
	protected CommonItemView femaleItem = null;
	protected View disabledMask = null;
	protected InternationalPhoneNumberView phoneView = null;

	@Override
	public int baseContentLayout() {
		return 2131494668;
	}

	@Override
	public void bindView() {
		super.bindView();

		this.mEditText = (EditText) findViewById(2131300542);
		this.inlineEditText = (EditText) findViewById(2131300537);
		this.sectionContainer = findViewById(2131300538);
		this.maleItem = (CommonItemView) findViewById(2131300540);
		this.femaleItem = (CommonItemView) findViewById(2131300539);
		this.phoneView = (InternationalPhoneNumberView) findViewById(2131300544);
		this.disabledMask = findViewById(2131300541);
	}

	@Override
	public void initView() {
		super.initView();

		// The same pixel padding is applied left and right with zero top and bottom, so only the
		// side insets change.
		int padding = ResourceUtil.getDimenPixelSize(2131165882);
		this.mEditText.setPadding(padding, 0, padding, 0);

		// Button id 32 is the one onTopBarViewButtonClicked in the subclass treats as save.
		getTopBar().setButton(32, 0,
				ResourceUtil.getString(2131823994));
	}
}
