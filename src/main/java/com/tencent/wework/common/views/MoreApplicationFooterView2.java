/*
 * Shows a vertical footer with a title, a subtitle and a row of two link buttons inflated from a
 * layout resource. Clicks on either button go to one OnLinkClickListener, split into left and
 * right callbacks by view id. Setters change only the text of each child, and the button row can
 * be hidden or shown as a whole.
 */
package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MoreApplicationFooterView2 extends BaseLinearLayout implements View.OnClickListener {

	private TextView mTitleTextView;

	private TextView subTitleTextView;

	private View operationBtns;

	private TextView leftLinkBtn;

	private TextView rightLinkBtn;

	private OnLinkClickListener onItemClickListener;

	public MoreApplicationFooterView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MoreApplicationFooterView2(Context context) {
		super(context);
	}

	@Override
	public void bindView() {
		super.bindView();

		// These lookups find the children only once the layout from initLayout has been inflated
		// into this view.
		mTitleTextView = (TextView) (findViewById(R.id.eax));
		this.subTitleTextView = ((TextView) findViewById(R.id.eaw));
		this.operationBtns = findViewById(R.id.ezx);
		this.leftLinkBtn = ((TextView) findViewById(R.id.w));
		this.rightLinkBtn = ((TextView) findViewById(R.id.fjr));

		this.leftLinkBtn.setOnClickListener(this);
		this.rightLinkBtn.setOnClickListener(this);
	}

	@Override
	public View initLayout(LayoutInflater layoutInflater) {
		// Passing this as root attaches the inflated views directly as children of this layout.
		return layoutInflater.inflate(R.layout.qa, this);
	}

	@Override
	public void initView() {
		super.initView();
		this.setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * Clicks are matched by the buttons' ids; with no listener set they are ignored.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.w) {
			if (this.onItemClickListener != null) {
				this.onItemClickListener.onLeftLinkClick(v);
			}
		} else if (id == R.id.fjr) {
			if (this.onItemClickListener != null) {
				this.onItemClickListener.onRightLinkClick(v);
			}
		}
	}

	/**
	 * Hides only the button row; titles and button texts are left unchanged.
	 */
	public void reset() {
		this.operationBtns.setVisibility(View.GONE);
	}

	public void setLeftLinkBtn(CharSequence text) {
		this.leftLinkBtn.setText(text);
	}

	public void setOnItemClickListener(OnLinkClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public void setOperationBtnsVisible(int visibility) {
		this.operationBtns.setVisibility(visibility);
	}

	public void setRightLinkBtn(CharSequence text) {
		this.rightLinkBtn.setText(text);
	}

	public void setSubTitle(CharSequence text) {
		this.subTitleTextView.setText(text);
	}

	public void setTitle(CharSequence text) {
		this.mTitleTextView.setText(text);
	}

	/**
	 * Receives the clicked button view, one callback for each of the two buttons.
	 */
	public static abstract interface OnLinkClickListener {

		public abstract void onLeftLinkClick(View view);

		public abstract void onRightLinkClick(View view);
	}
}
