/*
 * A clearable edit text that replaces its clear icon with a fixed drawable resource.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.tencent.wework.common.views.ClearableEditText;

import unnamed.ResourceUtil;

public class NameCardEditText extends ClearableEditText {
    public NameCardEditText(Context context) {
        super(context);
    }

    public NameCardEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NameCardEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void initClearIcon() {
        this.clearIcon = ResourceUtil.getDrawable(2131235254);
        Drawable drawable = this.clearIcon;
        // The bounds form a square whose side is the icon's intrinsic height.
        drawable.setBounds(0, 0, drawable.getIntrinsicHeight(), this.clearIcon.getIntrinsicHeight());
    }
}
