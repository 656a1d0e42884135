/*
 * Shows a screen with two web flows, authorize and apply, plus help and customer-service links,
 * and gates both web flows behind account checks. initData reads the launch param and the
 * logged-in user's info, then derives hasCorpId from them. initView reads the view fields that
 * bindView sets, so bindView must already have run or those fields are still null. A click on
 * authorize or apply opens a web page only after checkAuthPrerequisites passes.
 * updateLoginUserInfo and onActivityResult later replace the cached user info.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.EnterpriseSelectAuthActivity_Param;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import unnamed.EnterpriseCheckHelper;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.UserInfo;

public class EnterpriseSelectAuthActivity extends CommonActivity
        implements View.OnClickListener, UserInfo.UserInfoCallback {
    /**
     * Cast from getParam in initData; flagA picks the top-bar icon and flagB picks the usebackto
     * value for the authorize page.
     */
    private EnterpriseSelectAuthActivity_Param authParam;
    private UserInfo loginUserInfo = null;
    /**
     * True only when loginUserInfo exists and its corpId is neither null nor empty;
     * checkAuthPrerequisites passes it to the corpId check.
     */
    private boolean hasCorpId = false;
    private CommonItemView authorizeItem;
    private CommonItemView applyItem;
    private TextView helpView;
    private TextView customerServiceView;

    /**
     * A null param is replaced by a default one, so obtainIntent always receives an object; start
     * reuses this with request code 0.
     */
    public static void startForResult(Context context, int requestCode, EnterpriseSelectAuthActivity_Param param) {
        if (param == null) {
            param = new EnterpriseSelectAuthActivity_Param();
        }
        Intent intent = obtainIntent(context, EnterpriseSelectAuthActivity.class, param);
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    public static void start(Context context, EnterpriseSelectAuthActivity_Param param) {
        startForResult(context, 0, param);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        authParam = (EnterpriseSelectAuthActivity_Param) getParam();
        loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(this);
        //获取loginUserInfo
        if (loginUserInfo == null || loginUserInfo.corpId == null || loginUserInfo.corpId.equals("")) {
            hasCorpId = false;
        } else {
            hasCorpId = true;
        }
    }

    @Override
    public int baseContentLayout() {
        return R.layout.activity_enterprise_select_auth;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        authorizeItem.getContentSubInfoTv().setTextColor(Color.parseColor("#99A2A9"));
        applyItem.getContentSubInfoTv().setTextColor(Color.parseColor("#99A2A9"));
        authorizeItem.setOnClickListener(this);
        applyItem.setOnClickListener(this);
        helpView.setOnClickListener(this);
        customerServiceView.setOnClickListener(this);
    }

    private void initTopBar() {
        // flagA selects one of two drawables for button slot 1, while slot 2 always shows the
        // customer-service text.
        if (authParam.flagA) {
            getTopBar().setButton(1, R.drawable.moments_result_dialog_x_normal, 0);
        } else {
            getTopBar().setButton(1, R.drawable.icon_topbar_back_normal, 0);
        }
        getTopBar().setButton(2, 0, R.string.custom_service);
    }

    @Override
    public void bindView() {
        super.bindView();
        // These ids must match the case labels in onClick, or a click on that view falls through
        // to default and does nothing.
        authorizeItem = (CommonItemView) findViewById(2131305592);
        applyItem = (CommonItemView) findViewById(2131300502);
        helpView = (TextView) findViewById(2131296983);
        customerServiceView = (TextView) findViewById(2131298123);
    }

    @Override
    public String logTag() {
        return "EnterpriseSelectAuthActivity";
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The apply item: on success it reports the submit stat and opens the apply page with
            // usebackto=app fixed.
            case 2131300502:
                if (checkAuthPrerequisites()) {
                    SS.report(SS.EmCountReportItem.MOBILECHECK_SUBMIT_CLICK, 1);
                    String payloadStr = "https://work.portal.example/wework_admin/newauth_apply_index_for_mobile";
                    payloadStr += "?usebackto=app";
                    JsWebLauncher.open(this, "", payloadStr);
                }
                break;
            case 2131305592:
                // The authorize item takes the same checks as apply, so a failing check shows at
                // most one prompt and never opens the page.
                if (checkAuthPrerequisites()) {
                    SS.report(SS.EmCountReportItem.MOBILECHECK_AUTHORIZE_CLICK, 1);
                    String payloadStr = "https://work.portal.example/wework_admin/biz_auth/auth_jump_for_mobile?action=bindcomponent&usebackto=";
                    // The query value depends on flagB: true ends the address with usebackto=h5,
                    // false with usebackto=app.
                    payloadStr += (authParam.flagB ? "h5" : "app");
                    JsWebLauncher.open(this, "", payloadStr);
                }
                break;
            case 2131296983:
                EnterpriseCheckHelper.openHelp(this);
                break;
            case 2131298123:
                IMsg.get().startWexinWorkCustomerServiceConversation(4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The default false means the page finishes only when the extra is present and set to
        // true; any other new intent leaves it open.
        if (intent.hasExtra("extra_is_from_h5_result") && intent.getBooleanExtra("extra_is_from_h5_result", false)) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.d(TAG, "onActivityResult()", requestCode, resultCode);

        // Request codes 1 and 2 both reload the user info, and other codes are ignored; hasCorpId
        // keeps its last value here until initData or updateLoginUserInfo recomputes it.
        if (requestCode == 1) {
            //更新loginUserInfo
            loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(this);

        } else if (requestCode == 2) {
            //更新loginUserInfo
            loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(this);
        }
    }

    @Override
    public void updateLoginUserInfo(User user, UserInfo userInfo) {
        // A null userInfo is ignored, so the cached user info and hasCorpId keep their previous
        // values.
        if (userInfo != null) {
            loginUserInfo = userInfo;
            if (loginUserInfo == null || loginUserInfo.corpId == null || loginUserInfo.corpId.equals("")) {
                hasCorpId = false;
            } else {
                hasCorpId = true;
            }
        }
    }

    /**
     * Runs three checks in fixed order: the general check, then the corpId check, then the
     * user-info check, each with its own string resource. The first failure reports
     * MOBILECHECK_POPUP_CLICK once and returns false, so one click yields at most one report.
     */
    private boolean checkAuthPrerequisites() {
        if (!EnterpriseCheckHelper.checkWithTip(this, ResourceUtil.getString(2131824137))) {
            SS.report(SS.EmCountReportItem.MOBILECHECK_POPUP_CLICK, 1);

            return false;
        }

        //检测corpid
        if (!EnterpriseCheckHelper.checkCorpId(this, hasCorpId, ResourceUtil.getString(2131824134))) {
            SS.report(SS.EmCountReportItem.MOBILECHECK_POPUP_CLICK, 1);

            return false;
        }

        if (!EnterpriseCheckHelper.checkUserInfo(this, loginUserInfo, ResourceUtil.getString(2131824140))) {
            SS.report(SS.EmCountReportItem.MOBILECHECK_POPUP_CLICK, 1);

            return false;
        }

        return true;
    }
}
