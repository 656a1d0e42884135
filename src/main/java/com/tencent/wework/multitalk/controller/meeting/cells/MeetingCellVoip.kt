/*
 * A function object whose every call returns the meeting room from
 * VoipSdkFactory.getMeetingRoom().
 */
package com.tencent.wework.multitalk.controller.meeting.cells

import unnamed.MeetingRoom
import unnamed.VoipSdkFactory

object MeetingCellVoip : () -> MeetingRoom {
    override fun invoke(): MeetingRoom {
        return VoipSdkFactory.getMeetingRoom()
    }
}
