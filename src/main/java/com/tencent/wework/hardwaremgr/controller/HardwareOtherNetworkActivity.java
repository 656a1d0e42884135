/*
 * Collects a network name, a password and a security type typed in by hand, then hands them with
 * the device detail from the launching intent to HardwareWifiSettingActivity. It closes when that
 * screen reports RESULT_OK. NetworkViews builds and wires the layout. SecurityState holds the
 * chosen security index, which is shared by the picker result, update() and securityTypeName().
 * Choosing the security row opens a common text list with request code 1001, and its result sets
 * the index and refreshes the password row. The screen also finishes on event 1005 of the hardware
 * topic.
 */
package com.tencent.wework.hardwaremgr.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.attendance.api.IAttendance;

import java.util.List;

import unnamed.HardwareDetail;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class HardwareOtherNetworkActivity extends SuperActivity {
    public static final String[] TOPICS = {"TOPIC_HARDWARE"};
    /**
     * Indexed directly by securityState.securityType, so its four entries must stay in the same
     * order as the cases 0 to 3 in securityTypeName() and as the index the picker returns.
     */
    public static String[] securityLabels = {ResourceUtil.getString(2131823987), ResourceUtil.getString(2131828109), ResourceUtil.getString(2131828110), ResourceUtil.getString(2131828111)};
    NetworkViews networkViews = new NetworkViews();
    SecurityState securityState = new SecurityState();
    Param param = null;


    /**
     * The parcel layout is scene int, deviceDetail through ProtobufUtil, then the setup flag as an
     * int. The Parcel constructor must read the fields in exactly the order writeToParcel writes
     * them.
     */
    public static class Param extends AbsIntentParam {
        public int scene = 1;

        // the detail info of the device.
        public HardwareDetail deviceDetail = null;
        /**
         * Forwarded unchanged as skipDetail to the Wi-Fi setting screen.
         */
        public boolean isSetupMode = false;

        public Param() {
            super();
        }

        public Param(Parcel param) {
            this.scene = param.readInt();
            this.deviceDetail = ProtobufUtil.readFromParcel(param, HardwareDetail.class);
            // the flag is stored inverted: 0 means true
            this.isSetupMode = param.readInt() == 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.scene);

            ProtobufUtil.writeToParcel(dest, this.deviceDetail);
            // Writes 0 for true and 1 for false, which matches the inverted read in the Parcel
            // constructor.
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

    class SecurityState {
        /**
         * Default 1 selects the second label and the name "WEP", so the password row starts
         * visible.
         */
        int securityType = 1;
    }

    class NetworkViews implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
        TopBarView topBarView;
        TextView ssidLabel;
        EditText ssidInput;
        TextView passwordLabel;
        EditText passwordInput;
        CommonItemView securityItem;
        TextView securityLabel;
        View passwordRow;
        /**
         * Widest label text in pixels. All three labels are set to this width so the input fields
         * line up.
         */
        float maxWidth = 0.0f;

        void init() {
            setContentView(2131493055);

            this.topBarView = (TopBarView) findViewById(2131304652);
            this.topBarView.setButton(1, 2131236417, 0);
            this.topBarView.setButton(2, 0, 2131828085);
            this.topBarView.setButton(8, 0, 2131823994);
            this.topBarView.setOnButtonClickedListener(this);

            this.ssidLabel = (TextView) findViewById(2131305551);
            // For example, if the labels measure 60, 90 and 75 px, maxWidth ends at 90 and each
            // label gets width 90.
            this.maxWidth = Math.max(maxWidth, ssidLabel.getPaint().measureText(ssidLabel.getText().toString()));
            this.passwordLabel = (TextView) findViewById(2131297284);
            this.maxWidth = Math.max(maxWidth, passwordLabel.getPaint().measureText(passwordLabel.getText().toString()));
            this.securityLabel = (TextView) findViewById(2131302346);
            this.maxWidth = Math.max(maxWidth, securityLabel.getPaint().measureText(securityLabel.getText().toString()));

            // The cast drops the fractional part, so 90.6 px becomes 90.
            ViewUtils.setWidth(ssidLabel, (int) maxWidth);
            ViewUtils.setWidth(passwordLabel, (int) maxWidth);
            ViewUtils.setWidth(securityLabel, (int) maxWidth);

            this.ssidInput = (EditText) findViewById(2131305552);
            ResourceUtil.showSoftInput(this.ssidInput);
            this.passwordInput = (EditText) findViewById(2131302347);

            this.securityItem = (CommonItemView) findViewById(2131303414);
            this.securityItem.setBlackTitle(ResourceUtil.getString(2131828108));
            this.securityItem.setOnClickListener(this);
            this.securityItem.setDividerEnabled(true);
            this.securityItem.setTopDividerType(0);
            this.securityItem.setRightIconType(1);

            this.passwordRow = findViewById(2131302696);
        }


        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == 2131303414) {
                // Passes the current index so the list can show it as chosen. The selection comes
                // back in onActivityResult under request code 1001.
                IAttendance.get().startAttendanceCommonTextListActivity(HardwareOtherNetworkActivity.this, securityLabels, securityState.securityType, ResourceUtil.getString(2131828108), 1001);
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View button, int buttonId) {
            if (buttonId == 1) {
                ResourceUtil.hideSoftInput(ssidInput);
                finish();
            } else if (buttonId == 8) {
                String ssid = ssidInput.getText().toString();
                String password = passwordInput.getText().toString();

                // Only the SSID is required. An empty password is sent as is, for example with
                // security type 0.
                if (TextUtils.isEmpty(ssid)) {
                    ToastUtil.showToastRes(2131828100, 0);
                    return;
                }

                HardwareWifiSettingActivity.Param wifiSetting = new HardwareWifiSettingActivity.Param();
                // deviceDetail is null when the intent carried no Param, because onCreate then
                // falls back to a default Param.
                wifiSetting.device = param.deviceDetail;
                wifiSetting.wifiSsid = ssid;
                wifiSetting.wifiPassword = password;
                wifiSetting.scene = param.scene;
                // The setting screen receives the security name string from securityTypeName(),
                // not the index.
                wifiSetting.wifiCredential = securityTypeName();
                wifiSetting.skipDetail = param.isSetupMode;
                startActivityForResult(obtainIntent(HardwareOtherNetworkActivity.this, HardwareWifiSettingActivity.class, wifiSetting), 2222);
            }
        }


        void update() {
            // Type 0 only hides the password row. Text already typed there is still read and sent
            // on confirm.
            if (securityState.securityType == 0) {
                this.passwordRow.setVisibility(View.GONE);
            } else {
                this.passwordRow.setVisibility(View.VISIBLE);
            }
            // securityType must stay within 0 to 3, the bounds of securityLabels.
            this.securityItem.setRightText(securityLabels[securityState.securityType]);
        }
    }



    /**
     * Maps the index to the name sent as wifiCredential. Any value outside 0 to 3 yields an empty
     * string.
     */
    private String securityTypeName() {
        switch (securityState.securityType) {
            case 0: // none
                return "None";
            case 1: // wep
                return "WEP";
            case 2: // wpa
                return "WPA";
            case 3: // wpa2
                return "WPA2";
        }

        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result from the setting screen finishes this one too. Other result codes leave it
        // open for another try.
        if (requestCode == 2222) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                List<Integer> selections = IAttendance.get().parseSelectedIndexFromData_AttendanceCommonTextListActivity(data);
                // Only the first selected index is used. A null or empty list leaves the type and
                // the views unchanged.
                if (selections != null && selections.size() > 0) {
                    securityState.securityType = selections.get(0);
                    networkViews.update();
                }
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy; this pairing is what lets onTPFEvent
        // receive hardware topic events.
        ResourceUtil.getEventCenter().register(this, TOPICS);

        this.param = (Param) Param.fromIntent(getIntent());
        if (this.param == null) {
            this.param = new Param();
        }

        // init must run before update, because update uses passwordRow and securityItem, which
        // init looks up.
        networkViews.init();
        networkViews.update();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        ResourceUtil.getEventCenter().unregister(this, TOPICS);
        ResourceUtil.hideSoftInput(this.networkViews.ssidInput);
    }

    @Override
    public void onTPFEvent(String topic, int event, int error, int commandId, Object obj) {
        super.onTPFEvent(topic, event, error, commandId, obj);

        if (topic.equals("TOPIC_HARDWARE")) {
            // Only event 1005 on this topic closes the screen. Other events get only the super
            // handling.
            if (event == 1005) {
                finish();
            }
        }
    }


}
