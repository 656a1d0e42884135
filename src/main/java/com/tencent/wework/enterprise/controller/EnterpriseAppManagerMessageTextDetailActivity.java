/*
 * Shows a text message detail: bindItem puts the message title into a second title view, and
 * initView shows a text watermark layer only when the message needs one.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.graphics.Rect;
import android.widget.TextView;

import com.tencent.wework.common.views.WaterMaskLinearLayout;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.TextMessage;

public class EnterpriseAppManagerMessageTextDetailActivity
        extends EnterpriseAppManagerMessageDetailActivity<TextMessage> {

    private WaterMaskLinearLayout waterMaskLayout;
    private TextView titleView2;

    public static void launch(Context context, EnterpriseAppManagerMessageDetailActivity.Param param) {
        ResourceUtil.startActivity(context, obtainIntent(context, EnterpriseAppManagerMessageTextDetailActivity.class, param));
    }

    /**
     * Both views are looked up inside the base item view, so this must run after super.bindView.
     */
    @Override
    public void bindView() {
        super.bindView();
        waterMaskLayout = (WaterMaskLinearLayout) getItemView().findViewById(2131299241);
        titleView2 = (TextView) getItemView().findViewById(2131299240);
    }

    @Override
    protected void bindItem(TextMessage item) {
        titleView2.setText(item.getTitle());
    }

    @Override
    protected int getDetailLayoutId() {
        return 2131494229;
    }

    @Override
    public String logTag() {
        return "EnterpriseAppManagerMessageTextDetailActivity";
    }

    @Override
    public void initView() {
        super.initView();

        // The watermark text is set only when setVisible reports the layout as visible; otherwise
        // the layout stays hidden. getMessageItem must be non-null here.
        if (ViewUtils.setVisible(waterMaskLayout, getMessageItem().needWatermark())) {
            waterMaskLayout.setTextWaterMask(IEnterpriseMgr.get().getTextWatermark(), new Rect());
        }
    }
}
