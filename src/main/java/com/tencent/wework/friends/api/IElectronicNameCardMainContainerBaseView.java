/*
 * Abstract RelativeLayout base for the main container of an electronic name card. Subclasses must
 * expose the views for name, position, mobile, company, photo, address and email and implement the
 * setters that fill them, while optional parts such as the nickname, original image, background
 * and signature default to returning null or doing nothing. Callers can therefore ask any subclass
 * for these views but must expect null from the optional getters. The protected setText and
 * bindText helpers give subclasses one way to fill a TextView and show or hide it depending on
 * whether the text is empty.
 */
package com.tencent.wework.friends.api;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;

public abstract class IElectronicNameCardMainContainerBaseView extends BaseRelativeLayout {
	public IElectronicNameCardMainContainerBaseView(Context context) {
		super(context);
	}

	public IElectronicNameCardMainContainerBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract View getRealNameContainer();

	public abstract TextView getUserNameTextView();

	public abstract View getUserNameTextViewContainer();

	public abstract ImageView getCorpNameIconContainer();

	public abstract TextView getPositionTextView();

	public abstract TextView getMobileTextView();

	public abstract TextView getCorpNameTextView();

	public abstract PhotoImageView getPhotoImageView();

	public abstract TextView getAddressTextView();

	public abstract TextView getEmailTextView();

	/**
	 * Returns null unless a subclass overrides it, so callers must check before using the view.
	 */
	public View getUserInfoContainer() {
		return null;
	}

	public abstract void setUserName(CharSequence userName, boolean showJobNumTipsIcon);

	public abstract void setQusIconVisible(boolean visible);

	public abstract void setDetailMarginVisible(boolean visible);

	public abstract void setCorpNameIconVisible(boolean visible, boolean showEmail);

	public abstract void setCorpNameIconOnClickListener(android.view.View.OnClickListener listener);

	public abstract void setQusOnClickListener(android.view.View.OnClickListener listener);

	public abstract void setPhotoImage(String imgUrl);

	public abstract void setCorpName(CharSequence corpName);

	public abstract void setEmailTextView(String emailTextView);

	public abstract void setAddressText(String address);

	public abstract void setPositionText(String position);

	public abstract void setPositionText(String position, int requestAnim);

	public abstract boolean hasCardData();

	public abstract void setMobileText(String text);

	/**
	 * Like the other optional getters in this class, returns null unless overridden.
	 */
	public ImageView getOriginalImageView() {
		return null;
	}

	public TextView getNickNameTextView() {
		return null;
	}

	public void setBackground(String color) {

	}

	public int getCardStyleId() {
		return 0;
	}

	public void setBgImageVisible(boolean visible) {

	}

	/**
	 * Shorthand for bindText with a limit of one line.
	 */
	protected void setText(TextView textView, String text) {
		bindText(textView, text, 1);
	}

	/**
	 * Sets the text before checking it, so an empty or null value also clears any old text before
	 * the view is hidden with GONE. A non-empty value makes the view VISIBLE; a maxLines above 1
	 * allows wrapping up to that limit, while 1, 0 or a negative value forces a single line.
	 * Example: bindText(tv, "Sales Dept", 2) shows the view with at most two lines; bindText(tv,
	 * "", 2) hides it. A null TextView is ignored.
	 */
	protected void bindText(TextView textView, String text, int maxLines) {
		if (null == textView) {
			return;
		}
		textView.setText(text);
		if (null != text && text.length() > 0) {
			textView.setVisibility(View.VISIBLE);
			if (maxLines > 1) {
				textView.setSingleLine(false);
				textView.setMaxLines(maxLines);
			} else {
				textView.setSingleLine(true);
				textView.setMaxLines(1);
			}
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	public void setBackgroundDrawable(Drawable background) {

	}

	public Drawable getBgZoomDrawable() {
		return null;
	}

	/**
	 * Overridden with an empty body, so calling setBackgroundResource on this view changes nothing
	 * unless a subclass overrides it again.
	 */
	@Override
	public void setBackgroundResource(int resid) {

	}

	public void setNickName(CharSequence nickName) {

	}

	public void setContentAlpha(float alpha) {

	}

	public void setPersonalSignatureText(String signature) {

	}
}
