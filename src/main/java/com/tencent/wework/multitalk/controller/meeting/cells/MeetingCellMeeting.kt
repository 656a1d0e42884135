/*
 * Supplies the meeting room by handing each invocation to VoipSdkFactory.getMeetingRoom().
 */
package com.tencent.wework.multitalk.controller.meeting.cells

import unnamed.MeetingRoom
import unnamed.VoipSdkFactory

object MeetingCellMeeting : () -> MeetingRoom {
    override fun invoke(): MeetingRoom {
        return VoipSdkFactory.getMeetingRoom()
    }
}
