/*
 * Shows a read-only detail screen for one hardware device whose data arrives in the launching
 * intent. onCreate unpacks Param from the intent first and only then calls AboutPage.init, because
 * init reads every value through the activity's getters. Each getter walks from param to
 * deviceInfo to hardware or provider and returns an empty string when any link is null, so the
 * page still renders, with blank values. AboutPage binds the views, gives the label column one
 * width, and hides the phone row when no phone is known. It sends taps to a web page, to a dial
 * call, or to finish.
 */
package com.tencent.wework.hardwaremgr.controller;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import unnamed.CommonRecordSwitch;
import unnamed.HardwareDetail;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class HardwareAboutActivity extends SuperActivity {
    /**
     * Stays null until onCreate assigns it; every getter checks for that.
     */
    Param param = null;

    /**
     * Created along with the activity, but its views stay unbound until init is called.
     */
    AboutPage aboutPage = new AboutPage();

    private String getSerialNumber() {
        if (this.param != null && this.param.deviceInfo != null && this.param.deviceInfo.hardware != null) {
            return StringUtil.asString(this.param.deviceInfo.hardware.sn);
        }
        return "";
    }

    private String getProviderCorpName() {
        if (this.param != null && this.param.deviceInfo != null && this.param.deviceInfo.provider != null) {
            return StringUtil.asString(this.param.deviceInfo.provider.providerCorpName);
        }
        return "";
    }

    /**
     * Unlike the text getters, this returns the provider field without StringUtil.asString, so a
     * null serviceUrl reaches the caller as null.
     */
    private String getServiceUrl() {
        if (this.param != null && this.param.deviceInfo != null && this.param.deviceInfo.provider != null) {
            return this.param.deviceInfo.provider.serviceUrl;
        }
        return "";
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a phone that is missing at any level, or
     * stored as null, counts as absent.
     */
    private boolean hasServicePhone() {
        return !TextUtils.isEmpty(getServicePhone());
    }

    private String getBrand() {
        if (this.param != null && this.param.deviceInfo != null && this.param.deviceInfo.provider != null) {
            return StringUtil.asString(this.param.deviceInfo.provider.brand);
        }
        return "";
    }

    private String getModel() {
        if (this.param != null && this.param.deviceInfo != null && this.param.deviceInfo.hardware != null) {
            return StringUtil.asString(this.param.deviceInfo.hardware.model);
        }
        return "";
    }

    private String getNameStr() {
        if (this.param != null && this.param.deviceInfo != null && this.param.deviceInfo.hardware != null) {
            return StringUtil.asString(this.param.deviceInfo.hardware.deviceModel);
        }
        return "";
    }

    /**
     * Returns the raw phone field, which can be null; the row that dials it is visible only when
     * hasServicePhone is true.
     */
    private String getServicePhone() {
        if (this.param != null && this.param.deviceInfo != null && this.param.deviceInfo.provider != null) {
            return this.param.deviceInfo.provider.phone;
        }
        return "";
    }

    /**
     * Holds the about screen's views and handles both the row taps and the top bar buttons,
     * telling them apart by view id and button number.
     */
    class AboutPage implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
        TextView brandLabel;
        TextView brandValue;
        View helpRow;
        TextView modelLabel;
        TextView modelValue;
        TextView nameLabel;
        TextView nameValue;
        View phoneDivider;
        View phoneRow;
        TextView providerLabel;
        TextView providerValue;
        TextView snLabel;
        TextView snValue;
        TopBarView topBarView;

        AboutPage() {
        }

        /**
         * Calls setContentView itself, so it runs once from onCreate after param is set; the value
         * texts are copied from param at that moment and nothing here refreshes them later.
         */
        void init() {
            HardwareAboutActivity.this.setContentView(R.layout.iu);
            this.topBarView = (TopBarView) HardwareAboutActivity.this.findViewById(R.id.c4u);
            // Slot 1 gets only an icon and slot 2 only a string; slot 1 is the one
            // onTopBarViewButtonClicked treats as closing the screen.
            this.topBarView.setButton(1, R.drawable.bxz, 0);
            this.topBarView.setButton(2, 0, ResourceUtil.getString(R.string.blu));
            this.topBarView.setOnButtonClickedListener(this);
            this.nameLabel = (TextView) HardwareAboutActivity.this.findViewById(R.id.bnp);
            this.modelLabel = (TextView) HardwareAboutActivity.this.findViewById(R.id.cy5);
            this.snLabel = (TextView) HardwareAboutActivity.this.findViewById(R.id.de0);
            this.brandLabel = (TextView) HardwareAboutActivity.this.findViewById(R.id.a_8);
            this.providerLabel = (TextView) HardwareAboutActivity.this.findViewById(R.id.cq6);
            // All labels get the width of the widest one so the values line up
            float nameWidth = this.nameLabel.getPaint().measureText(this.nameLabel.getText().toString());
            float modelWidth = this.nameLabel.getPaint().measureText(this.modelLabel.getText().toString());
            float snWidth = this.nameLabel.getPaint().measureText(this.snLabel.getText().toString());
            float brandWidth = this.nameLabel.getPaint().measureText(this.brandLabel.getText().toString());
            float providerWidth = this.nameLabel.getPaint().measureText(this.providerLabel.getText().toString());
            ViewGroup.LayoutParams layoutParams = this.nameLabel.getLayoutParams();
            // Starting the max at 0 keeps the width non-negative. For example, widths 48.5, 62.9
            // and 30 give maxWidth = 62.9, and the cast gives labelWidth = 62.
            float maxWidth = Math.max(Math.max(Math.max(Math.max(Math.max(0.0f, nameWidth), modelWidth), snWidth), brandWidth), providerWidth);
            int labelWidth = (int) maxWidth;
            // layoutParams belongs to nameLabel, so this line sizes the first label and the next
            // four give the other labels the same value.
            layoutParams.width = labelWidth;
            this.modelLabel.getLayoutParams().width = labelWidth;
            this.snLabel.getLayoutParams().width = labelWidth;
            this.brandLabel.getLayoutParams().width = labelWidth;
            this.providerLabel.getLayoutParams().width = labelWidth;
            this.nameValue = (TextView) HardwareAboutActivity.this.findViewById(R.id.bnq);
            this.nameValue.setText(HardwareAboutActivity.this.getNameStr());
            this.modelValue = (TextView) HardwareAboutActivity.this.findViewById(R.id.cy4);
            this.modelValue.setText(HardwareAboutActivity.this.getModel());
            this.snValue = (TextView) HardwareAboutActivity.this.findViewById(R.id.de1);
            this.snValue.setText(HardwareAboutActivity.this.getSerialNumber());
            this.brandValue = (TextView) HardwareAboutActivity.this.findViewById(R.id.a_6);
            this.brandValue.setText(HardwareAboutActivity.this.getBrand());
            this.providerValue = (TextView) HardwareAboutActivity.this.findViewById(R.id.cq7);
            this.providerValue.setText(HardwareAboutActivity.this.getProviderCorpName());
            this.helpRow = HardwareAboutActivity.this.findViewById(R.id.a9n);
            this.helpRow.setOnClickListener(this);
            this.phoneDivider = HardwareAboutActivity.this.findViewById(R.id.dor);
            // When a phone row will be shown, the divider is inset 16dp from the left; otherwise
            // its margin is 0 and it runs to the edge.
            if (HardwareAboutActivity.this.hasServicePhone()) {
                ViewUtils.setLeftMargin(this.phoneDivider, ResourceUtil.dip2px(16.0f));
            } else {
                ViewUtils.setLeftMargin(this.phoneDivider, ResourceUtil.dip2px(0.0f));
            }
            this.phoneRow = HardwareAboutActivity.this.findViewById(R.id.bb7);
            // The listener is attached even when the row ends up GONE; a GONE view takes no taps,
            // so the dial call runs only when a phone exists.
            this.phoneRow.setOnClickListener(this);
            if (HardwareAboutActivity.this.hasServicePhone()) {
                this.phoneRow.setVisibility(View.VISIBLE);
            } else {
                this.phoneRow.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.a9n) {
                // Passes an empty string as the second argument and the provider's service url,
                // which is empty when no provider is present.
                JsWebLauncher.launch(HardwareAboutActivity.this, "", HardwareAboutActivity.this.getServiceUrl());
            } else if (id == R.id.bb7) {
                // Along with the phone, dial receives the flag from IEnterpriseMgr about the
                // current corp.
                CommonRecordSwitch.dial(HardwareAboutActivity.this.getServicePhone(), IEnterpriseMgr.get().isCurrentCorpTencent());
            }
        }

        /**
         * Only button 1 is handled; taps on button 2, which carries the title string, do nothing.
         */
        public void onTopBarViewButtonClicked(View view, int buttonId) {
            if (buttonId == 1) {
                HardwareAboutActivity.this.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Assigned before init so the getters see the device data when the views are filled.
        this.param = (Param) Param.fromIntent(getIntent());
        this.aboutPage.init();
    }

    /**
     * Intent payload carrying the device detail; the whole HardwareDetail goes through
     * ProtobufUtil rather than being written field by field.
     */
    public static class Param extends AbsIntentParam {
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }

            @Override
            public Param createFromParcel(Parcel parcel) {
                return new Param(parcel);
            }
        };
        public HardwareDetail deviceInfo = null;

        public Param() {
        }

        public Param(Parcel parcel) {
            // Reads deviceInfo back with ProtobufUtil.read; writeToParcel is the matching writer,
            // so the two must keep the same format.
            this.deviceInfo = ProtobufUtil.read(parcel, HardwareDetail.class);
        }

        public void writeToParcel(Parcel parcel, int flags) {
            if (this.deviceInfo != null) {
                ProtobufUtil.write(parcel, this.deviceInfo);
            }
        }
    }
}
