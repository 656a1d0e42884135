/*
 * Declares the meeting module's entry points, which are intent builders for the meeting screens
 * and two string lookups that need a Context. @ImplApi names MeetingApiImpl as the implementation,
 * and the static get() reaches it through IMeeting$_CC.
 */
package com.tencent.wework.meeting.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;

@ImplApi(name = "com.tencent.wework.meeting.MeetingApiImpl")
public interface IMeeting extends IApi {
    /** The registered implementation, from MK. */
    static IMeeting get() {
        return IMeeting$_CC.get();
    }


    Intent obtainIntent_ViewMeetingByUserActivity(ViewMeetingByUserActivity_Param param, Context context);

    Intent obtainIntent_ViewMeetingByCreatorActivity(ViewMeetingByCreatorActivity_Param param, Context context);

    /**
     * The two VoIP builders take the same param types as the two view builders, not types of their
     * own.
     */
    Intent obtainIntent_VoipMeetingByCreatorActivity(ViewMeetingByCreatorActivity_Param param, Context context);

    Intent obtainIntent_VoipMeetingByUserActivity(ViewMeetingByUserActivity_Param param, Context context);

    Intent obtainIntent_CreateMeetingActivity(CreateMeetingActivity_Param param, Context context);

    Intent obtainIntent_MeetingHistoryActivity(MeetingHistoryActivity_Param param, Context context);

    /**
     * Both string methods resolve text from the resources of the Context passed in.
     */
    String get_group_meeting_addr(Context context);

    String get_group_meeting_create_all_memebers(Context context);
}
