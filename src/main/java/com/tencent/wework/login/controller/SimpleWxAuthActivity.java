/*
 * Shows a single Wx login button and a top-bar back button. buildIntent packs an IntentParams
 * parcel under extra_intent_params, and initData unpacks it with a fallback to defaults. Its
 * backToLoginPage flag decides whether back logs the account out and opens the login screen, or
 * just goes back. The login button first checks the network and isWxAvailable and shows an alert
 * if either fails. Otherwise it records an SS.e event and switches the button to its busy state
 * through setProgressVisible.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ShareManager;

public class SimpleWxAuthActivity extends SuperWxAuthActivity implements TopBarView.OnTopBarButtonClickListener {

    private TopBarView mTopBarView = null;
    private Button wxLoginButton = null;
    /**
     * Non-null from construction, and initData restores a default if the intent carries none.
     */
    private IntentParams params = new IntentParams();

    public static Intent buildIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, SimpleWxAuthActivity.class);
        intent.putExtra("extra_intent_params", params);
        return intent;
    }


    private void setupTopBar() {
        // Button 1 is the back button, routed through onTopBarViewButtonClicked case 1 to
        // handleBack.
        this.mTopBarView.setButton(1, 2131236414, 0);
        this.mTopBarView.getButton(1).setBackgroundResource(0);
        this.mTopBarView.setBackgroundColor(getResources().getColor(2131101760));
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    private void handleBack() {
        // A null params is treated like backToLoginPage being true, so back logs out. A false flag
        // uses the ordinary back handling.
        if (params == null || params.backToLoginPage) {
            logout();
        } else {
            onBackClick();
        }
    }

    private void logout() {
        Logger.d("SimpleWxAuthActivity", "doLogout()");
        // Logout is asynchronous. The login screen starts and this page finishes only inside the
        // callback, so the page stays open until it fires.
        MK.service(IEnterpriseMgr.class).doLogout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                MK.service(IAccount.class).notifyAccountMsg(2, -1);
                MK.service(IAccount.class).startLoginActivity(SimpleWxAuthActivity.this, true, false);
                finish();
            }
        });
    }

    public void bindView() {
        // initView and setProgressVisible dereference these views, so they need bindView to have
        // run first.
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.wxLoginButton = (Button) findViewById(2131296981);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        Intent intent = getIntent();
        if (intent != null) {
            // getParcelableExtra returns null when the extra is absent, which the check below
            // covers.
            params = intent.getParcelableExtra("extra_intent_params");
        }

        if (params == null) {
            params = new IntentParams();
        }
    }

    public View initLayout(LayoutInflater inflater) {
        setContentView(2131495748);
        // The content view is set directly, so no inflated view is returned.
        return null;
    }

    @Override
    public void initView() {
        super.initView();

        setupTopBar();

        wxLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked before Wx availability, so with no connection only the
                // network alert appears.
                if (!NetworkUtil.isNetworkConnected()) {
                    DialogUtil.showAlertDialog(SimpleWxAuthActivity.this, null, ResourceUtil.getString(2131834023), ResourceUtil.getString(2131823994), null);
                    return;
                }

                if (!ShareManager.getInstance().isWxAvailable(SimpleWxAuthActivity.this)) {
                    DialogUtil.showAlertDialog(SimpleWxAuthActivity.this, null, ResourceUtil.getString(2131829385), ResourceUtil.getString(2131823994), null);
                    return;
                }

                SS.e(78502731, "login_phone_none_wx", 1);
                // Puts the button into its busy, disabled state so it cannot be pressed again.
                setProgressVisible(true);
            }
        });
        wxLoginButton.setEnabled(true);
        // Starts idle: the text is reset and the button enabled.
        setProgressVisible(false);
    }

    @Override
    protected void setProgressVisible(boolean visible) {
        // Each state sets both the label and the enabled flag, so the two always change together.
        if (visible) {
            wxLoginButton.setText(2131829442);
            wxLoginButton.setEnabled(false);
        } else {
            wxLoginButton.setText(2131829428);
            wxLoginButton.setEnabled(true);
        }
    }

    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Only button 1 is handled; other ids are ignored.
        switch (buttonId) {
            case 1:
                handleBack();
                break;
        }
    }

    /**
     * Carries one boolean, parcelled as a single byte.
     */
    public static class IntentParams implements Parcelable {
        public boolean backToLoginPage;

        public IntentParams() {
            this.backToLoginPage = false;
        }

        protected IntentParams(Parcel in) {
            this.backToLoginPage = false;
            // Any nonzero byte reads as true. This read must stay in step with writeToParcel.
            this.backToLoginPage = in.readByte() != 0;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // Written as 1 or 0, matching the read in the Parcel constructor.
            dest.writeByte((byte) (backToLoginPage ? 1 : 0));
        }

        /**
         * Android uses this creator to rebuild the parcel. Both of its methods delegate to helper
         * methods.
         */
        public static final Parcelable.Creator<IntentParams> CREATOR = new Parcelable.Creator<IntentParams>() {
            public IntentParams[] newParamsArray(int size) {
                return new IntentParams[size];
            }

            @Override
            public IntentParams createFromParcel(Parcel source) {
                return createParams(source);
            }

            public IntentParams createParams(Parcel source) {
                return new IntentParams(source);
            }

            @Override
            public IntentParams[] newArray(int size) {
                return newParamsArray(size);
            }
        };
    }
}
