/*
 * Shows the invited members of one meeting appointment as a sectioned contact list, with a back
 * button and an arrival count in the top bar. The caller builds an Intent with createIntent, which
 * serializes the appointment into an extra. onCreate parses it back into meetingInfo, and
 * refreshParam hands it to the view model. createCells then filters the members, wraps each one in
 * a MemberCell and sorts them. MemberCell.onBindViewHolder reads neighbouring cells through the
 * shared adapter to decide where section titles and full-width dividers appear.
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
import com.google.protobuf.nano.MessageNano
import com.rockerhieu.emojicon.EmojiconTextView
import com.tencent.tccsync.PinYinMatch
import com.tencent.wework.R
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.model.FriendAddType
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.common.views.CommonExternalContactDisplayView
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.ContactDetailActivity_Params
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.VoipConference
import com.tencent.wework.msg.api.IConversation
import unnamed.ResourceUtil
import unnamed.Cell
import unnamed.CellAdapter
import unnamed.CellViewHolder
import unnamed.MemberFlags
import unnamed.MemberCellData
import unnamed.MemberInfo
import unnamed.PinyinUtils
import unnamed.ViewUtils

class VoipMeetingOverMembers : EasyListFragment<VoipConference.MeetingAppoint, VoipConference.MeetingAppoint>() {
    /**
     * The status value given to members without flag 16. onBindViewHolder matches it to show the
     * voip_meeting_dont_enter title.
     */
    private val dontEnterStatus = 17

    /**
     * meetingInfo is lateinit, so this must not run before onCreate has parsed the Intent extra.
     */
    override fun refreshParam(): VoipConference.MeetingAppoint {
        return meetingInfo
    }

    /**
     * Returns null, so there is never a load-more parameter.
     */
    override fun loadMoreParam(): VoipConference.MeetingAppoint? {
        return null
    }

    /**
     * Kept from initTopBar so onDataLoaded can later write the count into button 2; it stays null
     * until then.
     */
    private var meetingTopBar: TopBarView? = null
    private lateinit var meetingInfo: VoipConference.MeetingAppoint

    /**
     * Only the first character of the name is converted, so names sharing a first character
     * compare equal. An empty name makes substring throw, and the catch turns that into "#", as it
     * does for any other failure.
     */
    private fun toPinyinInitial(name: String): String {
        return try {
            val firstChar = name.substring(0, 1)
            if (TextUtils.isEmpty(firstChar)) {
                "#"
            } else PinyinUtils.getInitial(PinYinMatch.getPinyin(firstChar))
        } catch (t: Throwable) {
            "#"
        }
    }

    /**
     * Returns null when the appointment or its member array is null, and createCells then produces
     * an empty list. The member flag tested depends on the appointment: flag 2 when status is 2,
     * flag 1 otherwise. In both branches the creator and members hidden by MemberFlags are left
     * out.
     */
    private fun filterMembers(appoint: VoipConference.MeetingAppoint?): List<VoipConference.MeetingMember>? {
        val list: MutableList<VoipConference.MeetingMember>
        var members: Array<out VoipConference.MeetingMember>
        if (appoint != null && appoint.status == 2) {
            members = appoint.members ?: return null
            list = ArrayList<VoipConference.MeetingMember>()
            members.forEach { m: VoipConference.MeetingMember ->
                if (ResourceUtil.hasFlag(m.memberFlag, 2) && !MemberFlags.isMemberHidden(m)) {
                    if (m.memberVid != appoint.creator) {
                        list.add(m)
                    }
                }
            }
        } else if (appoint != null) {
            members = appoint.members ?: return null
            list = ArrayList<VoipConference.MeetingMember>()
            members.forEach { m: VoipConference.MeetingMember ->
                if (ResourceUtil.hasFlag(m.memberFlag, 1L) && !MemberFlags.isMemberHidden(m)) {
                    if (m.memberVid != appoint.creator) {
                        list.add(m)
                    }
                }
            }
        } else {
            return null
        }
        return list
    }

    /**
     * On a cache miss the name and avatar URL stay empty, so the cell shows a blank name and the
     * default avatar.
     */
    private fun buildUserInfo(vid: Long): MemberInfo {
        val user = IConversation.get().getUserAbstractFromCache(vid)
        var showName = ""
        var headUrl = ""
        if (user != null) {
            showName = user.displayName
            headUrl = user.photoUrl
        }
        return MemberInfo(vid, showName, headUrl)
    }

    /**
     * Members carrying flag 16 get the values 16 and 1; all others get dontEnterStatus and 2.
     */
    override fun createCells(appoint: VoipConference.MeetingAppoint?, refresh: Boolean): List<Cell<*>> {
        val members = this.filterMembers(appoint)
        val cells: MutableList<MemberCell> = ArrayList()
        if (members != null) {
            for (m in members) {
                val info = buildUserInfo(m.memberVid)
                if (ResourceUtil.hasFlag(m.memberFlag, 16)) {
                    cells.add(MemberCell(MemberCellData(info, 16, 1)))
                } else {
                    cells.add(MemberCell(MemberCellData(info, dontEnterStatus, 2)))
                }
            }
            // Sorts by priority first, then by the pinyin initial of the name. Kotlin's sortWith
            // is stable, so members with equal priority and equal initial keep the order
            // filterMembers produced.
            cells.sortWith(object : Comparator<MemberCell?> {
                override fun compare(m1: MemberCell?, m2: MemberCell?): Int {
                    return compareMembers(m1, m2)
                }

                // A null cell sorts after a non-null one. For example, with m1 null and m2 present
                // the result is 1.
                private fun compareMembers(m1: MemberCell?, m2: MemberCell?): Int {
                    return if (m1 == null && m2 == null) {
                        0
                    } else if (m1 == null && m2 != null) {
                        1
                    } else if (m1 == null) {
                        -1
                    } else if (m2 == null) {
                        -1
                    } else if (m1.data.priority < m2.data.priority) {
                        -1
                    } else if (m1.data.priority > m2.data.priority) {
                        1
                    } else {
                        // Falls back to the initials only when the priorities are equal. Two names
                        // with the same first character compare equal here.
                        PinyinUtils.pinyinComparator.compare(toPinyinInitial(m1.data.info.name), toPinyinInitial(m2.data.info.name))
                    }
                }
            })
        }
        return cells
    }

    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)
        // The reference is stored before the data loads, because onDataLoaded needs it to show the
        // count.
        this.meetingTopBar = topBarView
        topBarView.setButton(1, R.drawable.nav_btn_back_normal_selector, 0)
        topBarView.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(view: View?, buttonId: Int) {
                if (buttonId == 1) {
                    // The non-null assertion throws if the fragment is no longer attached to an
                    // activity when the button is clicked.
                    activity!!.finish()
                }
            }
        })
    }

    override fun onDataLoaded() {
        super.onDataLoaded()
        if (meetingTopBar != null) {
            // The count is the number of adapter items, which is the number of cells createCells
            // returned for the filtered members.
            meetingTopBar!!.setButton(2, 0, ResourceUtil.getString(R.string.already_come_count, adapter.items.size))
        }
    }

    override fun initViewModel(): EasyViewModel<VoipConference.MeetingAppoint, VoipConference.MeetingAppoint> {
        // The view model is scoped to this fragment, so it lasts as long as the fragment does.
        return ViewModelProviders.of(this).get(VoipMeetingOverViewModel::class.java)
    }

    /**
     * Decides how each row looks by comparing its status with the statuses of the rows just before
     * and just after it in the adapter.
     */
    inner class MemberCell(info: MemberCellData) : Cell<MemberCellData>(info) {
        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val view: View = LayoutInflater.from(context).inflate(R.layout.cell_common_contact_display, parent, false)
            return CellViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val view = viewHolder.itemView
            val photoView = view.findViewById<View>(R.id.display_icon) as PhotoImageView
            photoView.setContact(data.info.headUrl, PhotoImageView.DEFAULT_AVATAR)
            val mContactDisplayView: CommonExternalContactDisplayView = view.findViewById<CommonExternalContactDisplayView>(R.id.contact_info)
            mContactDisplayView.setText(data.info.name, "")
            var sectionTitle = ""
            val status = data.status
            if (status == 16) {
                sectionTitle = ResourceUtil.getString(R.string.voip_meeting_in_meeting)
            } else if (status == dontEnterStatus) {
                sectionTitle = ResourceUtil.getString(R.string.voip_meeting_dont_enter)
            }
            // A section title appears on the first row and wherever the status differs from the
            // previous row's. For example, statuses [16, 16, 17] give titles at positions 0 and 2
            // only.
            if (viewHolder.adapterPosition == 0) {
                view.findViewById<ConfigurableTextView>(R.id.statusTitle).setVisibility(View.VISIBLE)
                view.findViewById<View>(R.id.topDivider).setVisibility(View.VISIBLE)
                view.findViewById<ConfigurableTextView>(R.id.statusTitle).text = sectionTitle
            } else {
                // Both views are hidden first because the holder may be recycled from a row that
                // showed them.
                view.findViewById<ConfigurableTextView>(R.id.statusTitle).setVisibility(View.GONE)
                view.findViewById<View>(R.id.topDivider).setVisibility(View.GONE)
                val adapter: CellAdapter? = this.adapter
                // Reading position − 1 is safe here because this branch only runs when the
                // position is greater than 0.
                if (adapter != null && adapter.getItems()[viewHolder.adapterPosition - 1].getData() is MemberCellData) {
                    val prevCellData = adapter.getItems()[viewHolder.adapterPosition - 1].getData() as MemberCellData
                    if (prevCellData.status != data.status) {
                        view.findViewById<ConfigurableTextView>(R.id.statusTitle).setVisibility(View.VISIBLE)
                        view.findViewById<View>(R.id.topDivider).setVisibility(View.VISIBLE)
                        view.findViewById<ConfigurableTextView>(R.id.statusTitle).text = sectionTitle
                    }
                }
            }
            val position = viewHolder.adapterPosition
            val adapter = this.adapter
            // A full-width divider marks the last row and the last row before a status change;
            // every other row gets the indented divider. With [16, 16, 17], position 1 gets the
            // full-width divider and position 0 the indented one.
            if (adapter != null && position + 1 == adapter.itemCount) {
                view.findViewById<View>(R.id.wholeDivider).setVisibility(View.VISIBLE)
                view.findViewById<View>(R.id.indentDivider).setVisibility(View.GONE)
            } else {
                view.findViewById<View>(R.id.wholeDivider).setVisibility(View.GONE)
                view.findViewById<View>(R.id.indentDivider).setVisibility(View.VISIBLE)
                val currentAdapter = this.adapter
                // Reading position + 1 is reached only when this row is not the last one, so the
                // index stays in range.
                if (currentAdapter != null && currentAdapter.getItems()[position + 1].getData() is MemberCellData) {
                    val nextCellData = currentAdapter.getItems()[position + 1].getData() as MemberCellData
                    if (nextCellData.status != data.status) {
                        view.findViewById<View>(R.id.wholeDivider).setVisibility(View.VISIBLE)
                        view.findViewById<View>(R.id.indentDivider).setVisibility(View.GONE)
                    }
                }
            }
            // user stays null on a cache miss, and the click handler then passes null to the
            // contact detail launcher.
            var user: User? = null
            val userAbstract = IConversation.get().getUserAbstractFromCache(data.info.vid)
            if (userAbstract != null) {
                user = userAbstract.user
                val job = userAbstract.job
                // The job line is shown only when it is non-empty. On a cache miss its visibility
                // is left unchanged from earlier binds.
                if (job.length > 0) {
                    ViewUtils.setVisible(view.findViewById<EmojiconTextView>(R.id.tv_detail), true)
                    view.findViewById<EmojiconTextView>(R.id.tv_detail).setText(userAbstract.job)
                } else {
                    ViewUtils.setVisible(view.findViewById<EmojiconTextView>(R.id.tv_detail), false)
                }
            }
            view.findViewById<View>(R.id.item_container).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The contact detail screen is started with the application context rather
                    // than this fragment's activity.
                    IContact.get().startByFriendType_ContactDetailActivity(ResourceUtil.appContext, user, FriendAddType(0), -1, null, UserSceneType(4, 0L), ContactDetailActivity_Params())
                }
            })
        }
    }

    companion object {
        private const val TAG = "VoipMeetingOverMembers"
        /**
         * The extra key shared by createIntent, which writes the serialized appointment, and
         * onCreate, which reads it.
         */
        private val memberStatusKey = "voip_meeting_member_status"

        fun createIntent(context: Context, info: VoipConference.MeetingAppoint?): Intent {
            val intent = Intent(context, BaseContentActivity::class.java)
            // Names this fragment class under fragment_class for BaseContentActivity.
            intent.putExtra("fragment_class", VoipMeetingOverMembers::class.java.name)
            // The appointment travels as protobuf nano bytes, so the receiver must parse it with
            // MeetingAppoint.parseFrom.
            intent.putExtra(memberStatusKey, MessageNano.toByteArray(info))
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is read in onCreate so meetingInfo is set before refreshParam can be asked for
        // it.
        val info: ByteArray? = activity!!.intent.getByteArrayExtra(memberStatusKey)
        meetingInfo = VoipConference.MeetingAppoint.parseFrom(info)
    }
}
