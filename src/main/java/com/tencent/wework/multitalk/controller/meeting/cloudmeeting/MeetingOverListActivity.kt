/*
 * Shows a paged list of meeting appointments inside an EasyListFragment, which calls refreshParam
 * or loadMoreParam to build a GetMeetingAppointListReq and then createCells, getOffset and
 * checkNoMore on each GetMeetingAppointListRsp. Each response becomes AppointCell rows, after
 * dropping appointments where the current user's own member entry is record-hidden. Each
 * AppointCell binds a CloudOverMeetingListItemView with topic, opener, time range, day header,
 * state and attendee names, taking names from the cache first and refreshing them through async
 * user lookups. Paging depends on two shared fields: mEnd, which stops load-more, and loadedCount,
 * which supplies the next offset. A CLOUD_MEETING_TOPIC event received between onViewCreated and
 * onDestroyView triggers a full refresh.
 */
package com.tencent.wework.multitalk.controller.meeting.cloudmeeting

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.format.Time
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.wework.R
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.VoipConference.GetMeetingAppointListReq
import com.tencent.wework.foundation.model.pb.VoipConference.GetMeetingAppointListRsp
import com.tencent.wework.foundation.model.pb.VoipConference.MeetingAppoint
import com.tencent.wework.foundation.model.pb.VoipConference.MeetingMember
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.multitalk.controller.meeting.cloudmeeting.view.CloudOverMeetingListItemView
import com.tencent.wework.multitalk.controller.meeting.cloudmeeting.view.CommonCloudMeetingItemView
import com.tencent.wework.multitalk.controller.meeting.detail.MeetingCreaterDetailActivity
import com.tencent.wework.multitalk.controller.meeting.detail.MeetingUsrDetailActivity
import com.tencent.wework.multitalk.controller.meeting.detail.VoipMeetingOverActivity
import unnamed.AccountInfo
import unnamed.ResourceUtil
import unnamed.Cell
import unnamed.CellViewHolder
import unnamed.StringUtil
import unnamed.DateFormatter
import unnamed.DebugFlags
import unnamed.DialogUtil
import unnamed.MemberFlags
import unnamed.TimeRangeFormatter
import unnamed.TpfEventListener

/**
 * Acts as its own top-bar click listener and event-center listener, so both registrations below
 * pass this instance.
 */
class MeetingOverListActivity : EasyListFragment<GetMeetingAppointListReq, GetMeetingAppointListRsp>(), TopBarView.OnTopBarButtonClickListener, TpfEventListener {
    private val TAG: String = "MeetingOverListActivity"
    /**
     * The same array is passed to register and unregister, so both calls cover the same topics.
     */
    private val topicKeys = arrayOf("CLOUD_MEETING_TOPIC")

    companion object {
        // Builds an intent for BaseContentActivity and passes this class's name under the
        // "fragment_class" extra.
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, BaseContentActivity::class.java)
            intent.putExtra("fragment_class", MeetingOverListActivity::class.java.name)
            return intent
        }
    }

    /**
     * Set to true only by buildCells, when an appended page comes back non-null with an empty
     * appointList. Once it is true, buildLoadMoreReq returns null and isNoMore reports true.
     */
    private var mEnd = false
    /**
     * Running total of appointments received, counted before buildCells filters them. For example,
     * two pages of 20 give 40, which becomes the next load-more offset.
     */
    private var loadedCount: Long = 0

    init {
        // Turns on paging in the base list before any load runs.
        enableLoadMore = true
    }

    /**
     * Returns null when appoint is null or its members are null. For status 2 it keeps members
     * with flag bit 2 that are not record-hidden. For any other status it keeps members with flag
     * bit 1 that are not appoint-hidden. The creator is excluded in both cases.
     */
    private fun filterMembers(appoint: MeetingAppoint?)
            : List<MeetingMember>? {
        return if (appoint != null && appoint.status == 2) {
            appoint.members?.filter {
                ResourceUtil.hasFlag(it.memberFlag, 2) && !MemberFlags.isRecordHidden(it) && it.memberVid != appoint.creator
            }
        } else {
            appoint?.members?.filter {
                ResourceUtil.hasFlag(it.memberFlag, 1L) && !MemberFlags.isAppointHidden(it) && it.memberVid != appoint.creator
            }
        }
    }

    protected fun buildCells(data: GetMeetingAppointListRsp?, append: Boolean): List<Cell<*>> {

        // On append, a null response leaves mEnd unchanged. Only a non-null empty page marks the
        // end.
        if (append) {
            if (data != null && data.appointList.isEmpty()) {
                mEnd = true
            }
        } else {
            // On refresh, a null or empty response sets up the empty cell's text and image and
            // notifies the adapter. The method still goes on to return the (empty) cell list.
            if (data == null || data.appointList.isEmpty()) {

                emptyCell.update {
                    setDescText(ResourceUtil.getString(2131825887))
                    setEmptyImage(ResourceUtil.getDrawable(2131233288))
                }
                adapter.notifyDataChanged()
            }
        }

        lastResponse = data

        return mutableListOf<Cell<*>>().apply {
            if (data != null) {
                // Finds the current vid among the members. The appointment is dropped only if that
                // member is record-hidden. When the user is not a member, the `?: true` fallback
                // keeps it.
                data.appointList?.filter {
                    it.members?.firstOrNull { AccountInfo.getCurrentVid() == it.memberVid }?.let {
                        !MemberFlags.isRecordHidden(it)
                    } ?: true
                }?.forEach {
                    add(AppointCell(it))
                }
            }
        }.apply {
            // Restyles the shared no-more cell's background each time cells are built.
            noMoreCell.update {
                setBackground(ResourceUtil.getColor(R.color.bg_2))
            }
        }
    }

    /**
     * Ignores both arguments and reports only the mEnd flag.
     */
    fun isNoMore(data: GetMeetingAppointListRsp?, append: Boolean): Boolean {
        return mEnd
    }

    /**
     * A null response returns Int 0 and leaves loadedCount untouched. Otherwise the inner return
     * exits with the updated Long total. For example, loadedCount 20 plus a page of 15 returns 35.
     */
    fun computeOffset(data: GetMeetingAppointListRsp?, append: Boolean): Any? {
        return data?.let {
            loadedCount += it.appointList.size
            return loadedCount
        } ?: 0
    }

    /**
     * Returns null once mEnd is set, so no further page is requested.
     */
    fun buildLoadMoreReq() : GetMeetingAppointListReq? {
        if (mEnd) {
            return null
        }
        return GetMeetingAppointListReq().apply {
            // The stored offset is read with a safe cast. An Int 0 coming from computeOffset's
            // null fallback is not a Long, so the request offset stays 0.
            val storedOffset = getOffset() as? Long
            offset = 0L
            if (null != storedOffset) {
                offset =
                    storedOffset
            }
            type = 0
            limit = 20
            creatorType = 0
        }
    }

    /**
     * Always starts from offset 0 with the same type, limit 20 and creatorType used by load-more.
     */
    fun buildRefreshReq(): GetMeetingAppointListReq {
        return GetMeetingAppointListReq().apply {
            offset = 0
            type = 0
            limit = 20
            creatorType = 0
        }
    }

    /**
     * The view model is scoped to this fragment through ViewModelProviders.
     */
    override fun initViewModel(): EasyViewModel<GetMeetingAppointListReq, GetMeetingAppointListRsp> = ViewModelProviders.of(this).get(MeetingOverListViewModel::class.java)
    override fun initTopBar(topBarView: TopBarView) {
        topBarView.setDefaultStyle(ResourceUtil.getString(R.string.cloud_meeting_meetingover))
        topBarView.setOnButtonClickedListener(this)
    }

    override fun initView(root: View) {
        super.initView(root)
        // With no item animator, rebinding cells applies changes without change animations.
        recyclerView.itemAnimator = null
    }

    override fun onTopBarViewButtonClicked(topBarView: View, buttonId: Int) {
        when (buttonId) {
            // Button id 1 closes the host activity. Any other id is ignored.
            1 -> {activity?.finish() }
        }
    }

    inner class AppointCell(data: MeetingAppoint) : Cell<MeetingAppoint>(data) {

        /**
         * Attaches a long-click handler only when DebugFlags.isDebug is true and the view exists.
         * The dialog lists the meeting's fields, and its positive button copies the same text to
         * the clipboard. Returning true consumes the long press.
         */
        private fun bindLongClick(appointView: CloudOverMeetingListItemView?) {
            if (DebugFlags.isDebug && appointView != null) {
                appointView.setOnLongClickListener {
                    val msg = "MeetingId:${data.meetingId}, MeetingStatus:${data.status}, MeetingType:${data.meetingType}, MeetingBOpenVideo:${data.bOpenVideo}, MeetingCreator:${data.creator}, ProviderType:${data.providerType}"
                    DialogUtil.showDialog(this@MeetingOverListActivity.activity, null, msg,
                            ResourceUtil.getString(R.string.talk_copy),
                            ResourceUtil.getString(R.string.Cancel),
                            DialogInterface.OnClickListener { _, which ->
                                when(which) {
                                    DialogInterface.BUTTON_POSITIVE -> {
                                        ResourceUtil.copyToClipboard("MeetingDebugInfo", msg)
                                    }
                                }
                            })

                    return@setOnLongClickListener true
                }
            }
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val context = parent.context
            // Each row is full width and sized to its content.
            return CellViewHolder(CloudOverMeetingListItemView(context).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            })
        }

        override fun onBindViewHolder(holder: CellViewHolder) {
            val appointView = holder.itemView as? CloudOverMeetingListItemView

            // Status 2 or 3 opens VoipMeetingOverActivity. Otherwise the creator-detail or
            // user-detail screen opens, depending on whether the creator is the current vid. The
            // `activity!!` throws if the fragment is detached.
            appointView?.setOnClickListener {
                if (data.status == 2 || data.status == 3) {
                    this@MeetingOverListActivity.startActivity(VoipMeetingOverActivity.companion.createIntent(this@MeetingOverListActivity.activity!!, data))
                } else {
                    if (data.creator == IAccount.get().vid) {
                        this@MeetingOverListActivity.startActivity(MeetingCreaterDetailActivity.factory.createIntent(ResourceUtil.app, data))
                    } else {
                        this@MeetingOverListActivity.startActivity(MeetingUsrDetailActivity.intentBuilder.createIntent(ResourceUtil.app, data))
                    }
                }
            }
            
            bindLongClick(appointView)

            appointView?.let { view ->
                val members = data.members
                        .filter { member -> member.memberVid != data.creator }
                val memberVidList = members.map {  member-> member.memberVid }
                        .toMutableList()
                
                // Stays -1 when the current user is not a non-creator member. The value 3 later
                // forces the refuse state regardless of meeting status.
                var myStatus = -1

                members.forEach {
                    if (it.memberVid == IAccount.get().vid) {
                        myStatus = it.status
                    }
                }

                val topic = StringUtil.bytesToString(data.theme)
                view.setContent(topic)

                view.setMeetingTypeDrawable(data.bOpenVideo)

                val type = UserSceneType(4, 0L)
                // The creator sees a fixed string. Others get the cached display name, or, on a
                // cache miss, an async lookup that sets the opener only when the first result's
                // remoteId matches the creator.
                if (IAccount.get().vid == data.creator) {
                    view.setOpener(ResourceUtil.getString(2131829770))
                } else {
                    val chatter = IConversation.get().getUserAbstractFromCache(data.creator)
                    if (chatter != null) {
                        view.setOpener(chatter.displayName)
                    } else {
                        IConversation.get().updateUsers(arrayListOf(data.creator), type, object : IGetUserByIdCallback {
                            override fun onResult(errCode: Int, result: Array<out User>?) {
                                if (result != null && result.isNotEmpty()) {
                                    if (data.creator == result[0].remoteId) {
                                        view.setOpener(result[0].displayName)
                                    }
                                }
                            }
                        })
                    }
                }

                // Scheduled times are the default. For both meeting types, status 2 switches to
                // the real begin and end times. The status 0 branch reassigns the same scheduled
                // values.
                var startTime = data.beginTime
                var endTime = data.endTime

                if (data.meetingType == 2) {
                    if (data.status == 2) {
                        startTime = data.realBeginTime
                        endTime = data.realEndTime
                    }
                } else {
                    when (data.status) {
                        0 -> {
                            startTime = data.beginTime
                            endTime = data.endTime
                        }
                        2 -> {
                            startTime = data.realBeginTime
                            endTime = data.realEndTime
                        }
                    }
                }

                val meetingTime = TimeRangeFormatter.formatTimeRange(startTime, endTime)
                view.setTimeTitle(meetingTime)

                // Values up to Int.MAX_VALUE are seconds; convert them to milliseconds
                if (startTime <= Int.MAX_VALUE) {
                    startTime *= 1000L
                }

                // Compares the start time with the current year to choose which day-label format
                // formatSimpleDate uses.
                val today = Time()
                val appointTime = Time()
                today.setToNow()
                appointTime.set(startTime)
                val isThisYear = DateFormatter.isSameYear(appointTime, today)
                var meetingDay = ResourceUtil.getString(R.string.meeting_day_label1)
                if (!isThisYear) {
                    meetingDay = ResourceUtil.getString(R.string.meeting_day_label2)
                }
                // The first row always gets a day header. Any other row shows one only when its
                // start day differs from the previous cell's appointment begin day.
                when (holder.adapterPosition) {
                    0 -> {
                        val title = DateFormatter.formatSimpleDate(meetingDay, startTime)
                        view.setTitle(title)
                    }
                    else -> {
                        view.setTitle(null)
                        // Reuses today to hold this row's start time for the day comparison.
                        today.set(startTime)

                        adapter?.let {
                            (it.getCells().get(holder.adapterPosition - 1).data as? MeetingAppoint)?.let {
                                // Normalizes the previous cell's beginTime the same way as above.
                                // Values above Int.MAX_VALUE are treated as milliseconds, and
                                // smaller values are multiplied by 1000.
                                val nextAppointTime = when (it.beginTime > Int.MAX_VALUE) {
                                    true -> it.beginTime
                                    else -> it.beginTime * 1000L
                                }
                                appointTime.set(nextAppointTime)
                                if (!DateFormatter.isSameDay(today, appointTime)) {
                                    val title = DateFormatter.formatSimpleDate(meetingDay, startTime)
                                    view.setTitle(title)
                                }
                            }
                        }
                    }
                }

                // Joins the cached, non-blank display names of the first 10 filtered members,
                // using a separator between names. It passes setAppointMember the full filtered
                // count, which can exceed the number of names shown and is null when filterMembers
                // returns null.
                val r = Runnable {
                    val members = filterMembers(data)
                    val builder = StringBuilder()
                    members?.filterIndexed { index, _ -> index < 10 }
                            ?.map { it.memberVid }
                            ?.forEach {
                                val name = IConversation.get().getUserAbstractFromCache(it)
                                name?.displayName?.takeIf { it.isNotBlank() }?.let {
                                    if (builder.isNotBlank()) {
                                        builder.append(ResourceUtil.getString(R.string.characteristic_symbol_chinese))
                                    }
                                    builder.append(it)
                                }
                            }

                    view.setAppointMember(builder, members?.size)
                }

                // Maps status to a state style: 1 in progress, 4 quit, 5 ready for the creator
                // only, and none for every other value.
                if (myStatus == 3) {
                    view.setState(CommonCloudMeetingItemView.StateStyle.MMS_REFUSE)
                } else {
                    when (data.status) {
                        1 -> {
                            view.setState(CommonCloudMeetingItemView.StateStyle.MS_IS_PROGRESS)
                        }
                        2 -> {
                            view.setState(CommonCloudMeetingItemView.StateStyle.MMS_NONE)
                        }
                        3 -> {
                            view.setState(CommonCloudMeetingItemView.StateStyle.MMS_NONE)
                        }
                        4 -> {
                            view.setState(CommonCloudMeetingItemView.StateStyle.MS_QUIT)
                        }
                        5 -> {
                            // Status 5 compares against currentVid, while other checks in this
                            // method use vid.
                            if (data.creator == IAccount.get().currentVid) {
                                view.setState(CommonCloudMeetingItemView.StateStyle.MS_IS_READY_TO_PROGRESS)
                            } else {
                                view.setState(CommonCloudMeetingItemView.StateStyle.MMS_NONE)
                            }
                        }
                        else -> {
                            view.setState(CommonCloudMeetingItemView.StateStyle.MMS_NONE)
                        }
                    }
                }

                // Fills names from the cache immediately, so the row is not blank while the lookup
                // runs.
                r.run()

                // Re-runs the name builder once updateUsers calls back, whatever errCode is, so
                // freshly cached names replace missing ones.
                IConversation.get().updateUsers(memberVidList, type, object : IGetUserByIdCallback {
                    override fun onResult(errCode: Int, result: Array<out User>?) {
                        r.run()
                    }
                })
            }
        }
    }

    /**
     * The base-class hooks delegate to the helpers above, which keep the paging state.
     */
    override fun createCells(data: GetMeetingAppointListRsp?, append: Boolean) = buildCells(data, append)

    override fun getOffset(data: GetMeetingAppointListRsp?, append: Boolean) = computeOffset(data, append)

    override fun checkNoMore(data: GetMeetingAppointListRsp?, append: Boolean) = isNoMore(data, append)

    override fun loadMoreParam() = buildLoadMoreReq()

    override fun refreshParam() = buildRefreshReq()

    private var lastResponse: GetMeetingAppointListRsp? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration after view creation is paired with unregistration in onDestroyView, so
        // events only arrive while the view exists.
        ResourceUtil.getEventCenter().register(this, topicKeys)
    }

    override fun onDestroyView() {
        ResourceUtil.getEventCenter().unregister(this, topicKeys)
        super.onDestroyView()
    }

    /**
     * Any key starting with the topic prefix triggers a full refresh. The type, parameters and
     * object are ignored.
     */
    override fun onTPFEvent(aKey: String, aType: Int, aParam1: Int, aParam2: Int, aObj: Any?) {
        if (aKey.startsWith("CLOUD_MEETING_TOPIC")) {
            onDataRefresh()
        }
    }
}
