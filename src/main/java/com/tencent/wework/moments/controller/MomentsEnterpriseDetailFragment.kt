/*
 * Shows one dispatched enterprise moment as a list: an optional operate row, the post's content
 * card, and the customers it was sent to, split into visible and hidden groups. The list base
 * class requests pages with the sid of the dispatch data passed to setDispatchData. createCells
 * turns each page into cells: the full layout when isRefresh is false, and plain customer rows
 * when it is true. The expand flag and the last hidden-customer list are shared by createCells and
 * toggleHiddenCustomers, so the hidden group can be shown or removed without reloading. Inner
 * cells call back into the fragment to send reminders, delete or re-create the post, and open the
 * visible-customer screen.
 */
package com.tencent.wework.moments.controller

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tencent.tccsync.PinYinMatch
import com.tencent.wework.R
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.callback.IGetMyDispatchDataLCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.Wxtimeline.LimitLineData
import com.tencent.wework.foundation.model.pb.Wxtimeline.SnsInfo
import com.tencent.wework.foundation.model.pb.WxtimelineModel
import com.tencent.wework.foundation.model.pb.WxtimelineModel.MyDispatchDataL
import com.tencent.wework.moments.views.MomentContentCardItemView
import com.tencent.wework.statistics.SS
import java.util.concurrent.atomic.AtomicReference
import unnamed.BytesToHex
import unnamed.Cell
import unnamed.CellAdapter2
import unnamed.CellViewHolder
import unnamed.BaseDataCell
import unnamed.CustomerData
import unnamed.CustomerInfo
import unnamed.DepartmentServiceProvider
import unnamed.DialogUtil
import unnamed.EasyRepository
import unnamed.ExpandData
import unnamed.MomentsEnterpriseDetailListData as ListData
import unnamed.Logger
import unnamed.MomentsEnterpriseRepositories
import unnamed.MsgContentUtil
import unnamed.RequestParam
import unnamed.SpanHelper
import unnamed.StringUtil
import unnamed.TimeFormatter
import unnamed.TitleData
import unnamed.ToastUtil
import unnamed.ViewUtils
import unnamed.ResourceUtil

class MomentsEnterpriseDetailFragment : EasyListFragment<RequestParam, ListData>() {

    /**
     * Holds the hidden customers from the last createCells call that built the grouped layout.
     * toggleHiddenCustomers rebuilds the hidden rows from this list when the group is expanded.
     */
    private var hiddenCustomers: MutableList<CustomerInfo> = mutableListOf()
    /**
     * Expanded state of the hidden group. createCells reads it when building rows and
     * ExpandToggleCell flips it, so the group stays open or closed as the user left it.
     */
    private var mExpand = false

    /**
     * The dispatch data this screen describes. Its task sid keys every request and its state
     * decides whether the operate row appears. It is replaced after a successful re-create.
     */
    private var dispatchData: MyDispatchDataL? = null

    private val TAG: String = "MomentsEnterpriseDetailFragment"

    init {
        // Set in the constructor so the list base class asks for further pages through
        // loadMoreParam.
        setEnableLoadMore(true)
    }

    override fun loadMoreParam(): RequestParam {
        // Refresh and load more send the same sid. With no dispatch data set, the sid falls back
        // to 0, so setDispatchData must run before the first load.
        return RequestParam(dispatchData?.taskData?.info?.sid ?: 0)
    }

    override fun refreshParam(): RequestParam {
        return RequestParam(dispatchData?.taskData?.info?.sid ?: 0)
    }

    override fun createCells(data: ListData, isRefresh: Boolean): MutableList<Cell<out Any>> {
        Logger.v(TAG, "createCells", data.readCount, data.totalCount, data.memberCount, data.sentCount, ResourceUtil.getSize(data.customers), ResourceUtil.getSize(data.hiddenCustomers))

        val cells = mutableListOf<Cell<out Any>>()

        // When isRefresh is false, the whole layout is built from the top: operate row, content
        // card, group headers and customers. When it is true, only customer rows are returned,
        // visible first and then hidden, with no headers and no sorting.
        if (!isRefresh) {

            // The operate row is added only when the dispatch state equals 2, and always as the
            // first cell. OperateCell relies on this when it removes cell 0.
            if (dispatchData?.state == 2) {
                cells.add(OperateCell(""))
            }
            // 内容卡片
            val ct = dispatchData?.taskData?.info ?: SnsInfo()
            // Without task info an empty SnsInfo is shown, so the card cell is always present on
            // this path.
            cells.add(ContentCardCell(ct))

            // With visible customers the list gets a count header and the visible rows. If any
            // customers are hidden, an expand toggle follows, then the hidden rows only while
            // mExpand is set. Example: 3 visible and 2 hidden with mExpand false gives a header, 3
            // rows and the toggle; expanding later appends the 2 hidden rows.
            if (data.customers.size != 0) {
                // 分组标题
                cells.add(SectionHeaderCell(TitleData(data.readCount, data.totalCount)))
                // 可见客户
                data.customers.sortWith(CustomerNameComparator())
                // The list was sorted in place with CustomerNameComparator just above, so rows
                // follow the pinyin order of each customer's main user.
                for (info in data.customers) {
                    cells.add(CustomerCell(CustomerData(info, false)))
                }
                // 不可见客户
                if (data.hiddenCustomers.size != 0) {
                    data.hiddenCustomers.sortWith(CustomerNameComparator())
                    // 不可见组标题
                    cells.add(ExpandToggleCell(ExpandData(mExpand, data.memberCount, data.sentCount)))
                    // Hidden rows carry true in CustomerData. CustomerCell uses this flag to pick
                    // the reminder wording, and toggleHiddenCustomers uses it to find the rows
                    // again.
                    if (mExpand) {
                        for (info in data.hiddenCustomers) {
                            cells.add(CustomerCell(CustomerData(info, true)))
                        }
                    }
                    // Stored only in this branch. When there are no visible customers, the hidden
                    // ones are always listed and no toggle exists.
                    hiddenCustomers = data.hiddenCustomers
                }
            } else {
                // 不可见客户
                if (data.hiddenCustomers.size != 0) {
                    // With no visible customers, the hidden ones are listed right away under a
                    // count header showing memberCount, with no expand toggle.
                    data.hiddenCustomers.sortWith(CustomerNameComparator())
                    // 不可见组标题
                    cells.add(CountCell(data.memberCount))

                    for (info in data.hiddenCustomers) {
                        cells.add(CustomerCell(CustomerData(info, true)))
                    }
                }
            }
        } else {
            // 可见客户
            for (info in data.customers) {
                // On this path the lists are not sorted and mExpand is not consulted, so hidden
                // rows are appended even while the group is collapsed.
                cells.add(CustomerCell(CustomerData(info, false)))
            }

            for (info in data.hiddenCustomers) {
                cells.add(CustomerCell(CustomerData(info, true)))
            }
        }
        return cells
    }

    fun setDispatchData(dispatchData: MyDispatchDataL?) {
        // Only stores the value. Nothing reloads here, so call it before the first load or trigger
        // a refresh afterwards.
        this.dispatchData = dispatchData
    }

    override fun getOffset(data: ListData, isRefresh: Boolean): Any {
        // The offset is the number of cells already in the adapter. That count includes the
        // header, card and toggle cells as well as customer rows.
        return adapter.itemCount
    }

    override fun checkNoMore(data: ListData, isRefresh: Boolean): Boolean {
        // Paging stops once a page reports hasMore as false.
        return !data.hasMore
    }

    fun getDispatchData(): MyDispatchDataL? {
        return dispatchData
    }

    fun isExpand(): Boolean {
        return mExpand
    }

    fun getDetailActivity(): MomentsEnterpriseDetailActivity? {
        // Returns null when there is no host activity or when the host is another activity type;
        // callers use safe calls.
        return activity as? MomentsEnterpriseDetailActivity
    }

    override fun initViewModel(): EasyViewModel<RequestParam, ListData> {
        // Obtained through ViewModelProviders scoped to this fragment, so the model survives
        // configuration changes of the fragment.
        return ViewModelProviders.of(this).get(MomentsEnterpriseDetailModel::class.java)
    }

    class MomentsEnterpriseDetailModel : EasyViewModel<RequestParam, ListData>() {
        override fun initEaysRepository(): EasyRepository<RequestParam, ListData> {
            return MomentsEnterpriseRepositories.repository.get()
        }
    }

    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)

        // Button slot 2 shows the reminder text and slot 1 shows the back arrow. The listener
        // below reacts only to slot 1, finishing the host activity.
        topBarView.setButton(2, 0, R.string.moments_enterprise_detail_reminder)

        topBarView.setButton(1, R.drawable.back_selector, 0)

        topBarView.setOnButtonClickedListener { topBarViewObj, i ->

            if (i == 1) {
                activity?.finish()
            }
        }
    }

    private fun sendRemindToUnsent() {
        // Both checks take the host activity, and the reminder stops here if either one returns
        // false. The activity!! calls mean this must run only while the fragment is attached.
        if (!DepartmentServiceProvider.getInstance().checkCanOperate(activity!!)) {
            return
        }

        if (!DepartmentServiceProvider.getInstance().checkCanNotify(activity!!)) {
            return
        }

        // The count is reported before the request is sent, so it is recorded whatever the result
        // turns out to be.
        SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_LIST_ALERT2STAFF, 1)

        // Notifies the members who have not sent yet, keyed by the task sid, or by 0 if no
        // dispatch data is set.
        WxTimelineService.getWxTimelineService().SendNotifyToUnsentMember(dispatchData?.taskData?.info?.sid
                ?: 0, object : ICommonStringCallback {
            override fun onResult(errorCode: Int, errorMsg: String?) {
                // Error 0 shows a success toast. Error 7703 shows a modal dialog with the server
                // message, or a local string when that message is empty. Any other code toasts the
                // server message or a generic failure text.
                if (errorCode == 0) {
                    ToastUtil.showSuccess(ResourceUtil.getString(R.string.moments_enterprise_detail_remind_fleet_dialog_content))
                } else if (errorCode == 7703) {
                    val msg = if (TextUtils.isEmpty(errorMsg)) ResourceUtil.getString(R.string.moments_enterprise_detail_remind_fail) else errorMsg!!
                    // The dialog needs the activity, so this branch assumes the fragment is still
                    // attached when the callback arrives.
                    DialogUtil.showMessageDialog(activity!!, null, msg, ResourceUtil.getString(R.string.str_return), null, null, null)
                } else {
                    if (TextUtils.isEmpty(errorMsg)) {
                        ToastUtil.showFailure(ResourceUtil.getString(R.string.moments_enterprise_detail_remind_failed))
                    } else {
                        ToastUtil.showText(errorMsg!!)
                    }
                }
            }
        })
    }

    override fun initView(view: View) {
        super.initView(view)

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

    }

    override fun onDetach() {
        super.onDetach()

    }


    /**
     * Header used when only hidden customers exist. It formats the member count into its title
     * string.
     */
    inner class CountCell(data: Int) : Cell<Int>(data) {

        override fun onBindViewHolder(holder: CellViewHolder) {
            val itemView = holder.itemView
            val tvCount = itemView.findViewById<ConfigurableTextView>(R.id.title)
            tvCount.text = ResourceUtil.getString(R.string.moments_enterprise_detail_fleets_dialog_title
                    , data)

        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.moments_enterprise_detail_count_item, parent)
        }
    }

    inner class SectionHeaderCell(data: TitleData) : Cell<TitleData>(data) {

        override fun onBindViewHolder(holder: CellViewHolder) {
            val itemView = holder.itemView
            // Formats the two counts held in TitleData into the upper and lower texts.
            val titleData = data as TitleData

            val tvGroupTitle = itemView.findViewById<ConfigurableTextView>(R.id.top_text)
            tvGroupTitle.text = ResourceUtil.getString(R.string.moments_enterprise_detail_editable_group_title, (titleData).sentCount)

            val tvRemainingCount = itemView.findViewById<ConfigurableTextView>(R.id.bottom_text)
            tvRemainingCount.text = ResourceUtil.getString(R.string.moments_enterprise_detail_remind_not_opened, (titleData).memberCount)

            // Tapping the lower text calls sendRemindToUnsent on the enclosing fragment.
            tvRemainingCount.setOnClickListener {
                sendRemindToUnsent()
            }

        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.moments_enterprise_detail_group_title_item, parent)
        }
    }

    inner class CustomerCell(data: CustomerData) : Cell<CustomerData>(data) {

        override fun onBindViewHolder(holder: CellViewHolder) {
            val itemView = holder.itemView

            // All three avatar slots are hidden first, because a recycled view keeps the
            // visibility from its previous row. Only the slots that have a user are shown again.
            ViewUtils.setVisible(itemView.findViewById<View>(R.id.img1) as View, false)
            ViewUtils.setVisible(itemView.findViewById<View>(R.id.img2) as View, false)
            ViewUtils.setVisible(itemView.findViewById<View>(R.id.img3) as View, false)

            val customerData = data as CustomerData

            // 显示头像
            val customer = customerData.customer
            var i = 0
            // The index picks a slot for each of the first three users, and later users change
            // nothing. Example: two users show img1 and img2 and leave img3 hidden.
            for (user in customer.users) {
                if (i == 0) {
                    ViewUtils.setVisible(itemView.findViewById<View>(R.id.img1) as View, true)
                    val headImg = itemView.findViewById<PhotoImageView>(R.id.img1)
                    headImg.setContact(user?.headUrl)
                } else if (i == 1) {
                    ViewUtils.setVisible(itemView.findViewById<View>(R.id.img2) as View, true)
                    val headImg = itemView.findViewById<PhotoImageView>(R.id.img2)
                    headImg.setContact(user?.headUrl)

                } else if (i == 2) {
                    ViewUtils.setVisible(itemView.findViewById<View>(R.id.img3) as View, true)
                    val headImg = itemView.findViewById<PhotoImageView>(R.id.img3)
                    headImg.setContact(user?.headUrl)
                }
                i++
            }

            // 最多三个成员的名字
            val sb = StringBuilder()
            // Up to three display names are joined with the '、' separator, for example A、B、C.
            for (user in customer.users.take(3)) {
                if (sb.length > 0) {
                    sb.append("、")
                }
                sb.append(user?.displayName)
            }

            // For more than three members, the names and the total go into a format string.
            // SpanHelper then ellipsizes the result with the view's current measured width and
            // paint, plus a second string that also holds the total. Example: names A、B、C with
            // totalCount 5 put 5 into both strings.
            if (customer.totalCount > 3) {
                val spTxt = ResourceUtil.getString(R.string.moments_enterprise_detail_department, sb.toString(), customer.totalCount)
                val ljTxt = ResourceUtil.getString(R.string.moments_enterprise_detail_department_merge, customer.totalCount)

                val txtDepartment = itemView.findViewById<ConfigurableTextView>(R.id.customer_text)
                txtDepartment.setText(SpanHelper.ellipsize(spTxt, itemView.findViewById<ConfigurableTextView>(R.id.customer_text).measuredWidth, itemView.findViewById<ConfigurableTextView>(R.id.customer_text).paint, 1, "...", ljTxt, null))
            } else {
                val txtDepartment = itemView.findViewById<ConfigurableTextView>(R.id.customer_text)
                txtDepartment.text =  sb.toString()
            }

            // The state line names the main user. Hidden customers get the deadline text paired
            // with a remind prompt, and visible ones get it paired with a view prompt; both are
            // ellipsized the same way as the names.
            val displayName = customer.mainUser?.displayName
            if (customerData.isHidden) {
                val spTxt = ResourceUtil.getString(R.string.moments_enterprise_detail_deadline_time_desc2, displayName)
                val ljTxt = ResourceUtil.getString(R.string.moments_enterprise_detail_click_to_remind)
                val stateText = itemView.findViewById<ConfigurableTextView>(R.id.state_text)
                stateText.setText(SpanHelper.ellipsize(spTxt, itemView.findViewById<ConfigurableTextView>(R.id.state_text).measuredWidth, itemView.findViewById<ConfigurableTextView>(R.id.state_text).paint, 1, "...", ljTxt, null))
            } else {
                val spTxt = ResourceUtil.getString(R.string.moments_enterprise_detail_deadline_time_desc, displayName)
                val ljTxt = ResourceUtil.getString(R.string.moments_enterprise_detail_click_to_view)
                val stateText = itemView.findViewById<ConfigurableTextView>(R.id.state_text)
                stateText.setText(SpanHelper.ellipsize(spTxt, itemView.findViewById<ConfigurableTextView>(R.id.state_text).measuredWidth, itemView.findViewById<ConfigurableTextView>(R.id.state_text).paint, 1, "...", ljTxt, null))
            }

        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.moments_enterprise_detail_employee_item, parent)
        }
    }

    inner class OperateCell(data: String) : Cell<Any>(data) {

        override fun onBindViewHolder(holder: CellViewHolder) {
            val itemView = holder.itemView

            // Each tap re-reads the group limit data from the service, so the branch below uses
            // its current value.
            itemView.findViewById<View>(R.id.btn_publish_again).setOnClickListener {
                val limitLineData = LimitLineData.parseFrom(WxTimelineService.getWxTimelineService().GetGroupLimitLineData())
                if (limitLineData != null) {
                    // With type 2, the server message is shown in a confirm dialog. Any other type
                    // re-creates the post right away.
                    if (limitLineData.type == 2L) {
                        DialogUtil.showConfirmDialog(activity, null, MsgContentUtil.decodeText(limitLineData.msg), ResourceUtil.getString(R.string.moments_detail_already_discovered), null, DialogInterface.OnClickListener { di, which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                // Confirming deletes the post only when the limit data is flagged
                                // as spam; otherwise confirming just closes the dialog.
                                if (limitLineData.bSpam) {
                                    val skey = WxtimelineModel.SnsOpKey()
                                    skey.id = dispatchData?.taskData?.info?.sid ?: 0
                                    // The delete key is the task sid and post id, falling back to
                                    // 0 and an empty array when no dispatch data is set.
                                    skey.postid = dispatchData?.taskData?.info?.postid ?: kotlin.ByteArray(0)

                                    // A progress indicator covers the request and is dismissed
                                    // first in the callback, whatever the result.
                                    getDetailActivity()?.showProgress("")
                                    WxTimelineService.getWxTimelineService().DeleteOneGroupTimeline(skey, object : ICommonStringCallback {
                                        override fun onResult(errorCode: Int, errorMsg: String?) {
                                            getDetailActivity()?.dismissProgress()

                                            if (errorCode == 0) {
                                                // On success, a moments-changed event carrying the
                                                // key is published to the event center, then this
                                                // screen closes.
                                                ResourceUtil.getEventCenter().publish("event_topic_moments_changed", 4, 0, 0, skey)

                                                ToastUtil.showTextRes(R.string.moments_publish_delete_ok, 0)

                                                activity?.finish()
                                            } else {
                                                ToastUtil.showTextRes(R.string.moments_publish_delete_fail, 0)
                                            }
                                        }

                                    })
                                }
                                di.dismiss()
                            }
                        })
                    } else {
                        // 重新发表
                        WxTimelineService.getWxTimelineService().ReCreateOneGroupTimeline(StringUtil.newUTF8String(dispatchData?.taskData?.info?.postid
                                ?: kotlin.ByteArray(0)), object : IGetMyDispatchDataLCallback {
                            // The post id bytes were passed as a UTF-8 string. On success the
                            // returned dispatch data replaces the current one and the adapter
                            // redraws. Existing cells keep the data they were created with.
                            override fun onResult(errCode: Int, errMsg: String?, data: MyDispatchDataL?) {
                                if (errCode == 0) {
                                    ToastUtil.showTyped(1, R.string.moments_enterprise_detail_republish_title)
                                    setDispatchData(data)
                                    this@OperateCell.adapter?.notifyDataSetChanged()
                                } else {
                                    ToastUtil.showTextWithDuration(BytesToHex.getString(R.string.label_create_fail), 0)
                                }
                            }
                        })
                    }

                    // This runs as soon as the dialog is shown or the request is sent, not when it
                    // finishes. The operate row at position 0 is then removed, so it cannot be
                    // tapped again.
                    val item = adapter?.getCell(0)
                    if (item is MomentsEnterpriseDetailFragment.OperateCell) {
                        adapter?.remove(0)
                    }
                }
            }
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.moments_enterprise_detail_operate_item, parent)

        }
    }

    inner class ExpandToggleCell(data: ExpandData) : Cell<ExpandData>(data) {

        override fun onBindViewHolder(holder: CellViewHolder) {
            val itemView = holder.itemView
            // The text shows memberCount and sentCount, with an up arrow when expanded and a down
            // arrow when collapsed.
            val expandData = data as ExpandData

            val tvFleets = itemView.findViewById<ConfigurableTextView>(R.id.has_send_btn)
            tvFleets.text = ResourceUtil.getString(R.string.moments_enterprise_detail_company_fleet_title, expandData.memberCount, expandData.sentCount)

            val drawable = if (expandData.expanded) {
                ResourceUtil.getDrawable(R.drawable.icon_small_arrow_up)
            } else {
                ResourceUtil.getDrawable(R.drawable.icon_small_arrow_down)
            }

            itemView.findViewById<ConfigurableTextView>(R.id.has_send_btn).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)

            // The click flips the fragment's flag from the state in this cell's data and records
            // the new flag in that data. It then adds or removes the hidden rows without a reload.
            itemView.findViewById<ConfigurableTextView>(R.id.has_send_btn).setOnClickListener {
                // 设置展开状态
                setExpand(!(this@ExpandToggleCell.data as ExpandData).expanded)

                // 更新展开状态
                (this@ExpandToggleCell.data as ExpandData).expand = isExpand()

                toggleHiddenCustomers(isExpand())
            }
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.moments_enterprise_detail_fleets_title_item, parent)
        }

    }

    override fun postProcessCells(adapter: CellAdapter2) {
        super.postProcessCells(adapter)

        // The default style is applied after the base class has processed the cells.
        adapter.applyDefaultStyle()
    }

    inner class ContentCardCell(data: SnsInfo) : BaseDataCell<SnsInfo>(data) {
        override fun areItemsTheSame(item: Cell<*>?): Boolean {
            // Any other ContentCardCell counts as the same item, so a diff updates the single card
            // in place rather than removing and inserting it.
            if (item?.data?.javaClass == this.data.javaClass && item is ContentCardCell) {
                return true
            }
            return super.areItemsTheSame(item)
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            // The card view is built in code, filling the parent's width and wrapping its height.
            val view = MomentContentCardItemView(parent.context)
            view.layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            return CellViewHolder(view)
        }

        override fun onBindViewHolder(holder: CellViewHolder) {
            // info.time is in seconds and is multiplied by 1000 for the formatter; for example,
            // 1600000000 becomes 1600000000000 ms.
            val info = data
            val itemView = holder.itemView
            // A holder whose view is not a card is left unbound.
            if (itemView !is MomentContentCardItemView) return
            // 发表时间
            itemView.setMomentsTimeText(
                    TimeFormatter.formatTime(
                            info.time * 1000L,
                            false, false, false, false))
            // 内容
            val content = StringUtil.newUTF8String(info.content)
            // The content bytes are decoded as UTF-8 before they are set on the card.
            itemView.setContentTv(content, 3)
            // 链接和图片
            itemView.setImageDataAndLinkData(info, activity!!)
            // The card's operate container is hidden on this screen.
            itemView.setOperateContainerVisable(false)
            // 地区
            itemView.setLocationData(activity!!, info.poiInfo)


            // The scope icon is made visible and opens the visible-customer screen for this task's
            // sid.
            itemView.findViewById<ImageView>(R.id.scope_item).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.scope_item).setOnClickListener {
                activity!!.startActivity(MomentsEnterpriseVisableCustomerActivity
                        .launcher.createIntent(activity!!, dispatchData?.taskData?.info?.sid, false, 0))
            }

            // The author is looked up asynchronously by authorVid. The creator line is filled and
            // shown only when the lookup succeeds with at least one user; otherwise it keeps
            // whatever visibility it already had.
            IUserManager.get().getUserByIdWithScene(
                    longArrayOf(info.authorVid), 4, 0,
                    object : IGetUserByIdCallback {
                        override fun onResult(errorCode: Int, userArray: Array<User>?) {
                            if (errorCode == 0 && userArray != null && userArray.isNotEmpty()) {
                                itemView.findViewById<ConfigurableTextView>(R.id.creator_text).let{
                                    it.visibility = View.VISIBLE
                                    it.text = ResourceUtil.getString(R.string.moments_enterprise_handler_title, userArray[0].displayName)
                                }
                            }
                        }
                    }
            )
        }
    }

    fun setExpand(expand: Boolean) {
        // Only updates the flag. The rows change through toggleHiddenCustomers or the next
        // createCells.
        this.mExpand = expand
    }

    /**
     * Orders customers by the uppercased pinyin of the main user's display name. Empty or missing
     * keys go last, keys starting with a Latin letter go before other keys, and the rest fall back
     * to plain string order.
     */
    class CustomerNameComparator : Comparator<CustomerInfo> {

        override fun compare(lhs: CustomerInfo, rhs: CustomerInfo): Int {
            val pinyin1 = sortKeyOf(lhs)
            val pinyin2 = sortKeyOf(rhs)
            // Example: a missing key against 'WANG' returns 1, so the missing one sorts after it;
            // two missing keys compare equal.
            if (StringUtil.isEmpty(pinyin1) && !StringUtil.isEmpty(pinyin2)) return 1
            else if (!StringUtil.isEmpty(pinyin1) && StringUtil.isEmpty(pinyin2)) return -1
            else if (StringUtil.isEmpty(pinyin1) && StringUtil.isEmpty(pinyin2)) return 0
            else {
                pinyin1!!
                pinyin2!!
                val c1 = if (pinyin1.isNotEmpty()) pinyin1[0] else ' '
                val c2 = if (pinyin2.isNotEmpty()) pinyin2[0] else ' '
                // Example: 'ZHANG' against '#A' returns -1, because only the first starts with a
                // letter. 'LI' against 'WANG' falls through to compareTo and gives a negative
                // value.
                if (this.isLetter(c1) && !this.isLetter(c2)) return -1
                else if (!this.isLetter(c1) && this.isLetter(c2)) return 1
                else {
                    return pinyin1.compareTo(pinyin2)
                }
            }
        }

        private fun isLetter(c: Char): Boolean {
            // Only ASCII letters count. Keys are uppercased before this, so the upper range is the
            // one that matches.
            return c in 'a'..'z' || c in 'A'..'Z'
        }

        private fun sortKeyOf(cinfo: CustomerInfo?): String? {
            // A customer with no main user gets a null key, which compare treats as empty and
            // sorts last.
            if (cinfo?.mainUser == null) return null
            val pinyinRef = AtomicReference<String>()
            // A blank display name is passed as an empty string, and PinYinMatch writes its result
            // into the reference.
            PinYinMatch.getPinyin((if (StringUtil.isBlank(cinfo?.mainUser?.displayName)) "" else "${cinfo?.mainUser?.displayName}"), pinyinRef)

            // The key is uppercased so that letter case does not affect the order; a null result
            // stays null.
            return if (pinyinRef.get() != null) pinyinRef.get()!!.uppercase() else null
        }
    }

    private fun toggleHiddenCustomers(expand: Boolean) {
        // Expanding appends a row for each stored hidden customer at the end of the adapter. On
        // the first page, createCells places the toggle as the last row.
        if (expand) {
            val hc = mutableListOf<Cell<*>>()

            for (info in this.hiddenCustomers) {
                hc.add(CustomerCell(CustomerData(info, true)))
            }

            adapter.addAll(hc)
        } else {
            // Collapsing first collects every hidden CustomerCell and removes them afterwards, so
            // the adapter's cell list is not changed while it is being iterated. Hidden rows
            // appended by later pages are removed as well.
            val hc = mutableListOf<Cell<*>>()
            for (cell in adapter.getCells()) {
                if (cell is CustomerCell) {
                    if ((cell?.data as CustomerData).isHidden) {
                        hc.add(cell)
                    }
                }
            }

            for (cell in hc) {
                adapter.removeCell(cell)
            }
        }

        // A full redraw follows either change.
        adapter.notifyDataSetChanged()

        if (expand) {
            // 滚动到展开项
            recyclerView.postDelayed({
                // After 100 ms, the list scrolls to the row after the last ExpandToggleCell; with
                // no toggle it targets position 1. Any exception from the scroll is ignored.
                var expandPosition = 0
                adapter.getCells().forEachIndexed { index, cell ->
                    if (cell is MomentsEnterpriseDetailFragment.ExpandToggleCell) {
                        expandPosition = index
                    }
                }

                try {
                    recyclerView.smoothScrollToPosition(expandPosition + 1)
                } catch (e: Exception) {
                    // ignored
                }
            }, 100)
        }
    }
}
