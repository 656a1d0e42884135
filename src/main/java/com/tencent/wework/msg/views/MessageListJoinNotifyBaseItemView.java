/*
 * An abstract base for message rows that announce joining an enterprise. Binding passes the title,
 * description, content and flags to setJoinNotifyContent, which keeps only the title. A content
 * click dispatches on extraContentType: 1001 looks up the enterprise for the message's notify vid
 * and offers to switch to it, and 1003 opens the enterprise list screen. Any other value opens a
 * web page with the stored title and URL. A switch goes through a confirmation dialog, then a
 * network check and an Activity check, and then the enterprise manager's select call, whose login
 * callback decides what happens next.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.fuli.api.IFuli;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListCallback;
import unnamed.ChatIntentFactory;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.ToastUtil;
import com.tencent.wework.common.web.JsWebLauncher;

/**
 * 加入提示
 */
public abstract class MessageListJoinNotifyBaseItemView extends MessageListBaseItemView {

    private String mUrl = null;
    private String mTitle = null;

    public MessageListJoinNotifyBaseItemView(Context context) {
        super(context);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        setJoinNotifyContent(messageItem.getTitle(), "", messageItem.getDesc(), messageItem.getContent(), messageItem.getFlags());
    }

    private void openEnterpriseList() {
        IEnterpriseMgr.get().startEnterpriseListActivity(false, 3);
    }

    /**
     * Looks up the joined enterprise of the notify message and offers to switch to it,
     * refreshing the enterprise list first when it is not known yet.
     */
    private void jumpToEnterpriseListPage() {
        MessageItem msgItem = MessageManager.getInstance().findMessage(conversationLocalId, messageLocalId);
        WwRichmessage.RTXNotifyMessage notifyMsg = null;
        // Falls back to vid 0 when the message can no longer be found or has no notify payload.
        // Assigning notifyMsg inside the condition avoids calling getRtxNotifyMessage twice.
        final long vid = (msgItem != null && (notifyMsg = msgItem.getRtxNotifyMessage()) != null) ? notifyMsg.vid : 0;
        Logger.d("MessageListJoinNotifyBaseItemView", "jumpToEnterpriseListPage", "vid", vid);

        EnterpriseEntity item = IEnterpriseMgr.get().getJoinedEnterpriseEntity(vid);
        if (item != null) {
            // When the enterprise is already known, the dialog appears at once, and the list
            // refresh that follows only logs its result.
            confirmChangeEnterprise(item);

            MK.service(IAccount.class).refreshMyEnterpriseList(new EnterpriseListCallback() {
                @Override
                public void onResult(int errcode, String errmsg, ArrayList<EnterpriseEntity> enterList) {
                    Logger.d("MessageListJoinNotifyBaseItemView", "jumpToEnterpriseListPage()-->refreshMyEnterpriseList(): errcode=", errcode, vid);
                }
            });
        } else {
            // Otherwise the list is refreshed first and the lookup is repeated in the callback. If
            // the vid is still unknown, for example 0 from a missing message, a toast is shown
            // instead of the dialog.
            MK.service(IAccount.class).refreshMyEnterpriseList(new EnterpriseListCallback() {
                @Override
                public void onResult(int errcode, String errmsg, ArrayList<EnterpriseEntity> enterList) {
                    Logger.d("MessageListJoinNotifyBaseItemView", "jumpToEnterpriseListPage()-->refreshMyEnterpriseList():", errcode, vid);

                    EnterpriseEntity item = IEnterpriseMgr.get().getJoinedEnterpriseEntity(vid);
                    if (item != null) {
                        confirmChangeEnterprise(item);
                    } else {
                        ToastUtil.showToast(R.string.hq, 2);
                    }
                }
            });
        }
    }

    private void confirmChangeEnterprise(final EnterpriseEntity item) {
        if (item == null) return;
        // No dialog is shown when the target's vid equals the current profile's vid.
        // isProfileExist is checked first, so GetCurrentProfile is called only when a profile
        // exists.
        if (MK.service(IAccount.class).isProfileExist() && item.getVid() == Application.getInstance().GetProfileManager().GetCurrentProfile().vid()) {
            return;
        }

        DialogUtil.showConfirmDialog(getContext(), ResourceUtil.getString(R.string.z_, ""), item.getName(), ResourceUtil.getString(R.string.js), ResourceUtil.getString(R.string.f0), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button starts the switch; any other button does nothing here.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    changeEnterprise3(item);
                }
            }
        });
    }

    private void changeEnterprise3(final EnterpriseEntity item) {
        if (item == null) return;

        Logger.d("MessageListJoinNotifyBaseItemView", "changeEnterprise().", item.getLocalId(), item.getVid());
        // These checks run before anything is changed. With no network a toast is shown, and with
        // a non-Activity context the method returns silently, because the select call and the code
        // after it need an Activity.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.bx));
            return;
        }

        if (!(getContext() instanceof Activity)) {
            return;
        }

        final Activity activity = (Activity) getContext();

        // This is reached only after both checks pass, so an attempt that stops early does not
        // mark the end time.
        IFuli.get().markFuliUseEndTime();

        IEnterpriseMgr.get().selectMyEnterprise(activity, item, true, new ICommonLoginCallback() {
            @Override
            public void onLogin(int retCode, int abGroup, int abKey, String abTestResultString) {
                // A retCode of 0 starts the pre-enter job, and if that job reports a negative
                // code, the main screen is opened. A retCode of -1 does nothing. Any other code
                // finishes the hosting Activity.
                if (retCode == 0) {
                    IEnterpriseMgr.get().dispatchPreEnterpriseEnterJob(activity, new ICommonCallback2() {
                        @Override
                        public void onResult(int retcode, int scene) {
                            if (retcode < 0) {
                                ResourceUtil.startActivity(activity, ChatIntentFactory.createMainIntent(true));
                            }
                        }
                    });
                } else if (retCode == -1) {

                } else {
                    activity.finish();
                }
            }

        });
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.abf, this);
    }

    public void setJoinNotifyContent(CharSequence title, String extraTitle, CharSequence desc, CharSequence content, int flag) {
        // Subclasses receive every value through this method, but this base keeps only the title,
        // converted with String.valueOf.
        this.mTitle = String.valueOf(title);
    }

    @Override
    protected void onContentClick() {
        Logger.d("MessageListJoinNotifyBaseItemView", "onItemClick", extraContentType, mUrl);

        switch (extraContentType) {
            case 1001:
                jumpToEnterpriseListPage();
                break;
            case 1003:
                openEnterpriseList();
                break;
            default:
                JsWebLauncher.launch(mTitle, mUrl);
                break;
        }
    }

    /**
     * Adds the join notify layout's id to the base view id constants.
     */
    interface JoinNotifyConstants extends MessageListBaseItemView.ViewIds {

        int joinNotifyLayoutId = R.id.azt;
    }

}
