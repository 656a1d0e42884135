/*
 * Shows the current user's cloud meeting appointments as a list and lets them schedule a meeting
 * or start one right away. Building the list runs through createCells and buildCells, which wrap
 * the filtered appointments in header, footer and appointment cells. Starting a meeting takes
 * several steps: showCreateMenu stores meetingType, startSelectUsers fills selectedUsers, and
 * onActivityResult with request 101 reads both fields. It then passes them through
 * requestCreateMeeting to createMeeting, which sends a MeetingAppoint and publishes event 102 on
 * success. Events on "CLOUD_MEETING_TOPIC" insert (100), update (101), reload (102) or remove
 * (103) appointment cells, but only between onViewCreated and onDestroyView.
 */
package com.tencent.wework.multitalk.controller.meeting.cloudmeeting

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.ISelectFactory
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.enterprise.api.IEnterprise
import com.tencent.wework.foundation.callback.ICommonPbDataCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.VoipConference.GetMeetingAppointListRsp
import com.tencent.wework.foundation.model.pb.VoipConference.MeetingAppoint
import com.tencent.wework.foundation.model.pb.VoipConference.MeetingMember
import com.tencent.wework.foundation.model.pb.VoipConference.StartMeetingAppointRsp
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.multitalk.controller.meeting.cloudmeeting.view.CommonCloudMeetingItemView
import com.tencent.wework.multitalk.controller.meeting.create.VoipMeetingCreateActivity
import com.tencent.wework.multitalk.controller.meeting.detail.MeetingCreaterDetailActivity
import com.tencent.wework.multitalk.controller.meeting.detail.MeetingUsrDetailActivity
import com.tencent.wework.statistics.SS
import com.tencent.wework.wecast.api.IWeCast

import java.util.ArrayList

import unnamed.AccountInfo
import unnamed.ResourceUtil
import unnamed.Cell
import unnamed.CellViewHolder
import unnamed.DialogUtil
import unnamed.ListDialog.ListItemClickListener
import unnamed.ListItem
import unnamed.Logger
import unnamed.MeetingReport
import unnamed.MemberFlags
import unnamed.ContactConverters
import unnamed.StringUtil
import unnamed.TimeRangeFormatter
import unnamed.TpfEventListener
import unnamed.VoipMeetingCallback

/**
 * 多人云会议主界面
 */
class CloudMeetingMainActivity : EasyListFragment<Boolean, GetMeetingAppointListRsp>(), View.OnClickListener, OnTopBarButtonClickListener, TpfEventListener {
    /**
     * createIntent targets BaseContentActivity and names this fragment under the "fragment_class"
     * extra, because this class is a fragment and cannot be started as an activity itself.
     */
    companion object {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, BaseContentActivity::class.java).apply {
            putExtra("fragment_class", CloudMeetingMainActivity::class.java.name)
        }
    }

    private val TAG = "CloudMeetingMainActivity"
    /**
     * The same array is passed to register in onViewCreated and to unregister in onDestroyView, so
     * both calls must keep using this one field.
     */
    private val topicKeys = arrayOf("CLOUD_MEETING_TOPIC")
    /**
     * Set in showCreateMenu's click handler to the chosen type, ORed with VIDEO when the video
     * item is picked, for example TYPE_CREATE or VIDEO. It is read later by startCreateActivity or
     * by onActivityResult.
     */
    private var meetingType = 0
    /**
     * Filled by the selection callback, which leaves out the current user. It is cleared only when
     * a non-empty result arrives, so an empty selection keeps the previous users.
     */
    private val selectedUsers = arrayListOf<User>()

    /**
     * Button slot 8 gets the create icon. Its click reaches onTopBarViewButtonClicked as id 8,
     * where it opens the intro screen, while id 1 finishes the host activity.
     */
    override fun initTopBar(topBarView :TopBarView) {
        topBarView.run {
            setDefaultStyle(ResourceUtil.getString(R.string.cloud_meeting))
            setButton(8, R.drawable.icon_nav_create, 0)
            setOnButtonClickedListener(this@CloudMeetingMainActivity)
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // With no item animator, the inserts, updates and removals made by onTPFEvent show up at
        // once without animation.
        recyclerView.itemAnimator = null

        // getView()!! needs the inflated view from onCreateView. All three rows send their clicks
        // to onClick.
        getView()!!.findViewById<LinearLayout>(R.id.main_create_rl).setOnClickListener(this)
        getView()!!.findViewById<LinearLayout>(R.id.main_join_rl).setOnClickListener(this)
        getView()!!.findViewById<LinearLayout>(R.id.multitalk_session_all).setOnClickListener(this)
    }

    /**
     * The view model is scoped to this fragment. Event 102 reloads the list through its
     * requestData(true).
     */
    override fun initViewModel() = ViewModelProviders.of(this).get(MeetingListViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is tied to the view's lifetime because the event handlers touch the adapter
        // and the view model.
        ResourceUtil.getEventCenter().register(this, topicKeys)
        view.setBackgroundColor(ResourceUtil.getColor(R.color.bg_primary))
    }

    /**
     * isPull is used by buildCells only for logging, so pull-to-refresh and other loads build the
     * same cells.
     */
    override fun createCells(data: GetMeetingAppointListRsp?, isPull: Boolean): List<Cell<*>> {
        return buildCells(data, isPull)
    }

    /**
     * Returned by refreshParam, so ordinary refreshes pass false, while event 102 calls
     * requestData(true) directly.
     */
    fun defaultRefreshParam(): Boolean? {
        return false
    }

    /**
     * Returned by loadMoreParam.
     */
    fun defaultLoadMoreParam(): Boolean? {
        return null
    }

    override fun onDestroyView() {
        ResourceUtil.getEventCenter().unregister(this, topicKeys)
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cloud_meeting_main_activity, container, false)
    }

    /**
     * The error code and data are ignored. Every failure, pulled or not, shows the same failed
     * state.
     */
    override fun onLoadError(errorCode: Int, data: Any?, isPullTorefresh: Boolean) {
        adapter.showLoadFailed()
    }

    /**
     * id 8 matches the button set in initTopBar. Other ids are ignored.
     */
    override fun onTopBarViewButtonClicked(topBar: View?, id: Int) {
        when (id) {
            1 -> {
                activity?.finish()
            }
            8 -> {
                context?.run {
                    val intent = IMsg.get().obtainIntent_MeetingAppIntroActivity(this, 10085)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Used only for the TYPE_SCHEDULE path. meetingType may carry the VIDEO flag.
     */
    private fun startCreateActivity() {
        val intent = VoipMeetingCreateActivity.createIntentWithMeetingType(activity as Context, meetingType)
        startActivity(intent)
    }

    /**
     * Offers an audio item (type 2) and a video item (type 1). type decides the flow: TYPE_CREATE
     * goes to contact selection and then onActivityResult, and TYPE_SCHEDULE opens the create
     * screen. onClick maps main_create_rl to TYPE_SCHEDULE and main_join_rl to TYPE_CREATE.
     */
    private fun showCreateMenu(type : Int) {
        val dlgListItems = arrayListOf<ListItem<*>>()

        dlgListItems.add(ListItem<Any>(ResourceUtil.getString(R.string.meeting_dlg_cloud_conference), 2, R.drawable.icon_item_audio_meeting))
        dlgListItems.add(ListItem<Any>(ResourceUtil.getString(R.string.meeting_dlg_video_conference), 1, R.drawable.icon_item_video_meeting))

        DialogUtil.showListDialog(activity, null, true, dlgListItems, object : ListItemClickListener {
            override fun onListItemClick(listItem: ListItem<*>) {
                // Resetting to type on every click keeps a VIDEO flag from an earlier choice from
                // carrying over into an audio meeting.
                meetingType = type
                if (listItem.itemType == 1) {
                    meetingType = meetingType or VoipMeetingCreateActivity.VIDEO
                }

                if (type == VoipMeetingCreateActivity.TYPE_CREATE) {
                    startSelectUsers()
                } else if (type == VoipMeetingCreateActivity.TYPE_SCHEDULE){
                    startCreateActivity()
                }
            }
        })
    }

    /**
     * While casting, only a message dialog is shown and nothing is sent. Otherwise the method
     * builds an immediate appointment that begins at the estimated server time and whose members
     * are the selected users. It shows progress, records a statistic and sends the appointment
     * through MemberFlags.startMeetAppoint.
     */
    private fun createMeeting(meetingType : Int, selectedUsers: ArrayList<User>, theme: String) {
        val iWeCast = IWeCast.get()
        if (iWeCast.isCasting) {
            DialogUtil.showMessageDialog(activity, "", ResourceUtil.getString(R.string.meeting_start_failed_when_caseting), ResourceUtil.getString(R.string.btn_ok), "")
            return
        }

        val appoint = MeetingAppoint()
        // The theme is shortened by toEndWithEllipsis with a limit of 40 and then encoded as
        // UTF-8, which is Kotlin's default for toByteArray.
        appoint.theme = StringUtil.toEndWithEllipsis(theme, 40).toByteArray()
        appoint.beginTime = IConversation.get().estimateCurrentServerTime()
        appoint.meetingType = 1
        appoint.reminderType = 0
        appoint.bSlient = 2
        // bOpenVideo is 1 when the VIDEO flag is set and 2 otherwise. The statistic key chosen
        // below reads this value back.
        if (ResourceUtil.hasFlag(meetingType, VoipMeetingCreateActivity.VIDEO)) {
            appoint.bOpenVideo = 1
        } else {
            appoint.bOpenVideo = 2
        }

        val memberCount = selectedUsers.size

        // The array matches the selection size and the loop fills every slot, so no null members
        // are sent. An empty selection sends an empty array.
        val members = arrayOfNulls<MeetingMember>(memberCount)

        for (index in 0 until memberCount) {
            val item = MeetingMember()
            val user = selectedUsers.get(index) as User
            item.memberVid = user.remoteId
            members.set(index, item)
        }
        appoint.members = members
        // The progress shown here is dismissed inside the callback on both its normal and
        // exception paths.
        baseActivity?.showProgress(ResourceUtil.getString(R.string.multitalk_multitalk_meeting_caculate), 500)

        if (appoint.bOpenVideo == 1)
            SS.e(79505634, "vmeeting_ap_new_imm", 1)
        else
            SS.e(79505634, "ameeting_ap_new_imm", 1)
        MemberFlags.startMeetAppoint(appoint,
                object : ICommonPbDataCallback {
                    // Progress is dismissed and the error code is handed to
                    // handleVoipMeetingErrorCode before success is checked. If either call throws,
                    // progress is dismissed again and the result is dropped. Only errCode 0 goes
                    // on to parse the response, and parse errors are swallowed.
                    override fun onResult(errCode: Int, errMsg: String?, data: ByteArray?) {
                        try {
                            Logger.d(TAG, "postMeeting", errCode, errMsg)
                            baseActivity?.dismissProgress()
                            MemberFlags.handleVoipMeetingErrorCode(errCode, errMsg)
                        } catch (e: Throwable) {
                            baseActivity?.dismissProgress()
                            return
                        }

                        if (errCode == 0) {
                            try {
                                val rsp = StartMeetingAppointRsp.parseFrom(data)
                                val meetingAppoint = rsp.appoint
                                // Tag 102 comes back to this fragment's onTPFEvent, which reloads
                                // the list instead of inserting the new appointment locally.
                                ResourceUtil.getEventCenter().publish("CLOUD_MEETING_TOPIC", 102,0,0, meetingAppoint)

                                // The cast throws if the fragment is detached, and the surrounding
                                // catch absorbs it. The dialog receives the vids from
                                // versionSmallerVids and a runnable that starts the created
                                // meeting.
                                MemberFlags.showVersionSmallerDialog(getActivity() as Activity, rsp.versionSmallerVids, CreateMeetingRunnable(meetingAppoint))
                            } catch (ignore: Throwable) {

                            }
                        }
                    }
                }
        )
    }

    /**
     * True for a null response or when bHasMeeting is false. In that case buildCells hides the
     * "all sessions" row.
     */
    private fun hasNoMeeting(data: GetMeetingAppointListRsp?): Boolean {
        return data == null || !data.bHasMeeting
    }

    /**
     * True for a null response or an empty appointment list. In that case buildCells adds the
     * footer.
     */
    private fun hasNoAppoints(data: GetMeetingAppointListRsp?): Boolean {
        return if (data != null) {
            data.appointList.size == 0
        } else {
            true
        }
    }

    /**
     * Cells come in a fixed order: a header, the footer when there are no appointments, the
     * visible appointments, then a closing header. For example, three appointments with one hidden
     * for the current user give header, two appointment cells and header. A null response gives
     * header, footer and header. Event 100 inserts at index 1, right after the first header.
     */
    private fun buildCells(data: GetMeetingAppointListRsp?, isPull: Boolean): MutableList<Cell<*>> {
        val cells = arrayListOf<Cell<*>>()
        Logger.d(TAG, "createCells", data?.bHasMeeting, data?.bHasMore, ResourceUtil.sizeOf(data?.appointList), isPull)
        cells.add(HeaderCell(0))
        if (hasNoAppoints(data)) {
            cells.add(FooterCell(0))
        }

        if (hasNoMeeting(data)) {
            // getView()!! requires the view to exist whenever cells are built.
            val llOngoing = getView()!!.findViewById<LinearLayout>(R.id.multitalk_session_all)
            llOngoing.visibility = View.GONE
        }

        if (data?.appointList != null) {
            val appoints = data.appointList

            var targetAppoints: MutableCollection<MeetingAppoint> = arrayListOf<MeetingAppoint>()

            // An appointment is shown unless the current user appears among its members and
            // isMemberHidden is true for that entry. The first matching member decides.
            // Appointments without members, or without the current user, are always shown.
            for (x in appoints) {
                var isVisible = true
                if(x.members != null) {
                    for (y in x.members) {
                       if (AccountInfo.getCurrentVid() == y.memberVid) {
                           isVisible = !MemberFlags.isMemberHidden(y)
                           break
                       }
                    }
                }
                if(isVisible) {
                    targetAppoints.add(x)
                }
            }
            for (x in targetAppoints) {
                cells.add(MeetingAppointCell(x))
            }
        }

        cells.add(HeaderCell(0))
        return cells
    }

    /**
     * Request code 101 is the one used by startSelectUsers. On RESULT_OK the meeting is built from
     * the meetingType and selectedUsers stored earlier. Any other result does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d(TAG, "onActivityResult", requestCode, resultCode)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            requestCreateMeeting(meetingType, selectedUsers)
        }
    }

    /**
     * Each branch runs only while the fragment has a context. The create and join rows report a
     * click with the corp id before opening the menu.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.main_create_rl -> {
                context?.run {
                    MeetingReport.report(MeetingReport.createClickKey, 1, IAccount.get().corpId)
                    showCreateMenu(VoipMeetingCreateActivity.TYPE_SCHEDULE)
                }
            }
            R.id.main_join_rl -> {
                context?.run {
                    MeetingReport.report(MeetingReport.joinClickKey, 1, IAccount.get().corpId)
                    showCreateMenu(VoipMeetingCreateActivity.TYPE_CREATE)
                }
            }
            R.id.multitalk_session_all -> {
                context?.run {
                    SS.e(79505634, "meeting_allhistory", 1)
                    startActivity(MeetingOverListActivity.createIntent(this))
                }
            }
        }
    }

    /**
     * Opens contact selection capped at getVoipMeetingMaxMembers with request code 101. The
     * callback ignores cancels, converts the chosen contacts to User objects and stores every one
     * except the current user, so the creator never appears in the member list built by
     * createMeeting.
     */
    private fun startSelectUsers() {
        startActivityForResult(ISelectFactory.get().obtainIntent(
                activity as Context, IEnterprise.get().getParam_ToDoSelectUserHelper(-1, null, true, MemberFlags.getVoipMeetingMaxMembers(), true, false),
                object : SelectFactoryConstant.SelectResultCallbackAdapter() {
                    override fun onSelectReulst(activity: Activity?, isCanceled: Boolean, resultItems: Array<out IContactItem>?) {
                        if (isCanceled) {
                            return
                        }

                        if (!ResourceUtil.isEmpty(resultItems)) {
                            selectedUsers.clear()
                            val resultArray = IContact.get().toArray_ContactItem(resultItems, ContactConverters.CONTACT_ITEM_TO_USER)
                            if (resultArray != null) {
                                for (x in resultArray) {
                                    val item = x as User
                                    if (item.remoteId != (MK.service(IAccount::class.java) as IAccount).currentVid) {
                                        selectedUsers.add(item)
                                    }
                                }
                            }
                        }
                    }
                }
        ), 101)
    }

    /**
     * A callback that does nothing, used by CreateMeetingRunnable, so the outcome of
     * createVoipMeeting is not acted on.
     */
    class EmptyMeetingCallback : VoipMeetingCallback {
        override fun onSuccess() {
        }

        override fun onFail() {
        }
    }

    /**
     * Added only when the response has no appointments. Its text includes the maximum member
     * count.
     */
    inner class FooterCell(data : Int) : Cell<Int>(data) {

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.meeting_footer_cell_view, parent)
        }

        override fun onBindViewHolder(holder: CellViewHolder) {
            val mainFooter = holder.itemView.findViewById<ConfigurableTextView>(R.id.text_sub_info)
            mainFooter.text = ResourceUtil.getString(R.string.meeting_create_users, MemberFlags.getVoipMeetingMaxMembers())
        }
    }

    /**
     * A fixed layout with nothing to bind. buildCells puts one at each end of the list.
     */
    inner class HeaderCell(data : Int) : Cell<Int>(data) {

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.top_cell_view, parent)
        }

        override fun onBindViewHolder(holder: CellViewHolder) {

        }
    }

    inner class MeetingAppointCell (data: MeetingAppoint) : Cell<MeetingAppoint>(data) {
        /**
         * Against another MeetingAppointCell this always returns false, so two appointment cells
         * are never treated as the same item. Other cell types fall through to the base check.
         */
        override fun areItemsTheSame(another: Cell<*>): Boolean {
            if (another is MeetingAppointCell) {
                return false
            }

            return super.areItemsTheSame(another)
        }

        /**
         * The item view is built in code with 20dp side margins and an 8dp top margin, so each
         * appointment sits apart from the next.
         */
        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val meetingView = CommonCloudMeetingItemView(parent.context)
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(ResourceUtil.dip2px(20f), ResourceUtil.dip2px(8f), ResourceUtil.dip2px(20f), 0)
            }
            meetingView.layoutParams = lp
            return CellViewHolder(meetingView)
        }

        /**
         * Binds title, type icon, initiator, state, time range, date, weekday and remark. Status 1
         * shows in progress. Status 5 shows ready only to the creator. All other values show no
         * state. A click opens the creator detail screen for the user's own appointments and the
         * member detail screen otherwise.
         */
        override fun onBindViewHolder(holder: CellViewHolder) {
            val itemView = holder.itemView as? CommonCloudMeetingItemView
            var userList = StringBuilder(StringUtil.bytesToString(data.theme))

            itemView?.setTitle(userList.toString())

            itemView?.setMeetingTypeDrawable(data.bOpenVideo)
            val sceneType = UserSceneType(4, 0L)
            if (data.creator == IAccount.get().vid) {
                itemView?.setInitiator(ResourceUtil.getString(R.string.me) as CharSequence)
            } else {
                val creatorVid = data.creator;
                val nickNameRunable = InitiatorNameRunnable(creatorVid, itemView)
                // Running at once shows a cached name if one exists. updateUsers then runs the
                // same runnable again when its result arrives, so a name fetched later still
                // appears.
                nickNameRunable.run()
                IConversation.get().updateUsers(arrayListOf(creatorVid), sceneType, RunOnResultCallback(nickNameRunable))


            }
            if (data.status == 1) {
                itemView?.setState(CommonCloudMeetingItemView.StateStyle.MS_IS_PROGRESS)
            } else if (data.status == 5) {
                if (data.creator == IAccount.get().currentVid) {
                    itemView?.setState(CommonCloudMeetingItemView.StateStyle.MS_IS_READY_TO_PROGRESS)
                } else {
                    itemView?.setState(CommonCloudMeetingItemView.StateStyle.MMS_NONE)
                }
            } else {
                itemView?.setState(CommonCloudMeetingItemView.StateStyle.MMS_NONE)
            }

            itemView?.setTimeTitle(TimeRangeFormatter.formatTimeRange(data.beginTime, data.endTime))
            itemView?.setDateAndWeekend(TimeRangeFormatter.formatDate(data.beginTime), TimeRangeFormatter.formatWeekday(data.beginTime))
            itemView?.setRemark(StringUtil.bytesToString(data.remark))

            itemView?.setOnClickListener {

                if (data.creator == IAccount.get().vid) {
                    startActivity(MeetingCreaterDetailActivity.factory.createIntent(itemView.context, data))
                } else {
                    startActivity(MeetingUsrDetailActivity.intentBuilder.createIntent(itemView.context, data))
                }
            }
        }

        /**
         * Runs the runnable whatever errCode or users come back, which makes the runnable reread
         * the cache after every updateUsers call.
         */
        inner class RunOnResultCallback(private val runnable: Runnable) : IGetUserByIdCallback {
            override fun onResult(errCode: Int, users: Array<out User>?) {
                runnable.run()
            }
        }

        /**
         * Reads only the local cache. With no cached entry, the initiator text is left as it is.
         */
        inner class InitiatorNameRunnable(private val creator: Long, private val view: CommonCloudMeetingItemView?) : Runnable {
            override fun run() {
                val abstract = IConversation.get().getUserAbstractFromCache(creator);
                if (abstract != null) {
                    view?.setInitiator(abstract.displayName)
                }
            }
        }
    }

    /**
     * Null when the host is not a BaseContentActivity or the fragment is detached. The progress
     * calls are then skipped.
     */
    val baseActivity: BaseContentActivity?
        get() = activity as? BaseContentActivity

    /**
     * Loads the current user's record to build the theme from their display name. On an error or
     * an empty result, no meeting is created and no message is shown.
     */
    private fun requestCreateMeeting(meetingType: Int, selectedUsers: ArrayList<User>) {
        IContact.get().getUserByIdWithScene(longArrayOf(IAccount.get().currentVid), UserSceneType(4, 0L), object : IGetUserByIdCallback {
            override fun onResult(errCode: Int, users: Array<out User>?) {
                if (errCode == 0 && !ResourceUtil.isEmpty(users)) {
                    val theme = ResourceUtil.getString(R.string.meeting_conversation_theme, users!![0].displayName)
                    createMeeting(meetingType, selectedUsers, theme)
                }
            }
        })
    }

    override fun loadMoreParam(): Boolean? {
        return defaultLoadMoreParam()
    }

    override fun refreshParam(): Boolean? {
        return defaultRefreshParam()
    }

    /**
     * Only topics starting with "CLOUD_MEETING_TOPIC" are handled. Tag 100 inserts at index 1,
     * after the leading header. Tag 101 swaps in new data for every appointment cell with the same
     * meetingId. Tag 102 reloads the list. Tag 103 removes the cell of the given meeting id.
     */
    override fun onTPFEvent(topic: String, tag: Int, arg1: Int, arg2: Int, data: Any?) {
        Logger.d(TAG, "onTPFEvent", topic, tag)
        if (topic.startsWith("CLOUD_MEETING_TOPIC")) {
            when (tag) {
                100 -> {
                    (data as? MeetingAppoint)?.apply {
                        adapter.insert(1, MeetingAppointCell(this))
                    }
                }
                101 -> {
                    (data  as? MeetingAppoint)?.apply {
                        val allCells = adapter.cells
                        for (x in allCells as MutableList<Cell<*>>) {
                            if (x is MeetingAppointCell) { // 用更新后的会议替换同一会议的数据
                                val newData = x.data
                                if (newData != null && newData.meetingId == this.meetingId) {
                                    x.updateData(this)
                                }
                            }
                        }
                    }
                }
                102 -> {
                    viewModel.requestData(true)
                }
                103 -> {
                    // Non-Long data is ignored.
                    val removedMeetingId = data as? Long
                    if (removedMeetingId != null) {
                        for (i in 0 until adapter.cells.size) {
                            println("index:$i====size:${adapter.cells.size}")
                            val itemCell: Cell<*> = adapter.cells.get(i) as Cell<MeetingAppoint>
                            val meetingAppointCell: MeetingAppointCell? = itemCell as? MeetingAppointCell
                            val meetingId: Long? = if (meetingAppointCell?.data == null) null else meetingAppointCell.data.meetingId
                            if (meetingId == removedMeetingId) {
                                adapter.remove(meetingAppointCell)
                                // The loop stops right after the removal, so it never indexes the
                                // shortened cell list. Only the first matching cell is removed.
                                break
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Passed to showVersionSmallerDialog with the created appointment. Whenever it runs, it starts the
 * meeting using the appointment's id and provider type, swallows exceptions and ignores the result
 * through EmptyMeetingCallback.
 */
private class CreateMeetingRunnable(private val appoint: MeetingAppoint) : Runnable {
    override fun run() {
        try {
            MemberFlags.createVoipMeeting(appoint.meetingId, appoint.providerType, CloudMeetingMainActivity.EmptyMeetingCallback())
        } catch (ignore: Throwable) {}
    }
}
