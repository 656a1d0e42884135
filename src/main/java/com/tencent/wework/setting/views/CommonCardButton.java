/*
 * Card-style button: a centered title with an optional icon above it on a card background.
 * initLayout inflates the content, bindView finds the title, initData reads the text and icon from
 * styled attributes, and initView applies them. initView reads what bindView found and initData
 * stored, so it must run after both.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.AttrIds;

public class CommonCardButton extends BaseRelativeLayout {
    private TextView titleText;
    private CharSequence mText;
    private int iconResId;

    public CommonCardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView() {
        super.bindView();
        titleText = (TextView) findViewById(R.id.o1);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Attribute index 0 supplies the text and index 1 the icon resource; any other index is
        // ignored.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.commonCardButton);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                mText = a.getString(attr);
            } else if (attr == 1) {
                // The current iconResId, 0 unless set, is the fallback when the resource cannot be
                // read.
                iconResId = a.getResourceId(attr, iconResId);
            }
        }
        a.recycle();
    }

    public View initLayout(LayoutInflater layoutInflater) {
        // The inflated views are attached to this layout.
        return layoutInflater.inflate(R.layout.afl, this);
    }

    @Override
    public void initView() {
        super.initView();
        // The cast requires the title's parent to be a RelativeLayout.
        LayoutParams params = (LayoutParams) titleText.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleText.setLayoutParams(params);
        setBackgroundResource(R.drawable.bkd);
        setText(mText);
        // An iconResId of 0 leaves the title with no top drawable.
        setTopIcon(iconResId);
    }

    public void setText(CharSequence text) {
        titleText.setText(text);
    }

    public void setTopIcon(final int resid) {
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, resid, 0, 0);
    }
}
