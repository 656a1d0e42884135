/*
 * Hosts the send-guide fragment on its own, without the tab screen. The fragment comes from the
 * customer-service module and is shown through the inherited changeToFragment, together with the
 * launching intent. Activity results are passed on to the fragment. The top bar can close the
 * screen or, like the tab screen, report a count and open the introduction page.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;

public final class HomeSchoolNotificationSendGuideActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    public static final Launcher launcher = new Launcher();
    /**
     * The fragment is obtained when the activity object is constructed, before onCreate, so it
     * already exists when onActivityResult or changeToFragment use it.
     */
    private SuperFragment sendGuideFragment = ICustomerService.get().initHomeSchoolNotificationSendGuideFragment();

    public static final Intent newIntent(Context context) {
        return launcher.newIntent(context);
    }

    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304652)).setDefaultStyle(2131828664);
        ((TopBarView) findViewById(2131304652)).setButton(8, 2131236421, 0);
        ((TopBarView) findViewById(2131304652)).setOnButtonClickedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the base class first and then to the hosted fragment, which lets the
        // fragment handle results from screens it started.
        this.sendGuideFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(2131493225);
        super.onCreate(savedInstanceState);
        initTopBarView();
        // The launching intent is passed with the fragment, so any extras given to newIntent's
        // caller can reach it.
        changeToFragment(this.sendGuideFragment, getIntent());
    }

    public void onTopBarViewButtonClicked(View view, int buttonType) {
        if (buttonType == 1) {
            finish();
        } else if (buttonType == 8) {
            SS.reportCount(SS.EmCountReportItem.EDU_NOTICE_CLICK_MORE, 1);
            ResourceUtil.startActivity(HomeSchoolNotificationIntroActivity.launcher.newIntent(this));
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final Intent newIntent(Context context) {
            return new Intent(context, HomeSchoolNotificationSendGuideActivity.class);
        }
    }
}
