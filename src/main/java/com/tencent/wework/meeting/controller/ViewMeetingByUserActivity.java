package com.tencent.wework.meeting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.logic.RtxRplcService;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.meeting.api.ViewMeetingByCreatorActivity_Param;
import com.tencent.wework.meeting.api.ViewMeetingByUserActivity_Param;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

/**
 * The meeting page of an invitee: the same meeting and member lists as the creator's page, but
 * the invitee can't cancel the meeting; the "more" menu answers the invitation instead.
 */
public class ViewMeetingByUserActivity extends ViewMeetingByCreatorActivity {
    private static final String TAG = "ViewMeetingByUserActivity";

    /**
     * Answers sent in UpdateMeetingStatusReq.status, numbered as the Memsatus lists they move the
     * invitee to (refusevids 1, attendvids 2, tbdvids 3). 5, cancelled, is the creator's.
     */
    static final int STATUS_REFUSE = 1;
    static final int STATUS_ATTEND = 2;
    static final int STATUS_TBD = 3;

    /** meetingRole of an invitee; the creator's page keeps 0. */
    private static final int ROLE_INVITEE = 1;

    public static Intent createIntent(ViewMeetingByUserActivity_Param param, Context context) {
        return fillIntent(new Intent(context, ViewMeetingByUserActivity.class), param);
    }

    /**
     * The base page reads a ViewMeetingByCreatorActivity_Param from the intent, so the invitee's
     * arguments travel in that form.
     */
    static Intent fillIntent(Intent intent, ViewMeetingByUserActivity_Param param) {
        if (param == null) {
            return intent;
        }
        ViewMeetingByCreatorActivity_Param creatorParam = new ViewMeetingByCreatorActivity_Param();
        creatorParam.conversationType = param.conversationType;
        creatorParam.conversationId = param.conversationId;
        creatorParam.conversationRemoteId = param.conversationRemoteId;
        creatorParam.meetingId = param.meetingId;
        creatorParam.tmMeetingInfo = param.tmMeetingInfo;
        return creatorParam.putIntent(intent);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        this.meetingRole = ROLE_INVITEE;
        super.initData(context, attributeSet);
    }

    @Override
    public void initView() {
        super.initView();
        // The cancel button is the creator's.
        View deleteButton = findViewById(2131297534);
        if (deleteButton != null) {
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int which) {
        if (which == 8) {
            showReplyMenu();
            return;
        }
        super.onTopBarViewButtonClicked(v, which);
    }

    /** An invitee doesn't cancel the meeting; the request is answered with a refusal. */
    @Override
    protected void cancelMeeting() {
        sendReply(STATUS_REFUSE);
    }

    private void showReplyMenu() {
        final List<String> items = new ArrayList<>();
        // The titles of the creator page's attend, tbd and refuse groups.
        items.add(ResourceUtil.getString(2131827792));
        items.add(ResourceUtil.getString(2131827794));
        items.add(ResourceUtil.getString(2131827793));
        final int[] statuses = {STATUS_ATTEND, STATUS_TBD, STATUS_REFUSE};
        DialogUtil.show(this, null, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which >= 0 && which < statuses.length) {
                    sendReply(statuses[which]);
                }
            }
        });
    }

    private void sendReply(int status) {
        if (this.param == null) {
            return;
        }
        showProgress(ResourceUtil.getString(2131824120));
        RTXReplaceProtocol.UpdateMeetingStatusReq req = new RTXReplaceProtocol.UpdateMeetingStatusReq();
        req.roomid = this.param.conversationRemoteId;
        req.meetingid = this.param.meetingId;
        req.status = status;
        RtxRplcService.getService().UpdateMeetInviteStatus(req, new ICommonResponseCallback() {
            @Override
            public void onResult(final int localErrcode, final int svrErrCode, byte[] rsp) {
                Logger.info(TAG, "reply", status, "localErrorCode", localErrcode, "svrErrorCode", svrErrCode);
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        if (localErrcode != 0 || svrErrCode != 0) {
                            ToastUtil.show(ResourceUtil.getString(2131827791), 0);
                            return;
                        }
                        // The member lists come back from the server with the answer in them.
                        loadData();
                    }
                });
            }
        });
    }
}
