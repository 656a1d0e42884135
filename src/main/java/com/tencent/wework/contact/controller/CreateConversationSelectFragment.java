/*
 * Member picker for starting a conversation that adds a WeChat group path. In this class, clicks
 * on the WeChat group entry report counters, and the inherited create, check and invite steps get
 * the tries state from IMsg in place of the argument they were given. showCreateWxGroupDialog
 * fetches the WeChat room details. On success it opens the external group preview with request
 * 13467. When that request returns with result code 1, this screen closes and the new
 * conversation's message list opens.
 */
package com.tencent.wework.contact.controller;

import android.content.Intent;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.CreateExternalGroupPreviewActivity_Param;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.GetWxRoomInviteInfoCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wxapi.WXEntryActivity;

import unnamed.ConfigFactory;
import unnamed.CreateConversationListAdapter;
import unnamed.ContactListAdapter;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class CreateConversationSelectFragment extends MemberSelectFragment {
    public CreateConversationSelectFragment() {
    }

    public CreateConversationSelectFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params) {
        super(activity, params);
    }

    @Override
    protected ContactListAdapter createAdapter() {
        return new CreateConversationListAdapter(getActivity());
    }

    @Override
    protected CommonSelectFragment createSubFragment() {
        // The nested level is the same class with the same activity and params, so it keeps this
        // adapter and the WeChat handling.
        return new CreateConversationSelectFragment(this.activity, this.params);
    }

    @Override
    protected boolean supportsSearchSort() {
        return true;
    }

    @Override
    protected void reportWxGroupClick() {
        super.reportWxGroupClick();
        // This extra counter is sent only when WeChat groups are supported, on top of whatever the
        // base report sends.
        if (IMsg$_CC.get().isWechatGroupSupported()) {
            SS.report(SS.EmCountReportItem.SELECT_WECHAT_CLICK, 1);
        }
    }

    @Override
    protected void onCreateWxGroupClick(Boolean force) {
        // Exactly one of two counters is reported, chosen by whether the corp is verified for
        // WeChat interflow.
        if (IEnterpriseMgr$_CC.get().isVerifiedCorpForWechatInterflow()) {
            SS.report(SS.EmCountReportItem.VERIFIED_CHOOSE_WECHAT_GROUP, 1);
        } else {
            SS.report(SS.EmCountReportItem.UNVERIFIED_CHOOSE_WECHAT_GROUP, 1);
        }
        ConfigFactory.saveFlag(true, IAccount$_CC.get().getGid());
        // created but never passed on
        new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                if (errorCode == 0) {
                    if (IEnterpriseMgr$_CC.get().isVerifiedCorpForWechatInterflow()) {
                        SS.report(SS.EmCountReportItem.VERIFIED_CHOOSE_WECHAT_GROUP_UNBOUNDWECHAT_GOWECHAT, 1);
                    } else {
                        SS.report(SS.EmCountReportItem.UNVERIFIED_CHOOSE_WECHAT_GROUP_UNBOUNDWECHAT_GOWECHAT, 1);
                    }
                }
            }
        };
        // The incoming force value is ignored; the tries state read here is what the base flow
        // receives.
        Boolean isForTries = IMsg$_CC.get().isWechatInterflowGroupTries();
        Logger.d("CreateConversationSelectFragment", "onCreateWXGroupClick isForTries", isForTries);
        super.onCreateWxGroupClick(isForTries);
        // The tip flag is set and the selector redrawn only when the tip should show and the tries
        // state is on, so the rows reflect the tip at once.
        if (IMsg$_CC.get().shouldShowChooseWXRoomTips() && IMsg$_CC.get().isWechatInterflowGroupTries()) {
            IMsg$_CC.get().setShowChooseWXRoomTips(true);
            getMemberSelector().notifyDataSetChanged();
        }
    }

    @Override
    protected boolean checkWxGroupInvite(Boolean force) {
        // As with create and invite, the caller's argument is replaced by the current tries state.
        return super.checkWxGroupInvite(IMsg$_CC.get().isWechatInterflowGroupTries());
    }

    @Override
    protected void inviteWxGroup(Boolean force) {
        Boolean isForTries = IMsg$_CC.get().isWechatInterflowGroupTries();
        Logger.d("CreateConversationSelectFragment", "inviteMemberFromWx isForTries", isForTries);
        super.inviteWxGroup(isForTries);
    }

    @Override
    protected void showCreateWxGroupDialog(Boolean isForTries) {
        WXEntryActivity.requestSource = -2;
        // A nonzero error code shows a toast and stops there. On success the room details go into
        // a preview param.
        IConversation$_CC.get().inviteMemberFromWx((SuperActivity) getActivity(), 0L, isForTries, new GetWxRoomInviteInfoCallback() {
            public void onResult(int errorCode, String chatName, String chatId, String chatDesc, String avatarPath, String avatarUrl, Conversation conversation) {
                if (errorCode != 0) {
                    ToastUtil.showResId(2131823821);
                    return;
                }
                CreateExternalGroupPreviewActivity_Param param = new CreateExternalGroupPreviewActivity_Param();
                // A null name, id or description becomes an empty string, so the preview never
                // gets null for these fields.
                param.chatName = StringUtil.nullToEmpty(chatName);
                param.chatId = StringUtil.nullToEmpty(chatId);
                param.chatDesc = StringUtil.nullToEmpty(chatDesc);
                // The conversation is stored before the preview starts, which takes it. The
                // preview's result (request 13467) closes this screen and opens the conversation.
                CreateExternalGroupPreviewActivity_Param.setPendingConversation(conversation);
                CreateConversationSelectFragment.this.startActivityForResult(IContact$_CC.get().obtainIntent_CreateExternalGroupPreviewActivity(getActivity(), param), 13467);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ConversationID conversationId;
        // Other request codes go to the base handler. Request 13467 with any result code other
        // than 1 is dropped without calling super.
        if (requestCode != 13467) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == 1) {
            if (data != null) {
                try {
                    // A failure reading the extra is logged and treated the same as a missing
                    // result: the screen still closes.
                    conversationId = (ConversationID) data.getParcelableExtra("result_data");
                } catch (Exception e) {
                    Logger.t("CreateConversationSelectFragment", "onActivityResult", e);
                    conversationId = null;
                }
            } else {
                conversationId = null;
            }
            // The screen closes before the message list opens. The message list is started from
            // ResourceUtil.appContext rather than from the activity that is finishing.
            finish();
            if (conversationId != null) {
                IMsg$_CC.get().startActivityByConversation_MessageListActivity(ResourceUtil.appContext, conversationId.getConversationLocalId(), true);
            }
        }
    }
}
