/*
 * A recycler row that shows one line of tip text whose top and bottom margins callers can adjust.
 * Every constructor calls init, which inflates the layout into this view and keeps its text view.
 * setText, setMarginTop and setMarginBottom all act on that one text view, the margins through
 * ViewUtils.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

import unnamed.ViewUtils;

public class CommonListTipView extends FrameLayoutForRecyclerItemView {
    TextView tv;

    public CommonListTipView(Context context) {
        super(context);
        init();
    }

    public CommonListTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonListTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflating with attachToRoot true puts the layout under this view, so the lookup after it
     * searches the inflated children and the setters have a view to write to.
     */
    void init() {
        LayoutInflater.from(getContext()).inflate(2131493839, this, true);
        tv = (TextView)findViewById(2131297953);
    }

    public void setText(String text) {
        tv.setText(text);
    }

    public void setMarginBottom(int value) {
        ViewUtils.setMarginBottom(tv, value);
    }

    public void setMarginTop(int value) {
        ViewUtils.setMarginTop(tv, value);
    }
}
