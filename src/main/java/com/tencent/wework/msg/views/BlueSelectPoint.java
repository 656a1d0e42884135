/*
 * Text badge for a selection count: setSelectNumber shows the number on one background when it is
 * above zero, and empty text on another background otherwise.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;

public class BlueSelectPoint extends ConfigurableTextView {
    private int selectNumber = 0;

    public BlueSelectPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, attrs);
    }

    public void bindView() {

    }

    public View initLayout(LayoutInflater inflater) {
        return null;
    }

    /**
     * Styling is applied only through onFinishInflate, so a point inflated from XML gets it, but
     * the constructor alone does not run it.
     */
    @Override
    public void initView() {
        setTextSize(12);
        setTextColor(getContext().getResources().getColor(R.color.syliao_select_text_color));
        setGravity(Gravity.CENTER);
        // Re-applies the current number so text and background match it after styling; before any
        // call it is 0, the empty state.
        setSelectNumber(selectNumber);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public void setSelectNumber(int selectNumber) {
        this.selectNumber = selectNumber;

        // Zero and negative numbers both give the empty look; 3 shows "3".
        if (this.selectNumber > 0) {
            setBackgroundResource(R.drawable.bg_select_number);
            setText(String.valueOf(this.selectNumber));
        } else {
            setBackgroundResource(R.drawable.bg_select_no_number);
            setText("");
        }
    }
}
