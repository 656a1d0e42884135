/*
 * Shows the members of a meeting appointment, each with its reply status, as a sorted list inside
 * a generic host activity. buildIntent serializes the appointment to bytes, and onCreate parses
 * them back into meetingInfo. refreshParam hands meetingInfo to the view model as the refresh
 * argument, so onCreate must run before any refresh. The loaded appointment comes back through
 * createCells, where buildCells filters the members, maps each kept one to a MemberCell and sorts
 * them by status, then by name initial. onDataLoaded then writes the cell count into the top bar
 * that initTopBar saved.
 */
package com.tencent.wework.multitalk.controller.meeting.detail.Members

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.protobuf.nano.MessageNano
import com.rockerhieu.emojicon.EmojiconTextView
import com.tencent.tccsync.PinYinMatch
import com.tencent.wework.R
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.views.CommonExternalContactDisplayView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.ContactDetailActivity_Params
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.common.model.FriendAddType
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.VoipConference
import com.tencent.wework.foundation.model.pb.VoipConference.MeetingAppoint
import com.tencent.wework.foundation.model.pb.VoipConference.MeetingMember
import com.tencent.wework.msg.api.IConversation
import unnamed.ResourceUtil
import unnamed.Cell
import unnamed.CellViewHolder
import unnamed.MemberCellData
import unnamed.MemberFlags
import unnamed.MemberInfo
import unnamed.PinyinUtils
import unnamed.ViewUtils

class VoipMeetingMembers : EasyListFragment<VoipConference.MeetingAppoint, VoipConference.MeetingAppoint>() {

    /**
     * static values of this fragment, also public api.
     */
    companion object {
        private val TAG: String = "VoipMeetingMembers"

        /**
         * Extra key shared by buildIntent, which writes the serialized appointment, and onCreate,
         * which reads it back.
         */
        private val memberStatusKey: String = "voip_meeting_member_status"

        fun buildIntent(context: Context, appoint: MeetingAppoint?): Intent {
            val intent = Intent(context, BaseContentActivity::class.java)
            // The host activity receives this fragment's class name under "fragment_class".
            intent.putExtra("fragment_class", VoipMeetingMembers::class.java.name)
            intent.putExtra(memberStatusKey, MessageNano.toByteArray(appoint))
            return intent
        }
    }
    private var topBar: TopBarView? = null
    /**
     * lateinit: it is set only in onCreate, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var meetingInfo: VoipConference.MeetingAppoint

    // First character of the name as pinyin initial, "#" if it has none.
    private fun getPinyinInitial(name: String) : String {
        // An empty name makes substring throw, and the catch turns that, or any failure in the
        // pinyin lookup, into "#". So a member whose cache entry was missing (name "") sorts under
        // "#".
        return try {
            val pinyinLetter: String = name.substring(0 , 1)
            if(TextUtils.isEmpty(pinyinLetter)) "#" else PinyinUtils.formatInitial(PinYinMatch.getPinyin(pinyinLetter))
        } catch ( ignored: Throwable) {
            "#"
        }
    }

    private fun getActiveMembers(appoint: MeetingAppoint?): List<MeetingMember>?{
        // A null appointment or a null member list gives null, which buildCells treats as no
        // cells; a member list where nothing passes gives an empty list.
        if(appoint?.members == null) return null
        val list:ArrayList<MeetingMember> = ArrayList<MeetingMember>()
        appoint?.members?.apply {
            for (member in this) {
                var yes = true
                // A member is kept only if bit 1 of memberFlag is set, MemberFlags does not mark
                // it invalid, and it is not the appointment's creator.
                if(!ResourceUtil.hasFlag(member.memberFlag, 1L)) yes = false
                if(yes && MemberFlags.isInvalidMember(member)) yes = false
                if(member?.memberVid == appoint?.creator) yes = false
                if(yes) list.add(member)
            }
        }
        return list
    }

    private fun buildMemberInfo(memberVid: Long): MemberInfo{
        // On a cache miss the name and photo URL are empty strings, not null.
        val userAbstract = IConversation.get().getUserAbstractFromCache(memberVid) ?: return MemberInfo(memberVid,"","")
        return MemberInfo(memberVid,userAbstract.displayName,userAbstract.photoUrl)
    }

    protected fun buildCells(appoint: MeetingAppoint?, hasMore: Boolean): MutableList<Cell<*>> {
        val members = getActiveMembers(appoint)
        val memberCellList:ArrayList<MemberCell> = ArrayList<MemberCell>()
        if (members != null) {
            val size: Int = members.size
            // Members with status 0 to 3 become cells whose sortOrder follows the status: 1 gives
            // 1, 2 gives 2, 3 gives 3 and 0 gives 4, so status 0 lists last. A member with any
            // other status gets no cell.
            for (i in 0 until size) {
                val flagText:String = "==" +members[i].memberFlag+"=="
                println(flagText)
                if(ResourceUtil.hasFlag(members[i].memberFlag, 1L)){
                    when(members[i].status){
                        0 ->
                                    memberCellList.add(MemberCell(MemberCellData(memberInfo = buildMemberInfo(members[i].memberVid),status = members[i].status, sortOrder = 4)))
                        1 ->
                                    memberCellList.add(MemberCell(MemberCellData(memberInfo = buildMemberInfo(members[i].memberVid),status = members[i].status, sortOrder = 1)))
                        2 ->
                                    memberCellList.add(MemberCell(MemberCellData(memberInfo = buildMemberInfo(members[i].memberVid),status = members[i].status, sortOrder = 2)))
                        3 ->
                                    memberCellList.add(MemberCell(MemberCellData(memberInfo = buildMemberInfo(members[i].memberVid),status = members[i].status, sortOrder = 3)))
                    }
                }
            }
            // Null cells go last, then cells sort by sortOrder ascending, then by the collator on
            // name initials only. For two status-1 members with initials L and W, L comes first.
            // Two names sharing an initial compare equal and keep their input order, since
            // sortWith is stable.
            memberCellList.sortWith(object: Comparator<MemberCell> {
                override fun compare(o1: MemberCell?, o2: MemberCell?): Int {
                    return if(o1 == null && o2 == null) 0
                    else if(o1 == null && o2 != null) 1
                    else if(o2 == null && o1 != null) -1
                    else if(o1!!.data.sortOrder < o2!!.data.sortOrder) -1
                    else if(o1!!.data.sortOrder > o2!!.data.sortOrder) 1
                    else PinyinUtils.collator.compare(getPinyinInitial(o1.data.memberInfo.name), getPinyinInitial(o2.data.memberInfo.name))

                }
            })
        }
        // When members is null the empty list is returned, so the screen shows no rows.
        return memberCellList as MutableList<Cell<*>>
    }

    override fun createCells(payload: MeetingAppoint?, hasMore: Boolean): MutableList<Cell<*>> {
        return buildCells(payload, hasMore)
    }

    /**
     * Always null; loadMoreParam passes it to the base list as the load-more argument.
     */
    fun getLoadMoreAppoint(): MeetingAppoint? = null

    fun getMeetingInfo() : MeetingAppoint{ return meetingInfo}

    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)
        // Kept so onDataLoaded can later fill button slot 2 with the member count.
        this.topBar = topBarView
        topBarView.setButton(1, R.drawable.icon_topbar_back, 0)
        topBarView.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(v: View?, button: Int) {
                when (button) {
                    1 -> {
                        // Button 1 is the back icon set above, and pressing it finishes the host
                        // activity.
                        this@VoipMeetingMembers.activity!!.finish()
                    }
                }
            }
        })
    }

    override fun initViewModel(): EasyViewModel<MeetingAppoint, MeetingAppoint> {
        // ViewModelProviders scopes the view model to this fragment, so the same
        // VoipMeetingViewModel instance is returned across configuration changes.
        return ViewModelProviders.of(this).get(VoipMeetingViewModel::class.java) as EasyViewModel<VoipConference.MeetingAppoint, VoipConference.MeetingAppoint>
    }

    override fun loadMoreParam(): Any? = getLoadMoreAppoint()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the bytes buildIntent stored, so the fragment must be attached to an activity
        // whose intent carries them.
        meetingInfo = VoipConference.MeetingAppoint.parseFrom(activity!!.intent.getByteArrayExtra(memberStatusKey))
    }

    override fun onDataLoaded() {
        super.onDataLoaded()
        // The count is the adapter's item count, so it covers only the cells built and leaves out
        // the creator and members with other statuses. Five otherwise valid members, one of them
        // the creator and one with status 7, show 3.
        topBar?.setButton(2, 0, ResourceUtil.getString(R.string.voip_meeting_member_total_count, adapter.getItems().size))
    }

    override fun refreshParam(): Any? = getMeetingInfo()

    inner class MemberCell constructor(info: MemberCellData) : Cell<MemberCellData>(info) {
        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val view = LayoutInflater.from(getContext()).inflate(R.layout.multitalk_meeting_member_cell, parent, false)
            // TextView.setMaxWidth takes pixels, so the status text is capped at 200 px whatever
            // the screen density.
            view.findViewById<EmojiconTextView>(R.id.tv_right_desc).maxWidth = 200
            view.findViewById<EmojiconTextView>(R.id.tv_right_desc).setTextColor(ResourceUtil.getColor(R.color.s17))
            return CellViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            viewHolder.also {
                it.itemView.run {
                    val headView = findViewById<View>(R.id.nofificaton_user_portrait_iv) as PhotoImageView
                    headView.setContact(data.memberInfo.headUrl,PhotoImageView.DEFAULT_CACHE_FLAG)
                    findViewById<CommonExternalContactDisplayView>(R.id.voip_meeting_member_name).setText(data.memberInfo.name , "")
                    findViewById<EmojiconTextView>(R.id.tv_right_desc).visibility = View.VISIBLE
                    // Status 0, or any value other than 1 to 3, leaves the status view visible
                    // with empty text.
                    when(data.status) {
                        1 -> findViewById<EmojiconTextView>(R.id.tv_right_desc).text = ResourceUtil.getString(R.string.voip_meeting_status_accept)
                        2 -> findViewById<EmojiconTextView>(R.id.tv_right_desc).text = ResourceUtil.getString(R.string.voip_meeting_status_reject)
                        3 -> findViewById<EmojiconTextView>(R.id.tv_right_desc).text = ResourceUtil.getString(R.string.voip_meeting_status_unanswer)
                        else -> findViewById<EmojiconTextView>(R.id.tv_right_desc).text = ""
                    }
                    // Filled from the user cache below; on a cache miss it stays null and the
                    // click handler passes null to the contact detail screen.
                    var user: User? = null
                    IConversation.get().getUserAbstractFromCache(data.memberInfo.vid)?.run {
                            user = this.user
                            // The job title row is shown only when the cached job is non-empty,
                            // and hidden otherwise.
                            if(job.isNotEmpty()){
                                ViewUtils.setVisible(findViewById<EmojiconTextView>(R.id.tv_detail),true)
                                findViewById<EmojiconTextView>(R.id.tv_detail).text = this.job
                            } else {
                                ViewUtils.setVisible(findViewById<EmojiconTextView>(R.id.tv_detail),false)
                            }
                    }
                    // Tapping the row opens the contact detail screen for the captured user,
                    // started from the application context.
                    findViewById<RelativeLayout>(R.id.voip_meeting_member_container).setOnClickListener {
                        IContact.get().startByFriendType_ContactDetailActivity(
                                ResourceUtil.appContext,user,FriendAddType(0),-1,null,UserSceneType(4,0L),ContactDetailActivity_Params())
                    }
                }
            }
        }
    }
}
