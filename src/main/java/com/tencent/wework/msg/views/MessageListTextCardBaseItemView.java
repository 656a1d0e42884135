/*
 * Renders a text-card chat message in the message list and handles its taps, long presses and
 * favoriting. bindConversationItem binds the item, copies its title, description and URL into
 * fields through setMessageListTextCardContent, and may clear menuEnabled. Those stored fields
 * feed both collectMessage and the generic web fallback of handleCardClick. bindView must run
 * before initView, because initView attaches this view as click and long-click listener to the
 * card view that bindView caches. Cards whose action type is 103 get no long-press menu and no
 * selection checkbox.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.api.ICollectionFile$_CC;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.common.web.api.IWeb$_CC;
import com.tencent.wework.enterprisemgr.api.EnterpriseListKey;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.controller.AnnouncementSettingActivity;
import com.tencent.wework.msg.controller.OpenApiDetailActivity;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.BusinessUtils;
import unnamed.ActionSheetBuilder;

public abstract class MessageListTextCardBaseItemView extends MessageListBaseItemView implements View.OnClickListener {
    /**
     * Card content view cached by bindView through getTextCardView; it stays null until one of
     * them runs.
     */
    protected MessageListTextCardView textCardView;
    /**
     * Title, description and URL captured by setMessageListTextCardContent, later reused by
     * collectMessage and by the URL fallback in handleCardClick.
     */
    private String mTitle;
    private String mDesc;
    private String mUrl;
    /**
     * Starts true and is cleared by bindConversationItem. When false, the long-press menu drops
     * the forward, collect and more entries, and canShowCheckBox returns false.
     */
    private boolean menuEnabled = true;

    public MessageListTextCardBaseItemView(final Context context) {
        super(context);
    }

    /**
     * True only when the rich content is an API_TextCard with actionType 103; any other or missing
     * rich content gives false.
     */
    private boolean isAppSettingCard() {
        if (this.getMessageItem().getRichContent() != null && this.getMessageItem().getRichContent() instanceof WwRichmessage.API_TextCard) {
            WwRichmessage.API_TextCard textCard = (WwRichmessage.API_TextCard) this.getMessageItem().getRichContent();
            if (textCard != null && textCard.actionType == 103) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs, reports a quick-switch click, then opens the enterprise list told to jump straight to
     * the info page of corpId; the chained assignment sets both source and scene to 1.
     */
    private static void jumpToEnterpriseInfoPage(final Activity activity, final long corpId) {
        Logger.d("MessageListTextCardBaseItemView", "jumpToEnterpriseInfoPage()", corpId);
        SS.reportEvent(78502486, "quick_switch_click", 1);
        final EnterpriseListKey.Params params = new EnterpriseListKey.Params();
        params.jumpToEnterpriseInfo = true;
        params.corpId = corpId;
        params.source = (params.scene = 1);
        activity.startActivity(IEnterpriseMgr$_CC.get().obtainIntent_EnterpriseListActivity(activity, params));
    }

    @Override
    public void bindConversationItem(final ConversationItem conversationItem, final MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        // The detail text is passed on but not stored here; only subclasses forward it to the card
        // view.
        this.setMessageListTextCardContent(messageItem.getContent(), messageItem.getDesc(), messageItem.getDetailText(), messageItem.getUrl());
        final int type = messageItem.getContentType();
        // The menu is disabled only when all three hold: content type 35 or 38, the message proto
        // has the shareType extension, and its value is 1.
        if ((type == 35 || type == 38) && messageItem.getMessageProto().hasExtension(WwMessage.shareType) && (int)messageItem.getMessageProto().getExtension(WwMessage.shareType) == 1) {
            this.menuEnabled = false;
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        this.textCardView = this.getTextCardView();
    }

    @Override
    protected boolean onItemLongClick() {
        // App-setting cards consume the long press by returning true without showing any menu.
        if (this.isAppSettingCard()) {
            return true;
        }
        // Items go in a fixed order (forwardSingle, collectMessage, confirmDelete,
        // onMoreOperation(true)), each optional, and runItem(which) runs the one at the tapped
        // index. For example, with menuEnabled false and canDelete true the menu has a single
        // item, so which 0 runs confirmDelete.
        final ActionSheetBuilder dialogBuildr = new ActionSheetBuilder();
        if (this.menuEnabled) {
            dialogBuildr.addItem(ResourceUtil.getString(2131823878), new Runnable() {
                @Override
                public void run() {
                    MessageListTextCardBaseItemView.this.forwardSingle();
                }
            });
            dialogBuildr.addItem(ResourceUtil.getString(2131829754), new Runnable() {
                @Override
                public void run() {
                    MessageListTextCardBaseItemView.this.collectMessage();
                }
            });
        }
        if (this.canDelete()) {
            dialogBuildr.addItem(ResourceUtil.getString(2131825339), new Runnable() {
                @Override
                public void run() {
                    MessageListTextCardBaseItemView.this.confirmDelete();
                }
            });
        }
        if (this.menuEnabled) {
            dialogBuildr.addItem(ResourceUtil.getString(2131830395), new Runnable() {
                @Override
                public void run() {
                    MessageListTextCardBaseItemView.this.onMoreOperation(true);
                }
            });
        }
        // Shown without a title; the click listener runs the item from the same builder that
        // produced the list, so indexes line up.
        DialogUtil.showMenuDialog(this.getContext(), (String)null, dialogBuildr.getItems(), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                dialogBuildr.runItem(which);
            }
        });
        return true;
    }

    @Override
    protected void collectMessage() {
        // Saves the card as a link favorite from the fields stored by
        // setMessageListTextCardContent; the context must be an Activity for the cast to succeed.
        ICollectionFile$_CC.get().addSingleFavoriteItemAsLinkMessage((Activity)this.getContext(), this.conversationLocalId, this.mTitle, this.mDesc, this.mUrl, "", this.senderId);
    }

    /**
     * Resolves a tap in priority order. Action 101 cards, and 103 cards carrying an app extension,
     * are handled from the card's own extensions and return. Other action types, non-card content
     * and 103 cards without the extension fall through to opening mUrl in a web page.
     */
    protected void handleCardClick() {
        if (this.getMessageItem() == null) {
            Logger.d("MessageListTextCardBaseItemView", "handleCardClicked messageItem is null, MessageID", this.getMessageID());
            return;
        }
        Object o = this.getMessageItem().getRichContent();
        if (o != null && (MessageNano)this.getMessageItem().getRichContent() instanceof WwRichmessage.API_TextCard) {
            final WwRichmessage.API_TextCard textCard = (WwRichmessage.API_TextCard)this.getMessageItem().getRichContent();
            if (textCard != null) {
                Logger.v("MessageListTextCardBaseItemView", "MessageListTextCardBaseItemView.handleCardClicked", "actionType", textCard.actionType);
                final int actionType = textCard.actionType;
                // 101: switch to the enterprise named by the card
                if (actionType == 101) {
                    // A corp id of 0 or less makes the tap a no-op; the method still returns
                    // before the URL fallback.
                    final long longValue = (long)textCard.getExtension(WwRichmessage.corpid);
                    if (longValue > 0L) {
                        jumpToEnterpriseInfoPage(this.getActivity(), longValue);
                        SS.reportCount(SS.EmCountReportItem.MISREGIST_SWITCH_CARD_SUCC, 1);
                    }
                    return;
                }
                // 103: open the settings of the app carried by the card
                if (actionType == 103) {
                    final WwRichmessage.ShowAppSettingMessage showAppSettingMessage = textCard.getExtension(WwRichmessage.app);
                    if (showAppSettingMessage != null) {
                        // When the app detail is not in the cache, the tap does nothing and
                        // returns.
                        o = BusinessUtils.getCachedOneCorpAppDetail(showAppSettingMessage.appid);
                        if (o != null) {
                            // The app's own settings open only if it can send messages and belongs
                            // to the current account's corp. Otherwise the card's URL, passed
                            // through StringUtil.formatUrl, opens in JsWebLauncher.
                            if (((WwOpenapi.WSNewCorpAppDetail)o).bAppCanSendmsg && ((WwOpenapi.WSNewCorpAppDetail)o).corpId == IAccount$_CC.get().getCorpId()) {
                                // App id 10001 opens the announcement settings for this
                                // conversation with highLightSendMsg set, using conversation id 0
                                // when no conversation item is bound.
                                if (((WwOpenapi.WSNewCorpAppDetail)o).id == 10001L) {
                                    final AnnouncementSettingActivity.ConversationArgs conversationArgs = new AnnouncementSettingActivity.ConversationArgs();
                                    long conversationId;
                                    if (this.getConversationItem() != null) {
                                        conversationId = this.getConversationItem().getId();
                                    }
                                    else {
                                        conversationId = 0L;
                                    }
                                    conversationArgs.conversationId = conversationId;
                                    conversationArgs.highLightSendMsg = true;
                                    AnnouncementSettingActivity.startWithArgs(this.getContext(), conversationArgs);
                                }
                                else if (!ISetting$_CC.get().onProfileClick_EnterpriseAppItemPool(this.getActivity(), (WwOpenapi.WSNewCorpAppDetail)o, 103)) {
                                    OpenApiDetailActivity.startFromDetail(this.getContext(), 103, (WwOpenapi.WSNewCorpAppDetail)o);
                                }
                            }
                            else {
                                final String url = StringUtil.formatUrl(textCard.url);
                                Logger.v("MessageListTextCardBaseItemView", "MessageListTextCardBaseItemView.handleCardClicked", url);
                                JsWebLauncher.open(this.getContext(), "", url);
                            }
                        }
                        return;
                    }
                }
            }
        }
        // Generic fallback: nothing happens when the card has no URL.
        if (TextUtils.isEmpty(this.mUrl)) {
            return;
        }
        // Attendance links only add a stat report; they still open like any other URL.
        if (this.mUrl != null && this.mUrl.contains("open.office-portal.example/open/attendance")) {
            SS.reportStatEvent(78502610, "checkin_device_init_click", 1);
        }
        long conversationRemoteId;
        // 0 is passed when no conversation is bound or the bound one has no remote id.
        if (this.getConversationItem() != null && this.getConversationItem().hasRemoteId()) {
            conversationRemoteId = this.getConversationItem().getRemoteId();
        }
        else {
            conversationRemoteId = 0L;
        }
        IWeb$_CC.get().startWebActivityForCommon(this.getContext(), this.mTitle, this.mUrl, "", false, "", conversationRemoteId);
    }

    @Override
    protected int getLayoutRes() {
        return 2131494959;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131495059;
    }

    @Override
    protected boolean canShowCheckBox() {
        // A checkbox needs all three: not an app-setting card, menu enabled, and the base class
        // allowing it.
        return !this.isAppSettingCard() && this.menuEnabled && super.canShowCheckBox();
    }

    /**
     * Re-reads the content view on every call and refreshes the cached field; subclasses call it
     * from their content setters.
     */
    protected MessageListTextCardView getTextCardView() {
        this.textCardView = (MessageListTextCardView)this.getContentView2();
        return this.textCardView;
    }

    @Override
    public int getType() {
        return 47;
    }

    @Override
    public void initView() {
        // Needs textCardView to be set already, so bindView must have run first.
        this.textCardView.setOnClickListener(this);
        this.textCardView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        super.onClick(view);
        // super.onClick runs for every view; only the card's id also triggers handleCardClick.
        if (view.getId() == 2131301520) {
            this.handleCardClick();
        }
    }

    /**
     * Stores title and description as strings and the URL as given; getMessageItem must return a
     * non-null item. It then counts page views: one for action-101 cards, and one for cards whose
     * URL starts with a fixed admin confirm-colleague address, with a null URL treated as empty.
     */
    public void setMessageListTextCardContent(final CharSequence title, final CharSequence desc, final CharSequence detail, final String mUrl) {
        this.mTitle = StringUtil.safeToString(title);
        this.mDesc = StringUtil.safeToString(desc);
        this.mUrl = mUrl;
        if (this.getMessageItem().getRichContent() != null && this.getMessageItem().getRichContent() instanceof WwRichmessage.API_TextCard) {
            final WwRichmessage.API_TextCard textCard = (WwRichmessage.API_TextCard)this.getMessageItem().getRichContent();
            if (textCard != null && textCard.actionType == 101) {
                SS.reportCount(SS.EmCountReportItem.MISREGIST_SWITCH_CARD_PV, 1);
            }
            if (textCard != null && StringUtil.nullToEmpty(textCard.url).startsWith("https://office-portal.example/admin/recomm_corp/confirm_colleague")) {
                SS.reportCount(SS.EmCountReportItem.ASSIST_JOIN_CARD_PV, 1);
            }
        }
    }
}
