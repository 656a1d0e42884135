/*
 * Shows a page with a top bar and a scan button. The intent extra "extra_key_type" equal to 1
 * picks one layout and one top-bar label; any other value, including a missing extra (default 0),
 * picks the other pair. The scan button hands off to the IAccount service's scanner, and top-bar
 * button 1 closes the page.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.api.IAccount;

import unnamed.ResourceUtil;

public class EnterpriseLoginWebActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView = null;
    private View scanButton = null;

    /**
     * Dereferences mTopBarView, so bindView must already have looked it up.
     */
    private void setupTopBar() {
        mTopBarView.setButton(1, 2131236417, 0);
        if (getIntent().getIntExtra("extra_key_type", 0) == 1) {
            mTopBarView.setButton(2, 0, 2131826425);
        } else {
            mTopBarView.setButton(2, 0, 2131829422);
        }
        mTopBarView.setButtonEnabled(8, false);


        mTopBarView.setOnButtonClickedListener(this);
    }

    private void exitPage() {
        finish();
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.ageltb_topbarview);
        scanButton = findViewById(R.id.scan_bottom);

        // Both layouts chosen in initLayout need a scan_bottom view, or this call fails.
        scanButton.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        if (getIntent().getIntExtra("extra_key_type", 0) == 1) {
            setContentView(2131495612);
        } else {
            setContentView(2131495615);
        }
        return null;
    }

    @Override
    public void initView() {
        setupTopBar();
    }

    @Override
    public void onClick(View v) {
        // Only the scan button is handled; clicks from other views do nothing.
        switch (v.getId()) {
            case R.id.scan_bottom:
                startScan();
                break;
        }
    }

    private void startScan() {
        MK.service(IAccount.class).startScanner(this);
    }

    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // The click is reported before dispatch, so every top-bar button is reported even though
        // only id 1 has an action.
        ResourceUtil.reportViewClick(view);

        switch (buttonId) {
            case 1:
                exitPage();
                break;
        }
    }
}
