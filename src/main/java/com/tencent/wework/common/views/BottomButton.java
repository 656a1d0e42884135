/*
 * A bottom-bar button that inflates its layout into itself and shows an optional left icon and a
 * label in a TextView. Attributes are read in initData, the TextView is found in bindView, and
 * everything is applied in initView. The base constructor calls these hooks in that order, so
 * mTextView exists by the time initView and the setters use it.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.StyleableAttrs;
import unnamed.ViewUtils;

public class BottomButton extends BaseRelativeLayout {
    /**
     * These fields have no initializers, so the values that initData and bindView store during the
     * base constructor are kept. Adding an initializer would reset them afterwards.
     */
    private ColorStateList mTextColor;
    private CharSequence   mText;
    private int            drawableResId;

    private TextView mTextView;


    public BottomButton(Context context) {
        super(context);
    }


    public BottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void bindView() {
        super.bindView();
        mTextView = (TextView) findViewById(2131297187);
    }


    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The default text colour, replaced only when index 0 is present in the attributes.
        mTextColor = ColorStateList.valueOf(0xff5c636b);

        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.BottomButton);
        final int count = ta.getIndexCount();
        for (int i = 0; i < count; ++i) {
            final int index = ta.getIndex(i);
            if (index == 2) {
                // This stays 0 when the attribute is absent, and
                // setCompoundDrawablesWithIntrinsicBounds then shows no left icon.
                drawableResId = ta.getResourceId(index, 0);
            } else if (index == 1) {
                mText = ta.getString(index);
            } else if (index == 0) {
                mTextColor = ta.getColorStateList(index);
            }
        }
        ta.recycle();
    }


    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131493633, this);
    }


    @Override
    public void initView() {
        super.initView();

        setBackgroundResource(2131231825);

        setMinimumHeight(ResourceUtil.dp2px(50.0f));

        // Right and bottom sizes are 0, and top and left are 0.5dp. Because some sizes are
        // nonzero, the base enables onDraw so the dividers paint.
        setDivider(0, ResourceUtil.dp2px(0.5f), 0, ResourceUtil.dp2px(0.5f));

        mTextView.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
        mTextView.setTextColor(mTextColor);

        // The text goes through setText so the attribute value is stored with the same
        // StringUtil.nullAsEmpty step as later calls.
        setText(mText);
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ViewUtils.setEnabled(mTextView, enabled);
    }


    public void setText(CharSequence text) {
        mText = StringUtil.nullAsEmpty(text);
        mTextView.setText(mText);
    }


    public void setTextColor(ColorStateList colors) {
        mTextColor = colors;
        mTextView.setTextColor(colors);
    }
}
