/*
 * A label with an icon above its text that shows a recognition state. setState stores the state
 * and an optional message and redraws at once. States 1, 2 and 3 each have their own icon and fall
 * back to a string resource when the message is null. State 0 and any other value show the waiting
 * icon with the message as given.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.ResourceUtil;

/**
 * 证照识别状态显示View
 */
public class IdentityCardRecognitionStateView extends BaseRelativeLayout {
	private TextView mTextView;

	private int mState = 0;

	private String description;

	public IdentityCardRecognitionStateView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	@Override
	public void bindView() {
		super.bindView();
		mTextView = (TextView)findViewById(R.id.identity_card_state_text);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.identity_card_recognition_state_view, this);
	}

	@Override
	public void initView() {
		super.initView();
		this.setBackgroundResource(R.drawable.round_black_50_alpha_border_mask);
	}

	public int getState(){
		return mState;
	}

	@Override
	public void refreshView() {
		super.refreshView();
		// Base color for states 1 to 3; the branch for 0 and unknown values overrides it.
		mTextView.setTextColor(ResourceUtil.getColor(R.color.identity_card_state_text));
		switch (mState){
			// Unknown states are drawn like state 0.
			default:
			case 0:
				mTextView.setTextColor(ResourceUtil.getColor(R.color.identity_card_state_default_text));
				mTextView.setCompoundDrawablesWithIntrinsicBounds(
						0,
						R.drawable.ic_cell_license_wait,
						0,
						0);
				// Unlike the other states there is no fallback here, so a null description leaves
				// the text empty.
				mTextView.setText(description);
				break;
			case 1:
				mTextView.setCompoundDrawablesWithIntrinsicBounds(
						0,
						R.drawable.ic_cell_license_correct,
						0,
						0);
				mTextView.setText(null == description ? ResourceUtil.getString(R.string.identity_card_recognition_correct) : description);
				break;
			case 2:
				mTextView.setCompoundDrawablesWithIntrinsicBounds(
						0,
						R.drawable.ic_cell_license_unclear,
						0,
						0);
				mTextView.setText(null == description ? ResourceUtil.getString(R.string.identity_card_recognition_unclear) : description);
				break;
			case 3:
				mTextView.setCompoundDrawablesWithIntrinsicBounds(
						0,
						R.drawable.ic_cell_license_unknown,
						0,
						0);
				mTextView.setText(null == description ? ResourceUtil.getString(R.string.identity_card_recognition_unknown) : description);
				break;
		}
	}

	public void setState(int state, String msg){
		mState = state;
		// Every call replaces the message too, so setState(state, null) drops any earlier message.
		description = msg;
		refreshView();
	}
}
