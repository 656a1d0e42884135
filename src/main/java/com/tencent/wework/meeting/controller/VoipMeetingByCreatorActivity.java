package com.tencent.wework.meeting.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.meeting.api.ViewMeetingByCreatorActivity_Param;

import unnamed.ResourceUtil;

/**
 * The creator's page of a meeting held over VoIP. The VoIP part (tmMeetingInfo) comes with the
 * message that opened the page; a meeting record without it gets it from there, so a forwarded
 * card keeps it.
 */
public class VoipMeetingByCreatorActivity extends ViewMeetingByCreatorActivity {

    public static Intent createIntent(ViewMeetingByCreatorActivity_Param param, Context context) {
        Intent intent = new Intent(context, VoipMeetingByCreatorActivity.class);
        if (param != null) {
            intent = param.putIntent(intent);
        }
        return intent;
    }

    @Override
    protected void refresh() {
        fillVoipInfo(this.meetingInfo, this.param);
        super.refresh();
    }

    static void fillVoipInfo(RTXReplaceProtocol.GetMeetingInfoRsp meetingInfo, ViewMeetingByCreatorActivity_Param param) {
        if (meetingInfo == null || meetingInfo.info == null || param == null) {
            return;
        }
        if (ResourceUtil.isBytesEmpty(meetingInfo.info.tmMeetingInfo) && !ResourceUtil.isBytesEmpty(param.tmMeetingInfo)) {
            meetingInfo.info.tmMeetingInfo = param.tmMeetingInfo;
        }
    }
}
