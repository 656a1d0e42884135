/*
 * Footer for a combined message list: a vertical layout, inflated into itself, that holds a logo
 * view whose visibility callers switch, plus a second child it keeps a reference to. Both
 * references stay null until bindView has looked them up in the inflated layout.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.BaseLinearLayout;

import unnamed.ViewUtils;

public class MessageCombinationListFooterView extends BaseLinearLayout {

    private View weworkLogoView;
    private View secondaryView;

    public MessageCombinationListFooterView(Context context) {
        this(context, null);
    }

    public MessageCombinationListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView() {
        weworkLogoView = findViewById(2131305534);
        secondaryView = findViewById(2131297944);
    }

    public void setDefaultBackground() {
        setBackgroundResource(2131101677);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        // Passing this as the root attaches the inflated layout to the footer directly.
        return layoutInflater.inflate(2131494855, this);
    }

    @Override
    public void initView() {
        super.initView();
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(2131101677);
    }

    public void setWeworkLogoStyle(boolean bgColorWhite) {
        // Shows the logo only when the caller reports a white background, and hides it otherwise.
        ViewUtils.setVisible(weworkLogoView, bgColorWhite);
    }
}
