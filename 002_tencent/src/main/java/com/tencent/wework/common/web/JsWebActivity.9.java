package com.tencent.wework.common.web;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.worklog.api.IWorkLog$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;
import unnamed.StringUtils;
import unnamed.AppConfig;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.Logger3;
import unnamed.StringUtil3;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ExchangeStFunc;
import unnamed.SetWebSwipeEnableFunc;
import unnamed.BaseJsFunc;
import unnamed.ShowAlertFunc;
import unnamed.KvStore;
import unnamed.WebLifecycleListener;
import unnamed.WebNavigationListener;
import unnamed.WebEventListener;
import unnamed.AppInfoJsFunc;
import unnamed.BaseCoreJsFunc;
import unnamed.ExtraJsFunc1;
import unnamed.ExtraJsFunc3;
import unnamed.ExtraJsFunc4;
import unnamed.ExtraJsFunc5;
import unnamed.ExtraJsFunc6;
import unnamed.ExtraJsFunc7;
import unnamed.ExtraJsFunc8;
import unnamed.ExtraJsFunc9;
import unnamed.ExtraJsFunc10;
import unnamed.ExtraJsFunc11;
import unnamed.ExtraJsFunc12;
import unnamed.ExtraJsFunc13;
import unnamed.ExtraJsFunc14;
import unnamed.ExtraJsFunc15;
import unnamed.ExtraJsFunc16;
import unnamed.ExtraJsFunc17;
import unnamed.PrivateJsFunc1;
import unnamed.WorkflowSessionKeyFunc;
import unnamed.RefreshWorkflowDataFunc;
import unnamed.KvContainsFunc;
import unnamed.KvClearFunc;
import unnamed.OpenWeworkChatPrivateFunc;
import unnamed.ChooseImageFunc;
import unnamed.SelectOneUserFunc;
import unnamed.LogFunc;
import unnamed.ShowTipsFunc;
import unnamed.LpcFunc;
import unnamed.ShowActionMenuFunc;
import unnamed.NotifyWebviewEventFunc;
import unnamed.SendCardMsgFunc;
import unnamed.ShowAlertWithInputFunc;
import unnamed.GetUserInfoFunc;
import unnamed.GetBrandWCPayFunc;
import unnamed.JumpToBindWxFunc;
import unnamed.JumpToBindPhoneFunc;
import unnamed.JumpToRealNameFunc;
import unnamed.ModifyJobSummaryFunc;
import unnamed.EnterVipServiceFunc;
import unnamed.ShareToWeixinFunc;
import unnamed.SelectImageFunc;
import unnamed.PreviewFileFunc;
import unnamed.SelectContactsFunc;
import unnamed.SelectTimeFunc;
import unnamed.GetAppInfoFunc;
import unnamed.SelectorDialogFunc;
import unnamed.OpenUrlFunc;
import unnamed.SupplyCheckInStatusFunc;
import unnamed.JournalPageStatusFunc;
import unnamed.JournalSettingFunc;
import unnamed.OpenContactProfileFunc;
import unnamed.OsslogFunc;
import unnamed.OutFriendAuthSettingFunc;
import unnamed.OpenWeworkChatFunc;
import unnamed.VoiceprintAuthFunc;
import unnamed.CustomerStaffConfigFunc;
import unnamed.PreviewImagesFunc;
import unnamed.EventJsFunc;
import unnamed.NamedCoreJsFunc;
import unnamed.PageLoadState;
import unnamed.FilePreviewer;
import unnamed.UrlHandler;
import unnamed.AutoLinkDetector;

/**
 * Hosts a web page that reaches native functions through a JavaScript bridge and routes special
 * URLs to UrlHandler implementations by name. Top bar button 8 is shared by several entrances that
 * JavaScript can set.
 */
public class JsWebActivity extends SuperActivity implements View.OnLongClickListener, DownloadListener, TopBarView.OnTopBarButtonClickListener, WebLifecycleListener, WebNavigationListener, WebEventListener {

    /**
     * Set by the forward entrance and cleared by the approval record entrance.
     */
    private WwRichmessage.LinkMessage forwardLinkMessage;
    private String approvalRecordUrl;
    class AddFriendHandler implements UrlHandler {
        /**
         * 返回一个协议名，即addfriend域名，表示该UrlHandler负责处理该协议
         */
        @Override
        public String name() {
            return "addfriend";
        }

        /**
         * 处理addfriend相关的url，允许走默认的打开url
         * @return true 表示不走默认打开url的逻辑，false表示走默认打开url的逻辑
         */
        @Override
        public boolean handle(String url) {
            // finish is passed along so the handler can close this activity. The handler's result
            // alone decides whether default opening is skipped.
            boolean result = ILaunch$_CC.get().handleAddFriend(url, new Runnable() {
                public void run() {
                    finish();
                }});
            if(result) {
                return true;
            }
            return false;
        }
    }

    class AutoLinkHandler implements  UrlHandler {

        private AutoLinkDetector autoLinkHandler;

        public AutoLinkHandler() {
            autoLinkHandler = IWorkLog$_CC.get().initLogAutoLinkHandler(JsWebActivity.this, 4);
        }

        @Override
        public String name() {
            return "auto-link";
        }

        @Override
        public boolean handle(String url) {
            // Without a detector every link goes to default opening.
            if(autoLinkHandler != null && autoLinkHandler.handleLink(url)) {
                return true;
            }
            return false;
        }
    }

    class FilePreviewHandler implements UrlHandler {
        /**
         * 返回一个协议名，即file-preview域名，表示该UrlHandler负责处理该协议
         */
        @Override
        public String name() {
            return "file-preview";
        }

        /**
         * 处理file-preview相关的url
         * @return true 表示不走默认打开url的逻辑，false表示走默认打开url的逻辑
         */
        @Override
        public boolean handle(String url) {
            // With no bridge the URL always falls through to default opening. onUrlHandled is
            // called only when the preview took the URL.
            if(jsBridge != null) {
                boolean result = ILaunch$_CC.get().handleFilePreviewFirst(JsWebActivity.this, url);
                if(result) {
                    jsBridge.onUrlHandled();
                    return true;
                }
            }
            return false;
        }
    }

    protected TopBarView topBar = null;

    private PageLoadState pageLoadState;
    /**
     * Maps a JavaScript callback id to the bridge that issued it; filled by the red envelope and
     * share calls.
     */
    private HashMap<String, FilePreviewer> jsHandlers;
    private String pendingUrl;
    private String lishiCallbackId;
    private String mUrl;

    protected void registerJsApi(FilePreviewer jsBridge) {
        // The page load state is attached before any function is registered.
        pageLoadState.attach(jsBridge);

        jsBridge.register(new BaseCoreJsFunc(jsBridge));
        jsBridge.register(new NamedCoreJsFunc(jsBridge, ""));
        jsBridge.register(new EventJsFunc(jsBridge));

        jsBridge.register(new SetWebSwipeEnableFunc(this, jsBridge,"wwapp.setWebSwipeEnable"));
        jsBridge.register(new ExchangeStFunc(jsBridge,"wwapp.exchangeST"));
        jsBridge.register("wwapp.previewImages", new PreviewImagesFunc(jsBridge));
        jsBridge.register("wwapp.selectImgFromImagePickerOrFileFromFav", new SelectImageFunc(jsBridge, this));
        jsBridge.register("wwapp.previewFile", new PreviewFileFunc(jsBridge, this));
        jsBridge.register("wwapp.selectContacts", new SelectContactsFunc(jsBridge, this));
        jsBridge.register("wwapp.selectTime", new SelectTimeFunc(jsBridge, this));
        jsBridge.register("wwapp.getAppInfo", new GetAppInfoFunc(jsBridge));
        jsBridge.register(new AppInfoJsFunc(jsBridge));
        // The same function class serves both selector dialog names, as separate instances.
        jsBridge.register("wwapp.showMultipleSelectorListDialog", new SelectorDialogFunc(jsBridge, this));
        jsBridge.register("wwapp.showAlert", new ShowAlertFunc(jsBridge, this));
        jsBridge.register("wwapp.storageGetItem", new KvStore(jsBridge));
        jsBridge.register("wwapp.openUrl", new OpenUrlFunc(jsBridge, this));
        jsBridge.register(new ExtraJsFunc1(jsBridge));
        jsBridge.register("wwapp.attendance.onSupplyCheckInApplyStatusChanged", new SupplyCheckInStatusFunc(jsBridge));
        jsBridge.register("wwapp.journal.onPageStatusChanged", new JournalPageStatusFunc(jsBridge));
        jsBridge.register("wwapp.journal.jumpToJournalSetting", new JournalSettingFunc(jsBridge, this));
        jsBridge.register("wwapp.openContactProfile", new OpenContactProfileFunc(jsBridge, this));
        jsBridge.register("wwapp.showListDialog", new SelectorDialogFunc(jsBridge, this));
        jsBridge.register("wwapp.osslog", new OsslogFunc(jsBridge));
        jsBridge.register("wwapp.jumpToOutFriendAuthSetting", new OutFriendAuthSettingFunc(jsBridge, this));
        jsBridge.register(new ExtraJsFunc3(this, jsBridge));
        jsBridge.register(new OpenWeworkChatFunc(jsBridge, "openWeworkChat"));
        jsBridge.register("wwapp.showWebviewRightMenu", new BaseJsFunc(jsBridge, "wwapp.showWebviewRightMenu") {
            @Override
            public void run(FilePreviewer jsBridge, String callbackId, Bundle data) {

                // Only "hide", "text" and "image" are accepted; anything else reports "menuKey
                // invalid", and the checks below still run.
                String menuKey = data.getString("menuKey");
                if(TextUtils.equals(menuKey, "hide")) {
                    topBar.setButton(8, 0, 0, false);
                    topBar.setButton(128, 0, 0, false);
                    notifySuccess(callbackId, null);
                } else if(TextUtils.equals(menuKey, "text")) {
                    topBar.setButton(8, 0, data.getString("menuInfo"));
                    notifySuccess(callbackId, null);
                } else if(TextUtils.equals(menuKey, "image")) {
                    // The image loads asynchronously, so success is reported before the button
                    // icon is set.
                    ImageLoader2.getInstance().loadImage(data.getString("menuInfo"), 3, null, new ImageLoadCallback() {
                        @Override
                        public void onCallBack(Object obj, int display, BitmapDrawable bitmapDrawable) {
                            topBar.setButton(8, bitmapDrawable, "", "", -1);
                        }
                    });
                    notifySuccess(callbackId, null);
                } else {
                    notifyFail(callbackId, "menuKey invalid");
                }

                // On pages that are not allowed, both buttons are cleared again after any branch.
                // This undoes a "text" or "image" setting that was just reported as successful.
                if(!isAllowedWebPage()) {
                    topBar.setButton(8, 0, 0, false);
                    topBar.setButton(128, 0, 0, false);
                }
                // Runs after every branch, including an invalid menuKey.
                onBeforeInit();
            }
        });
        jsBridge.register("wwapp.approval.showApprovalRecordListEntrance", new BaseJsFunc(jsBridge, "wwapp.approval.showApprovalRecordListEntrance") {
            @Override
            public void run(FilePreviewer jsBridge, String callbackId, Bundle data) {
                Logger3.d("I3rdJsInterface", "wwapp.approval.showApprovalRecordListEntrance");
                try {
                    approvalRecordUrl = data.getString("linkUrl");
                    // Button 8 is shared with the forward entrance, so the last call wins.
                    // Clearing forwardLinkMessage keeps the forward data from outliving its
                    // button.
                    topBar.setButton(8, R.drawable.webview_title_approval_history, 0, false);
                    notifySuccess(callbackId, new HashMap<String, String>());
                    forwardLinkMessage = null;
                } catch (Throwable throwable) {
                    Logger3.t("I3rdJsInterface", "wwapp.approval.showApprovalRecordListEntrance", throwable);
                    notifyFail(callbackId);
                }
                // Runs even when the try failed, unlike the forward entrance, where it runs only
                // on success.
                onBeforeInit();
            }
        });
        jsBridge.register("wwapp.approval.jumpToApprovalPage", new BaseJsFunc(jsBridge, "wwapp.approval.jumpToApprovalPage") {
            @Override
            public void run(FilePreviewer jsBridge, String callbackId, Bundle data) {

                try {
                    Set<String> keys = data.keySet();
                    StringBuilder str = new StringBuilder();
                    for (String key : keys) {
                        // The query string is built from every key in the bundle, in whatever
                        // order keySet yields. Keys go in raw, values are URL-encoded as UTF-8,
                        // and a missing value becomes empty. For {formId: "a b", step: "1"} this
                        // gives "formId=a+b&step=1&", and the trailing "&" is dropped next.
                        str.append(key).append("=").append(URLEncoder.encode(data.getString(key, ""), "utf-8")).append("&");
                    }
                    // With an empty bundle the builder is empty, so this throws and the call ends
                    // in notifyFail without loading anything.
                    str.deleteCharAt(str.length() - 1);

                    WwAllconfig.systemconfig config = ISetting$_CC.get().getSystemConfig();
                    String url = "https://app.work.weixin.qq.com/wework_admin/shenpi_mobile";
                    // The hard-coded address is used only when no system config is available;
                    // otherwise the configured bytes are used even if they are empty.
                    if(config != null) {
                        url = StringUtil3.bytesToString(config.openSpSubmit);
                    }
                    mUrl = url + "?" + str + "&" + "thirdsubtype=2";
                    loadPageUrl();
                    notifySuccess(callbackId, new HashMap<String, String>());

                } catch (Throwable throwable) {
                    Logger3.t("I3rdJsInterface", "wwapp.approval.jumpToApprovalPage", throwable);
                    notifyFail(callbackId);
                }
            }
        });

        jsBridge.register("wwapp.approval.jumpToApprovalDetail", new BaseJsFunc(jsBridge, "wwapp.approval.jumpToApprovalDetail") {
            @Override
            public void run(FilePreviewer jsBridge, String callbackId, Bundle data) {

                try {
                    Set<String> keys = data.keySet();
                    StringBuilder str = new StringBuilder();
                    for (String key : keys) {
                        // Same query building as the page jump: raw keys, UTF-8 encoded values,
                        // the trailing "&" removed, and an empty bundle fails through the catch.
                        str.append(key).append("=").append(URLEncoder.encode(data.getString(key, ""), "utf-8")).append("&");
                    }
                    str.deleteCharAt(str.length() - 1);

                    WwAllconfig.systemconfig config = ISetting$_CC.get().getSystemConfig();
                    String url = "https://app.work.weixin.qq.com/wework_admin/shenpi_mobile";
                    if(config != null) {
                        // Detail pages take openSpDetail where the submit page takes openSpSubmit;
                        // the fallback address is the same for both.
                        url = StringUtil3.bytesToString(config.openSpDetail);
                    }
                    mUrl = url + "?" + str + "&" + "thirdsubtype=2";
                    loadPageUrl();
                    notifySuccess(callbackId, new HashMap<String, String>());

                } catch (Throwable throwable) {
                    Logger3.t("I3rdJsInterface", "wwapp.approval.jumpToApprovalDetail", throwable);
                    notifyFail(callbackId);
                }
            }
        });

        jsBridge.register("wwapp.approval.showForwardApprovalDataEntrance", new BaseJsFunc(jsBridge, "wwapp.approval.showForwardApprovalDataEntrance") {
            @Override
            public void run(FilePreviewer jsBridge, String callbackId, Bundle data) {
                Logger3.d("I3rdJsInterface", "wwapp.approval.showForwardApprovalDataEntrance");
                try {
                    String title = data.getString("title");
                    String description = data.getString("detail");
                    String url = data.getString("linkUrl");
                    String imageUrl = data.getString("iconUrl");

                    WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();
                    // Null text fields become empty byte arrays rather than staying null, while
                    // the image URL is left unset when empty.
                    linkMessage.title = title == null ? new byte[0] : StringUtils.utf8Bytes(title);
                    String unSupportUrl = JsWebActivity.getUnSupportUrl(url);
                    linkMessage.linkUrl = unSupportUrl == null ? new byte[0] : StringUtils.utf8Bytes(unSupportUrl);
                    linkMessage.description = description == null ? new byte[0] : StringUtils.utf8Bytes(description);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        linkMessage.imageUrl = StringUtils.utf8Bytes(imageUrl);
                    }
                    WwRichmessage.ApprovalShareMessage message = new WwRichmessage.ApprovalShareMessage();
                    message.sharedVid = ((IAccount) MK.service(IAccount.class)).getVid();
                    linkMessage.setExtension(WwRichmessage.aPPROVALSHAREDMESSAGE, message);
                    // An empty description falls back to the domain of the page currently shown.
                    if(linkMessage.description == null || linkMessage.description.length <= 0) {
                        linkMessage.description = JsWebActivity.getDomain(getCurrentUrl());
                    }
                    forwardLinkMessage = linkMessage;

                    topBar.setButton(8, R.drawable.webview_title_forward, 0, false);
                    notifySuccess(callbackId, new HashMap<String, String>());
                    onBeforeInit();
                } catch (Throwable throwable) {
                    Logger3.t("I3rdJsInterface", "wwapp.approval.showForwardApprovalDataEntrance", throwable);
                    notifyFail(callbackId);
                }
            }
        });

        jsBridge.register("wwapp.openLishiHongbao", new BaseJsFunc(jsBridge, "wwapp.openLishiHongbao") {
            @Override
            public void run(FilePreviewer jsBridge, final String cbId, Bundle data) {
                try {
                    String wishing = data.getString("wishing");
                    if(StringUtil3.isEmpty(wishing)) {
                        wishing = ResourceUtil.getString(R.string.lishi_default_send_message);
                    }
                    final String lishiTicket = data.getString("lishiTicket");
                    // Integer.valueOf and Long.valueOf throw on a missing or non-numeric field, so
                    // one bad value fails the whole call through the catch before any collector or
                    // query is started.
                    final int lishiHbType = Integer.valueOf(data.getString("hbType"));
                    final String lishiId = data.getString("lishiID");
                    final long senderVid = Long.valueOf(data.getString("senderVid"));
                    // 仅做格式校验，值未使用
                    Long.valueOf(data.getString("vid")).longValue();
                    // The key is matched exactly as written, "lishisSatus".
                    final int lishiStatus = Integer.valueOf(data.getString("lishisSatus"));
                    final int recvStatus = Integer.valueOf(data.getString("recvStatus"));

                    Logger3.t("I3rdJsInterface", "LishiMsgFlow weblishi msg clicked lishiid:", lishiId, " recvStatus:", recvStatus, " lishiStatus: ", lishiStatus);
                    SS.addCommonRecordByVid(78502492, "lishimsgflow_recvstatus", String.format("H5ButtonClicked,%s,%d,%d", lishiId, recvStatus, lishiStatus));
                    // recvStatus 0 with lishiStatus 2 or 3 opens the collector, and other
                    // lishiStatus values only show a toast. A recvStatus other than 0 or 2 does
                    // nothing here but still reports success.
                    if(recvStatus == 0) {
                        if(lishiStatus == 2 || lishiStatus == 3) {
                            IEnterpriseMgr$_CC.get().startLishiCollectorActivity(senderVid, lishiHbType, lishiId, lishiTicket, 2, wishing);
                            lishiCallbackId = cbId;
                            // Keeps this bridge under the callback id so it can be looked up
                            // again. A second tap overwrites lishiCallbackId with the newer id.
                            jsHandlers.put(lishiCallbackId, jsBridge);
                        } else {
                            ToastUtil.showToast(JsWebActivity.this.getString(R.string.lishi_not_valid_add) + " lishiStatus:" + lishiStatus, 3);
                        }
                    } else if (recvStatus == 2) {
                        if(lishiStatus == 2
                                || lishiStatus == 4
                                || lishiStatus == 3) {
                            SS.addCommonRecordByVid(78502492, "lishimsgflow_querydetailreq", String.format("H5ButtonClicked,QuerydetailReq,%s", lishiId));
                            // The detail query is asynchronous, and the page gets success at the
                            // end of run, before this result arrives. The query's outcome is never
                            // reported back to the page.
                            RedEnvelopesService.getService().queryLishiDetail(lishiId, lishiTicket, lishiHbType, 1, new IRedEnvelopesQueryDetailCallBack() {
                                @Override
                                public void onResult(boolean success, int errCode, RedEnvelopesQueryDetailResult result) {
                                    Logger3.t("I3rdJsInterface", "LishiMsgFlow weblishi msg querydetail lishiid:", lishiId, errCode);
                                    SS.addCommonRecordByVid(78502492, "lishimsgflow_querydetailresp", String.format("H5ButtonClicked,QuerydetailResp,%s,%d", lishiId, errCode));
                                    // The detail screen opens only when the query succeeded,
                                    // returned info and errCode is 0, and then only for
                                    // hongbaotype 4. Every other outcome is silent apart from
                                    // logging.
                                    if(success && (result != null) && (result.getInfo() != null) && (errCode == 0)) {
                                        if(result.getInfo().hongbaotype == 4) {
                                            IEnterpriseMgr$_CC.get().openRedEnvelopeDetailForResult_LishiDetailActivity(
                                                    JsWebActivity.this, 0x101, result, senderVid, lishiTicket, true, false, false, new UserSceneType(11, 0L));
                                        }
                                    }
                                }
                            });
                        } else {
                            ToastUtil.showToast(JsWebActivity.this.getString(R.string.lishi_not_valid_detail) + "lishiStatus:" + lishiStatus, 3);
                        }
                    }

                    notifySuccess(cbId, new HashMap<String, String>());
                } catch(Throwable e) {
                    Logger3.t("I3rdJsInterface", "lishi parse error");
                    notifyFail(cbId);
                }
            }
        });

        jsBridge.register(new ExtraJsFunc4(jsBridge, null, null));
        jsBridge.register(new ExtraJsFunc5(jsBridge));
        jsBridge.register("wwapp.voiceprintAuth", new VoiceprintAuthFunc(jsBridge, this));
        jsBridge.register("wwapp.openCustomerStaffConfig", new CustomerStaffConfigFunc(jsBridge, this));
        jsBridge.register(new ExtraJsFunc6(this, jsBridge));
        jsBridge.register(new ExtraJsFunc7(jsBridge));
        // These flags are read once at registration, so changing them later does not add or remove
        // functions on a bridge that is already set up.
        if(AppConfig.extraJsApiEnabled) {
            jsBridge.register(new ExtraJsFunc8(jsBridge));
            jsBridge.register(new ExtraJsFunc9(jsBridge));
        }
        jsBridge.register(new ExtraJsFunc10(jsBridge));
        jsBridge.register(new ExtraJsFunc11(jsBridge));
        jsBridge.register(new ExtraJsFunc12(jsBridge));
        jsBridge.register(new ExtraJsFunc13(jsBridge, this));
        jsBridge.register(new ExtraJsFunc14(jsBridge, this));
        jsBridge.register(new ExtraJsFunc15(jsBridge));
        if((Boolean) AppConfig.extraJsApiSwitch.value()) {
            jsBridge.register(new ExtraJsFunc16(jsBridge, this));
        }
        jsBridge.register(new ExtraJsFunc17(jsBridge, this));
    }

    protected void registerPrivateJsApi(FilePreviewer jsBridge) {
        Logger3.d("JsWebActivity", "initPrivateJsApi");

        jsBridge.register(new PrivateJsFunc1(jsBridge));
        jsBridge.register("workflow.getWorkflowSessionKey", new WorkflowSessionKeyFunc());
        jsBridge.register("workflow.refreshWorkflowData", new RefreshWorkflowDataFunc(this));
        jsBridge.register("kv.contains", new KvContainsFunc());
        jsBridge.register("kv.clear", new KvClearFunc());
        jsBridge.register("utility.openWeworkChat", new OpenWeworkChatPrivateFunc(jsBridge, "dummy"));
        jsBridge.register("utility.chooseImage", new ChooseImageFunc(this));
        jsBridge.register("utility.selectOneUserByDepartmentId", new SelectOneUserFunc(this));
        jsBridge.register("utility.log", new LogFunc());
        jsBridge.register("utility.showTips", new ShowTipsFunc());
        jsBridge.register("webView.lpc", new LpcFunc());
        jsBridge.register("utility.showActionMenu", new ShowActionMenuFunc(this));
        jsBridge.register("utility.notifyWebviewEvent", new NotifyWebviewEventFunc());
        jsBridge.register("utility.sendCardMsg", new SendCardMsgFunc(this));
        jsBridge.register("utility.showAlertWithInputFiled", new ShowAlertWithInputFunc(this));

        jsBridge.register("utility.getUserInfo", new GetUserInfoFunc(this));
        jsBridge.register("utility.getBrandWCPayRequest", new GetBrandWCPayFunc(this));
        jsBridge.register("utility.jumpToBindWxPage", new JumpToBindWxFunc(this));
        jsBridge.register("utility.jumpToBindPhonePage", new JumpToBindPhoneFunc(this));
        jsBridge.register("utility.jumpToRealNameIdentityPage", new JumpToRealNameFunc(this));
        jsBridge.register("utility.modifyJobSummaryOpenState", new ModifyJobSummaryFunc(this));
        jsBridge.register("wwapp.enterVipService", new EnterVipServiceFunc(jsBridge));
        jsBridge.register("utility.shareToWeixin", new ShareToWeixinFunc() {
            @Override
            public void run(FilePreviewer jsBridge, String callbackId, Bundle data) {
                super.run(jsBridge, callbackId, data);
                // pendingUrl holds the callback id here, not a URL. It and the bridge are stored
                // only after super.run returns.
                pendingUrl = callbackId;
                jsHandlers.put(pendingUrl, jsBridge);
            }
        });
    }
}
