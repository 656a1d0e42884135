/*
 * Routes intents that reach the app from outside (deep-link URIs, share requests and pick
 * requests) to the right screen or action. onCreate first drops blocked targets and sends users
 * who are not logged in, or lack a usable profile, to login or enterprise screens. Only a fully
 * logged-in launch reaches handleLaunchIntent, which dispatches by intent type and then by URI
 * scheme and host. The activity has no screen of its own: it finishes at once, or stays alive only
 * while a dialog, an async callback or a child activity's result is pending, and each of those
 * paths ends in finish or finishSafely.
 */
package com.tencent.wework.launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wecomponent.MK;
import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.AppStoreInstallAppFromQRCodeActivity_Param;
import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.appstore.api.AppStoreInstallOneAppActivity_Params;
import com.tencent.wework.appstore.api.AppStoreInstallTemplateActivity_Params;
import com.tencent.wework.appstore.api.AppStoreScene;
import com.tencent.wework.appstore.api.AppStoreVendorInfo;
import com.tencent.wework.appstore.api.AppStoreVendorPageActivity_Params;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.colleague.api.IColleague;
import com.tencent.wework.common.controller.AppShemeTransferActivity;
import com.tencent.wework.common.utils.CmdParser;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IModifyUserInfoCallback;
import com.tencent.wework.foundation.callback.SetUserEmailCallback;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;
import com.tencent.wework.wedoc.api.IWeDoc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.CommonDialog;
import unnamed.AppConfig;
import unnamed.ConfigFactory;
import unnamed.AppStoreProtos.AppInfoExtra;
import unnamed.AppStoreProtos.AppListInfo;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.AppStoreProtos.GetAppInfoRequest;
import unnamed.AppStoreProtos.AppEntity;
import unnamed.BuildFlags;
import unnamed.ChatIntentFactory;
import unnamed.DialogUtil;
import unnamed.InputDialog.InputFinishListener;
import unnamed.Logger;
import unnamed.NativeSchemeRouter;
import unnamed.NavigationHandler;
import unnamed.ResourceUtil;
import unnamed.SchemeHandlers;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UriParams;
import unnamed.UserInfo;

/**
 * Callers must assume this activity may finish before or after the work it starts, because several
 * handlers finish it themselves and others leave that to handleLaunchIntent.
 */
public class AppSchemeLaunchActivity extends Activity {
    // Activities that must never be opened through a scheme jump
    private static final String[] blockedTargets = {"com.tencent.wework.enterprise.worklog.controller.LogEditWebActivity"};
    /**
     * Host-to-intent table filled once by the static block. handleSchemeUri looks hosts up with
     * containsKey, so unlike most host checks here the match is case-sensitive. The same Intent
     * instance is handed to startActivity on every matching launch.
     */
    private static Map<String, Intent> schemeIntents = new HashMap();
    /**
     * Created lazily by showProgress and set back to null by dismissProgress; only the
     * email-change flow in changeEmail uses it.
     */
    private Dialog progressDialog = null;

    static {
        // Both hosts open the same login scanner activity and differ only in the host extra that
        // createJumpIntent adds. This runs at class load, so the account service must already be
        // resolvable by then.
        schemeIntents.put("auth", createJumpIntent(MK.service(IAccount.class).getLoginScannerActivityClass(), "auth"));
        schemeIntents.put("hongbaoPay", createJumpIntent(MK.service(IAccount.class).getLoginScannerActivityClass(), "hongbaoPay"));
    }

    /**
     * The URI travels as the intent data, which handleLaunchIntent later reads with getData and
     * routes by scheme and host.
     */
    public static Intent newIntent(Uri data) {
        Intent intent = new Intent();
        intent.setClass(ResourceUtil.appContext, AppSchemeLaunchActivity.class);
        intent.setData(data);
        return intent;
    }

    /**
     * Offers a one-time prompt to set an email address. It shows only when the stored counter is
     * not positive, a user is logged in, the URI has an email query parameter and the user's email
     * is empty. The parameter is checked only for presence; the address itself comes from the
     * dialog. In every other case the activity finishes at once.
     */
    private void handleMailSendCallback(Uri jumpUri) {
        final UserInfo info = MK.service(IAccount.class).getLoginUserInfo(null);
        String email = jumpUri.getQueryParameter("email");
        // A missing preference reads as -1, which passes the <= 0 check, so the first qualifying
        // launch shows the prompt.
        int mailAppCount = ConfigFactory.getInstance().getPreferences().getInt("setting_profile_from_mail_app_count", -1);
        if (mailAppCount <= 0 && info != null && email != null && StringUtil.isEmpty(info.email)) {
            // The counter is written before the dialog appears, so later launches skip the prompt
            // even if this one is cancelled.
            ConfigFactory.getInstance().getPreferences().setInt("setting_profile_from_mail_app_count", 1);
            CommonDialog dlg = (CommonDialog) DialogUtil.showInputDialog(this, ResourceUtil.getString(2131830953), null, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), ResourceUtil.getString(2131832788), 1, new InputFinishListener() {
                @Override
                public boolean onInputFinish(boolean cancelled, String input) {
                    // Cancelled or empty input returns true. Input that fails the enterprise check
                    // or the address check returns false, after a toast in the second case. Only
                    // accepted input goes on to changeEmail.
                    if (!cancelled && !StringUtil.isEmpty(input) && ResourceUtil.isValidInput(input)) {
                        if (IEnterpriseMgr.get().shouldInterruptMailModify(AppSchemeLaunchActivity.this)) {
                            return false;
                        }
                        Common.PhoneItem phoneItem = new Common.PhoneItem();
                        phoneItem.phoneNumber = info.mobile.getBytes();
                        if (!ISetting.get().checkEmailAddress(input)) {
                            ToastUtil.showToastById(2131832253, 1);
                            return false;
                        }
                        // changeEmail works asynchronously through service callbacks, so this
                        // returns before the address is saved.
                        AppSchemeLaunchActivity.this.changeEmail(input, info);
                        return true;
                    }
                    return true;
                }
            });
            // Closing the input dialog by any path finishes the activity, which is why
            // handleSchemeUri returns true for this host.
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AppSchemeLaunchActivity.this.finish();
                }
            });
            return;
        }
        finish();
    }

    /**
     * Return contract: true means the activity must stay alive because a dialog, callback or child
     * result is pending, or because the branch already finished it. False tells handleLaunchIntent
     * to finish it. Checks run in a fixed order and the first match wins, so a host named in an
     * earlier branch never reaches the generic SchemeHandlers checks further down.
     */
    private boolean handleSchemeUri(Uri data) {
        Intent jumpIntent;
        String scheme = data.toString();
        // Shows the full URI text as a debug toast before any routing.
        ToastUtil.showDebugToast(scheme, 0);
        String host = data.getHost();
        Logger.v("schemelaunchactivity", new Object[]{"hanlejumpScheme uri: ", scheme, Integer.valueOf(scheme.length()), host});
        // A URI with no host, for example the scheme followed only by "://", just opens the main
        // screen.
        if (TextUtils.isEmpty(host)) {
            Logger.t("schemelaunchactivity", new Object[]{"empty agrs, default open app"});
            ResourceUtil.startActivity(ChatIntentFactory.createMainIntent(false, false));
            return false;
        } else if (host.equalsIgnoreCase("conversationlist")) {
            Logger.d("schemelaunchactivity", new Object[]{"hanlejumpScheme jumpForConversationList()"});
            jumpToConversationList();
            return false;
        } else if (host.equalsIgnoreCase("createconversation")) {
            Logger.d("schemelaunchactivity", new Object[]{"hanlejumpScheme jumpForCreateNewConversation()"});
            jumpToCreateConversation();
            return true;
        } else if (host.contains("wwact=qrcode")) {
            Logger.d("schemelaunchactivity", new Object[]{"hanlejumpScheme jumpForScanQRPage()"});
            openTransferPage();
            // startScannerPage finishes this activity itself, so true stops the caller from
            // finishing it a second time.
            startScannerPage();
            return true;
        } else if (host.contains("wwact=commitcorpinfo")) {
            Logger.d("schemelaunchactivity", new Object[]{"hanlejumpScheme jumpForMoreApplicationPage()"});
            // A missing corp config or missing license info returns false, and so does license
            // status 3. Only a present license with any other status opens the page.
            Corpinfo.CorpConfig config = IEnterpriseMgr.get().getCurrentCorpInfo();
            if (config != null && config.corpLicenseInfo != null) {
                if (config.corpLicenseInfo.licenseStatus == 3) {
                    return false;
                }
                openMoreApplication();
                return true;
            }
            return false;
        } else if (scheme.startsWith("wxwork://openpost?code=") && host.equalsIgnoreCase("openpost")) {
            Logger.d("schemelaunchactivity", new Object[]{"hanlejumpScheme ColleagueBbsH5ShareUtil()"});
            try {
                return IColleague.get().jumpFromH5(this, data.getQueryParameter("code"));
            } catch (Exception e) {
                return false;
            } finally {
                finish();
            }
        } else if (host.equalsIgnoreCase("weworkauth")) {
            Logger.d("schemelaunchactivity", new Object[]{"hanlejumpScheme corpauthsuccess"});
            // The transfer page is started first; handleCorpAuthScheme then opens its own
            // follow-up screen and finishes this activity.
            openTransferPage();
            handleCorpAuthScheme(data);
            return true;
        } else if (host.equalsIgnoreCase("sendMail")) {
            Logger.d("schemelaunchactivity", new Object[]{"hanlejumpScheme handleMailSendCallBack()"});
            handleMailSendCallback(data);
            return true;
        } else if (host.equalsIgnoreCase("feedback")) {
            Logger.d("schemelaunchactivity", new Object[]{"hanlejumpScheme handleFeedBackScheme()"});
            UriParams params = UriParams.parse(data);
            SchemeHandlers.handleFeedbackScheme(ResourceUtil.parseSource(params.getValue("source")));
            return false;
        } else if (SchemeHandlers.handleConvScheme(data)) {
            Logger.d("schemelaunchactivity", new Object[]{"hanlejumpScheme handleConvScheme()"});
            return false;
        } else if (SchemeHandlers.handleWxSsoScheme(data)) {
            Logger.d("schemelaunchactivity", new Object[]{"hanlejumpScheme handleWxSsoScheme()"});
            return false;
        } else if (SchemeHandlers.handleSwitchCorpScheme(this, data)) {
            Logger.d("schemelaunchactivity", new Object[]{"hanlejumpScheme handleSwitchCorpScheme()"});
            return false;
        }
        // Hosts in the prebuilt table need an existing profile. If startActivity throws, the error
        // is logged and routing continues with the checks below instead of returning.
        if (schemeIntents.containsKey(host)) {
            if (!MK.service(IAccount.class).isProfileExist()) {
                Logger.t("schemelaunchactivity", new Object[]{"jump ignored: not authed"});
                ToastUtil.showToastById(2131829115, 3);
                return false;
            }
            try {
                jumpIntent = schemeIntents.get(host);
                startActivity(jumpIntent);
                finish();
                return true;
            } catch (Exception e) {
                Logger.t("schemelaunchactivity", new Object[]{"handlePbScheme err: ", e});
            }
        }
        if (host.equalsIgnoreCase("pvwxshare")) {
            handlePVMergeScheme(data);
            return false;
        }
        if (SchemeHandlers.handleAddFriend(data, null)) {
            return false;
        }
        // A page scheme is the one SchemeHandlers match that keeps the activity alive after
        // handling.
        if (SchemeHandlers.handlePageScheme(this, data)) {
            return true;
        }
        if (SchemeHandlers.handleActionScheme(this, data)) {
            return false;
        }
        if (host.equalsIgnoreCase("weworkauthguide")) {
            return handleAuthGuideScheme(data);
        }
        // The main activity is started first only when it is missing from the activity stack, so
        // the app-store screen opens on top of it. The app-store handler's result is returned
        // unchanged.
        if (host.equalsIgnoreCase("weworkappstore") || host.equalsIgnoreCase("wxworkappstore")) {
            if (ActivityStack.indexOfActivityClass(WwMainActivity.class) < 0) {
                ResourceUtil.startActivity(ChatIntentFactory.createMainIntent(false, false));
            }
            boolean retValue = handleAppstoreScheme(data);
            Logger.v("schemelaunchactivity", new Object[]{"AppSchemeLaunchActivity.handleWeworkScheme", "handleAppstoreScheme", Boolean.valueOf(retValue)});
            return retValue;
        } else if (SchemeHandlers.isJumpEmptyScheme(data)) {
            // The empty-jump activity gets NEW_TASK and an auto-finish extra, and this activity is
            // finished by the caller.
            Intent intent = new Intent(this, IMsg.get().getJumpEmptyActivityClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(IMsg.get().get_JumpEmptyActivity_JUMP_EXTRA_AUTO_FINISH(), true);
            startActivity(intent);
            return false;
        } else if (host.equalsIgnoreCase("wedocs")) {
            // The url parameter always goes to the doc module for a login and ticket refresh. Only
            // URLs starting with the one share-link prefix checked below are also opened in a web
            // view.
            UriParams uriparam = UriParams.parse(data);
            String url = uriparam.getValue("url");
            Logger.d("schemelaunchactivity", new Object[]{url});
            IWeDoc.get().doLoginAndRefreshSt(url, 0L, this);
            if (url.startsWith("https://drive.weixin.qq.com/s?k")) {
                JsWebLauncher.WebLaunchParam paramsEx = new JsWebLauncher.WebLaunchParam();
                paramsEx.url = url;
                jumpIntent = JsWebLauncher.buildWebIntent(this, paramsEx);
                ResourceUtil.startActivityWithContext(this, jumpIntent);
            }
            return false;
        } else if (SchemeHandlers.handleOpenScheme(data)) {
            return false;
        } else {
            // Shared by the callback for any error code it does not map to a message; both of its
            // button paths finish the activity.
            final Runnable runNotSupportDialog = new Runnable() {
                @Override
                public void run() {
                    DialogUtil.showAlertDialog(AppSchemeLaunchActivity.this, ResourceUtil.getString(2131831850), ResourceUtil.getString(2131831845), ResourceUtil.getString(2131831849), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.d("schemelaunchactivity", new Object[]{"handleWeworkScheme nosupport click"});
                            AppSchemeLaunchActivity.this.finishSafely();
                        }
                    }, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Logger.d("schemelaunchactivity", new Object[]{"handleWeworkScheme nosupport cancel"});
                            AppSchemeLaunchActivity.this.finishSafely();
                        }
                    });
                }
            };
            final ICommonStringCallback callbackDialog = new ICommonStringCallback() {
                @Override
                public void onResult(int errCode, String msg) {
                    // An empty message falls back to a default string, so the dialog always has
                    // text.
                    if (TextUtils.isEmpty(msg)) {
                        msg = ResourceUtil.getString(2131823869);
                    }
                    DialogUtil.showAlertDialog(AppSchemeLaunchActivity.this, null, msg, ResourceUtil.getString(2131831849), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppSchemeLaunchActivity.this.finishSafely();
                        }
                    }, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            AppSchemeLaunchActivity.this.finishSafely();
                        }
                    });
                }
            };
            IWeb.get().handleWechatProfile(this, data, new ICommonResultCallback() {
                @Override
                public void onResult(int err) {
                    // Error mapping: 0 finishes directly. 159 and -10001 both fall through to the
                    // shared message at the end. 10001 and -10002 share a second message, and
                    // -10003 has its own. Any other code opens the not-supported dialog. For
                    // example, err 159 fails the first inner test and drops straight to the final
                    // call.
                    if (err != 0) {
                        if (err != 159) {
                            if (err != 10001) {
                                switch (err) {
                                    case -10003:
                                        callbackDialog.onResult(err, ResourceUtil.getString(2131831848));
                                        return;
                                    case -10002:
                                        callbackDialog.onResult(err, ResourceUtil.getString(2131831847));
                                        return;
                                    case -10001:
                                        break;
                                    default:
                                        runNotSupportDialog.run();
                                        return;
                                }
                            } else {
                                callbackDialog.onResult(err, ResourceUtil.getString(2131831847));
                                return;
                            }
                        }
                        callbackDialog.onResult(err, ResourceUtil.getString(2131831846));
                        return;
                    }
                    AppSchemeLaunchActivity.this.finishSafely();
                }
            });
            return true;
        }
    }

    /**
     * Validates scheme and host again, this time comparing the host case-sensitively. It then
     * checks permission: admin, or a non-zero dontcheckpermission parameter. After that a positive
     * scene value wins over appid, and appid wins over servicecorpid. It returns true only when
     * the no-permission dialog is shown; every other path returns false, so the caller finishes
     * the activity while a scene lookup may still be in flight.
     */
    private boolean handleAppstoreScheme(Uri data) {
        try {
            if (data == null) {
                Logger.t("schemelaunchactivity", new Object[]{"handleAppstoreScheme uri is null"});
                return false;
            }
            Logger.d("schemelaunchactivity", new Object[]{"handleAppstoreScheme uri: ", data});
            if (!"wework".equalsIgnoreCase(data.getScheme()) && !"wxwork".equalsIgnoreCase(data.getScheme())) {
                return false;
            }
            if (!"weworkappstore".equals(data.getHost()) && !"wxworkappstore".equals(data.getHost())) {
                return false;
            }
        } catch (Throwable th) {
            Logger.t("schemelaunchactivity", new Object[]{"handleAppstoreScheme ", th});
            return false;
        }
        int ignoreCheckPermission;
        int dontCloseWebView;
        try {
            // Integer.valueOf throws on a missing or non-numeric value, and the catch turns that
            // into 0. For example "dontcheckpermission=1" gives 1 and "dontcheckpermission=yes"
            // gives 0.
            ignoreCheckPermission = Integer.valueOf(data.getQueryParameter("dontcheckpermission"));
        } catch (Throwable th) {
            ignoreCheckPermission = 0;
        }
        try {
            dontCloseWebView = Integer.valueOf(data.getQueryParameter("dontclosewebview"));
        } catch (Throwable th) {
            dontCloseWebView = 0;
        }
        // Only the exact value 1 counts; 2 or -1 are treated like 0.
        boolean remainCurrentH5 = dontCloseWebView == 1;
        try {
            Logger.v("schemelaunchactivity", new Object[]{"AppSchemeLaunchActivity.handleAppstoreScheme", "dontcheckpermission", Integer.valueOf(ignoreCheckPermission), "dontclosewebview", Integer.valueOf(dontCloseWebView), "remainWebView", Boolean.valueOf(remainCurrentH5)});
            if (ignoreCheckPermission != 0 || IAppStore.get().isAdmin()) {
                String appId = data.getQueryParameter("appid");
                String serviceCorpId = data.getQueryParameter("servicecorpid");
                String qrSceneStr = data.getQueryParameter("scene");
                final String qrcode = data.getQueryParameter("code");
                String qrTypeStr = data.getQueryParameter("code_type");
                // isNumeric guards parseInt, so a missing or non-numeric scene becomes 0, which
                // skips the remote lookup and falls to the appid branch.
                final int qrScene = StringUtil.isNumeric(qrSceneStr) ? Integer.parseInt(qrSceneStr) : 0;
                final int qrCodeType = StringUtil.isNumeric(qrTypeStr) ? Integer.parseInt(qrTypeStr) : 0;
                if (qrScene > 0) {
                    final GetAppInfoRequest requestAppInfoParams = new GetAppInfoRequest();
                    requestAppInfoParams.scene = qrScene;
                    requestAppInfoParams.codeType = qrCodeType;
                    requestAppInfoParams.code = qrcode;
                    // The callback sorts results by counts. An error or zero items shows a toast.
                    // Exactly one app and no templates takes the single-app path. No apps and
                    // exactly one template takes the template path. Every other mix goes to the
                    // multi-install page.
                    AppStoreService.getService().GetAppInfo(requestAppInfoParams, new IAppStoreService.InstallAppsCallBack() {
                        @Override
                        public void callback(int errCode, String errMsg, final long sessionId, final List<AppEntity> relativeTplist, final List<AppInfo> appList, final VendorInfo vendorInfo) {
                            final AppInfo firstApp;
                            int appCount = appList != null ? appList.size() : 0;
                            int tplCount = relativeTplist != null ? relativeTplist.size() : 0;
                            if (errCode != 0 || appCount + tplCount <= 0) {
                                String showMsg = errMsg;
                                // The code expects errMsg to be non-null. An empty message gets a
                                // default, and the two specific error codes replace even a
                                // non-empty server message.
                                if (showMsg.length() <= 0) {
                                    showMsg = ResourceUtil.getString(2131824013);
                                }
                                if (errCode == -7000110) {
                                    showMsg = ResourceUtil.getString(2131821892);
                                } else if (errCode == -7000178) {
                                    showMsg = ResourceUtil.getString(2131821893);
                                }
                                ToastUtil.showToast(showMsg, 0);
                            } else if (appCount == 1 && tplCount <= 0) {
                                // An already-installed single app still goes to the QR install
                                // page as a one-item list. An app that is not installed is first
                                // looked up by its thirdappId and then sent to the single-install
                                // flow.
                                if (appList.get(0).isInstalled) {
                                    AppStoreInstallAppFromQRCodeActivity_Param installParam = new AppStoreInstallAppFromQRCodeActivity_Param();
                                    ArrayList apps = new ArrayList<>();
                                    for (AppInfo appinfo : appList) {
                                        apps.add(IAppStore.get().initApp(appinfo, null, new VendorInfo()));
                                    }
                                    installParam.appList = apps;
                                    installParam.code = qrcode;
                                    installParam.codeType = qrCodeType;
                                    installParam.sessionId = sessionId;
                                    installParam.templateList = relativeTplist;
                                    installParam.scene = new AppStoreScene(requestAppInfoParams.scene);
                                    ResourceUtil.startActivity(IAppStore.get().obtainIntent_AppStoreInstallAppFromQRCodeActivity(AppSchemeLaunchActivity.this, installParam));
                                } else {
                                    firstApp = appList.get(0);
                                    AppStoreService.getService().GetAppInfo(firstApp.thirdappId, new IAppStoreService.GetAppInfoCallBack() {
                                        @Override
                                        public void callback(int appInfoErrCode, boolean isCancel, AppInfo appInfo, VendorInfo appVendorInfo, List<AppInfo> list, AppListInfo listInfo, AppInfoExtra detailInfo) {
                                            AppStoreInstallOneAppActivity_Params params = new AppStoreInstallOneAppActivity_Params();
                                            // A cancelled lookup does nothing. On a lookup error
                                            // vendorInfo stays unset, but the install still starts
                                            // with the first app's data.
                                            if (isCancel) {
                                                return;
                                            }
                                            if (appInfoErrCode == 0) {
                                                VendorInfo info = appVendorInfo;
                                                if (info == null) {
                                                    info = new VendorInfo();
                                                }
                                                params.vendorInfo = new AppStoreVendorInfo(info);
                                            }
                                            params.installInfo = new AppStoreInstallInfo(firstApp);
                                            params.scene = new AppStoreScene(requestAppInfoParams.scene);
                                            params.code = qrcode;
                                            params.codeType = qrCodeType;
                                            params.sessionId = sessionId;
                                            params.enterType = 2;
                                            IAppStore.get().installApp(AppSchemeLaunchActivity.this, params, null, -1);
                                        }
                                    });
                                }
                            } else if (appCount <= 0 && tplCount == 1) {
                                AppStoreInstallTemplateActivity_Params tplParams = new AppStoreInstallTemplateActivity_Params();
                                // An anonymous ArrayList subclass whose instance initializer adds
                                // the single template, giving a one-element list.
                                tplParams.installList = new ArrayList<AppStoreInstallInfo>() {
                                    {
                                        add(new AppStoreInstallInfo(relativeTplist.get(0)));
                                    }
                                };
                                tplParams.fromQRCode = true;
                                tplParams.code = qrcode;
                                tplParams.codeType = qrCodeType;
                                tplParams.sessionId = sessionId;
                                tplParams.scene = requestAppInfoParams.scene;
                                ResourceUtil.startActivityWithContext(AppSchemeLaunchActivity.this, IAppStore.get().obtainIntent_AppStoreInstallTemplateActivity(tplParams));
                            } else {
                                AppStoreInstallAppFromQRCodeActivity_Param installParam = new AppStoreInstallAppFromQRCodeActivity_Param();
                                ArrayList apps = new ArrayList<>();
                                for (AppInfo appinfo : appList != null ? appList : new ArrayList<AppInfo>()) {
                                    apps.add(IAppStore.get().initApp(appinfo, null, new VendorInfo()));
                                }
                                installParam.appList = apps;
                                installParam.code = qrcode;
                                installParam.codeType = qrCodeType;
                                installParam.sessionId = sessionId;
                                installParam.templateList = relativeTplist;
                                installParam.scene = new AppStoreScene(requestAppInfoParams.scene);
                                ResourceUtil.startActivity(IAppStore.get().obtainIntent_AppStoreInstallAppFromQRCodeActivity(AppSchemeLaunchActivity.this, installParam));
                            }
                        }
                    });
                } else if (!TextUtils.isEmpty(appId)) {
                    // Reached only when scene is absent or not positive and appid is non-empty;
                    // servicecorpid is then ignored.
                    AppDetailActivity_Param params = new AppDetailActivity_Param();
                    params.appId = appId;
                    params.scene.fromSource = 5;
                    params.enterType = 2;
                    startActivity(IAppStore.get().obtainIntent_AppDetailActivity(this, params));
                    Logger.d("schemelaunchactivity", new Object[]{"handleAppstoreScheme start appid: ", appId});
                } else if (!TextUtils.isEmpty(serviceCorpId)) {
                    AppStoreVendorPageActivity_Params vendorParams = new AppStoreVendorPageActivity_Params();
                    vendorParams.serviceCorpId = serviceCorpId;
                    vendorParams.enterType = 2;
                    startActivity(IAppStore.get().obtainIntent_AppStoreVendorPageActivity(vendorParams));
                    Logger.d("schemelaunchactivity", new Object[]{"handleAppstoreScheme start serviceCorpId: ", serviceCorpId});
                }
            } else {
                Logger.t("schemelaunchactivity", new Object[]{"handleAppstoreScheme isCurrentEnterpriseAdmin is false"});
                // The no-permission path returns true so the activity survives until the dialog is
                // clicked or cancelled. It also skips the event sent at the end.
                DialogUtil.showAlertDialog(this, ResourceUtil.getString(2131831844), ResourceUtil.getString(2131831842), ResourceUtil.getString(2131831843), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.d("schemelaunchactivity", new Object[]{"handleWeworkScheme noauth click"});
                        AppSchemeLaunchActivity.this.finishSafely();
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Logger.d("schemelaunchactivity", new Object[]{"handleWeworkScheme noauth cancel"});
                        AppSchemeLaunchActivity.this.finishSafely();
                    }
                });
                return true;
            }
        } catch (Throwable th) {
            Logger.t("schemelaunchactivity", new Object[]{"handleAppstoreScheme ", th});
        }
        // The static event is sent on every path that reaches here, including after an exception,
        // and is skipped only when dontclosewebview equals 1.
        if (!remainCurrentH5) {
            ResourceUtil.getEventCenter().sendMessage("TOPIC_STATIC_EVENT", 1, 0, 0, null);
        }
        return false;
    }

    /**
     * The intent parameter holds semicolon-separated command strings. Each is split on spaces and
     * parsed by CmdParser into an Intent, and the candidates are tried in order. For example "a
     * b;c d" yields the tokens [a, b] then [c, d]. The first candidate that passes
     * isExternalGuideTarget and starts reports success and returns false. If the last one fails,
     * failure is reported and a confirm dialog keeps the activity alive.
     */
    private boolean handleAuthGuideScheme(Uri jumpUri) {
        if (jumpUri == null) {
            try {
                Logger.d("schemelaunchactivity", new Object[]{"handleAuthGuideScheme uri is null"});
                return false;
            } catch (Throwable th) {
                Logger.t("schemelaunchactivity", new Object[]{"handleAuthGuideScheme ", th});
                return false;
            }
        }
        String type;
        String[] intentParmsArr;
        try {
            Logger.d("schemelaunchactivity", new Object[]{"handleAuthGuideScheme uri: ", jumpUri});
            // This handler accepts only the first of the two app schemes, and it compares the host
            // case-sensitively.
            if (!"wework".equalsIgnoreCase(jumpUri.getScheme()) || !"weworkauthguide".equals(jumpUri.getHost())) {
                return false;
            }
            String intentParms = jumpUri.getQueryParameter("intent");
            type = jumpUri.getQueryParameter("type");
            if (TextUtils.isEmpty(intentParms)) {
                Logger.t("schemelaunchactivity", new Object[]{"handleAuthGuideScheme parm is null"});
                return false;
            }
            intentParmsArr = intentParms.split(";");
            // String.split drops trailing empty strings, so an intent value of ";;" gives a
            // zero-length array and returns here.
            if (intentParmsArr == null || intentParmsArr.length <= 0) {
                Logger.t("schemelaunchactivity", new Object[]{"handleAuthGuideScheme intentParms length is 0"});
                return false;
            }
        } catch (Throwable th) {
            Logger.t("schemelaunchactivity", new Object[]{"handleAuthGuideScheme ", th});
            return false;
        }
        for (int i = 0; i < intentParmsArr.length; i++) {
            String intentParm = intentParmsArr[i];
            if (intentParm != null) {
                try {
                    Intent intent = CmdParser.parseIntent(intentParm.split(" "));
                    // The target check runs first; a rejected target is not started and counts as
                    // a failed attempt, just like a failed start.
                    boolean ret = isExternalGuideTarget(intent) && ResourceUtil.startActivityWithContext(this, intent);
                    Logger.d("schemelaunchactivity", new Object[]{"handleAuthGuideScheme ret: ", Boolean.valueOf(ret), " intent: ", intent == null ? null : intent.toURI(), " intentParm: ", intentParm, " type: ", type, " index: ", Integer.valueOf(i), Integer.valueOf(intentParmsArr.length)});
                    if (ret) {
                        reportAuthGuide(type, true);
                        return false;
                    }
                    // Earlier failures just continue the loop. Only the last candidate's failure
                    // triggers the report and the dialog, and a throw on any candidate ends the
                    // loop with false.
                    if (i >= intentParmsArr.length - 1) {
                        reportAuthGuide(type, false);
                        DialogUtil.showConfirmDialog(this, null, null, ResourceUtil.getString(2131825379), 10, ResourceUtil.getString(2131825378), null, true, true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppSchemeLaunchActivity.this.finishSafely();
                                Logger.d("schemelaunchactivity", new Object[]{"finishActivity onClick"});
                            }
                        }, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                AppSchemeLaunchActivity.this.finishSafely();
                                Logger.d("schemelaunchactivity", new Object[]{"finishActivity onCancel"});
                            }
                        });
                        return true;
                    }
                } catch (Throwable th) {
                    Logger.t("schemelaunchactivity", new Object[]{"handleAuthGuideScheme ", th});
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Changes the passed intent in place, removing all four URI-permission grant flags before it
     * is started. It returns false when the explicit package, or the package of the activity that
     * resolves it, is this app. It returns true for a null intent and for an intent that resolves
     * to nothing.
     */
    private boolean isExternalGuideTarget(Intent intent) {
        if (intent == null) {
            return true;
        }
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        String ownPackage = getPackageName();
        if (intent.getPackage() != null && intent.getPackage().equals(ownPackage)) {
            return false;
        }
        // resolveActivity returns null when no installed activity matches, and that case is
        // treated as external.
        ComponentName target = intent.resolveActivity(getPackageManager());
        return target == null || !ownPackage.equals(target.getPackageName());
    }

    /**
     * Needs an existing profile and the VoIP config flag. The data parameter is base64-decoded and
     * parsed as a protobuf message, and the call starts only if acquireLocked succeeds. Only a
     * protobuf parse error is caught here; other exceptions reach the catch in onCreate, which
     * finishes the activity.
     */
    private void handlePVMergeScheme(Uri uri) {
        if (!MK.service(IAccount.class).isProfileExist()) {
            Logger.t("schemelaunchactivity", new Object[]{"handlePVMergeScheme: not authed"});
            ToastUtil.showToastById(2131829115, 3);
        } else if (!AppConfig.voipEnabled) {
            Logger.t("schemelaunchactivity", new Object[]{"WARNING: handlePVMergeScheme() No voip ablility!"});
        } else {
            try {
                String data = uri.getQueryParameter("data");
                byte[] bytes = data.getBytes();
                byte[] base64Bytes = Application.getInstance().base64Decode(bytes);
                WwPvmerge.PVMergeCreateMsg pvmergeCreateMsg = WwPvmerge.PVMergeCreateMsg.parseFrom(base64Bytes);
                if (IVoip.get().acquireLocked(1)) {
                    IVoip.get().startVoipByMessage(pvmergeCreateMsg);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                Logger.e("schemelaunchactivity", new Object[]{"Exception handlePVMergeScheme.", e});
            }
        }
    }

    /**
     * backto chooses the follow-up screen: "app" opens the current enterprise info screen, "h5"
     * opens the select-auth screen with the from-H5 flag, and any other value opens nothing. A
     * toast appears unless toast is exactly "false". Its text depends on whether type is suc or
     * fail and whether authtype is "1"; other type values show no toast. The activity always
     * finishes at the end.
     */
    private void handleCorpAuthScheme(Uri data) {
        if (data == null) {
            return;
        }
        String type = data.getQueryParameter("type");
        String backTo = data.getQueryParameter("backto");
        String showtoast = data.getQueryParameter("toast");
        String authtype = data.getQueryParameter("authtype");
        Logger.t("schemelaunchactivity", new Object[]{"handleCorpAuthScheme", type, backTo, showtoast});
        if ("app".equals(backTo)) {
            Intent intent = new Intent(this, IEnterpriseMgr.get().getCurrentEnterpriseInfoActivityClass());
            startActivity(intent);
        } else if ("h5".equals(backTo)) {
            Intent intent = new Intent(this, IEnterpriseMgr.get().getEnterpriseSelectAuthActivityClass());
            intent.putExtra("extra_is_from_h5_result", true);
            startActivity(intent);
        }
        if (!StringUtil.equals("false", showtoast)) {
            if ("suc".equals(type)) {
                if (!StringUtil.isEmpty(authtype) && StringUtil.equals("1", authtype)) {
                    ToastUtil.showSuccess(ResourceUtil.getString(2131824116));
                } else {
                    ToastUtil.showSuccess(ResourceUtil.getString(2131823901));
                }
            } else if ("fail".equals(type)) {
                if (!StringUtil.isEmpty(authtype) && StringUtil.equals("1", authtype)) {
                    ToastUtil.showFailure(ResourceUtil.getString(2131824114));
                } else {
                    ToastUtil.showFailure(ResourceUtil.getString(2131823902));
                }
            }
        }
        finish();
    }

    /**
     * Without a network connection it only shows a toast. Otherwise it shows progress and calls
     * SetUserEmail. Error 157 opens a dialog that includes the returned bound address, other
     * non-zero codes show a toast, and 0 resets the mail unbind state. On success it calls
     * ModifyUserInfo, resending the cached user's phone and profile fields with only the email
     * changed.
     */
    private void changeEmail(final String email, final UserInfo info) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastById(2131833034, 2);
            return;
        }
        showProgress();
        DepartmentService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
        service.SetUserEmail(email, false, 0, new SetUserEmailCallback() {
            @Override
            public void onResult(int errCode, final int mailFlag, final String bindEmail) {
                Logger.d("schemelaunchactivity", new Object[]{"handleMailChange", Integer.valueOf(errCode), Integer.valueOf(mailFlag), bindEmail});
                if (errCode == 157) {
                    DialogUtil.showMessageDialog(AppSchemeLaunchActivity.this, ResourceUtil.getString(2131829614), ResourceUtil.getString(2131829615, bindEmail), ResourceUtil.getString(2131823994), null);
                    AppSchemeLaunchActivity.this.dismissProgress();
                } else if (errCode != 0) {
                    ToastUtil.showToastById(2131829642, 1);
                    AppSchemeLaunchActivity.this.dismissProgress();
                } else {
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().ResetMailProfileUnBind();
                    DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
                    Common.PhoneItem phoneItem = new Common.PhoneItem();
                    phoneItem.phoneNumber = info.mobile.getBytes();
                    // The modify result is handled by code. 0 either opens the verify dialog or
                    // sets result 1 and finishes. 5100 shows a message dialog, 101 sets result 1
                    // and finishes, and 102 and any other code show a toast while the activity
                    // stays open.
                    departmentService.ModifyUserInfo(email, phoneItem, info.profileValue, info.profileFlag, info.mName, info.profileExtra, 1, new IModifyUserInfoCallback() {
                        @Override
                        public void onResult(int modifyErrCode) {
                            IMail.get().fetchMailStatus();
                            AppSchemeLaunchActivity.this.dismissProgress();
                            Logger.t("schemelaunchactivity", new Object[]{"handleMailChange ModifyUserInfo()->onResult():", Integer.valueOf(modifyErrCode)});
                            if (modifyErrCode == 0) {
                                AppSchemeLaunchActivity.this.dismissProgress();
                                if (mailFlag == 1 || BuildFlags.forceMailVerify) {
                                    String message = ResourceUtil.getString(2131829580);
                                    // The cached login user's email is updated locally before the
                                    // verify dialog opens.
                                    MK.service(IAccount.class).getLoginUserInfo(null).email = email;
                                    DialogUtil.showTwoButtonDialog(AppSchemeLaunchActivity.this, ResourceUtil.getString(BuildFlags.forceMailVerify ? 2131829582 : 2131829581), message, ResourceUtil.getString(BuildFlags.forceMailVerify ? 2131829579 : 2131829578), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Any button other than positive sets result 1 and
                                            // finishes. The positive button opens mail
                                            // verification and leaves this activity open.
                                            if (which != DialogInterface.BUTTON_POSITIVE) {
                                                Intent data = new Intent();
                                                AppSchemeLaunchActivity.this.setResult(1, data);
                                                AppSchemeLaunchActivity.this.finish();
                                            } else if (mailFlag == 1 || BuildFlags.forceMailVerify) {
                                                IMail.get().startMailVerifyActivity(AppSchemeLaunchActivity.this, 3, 1);
                                            }
                                        }
                                    });
                                    return;
                                }
                                Intent data = new Intent();
                                AppSchemeLaunchActivity.this.setResult(1, data);
                                AppSchemeLaunchActivity.this.finish();
                            } else if (modifyErrCode == 5100) {
                                DialogUtil.showMessageDialog(AppSchemeLaunchActivity.this, null, ResourceUtil.getString(2131833226), ResourceUtil.getString(2131823745), null);
                            } else if (modifyErrCode == 101) {
                                Logger.e("schemelaunchactivity", new Object[]{"err code " + modifyErrCode});
                                Intent data = new Intent();
                                AppSchemeLaunchActivity.this.setResult(1, data);
                                AppSchemeLaunchActivity.this.finish();
                            } else if (modifyErrCode == 102) {
                                Logger.e("schemelaunchactivity", new Object[]{"err code " + modifyErrCode});
                                ToastUtil.showToast(ResourceUtil.getString(2131832252), 1);
                            } else {
                                Logger.e("schemelaunchactivity", new Object[]{"err code " + modifyErrCode});
                                ToastUtil.showToast(ResourceUtil.getString(2131825479), 1);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Precedence: a running transparent web check finishes at once, then share intents, then PICK
     * intents, and only then URI data. NavigationHandler gets the first chance at the URI and
     * returns without finishing if it takes it. A native-scheme URI is routed only when
     * NativeSchemeRouter accepts its authority. The two app schemes go to handleSchemeUri.
     */
    private void handleLaunchIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Logger.d("schemelaunchactivity", new Object[]{"jump action: ", intent.getAction(), " scheme: ", intent.getScheme()});
            if (IWeb.get().check_JsTransparentWebActivity()) {
                Logger.d("schemelaunchactivity", new Object[]{"pay checking finish"});
                finish();
            } else if (SchemeHandlers.isShareIntent(intent)) {
                handleShareIntent(intent);
            } else if ("android.intent.action.PICK".equalsIgnoreCase(intent.getAction())) {
                // Opens the mail selector with request code 101 and leaves the activity open;
                // onActivityResult finishes it.
                handlePickIntent(intent);
            } else {
                Uri data = intent.getData();
                if (NavigationHandler.navigateTo(this, data, 1)) {
                    return;
                }
                if (data == null || data.getScheme() == null) {
                    finish();
                } else if ("native".equalsIgnoreCase(data.getScheme()) && NativeSchemeRouter.accept(data.getAuthority())) {
                    NativeSchemeRouter.route(data.getAuthority(), data);
                    finish();
                } else if ("wework".equalsIgnoreCase(data.getScheme()) || "wxwork".equalsIgnoreCase(data.getScheme())) {
                    boolean ret = handleSchemeUri(data);
                    if (!ret) {
                        finish();
                    }
                }
            }
        }
    }

    /**
     * For RESULT_OK, the request code and data go to SchemeHandlers. This covers the conversation
     * selector (1000), share select (100) and mail select (101) started here. The activity
     * finishes whatever the result.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            SchemeHandlers.getInstance().handleAppInteraction(this, requestCode, data);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Logger.t("schemelaunchactivity", new Object[]{"onCreate() step 1 "});
            // getCallingPackage is null unless the launch came through startActivityForResult, so
            // the reported caller is often null.
            SS.report(78502564, "open", getCallingPackage(), "1", MK.service(IAccount.class).getGid());
            if (isSecurityBlocked(getIntent())) {
                finish();
            } else if (!MK.service(IAccount.class).isGrandLogin()) {
                if (!ignoreReJumpAfterLogin(getIntent())) {
                    IAccount.get().setsCurrent(getIntent());
                }
                MK.service(IAccount.class).startLoginActivity(this, true, true);
                finish();
            } else if (!MK.service(IAccount.class).isProfileExist()) {
                if (!ignoreReJumpAfterLogin(getIntent())) {
                    IAccount.get().setsCurrent(getIntent());
                }
                IEnterpriseMgr.get().jumpToEnterpriseView(this, false);
                finish();
            } else if (!MK.service(IAccount.class).isCurrentProfileLogin()) {
                if (!ignoreReJumpAfterLogin(getIntent())) {
                    IAccount.get().setsCurrent(getIntent());
                }
                IEnterpriseMgr.get().jumpToEnterpriseView(this, false);
                finish();
            } else {
                Logger.t("schemelaunchactivity", new Object[]{"onCreate() step 2 "});
                IAccount.get().setsCurrent(null);
                handleLaunchIntent();
            }
        } catch (Throwable th) {
            Logger.t("schemelaunchactivity", new Object[]{"onCreate err : ", th});
            finish();
        }
    }

    /**
     * finish errors are swallowed because this runs from dialog listeners and async callbacks,
     * where an exception has no handler.
     */
    private void finishSafely() {
        try {
            finish();
        } catch (Throwable th) {
        }
    }

    private boolean jumpToConversationList() {
        // Starts the main activity with the launcher action and category plus a false from-app
        // extra, through the application context.
        Intent intent = new Intent(ResourceUtil.appContext, WwMainActivity.class);
        intent.putExtra("extra_key_from_wework", false);
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        return ResourceUtil.startActivity(intent);
    }

    private void jumpToCreateConversation() {
        // Request code 1000 brings the result back to onActivityResult, which finishes the
        // activity.
        ISelectFactory.get().openNewConversationSelectForActivity(this, 1000, false);
    }

    private void openTransferPage() {
        // Started from the weworkauth and QR branches just before their real target is opened.
        Intent intent = new Intent(this, AppShemeTransferActivity.class);
        ResourceUtil.startActivity(intent);
    }

    private void openMoreApplication() {
        ISetting.get().startMoreApplicationActivity(this, null);
    }

    private void startScannerPage() {
        // Finishes right after starting the scanner, which is why the QR branch returns true.
        MK.service(IAccount.class).startScanner(this);
        finish();
    }

    private void handleShareIntent(Intent intent) {
        // Whether or not the share request passes the calling-package check, the activity
        // finishes; share select opens only when the check passes.
        if (SchemeHandlers.getInstance().checkShareRequest(intent, getCallingPackage())) {
            ISelectFactory.get().openShareSelect(this, intent.getStringArrayExtra("select_extra_key_emails"), 100);
            finish();
            return;
        }
        finish();
    }

    private void handlePickIntent(Intent intent) {
        ISelectFactory.get().openSelectForMail(this, 101, null);
    }

    /**
     * The field is cleared in finally even if dismiss throws, so the next showProgress builds a
     * fresh dialog.
     */
    private void dismissProgress() {
        if (this.progressDialog != null) {
            try {
                this.progressDialog.dismiss();
            } catch (Exception e) {
            } finally {
                this.progressDialog = null;
            }
        }
    }

    private void showProgress() {
        // The existing dialog is reused when present; a failed show is logged and left for
        // dismissProgress to clear.
        if (this.progressDialog == null) {
            this.progressDialog = DialogUtil.createProgressDialog(this);
        }
        try {
            this.progressDialog.show();
        } catch (Exception e) {
            Logger.t("schemelaunchactivity", new Object[]{"checkAndShowProgress err", e});
        }
    }

    /**
     * Always increments the per-type counter and on failure also the fail counter. A null type
     * concatenates as "null", for example "h5click_auth_guide_null".
     */
    private void reportAuthGuide(String type, boolean success) {
        try {
            SS.increment(78502942, "h5click_auth_guide_" + type, 1);
            if (!success) {
                SS.increment(78502942, "h5click_auth_guide_fail_" + type, 1);
            }
        } catch (Throwable th) {
            Logger.t("schemelaunchactivity", new Object[]{"reportAuthGuide ", th});
        }
    }

    /**
     * NEW_TASK and CLEAR_TOP are added because these intents are built once, outside any activity,
     * against the application context. The host extra is added only when the host is non-empty,
     * and popupAnimation is always set.
     */
    static Intent createJumpIntent(Class<? extends Activity> cls, String host) {
        Intent jumpIntent = new Intent();
        jumpIntent.setClass(ResourceUtil.appContext, cls);
        jumpIntent.putExtra("popupAnimation", true);
        if (!StringUtil.isEmpty(host)) {
            jumpIntent.putExtra("extra_scheme_jump_host", host);
        }
        jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return jumpIntent;
    }

    /**
     * The URI query is lowercased and searched for each blocked class name, so any letter case
     * matches. If the intent has no data or no query, the null dereference is caught and the
     * launch counts as not blocked.
     */
    private boolean isSecurityBlocked(Intent intent) {
        try {
            String to = intent.getData().getQuery();
            for (String cls : blockedTargets) {
                if (to.toLowerCase().contains(cls.toLowerCase())) {
                    Logger.t("schemelaunchactivity", new Object[]{"cantJumpTargetForSecurity", to});
                    return true;
                }
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Returns true only for the second app scheme combined with the host literal compared below,
     * both in any case. In that case the gates in onCreate skip storing the intent.
     */
    private boolean ignoreReJumpAfterLogin(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri data = intent.getData();
        if (data == null || data.getScheme() == null) {
            return false;
        }
        Logger.t("schemelaunchactivity", new Object[]{"ignoreReJumpAfterLogin()", data.getScheme(), data.getHost(), MK.service(IAccount.class).getCorpId()});
        if (!"wxwork".equalsIgnoreCase(data.getScheme()) || !"swtichcorp".equalsIgnoreCase(data.getHost())) {
            return false;
        }
        return true;
    }
}
