package com.tencent.wework.moments.controller

import com.tencent.wework.R
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.callback.IGetMyDispatchDataLCallback
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.model.pb.WxtimelineModel
import com.tencent.wework.foundation.observer.IWxTimelineServiceObserver
import com.tencent.wework.moments.views.MomentsListCommonContentView
import com.tencent.wework.setting.api.ISetting
import java.util.Arrays
import unnamed.TpfEventListener
import unnamed.DebugFlags
import unnamed.CellItem
import unnamed.CellViewHolder
import unnamed.MessageCell
import unnamed.EasyRepository
import unnamed.ColorUtil
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.RepositoryHolder
import unnamed.EnterpriseListRequest
import unnamed.EnterpriseListResponse
import unnamed.TimeFormatter
import unnamed.ByteUtils

/**
 * 企业朋友圈列表
 */
class MomentsEnterpriseListFragment : EasyListFragment<EnterpriseListRequest, EnterpriseListResponse>() {
    /**
     * Starts empty and is overwritten by createCells with each response's nextOffset(). Both
     * refresh and load-more requests send whatever value the last response left here.
     */
    private var offset = ""
    /**
     * Page size. Every request built in this class asks for 30 items.
     */
    private val LIMIT = 30
    /**
     * Keeps a back-reference to this fragment. onAttach registers it with the timeline service and
     * onDetach removes it, so callbacks reach the fragment only while it is attached.
     */
    private val observer = TimelineObserver(this)
    private val eventListener : TpfEventListener

    /**
     * The same array is passed to both register and unregister, so the listener is removed from
     * exactly the topics it was added to.
     */
    private var topic = arrayOf("event_topic_moments_changed")

    /**
     * eventListener is a val with no initializer, so it must be assigned here. Load-more is also
     * switched on before the base class builds the list.
     */
    init {
        setEnableLoadMore(true)
        eventListener = object : TpfEventListener {
            override fun onTPFEvent(eventName: String?, eventType: Int, arg1: Int, arg2: Int, data: Any?) {
                // Any other event name, any type other than 4, or a payload that is not an
                // SnsOpKey is ignored.
                if (eventName == "event_topic_moments_changed" && eventType == 4 && data is WxtimelineModel.SnsOpKey) {
                    val index = indexOfPost(data)
                    // If the post is already listed, only its row is removed. Otherwise the whole
                    // list is requested again from an empty offset with a limit of 30, instead of
                    // being patched.
                    if (-1 != index) {
                        adapter.remove(index)
                        Logger.d("MomentsListActivity", "ENTERPRISE_MOMENTS_DELETED done")
                    }else {
                        viewModel.requestData(EnterpriseListRequest("", getLimit()))
                        Logger.d("MomentsListActivity", "MOMENTS_MODIFIED refresh whole list")
                    }
                }
            }
        }
    }

    /**
     * Called by GroupTimelineCallback when the database lookup succeeds. It does nothing if the
     * data or its taskData is null. Cells are matched by comparing postid byte contents, not array
     * references. Every matching cell gets the new taskData, and the whole adapter is notified
     * once per match.
     */
    private fun refreshOneMomentsItemCell2(dispatchData: WxtimelineModel.MyDispatchDataL?) {
        if (dispatchData != null && dispatchData.taskData != null) {
            Logger.d("MomentsEnterpriseListFragment", "refreshOneMomentsItemCell()", dispatchData)

            for ((index, cell) in adapter.getCells().withIndex()) {
                if (cell is CellItem<*>) {
                    if (cell is DispatchCell) {
                        if (Arrays.equals((cell.data as WxtimelineModel.MyDispatchDataL).taskData.info.postid, dispatchData.taskData.info.postid)) {
                            Logger.d("MomentsEnterpriseListFragment", "refreshOneMomentsItemCell() success");
                            (cell.data as WxtimelineModel.MyDispatchDataL).taskData = dispatchData.taskData
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by GroupTimelineCallback for code 100001. It removes only the first cell whose postid
     * bytes match, then returns. If nothing matches, the list is left untouched.
     */
    private fun deleteOneMomentsItemCell(key: WxtimelineModel.SnsOpKey) {
        Logger.d("MomentsEnterpriseListFragment", "deleteOnMomentsItemCell()", key.id, ByteUtils.toLogString(key.postid))

        for ((index, cell) in adapter.getCells().withIndex()) {
            if (cell is CellItem<*>) {
                if (cell is DispatchCell) {
                    if (Arrays.equals((cell.data as WxtimelineModel.MyDispatchDataL).taskData.info.postid, key.postid)) {
                        // The empty cell is hidden before removal and shown again only when the
                        // adapter is empty after it. For example, removing the last of one row
                        // brings the empty view back.
                        adapter.hideEmptyCell()
                        adapter.remove(index)
                        if (adapter.isEmpty()) {
                            adapter.showEmptyCell()
                        }
                        adapter.refreshState(true)
                        Logger.d("MomentsEnterpriseListFragment", "deleteOnMomentsItemCell done", index);
                        return
                    }
                }
            }
        }
    }

    /**
     * Sets the empty-state image and text. It runs from initView after the base view is built.
     */
    private fun refreshEmptyCell() {
        emptyCell.updateEmptyView {
            setEmptyImage(ResourceUtil.getDrawable(R.drawable.cs_forward_empty_bg))
            setDescText(ResourceUtil.getString(R.string.wz_moments_enterprise_list_empty_text))
        }
    }

    /**
     * Returns the cell's position through adapter.indexOf, or -1 when no cell matches. Unlike the
     * other lookups, it tests the type of cell.data rather than whether the cell is a
     * DispatchCell. The !! throws if a matching-type cell has a null postid.
     */
    private fun indexOfPost(key: WxtimelineModel.SnsOpKey): Int {
        for (cell in adapter.getCells() as List<CellItem<*>>) {
            if (cell.data is WxtimelineModel.MyDispatchDataL) {
                val taskdata = cell.data as WxtimelineModel.MyDispatchDataL
                if (Arrays.equals(taskdata.taskData.info.postid!!, key.postid)) {
                    return adapter.indexOf(cell)
                }
            }
        }

        return -1
    }

    /**
     * Supplies the list's data source, taken from RepositoryHolder's shared instance.
     */
    class MomentsEnterpriseListModel : EasyViewModel<EnterpriseListRequest, EnterpriseListResponse>() {
        override fun initEaysRepository(): EasyRepository<EnterpriseListRequest, EnterpriseListResponse> {
            return RepositoryHolder.instance.get()
        }
    }

    /**
     * Builds one DispatchCell per response item, in response order, whether or not this is a
     * refresh. As a side effect it stores the next offset used by later requests.
     */
    override fun createCells(response: EnterpriseListResponse, isRefresh: Boolean): List<CellItem<out Any>> {
        val cells = ArrayList<CellItem<out Any>>()
        for (item in response.list) {
            cells.add(DispatchCell(item))
        }

        offset = response.nextOffset()

        return cells
    }

    /**
     * Returns the current adapter item count, not the string offset kept in offset.
     */
    override fun getOffset(response: EnterpriseListResponse, isRefresh: Boolean): Any {
        return adapter.itemCount
    }

    /**
     * Loading more stops once the response reports hasMore() as false.
     */
    override fun checkNoMore(response: EnterpriseListResponse, isRefresh: Boolean): Boolean {
        return !response.hasMore()
    }

    fun getLimit(): Int {
        return LIMIT
    }

    /**
     * Identical to newLoadMoreRequest, so a refresh also starts from the last stored offset rather
     * than from the beginning.
     */
    fun newRefreshRequest(): EnterpriseListRequest {
        return EnterpriseListRequest(offset, LIMIT)
    }

    fun newLoadMoreRequest(): EnterpriseListRequest {
        return EnterpriseListRequest(offset, LIMIT)
    }

    /**
     * Slot 2 shows the title text and slot 1 the back icon. Only a click on button id 1 is
     * handled, and it closes the hosting activity.
     */
    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)

        topBarView.setButton(2, 0, R.string.wz_moments_enterprise_list_title_text)
        topBarView.setButton(1, R.drawable.ck_new_top_back, 0)

        topBarView.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(buttonView: View?, buttonId: Int) {
                if (buttonId == 1) {
                    activity?.finish()
                }
            }
        })
    }

    override fun initView(view: View) {
        super.initView(view)
        refreshEmptyCell()
    }

    /**
     * ViewModelProviders.of(this) scopes the model to this fragment, so it survives configuration
     * changes along with the fragment.
     */
    override fun initViewModel(): EasyViewModel<EnterpriseListRequest, EnterpriseListResponse> {
        return ViewModelProviders.of(this).get(MomentsEnterpriseListModel::class.java)
    }

    override fun loadMoreParam(): EnterpriseListRequest {
        return newLoadMoreRequest()
    }

    /**
     * Paired with onDetach. Both the service observer and the event listener are active only while
     * the fragment is attached.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        WxTimelineService.getWxTimelineService().addObserver(observer)
        ResourceUtil.getEventCenter().register(eventListener, topic)
    }

    override fun onDetach() {
        super.onDetach()
        WxTimelineService.getWxTimelineService().removeObserver(observer)
        ResourceUtil.getEventCenter().unregister(eventListener, topic)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun refreshParam(): EnterpriseListRequest {
        return newRefreshRequest()
    }

    /**
     * Declared inner so that it can reach the enclosing fragment's activity from its click
     * handlers.
     */
    inner class DispatchCell(dispatchDataL: WxtimelineModel.MyDispatchDataL) : MessageCell<WxtimelineModel.MyDispatchDataL>(dispatchDataL) {
        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.cs_moments_enterprise_item_layout, parent)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val view = viewHolder.itemView

            // The post info is wrapped in an SnsInfoL, but only its sns field is handed to the
            // content view.
            val sns = WxtimelineModel.SnsInfoL()
            sns.sns = data.taskData.info
            val cView = view.findViewById(R.id.moments_list_item_content_layout) as MomentsListCommonContentView
            cView.setContentData(sns.sns)

            // Each branch sets the visibility of all three labels. This matters because recycled
            // views may still carry settings from a previous bind.
            if (data.state == 2) {
                // 消息发送失败时：
                val tv = view.findViewById(R.id.bottom_right_text) as ConfigurableTextView
                tv.visibility = View.GONE

                val tvTime = view.findViewById(R.id.time_text) as ConfigurableTextView
                tvTime.visibility = View.GONE

                val tvFail = view.findViewById(R.id.send_fail) as ConfigurableTextView
                tvFail.visibility = View.VISIBLE
            } else {
                val tv = view.findViewById(R.id.send_fail) as ConfigurableTextView
                tv.visibility = View.GONE

                val tvTime = view.findViewById(R.id.time_text) as ConfigurableTextView
                tvTime.visibility = View.VISIBLE

                // 渲染一个SnsInfo下Tag标识的时间
                tvTime.setText(TimeFormatter.format(1000L * data.taskData.info.time, false, false, false, false))
                // 发送成功的发送进度：
                val tvI = view.findViewById(R.id.bottom_right_text) as ConfigurableTextView
                tvI.visibility = View.VISIBLE

                // 全发完了
                if (data.taskData.unsendMemCnt == 0L &&
                        data.taskData.unsendCustomerCnt == 0L) {
                    val titleText = ResourceUtil.getString(R.string.dispatch_sent_title_text,
                            data.taskData.totalMemCnt,
                            data.taskData.totalCustomerCnt)
                    val textForTitle = view.findViewById(R.id.bottom_right_text) as ConfigurableTextView
                    textForTitle.setText(titleText)
                    val textForColor = view.findViewById(R.id.bottom_right_text) as ConfigurableTextView
                    textForColor.setTextColor(ResourceUtil.getColor(R.color.dispatch_text_sent))
                } else {
                    val titleText = ResourceUtil.getString(R.string.dispatch_sending_title_text,
                            data.taskData.unsendMemCnt,
                            data.taskData.unsendCustomerCnt)
                    val textForTitle = view.findViewById(R.id.bottom_right_text) as ConfigurableTextView
                    textForTitle.setText(titleText)
                    val textForColor = view.findViewById(R.id.bottom_right_text) as ConfigurableTextView
                    textForColor.setTextColor(ColorUtil.parseColor("#F5A623"))
                }
            }

            // Opens the detail screen with this cell's dispatch data. The !! throws if the
            // fragment has no activity when the row is clicked.
            view.findViewById<View>(R.id.moments_enterprise_list_item_content_layout).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    var activity = this@MomentsEnterpriseListFragment.activity!!
                    activity.startActivity(MomentsEnterpriseDetailActivity.intentFactory.createIntent(activity, data as WxtimelineModel.MyDispatchDataL))
                }

            })
            // Long-press shows taskData's toString in a debug screen. It is only attached when
            // DebugFlags.IS_PUBLISH is false.
            if (!DebugFlags.IS_PUBLISH) {
                view.findViewById<View>(R.id.moments_enterprise_list_item_content_layout).setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        ISetting.get().startDebugInfoActivity(this@MomentsEnterpriseListFragment.activity,
                                (data as WxtimelineModel.MyDispatchDataL).taskData.toString())
                        return true
                    }

                })
            }
        }
    }

    /**
     * Of the service callbacks, only OnOneGroupTimelineChanged starts any work. OnNotifyMsgAdd
     * only logs, and the rest are empty.
     */
    class TimelineObserver constructor(val fragment: MomentsEnterpriseListFragment) : IWxTimelineServiceObserver {
        override fun OnHasFailTimelineChanged(count: Int) {
        }

        override fun OnMyAdminServiceGroupsChanged() {
        }

        override fun OnNotifyMsgAdd() {
            Logger.d("MomentsEnterpriseListFragment", "OnNotifyMsgAdd()")
        }

        override fun OnNotifyMsgCountChange(count: Int) {

        }

        override fun OnOneGroupTimelineChanged(data: ByteArray?) {
            Logger.d("MomentsEnterpriseListFragment", "OnOneGroupTimelineChanged()")

            try {
                // A parse failure is caught and logged, leaving the list unchanged. A parsed key
                // triggers an asynchronous database read whose result arrives in
                // GroupTimelineCallback.
                val key = WxtimelineModel.SnsOpKey.parseFrom(data)
                if (key != null) {
                    WxTimelineService.getWxTimelineService().GetOneGroupTimelineFromDB(key, GroupTimelineCallback(key, this))
                }
            } catch (exp: Exception) {
                Logger.t("MomentsEnterpriseListFragment", "OnOneGroupTimelineChanged() Exception.", exp)
            }
        }

        override fun OnOneTimelineChanged(data: ByteArray?) {
        }

        override fun OnSelfSnsPermitUpdated(permit: Boolean) {

        }

        override fun OnServiceGroupListChanged() {
        }

        override fun OnSnsPermitUpdated(data: ByteArray?) {
        }

        override fun OnTaskSent(taskId: Long) {
        }

        override fun OnTotalSentFeedsCntChanged(count: Int) {

        }

        /**
         * Keeps the key so it can delete by postid when the read fails with code 100001.
         */
        class GroupTimelineCallback constructor(val key: WxtimelineModel.SnsOpKey, val observer: TimelineObserver) : IGetMyDispatchDataLCallback {
            override fun onResult(errorType: Int, errMsg: String?, data: WxtimelineModel.MyDispatchDataL?) {
                if (errorType == 0) {
                    // Error type 0 refreshes the matching row, and a null result is replaced with
                    // a fresh MyDispatchDataL. Codes other than 0 and 100001 are ignored.
                    observer.fragment.refreshOneMomentsItemCell2(if (data != null) data else WxtimelineModel.MyDispatchDataL())
                } else if (errorType == 100001) {
                    observer.fragment.deleteOneMomentsItemCell(key)
                }
            }
        }
    }

    companion object
}
