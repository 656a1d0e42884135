/*
 * Takes a device serial number typed by the user, asks AppStoreService which matching mode it
 * belongs to, and routes by the answer. Mode 1 fetches the device detail and opens either Wi-Fi
 * selection or the detail screen. Modes 2, 3 and 4 show a confirm dialog whose action opens the
 * scanner, the Bluetooth find screen or the LAN scan screen. The launching Param can preset the
 * serial and carry an earlier error (code, message, detail). onCreate shows that error at once
 * when a preset serial is present. SnInputViews owns the layout and the top bar, and the screen
 * closes on hardware event 1003 only when a hardwareId was given.
 */
package com.tencent.wework.hardwaremgr.controller;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.Hardware;
import unnamed.HardwareDetail;
import unnamed.Logger;
import unnamed.HardwareUtil;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class HardwareSNInputActivity extends SuperActivity {
    public static final String[] TOPICS = {"TOPIC_HARDWARE"};
    /**
     * Never null once onCreate has run. SnInputViews.init, showErrorDialog and onTPFEvent all read
     * it, so it must be set before views.init.
     */
    private Param intentParam;


    /**
     * The parcel order is hardwareId, errCode, presetSn, errMsg, errorDetail. The reader and the
     * writer must keep the same order.
     */
    public static class Param extends AbsIntentParam {
        public String hardwareId;
        public int errCode = 0;
        /**
         * Empty by default. A non-empty value both fills the input and makes onCreate show the
         * stored error dialog.
         */
        public String presetSn = "";
        public String errMsg = "";
        public HardwareDetail errorDetail;


        public Param() {

        }
        public Param(Parcel param) {
            this.hardwareId = param.readString();
            this.errCode = param.readInt();
            this.presetSn = param.readString();
            this.errMsg = param.readString();

            this.errorDetail = ProtobufUtil.readFromParcel(param, HardwareDetail.class);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(hardwareId);
            dest.writeInt(errCode);
            dest.writeString(presetSn);
            dest.writeString(errMsg);

            ProtobufUtil.writeToParcel(dest, errorDetail);
        }

        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {

            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }

    class SnInputViews implements TopBarView.OnTopBarButtonClickListener {
        TopBarView topBarView;
        EditText snInput;

        void init() {
            setContentView(2131493056);

            this.topBarView = (TopBarView) findViewById(2131304652);
            this.topBarView.setButton(1, 2131236417, 0);
            this.topBarView.setButton(2, 0, 2131828070);
            this.topBarView.setButton(8, 0, 2131823994);
            this.topBarView.setOnButtonClickedListener(this);

            this.snInput = (EditText) findViewById(2131303893);
            // Only a non-empty preset overwrites the field, so the default empty value leaves the
            // layout's own text.
            if (!StringUtil.isEmpty(intentParam.presetSn)) {
                this.snInput.setText(intentParam.presetSn);
            }
            // Opens the keyboard on the serial field at start, including when it is prefilled.
            ResourceUtil.showSoftInput(this.snInput);
        }


        @Override
        public void onTopBarViewButtonClicked(View button, int buttonId) {
            // Button 1 hides the keyboard before closing so it does not stay open over the
            // previous screen.
            if (buttonId == 1) {
                ResourceUtil.hideSoftInput(this.snInput);
                finish();
            } else if (buttonId == 8) {
                String sn = this.snInput.getText().toString();
                // An empty serial shows a toast and sends no query.
                if (TextUtils.isEmpty(sn)) {
                    ToastUtil.showToastRes(2131828098, 0);
                    return;
                }

                queryDevice(sn);
            }
        }
    }



    /**
     * Shows the error carried in by the intent. The Runnable passed along records the
     * "hd_add_sn_typeerror" stat. It is called only from onCreate, when presetSn is non-empty.
     */
    private void showErrorDialog() {
        HardwareUtil.showErrorDialog(HardwareSNInputActivity.this, intentParam.errCode, intentParam.errMsg, intentParam.errorDetail, new Runnable() {
            @Override
            public void run() {
                SS.f(79503258, "hd_add_sn_typeerror", 1);
            }
        });
    }
    /**
     * Works in two asynchronous steps: first the matching mode for the serial, then, only for mode
     * 1, the device detail, which is handled in onDeviceDetailResult. Any mode other than 1 to 4
     * with err 0 does nothing.
     */
    private void queryDevice(final String sn) {
        Logger.v("HardwareSNInputActivity", "HardwareSNInputActivity.requestDevice", sn);
        AppStoreService.getService().QueryHardwareMatchingMode(sn, new AppStoreService.QueryHardwareMatchingModeCallback() {
            @Override
            public void onResult(int err, long mode) {
                Logger.v("HardwareSNInputActivity", "HardwareSNInputActivity.QueryHardwareMatchingMode.onResult", err, mode);
                if (err == 0) {
                    if (mode == 1L) {
                        Hardware hardware = new Hardware();
                        // The serial is sent as UTF-8 bytes inside a new Hardware object.
                        hardware.sn = StringUtil.utf8Bytes(sn);

                        // The arguments 4 and "" are passed as they stand. The callback forwards
                        // all four result values unchanged to onDeviceDetailResult.
                        AppStoreService.getService().GetHardwareDetailInfo(4, hardware, "", new AppStoreService.GetHardwareDetailInfoCallback() {
                            @Override
                            public void onResult(int errCode, String errMsg, boolean isLocal, HardwareDetail modelInfo) {
                                onDeviceDetailResult(errCode, errMsg, isLocal, modelInfo);
                            }
                        });
                    } else if (mode == 2L) {
                        // Each of modes 2, 3 and 4 records the same typeerror stat before its
                        // dialog. They differ only in strings and in the screen the Runnable
                        // opens.
                        SS.f(79503258, "hd_add_sn_typeerror", 1);
                        String title = ResourceUtil.getString(2131828091);
                        String content = ResourceUtil.getString(2131828092);
                        String okStr = ResourceUtil.getString(2131828084);

                        HardwareUtil.showConfirmDialog(HardwareSNInputActivity.this, title, content, okStr, new Runnable() {
                            @Override
                            public void run() {
                                MK.service(IAccount.class).startScanner(HardwareSNInputActivity.this);
                            }
                        });
                    } else if (mode == 3L) {
                        SS.f(79503258, "hd_add_sn_typeerror", 1);
                        String title = ResourceUtil.getString(2131828089);
                        String content = ResourceUtil.getString(2131828090);
                        String okStr = ResourceUtil.getString(2131828041);

                        HardwareUtil.showConfirmDialog(HardwareSNInputActivity.this, title, content, okStr, new Runnable() {
                            @Override
                            public void run() {
                                // Starts the Bluetooth find screen with no Param.
                                startActivity(obtainIntent(HardwareSNInputActivity.this, HardwareBluetoothFindActivity.class, null));
                            }
                        });
                    } else if (mode == 4L) {
                        SS.f(79503258, "hd_add_sn_typeerror", 1);
                        String title = ResourceUtil.getString(2131828087);
                        String content = ResourceUtil.getString(2131828088);
                        String okStr = ResourceUtil.getString(2131828068);

                        HardwareUtil.showConfirmDialog(HardwareSNInputActivity.this, title, content, okStr, new Runnable() {
                            @Override
                            public void run() {
                                // Starts the LAN scan screen with no Param.
                                startActivity(obtainIntent(HardwareSNInputActivity.this, HardwareLANScanActivity.class, null));
                            }
                        });
                    }
                } else {
                    // A non-zero err from the mode query only shows a toast. No dialog appears and
                    // no screen opens.
                    ToastUtil.showToast(ResourceUtil.getString(2131828083), 0);

                }
            }
        });
    }
    /**
     * Routes the device detail result. A success opens the next screen and records
     * "hd_add_sn_success"; a failure shows the error dialog with the typeerror stat.
     */
    public void onDeviceDetailResult(int errCode, String errMsg, boolean isLocal, HardwareDetail modelInfo) {
        Logger.v("HardwareSNInputActivity", "HardwareSNInputActivity.GetHardwareDetailInfo.onResult", errCode, errMsg, "isLocalData", isLocal);

        // A result flagged as local is logged and then dropped. Only a result with isLocal false
        // navigates or shows an error.
        if (isLocal) {
            return;
        }

        Logger.v("HardwareSNInputActivity", "HardwareSNInputActivity.GetHardwareDetailInfo.onResult", HardwareUtil.describe(modelInfo));
        // Success needs both errCode 0 and a non-null modelInfo. Anything else, even errCode 0
        // with null detail, goes to the error dialog.
        if (errCode == 0 && modelInfo != null) {
            // Wi-Fi selection opens only when the device needs Wi-Fi configuration and has no
            // wifiConfig yet. Every other success case opens the detail screen with method 0.
            if (modelInfo.deviceInfo != null && HardwareUtil.isNeedConfigWifi(modelInfo)) {
                if (modelInfo.deviceInfo.wifiConfig == null) {
                    // 跳转到选择wifi的界面
                    HardwareWifiSelectActivity.Param wifiParam = new HardwareWifiSelectActivity.Param();
                    wifiParam.scene = 2;
                    wifiParam.device = modelInfo;
                    wifiParam.showMenu = true;
                    startActivity(obtainIntent(HardwareSNInputActivity.this, HardwareWifiSelectActivity.class, wifiParam));
                } else {
                    HardwareDetailActivity.Param param = new HardwareDetailActivity.Param();
                    param.deviceDetail = modelInfo;
                    param.method = 0;
                    startActivity(obtainIntent(HardwareSNInputActivity.this, HardwareDetailActivity.class, param));
                }
            } else {
                HardwareDetailActivity.Param param = new HardwareDetailActivity.Param();
                param.deviceDetail = modelInfo;
                param.method = 0;
                startActivity(obtainIntent(HardwareSNInputActivity.this, HardwareDetailActivity.class, param));
            }

            // Recorded after either navigation, but only on the success branch.
            SS.f(79503258, "hd_add_sn_success", 1);
        } else {
            HardwareUtil.showErrorDialog(HardwareSNInputActivity.this, errCode, errMsg, modelInfo, new Runnable() {
                @Override
                public void run() {
                    SS.f(79503258, "hd_add_sn_typeerror", 1);
                }
            });
        }
    }
    /**
     * Created with the activity, but its views exist only after init runs in onCreate.
     */
    SnInputViews views = new SnInputViews();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ResourceUtil.getEventCenter().register(this, TOPICS);

        this.intentParam = (Param) Param.fromIntent(getIntent());
        // A launch without Param gets defaults: empty presetSn and errMsg, errCode 0 and null
        // hardwareId. So no error dialog appears, and event 1003 does not close the screen.
        if (this.intentParam == null) {
            this.intentParam = new Param();
        }

        views.init();

        if (!StringUtil.isEmpty(this.intentParam.presetSn)) {
            showErrorDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ResourceUtil.getEventCenter().unregister(this, TOPICS);
        ResourceUtil.onActivityDestroyed(HardwareSNInputActivity.this);
    }


    @Override
    public void onTPFEvent(String topic, int event, int error, int commandId, Object obj) {
        super.onTPFEvent(topic, event, error, commandId, obj);

        if (topic.equals("TOPIC_HARDWARE")) {
            if (event == 1003) {
                // Closes on event 1003 only when a hardwareId came with the intent. Without one
                // the screen stays.
                if (!TextUtils.isEmpty(this.intentParam.hardwareId)) {
                    finish();
                }
            }
        }
    }
}
