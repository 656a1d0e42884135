/*
 * Sets up a guide screen with no user actions. The layout id returned for the base content is
 * inflated, and initView, after the base setup, titles the top bar and fills three text views and
 * one icon with either education-industry or default resources.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.R;

import android.widget.ImageView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import android.support.annotation.Keep;
import unnamed.ResourceUtil;

/**
 * Guide page whose subtitle, two content lines and icon each switch between the education-industry
 * and default resources.
 */
@Keep
public class EnterpriseCustomerToolPanelGuideActivity extends CommonActivity {
    @Override
    public int baseContentLayout() {
        // This layout must contain the three text view ids and the icon id read in initView,
        // because each lookup result is used without a null check.
        return R.layout.activity_enterprise_customer_tool_panel_guide;
    }

    @Override
    public String logTag() {
        return "EnterpriseCustomerToolPanelGuideActivity";
    }

    @Override
    public void initView() {
        // The base setup runs before the lookups below, which read views from the layout given by
        // baseContentLayout.
        super.initView();

        // The top bar title is fixed and, unlike the views below, does not switch on the
        // education-industry flag.
        getTopBar().setDefaultStyle(R.string.actsheet_SEC_MGR_PRINCIPAL_SERVICE);

        ConfigurableTextView mCustomerManagerToolPanelSubTitleTv = findViewById(R.id.customer_manager_tool_panel_sub_title);

        // The industry flag is read again for each view, so all four follow whatever it returns at
        // initView time and must be kept in step when resources change.
        mCustomerManagerToolPanelSubTitleTv.setText(ResourceUtil.getString(IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ?
                R.string.customer_manager_tools_guide_title_edu : R.string.customer_manager_tools_guide_title));

        ConfigurableTextView mcustomerManagerToolPanelSubTitle1Tv = findViewById(R.id.customer_manager_tool_panel_sub_title1);

        // Each view has its own pair of resources, one edu and one default, so adding a view means
        // adding both.
        mcustomerManagerToolPanelSubTitle1Tv.setText(ResourceUtil.getString(IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ?
                R.string.customer_manager_tools_guide_content1_edu : R.string.customer_manager_tools_guide_content1));

        ConfigurableTextView mCustomerManagerToolPanelSubTitle2Tv = findViewById(R.id.customer_manager_tool_panel_sub_title2);

        mCustomerManagerToolPanelSubTitle2Tv.setText(ResourceUtil.getString(IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ?
                R.string.customer_manager_tools_guide_content2_edu : R.string.customer_manager_tools_guide_content2));

        ((ImageView) findViewById(R.id.customer_manager_tool_panel_sub_title_icon)).setImageResource(IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ?
                R.drawable.customer_manager_tools_guide_image_edu : R.drawable.customer_manager_tools_guide_image);
    }
}
