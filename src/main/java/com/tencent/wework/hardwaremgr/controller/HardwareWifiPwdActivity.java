/*
 * Asks for the password of a Wi-Fi network whose SSID and BSSID come from the launching Param, and
 * keeps the confirm button disabled while the field is empty. On confirm it forwards SSID, BSSID,
 * the typed password and the device detail to HardwareWifiSettingActivity with request code 2222,
 * and finishes when that returns RESULT_OK. The finish override hides the keyboard on every way
 * the screen closes. It also closes on event 1005 of the hardware topic.
 */
package com.tencent.wework.hardwaremgr.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.HardwareDetail;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.WifiInfo;

public class HardwareWifiPwdActivity extends SuperActivity {
    public static final String[] TOPICS = {"TOPIC_HARDWARE"};

    PasswordViews views = new PasswordViews();
    PwdState state = new PwdState();
    Param param = null;

    /**
     * The parcel order is scene, ssid, bssid, deviceDetail, then the setup flag. This differs from
     * the field declaration order, but the reader and the writer agree.
     */
    public static class Param extends AbsIntentParam {
        public int scene = 1;
        public String bssid = "";
        public String ssid = "";

        // the detail info of the device.
        public HardwareDetail deviceDetail = null;
        public boolean isSetupMode = false;

        public Param() {
            super();
        }

        public Param(Parcel param) {
            this.scene = param.readInt();
            this.ssid = param.readString();
            this.bssid = param.readString();
            this.deviceDetail = ProtobufUtil.readFromParcel(param, HardwareDetail.class);
            // the flag is stored inverted: 0 means true
            this.isSetupMode = param.readInt() == 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.scene);
            dest.writeString(this.ssid);
            dest.writeString(this.bssid);

            ProtobufUtil.writeToParcel(dest, this.deviceDetail);
            // Writes 0 for true, matching the inverted read in the Parcel constructor.
            dest.writeInt(this.isSetupMode ? 0 : 1);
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

    class PasswordViews implements TextWatcher, TopBarView.OnTopBarButtonClickListener {
        TopBarView topBarView;
        EditText passwordInput;
        TextView hintLabel;

        void init() {
            setContentView(2131493057);

            this.topBarView = (TopBarView) findViewById(2131304652);
            this.topBarView.setButton(1, 2131236417, 0);
            this.topBarView.setButton(2, 0, ResourceUtil.getString(2131828066));
            this.topBarView.setButton(8, 0, ResourceUtil.getString(2131823994));
            this.topBarView.setOnButtonClickedListener(this);

            this.passwordInput = (EditText) findViewById(2131300545);
            // Every edit ends in afterTextChanged, which re-runs update, so the confirm button
            // follows the field's content.
            this.passwordInput.addTextChangedListener(this);

            this.hintLabel = (TextView) findViewById(2131304455);
            // The hint is the formatted string resource with the SSID filled in. With a default
            // Param that SSID is empty.
            this.hintLabel.setText(ResourceUtil.getString(2131828067, param.ssid));
        }

        /**
         * Confirm (button 8) is enabled only while the field is non-empty. For example, typing "a"
         * enables it, and deleting back to "" disables it again.
         */
        void update() {
            if ( TextUtils.isEmpty(passwordInput.getText().toString())) {
                this.topBarView.setButtonEnabled(8, false);
            } else {
                this.topBarView.setButtonEnabled(8, true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            update();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


        @Override
        public void onTopBarViewButtonClicked(View button, int buttonId) {
            if (buttonId == 1) {
                finish();
            } else if (buttonId == 8) {
                WifiInfo wifiInfo = new WifiInfo();
                // Needs param.deviceDetail and its deviceInfo to be non-null. The default Param
                // built when the intent has none has deviceDetail null.
                wifiInfo.deviceid = param.deviceDetail.deviceInfo.deviceid;
                wifiInfo.ssid = StringUtil.utf8Bytes(param.ssid);
                wifiInfo.password = StringUtil.utf8Bytes(param.bssid);

                HardwareWifiSettingActivity.Param wifiSetting = new HardwareWifiSettingActivity.Param();
                wifiSetting.device = param.deviceDetail;
                wifiSetting.wifiSsid = param.ssid;
                wifiSetting.bssid = param.bssid;
                // The password is read from the field at click time through getPassword. The SSID
                // and BSSID come unchanged from the Param.
                wifiSetting.wifiPassword = getPassword();
                wifiSetting.scene = param.scene;
                wifiSetting.skipDetail = param.isSetupMode;
                // Request code 2222 is matched in onActivityResult.
                startActivityForResult(obtainIntent(HardwareWifiPwdActivity.this, HardwareWifiSettingActivity.class, wifiSetting), 2222);
            }
        }


    }

    private String getPassword() {
        return this.views.passwordInput.getText().toString();
    }

    @Override
    public void finish() {
        ResourceUtil.hideSoftInput(this.views.passwordInput);
        super.finish();
    }

    class PwdState {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2222) {
            // Only an OK result closes this screen. Otherwise the user stays and can change the
            // password.
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ResourceUtil.getEventCenter().register(this, TOPICS);

        this.param = (Param) Param.fromIntent(getIntent());
        // A launch without Param gets defaults: empty SSID and BSSID, and a null deviceDetail.
        if (this.param == null) {
            this.param = new Param();
        }

        // init must run before update, because update reads passwordInput and topBarView. With the
        // field empty at start, confirm begins disabled.
        this.views.init();
        this.views.update();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        ResourceUtil.getEventCenter().unregister(this, TOPICS);
    }

    @Override
    public void onTPFEvent(String topic, int event, int error, int commandId, Object obj) {
        super.onTPFEvent(topic, event, error, commandId, obj);

        if (topic.equals("TOPIC_HARDWARE")) {
            // Only event 1005 on this topic closes the screen, through the finish override.
            if (event == 1005) {
                finish();
            }
        }
    }


}
