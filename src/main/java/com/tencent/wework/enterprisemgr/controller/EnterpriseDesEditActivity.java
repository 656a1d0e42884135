/*
 * Edits an enterprise description received under "extra_key_enterprise_description" and returns
 * the edited text under the same key with RESULT_OK. A text watcher enables the confirm button
 * (top-bar id 8) only while the text differs from the incoming description. Confirming rejects
 * text longer than 1000 characters with a toast and keeps the page open. Touching the root view
 * hides the keyboard.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class EnterpriseDesEditActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {

	private TopBarView mTopBarView = null;
	private EditText mEditText = null;
	private String description = null;
	private View mRootView = null;

	@Override
	public void bindView() {
		mRootView = findViewById(R.id.root_view);
		mTopBarView = (TopBarView) findViewById(R.id.login_top_bar);
		mEditText = (EditText) findViewById(R.id.description_edit);

	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		// The extra is read before super.initData runs, so description is already set when the
		// base class continues.
		if (getIntent() != null) {
			description = getIntent().getStringExtra("extra_key_enterprise_description");
		}
		super.initData(context, attrs);
	}

	@Override
	public View initLayout(LayoutInflater inflaterSrc) {
		setContentView(R.layout.enterprise_info_edt_description);
		return null;
	}

	@Override
	public void initView() {
		initTouchDismiss();
		initTopBar();
		initEditText();
	}
	private void initTouchDismiss(){
		mRootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				ResourceUtil.hideSoftInput(view);
				// Returning false lets the touch go on to other handlers after the keyboard is
				// hidden.
				return false;
			}
		});
	}
	private void initTopBar(){
		mTopBarView.setButton(1,R.drawable.icon_back_green,0);
		mTopBarView.setButton(2,0,R.string.sc_contacts_NewEVEdit);
		mTopBarView.setButton(8,0,R.string.enterprise_operation_confirm);
		mTopBarView.setButtonEnabled(8, false);
		mTopBarView.setOnButtonClickedListener(this);
	}

	private void closePage() {
		finish();
	}

	private void initEditText(){
		// With an incoming description, the cursor goes to its end and confirm stays disabled
		// until an edit. With none, confirm starts enabled, so even empty text can be returned.
		if(description != null){
			mEditText.setText(description);
			mEditText.setSelection(description.length());
		}else{
			mTopBarView.setButtonEnabled(8, true);
		}
		// The watcher is attached after setText, so filling in the initial text does not run
		// updateConfirmBtnStatus.
		mEditText.addTextChangedListener(mTextWatcher);
		ResourceUtil.showSoftInput(mEditText);
	}

	private final TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			updateConfirmBtnStatus();
		}
	};

	private void updateConfirmBtnStatus() {

		// Comparing against a null description is always false, so with no incoming text every
		// edit leaves confirm enabled.
		if (mEditText.getText().toString().equals(description)) {
			mTopBarView.setButtonEnabled(8,false);
		} else {
			mTopBarView.setButtonEnabled(8,true);
		}
	}

	@Override
	public void onTopBarViewButtonClicked(View ownerVIew, int idFromTag) {
		ResourceUtil.hideSoftInput(ownerVIew);
		switch (idFromTag) {
			case 1:
				closePage();
				break;
			case 8:
				// The limit is inclusive: 1000 characters are returned, while 1001 show the
				// too-many toast and the page stays open.
				if(mEditText.getText().toString().length() > 1000){
					ToastUtil.showTextRes(R.string.enterprise_query_too_many, 1);
				}else{
					Intent intent = new Intent();
					intent.putExtra("extra_key_enterprise_description", mEditText.getText().toString());
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
		}
	}
}
