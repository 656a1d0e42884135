/*
 * Guides a user whose corporate search found nothing either back to searching or on to creating an
 * enterprise. createIntent records a statistics event and packs the mail address into the intent,
 * initData reads it back into corpMail, and gotoCreatePage forwards it to
 * EnterpriseCreateActivity. When EnterpriseManager reports a binding (isBindWeixin), creation
 * opens at once. Otherwise it opens only after a confirm dialog and a doBindWeixin callback with
 * error code 0. The findViewById lookups in bindView depend on the layout that initLayout
 * installs.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.statistics.SS;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.EnterpriseManager;

public class EnterpriseCreateGuideActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
	/**
	 * The not-found event is reported each time an intent is built, not each time the screen
	 * shows. The "extra_corp_mail" key must match the one initData reads.
	 */
	public static Intent createIntent(Context context, String corpMail){
        SS.report(78502730, "Login_searchCorp_notFind", 1);

		Intent intent = new Intent(context, EnterpriseCreateGuideActivity.class);
		intent.putExtra("extra_corp_mail", corpMail);
		return intent;
	}

	private View mRootView = null;
	private TextView researchButton = null;
	private TextView createButton = null;

	private TopBarView mTopBarView = null;

	/**
	 * Stays null when the launching intent lacks the extra, and is passed on unchanged to
	 * EnterpriseCreateActivity in both creation paths.
	 */
	private String corpMail = null;

	/**
	 * The answer is fixed at true for every instance.
	 */
	public boolean isLoginActivity() {
		return true;
	}

	@Override
	public void bindView() {
		mTopBarView = (TopBarView) findViewById(R.id.login_top_bar);
		mRootView = findViewById(R.id.eft_root);
		researchButton = (TextView) findViewById(R.id.research_button);
		createButton = (TextView) findViewById(R.id.create_button);

		researchButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		if (this.getIntent() != null) {
			corpMail = this.getIntent().getStringExtra("extra_corp_mail");
		}
	}

	@Override
	public View initLayout(LayoutInflater inflaterSrc) {
		// The layout is installed here with setContentView, so null is returned instead of an
		// inflated view.
		setContentView(R.layout.enterprise_fork_guide);
		return null;
	}

	@Override
	public void initView() {
		initTopBar();
	}

	private void initTopBar(){
		// Button 1 gets the login-style back icon, and its background is then cleared with
		// resource 0 so only the icon shows.
		mTopBarView.setButton(1,
				R.drawable.icon_back_login, null);
		mTopBarView.getButton(1)
				.setBackgroundResource(0);
		mTopBarView.setBackgroundColor(
				getResources().getColor(R.color.login_activity_topbar_bg));
		// The status bar takes the top bar colour, and the root view then gets a top margin equal
		// to the status bar height; the other three sides receive -1.
		adjustSystemStatusBar(true,
				ResourceUtil.getColor(R.color.login_activity_topbar_bg), true);
		ViewUtils.setMargins(mRootView, -1,
				ResourceUtil.getStatusBarHeight(), -1, -1);
		mTopBarView.setOnButtonClickedListener(this);
	}

	@Override
	public void onClick(View view) {
        final int viewId = view.getId();

        // Research closes the screen without setting a result, unlike the top-bar back button,
        // which sets result 1.
        if (viewId == R.id.research_button) { // research
        	SS.report(78502730, "Login_searchCorp_notFind_research", 1);
        	finish();
        } else if (viewId == R.id.create_button) { // create
            gotoCreatePage();
        }
	}

	private void gotoCreatePage(){
		// Logs the binding state and corpMail before deciding which creation path to take.
		Logger.d(EnterpriseCreateGuideActivity.class.getSimpleName(), "gotoEnterpriseCreatePage", EnterpriseManager.getInstance().isBindWeixin(), corpMail);

        SS.report(78502730, "Login_searchCorp_notFind_Creat", 1);

        //判断是否绑定微信账号
        if (!EnterpriseManager.getInstance().isBindWeixin()) {
            // A dialog asks the user to bind first. Only BUTTON1 (confirm) starts binding, and any
            // other button just dismisses the dialog, leaving the user on this screen.
            DialogUtil.showDialog(
                    this,
                    null,
                    ResourceUtil.getString(R.string.enterprise_of_creating_need_wx),
                    ResourceUtil.getString(R.string.enterprise_operation_confirm),
                    ResourceUtil.getString(R.string.enterprise_operation_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON1) { // 绑定微信
                                EnterpriseManager.getInstance().doBindWeixin(
                                        EnterpriseCreateGuideActivity.this,
                                        false, new ILoginCallback() {

                                            @Override
                                            public void onLogin(
                                                    int errorCode,
                                                    int autoDisable,
                                                    int accountStatus) {
                                                Logger.d(EnterpriseCreateGuideActivity.class.getSimpleName(),
                                                        "doBindWeixin()-->onLogin():",
                                                        errorCode, accountStatus);

                                                // Error code 0 opens creation with corpMail, an
                                                // empty string and 2. Any other code shows a failure
                                                // toast and stays here.
                                                if (errorCode == 0) {
                                                    EnterpriseCreateActivity.start(EnterpriseCreateGuideActivity.this, false, corpMail, "", 2);
                                                } else {
                                                    //若绑定失败，提示
                                                    ToastUtil
                                                            .showText(ResourceUtil
                                                                            .getString(R.string.verify_wx_bind_failed),
                                                                    3);
                                                }
                                            }

                                        });
                            }
                        }
                    });
        } else {
            // Already bound, so the dialog is skipped and creation opens with the same arguments
            // as after a successful binding.
            EnterpriseCreateActivity.start(EnterpriseCreateGuideActivity.this, false, corpMail, "", 2);
        }
	}

	@Override
	public void onTopBarViewButtonClicked(View view, int buttonId) {
		// The keyboard is hidden before any top-bar action is handled.
		ResourceUtil.hideSoftInput(view);

		switch (buttonId) {
			case 1:
				handleFinish();
				break;
		}
	}

	private void handleFinish() {
		// Result 1 lets the caller tell a back press apart from research, which finishes with no
		// result set.
		setResult(1);
		finish();
	}
}
