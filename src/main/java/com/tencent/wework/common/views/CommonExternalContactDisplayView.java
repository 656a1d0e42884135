/*
 * Shows a main text next to a secondary string through MiddleEllipsizeTextView and decides whether
 * the secondary part gets a drawable. The secondary part can be cut to seven characters plus an
 * ellipsis string, and it is passed through StringUtil.toDisplayText before display.
 */
package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class CommonExternalContactDisplayView extends MiddleEllipsizeTextView {
    public CommonExternalContactDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRightTextColor(ResourceUtil.getColor(R.color.n7));
        setExtraRightTextColor(ResourceUtil.getColor(R.color.fs));
    }

    public void setText(CharSequence mainText, CharSequence rightStr) {
        setText(mainText, rightStr, false);
    }

    /**
     * Empty or null rightStr shows only mainText, with no drawable. With limitNickName, longer
     * text is cut: "abcdefghij" becomes "abcdefg" followed by the R.string.bs_ text, while text of
     * seven characters or fewer is kept whole.
     */
    public void setText(CharSequence mainText, CharSequence rightStr, boolean limitNickName) {
        if (TextUtils.isEmpty(rightStr)) {
            super.setText(mainText, 0, "");
            return;
        }

        CharSequence trimmedRightStr = rightStr;
        if (limitNickName && rightStr.length() > 7) {
            CharSequence subText = rightStr.subSequence(0, 7);
            CharSequence ellipsis = ResourceUtil.getString(R.string.bs_);
            trimmedRightStr = TextUtils.concat(new CharSequence[]{subText, ellipsis});
        }

        int displayLevelDrawable = 0;
        // The drawable check runs on the truncated text. The drawable is shown only when that text
        // lacks the R.string.cw3 text and StringUtil does not treat it as special.
        if (TextUtils.indexOf(trimmedRightStr, ResourceUtil.getString(R.string.cw3)) < 0) {
            if (!StringUtil.isSpecialText(trimmedRightStr)) {
                displayLevelDrawable = R.drawable.bsk;
            }
        }

        super.setText(mainText, displayLevelDrawable, StringUtil.toDisplayText(trimmedRightStr));
    }
}
