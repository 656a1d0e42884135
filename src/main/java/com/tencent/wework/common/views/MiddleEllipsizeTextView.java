/*
 * Lays out one row of up to three single-line text views: a left view made with the widget and two
 * right-hand views made lazily on first use. Measuring sizes the right-hand views first, caps the
 * first of them at rightTextMaxWidth, and gives the left view only the width left over, so a long
 * left text is cut with an ellipsis while the right-hand text stays whole. Layout then places the
 * views left to right, with spacing before each right-hand view and vertical placement set by
 * verticalGravity. Colors and sizes read from XML are kept in fields and applied to each view when
 * it is created.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.util.TypedValue;

import com.rockerhieu.emojicon.EmojiconTextView;

import unnamed.StyleableAttrs;
import unnamed.StringUtil;
import unnamed.SpanUtils;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class MiddleEllipsizeTextView extends ViewGroup {
	/**
	 * Created in initData and added as the first child in initLayout; the two right-hand fields
	 * stay null until their getter is called with true.
	 */
	private ConfigurableTextView leftTextView = null;
	private ConfigurableTextView rightTextView = null;
	private ConfigurableTextView extraRightTextView = null;
	/**
	 * Gap in pixels added before each visible right-hand view, both when measuring and when laying
	 * out.
	 */
	private int spacing = 0;
	private int verticalGravity = 0;

	/**
	 * A size of -1 or a null color means "not set"; the right-hand getters then adopt the new
	 * view's own default and store it back here.
	 */
	private float leftTextSize = -1;
	private Integer leftTextColor = null;
	private float rightTextSize = -1;
	private Integer rightTextColor = null;
	private float extraRightTextSize = -1;
	private Integer extraRightTextColor = null;
	private int leftDrawablePadding = 0;
	private int rightDrawablePadding = 0;
	/**
	 * Caps only the measured width of the first right view, not the extra one; the large default
	 * acts as no cap.
	 */
	private int rightTextMaxWidth = 32767;
	/**
	 * Caps the whole widget's width in onMeasure; setMaxWidth puts back this default when given
	 * zero or less.
	 */
	private int mWidthLimit = 32767;

	/**
	 * Order matters: initData creates the left view and reads attributes, initLayout adds it as a
	 * child, and initView styles it from the fields initData filled.
	 */
	public MiddleEllipsizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.initData(context, attrs);
		this.initLayout(null);

		this.bindView();
		this.initView();
	}

	/**
	 * Wraps the drawable as a text span sized to textSize so it can be joined with ordinary text.
	 */
	public static CharSequence buildDrawableText(Drawable drawable, float textSize) {
		return SpanUtils.fromDrawable(drawable, textSize);
	}

	/**
	 * Returns the existing view, or null when none exists and autoCreateNew is false; with true it
	 * builds a single-line, end-ellipsized view styled from the right-hand fields and adds it as a
	 * child.
	 */
	private TextView getRightTextView(boolean autoCreateNew) {
		if ((this.rightTextView == null) && (autoCreateNew)) {
			this.rightTextView = new ConfigurableTextView(getContext());
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			this.rightTextView.setSingleLine();
			this.rightTextView.setEllipsize(TextUtils.TruncateAt.END);
			this.rightTextView.setGravity(Gravity.CENTER_VERTICAL);
			this.rightTextView.setCompoundDrawablePadding(this.rightDrawablePadding);
			this.rightTextView.setDrawableConfigurable(true);

			// Adopting the new view's default color here means the field has a value from now on,
			// even when XML set none.
			if (this.rightTextColor == null) {
				this.rightTextColor = Integer.valueOf(this.rightTextView.getCurrentTextColor());
			}
			this.rightTextView.setTextColor(this.rightTextColor.intValue());

			if (this.rightTextSize < 0) {
				this.rightTextSize = this.rightTextView.getTextSize();
			}
			this.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.rightTextSize);

			addView(this.rightTextView, layoutParams);
		}
		return this.rightTextView;
	}

	/**
	 * Built like the first right view, and it shares rightDrawablePadding, but onMeasure puts no
	 * width cap on it.
	 */
	private TextView getExtraRightTextView(boolean autoCreateNew) {
		if ((this.extraRightTextView == null) && (autoCreateNew)) {
			this.extraRightTextView = new ConfigurableTextView(getContext());

			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			this.extraRightTextView.setSingleLine();
			this.extraRightTextView.setEllipsize(TextUtils.TruncateAt.END);
			this.extraRightTextView.setGravity(Gravity.CENTER_VERTICAL);
			this.extraRightTextView.setCompoundDrawablePadding(this.rightDrawablePadding);
			this.extraRightTextView.setDrawableConfigurable(true);
			if (this.extraRightTextColor == null) {
				this.extraRightTextColor = Integer.valueOf(this.extraRightTextView.getCurrentTextColor());
			}
			this.extraRightTextView.setTextColor(this.extraRightTextColor.intValue());

			if (this.extraRightTextSize < 0) {
				this.extraRightTextSize = this.extraRightTextView.getTextSize();
			}
			this.extraRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.extraRightTextSize);
			addView(this.extraRightTextView, layoutParams);
		}
		return this.extraRightTextView;
	}

	public static CharSequence buildResourceText(int resourceId, float textSize) {
		return SpanUtils.fromResource(resourceId, textSize);
	}

	/**
	 * Empty hook run by the constructor after initLayout.
	 */
	public void bindView() {
	}

	public int getLeftTextColor() {
		return this.leftTextColor.intValue();
	}

	public int getRightTextColor() {
		return this.rightTextColor.intValue();
	}

	public void initData(Context context, AttributeSet attrs) {
		// The left view is created before the attributes are read because its current color and
		// text size are the defaults for the left attributes.
		this.leftTextView = new EmojiconTextView(context);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.MiddleEllipsizeTextView);
		try {
			// Only attributes actually present in XML are visited, so fields keep their defaults
			// otherwise; each recognised styleable index fills one field.
			for (int i = 0; i < typedArray.getIndexCount(); i++) {
				int index = typedArray.getIndex(i);
				if (index == 4) {
					this.leftTextColor = Integer.valueOf(typedArray.getColor(index,
							this.leftTextView.getCurrentTextColor()));
				} else if (index == 5) {
					this.leftTextSize = typedArray.getDimension(index, this.leftTextView.getTextSize());
				} else if (index == 7) {
					this.rightTextColor = Integer.valueOf(typedArray.getColor(index, 0));
				} else if (index == 9) {
					this.rightTextSize = typedArray.getDimension(index, -1);
				} else if (index == 12) {
					// This index and the next set the left and right values together, overriding
					// whichever of them was read earlier in the loop.
					this.rightTextColor = this.leftTextColor = Integer.valueOf(typedArray.getColor(index, 0));
				} else if (index == 13) {
					this.rightTextSize = this.leftTextSize = typedArray.getDimension(index, 0);
				} else if (index == 10) {
					this.spacing = Math.round(typedArray.getDimension(index, 0.0F));
				} else if (index == 11) {
					this.verticalGravity = typedArray.getInt(index, this.verticalGravity);
				} else if (index == 8) {
					this.rightDrawablePadding = Math.round(typedArray.getDimension(index, this.rightDrawablePadding));
				} else if (index == 2) {
					this.mWidthLimit = Math.round(typedArray.getDimension(index, this.mWidthLimit));
				} else if (index == 3) {
					this.leftDrawablePadding = Math.round(typedArray.getDimension(index, this.leftDrawablePadding));
				} else if (index == 6) {
					this.rightTextMaxWidth = Math.round(typedArray.getDimension(index, this.rightTextMaxWidth));
				}
			}
		} catch (Exception e) {
			// A failure is logged and the loop stops, but any fields already read are kept.
			Logger.log("MiddleEllipsizeTextView", new Object[] { "initData", e });
		}
		typedArray.recycle();
	}

	/**
	 * The inflater is not used; the left view simply becomes the first child, and null is
	 * returned.
	 */
	public View initLayout(LayoutInflater layoutInflater) {
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(this.leftTextView, layoutParams);

		return null;
	}

	public void initView() {
		this.leftTextView.setDrawableConfigurable(true);
		this.leftTextView.setCompoundDrawablePadding(this.leftDrawablePadding);
		this.leftTextView.setEllipsize(TextUtils.TruncateAt.END);
		this.leftTextView.setSingleLine();
		this.leftTextView.setGravity(Gravity.CENTER_VERTICAL);
		// Color is applied only when set and size only when positive, so without these attributes
		// the view keeps its own defaults.
		if (this.leftTextColor != null) {
			this.leftTextView.setTextColor(this.leftTextColor.intValue());
		}
		if (this.leftTextSize > 0.0F) {
			this.leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.leftTextSize);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int leftTextViewWidth = this.leftTextView.getMeasuredWidth();
		int leftTextViewHeight = this.leftTextView.getMeasuredHeight();

		int viewHeight = b - t;
		int viewWithoutPadding = viewHeight - getPaddingTop() - getPaddingBottom();

		// 1: top, 2: bottom, otherwise centered vertically
		int leftTopPos = (viewHeight - leftTextViewHeight) / 2;
		switch (this.verticalGravity) {
		case 1:
			leftTopPos = 0;
			break;
		case 2:
			leftTopPos = viewWithoutPadding - leftTextViewHeight;
		}

		int dl = getPaddingLeft();
		int dt = leftTopPos;

		this.leftTextView.layout(dl, dt, dl + leftTextViewWidth, dt + leftTextViewHeight);
		dl += leftTextViewWidth;

		// The right view is placed only when ViewUtils.isVisible reports it visible, so a hidden
		// or gone view takes no room.
		TextView rightTextView = getRightTextView(false);
		if (ViewUtils.isVisible(rightTextView)) {
			int rightTextViewWidth = getRightTextView(true).getMeasuredWidth();
			int rightTextViewHeight = getRightTextView(true).getMeasuredHeight();

			int rightTopPos = (viewHeight - rightTextViewHeight) / 2;
			switch (this.verticalGravity) {
			case 1:
				rightTopPos = 0;
				break;
			case 2:
				rightTopPos = viewWithoutPadding - rightTextViewHeight;
			}

			dl += this.spacing;

			dt = rightTopPos;

			getRightTextView(true).layout(dl, dt, dl + rightTextViewWidth, dt + rightTextViewHeight);
			dl += rightTextViewWidth;
		}

		// The extra view follows the right view, or directly follows the left view when the right
		// one is not visible.
		TextView extraRightTextView = getExtraRightTextView(false);
		if (ViewUtils.isVisible(extraRightTextView)) {
			int extraRightTextViewWidth = getExtraRightTextView(true).getMeasuredWidth();
			int extraRightTextViewHeight = getExtraRightTextView(true).getMeasuredHeight();

			int extraRightTopPos = (viewHeight - extraRightTextViewHeight) / 2;
			switch (this.verticalGravity) {
			case 1:
				extraRightTopPos = 0;
				break;
			case 2:
				extraRightTopPos = viewWithoutPadding - extraRightTextViewHeight;
				break;
			}

			dl += this.spacing;
			dt = extraRightTopPos;

			getExtraRightTextView(true).layout(dl, dt, dl + extraRightTextViewWidth, dt + extraRightTextViewHeight);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

		int rightTextViewWidth = 0;
		int rightTextViewHeight = 0;

		int extraRightTextViewWidth = 0;
		int extraRightTextViewHeight = 0;

		int spaceWidth = 0;

		TextView rightTextView = getRightTextView(false);
		if (ViewUtils.isVisible(rightTextView)) {
			// The view is first measured with the parent's specs, then measured again AT_MOST the
			// capped width so an over-long right text is ellipsized at its end.
			measureChild(getRightTextView(true), widthMeasureSpec, heightMeasureSpec);
			rightTextViewWidth = Math.min(getRightTextView(true).getMeasuredWidth(), this.rightTextMaxWidth);
			rightTextViewHeight = getRightTextView(true).getMeasuredHeight();
			getRightTextView(true).measure(
					View.MeasureSpec.makeMeasureSpec(rightTextViewWidth, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(rightTextViewHeight, View.MeasureSpec.AT_MOST));

			spaceWidth += this.spacing;
		}

		TextView extraRightTextView = getExtraRightTextView(false);
		if (ViewUtils.isVisible(extraRightTextView)) {
			// The extra view keeps its full measured width; only the first right view is capped.
			measureChild(getExtraRightTextView(true), widthMeasureSpec, heightMeasureSpec);
			extraRightTextViewWidth = getExtraRightTextView(true).getMeasuredWidth();
			extraRightTextViewHeight = getExtraRightTextView(true).getMeasuredHeight();
			spaceWidth += this.spacing;
		}

		int dl = getPaddingLeft();
		int dr = getPaddingRight();

		// the left text gets whatever width the right-hand views leave over
		int leftWidth = Math.min(widthSize, this.mWidthLimit) - rightTextViewWidth - extraRightTextViewWidth - spaceWidth - dl - dr;

		// Example: width 300, right text measuring 80 with rightTextMaxWidth 60, spacing 8 and
		// padding 10 on each side gives 300 - 60 - 8 - 20 = 212 for the left view.
		this.leftTextView.measure(View.MeasureSpec.makeMeasureSpec(leftWidth, View.MeasureSpec.AT_MOST),
				heightMeasureSpec);
		int leftTextViewWidth = this.leftTextView.getMeasuredWidth();
		int leftTextViewHeight = this.leftTextView.getMeasuredHeight();

		// Continuing the example, a left text measuring 150 gives 150 + 60 + 8 + 20 = 238, then
		// capped at mWidthLimit; height is the tallest child plus vertical padding.
		int viewWidth = leftTextViewWidth + rightTextViewWidth + extraRightTextViewWidth + spaceWidth;
		viewWidth = Math.min(this.mWidthLimit, viewWidth + getPaddingLeft() + getPaddingRight());
		int viewHeight = Math.max(leftTextViewHeight, rightTextViewHeight);
		viewHeight = Math.max(viewHeight, extraRightTextViewHeight);
		viewHeight += getPaddingTop() + getPaddingBottom();
		super.onMeasure(View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.AT_MOST));
	}

	/**
	 * This and the two methods below affect only the left view.
	 */
	public void setCompoundDrawablePadding(int pad) {
		this.leftTextView.setCompoundDrawablePadding(pad);
	}

	public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
		this.leftTextView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
	}

	public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		this.leftTextView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
	}

	/**
	 * The color is stored even before the extra view exists, so a view created later picks it up.
	 */
	public void setExtraRightTextColor(int color) {
		this.extraRightTextColor = Integer.valueOf(color);
		if (this.extraRightTextView != null) {
			this.extraRightTextView.setTextColor(this.extraRightTextColor.intValue());
		}
	}

	public void setLeftTextColor(int color) {
		this.leftTextColor = Integer.valueOf(color);
		this.leftTextView.setTextColor(this.leftTextColor.intValue());
	}

	public void setLeftTextViewEllipsize(TextUtils.TruncateAt where) {
		this.leftTextView.setEllipsize(where);
	}

	public void setLeftTextWidth(int width) {
		this.leftTextView.setWidth(width);
	}

	/**
	 * Zero or a negative value removes the cap by putting back the default.
	 */
	public void setMaxWidth(int maxWidth) {
		if (maxWidth > 0)
			this.mWidthLimit = maxWidth;
		else
			this.mWidthLimit = 32767;
	}

	/**
	 * Empty text with no positive resource id hides the view; otherwise the drawable replaces only
	 * the left or right compound slot and the other slots are kept.
	 */
	public void setRightExtraText(CharSequence rightText, int drawableResId, boolean drawableInLeft) {
		if ((TextUtils.isEmpty(rightText)) && (drawableResId <= 0)) {
			ViewUtils.hide(getExtraRightTextView(true));
			return;
		}
		ViewUtils.show(getExtraRightTextView(true));
		Drawable[] drawables = getExtraRightTextView(true).getCompoundDrawables();
		if (drawableInLeft)
			drawables[0] = ResourceUtil.getDrawable(drawableResId);
		else {
			drawables[2] = ResourceUtil.getDrawable(drawableResId);
		}
		getExtraRightTextView(true).setText(rightText);

		getExtraRightTextView(true).setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2],
				drawables[3]);
	}

	/**
	 * Empty text hides the view even when a drawable is given; a drawable is turned into a span at
	 * the left view's text size and joined to the text with one space.
	 */
	public void setRightExtraText(CharSequence rightText, Drawable drawable, boolean drawableInLeft) {
		if (TextUtils.isEmpty(rightText)) {
			ViewUtils.hide(getExtraRightTextView(true));
			return;
		}
		CharSequence drawableText = "";
		if (drawable != null) {
			drawableText = buildDrawableText(drawable, Math.round(this.leftTextView.getTextSize()));
		}

		ViewUtils.show(getExtraRightTextView(true));
		if (!StringUtil.isEmpty(drawableText))
			if (drawableInLeft)
				rightText = TextUtils.concat(new CharSequence[] { drawableText, " ", rightText });
			else {
				rightText = TextUtils.concat(new CharSequence[] { rightText, " ", drawableText });
			}
		getExtraRightTextView(true).setText(rightText);
	}

	/**
	 * A positive id creates and shows the right view; the drawable is then put in the right
	 * compound slot of the right view, if it is visible, keeping its other slots.
	 */
	public void setRightRightDrawable(int drawableResId) {
		boolean changed = drawableResId > 0;
		if (changed) {
			ViewUtils.setVisible(getRightTextView(changed), changed);
		}
		TextView rightTextView = getRightTextView(false);
		if (ViewUtils.isVisible(rightTextView)) {
			Drawable[] drawables = getRightTextView(false).getCompoundDrawables();
			getRightTextView(false).setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
					ResourceUtil.getDrawable(drawableResId), drawables[3]);
		}
	}

	/**
	 * Stored for later creation as well; an existing right view is recolored at once.
	 */
	public void setRightTextColor(int color) {
		this.rightTextColor = Integer.valueOf(color);
		if (this.rightTextView != null)
			this.rightTextView.setTextColor(this.rightTextColor.intValue());
	}

	/**
	 * Zero or less is ignored, so this cannot put back the default cap.
	 */
	public void setRightTextMaxWidth(int maxWidth) {
		if (maxWidth > 0)
			this.rightTextMaxWidth = maxWidth;
	}

	/**
	 * Shows only the left text; both right-hand views are made gone.
	 */
	public void setText(CharSequence leftText) {
		this.leftTextView.setText(leftText);
		this.leftTextView.setVisibility(View.VISIBLE);
		ViewUtils.gone(getRightTextView(false));
		ViewUtils.gone(getExtraRightTextView(false));
	}

	/**
	 * Moves the last appendCount characters into the right view, so the head is the part cut when
	 * space runs out; e.g. "ProjectAlpha(12)" with 4 shows "ProjectAlpha" and "(12)". Below 1,
	 * empty text, or text no longer than appendCount falls back to left text only.
	 */
	public void setText(CharSequence leftText, int appendCount) {
		if ((appendCount < 1) || (TextUtils.isEmpty(leftText)) || (leftText.length() <= appendCount))
			setText(leftText);
		else {
			CharSequence newLeftText = leftText.subSequence(0, leftText.length() - appendCount);
			CharSequence newRigthText = leftText.subSequence(newLeftText.length(), leftText.length());
			setText(newLeftText, newRigthText);
		}
	}

	/**
	 * A positive appendResId becomes a span at the left text size and is joined with a space to
	 * the right text, or to the left text when rightText is empty; drawableResId goes in the right
	 * view's left compound slot.
	 */
	public void setText(CharSequence leftText, int appendResId, int drawableResId, CharSequence rightText) {
		CharSequence appendString = "";
		if (appendResId > 0)
			appendString = buildResourceText(appendResId, Math.round(this.leftTextView.getTextSize()));
		if (TextUtils.isEmpty(rightText)) {
			// The existing right view, if any, is cleared of text and drawables before being made
			// gone; no view is created for an empty right text.
			TextView tmpText = getRightTextView(false);
			if (tmpText != null) {
				tmpText.setText(rightText);
				tmpText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			ViewUtils.gone(tmpText);
			if (!StringUtil.isEmpty(appendString))
				leftText = TextUtils.concat(new CharSequence[] { leftText, " ", appendString });
			// This call also hides the extra view.
			setText(leftText);
		} else {
			ViewUtils.show(this.leftTextView);
			this.leftTextView.setText(leftText);
			ViewUtils.show(getRightTextView(true));
			if (!StringUtil.isEmpty(appendString))
				rightText = TextUtils.concat(new CharSequence[] { rightText, " ", appendString });
			getRightTextView(true).setText(rightText);
			getRightTextView(true).setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
		}
	}

	public void setText(CharSequence leftText, int drawableResId, CharSequence rightText) {
		setText(leftText, 0, drawableResId, rightText);
	}

	public void setText(CharSequence leftText, CharSequence rightText) {
		setText(leftText, rightText, false);
	}

	/**
	 * The boolean has no effect here; the call goes on to the four-argument form with no appended
	 * resource and the given text.
	 */
	public void setText(CharSequence leftText, CharSequence rightText, boolean rightTextNeedTitle) {
		setText(leftText, 0, rightText);
	}
}
