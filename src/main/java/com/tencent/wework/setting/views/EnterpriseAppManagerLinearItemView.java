/*
 * The list form of the management bar, which inflates its own layout and uses setStyle to show or
 * hide the second item.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import unnamed.ResourceUtil;

public class EnterpriseAppManagerLinearItemView extends EnterpriseAppManagerBaseItemView {
    public EnterpriseAppManagerLinearItemView(Context context) {
        super(context);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(2131494217, this);
    }

    @Override
    public void setStyle(boolean showSecondItem) {
        if (showSecondItem) {
            this.secondItemView.setVisibility(View.VISIBLE);
            return;
        }
        // When hidden, the badge views move right by 9 dp and the third item's icon and label move
        // left by the same amount, as in the grid form's hidden case.
        this.secondItemView.setVisibility(View.GONE);
        findViewById(2131301308).setTranslationX(ResourceUtil.dip2px(9.0f));
        findViewById(2131301309).setTranslationX(ResourceUtil.dip2px(9.0f));
        findViewById(2131301307).setTranslationX(ResourceUtil.dip2px(9.0f));
        findViewById(2131302959).setTranslationX(ResourceUtil.dip2px(9.0f));
        findViewById(2131301978).setTranslationX(-ResourceUtil.dip2px(9.0f));
        findViewById(2131301979).setTranslationX(-ResourceUtil.dip2px(9.0f));
    }
}
