/*
 * Shows a screen that either creates a new personal customer tag or edits an existing one, and
 * picks the contacts that carry it. initData reads the FROM_TYPE, OPTION_TYPE and TAG_ITEM extras,
 * loads the tag's group when editing, and fills a flat row list for CustomerTagAdapter. The rows
 * are the tag name header and input, a selection header, an add row, and then one row per selected
 * contact. Adapter and top-bar callbacks change mTitle or mSelectedUsers, and every contact change
 * rebuilds the whole list through refreshSelectedCustomers, refreshAdapterList and updateList. The
 * confirm button runs saveTag, which creates or modifies the label through UserLabelService,
 * attaches it to every selected user, and finishes the activity on success.
 */
package com.tencent.wework.customerservice.controller

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View

import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem
import com.tencent.wework.customerservice.api.CustomerTagItem
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.logic.ContactService
import com.tencent.wework.foundation.logic.UserLabelService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwUserLabel
import com.tencent.wework.statistics.SS

import unnamed.UserInfo
import unnamed.CustomerItem
import unnamed.CustomerTagAdapter
import unnamed.CustomerTagManageHelper
import unnamed.CustomerTagPresenter
import unnamed.DialogUtil
import unnamed.ItemClickListener
import unnamed.ItemViewHolder2
import unnamed.LabelItem
import unnamed.ListItem
import unnamed.Logger
import unnamed.SectionHeaderItem
import unnamed.StringUtil
import unnamed.TagDivider
import unnamed.TagHeader
import unnamed.TagInputItem
import unnamed.TextChangeListener
import unnamed.ToastUtil
import unnamed.ResourceUtil

/**
 * The activity is its own top-bar, item-click and text-change listener, so all user input from the
 * rows and the top bar arrives in the override methods near the end of the class.
 */
class CustomerTagAddActivity : SuperActivity(), OnTopBarButtonClickListener, ItemClickListener, TextChangeListener {
    private val LOG_TAG = "CustomerTagAddActivity"

    // 入口类型
    private var fromType = 1
    /**
     * Display rows derived from mSelectedUsers: an optional section header plus one CustomerItem
     * per WeChat or external contact. The list is cleared and rebuilt on every
     * refreshSelectedCustomers call and appended after the fixed rows.
     */
    private lateinit var mSelectedCustomerWithHeaderList: ArrayList<ListItem<Any>>
    /**
     * The lateinit fields are assigned in initData; reading any of them before initData runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: CustomerTagAdapter
    lateinit var mPresenter: CustomerTagPresenter
    /**
     * The contacts that receive the tag on save. The picker result or a long-click removal
     * replaces this list as a whole.
     */
    lateinit var mSelectedUsers: ArrayList<IContactItem>
    /**
     * The tag being edited, taken from the TAG_ITEM extra, or null when a new tag is added. Other
     * classes can read it, but only this class sets it.
     */
    var mTagItem: CustomerTagItem? = null
        private set
    /**
     * The group that holds mTagItem. It is loaded only when optionType is not 4, and the modify
     * path in saveTag runs only when it is non-null.
     */
    private var customerCorpTagGroup: CustomerCorpTagGroupItem? = null

    //操作类型
    private var optionType = 4
    /**
     * The rows currently bound to the adapter. Positions passed to the item callbacks index into
     * this list, so it must match what was last bound.
     */
    lateinit var mAdapterList: ArrayList<ListItem<Any>>
    /**
     * The tag name as currently typed. It starts as the existing tag's name and stays null for a
     * new tag until the user types.
     */
    private var mTitle: String? = null

    /**
     * Turns the selected contacts into display rows. Contacts that are neither WeChat users nor
     * external get no row, but they stay in mSelectedUsers and in the header count.
     */
    private fun refreshSelectedCustomers(customerList: ArrayList<IContactItem>) {
        mSelectedCustomerWithHeaderList.clear()
        // The presenter receives the same list, so the next picker opens with this selection.
        mPresenter.setSelectedContacts(customerList)
        for (item in customerList) {
            // A sectionIndex of 0 means no header; any other value is resolved as a string
            // resource for a header row placed before the contact.
            if (item.sectionIndex != 0) {
                mSelectedCustomerWithHeaderList.add(SectionHeaderItem(ResourceUtil.getString(item.sectionIndex)))
            }
            val user = item.user
            if (user.isWeixinXidUser) {
                // 微信用户
                mSelectedCustomerWithHeaderList.add(CustomerItem(user.remoteId, user.displayName,
                        ResourceUtil.getString(R.string.common_wechat), R.color.customer_item_wechat,
                        user.headUrl))
            } else if (UserInfo.isExternal(item.getUser().getCorpId())) {
                // 外部联系人
                val corpName = item.user.corpName
                // When the contact carries no corp name, the masked short corp name from
                // IEnterpriseMgr is shown instead.
                var corpname = corpName
                if (StringUtil.isEmpty(corpName)) {
                    corpname = IEnterpriseMgr.get().getMaskedCorpShortName(item.user)
                }
                Logger.d(LOG_TAG, "corpName ", corpname)
                mSelectedCustomerWithHeaderList.add(CustomerItem(user.remoteId, user.displayName,
                        corpname, R.color.customer_item_corp,
                        user.headUrl))
            }
        }
        // Statistics are reported on every refresh, including the initial load of an edited tag's
        // contacts, and then all rows are rebuilt.
        reportStatistics()
        refreshAdapterList()
    }

    /**
     * Attaches one label to all selected users in a single service call. Only errorCode 0 hides
     * the keyboard and closes the screen; any other code is just logged, and the screen stays open
     * with no toast.
     */
    private fun batchInsertLabel(addLabel: WwUserLabel.WWContactCustomerLabel) {
        val userList = ArrayList<User>()
        for (item in mSelectedUsers) {
            userList.add(item.user)
        }

        //标签插入联系人
        ContactService.getService().BatchInsertContactLabel(userList.toTypedArray(), addLabel,
                object : ICommonStringCallback {
                    override fun onResult(errorCode: Int, result: String?) {
                        Logger.d(LOG_TAG, "BatchInsertContactLabel", "errorCode: ", errorCode)
                        if (errorCode == 0) { //添加成功
                            ResourceUtil.hideSoftInput(this@CustomerTagAddActivity)
                            this@CustomerTagAddActivity.finish()
                        }
                    }
                })
    }

    /**
     * This method can only enable the confirm button (id 8); disabling happens in initTopBar and
     * onTitleChanged.
     */
    private fun updateConfirmButton() {
        if (!mTitle.isNullOrEmpty()) {
            //更新完成按钮状态
            (findViewById<View>(R.id.top_bar) as TopBarView).setButtonEnabled(8, true)
        }
    }

    /**
     * Has three branches: editing an existing tag (optionType 3), creating a new personal tag
     * (optionType 4 with no TAG_ITEM), and any other combination, which only shows an error toast.
     */
    private fun saveTag() {
        if (mTagItem != null && 3 == optionType) {
            // The label sent to the service is built field by field from mTagItem.
            val addLabel = WwUserLabel.WWContactCustomerLabel()
            addLabel.bDeleted = mTagItem!!.groupType
            addLabel.createCorpOrVid = mTagItem!!.groupId
            addLabel.createTime = mTagItem!!.matchType
            addLabel.dataType = mTagItem!!.matchMode
            addLabel.id = mTagItem!!.id
            addLabel.labelGroupid = mTagItem!!.createTime
            // The typed title, trimmed by trimNameInfo, wins over the stored tag name; with no
            // title change the original mTagName is sent.
            val labelName = if (mTitle != null) CustomerTagManageHelper
                    .getInstance().trimNameInfo(mTitle!!) else mTagItem!!.mTagName
            addLabel.name = labelName.toByteArray()
            addLabel.businessType = businessType
            // Personal tags (matchMode 2) are first modified on the server. The label bytes it
            // returns are parsed and then attached to the users, and a new-tag event carrying its
            // id is posted.
            if (customerCorpTagGroup != null && mTagItem?.matchMode == 2) {
                Logger.d(LOG_TAG, "modify label ")
                //修改标签
                UserLabelService.getService().AddOrModifyLabel(
                        CustomerTagManageHelper.getInstance().convertLocalTagGroupToCustomerLabelGroup(
                                customerCorpTagGroup), addLabel, false,
                        object : ICommonResultDataCallback {
                            override fun onResult(errorCode: Int, data: ByteArray?) {
                                Logger.d(LOG_TAG, "AddOrModifyLabel errorcode", errorCode)
                                if (errorCode == 0) { //更新成功
                                    val res = WwUserLabel.WWContactCustomerLabel.parseFrom(data)
                                    Logger.d(LOG_TAG, "doBatchLabel")
                                    //开始批量添加标签
                                    batchInsertLabel(res)
                                    // 广播标签新增事件
                                    ResourceUtil.getEventBus().post("EVENT_TOPIC_ADD_NEW_CUSTOMER", 0, 0, 0,
                                            res.id)
                                } else if (7600 == errorCode) {
                                    // Error code 7600 has its own message; every other non-zero
                                    // code shows the generic save-failed toast.
                                    ToastUtil.show(R.string.customer_tag_save_error_7600, 0)
                                } else {
                                    ToastUtil.show(R.string.customer_tag_save_failed, 0)
                                }
                            }
                        })
            } else if (mTagItem?.matchMode == 1) { //企业标签只需要调用批量添加标签接口
                // Corp tags (matchMode 1) keep their name, so the existing label is only attached
                // to the selected users.
                batchInsertLabel(addLabel)
            }
        } else if (mTagItem == null && 4 == optionType) {
            // Adding a new tag checks the personal tag count kept statically on
            // CustomerTagListActivity.
            Logger.d(LOG_TAG, "person tag num: ", CustomerTagListActivity.groupTagCount)
            //判断个人标签数是否达到上限
            if (CustomerTagListActivity.groupTagCount >= CustomerTagManageHelper.getInstance().personalTagLimit) {
                // With, say, a count of 100 and a personalTagLimit of 100, the save stops here
                // with a toast and no request is sent.
                ToastUtil.show(R.string.customer_tag_limit_reached, 0)
                return
            }
            Logger.d(LOG_TAG, "new  label")
            //新建标签组
            val addLabelGroup = WwUserLabel.WWContactCustomerLabelGroup()
            //标签组数据
            addLabelGroup.groupLabel = WwUserLabel.WWContactCustomerLabel()
            // The new tag goes out wrapped in a group whose label has labelType 2 and id 0.
            addLabelGroup.groupLabel.labelType = 2
            addLabelGroup.groupLabel.id = 0
            addLabelGroup.groupLabel.businessType = businessType

            //新增标签数据
            val addLabel = WwUserLabel.WWContactCustomerLabel()
            // Only null is rejected here. An empty or blank title cannot reach this point through
            // the button, because onTitleChanged keeps confirm disabled for it.
            if (mTitle == null) {
                ToastUtil.show(R.string.customer_tag_name_empty, 0)
                return
            }
            val labelName = CustomerTagManageHelper.getInstance().trimNameInfo(mTitle!!)
            // Kotlin's toByteArray encodes the trimmed name as UTF-8.
            addLabel.name = labelName.toByteArray()
            addLabel.businessType = businessType
            UserLabelService.getService().AddOrModifyLabel(addLabelGroup, addLabel, true,
                    object : ICommonResultDataCallback {
                        override fun onResult(errorCode: Int, data: ByteArray?) {
                            if (errorCode == 0) {
                                // The returned label carries the server-assigned id, which the
                                // batch insert and the event both use.
                                val customerLabel = WwUserLabel.WWContactCustomerLabel.parseFrom(data)
                                //开始批量添加标签
                                batchInsertLabel(customerLabel)
                                // 广播标签新增事件
                                ResourceUtil.getEventBus().post("EVENT_TOPIC_ADD_NEW_CUSTOMER", 0, 0, 0,
                                        customerLabel.id)
                            } else if (7600 == errorCode) {
                                ToastUtil.show(R.string.customer_tag_save_error_7600, 0)
                            } else {
                                ToastUtil.show(R.string.customer_tag_save_failed, 0)
                            }
                        }
                    })
        } else {
            // Reached, for example, when optionType is 3 but no TAG_ITEM was passed, or when
            // optionType is 4 with a tag present.
            ToastUtil.show(R.string.customer_tag_option_invalid, 0)
            Logger.d(LOG_TAG, "option: ", mTagItem, "option type: ", optionType)
        }
    }

    /**
     * When editing, looks up the tag's group using the tag's createTime value as the key, the same
     * value saveTag writes into labelGroupid.
     */
    private fun loadCustomerCorpTagGroup() {
        //如果是编辑标签，则取出当前标签所在的标签组
        if (4 != optionType) {
            // A null mTagItem makes this check false, so no lookup happens.
            if (mTagItem?.createTime != null) {
                customerCorpTagGroup = CustomerTagManageHelper.getInstance()
                        .getCustomerCorpTagById(mTagItem?.createTime)
            }
        }
    }

    /**
     * In edit mode the existing contacts are loaded, which ends in updateList; otherwise the fixed
     * rows are bound at once.
     */
    private fun loadData() {
        // 初始化顶部部分
        buildListItems()
        // 编辑标签加载联系人
        if (3 == optionType) {
            loadLabelContacts()
        } else {
            updateList()
        }
    }

    /**
     * Loads the users that already carry the tag, up to contactLimit, and wraps each one as a
     * contact item.
     */
    private fun loadLabelContacts() {
        if (mTagItem != null) {
            //根据标签id获取标签下所属得联系人
            val contacts = ContactService.getService().GetLabelContactsByLabelId(
                    mTagItem!!.id, contactLimit)
            if (contacts != null) {
                for (contact in contacts) {
                    val item = IContact.get().initContactItem(1,
                            contact, false, false)
                    mSelectedUsers.add(item)
                }
            }
            // This runs even when the lookup returns null, leaving only the fixed rows plus an
            // empty selection.
            refreshSelectedCustomers(mSelectedUsers)
        }
    }

    // 选择联系人
    private fun pickContacts() {
        // The picker title depends on fromType and, for fromType 1, on whether the current corp is
        // in the education industry.
        val title: Int
        if (fromType == 1) {
            title = if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                R.string.customer_tag_edu_select
            } else {
                R.string.customer_tag_select_customer_title
            }
        } else {
            title = R.string.customer_tag_select_member_title
        }
        // The current selection goes to the picker as preselected items, copied into an array with
        // nulls removed.
        mPresenter.selectContacts(this, mSelectedUsers.filterNotNull().toTypedArray(),
                title, fromType, "", null,
                object : SelectFactoryConstant.SelectResultCallbackAdapter() {
                    override fun onSelectReulst(activity: Activity, isCanceled: Boolean,
                                                contactItems: Array<IContactItem?>) {
                        // Cancelling keeps the previous selection unchanged.
                        if (isCanceled) {
                            return
                        }
                        // A confirmed pick replaces the whole selection rather than merging with
                        // it.
                        mSelectedUsers.clear()
                        for (`object` in contactItems) {
                            mSelectedUsers.add(`object` as IContactItem)
                        }
                        refreshSelectedCustomers(mSelectedUsers)
                    }
                })
    }

    /**
     * Sends at most three events: edit of a corp tag, edit of a personal tag, or creation of a new
     * tag. Since it runs on each refresh, an event is sent per selection change.
     */
    private fun reportStatistics() {
        if (mTagItem != null && mTagItem?.matchMode == 1 && optionType == 3) {
            SS.report(79505355, "add_customers_corp_tags_detail", 1)
        }
        if (mTagItem != null && mTagItem?.matchMode == 2 && optionType == 3) {
            SS.report(79505356, "add_customers_privy_tags_detail", 1)
        }
        if (optionType == 4) { //新增
            SS.report(79505356, "add_customers_privy_tags_new", 1)
        }
    }

    // 构建页面
    private fun buildListItems() {
        // Rebuilds the fixed rows from scratch. When optionType is 3 or 4, the tag name header and
        // input come first, so they take positions 0 and 1.
        mAdapterList.clear()
        if (4 == optionType) { //add new tag
            // New tags and edited personal tags get an editable name row; corp tags (matchMode 1)
            // get a header with a suffix and the input row with both boolean flags flipped.
            mAdapterList.add(TagHeader(ResourceUtil.getString(R.string.customer_tag_name)))
            mAdapterList.add(TagInputItem(false, mTitle, true))
        } else if (3 == optionType) { //修改标签
            val matchMode = mTagItem?.matchMode
            when (matchMode) {
                2 -> {
                    mAdapterList.add(TagHeader(ResourceUtil.getString(R.string.customer_tag_name)))
                    mAdapterList.add(TagInputItem(false, mTitle, true))
                }
                1 -> {
                    val labelHeaderStr = StringBuilder()
                    labelHeaderStr.append(ResourceUtil.getString(R.string.customer_tag_name))
                    labelHeaderStr.append(ResourceUtil.getString(R.string.customer_tag_name_suffix))
                    mAdapterList.add(TagHeader(labelHeaderStr.toString()))
                    mAdapterList.add(TagInputItem(true, mTitle, false))
                }
            }
        }
        // Adds the selection header and the add row; a fromType other than 1 or 2 adds neither.
        when (fromType) {
            1 -> {
                val header: String
                val labelName: String
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    header = ResourceUtil.getString(R.string.customer_tag_edu_header)
                    labelName = ResourceUtil.getString(R.string.customer_tag_edu_select)
                } else {
                    header = ResourceUtil.getString(R.string.customer_tag_customer_header)
                    labelName = ResourceUtil.getString(R.string.customer_tag_add_customer)
                }
                mAdapterList.add(TagHeader(header))
                mAdapterList.add(LabelItem(labelName))
            }
            2 -> {
                mAdapterList.add(TagHeader(ResourceUtil.getString(R.string.customer_tag_member)))
                mAdapterList.add(LabelItem(ResourceUtil.getString(R.string.customer_tag_add_member)))
            }
        }
    }


    // 选择完联系人之后走这里
    private fun refreshAdapterList() {
        // Row order is fixed rows, then contact rows, then, for an edited personal tag only, a
        // divider.
        buildListItems()
        mAdapterList.addAll(mSelectedCustomerWithHeaderList)
        // 是个性化标签就加个分割线
        if (mTagItem != null && 2 == mTagItem!!.matchMode && 3 == optionType) {
            mAdapterList.add(TagDivider())
        }
        // 修改已选成员数
        if (mSelectedUsers.size > 0) {
            // Position 2 is the selection header because the two tag rows come first. For example,
            // three contacts picked with fromType 1 give "<customer header> · 3"; the
            // education-industry header text is replaced by the customer header here.
            when (fromType) {
                1 -> (mAdapterList[2] as TagHeader).setTitle(ResourceUtil.getString(R.string.customer_tag_customer_header)
                        + " · " + mSelectedUsers.size)
                2 -> (mAdapterList[2] as TagHeader).setTitle(ResourceUtil.getString(R.string.customer_tag_member)
                        + " · " + mSelectedUsers.size)
            }
        }
        updateList()
    }

    /**
     * The number of existing contacts loaded for an edited tag is 18 for fromType 1 or any unknown
     * type, and 4 for fromType 2.
     */
    private val contactLimit: Int
        get() {
            var limit = 18
            if (fromType == 1) {
                limit = 18
            } else if (fromType == 2) {
                limit = 4
            }
            return limit
        }

    /**
     * Every label sent to the service carries 1 for an education-industry corp and 0 otherwise.
     */
    private val businessType: Int
        get() = if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry) {
            1
        } else {
            0
        }

    /**
     * Sets up the back button (1), the title (2) and the confirm button (8). Confirm starts
     * disabled until a non-empty title is present; an optionType other than 3 or 4 leaves the
     * title resource as 0.
     */
    private fun initTopBar() {
        var titleStr = 0
        if (optionType == 3) { // edit option
            titleStr = if (mTagItem != null && mTagItem?.matchMode == 2) {
                R.string.customer_tag_edit_title
            } else {
                R.string.customer_tag_detail_title
            }
        } else if (optionType == 4) { // add option
            titleStr = R.string.customer_tag_new_title
        }

        (findViewById<View>(R.id.top_bar) as TopBarView).apply {
            setButtonEnableStyle(8, true)
            setButton(1, R.drawable.top_bar_back, 0)
            setButton(2, 0, titleStr)
            setButton(8, 0, R.string.customer_tag_confirm)
            setButtonEnabled(8, false)
            setOnButtonClickedListener(this@CustomerTagAddActivity)
        }
    }

    /**
     * Rebinds the whole list and refreshes every row, then re-enables confirm if a title exists.
     */
    private fun updateList() {
        mAdapter.bindData(mAdapterList)
        mAdapter.notifyDataSetChanged()
        updateConfirmButton()
    }

    /**
     * The collections and the adapter are created before loadData fills them, and the intent
     * extras are read before any rows are built.
     */
    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)

        mPresenter = CustomerTagPresenter(this)
        mAdapter = CustomerTagAdapter()
        mAdapterList = ArrayList()
        mSelectedCustomerWithHeaderList = ArrayList()
        mSelectedUsers = ArrayList()

        mAdapter.setListener(this)
        mAdapter.setTextChangeListener(this)
        (findViewById<View>(R.id.tag_list) as RecyclerView).adapter = mAdapter
        (findViewById<View>(R.id.tag_list) as RecyclerView).layoutManager = LinearLayoutManager(this)
        // Missing extras default to fromType 1 and optionType 4. start() in this class puts no
        // TAG_ITEM, so a screen opened through it has mTagItem null.
        fromType = intent.getIntExtra("FROM_TYPE", 1)
        optionType = intent.getIntExtra("OPTION_TYPE", 4)
        mTagItem = intent.getParcelableExtra("TAG_ITEM")
        // For an edit, the title starts as the existing tag name, which lets updateList enable
        // confirm right away.
        mTitle = mTagItem?.mTagName
        loadCustomerCorpTagGroup()
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, and the top bar is configured afterwards, once
        // its view exists.
        setContentView(R.layout.customer_tag_add_activity)
        super.onCreate(savedInstanceState)
        initTopBar()
    }

    override fun onTitleChanged(position: Int, type: Int, title: String?, icon: View?,
                                holder: ItemViewHolder2?) {
        // Type 0 comes from input rows. Only a TagInputItem at that position updates the title,
        // and a blank title such as "  " disables confirm.
        if (type == 0) {
            val model = mAdapterList[position]
            if (model is TagInputItem) {
                mTitle = title
                (findViewById<View>(R.id.top_bar) as TopBarView).setButtonEnabled(
                        8, !mTitle.isNullOrEmpty() && !mTitle.isNullOrBlank())
            }
        }
    }

    override fun onItemClick(position: Int, type: Int, eventItem: View?, eventParent: View?,
                             holder: ItemViewHolder2?) {
        // Type 2 opens the contact picker; type 5 asks for confirmation before deleting the tag.
        when (type) {
            2 -> {
                Logger.d(LOG_TAG, "TAG_ITEM position ", position)
                // 跳转到选择联系人界面
                pickContacts()
            }
            5 -> {
                Logger.d(LOG_TAG, "TAG_DELETE_BTN ")
                DialogUtil.showConfirmDialog(this, null,
                        ResourceUtil.getString(R.string.customer_tag_delete_message),
                        ResourceUtil.getString(R.string.customer_tag_confirm),
                        ResourceUtil.getString(R.string.customer_tag_delete_action),
                        DialogInterface.OnClickListener { dialog, which ->
                            if (DialogInterface.BUTTON_NEGATIVE == which) {
                                // The negative button just closes the dialog.
                                return@OnClickListener
                            }
                            // The tag is deleted by passing it as the only entry of the removal
                            // list, with both other lists empty. On success the event is reported,
                            // a toast is shown and the screen closes.
                            if (mTagItem != null) {
                                val removeLabels = ArrayList<CustomerTagItem>()
                                removeLabels.add(mTagItem!!)
                                CustomerTagManageHelper.getInstance().modifyCorpLabelPerson(
                                        ArrayList(), ArrayList(), removeLabels,
                                        object : ICommonStringCallback {
                                            override fun onResult(errorCode: Int, result: String?) {
                                                if (errorCode == 0) {
                                                    SS.report(79505356, "delete_privy_tags", 1)
                                                    ToastUtil.show(R.string.customer_tag_delete_success, 0)
                                                    this@CustomerTagAddActivity.finish()
                                                } else {
                                                    ToastUtil.show(R.string.customer_tag_delete_failed, 0)
                                                }
                                            }
                                        })
                            }
                        }, null)
            }
        }
    }

    override fun onItemLongClick(position: Int, type: Int, view: View?, itemView: View?,
                                 itemViewHolder: ItemViewHolder2?): Boolean {
        // Type 3 marks a contact row. Choosing the first menu entry removes every selected user
        // whose remoteId equals the row's vid, then rebuilds the rows and the presenter's
        // selection. The method always returns false.
        if (type == 3) {
            val labels: List<String>
            labels = if (1 == fromType) {
                listOf(ResourceUtil.getString(R.string.customer_tag_remove_customer))
            } else {
                listOf(ResourceUtil.getString(R.string.customer_tag_remove_member))
            }
            DialogUtil.showListDialog(this, "", labels,
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        if (i == 0) {
                            val item = mAdapterList[position] as CustomerItem
                            val newList = ArrayList<IContactItem>()
                            for (localItem in mSelectedUsers) {
                                val user = localItem.user
                                if (user.remoteId != item.vid) {
                                    newList.add(localItem)
                                }
                            }
                            mSelectedUsers = newList
                            refreshSelectedCustomers(mSelectedUsers)
                        }
                    })
        }
        return false
    }

    override fun onTopBarViewButtonClicked(view: View?, buttonId: Int) {
        // Back hides the keyboard before closing; confirm (8) starts the save.
        if (buttonId == 1) {
            ResourceUtil.hideSoftInput(this)
            finish()
        } else if (buttonId == 8) {
            saveTag()
        }
    }

    companion object {
        /**
         * Opens the screen with only the two type extras, so it always starts without a tag item.
         */
        fun start(context: Context, fromType: Int, optionType: Int) {
            val intent = Intent(context, CustomerTagAddActivity::class.java)
            intent.putExtra("FROM_TYPE", fromType)
            intent.putExtra("OPTION_TYPE", optionType)
            ResourceUtil.startActivity(intent)
        }
    }
}
