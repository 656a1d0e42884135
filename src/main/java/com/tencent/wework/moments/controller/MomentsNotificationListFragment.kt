/*
 * Shows a paged list of moments notification messages and turns each one into a prepare-send cell
 * or a card cell. createCells decodes the raw NotificationListData items into cells, and the cells
 * compare their adapter position with the shared unreadCount field to decide whether to draw a red
 * unread label. A prepare-send cell's right button runs checkSendAndConfirm's chain of gates, then
 * ConfirmSendWxtimelineTask, and that call's callback rebinds the cell. onAttach registers the
 * event-center topics and the timeline service observer, and onDetach removes them.
 * markReadNotifyMsg clears unreadCount whenever an item is opened or the view is destroyed.
 */
package com.tencent.wework.moments.controller

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.tencent.wework.R
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.ICommonPbDataCallback
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.logic.CustomerServiceToolService
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.logic.WxTimelineService.IGetTaskSendStatusListCallback
import com.tencent.wework.foundation.model.pb.Wxtimeline.SnsInfo
import com.tencent.wework.foundation.model.pb.Wxtimeline.SnsNotifyMsg
import com.tencent.wework.foundation.model.pb.Wxtimeline.TaskSendStatus
import com.tencent.wework.foundation.model.pb.WxtimelineModel.SnsInfoL
import com.tencent.wework.foundation.model.pb.WxtimelineModel.SnsOpKey
import com.tencent.wework.foundation.observer.IWxTimelineServiceObserver
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.moments.views.MomentsNotificationCardItemView
import com.tencent.wework.moments.views.MomentsPrepareSendItemView
import com.tencent.wework.msg.api.IMsg
import java.util.Arrays
import unnamed.ActionSheetBuilder
import unnamed.BytesToHex
import unnamed.Cell
import unnamed.CellAdapter2
import unnamed.CellViewHolder
import unnamed.DebugFlags
import unnamed.DialogUtil
import unnamed.Logger
import unnamed.MomentsManagerEngine
import unnamed.NotificationListData
import unnamed.TimeFormatter
import unnamed.TpfEventListener
import unnamed.ToastUtil
import unnamed.ViewUtils
import unnamed.ResourceUtil

class MomentsNotificationListFragment : EasyListFragment<Any, NotificationListData>() {
    /**
     * Topic names for the event center; this same array is passed to both register and unregister,
     * so each call covers the same two topics.
     */
    private val topic: Array<String>
    private val topicListener: TpfEventListener
    /**
     * Number of leading list positions drawn as unread. initData sets it from the intent,
     * OnNotifyMsgAdd replaces it with the service count, and markReadNotifyMsg resets it to 0.
     * With a value of 3, cells at positions 0, 1 and 2 get the red label.
     */
    private var unreadCount: Int = 0
    /**
     * Built in init and added to or removed from the timeline service in onAttach and onDetach.
     */
    private val timelineObserver: IWxTimelineServiceObserver

    /**
     * time holds the message send time in seconds; binds multiply it by 1000 before formatting.
     */
    internal data class MomentsNotifyMsgItem constructor(var snsNotifyMsg: SnsNotifyMsg, var remoteId: Long, var time: Int)

    /**
     * type is the decoded SnsNotifyMsg type, or -1 for messages of content type 518; the bind code
     * only makes types 4 to 7 clickable.
     */
    internal data class MomentsNotifyCardItem constructor(var remoteId: Long, var title: CharSequence, var content: CharSequence,
                                                          var time: Int, var type: Int)

    internal data class MomentsItem constructor(var snsInfoL: SnsInfoL, var hasMore: Boolean = false)

    /**
     * Cell for decoded messages of type 2 or 3; it shows a pending post and a right button that
     * sends it.
     */
    internal inner class MomentsPrepareSendCell constructor(data: MomentsNotifyMsgItem) : Cell<MomentsNotifyMsgItem>(data) {

        /**
         * Two prepare-send cells are the same item when their postid byte arrays match by content.
         * Arrays.equals also treats two null postids as equal. Any other pairing falls back to the
         * base rule.
         */
        override fun areItemsTheSame(other: Cell<*>?): Boolean {
            val otherType = other?.data?.javaClass

            if (otherType == data.javaClass && other is MomentsPrepareSendCell) {
                val currSid = other.data.snsNotifyMsg.info?.postid
                val thisSid = data.snsNotifyMsg.info?.postid
                return Arrays.equals(currSid, thisSid)
            }
            return super.areItemsTheSame(other)
        }

        /**
         * Always reporting changed content, together with the fresh payload below, makes every
         * matched prepare-send cell rebind on each diff, so its send state gets checked again.
         */
        override fun areContentsTheSame(other: Cell<*>?): Boolean = false

        /**
         * A new object never equals an earlier payload, so every diff produces a partial bind with
         * a payload rather than being skipped.
         */
        override fun getChangePayload(cell: Cell<*>): Any {
            // 返回一个必定不同的对象
            return Any()
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val ctx = parent.context
            val itemView = MomentsPrepareSendItemView(ctx)
            return CellViewHolder(itemView)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val view = viewHolder.itemView as? MomentsPrepareSendItemView
            bindContent(view)
        }

        /**
         * The payload contents are ignored; after the base call the whole cell binds again exactly
         * like a full bind.
         */
        override fun onBindViewHolder(viewHolder: CellViewHolder, payloads: List<Any>) {
            super.onBindViewHolder(viewHolder, payloads)
            val view = viewHolder.itemView as? MomentsPrepareSendItemView
            bindContent(view)
        }

        private fun bindContent(view: MomentsPrepareSendItemView?) {
            if (view == null) {
                return
            }
            if (data !is MomentsNotifyMsgItem) {
                return
            }

            // A cell not yet attached gets position 0, so it shows as unread whenever unreadCount
            // is above 0.
            val position = adapter?.indexOf(this) ?: 0

            if (position < unreadCount) {
                val ssb = ViewUtils.buildIconText(BytesToHex.bytesToString(data.snsNotifyMsg.title), R.drawable.tips_label_red,
                        ResourceUtil.dip2px(8f), ResourceUtil.dip2px(8f))
                view.setFromText(ssb)
            } else {
                view.setFromText(BytesToHex.bytesToString(data.snsNotifyMsg.title))
            }

            // Multiplying by 1000L keeps the product in Long. An Int product would overflow for
            // any time above about 2.1 million seconds, because Int tops out near 2.1 billion.
            view.setBottomActionBarContent(TimeFormatter.format("MM月dd日 HH:mm", data.time * 1000L))

            // A sent state already known locally binds the button at once. Otherwise the service
            // is asked for the status, and MomentsPrepareSendStatusCallback binds the button once
            // the answer arrives.
            val taskSent = WxTimelineService.getWxTimelineService().isTaskSent(data.snsNotifyMsg.info.sid)
            if (taskSent) {
                bindSendAction(data.snsNotifyMsg.info, view)
            } else {
                WxTimelineService.getWxTimelineService().FetchTaskSendStatus(longArrayOf(data.snsNotifyMsg.info.sid),
                        MomentsPrepareSendStatusCallback(view, this))
            }

            val snsInfo = data.snsNotifyMsg.info
            if (snsInfo != null) {
                view.setMomentsContentData(snsInfo)
                // Tapping the card opens the prepared-post detail and clears the unread state.
                view.setOnClickListener(MomentsPrepareSendClickListener(snsInfo, view))
                if (DebugFlags.DEBUG) {
                    view.setOnLongClickListener(MomentsPrepareSendLongClickListener(view))
                }
            }
        }

        /**
         * The code checks isTaskSent again here, so a caller that runs after the service has
         * updated always sees the current state. Mode 4 shows the sent text and no click listener
         * is set. Mode 1 shows the post text, and a tap runs the send checks for this cell.
         */
        private fun bindSendAction(info: SnsInfo, view: MomentsPrepareSendItemView) {
            if (WxTimelineService.getWxTimelineService().isTaskSent(info.sid)) {
                view.setRightActionBtnText(ResourceUtil.getString(R.string.moments_has_been_sent))
                view.setRightActionBtnMode(4)
            } else {
                view.setRightActionBtnText(ResourceUtil.getString(R.string.moments_post))
                view.setRightActionBtnMode(1)
                view.setRightActionBtnClickListener(View.OnClickListener {
                    checkSendAndConfirm(info, this)
                })
            }
        }

        /**
         * Wraps the SnsInfo in a new SnsInfoL, because the detail fragment's intent takes that
         * wrapper type.
         */
        private inner class MomentsPrepareSendClickListener constructor(private val info: SnsInfo,
                                                                        private val view: MomentsPrepareSendItemView) : View.OnClickListener {

            override fun onClick(v: View?) {
                val snsInfoL = SnsInfoL()
                snsInfoL.sns = info
                val intent = MomentsPreparedDetailFragment.Companion.createIntent(activity, snsInfoL)
                startActivity(intent)

                markReadNotifyMsg()
            }
        }

        private inner class MomentsPrepareSendLongClickListener constructor(private val view: MomentsPrepareSendItemView) :
                View.OnLongClickListener {

            override fun onLongClick(v: View?): Boolean {
                showItemDebugInfo(data)
                return true
            }
        }

        /**
         * The returned status list is only logged. On errCode 0 the cell rebinds through
         * bindSendAction, which asks isTaskSent again. Any other code leaves the button as it was.
         */
        private inner class MomentsPrepareSendStatusCallback constructor(private val view: MomentsPrepareSendItemView, private val cell: MomentsPrepareSendCell) :
                IGetTaskSendStatusListCallback {

            override fun onResult(errCode: Int, errMsg: String?, items: MutableList<TaskSendStatus>?) {
                Logger.d(MomentsNotificationListFragment.TAG, "FetchTaskSendStatus()->onResult:", errCode, ResourceUtil.sizeOf(items), cell.data.snsNotifyMsg.info.sid)

                if (errCode == 0) {
                    val info = cell.data.snsNotifyMsg.info
                    cell.bindSendAction(info, view)
                }

            }
        }
    }

    /**
     * Card cell used for message types 1 and 4 to 7, for any other decoded type (with the
     * old-version text), and for content type 518 messages.
     */
    internal inner class MomentsNotificationCardCell constructor(data: MomentsNotifyCardItem) : Cell<MomentsNotifyCardItem>(data) {

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val view = viewHolder.itemView as? MomentsNotificationCardItemView
            if (view == null) {
                return
            }

            val position = adapter?.indexOf(this) ?: 0

            if (position < unreadCount) {
                val ssb = ViewUtils.buildIconText(data.title.toString(), R.drawable.tips_label_red,
                        ResourceUtil.dip2px(8f), ResourceUtil.dip2px(8f))
                view.setFromText(ssb)
            } else {
                view.setFromText(data.title)
            }
            view.setTitleDivider(false)
            view.setContent(data.content)
            // Only types 4 to 7 open something. Type 7 opens the album cover editor with argument
            // 2, and types 4 to 6 open the scope group list. Both paths clear the unread state.
            // All other types get no detail icon and are made non-clickable.
            if (data.type == 4 || data.type == 5
                    || data.type == 6
                    || data.type == 7) {
                view.setBottomActionBarContent(TimeFormatter.format("MM月dd日 HH:mm", data.time * 1000L))
                view.setDetailIconVisible(true)
                view.setBottomActionWrapVisible(true)
                view.isClickable = true
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (data.type == 7) {
                            MomentsAlbumCoverEditActivity.companion.start(activity, 2)
                        } else {
                            openScopeGroupList()
                        }
                        markReadNotifyMsg()
                    }
                })
            } else {
                view.setBottomActionBarContent(TimeFormatter.format("MM月dd日 HH:mm", data.time * 1000L))
                view.setDetailIconVisible(false)
                view.isClickable = false
            }
            // The long-press debug sheet is attached only in debug builds, the same as for
            // prepare-send cells.
            if (DebugFlags.DEBUG) {
                view.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        showItemDebugInfo(data)
                        return true
                    }
                })
            }
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val ctx = parent.context
            val itemView = MomentsNotificationCardItemView(ctx)
            return CellViewHolder(itemView)
        }
    }

    /**
     * Both callers attach this only when DebugFlags.DEBUG is set, and the single content entry is
     * added under the same flag. That entry dumps the remoteId and the item's fields into a dialog
     * that can be copied.
     */
    private fun showItemDebugInfo(item: Any) {
        val sab = ActionSheetBuilder()
        if (DebugFlags.DEBUG) {
            sab.addItem(ResourceUtil.getString(R.string.content), Runnable {
                val text = StringBuilder()
                if (item is MomentsNotifyMsgItem) {
                    text.append("msgId:" + item.remoteId)
                    text.append("\n")
                    text.append("MomentsNotifyMsgItem:\n" + item.snsNotifyMsg)
                } else if (item is MomentsNotifyCardItem) {
                    text.append("msgId:" + item.remoteId)
                    text.append("\n")
                    text.append("MomentsNotifyCardItem:" + item)
                }
                showDebugInfoDialog(text)
            })
        }
        DialogUtil.showActionSheet(activity, null, sab)
    }

    /**
     * Only the positive button copies the text to the clipboard and shows a toast; cancel just
     * closes the dialog.
     */
    private class MomentsDebugInfoDialogListener constructor(private val sequence: CharSequence) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                ResourceUtil.copyToClipboard("momentsDebugInfo", sequence.toString())
                ToastUtil.show(ResourceUtil.getString(R.string.copy_ok), Toast.LENGTH_SHORT)
            }
        }

    }

    private fun showDebugInfoDialog(text: CharSequence) {
        DialogUtil.showConfirmDialog(activity, null, text,
                ResourceUtil.getString(R.string.dialog_copy),
                ResourceUtil.getString(R.string.cancel), MomentsDebugInfoDialogListener(text))
    }

    /**
     * The gates run in order, and the first one that fails shows its own message and stops. First,
     * a non-trial account whose customer stat is not 2 gets a message that differs for admins.
     * Next, a corp that does not allow outside friends gets a message. Then checkAvailable must
     * pass. Last, a trial account whose sendable status says it cannot send gets the limit dialog
     * with canSendCnt. A null trial status passes this last gate.
     */
    private fun checkSendAndConfirm(info: SnsInfo, cell: MomentsPrepareSendCell) {
        val entMgr = MomentsManagerEngine.getInstance()
        if (!entMgr.isTrial()
                && CustomerServiceToolService.getService().GetMyCustomerStat() != 2) {

            val isAdmin = IAccount.get().isCurrentUserEnterpriseAdmin
            val desc: String
            if (isAdmin) {
                desc = BytesToHex.getString(R.string.sns_customer_need_qywx_admin_set_or_has_pay_or_is_trial)
            } else {
                desc = BytesToHex.getString(R.string.sns_customer_need_qywx_admin_set_or_has_pay)
            }

            DialogUtil.showMessageDialog(activity, "", desc, ResourceUtil.getString(R.string.i_know), null)
            return
        }

        val enterpriseMgr = IEnterpriseMgr.get()
        if (!enterpriseMgr.isCorpAllowOutFriend) {

            val isAdmin = IAccount.get().isCurrentUserEnterpriseAdmin
            val desc: String
            if (isAdmin) {
                desc = BytesToHex.getString(R.string.sns_customer_need_qywx_reopen_for_customer)
            } else {
                desc = BytesToHex.getString(R.string.sns_customer_need_qywx_reopen_for_customer_user)
            }
            DialogUtil.showMessageDialog(activity, "", desc, ResourceUtil.getString(R.string.i_know), null)
            return
        }

        if (!MomentsManagerEngine.getInstance().checkAvailable(activity)) {
            return
        }

        val entMgr1 = MomentsManagerEngine.getInstance()
        if (entMgr1.isTrial()) {
            val trialSendableStatus = WxTimelineService.getWxTimelineService().GetMyTimelineTrialSendableStatus()
            if (trialSendableStatus != null && !trialSendableStatus.bCanSend) {
                MomentsManagerEngine.getInstance().showTrialLimitDialog(activity, trialSendableStatus.canSendCnt)
                return
            }
        }

        confirmSendMoments(info, cell)
    }

    /**
     * A null info is dropped silently, with no dialog or toast.
     */
    private fun confirmSendMoments(info: SnsInfo?, cell: MomentsPrepareSendCell) {
        if (info != null) {
            WxTimelineService.getWxTimelineService().ConfirmSendWxtimelineTask(info.sid, MomentsSendConfirmCallback(info, this, cell))
        }
    }

    /**
     * A plain nested class, so the fragment is passed in explicitly. On success it notifies the
     * cell's current position, which reruns bindContent so bindSendAction can show the sent state.
     * On failure only an error toast is shown.
     */
    private class MomentsSendConfirmCallback constructor(private val info: SnsInfo,
                                                         private val fragment: MomentsNotificationListFragment,
                                                         private val cell: MomentsPrepareSendCell) : ICommonStringCallback {

        override fun onResult(errCode: Int, errMsg: String?) {
            Logger.d(MomentsNotificationListFragment.TAG, "handleSendMoments ConfirmSendWxtimelineTask()->onResult:", info.sid, errCode, errMsg)

            if (errCode == 0) {
                fragment.adapter.notifyItemChanged(fragment.adapter.indexOf(cell))
                ToastUtil.showSuccess(ResourceUtil.getString(R.string.moments_has_been_sent))
            } else {
                ToastUtil.showError(ResourceUtil.getString(R.string.publishing_failed))
            }
        }
    }

    /**
     * Items of content type 529 are decoded as SnsNotifyMsg: types 2 and 3 become prepare-send
     * cells, types 1 and 4 to 7 become cards with title and subtitle, and other types become cards
     * with the old-version text and empty content. Items of content type 518 become cards of type
     * -1. All other content types are dropped. For example, items of content type 529 (type 3),
     * 518 and 100 give two cells: a prepare-send cell and a type -1 card.
     */
    override fun createCells(data: NotificationListData, isMore: Boolean): List<Cell<out Any>> {
        val list = mutableListOf<Cell<out Any>>()
        for (item in data.items) {
            if (item.message.info.contentType == 529) {
                val msg: SnsNotifyMsg? = SnsNotifyMsg.parseFrom(item.message.info.content)
                msg?.let {
                    if (msg.type == 2 || msg.type == 3) {
                        val cell = MomentsPrepareSendCell(MomentsNotifyMsgItem(msg, item.message.info.remoteId, item.message.info.sendTime.toInt()))
                        list.add(cell)
                    } else if (msg.type == 1 || msg.type == 4 || msg.type == 5
                            || msg.type == 6
                            || msg.type == 7) {
                        val cell = MomentsNotificationCardCell(MomentsNotifyCardItem(item.message.info.remoteId, BytesToHex.bytesToString(msg.title), BytesToHex.bytesToString(msg.subtitle), item.message.info.sendTime.toInt(), msg.type))
                        list.add(cell)
                    } else {
                        val cell = MomentsNotificationCardCell(MomentsNotifyCardItem(item.message.info.remoteId,
                                BytesToHex.bytesToString(msg.oldVersionText), "", item.message.info.sendTime.toInt(), msg.type))
                        list.add(cell)
                    }
                }
            } else if (item.message.info.contentType == 518) {
                // The card title is a fixed string, and the built message's title is used as the
                // card content.
                val txtMsg = IMsg.get().buildTemp(item.message)
                val cell = MomentsNotificationCardCell(MomentsNotifyCardItem(item.message.info.remoteId,
                        ResourceUtil.getString(R.string.moments_notification_auth_opened), txtMsg.title, item.message.info.sendTime.toInt(), -1))
                list.add(cell)
            }
        }
        // The adapter is switched to its empty state whenever this page produced no cells.
        if (list.isEmpty()) {
            adapter.onEmptyData()
        }
        return list
    }

    // 是否没有数据了
    override fun checkNoMore(data: NotificationListData, isMore: Boolean): Boolean {
        return !data.hasMore()
    }

    /**
     * Cells are committed only after the base processing has run.
     */
    override fun postProcessCells(adapter: CellAdapter2) {
        super.postProcessCells(adapter)

        adapter.commitCells()
    }

    /**
     * Leaving the screen marks the notifications read, on the server and locally.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        markReadNotifyMsg()
    }

    /**
     * The service call and the full rebind happen only while unreadCount is above 0, so tapping an
     * item and then destroying the view calls the service once. The rebind is needed because cells
     * read unreadCount only at bind time, and without it the red labels would stay.
     */
    fun markReadNotifyMsg() {
        Logger.d(TAG, "markReadNotifyMsg()", unreadCount)

        if (unreadCount > 0) {
            WxTimelineService.getWxTimelineService().MarkReadNotifyMsg()
            adapter.notifyDataSetChanged()
        }
        unreadCount = 0
    }

    /**
     * Registration here is mirrored exactly in onDetach, using the same listener and topic
     * instances.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)

        ResourceUtil.getEventCenter().register(topicListener, topic)
        WxTimelineService.getWxTimelineService().addObserver(timelineObserver)
    }

    override fun onDetach() {
        super.onDetach()

        ResourceUtil.getEventCenter().unregister(topicListener, topic)
        WxTimelineService.getWxTimelineService().removeObserver(timelineObserver)
    }


    /**
     * A missing arguments bundle or a missing key both give 0, so nothing is badged.
     */
    override fun initData() {
        super.initData()

        unreadCount = arguments?.getInt(EXTRA_KEY_UNREAD_COUNT, 0) ?: 0
        refreshEmptyCell()
    }

    private fun refreshEmptyCell() {
        emptyCell.update { setDescText(ResourceUtil.getString(R.string.moments_nil_msg_remind)) }
    }

    /**
     * Each item gets 16dp left, top and right; only the last item also gets 16dp at the bottom.
     * With three cards that gives 16dp gaps between them and 16dp under the last one. The empty
     * state gets no offsets.
     */
    override fun initDivider() {
        super.initDivider()

        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val offset = ResourceUtil.dip2px(16f)
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val offset = offset
                val position = parent.getChildAdapterPosition(view)

                if (adapter.isShowingEmpty()) {
                    outRect.set(0, 0, 0, 0)
                } else if (position == adapter.itemCount - 1) {
                    outRect.set(offset, offset, offset, offset)
                } else {
                    outRect.set(offset, offset, offset, 0)
                }
            }
        })
    }

    /**
     * Only button ids 1 and 8 are handled: 1 finishes the host activity and 8 opens the message
     * list.
     */
    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)

        topBarView.setButton(2, 0, R.string.moments_notification)
        topBarView.setButton(1, R.drawable.friend_message, 0)
        topBarView.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {

            override fun onTopBarViewButtonClicked(view: View?, id: Int) {
                when (id) {
                    1 -> activity?.finish()
                    8 -> openMsgList()
                }

            }
        })
    }

    /**
     * 打开消息列表页
     */
    private fun openMsgList() {
        // Opens the message list with scene value 1.
        MomentsMsgListActivity.launcher.startWithScene(activity, 1)
    }

    /**
     * After checkAvailable passes, access needs either admin rights or a default owner admin group
     * with a positive groupId, because && binds tighter than ||. An admin with no default group
     * still opens the list, and a null group is passed in that case.
     */
    private fun openScopeGroupList() {
        if ((!MomentsManagerEngine.getInstance().checkAvailable(activity))) {
            return
        }
        val defaultOwnerAdminGroup = WxTimelineService.getWxTimelineService().DefaultOwnerAdminGroup()
        if (IAccount.get().isCurrentUserEnterpriseAdmin || defaultOwnerAdminGroup != null && defaultOwnerAdminGroup.groupId > 0) {
            val intent = MomentsManageScopeGroupListActivity.createIntent(this.context,
                    MomentsManageScopeGroupListActivity::class.java, null,
                    defaultOwnerAdminGroup, null, 1)
            ResourceUtil.startActivity(this, intent)
        } else {
            ToastUtil.showError(ResourceUtil.getString(R.string.not_support_scope_group_list))
        }
    }

    /**
     * The view model is scoped to this fragment, so it lasts as long as the fragment does.
     */
    override fun initViewModel(): EasyViewModel<Any, NotificationListData> {
        return ViewModelProviders.of(this).get(MomentsNotificationListViewModel::class.java)
    }

    /**
     * Every refresh requests with an empty-string parameter; the topic listener's full reloads
     * pass the same value.
     */
    override fun refreshParam(): Any {
        return ""
    }

    /**
     * The next page starts at the current adapter item count, so after 20 items the request
     * carries offset 20.
     */
    override fun getOffset(data: NotificationListData, isMore: Boolean): Any {
        return adapter.itemCount
    }

    companion object {
        private const val TAG = "MomentsNotificationListFragment"

        private val EXTRA_KEY_UNREAD_COUNT = "extra_key_unreadcount"

        /**
         * The fragment is hosted in BaseContentActivity by class name, and the unread count passed
         * here is what initData reads back.
         */
        fun createIntent(activity: Activity?, unreadCount: Int): Intent {
            val intent = Intent(activity, BaseContentActivity::class.java)
            intent.putExtra("fragment_class", MomentsNotificationListFragment::class.java.name)
            intent.putExtra(MomentsNotificationListFragment.EXTRA_KEY_UNREAD_COUNT, unreadCount)
            return intent
        }

    }

    /**
     * The listeners are built in the constructor, so they exist before onAttach registers them.
     */
    init {
        setEnableLoadMore(true)
        topic = arrayOf("event_topic_conversation_updata", "event_topic_moments_changed")

        topicListener = object : TpfEventListener {
            override fun onTPFEvent(topic: String?, what: Int, arg1: Int, arg2: Int, argObj: Any?) {
                if (topic == "event_topic_conversation_updata" && what == 124) {
                } else if (topic == "event_topic_moments_changed" && what == 1) {
                    if (argObj is SnsOpKey) {
                        Logger.d("MomentsListActivity", "notify MOMENTS_MODIFIED")
                        WxTimelineService.getWxTimelineService().GetOneTimelineFromDB(argObj, object : ICommonPbDataCallback {
                            override fun onResult(errCode: Int, errMsg: String?, data: ByteArray?) {
                                val index = findCellIndex(argObj)
                                if (-1 == index || errCode != 0) {
                                    viewModel.requestData("")// 刷新整个列表
                                    Logger.d("MomentsListActivity", "MOMENTS_MODIFIED refresh whole list")
                                } else {
                                    val cell = adapter.getCell(index)
                                    (cell?.data as MomentsItem).snsInfoL.sns = SnsInfoL.parseFrom(data).sns
                                    adapter.notifyItemChanged(index)
                                    Logger.d("MomentsListActivity", "MOMENTS_MODIFIED done")
                                }
                            }

                        })
                    }
                } else if (topic == "event_topic_moments_changed" && what == 2) {
                    if (argObj is SnsOpKey) {
                        Logger.d("MomentsListActivity", "notify MOMENTS_DELETED")
                        val index = findCellIndex(argObj)
                        if (-1 == index) {
                            viewModel.requestData("")// 刷新整个列表
                            Logger.d("MomentsListActivity", "MOMENTS_MODIFIED refresh whole list")
                        } else {
                            adapter.remove(index)
                            Logger.d("MomentsListActivity", "MOMENTS_DELETED done")
                        }
                    }
                }
            }
        }
        // Most callbacks here only log; OnTaskSent and OnNotifyMsgAdd change the list.
        timelineObserver = object : IWxTimelineServiceObserver {
            override fun OnHasFailTimelineChanged(hasFail: Int) {
                Logger.d(TAG, "WxTimelineServiceObserver OnHasFailTimelineChanged()", hasFail)
            }

            // Every prepare-send cell whose sid matches is rebound, not just the first, so all of
            // them switch to the sent button.
            override fun OnTaskSent(sid: Long) {
                Logger.d(TAG, "WxTimelineServiceObserver OnTaskSent()", sid)
                adapter.cells.forEachIndexed { index, c ->
                    if (c is MomentsPrepareSendCell && c.getData().snsNotifyMsg.info.sid == sid) {
                        adapter.notifyItemChanged(index)
                    }
                }
            }

            override fun OnOneGroupTimelineChanged(data: ByteArray?) {
            }

            // The unread count is taken before the reload so the new cells are badged. The service
            // is then marked read while the local count stays, so the labels remain until
            // markReadNotifyMsg runs.
            override fun OnNotifyMsgAdd() {
                Logger.d(TAG, "OnNotifyMsgAdd()")

                unreadCount = WxTimelineService.getWxTimelineService().GetNotifyMsgUnreadCount()
                onDataRefresh()
                WxTimelineService.getWxTimelineService().MarkReadNotifyMsg()
            }

            override fun OnNotifyMsgCountChange(count: Int) {
                Logger.d(TAG, "WxTimelineServiceObserver OnNotifyMsgCountChange()", count)
            }

            override fun OnTotalSentFeedsCntChanged(count: Int) {
                Logger.d(TAG, "OnHasFailTimelineChanged()", count)
            }

            override fun OnSnsPermitUpdated(data: ByteArray?) {
                Logger.d(TAG, "WxTimelineServiceObserver OnSnsPermitUpdated()")
            }

            override fun OnMyAdminServiceGroupsChanged() {
                Logger.d(TAG, "WxTimelineServiceObserver OnMyAdminServiceGroupsChanged()")
            }

            override fun OnServiceGroupListChanged() {
                Logger.d(TAG, "WxTimelineServiceObserver OnServiceGroupListChanged()")
            }

            override fun OnSelfSnsPermitUpdated(permitted: Boolean) {
                Logger.d(TAG, "WxTimelineServiceObserver OnSelfSnsPermitUpdated()", permitted)
            }

            override fun OnOneTimelineChanged(data: ByteArray?) {
                Logger.d(TAG, "WxTimelineServiceObserver OnOneTimelineChanged()")
            }

        }
    }

    /**
     * A linear scan that compares postid bytes by content and returns the adapter index of the
     * first match, or -1. The !! throws if a matching-type cell has a null postid.
     */
    private fun findCellIndex(snsOpKey: SnsOpKey): Int {
        for (cell in adapter.cells) {
            if (cell.data is MomentsItem) {
                val data = cell.data as MomentsItem
                if (data.snsInfoL.sns.postid!!.contentEquals(snsOpKey.postid)) {
                    return adapter.indexOf(cell)
                }
            }
        }
        return -1
    }
}
