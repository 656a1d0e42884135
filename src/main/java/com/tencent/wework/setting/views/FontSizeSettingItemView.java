/*
 * One row of the font size picker: it inflates its layout into itself and forwards text, font
 * level and selection to the ConfigurableTextView in that layout, with selection shown as a check
 * icon at the text's right.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;

/**
 * 设置中字体大小的item
 */
public class FontSizeSettingItemView extends RelativeLayout {

	private ConfigurableTextView configurableTextView = null;

	public FontSizeSettingItemView(Context context) {
		this(context, null);
	}

	public FontSizeSettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context, attrs);
		// Runs before bindView, because bindView looks up the text view in the layout this call
		// inflates.
		initLayout(LayoutInflater.from(context));
		bindView();
		initView();
	}

	public void bindView() {
		configurableTextView = (ConfigurableTextView) findViewById(R.id.font_size_item_text);

	}

	public void initData(Context context, AttributeSet attrs) {

	}

	public View initLayout(LayoutInflater inflater) {
		// Passing this as root attaches the layout, so inflate returns this view and the
		// background below lands on the row itself.
		View root = inflater.inflate(R.layout.font_size_setting_item_view, this);

		root.setBackgroundResource(R.drawable.settings_list_item_bg_white);

		return root;
	}

	public void initView() {

	}

	public void setText(CharSequence text) {
		configurableTextView.setText(text);
	}

	public void setFontLevel(int fontLevel) {
		configurableTextView.setFontLevel(fontLevel);
		//字体大小改变时,设置为不可设置
		configurableTextView.setConfigurable(false);
	}

	@Override
	public void setSelected(boolean selected) {
		ConfigurableTextView tv = configurableTextView;
		// Replaces all four compound drawables: left, top and bottom are always cleared, and the
		// right one is the check icon only while selected.
		tv.setCompoundDrawablesWithIntrinsicBounds(
				0,
				0,
				selected?R.drawable.icon_selected:0,
				0);
	}
}
