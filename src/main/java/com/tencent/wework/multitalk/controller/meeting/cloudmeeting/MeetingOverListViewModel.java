/*
 * Supplies the ended-meeting list's view model with its data source: initEaysRepository hands back
 * whatever TimeRangeFormatter.repository yields, typed to accept GetMeetingAppointListReq messages
 * and produce GetMeetingAppointListRsp pages.
 */
package com.tencent.wework.multitalk.controller.meeting.cloudmeeting;

import com.tencent.wework.common.list.easy.EasyViewModel;
import com.tencent.wework.foundation.model.pb.VoipConference;

import unnamed.EasyRepository;
import unnamed.TimeRangeFormatter;
import android.support.annotation.Keep;

@Keep
public final class MeetingOverListViewModel extends EasyViewModel<VoipConference.GetMeetingAppointListReq, VoipConference.GetMeetingAppointListRsp> {

    @Override
    public EasyRepository<VoipConference.GetMeetingAppointListReq, VoipConference.GetMeetingAppointListRsp> initEaysRepository() {
        // Unlike the upcoming list, requests here are full GetMeetingAppointListReq messages,
        // served by TimeRangeFormatter.repository.
        return TimeRangeFormatter.repository.get();
    }
}
