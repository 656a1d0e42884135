/*
 * Implements IMeeting by passing each intent request to a static factory on the matching activity
 * class, and it answers two string queries from the resources of the given Context. The @ImplApi
 * annotation on IMeeting names this class, and callers reach it through IMeeting.get(). It keeps
 * no fields, so its methods can be called in any order and from any caller holding a Context.
 */
package com.tencent.wework.meeting;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.meeting.api.CreateMeetingActivity_Param;
import com.tencent.wework.meeting.api.IMeeting;
import com.tencent.wework.meeting.api.MeetingHistoryActivity_Param;
import com.tencent.wework.meeting.api.ViewMeetingByCreatorActivity_Param;
import com.tencent.wework.meeting.api.ViewMeetingByUserActivity_Param;
import com.tencent.wework.meeting.controller.CreateMeetingActivity;
import com.tencent.wework.meeting.controller.MeetingHistoryActivity;
import com.tencent.wework.meeting.controller.ViewMeetingByCreatorActivity;
import com.tencent.wework.meeting.controller.ViewMeetingByUserActivity;
import com.tencent.wework.meeting.controller.ViopMeetingByUserActivity;
import com.tencent.wework.meeting.controller.VoipMeetingByCreatorActivity;

public class MeetingApiImpl implements IMeeting {

    @Override
    public Intent obtainIntent_ViewMeetingByUserActivity(ViewMeetingByUserActivity_Param param, Context context) {
        return ViewMeetingByUserActivity.createIntent(param, context);
    }

    @Override
    public Intent obtainIntent_ViewMeetingByCreatorActivity(ViewMeetingByCreatorActivity_Param param, Context context) {
        return ViewMeetingByCreatorActivity.createIntent(param, context);
    }

    /**
     * The VoIP creator screen takes the same param type as the view-by-creator screen, so one
     * filled-in param object can build either intent.
     */
    @Override
    public Intent obtainIntent_VoipMeetingByCreatorActivity(ViewMeetingByCreatorActivity_Param param, Context context) {
        return VoipMeetingByCreatorActivity.createIntent(param, context);
    }

    /**
     * Like the creator pair above, the VoIP user screen reuses the view-by-user param type, here
     * handed to ViopMeetingByUserActivity.
     */
    @Override
    public Intent obtainIntent_VoipMeetingByUserActivity(ViewMeetingByUserActivity_Param param, Context context) {
        return ViopMeetingByUserActivity.createIntent(param, context);
    }

    @Override
    public Intent obtainIntent_CreateMeetingActivity(CreateMeetingActivity_Param param, Context context) {
        return CreateMeetingActivity.createIntent(param, context);
    }

    /**
     * The history screen's factory is named newIntent, not createIntent like the others.
     */
    @Override
    public Intent obtainIntent_MeetingHistoryActivity(MeetingHistoryActivity_Param param, Context context) {
        return MeetingHistoryActivity.newIntent(param, context);
    }

    /**
     * Reads a fixed string resource through the caller's Context, so the text follows that
     * context's current locale and configuration; an id missing from the resources throws
     * Resources.NotFoundException.
     */
    @Override
    public String get_group_meeting_addr(Context context) {
        return context.getResources().getString(2131827751);
    }

    @Override
    public String get_group_meeting_create_all_memebers(Context context) {
        return context.getResources().getString(2131827756);
    }
}
