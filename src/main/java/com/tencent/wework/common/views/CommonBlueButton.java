/*
 * A button whose label is set through setText, built on BaseFrameLayout by supplying its own
 * layout in initLayout and finding the label TextView in bindView.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;

public class CommonBlueButton extends BaseFrameLayout {

	private TextView mTextView;
	
	public CommonBlueButton(Context context) {
		super(context);
	}

	public CommonBlueButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bindView() {
		// The base class's bindView runs first, then the label view is looked up.
		super.bindView();
		mTextView = (TextView) this.findViewById(R.id.finish_btn_txt);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.common_blue_button, this);
	}
	
	public void setText(CharSequence text){
		mTextView.setText(text);
	}

}
