/*
 * Shows the detail screen of an open-API app and lets the user change how its conversation
 * behaves. initData reads the app id, icon, title, description, home page URL, flags and a
 * favourites URL from the fragment arguments, then finds the app's conversation locally or fetches
 * it asynchronously. bindView looks up every view, and initView fills them and wires the sticky,
 * no-disturb, news-push and location switches, the row clicks and the footer query. initView uses
 * the views bindView assigns, so bindView must run first. Event-center topics keep the switches in
 * sync; initView registers for them and onDestroy unregisters.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.views.CommonDescriptionView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.CommonSummaryView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.views.CommonItemButton;
import com.tencent.wework.statistics.SS;

import unnamed.ClickReportItem;
import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.LinkMovementHelper;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.BusinessUtils;
import unnamed.AppItemData;

/**
 * One instance is the listener for row clicks and for the top bar. Subclasses can replace the
 * protected hooks (parseIconUrl, parseTitle, getDefaultPhotoResId, updateHomePageItem,
 * initSendButton, openAppPage) to change the data source or layout behaviour.
 */
public class OpenApiDetailFragment extends SuperFragment implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * onTPFEvent matches topics against these same literal strings, so renaming one here means
     * changing it there too; the array is passed to both register and unregister.
     */
    private static String[] TOPICS = new String[]{"event_topic_conversation_updata"
            , "event_topic_setting_update"
    };
    protected TopBarView mTopBarView;
    protected CommonSummaryView summaryView;
    protected CommonDescriptionView descriptionView;
    private CommonItemView phoneItem;
    protected CommonItemView stickyItem;
    protected CommonItemView noDisturbItem;
    private CommonItemView locationItem;
    private CommonItemView searchItem;
    protected CommonItemView homePageItem;
    private CommonItemView collectMessageEntry;
    private ConfigurableTextView footerLabel;
    private ConfigurableTextView feedbackTipsView;
    private CommonItemView recvNewsItem;
    protected String mName;
    protected ViewGroup mContentView;
    protected ViewGroup contentContainer;
    protected long appId;
    private String iconUrl;
    private String description;
    @Deprecated
    protected CommonItemButton sendButton;
    protected CommonItemView moreItem;
    private String appHomePageUrl;
    private int defaultPhotoResId;
    private long localConversationId;
    private String collectMessageUrl;
    /**
     * Replaced from the arguments with the same default; 102 hides the home page row and 103 is
     * passed as a flag to the send button helper.
     */
    private int fromType = 100;
    /**
     * Any value above 0 shows the location row; if the argument is missing the current 0 is kept
     * because it is passed as the default.
     */
    private int enableLocation = 0;
    /**
     * Stays null until a local conversation is found or the fetch in initData succeeds; the
     * sticky, no-disturb and news-push click handlers do nothing while it is null.
     */
    private Conversation conversation = null;
    protected boolean hideStickyItem = false; // 隐藏"添加到顶部 item"默认为false
    /**
     * When false and no local conversation exists, nothing is fetched, so the conversation
     * switches stay unchecked and inert.
     */
    protected boolean loadConversation = true; // 加载时是否拉取conversation

    /**
     * init is called with the root view in bindView and bind in initSendButton, in that order.
     */
    protected OpenApiDetailSendBtnHelper sendBtnHelper = new OpenApiDetailSendBtnHelper();

    @Override
    public void onTopBarViewButtonClicked(View v, int touchEventType) {
        // Only touch type 1 closes the screen; other types are ignored.
        if (touchEventType == 1) {
            this.finish();
        }
    }


    private void initPropertyItems() {
        stickyItem.setContentInfo(ResourceUtil.getString(2131830769));
        // Starts unchecked when the conversation is not loaded yet; the fetch callback in initData
        // sets the real state later.
        stickyItem.setAccessoryChecked(conversation != null ? ConversationItem.isSticky(conversation) : false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (conversation == null) return;
                // The new value is the inverse of the conversation's current flag, not of the
                // switch's state.
                boolean isStickied = !ConversationItem.isSticky(conversation);

                // The switch flips at once; the SetTop callback then sets it again from the
                // conversation the service returns.
                stickyItem.setChecked(isStickied);
                // update appsticky status of business
                BusinessUtils.setAppSticky(appId, isStickied);

                Logger.d("OpenApiDetailFragment", new Object[]{"initPropertyItemView SetTop isStickied", isStickied});
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().SetTop(conversation, isStickied, new ISetConversationTopCallback() {
                    @Override
                    public void onResult(int errorCode, Conversation conv) {
                        Logger.d("OpenApiDetailFragment", new Object[]{"SetTop ", errorCode});
                        stickyItem.setChecked(ConversationItem.isSticky(conv));
                    }
                });
            }
        });
        // 设置免打扰
        noDisturbItem.setContentInfo(ResourceUtil.getString(2131824501));
        // Same pattern as the sticky switch: flip the switch now, then reset it from the
        // conversation returned by SetShield.
        noDisturbItem.setAccessoryChecked(conversation != null ? ConversationItem.isNoDisturb(conversation) : false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (conversation == null) return;
                boolean isNoDisturb = !ConversationItem.isNoDisturb(conversation);
                noDisturbItem.setChecked(isNoDisturb);
                Logger.d("OpenApiDetailFragment", new Object[]{"initPropertyItemView SetShield isNoDisturb", isNoDisturb});
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().SetShield(conversation, isNoDisturb, new ISetShieldCallback() {
                    @Override
                    public void onResult(int errorCode, Conversation conv) {
                        Logger.d("OpenApiDetailFragment", new Object[]{"SetShield ", errorCode});
                        noDisturbItem.setChecked(ConversationItem.isNoDisturb(conv));
                    }
                });
            }
        });
        //应用消息推送
        recvNewsItem.setAccessoryChecked(OpenApiService.getService().IsAppRecvNewsOpen(this.appId), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (conversation == null) return;
                // Re-reads the service state at click time, e.g. open (true) makes isRecvNews
                // false and turns push off.
                boolean isRecvNews = !OpenApiService.getService().IsAppRecvNewsOpen(appId);
                recvNewsItem.setChecked(isRecvNews);

                Logger.d("OpenApiDetailFragment", new Object[]{"ChangeAppRecvNewsMode isRecvNews", isRecvNews, "mAppId", appId});
                OpenApiService.getService().ChangeAppRecvNewsMode(conversation, isRecvNews, appId);
            }
        });
        //应用位置上报
        ViewUtils.setVisible(locationItem, this.enableLocation > 0);
        if (this.enableLocation > 0) {
            locationItem.setContentInfo(ResourceUtil.getString(2131830759));
            // Three states: null means location is unavailable, false means reporting is off, true
            // means on; only true checks the switch.
            Boolean needLocate = BusinessUtils.isLocationReportEnabled(appId);
            locationItem.setAccessoryChecked(needLocate != null && needLocate, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read again on each click rather than reusing the value from setup. Null
                    // shows an unavailable dialog and leaves the switch alone, false asks for
                    // confirmation, true turns reporting off at once.
                    Boolean needLocation = BusinessUtils.isLocationReportEnabled(appId);
                    if (null == needLocation) {
                        DialogUtil.showLocationUnavailableDialog(getActivity(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    } else if (!needLocation) {
                        // 未开启时给出提示框，仅在用户确定的情况下操作
                        BusinessUtils.showLocationReportConfirmDialog(getActivity(), mName, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button enables reporting; dismissing or any
                                // other button leaves it off.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    locationItem.setChecked(true);
                                    BusinessUtils.getInstance().setLocationReportEnabled(appId, true);
                                }
                            }
                        });
                    } else {
                        // Turning reporting off needs no confirmation.
                        locationItem.setChecked(false);
                        BusinessUtils.getInstance().setLocationReportEnabled(appId, false);
                    }
                }
            });
        }
        // The click lands in onClick under the feedback view's id.
        feedbackTipsView.setOnClickListener(this);
        ViewUtils.setVisible(feedbackTipsView, true);
        // Applied after the sticky listener is set, so the row is only hidden, not left
        // unconfigured.
        if (hideStickyItem) {
            ViewUtils.setVisible(stickyItem, false);
        }
    }

    private void enterMessageSearch() {
        // localConversationId is 0 when initData found no local conversation for the app.
        IContact.get().startMessageSearchActivity(getActivity(), this.localConversationId);
    }

    private void enterCollectMessageList() {
        int fromType = this.fromType;
        Logger.d("OpenApiDetailFragment", new Object[]{"enterCollecMessageList", "mName", this.mName, "mCollecMessageEntry", this.collectMessageEntry});
        // Opens the favourites URL built in initData, under a fixed title.
        JsWebLauncher.openUrl(getActivity(), ResourceUtil.getString(2131830764), this.collectMessageUrl);
    }

    private void updateCollectMessageEntry() {
        // 有url才显示入口
        if (ViewUtils.setVisible(this.collectMessageEntry, !TextUtils.isEmpty(this.collectMessageUrl))) {
            this.collectMessageEntry.setOnClickListener(this);
        }
    }

    private void enterApp() {
        int fromType = this.fromType;
        // With no home page URL, the app detail is fetched and opened as an app page; otherwise
        // the URL is opened directly.
        if (StringUtil.isEmpty(appHomePageUrl)) {
            BusinessUtils.getOneCorpAppDetail(appId, new OpenApiEngineKey.CorpAppDetailCallback() {
                @Override
                public void onResult(int errCode, WwOpenapi.WSNewCorpAppDetail detail) {
                    // errCode is not checked here; openAppPage does nothing when detail is null.
                    openAppPage(detail);
                }
            });
        } else {
            BusinessUtils.startOpenApiUrl(mName, appHomePageUrl, appId);
        }
    }

    private void dialPhone(String phone) {
        // Reports the click with corp id and app id before starting the call.
        ClickReportItem clickReportItem = new ClickReportItem();
        clickReportItem.setCorpId(MK.service(IAccount.class).getCorpId());
        clickReportItem.setAppId(appId);
        clickReportItem.setAction("contact_click");
        clickReportItem.report();
        FileTypeUtil.callPhone(phone, IEnterpriseMgr.get().isCurrentCorpTencent());
    }

    protected String parseIconUrl(Bundle data) {
        // Returns an empty string when the key is missing; subclasses may read a different source.
        return data.getString("extra_key_icon_url", "");
    }

    protected String parseTitle(Bundle bundle) {
        return bundle.getString("extra_key_title", "");
    }

    @Override
    public void bindView() {
        super.bindView();
        // Every view used by initView, initPropertyItems and the click handlers is assigned here.
        mTopBarView = (TopBarView) getRootView().findViewById(R.id.bd);
        summaryView = (CommonSummaryView) getRootView().findViewById(R.id.bz5);
        descriptionView = (CommonDescriptionView) getRootView().findViewById(R.id.bz0);
        phoneItem = (CommonItemView) getRootView().findViewById(R.id.bz2);
        stickyItem = (CommonItemView) getRootView().findViewById(R.id.byz);
        noDisturbItem = (CommonItemView) getRootView().findViewById(R.id.byy);
        locationItem = (CommonItemView) getRootView().findViewById(R.id.bz3);
        searchItem = (CommonItemView) getRootView().findViewById(R.id.byx);
        homePageItem = (CommonItemView) getRootView().findViewById(R.id.bz_);
        collectMessageEntry = (CommonItemView) getRootView().findViewById(R.id.bza);
        sendButton = (CommonItemButton) getRootView().findViewById(R.id.bzc);
        footerLabel = (ConfigurableTextView) getRootView().findViewById(R.id.bud);
        feedbackTipsView = (ConfigurableTextView) getRootView().findViewById(R.id.buc);
        recvNewsItem = (CommonItemView) getRootView().findViewById(R.id.bz4);
        mContentView = (ViewGroup) getRootView().findViewById(R.id.bz1);
        contentContainer = (ViewGroup) getRootView().findViewById(R.id.cac);
        // The helper finds its own views under the root view.
        sendBtnHelper.init(getRootView());
        moreItem = (CommonItemView) getRootView().findViewById(R.id.f6);
    }

    protected int getDefaultPhotoResId() {
        return PhotoImageView.DEFAULT_PHOTO;
    }

    protected void updateHomePageItem() {
        // Hidden and left without a listener when opened with fromType 102.
        if (102 == fromType) {
            ViewUtils.setVisible(homePageItem, false);
            return;
        }
        ViewUtils.setVisible(homePageItem, true);
        if (!ViewUtils.isVisible(homePageItem)) return;
        homePageItem.showArrow(true);
        homePageItem.setContentInfo(ResourceUtil.getString(2131830765));
        homePageItem.setOnClickListener(this);
    }

    protected void initSendButton() {
        // The third argument is true only for fromType 103.
        sendBtnHelper.bind(getActivity(), appId, 103 == fromType);
    }

    protected final void refreshFooterLabel() {
        // Null keeps the current appId, so this only re-runs the service query.
        updateFooterLabel(null);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Defaults to 0, which later hides the footer label and skips its query.
            this.appId = bundle.getLong("extra_key_open_id", 0);
            this.iconUrl = parseIconUrl(bundle);
            this.defaultPhotoResId = getDefaultPhotoResId();
            mName = parseTitle(bundle);
            description = bundle.getString("extra_key_description", "");
            appHomePageUrl = bundle.getString("extra_key_app_home_page", "");
            // Looks the conversation up by app id to get its local id; localConversationId stays 0
            // when none is found.
            ConversationItem conversationItem = ConversationManager.getInstance().findByAppId(appId);
            if (conversationItem != null) {
                localConversationId = conversationItem.getLocalId();
            }
            fromType = bundle.getInt("extra_key_from_type", 100);
            enableLocation = bundle.getInt("extra_key_enable_location", enableLocation);
            // The favourites URL is formatted from the app id and, as the random parameter, the
            // current thread's CPU time from SystemClock.currentThreadTimeMillis().
            collectMessageUrl = ResourceUtil.format("https://portal.example/wework_admin/message/mplist?appid=%1$s&type=favorite&random=%2$s", appId, SystemClock.currentThreadTimeMillis());
            hideStickyItem = bundle.getBoolean("extra_key_hide_sticky_item", false); // 隐藏"添加到顶部 item"默认为false
            loadConversation = bundle.getBoolean("extra_key_load_conversation", true); // 加载时是否拉取conversation
        }
        // Runs even without arguments; a local id of 0 is then looked up.
        ConversationItem conversationItem = ConversationManager.getInstance().findByLocalId(localConversationId);
        if (null == conversationItem) {
            if (loadConversation)
                ConversationManager.getInstance().fetchConversationByKey(new ConversationID(6, 0, appId), new ICreateConversationCallback() {
                    @Override
                    public void onResult(int errCode, Conversation conv) {
                        // On error or a null result the conversation stays null and the switches
                        // stay inert.
                        if (errCode != 0 || conv == null) {
                            return;
                        }
                        OpenApiDetailFragment.this.conversation = conv;
                        // Null checks cover a result that arrives before bindView has assigned the
                        // views.
                        if (stickyItem != null) {
                            stickyItem.setChecked(conversation != null ? ConversationItem.isSticky(conversation) : false);
                        }
                        if (noDisturbItem != null) {
                            noDisturbItem.setChecked(conversation != null ? ConversationItem.isNoDisturb(conversation) : false);
                        }
                    }
                });
        } else {
            conversation = conversationItem.getConversation();
        }
        Logger.d("OpenApiDetailFragment", new Object[]{"initData mAppId", this.appId, "mName", this.mName, "ConvID", ConversationID.obtainFromConversationModel(conversation)});
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Inflated without a parent; the fragment base class handles attaching it.
        return layoutInflater.inflate(2131495344, null);
    }

    @Override
    public void initView() {
        super.initView();

        mTopBarView.setDefaultStyle(2131830757);
        mTopBarView.setOnButtonClickedListener(this);
        summaryView.setPhoto(iconUrl, defaultPhotoResId);
        summaryView.setTitle(mName);
        descriptionView.setTitle(ResourceUtil.getString(2131830756)); //应用介绍
        descriptionView.setContent(description);

        initPropertyItems();

        // 搜索条
        searchItem.showArrow(true);
        searchItem.setContentInfo(ResourceUtil.getString(2131828014));
        searchItem.setOnClickListener(this);
        // The search row is fully set up but hidden; its click still routes to enterMessageSearch
        // if it is ever shown.
        ViewUtils.setVisible(searchItem, false);
        updateHomePageItem();
        updateCollectMessageEntry();
        initSendButton();
        refreshFooterLabel();
        // Hidden after the helper is bound, whatever the helper did with it.
        sendButton.setVisibility(View.GONE);
        // Registered only after the switches are set up, because onTPFEvent writes to them.
        ResourceUtil.getEventCenter().register(this, TOPICS);
    }

    protected final void updateFooterLabel(Long appId) {
        // Returns early if bindView has not run or found no footer view.
        if (this.footerLabel == null) {
            return;
        }
        if (appId != null) {
            this.appId = appId;
        }

        // An app id of 0 hides the footer and sends no query.
        if (0 == this.appId) {
            ViewUtils.setVisible(this.footerLabel, false);
            return;
        }
        OpenApiService.getService().QueryCorpAppServiceInfo(this.appId, new OpenApiService.IQueryCorpAppServiceInfoCallback() {
            @Override
            public void onResult(int errCode, final WwOpenapi.CorpAppServiceInfo corpAppServiceInfo) {
                Logger.trace("OpenApiDetailFragment", new Object[]{"updateFooterLabel QueryCorpAppServiceInfo onResult error=", errCode});
                // On error or a null result nothing changes: the phone row and footer keep their
                // current state.
                if (0 == errCode && null != corpAppServiceInfo) {
                    if (!StringUtil.isEmpty(corpAppServiceInfo.phone) && null != phoneItem) {
                        final String phone = corpAppServiceInfo.phone;
                        SpannableStringBuilder ssb = new SpannableStringBuilder(phone);
                        int length = ssb.length();
                        // Colours the whole phone string, from 0 to its length, e.g. 0 to 11 for
                        // an 11-digit number.
                        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), 2131100884)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        phoneItem.setVisibility(View.VISIBLE);
                        phoneItem.setBlackTitle(ResourceUtil.getString(2131830762));
                        phoneItem.setRightText(ssb);
                        phoneItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The final local phone captured here is what gets dialled, not a
                                // later value.
                                dialPhone(phone);
                            }
                        });
                        phoneItem.setContentInfoSingleLine(true);
                        // Pads the description's bottom divider once the phone row appears below
                        // it.
                        descriptionView.getLayoutHelper().setBottomDividerPadding(ResourceUtil.getDimensionPixelSize(2131165882));
                    }
                    // The brand name fills the format string, and the movement method lets any
                    // links in the text respond to taps.
                    footerLabel.setText(ResourceUtil.getString(2131830760, corpAppServiceInfo.brandName));
                    footerLabel.setMovementMethod(LinkMovementHelper.getInstance());
                    ViewUtils.setVisible(footerLabel, true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Ids match the views that bindView assigned and that had this fragment set as their
        // listener.
        switch (view.getId()) {
            case R.id.bz_:
                enterApp();
                break;

            case R.id.byx:
                enterMessageSearch();
                break;

            case R.id.bza:
                enterCollectMessageList();
                break;

            case R.id.buc:
                SS.report(SS.EmCountReportItem.APP_DETAIL_FEEDBACK, 1);
                // Adds a local feedback tips message to the current conversation, which may still
                // be null, then opens the app's conversation.
                OpenApiService.getService().AddFeedbackTipsLocalMessage(this.conversation);
                ConversationManager.openAppConversation(getActivity(), appId, 0, true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in initView with the same TOPICS array.
        ResourceUtil.getEventCenter().unregister(TOPICS, this);
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, event, arg1, arg2, data);
        if (TextUtils.equals(topic, "event_topic_conversation_updata")) {
            switch (event) {
                case 107:
                    // For conversation updates, arg1 above 0 means the flag is on; event 107
                    // drives the no-disturb switch and 103 the sticky switch.
                    noDisturbItem.setChecked(arg1 > 0);
                    break;
                case 103:
                    stickyItem.setChecked(arg1 > 0);
                    break;
            }
        } else if (TextUtils.equals(topic, "event_topic_setting_update")) {
            if (100 == event) {
                Logger.d("OpenApiDetailFragment", new Object[]{"onTPFEvent", "EVENT_CODE_SETTING_UPDATE", "arg1", arg1});
                // Only setting event 100 is handled, and it updates the location switch from arg1.
                locationItem.setChecked(arg1 > 0);
            }
        }
    }

    protected void openAppPage(WwOpenapi.WSNewCorpAppDetail appInfo) {
        // Does nothing for a null detail, for example when the app detail fetch in enterApp fails.
        if (null != appInfo) {
            AppItemData appItemData = ISetting.get().transform(appInfo);
            ISetting.get().jumpToAppPage(getActivity(), appItemData, 0);
        }
    }
}
