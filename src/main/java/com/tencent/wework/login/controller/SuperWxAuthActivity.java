/*
 * Turns an auth code from the third-party auth SDK into an account login and sends the user on
 * according to the outcome. onWxSdkRespCallback takes the code, marks an auth as in flight and
 * starts a code login. Its callback, loginCallback, either opens a privacy page (result 111) or
 * passes the result to handleWxLoginResponse. Agreeing on that page, or an OK activity result with
 * request code 1, runs onPrivacyAgreed, whose login result goes back through the same handler.
 * handleWxLoginResponse finishes the activity on success, or opens registration, phone completion,
 * a disable dialog or an error alert, and reports stats for each outcome.
 */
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
    /**
     * Set true when a code login starts (errCode 0) and set false when a non-zero auth errCode
     * arrives. While true, onResume leaves the progress alone and a repeated callback with the
     * same code is dropped.
     */
    private boolean wxAuthInFlight = false;
    private ICommonLoginCallback loginCallback;
    /**
     * Code of the login in flight. It starts empty, but the duplicate check also needs a non-empty
     * incoming code, so the initial value can never cause a callback to be dropped.
     */
    private String mCode = "";

    public SuperWxAuthActivity() {
        // Created in the constructor so the anonymous callback is bound to this instance. The same
        // object is passed to every code login that onWxSdkRespCallback starts.
        this.loginCallback = new ICommonLoginCallback() {
            @Override
            public void onLogin(final int result, final int subCode, final int qqCode, final String msg) {
                Logger.d("LoginWxAuthActivity", "LoginByWxCode error:", result, subCode, qqCode, " gid: ", MK.service(IAccount.class).getGid(), msg);
                // Progress is dismissed on every result before the result is routed, including the
                // privacy case.
                SuperWxAuthActivity.this.dismissProgress();
                // 111: the privacy policy has to be accepted before the login can go on
                if (result == 111) {
                    SS.reportCount(79503225, "login_privacy_page_show", 1);
                    // The page reports back through the callback. A result of 1 means agreed and
                    // continues the login through onPrivacyAgreed; any other value only hides
                    // progress and leaves the user on this screen.
                    final Intent intent = JsWebLauncher.buildWebIntent(SuperWxAuthActivity.this, ResourceUtil.getString(2131829321), "https://portal.example/privacy?mobile=true", 0L, 0L, 0, 0L, 1, 0, false, new PrivacyPageResultCallback() {
                        public void onResult(final int result) {
                            Logger.d("LoginWxAuthActivity", "showPrivacyPage()-->onResult", result);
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

    /**
     * Issues both service calls at once without waiting for the first. ConfirmSoc's result is only
     * logged. LoginAfterSoc's result is handled through handleWxLoginResponse, exactly like a
     * direct login result.
     */
    private void onPrivacyAgreed() {
        Logger.d("LoginWxAuthActivity", "onPrivacyAgreed():");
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

    /**
     * Only clears the two startup stat entries and reports nothing itself; onDestroy calls it.
     */
    private void reportStartupStats() {
        SS.clearStat("start_up");
        SS.clearStat("first_start_up");
    }

    /**
     * Picks the next screen for a login that needs phone completion, based on the enterprise list
     * fetched with argument 2. Entries with state 9 get a direct verification step; any other mix
     * goes to the verify step 1 screen.
     */
    private void handleComplementPhone() {
        this.setProgressVisible(false);
        final ArrayList<EnterpriseEntity> entityList = EnterpriseManager.getInstance().getMyEnterpriseList(2);
        int counted = 0;
        int state2Count = 0;
        int pendingCount = 0;
        int state9Count = 0;
        int validCount = 0;
        // Entities whose state is 2, pending or 9 are always counted. Any other entity is counted
        // only if valid, so invalid ones are left out of counted altogether.
        for (final EnterpriseEntity entity : entityList) {
            if (2 == entity.getState()) {
                ++state2Count;
            } else if (EnterpriseEntity.isPending(entity)) {
                ++pendingCount;
            } else if (9 == entity.getState()) {
                ++state9Count;
            } else {
                if (!entity.isValid()) {
                    continue;
                }
                ++validCount;
            }
            ++counted;
        }
        Logger.d("LoginWxAuthActivity", "handlerComplementPhone():", counted, state2Count, pendingCount, state9Count, validCount);
        // Example: two state-9 entries plus one invalid entry of another state give counted 2 and
        // state9Count 2, so the multi-entry branch runs. One state-9 entry plus one valid other
        // entry give counted 2 and state9Count 1, so the flow falls to step 1.
        if (state9Count > 0 && state9Count == counted) {
            if (state9Count == 1) {
                EnterpriseEntity found = null;
                for (final EnterpriseEntity entity : entityList) {
                    if (9 == entity.getState()) {
                        found = entity;
                        break;
                    }
                }
                final EnterpriseEntity item = found;
                // The found entity, or null, is stored as selected before the contact check, so it
                // stays set even when the toast path returns early.
                MK.service(IEnterpriseMgr.class).setSelectedApplyEnterpriseEntity(item);
                if (item == null || (StringUtil.isEmpty(item.getEmail()) && StringUtil.isEmpty(item.getMobile()))) {
                    ToastUtil.showToast(2131829252, 0);
                    return;
                }
                // Entries with neither contact have already returned, so 13 is chosen only when
                // mobile is empty and email is set. Any entry with a mobile uses 12, with that
                // mobile and "86".
                int verifyType = 12;
                if (StringUtil.isEmpty(item.getMobile()) && !StringUtil.isEmpty(item.getEmail())) {
                    verifyType = 13;
                }
                if (verifyType == 13) {
                    this.startActivity(MK.service(IAccount.class).obtainIntent_LoginVeryfyStep2Activity(this, verifyType, "86", "", item.getEmail(), true, false, false, 0L));
                } else {
                    this.startActivity(MK.service(IAccount.class).obtainIntent_LoginVeryfyStep2Activity(this, verifyType, "86", item.getMobile(), "", true, false, false, 0L));
                }
            } else {
                // With several state-9 entries, the first list entry's mobile is the reference
                // account, or its email when the mobile is empty.
                String account;
                if (!StringUtil.isEmpty(entityList.get(0).getMobile())) {
                    account = entityList.get(0).getMobile();
                } else {
                    account = entityList.get(0).getEmail();
                }
                Logger.d("LoginWxAuthActivity", "handlerComplementPhone(): check(1)", account);
                // all enterprises must share the same account for the direct verification step
                boolean sameAccount = true;
                for (final EnterpriseEntity entity : entityList) {
                    String entityAccount;
                    if (!StringUtil.isEmpty(entity.getMobile())) {
                        entityAccount = entity.getMobile();
                    } else {
                        entityAccount = entity.getEmail();
                    }
                    if (StringUtil.isEmpty(account) || !account.equalsIgnoreCase(entityAccount)) {
                        Logger.d("LoginWxAuthActivity", "handlerComplementPhone(): check(2)", entityAccount);
                        sameAccount = false;
                        break;
                    }
                }
                if (sameAccount) {
                    // Email verification type 13 is used only when "@" appears after the first
                    // character; otherwise the account is sent as a mobile with "86".
                    if (account.indexOf("@") > 0) {
                        this.startActivity(MK.service(IAccount.class).obtainIntent_LoginVeryfyStep2Activity(this, 13, "", "", account, true, true, true, 0L));
                    } else {
                        this.startActivity(MK.service(IAccount.class).obtainIntent_LoginVeryfyStep2Activity(this, 12, "86", account, "", true, false, false, 0L));
                    }
                } else {
                    // Page mode 3 with "Is_Back_Home" set is the fallback when the accounts
                    // differ.
                    final Intent intent = MK.service(IEnterpriseMgr.class).obtainIntent_EnterpriseListPage(this, 3);
                    intent.putExtra("Is_Back_Home", true);
                    ResourceUtil.launchActivity(this, intent);
                }
            }
        } else {
            // Reached when no counted entry is state 9, or when at least one counted entry has
            // another state.
            MK.service(IAccount.class).startLoginVeryfyStep1Activity(this, 1, false, true);
        }
    }

    private void handleWxLoginResponse(final int result, final int subCode, final int qqCode, final String msg) {
        Logger.d("LoginWxAuthActivity", "handleWxLoginResponse()", result, subCode, qqCode, " gid: ", MK.service(IAccount.class).getGid(), msg);
        // Both 0 and 10 take the success path; every other code goes to the branches below.
        if (result != 0 && result != 10) {
            if (result == 6) {
                SS.reportCount(78502731, "login_wx_registration", 1);
                // A code-6 result counts as a successful login for reporting, even though the user
                // is sent to registration.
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
                // The interpreted text falls back to the generic string resource when the
                // interpreter returns empty.
                String message = MK.service(IAccount.class).interpretLoginErrorCode(result, subCode, qqCode);
                if (StringUtil.isEmpty(message)) {
                    message = ResourceUtil.getString(2131829283);
                }
                // The failure log is uploaded only for an existing profile and when the message is
                // the generic fallback. This is decided before msg can replace the message, so a
                // server msg does not suppress the upload. The tag is the wx nickname, or the
                // current time in milliseconds when the nickname is empty.
                if (MK.service(IAccount.class).isProfileExist() && StringUtil.isEqual(message, ResourceUtil.getString(2131829283))) {
                    String reportTag = System.currentTimeMillis() + "";
                    final String wxNickName = MK.service(IAccount.class).getWxNickName();
                    if (!StringUtil.isEmpty(wxNickName)) {
                        reportTag = wxNickName;
                    }
                    ConversationService.getService().AppReportLogForLoginFailure(reportTag);
                    Logger.trace("LoginWxAuthActivity", new Object[]{"LoginByWxCode error AppReportLogForLoginFailure", reportTag});
                }
                // A non-empty msg from the login always replaces the interpreted text in the
                // alert.
                if (!StringUtil.isEmpty(msg)) {
                    message = msg;
                }
                DialogUtil.showAlert(this, null, message, ResourceUtil.getString(2131823994), null);
            }
        } else {
            ILaunch$_CC.get().doReportClientInfo(1);
            if (AppConfig.debugEnabled) {
                ToastUtil.showDebugToast("ClientReport:1");
            }
            MK.service(IEnterpriseMgr.class).handleLoginCorpFindReport(1);
            this.reportWxLoginResult(true, result, qqCode);
            // Navigation is handed off before finish, so the next screen is already started when
            // this activity closes.
            LoginNavigator.handleWXLoginFinish(this);
            this.finish();
        }
    }

    /**
     * success marks success and result is the login result code; only success also reports the
     * login user with the channel.
     */
    public void reportWxLoginResult(final boolean success, final int result, final int qqCode) {
        if (success) {
            SS.reportLoginUser(MK.service(IAccount.class).getGid(), 2L, ChannelHelper.getChannel());
            SS.reportKvStat(40158, 78502494, "weixin_login_success", 1, "wx_login", qqCode, result, "succ");
        } else {
            SS.reportKvStat(40161, 78502494, "weixin_login_fail", 1, "wx_login", qqCode, result, "failed");
        }
    }

    /**
     * Its body is empty in this class, so the progress calls here have no visible effect unless a
     * subclass overrides it.
     */
    protected void setProgressVisible(final boolean visible) {
    }

    /**
     * Each branch records a plain count and also a kv stat, with the code fields fixed at zero.
     */
    public void reportWxAuthorizeResult(final boolean success) {
        if (success) {
            SS.reportCount(78502494, "weixin_authorize_success", 1);
            SS.reportKvStat(40154, 78502494, "weixin_authorize_success", 1, "weixin_auth", 0, 0, "succ");
        } else {
            SS.reportCount(78502494, "weixin_authorize_fail", 1);
            SS.reportKvStat(40157, 78502494, "weixin_authorize_fail", 1, "weixin_auth", 0, 0, "fail");
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.d("LoginWxAuthActivity", "onActivityResult():", requestCode, resultCode);
        // Request code 1 with RESULT_OK is treated as privacy agreement and continues the same way
        // as the page callback.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            this.onPrivacyAgreed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the removal in onDestroy; while registered, events on this topic reach
        // onTPFEvent.
        ResourceUtil.getEventBus().addListener(this, new String[]{"wework.login.event"});
    }

    @Override
    public void onDestroy() {
        // The listener is removed and the startup stats are cleared before the superclass tears
        // the activity down.
        ResourceUtil.getEventBus().removeListener(new String[]{"wework.login.event"}, this);
        this.reportStartupStats();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen hides the progress only when no code login is in flight, so a
        // running login keeps its indicator.
        if (!this.wxAuthInFlight) {
            this.setProgressVisible(false);
        }
    }

    public void onTPFEvent(final String topic, final int event, final int arg1, final int arg2, final Object data) {
        // Only event 1 on the login topic closes this screen; any other event or topic is ignored.
        if ("wework.login.event".equals(topic) && 1 == event) {
            this.finish();
        }
    }

    /**
     * Entry point for the WeChat SDK auth response. Only errCode == 0 starts a code login; any other
     * value ends the in-flight state, and -2 and -100 are not counted as authorize failures.
     */
    public void onWxSdkRespCallback(final int errCode, final String code) {
        Logger.d("LoginWxAuthActivity", "onWxAuthOK error:", errCode, code, this.wxAuthInFlight);
        if (errCode == 0) {
            // ignore a repeated callback carrying the code that is already being used
            if (this.wxAuthInFlight && !StringUtil.isEmpty(code) && StringUtil.isEqual(code, this.mCode)) {
                return;
            }
            this.wxAuthInFlight = true;
            this.mCode = code;
            this.setProgressVisible(true);
            this.reportWxAuthorizeResult(true);
            // The login config is reset and its type set to 1 before every code login, so settings
            // from an earlier attempt do not carry over.
            ConfigFactory.reset();
            ConfigFactory.setLoginType(1);
            LoginNavigator.doWxCodeLogin("YOUR_WECHAT_APP_ID", code, this.loginCallback);
        } else {
            // Any non-zero errCode clears the in-flight state, so the next onResume can hide the
            // progress again.
            this.wxAuthInFlight = false;
            this.setProgressVisible(false);
            if (errCode != -2 && errCode != -100) {
                this.reportWxAuthorizeResult(false);
            }
        }
    }
}
