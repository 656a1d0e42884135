/*
 * Shows a guide screen built from an empty-state view with an image, a title, detail text and one
 * button that starts the account scanner. start launches it from the application context, and the
 * top bar's button 1 closes it.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.api.IAccount;

import unnamed.ResourceUtil;

public class MailWebPageGuideActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    EmptyViewStub emptyView = null;
    TopBarView mTopBarView = null;

    public static void start() {
        Intent i = new Intent(ResourceUtil.appContext, MailWebPageGuideActivity.class);
        // Android requires the new task flag when starting an activity from a non-activity context
        // like this one. CLEAR_TOP finishes any activities above an existing instance in the task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ResourceUtil.startActivity(i);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly here, and initView relies on it for its findViewById calls.
        setContentView(R.layout.nq);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        this.mTopBarView = (TopBarView) findViewById(R.id.b_8);
        this.mTopBarView.setOnButtonClickedListener(this);
        this.mTopBarView.setButton(1, R.drawable.th, null);
        this.mTopBarView.setButton(2, -1, 2131829526);

        this.emptyView = (EmptyViewStub) findViewById(R.id.al5);
        String msg = getString(R.string.c_p);

        // The image, title, detail text and button are each configured before show() is called.
        // The button part is explicitly made visible and labelled.
        this.emptyView.setType(EmptyViewStub.TYPE_DEFAULT);
        this.emptyView.getViewHolder().setImageResource(EmptyViewStub.VIEW_IMAGE, R.drawable.b17);
        this.emptyView.setTextResource(EmptyViewStub.VIEW_TITLE, R.string.cbt);
        this.emptyView.setText(EmptyViewStub.VIEW_DETAIL, msg);
        this.emptyView.setVisible(EmptyViewStub.VIEW_BUTTON, true);
        this.emptyView.setTextResource(EmptyViewStub.VIEW_BUTTON, R.string.cbv);
        this.emptyView.setViewOnClickListener(EmptyViewStub.VIEW_BUTTON, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this activity to the account service's scanner.
                MK.service(IAccount.class).startScanner(MailWebPageGuideActivity.this);
            }
        });
        this.emptyView.show();
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        // Only button 1, given the back icon above, finishes the activity.
        if (buttonId == 1) {
            finish();
        }
    }
}
