/*
 * A NestedScrollView that reads a string key from its XML attributes and drives one
 * customer-service entry row found inside it. The row is shown or hidden either from a
 * CorpServiceEntryInfo or from caller-supplied text. The static setEntryStyle works on any root
 * view containing that row, and the instance method passes itself as that root. Every visible
 * title is paired with the same icon drawable.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.foundation.model.pb.WwCustomer.CorpServiceEntryInfo;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.StyleableAttrs;

public class SpecialCustomerServiceScrollView extends NestedScrollView {
	private String mKey;

	private static final String TAG = "SpecialCustomerServiceScrollView";

	/**
	 * Built without attributes, so mKey stays null.
	 */
	public SpecialCustomerServiceScrollView(Context context) {
		super(context, null);
	}

	public SpecialCustomerServiceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.SpecialCustomerServiceScrollView);
		mKey = typedArray.getString(0);
		typedArray.recycle();
	}

	public static void setEntryStyle(View root, CorpServiceEntryInfo info, int entryType) {

		// A null info or root only logs and returns, leaving the row's visibility unchanged.
		if (info == null || root == null) {
			Logger.d(TAG, "info is null");
			return;
		}

		CommonItemView entryView = (CommonItemView) root.findViewById(2131303938);
		Logger.d(TAG, "entryType:", entryType, "show", info.show);
		// The row is shown only when info.show is true and a button exists. Otherwise it is hidden
		// and no title is set. entryType is only logged.
		if (info.show && info.button != null) {
			entryView.setVisibility(VISIBLE);
		} else {
			entryView.setVisibility(GONE);
			return;
		}

		// The title language follows the locale's country code: "CN" uses nameZh, "TW" uses
		// nameHk, and any other code, such as "US", falls back to nameEn.
		switch (root.getResources().getConfiguration().locale.getCountry()) {
		case "CN":
			String cnName = info.button.nameZh;
			entryView.setBlackTitleWithIcon(cnName, ResourceUtil.getDrawable(2131236139));
			break;
		case "TW":
			String twName = info.button.nameHk;
			entryView.setBlackTitleWithIcon(twName, ResourceUtil.getDrawable(2131236139));
			break;
		default:
			String enName = info.button.nameEn;
			entryView.setBlackTitleWithIcon(enName, ResourceUtil.getDrawable(2131236139));
			break;
		}

	}

	public CommonItemView getCustomerServiceEntryView() {
		return (CommonItemView) findViewById(2131303938);
	}

	public String getKey() {
		return mKey;
	}

	public void setEntryStyle(CorpServiceEntryInfo info, int entryType) {
		setEntryStyle(this, info, entryType);
	}

	/**
	 * Hides the row when toVisible is false or StringUtil reports the text empty. Otherwise it
	 * shows the row with the given text as its title.
	 */
	public void setForceEntryStyle(boolean toVisible, String text) {
		CommonItemView itemView = (CommonItemView) findViewById(2131303938);
		if (!toVisible || StringUtil.isEmpty(text)) {
			itemView.setVisibility(GONE);
		} else {
			itemView.setVisibility(VISIBLE);
			itemView.setBlackTitleWithIcon(text, ResourceUtil.getDrawable(2131236139));
		}
	}

}
