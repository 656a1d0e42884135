/*
 * Message-list row for a mini-program template card. Binding casts the message content to
 * WeAppTemplateMsg, stores it, and hands it to the card view found in bindView. bindView must run
 * first so that cardView exists. A click on the title child opens the mini program's profile. A
 * click on the card or its other registered child goes through launch. launch returns early
 * without a template or app info, loads a debug package by URL for package type 2, and otherwise
 * launches the mini program at its enter path.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mm.api.FailFutureCallback;
import com.tencent.mm.api.FutureCallback;
import com.tencent.mm.api.IWxAppApi$_CC;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wework.R;
import com.tencent.wework.common.web.api.IWeb$_CC;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageListWeAppTemplateCardListItemView extends MessageListBaseItemView {
    /**
     * This is the content view itself, cast in bindView. It is also the click source for the whole
     * card.
     */
    private MessageListWeAppTemplateCardView cardView;
    /**
     * This stays null until bindConversationItem runs. launch checks it before reading app info.
     */
    private WwRichmessage.WeAppTemplateMsg templateMsg;


    public MessageListWeAppTemplateCardListItemView(Context context) {
        super(context);
    }

    /**
     * All three accessors go through getWeAppInfo. For package type 2 every value comes from
     * subPkgInfo, and otherwise from weappInfo. They read weappInfo without a null check.
     */
    private static String getUsername(WwRichmessage.WeAppTemplateMsg tMsg) {
        return getWeAppInfo(tMsg).username;
    }

    private static String getAppId(WwRichmessage.WeAppTemplateMsg tMsg) {
        return getWeAppInfo(tMsg).appid;
    }

    private static String getEnterPath(WwRichmessage.WeAppTemplateMsg tMsg) {
        return getWeAppInfo(tMsg).enterPath;
    }

    // package type 2 carries its app info in subPkgInfo
    private static WwRichmessage.WeAppInfo getWeAppInfo(WwRichmessage.WeAppTemplateMsg tMsg) {
        if (tMsg.weappInfo.wwPkgType == 2) {
            return tMsg.weappInfo.subPkgInfo;
        }
        return tMsg.weappInfo;
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        this.templateMsg = (WwRichmessage.WeAppTemplateMsg) messageItem.getMessageContent();
        this.cardView.setData(this.templateMsg);
    }

    public void bindView() {
        super.bindView();
        this.cardView = (MessageListWeAppTemplateCardView) getContentView2();
        // The card and two of its children all route clicks to this view's onClick, which tells
        // them apart by view id.
        this.cardView.setOnClickListener(this);
        this.cardView.setChildOnClickListener(R.id.t_msgitem_wapp_template_card_title, this);
        this.cardView.setChildOnClickListener(2131301700, this);
    }


    private void onTitleClick() {
        SS.report(78503230, "user_receive_miniprograms_notices_title_click", 1);
        // getContext must be an Activity or this cast throws. The profile callback ignores both
        // error and completion.
        IWxAppApi$_CC.get().AppBrandLauncher_showProfile((Activity) getContext(), getUsername(templateMsg), getAppId(templateMsg), 0,
                new FutureCallback() {
                    @Override
                    public void onError(int i, String s) { }

                    @Override
                    public void onComplete() { }
                });
    }

    private void launchBetaDemo() {
        // Anything thrown while starting the debug launch, including the Activity cast, is logged
        // here instead of propagating.
        try {
            SS.reportEvent(79503255, "click_demo_invitation_card", 1);
            final Activity activity = (Activity)getContext();
            final WwRichmessage.WeAppInfo appInfo = getWeAppInfo(templateMsg);
            IWxAppApi$_CC.get().WxAppDebugPkgLoader_launch(
                    activity, appInfo.url, true,
                    new FailFutureCallback() {
                        @Override
                        public void onError(int errCode, String err) {
                            Logger.t("MessageListWeAppTemplateCardListItemView", "launch beta FutureCallback onError errcode:", errCode, err);
                            // Errors are surfaced only when errCode is nonzero, the message is
                            // non-empty and the activity is neither finishing nor destroyed. A
                            // message starting with "http" in any letter case, such as "HTTPS…",
                            // opens in a web page. Any other message is shown in a dialog whose
                            // single button only dismisses it.
                            if (errCode != 0) {
                                if (!StringUtil.isEmpty(err) && !activity.isFinishing() && !activity.isDestroyed()) {
                                    if (err.toLowerCase().startsWith("http")) {
                                        IWeb$_CC.get().startWebActivityForCommon(activity, "", err, 0);
                                    } else {
                                        DialogUtil.showDialog(activity, null, err, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
        } catch (Throwable t) {
            Logger.t("MessageListWeAppTemplateCardListItemView", "launch beta err:", t);
        }
    }

    private void launchMiniProgramCard() {
        // With no enter path the tap does nothing, and no click is reported.
        if (TextUtils.isEmpty(getEnterPath(templateMsg))) {
            return;
        }

        SS.report(78503230, "user_receive_miniprograms_notices_card_click", 1);

        int sceneId ;
        // The scene id passed to the launcher is 1007 for a single conversation and 1008 for any
        // other conversation.
        if (ConversationManager.getInstance().isSingleConversation(conversationLocalId)) {
            sceneId = 1007;
        } else {
            sceneId = 1008;
        }
        IWxAppApi$_CC.get().AppBrandLauncher_launch(getContext(), getUsername(templateMsg), getAppId(templateMsg), getEnterPath(templateMsg), 0, 0,
                sceneId,
                IdKey_78503230.FromScene.CONVERSATION,
                new FutureCallback() {
                    @Override
                    public void onError(int i, String s) { }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void launch() {
        if (templateMsg == null || templateMsg.weappInfo == null) {
            return;
        }

        // Package type 2 takes the debug-package path; every other type takes the normal
        // mini-program launch.
        if (templateMsg.weappInfo.wwPkgType == 2) {
            launchBetaDemo();
        } else {
            launchMiniProgramCard();
        }
    }

    @Override
    public int getType() {
        return 130;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onClick(View view) {
        // The base click handling runs before the id dispatch.
        super.onClick(view);
        int id = view.getId();

        // Only the title id opens the profile. This id and any other id, including the second
        // registered child, launch the card.
        if (id == 2131300982) {
            launch();
        } else if (id == R.id.t_msgitem_wapp_template_card_title) {
            onTitleClick();
        } else {
            launch();
        }

    }

    /**
     * Plain clicks are enabled, which the card needs for launching.
     */
    @Override
    protected boolean isClickEnabled() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131495076;
    }

    @Override
    protected boolean isLongClickEnabled() {
        // Long clicks are turned off for this row.
        return false;
    }

    @Override
    protected boolean shouldFullWidth() {
        // The card row takes the full width of the list.
        return true;
    }
}
