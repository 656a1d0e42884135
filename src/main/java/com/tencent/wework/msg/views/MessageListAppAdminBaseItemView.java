/*
 * Base message-list item view for admin and app notice cards. Binding copies the parts of the
 * card's rich message into fields, and a click routes on extraContentType to web pages, app-brand
 * launches, invite dialogs, call-account screens, benefit flows or share actions.
 * bindConversationItem fills the fields through the setters and picks one of two
 * setAppAdminContentImpl methods by content type; onContentClick later reads the same fields
 * (adminMessage, appMessage, commonTitleImgBtnCardMessage, appRecord, mUrl, webUrl) to choose a
 * destination. The long-press menu is built from canFavorite and canRevoke and maps the chosen
 * index back with a fall-through switch. Subclasses draw the card and may override the hooks that
 * do nothing here.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mm.api.AppBrandPreInstall;
import com.tencent.mm.api.IWxAppApi$_CC;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.pb.pstn.api.IPstn$_CC;
import com.tencent.wecomponent.MK;
import com.tencent.wework.admin.api.IAdmin$_CC;
import com.tencent.wework.common.controller.CommonGuideActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.enterprise.api.IEnterprise$_CC;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.IFuLiDataCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.FuLiService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.foundation.model.pb.WwFuli;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.friends.api.FriendAddMenu3rdActivity_Params;
import com.tencent.wework.friends.api.FriendAddMenuNewActivity_Params;
import com.tencent.wework.friends.api.FriendsShareWxCardActicity_Params;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.friends.api.MemberInviteMenuActivity_Params;
import com.tencent.wework.fuli.api.FuliActivity_Param;
import com.tencent.wework.fuli.api.IFuli$_CC;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.moments.api.IMoments$_CC;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AdminCardMessage;
import unnamed.AppItemData;
import unnamed.ClickableLinkSpan;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DialogUtil;
import org.jdeferred.DoneCallback;
import unnamed.EnterpriseEntity;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.ChatIntentFactory;
import unnamed.SchemeHandlers;
import com.tencent.wework.common.web.JsWebLauncher;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.PstnAccountRefreshListener;
import unnamed.PstnAccountResult;
import unnamed.ShareManager;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UrlParamBuilder;
import unnamed.ResourceUtil;
import unnamed.VideoDownloader;
import unnamed.ShareManager.WxSdkRespListener;

/**
 * Abstract because subclasses supply the card layout. This class keeps only the state that click
 * handling and statistics need, and it refreshes that state on every bind.
 */
public abstract class MessageListAppAdminBaseItemView extends MessageListBaseItemView {
    /**
     * Content message of the bound card, or null. Many click branches read its appNativeAction,
     * weappInfo, h5Link and osslogInfo.
     */
    private WwRichmessage.AdminMessage adminMessage;
    /**
     * Set on each bind; an application value of 1 overrides every other click route in
     * onContentClick.
     */
    private WwRichmessage.AppMessage appMessage;

    /**
     * Last statistic sent by reportStatIfChanged. Together with statKey it stops the same show
     * event from being reported again while the view stays bound to a card of the same type.
     */
    private int statId = 0;
    private String statKey = null;

    /**
     * These parts are protected so subclasses can draw them. Each is replaced on every bind of an
     * AdminCardMessage, even with null, so a reused view never keeps a previous card's part.
     */
    protected WwRichmessage.ItilHBInviteMessage itilHbInviteMessage;
    protected WwRichmessage.CommonTitleImgBtnCardMessage commonTitleImgBtnCardMessage;
    protected WwRichmessage.GeneralCard2CgiMessage generalCard2CgiMessage;
    protected WwRichmessage.WrongIntoCorpMsg wrongIntoCorpMessage;
    protected WwRichmessage.InviteMemberEnterMessage memberEnterMessage;

    /**
     * Set through setAppAdminContent. onContentClick reads it for type 1001 cards that have no
     * jump URL, where status 2 opens the sender's contact page.
     */
    protected TeamCommon.ApplicationRecord appRecord;
    /**
     * Link URL and title of the card, set in setAppAdminContent. The two web fallbacks in
     * onContentClick try mUrl and webUrl in opposite orders.
     */
    private String mUrl;
    private String mTitle;
    /**
     * Jump URL of the card, also used to split type 1005 read statistics into share card versus
     * URL card.
     */
    private String webUrl;

    public MessageListAppAdminBaseItemView(Context context) {
        super(context);
    }

    public MessageListAppAdminBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only AdminCardMessage items are unpacked here; other message items get just the base
     * binding. The order matters: the parts are stored first, the content impl may report
     * statistics from extraContentType, and reportShowOssLog comes last because it reads
     * adminMessage and commonTitleImgBtnCardMessage.
     */
    @Override
    public void bindConversationItem(ConversationItem conversationItem,
                                     final MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);

        if (messageItem instanceof AdminCardMessage) {
            // The instanceof check above already guarantees that this cast succeeds.
            final AdminCardMessage appAdminMessageItem = (AdminCardMessage) ResourceUtil.cast(messageItem);

            setItilHBInviteMessage(appAdminMessageItem.getItilHbInviteMessage());
            setmItilMemberEnterMessage(appAdminMessageItem.getInviteMemberEnterMessage());

            // The invite-tool show statistic fires on every bind of a card whose cliReportCardtype
            // is itil_pullup_corp, with no de-duplication.
            WwRichmessage.CommonTitleImgBtnCardMessage titleImgBtnCardMessage = appAdminMessageItem.getCommonTitleImgBtnCardMessage();
            if (titleImgBtnCardMessage != null) {
                String cliReportCardtype = StringUtil.asString(titleImgBtnCardMessage.cliReportCardtype);

                if (cliReportCardtype.equals("itil_pullup_corp")) {
                    Logger.warn("MessageListAppAdminBaseItemView", "itil_pullup_corp !!!! report!!!");
                    SS.reportKey(79505362, "invitetool_card_send_show", 1);
                }

            }
            // Stored even when null so that the click and show logic see the current card and not
            // a previous one.
            setCommonTitleImgBtnCardMessage(titleImgBtnCardMessage);
            setGeneralCard2CgiMessage(appAdminMessageItem.getGeneralCard2CgiMessage());
            // Types 1006 and 1007 take the call-account layout with its clickable action line;
            // every other type uses the default content.
            switch (extraContentType) {
                case 1006:
                    // Goes through reportStatIfChanged, so scrolling the same card back into view
                    // does not count a second show until the view is detached.
                    reportStatIfChanged(SS.EmCountReportItem.pstn_notime_zsnotice_show.id(), SS.EmCountReportItem.pstn_notime_zsnotice_show.key());
                    setAppAdminContentImplPstn(appAdminMessageItem);
                    break;
                case 1007:
                    setAppAdminContentImplPstn(appAdminMessageItem);
                    break;
                default:
                    setAppAdminContentImplDefault(appAdminMessageItem);
                    break;
            }
            // appMessage must be set before any click, because onContentClick checks its
            // application flag first.
            setAppAdminAppMessage(appAdminMessageItem.getAppMessage());

            // The cast assumes that getContentMessage returns an AdminMessage, or null, for admin
            // card items.
            WwRichmessage.AdminMessage adminMessage = (WwRichmessage.AdminMessage) appAdminMessageItem.getContentMessage();
            setAdminMessage(adminMessage);
            if (adminMessage != null) {
                // Lets the message manager act on the card tag each time the card is bound.
                MessageManager.getInstance().handleCardTag(adminMessage.cardTag);
            }
            // Runs after adminMessage and commonTitleImgBtnCardMessage are set, so the show
            // statistics describe this card.
            reportShowOssLog();
        }
    }

    /**
     * Hook that does nothing here. Both content impls call it last with their own color resource,
     * so an override can tint the content text.
     */
    public void setContentColor(int color) {
    }

    /**
     * Builds the menu from up to four entries: forward first, favorite and revoke only when
     * allowed, and the more-operations entry last. Returns true so the long press is consumed.
     */
    @Override
    protected boolean onItemLongClick() {
        List<String> messages = new ArrayList<>();
        messages.add(ResourceUtil.getString(2131823878));
        if (canFavorite()) {
            messages.add(ResourceUtil.getString(2131829754));
        }
        if (canRevoke()) {
            messages.add(ResourceUtil.getString(2131831752));
        }
        messages.add(ResourceUtil.getString(2131830395));

        // The dialog reports only the position of the tapped row, so the switch below has to
        // rebuild which optional rows were present.
        DialogUtil.showListDialog(getContext(), null, messages, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // indexes shift when optional entries are missing, so the cases fall through
                switch (which) {
                    // Example: with favorite hidden and revoke shown, the rows are forward, revoke
                    // and more. Tapping row 1 enters case 1, where canFavorite is false, falls
                    // into case 2, finds canRevoke true and revokes. With both hidden, row 1 falls
                    // through to default and opens more operations.
                    case 0:
                        forwardSingle();
                        break;
                    case 1:
                        if (canFavorite()) {
                            collectMessage();
                            break;
                        }
                    case 2:
                        if (canRevoke()) {
                            onRevokeClick();
                            break;
                        }
                    default:
                        onMoreOperation(true);
                        break;
                }
            }
        });

        // Returning true stops the base long-click handling from running as well.
        return true;
    }

    /**
     * Builds the content for the guide page that is opened with guide type 5. Types 1002, 1009,
     * 1010, 1012 and 1024, and type 1006 outside action types 1 and 3, all start the same page
     * with this data.
     */
    private CommonGuideActivity.InitDataHolder createGuideInitData() {
        CommonGuideActivity.InitDataHolder initData = new CommonGuideActivity.InitDataHolder();
        initData.mTopbarTitle = ResourceUtil.getString(2131829422);
        initData.mIconResId = 2131234663;
        initData.mTipsWording = ResourceUtil.getString(2131820666);
        initData.mUrlStr = ResourceUtil.getString(2131826560);
        initData.mItems = new CommonGuideActivity.DetailItem[]{
                new CommonGuideActivity.DetailItem(2131234661, ResourceUtil.getString(2131820650)),
                new CommonGuideActivity.DetailItem(2131234662, ResourceUtil.getString(2131820651))
        };

        return initData;
    }

    /**
     * Adds vid, platform, version, logintype and the redirect to the base URL. The redirect is
     * encoded with Uri.encode first, so a jump URL with its own query, such as a?x=1&y=2, travels
     * as one value instead of adding parameters to the login URL.
     */
    private static String buildLoginUrl(String url, String loginType, String redirect) {
        return UrlParamBuilder.parse(url).appendParam("vid", String.valueOf(MK.service(IAccount.class).getVid()))
                .appendParam("platform", "android").appendParam("version", Application.getAppVersion()).appendParam("logintype", loginType)
                .appendParam("redirect", Uri.encode(redirect)).toString();
    }

    /**
     * Falls back to PhotoImageView.DEFAULT_ICON when no message item is bound, and otherwise uses
     * the item's own default icon.
     */
    protected final int getDefaultIcon() {
        int defaultIcon = PhotoImageView.DEFAULT_ICON;
        MessageItem item = getMessageItem();
        if (item != null) {
            defaultIcon = item.getDefaultIcon();
        }
        return defaultIcon;
    }

    /**
     * Clearing the last statistic means that a view attached again reports its show event anew.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        statId = 0;
        statKey = null;
    }

    public WwRichmessage.AdminMessage getAdminAppMessage() {
        return adminMessage;
    }

    public void setAdminMessage(WwRichmessage.AdminMessage message) {
        adminMessage = message;
    }

    public void setAppAdminAppMessage(WwRichmessage.AppMessage message) {
        appMessage = message;
    }

    /**
     * Of the nine arguments, only the app record, link URL, title and jump URL are kept, for click
     * handling; subclasses can override to display the rest. title goes through String.valueOf, so
     * a null title is stored as the text "null".
     */
    public void setAppAdminContent(TeamCommon.ApplicationRecord app, CharSequence title,
                                   String sourceName, boolean isImportant, CharSequence bottomTitle,
                                   CharSequence content, String url, CharSequence bottomDescription,
                                   String jumpUrl) {
        appRecord = app;
        mUrl = url;
        mTitle = String.valueOf(title);
        webUrl = jumpUrl;

        // Read statistics are sent only for messages not yet displayed and only in system or
        // system-app conversations, so each message is counted at most once per display state.
        if (!isDisplayedMessage() && (ConversationManager.getInstance().isSysConversation(conversationLocalId)
                        || ConversationManager.getInstance().isSysAppConversation(conversationLocalId))) {
            switch (extraContentType) {
                // Type 1001 counts as a URL bubble read. Type 1005 counts as a share card when it
                // has no jump URL and as a URL card otherwise; every other type sends nothing but
                // is still logged.
                case 1001:
                    SS.reportKey(78502486, "mobile_sys_url_bubble_read", 1);
                    break;
                case 1005:
                    if (TextUtils.isEmpty(jumpUrl)) {
                        SS.reportKey(78502486, "mobile_sys_share_card_read", 1);
                    } else {
                        SS.reportKey(78502486, "mobile_sys_url_card_read", 1);
                    }
                    break;
            }
            Logger.debug("MessageListAppAdminBaseItemView", "setAppAdminContent", "StatisticsUtil", extraContentType);
        }
    }

    /**
     * Stored for type 1020 clicks, which pass its data bytes to onGeneralCardData.
     */
    public void setGeneralCard2CgiMessage(WwRichmessage.GeneralCard2CgiMessage generalCard2CgiMessage) {
        this.generalCard2CgiMessage = generalCard2CgiMessage;
    }

    public void setCommonTitleImgBtnCardMessage(WwRichmessage.CommonTitleImgBtnCardMessage commonTitleImgBtnCardMessage) {
        this.commonTitleImgBtnCardMessage = commonTitleImgBtnCardMessage;
    }

    /**
     * Hook that does nothing here. It receives the raw data of a general card when a type 1020
     * card is clicked.
     */
    protected void onGeneralCardData(byte data[]) {
    }

    /**
     * Does nothing unless the record is present and has status 2. The user is fetched
     * asynchronously, and the contact page opens from the callback.
     */
    private void jumpToContactDetail(TeamCommon.ApplicationRecord applicationRecord) {
        if (applicationRecord == null) {
            return;
        }
        if (applicationRecord.status == 2) {
            // Looks up only the record's vid with scene 4, and the same scene is passed on to the
            // contact page so both calls agree.
            IUserManager$_CC.get().getUserByIdWithScene(new long[]{applicationRecord.vid},
                    4, 0L,
                    new IGetUserByIdCallback() {
                        public void onResult(int errCode, User[] user) {
                            Logger.info("MessageListAppAdminBaseItemView", "jumpToContactDetailPage() -> GetUserById -> onResult()", errCode);

                            // On a lookup error, or when no user comes back, the click quietly
                            // does nothing.
                            if (errCode != 0) {
                                return;
                            }

                            if (user != null && user.length > 0) {
                                IContact$_CC.get().startContactDetailActivity(getContext(), user[0], -1L,
                                        new UserSceneType(4, 0L));

                            }
                        }
                    });
        }
    }

    /**
     * Routes the click by extraContentType. Some branches return early instead of breaking, but
     * that has the same effect because nothing follows the switch.
     */
    @Override
    protected void onContentClick() {
        Logger.info("MessageListAppAdminBaseItemView", "onItemClick", extraContentType, mUrl, webUrl);
        // Reported before any routing, so the action statistic counts clicks even on branches that
        // then do nothing.
        reportActOssLog();

        // An app message with application 1 always opens the info page of app 10004, whatever the
        // content type.
        if (appMessage != null && appMessage.application == 1) {
            IEnterprise$_CC.get().open_EnterpriseAppInfoActivity(getContext(),
                    new AppItemData(10004, 2131234472, ResourceUtil.getString(2131829733), false));
            return;
        }
        MessageItem messageItem = getMessageItem();
        switch (extraContentType) {
            case 1001: {
                // A URL bubble without a jump URL falls back to the sender's contact page, and
                // only for application records with status 2.
                if (TextUtils.isEmpty(messageItem.getJumpUrl())) {
                    if (appRecord != null && appRecord.status == 2) {
                        jumpToContactDetail(appRecord);
                    }
                    break;
                }
                Logger.debug("MessageListAppAdminBaseItemView", "handleItemClick", messageItem.getUrl(), messageItem.getJumpUrl());

                // Cards that need login open through the auth launcher with a login URL built from
                // the base URL, the auth info as login type and the jump URL as redirect.
                if (messageItem.isNeedLogin()) {
                    JsWebLauncher.openAuthUrl("", buildLoginUrl(messageItem.getUrl(), messageItem.getAuthInfo(), messageItem.getJumpUrl()));
                } else {
                    JsWebLauncher.openUrl("", messageItem.getJumpUrl());
                }

                // Click statistics are sent only for system and system-app conversations, matching
                // the read statistics in setAppAdminContent.
                if (ConversationManager.getInstance().isSysConversation(conversationLocalId)
                        || ConversationManager.getInstance().isSysAppConversation(conversationLocalId)) {
                    SS.reportKey(78502486, "mobile_sys_url_bubble_click", 1);
                    Logger.debug("MessageListAppAdminBaseItemView", "handleItemClick", "StatisticsUtil", "MOBILE_SYS_URL_CARD_CLICK");
                }
                break;
            }
            // Looks up app 10007. If it is missing, a toast is shown; if it is open, its call log
            // list opens; otherwise its info page opens. A native action of type 2 opens the guide
            // page instead.
            case 1002: {
                AppItemData appItemData = IEnterprise$_CC.get().obtainAppItemData_EnterpriseAppInfoActivity(10007L);
                if (appItemData == null) {
                    ToastUtil.showResToast(2131823775, 0);
                    break;
                }
                byte[] nativeAction;
                if (adminMessage == null) {
                    // With no admin message the native action is empty bytes, so parsing still
                    // gets input and the type check does not reach a null array.
                    nativeAction = new byte[0];
                } else {
                    nativeAction = adminMessage.appNativeAction;
                }
                // type 2 leads to the guide page
                if (ResourceUtil.parseInt(UrlParamBuilder.parse(StringUtil.toStringOrEmpty(nativeAction)).getValue("type")) != 2) {
                    if (appItemData.isOpen) {
                        IPstn$_CC.get().startPstnCallLogList(getContext(), false);
                    } else {
                        IEnterprise$_CC.get().openEnterpriseAppInfoActivity((Activity) getContext(), appItemData);
                    }
                } else {
                    ResourceUtil.startActivity(getContext(), CommonGuideActivity.createIntent(getContext(), 5, createGuideInitData()));
                }
                break;
            }
            // Opens the info page of the app named by appMessage.businessId. A toast is shown only
            // when that app is unknown; without an app message the click does nothing.
            case 1003: {
                if (appMessage != null) {
                    AppItemData appItemData = IEnterprise$_CC.get().obtainAppItemData_EnterpriseAppInfoActivity(appMessage.businessId);
                    if (appItemData != null) {
                        IEnterprise$_CC.get().openEnterpriseAppInfoActivity((Activity) getContext(), appItemData);
                        break;
                    }
                    ToastUtil.showResToast(2131823775, 0);
                }
                break;
            }
            // Nothing happens without a current enterprise. Without a jump URL, enterprise admins
            // go to the member invite menu and everyone else gets the invite dialog; with a jump
            // URL it behaves like a URL bubble.
            case 1005: {
                if (MK.service(IAccount.class).getCurrentEnterpriseEntity() == null) {
                    return;
                }
                if (TextUtils.isEmpty(messageItem.getJumpUrl())) {
                    if (IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin()) {
                        Intent intent = null;
                        MemberInviteMenuActivity_Params memberInviteMenuActivity_Params = new MemberInviteMenuActivity_Params();

                        // The page title depends on whether the current user is an enterprise
                        // admin. The branch itself is gated by the enterprise manager's own admin
                        // check.
                        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                            memberInviteMenuActivity_Params.pageTitle = ResourceUtil.getString(2131827335);
                        } else {
                            memberInviteMenuActivity_Params.pageTitle = ResourceUtil.getString(2131827336);
                        }
                        intent = IFriends$_CC.get().obtainIntent_MemberInviteMenuActivity(getActivity(), memberInviteMenuActivity_Params, null);
                        getActivity().startActivity(intent);
                    } else {
                        showEnterpriseInviteDialog();
                    }
                } else {
                    Logger.debug("MessageListAppAdminBaseItemView", "handleItemClick", messageItem.getUrl(), messageItem.getJumpUrl());

                    if (messageItem.isNeedLogin()) {
                        JsWebLauncher.openAuthUrl("", buildLoginUrl(messageItem.getUrl(), messageItem.getAuthInfo(), messageItem.getJumpUrl()));
                    } else {
                        JsWebLauncher.openUrl("", messageItem.getJumpUrl());
                    }

                    if (ConversationManager.getInstance().isSysConversation(conversationLocalId)
                            || ConversationManager.getInstance().isSysAppConversation(conversationLocalId)) {
                        SS.reportKey(78502486, "mobile_sys_url_card_click", 1);
                        Logger.debug("MessageListAppAdminBaseItemView", "handleItemClick", "StatisticsUtil", "MOBILE_SYS_URL_CARD_CLICK");
                    }
                }
                break;
            }
            // Both types share handlePstnAction with the clickable action line in the content, so
            // tapping the card or the link does the same thing.
            case 1006:
            case 1007:
                handlePstnAction(extraContentType);
                break;
            case 1009:
            case 1010:
                ResourceUtil.startActivity(getContext(), CommonGuideActivity.createIntent(getContext(), 5, createGuideInitData()));
                break;
            // Type 1011 cards take no action on click, though the action statistic has already
            // been sent.
            case 1011:
                break;
            case 1012: {
                Intent intent = CommonGuideActivity.createIntent(getContext(), 5, createGuideInitData());
                ResourceUtil.startActivity(getContext(), intent);
                break;
            }
            case 1015:
                openPstnAppInfo();
                break;
            // The invite click is counted first. Then either the special red-envelope invite flow
            // or the corp invite dialog opens.
            case 1016: {
                SS.reportItem(SS.EmCountReportItem.CLICK_INVITE_QIYEWEIXINTUANDUI, 1);

                if (IRedenvelope$_CC.get().IsAddMemSpecailForRedEnvInvite()) {
                    inviteSpecialMember();
                } else {
                    showCorpInviteDialog();
                }
                break;
            }
            // Checked in a fixed order: actionTypeDocDisk 11, then bJumpToBindWxMobile, then
            // actionType. A card with bJumpToBindWxMobile set therefore binds the account whatever
            // its actionType is.
            case 1019: {
                if (commonTitleImgBtnCardMessage != null) {
                    if (commonTitleImgBtnCardMessage.actionTypeDocDisk == 11) {
                        // Opens app management with three app ids highlighted; actionType 11 below
                        // opens the same page with two of them.
                        Intent intent = ChatIntentFactory.obtainAppManageIntent(false, false, 3);
                        intent.putExtra("extra_key_highlight_app_id", new int[]{10072, 10079, 10081});
                        ResourceUtil.startActivityWithAppContext(intent);
                    } else if (commonTitleImgBtnCardMessage.bJumpToBindWxMobile > 0) {
                        bindWeixinAccount();
                    } else if (commonTitleImgBtnCardMessage.actionType == 0) {
                        // actionType 0 chooses by interactType: 0 opens the add-friend menu and
                        // any other value opens the share-card page.
                        if (commonTitleImgBtnCardMessage.interactType == 0) {
                            openAddFriendMenu();
                        } else {
                            openShareWxCard();
                        }
                    } else if (commonTitleImgBtnCardMessage.actionType == 1) {
                        openFuliActivity();
                    } else if (commonTitleImgBtnCardMessage.actionType == 2) {
                        // Hands the native action text to the scheme handlers; without an admin
                        // message or native action the click does nothing.
                        if (adminMessage != null && adminMessage.appNativeAction != null) {
                            String appNativeAction = StringUtil.bytesToString(adminMessage.appNativeAction);
                            SchemeHandlers.open(getActivity(), appNativeAction);
                        }
                    } else if (commonTitleImgBtnCardMessage.actionType == 5) {
                        Context context = getContext();
                        // Users who are not enterprise admins get a message dialog and the service
                        // page does not open.
                        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                            DialogUtil.showMessageDialog(getActivity(), null, ResourceUtil.getString(2131830703), ResourceUtil.getString(2131823994), null);
                            return;
                        }
                        SS.reportKey(79503256, "channel_vip_entrance_online_service_card_click", 1);
                        ResourceUtil.startActivity(context, IAdmin$_CC.get().obtainIntent_OnsiteServiceActivity(context));
                    } else if (commonTitleImgBtnCardMessage.actionType == 6 && commonTitleImgBtnCardMessage.wxAppUrlInfo != null) {
                        int businessType = commonTitleImgBtnCardMessage.wxAppUrlInfo.businessType;
                        HashMap<String, String> paramsMap = new HashMap<>();
                        WwRichmessage.KeyValuePair[] params = commonTitleImgBtnCardMessage.wxAppUrlInfo.params;
                        if (params != null && params.length > 0) {
                            for (int i = 0; i < params.length; i++) {
                                paramsMap.put(StringUtil.asString(params[i].key), StringUtil.asString(params[i].value));
                            }
                        }
                        ShareManager.getInstance().launchWxBusiness(businessType, paramsMap);
                        return;
                    } else if (commonTitleImgBtnCardMessage.actionType == 7) {
                        if (commonTitleImgBtnCardMessage.wxShareImgInfo != null) {
                            String url = StringUtil.asString(commonTitleImgBtnCardMessage.wxShareImgInfo.imgUrl);
                            Logger.warn("MessageListAppAdminBaseItemView", "MessageListAppAdminBaseItemView.onItemClick", "APP_JUMP_WX_SHARE_IMG", url);

                            if (!TextUtils.isEmpty(url)) {
                                // loadImage may hand back a drawable at once or deliver one later
                                // through the callback. Both paths are handled, so the image is
                                // shared either way, and a failed load with a nonzero code sends
                                // nothing.
                                BitmapDrawable bd = ImageLoader2.getInstance().loadImage(url, null, new ImageLoadCallback() {

                                    @Override
                                    public void onCallBack(Object requestID, int code, BitmapDrawable bitmapDrawable) {

                                        if (code == 0 && bitmapDrawable != null) {
                                            sendBitmapToWx(bitmapDrawable.getBitmap());
                                        }
                                    }
                                });
                                if (bd != null) {
                                    sendBitmapToWx(bd.getBitmap());
                                }
                            } else {
                                Logger.warn("MessageListAppAdminBaseItemView", "MessageListAppAdminBaseItemView.onItemClick", "APP_JUMP_WX_SHARE_IMG flag", commonTitleImgBtnCardMessage.wxShareImgInfo.localImgFlag);
                                // With no image URL, only bit 1 of localImgFlag triggers the
                                // member-join QR code share; other flags are only logged.
                                if (ResourceUtil.hasFlag(commonTitleImgBtnCardMessage.wxShareImgInfo.localImgFlag, 1L)) {
                                    IEnterpriseMgr$_CC.get().createMemberJoinQrCodeAndSendToWx(getContext(), 26, null);
                                }
                            }
                        }
                        return;
                    } else if (commonTitleImgBtnCardMessage.actionType == 8) {
                        // Every failure here, including a missing wxShareLinkInfo, is caught and
                        // logged, so the click never crashes the list.
                        try {
                            IEnterpriseMgr$_CC.get().sendLinkMsgToWx(getContext(), StringUtil.asString(commonTitleImgBtnCardMessage.wxShareLinkInfo.jumpUrl),
                                    StringUtil.asString(commonTitleImgBtnCardMessage.wxShareLinkInfo.title),
                                    StringUtil.asString(commonTitleImgBtnCardMessage.wxShareLinkInfo.desc),
                                    StringUtil.asString(commonTitleImgBtnCardMessage.wxShareLinkInfo.iconUrl),
                                    new WxSdkRespListener() {
                                        @Override
                                        public void onWxSdkRespCallback(int respCode, String url) {
                                            Logger.warn("MessageListAppAdminBaseItemView", "MessageListAppAdminBaseItemView.onWxSdkRespCallback", "APP_JUMP_WX_SHARE_LINK", respCode, url);
                                        }
                                    });
                        } catch (Throwable e) {
                            Logger.warn("MessageListAppAdminBaseItemView", "MessageListAppAdminBaseItemView.onItemClick", "APP_JUMP_WX_SHARE_LINK", e);
                        }
                        return;

                    } else if (commonTitleImgBtnCardMessage.actionType == 9) {
                        // Opens the card's scheme URL when jump info exists; otherwise nothing
                        // happens.
                        if (commonTitleImgBtnCardMessage.schemeJumpInfo != null) {

                            String scheme = StringUtil.asString(commonTitleImgBtnCardMessage.schemeJumpInfo.schemeUrl);
                            Logger.warn("MessageListAppAdminBaseItemView", "MessageListAppAdminBaseItemView.onItemClick", "scheme", scheme);
                            ILaunch$_CC.get().handleSchemeJumpTo(getContext(), scheme);
                        }
                        return;
                    } else if (commonTitleImgBtnCardMessage.actionType == 10) {
                        // 跳转到绑定邮箱页
                        ISetting$_CC.get().checkAndJumpBindMailCard(getContext());
                        return;
                    } else if (commonTitleImgBtnCardMessage.actionType == 11) {
                        Intent intent = ChatIntentFactory.obtainAppManageIntent(false, false, 3);
                        intent.putExtra("extra_key_highlight_app_id", new int[]{10072, 10081});
                        ResourceUtil.startActivityWithAppContext(intent);
                        return;
                    } else if (commonTitleImgBtnCardMessage.actionType == 12) {
                        // 进入朋友圈
                        if (IMoments$_CC.get().isNeedToEnterWelcomePage()) {
                            IMoments$_CC.get().startMomentsWelcomeActivity(getActivity());
                        } else {
                            ResourceUtil.startActivityWithAppContext(IMoments$_CC.get().obtainIntent_MomentsIndexActivity(getActivity()));
                        }
                        return;
                    } else if (commonTitleImgBtnCardMessage.actionType == 13) {
                        // Counts the click after opening app management, pairing with the exposure
                        // count that reportShowOssLog sends for actionType 13.
                        ResourceUtil.startActivityWithAppContext(ChatIntentFactory.obtainAppManageIntent(false, true, 3));
                        SS.reportItem(SS.EmCountReportItem.EX_GROUP_MOMENTS_CLICK, 1);
                        return;

                    } else if (commonTitleImgBtnCardMessage.actionType == 14) {
                        // 绑定用户微信
                        bindWeixinAccount();
                        return;
                    } else if (commonTitleImgBtnCardMessage.actionType == 17) {
                        // Refreshes the benefit entry info and then fetches all cards. The scheme
                        // opens only when a card of cardtype 6 exists; otherwise a toast is shown.
                        SS.reportLogKey(79505697, "tcv|app|invite_card|click", 1);

                        final FuLiService fuLiService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetFuLiService();
                        fuLiService.UpdateFuliEntryInfo(new IFuLiDataCallback() {
                            @Override
                            public void onResult(int mainError, int subError, long seq, String token) {
                                Logger.info("MessageListAppAdminBaseItemView", "UpdateFuliEntryInfo", mainError, subError);
                                // Nested so that the card list is read only after the entry update
                                // has finished, whatever its error codes.
                                fuLiService.GetAllFuliCardsDetail(false, new FuLiService.FuLiAllCrardsCallback() {
                                    @Override
                                    public void onResult(int mainError, int subError, WwFuli.WelfareCardDetailUnionList allCards) {
                                        Logger.info("MessageListAppAdminBaseItemView", "GetAllFuliCardsDetail", mainError, subError);
                                        if (mainError == 0 && subError == 0) {
                                            WwFuli.WelfareCardDetailUnion card = null;
                                            if (allCards != null) {
                                                // Takes the first union whose card detail has
                                                // cardtype 6 and skips unions with no detail.
                                                for (WwFuli.WelfareCardDetailUnion union : allCards.unionlist) {
                                                    if (union.carddetail != null) {
                                                        if (union.carddetail.cardtype == 6) {
                                                            card = union;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }

                                            if (card != null) {
                                                // The captured card message is read when the
                                                // callback runs, so a view rebound in the meantime
                                                // uses the new card's scheme.
                                                if (commonTitleImgBtnCardMessage.schemeJumpInfo != null) {
                                                    String scheme = StringUtil.asString(commonTitleImgBtnCardMessage.schemeJumpInfo.schemeUrl);
                                                    Logger.warn("MessageListAppAdminBaseItemView", "MessageListAppAdminBaseItemView.onItemClick", "scheme", scheme);
                                                    ILaunch$_CC.get().handleSchemeJumpTo(getContext(), scheme);
                                                }
                                            } else {
                                                ToastUtil.showResToast(2131827564, 0);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                        return;
                    } else {
                        // The fallback covers actionType 15 and any other values not handled
                        // above; only 15 is counted first. Destinations are tried in order:
                        // app-brand launch, webUrl, mUrl, h5Link, then the card's scheme.
                        if (commonTitleImgBtnCardMessage.actionType == 15) {
                            SS.reportLogKey(79505697, "tcv|app|draw_card|click", 1);
                        }

                        WwRichmessage.WeAppMessage weappInfo = adminMessage.weappInfo;
                        String h5Link = StringUtil.asString(adminMessage.h5Link);

                        if (weappInfo != null && !StringUtil.isNullOrEmpty(weappInfo.username)) {
                            launchWeApp(weappInfo);
                        } else if (!StringUtil.isNullOrEmpty(webUrl)) {
                            JsWebLauncher.launch(getContext(), "", webUrl, 0, false);
                        } else if (!StringUtil.isNullOrEmpty(mUrl)) {
                            JsWebLauncher.launch(getContext(), "", mUrl, 0, false);
                        } else if (!TextUtils.isEmpty(h5Link)) {
                            JsWebLauncher.launch(getContext(), "", h5Link, 0, false);
                        } else if (commonTitleImgBtnCardMessage.schemeJumpInfo != null
                                && !ResourceUtil.isEmpty(commonTitleImgBtnCardMessage.schemeJumpInfo.schemeUrl)) {
                            String scheme = StringUtil.asString(commonTitleImgBtnCardMessage.schemeJumpInfo.schemeUrl);
                            ILaunch$_CC.get().handleSchemeJumpTo(getContext(), scheme);
                        }
                    }
                }
                break;
            }
            // Passes the raw card data on only when the general card message and its data are both
            // present.
            case 1020: {
                if (generalCard2CgiMessage != null && generalCard2CgiMessage.data != null) {
                    Logger.error("MessageListAppAdminBaseItemView", "GENERAL_CARD_CGI_MESSAGE");
                    onGeneralCardData(generalCard2CgiMessage.data);
                }
                break;
            }

            // Calls the hook only when wrongIntoCorpMessage holds a value; this class never
            // assigns it.
            case 1022: {
                if (wrongIntoCorpMessage != null) {
                    Logger.error("MessageListAppAdminBaseItemView", "WRONG_INTO_CORP_MESSAGE");
                    onWrongIntoCorpMessage();
                }
                break;
            }

            // Like type 1002, but for app 10077, and an open app leads to its account info page
            // after a balance refresh instead of the call log list.
            case 1024: {
                byte[] nativeAction;
                if (adminMessage == null) {
                    nativeAction = new byte[0];
                } else {
                    nativeAction = adminMessage.appNativeAction;
                }

                if (ResourceUtil.parseInt(UrlParamBuilder.parse(StringUtil.toStringOrEmpty(nativeAction)).getValue("type")) != 2) {
                    AppItemData appItemData = IEnterprise$_CC.get().obtainAppItemData_EnterpriseAppInfoActivity(10077L);
                    if (appItemData == null) {
                        ToastUtil.showResToast(2131823775, 0);
                        break;
                    }
                    if (appItemData.isOpen) {
                        // started by whichever comes first: the refresh callback or the delay
                        final Runnable startPstnTask = new Runnable() {
                            // The flag makes the second call a no-op, so exactly one activity
                            // start happens whether the refresh answers first or the delay runs
                            // out first.
                            boolean hasStart = false;

                            @Override
                            public void run() {
                                if (hasStart) {
                                    return;
                                }
                                hasStart = true;
                                Intent intent = IPstn$_CC.get().obtainIntent_PstnAccountInfoActivity(getContext(),
                                        10077L);
                                ResourceUtil.startActivityWithAppContext(intent);
                            }
                        };
                        // Every refresh result, error or not, starts the page, so a failed refresh
                        // does not delay it past the refresh reply.
                        IPstn$_CC.get().updatePSTNRemindMinute(new PstnAccountRefreshListener() {
                            @Override
                            public void onResult(int errCode, PstnAccountResult result) {
                                startPstnTask.run();
                            }
                        }, 10077L, true);
                        // The 750 ms delay caps the wait, so the page opens even if the refresh
                        // never calls back.
                        ThreadUtil.postDelayed(startPstnTask, 750L);
                    } else {
                        IEnterprise$_CC.get().openEnterpriseAppInfoActivity((Activity) getContext(), appItemData);
                    }
                } else {
                    ResourceUtil.startActivity(getContext(), CommonGuideActivity.createIntent(getContext(), 5, createGuideInitData()));
                }
                break;
            }
            case 1025:
                handlePstnAction(extraContentType);
                break;
            // Unlisted types try an app-brand launch first, then mUrl, then webUrl. This order is
            // the reverse of the actionType fallback in type 1019.
            default: {
                WwRichmessage.WeAppMessage weappInfo = adminMessage.weappInfo;
                if (weappInfo != null && !StringUtil.isNullOrEmpty(weappInfo.username)) {
                    launchWeApp(weappInfo);
                    break;
                }
                if (!StringUtil.isNullOrEmpty(mUrl)) {
                    JsWebLauncher.launch(getContext(), "", mUrl, 0, false);
                } else if (!StringUtil.isNullOrEmpty(webUrl)) {
                    JsWebLauncher.launch(getContext(), "", webUrl, 0, false);
                }
                break;
            }
        }
    }

    /**
     * Hook that does nothing here; onContentClick calls it for type 1022 cards.
     */
    protected void onWrongIntoCorpMessage() {

    }

    /**
     * Handles app 10007: an open app shows the call log list with the flag true, a closed app
     * shows its info page, and a missing app shows a toast.
     */
    private void openPstnAppInfo() {
        AppItemData appItemData = IEnterprise$_CC.get().obtainAppItemData_EnterpriseAppInfoActivity(10007L);

        if (appItemData != null) {
            if (appItemData.isOpen) {
                IPstn$_CC.get().startPstnCallLogList(getContext(), true);
            } else {
                IEnterprise$_CC.get().open_EnterpriseAppInfoActivity(
                        getContext(),
                        appItemData);
            }
        } else {
            ToastUtil.showResToast(2131823775, 0);
        }
    }

    /**
     * Launches the app-brand page named by username, appid and pagepath, and counts the click
     * first when the appid matches the preinstalled hongbao-cover entry.
     */
    private void launchWeApp(WwRichmessage.WeAppMessage weAppMessage) {
        if (weAppMessage == null) {
            return;
        }
        String appid = weAppMessage.appid;
        String username = weAppMessage.username;
        String pagepath = weAppMessage.pagepath;

        if (weAppMessage.appid.equals(AppBrandPreInstall.WXBIZ_WEIXIN_HONGBAO_COVER.appid)) {
            SS.reportLogKey(79505350, "cover_newfunc_mnger_click", 1);
        }

        // Scene 1123 and the PROFILE source scene are passed as fixed values for every launch from
        // this card.
        IWxAppApi$_CC.get().AppBrandLauncher_launch(getContext(), username, appid, pagepath, 0, 0, 1123, IdKey_78503230.FromScene.PROFILE, null);
    }

    /**
     * Shown to non-admins on type 1005 cards. Mode 11 replaces mode 2 when the corp has red
     * envelopes left.
     */
    private void showEnterpriseInviteDialog() {
        EnterpriseEntity ei = MK.service(IAccount.class).getCurrentEnterpriseEntity();
        if (ei == null) {
            return;
        }

        boolean canShowWxTuan = IRedenvelope$_CC.get().getRedEnvelopeCorpRemain() > 0;
        IEnterpriseMgr$_CC.get().showInviteDialog(ei, getActivity(), canShowWxTuan ? 11 : 2, 9);
    }

    public void setmItilMemberEnterMessage(WwRichmessage.InviteMemberEnterMessage itilMemberEnterMessage) {
        this.memberEnterMessage = itilMemberEnterMessage;
    }

    /**
     * Starts the special invite flow from the current activity with mode 1.
     */
    private void inviteSpecialMember() {
        Activity activity = getActivity();
        IRedenvelope$_CC.get().inviteSpecial(null, activity, false, 1);
    }

    /**
     * View ids shared by admin item layouts. Each constant is read once through a static method
     * when the interface is initialized, so the id source can change in one place.
     */
    public interface AdminItemConstants extends ViewIds {
        int adminItemBaseType = beginAdminItemBaseType();
        int adminTitleResId = beginAdminTitleResId();
        int adminDescResId = beginAdminDescResId();
        int adminButtonResId = beginAdminButtonResId();

        /**
         * The admin item base type starts at the right-space view id from ViewIds.
         */
        static int beginAdminItemBaseType() {
            return ViewIds.rightSpaceViewId;
        }

        static int beginAdminTitleResId() {
            return com.tencent.wework.R.id.dw7;
        }

        static int beginAdminDescResId() {
            return com.tencent.wework.R.id.dw6;
        }

        static int beginAdminButtonResId() {
            return com.tencent.wework.R.id.dw5;
        }
    }

    /**
     * Appends the call action text on a new line under the description and makes it a link. The
     * full set of contents then goes through setAppAdminContent, just as in the default impl.
     */
    private void setAppAdminContentImplPstn(AdminCardMessage appAdminMessageItem) {

        CharSequence description = appAdminMessageItem.getDescription();

        // With no action text, the description is passed on as it is and no span is added.
        if (!TextUtils.isEmpty(appAdminMessageItem.getPstnActionText())) {
            SpannableStringBuilder sb = new SpannableStringBuilder(description);
            sb.append("\n");
            // The span covers only the appended text. For the description "Hi" the newline makes
            // the length 3, so start is 3; appending "Call" gives end 7, and characters 3 to 6 are
            // clickable.
            int start = sb.length();
            sb.append(appAdminMessageItem.getPstnActionText());
            int end = sb.length();
            final int color = ContextCompat.getColor(getContext(), 2131101522);
            // The link passes the view's current extraContentType to handlePstnAction, so it acts
            // like tapping the card.
            sb.setSpan(new ClickableLinkSpan(color, color, 0, 0) {
                @Override
                public void onSpanClick(View view) {
                    handlePstnAction(extraContentType);
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            description = sb;
        }

        setAppAdminContent(appAdminMessageItem.getApplicationRecord(),
                appAdminMessageItem.getContent(),
                appAdminMessageItem.getSourceName(),
                appAdminMessageItem.isImportant(),
                appAdminMessageItem.getBottomTitle(),
                description,
                appAdminMessageItem.getLinkUrl(),
                appAdminMessageItem.getBottomDescription(),
                appAdminMessageItem.getJumpUrl());

        // The call-account layout tints the content with a color resource different from the
        // default impl's.
        setContentColor(ResourceUtil.getColor(2131100024));
    }

    /**
     * Passes the card's fields to setAppAdminContent with no changes, then applies the default
     * content color.
     */
    private void setAppAdminContentImplDefault(AdminCardMessage appAdminMessageItem) {

        setAppAdminContent(appAdminMessageItem.getApplicationRecord(),
                appAdminMessageItem.getContent(),
                appAdminMessageItem.getSourceName(),
                appAdminMessageItem.isImportant(),
                appAdminMessageItem.getBottomTitle(),
                appAdminMessageItem.getDescription(),
                appAdminMessageItem.getLinkUrl(),
                appAdminMessageItem.getBottomDescription(),
                appAdminMessageItem.getJumpUrl());

        setContentColor(ResourceUtil.getColor(2131100803));
    }

    /**
     * A toast is shown and nothing opens unless both the flow and the benefit feature are enabled.
     * Otherwise the benefit page opens with flags 2.
     */
    protected void openFuliActivity() {
        FuLiService fuLiService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetFuLiService();

        if (!fuLiService.IsFlowExEnable()
                || !fuLiService.IsFuliFeatureEnable()) {
            ToastUtil.showTextToast(ResourceUtil.getString(2131827529), 0);
            return;
        }

        FuliActivity_Param fuliActivity_Param = new FuliActivity_Param();
        fuliActivity_Param.flags = 2;
        ResourceUtil.startActivityWithAppContext(IFuli$_CC.get().obtainIntent_FuliActivity(getActivity(), fuliActivity_Param));
    }

    /**
     * A success toast appears only when both errCode and resCode are 0. Without the app installed,
     * a message dialog is shown and no binding starts.
     */
    private void bindWeixinAccount() {
        if (ShareManager.getInstance().isWxAppInstalled()) {
            IEnterpriseMgr$_CC.get().doBindWeixin(getContext(), false, new ILoginCallback() {

                @Override
                public void onLogin(int errCode, int resCode, int transId) {
                    if (errCode == 0 && resCode == 0) {
                        ToastUtil.showSuccessToast(2131822820);
                    }
                }
            });
        } else {
            DialogUtil.showMessageDialog(getContext(), null, ResourceUtil.getString(2131829385), ResourceUtil.getString(2131823994), null);
        }
    }

    /**
     * Opens the share-card page with fromType 4.
     */
    private void openShareWxCard() {
        FriendsShareWxCardActicity_Params friendsShareWxCardActicity_Params = new FriendsShareWxCardActicity_Params();
        friendsShareWxCardActicity_Params.fromType = 4;
        Intent intent = IFriends$_CC.get().obtainIntent_FriendsShareWxCardActicity(getActivity(), friendsShareWxCardActicity_Params);
        getActivity().startActivity(intent);
    }

    /**
     * The V3 switch picks between two add-friend menus with the same setup: fromType 1 and a title
     * chosen by customer stat 2. The push card click is counted after either one.
     */
    private void openAddFriendMenu() {
        Intent mActivityIntent;
        if (VideoDownloader.isWechatAddMemberV3Enable()) {
            FriendAddMenu3rdActivity_Params params = new FriendAddMenu3rdActivity_Params();
            params.fromType = 1;
            if (CustomerServiceToolService.getService().GetMyCustomerStat() == 2) {
                params.pageTitle = ResourceUtil.getString(2131824674);
            } else {
                params.pageTitle = ResourceUtil.getString(2131827394);
            }
            mActivityIntent = IFriends$_CC.get().obtainIntent_FriendAddMenu3rdActivity(getActivity(), params);
            getActivity().startActivity(mActivityIntent);
        } else {
            FriendAddMenuNewActivity_Params params = new FriendAddMenuNewActivity_Params();
            params.fromType = 1;
            if (CustomerServiceToolService.getService().GetMyCustomerStat() == 2) {
                params.pageTitle = ResourceUtil.getString(2131824674);
            } else {
                params.pageTitle = ResourceUtil.getString(2131827394);
            }
            mActivityIntent = IFriends$_CC.get().obtainIntent_FriendAddMenuNewActivity(getActivity(), params);
            getActivity().startActivity(mActivityIntent);
        }
        SS.reportKey(79503252, "push_card_add", 1);
    }

    /**
     * Shown for type 1016 cards and type 1006 action type 1. Corps that allow outside friends
     * clear the add-friend red point and use mode 5; others use mode 2, and both use mode 11 when
     * red envelopes remain.
     */
    private void showCorpInviteDialog() {
        EnterpriseEntity ei = MK.service(IAccount.class).getCurrentEnterpriseEntity();
        if (ei == null) {
            return;
        }

        boolean canShowWxTuan = IRedenvelope$_CC.get().getRedEnvelopeCorpRemain() > 0;

        boolean corpAllowOutFriend = IEnterpriseMgr$_CC.get().isCorpAllowOutFriend();
        if (corpAllowOutFriend) {
            IEnterpriseMgr$_CC.get().clearShowAddFriendRedPoint();
            IEnterpriseMgr$_CC.get().showInviteDialog(ei, getActivity(), canShowWxTuan ? 11 : 5, 1);
        } else {
            IEnterpriseMgr$_CC.get().showInviteDialog(ei, getActivity(), canShowWxTuan ? 11 : 2, 1);
        }
    }

    public void setItilHBInviteMessage(WwRichmessage.ItilHBInviteMessage itilHbInviteMessage) {
        this.itilHbInviteMessage = itilHbInviteMessage;
    }

    /**
     * Sends only when the id or key differs from the last one sent. Binding a 1006 card twice
     * gives one report, and a detach in between resets the pair so the next bind reports again.
     */
    private void reportStatIfChanged(int statId, String statKey) {
        if (this.statId != statId || !TextUtils.equals(this.statKey, statKey)) {
            this.statId = statId;
            this.statKey = statKey;
            SS.reportKey(statId, statKey, 1);
        }
    }

    /**
     * Returns true when the content type was handled, which happens for 1006, 1007 and 1025.
     * Returns false with no admin message or for any other type.
     */
    private boolean handlePstnAction(int extraContentType) {
        if (adminMessage == null) {
            return false;
        }

        int type = 0;
        // A missing type parameter makes Integer.valueOf throw, and a non-numeric value does too.
        // Both are caught, so type stays 0.
        try {
            Uri uri = Uri.parse(StringUtil.bytesToString(adminMessage.appNativeAction));
            type = Integer.valueOf(uri.getQueryParameter("type"));
        } catch (Exception e) {
            // keep type 0 when the action carries no usable type
        }

        // The first value is counted on every 1006 click. Type 1 fetches the red envelope
        // remainder before the invite dialog so that its mode reflects fresh data, type 3 opens
        // the account info page of app 10007, and any other type opens the guide page.
        switch (extraContentType) {
            case 1006: {
                SS.reportItem(SS.EmCountReportItem.pstn_notime_zsnotice_click, 1);
                if (type == 1) {
                    IRedenvelope$_CC.get().fetchRedEnvelopeCorpRemain().done(new DoneCallback<Void>() {
                        @Override
                        public void onDone(Void aVoid) {
                            showCorpInviteDialog();
                        }
                    });
                } else if (type == 3) {
                    SS.reportKey(79502168, "pstn_zstips_click", 1);
                    ResourceUtil.startActivity(getContext(),
                            IPstn$_CC.get().obtainIntent_PstnAccountInfoActivity(getContext(), 10007L));
                } else {
                    Intent intent = CommonGuideActivity.createIntent(getContext(), 5, createGuideInitData());

                    ResourceUtil.startActivity(getContext(), intent);
                }
                return true;
            }
            // Type 1025 ignores the native action type and always opens the admin guide of app
            // 10077.
            case 1025: {
                ResourceUtil.startActivityWithAppContext(IPstn$_CC.get().obtainIntent_PstnAccountAdminGuideActivity(getContext(), 10077L));
                return true;
            }
            case 1007:
                openPstnAppInfo();
                return true;
        }
        return false;
    }

    /**
     * Sends the action statistic named in the card's osslog info. A log id of 0 or an empty action
     * name sends nothing.
     */
    private void reportActOssLog() {
        if (adminMessage == null || adminMessage.osslogInfo == null) {
            return;
        }

        long logId = adminMessage.osslogInfo.logId;
        String logName = StringUtil.asString(adminMessage.osslogInfo.actLogName);
        if (logId == 0L || TextUtils.isEmpty(logName)) {
            return;
        }

        // The id is narrowed to int, so only its low 32 bits are reported.
        SS.reportLogKey((int) logId, logName, 1);
    }

    /**
     * Counts the card's show event through the same osslog id, using showLogName instead of
     * actLogName. Separately, actionType 13 cards also count an exposure.
     */
    private void reportShowOssLog() {
        if (adminMessage != null && adminMessage.osslogInfo != null) {
            long logId = adminMessage.osslogInfo.logId;
            String logName = StringUtil.asString(adminMessage.osslogInfo.showLogName);
            if (logId != 0L && !TextUtils.isEmpty(logName)) {
                SS.reportLogKey((int) logId, logName, 1);
            }
        }

        if (commonTitleImgBtnCardMessage != null) {
            if (commonTitleImgBtnCardMessage.actionType == 13) {
                SS.reportItem(SS.EmCountReportItem.EX_GROUP_MOMENTS_EXPOSURE, 1);
            }
        }
    }

    /**
     * Shares the bitmap without title or description; the result code is only logged.
     */
    private void sendBitmapToWx(Bitmap bm) {
        ShareManager.getInstance().shareBitmapToWx(getContext(), bm, null, null, false, new WxSdkRespListener() {

            @Override
            public void onWxSdkRespCallback(int respCode, String url) {
                Logger.warn("MessageListAppAdminBaseItemView", "MessageListAppAdminBaseItemView.sendBitmapToWx.onWxSdkRespCallback", respCode, url);
            }
        });
    }
}
