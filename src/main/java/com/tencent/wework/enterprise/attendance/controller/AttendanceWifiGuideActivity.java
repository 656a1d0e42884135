/*
 * Shows the Wi-Fi SSID and BSSID handed in by the caller, together with the current check-in rule
 * name. Callers build the intent with createIntent, which stores a Param as a Parcelable extra.
 * onCreate reads the Param back before Ui.init fills the views; the order matters because getSsid
 * and getBSSID read param's fields. An empty SSID or BSSID shows a placeholder string, and a
 * missing rule shows an empty name.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendance;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class AttendanceWifiGuideActivity extends SuperActivity {
    Ui ui = new Ui();
    Param param = null;
    
    /**
     * Binds the layout and fills every view; init calls setContentView, so it runs once, from
     * onCreate, after param is set.
     */
    class Ui {
        TextView ruleNameView;
        TextView ssidView;
        TextView bssidView;
        TopBarView topBarView;

        void init() {
            AttendanceWifiGuideActivity.this.setContentView(R.layout.attendance_wifi_guide);
            topBarView = (TopBarView) findViewById(R.id.top_bar_view);
            topBarView.setButton(1, R.drawable.top_bar_back_icon, 0);
            topBarView.setButton(2, 0, R.string.attendance_wifi_guide_title);
            // Only click type 1, the slot given the back icon above, closes the screen; clicks of
            // any other type do nothing.
            topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
                @Override
                public void onTopBarViewButtonClicked(View v, int type) {
                    if (type == 1) {
                        finish();
                        return;
                    }
                }
            });
            ssidView = (TextView) findViewById(R.id.wifi_ssid_text);

            bssidView = (TextView) findViewById(R.id.wifi_bssid_text);
            ssidView.setText(getSsid());
            bssidView.setText(getBSSID());
            ruleNameView = (TextView) findViewById(R.id.rule_name_text);
            ruleNameView.setText(getCheckinRuleName());
        }
    }
    
    /**
     * A null param adds no extra, and fromIntent then turns the missing extra into an empty Param.
     */
    public static Intent createIntent(Context context, Param param) {
        Intent intent = new Intent();
        intent.setClass(context, AttendanceWifiGuideActivity.class);
        if (param != null) {
            param.putIntent(intent);
        }
        return intent;
    }
    
    /**
     * Gives an empty string when the service has no manage info; otherwise the rule name passes
     * through toStringOrEmpty.
     */
    private String getCheckinRuleName() {
        WwAttendance.ManageInfo manageInfo = AttendanceService.getManageInfo();
        if (manageInfo == null) {
            return "";
        }
        return StringUtil.toStringOrEmpty(manageInfo.checkinRuleName);
    }

    private String getSsid() {
        // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder
        // text.
        if (TextUtils.isEmpty(param.ssid)) {
            return ResourceUtil.getString(R.string.attendance_wifi_info_empty);
        }
        return param.ssid;
    }

    private String getBSSID() {
        if (TextUtils.isEmpty(param.bssid)) {
            return ResourceUtil.getString(R.string.attendance_wifi_info_empty);
        }
        return param.bssid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fromIntent never returns null, so the getters that ui.init calls can read param's fields
        // directly.
        param = Param.fromIntent(getIntent());
        ui.init();
    }
    
    /**
     * Both fields default to "", and the parcel stores ssid first and then bssid.
     */
    static public class Param implements Parcelable{
        public String ssid = "";
        public String bssid = "";

        /**
         * Reads in the same order that writeToParcel writes; changing the order in only one place
         * would swap the two values.
         */
        protected Param(Parcel in) {
            this.ssid = in.readString();
            this.bssid = in.readString();
        }

        public Param(){}

        /**
         * Parcelable needs this creator so that getParcelableExtra can rebuild a Param from the
         * intent.
         */
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel parcel) {
                return fromParcel(parcel);
            }

            @Override
            public Param[] newArray(int size) {
                return newParamArray(size);
            }

            public Param fromParcel(Parcel source) {
                return new Param(source);
            }

            public Param[] newParamArray(int size) {
                return new Param[size];
            }
        };
        public int describeContents() {
            return 0;
        }

        // Falls back to an empty Param when the intent carries none.
        public static Param fromIntent(Intent intent) {
            // The key "data" must match the one used in putIntent.
            Param f = intent != null ? (Param) intent.getParcelableExtra("data") : null;
            if (f == null) {
                f = new Param();
            }
            return f;
        }

        /**
         * A null intent is replaced by a new one; the method returns the intent it actually wrote
         * to.
         */
        public Intent putIntent(Intent intent) {
            if (intent == null) {
                intent = new Intent();
            }
            intent.putExtra("data", this);
            return intent;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(ssid);
            out.writeString(bssid);
        }
    }
}
