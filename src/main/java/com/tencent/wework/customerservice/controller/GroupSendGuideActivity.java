/*
 * Guide screen offering three ways to send group messages: a corporate group send that also
 * reports a usage count, a personal group send, and a list of combined mass messages. Each is
 * launched with a fresh parameter object. The top bar gets three buttons, and this activity is its
 * click listener, so onTopBarViewButtonClicked handles the back and intro buttons.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.customerservice.api.CustomerServiceCreateGroupSendMsgActivity_Param;
import com.tencent.wework.customerservice.views.CustomerMenuItemView;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;

public final class GroupSendGuideActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private final void startGroupSendIntro() {
        CustomerServiceGroupSendIntroActivity.launcher.start(this);
    }

    private final void doBack() {
        finish();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 1 goes back and button 128 opens the group send intro. Button 2 and any other id
        // do nothing.
        if (buttonId != 1) {
            if (buttonId == 128) {
                startGroupSendIntro();
            }
        } else {
            doBack();
        }
    }

    private final void initTopBar() {
        ((TopBarView) findViewById(2131304619)).setButton(1, 2131236417, 0);
        ((TopBarView) findViewById(2131304619)).setButton(128, 2131233821, 0);
        ((TopBarView) findViewById(2131304619)).setButton(2, 0, 2131825041);
        ((TopBarView) findViewById(2131304619)).setOnButtonClickedListener(this);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The content view is set directly, and the method returns null instead of an inflated
        // view.
        setContentView(2131493046);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        ((LinearLayout) findViewById(2131301941)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only the corporate entry reports a count before launching.
                SS.reportCount(SS.EmCountReportItem.CREATE_CORP_GM, 1);
                CustomerServiceCreateEnterpriseGroupSendMsgActivity.launch(GroupSendGuideActivity.this, new CustomerServiceCreateGroupSendMsgActivity_Param());
            }
        });
        ((CustomerMenuItemView) findViewById(2131301942)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomerServiceCreateGroupSendMsgActivity_Param param = new CustomerServiceCreateGroupSendMsgActivity_Param();
                CustomerServiceCreatePersonalGroupSendMsgActivity.start(GroupSendGuideActivity.this, param);
            }
        });
        ((LinearLayout) findViewById(2131301945)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // This entry builds an intent and starts it through ResourceUtil, while the other
                // two entries use their activities' own launch helpers.
                Intent newIntent = CustomerServiceCombineMassMessageListActivity.newIntent(GroupSendGuideActivity.this, new CustomerServiceGroupSendListBaseActivity.Param());
                ResourceUtil.startActivity(GroupSendGuideActivity.this, newIntent);
            }
        });
    }
}
