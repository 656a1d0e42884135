package com.tencent.wework.meeting.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.meeting.api.ViewMeetingByUserActivity_Param;

/**
 * The invitee's page of a meeting held over VoIP. The VoIP part (tmMeetingInfo) comes with the
 * message that opened the page; a meeting record without it gets it from there, so a forwarded
 * card keeps it.
 */
public class ViopMeetingByUserActivity extends ViewMeetingByUserActivity {

    public static Intent createIntent(ViewMeetingByUserActivity_Param param, Context context) {
        return fillIntent(new Intent(context, ViopMeetingByUserActivity.class), param);
    }

    @Override
    protected void refresh() {
        VoipMeetingByCreatorActivity.fillVoipInfo(this.meetingInfo, this.param);
        super.refresh();
    }
}
