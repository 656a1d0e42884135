/*
 * Shows why a lishi purchase failed and, for some error codes, offers one follow-up action.
 * launchWithError writes the code and tip into Intent extras and starts the screen. initData reads
 * the extras back and bindView finds the views. initView then uses the code to choose the button
 * text, its visibility and its click action, so it needs both of those methods to have run first.
 * Code -1900019 leads to the enterprise list and -1900005 or -1900001 to WeChat binding; any other
 * code hides the button and the extra text.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ILoginCallback;

import unnamed.ResourceUtil;
import unnamed.ShareManager;
import unnamed.ToastUtil;

public class BuyLishiFailedActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {

    /**
     * The default of -1 matches neither action code, so with no code passed the action stays
     * hidden.
     */
    public int errorCode = -1;
    public String errorTips = "";
    public WWIconButton actionButton = null;
    public ConfigurableTextView extraActionText = null;
    public ConfigurableTextView errorTipsView = null;
    public TopBarView mTopBarView = null;

    /**
     * This is the static entry point; the two extra keys it writes are the ones initData reads.
     */
    public static void launchWithError(int errorCode, String errorTips) {
        Intent intent = new Intent(ResourceUtil.appContext, BuyLishiFailedActivity.class);
        intent.putExtra("buy_lishi_error_code", errorCode);
        intent.putExtra("buy_lishi_error_tips", errorTips);
        ResourceUtil.startActivity(intent);
    }

    @Override
    public void bindView() {
        actionButton = findViewById(R.id.actionButton);
        extraActionText = findViewById(R.id.extraActionText);
        errorTipsView = findViewById(R.id.error_tips);
        mTopBarView = findViewById(R.id.top_bar);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // With no Intent, errorCode stays -1 and errorTips stays an empty string.
        if (getIntent() != null) {
            errorCode = getIntent().getIntExtra("buy_lishi_error_code", -1);
            errorTips = getIntent().getStringExtra("buy_lishi_error_tips");
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.buy_lishi_failed_activity);
        return null;
    }

    @Override
    public void initView() {
        // Example: errorCode -1900005 makes showWeixinAction true and so showAction true. The
        // button then shows the WeChat text, becomes visible and starts the bind when clicked.
        boolean showEnterpriseAction = (errorCode == -1900019);
        boolean showWeixinAction = (errorCode == -1900005 || errorCode == -1900001);
        boolean showAction = (showEnterpriseAction || showWeixinAction);

        if (actionButton != null) {
            if (showEnterpriseAction) {
                actionButton.setText(getString(R.string.enterprise_not_certificated_action));
            } else if (showWeixinAction) {
                actionButton.setText(getString(R.string.weixin_certificated_action));
            }
            // INVISIBLE rather than GONE, so the hidden button still takes up its layout space.
            actionButton.setVisibility(showAction ? View.VISIBLE : View.INVISIBLE);
            if (showAction) {
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flags are effectively final locals of initView, which is what lets
                        // this anonymous listener read them.
                        if (showEnterpriseAction) {
                            IEnterpriseMgr$_CC.get().startEnterpriseListActivity(false, 1);
                        } else if (showWeixinAction) {
                            // bind wx
                            IEnterpriseMgr$_CC.get().doBindWeixin(BuyLishiFailedActivity.this, false, new ILoginCallback() {
                                @Override
                                public void onLogin(int errorCode, int vid, int extra) {
                                    // Only errorCode == 0 counts as a successful bind, and every other
                                    // value shows the bind error toast.
                                    if (errorCode == 0) {
                                        ToastUtil.showToast(R.string.success_bind_wx, 2);
                                    } else {
                                        ToastUtil.showToast(R.string.err_bind_wx_account, 2);
                                    }
                                }
                            });
                        }

                        // Runs right after the action is started, without waiting for the bind
                        // callback, which only shows a toast.
                        finish();
                    }
                });
            }
        }

        if (extraActionText != null) {
            extraActionText.setVisibility(showAction ? View.VISIBLE : View.INVISIBLE);
        }

        // When sharing is disabled, this fixed tip replaces whatever errorTips came in the Intent.
        if (ShareManager.getInstance().isEnabled() == false) {
            errorTips = getString(R.string.share_failed_operate_enterprise);
        }

        // The tip is shown for every error code, whether or not an action button appears.
        errorTipsView.setVisibility(View.VISIBLE);
        errorTipsView.setText(errorTips);

        // Slot 1 gets the back icon and slot 2 a text label; onTopBarViewButtonClicked handles
        // only slot 1.
        mTopBarView.setButton(1, R.drawable.topbar_ic_back_normal, null);
        mTopBarView.setButton(2, -1, R.string.ignore_buy_lishi_error);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        // Only type 1, the back button set in initView, closes the screen; clicks on any other
        // type are ignored.
        switch(buttonType) {
            case 1:
                finish();
                break;
        }
    }
}
