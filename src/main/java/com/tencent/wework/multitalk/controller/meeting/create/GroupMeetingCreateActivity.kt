/*
 * Creates an online meeting for a group conversation, building on the VoIP meeting creation
 * screen. initData reads the conversation id from the intent extra into convId, and both initView
 * and createMeetingAppoint look up the conversation by that id. initView reshapes the base layout
 * for posting into the group. It then preselects the conversation's other members, capped at the
 * VoIP member limit, by fetching their User records asynchronously. When the appointment is
 * created, it is marked online and tagged with the conversation's remote id before the base class
 * handles it.
 */
package com.tencent.wework.multitalk.controller.meeting.create

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.tencent.wework.R
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.enterprise.api.IEnterprise
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.VoipConference.MeetingAppoint
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IConversation

import unnamed.ResourceUtil
import unnamed.ArrayUtils
import unnamed.MemberFlags

class GroupMeetingCreateActivity : VoipMeetingCreateActivity() {
    private var convId: Long = 0

    fun isOnlineMeeting(): Boolean {
        return false
    }

    /**
     * If the conversation is missing, creation still goes ahead with roomid set to -1.
     */
    override fun createMeetingAppoint(meetingAppoint: MeetingAppoint) {
        var conversationItem = IConversation.get().getConversationItem(convId)
        meetingAppoint.isOnlineMeeting = true
        meetingAppoint.roomid = conversationItem?.remoteId ?: -1
        super.createMeetingAppoint(meetingAppoint)
    }


    override fun buildSelectParams(members: List<User>): CommonSelectFragment_CommonSelectParams {
        // The last flag is true only when there are initial members. The result is then adjusted
        // so the initial selection can be changed but can never be left empty.
        var params = IEnterprise.get().getParam_ToDoSelectUserHelper(convId, members, true, MemberFlags.getVoipMeetingMaxMembers(), true, !members.isEmpty())
        params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal
        params.showSelectedCount = true
        params.multiSelect = true
        params.transparentBar = true
        params.keepInitSelected = false
        params.allowEmptySelection = false
        return params
    }

    override fun initView() {
        super.initView()
        // More options are hidden, the notice item and remark tip are shown, and the send button
        // is relabelled with the post text.
        val topicMoreOption = findViewById<ConfigurableTextView>(R.id.voip_meeting_more_option)
        topicMoreOption.visibility = View.GONE

        val topicNoticeView = findViewById<CommonItemView>(R.id.voip_notice)
        topicNoticeView.visibility = View.VISIBLE

        val topicNoticeTip = findViewById<LinearLayout>(R.id.voip_meeting_remark_layout)
        topicNoticeTip.visibility = View.VISIBLE
        initTitleBar()
        adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.voip_meeting_status_bar_color),true)
        var btnSend = findViewById<Button>(R.id.voip_post_btn)
        btnSend.setText(ResourceUtil.getString(R.string.voip_meeting_post_text))
        val conversationItem = IConversation.get().getConversationItem(convId)
        // With no conversation or no member vids, the layout changes above stay in place but
        // nothing is preselected.
        if (conversationItem == null) {
            return
        }
        if (ResourceUtil.isEmpty(conversationItem.getMemberVids())) {
            return
        }

        // all members except the current user
        val conversationMembers = ArrayList<Long>()
        conversationItem.getMemberVids().forEach {
            if (it == null || it != IAccount.get().getCurrentVid()) {
                conversationMembers.add(it)
            }
        }
        // Keeps at most the member limit, in conversation order. For example, 12 other members
        // with a limit of 9 give total 9, and the loop stops once i reaches 9.
        var maxSize = MemberFlags.getVoipMeetingMaxMembers()
        var sourceSize = conversationMembers.size
        var total = if (sourceSize > maxSize) maxSize else sourceSize

        var conversationMembersLongArray = LongArray(total)

        var i = 0
        for (member in conversationMembers) {
            if (i >= total) {
                break
            }
            conversationMembersLongArray[i] = member
            i++
        }

        // The callback ignores the result code. It replaces selectedUsers with the returned users,
        // syncs them into selectUserHelper and refreshes the member summary.
        IContact.get().getUserByIdWithScene(conversationMembersLongArray, UserSceneType(4, 0), object : IGetUserByIdCallback {
            override fun onResult(code: Int, users: Array<User>) {
                var userList = users.toMutableList() as ArrayList<User>
                selectedUsers = userList
                selectUserHelper.setSelectedUsers(selectedUsers)
                refreshMemberSummary()
            }
        })
    }

    companion object {
        val conversationIdKey: String = "extra_key_conversation_id"

        fun createIntent(context: Context?, convRemoteId: Long): Intent {
            val intent = Intent()
            if (context != null) {
                intent.setClass(context, GroupMeetingCreateActivity::class.java)
            } else {
                intent.setClass(ResourceUtil.appContext, GroupMeetingCreateActivity::class.java)
            }
            intent.putExtra(conversationIdKey, convRemoteId)
            return intent
        }
    }


    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs);
        // With no intent, convId stays 0, and a missing extra also yields 0.
        val intent = intent ?: return
        convId = intent.getLongExtra(conversationIdKey, 0L)
    }
}
