/*
 * Shows the list of ways to add a hardware device and forwards a tap to the matching flow.
 * onCreate calls AddMethodPage.init, which inflates the layout, fills four HardwareAddMethodView
 * rows with an icon and two strings, and registers the page as each row's click listener. onClick
 * tells the rows apart by view id, reports a statistic for three of them, and starts the bluetooth
 * search, the login scanner, the serial-number entry or the LAN scan screen.
 */
package com.tencent.wework.hardwaremgr.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.hardwaremgr.view.HardwareAddMethodView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.LoginScannerActivity_Params;
import com.tencent.wework.statistics.SS;

import unnamed.HardwareUtil;
import unnamed.ResourceUtil;

public class HardwareAddMethodActivity extends SuperActivity {

    /**
     * Owns every view and handler of this screen; it does nothing until init runs from onCreate.
     */
    AddMethodPage addMethodPage = new AddMethodPage();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addMethodPage.init();
    }

    /**
     * One listener object serves all four rows and the top bar, so dispatch relies on the view ids
     * and button numbers matching those bound in init.
     */
    class AddMethodPage implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
        HardwareAddMethodView bluetoothMethodView;
        HardwareAddMethodView lanMethodView;
        HardwareAddMethodView scanMethodView;
        HardwareAddMethodView snMethodView;
        TopBarView topBarView;

        AddMethodPage() {
        }

        void init() {
            HardwareAddMethodActivity.this.setContentView(R.layout.iv);
            this.topBarView = (TopBarView) HardwareAddMethodActivity.this.findViewById(R.id.c4u);
            this.topBarView.setButton(1, R.drawable.bxz, 0);
            this.topBarView.setButton(2, 0, ResourceUtil.getString(R.string.blw));
            this.topBarView.setOnButtonClickedListener(this);
            this.scanMethodView = (HardwareAddMethodView) HardwareAddMethodActivity.this.findViewById(R.id.caw);
            this.bluetoothMethodView = (HardwareAddMethodView) HardwareAddMethodActivity.this.findViewById(R.id.vm);
            this.lanMethodView = (HardwareAddMethodView) HardwareAddMethodActivity.this.findViewById(R.id.bm6);
            this.snMethodView = (HardwareAddMethodView) HardwareAddMethodActivity.this.findViewById(R.id.de_);
            this.scanMethodView.setIcon(R.drawable.a8y);
            this.scanMethodView.setText1(ResourceUtil.getString(R.string.bbb));
            this.scanMethodView.setText2(ResourceUtil.getString(R.string.bhf));
            // The scan row, bound first, has both dividers off; the rows bound after it switch
            // their top divider on with both flags set.
            this.scanMethodView.setTopDiv(false, false);
            this.scanMethodView.setBottomDiv(false, false);
            this.scanMethodView.setOnClickListener(this);
            this.bluetoothMethodView.setIcon(R.drawable.a8o);
            this.bluetoothMethodView.setText1(ResourceUtil.getString(R.string.blz));
            this.bluetoothMethodView.setText2(ResourceUtil.getString(R.string.bm0));
            this.bluetoothMethodView.setTopDiv(true, true);
            this.bluetoothMethodView.setBottomDiv(false, false);
            this.bluetoothMethodView.setOnClickListener(this);
            this.lanMethodView.setIcon(R.drawable.a8t);
            this.lanMethodView.setText1(ResourceUtil.getString(R.string.bm3));
            this.lanMethodView.setText2(ResourceUtil.getString(R.string.bm4));
            this.lanMethodView.setTopDiv(true, true);
            this.lanMethodView.setBottomDiv(false, false);
            this.lanMethodView.setOnClickListener(this);
            // The LAN row is always in the layout; when HardwareUtil reports LAN adding as
            // unsupported it is set GONE, which removes it from layout and from taps.
            if (HardwareUtil.isLanAddSupported()) {
                this.lanMethodView.setVisibility(View.VISIBLE);
            } else {
                this.lanMethodView.setVisibility(View.GONE);
            }
            // The serial-number row has no visibility check, so it is always shown.
            this.snMethodView.setIcon(R.drawable.a_4);
            this.snMethodView.setText1(ResourceUtil.getString(R.string.bm5));
            this.snMethodView.setText2(ResourceUtil.getString(R.string.bm6));
            this.snMethodView.setTopDiv(true, true);
            this.snMethodView.setBottomDiv(false, false);
            this.snMethodView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Any id other than the four rows bound in init falls through with no action.
            int id = view.getId();
            if (id == R.id.vm) {
                // The bluetooth, scan and serial-number taps each report a count of 1 under the
                // same first argument with different names; the LAN tap reports nothing.
                SS.report(79503258, "hd_add_bt_click", 1);
                HardwareAddMethodActivity hardwareAddMethodActivity = HardwareAddMethodActivity.this;
                hardwareAddMethodActivity.startActivity(SuperActivity.obtainIntent(hardwareAddMethodActivity, HardwareBluetoothFindActivity.class, null));
            } else if (id == R.id.caw) {
                SS.report(79503258, "hd_add_scan_click", 1);
                LoginScannerActivity_Params loginScannerActivity_Params = new LoginScannerActivity_Params();
                // Scanner params are built fresh on each tap, and fromPage is set to 3 before they
                // are handed to the IAccount service.
                loginScannerActivity_Params.fromPage = 3;
                // The scanner intent comes from the IAccount service looked up through MK, not
                // from a class in this package.
                IAccount iAccount = MK.service(IAccount.class);
                HardwareAddMethodActivity activity = HardwareAddMethodActivity.this;
                activity.startActivity(iAccount.obtainIntent_LoginScannerActivity(activity, loginScannerActivity_Params));
            } else if (id == R.id.de_) {
                SS.report(79503258, "hd_add_sn_click", 1);
                HardwareAddMethodActivity activity = HardwareAddMethodActivity.this;
                // Like the bluetooth and LAN cases, passes null as the third obtainIntent
                // argument.
                activity.startActivity(SuperActivity.obtainIntent(activity, HardwareSNInputActivity.class, null));
            } else if (id == R.id.bm6) {
                HardwareAddMethodActivity activity = HardwareAddMethodActivity.this;
                activity.startActivity(SuperActivity.obtainIntent(activity, HardwareLANScanActivity.class, null));
            }
        }

        /**
         * Button 1 is the icon set in init and closes the screen; button 2 only shows the title
         * string and is ignored.
         */
        public void onTopBarViewButtonClicked(View view, int buttonId) {
            if (buttonId == 1) {
                HardwareAddMethodActivity.this.finish();
            }
        }
    }
}
