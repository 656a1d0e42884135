/*
 * Schedules a meeting for an existing calendar appointment by reusing the VoIP meeting creation
 * screen. createIntent packs the appointment id, the start and end times, the attendee vids and
 * the schedule meeting type. initData reads the appointment id back into appointmentId, and
 * initView loads the attendees after the base view is built. When the base class reports a created
 * meeting appointment, the appointment is linked to the new meeting through CalendarService before
 * base handling continues. Member selection keeps the preset attendees locked and is capped by the
 * VoIP meeting member limit.
 */
package com.tencent.wework.multitalk.controller.meeting.create

import android.content.Context
import android.content.Intent
import android.util.AttributeSet

import com.tencent.wework.R
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.foundation.logic.CalendarService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.CalendarCgi
import com.tencent.wework.foundation.model.pb.VoipConference.MeetingAppoint

import unnamed.ResourceUtil
import unnamed.ContactConverters
import unnamed.Logger
import unnamed.MemberFlags

class AppointmentMeetingCreateActivity : VoipMeetingCreateActivity() {
    private val TAG: String = "AppointmentMeetingCreateActivity"

    /**
     * The base handler waits until ModifyMeetingInfo calls back after attaching the meeting id and
     * provider type to appointmentId. The result code is only logged, so the dispatch and the base
     * handling run whether or not the update succeeded.
     */
    override fun onMeetingAppointCreated(meetingData: MeetingAppoint) {
        Logger.d(TAG, "onMeetingCreated")
        CalendarService.getService().ModifyMeetingInfo(appointmentId, meetingData.meetingId, meetingData.providerType, object : CalendarService.AppointmentStatusCallback {
            override fun onLoaded(result: Int, detail: CalendarCgi.AppointmentDetail?) {
                Logger.d(TAG, "ModifyMeetingInfo", result)
                // Notifies subscribers of the voice appointment message topic, passing code 110
                // and appointmentId.
                ResourceUtil.getEventCenter().dispatch("event_topic_message_item_voice_appoint_mode_change", 110, 0, 0, appointmentId)
                super@AppointmentMeetingCreateActivity.onMeetingAppointCreated(meetingData)
            }
        })
    }

    override fun buildSelectParams(members: List<User>): CommonSelectFragment_CommonSelectParams {
        val param = CommonSelectFragment_CommonSelectParams()
        var selectMembers = IContact.get().toArray_ContactItem(members, ContactConverters.USER_TO_CONTACT_ITEM)
        param.initData = selectMembers.toTypedArray()
        // maxSelectCount is very high, so the working cap is maxMemberCount. The limit tip shows
        // one less than that cap; for example, a maximum of 10 yields 9 in the text.
        param.maxSelectCount = 9999
        param.multiSelect = true
        param.multiSelectListViewType = 1
        // Members passed in start selected and cannot be deselected.
        param.keepInitSelected = true
        param.lockInitSelected = true
        param.maxMemberCount = MemberFlags.getVoipMeetingMaxMembers()
        param.maxSelectExceedLimitText = ResourceUtil.getString(R.string.voip_meeting_member_limit_tip, param.maxMemberCount - 1)
        param.indexDataType = SelectFactoryConstant.IndexDataType.GroupMember.ordinal
        param.includeExternal = false
        param.supportSearch = true
        param.showFrameworkFolder = true
        param.showGroupConvFolder = true
        param.title = ResourceUtil.getString(R.string.voip_meeting_select_member_title)
        param.transparentBar = true
        param.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal
        param.showSelectedCount = false
        param.conversationId = conversationId
        param.selectFlags = 128
        param.selectMode = 100
        return param
    }

    override fun initView() {
        super.initView()

        loadAttendanceUsers()
    }

    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)

        val intent = intent
        if (intent != null) {
            // Without this extra, appointmentId keeps whatever value the base class gave it.
            val appointId = intent.getStringExtra(appointIdKey)
            if (appointId != null) {
                appointmentId = appointId
            }
        }

    }

    companion object {
        val appointIdKey: String = "appoint_id"

        /**
         * A null context falls back to the application context. The appointment id stored under
         * appointIdKey is what initData reads back.
         */
        fun createIntent(context: Context?, appointId: String, startTime: Long, endTime: Long, vids: LongArray): Intent {
            val intent = Intent()
            if (context != null) {
                intent.setClass(context, AppointmentMeetingCreateActivity::class.java)
            } else {
                intent.setClass(ResourceUtil.appContext, AppointmentMeetingCreateActivity::class.java)
            }
            intent.putExtra(VoipMeetingCreateActivity.EXTRA_MEETING_TYPE, VoipMeetingCreateActivity.TYPE_SCHEDULE)
            intent.putExtra(appointIdKey, appointId)
            intent.putExtra(VoipMeetingCreateActivity.EXTRA_START_TIME, startTime)
            intent.putExtra(VoipMeetingCreateActivity.EXTRA_END_TIME, endTime)
            intent.putExtra(VoipMeetingCreateActivity.EXTRA_ATTENDANCE_VIDS, vids)
            return intent
        }
    }
}
