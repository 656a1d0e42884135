/*
 * Shows a row of one-character TextViews, one per character of mText, and highlights a leading run
 * of them to mark progress through steps. setText builds the children from two strings of equal
 * length. setGuideIndex switches the first children to the highlight character, color and
 * background, and resetTexts puts children back to their defaults. Size, width, margin, colors and
 * backgrounds come from XML in initData or from setters that only store the value. Size, width and
 * margin take effect at the next setText, while colors and backgrounds take effect at the next
 * setText, highlight or reset.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.StyleableAttrs;
import unnamed.ViewUtils;

public class StepGuideView extends BaseLinearLayout {

	/**
	 * Default characters, one per child.
	 */
	private String mText;

	/**
	 * Characters shown when a child is highlighted. Its length matches mText, as setText enforces.
	 */
	private String mHighlightText;

	private int mTextSize;

	private int mTextColor;

	private int mHighlightTextColor;

	private int mDefaultTextBgResId;

	private int mHighlightTextBgResId;

	private int mHorizontalMargin;

	/**
	 * Layout width of each child: WRAP_CONTENT unless attribute 6 sets a size.
	 */
	private int mTextWidth;

	public StepGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Restores each child up to the character count to its default character, color and
	 * background, skipping indices with no child, then clears mGuideIndex.
	 */
	public void resetTexts() {

		int guideCount = getGuideCount();
		for (int i = 0; i <= guideCount; i++) {
			TextView textView = (TextView) getChildAt(i);
			if (null != textView) {
				textView.setTextColor(mTextColor);
				textView.setText(mText.substring(i, i + 1));
				textView.setBackgroundResource(mDefaultTextBgResId);
			}
		}

		mGuideIndex = -1;
	}

	public int getGuideCount() {
		return StringUtil.length(mText);
	}

	/**
	 * Index of the last highlighted child, or -1 when none is highlighted.
	 */
	private int mGuideIndex;

	public int getGuideIndex() {
		return mGuideIndex;
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		mTextWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.StepGuideView);
		int n = a.getIndexCount();
		// Only attributes present in XML are visited. Absent ones keep the field defaults: 0 for
		// the colors, background ids, margin and size, and WRAP_CONTENT for the width.
		for (int i = 0; i < n; i++) {
			int attr = a.getIndex(i);

			if (2 == attr) {
				mTextColor = a.getColor(attr, ResourceUtil.getColor(2131101760));
			}

			else if (4 == attr) {
				mHighlightTextColor = a.getColor(attr, ResourceUtil.getColor(2131101760));
			}

			else if (1 == attr) {
				mDefaultTextBgResId = a.getResourceId(attr, 2131101677);
			}

			else if (3 == attr) {
				mHighlightTextBgResId = a.getResourceId(attr, 2131100763);
			}

			else if (5 == attr) {
				mHorizontalMargin = a.getDimensionPixelSize(attr, 0);
			}

			else if (0 == attr) {
				mTextSize = a.getDimensionPixelSize(attr, ResourceUtil.dip2px(30));
			}

			else if (6 == attr) {
				mTextWidth = a.getDimensionPixelSize(attr, mTextWidth);
			}

		}

		a.recycle();
		a = null;

		mGuideIndex = -1;

	}

	@Override
	public void initView() {
		super.initView();

		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
	}

	public void setDefaultTextBgResourceId(int defaultTextBgId) {
		mDefaultTextBgResId = defaultTextBgId;
	}

	/**
	 * Ignores an index below 0 or at or past the character count. Highlights children 0 through
	 * guideIndex inclusive. For example, with 4 characters and guideIndex 2, the first three are
	 * highlighted and mGuideIndex becomes 2. Later children are not reset, so moving back needs
	 * resetTexts first.
	 */
	public void setGuideIndex(int guideIndex) {

		int maxCount = getGuideCount();
		Logger.d("StepGuideView", "setGuideIndex", guideIndex, "getGuideCount", maxCount);

		if (guideIndex < 0 || guideIndex >= getGuideCount()) {
			return;
		}

		for (int i = 0; i <= guideIndex; i++) {
			TextView textView = (TextView) getChildAt(i);
			textView.setTextColor(mHighlightTextColor);
			textView.setText(mHighlightText.substring(i, i + 1));
			textView.setBackgroundResource(mHighlightTextBgResId);

			mGuideIndex = i;
		}
	}

	public void setHighlightTextBgResourceId(int highlightBgId) {
		mHighlightTextBgResId = highlightBgId;
	}

	public void setHighlightTextColor(int highlightColor) {
		mHighlightTextColor = highlightColor;
	}

	public void setHorizontalMargin(int hMargin) {
		mHorizontalMargin = hMargin;
	}

	/**
	 * Empty text, or a highlight string of a different length, is rejected and the old children
	 * are kept. Otherwise every child is replaced and any highlight is cleared.
	 */
	public void setText(String text, String highlightText) {
		if (TextUtils.isEmpty(text)) {
			return;
		} else if (StringUtil.length(text) != StringUtil.length(highlightText)) {
			return;
		}

		mText = text;
		mHighlightText = highlightText;

		mGuideIndex = -1;

		removeAllViews();

		TextView textView;
		int textLength = StringUtil.length(mText);

		// Each child gets the stored size in pixels, fake-bold text, horizontally centered text
		// and the default background.
		for (int i = 0; i < textLength; i++) {
			textView = new ConfigurableTextView(getContext());
			addView(textView, new ViewGroup.LayoutParams(mTextWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			textView.setTextColor(mTextColor);

			if (textView.getPaint() != null) {
				textView.getPaint().setFakeBoldText(true);
			}

			textView.setBackgroundResource(mDefaultTextBgResId);
			textView.setText(mText.substring(i, i + 1));
			textView.setGravity(Gravity.CENTER_HORIZONTAL);

			// Each child after the first gets mHorizontalMargin as the first margin argument, so
			// the first character has no gap before it. For example, 3 characters with margin 8
			// give two 8-pixel gaps.
			if (i > 0) {
				ViewUtils.setMargins(textView, mHorizontalMargin, -1, -1, -1);
			}
		}
	}

	public void setTextSize(int textSize) {
		mTextSize = textSize;
	}

	public void setTextWidth(int textWidth) {
		mTextWidth = textWidth;
	}
}
