/*
 * Shows a cloud disk's used and total capacity, plus an optional owner name, all read from a
 * parameter object that createIntent attaches when the screen is opened. initData casts getParam()
 * to that parameter type, and bindView looks up the four text views. initView then sets the top
 * bar title and calls updateView. updateView needs capacityParam set and the views bound before it
 * runs.
 */
package com.tencent.wework.clouddisk.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.clouddisk.api.CloudDiskCapacityInfoActivity_Param;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.utils.FileUtil;

import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class CloudDiskCapacityInfoActivity extends CommonActivity {
    private TextView descriptionText;
    private CloudDiskCapacityInfoActivity_Param capacityParam;
    private TextView usedCapacityText;
    private TextView totalCapacityText;
    private TextView usedUnitText;

    public static Intent createIntent(Context context, CloudDiskCapacityInfoActivity_Param param) {
        return obtainIntent(context, CloudDiskCapacityInfoActivity.class, param);
    }

    private void initTopBar() {
        getTopBar().setDefaultStyle(ResourceUtil.getString(2131823365));
    }

    /**
     * Does nothing when no parameter was supplied. Otherwise it fills the used, unit, total and
     * owner views from capacityParam.
     */
    private void updateView() {
        if (capacityParam == null) {
            return;
        }
        // The builder passed to formatSizeWithUnit supplies the unit text. That unit is shown in
        // its own view, apart from the number that the call returns.
        StringBuilder usedCapacityUnitStringBuilder = new StringBuilder("");
        String usedCapacityString = FileUtil.formatSizeWithUnit(capacityParam.usedCapacity, false, usedCapacityUnitStringBuilder);
        usedCapacityText.setText(usedCapacityString);
        usedUnitText.setText(usedCapacityUnitStringBuilder.toString());
        // The total is formatted as a single size string and inserted into a resource format
        // string.
        totalCapacityText.setText(ResourceUtil.getString(2131823366, FileUtil.formatSize(capacityParam.totalCapacity)));
        // With a null or empty owner name, the description view is set to GONE, so it takes no
        // space in the layout.
        if (!StringUtil.isEmpty(capacityParam.ownerName)) {
            descriptionText.setText(capacityParam.ownerName);
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
    }

    @Override
    public int baseContentLayout() {
        return 2131493740;
    }

    @Override
    public void bindView() {
        super.bindView();
        usedCapacityText = (TextView) findViewById(2131297809);
        totalCapacityText = (TextView) findViewById(2131297807);
        usedUnitText = (TextView) findViewById(2131297808);
        descriptionText = (TextView) findViewById(2131297806);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        capacityParam = (CloudDiskCapacityInfoActivity_Param) getParam();
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        updateView();
    }

    @Override
    public String logTag() {
        return "CloudDiskCapacityInfoActivity";
    }
}
