/*
 * Shows the details of one attendance device: its name, provider, model, serial number, and user
 * count against the user limit. createIntent writes the device info into the intent as protobuf
 * bytes, and initData parses them back into deviceInfo. initView depends on the views found in
 * bindView and on deviceInfo from initData, so both must have run before it. bindView's lookups
 * only find views after initLayout has set the layout. If no device info could be parsed, the top
 * bar is still set up but every field keeps its layout default.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import unnamed.StringUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;

/**
 * 设备详情页
 */
public class AttendanceDeviceAboutActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {

    /**
     * Both createIntent and initData use this key, so the bytes written on one side are the bytes
     * read on the other.
     */
    private static final String KEY_DEVICE_INFO = "key_device_info";
    private TopBarView mTopBarView;
    private ConfigurableTextView titleText;
    private CommonItemView providerItem;
    private CommonItemView modelItem;
    private CommonItemView snItem;
    private CommonItemView userCountItem;
    private ConfigurableTextView overLimitText;
    /**
     * Stays null until initData parses the extra, and remains null if parsing fails.
     */
    private WwAttendanceModel.OpenDeviceInfo deviceInfo;

    /**
     * The device info travels as protobuf bytes under KEY_DEVICE_INFO and is parsed back in
     * initData.
     */
    public static Intent createIntent(Context context, DeviceInfoParam param) {
        Intent intent = new Intent(context, AttendanceDeviceAboutActivity.class);
        // The protobuf travels as a plain byte-array extra rather than as a Parcelable.
        intent.putExtra(KEY_DEVICE_INFO, WwAttendanceModel.OpenDeviceInfo.toByteArray(param.deviceInfo));
        return intent;
    }

    @Override
    public void bindView() {
        // This method only looks up views and does not set the layout, so findViewById finds them
        // only after initLayout's setContentView has run.
        mTopBarView = (TopBarView) findViewById(R.id.cd0);
        titleText = (ConfigurableTextView) findViewById(R.id.cjq);
        providerItem = (CommonItemView) findViewById(R.id.cin);
        modelItem = (CommonItemView) findViewById(R.id.ciw);
        snItem = (CommonItemView) findViewById(R.id.ci4);
        userCountItem = (CommonItemView) findViewById(R.id.cil);
        overLimitText = (ConfigurableTextView) findViewById(R.id.cim);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        if (getIntent() != null) {
            // A missing or unparsable extra is only logged. deviceInfo stays null and initView
            // then fills none of the fields.
            try {
                deviceInfo = WwAttendanceModel.OpenDeviceInfo.parseFrom(getIntent().getByteArrayExtra(KEY_DEVICE_INFO));
            } catch (Exception e) {
                Logger.e("AttendanceDeviceAboutActivity", "initData parseFrom error");
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.atq);
        // The layout is set by setContentView, so no view is returned.
        return null;
    }

    @Override
    public void initView() {
        mTopBarView.setButton(1, R.drawable.bbe, 0);
        // The right button shows a label but does nothing; only button 1 is handled.
        mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.b8e));
        mTopBarView.setOnButtonClickedListener(this);

        if (deviceInfo != null) {
            // Every field goes through toDisplayText before being shown.
            titleText.setText(StringUtil.toDisplayText(deviceInfo.deviceName));
            // Only providerItem shows a top divider. It, modelItem and snItem set bottom divider
            // type 1, while userCountItem keeps its layout default.
            providerItem.setTopDividerShown(true);
            providerItem.setContentInfo(ResourceUtil.getString(R.string.ccm));
            providerItem.setRightText(StringUtil.toDisplayText(deviceInfo.providerCorpName));
            providerItem.setBottomDividerType(1);
            modelItem.setContentInfo(ResourceUtil.getString(R.string.cdn));
            modelItem.setRightText(StringUtil.toDisplayText(deviceInfo.deviceModel));
            modelItem.setBottomDividerType(1);
            snItem.setContentInfo(ResourceUtil.getString(R.string.bin));
            snItem.setRightText(StringUtil.toDisplayText(deviceInfo.sn));
            snItem.setBottomDividerType(1);
            userCountItem.setContentInfo(ResourceUtil.getString(R.string.ckx));
            // For example, userCnt 12 and maxUserCnt 10 give "12/10人", drawn in red with the
            // over-limit notice. 10/10 counts as within the limit.
            String deviceUseUserCount = deviceInfo.userCnt + "/" + deviceInfo.maxUserCnt + "人";
            if (deviceInfo.userCnt > deviceInfo.maxUserCnt) {
                // Visibility is set in both branches, so the notice always follows the current
                // counts. When deviceInfo is null, it keeps the layout's default instead.
                overLimitText.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder(deviceUseUserCount);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                // The red span covers the whole count text.
                builder.setSpan(span, 0, deviceUseUserCount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // The SpannableStringBuilder is passed so the red span is kept, while the else
                // branch passes the plain string.
                userCountItem.setRightText(builder);
            } else {
                overLimitText.setVisibility(View.GONE);
                userCountItem.setRightText(deviceUseUserCount);
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int button) {
        switch (button) {
            case 1:
                // Closes the screen without setting a result, so the caller gets none back.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The caller fills deviceInfo before calling createIntent, which serializes only this field
     * into the intent.
     */
    public static final class DeviceInfoParam {
        public WwAttendanceModel.OpenDeviceInfo deviceInfo;
    }
}
