/*
 * Shows the members about to be added to a calendar book, lets the user adjust or remove them, and
 * saves them into the calendar. The launching intent carries the serialized calendar detail and
 * the chosen contact ids, and loadArguments turns each id into a ShareInfo. The view model's
 * repository takes that ShareInfo list, through refreshParam, and gives back ShareMember rows,
 * which buildCells mirrors into shareMembers and renders one MemberCell each. Permission changes
 * arrive as calendar-book events and are written into the matching member. The Save button merges
 * the members into the calendar's existing shares and sends the calendar to CalendarService.
 */
package com.tencent.wework.enterprise.todo.calendarbook

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.protobuf.nano.MessageNano
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.intent.PendingMethod
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.logic.CalendarService
import com.tencent.wework.foundation.model.pb.CalendarCgi
import unnamed.ActivityCallback
import unnamed.CellViewHolder
import unnamed.DialogUtil
import android.support.annotation.Keep
import unnamed.ListItem
import unnamed.ListRepository
import unnamed.LoadingDialog
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ShareMember
import unnamed.ShareMemberRepositoryProvider
import unnamed.TpfEventListener

@Keep
open class CalendarBookMemberAddCheckFragment : EasyListFragment<List<@JvmSuppressWildcards CalendarCgi.ShareInfo>, List<@JvmSuppressWildcards ShareMember>>(), TopBarView.OnTopBarButtonClickListener, TpfEventListener {
    companion object {
        /**
         * Builds the intent that hosts this fragment in BaseContentActivity. The calendar is
         * stored as protobuf nano bytes and left out when null. chosenIds must be an ArrayList or
         * null because it is cast for putStringArrayListExtra, and each id must parse as a Long
         * when loadArguments reads it back.
         */
        fun newIntent(context: Context?, calendarDetail: CalendarCgi.CalendarDetail?, chosenIds: List<String>?): Intent {
            val intent = Intent(context, BaseContentActivity::class.java)
            intent.putExtra("fragment_class", CalendarBookMemberAddCheckFragment::class.java.name)
            if (calendarDetail != null) {
                intent.putExtra("CALENDAR_BOOK_DATA", MessageNano.toByteArray(calendarDetail))
            }
            intent.putStringArrayListExtra("CONTACT_CHOOSE_DATA", chosenIds as ArrayList<String>?)

            return intent
        }
    }

    private val TAG="CalendarBookDetailFragment"

    /**
     * Registered in initData and unregistered in onDestroyView; onTPFEvent matches incoming topics
     * against it by prefix.
     */
    private val eventNames = arrayOf("event_topic_calendar_book_event")

    /**
     * Contact ids copied from the intent; each one becomes one entry in shareInfos.
     */
    private val chosenContactIds=ArrayList<String>()

    /**
     * Members currently shown; every buildCells call replaces the whole list, and the delete
     * button shrinks it. saveShareMembers reads it.
     */
    val shareMembers = ArrayList<ShareMember>()

    /**
     * Share entries handed out through shareInfoList; the delete button removes the first entry
     * whose vid matches the deleted member.
     */
    val shareInfos=ArrayList<CalendarCgi.ShareInfo>()

    /**
     * Parsed from the intent; saveShareMembers overwrites its shares before sending it.
     */
    var calendarDetail:CalendarCgi.CalendarDetail?=null
        private set

    /**
     * Read while binding each MemberCell: true shows the delete text, false shows the permission
     * label and the detail arrow.
     */
    protected var isInEditMode: Boolean = false

    protected var callback: ActivityCallback? = null

    protected var contentView: View? = null

    /**
     * Copies models into shareMembers before building cells, so the delete and event handlers work
     * on the same objects the cells hold. needFootView is not used.
     */
    protected open fun buildCells(models: List<ShareMember>, needFootView: Boolean): MutableList<ListItem<*>> {
        val cells = ArrayList<ListItem<*>>()
        shareMembers.clear()
        shareMembers.addAll(models)
        onShareMembersChanged(shareMembers)

        for (model in shareMembers) {
            cells.add(MemberCell(model))
        }
        return cells
    }

    /**
     * Hook called after shareMembers is refreshed and before cells are built; empty here.
     */
    protected open fun onShareMembersChanged(models: ArrayList<ShareMember>) {}

    /**
     * Does nothing when the activity is not a SuperActivity or has no intent. Each chosen id goes
     * through toLong, so a non-numeric id throws NumberFormatException. Each new ShareInfo starts
     * with permission 1.
     */
    protected open fun loadArguments() {
        val activity = getSuperActivity()
        if (activity != null) {
            val intent = activity.intent
            if (intent != null) {
                val bytes = intent.getByteArrayExtra("CALENDAR_BOOK_DATA")
                if (bytes != null) {
                    calendarDetail=CalendarCgi.CalendarDetail.parseFrom(bytes)
                }
                val chooseList=intent.getStringArrayListExtra("CONTACT_CHOOSE_DATA")
                if(chooseList!=null){
                    chosenContactIds.addAll(chooseList)
                    for(id in chosenContactIds){
                        shareInfos.add(createShareInfo(id.toLong()))
                    }
                }

                callback = PendingMethod.readFromIntent(intent, "EXTRA_KEY_CALLBACK")
            }
        }
    }

    /**
     * Returns the attached activity only when it is a SuperActivity, otherwise null; showProgress
     * passes this value to LoadingDialog.create.
     */
    fun getSuperActivity(): SuperActivity? {
        if (activity != null && activity is SuperActivity) {
            return activity as SuperActivity?
        }
        return null
    }

    /**
     * Open so subclasses can supply a different list to refreshParam; by default it is the live
     * shareInfos list.
     */
    open val shareInfoList:List<CalendarCgi.ShareInfo>
    get() {
        return shareInfos
    }

    /**
     * Only the negative button finishes the activity; the other button does nothing here, so the
     * screen and its edits stay.
     */
    protected open fun showLeaveConfirm() {
        DialogUtil.showConfirmDialog(activity, ResourceUtil.getString(R.string.wework_controller_notice), ResourceUtil.getString(R.string.calendar_book_change_check_info), //msg
                ResourceUtil.getString(R.string.cancel),
                ResourceUtil.getString(R.string.ok), DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                val activity = activity
                if (activity != null) {
                    activity.finish()
                }
            }
        })
    }

    /**
     * Builds a fresh share list: the calendar's existing shares first, then one ShareInfo per
     * remaining member, so 2 existing shares plus 3 members send 5. The local shareInfos shadows
     * the field, so the field is left unchanged. The progress dialog is dismissed on any callback.
     * Event 101 is broadcast and the screen finishes only when a non-null calendar comes back.
     */
    protected open fun saveShareMembers() {
        var loadingMsg = ResourceUtil.getString(R.string.common_waiting)
        showProgress(loadingMsg)

        val shareInfos=ArrayList<CalendarCgi.ShareInfo>()
        calendarDetail?.let{
            it.shares?.let{
                for(info in it){
                    shareInfos.add(info)
                }
            }
        }
        for(mem in shareMembers){
            shareInfos.add(mem.getShareInfo())
        }
        calendarDetail?.let{
            it.shares=shareInfos.toTypedArray()
        }

        CalendarService.getService().ModifyCalendar(this.calendarDetail, object : CalendarService.ICalendarCallback {
            override fun onGetCalendar(cal: CalendarCgi.CalendarDetail?) {
                dismissProgress()
                cal?.let {
                    ResourceUtil.getEventCenter().sendEvent("event_topic_calendar_book_event", 101, 0, 0, null)
                    activity?.finish()
                }
            }
        })
    }

    /**
     * Clears mProgressDialog so the next showProgress creates a new dialog; anything thrown by
     * dismiss is logged, not rethrown.
     */
    fun dismissProgress() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog?.dismiss()
                mProgressDialog = null
            }
        } catch (th: Throwable) {
            Logger.error(TAG, "dismissProgress", th)
        }
    }

    /**
     * New entries always carry permission 1, which MemberCell shows as the can-edit label.
     */
    protected fun createShareInfo(vid:Long):CalendarCgi.ShareInfo{
        return CalendarCgi.ShareInfo().apply {
            this.vid=vid
            this.permission=1
        }
    }

    /**
     * Supplies shareInfoList, which matches the List<ShareInfo> input type of the view model.
     */
    override fun refreshParam(): Any? {
        return shareInfoList
    }

    @Keep
    inner class MemberCell(model: ShareMember) : ListItem<ShareMember>(model) {
        lateinit var photoImg: PhotoImageView
        lateinit var nameTxt: ConfigurableTextView
        lateinit var occurenceTxt: ConfigurableTextView
        lateinit var permissionTxt: ConfigurableTextView
        lateinit var indexTxt: TextView
        lateinit var detailImg: ImageView
        lateinit var delTxt: TextView

        private fun bindViews(itemView: View) {
            photoImg = itemView.findViewById(R.id.PhotoView)
            nameTxt = itemView.findViewById(R.id.nameTxt)
            occurenceTxt = itemView.findViewById(R.id.occurenceTxt)
            permissionTxt = itemView.findViewById(R.id.permissionTxt)
            indexTxt = itemView.findViewById(R.id.indexTxt)
            detailImg = itemView.findViewById(R.id.detailImg)
            delTxt = itemView.findViewById(R.id.delTxt)
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.calendar_book_member_item, parent)
        }

        override fun onBindViewHolder(cellViewHolder: CellViewHolder) {
            val itemView = cellViewHolder.itemView
            bindViews(itemView)

            // Permissions 1, 2 and 3 each select a label; any other value leaves the text as it
            // was.
            when (data.getShareInfo().permission) {
                1 -> permissionTxt.setText(ResourceUtil.getString(R.string.calendar_book_permission_can_edit))
                2 -> permissionTxt.setText(ResourceUtil.getString(R.string.calendar_book_permission_readonly))
                3 -> permissionTxt.setText(ResourceUtil.getString(R.string.calendar_book_permission_normal))
            }
            if (isInEditMode) {
                permissionTxt.visibility = View.GONE
                detailImg.visibility = View.GONE
                delTxt.visibility = View.VISIBLE
            } else {
                permissionTxt.visibility = View.VISIBLE
                detailImg.visibility = View.VISIBLE
                delTxt.visibility = View.GONE
            }
            delTxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The index is taken before removal so that adapter.remove drops the matching
                    // row. The ShareInfo is matched by vid, and only the first entry with that vid
                    // is removed.
                    val idx=shareMembers.indexOf(data)
                    shareMembers.remove(data)

                    var reomveTag: CalendarCgi.ShareInfo? = null
                    for(info in shareInfos){
                        if(info?.vid == data.getShareInfo()?.vid){
                            reomveTag=info
                            break
                        }
                    }

                    if(reomveTag!=null){
                        shareInfos.remove(reomveTag)
                    }
                    adapter?.remove(idx)
                }
            })
            photoImg.setContact(data.getPhotoUrl())
            nameTxt.setText(data.getUserName())
            occurenceTxt.setText(data.getJob())
            // The job and index labels are hidden when empty, so they take no space.
            occurenceTxt.setVisibility(if (data.getJob().length > 0) View.VISIBLE else View.GONE)
            indexTxt.setText(data.getIndexLabel())
            indexTxt.setVisibility(if (data.getIndexLabel().length > 0) View.VISIBLE else View.GONE)

            // Tapping a row starts CalendarBookShareActivity from the application context, with
            // the first argument 1, this member's ShareInfo and the calendar.
            cellViewHolder.itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    val ctx=ResourceUtil.APPLICATION_CONTEXT
                    ResourceUtil.startActivity(CalendarBookShareActivity.createIntent(ctx, 1, data.getShareInfo(), calendarDetail))
                }
            })
        }
    }

    /**
     * Creates the dialog only on the first call; later calls, while it is still held, only replace
     * the message. Exceptions are logged instead of thrown.
     */
    fun showProgress(message: String) {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = LoadingDialog.create(getSuperActivity(), message, false, null)
                mProgressDialog?.show()
            }
            mProgressDialog?.setMessage(message)
        } catch (e: Exception) {
            Logger.error(TAG, "showProcess", e)
        }
    }

    private var mProgressDialog: LoadingDialog? = null

    /**
     * loadArguments runs before super.initData(), so calendarDetail and shareInfos are filled
     * first. The event registration here is undone in onDestroyView.
     */
    override fun initData() {
        loadArguments()
        super.initData()

        ResourceUtil.getEventCenter().register(this, eventNames)
    }

    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)
        topBarView.let {
            it.setDefaultStyle(R.string.chat_title_member)
            // Button id 128 is the Save button, which onTopBarViewButtonClicked sends to
            // saveShareMembers.
            it.setButton(128, -1, ResourceUtil.getString(R.string.save))
            it.setButtonEnabled(128, true)
            it.setOnButtonClickedListener(this)
        }
    }

    override fun initViewModel(): EasyViewModel<List<CalendarCgi.ShareInfo>, List<ShareMember>> {
        // Scoped to this fragment through ViewModelProviders.of(this).
        val viewmodel = ViewModelProviders.of(this).get(CalendarBookMemberAddCheckViewModel::class.java)


        return viewmodel
    }

    override fun createCells(data: List<ShareMember>?, needFootView: Boolean): MutableList<ListItem<*>>? {
        // Asserts that data is non-null; a null list throws.
        return buildCells(data!!, needFootView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.calendar_book_member_add_check, container, false)
        contentView = view.findViewById(R.id.content_layout)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ResourceUtil.getEventCenter().unregister(this, eventNames)
    }

    /**
     * Handles message 104 only: o must be a Long vid and para1 the new permission. The first cell
     * whose member has that vid is found, every member with that vid gets the permission, that
     * cell is refreshed and the search stops. For example, o = 42L and para1 = 2 set member 42 to
     * 2, and its row shows the read-only label. A non-Long o is ignored.
     */
    override fun onTPFEvent(eventTopic: String, msgId: Int, para1: Int, para2: Int, o: Any?) {
        if(eventTopic.startsWith("event_topic_calendar_book_event")){
            when(msgId){
                104->{
                   val id=(o as? Long)?.let { it.toLong() }
                    if(id!=null){
                        val getCount=adapter.getCells().size
                        for(i in 0..getCount-1){
                            val curCell=adapter.getCells().get(i) as?  MemberCell
                            if(curCell?.data?.getShareInfo()?.vid==id){
                                //找到对应的人
                                for(m in shareMembers){
                                    if(id!=null && m.getShareInfo()?.vid==id){
                                        m.getShareInfo()?.permission=para1
                                        curCell?.updateData(m)
                                    }
                                }
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onTopBarViewButtonClicked(view: View?, button: Int) {
        when (button) {
            // Button 1 asks before leaving; 128 saves.
            1 -> showLeaveConfirm()
            128 -> saveShareMembers()
        }
    }

    @Keep
    class CalendarBookMemberAddCheckViewModel : EasyViewModel<List<CalendarCgi.ShareInfo>, List<ShareMember>>() {
        /**
         * The repository comes from ShareMemberRepositoryProvider and maps a ShareInfo list to
         * ShareMember rows.
         */
        override fun initEaysRepository(): ListRepository<List<CalendarCgi.ShareInfo>, List<ShareMember>> {
            return ShareMemberRepositoryProvider.get()
        }
    }
}
