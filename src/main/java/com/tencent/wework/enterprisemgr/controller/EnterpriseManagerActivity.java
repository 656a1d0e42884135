/*
 * Runs the enterprise management menu: a RecyclerView driven by a ManagerItemAdapter, where a
 * tapped item's type picks a report call and a destination screen, web page or service call. On
 * setup the screen refreshes enterprise state, posts a delayed corp-info refresh to the main
 * looper, and requests member-analysis data. That data is merged into a local template on a worker
 * thread, and the result is written to a file on the UI thread; the survey item later opens that
 * file as a local web page. Screens launched for a result report back through onActivityResult,
 * where request codes 1, 2 and 3 each trigger a different refresh. Protected wrap, prepare and log
 * hooks let a subclass change intents and reporting without touching the switch.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mm.api.AppBrandPreInstall;
import com.tencent.mm.api.IWxAppApi$_CC;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wework.R;
import com.tencent.wework.admin.api.IAdmin$_CC;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.controller.CommonGuideActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.common.web.api.IWeb$_CC;
import com.tencent.wework.contact.api.EnterpriseContactActivity_Params;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.customerservice.api.ICustomerService$_CC;
import com.tencent.wework.enterprise.api.IEnterprise$_CC;
import com.tencent.wework.enterprise.workbench.api.IWorkBench$_CC;
import com.tencent.wework.enterprisemgr.api.CurrentEnterpriseInfoActivity_Params;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.hardwaremgr.api.IHardware$_CC;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import java.util.List;

import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.EnterpriseCheckHelper;
import unnamed.EnterpriseSelectionManager;
import unnamed.LocaleUtil2;
import unnamed.Logger;
import unnamed.ManagerItem;
import unnamed.ManagerItemAdapter;
import unnamed.OnItemClickListener;
import unnamed.ResourceConfig;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.TpfEventListener;

/**
 * initView uses both mRecyclerView, found in bindView, and itemAdapter, built in initData, so both
 * must have run before it. Menu rows arrive through onCommonListData, and taps come back through
 * onItemClick.
 */
public class EnterpriseManagerActivity extends CommonActivity implements TpfEventListener, OnItemClickListener<ManagerItem> {

    private RecyclerView mRecyclerView;
    private ManagerItemAdapter itemAdapter;

    /**
     * Bound to the main looper, so the delayed refresh runnables always run on the UI thread,
     * whichever thread posts them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Explicit intent with no extras; this screen reads nothing from its launching intent.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EnterpriseManagerActivity.class);
        return intent;
    }

    public int baseContentLayout() {
        return 2131493863;
    }

    @Override
    public void bindView() {
        super.bindView();
        // The content layout must contain R.id.recycler_view, or initView fails when it sets the
        // adapter on a null view.
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        itemAdapter = createItemAdapter();
    }

    /**
     * Called once, from initData. A subclass can override it to supply another adapter as long as
     * it is a ManagerItemAdapter.
     */
    protected ManagerItemAdapter createItemAdapter() {
        return new ManagerItemAdapter(this);
    }

    @Override
    public void initView() {
        super.initView();

        // Reported on every initView, so each time this screen is set up.
        SS.reportIdKey(78502730, "ManageCorp_enter", 1);

        getTopBar().setDefaultStyle(ResourceUtil.getString(2131829758));
        mRecyclerView.setAdapter(itemAdapter);
        // Taps on rows are routed to this activity's onItemClick(View, int).
        itemAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Enterprise state is refreshed now from what is already cached, and again in
        // refreshCorpInfoAndReload's callback after corp info has been fetched.
        EnterpriseSelectionManager.refreshEnterpriseState(this);

        refreshCorpInfoAndReload();

        // Starts the survey chain at setup, so the survey file can be rebuilt before the user
        // opens item 3.
        requestMemberAnalysisData();
    }

    private void refreshCorpInfoAndReload() {
        // Posted 100 ms later on the main looper. The corp cache is reloaded whatever errCode the
        // refresh returns.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().refreshCorpInfo(new ICommonResultDataCallback() {
                    @Override
                    public void onResult(int errCode, byte[] data) {
                        // In both refresh paths the corp cache is reloaded first, and only then is
                        // the state refreshed or the analysis requested.
                        EnterpriseSelectionManager.reloadCorpCache();
                        EnterpriseSelectionManager.refreshEnterpriseState(EnterpriseManagerActivity.this);
                    }
                });
            }
        }, 100L);
    }

    private void refreshCorpInfoAndRequestAnalysis() {
        // Used after the survey page returns (request 3). It regenerates the survey file from
        // fresh corp data.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().refreshCorpInfo(new ICommonResultDataCallback() {
                    @Override
                    public void onResult(int errCode, byte[] data) {
                        EnterpriseSelectionManager.reloadCorpCache();
                        // The chain runs as refresh corp info, reload cache, request analysis,
                        // build page, then save file. Each step starts only when the previous
                        // callback or thread hop completes.
                        requestMemberAnalysisData();
                    }
                });
            }
        }, 100L);
    }

    /**
     * Returns true when the caller must stop. The limit-display check wins and shows its own
     * dialog; otherwise the helper decides.
     */
    private boolean checkEnterpriseModifiable() {
        // The limit-display check runs first and shows an alert built from two string resources.
        // Its true result stops case 1 before any logging or launch.
        if (DepartmentService.getDepartmentService().IsLimitDisplayOrganization()) {
            DialogUtil.showAlertDialog(this, null, ResourceUtil.getString(2131826497),
                    ResourceUtil.getString(2131823994), null);
            return true;
        }

        // Reached only when display is not limited. A true result from the helper also stops case
        // 1.
        if (EnterpriseCheckHelper.shouldInterruptEnterpriseModify(this)) {
            return true;
        }

        return false;
    }

    //请求问卷调查数据
    private void requestMemberAnalysisData() {
        DepartmentService.getDepartmentService().GetMemberAnalysisData(true, new ICommonLoginCallback() {

            @Override
            public void onLogin(int errorCode, int netHintCode, int netRetCode, String data) {
                // Logs the raw data together with the error code, whatever the outcome.
                Logger.t(TAG, "requestMemberAnalysisData()-->onResult:", errorCode, data);

                // On error or an empty response nothing is rebuilt, so any previously saved survey
                // file stays as it is.
                if (errorCode != 0) {
                    return;
                }

                // The data is passed on as received. An empty string is rejected inside
                // buildJobSummaryPage, not here.
                buildJobSummaryPage(data);
            }
        });
    }

    //岗位调查开关
    private boolean isSummarySwitchEnabled() {
        return IWeb$_CC.get().isSummarySwitchItemEnable(1);
    }

    //生成岗位问卷页面
    private void buildJobSummaryPage(String json) {
        // Empty JSON ends the chain here, so no thread is started and no file is written.
        if (StringUtil.isEmptyString(json)) {
            return;
        }

        // The switch is read on the calling thread, before the work moves to the worker thread.
        final String summaryOpenState;

        // The switch becomes the text "1" or "0", which replaces the open-state placeholder in the
        // template.
        if (isSummarySwitchEnabled()) {
            summaryOpenState = "1";
        } else {
            summaryOpenState = "0";
        }

        final String content = json;
        ThreadUtil.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // The template is read from jobSummaryTemplatePath with this activity as the
                // context. An empty read produces an empty builder.
                StringBuilder pageContent = new StringBuilder();

                //获取问卷模板内容
                pageContent.append(ResourceConfig.readTemplate(EnterpriseManagerActivity.this, ResourceConfig.jobSummaryTemplatePath));

                // An empty template means no file is written. The previous output is left in
                // place.
                if (pageContent.length() <= 0) {
                    return;
                }

                //替换内容
                int keyIndex = pageContent.indexOf("$JobSummaryOpenState$");
                if (keyIndex > 0) {
                    // Each replacement length equals its placeholder's length: 21, 10, 9 and 7
                    // characters. Only the first occurrence of each placeholder is replaced. For
                    // example, "a$usejs$b" gives index 1, and replace(1, 8, "0") yields "a0b".
                    pageContent.replace(keyIndex, keyIndex + 21, summaryOpenState);
                }

                keyIndex = pageContent.indexOf("$language$");
                // The language code is fetched even when the template has no language placeholder.
                String language = LocaleUtil2.getLanguageCode();
                if (keyIndex >= 0) {
                    pageContent.replace(keyIndex, keyIndex + 10, language);
                }

                // Language is substituted before the JSON is inserted, so a "$language$" or
                // "$JobSummaryOpenState$" inside the JSON is left untouched.
                keyIndex = pageContent.indexOf("$content$");
                if (keyIndex >= 0) {
                    // The JSON text is inserted into the page exactly as received from the
                    // analysis request.
                    pageContent.replace(keyIndex, keyIndex + 9, content);
                }

                keyIndex = pageContent.indexOf("$usejs$");
                if (keyIndex >= 0) {
                    // The script-use placeholder is always set to "0"; nothing in this class
                    // changes that value.
                    pageContent.replace(keyIndex, keyIndex + 7, "0");
                }

                // The built page is copied into a final String so the UI-thread runnable can
                // capture it.
                final String finalPageContent = pageContent.toString();
                // The template is built on a worker thread; writing the file is handed back to the
                // UI thread.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveJobSummaryFile(finalPageContent);
                    }
                });
            }
        });
    }

    //保存岗位问卷文件
    private void saveJobSummaryFile(String pageContent) {
        String fileName = FileUtil.toAbsolutePath(ResourceConfig.jobSummaryTemplatePath);
        boolean bSaveOk = FileUtil.writeStringToFile(pageContent, fileName);
        // A failed write is only logged with its flag and path. Nothing is retried, and the caller
        // is not told.
        Logger.v(TAG, bSaveOk, fileName);
    }

    public void onItemClick(View view, int position) {
        // position is the adapter index passed by the click listener. A null item is logged and
        // returned before any report, launch or refreshItem.
        ManagerItem data = itemAdapter.getItem(position);
        if (data == null) {
            Logger.t(TAG, "onItemClick data is null");
            return;
        }
        Logger.d(TAG, "onItemClick position", position, "data", data);
        // Every case that ends in break falls through to refreshItem below. The early return in
        // case 1 skips that refresh.
        switch (data.getItemType()) {
            case 1:
                //企业成员点击
                if (checkEnterpriseModifiable()) {
                    return;
                }

                logContactManageEnter();
                // The mode and scene values are passed unchanged to the contact screen.
                EnterpriseContactActivity_Params params = new EnterpriseContactActivity_Params();
                params.mode = 3;
                params.scene = 2;
                // Some cases launch through ResourceUtil.startActivitySafely and apply a wrap hook
                // first. Others call startActivity directly with an unwrapped intent.
                ResourceUtil.startActivitySafely(this, wrapContactIntent(IContact$_CC.get().obtainIntent_EnterpriseContactActivity(this, params)));
                break;
            case 2:
                //受邀加入点击
                SS.reportIdKey(78502730, "ManageCorp_ContactJoin_enter", 1);
                startActivity(MemberJoinActivity.buildIntent(this));
                break;
            case 3:
                //问卷调查点击
                logContactUseEnter();
                JsWebLauncher.WebLaunchParam arg = new JsWebLauncher.WebLaunchParam();
                // The URL points at the file written by saveJobSummaryFile. loadLocalFile, set
                // below, tells the web launcher to treat it as a local file.
                arg.url = "file://" + FileUtil.toAbsolutePath(ResourceConfig.jobSummaryTemplatePath);

                arg.loadLocalFile = true;
                arg.useCustomTitle = true;
                arg.title = ResourceUtil.getString(2131825944);

                arg.authType = 0;
                // Request code 3 makes onActivityResult refresh corp info and rebuild the survey
                // file.
                startActivityForResult(JsWebLauncher.buildWebIntent(this, arg), 3);
                break;
            case 4:
                //应用管理点击
                logAppManageEnter();
                ResourceUtil.startActivitySafely(this, wrapAppManageIntent(IEnterprise$_CC.get().obtainIntent_EnterpriseAppManagerActivity(this, false)));
                break;
            case 5:
                //应用发消息
                SS.reportIdKey(78502730, "ManageCorp_appSendMsg_enter", 1);
                // The target class comes from the enterprise service, and no intent parameters are
                // given.
                ResourceUtil.startActivitySafely(this, wrapAppMessageIntent(this.obtainIntent(this, IEnterprise$_CC.get().getEnterpriseAppMessageActivityClass(), (AbsIntentParam) null)));
                break;
            case 6:
                //群聊管理
                SS.reportIdKey(78502730, "ManageCorp_chatManage_enter", 1);
                startActivity(ChatManagerActivity.createIntent(this));
                break;
            case 7:
                //会话内容安全
                SS.reportIdKey(78502730, "ManageCorp_chatSecure_enter", 1);
                startActivity(SecurityManagerActivity.createIntent(this));
                break;
            case 8:
                //设置管理员
                SS.reportIdKey(78502730, "ManageCorp_setManager_enter", 1);
                startActivity(wrapAdminIntent(EnterpriseAdminSettingActivity.createIntent(this)));
                break;
            case 9:
                //公司信息编辑
                logCorpInfoEnter();
                CurrentEnterpriseInfoActivity_Params corpInfoParam = new CurrentEnterpriseInfoActivity_Params();
                // fromPage is fixed at 1 for launches from this menu.
                corpInfoParam.fromPage = 1;
                // enabled is true only when the industry name equals that exact string resource.
                // Only then is the industry red dot marked clicked for the current corp id.
                corpInfoParam.enabled = !StringUtil.isNullOrEmpty(data.getIndustryName()) && data.getIndustryName().equals(ResourceUtil.getString(2131832813));
                if (corpInfoParam.enabled) {
                    SS.reportCount(SS.EmCountReportItem.INDUSTRY_RED_CLICK, 1);
                    ConfigFactory.setIndustryRedClicked(true, IAccount$_CC.get().getCorpId());
                }
                // Request code 1 makes onActivityResult refresh the enterprise state.
                startActivityForResult(wrapCorpInfoIntent(CurrentEnterpriseInfoActivity.createIntent(this, corpInfoParam)), 1);
                break;

            case 10:
                //使用说明
                SS.reportIdKey(78502730, "ManageCorp_useHelp_enter", 1);
                // Opens a fixed help URL with an empty title and no result expected.
                JsWebLauncher.openUrl(this, "", "https://open.work.weixin.qq.com/wwopen/manual/index");
                break;
            case 11:
                //在线帮助
                SS.reportIdKey(78502730, "ManageCorp_onlineHelp_enter", 1);
                // Cases 11 and 22 report the same key but open different customer-service
                // conversations.
                IMsg$_CC.get().startWexinWorkCustomerServiceConversation(5);
                break;
            case 12:
                //后台切换
                logBackgroundEnter();
                // The guide holder is built by EnterpriseSelectionManager and then passed through
                // prepareGuideHolder, so a subclass can change it before the guide screen receives
                // it with type 5.
                ResourceUtil.startActivitySafely(this, CommonGuideActivity.createIntent(this, 5, prepareGuideHolder(EnterpriseSelectionManager.buildGuideHolder())));
                break;
            case 13:
                SS.reportIdKey(78502730, "managecorp_appgroup", 1);
                startActivity(IWorkBench$_CC.get().obtainIntent_EnterpriseWorkbenchDisplaySettingActivity(this));
                break;
            case 14:
                // 补充公司行业信息
                startActivity(new Intent(this, SupplementaryIndustryInfoMainActivity.class));
                break;
            case 15:
                // When the check is true, the H5 auth page is used and the break skips launchUrl.
                if (IMsg$_CC.get().isWechatBetaTestClosed()) {
                    EnterpriseSelectionManager.goCorpAuthH5Page(this);
                    break;
                }
                // Used only when the check above is false. It opens the corp auth URL with fixed
                // launcher arguments.
                JsWebLauncher.launchUrl(this, "", EnterpriseSelectionManager.getCorpAuthUrl(), 0, true, false, 2);
                break;
            case 16:
                SS.reportCount(SS.EmCountReportItem.FULI_JI_MOBILESET_CLICK, 1);
                // The setting screen is opened with the argument 1, after a click count is
                // reported.
                startActivity(IEnterprise$_CC.get().obtainIntent_EnterpriseManagerFuLiSettingActivity(this, 1));
                break;
            case 17:
                IEnterprise$_CC.get().startEnterpriseManagerJobSummarySetttingActivity(this);
                break;
            case 18:
                SS.reportCount(SS.EmCountReportItem.AUTH_MANAGE_EXTERNAL_AUTHORITY, 1);
                EnterpriseSelectionManager.goOutFriendAuthPage(this);
                break;
            case 19:
                // 渠道服务管理
                SS.reportIdKeyDirect(79503256, "channel_vip_entrance_management_company_click", 1);
                startActivity(IAdmin$_CC.get().obtainIntent_OnsiteServiceActivity(this));
                break;
            case 20:
                SS.reportIdKey(79503258, "hd_manage_hdmanagement_click", 1);
                // Only the hardware intent is wrapped. The report call uses its own key group.
                ResourceUtil.startActivitySafely(this, wrapHardwareIntent(IHardware$_CC.get().obtainIntent_HardwareModelListActivity(this)));
                break;
            case 21:
                // 支付中心入口
                SS.reportIdKey(78502970, "pay_gl_dwsk_click", 1);
                JsWebLauncher.openUrl(this, "", "https://work.weixin.qq.com/wework_admin/wxpayinfo_home");
                break;
            case 22:
                //在线帮助入口
                SS.reportIdKey(78502730, "ManageCorp_onlineHelp_enter", 1);
                ICustomerService$_CC.get().startMyCustomerServiceConversationFromOperationEntry(16);
                break;
            case 23:
                // 企业微信红包皮肤
                IWxAppApi$_CC.get().AppBrandLauncher_launch(this, AppBrandPreInstall.WXBIZ_WEIXIN_HONGBAO_COVER, IdKey_78503230.FromScene.WORKSPACE);
                // The red dot is marked clicked under this key before the row is redrawn, so the
                // redraw no longer shows it.
                ISetting$_CC.get().setItemRedClicked("rp.app.managecorp.hbskin");
                // Redraws this row now that its red dot has been marked clicked.
                itemAdapter.notifyItemChanged(position);
                SS.reportIdKey(79505350, "cover_appmng_cover_click", 1);
                // One of two follow-up keys is reported after the shared click key, depending on
                // whether the corp is verified.
                if (EnterpriseSelectionManager.isVerifiedCorpForWechatInterflow()) {
                    SS.reportIdKey(79505350, "cover_appmng_cover_click_verified", 1);
                } else {
                    SS.reportIdKey(79505350, "cover_appmng_cover_click_unverified", 1);
                }
                break;
            default:
                break;
        }
        // Runs for every item type that reaches the end of the switch, including types handled by
        // default.
        itemAdapter.refreshItem(data);
    }

    /**
     * The wrap, prepare and log hooks below return or report as-is by default. They are protected
     * so a subclass can alter the intent or the reporting before launch.
     */
    protected Intent wrapContactIntent(Intent intent) {
        // Each wrap hook receives the freshly built intent, and its return value is what gets
        // launched.
        return intent;
    }

    protected Intent wrapAppManageIntent(Intent intent) {
        return intent;
    }

    protected Intent wrapAppMessageIntent(Intent intent) {
        return intent;
    }

    protected Intent wrapHardwareIntent(Intent intent) {
        return intent;
    }

    protected Intent wrapAdminIntent(Intent intent) {
        return intent;
    }

    protected Intent wrapCorpInfoIntent(Intent intent) {
        return intent;
    }

    /**
     * Returns the holder itself by default. A subclass may return a changed or different holder
     * for the guide screen.
     */
    protected CommonGuideActivity.InitDataHolder prepareGuideHolder(CommonGuideActivity.InitDataHolder holder) {
        return holder;
    }

    /**
     * The log hooks replace only the entry report for their case. The launch in that case still
     * happens whatever the hook does.
     */
    protected void logContactManageEnter() {
        SS.reportIdKey(78502730, "ManageCorp_ContactManage_enter", 1);
    }

    protected void logContactUseEnter() {
        SS.reportIdKey(78502730, "ManageCorp_ContactUse_enter", 1);
    }

    protected void logAppManageEnter() {
        SS.reportIdKey(78502730, "ManageCorp_appManage_enter", 1);
    }

    protected void logCorpInfoEnter() {
        SS.reportIdKey(78502730, "ManageCorp_corpInfo_enter", 1);
    }

    protected void logBackgroundEnter() {
        SS.reportCount(SS.EmCountReportItem.MANAGECORP_BACKGROUND_ENTER, 1);
    }

    /**
     * On a non-zero errCode the adapter keeps its current items.
     */
    public void onCommonListData(int errCode, List<ManagerItem> commonListItemData) {
        if (errCode != 0) {
            Logger.d(TAG, "GetCommonListItemData errorCode", errCode);
            return;
        }
        // A successful result replaces the adapter's data with the given list as passed, including
        // when the list is empty.
        itemAdapter.setData(commonListItemData);
    }

    public String logTag() {
        return "EnterpriseManagerActivity";
    }

    /**
     * resultCode is ignored, so the refresh runs even when the launched screen returns cancelled.
     * Request codes other than 1, 2 and 3 go only to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            EnterpriseSelectionManager.refreshEnterpriseState(this);
        } else if (requestCode == 2) {
            // Code 2 repeats the setup refresh: corp info is fetched, the cache reloaded and
            // enterprise state refreshed, after a 100 ms delay.
            refreshCorpInfoAndReload();
        } else if (requestCode == 3) {
            refreshCorpInfoAndRequestAnalysis();
        }
        // super runs after the refresh has been scheduled or started, so the base class sees the
        // result last.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
