/*
 * Renders a system notice row in the message list, with a content line, an optional description
 * line and a time line, each held in a MessageListInfoItemView. Binding stores the link mask,
 * content and extra content, and every content setter calls refreshContentViews. That method shows
 * or hides the views and can append a clickable tip span chosen from extensions on the message.
 * Taps on spans reach onIntentSpanClicked, which matches the four static span texts first and then
 * dispatches on extraContentType. Most actions are asynchronous service calls whose callbacks
 * report through toasts or logs.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.Callback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwCalendar;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.NicknameUtil;
import unnamed.TextFormatter;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.UrlParamBuilder;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ListItemClickListener;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.InnerCustomerServiceManager;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.IntentSpanListener;
import unnamed.LinkStyle;

/**
 * Implements IntentSpanListener so that it can register itself on its own info views and receive
 * span taps there.
 */
public class MessageListSystemInfoItemView<T extends MessageItem> extends MessageListBaseItemView<T> implements IntentSpanListener {
    /**
     * Raw content as bound. formatContent is applied only when the text is pushed into the content
     * view.
     */
    private CharSequence mContent;
    private MessageListInfoItemView mContentItemView;
    private CharSequence mDescription;
    private MessageListInfoItemView mDescriptionItemView;
    /**
     * Set to true only by extraContentType 107. Nothing in this class sets it back to false. Until
     * it is true, getDescription hides mDescription.
     */
    private boolean mExtraContentEnabled;
    /**
     * Last text passed to setTime. It is kept so that updateTimeView can push it into the lazily
     * found time view.
     */
    private CharSequence mTime;
    private MessageListInfoItemView mTimeItemView;

    /**
     * onIntentSpanClicked identifies the tapped tip by comparing the span context id with these
     * strings. refreshContentViews builds spans from the last three. sArchiveAgreeSpanText is only
     * compared here, never built.
     */
    private static final String sArchiveAgreeSpanText = ResourceUtil.getString(2131823267);
    private static final String sInviteRoomSpanText = ResourceUtil.getString(2131822984);
    private static final String sStopSendingSpanText = ResourceUtil.getString(2131828443);
    private static final String sBanDetailSpanText = ResourceUtil.getString(2131820618);

    /**
     * Adds the content view id to the base ids. getContentItemView looks it up under this id.
     */
    public interface ContentViewIds extends ViewIds {
        public static final int contentItemViewId = 2131301724;
    }

    /**
     * Inflates the system-row layout as children of this view after the base layout. findViewById
     * on this can then reach the content and time views.
     */
    @Override
    public View initLayout(final LayoutInflater inflater) {
        final View view = super.initLayout(inflater);

        inflater.inflate(2131495054, this);

        return view;
    }

    /**
     * setContentMargins calls getContentItemView, so it must run after initLayout has inflated the
     * content view. Passing null applies the default horizontal margin.
     */
    @Override
    public void initView() {
        super.initView();

        setContentMargins(null);
    }

    /**
     * System rows never offer a selection checkbox.
     */
    @Override
    protected boolean canShowCheckBox() {
        return false;
    }

    @Override
    public int getType() {
        return 4;
    }

    public MessageListSystemInfoItemView(final Context context) {
        this(context, null);
    }

    public MessageListSystemInfoItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the content view receives the mask. The description view keeps its own settings.
     */
    public void setAutoLinkMask(final int mask) {
        this.getContentItemView().setAutoLinkMask(mask);
    }

    /**
     * The mask is set before setContent pushes the text into the view. setContent and
     * setExtraContent each call refreshContentViews, so one bind rebuilds the views twice.
     */
    @Override
    public void bindConversationItem(final ConversationItem conversationItem, final MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);

        this.setAutoLinkMask(messageItem.getAutoLinkMask());
        this.setContent(messageItem.getContent());
        this.setExtraContent(messageItem.getExtraContent());
    }

    protected final CharSequence getContent() {
        return this.mContent;
    }

    /**
     * Subclass hook whose base version returns the text unchanged. It is applied only on the plain
     * path: when a tip is appended, the raw content is used instead.
     */
    protected CharSequence formatContent(final CharSequence text) {
        return text;
    }

    /**
     * Found once and cached. The link colours are applied only at that first lookup, so later
     * changes to getLinkForegroundColor do not reach an existing view.
     */
    protected final MessageListInfoItemView getContentItemView() {
        if (this.mContentItemView == null) {
            this.mContentItemView = ((MessageListInfoItemView) this.findViewById(
                    ContentViewIds.contentItemViewId));
            this.mContentItemView.setLinkColor(this.getLinkForegroundColor(), this.getLinkBackgroundColor());
        }

        return this.mContentItemView;
    }

    protected final CharSequence getDescription() {
        // Returns "" unless type 107 enabled the extra content, so a stored description stays
        // hidden.
        return this.mExtraContentEnabled ? this.mDescription : "";
    }

    /**
     * Returns the cached view if one exists. Otherwise it finds or inflates the view only when
     * excludeEmpty is true, and returns null when it is false. Callers pass hasDescription, so the
     * view is first created only when there is text to show.
     */
    protected final MessageListInfoItemView getDescriptionItemView(final boolean excludeEmpty) {
        // 仅在需要时才创建描述视图
        if (this.mDescriptionItemView == null && excludeEmpty) {
            this.mDescriptionItemView = ((MessageListInfoItemView) ViewUtils.findOrInflate(
                    this, 2131305357, 2131301726));
            this.mDescriptionItemView.setLinkColor(this.getLinkForegroundColor(), this.getLinkBackgroundColor());
        }

        return this.mDescriptionItemView;
    }

    /**
     * Subclasses may override both link colours. They are read once, when each info view is first
     * obtained.
     */
    protected int getLinkBackgroundColor() {
        return LinkStyle.LINK_BACKGROUND_COLOR;
    }

    protected int getLinkForegroundColor() {
        return ResourceUtil.getColor(2131100770);
    }

    /** The result of a system notice's operation done without a row to show it on. */
    static void onSystemInfoResult(final int errorCode) {
        Logger.d("MessageListSystemInfoItemView", "onSystemInfoResult", errorCode);
    }

    /**
     * Stores the text and rebuilds straight away. An empty or null text hides the whole row on
     * refresh.
     */
    public void setContent(final CharSequence text) {
        this.mContent = text;

        this.refreshContentViews();
    }

    /**
     * Stores the description and rebuilds. The description is still hidden unless
     * mExtraContentEnabled is true.
     */
    public void setExtraContent(final CharSequence extraContent) {
        this.mDescription = extraContent;

        this.refreshContentViews();
    }

    /**
     * Does not refresh by itself. A description enabled by 107 appears on the next setContent or
     * setExtraContent. Other types, including 106 and 108, change nothing here.
     */
    @Override
    public void setExtraContentType(final int extraContentType) {
        super.setExtraContentType(extraContentType);

        switch (extraContentType) {
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 109:
                // Without this registration, span taps on the content view would not reach
                // onIntentSpanClicked for these types.
                this.getContentItemView().setMessageIntentSpanClickLisener(this);
                break;

            case 107:
                this.mExtraContentEnabled = true;
                break;
        }
    }

    /**
     * Hiding the row for empty content does not stop the steps below. The description and tip
     * logic still run.
     */
    protected void refreshContentViews() {
        if (TextUtils.isEmpty(this.getContent())) {
            ViewUtils.setVisibility(this, View.GONE);
        } else {
            ViewUtils.show(this);

            this.getContentItemView().setContent(this.formatContent(this.getContent()));
        }

        // Stays false unless type 107 is set and mDescription is non-empty.
        boolean hasDescription = !TextUtils.isEmpty(this.getDescription());
        // The description text is written only when updateVisibility returns true.
        if (ViewUtils.updateVisibility(this.getDescriptionItemView(hasDescription), hasDescription)) {
            this.getDescriptionItemView(hasDescription).setContent(this.getDescription());
        }

        // The three checks below run in order and each one overwrites contentTips. When several
        // apply, the last wins: ban over stop-sending over invite. For example, a message with
        // invite type 5 and isBeenSpamBlock true shows only the ban span.
        CharSequence contentTips = "";

        // 处理被邀请入群
        if (this.getMessage() != null && this.getMessage().getInfo() != null && this.getMessage().getInfo().extraContent != null) {
            if (this.getMessage().getInfo().extraContent.hasExtension(WwMessage.eXTRAINVITEROOM)) {
                WwMessage.ExtraInviteRoomMessage invitaExtraRoomInfo = this.getMessage().getInfo().extraContent.getExtension(WwMessage.eXTRAINVITEROOM);
                // Only inviteType 5 gets the invite span. fetchInviteRoomEvent repeats this same
                // test before using scheduleId.
                if (invitaExtraRoomInfo.inviteType == 5) {
                    contentTips = TextFormatter.buildSpanText(sInviteRoomSpanText);
                }
            }
        }

        // 是否被停发消息
        if (this.getMessage() != null && this.getMessage().getInfo() != null && this.getMessage().getInfo().extraContent != null) {
            if (this.getMessage().getInfo().extraContent.hasExtension(WwMessage.isNotReceiveFlag)) {
                if (this.getMessage().getInfo().extraContent.getExtension(WwMessage.isNotReceiveFlag)) {
                    contentTips = TextFormatter.buildSpanText(sStopSendingSpanText);
                }
            }
        }

        //是否被禁言
        if (this.getMessage() != null && this.getMessage().getInfo() != null && this.getMessage().getInfo().extraContent != null) {
            if (this.getMessage().getInfo().extraContent.hasExtension(WwMessage.isBeenSpamBlock)) {
                if (this.getMessage().getInfo().extraContent.getExtension(WwMessage.isBeenSpamBlock)) {
                    contentTips = TextFormatter.buildSpanText(sBanDetailSpanText);
                }
            }
        }

        //添加功能按钮
        if (!StringUtil.isBlank(contentTips.toString())) {
            // The tip is preceded by a separator string resource. The result replaces the content
            // set above, appended to the raw content rather than to the formatContent output.
            final CharSequence fullHotText = TextUtils.concat(ResourceUtil.getString(2131824079), contentTips);
            this.getContentItemView().setContent(TextUtils.concat(this.getContent(), fullHotText));
            // Registers the listener whatever the extraContentType is, so tips stay tappable on
            // rows whose type never registered one.
            this.getContentItemView().setMessageIntentSpanClickLisener(this);

            // The same suffix is appended to the visible description, which is then made tappable
            // too.
            if (ViewUtils.updateVisibility(this.getDescriptionItemView(hasDescription), hasDescription)) {
                this.getDescriptionItemView(hasDescription).setContent(TextUtils.concat(this.getDescription(), fullHotText));
                this.getDescriptionItemView(hasDescription).setMessageIntentSpanClickLisener(this);
            }
        } else {
            if (ViewUtils.updateVisibility(this.getDescriptionItemView(hasDescription), hasDescription)) {
                // Only the description listener is cleared. The content view keeps any listener
                // that setExtraContentType set.
                this.getDescriptionItemView(hasDescription).setMessageIntentSpanClickLisener(null);
            }
        }
    }

    @Override
    public boolean onIntentSpanClicked(final Intent intent, final String spanContextId) {
        Logger.d("MessageListSystemInfoItemView", "handleMessageIntentSpanClicked", spanContextId);

        final String contextId = spanContextId;

        // 发送归档同意通知
        if (TextUtils.equals(contextId, sArchiveAgreeSpanText)) {
            this.sendChatArchiveAgreeNotify();
            return true;
        }

        // 处理被邀请入群群日历事件
        if (TextUtils.equals(contextId, sInviteRoomSpanText)) {
            this.fetchInviteRoomEvent();
            return true;
        }
        //点击停发消息的处理
        if (TextUtils.equals(contextId, sStopSendingSpanText)) {
            this.stopSendingMessages();
            return true;
        }

        //是否被禁言
        if (TextUtils.equals(contextId, sBanDetailSpanText)) {
            this.openBanDetailPage();
            return true;
        }

        // extraContentType comes from the base class, as set through setExtraContentType.
        switch (this.extraContentType) {

            case 100: {
                // Either creates a member-join QR code through the enterprise manager, with a
                // callback that only logs, or shows the invite dialog. The click stat below is
                // recorded on both paths.
                if (IEnterpriseMgr.get().isItilHongBaoShareOpen()) {
                    IEnterpriseMgr.get().createMemberJoinQrCodeAndSendToWx(this.getContext(), 7, new Callback2<Boolean, String>() {
                        @Override
                        public void call(final Boolean result, final String openApiUrl) {
                            Logger.v("MessageListSystemInfoItemView", "MessageListSystemInfoItemView.createMemberJoinQrCodeAndSendToWx", result, openApiUrl);
                        }
                    });
                } else {
                    IEnterpriseMgr.get().showInviteDialog(IEnterpriseMgr.get().getCurrentEnterpriseEntity(), this.getContext(), 4, 6);
                }
                // 点击"邀请你的同事加入XXX"
                SS.addIntRecord(78502164, "invite_click_from_corp_room", 1);
                return true;
            }

            // Title, URL and auth type are read from the span intent. Any Throwable is swallowed
            // and falls through to break, so the method returns false.
            case 101: {
                try {
                    SS.addRecord(78502609, "rtx_wework_msg_click");

                    final String title = NicknameUtil.getTitle(intent);
                    String url = NicknameUtil.getUrl(intent);

                    // URLs in the launcher's no-more-operation list open the external group intro
                    // page instead of the URL. One listed URL also counts a learn-more report.
                    if (ResourceUtil.matchesAny(JsWebLauncher.WITHOUT_MORE_OPERATION_URLS, url)) {
                        if (TextUtils.equals("https://admin.example/wework_admin/do?for=promote&t=wx_exchange_intro", url)) {
                            SS.reportEmCount(SS.EmCountReportItem.LEARN_MORE_IN_TIPS, 1);
                        }
                        this.openExternalGroupIntroWeb();
                        return true;
                    }

                    final int authType = NicknameUtil.getAuthType(intent);

                    // Every URL that reaches this point gets the current vid added as a query
                    // parameter.
                    url = UrlParamBuilder.of(url).addParam("vid", String.valueOf(MK.service(IAccount.class).getCurrentVid())).toString();

                    Logger.d("MessageListSystemInfoItemView",
                            "handleMessageIntentSpanClicked", "title", title, "url", url, "authType", authType);

                    if (StringUtil.matchesUrl(url, "http://admin.example/wework_admin/customer/externalGroupIntro")) {
                        this.openExternalGroupIntroWeb();
                        return true;
                    }

                    // Casts the context to Activity, so this path needs the row to live in an
                    // Activity.
                    JsWebLauncher.open((Activity) this.getContext(), title, url, authType, 0);

                    return true;
                } catch (final Throwable e) {

                }
            }
            break;

            // Checks run in order and each returns true after its dialog. If the corp disallows
            // outside friends but the context is not a SuperActivity, no dialog is shown and the
            // flow continues to the conversation check.
            case 102: {

                if (!IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow()) {
                    IFriends.get().showNotAllowAddOutFriendDialog(this.getContext());
                    return true;
                }

                if (!IEnterpriseMgr.get().isCorpAllowOutFriend()) {
                    if (this.getContext() instanceof SuperActivity) {
                        IFriends.get().showNotAllowSendMessageToOutFriendDialog((SuperActivity) this.getContext());
                        return true;
                    }
                }

                final ConversationItem conversationItem = this.getConversationItem();
                // Returns true even when nothing is done, so the tap is still consumed.
                if (conversationItem == null || !conversationItem.isFriendAddable()) {
                    return true;
                }

                IUserManager.get().getUserByIdWithConversation(conversationItem.getRemoteId(), conversationItem.getId(), new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errCode, User[] users) {
                        // errCode is not read. Only a non-null first user leads to the add-verify
                        // activity.
                        final User user = ResourceUtil.firstOrNull(users);
                        if (user != null) {
                            IFriends.get().startFriendAddVerifyActivity(MessageListSystemInfoItemView.this.getContext(), user, 104, -1);
                        }
                    }
                });

                return true;
            }

            // Casts the context to SuperActivity. Returns true even when no conversation item is
            // bound.
            case 103: {
                final ConversationItem conversationItem = this.getConversationItem();
                if (conversationItem != null) {
                    ConversationManager.getInstance().inviteMemberFromWx((SuperActivity) this.getContext(),
                            conversationItem.getRemoteId(), false, null);

                    SS.addCommonRecordByVid(78502797, "gurl_sys_msg_invite_click", "1");
                }
            }
            return true;

            case 104: {
                SS.addCommonRecordByVid(78502797, "gqr_sysmsg_undo", "1");

                // List item types 0 and 1 select the branches in onListItemClick below.
                final List<ListItem> itemList = new ArrayList<>();
                itemList.add(new ListItem(ResourceUtil.getString(2131829847), 0));
                itemList.add(new ListItem(ResourceUtil.getString(2131829836), 1));

                // Used as the dialog message. It stays "" if building the display text throws.
                String message = "";
                try {
                    message = MessageItem.buildDisplayText(
                            this.getMessageItem().getMessageModel().getInfo(),
                            false, "", "",
                            this.getMessageItem().getConversationId(), true, null).toString();
                } catch (final Throwable e) {

                }

                DialogUtil.showListDialog(this.getContext(), message, itemList, new ListItemClickListener() {
                    @Override
                    public void onListItemClick(final ListItem listItem) {
                        if (listItem == null) {
                            return;
                        }

                        switch (listItem.type) {
                            case 0: {
                                SS.addCommonRecordByVid(78502797, "gqr_sysmsg_undo_remove_member", "1");

                                // Checked before any request, so no request is sent while offline.
                                if (!NetworkUtil.isNetworkConnected()) {
                                    ToastUtil.showToastResId(2131827810, 2);
                                    return;
                                }

                                // The conversation is set on the shared manager before
                                // revokeQrCode, which works against that current conversation.
                                ConversationManager.getInstance().setConversation(MessageListSystemInfoItemView.this.getMessageItem().getConversationId());
                                final long[] qrCodeMemberIds = MessageListSystemInfoItemView.this.getMessageItem().getMemberIds();
                                // Uses the first member id, or 0 when the array is empty. For {42,
                                // 7} the id is 42.
                                final long sourceMemberId = ResourceUtil.isEmpty(qrCodeMemberIds) ? 0 : qrCodeMemberIds[0];

                                ConversationManager.getInstance().revokeQrCode(MessageListSystemInfoItemView.this.getContext(), sourceMemberId, new ICommonResultCallback() {
                                    @Override
                                    public void onResult(final int errCode) {
                                        // Only success is counted. A failed revoke gives no
                                        // feedback here.
                                        if (errCode == 0) {
                                            SS.reportEmCount(SS.EmCountReportItem.REVOKE_SUC_QR_CODE, 1);
                                        }
                                    }
                                });
                                break;
                            }
                            case 1: {
                                SS.addCommonRecordByVid(78502797, "gqr_sysmsg_undo_disable_qr", "1");

                                if (!NetworkUtil.isNetworkConnected()) {
                                    ToastUtil.showToastResId(2131834023, 2);
                                    return;
                                }

                                // Progress is shown before the request and dismissed first in the
                                // callback on both outcomes.
                                SuperActivity.showProgress(MessageListSystemInfoItemView.this.getContext(), "");

                                ConversationManager.updateGroupState(1,
                                        MessageListSystemInfoItemView.this.conversationLocalId, MessageListSystemInfoItemView.this.getMessageItem().getMemberKey(), new ICommonStringCallback() {
                                            @Override
                                            public void onResult(final int errCode, final String errorMessage) {
                                                SuperActivity.dismissProgress(MessageListSystemInfoItemView.this.getContext());

                                                if (errCode != 0) {
                                                    // The server message is preferred. A null or empty
                                                    // one falls back to a generic resource toast.
                                                    if (!StringUtil.isNullOrEmpty(errorMessage)) {
                                                        ToastUtil.showErrorToast(errorMessage);
                                                    } else {
                                                        ToastUtil.showToastResource(2131823834);
                                                    }
                                                } else {
                                                    ToastUtil.showToastResource(2131823835); // 关闭成功
                                                }
                                            }
                                        });
                                break;
                            }
                        }
                    }
                }, null);
            }
            return true;
            // Handles only customer-service conversations whose link isInternalLink rejects and
            // whose URL is valid. Any Throwable in these checks, for example from
            // getConversationItem, is swallowed and yields false.
            case 108: {
                // 客服会话中的外部链接
                try {
                    if (InnerCustomerServiceManager.isInnerCustomerServiceId(this.conversationRemoteId) || InnerCustomerServiceManager.isCustomerService(this.conversationRemoteId)) {
                        if (!InnerCustomerServiceManager.isInternalLink(intent, this.getConversationItem().getRemoteId(), this.conversationRemoteId)) {
                            final String url = NicknameUtil.getUrl(intent);
                            if (ResourceUtil.isValidUrl(url)) {
                                try {
                                    // A failure to open is swallowed, but the tap still counts as
                                    // handled.
                                    JsWebLauncher.open(this.getContext(), "", url);
                                } catch (final Throwable e) {

                                }
                                return true;
                            }
                        }
                    }
                } catch (final Throwable e) {

                }
            }
            return false;

            case 109:
                // Defers to the subclass hook, which does nothing in this class.
                this.onExtraActionClicked();
                return true;
        }
        return false;
    }

    /**
     * 子类可覆盖，用于处理额外操作链接的点击
     */
    public void onExtraActionClicked() {

    }


    private void openBanDetailPage() {
        JsWebLauncher.open(MessageListSystemInfoItemView.this.getContext(), "", "https://admin.example/wework_admin/wxContacts/ban/detail");
    }

    private void stopSendingMessages() {
        // The result goes to a static handler, so the callback holds no reference to this view.
        NewHomeSchoolService.getService().StopSendingMsg(result -> onStopSendingResult(result));
    }

    private static void onStopSendingResult(final int result) {
        Logger.d("MessageListSystemInfoItemView", "StopSendingMsg", result);

        // Only failure shows a toast. Success is just logged.
        if (result != 0) {
            ToastUtil.showToast(ResourceUtil.getString(2131828401), 0);
        }
    }

    /**
     * 打开外部群介绍网页，type 参数取决于应用是否可见及企业配置
     */
    private void openExternalGroupIntroWeb() {
        final StringBuilder url = new StringBuilder("http://admin.example/wework_admin/customer/externalGroupIntro");
        // Maps two conditions to the type parameter: app shown with flag 16 gives 1, app shown
        // without it gives 2, app hidden with it gives 3, otherwise 4. A null corpInfo counts as
        // the flag being absent, so a hidden app with no corp info gives type 4.
        if (OpenApiService.getService().isShouldShowApp(10088L)) {
            final Corpinfo.CorpConfig corpInfo = ISetting.get().getCorpInfo(false);
            if (corpInfo != null && ResourceUtil.hasFlag(corpInfo.reserved0, 16L)) {
                url.append("?type=").append(1);
            } else {
                url.append("?type=").append(2);
            }
        } else {
            final Corpinfo.CorpConfig corpInfo = ISetting.get().getCorpInfo(false);
            if (corpInfo != null && ResourceUtil.hasFlag(corpInfo.reserved0, 16L)) {
                url.append("?type=").append(3);
            } else {
                url.append("?type=").append(4);
            }
        }
        IWeb.get().startJsWebActivityWhithoutMoreOperation(this.getContext(), "", url.toString());
    }

    /**
     * 发送归档同意通知
     */
    private void sendChatArchiveAgreeNotify() {
        // Looks the conversation up by local id. Any missing piece ends the method silently,
        // without a toast.
        final ConversationItem conversationItem = ConversationManager.getInstance().getConversationByLocalId(this.conversationLocalId);
        if (conversationItem == null) {
            return;
        }
        if (conversationItem.getConversation() == null) {
            return;
        }
        // The message is only checked for presence here. The notify call sends just the
        // conversation.
        if (this.getMessage() == null) {
            return;
        }
        if (this.getMessage().getInfo() == null) {
            return;
        }
        // A toast reports the result: one string for success and another for any non-zero code.
        ConversationService.getService().SendChatArchiveAgreeNotify(conversationItem.getConversation(), new ICommonResultCallback() {

            @Override
            public void onResult(final int errCode) {
                if (errCode == 0) {
                    ToastUtil.showToast(ResourceUtil.getString(2131832096), 0);
                    return;
                }
                ToastUtil.showToast(ResourceUtil.getString(2131832092), 0);
            }
        });
    }

    private void fetchInviteRoomEvent() {
        // Stays null unless the message carries an invite extension of type 5. The scheduleId is
        // then turned into its string form.
        String calEventId = null;

        if (this.getMessage() != null && this.getMessage().getInfo() != null && this.getMessage().getInfo().extraContent != null) {
            if (this.getMessage().getInfo().extraContent.hasExtension(WwMessage.eXTRAINVITEROOM)) {
                final WwMessage.ExtraInviteRoomMessage invitaExtraRoomInfo = this.getMessage().getInfo().extraContent.getExtension(WwMessage.eXTRAINVITEROOM);
                if (invitaExtraRoomInfo.inviteType == 5) {
                    calEventId = StringUtil.longToString(invitaExtraRoomInfo.scheduleId);
                }
            }
        }

        // Without an event id there is nothing to fetch, so a tap has no effect.
        if (TextUtils.isEmpty(calEventId)) {
            return;
        }

        CalendarService.getService().fetchEvent(calEventId, new ICommonResultDataCallback() {
            @Override
            public void onResult(final int errCode, final byte[] returnCalEvent) {
                Logger.d("MessageListSystemInfoItemView", "fetchLatestEventByStrId", errCode, returnCalEvent);
                // A non-zero code or null data is ignored without a toast. A parse failure is only
                // printed.
                if (errCode == 0 && returnCalEvent != null) {
                    try {
                        CalendarCgi.ScheduleDetail calEventShareMessage = CalendarCgi.ScheduleDetail.parseFrom(returnCalEvent);
                        // Calls back into the view to share the parsed event in its conversation.
                        MessageListSystemInfoItemView.this.sendCalEventShare(calEventShareMessage);
                    } catch (final InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * A null newMargin uses the default dimension on both sides; otherwise the given value does.
     * setContentMargins(16) sets left and right to 16 with top and bottom 0. The margins change
     * only when the params are RelativeLayout params, but single-line mode is turned off in every
     * case.
     */
    protected void setContentMargins(final Integer newMargin) {
        MessageListSystemInfoItemView.this.getContentItemView().setContentSingleLine(false);

        if (MessageListSystemInfoItemView.this.getContentItemView().getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            final RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) MessageListSystemInfoItemView.this.getContentItemView().getLayoutParams());
            layoutParams.setMargins((newMargin == null) ? (ResourceUtil.getDimen(2131166606)) : newMargin, 0, (newMargin == null) ? (ResourceUtil.getDimen(2131166606)) : newMargin, 0);
        }
    }

    private void updateTimeView() {
        // Found once and cached. Unlike the content views, it gets no link colours.
        if (this.mTimeItemView == null) {
            this.mTimeItemView = ((MessageListInfoItemView) this.findViewById(
                    2131301727));
        }

        this.mTimeItemView.setContent(this.mTime);
    }

    @Override
    public void setTime(final String text) {
        super.setTime(text);

        // Kept so that the time view shows the same text as the base class.
        this.mTime = text;

        this.updateTimeView();
    }

    private MessageItem buildCalEventShareMessage(final CalendarCgi.ScheduleDetail event) {
        final WwCalendar.CalEventShareMessage calEventShareMessage = new WwCalendar.CalEventShareMessage();
        // A null event is replaced by an empty ScheduleDetail, so the serialized share message
        // always has an event.
        if (event != null) {
            calEventShareMessage.event = event;
        } else {
            calEventShareMessage.event = new CalendarCgi.ScheduleDetail();
        }

        // Wraps the serialized bytes as a MessageItem of type 516.
        return MessageItem.create(516, MessageNano.toByteArray(calEventShareMessage));
    }

    private void sendCalEventShare(final CalendarCgi.ScheduleDetail scheduleDetail) {
        // Looks up the conversation by remote id, unlike sendChatArchiveAgreeNotify, which uses
        // the local id. If no conversation is found, the share is dropped silently.
        final ConversationItem conversationItem = ConversationManager.getInstance().getConversationByRemoteId(this.conversationRemoteId);
        if (conversationItem == null) {
            return;
        }

        // Reports a different event for group and single conversations before sending.
        if (conversationItem.isGroup()) {
            SS.instance.reportEvent("cal_chatplus_new_group");
        } else {
            SS.instance.reportEvent("cal_chatplus_new_single");
        }

        // Progress updates are ignored. Only the final result shows a success or failure toast.
        MessageManager.sendMessage(this.getContext(), conversationItem.getConversation(),
                this.buildCalEventShareMessage(scheduleDetail).getMessage(), null, new ISendMessageCallback() {
                    @Override
                    public void onProgress(final Message message, final long totalSize, final long rate) {

                    }

                    @Override
                    public void onResult(final int errCode, final Conversation conversation, final Message message) {
                        if (errCode != 0) {
                            ToastUtil.showToast(ResourceUtil.getString(2131832092), 0);
                        } else {
                            ToastUtil.showToast(ResourceUtil.getString(2131828134), 0);
                        }
                    }
                });
    }
}
