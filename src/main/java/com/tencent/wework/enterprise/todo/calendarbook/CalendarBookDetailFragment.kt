/*
 * Shows one calendar's details as a list of cells and lets the user rename it, recolor it, edit
 * its description, share it, quit it or delete it. The calendar, its type and an optional mail
 * account come in as Intent extras built by the companion factory and are parsed in initData. Each
 * data result goes through createCells, which picks the cells from the calendar type and from
 * whether the current user created the calendar. The fragment and its inner cells share
 * calendarDetail, calendarType and accountInfo. Events on one topic, registered in initData and
 * unregistered in onDestroy, either reload the data or update the first cell in place.
 */
package com.tencent.wework.enterprise.todo.calendarbook

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.views.BaseLinearLayout
import com.tencent.wework.common.views.BaseRelativeLayout
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.ISelectFactory
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.enterprise.todo.controller.ToDoSelectUserHelper
import com.tencent.wework.foundation.callback.IGetUserCallback
import com.tencent.wework.foundation.callback.ISuccessCallback
import com.tencent.wework.foundation.logic.CalendarService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.CalendarCgi
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol
import com.tencent.wework.login.api.IAccount
import unnamed.CalendarRepositories
import unnamed.CalendarBookType
import unnamed.CalendarDetailUtil
import unnamed.CellViewHolder
import unnamed.ContactConverters
import unnamed.DialogUtil
import unnamed.ListItem
import unnamed.ListRepository
import unnamed.LoadingDialog
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.TitleCallback
import unnamed.TopBarStyler
import unnamed.TpfEventListener

class CalendarBookDetailFragment : EasyListFragment<CalendarBookDetailFragment.WrapQuery, CalendarCgi.CalendarDetail>(), TopBarView.OnTopBarButtonClickListener, TpfEventListener {

    /**
     * Builds the Intent for this screen. The detail and account protos are serialized to bytes
     * under the same extra keys that loadArguments reads back, so the keys in both places must
     * match.
     */
    companion object IntentFactory {
        @JvmStatic
        fun newIntent(context: Context, calendarDetail: CalendarCgi.CalendarDetail, calendarType: Int): Intent {
            val intent = Intent(context, CalendarBookDetailActivity::class.java)
            intent.putExtra("fragment_class", CalendarBookDetailFragment::class.java.name)
            intent.putExtra("CALENDAR_BOOK_DATA", CalendarCgi.CalendarDetail.toByteArray(calendarDetail))
            intent.putExtra("CALENDAR_BOOK_TYPE", calendarType)
            return intent
        }

        /**
         * The account extra is written only when accountInfo is non-null. Without it,
         * loadArguments leaves accountInfo null and buildQuery sends "" as the account id.
         */
        fun newIntentWithAccount(context: Context, calendarDetail: CalendarCgi.CalendarDetail, calendarType: Int, accountInfo: WwCalendarProtocol.CalendarAccountInfo?): Intent {
            val intent = newIntent(context, calendarDetail, calendarType)
            if (accountInfo != null) {
                intent.putExtra("CALENDAR_MAIL_ACCOUNT_DATA", WwCalendarProtocol.CalendarAccountInfo.toByteArray(accountInfo))
            }
            return intent
        }
    }


    private val TAG = "CalendarBookDetailFragment"
    /**
     * Single event topic. The same array is used to register and unregister, and onTPFEvent
     * ignores any other key.
     */
    private val eventTopics = arrayOf("event_topic_calendar_book_event")

    /**
     * Filled first from the Intent, then replaced by each non-null createCells result and by event
     * 102. Cells read it when removing the calendar, adding members or opening the share screen.
     */
    var calendarDetail: CalendarCgi.CalendarDetail? = null
        private set

    /**
     * Falls back to the default type when the extra is absent. It decides whether the mail-type
     * layout is used in createCells and DetailCell.
     */
    var calendarType = CalendarBookType.getDefaultType()

        private set

    /**
     * Holds the users from the last member selection, without the current user.
     */
    private val userHelper = ToDoSelectUserHelper()

    /**
     * Vids of the calendar's current shares. It is rebuilt on every createCells so those members
     * are excluded from the member picker.
     */
    private val shareVids = HashSet<Long>()

    private var isNotCreator = false // 创建者且日历ID不等于当前用户vid时，显示删除按钮

    var accountInfo: WwCalendarProtocol.CalendarAccountInfo? = null
        private set

    /**
     * Each missing byte extra leaves its field null. The type falls back to the default both when
     * the extra is absent and when the host is not a SuperActivity.
     */
    private fun loadArguments() {
        this.calendarDetail = this.getSuperActivity()?.intent?.getByteArrayExtra("CALENDAR_BOOK_DATA")?.let { CalendarCgi.CalendarDetail.parseFrom(it) }
        this.accountInfo = this.getSuperActivity()?.intent?.getByteArrayExtra("CALENDAR_MAIL_ACCOUNT_DATA")?.let { WwCalendarProtocol.CalendarAccountInfo.parseFrom(it) }
        this.calendarType = this.getSuperActivity()?.intent?.getIntExtra("CALENDAR_BOOK_TYPE", CalendarBookType.getDefaultType()) ?: CalendarBookType.getDefaultType()
    }

    /**
     * The view model is scoped to this fragment, and its repository comes from
     * CalendarRepositories.
     */
    override fun initViewModel(): EasyViewModel<WrapQuery, CalendarCgi.CalendarDetail> {
        return ViewModelProviders.of(this).get(CalendarBookDetailViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131492948, container, false)
    }

    override fun initData() {
        // Parsed before super.initData so that the fields buildQuery reads are already set when
        // base-class setup runs.
        loadArguments()
        super.initData()

        //注册事件监听
        ResourceUtil.getEventCenter().register(this, this.eventTopics)
    }

    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)
        topBarView.setDefaultStyle(2131822945)
        topBarView.setButton(1, -1, 0)
        // Only button position 1 is handled; onTopBarViewButtonClicked finishes the activity for
        // it.
        topBarView.setOnButtonClickedListener(this)

        TopBarStyler.setup(topBarView, this.getSuperActivity())
    }

    /**
     * Opens the contact picker with the current shares and the user's own vid excluded. On cancel
     * nothing happens. Otherwise the selection, minus the current user, is stored in userHelper,
     * and the member-add check screen opens with the selected vids as strings. An empty selection
     * still opens that screen, with an empty list.
     */
    private fun startMemberSelect() {
        startActivity(ISelectFactory.get().obtainIntent(this.activity, buildSelectParams(), (object : SelectFactoryConstant.SelectCallback() {
            override fun onSelectReulst(activity: Activity, isCancel: Boolean, selects: Array<out IContactItem>?) {
                if (isCancel) {
                    return
                }
                // A null or empty selection clears any earlier selection, so stale users are not
                // carried into the check screen.
                if (selects.isNullOrEmpty()) {
                    userHelper.setSelectedUsers(ArrayList<User>())
                } else {
                    // Converts the picked contact items to User objects.
                    val users = IContact.get().toArray_ContactItem(selects, ContactConverters.CONTACT_ITEM_TO_USER)
                    val filterUsers = ArrayList<User>()
                    users?.forEach {
                        // 过滤掉当前用户
                        if (it.remoteId == MK.service(IAccount::class.java).currentVid) {
                            return@forEach
                        } else {
                            filterUsers.add(it)
                        }
                    }

                    // 更新选中的用户
                    if (users == null) {
                        userHelper.setSelectedUsers(ArrayList<User>())
                    } else {
                        userHelper.setSelectedUsers(filterUsers)
                    }
                }

                // Vids are passed as decimal strings; for example, remoteId 1688 becomes "1688".
                val addUserVids = ArrayList<String>()
                userHelper.getSelectedUsers().forEach {
                    addUserVids.add(it.remoteId.toString())
                }

                startActivity(CalendarBookMemberAddCheckFragment.newIntent(activity, calendarDetail, addUserVids))
            }
        })))
    }

    /**
     * The exclusion set is the current share vids plus the account's own vid, added once in either
     * branch. Because it is a HashSet, duplicates collapse: shares {11, 12} with own vid 11 give
     * two entries, and with own vid 10 give three.
     */
    private fun buildSelectParams(): CommonSelectFragment_CommonSelectParams {
        val excludeVids = HashSet<Long>()
        excludeVids.addAll(this.shareVids)
        if (!excludeVids.isNullOrEmpty()) {
            if (!excludeVids.contains(MK.service(IAccount::class.java).vid)) {
                excludeVids.add(MK.service(IAccount::class.java).vid)
            }
        } else {
            excludeVids.add(MK.service(IAccount::class.java).vid)
        }

        return ToDoSelectUserHelper.buildSelectParamsForVids(-1L, null, false, excludeVids.toLongArray())
    }

    /**
     * Clears the set first so that members no longer shared stop being excluded. A null detail
     * leaves the set empty.
     */
    private fun updateShareVids(calendarDetail: CalendarCgi.CalendarDetail?) {
        this.shareVids.clear()
        calendarDetail?.shares?.let {
            it.forEachIndexed { index, shareInfo ->
                shareVids.add(shareInfo.vid)
            }
        }
    }

    /**
     * Supplies the repository that loads calendar details for a WrapQuery.
     */
    class CalendarBookDetailViewModel : EasyViewModel<WrapQuery, CalendarCgi.CalendarDetail>() {

        override fun initEaysRepository(): ListRepository<WrapQuery, CalendarCgi.CalendarDetail> {
            return CalendarRepositories.get()
        }
    }

    /**
     * As a data class, two queries with the same type, calId and accountId are equal.
     */
    data class WrapQuery(
            val type: Int,
            val calId: String,
            val accountId: String) {
    }

    /**
     * A missing calendar or account yields "" for that id. calId and accountId are converted from
     * bytes to strings.
     */
    fun buildQuery(): WrapQuery {
        return WrapQuery(
                this.calendarType,
                this.calendarDetail?.calId?.let { StringUtil.bytesToString(it) } ?: "",
                this.accountInfo?.accountId?.let { StringUtil.bytesToString(it) } ?: ""
        )
    }

    override fun refreshParam(): Any {
        return buildQuery()
    }

    /**
     * Any button position other than 1 is ignored.
     */
    override fun onTopBarViewButtonClicked(view: View?, buttonPosition: Int) {
        when (buttonPosition) {
            1 -> {
                this.getSuperActivity()?.finish()
            }
        }
    }

    /**
     * Type 101 reloads the details with the current query. Type 102 replaces the whole detail.
     * Type 103 changes only the color. Both updates refresh the cell at index 0 only when it is a
     * DetailCell or its ReadOnlyDetailCell subclass; a ShareQuitCell there is left as is.
     */
    override fun onTPFEvent(key: String?, type: Int, arg1: Int, arg2: Int, body: Any?) {
        if (!key.equals("event_topic_calendar_book_event")) {
            return
        }

        when (type) {
            // 重新拉取日历详情
            101 -> {
                // The reload result comes back through createCells, which rebuilds all cells.
                viewModel.requestData(this.buildQuery())
            }

            // 更新日历信息
            102 -> {
                // A body that is not a CalendarDetail turns into null here, which clears
                // calendarDetail, and the update below is then skipped.
                this.calendarDetail = body as? CalendarCgi.CalendarDetail
                this.calendarDetail?.let { (getAdapter().getDataList().get(0) as? DetailCell)?.updateData(it) }
            }

            // 更新日历颜色
            103 -> {
                // The color is changed in place on the existing detail. If no detail is loaded,
                // nothing changes.
                this.calendarDetail?.color = body as Int
                this.calendarDetail?.let { (getAdapter().getDataList().get(0) as? DetailCell)?.updateData(it) }
            }
        }
    }

    /**
     * Returns null when the fragment is detached or the host activity is not a SuperActivity.
     */
    fun getSuperActivity(): SuperActivity? {
        return this.getActivity() as? SuperActivity
    }

    /**
     * A null result keeps the previous detail, so cells are rebuilt from the last known data. The
     * mail type gets a single DetailCell. For other types, the creator gets a detail cell plus one
     * member cell per share, both in read-only variants when CalendarDetailUtil marks the calendar
     * read-only. Anyone else gets only a ShareQuitCell. A DeleteCell may be appended after these.
     */
    override fun createCells(calendarDetail: CalendarCgi.CalendarDetail?, forceRefresh: Boolean): List<ListItem<out Any>> {
        val cells = arrayListOf<ListItem<out Any>>()
        Logger.d(TAG, "createCells", calendarDetail?.title?.let { StringUtil.bytesToString(it) }, calendarDetail?.shares?.size)


        if (calendarDetail != null) {
            this.calendarDetail = calendarDetail
        }
        this.calendarDetail?.let {
            updateShareVids(it)
            if (this.calendarType == CalendarBookType.INSTANCE.getMailType()) {
                cells.add(DetailCell(it))
            } else {
                if (it.createVid == MK.service(IAccount::class.java).currentVid) {
                    if (CalendarDetailUtil.isReadOnly(it)) {
                        cells.add(ReadOnlyDetailCell(it))
                        it.shares.forEach { share ->
                            cells.add(ReadOnlyShareMemberCell(share))
                        }
                    } else {
                        cells.add(DetailCell(it))
                        it.shares.forEach { share ->
                            cells.add(ShareMemberCell(share))
                        }
                    }

                } else {
                    cells.add(ShareQuitCell(it))
                }
            }

            // For example, with createVid 10 and currentVid 10, calId "10" shows no delete cell,
            // while calId "abc" adds one. This check also applies to the mail type.
            isNotCreator = it.createVid == MK.service(IAccount::class.java).currentVid && StringUtil.bytesToString(it.calId) != MK.service(IAccount::class.java).currentVid.toString()
            if (isNotCreator) {
                cells.add(DeleteCell(it))
            }
        }

        return cells
    }

    /**
     * Summary with editable name, color and description rows plus the add-member row. Views are
     * re-found and the fields reassigned on every bind. The protected fields are reused by
     * ReadOnlyDetailCell.
     */
    open inner class DetailCell(calendarDetail: CalendarCgi.CalendarDetail) : ListItem<CalendarCgi.CalendarDetail>(calendarDetail) {
        lateinit protected var nameItem: CommonItemView
        lateinit protected var colorItem: CommonItemView
        lateinit protected var descItem: CommonItemView
        lateinit var addMemberLayout: BaseLinearLayout
        lateinit var addMemberImg: ImageView
        lateinit var addMemberTxt: TextView
        lateinit var addMemberHint: TextView
        lateinit protected var addShareMemberHint: TextView

        /**
         * Only a negative color value is applied; zero or a positive value falls back to a
         * resource color. An ARGB int whose alpha is 0x80 or higher is negative, for example
         * opaque 0xFF3366CC.
         */
        private fun createColorDrawable(): Drawable {
            val bgDrawable = ResourceUtil.getDrawable(2131231428) as GradientDrawable
            // Bounds are 5dp wide and 0 high, set before the drawable is placed beside the right
            // text.
            bgDrawable.setBounds(0, 0, ResourceUtil.dip2px(5f), 0)
            if (getData().color < 0) {
                bgDrawable.setColor(getData().color)
            } else {
                bgDrawable.setColor(ResourceUtil.getColor(2131100126))
            }
            return bgDrawable
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(2131493651, parent)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val rootView = viewHolder.itemView
            nameItem = rootView.findViewById(R.id.nameItem)
            colorItem = rootView.findViewById(R.id.colorItem)
            descItem = rootView.findViewById(R.id.descItem)
            addMemberLayout = rootView.findViewById(R.id.addMemberLayout)
            addMemberImg = rootView.findViewById(R.id.addMemberImg)
            addMemberTxt = rootView.findViewById(R.id.addMemberTxt)
            addMemberHint = rootView.findViewById(R.id.addMemberHint)
            addShareMemberHint = rootView.findViewById(R.id.addShareMemberHint)

            nameItem.setContentInfo(ResourceUtil.getString(2131822907))
            nameItem.setBottomDividerType(1)
            nameItem.showArrow(true)
            nameItem.setRightTextSize(2131166302)
            nameItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(200f))
            nameItem.setRightTextEllipsize(TextUtils.TruncateAt.END)
            // The title arrives through a callback, so the right text is set when the callback
            // runs rather than during the bind itself.
            CalendarDetailUtil.getTitle(getData(), object : TitleCallback {
                override fun onGetTitle(title: String) {
                    nameItem.setRightText(title)
                }
            })

            // The title is fetched again on click, then passed as UTF-8 bytes to the editor in
            // mode 1, together with the account id as a string or null.
            nameItem.setOnClickListener {
                CalendarDetailUtil.getTitle(getData(), object : TitleCallback {
                    override fun onGetTitle(title: String) {
                        startActivity(CalendarBookInfoEditActivity.createIntent(ResourceUtil.appContext, 1, StringUtil.getUTF8Bytes(title), getData(), calendarType, accountInfo?.accountId?.let { id -> StringUtil.bytesToString(id)}))
                    }
                })
            }

            colorItem.setContentInfo(ResourceUtil.getString(2131822904))
            colorItem.setBottomDividerType(1)
            colorItem.showArrow(true)
            colorItem.getRightTextView().setVisibility(View.VISIBLE)
            colorItem.setRightTextDrawable(createColorDrawable(), false)
            colorItem.setOnClickListener {
                // Opens the color editor with the current color, which comes back through event
                // 103.
                startActivity(CalendarBookColorActivity.createIntent(ResourceUtil.appContext, 1, getData().color, getData(), calendarType, accountInfo?.accountId?.let { id -> StringUtil.bytesToString(id)}))
            }

            descItem.setContentInfo(ResourceUtil.getString(2131822903))
            descItem.setBottomDividerType(0)
            descItem.showArrow(true)
            descItem.setRightTextSize(2131166302)
            descItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(200f))
            descItem.setRightTextEllipsize(TextUtils.TruncateAt.END)
            descItem.setRightText(StringUtil.bytesToString(getData().describe))
            descItem.setOnClickListener {
                // Mode 2 edits the description and passes the raw describe bytes unchanged.
                startActivity(CalendarBookInfoEditActivity.createIntent(ResourceUtil.appContext, 2, getData().describe, getData(), calendarType, accountInfo?.accountId?.let { id -> StringUtil.bytesToString(id)}))
            }

            // With no shares, the hint is shown and the divider has no padding; otherwise the hint
            // is hidden and the divider is padded by 16dp.
            if (ResourceUtil.isArrayEmpty(getData().shares)) {
                addShareMemberHint.setVisibility(View.VISIBLE)
                addMemberLayout.setBottomDividerPadding(ResourceUtil.dip2px(0f))
            } else {
                addShareMemberHint.setVisibility(View.GONE)
                addMemberLayout.setBottomDividerPadding(ResourceUtil.dip2px(16f))
            }

            addMemberLayout.setOnClickListener {
                startMemberSelect()
            }

            // 此类型不显示成员与描述
            if (calendarType == CalendarBookType.INSTANCE.getMailType()) {
                addMemberHint.setVisibility(View.GONE)
                addMemberLayout.setVisibility(View.GONE)
                addShareMemberHint.setVisibility(View.GONE)
                descItem.setVisibility(View.GONE)

                val accountInfoProto = accountInfo
                if (accountInfoProto != null) {
                    if (accountInfoProto.accountType == 2) {
                        nameItem.showArrow(true)
                        nameItem.setEnabled(true)
                    } else {
                        nameItem.showArrow(false)
                        nameItem.setEnabled(false)
                    }
                }
            }
        }
    }

    /**
     * Runs the full bind first and then removes the editing affordances. setOnClickListener makes
     * a view clickable again, so setClickable(false) must come after super.onBindViewHolder or the
     * rows would still respond.
     */
    inner class ReadOnlyDetailCell(calendarDetail: CalendarCgi.CalendarDetail) : DetailCell(calendarDetail) {
        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            super.onBindViewHolder(viewHolder)
            addShareMemberHint.setVisibility(View.GONE)
            addMemberLayout.setVisibility(View.GONE)

            nameItem.setClickable(false)
            nameItem.showArrow(false)

            colorItem.setClickable(false)
            colorItem.showArrow(false)

            descItem.setClickable(false)
            descItem.showArrow(false)
        }
    }

    /**
     * One shared member: photo, name, job and permission label. Permission values 1 to 3 set a
     * label, and any other value leaves permissionTxt as inflated.
     */
    open inner class ShareMemberCell(shareInfo: CalendarCgi.ShareInfo) : ListItem<CalendarCgi.ShareInfo>(shareInfo) {
        lateinit var photoImg: PhotoImageView
        lateinit var nameTxt: ConfigurableTextView
        lateinit var occurenceTxt: ConfigurableTextView
        lateinit var permissionTxt: ConfigurableTextView
        lateinit var memberInfoLayout: BaseRelativeLayout
        lateinit var indexTxt: TextView
        lateinit protected var detailImg: ImageView

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(2131493653, parent)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val rootView = viewHolder.itemView
            photoImg = rootView.findViewById(R.id.PhotoView)
            nameTxt = rootView.findViewById(R.id.nameTxt)
            occurenceTxt = rootView.findViewById(R.id.occurenceTxt)
            permissionTxt = rootView.findViewById(R.id.permissionTxt)
            memberInfoLayout = rootView.findViewById(R.id.memberInfoLayout)
            indexTxt = rootView.findViewById(R.id.indexTxt)
            detailImg = rootView.findViewById(R.id.detailImg)

            indexTxt.setVisibility(View.GONE)

            memberInfoLayout.setBottomDividerPadding(ResourceUtil.dip2px(16f))
            when (getData().permission) {
                1 -> {
                    permissionTxt.setText(ResourceUtil.getString(2131823149))
                }
                2 -> {
                    permissionTxt.setText(ResourceUtil.getString(2131823153))
                }
                3 -> {
                    permissionTxt.setText(ResourceUtil.getString(2131823144))
                }
            }
            // Name, photo and job are filled asynchronously. On failure only a log is written, and
            // those views stay as they were.
            IUserManager.get().getUserByIdWithScene(getData().vid, 4, 0L, object : IGetUserCallback {
                override fun onResult(errorCode: Int, user: User?) {
                    if (0 == errorCode && null != user) {
                        photoImg.setContact(user.headUrl)
                        nameTxt.setText(user.displayName)
                        occurenceTxt.setText(user.job)
                        // An empty job hides the row so that no blank line is shown.
                        occurenceTxt.setVisibility(if (user.job.isNotEmpty()) View.VISIBLE else View.GONE)
                    } else {
                        Logger.d(TAG, "getUserByIdWithScene error", errorCode)
                    }
                }
            })

            // Opens the share screen in mode 0 with this share and the fragment's current
            // calendarDetail.
            viewHolder.itemView.setOnClickListener {
                ResourceUtil.startActivity(CalendarBookShareActivity.createIntent(ResourceUtil.APPLICATION_CONTEXT, 0, getData(), calendarDetail))
            }
        }
    }

    /**
     * The read-only variant keeps the row's space by hiding the arrow with INVISIBLE, and disables
     * the click after super has set the listener.
     */
    inner class ReadOnlyShareMemberCell(shareInfo: CalendarCgi.ShareInfo) : ShareMemberCell(shareInfo) {
        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            super.onBindViewHolder(viewHolder)
            detailImg.setVisibility(View.INVISIBLE)
            viewHolder.itemView.setClickable(false)
        }
    }

    /**
     * Shown to non-creators: read-only name, color, description and creator rows, and a quit
     * action that removes the calendar for this user.
     */
    open inner class ShareQuitCell(calendarDetail: CalendarCgi.CalendarDetail) : ListItem<CalendarCgi.CalendarDetail>(calendarDetail) {
        lateinit var nameItem: CommonItemView
        lateinit var colorItem: CommonItemView
        lateinit var descItem: CommonItemView
        lateinit var creatorItem: CommonItemView
        lateinit protected var quitLayout: BaseLinearLayout

        /**
         * Shows the waiting dialog, asks CalendarService to remove the fragment's calendarDetail
         * and dismisses the dialog in the callback. Only errorCode 0 closes the screen; any other
         * code just logs and stays.
         */
        private fun removeCalendar() {
            showProgress(ResourceUtil.getString(R.string.common_waiting))
            CalendarService.getService().RemoveCalendar(calendarDetail, object : ISuccessCallback {
                override fun onResult(errorCode: Int) {
                    Logger.d(TAG, "removeCalendarByShare", errorCode)
                    dismissProgress()
                    if (errorCode == 0) {
                        // 把当前页面退出
                        getSuperActivity()?.finish()
                    }
                }
            })
        }

        /**
         * Same rule as in DetailCell: only a negative color is applied, otherwise a resource color
         * is used.
         */
        private fun createColorDrawable(): Drawable {
            val bgDrawable = ResourceUtil.getDrawable(2131231428) as GradientDrawable
            bgDrawable.setBounds(0, 0, ResourceUtil.dip2px(5f), 0)
            if (getData().color < 0) {
                bgDrawable.setColor(getData().color)
            } else {
                bgDrawable.setColor(ResourceUtil.getColor(2131100126))
            }
            return bgDrawable
        }

        /**
         * Open so a subclass can find its own views; onBindViewHolder calls it before touching any
         * field.
         */
        protected open fun bindViews(itemView: View) {
            nameItem = itemView.findViewById(R.id.nameItem)
            colorItem = itemView.findViewById(R.id.colorItem)
            descItem = itemView.findViewById(R.id.descItem)
            creatorItem = itemView.findViewById(R.id.creatorItem)
            quitLayout = itemView.findViewById(R.id.quitLayout)
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(2131493655, parent)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            bindViews(viewHolder.itemView)

            nameItem.setContentInfo(ResourceUtil.getString(2131822907))
            nameItem.setBottomDividerType(1)
            nameItem.setRightTextSize(2131166302)
            nameItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(200f))
            nameItem.setRightTextEllipsize(TextUtils.TruncateAt.END)
            CalendarDetailUtil.getTitle(getData(), object : TitleCallback {
                override fun onGetTitle(title: String) {
                    nameItem.setRightText(title)
                }
            })

            colorItem.setContentInfo(ResourceUtil.getString(2131822904))
            colorItem.setBottomDividerType(1)
            colorItem.getRightTextView().setVisibility(View.VISIBLE)
            colorItem.setRightTextDrawable(createColorDrawable(), false)

            descItem.setContentInfo(ResourceUtil.getString(2131822903))
            descItem.setBottomDividerType(0)
            descItem.setRightTextSize(2131166302)
            descItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(200f))
            descItem.setRightTextEllipsize(TextUtils.TruncateAt.END)
            descItem.setRightText(StringUtil.bytesToString(getData().describe))
            // An empty description hides its row and removes the color row's bottom divider, since
            // color becomes the last visible row.
            if (ResourceUtil.isBytesEmpty(getData().describe)) {
                descItem.setVisibility(View.GONE)
                colorItem.setBottomDividerType(0)
            }

            creatorItem.setContentInfo(ResourceUtil.getString(2131822898))
            creatorItem.setRightTextOnly(true)
            creatorItem.setTopDividerType(0)
            creatorItem.setBottomDividerType(0)
            creatorItem.setRightTextSize(2131166302)
            creatorItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(200f))
            creatorItem.setRightTextEllipsize(TextUtils.TruncateAt.END)

            // Asks for confirmation first; only the positive button removes the calendar.
            quitLayout.setOnClickListener {
                DialogUtil.showDialog(getActivity(), null, ResourceUtil.getString(2131822912), null, 5,
                        ResourceUtil.getString(2131822911), ResourceUtil.getString(2131823783), false, false, DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()

                        DialogInterface.BUTTON_POSITIVE -> {
                            removeCalendar()
                        }
                    }
                })
            }

            // 创建人的姓名
            IUserManager.get().getUserByIdWithScene(getData().createVid, 4, 0L, object : IGetUserCallback {
                // On failure the creator row keeps no name.
                override fun onResult(errorCode: Int, user: User?) {
                    if (0 == errorCode && null != user) {
                        creatorItem.setRightText(user.getDisplayName("", true, 2131824167))
                    }
                }
            })
        }
    }

    /**
     * Shown only when createCells computed isNotCreator as true. It offers deletion behind a
     * confirmation dialog.
     */
    inner class DeleteCell(calendarDetail: CalendarCgi.CalendarDetail) : ListItem<CalendarCgi.CalendarDetail>(calendarDetail) {

        lateinit var delLayout: BaseLinearLayout

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(2131493652, parent)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val rootView = viewHolder.itemView
            delLayout = rootView.findViewById(R.id.delLayout)

            delLayout.setOnClickListener {
                DialogUtil.showDialog(getActivity(), null, ResourceUtil.getString(2131822902), null, 5,
                        ResourceUtil.getString(2131822900), ResourceUtil.getString(2131823783), false, false, DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()

                        DialogInterface.BUTTON_POSITIVE -> {
                            removeCalendar()
                        }
                    }
                })
            }
        }

        /**
         * Same flow as ShareQuitCell.removeCalendar; only the log tag differs, which tells the two
         * paths apart in logs.
         */
        private fun removeCalendar() {
            showProgress(ResourceUtil.getString(R.string.common_waiting))
            CalendarService.getService().RemoveCalendar(calendarDetail, object : ISuccessCallback {
                override fun onResult(errorCode: Int) {
                    Logger.d(TAG, "removeCalendarByCreator", errorCode)
                    dismissProgress()
                    if (errorCode == 0) {
                        // 把当前页面退出
                        getSuperActivity()?.finish()
                    }
                }
            })
        }
    }

    /**
     * At most one dialog is kept; null means none is showing.
     */
    private var mProgressDialog: LoadingDialog? = null

    /**
     * Creates and shows the dialog only when none exists, otherwise just updates its message. Any
     * exception is logged and swallowed, so callers continue.
     */
    fun showProgress(msg: String) {
        try {
            if (null == mProgressDialog) {
                mProgressDialog = LoadingDialog.create(getSuperActivity(), msg, false, null)
                mProgressDialog?.show()
            }
            mProgressDialog?.setMessage(msg)
        } catch (e: Exception) {
            Logger.t(TAG, "showProcess", e)
        }
    }

    /**
     * Resetting the field to null makes the next showProgress create a new dialog. Any Throwable
     * is logged and swallowed.
     */
    fun dismissProgress() {
        try {
            if (null != mProgressDialog) {
                mProgressDialog?.dismiss()
                mProgressDialog = null
            }
        } catch (e: Throwable) {
            Logger.t(TAG, "dismissProgress", e)
        }
    }

    /**
     * Unregisters with the same topic array used in initData, so no events reach the destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 反注册事件监听
        ResourceUtil.getEventCenter().unregister(this, this.eventTopics)
    }
}
