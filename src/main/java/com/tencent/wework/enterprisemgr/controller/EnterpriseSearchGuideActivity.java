/*
 * Shows a guide screen whose two tappable views each open the account service's step-one
 * verification screen, one passing 9 and the other 8. Views are looked up and listeners attached
 * in bindView, clicks are routed by view ID in onClick, and the top bar's left button goes back.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.api.IAccount;

public class EnterpriseSearchGuideActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {

    private final String TAG = "EnterpriseSearchGuideActivity";
    private TopBarView mTopBarView = null;
    private View verifyType9Button = null;
    private View verifyType8Button = null;

    /**
     * Fetches the account service fresh on each call; differs from startLoginVerifyType8 only in
     * the integer it passes.
     */
    private void startLoginVerifyType9() {
        IAccount account = MK.service(IAccount.class);
        account.startLoginVeryfyStep1Activity(this, 9,
                false, true);
    }

    private void startLoginVerifyType8() {
        IAccount account = MK.service(IAccount.class);
        account.startLoginVeryfyStep1Activity(this, 8,
                false, true);
    }

    private void initTopBarView() {
        // Sets up top bar buttons 1 and 2 with this activity as their listener, but
        // onTopBarViewButtonClicked reacts only to button 1.
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, 2131824604);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);
        setContentView(2131494284);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        // findViewById finds nothing until setContentView has run, so these lookups depend on
        // initLayout having set the layout first.
        mTopBarView = (TopBarView) findViewById(2131304652);
        verifyType9Button = findViewById(2131299111);
        verifyType8Button = findViewById(2131301851);

        verifyType9Button.setOnClickListener(this);
        verifyType8Button.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();

        initTopBarView();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        // 1 is the left (back) button
        if (buttonType == 1) {
            onBackClick();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // These IDs match the views wired in bindView; a click from any other view does nothing.
        if (viewId == 2131299111) {
            startLoginVerifyType9();
        } else if (viewId == 2131301851) {
            startLoginVerifyType8();
        }
    }
}
