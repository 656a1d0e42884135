/*
 * Static introduction page for home-school notifications. It fills a summary view and a
 * description view from string resources and gives the top bar a default style. A separate view
 * gets the shared listener that reports a guide event and opens the web guide. Top-bar button type
 * 1 closes the page. Other screens open it through the Launcher's intent.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonDescriptionView;
import com.tencent.wework.common.views.CommonSummaryView;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public final class HomeSchoolNotificationIntroActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    public static final Launcher launcher = new Launcher();
    private final String TAG = "HomeSchoolNotificationIntroActivity";

    public static final Intent newIntent(Context context) {
        return launcher.newIntent(context);
    }

    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304652)).setDefaultStyle(2131828189);
        ((TopBarView) findViewById(2131304652)).setOnButtonClickedListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        ((CommonSummaryView) findViewById(2131296777)).setPhoto(null, 2131234469);
        ((CommonSummaryView) findViewById(2131296777)).setTitle(ResourceUtil.getString(2131828189));
        ((CommonDescriptionView) findViewById(2131296769)).setTitle(ResourceUtil.getString(2131830756));
        ((CommonDescriptionView) findViewById(2131296769)).setContent(ResourceUtil.getString(2131828541));
        ViewUtils.setupView(findViewById(2131299367));
        // The shared MoreGuideClickListener instance carries no state, so it can serve every
        // click.
        findViewById(2131302880).setOnClickListener(MoreGuideClickListener.INSTANCE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that view lookups made during the base
        // class's creation find their views; initTopBarView runs afterwards for the same reason.
        setContentView(2131494609);
        super.onCreate(savedInstanceState);
        initTopBarView();
    }

    public void onTopBarViewButtonClicked(View view, int buttonType) {
        if (buttonType == 1) {
            finish();
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final Intent newIntent(Context context) {
            return new Intent(context, HomeSchoolNotificationIntroActivity.class);
        }
    }
}
