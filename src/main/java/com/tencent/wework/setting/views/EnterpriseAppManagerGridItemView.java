/*
 * The grid form of the management bar. It inflates its own layout, and in setStyle it shows or
 * hides the second item together with one more view, then moves the badges and the third item's
 * contents to match.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import unnamed.ResourceUtil;

public class EnterpriseAppManagerGridItemView extends EnterpriseAppManagerBaseItemView {
    public EnterpriseAppManagerGridItemView(Context context) {
        super(context);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(2131494216, this);
    }

    @Override
    public void setStyle(boolean showSecondItem) {
        // When shown, all six views go back to a 0 dp offset, which undoes an earlier hide.
        if (showSecondItem) {
            this.secondItemView.setVisibility(View.VISIBLE);
            findViewById(2131296402).setVisibility(View.VISIBLE);
            findViewById(2131301308).setTranslationX(ResourceUtil.dip2px(0.0f));
            findViewById(2131301309).setTranslationX(ResourceUtil.dip2px(0.0f));
            findViewById(2131301307).setTranslationX(ResourceUtil.dip2px(0.0f));
            findViewById(2131302959).setTranslationX(ResourceUtil.dip2px(0.0f));
            findViewById(2131301978).setTranslationX(-ResourceUtil.dip2px(0.0f));
            findViewById(2131301979).setTranslationX(-ResourceUtil.dip2px(0.0f));
            return;
        }
        // When hidden, the admin badge, its text and two other views move right by 9 dp, while the
        // third item's icon and label move left by 9 dp; the negated value flips the direction.
        this.secondItemView.setVisibility(View.GONE);
        findViewById(2131296402).setVisibility(View.GONE);
        findViewById(2131301308).setTranslationX(ResourceUtil.dip2px(9.0f));
        findViewById(2131301309).setTranslationX(ResourceUtil.dip2px(9.0f));
        findViewById(2131301307).setTranslationX(ResourceUtil.dip2px(9.0f));
        findViewById(2131302959).setTranslationX(ResourceUtil.dip2px(9.0f));
        findViewById(2131301978).setTranslationX(-ResourceUtil.dip2px(9.0f));
        findViewById(2131301979).setTranslationX(-ResourceUtil.dip2px(9.0f));
    }
}
