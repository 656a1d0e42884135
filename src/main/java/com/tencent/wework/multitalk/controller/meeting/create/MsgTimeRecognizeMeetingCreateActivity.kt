/*
 * Sets up a schedule-type meeting creation screen that starts with a start time, an end time and a
 * conversation id, and changes its base activity in two places. The companion builds the launch
 * Intent, writing the times and id under keys defined on VoipMeetingCreateActivity.
 * onMeetingAppointCreated reports a statistics event and then hands over to the base.
 * buildSelectParams configures the member picker, prefilled with the given users.
 */
package com.tencent.wework.multitalk.controller.meeting.create

import android.content.Context
import android.content.Intent
import com.tencent.wework.R
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.VoipConference
import com.tencent.wework.statistics.SS
import unnamed.ResourceUtil
import unnamed.ContactConverters
import unnamed.MemberFlags

class MsgTimeRecognizeMeetingCreateActivity : VoipMeetingCreateActivity() {

    /**
     * static values of this activity, also public api.
     */
    companion object {
        /**
         * 构建启动'建会'Intent
         * @param startTime 建会时传入的开始时间
         * @param endTime 建会时传入的结束时间
         */
        fun buildIntent(context: Context?, startTime: Long, endTime: Long, id: Long): Intent {
            return Intent().apply {
                // setClass returns the Intent itself, so the elvis branch runs only when context
                // is null, and then ResourceUtil.appContext is used instead.
                context?.let { setClass(it, MsgTimeRecognizeMeetingCreateActivity::class.java) }
                        ?: setClass(ResourceUtil.appContext, MsgTimeRecognizeMeetingCreateActivity::class.java)
                // The meeting type is always TYPE_SCHEDULE, whatever times are passed.
                putExtra(VoipMeetingCreateActivity.EXTRA_MEETING_TYPE, VoipMeetingCreateActivity.TYPE_SCHEDULE)
                putExtra(VoipMeetingCreateActivity.EXTRA_START_TIME, startTime)
                putExtra(VoipMeetingCreateActivity.EXTRA_END_TIME, endTime)
                putExtra(VoipMeetingCreateActivity.EXTRA_CONVERSATION_ID, id)
            }
        }

        /**
         * Passes -1L as the conversation id for callers that have none.
         */
        fun buildIntentDefaultId(context: Context?, startTime: Long, endTime: Long): Intent = buildIntent(context, startTime, endTime, -1L)
    }

    override fun onMeetingAppointCreated(meetingData: VoipConference.MeetingAppoint) {
        // The event is reported before the base handling runs, and super then keeps the base
        // behaviour.
        SS.reportEvent("cal_msg_time_newmeeting_online")
        super.onMeetingAppointCreated(meetingData)
    }

    override fun buildSelectParams(members: List<User>): CommonSelectFragment_CommonSelectParams {
        return CommonSelectFragment_CommonSelectParams().apply {
            initData = (IContact.get().toArray_ContactItem(members, ContactConverters.USER_TO_CONTACT_ITEM) as ArrayList<IContactItem>).toTypedArray()
            maxSelectCount = 9999
            multiSelect = true
            selectType = 1
            supportSearch = true
            showSelectedList = true
            maxMemberCount = MemberFlags.getVoipMeetingMaxMembers()
            // The tip shows one less than maxMemberCount, so a limit of 300 formats the string
            // with 299.
            maxSelectExceedLimitText = ResourceUtil.getString(R.string.multi_select_max_members_tips, maxMemberCount - 1)
            indexDataType = SelectFactoryConstant.IndexDataType.GroupMember.ordinal
            showIndexBar = false
            showAllSelectBtn = true
            showTabs = true
            showGroupHeader = true
            title = ResourceUtil.getString(R.string.conversation_add_member_to_new_multitalk_dialog_title)
            showInviteWechat = true
            multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal
            showHeaderBar = false
            // The labelled this is needed because inside apply a bare conversationId would resolve
            // to the params object's own field, copying it onto itself instead of taking the
            // activity's value.
            conversationId = this@MsgTimeRecognizeMeetingCreateActivity.conversationId
            selectFlags = 128
            pageSize = 100
        }
    }
}
