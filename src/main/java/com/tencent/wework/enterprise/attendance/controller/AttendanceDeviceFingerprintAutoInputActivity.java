/*
 * Lets the user turn fingerprint self-input on or off for one attendance device. The device info
 * arrives serialized in the intent. updateView shows only the enable or the disable button,
 * whichever fits the current state. A click flips openSelfInput and calls saveDeviceSettings,
 * which sends the whole info through SetOpenDevice. On success it returns the saved info to the
 * caller through an intent built by AttendanceDeviceDetailActivity.createIntent; on failure it
 * flips the flag back.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.AttendanceDeviceParams;

public class AttendanceDeviceFingerprintAutoInputActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * Parsed from the intent in initData; onClick changes it in place before each save.
     */
    private WwAttendanceModel.OpenDeviceInfo deviceInfo;
    private TextView enableButton;
    private TextView disableButton;
    private RelativeLayout contentLayout;
    private ConfigurableTextView statusText;
    private TopBarView mTopBarView;

    /**
     * Carrier for createIntent; deviceInfo is serialized into the intent, so later changes to the
     * caller's object are not seen here.
     */
    public static final class DeviceInfoParams {
        public WwAttendanceModel.OpenDeviceInfo deviceInfo;
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.enableButton = (TextView) findViewById(2131302211);
        this.enableButton.setOnClickListener(this);
        this.disableButton = (TextView) findViewById(2131298771);
        this.disableButton.setOnClickListener(this);
        this.contentLayout = (RelativeLayout) findViewById(2131300155);
        this.statusText = (ConfigurableTextView) findViewById(2131304079);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        if (getIntent() != null) {
            try {
                // A missing or corrupt extra is only logged.
                this.deviceInfo = WwAttendanceModel.OpenDeviceInfo.parseFrom(getIntent().getByteArrayExtra("key_device_info"));
            } catch (Exception e) {
                Logger.e("AttendanceDeviceFingerprintAutoInputActivity", new Object[]{"initData parseFrom error"});
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131492921);
        return null;
    }

    @Override
    public void initView() {
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, ResourceUtil.getString(2131822118));
        this.mTopBarView.setOnButtonClickedListener(this);
        updateView();
    }

    @Override
    public void onClick(View v) {
        // The flag is set before saving; saveDeviceSettings flips it back if the request fails.
        if (v.getId() == 2131302211) {
            this.deviceInfo.openSelfInput = true;
            saveDeviceSettings();
            SS.f(78502610, "checkin_device_fingerprint_auto_enable_click", 1);
        } else if (v.getId() == 2131298771) {
            this.deviceInfo.openSelfInput = false;
            saveDeviceSettings();
            SS.f(78502610, "checkin_device_fingerprint_auto_disable_click", 1);
        }
    }

    public static Intent createIntent(Context context, DeviceInfoParams params) {
        Intent intent = new Intent(context, AttendanceDeviceFingerprintAutoInputActivity.class);
        // Written under the same key_device_info extra that initData reads.
        intent.putExtra("key_device_info", WwAttendanceModel.OpenDeviceInfo.toByteArray(params.deviceInfo));
        return intent;
    }

    @Override
    public void onTopBarViewButtonClicked(View sender, int buttonType) {
        switch (buttonType) {
            case 1:
                finish();
                return;
            default:
                return;
        }
    }

    private void updateView() {
        // Only the button that changes the current state is visible: when enabled, disable shows,
        // and the other way round.
        if (this.deviceInfo.openSelfInput) {
            this.enableButton.setVisibility(View.GONE);
            this.disableButton.setVisibility(View.VISIBLE);
            this.statusText.setText(ResourceUtil.getString(2131822117));
            return;
        }
        this.enableButton.setVisibility(View.VISIBLE);
        this.disableButton.setVisibility(View.GONE);
        this.statusText.setText(ResourceUtil.getString(2131822136));
    }

    private void saveDeviceSettings() {
        // Offline, a toast is shown and no request is made.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastRes(2131834023, 0);
            return;
        }
        // The progress indicator stays up until the callback dismisses it.
        showProgress(null);
        AttendanceService.getService().SetOpenDevice(MessageNano.toByteArray(this.deviceInfo), new ICommonResponseCallback() {
            @Override
            public void onResult(int errCode, int totalSize, byte[] msg) {
                AttendanceDeviceFingerprintAutoInputActivity.this.dismissProgress();
                // Success needs errCode 0 and totalSize 0. The result intent carries the saved
                // info, which the detail screen reads under request code 2.
                if (errCode == 0 && totalSize == 0) {
                    ToastUtil.showToast(ResourceUtil.getString(AttendanceDeviceFingerprintAutoInputActivity.this.deviceInfo.openSelfInput ? 2131822117 : 2131822116), 0);
                    AttendanceDeviceParams params = new AttendanceDeviceParams();
                    params.deviceInfo = AttendanceDeviceFingerprintAutoInputActivity.this.deviceInfo;
                    Intent intent = AttendanceDeviceDetailActivity.createIntent(AttendanceDeviceFingerprintAutoInputActivity.this, params);
                    AttendanceDeviceFingerprintAutoInputActivity.this.setResult(Activity.RESULT_OK, intent);
                    AttendanceDeviceFingerprintAutoInputActivity.this.finish();
                } else {
                    // Revert the local toggle when saving failed
                    AttendanceDeviceFingerprintAutoInputActivity.this.deviceInfo.openSelfInput = !AttendanceDeviceFingerprintAutoInputActivity.this.deviceInfo.openSelfInput;
                    // msg holds the server's text, shown after the failure label; the screen stays
                    // open so the user can try again.
                    ToastUtil.showToast(ResourceUtil.getString(2131830785) + " " + StringUtil.bytesToString(msg), 0);
                }
                // Logged after either branch has run.
                Logger.t("AttendanceDeviceFingerprintAutoInputActivity", "SetOpenDevice onResult", Integer.valueOf(errCode), Integer.valueOf(totalSize));
            }
        });
    }
}
