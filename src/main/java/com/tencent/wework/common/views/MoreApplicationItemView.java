/*
 * Inflates a row layout into itself holding an icon, a main text and a sub text, and fills them
 * from XML attributes or the setters. The setters use the fields that only bindView assigns, so
 * they work once bindView has run.
 */
package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.StyleableAttrs;
import unnamed.StringUtil;

public class MoreApplicationItemView extends BaseLinearLayout {

	private ImageView leftIcon;

	private TextView mainTextView;

	private TextView subTextView;

	public MoreApplicationItemView(Context context) {
		super(context);
	}

	public MoreApplicationItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Only this constructor reads the XML attributes. Attribute index 1 is treated as a
		// resource id, and 0 and 2 as strings.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.MoreApplicationItemView, 0, 0);
		// getIndexCount counts only the attributes actually given in XML, so any attribute left
		// out is skipped and its view keeps what the layout sets.
		int indexCount = typedArray.getIndexCount();
		for (int i = 0; i < indexCount; i++) {
			int index = typedArray.getIndex(i);
			if (index == 1) {
				this.setLeftIcon(typedArray.getResourceId(index, 0));
			} else if (index == 0) {
				this.setMainText(typedArray.getString(index));
			} else if (index == 2) {
				this.setSubText(typedArray.getString(index));
			}
		}
		typedArray.recycle();
	}

	@Override
	public void bindView() {
		super.bindView();

		// Each setter below dereferences one of these three fields.
		this.leftIcon = ((ImageView) findViewById(R.id.vf));
		this.mainTextView = ((TextView) findViewById(R.id.fjo));
		this.subTextView = ((TextView) findViewById(R.id.fjq));
	}

	@Override
	public View initLayout(LayoutInflater layoutInflater) {
		// Passing this as the parent attaches the inflated views directly as children of this
		// layout.
		return layoutInflater.inflate(R.layout.qb, this);
	}

	@Override
	public void initView() {
		super.initView();
		// Horizontal orientation puts the icon and the texts side by side.
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * A zero or negative id hides the icon instead of clearing it.
	 */
	public void setLeftIcon(int drawableId) {
		if (drawableId > 0) {
			this.leftIcon.setImageResource(drawableId);
			this.leftIcon.setVisibility(VISIBLE);
		} else {
			this.leftIcon.setVisibility(GONE);
		}
	}

	public void setMainText(CharSequence text) {
		// Unlike setSubText, empty text is set as given and the view's visibility is never
		// changed.
		this.mainTextView.setText(text);
	}

	/**
	 * Empty text hides the view without clearing the old text.
	 */
	public void setSubText(CharSequence text) {
		if (StringUtil.isEmpty(text)) {
			this.subTextView.setVisibility(GONE);
		} else {
			this.subTextView.setText(text);
			this.subTextView.setVisibility(VISIBLE);
		}
	}
}
