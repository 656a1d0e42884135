/*
 * Sets up another EasyViewModel over MeetingAppoint for both input and output, and its only
 * behaviour is handing the base class its repository.
 */
package com.tencent.wework.multitalk.controller.meeting.detail.Members;

import com.tencent.wework.common.list.easy.EasyViewModel;
import com.tencent.wework.foundation.model.pb.VoipConference;

import org.jetbrains.annotations.NotNull;

import unnamed.EasyRepository;
import android.support.annotation.Keep;
import unnamed.MeetingAppointRepository;

/**
 * Loads the appointment through MeetingAppointRepository, the same accessor that
 * VoipMeetingOverViewModel uses.
 */
@Keep
public final class VoipMeetingViewModel extends EasyViewModel<VoipConference.MeetingAppoint, VoipConference.MeetingAppoint> {

  @NotNull
  public EasyRepository<VoipConference.MeetingAppoint, VoipConference.MeetingAppoint> initEaysRepository() {
    // The result comes straight from the accessor, with no caching or filtering in this class.
    return MeetingAppointRepository.companion.get();
  }
}
