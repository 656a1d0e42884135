/*
 * Shows a hardware device's Wi-Fi SSID and IP address, taken from the HardwareDetail in the launch
 * Intent's Param, and opens the Wi-Fi selection screen for that device. onCreate reads Param,
 * creating an empty one if none is present; InfoViewController.init then builds the views and
 * update fills the two texts from getPrimaryText and getSecondaryText. Both getters fall back to a
 * shared empty-value string when the value is missing. A hardware-topic event 1001 replaces the
 * device's wifiInfo with the event object and refreshes the texts.
 */
package com.tencent.wework.hardwaremgr.controller;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;

import unnamed.StringUtil;
import unnamed.HardwareDetail;
import unnamed.WifiInfo;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;

public class HardwareNetworkInfoActivity extends SuperActivity {
    public static final String[] TOPICS = new String[]{"TOPIC_HARDWARE"};

    InfoViewController infoView = new InfoViewController();

    Placeholder placeholder = new Placeholder();

    Param param = null;

    class Placeholder {
    }

    /**
     * Carries the device detail through the Intent; writeToParcel writes info with ProtobufUtil
     * only when it is non-null, and the Parcel constructor reads it back with the same utility.
     */
    public static class Param extends AbsIntentParam {
        public HardwareDetail info = null;

        public Param(){};

        public Param(Parcel in) {
            info = ProtobufUtil.readMessage(in, HardwareDetail.class);
        }

        public void writeToParcel(Parcel dest, int flags) {
            if (info != null) {
                ProtobufUtil.writeMessage(dest, info);
            }
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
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

    /**
     * Holds the screen's views and clicks; init must run before update, which writes to the text
     * views it finds.
     */
    class InfoViewController implements OnClickListener, OnTopBarButtonClickListener {
        TopBarView topBarView;

        TextView primaryText;

        TextView secondaryText;

        View wifiSelectRow;

        void init() {
            HardwareNetworkInfoActivity.this.setContentView(R.layout.hardware_network_info);

            topBarView = (TopBarView)HardwareNetworkInfoActivity.this.findViewById(R.id.top_bar);
            topBarView.setButton(1, R.drawable.top_bar_back, 0);
            topBarView.setButton(2, 0, R.string.hardware_network_info_title);
            topBarView.setOnButtonClickedListener(this);

            primaryText = (TextView) findViewById(R.id.primary_text);
            secondaryText = (TextView)findViewById(R.id.secondary_text);
            wifiSelectRow = findViewById(R.id.wifi_select_row);
            wifiSelectRow.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final int vid = v.getId();

            if (vid == R.id.wifi_select_row) {
                // Opens Wi-Fi selection in scene 1 for the current device with its menu hidden;
                // device is null when the activity started without a Param.
                HardwareWifiSelectActivity.Param param = new HardwareWifiSelectActivity.Param();
                param.scene = 1;
                param.device = HardwareNetworkInfoActivity.this.param.info;

                param.showMenu = false;

                HardwareNetworkInfoActivity.this.startActivity(SuperActivity.obtainIntent(HardwareNetworkInfoActivity.this, HardwareWifiSelectActivity.class, param));
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
            switch (buttonId) {
                case 1:
                    finish();
                    break;
            }
        }

        void update() {
            primaryText.setText(getPrimaryText());
            secondaryText.setText(getSecondaryText());
        }
    }

    private String getPrimaryText() {
        String ssid = "";
        // Any failure while walking param.info.hardware.wifiInfo, such as a null link in the
        // chain, is caught and leaves ssid empty, so the fallback text is shown.
        try{
            ssid = StringUtil.asString(param.info.hardware.wifiInfo.ssid);
        } catch (Throwable e) {

        }
        if (TextUtils.isEmpty(ssid)) {
            ssid = ResourceUtil.getString(R.string.hardware_network_info_empty);
        }

        return ssid;
    }

    private String getSecondaryText() {
        String ip = "";
        // Uses the same catch-and-fallback path as getPrimaryText, here for the IP address.
        try{
            ip = StringUtil.asString(param.info.hardware.wifiInfo.ip);
        } catch (Throwable e) {

        }
        if (TextUtils.isEmpty(ip)) {
            ip = ResourceUtil.getString(R.string.hardware_network_info_empty);
        }
        return ip;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ResourceUtil.getEventCenter().register(this, TOPICS);

        // A missing Param is replaced by an empty one so later code can read param without a null
        // check; its info stays null, so both text getters show the fallback.
        param = (Param) Param.fromIntent(getIntent());
        if (param == null) {
            param = new Param();
        }

        infoView.init();
        infoView.update();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ResourceUtil.getEventCenter().unregister(this, TOPICS);
    }

    @Override
    public void onTPFEvent(String subject, int topic, int source, int code, Object msgObject) {
        super.onTPFEvent(subject, topic, source, code, msgObject);
        if (!subject.equals("TOPIC_HARDWARE")) {
            return;
        }

        switch (topic) {
            case 1001: {
                // If info or hardware is null, or msgObject is not a WifiInfo, the assignment
                // throws and is ignored; update still runs and shows whatever wifiInfo is now
                // present.
                try {
                    param.info.hardware.wifiInfo = (WifiInfo) msgObject;
                } catch (Throwable e) {

                }
                infoView.update();
            } break;
        }
    }
}
