/*
 * Shows one attendance device's details and lets the user rename it, change fingerprint
 * self-input, open the firmware and about pages, and remove it. The intent carries either a
 * nonzero device id, which initView fetches through AttendanceService, or the serialized device
 * info when the id is 0. updateView builds every row from the shared deviceInfo field. Rows that
 * open other screens use request codes 1 (rename) and 2 (auto-input), and onActivityResult writes
 * their results back into deviceInfo. The firmware red point is tracked by a preference key built
 * from the device serial and its latest firmware.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.AttendanceDeviceParams;

public class AttendanceDeviceDetailActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private CommonItemView aboutItem;
    private ConfigurableTextView connectStatusText;
    /**
     * Current device state shared by all rows; click handlers read it when they fire, so replacing
     * it in the fetch callback or onActivityResult changes what later clicks send.
     */
    private WwAttendanceModel.OpenDeviceInfo deviceInfo;
    /**
     * Nonzero means the device is fetched in initView; 0 means deviceInfo was serialized into the
     * intent.
     */
    private long deviceId = 0L;
    private CommonItemView deviceNameItem;
    private EmptyView emptyView;
    private CommonItemView firmwareItem;
    private CommonItemView fingerprintItem;
    private CommonItemView autoInputItem;
    private TopBarView mTopBarView;
    private CommonItemView removeItem;

    public static Intent createIntent(Context context, AttendanceDeviceParams params) {
        Intent intent = new Intent(context, AttendanceDeviceDetailActivity.class);
        // Only when the id is 0 is the full info serialized into key_device_info; with a real id
        // only the id travels and the screen fetches the rest.
        if (params.deviceId == 0L) {
            intent.putExtra("key_device_info", WwAttendanceModel.OpenDeviceInfo.toByteArray(params.deviceInfo));
        }
        intent.putExtra("key_device_id", params.deviceId);
        return intent;
    }

    /**
     * Empty state: shows emptyView and hides every row.
     * updateView uses this when deviceid is 0.
     */
    private void hideAllItems() {
        this.emptyView.setVisibility(View.VISIBLE);
        this.deviceNameItem.setVisibility(View.GONE);
        this.connectStatusText.setVisibility(View.GONE);
        this.fingerprintItem.setVisibility(View.GONE);
        this.autoInputItem.setVisibility(View.GONE);
        this.firmwareItem.setVisibility(View.GONE);
        this.aboutItem.setVisibility(View.GONE);
        this.removeItem.setVisibility(View.GONE);
    }

    @Override
    public void bindView() {
        // Views are looked up by id in the layout that initLayout sets as content view.
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.deviceNameItem = (CommonItemView) findViewById(2131298739);
        this.fingerprintItem = (CommonItemView) findViewById(2131298737);
        this.autoInputItem = (CommonItemView) findViewById(2131298736);
        this.firmwareItem = (CommonItemView) findViewById(2131298738);
        this.aboutItem = (CommonItemView) findViewById(2131298735);
        this.removeItem = (CommonItemView) findViewById(2131298740);
        this.connectStatusText = (ConfigurableTextView) findViewById(2131298045);
        this.emptyView = (EmptyView) findViewById(2131299151);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        if (getIntent() != null) {
            // A missing extra reads as 0, which leads to parsing the serialized info instead.
            this.deviceId = getIntent().getLongExtra("key_device_id", 0);
            if (this.deviceId == 0) {
                try {
                    // A missing or corrupt extra throws inside parseFrom; the exception is only
                    // logged and deviceInfo keeps its previous value.
                    this.deviceInfo = WwAttendanceModel.OpenDeviceInfo.parseFrom(getIntent().getByteArrayExtra("key_device_info"));
                } catch (Exception e) {
                    Logger.e("AttendanceDeviceDetailActivity", new Object[]{"initData parseFrom error"});
                }
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131492920);
        return null;
    }

    @Override
    public void initView() {
        // With a device id, rendering waits for the asynchronous GetOpenDevice result; without
        // one, the screen renders at once from the data parsed in initData.
        if (this.deviceId != 0) {
            AttendanceService.getService().GetOpenDevice(this.deviceId, new ICommonResultDataCallback() {
                @Override
                public void onResult(int errCode, byte[] data) {
                    if (errCode == 0) {
                        try {
                            // The returned bytes replace deviceInfo; if parsing fails, the old
                            // value is kept and the screen still renders.
                            AttendanceDeviceDetailActivity.this.deviceInfo = WwAttendanceModel.OpenDeviceInfo.parseFrom(data);
                        } catch (InvalidProtocolBufferNanoException e) {
                            e.printStackTrace();
                        }
                        AttendanceDeviceDetailActivity.this.updateView();
                    } else {
                        // An empty device info makes updateView show the empty state
                        AttendanceDeviceDetailActivity.this.deviceInfo = new WwAttendanceModel.OpenDeviceInfo();
                    }
                    AttendanceDeviceDetailActivity.this.updateView();
                }
            });
        } else {
            updateView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1 comes back from the rename screen opened by the name row.
            case 1:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    final String newName = data.getStringExtra("key_device_name");
                    this.deviceNameItem.setRightText(newName);
                    // The row and deviceInfo take the new name before saving; originName is kept
                    // so the failure branch can restore both.
                    final byte[] originName = this.deviceInfo.deviceName;
                    this.deviceInfo.deviceName = newName.getBytes();
                    // The whole device info is serialized and sent, not just the name.
                    AttendanceService.getService().SetOpenDevice(MessageNano.toByteArray(this.deviceInfo), new ICommonResponseCallback() {
                        @Override
                        public void onResult(int errCode, int totalSize, byte[] msg) {
                            Logger.t("AttendanceDeviceDetailActivity", "SetOpenDevice onResult", Integer.valueOf(errCode), Integer.valueOf(totalSize));
                            // Success needs both errCode 0 and totalSize 0; the top bar title then
                            // shows the saved name.
                            if (errCode == 0 && totalSize == 0) {
                                AttendanceDeviceDetailActivity.this.mTopBarView.setButton(2, 0, StringUtil.bytesToString(AttendanceDeviceDetailActivity.this.deviceInfo.deviceName));
                                return;
                            }
                            // Roll back to the previous name when saving failed
                            AttendanceDeviceDetailActivity.this.deviceInfo.deviceName = originName;
                            AttendanceDeviceDetailActivity.this.deviceNameItem.setRightText(StringUtil.bytesToString(originName));
                            // msg carries the server's error text, appended after the failure
                            // label.
                            ToastUtil.showToast(ResourceUtil.getString(2131823973) + ":" + StringUtil.bytesToString(msg), 0);
                        }
                    });
                    return;
                }
                return;
            // Request code 2 comes from the auto-input screen, which returns the saved info under
            // key_device_info; it replaces deviceInfo and all rows are redrawn.
            case 2:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    try {
                        this.deviceInfo = WwAttendanceModel.OpenDeviceInfo.parseFrom(data.getByteArrayExtra("key_device_info"));
                        updateView();
                        return;
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Rows register their own click listeners in updateView; this handler takes no action.
     */
    @Override
    public void onClick(View v) {
    }

    // Preference key recording that the firmware red point was seen for this device and firmware
    private String firmwareRedPointKey() {
        // Example: serial ABC and latest firmware 2.0 give
        // key_device_firmware_redpoint_clicked_prefix_ABC_2.0, so a newer firmware gives a new key
        // and the red point can show again.
        StringBuilder sb = new StringBuilder();
        sb.append("key_device_firmware_redpoint_clicked_prefix");
        sb.append("_");
        sb.append(StringUtil.bytesToString(this.deviceInfo.sn));
        sb.append("_");
        sb.append(StringUtil.bytesToString(this.deviceInfo.lastestUpgradeFirmware));
        return sb.toString();
    }

    private void refreshFirmwareRedPoint() {
        boolean isRedPointShown = this.deviceInfo.needUpgradeFirmware;
        // The point shows only when the device needs an upgrade and this key has not yet been
        // stored as true.
        if (!ConfigFactory.getInstance().getPreferences().getBoolean(firmwareRedPointKey()) && isRedPointShown) {
            this.firmwareItem.setRightRedPointShown(true);
        } else {
            this.firmwareItem.setRightRedPointShown(false);
        }
    }

    private void updateTopBarView() {
        // Button 1 is the back button handled in onTopBarViewButtonClicked; button 2 gets the
        // device name, or a fallback string when deviceInfo is null.
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, this.deviceInfo != null ? StringUtil.bytesToString(this.deviceInfo.deviceName) : ResourceUtil.getString(2131822241));
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    private void updateView() {
        // The top bar is set up before the empty-state check, so even the empty state keeps its
        // back button.
        updateTopBarView();
        if (this.deviceInfo.deviceid == 0) {
            hideAllItems();
            return;
        }
        // Every visible row is reconfigured on each call, so redrawing after request code 2
        // rebuilds texts and listeners from the current deviceInfo.
        this.emptyView.setVisibility(View.GONE);
        this.deviceNameItem.setVisibility(View.VISIBLE);
        this.deviceNameItem.setContentInfo(ResourceUtil.getString(2131822137));
        this.deviceNameItem.setTopDividerShown(true);
        this.deviceNameItem.setRightIconShown(true);
        this.deviceNameItem.getRightTextView().setMaxWidth(ResourceUtil.dip2px(240.0f));
        this.deviceNameItem.setRightText(StringUtil.bytesToString(this.deviceInfo.deviceName));
        this.deviceNameItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current name is passed in; the edited name returns to onActivityResult under
                // request code 1.
                Intent intent = AttendanceDeviceNameEditActivity.createIntent(AttendanceDeviceDetailActivity.this, StringUtil.bytesToString(AttendanceDeviceDetailActivity.this.deviceInfo.deviceName));
                intent.putExtra("popupAnimation", true);
                ResourceUtil.startActivityForResult(AttendanceDeviceDetailActivity.this, 1, intent);
            }
        });
        // connectStatus 0 hides both fingerprint rows and shows the status text instead; any other
        // value shows the rows and hides the text.
        if (this.deviceInfo.connectStatus == 0) {
            this.fingerprintItem.setVisibility(View.GONE);
            this.autoInputItem.setVisibility(View.GONE);
            this.connectStatusText.setVisibility(View.VISIBLE);
        } else {
            this.connectStatusText.setVisibility(View.GONE);
            this.fingerprintItem.setVisibility(View.VISIBLE);
            this.fingerprintItem.setContentInfo(ResourceUtil.getString(2131822127));
            this.fingerprintItem.setTopDividerShown(true);
            this.fingerprintItem.setRightIconShown(true);
            this.fingerprintItem.setBottomDividerType(1);
            this.fingerprintItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SS.f(78502610, "checkin_device_fingerprint_member_click", 1);
                    // Opens the device's fingerprintInfoUrl as a web page with an empty title.
                    JsWebLauncher.startWebActivityDefault(AttendanceDeviceDetailActivity.this, "", StringUtil.bytesToString(AttendanceDeviceDetailActivity.this.deviceInfo.fingerprintInfoUrl));
                }
            });
            this.autoInputItem.setVisibility(View.VISIBLE);
            this.autoInputItem.setContentInfo(ResourceUtil.getString(2131822118));
            this.autoInputItem.setBottomDividerShownDefault(true);
            this.autoInputItem.setRightIconShown(true);
            CommonItemView commonItemView = this.autoInputItem;
            // The right text follows openSelfInput, so it shows the new state after request code 2
            // triggers a redraw.
            commonItemView.setRightText(ResourceUtil.getString(this.deviceInfo.openSelfInput ? 2131822117 : 2131822146));
            this.autoInputItem.setBottomDividerShown(true);
            this.autoInputItem.setBottomDividerType(0);
            this.autoInputItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SS.f(78502610, "checkin_device_fingerprint_auto_enter_click", 1);
                    AttendanceDeviceFingerprintAutoInputActivity.DeviceInfoParams params = new AttendanceDeviceFingerprintAutoInputActivity.DeviceInfoParams();
                    // The auto-input screen receives the current deviceInfo and returns the saved
                    // copy under request code 2.
                    params.deviceInfo = AttendanceDeviceDetailActivity.this.deviceInfo;
                    ResourceUtil.startActivityForResult(AttendanceDeviceDetailActivity.this, 2, AttendanceDeviceFingerprintAutoInputActivity.createIntent(AttendanceDeviceDetailActivity.this, params));
                }
            });
            Logger.v("AttendanceDeviceDetailActivity", "AttendanceDeviceDetailActivity.updateView", "setAdminUrl", StringUtil.bytesToString(this.deviceInfo.managerSettingUrl));
        }
        // With no current firmware version, the firmware row is hidden and the about row takes a
        // 15dp top margin. Otherwise the margin is 0 so the rows sit together.
        if (this.deviceInfo.curFirmwareVersion == null || this.deviceInfo.curFirmwareVersion.length == 0) {
            this.firmwareItem.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ResourceUtil.getDimensionPixelSize(2131165877));
            layoutParams.topMargin = ResourceUtil.dip2px(15.0f);
            this.aboutItem.setLayoutParams(layoutParams);
        } else {
            this.firmwareItem.setVisibility(View.VISIBLE);
            this.firmwareItem.setContentInfo(ResourceUtil.getString(2131822128));
            this.firmwareItem.setTopDividerShown(true);
            this.firmwareItem.setBottomDividerShown(true);
            this.firmwareItem.setBottomDividerType(1);
            this.firmwareItem.setRightIconShown(true);
            this.firmwareItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key is marked as seen before refreshFirmwareRedPoint runs, so the
                    // refresh hides the point.
                    ConfigFactory.getInstance().getPreferences().setBoolean(AttendanceDeviceDetailActivity.this.firmwareRedPointKey(), true);
                    JsWebLauncher.startWebActivityDefault(AttendanceDeviceDetailActivity.this, "", StringUtil.bytesToString(AttendanceDeviceDetailActivity.this.deviceInfo.firmwareInfoUrl));
                    AttendanceDeviceDetailActivity.this.refreshFirmwareRedPoint();
                }
            });
            refreshFirmwareRedPoint();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ResourceUtil.getDimensionPixelSize(2131165877));
            layoutParams.topMargin = ResourceUtil.dip2px(0.0f);
            this.aboutItem.setLayoutParams(layoutParams);
        }
        this.aboutItem.setVisibility(View.VISIBLE);
        this.aboutItem.setTopDividerShown(false);
        this.aboutItem.setContentInfo(ResourceUtil.getString(2131822114));
        this.aboutItem.setRightIconShown(true);
        // This red point comes from AttendanceService by device id. It is separate from the
        // firmware preference key.
        this.aboutItem.setRightRedPointShown(AttendanceService.getService().HasRedPointByDeviceId(this.deviceInfo.deviceid));
        this.aboutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SS.f(78502610, "checkin_device_about_click", 1);
                // The point is cleared in the service and hidden locally, so the row is correct
                // without a full redraw.
                AttendanceService.getService().ClearRedPointByDeviceId(AttendanceDeviceDetailActivity.this.deviceInfo.deviceid);
                AttendanceDeviceAboutActivity.DeviceInfoParam params = new AttendanceDeviceAboutActivity.DeviceInfoParam();
                params.deviceInfo = AttendanceDeviceDetailActivity.this.deviceInfo;
                ResourceUtil.startActivity(AttendanceDeviceAboutActivity.createIntent(AttendanceDeviceDetailActivity.this, params));
                AttendanceDeviceDetailActivity.this.aboutItem.setRightRedPointShown(false);
            }
        });
        this.removeItem.setVisibility(View.VISIBLE);
        this.removeItem.setTopDividerShown(true);
        this.removeItem.setContentInfo(ResourceUtil.getString(2131822141));
        this.removeItem.setContentTextColor(ResourceUtil.getColor(2131100828));
        this.removeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal waits for a confirmation dialog; only the positive button resets the
                // device.
                DialogUtil.showDialog(AttendanceDeviceDetailActivity.this, ResourceUtil.getString(2131822120), (String) null, ResourceUtil.getString(2131824036), ResourceUtil.getString(2131823783), new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            SS.f(78502610, "checkin_device_remove_sure_click", 1);
                            AttendanceService.getService().ResetOpenDevice(AttendanceDeviceDetailActivity.this.deviceInfo.deviceid, new ICommonResponseCallback() {
                                @Override
                                public void onResult(int errCode, int totalSize, byte[] msg) {
                                    Logger.t("AttendanceDeviceDetailActivity", "ResetOpenDevice onResult", Integer.valueOf(errCode), Integer.valueOf(totalSize));
                                    // On failure, a toast shows the server msg and the screen
                                    // stays open. On success, RESULT_OK is returned to the
                                    // starting activity and this screen closes.
                                    if (errCode != 0 || totalSize != 0) {
                                        ToastUtil.showToast(ResourceUtil.getString(2131822142) + ":" + StringUtil.bytesToString(msg), 0);
                                        return;
                                    }
                                    ToastUtil.showToast(ResourceUtil.getString(2131822143), 0);
                                    AttendanceDeviceDetailActivity.this.setResult(Activity.RESULT_OK);
                                    AttendanceDeviceDetailActivity.this.finish();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onTopBarViewButtonClicked(View sender, int buttonType) {
        // Only button type 1, the back button set in updateTopBarView, is handled.
        switch (buttonType) {
            case 1:
                finish();
                return;
            default:
                return;
        }
    }
}
