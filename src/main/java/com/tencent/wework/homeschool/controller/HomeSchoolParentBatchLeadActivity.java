/*
 * Screen for batch-leading parents. So far it only styles the top bar, installs its layout and
 * records whether the user is a self-rule group owner. The owner flag comes from the
 * customer-service module and is logged, and the shown code does not otherwise read it. Top-bar
 * button type 1 closes the screen.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.customerservice.api.ICustomerService;

import unnamed.Logger;

public final class HomeSchoolParentBatchLeadActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    public static final Launcher launcher = new Launcher();
    private final String TAG = "HomeSchoolParentBatchLeadActivity";
    /**
     * Set from ICustomerService in initData; it holds the value it had at that moment and is not
     * refreshed afterwards.
     */
    private boolean selfRuleGroupOwner;

    public static final Intent newIntent(Context context) {
        return launcher.newIntent(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        ((TopBarView) findViewById(2131304619)).setDefaultStyle(2131828677);
        ((TopBarView) findViewById(2131304619)).setOnButtonClickedListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.selfRuleGroupOwner = ICustomerService.get().isSelfRuleGroupOwner();
        Logger.d(this.TAG, "initData", Boolean.valueOf(this.selfRuleGroupOwner));
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is installed here and the base class's result is still returned, so whatever
        // the base class does in initLayout keeps working.
        setContentView(2131493104);
        return super.initLayout(inflater);
    }

    @Override
    public void initView() {
        super.initView();
    }

    public void onTopBarViewButtonClicked(View view, int buttonIndex) {
        if (buttonIndex == 1) {
            finish();
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final Intent newIntent(Context context) {
            return new Intent(context, HomeSchoolParentBatchLeadActivity.class);
        }
    }
}
