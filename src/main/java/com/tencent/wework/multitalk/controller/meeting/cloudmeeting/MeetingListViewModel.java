/*
 * View model for a paged list whose request key is a Boolean and whose response is a
 * meeting-appointment list; it takes its repository from the shared holder instead of building
 * one.
 */
package com.tencent.wework.multitalk.controller.meeting.cloudmeeting;

import com.tencent.wework.common.list.easy.EasyViewModel;
import com.tencent.wework.foundation.model.pb.VoipConference;

import android.support.annotation.Keep;
import unnamed.EasyRepository;
import unnamed.MeetingListRepositoryHolder;

@Keep
public final class MeetingListViewModel extends EasyViewModel<Boolean, VoipConference.GetMeetingAppointListRsp> {

    @Override
    public EasyRepository<Boolean, VoipConference.GetMeetingAppointListRsp> initEaysRepository() {
        return MeetingListRepositoryHolder.repository.get();
    }
}
