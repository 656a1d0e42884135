/*
 * Shows the user's calendar books as a selectable list and hands the chosen one back to its
 * caller. Launch extras built by createIntent are read in initData. CalendarBookListRepository,
 * through the view model, supplies the books, and createCells orders them into groups. Each
 * DetailCell draws one book, marks the one that matches the current selection and handles taps.
 * Depending on fromType, a tap either stores the new calendar id through AlarmIdStore or returns
 * the chosen book to the previous activity as a result intent.
 */
package com.tencent.wework.enterprise.todo.calendarbook

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener
import com.tencent.wework.foundation.callback.ISuccessCallback
import com.tencent.wework.foundation.model.pb.CalendarCgi
import com.tencent.wework.login.api.IAccount
import unnamed.ListItem
import unnamed.CellViewHolder
import unnamed.ListRepository
import unnamed.DialogUtil
import unnamed.StringUtil
import unnamed.Logger
import unnamed.ThreadUtil
import unnamed.ResourceUtil
import unnamed.CalendarDetailUtil
import unnamed.TitleCallback
import unnamed.AlarmIdStore
import unnamed.TopBarStyler
import unnamed.CalendarBookType
import unnamed.CalendarBookRepo
import unnamed.TextEllipsizer
import unnamed.CalendarBookListRepository

/**
 * The top bar's own button listener is this fragment, registered in initTopBar.
 */
class CalendarBookListFragment : EasyListFragment<String, ArrayList<CalendarBookType>>(), OnTopBarButtonClickListener {
    private val TAG = "CalendarBookListFragment"

    /**
     * 来源类型：为0时点击直接更新日程本；为1时同时列出有权限的分享日程本
     */
    private var fromType: Int? = 0
    /**
     * The book that gets the right-hand check mark; it is seeded from the cal_book extra and
     * replaced on each accepted tap.
     */
    private var selectedDetail: CalendarBookType? = null
    /**
     * 邮箱账号id
     */
    private var mailAccountId: String? = null
    /**
     * 邮箱账户名
     */
    private var mailName: String? = null
    /**
     * 是否有attendee
     */
    private var hasAttendee = false

    /**
     * 账户类型
     */
    private var accountType = 2
    /**
     * 邮箱账号类型
     */
    private var mailType = 0

    /**
     * Comes from the event_type extra and falls back to CalendarBookType.defaultEventType() when
     * the activity or extra is absent.
     */
    private var mEventType: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_calendar_book_list, container, false)
    }

    /**
     * 检查当前账号在分享列表中的权限是否为2
     * @return true为有权限
     */
    private fun hasSharePermission(detail: CalendarBookType): Boolean {
        // Only the first share whose vid equals the current account is consulted; if no share
        // matches, the result is false.
        detail.detail.shares.forEach { share ->
            if (share.vid == MK.service(IAccount::class.java).currentVid) {
                return share.permission == 2
            }
        }

        return false
    }

    private fun readIntentExtras() {
        // Stays null when the host is not a SuperActivity; initTopBar then picks the share-page
        // title and createCells skips the shared group.
        fromType = findSuperActivity()?.intent?.getIntExtra("from_type", 0)
        mEventType = findSuperActivity()?.intent?.getIntExtra("event_type", CalendarBookType.defaultEventType()) ?: CalendarBookType.defaultEventType()
        // Overwrites the field default of 2 with -1 whenever the extra or host activity is
        // missing.
        accountType = findSuperActivity()?.intent?.getIntExtra("cal_account_type", -1) ?: -1
        mailType = findSuperActivity()?.intent?.getIntExtra("cal_mail_type", 0) ?: 0
        mailAccountId = findSuperActivity()?.intent?.getStringExtra("mail_account_id")
        mailName = findSuperActivity()?.intent?.getStringExtra("mail_name")

        // The book arrives as serialized CalendarDetail bytes, written by createIntent, and is
        // parsed back here.
        var d = findSuperActivity()?.intent?.getByteArrayExtra("cal_book")?.let {
            CalendarCgi.CalendarDetail.parseFrom(it)
        }
        hasAttendee = findSuperActivity()?.intent?.getBooleanExtra("has_attendee", false) ?: false
        // With no cal_book extra, selectedDetail stays null and no row shows a check mark.
        d?.let {
            selectedDetail = CalendarBookType(it, mEventType, null, mailAccountId, mailName, accountType, mailType)
        }
    }

    private fun findSuperActivity(): SuperActivity? {
        return (activity as? SuperActivity)
    }

    override fun initData() {
        // Extras are read before the base setup so that fromType and the other fields are
        // populated for anything super.initData triggers.
        readIntentExtras()
        super.initData()
    }

    override fun createCells(data: ArrayList<CalendarBookType>, loadMore: Boolean): List<ListItem<out Any>> {
        val cellList = arrayListOf<ListItem<out Any>>()
        Logger.d(TAG, "createCells", data.size, fromType)

        // 我的创建
        for (detail in data) {
            // Group one holds books created by the current account that are not hidden. Row order
            // is the group order below, not the order of data.
            if (detail.detail.createVid == MK.service(IAccount::class.java).currentVid && !CalendarDetailUtil.isHidden(detail.detail)) {
                cellList.add(DetailCell(detail))
            }
        }

        // Group two holds shared, non-hidden books on which the current account has permission 2,
        // and it is built only when fromType is 1.
        fromType?.let {
            // 分享给我的
            if (it == 1) {
                for (detail in data) {
                    if (CalendarDetailUtil.isShared(detail.detail) && !CalendarDetailUtil.isHidden(detail.detail)) {
                        // 有权限的
                        if (hasSharePermission(detail)) cellList.add(DetailCell(detail))
                    }
                }
            }
        }

        // Group three holds third-party books that are not hidden.
        for (detail in data) {
            if (CalendarBookRepo.isThirdParty(detail) && !CalendarDetailUtil.isHidden(detail.detail)) {
                cellList.add(DetailCell(detail))
            }
        }

        // Group four holds system calendars, which are added without the hidden check.
        for (detail in data) {
            if (CalendarBookRepo.isSystemCalendar(detail)) {
                cellList.add(DetailCell(detail))
            }
        }

        return cellList
    }

    override fun initViewModel(): EasyViewModel<String, ArrayList<CalendarBookType>> {
        return ViewModelProviders.of(this).get(CalendarBookListViewModel::class.java)
    }

    override fun refreshParam(): String {
        return ""
    }

    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)
        // Only a fromType of exactly 0 gets the "my page" title; 1, other values and null all get
        // the share-page title.
        fromType.let {
            if (it == 0) {
                topBarView.setDefaultStyle(R.string.calendar_book_edit_in_my_page)
            } else {
                topBarView.setDefaultStyle(R.string.calendar_book_edit_in_share_page)
            }
        }

        topBarView.setButton(1, -1, 0)
        topBarView.setOnButtonClickedListener(this)
        TopBarStyler.applyStyle(topBarView, findSuperActivity())
    }

    /**
     * Button id 1 is the one configured in initTopBar, and tapping it closes the host activity;
     * other ids are ignored.
     */
    override fun onTopBarViewButtonClicked(view: View?, buttonId: Int) {
        if (buttonId == 1) {
            findSuperActivity()?.finish()
        }
    }

    /**
     * 日程本列表项
     */
    inner class DetailCell(data: CalendarBookType) : ListItem<CalendarBookType>(data) {
        /**
         * These views are bound afresh on every onBindViewHolder through bindViews, so they refer
         * to the most recently bound row.
         */
        lateinit var title: ConfigurableTextView
        lateinit var item: CommonItemView
        lateinit var divider: View

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.item_calendar_default_list_item, parent)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            bindViews(viewHolder.itemView)

            // The title arrives through a callback and is cut to a single line that fits 300dp,
            // measured with contentInfoTv's paint.
            CalendarDetailUtil.loadTitle(data.detail,
                    object : TitleCallback {
                        override fun onGetTitle(title: String) {
                            item.setBlackTitle(TextEllipsizer.ellipsize(title, ResourceUtil.dip2px(300f), item.contentInfoTv.paint, 1, null, null, null).toString())
                        }
                    })

            // drawableLeft调整
            val lp = LinearLayout.LayoutParams(ResourceUtil.dip2px(10f), ResourceUtil.dip2px(10f))
            // Gives the colour dot a 10dp by 10dp box, centred vertically with a 16dp left margin.
            lp.gravity = Gravity.CENTER_VERTICAL
            lp.leftMargin = ResourceUtil.dip2px(16f)
            item.itemIcon.layoutParams = lp
            item.setItemIconWithDrawable(createColorDrawable())

            // 选中状态显示
            var currentCalendarId = StringUtil.bytesToString(data.detail.calId)
            // Ids are compared as strings converted from the calId bytes.
            var selectedCalendarId = selectedDetail?.detail?.calId?.let { StringUtil.bytesToString(it) }
            // A row is checked only when both the calendar id and the accountId match the
            // selection, so equal ids under different accounts stay unchecked.
            if (currentCalendarId == selectedCalendarId && data.accountId == selectedDetail?.accountId) {
                item.setRightIconResource(R.drawable.smartlist_icon)
            } else {
                item.setRightIconResource(0)
            }

            // 日历本title
            if (CalendarBookRepo.isThirdParty(data) && data.title != null) {
                // Third-party books with a title show that title; system calendars, shared books
                // and the user's own books each get a fixed string resource.
                title.text = data.title
            } else if (CalendarBookRepo.isSystemCalendar(data)) {
                title.text = ResourceUtil.getString(2131823174)
            } else {
                if (CalendarDetailUtil.isShared(data.detail)) {
                    title.text = ResourceUtil.getString(2131823145)
                } else {
                    title.text = ResourceUtil.getString(2131823039)
                }
            }

            // 分段的地方，bottomDivider的类型。根据前后节点的createVid，来判断是否为最后一个同类的日程本项
            adapter?.let {
                // The neighbours come from the adapter's cell list, at the positions on either
                // side of this row.
                val preData = if (viewHolder.adapterPosition > 0) it.getCellList()[viewHolder.adapterPosition - 1].data as CalendarBookType else null
                val nextData = if (viewHolder.adapterPosition < it.itemCount - 1) it.getCellList()[viewHolder.adapterPosition + 1].data as? CalendarBookType else null

                // 底部分隔线设定
                if (nextData == null) {
                    // The last row always gets divider type 0.
                    item.setBottomDividerType(0)
                } else {
                    // The type is 0 when the "not created by me" state differs from the next
                    // row's, else 1. For example, an own book followed by a shared book gives 0,
                    // and two own books in a row give 1.
                    item.setBottomDividerType(if ((data.detail.createVid != MK.service(IAccount::class.java).currentVid)
                            != (nextData.detail.createVid != MK.service(IAccount::class.java).currentVid)) {
                        0
                    } else {
                        1
                    })
                }

                // 与上一项同类且没有title时，不显示标题
                if (preData != null && preData.fromType == data.fromType && preData.detail.createVid == data.detail.createVid && (data.title == null || data.title!!.isEmpty())) {
                    // The header and its divider show only on the first row of a run with the same
                    // fromType and createVid, unless the row has its own non-empty title.
                    title.visibility = View.GONE
                    divider.visibility = View.GONE
                } else {
                    title.visibility = View.VISIBLE
                    divider.visibility = View.VISIBLE
                }
            }

            item.setOnClickListener (object :View.OnClickListener{
                override fun onClick(view: View?) {
                    // If the event has attendees and the tapped book cannot hold them, a dialog is
                    // shown and the selection stays unchanged.
                    if (!CalendarBookRepo.supportsAttendee(data) && hasAttendee) { // 有attendee时提示不能移动
                        DialogUtil.showDialog(context, null, ResourceUtil.getString(2131822908), ResourceUtil.getString(2131823994), null)
                        return // 点击无效
                    }

                    // selectedDetail is updated before the branch so that the list refresh moves
                    // the check mark to this row.
                    selectedDetail = data
                    // fromType为0时直接更新日程本id
                    if (fromType == 0) {
                        // In update mode, the calendar id is written through AlarmIdStore and the
                        // activity closes only in its result callback, whatever the result value
                        // is.
                        selectedDetail?.detail?.calId?.let {
                            StringUtil.bytesToString(it)?.let { calId ->
                                AlarmIdStore.updateCalendarId(selectedDetail?.accountId, calId, selectedDetail!!.fromType, object : ISuccessCallback {
                                    override fun onResult(result: Int) {
                                        activity?.finish()
                                    }
                                })
                            }
                        }

                        adapter?.notifyDataSetChanged()
                    } else { // 延迟后返回数据到上一Activity
                        // In return mode, the list is refreshed first so the new check mark is on
                        // screen during the 200 ms before the result intent is set and the
                        // activity closes.
                        adapter?.notifyDataSetChanged()
                        ThreadUtil.postDelayed(Runnable {
                            val intent = Intent()
                            selectedDetail?.let {
                                // The result keys here are separate from the launch keys, and the
                                // caller must read these exact strings.
                                intent.putExtra("extra_key_intent_selected_data", CalendarCgi.CalendarDetail.toByteArray(it.detail))
                                intent.putExtra("extra_key_intent_calendar_book_type", it.fromType)
                                intent.putExtra("extra_key_intent_calendar_book_accoutnid", it.accountId)
                                intent.putExtra("extra_key_intent_calendar_book_mail_name", it.mailName)
                                intent.putExtra("extra_key_intent_calendar_book_accout_type", it.accountType)
                                intent.putExtra("extra_key_intent_calendar_book_mail_type", it.mailType)
                            }
                            findSuperActivity()?.setResult(SuperActivity.RESULT_OK, intent)
                            findSuperActivity()?.finish()
                        }, 200L)
                    }
                }
            })

        }

        /**
         * Looks up the header, item and divider views in the inflated
         * item_calendar_default_list_item layout.
         */
        private fun bindViews(itemView: View) {
            title = itemView.findViewById(R.id.titleView)
            item = itemView.findViewById(R.id.itemView)
            divider = itemView.findViewById(R.id.divider)
        }

        /**
         * 创建色点
         */
        private fun createColorDrawable(): Drawable {
            // The drawable returned by ResourceUtil.getDrawable is cast to GradientDrawable and
            // then recoloured by setColor.
            var colorDrawable = ResourceUtil.getDrawable(R.drawable.bg_cycle_common) as GradientDrawable
            // The bounds give the dot a 5dp width and zero height.
            colorDrawable.setBounds(0, 0, ResourceUtil.dip2px(5f), 0) // 设置icon间隔

            // An opaque ARGB colour has its top bit set and is negative as an Int, for example
            // 0xFF3366CC is -13408564, so such a value is used as is. A zero or positive value
            // falls back to the theme blue.
            if (data.detail.color < 0) {
                colorDrawable.setColor(data.detail.color)
            } else {
                colorDrawable.setColor(ResourceUtil.getColor(R.color.main_theme_blue))
            }

            return colorDrawable
        }

    }

    /**
     * Supplies the list data; the view model is obtained per fragment in initViewModel and takes
     * its data from CalendarBookListRepository.get().
     */
    class CalendarBookListViewModel : EasyViewModel<String, ArrayList<CalendarBookType>>() {
        override fun initEaysRepository(): ListRepository<String, ArrayList<CalendarBookType>> {
            return CalendarBookListRepository.get()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, fromType: Int, eventType: Int, data: CalendarCgi.CalendarDetail, hasAttendee: Boolean, mailAccountId: String?, mailName: String?, accountType: Int?, mailType: Int?): Intent {
            // Builds the launch intent; every extra key below must match the strings
            // readIntentExtras reads back.
            val intent = Intent(context, BaseContentActivity::class.java)
            // The fragment_class extra carries this fragment's class name to the
            // BaseContentActivity host.
            intent.putExtra("fragment_class", CalendarBookListFragment::class.java.name)
            intent.putExtra("from_type", fromType)
            intent.putExtra("event_type", eventType)
            intent.putExtra("cal_mail_type", mailType)
            intent.putExtra("cal_account_type", accountType)
            intent.putExtra("cal_book", CalendarCgi.CalendarDetail.toByteArray(data))
            intent.putExtra("has_attendee", hasAttendee)
            intent.putExtra("mail_account_id", mailAccountId)
            intent.putExtra("mail_name", mailName)
            return intent
        }
    }
}
