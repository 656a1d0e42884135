package com.tencent.wework.setting.controller;

import com.tencent.wework.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.pushsdk.api.IPushSdk;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.controller.debugswitch.DebugFlagSettingActivity3;
import com.tencent.wework.statistics.SS;

import unnamed.DebugFlags;
import com.tencent.wework.common.web.JsWebLauncher;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.Logger;
import unnamed.FeatureToggle;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.LinkMovementHelper;
import unnamed.ArrayResultCallback;
import unnamed.LinkStyle;
import unnamed.AppContext;
import unnamed.UpdateCheckCallback;
import unnamed.TapUpCallback;
import unnamed.UpdateFlagHelper;

/**
 * 关于页面：视频介绍、功能介绍（web）、检查版本更新、公测入口
 */
public class AboutRTXActivity extends SuperActivity implements Handler.Callback, View.OnClickListener, View.OnLongClickListener,
        DebugHelperProxy.SwitchCallback, TopBarView.OnTopBarButtonClickListener {

    // 检查更新消息
    private Handler uiHandler = null;

    /**
     * Holds the formatted version name and code that initData builds; initLogoListeners shows it
     * in the version label.
     */
    private String versionText = null;

    /**
     * Debug session created in initData with this activity as its callback. Clicks pass it the
     * codes 100, 101 and 102, and it answers through onResult.
     */
    private DebugHelperProxy.DebugSession debugHelper;

    /**
     * Holds the views that bindView looks up. Every field stays null until bindView runs.
     */
    static final class AboutViews {
        TopBarView topBarView = null;
        ConfigurableTextView versionLabel = null;
        CommonItemView featureItem = null;
        CommonItemView introItem = null;
        CommonItemView eulaItem = null;
        CommonItemView updateItem = null;
        CommonItemView licenseItem = null;
        CommonItemView publicTestItem = null;
        CommonItemView videoItem = null;
        ImageView logoView = null;
        ConfigurableTextView titleView = null;
    }

    /**
     * Created with the activity and never reassigned, so only its fields change.
     */
    private AboutViews mAboutViews = new AboutViews();

    /**
     * Red point keys for the intro and update rows, handed to the superclass in initData.
     */
    private String[] redPointKeys = new String[]{
            "rp.setting.about.intro",    // 功能介绍
            "rp.setting.about.update"
    };

    /**
     * Must run before initView, because every init helper dereferences these fields without null
     * checks.
     */
    @Override
    public void bindView() {
        mAboutViews.topBarView = (TopBarView) findViewById(R.id.bc_);
        mAboutViews.logoView = (ImageView) findViewById(R.id.k__);

        mAboutViews.titleView = (ConfigurableTextView) findViewById(R.id.k8u);
        mAboutViews.versionLabel = (ConfigurableTextView) findViewById(R.id.k8v);

        mAboutViews.featureItem = (CommonItemView) findViewById(R.id.bm4);
        mAboutViews.introItem = (CommonItemView) findViewById(R.id.bl8);
        mAboutViews.eulaItem = (CommonItemView) findViewById(R.id.c0p);
        mAboutViews.updateItem = (CommonItemView) findViewById(R.id.art);
        mAboutViews.licenseItem = (CommonItemView) findViewById(R.id.c4g);
        mAboutViews.publicTestItem = (CommonItemView) findViewById(R.id.bvw);
        mAboutViews.videoItem = (CommonItemView) findViewById(R.id.aj0);
    }

    /**
     * 初始化页面，绑定数据，设定监听等
     */
    @Override
    public void initView() {
        // Sets up the top bar first. initLogoListeners then puts versionText in the label before
        // styleVersionLabel may add its drawable.
        initTopBarView();

        initLogoListeners();
        bindItemViews();

        // Only dev or beta builds get the extra drawable under the version label.
        if (DebugFlags.IS_DEV_BUILD || DebugFlags.isBetaPackage()) {
            styleVersionLabel();
        }

        initAgreementLinks();
        initTopBarTapCallback();
    }

    private void bindItemViews() {
        // One arrow drawable instance is shared as the right button of the feature, EULA and
        // license rows.
        final Drawable mArrowIcon = this.getResources().getDrawable(R.drawable.bg5);
        if (mAboutViews == null) {
            return;
        }
        mAboutViews.videoItem.setItemIconWithDrawable(ResourceUtil.getDrawable(R.drawable.bdc));
        mAboutViews.videoItem.setRightText(ResourceUtil.getString(R.string.cq8));
        mAboutViews.videoItem.setOnClickListener(this);

        mAboutViews.featureItem.setContentInfo(ResourceUtil.getString(R.string.cq6));
        mAboutViews.featureItem.setHighlightContent(true);
        mAboutViews.featureItem.setButtonOne(mArrowIcon);
        mAboutViews.featureItem.setDividerVisible(false);
        mAboutViews.featureItem.setOnClickListener(this);
        
        mAboutViews.introItem.setItemIconWithDrawable(ResourceUtil.getDrawable(R.drawable.bd7));
        mAboutViews.introItem.setRightText(ResourceUtil.getString(R.string.d5x));
        mAboutViews.introItem.setOnClickListener(this);

        mAboutViews.eulaItem.setContentInfo(ResourceUtil.getString(R.string.cpx));
        mAboutViews.eulaItem.setButtonOne(mArrowIcon);
        mAboutViews.eulaItem.setDividerVisible(false);
        mAboutViews.eulaItem.setOnClickListener(this);

        mAboutViews.licenseItem.setContentInfo(ResourceUtil.getString(R.string.d5x));
        mAboutViews.licenseItem.setButtonOne(mArrowIcon);
        mAboutViews.licenseItem.setOnClickListener(this);

        mAboutViews.updateItem.setItemIconWithDrawable(ResourceUtil.getDrawable(R.drawable.bda));
        mAboutViews.updateItem.setRightExTextSize(R.dimen.azt);
        mAboutViews.updateItem.setOnClickListener(this);

        mAboutViews.publicTestItem.setItemIconWithDrawable(ResourceUtil.getDrawable(R.drawable.bdb));
        mAboutViews.publicTestItem.setRightText(ResourceUtil.getString(R.string.cpw));
        mAboutViews.publicTestItem.setOnClickListener(this);

        // Passing false queries UpdateFlagHelper in its non-dialog mode, so the row starts from
        // the stored update state.
        refreshUpdateItem(false);
    }

    private void refreshPublicTestItem() {//公测入口的显示与红点
        Logger.d("AboutRTXActivity", "updatePublicTestInvitationItem",
                "PublishTestFinishTime", AppContext.getPublicTestFinishTime(),
                "CurrentServerTime", IConversation.get().estimateCurrentServerTime(),
                "isShowTestRedPoint", AppContext.ShouldDisplayRedPoint("rp.setting.about.test"));

        // The row shows while the test end time is still ahead of the estimated server time, or
        // while its red point is pending. With end 1000 and server 900 it shows. With end 900,
        // server 1000 and no red point it hides.
        final boolean isShowTestEndTime = AppContext.getPublicTestFinishTime() > IConversation.get().estimateCurrentServerTime();
        if (isShowTestEndTime || AppContext.ShouldDisplayRedPoint("rp.setting.about.test")) {
            ViewUtils.show(mAboutViews.publicTestItem);
            mAboutViews.publicTestItem.showRedPoint(AppContext.ShouldDisplayRedPoint("rp.setting.about.test"));
        } else {
            ViewUtils.hide(mAboutViews.publicTestItem);
        }
    }

    /**
     * Builds one parameter from the login, account and push ids and copies it under the label
     * "id". It then flips the global IS_PUBLISH flag and toasts the version plus both flags, so a
     * second long press restores the flag.
     */
    private void toggleDebugPublish() {

        FileTypeUtil.prepare();
        final String uniParam = FileTypeUtil.buildUniqueParam(IAccount.get().getLoginUser(),
                IAccount.get().getVid(),
                IAccount.get().getCurrentSt(),
                IAccount.get().getGid(),
                IAccount.get().getCorpId(),
                IPushSdk.get().getXiaoMiRegId(),
                IPushSdk.get().getHuaweiPushToken(),
                0L);
        ResourceUtil.copyText("id", uniParam);

        DebugFlags.IS_PUBLISH = !DebugFlags.IS_PUBLISH;
        final String sb = "id" +
                ResourceUtil.getString(R.string.cir);
        ToastUtil.showToast(StringUtil.format(sb, ResourceUtil.getVersionName(), ResourceUtil.getVersionCode(),
                "IS_PUBLISH", DebugFlags.IS_PUBLISH,
                "IS_TESTER_MODE", DebugFlags.IS_TESTER_MODE),
                1);
    }

    /**
     * Uses what 1 and arg1 1. Because arg1 is above zero, isManualUpdateMessage accepts it and
     * handleMessage calls onUpdateCheckFinished(true).
     */
    private Message createUpdateMessage() {
        final Message msg = uiHandler.obtainMessage();

        msg.what = getUpdateMessageWhat();
        msg.arg1 = 1;

        return msg;
    }

    private int getUpdateMessageWhat() {
        return 1;
    }

    /**
     * Returns true only for what 1 with a positive arg1; a null message gives false.
     */
    private boolean isManualUpdateMessage(final Message msg) {
        boolean result = false;

        if (msg != null) {
            if (msg.what == getUpdateMessageWhat() && msg.arg1 > 0) {
                result = true;
            }
        }

        Logger.d("AboutRTXActivity", "isManualUpdateMessage", result);

        return result;
    }

    private void checkUpdate() {

        boolean isAutoShow = true;
        // Sets update flag 4 and clears the row's red point before showing the progress spinner.
        UpdateFlagHelper.setUpdateFlagShow(4);
        mAboutViews.updateItem.showRedPoint(false);
        showProgress(ResourceUtil.getString(R.string.di2));

        // 超时后按手动检查结果处理
        uiHandler.removeMessages(getUpdateMessageWhat());
        // This is the timeout: if no callback arrives within 60 seconds, the handler still
        // finishes the check. The removeMessages just before it keeps repeated taps from queuing
        // several timeouts.
        uiHandler.sendMessageDelayed(createUpdateMessage(), 60 * 1000L);
        UpdateFlagHelper.checkVersionUpdate(new UpdateCheckCallback() {
            @Override
            public void onUpdateVersionCheckResult(int errorCode) {
                Logger.d("UpdateHelper", "onUpdateVersionCheckResult", errorCode);

                // Cancels the pending timeout first, so the finish path runs once per result
                // rather than twice.
                uiHandler.removeMessages(getUpdateMessageWhat());
                // When a new version is found, the dialog shows at once and the row is refreshed
                // in dialog mode.
                if (UpdateFlagHelper.hasNewVersion(true)) {
                    dismissProgress();
                    mAboutViews.updateItem.showRedPoint(false);
                    UpdateFlagHelper.showUpdateDialog(AboutRTXActivity.this, true, true);
                    refreshUpdateItem(true);
                } else {
                    // Otherwise the finish runs through the handler one second later. It then
                    // shows the "no update" toast, or the dialog if a version has appeared by
                    // then.
                    uiHandler.sendMessageDelayed(createUpdateMessage(), 1000);
                }

            }
        }, isAutoShow);

    }

    /**
     * Dismisses the progress spinner, refreshes the row, then shows either the update dialog or a
     * toast, depending on hasNewVersion.
     */
    private void onUpdateCheckFinished(final boolean isShowWhenNew) {

        dismissProgress();
        refreshUpdateItem(isShowWhenNew);

        if (UpdateFlagHelper.hasNewVersion(isShowWhenNew)) {
            UpdateFlagHelper.showUpdateDialog(AboutRTXActivity.this, false, isShowWhenNew);
        } else {
            ToastUtil.showToastRes(R.string.di3, 2);
        }
    }

    /**
     * Sets the row text from UpdateFlagHelper. Without an update it shows the plain text and
     * clears the extra text. With an update it shows the new-version text and the version name.
     */
    private void refreshUpdateItem(final boolean isShowDialog) {

        if (mAboutViews == null) {
            return;
        }

        final boolean isVerionUpdate = UpdateFlagHelper.hasNewVersion(isShowDialog);
        final String versionName = UpdateFlagHelper.getNewVersionName(isShowDialog);
        Logger.d("AboutRTXActivity", "updateVersionCheckItem", isShowDialog, "isVerionUpdate", isVerionUpdate, "versionName", versionName);

        if (isVerionUpdate == false) {
            mAboutViews.updateItem.setRightText(getString(R.string.di1));
            mAboutViews.updateItem.showRedPoint(AppContext.ShouldDisplayRedPoint("rp.setting.about.update"));
            mAboutViews.updateItem.setRightExText("");
        } else {
            mAboutViews.updateItem.setRightText(ResourceUtil.getString(R.string.d7v));
            mAboutViews.updateItem.setRightExText(versionName);
        }

        // The red point chosen at the end overrides the one set in the branch above. It shows when
        // flag 4 is set or the update key still wants a red point.
        boolean hadUpdateDialogShow = UpdateFlagHelper.isUpdateFlagShow(4);

        Logger.d("AboutRTXActivity", "updateVersionCheckItem", "isUpdateFlagShow", hadUpdateDialogShow);

        // 有更新标志或需要显示红点时，更新栏显示红点
        boolean isUpdateItemVisible = hadUpdateDialogShow || AppContext.ShouldDisplayRedPoint("rp.setting.about.update");

        // With flag 4 clear and the key read, the point hides even when a new version exists.
        mAboutViews.updateItem.showRedPoint(isUpdateItemVisible);
    }

    private void initTopBarView() {

        // Button 1 is the icon button and button 2 is the text button. onTopBarViewButtonClicked
        // acts only on button 1.
        mAboutViews.topBarView.setButton(1, R.drawable.bq4, 0);
        mAboutViews.topBarView.setButton(2, 0, R.string.b1r);

        mAboutViews.topBarView.setOnButtonClickedListener(this);
    }

    private void closeActivity() {
        this.finish();
    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id. The feature and license rows are matched but do nothing, and
        // unmatched ids fall through silently.
        int i = v.getId();

        if (i == R.id.aj0) {
            playVideo();

        } else if (i == R.id.bm4) {
            // 无操作

        } else if (i == R.id.art) {   // 更新
            // Marks the update red point as clicked before the check, so refreshUpdateItem no
            // longer counts that key.
            AppContext.getInstance().setItemRedClicked("rp.setting.about.update");
            checkUpdate();

        } else if (i == R.id.bl8) {    // 功能介绍
            AppContext.getInstance().setItemRedClicked("rp.setting.about.intro");

            final String versionName = ResourceUtil.getVersionName();
            String url = "https://portal.example/admin/intro_list?from=about";

            Logger.v("AboutRTXActivity:robin", "onClick url: ", url);
            IWeb.get().startWebActivityForAuth(getString(R.string.d5x), url);

        } else if (i == R.id.c4g) {
            // 无操作

        } else if (i == R.id.bvw) {// 内测/公测标志点
            // Hides the point at once and marks it clicked. If the configured test URL is empty,
            // the fixed default page is opened instead.
            mAboutViews.publicTestItem.showRedPoint(false);
            AppContext.getInstance().setItemRedClicked("rp.setting.about.test");
            String webTestUrl = AppContext.getPublicTestUrl();
            if (StringUtil.isEmpty(webTestUrl)) {
                webTestUrl = "https://portal.example/publictest";
            }
            IWeb.get().startWebActivityForAuth(ResourceUtil.getString(R.string.cpw), webTestUrl);

        } else if (i == R.id.k8v) {       // 版本信息
            debugHelper.onProgress(101);

        } else if (i == R.id.art6) {      // 版权信息
            debugHelper.onProgress(100);

        } else if (i == R.id.k__) {       // Logo
            debugHelper.onProgress(102);

        }
    }

    private void initAgreementLinks() {

        TextView txtCopyRight = (TextView) findViewById(R.id.art6);
        Time now = new Time();
        now.setToNow();
        txtCopyRight.setText(ResourceUtil.getString(R.string.ck7, now.year));
        txtCopyRight.setOnClickListener(this);

        TextView eulaLink = (TextView) findViewById(R.id.art7);

        // The agreement line joins three strings, and each link span is placed by offsets into it.
        // If the EULA text is 4 chars, the separator 1 and the privacy text 6, the spans cover 0–4
        // and 5–11.
        final String strEula = ResourceUtil.getString(2131829320);
        final String strSplit = ResourceUtil.getString(2131832421);
        final String strPrivacy = ResourceUtil.getString(R.string.cpy);
        final String strLink = strEula + strSplit + strPrivacy;

        SpannableString spanLink = new SpannableString(strLink);
        spanLink = WwLinkify.addLink(spanLink,
                0, strEula.length(),
                ResourceUtil.getColor(R.color.adk),
                LinkStyle.DEFAULT,
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        JsWebLauncher.open(ResourceUtil.getString(2131829320), "https://portal.example/eula?mobile=true",
                                0L, 0L, 0, 0L, -1, 0, false);
                    }
                });

        int start = strEula.length() + strSplit.length();
        spanLink = WwLinkify.addLink(spanLink,
                start, start + strPrivacy.length(),
                ResourceUtil.getColor(R.color.adk),
                LinkStyle.DEFAULT,
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        JsWebLauncher.open(ResourceUtil.getString(R.string.cpy), "https://portal.example/privacy?mobile=true",
                                0L, 0L, 0, 0L, -1, 0, false);
                    }
                });

        eulaLink.setText(spanLink);
        // Without a link movement method, taps on the spans would not reach their click listeners.
        eulaLink.setMovementMethod(LinkMovementHelper.getInstance());
    }

    @Override
    public void onDestroy() {

        // Sets update flags 1 and 2 and resets the debug entry time to zero as the screen is
        // destroyed.
        UpdateFlagHelper.setUpdateFlagShow(1);
        UpdateFlagHelper.setUpdateFlagShow(2);
        DebugHelperProxy.DebugFlag.debugEntryTime = 0L;

        super.onDestroy();
    }

    /**
     * 使用debugHelper 触发debug事件
     */
    @Override
    public void onResult(int debugAction) {
        // Codes 101 and 102 show progress, then after 1.5 s open the debug activity or the contact
        // picker. Code 100 arms the version label, whose click then feeds 101 and whose long press
        // opens the flag settings.
        switch (debugAction) {

            case 102: {
                showProgress(ResourceUtil.getString(R.string.dpp));
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        // 选择会话后发送日志文件
                        openContactSelector();
                    }
                }, 1500);

                break;
            }

            case 101: {
                showProgress(ResourceUtil.getString(R.string.dpp));
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        ISetting.get().startDebugActivity(AboutRTXActivity.this);
                    }
                }, 1500);
                break;
            }

            case 100:
                // Until code 100 arrives, the shown code gives the version label no listeners, so
                // its click and long-press paths stay unreachable.
                mAboutViews.versionLabel.setOnClickListener(this);
                mAboutViews.versionLabel.setOnLongClickListener(this);
                break;

            default:
                break;
        }
    }

    /**
     * Opens the picker in message-forward mode. Only the first selected item's id is used as the
     * target for the log files.
     */
    private void openContactSelector() {
        final ArrayResultCallback selectCb = new ArrayResultCallback() {
            @Override
            public boolean onSelectReulst(Activity activity, IContactItem[] contactItems, int what) {
                if (contactItems != null && contactItems.length > 0) {
                    final long itemId = contactItems[0].getItemId();

                    FeatureToggle.collectLog(new FeatureToggle.LogCollectListener() {
                        @Override
                        public void onResult(String javaLogPath, String cLogPath) {
                            // The native log is sent at once and the Java log 3 s later. A null or
                            // empty path skips its send.
                            if (cLogPath != null && cLogPath.length() > 0) {
                                IMsg.get().sendFileMessage(AboutRTXActivity.this, itemId, cLogPath,
                                        true, null);
                            }

                            if (javaLogPath != null && javaLogPath.length() > 0) {
                                ThreadUtil.postDelayed(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     IMsg.get().sendFileMessage(AboutRTXActivity.this, itemId,
                                                             javaLogPath,
                                                             true, null);
                                                 }
                                             }
                                        , 3000);
                            }
                            Logger.d("AboutRTXActivity", "collectLog onResult javaLogPath: ", javaLogPath, " cLogPath: ", cLogPath);
                        }
                    });

                }

                // Returns true whether or not anything was selected.
                return true;
            }
        };

        ISelectFactory.get()
                .openSelectForMsgForward(AboutRTXActivity.this, -1, 0L, 0L, "", "", "", selectCb, -1,
                        null);
    }

    /**
     * mAboutViews页面初始化细节
     */
    private void initLogoListeners() {
        // Needs versionText from initData; if the label were set earlier, it would show null.
        mAboutViews.versionLabel.setText(versionText);

        // With IS_STAT_DEBUG set, a logo tap applies the stat report flag and never reaches
        // debugHelper. Otherwise the tap goes to onClick, which passes 102.
        if (DebugFlags.IS_STAT_DEBUG) {
            mAboutViews.logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SS.setReportDebug(DebugFlags.IS_STAT_DEBUG);
                }
            });
        } else {
            mAboutViews.logoView.setOnClickListener(this);
        }

        if (DebugFlags.IS_DEBUG) {
            mAboutViews.logoView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    toggleDebugPublish();
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    /**
     * 初始化tap集合
     */
    private void initTopBarTapCallback() {
        mAboutViews.topBarView.setSimpleTapUpCallback(new TapUpCallback());
    }

    /**
     * Only what 1 is handled. Other messages return false, so the handler leaves them unhandled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case 1:
                onUpdateCheckFinished(isManualUpdateMessage(msg));
                break;

            default:
                return false;
        }

        return true;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        final String versionName = ResourceUtil.getVersionName();
        final int versionCode = ResourceUtil.getVersionCode();
        // Fills the version string resource with the version name and code, e.g. "2.0" and 12, for
        // the label.
        versionText = String.format(ResourceUtil.getString(R.string.at6), versionName, versionCode);

        uiHandler = new Handler(this);

        // Gives the row red point keys to the superclass, then opens a debug session with this
        // activity as the callback.
        this.mSuperSettingCanShowRedItem = redPointKeys;
        debugHelper = DebugHelperProxy.createSession(7, this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {

        // The layout is set here directly, so null is returned instead of a view.
        setContentView(R.layout.at5);
        return null;
    }

    @Override
    public void refreshRedPoint() {
        if (mAboutViews != null && mAboutViews.introItem != null) {
            // The intro row's point follows its stored key. The update row is then rebuilt by
            // refreshUpdateItem(false).
            mAboutViews.introItem.showRedPoint(AppContext.getInstance().isShowItemRed("rp.setting.about.intro"));
        }

        refreshUpdateItem(false);
        AppContext.getInstance().isShowItemRed("rp.setting.about.update");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the About red point group as read whenever the screen leaves the foreground.
        markRedRead("rp.setting.about");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume recomputes both red points and the public-test row, since clicks elsewhere
        // may have changed them.
        refreshRedPoint();
        refreshPublicTestItem();
    }

    @Override
    public boolean onLongClick(View view) {
        // Only the version label reacts, and only after code 100 attached this listener. After 1.5
        // s it opens the flag settings, and false leaves the event unconsumed.
        if (view.getId() == R.id.k8v) {
            showProgress(ResourceUtil.getString(R.string.dpp));
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                    startActivity(DebugFlagSettingActivity3.newIntent(AboutRTXActivity.this));
                }
            }, 1500);
        }
        return false;
    }

    /**
     * 播放宣传片
     */
    private void playVideo() {
        //统计视频播放
        SS.countReport(SS.EmCountReportItem.ABOUT_PLAY_VIDEO, 1);

        // Counts the play first. With Wi-Fi it plays at once. On another network, only the
        // dialog's positive button plays. With no network, a message dialog shows and nothing
        // plays.
        if (NetworkUtil.isNetworkConnected()) {
            if (NetworkUtil.isWifiConnected()) {
                openVideoUrl();
            } else {
                DialogUtil.showConfirmDialog(this, null,
                        ResourceUtil.getString(R.string.d7_),
                        ResourceUtil.getString(R.string.zx),
                        ResourceUtil.getString(R.string.zq),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    openVideoUrl();
                                }
                            }
                        });
            }
        } else {
            DialogUtil.showMessageDialog(this, null, ResourceUtil.getString(R.string.f8s),
                    ResourceUtil.getString(R.string.ym), null);
        }
    }

    private void styleVersionLabel() {
        mAboutViews.versionLabel.setCompoundDrawablePadding(ResourceUtil.dip2px(4));
        mAboutViews.versionLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R
                .drawable.wm);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Only the left button closes the screen; button 2 has no action here.
        if (buttonId == 1) {
            closeActivity();
        }
    }

    private void openVideoUrl() {
        final String strUrl = "http://downloads.example/video/road.mp4";
        Uri uri = Uri.parse(strUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Sends a view intent with a video MIME type, so an installed player app handles the
        // stream.
        intent.setDataAndType(uri, "video/*");
        ResourceUtil.startActivity(intent);

    }
}
