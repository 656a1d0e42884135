package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperLoginActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;

import unnamed.AppConfig;
import com.tencent.wework.common.web.JsWebLauncher;
import unnamed.PrivacyPageResultCallback;
import unnamed.ChannelHelper;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.EnterpriseEntity;
import unnamed.LoginNavigator;
import unnamed.EnterpriseManager;
import unnamed.ShareManager.WxSdkRespListener;

public class SuperWxAuthActivity extends SuperLoginActivity implements WxSdkRespListener {
    private boolean wxAuthInFlight = false;
    private ICommonLoginCallback loginCallback;
    private String mCode = "";

    public SuperWxAuthActivity() {
        this.loginCallback = new ICommonLoginCallback() {
            @Override
            public void onLogin(final int result, final int subCode, final int qqCode, final String msg) {
                Logger.d("LoginWxAuthActivity", "LoginByWxCode error:", result, subCode, qqCode, " gid: ", MK.service(IAccount.class).getGid(), msg);
                // The progress dialog is dismissed before any branch, so the privacy page and the
                // error paths start without it.
                SuperWxAuthActivity.this.dismissProgress();
                // 111: the privacy policy has to be accepted before the login can go on
                if (result == 111) {
                    SS.reportCount(79503225, "login_privacy_page_show", 1);
                    final Intent intent = JsWebLauncher.buildWebIntent(SuperWxAuthActivity.this, ResourceUtil.getString(2131829321), "https://portal.example/privacy?mobile=true", 0L, 0L, 0, 0L, 1, 0, false, new PrivacyPageResultCallback() {
                        public void onResult(final int result) {
                            Logger.d("LoginWxAuthActivity", "showPrivacyPage()-->onResult", result);
                            // Only result 1 counts as agreement; any other value is logged as
                            // disagreement and leaves login stopped.
                            if (result == 1) {
                                SS.reportCount(79503225, "login_privacy_page_agree", 1);
                                SuperWxAuthActivity.this.onPrivacyAgreed();
                            } else {
                                SS.reportCount(79503225, "login_privacy_page_disagree", 1);
                                SuperWxAuthActivity.this.setProgressVisible(false);
                            }
                        }
                    });
                    SuperWxAuthActivity.this.startActivity(intent);
                } else {
                    SuperWxAuthActivity.this.handleWxLoginResponse(result, subCode, qqCode, msg);
                }
            }
        };
    }

    private void onPrivacyAgreed() {
        Logger.d("LoginWxAuthActivity", "onPrivacyAgreed():");
        // ConfirmSoc and LoginAfterSoc are issued back to back, not chained. Only the
        // LoginAfterSoc result goes on to the normal response handling.
        final GrandProfileService service = Application.getInstance().GetProfileManager().GetGrandProfileService();
        service.ConfirmSoc(new ICommonLoginCallback() {
            @Override
            public void onLogin(final int errCode, final int subCode, final int qqCode, final String msg) {
                Logger.d("LoginWxAuthActivity", "onPrivacyAgreed():", errCode, subCode, msg);
            }
        });
        service.LoginAfterSoc(new ICommonLoginCallback() {
            @Override
            public void onLogin(final int errCode, final int subCode, final int qqCode, final String msg) {
                Logger.d("LoginWxAuthActivity", "onPrivacyAgreed():", errCode, subCode, msg);
                SuperWxAuthActivity.this.handleWxLoginResponse(errCode, subCode, qqCode, msg);
            }
        });
    }

    private void reportStartupStats() {
        SS.clearStat("start_up");
        SS.clearStat("first_start_up");
    }

    private void handleComplementPhone() {
        this.setProgressVisible(false);
        final ArrayList<EnterpriseEntity> entityList = EnterpriseManager.getInstance().getMyEnterpriseList(2);
        int size = 0;
        int size2 = 0;
        int size3 = 0;
        int size4 = 0;
        int size5 = 0;
        // Entities whose state is 2, pending or 9 are always counted. Any other entity is counted
        // only if valid, so invalid ones are left out of size altogether.
        for (final EnterpriseEntity entity : entityList) {
            if (2 == entity.getState()) {
                ++size2;
            } else if (EnterpriseEntity.isPending(entity)) {
                ++size3;
            } else if (9 == entity.getState()) {
                ++size4;
            } else {
                if (!entity.isValid()) {
                    continue;
                }
                ++size5;
            }
            ++size;
        }
        Logger.d("LoginWxAuthActivity", "handlerComplementPhone():", size, size2, size3, size4, size5);
        // Direct verification is used only when every counted enterprise is in state 9. Any other
        // mix, including an empty list, goes to step 1.
        if (size4 > 0 && size4 == size) {
            if (size4 == 1) {
                EnterpriseEntity found = null;
                for (final EnterpriseEntity entity : entityList) {
                    if (9 == entity.getState()) {
                        found = entity;
                        break;
                    }
                }
                final EnterpriseEntity item = found;
                MK.service(IEnterpriseMgr.class).setSelectedApplyEnterpriseEntity(item);
                if (item == null || (StringUtil.isEmpty(item.getEmail()) && StringUtil.isEmpty(item.getMobile()))) {
                    ToastUtil.showToast(2131829252, 0);
                    return;
                }
                int n = 12;
                // Mobile is preferred. Email mode (13) is used only when the mobile is empty and
                // the email is not, e.g. mobile "" and email set gives 13, and both set gives 12
                // with "86".
                if (StringUtil.isEmpty(item.getMobile()) && !StringUtil.isEmpty(item.getEmail())) {
                    n = 13;
                }
                if (n == 13) {
                    this.startActivity(MK.service(IAccount.class).obtainIntent_LoginVeryfyStep2Activity(this, n, "86", "", item.getEmail(), true, false, false, 0L));
                } else {
                    this.startActivity(MK.service(IAccount.class).obtainIntent_LoginVeryfyStep2Activity(this, n, "86", item.getMobile(), "", true, false, false, 0L));
                }
            } else {
                String s;
                // The account is the mobile, or the email when the mobile is empty. All entries
                // must give the same account, compared ignoring case; an empty first account fails
                // the check.
                if (!StringUtil.isEmpty(entityList.get(0).getMobile())) {
                    s = entityList.get(0).getMobile();
                } else {
                    s = entityList.get(0).getEmail();
                }
                Logger.d("LoginWxAuthActivity", "handlerComplementPhone(): check(1)", s);
                // all enterprises must share the same account for the direct verification step
                boolean b = true;
                for (final EnterpriseEntity enterpriseEntity2 : entityList) {
                    String s2;
                    if (!StringUtil.isEmpty(enterpriseEntity2.getMobile())) {
                        s2 = enterpriseEntity2.getMobile();
                    } else {
                        s2 = enterpriseEntity2.getEmail();
                    }
                    if (StringUtil.isEmpty(s) || !s.equalsIgnoreCase(s2)) {
                        Logger.d("LoginWxAuthActivity", "handlerComplementPhone(): check(2)", s2);
                        b = false;
                        break;
                    }
                }
                if (b) {
                    // An "@" after the first character is taken as an email account, otherwise as
                    // a mobile number with "86".
                    if (s.indexOf("@") > 0) {
                        this.startActivity(MK.service(IAccount.class).obtainIntent_LoginVeryfyStep2Activity(this, 13, "", "", s, true, true, true, 0L));
                    } else {
                        this.startActivity(MK.service(IAccount.class).obtainIntent_LoginVeryfyStep2Activity(this, 12, "86", s, "", true, false, false, 0L));
                    }
                } else {
                    // When the accounts differ, the user picks an enterprise from the list page
                    // instead.
                    final Intent obtainIntent_EnterpriseListPage = MK.service(IEnterpriseMgr.class).obtainIntent_EnterpriseListPage(this, 3);
                    obtainIntent_EnterpriseListPage.putExtra("Is_Back_Home", true);
                    ResourceUtil.launchActivity(this, obtainIntent_EnterpriseListPage);
                }
            }
        } else {
            MK.service(IAccount.class).startLoginVeryfyStep1Activity(this, 1, false, true);
        }
    }

    private void handleWxLoginResponse(final int result, final int subCode, final int qqCode, final String msg) {
        Logger.d("LoginWxAuthActivity", "handleWxLoginResponse()", result, subCode, qqCode, " gid: ", MK.service(IAccount.class).getGid(), msg);
        // Both 0 and 10 take the success path. Codes 6 and 27 also count as a successful WeChat
        // login, because the account is known and only registration or phone completion is left.
        if (result != 0 && result != 10) {
            if (result == 6) {
                SS.reportCount(78502731, "login_wx_registration", 1);
                MK.service(IEnterpriseMgr.class).gotoEnterpriseRegisterInfoActivity(this, 0, true, true, "", "", 0);
                this.setProgressVisible(false);
                this.reportWxLoginResult(true, result, qqCode);
            } else if (result == 27) {
                SS.reportCount(78502731, "wx_login_real_phone", 1);
                SS.reportCount(78502731, "login_wx_phone", 1);
                this.handleComplementPhone();
                this.reportWxLoginResult(true, result, qqCode);
            } else if (result == 12) {
                this.reportWxLoginResult(false, result, qqCode);
                MK.service(IAccount.class).showForceDisableDialog(this, 2131829271, null);
            } else {
                this.reportWxLoginResult(false, result, qqCode);
                this.setProgressVisible(false);
                String s = MK.service(IAccount.class).interpretLoginErrorCode(result, subCode, qqCode);
                if (StringUtil.isEmpty(s)) {
                    s = ResourceUtil.getString(2131829283);
                }
                // A failure log is uploaded only when a profile exists and the message is the
                // generic fallback. The check uses the interpreted text, before msg can replace it
                // below.
                if (MK.service(IAccount.class).isProfileExist() && StringUtil.isEqual(s, ResourceUtil.getString(2131829283))) {
                    // The upload is tagged with the WeChat nickname, or with the current millis if
                    // there is none.
                    String s2 = System.currentTimeMillis() + "";
                    final String wxNickName = MK.service(IAccount.class).getWxNickName();
                    if (!StringUtil.isEmpty(wxNickName)) {
                        s2 = wxNickName;
                    }
                    ConversationService.getService().AppReportLogForLoginFailure(s2);
                    Logger.trace("LoginWxAuthActivity", new Object[]{"LoginByWxCode error AppReportLogForLoginFailure", s2});
                }
                if (!StringUtil.isEmpty(msg)) {
                    s = msg;
                }
                DialogUtil.showAlert(this, null, s, ResourceUtil.getString(2131823994), null);
            }
        } else {
            ILaunch$_CC.get().doReportClientInfo(1);
            if (AppConfig.debugEnabled) {
                ToastUtil.showDebugToast("ClientReport:1");
            }
            MK.service(IEnterpriseMgr.class).handleLoginCorpFindReport(1);
            this.reportWxLoginResult(true, result, qqCode);
            LoginNavigator.handleWXLoginFinish(this);
            this.finish();
        }
    }

    /**
     * b marks success, n is the login result code and i the qqCode; only success also reports the
     * login user with the channel.
     */
    public void reportWxLoginResult(final boolean b, final int n, final int i) {
        if (b) {
            SS.reportLoginUser(MK.service(IAccount.class).getGid(), 2L, ChannelHelper.getChannel());
            SS.reportKvStat(40158, 78502494, "weixin_login_success", 1, "wx_login", i, n, "succ");
        } else {
            SS.reportKvStat(40161, 78502494, "weixin_login_fail", 1, "wx_login", i, n, "failed");
        }
    }

    /**
     * This method does nothing here, so the progress calls in this class have no visible effect
     * unless a subclass overrides it.
     */
    protected void setProgressVisible(final boolean b) {
    }

    public void reportWxAuthorizeResult(final boolean b) {
        if (b) {
            SS.reportCount(78502494, "weixin_authorize_success", 1);
            SS.reportKvStat(40154, 78502494, "weixin_authorize_success", 1, "weixin_auth", 0, 0, "succ");
        } else {
            SS.reportCount(78502494, "weixin_authorize_fail", 1);
            SS.reportKvStat(40157, 78502494, "weixin_authorize_fail", 1, "weixin_auth", 0, 0, "fail");
        }
    }

    @Override
    public void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        Logger.d("LoginWxAuthActivity", "onActivityResult():", n, n2);
        // Request 1 returning RESULT_OK (-1) also counts as privacy agreement and resumes the
        // login.
        if (n == 1 && n2 == Activity.RESULT_OK) {
            this.onPrivacyAgreed();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        ResourceUtil.getEventBus().addListener(this, new String[]{"wework.login.event"});
    }

    @Override
    public void onDestroy() {
        // The listener is removed before super.onDestroy(), the reverse of its registration in
        // onCreate.
        ResourceUtil.getEventBus().removeListener(new String[]{"wework.login.event"}, this);
        this.reportStartupStats();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The progress stays visible on resume while a WeChat auth is still in flight.
        if (!this.wxAuthInFlight) {
            this.setProgressVisible(false);
        }
    }

    public void onTPFEvent(final String s, final int n, final int n2, final int n3, final Object o) {
        // Login event code 1 closes this screen.
        if ("wework.login.event".equals(s) && 1 == n) {
            this.finish();
        }
    }

    /**
     * Entry point for the WeChat SDK auth response. Only n == 0 starts a code login; any other
     * value ends the in-flight state, and -2 and -100 are not counted as authorize failures.
     */
    public void onWxSdkRespCallback(final int n, final String mCode) {
        Logger.d("LoginWxAuthActivity", "onWxAuthOK error:", n, mCode, this.wxAuthInFlight);
        if (n == 0) {
            // ignore a repeated callback carrying the code that is already being used
            if (this.wxAuthInFlight && !StringUtil.isEmpty(mCode) && StringUtil.isEqual(mCode, this.mCode)) {
                return;
            }
            this.wxAuthInFlight = true;
            this.mCode = mCode;
            this.setProgressVisible(true);
            this.reportWxAuthorizeResult(true);
            // The prefs are reset before the login type is set; the other order would wipe the
            // type just written.
            ConfigFactory.reset();
            ConfigFactory.setLoginType(1);
            LoginNavigator.doWxCodeLogin("YOUR_WECHAT_APP_ID", mCode, this.loginCallback);
        } else {
            this.wxAuthInFlight = false;
            this.setProgressVisible(false);
            if (n != -2 && n != -100) {
                this.reportWxAuthorizeResult(false);
            }
        }
    }
}
