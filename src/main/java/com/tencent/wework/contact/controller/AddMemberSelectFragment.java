/*
 * Supplies the member-select list inside the invite screen, with search sorting on and nested
 * levels built as this same fragment type. It also handles the create-Wx-group action. That action
 * runs a network check, an invite-from-Wx check and a group add check in order, and any failure
 * stops it. It then shows a prompt dialog, and only the neutral button sends the invitation and
 * finishes.
 */
package com.tencent.wework.contact.controller;

import android.content.DialogInterface;
import android.text.SpannableStringBuilder;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import unnamed.ContactListAdapter;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MemberListAdapter;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * T bounds the adapter type, but createAdapter returns a plain MemberListAdapter.
 */
public class AddMemberSelectFragment<T extends MemberListAdapter> extends
        MemberSelectFragment<T> {
    private static final String TAG = "AddMemberSelectFragment";

    public AddMemberSelectFragment() {
    }

    public AddMemberSelectFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params) {
        super(activity, params);
    }

    @Override
    protected ContactListAdapter createAdapter() {
        return new MemberListAdapter(getActivity());
    }

    /**
     * Sub-levels reuse the same activity and params, so drilling down keeps the invite behaviour.
     */
    @Override
    protected CommonSelectFragment createSubFragment() {
        return new AddMemberSelectFragment(activity, params);
    }

    @Override
    protected boolean supportsSearchSort() {
        return true;
    }

    /**
     * A missing network shows a toast and returns. The two IConversation and IMsg checks return
     * without further action here when they fail. The group add check is skipped when params is
     * null.
     */
    @Override
    protected void onCreateWxGroupClick(Boolean isFromSearch) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.network_exception_retry_tip);
            return;
        }
        Logger.d(TAG, "onCreateWXGroupClick");
        if (!IConversation.get().checkMemberInviteFromWx(getActivity(), null, null)) {
            return;
        }
        if (params != null) {
            if (!IMsg.get().checkGroupAddMemberFromWx((SuperActivity) getActivity(),
                    params.conversationId)) {
                return;
            }
        }
        if (params != null) {
            ConversationItem item = IConversation.get().getConversationItem(params.conversationId);
            if (item != null) {
                // The click is reported only for a group that is not external.
                if (item.isGroup() && !item.isExternalGroup()) {
                    // 内部群邀请微信好友的分流上报
                    SS.countReport(SS.EmCountReportItem.GURL_INNER_INVITE_WECHAT_CLICK, 1);
                }
            }
        }
        // The dialog body is built from a drawable span followed by two strings.
        CharSequence prompt = StringUtil.buildDrawableSpan(R.drawable.create_wx_group_prompt, "ADDWXGRP", 0);
        SpannableStringBuilder contentBuffer = new SpannableStringBuilder();
        contentBuffer.append(prompt);
        contentBuffer.append(ResourceUtil.getString(R.string.create_wx_group_prompt_blank));
        contentBuffer.append(ResourceUtil.getString(R.string.create_external_group_tips2));
        DialogUtil.showDialog(getActivity(), null, ResourceUtil.getString(R.string.create_wx_group_tips),
                null, null, null, contentBuffer,
                ResourceUtil.getDrawable(R.drawable.dialog_key_drawable_tip),
                null, null,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the neutral button acts. It needs params and a known conversation
                        // item, then reports the confirm, sends the invite with the item's remote
                        // id, and finishes.
                        if (which == DialogInterface.BUTTON_NEUTRAL) {
                            Logger.d(TAG, "onCreateWXGroupClick:");

                            if (params != null) {
                                ConversationItem item = IConversation.get().getConversationItem(params.conversationId);
                                if (item != null) {
                                    // 内部群邀请微信好友的分流上报
                                    SS.countReport(SS.EmCountReportItem.GURL_INNER_INVITE_WECHAT_COMFIRM, 1);
                                    IConversation.get().inviteMemberFromWx((SuperActivity) getActivity(),
                                            item.getRemoteId(), false, null);

                                    finish();
                                }
                            }
                        }
                    }
                }, true);
    }

}
