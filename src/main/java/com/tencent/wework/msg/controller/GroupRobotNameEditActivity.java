/*
 * Edits a robot name. The caller passes the current name in a Parcelable Param, and the screen
 * pre-fills an EditText with it. Confirm returns the entered text as the "name" extra with
 * RESULT_OK. Confirm starts disabled and turns on once the text becomes non-empty; on click, text
 * that is too long or blank shows a toast and the screen stays open.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;

import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class GroupRobotNameEditActivity extends CommonActivity
{
	/**
	 * Carries only the name, written as one string and read back in the same order by the Parcel
	 * constructor; "" is the default when launchForResult gets null.
	 */
	public static class Param implements Parcelable{
		public String name = "";
		public Param(){}
		protected Param(Parcel in) {
			name = in.readString();
		}
		public int describeContents() {
			return 0;
		}
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
		}
		public static final Creator<Param> CREATOR = new Creator<Param>() {
			@Override
			public Param createFromParcel(Parcel in) {
				Param result = new Param(in);
				return result;
			}
			@Override
			public Param[] newArray(int size) {
				return new Param[size];
			}
		};
	}
	private EditText mEditText = null;
	private Param param;

	private String originalName = null;

	private View mRootView = null;

	
	@Override
	public int baseContentLayout() {
		return R.layout.activity_group_robot_name_edit;
	}

	@Override
	public void bindView() {
		mRootView = findViewById(R.id.activity_name_edit_rootview);
		mEditText = (EditText)findViewById(R.id.activity_name_edit_edittext); 
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		
		param = (Param)getParam();
		originalName = param.name;
		if(originalName.length() > 49) {
			originalName = originalName.substring(0, 1);
		}
	}

	@Override
	public void initView() {
		bindRootTouchListener();
		setupTopBar();
		initEditText();
	}

	public static void launchForResult(Context context, int requestCode, Param param) {
		if (param == null) {
			// A null param becomes a default one, so initData reads an empty name.
			param = new Param();
		}

		ResourceUtil.startActivityForResult(context, requestCode,
				obtainIntent(context, GroupRobotNameEditActivity.class, param));
	}

	private void bindRootTouchListener() {
		mRootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch unconsumed after hiding the keyboard.
				ResourceUtil.hideSoftInputFromView(v);
				return false;
			}
		});
	}

	private void setupTopBar() {
		getTopBar().setButton(1, R.drawable.topbar_back_selector, 0);
		getTopBar().setButton(2, 0, R.string.group_robot_edit_name_button);
		getTopBar().setButton(32, 0, R.string.confirm);
		// The watcher is added after the pre-fill, so the initial name alone does not enable
		// confirm; the first edit does.
		getTopBar().setButtonEnabled(32, false);
		
		getTopBar().setOnButtonClickedListener(this);
	}

	@Override
	public void onTopBarViewButtonClicked(View button, int buttonType) {
		ResourceUtil.hideSoftInputFromView(button);
		switch (buttonType) {
		case 1:
			closeActivity();
			break;
		case 32:
			// Text over 20 characters or made only of whitespace is rejected with a toast.
			// Otherwise the exact, untrimmed text is returned, so "  Bot " comes back with its
			// spaces.
			if(mEditText.getText().toString().length() > 20) {
				ToastUtil.show(R.string.group_name_too_long_ch, 1);
			} else if (mEditText.getText().toString().trim().length() == 0) {
				ToastUtil.show(R.string.group_robot_edit_name_hint, 1);
			} else {
				Intent data = new Intent();
				data.putExtra("name", mEditText.getText().toString());
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		}
	}

	private void closeActivity() {
		finish();
	}

	private final TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override
		public void afterTextChanged(Editable s) {
			updateConfirmBtnStatus();
		}
	};

	private void initEditText() {
		if (originalName != null) {
			mEditText.setText(originalName);
			mEditText.setSelection(originalName.length());
		}
		mEditText.addTextChangedListener(mTextWatcher);

		ResourceUtil.showSoftInput(mEditText);
	}

	private void updateConfirmBtnStatus() {
		// Any non-empty text enables confirm, spaces included; the click handler rejects blank
		// text.
		boolean enable = (mEditText.getText().length()>0);
		getTopBar().setButtonEnabled(32, enable);
	}
	
	@Override
	public String logTag() {
		return "GroupRobotNameEditActivity";
	}

}
