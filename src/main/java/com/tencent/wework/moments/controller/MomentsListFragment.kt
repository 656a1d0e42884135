package com.tencent.wework.moments.controller

import com.tencent.wework.R
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.ICommonPbDataCallback
import com.tencent.wework.foundation.logic.CustomerServiceToolService
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.model.Conversation
import com.tencent.wework.foundation.model.pb.WxtimelineModel.SnsInfoL
import com.tencent.wework.foundation.model.pb.WxtimelineModel.SnsOpKey
import com.tencent.wework.moments.viewmodel.MomentsItemViewModel
import com.tencent.wework.moments.views.MomentsListCommonContentView
import com.tencent.wework.moments.views.MomentsPrepareSendItemView
import java.util.ArrayList
import java.util.Arrays
import unnamed.CellAdapter2
import unnamed.CellItem
import unnamed.CellViewHolder
import unnamed.DebugFlags
import unnamed.Logger
import unnamed.MomentsDebugConfig
import unnamed.MomentsListItem
import com.tencent.wework.moments.controller.MomentsListFragment.MomentsItem
import unnamed.MomentsManagerEngine
import unnamed.TimeFormatter
import unnamed.ToastUtil
import unnamed.TpfEventListener
import unnamed.ResourceUtil

class MomentsListFragment : EasyListFragment<MomentsListItem, ArrayList<MomentsItem>>() {
    companion object {}

    init {
        enableLoadMore = true
    }

    private var topic = arrayOf(
            "event_topic_conversation_updata",
            "event_topic_moments_changed"
    )

    private val eventListener = TpfEventListener { eventTopic: String?,
                                                   eventType: Int,
                                                   eventArg: Int,
                                                   unreadCount: Int,
                                                   payload: Any? ->
        //消息
        if (eventTopic == "event_topic_conversation_updata") {
            if (eventType == 124) {
                if (payload is Conversation &&
                        payload.info.remoteId == 10086L) {
                    Logger.d("MomentsListActivity", "msgEventListener", eventArg, unreadCount)
                    if (adapter.getCell(0) is NewMsgTipsCell) {
                        if (unreadCount == 0) {
                            adapter.remove(0)
                        } else {
                            (adapter.getCell(0) as NewMsgTipsCell).data.unRead = unreadCount
                            adapter.notifyItemChanged(0)
                        }
                    } else {
                        adapter.addCell(0, NewMsgTipsCell(NewMsgTipsItem(unreadCount)))
                        recyclerView.scrollToPosition(0)
                    }
                }
            }
//朋友圈
        } else if (eventTopic == "event_topic_moments_changed") {
            if (eventType == 1) {
                if (payload is SnsOpKey) {
                    Logger.d("MomentsListActivity", "notify MOMENTS_MODIFIED")
                    WxTimelineService.getWxTimelineService()
                            .GetOneTimelineFromDB(payload, ICommonPbDataCallback { code, msg, bytes ->
                                val changedIndex = findPostIndex(payload)
                                if (-1 != changedIndex && code == 0) {
                                    val momentsItem: MomentsItem = adapter.getCell(changedIndex)?.data as MomentsItem
                                    momentsItem.snsInfoL.sns = SnsInfoL.parseFrom(bytes).sns
                                    adapter.notifyItemChanged(changedIndex)
                                    Logger.d("MomentsListActivity", "MOMENTS_MODIFIED done")
                                } else {
                                    //没找到
                                    onDataRefresh()
                                    Logger.d("MomentsListActivity", "MOMENTS_MODIFIED refresh whole list")
                                }
                            })
                }
            } else if (eventType == 2) {
                if (payload is SnsOpKey) {
                    Logger.d("MomentsListActivity", "notify MOMENTS_DELETED")
                    val deletedIndex = findPostIndex(payload)
                    if (-1 != deletedIndex) {
                        adapter.remove(deletedIndex)
                        Logger.d("MomentsListActivity", "MOMENTS_DELETED done")
                    } else {
                        onDataRefresh()
                        Logger.d("MomentsListActivity", "MOMENTS_MODIFIED refresh whole list")
                    }

                }
            }
        }
    }

    data class MomentsItem(val snsInfoL: SnsInfoL, val hasMore: Boolean)

    private fun refreshEmptyCell() {
        emptyCell.configure {
            setDescText(ResourceUtil.getString(R.string.moments_0))
            setWarningTextShow(false)
            if (!MomentsDebugConfig.checkPermit(WxTimelineService.getWxTimelineService().GetSelfSnsPermit())) {
                if (!WxTimelineService.getWxTimelineService().GetSelfSnsPermit()) {
                    setWarningText(ResourceUtil.getString(R.string.moments_no_permit))
                    setWarningTextShow(true)
                } else if (!MomentsManagerEngine.getInstance().isTrialVersion() &&
                        CustomerServiceToolService.getService().GetMyCustomerStat() != 2) {
                    val enterpriseMgr: IEnterpriseMgr = IEnterpriseMgr.get()
                    val string = if (enterpriseMgr.isCurrentEnterpriseAdmin)
                        ResourceUtil.getString(R.string.moments_close_by_config_for_admin)
                    else
                        ResourceUtil.getString(R.string.moments_close_by_config_for_employee)
                    setWarningText(string)
                    setWarningTextShow(true)
                } else {
                    val enterpriseMgr: IEnterpriseMgr = IEnterpriseMgr.get()
                    if (!enterpriseMgr.isCorpAllowOutFriend) {
                        val enterpriseMgr: IEnterpriseMgr = IEnterpriseMgr.get()
                        val string = if (enterpriseMgr.isCurrentEnterpriseAdmin)
                            ResourceUtil.getString(R.string.moments_close_by_config_for_outfriend_admin)
                        else
                            ResourceUtil.getString(R.string.moments_close_by_config_for_outfriend_employee)
                        setWarningText(string)
                        setWarningTextShow(true)
                    }
                }
            }
        }

    }

    private fun findPostIndex(key: SnsOpKey): Int {
        for (cell in adapter.getCells()) {
            if (cell.data is MomentsItem) {
                val momentsItem: MomentsItem = cell.data as MomentsItem
                if (Arrays.equals(momentsItem.snsInfoL.sns.postid!!, key.postid)) {
                    return adapter.indexOf(cell)
                }
            }
        }
        return -1
    }

    private fun openMsgList() {
        MomentsMsgListActivity.launcher.startWithScene(activity, 1)
    }
    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)
        topBarView.setDefaultStyle(ResourceUtil.getString(R.string.moments_title))
        topBarView.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener{
            override fun onTopBarViewButtonClicked(v: View?, buttonId: Int) {
                when(buttonId){
                    1 ->{doBack()}
                    8 ->{
                        openMsgList()
                    }
                }
            }

        })
    }


    private fun doBack() {
        activity?.finish()
    }

    override fun checkNoMore(momentsItemList: ArrayList<MomentsItem>, isForCache: Boolean): Boolean {
        return if (!momentsItemList.isEmpty()) {
            !momentsItemList.last().hasMore
        } else true
    }

    override fun getOffset(momentsItemList: ArrayList<MomentsItem>, isForCache: Boolean): Any {
        return adapter.itemCount
    }

    override fun refreshParam(): MomentsListItem {
        return MomentsListItem(MomentsDebugConfig.getRefreshParam())
    }

    override fun initViewModel(): EasyViewModel<MomentsListItem, ArrayList<MomentsItem>> {
        return ViewModelProviders.of(this).get(MomentsItemViewModel::class.java) as MomentsItemViewModel
    }

    protected override fun createCells(momentsItemList: ArrayList<MomentsItem>, isForCache: Boolean): List<CellItem<out Any>> {
        val cells = mutableListOf<CellItem<out Any>>()
        if (DebugFlags.enabled && momentsItemList.size > 0) {
            val momentsItem = momentsItemList[0]
            cells.add(MomentsPrepareSendCell(momentsItem))
        }
        for (momentsItem in momentsItemList) {
            cells.add(MomentsItemCell(momentsItem))
        }
        if (momentsItemList.isEmpty()) {
            adapter.showEmpty()
        }
        return cells
    }

    inner class NewMsgTipsCell(data: NewMsgTipsItem) : CellItem<NewMsgTipsItem>(data) {
        override fun onBindViewHolder(holder: CellViewHolder) {
            val view = holder.itemView
            val content = view.findViewById<ConfigurableTextView>(R.id.content)
            content.setText(ResourceUtil.getString(R.string.moments_new_tips, data.unRead))
            val tip_container: RelativeLayout = view.findViewById(R.id.tip_container)
            tip_container.setOnClickListener {
                MomentsMsgListActivity.launcher.startWithScene(activity, 2)
            }
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.moments_layout_new_msg_tips, parent)
        }

    }

    data class NewMsgTipsItem(var unRead: Int)

    inner class MomentsItemCell(data: MomentsItem) : CellItem<MomentsItem>(data) {
        override fun getChangePayload(newItem: CellItem<*>): Any? {
            return Any()
        }
        override fun isDataEquals(oldData: Any?): Boolean {
            return true
        }

        override fun areItemsTheSame(oldItem: CellItem<*>?): Boolean {
            if (oldItem?.data?.javaClass == data.javaClass && oldItem is MomentsItemCell) {
                return Arrays.equals(oldItem.data.snsInfoL.sns.postid, data.snsInfoL.sns.postid)
            }
            return super.areItemsTheSame(oldItem)
        }

        override fun areContentsTheSame(oldItem: CellItem<*>?): Boolean {
            if (oldItem?.data?.javaClass == data.javaClass && oldItem is MomentsItemCell) {
                return (oldItem.data.snsInfoL.sns.likeList.size == data.snsInfoL.sns.likeList.size)
                        && (oldItem.data.snsInfoL.sns.commentList.size == data.snsInfoL.sns.commentList.size)
            }
            return super.areContentsTheSame(oldItem)
        }

        override fun onBindViewHolder(holder: CellViewHolder) {
            val view = holder.itemView
            val comments = view.findViewById<ConfigurableTextView>(R.id.comments)
            comments.text = data.snsInfoL.sns.commentList.size.toString()
            val favour = view.findViewById<ConfigurableTextView>(R.id.favour)
            favour.text = data.snsInfoL.sns.likeList.size.toString()
            val item_content = view.findViewById<MomentsListCommonContentView>(R.id.item_content)
            item_content.setContentData(data.snsInfoL.sns)
            val tvTime = view.findViewById<ConfigurableTextView>(R.id.time)
            tvTime.text = TimeFormatter.format(data.snsInfoL.sns.time * 1000L, false, false, false, false)
            if (data.snsInfoL.state == 2) {//发送失败
                val send_fail_layout = view.findViewById<LinearLayout>(R.id.send_fail_layout)
                send_fail_layout.visibility = View.VISIBLE
                val favour_comments_layout = view.findViewById<LinearLayout>(R.id.favour_comments_layout)
                favour_comments_layout.visibility = View.GONE
            } else {//发送成功
                val favour_comments_layout = view.findViewById<LinearLayout>(R.id.favour_comments_layout)
                favour_comments_layout.visibility = View.VISIBLE
                val send_fail_layout = view.findViewById<LinearLayout>(R.id.send_fail_layout)
                send_fail_layout.visibility = View.GONE
            }
            val scope_item = view.findViewById<ImageView>(R.id.scope_item)
            scope_item.visibility = View.GONE
            val container = view.findViewById<LinearLayout>(R.id.container)
            container.setOnClickListener {
                val snsOpKey = SnsOpKey()
                snsOpKey.id = data.snsInfoL.sns.sid
                snsOpKey.postid = data.snsInfoL.sns.postid
                val intent = MomentsDetailActivity.createIntent(activity, snsOpKey)
                startActivity(intent)
            }
        }

        override fun onBindViewHolder(holder: CellViewHolder, payloads: List<Any>) {
            super.onBindViewHolder(holder, payloads)
            val view = holder.itemView
            val comments = view.findViewById<ConfigurableTextView>(R.id.comments)
            comments.text = data.snsInfoL.sns.commentList.size.toString()
            val favour = view.findViewById<ConfigurableTextView>(R.id.favour)
            favour.text = data.snsInfoL.sns.likeList.size.toString()
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.accessor_moments_item, parent)
        }
    }

    inner class MomentsPrepareSendCell(data: MomentsItem) : CellItem<MomentsItem>(data) {

        override fun getChangePayload(newItem: CellItem<*>): Any? {
            return Any()
        }

        override fun areContentsTheSame(oldItem: CellItem<*>?): Boolean {
            return false
        }

        override fun areItemsTheSame(oldItem: CellItem<*>?): Boolean {
            if (oldItem?.data?.javaClass == data.javaClass && oldItem is MomentsPrepareSendCell) {
                return Arrays.equals(oldItem.data.snsInfoL.sns.postid, data.snsInfoL.sns.postid)
            }
            return super.areItemsTheSame(oldItem)
        }

        override fun onBindViewHolder(holder: CellViewHolder) {
            bindView(holder.itemView as? MomentsPrepareSendItemView)
        }

        override fun onBindViewHolder(holder: CellViewHolder, payloads: List<Any>) {
            super.onBindViewHolder(holder, payloads)
            bindView(holder.itemView as? MomentsPrepareSendItemView)
        }

        private fun bindView(view: MomentsPrepareSendItemView?) {
            view?.setFromText(ResourceUtil.getString(R.string.moments_publish_from, "Taylor"))
            view?.setRightActionBtnClickListener(View.OnClickListener {
                ToastUtil.showToast("\u53d1\u8868")
            })
            view?.setMomentsContentData(data.snsInfoL.sns)
            view?.setOnClickListener {
                val activity = activity
                val intent = MomentsPreparedDetailFragment.Companion.createIntent(activity, data.snsInfoL)
                startActivity(intent)
            }
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return CellViewHolder(MomentsPrepareSendItemView(parent.context))
        }
    }

    override fun initData() {
        super.initData()
        refreshEmptyCell()
    }

    protected override fun postProcessCells(adapter: CellAdapter2) {
        super.postProcessCells(adapter)
        adapter.onDataLoaded()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ResourceUtil.getEventCenter().registerListener(eventListener, topic)
    }

    override fun onDetach() {
        super.onDetach()
        ResourceUtil.getEventCenter().unregisterListener(eventListener, topic)
    }
}
