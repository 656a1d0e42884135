/*
 * Screen shown when the user has no permission to send home-school notifications. It shows an
 * empty-state view whose message is formatted with the current corporation's short name, and a top
 * bar whose type 1 button closes it. On creation it also requests the send-message label list and
 * discards the result. Unlike the other screens here, its Launcher starts the activity directly.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.HomeSchoolService;

import unnamed.ResourceUtil;

public final class HomeSchoolNotificationSendNoAuthorityActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    public static final Launcher launcher = new Launcher();
    private final String LOG_TAG = "HomeSchoolNoticeDetailActivity";

    private final void initEmptyView() {
        ((EmptyViewStub) findViewById(2131299151)).setEmptyType(EmptyViewStub.TYPE_NORMAL);
        ((EmptyViewStub) findViewById(2131299151)).show().setImageResource(EmptyViewStub.VIEW_ICON, 2131233289).setText(EmptyViewStub.VIEW_TEXT, ResourceUtil.getString(2131828612, IEnterpriseMgr.get().getCurrentCorpShortName())).setTextColor(EmptyViewStub.VIEW_TEXT, ResourceUtil.getColor(2131100761));
    }

    private final void initTopBar() {
        ((TopBarView) findViewById(2131304619)).setButton(1, 2131236417, 0);
        ((TopBarView) findViewById(2131304619)).setButton(2, 0, 2131828664);
        ((TopBarView) findViewById(2131304619)).setOnButtonClickedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Here super.onCreate runs before setContentView, so the top bar and empty view are set up
        // only after the layout is installed.
        super.onCreate(savedInstanceState);
        setContentView(2131493098);
        initTopBar();
        initEmptyView();
        // EmptyResultCallback ignores the result code, so neither success nor failure of this
        // fetch changes anything on screen.
        HomeSchoolService.getService().FetchSendMsgLabelList(EmptyResultCallback.INSTANCE);
    }

    public void onTopBarViewButtonClicked(View view, int buttonType) {
        if (buttonType == 1) {
            finish();
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * The intent is built and started in one step, so callers get no intent to add extras to.
         */
        public final void start(Context context) {
            ResourceUtil.startActivity(new Intent(context, HomeSchoolNotificationSendNoAuthorityActivity.class));
        }
    }
}
