/*
 * A grid cell that inflates its layout into itself and, in initView, sizes itself to the parent's
 * full width at a fixed 106 dp height over a background resource.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class EnterpriseAppGridItemRedpointView extends BaseRelativeLayout {
    public EnterpriseAppGridItemRedpointView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
    }

    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(2131494207, this);
    }

    @Override
    public void initView() {
        super.initView();
        // -1 is LayoutParams.MATCH_PARENT for the width.
        ViewUtils.setLayoutSize(this, -1, ResourceUtil.dip2px(106.0f));
        setBackgroundResource(2131231825);
    }
}
