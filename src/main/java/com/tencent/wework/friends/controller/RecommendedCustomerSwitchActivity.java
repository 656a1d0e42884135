/*
 * Shows a single switch that turns recommended customers on or off, plus a description. The label
 * and text depend on whether ContactActions reports service mode and whether the current corp is
 * in the education industry. The switch starts from the IFriends setting; each tap flips it,
 * reports a count when it is turned off, and writes the new state back. Taps do nothing while the
 * network is offline.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.setting.views.CommonItemTextView;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import unnamed.ContactActions;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;

/**
 * 推荐客户开关
 */
public class RecommendedCustomerSwitchActivity extends CommonActivity {

    /**
     * The switch row; its checked state is read back after each flip, both to decide on the report
     * and to persist the value.
     */
    private CommonItemView switchItem;//总开关
    private CommonItemTextView descriptionView;//说明

    /**
     * 创建启动本页面的 Intent
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, RecommendedCustomerSwitchActivity.class);
    }

    @Override
    public int baseContentLayout() {
        return R.layout.ab4;
    }

    @Override
    public void bindView() {
        super.bindView();

        switchItem = findViewById(R.id.ce0);
        descriptionView = findViewById(R.id.ce1);
    }

    @Override
    public String logTag() {
        return "RecommendedCustomerSwitchActivity";
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle("");
        // Captured once and reused inside the click listener to choose which close count to
        // report.
        boolean isServiceMode = ContactActions.isServiceMode();
        if (isServiceMode) {

            String switchName = ResourceUtil.getString(R.string.fet);
            String desc = ResourceUtil.getString(R.string.feh);
            // In service mode the education industry replaces both the label and the description;
            // in the other branch only the label changes and the description stays fei.
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                switchName = ResourceUtil.getString(R.string.ey5);
                desc = ResourceUtil.getString(R.string.ewk);
            }

            switchItem.setContentInfo(switchName);
            descriptionView.setText(desc);
        } else {
            String switchName = ResourceUtil.getString(R.string.fer);
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                switchName = ResourceUtil.getString(R.string.ey5);
            }

            switchItem.setContentInfo(switchName);
            descriptionView.setText(R.string.fei);
        }

        // The switch is drawn from the current IFriends value, so the page shows the stored state
        // on open.
        switchItem.setAccessoryChecked(IFriends.get().isSupportRecommendedFriends(),
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the tap changes nothing, so the UI and the stored value stay in step.
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(R.string.ddr, Toast.LENGTH_SHORT);
                    return;
                }
                // The UI flips first; the lines after it read the new state, so a switch going
                // from on to off reports a close count and persists false.
                switchItem.setChecked(!switchItem.isChecked());
                if (!switchItem.isChecked()) {
                    if (isServiceMode) {
                        SS.reportCount(EmCountReportItem.LIST_SERVICE_CLOSE, 1);
                    } else {
                        SS.reportCount(EmCountReportItem.LIST_NORMAL_CLOSE, 1);
                    }
                }
                IFriends.get().setSupportRecommendedFriends(switchItem.isChecked());
            }
        });
    }
}
