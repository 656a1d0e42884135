/*
 * A list footer with a single text line at a fixed height of 68dp, converted to pixels. Its click
 * listener is redirected to that text.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class EnterpriseCustomerListFooterView extends BaseRelativeLayout {
    private TextView mainText;

    public EnterpriseCustomerListFooterView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mainText = (TextView) findViewById(2131299265);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131494243, this);
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtils.setHeight(this, ResourceUtil.dpToPx(68.0F));
    }

    public void setMainText(CharSequence mainText) {
        this.mainText.setText(mainText);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.mainText.setOnClickListener(l);
    }
}
