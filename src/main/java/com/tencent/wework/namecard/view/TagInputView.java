/*
 * Shows entered tags as a flow of chips, followed by a single-line edit box. Pressing Done or Next
 * on the keyboard appends the trimmed text to mData and rebuilds the chips. updateView marks every
 * pooled chip as unused, clears the flow layout, and reuses or inflates one chip per string before
 * adding the edit box back at the end. Tapping a chip toggles its selection so that at most one
 * chip is selected at a time.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qmui.widget.QMUIFloatLayout;
import com.tencent.wework.common.views.ConfigurableEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ResourceUtil;
import unnamed.Logger;

/**
 * 添加标签视图
 */
public class TagInputView extends FrameLayout implements View.OnClickListener, EditText.OnKeyListener, TextView.OnEditorActionListener {

	/**
	 * Chips are kept across rebuilds and reused; the pool only grows.
	 */
	private List<TagView> mTagViewPool = new ArrayList<TagView>();

	private QMUIFloatLayout mTagFlowLayout = null;

	private ConfigurableEditText mInputEditText = null;

	private List<String> mData = new ArrayList<String>();

	static class TagView {
		/**
		 * True while the chip is taken during the current rebuild; new chips start as true because
		 * createTagView hands them out at once.
		 */
		boolean mInUse = false;

		View mView = null;

		boolean isSelected = false;

		TextView textView = null;

		public TagView(View view, boolean inuse) {
			mView = view;
			textView = (TextView) mView.findViewById(2131304342);
			mInUse = inuse;
		}

		/**
		 * Applies one of two fixed color pairs depending on whether the chip is selected.
		 */
		public void updateView() {
			if (isSelected) {
				textView.setTextColor(ResourceUtil.getColor(2131101760));
				textView.setBackgroundColor(ResourceUtil.getColor(2131101325));
			} else {
				textView.setTextColor(ResourceUtil.getColor(2131101314));
				textView.setBackgroundColor(ResourceUtil.getColor(2131101333));
			}
		}
	}

	public TagInputView(Context context) {
		super(context);
		init();
	}

	public TagInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TagInputView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private TagView createTagView() {
		Logger.v("TagInputView", "TagInputView.createTagView new one");
		// tag item layout
		View view = LayoutInflater.from(getContext()).inflate(2131495303, null);
		view.setOnClickListener(this);
		TagView tagView = new TagView(view, true);
		view.setTag(tagView);
		mTagViewPool.add(tagView);

		return tagView;
	}

	/**
	 * Returns the first unused chip, in pool order, and marks it taken, or null when every chip is
	 * in use.
	 */
	private TagView getNextViewFromPool() {
		for (TagView tagView : mTagViewPool) {
			if (tagView.mInUse == false) {
				Logger.v("TagInputView", "TagInputView.getNextViewFromPool get old one");
				tagView.mInUse = true;
				return tagView;
			}
		}
		Logger.v("TagInputView", "TagInputView.getNextViewFromPool no old one can use :(");
		return null;
	}

	private TagView getTagView() {
		TagView tagView = getNextViewFromPool();
		if (tagView == null) {
			tagView = createTagView();
		}

		return tagView;
	}

	private void init() {
		View view = LayoutInflater.from(getContext()).inflate(2131495305, this);
		mTagFlowLayout = view.findViewById(2131299813);

		mInputEditText = new ConfigurableEditText(getContext());

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mInputEditText.setMinimumWidth(100);
		mInputEditText.setLayoutParams(layoutParams);
		mInputEditText.setImeActionLabel("ok", EditorInfo.IME_ACTION_DONE);
		mInputEditText.setOnEditorActionListener(this);
		mInputEditText.setOnKeyListener(this);
		mInputEditText.setMaxLines(1);
		mInputEditText.setSingleLine(true);
		mInputEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		mInputEditText.setCursorVisible(true);
		mInputEditText.setBackgroundResource(0);
		mInputEditText.setHintTextColor(ResourceUtil.getColor(2131101342));

		updateView();
	}

	/**
	 * Clears selection along with use, so any selected chip comes back unselected after a rebuild.
	 */
	private void recycle() {
		for (TagView tagView : mTagViewPool) {
			tagView.mInUse = false;
			tagView.isSelected = false;
		}
	}

	private void updateView() {
		recycle();
		mTagFlowLayout.removeAllViews();
		for (String text : mData) {
			TagView tagView = getTagView();
			tagView.textView.setText(text);
			tagView.updateView();
			mTagFlowLayout.addView(tagView.mView);
		}
		// The edit box always goes last, so typing happens after the existing chips.
		mTagFlowLayout.addView(mInputEditText);
	}

	public EditText getEditText() {
		return mInputEditText;
	}

	/**
	 * Folds any pending typed text into the list and returns the live list. The box is not cleared
	 * here, so each call while it holds text appends that text again.
	 */
	public List<String> getTagList() {
		String inputText = mInputEditText.getText().toString().trim();
		if (!inputText.equals("")) {
			mData.add(inputText);
		}

		return mData;
	}

	@Override
	public void onClick(View view) {
		TagView clickTagView = (TagView)view.getTag();
		// Tapping the selected chip deselects it; tapping another chip first deselects every
		// pooled chip, which keeps at most one selected.
		if(clickTagView.isSelected) {
			clickTagView.isSelected = !clickTagView.isSelected;
			clickTagView.updateView();
		} else {
			for (TagView tagView : mTagViewPool) {
				tagView.isSelected = false;
				tagView.updateView();
			}
			clickTagView.isSelected = !clickTagView.isSelected;
			clickTagView.updateView();
		}


	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

		Logger.v("TagInputView", String.format(Locale.CHINA, "TagInputView.onEditorAction actionid: %s", actionId));

		switch (actionId) {
			case EditorInfo.IME_ACTION_DONE:
			case EditorInfo.IME_ACTION_NEXT:
				Logger.v("TagInputView", "TagInputView.onEditorAction ");
				// Blank input is consumed without adding anything.
				if (textView.getText().toString().trim().equals("")) {

					return true;
				}
				mData.add(textView.getText().toString().trim());
				mInputEditText.setText("");
				// The rebuild removes and re-adds the edit box, so focus is requested again
				// afterwards so typing can continue.
				updateView();
				mInputEditText.requestFocus();

				return true;
			default:
				return false;
		}

	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

		Logger.v("TagInputView", "TagInputView.onKey keyCode: " + keyCode + " action: " + keyEvent.getAction());
		if(keyCode == KeyEvent.KEYCODE_DEL) {
			Logger.v("TagInputView", "TagInputView.onKey " + mInputEditText.getText().toString());
		}

		// Only logs; returning false lets the edit box handle every key normally.
		return false;
	}
}
