/*
 * A vertical box with an icon, a caption, a picture and a button, inflated into itself. After the
 * children are found, two optional XML attributes replace the icon image and the caption. The
 * picture appears or collapses depending on whether a bitmap or drawable is supplied, and callers
 * set the button's title, left icon and click handler.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wework.R;

import unnamed.StyleableAttrs;

public class CommenUploadId extends LinearLayout {

	private ImageView iconView = null;
	private ConfigurableTextView textView = null;
	private ImageView pictureView = null;
	private ImageView extraView;
	private Button mButton = null;

	public CommenUploadId(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot true makes the inflated children direct children of this LinearLayout.
		LayoutInflater.from(context).inflate(
				R.layout.modify_training_certificate_box, this, true);
		setOrientation(LinearLayout.VERTICAL);
		// Must run before applyAttributes, which writes into iconView and textView.
		initView();

		applyAttributes(context, attrs);
	}

	public void applyAttributes(Context context, AttributeSet attrs) {
		// Index 1 of the styleable array holds the icon drawable and index 0 the caption. The
		// TypedArray is recycled once both are read.
		TypedArray arr = context.obtainStyledAttributes(attrs,
				StyleableAttrs.CommenUploadId);
		Drawable iconDrawable = arr.getDrawable(1);
		String textString = arr.getString(0);
		arr.recycle();

		// An absent icon attribute, or an absent or empty caption, leaves the values from the
		// layout in place.
		if (iconDrawable != null)
			iconView.setImageDrawable(iconDrawable);
		if (textString != null && textString.length() > 0)
			textView.setText(textString);
	}

	public void initView() {
		iconView = (ImageView) findViewById(R.id.item_check_corpus_summary_image_id);
		pictureView = (ImageView) findViewById(R.id.item_check_corpus_summary_picture_id);
		textView = (ConfigurableTextView) findViewById(R.id.item_check_corpus_summary_text_id);
		mButton = (Button) findViewById(R.id.signup_relative_save_btn);
	}

	public void setButtonListenter(OnClickListener onClickListener) {
		mButton.setOnClickListener(onClickListener);
	}

	public void setButtonTitle(int title, int iconRcouse) {
		mButton.setText(title);
		// The resource id is drawn at the left of the button text; zeros leave the top, right and
		// bottom without drawables.
		mButton.setCompoundDrawablesWithIntrinsicBounds(iconRcouse, 0, 0, 0);
	}

	public void setButtonTitle(String title) {
		mButton.setText(title);
	}

	public void setImageBitmap(Bitmap b) {
		pictureView.setImageBitmap(b);
		// A null bitmap clears the picture and collapses it with GONE, so it takes no space; any
		// bitmap makes it visible.
		if (b == null) {
			pictureView.setVisibility(View.GONE);
		} else {
			pictureView.setVisibility(View.VISIBLE);
		}
	}

	public void setImageClickListener(OnClickListener onClickListener) {
		this.pictureView.setOnClickListener(onClickListener);
	}

	public void setImageDrawable(BitmapDrawable d) {
		pictureView.setImageDrawable(d);
		// Same rule as setImageBitmap: null collapses the picture and non-null shows it.
		if (d == null) {
			pictureView.setVisibility(View.GONE);
		} else {
			pictureView.setVisibility(View.VISIBLE);
		}
	}

	public void setImageResource(int r) {
		// Unlike the bitmap and drawable setters, this does not change the picture's visibility.
		pictureView.setImageResource(r);		
	}

	public void setImageViewVisible(boolean visible) {
		pictureView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

}
