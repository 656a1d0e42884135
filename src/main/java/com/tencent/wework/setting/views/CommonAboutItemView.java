/*
 * A list row built on CommonItemView that inflates its own layout, sets its own background after
 * the base init, maps the accessory flag to a type and restyles the right text.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.CommonItemView;

import unnamed.ResourceUtil;

public class CommonAboutItemView extends CommonItemView {
    public CommonAboutItemView(Context context) {
        super(context);
    }

    public CommonAboutItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAccessoryVisible(boolean showAction) {
        // True maps to accessory type -1 and false to 0.
        setAccessoryType(showAction ? -1 : 0);
    }

    @Override
    public void init() {
        super.init();
        setBackgroundResource(R.drawable.bk3);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        // With attachToRoot true, inflate returns this view itself, not the layout's top child.
        return layoutInflater.inflate(R.layout.acr, this, true);
    }

    /**
     * Size and color are reapplied on every call, overwriting any set earlier by the caller.
     */
    @Override
    public void setRightText(String text) {
        setRightTextSize(R.dimen.u7);
        setRightTextColor(ResourceUtil.getColor(R.color.a3m));
        super.setRightText(text);
    }
}
