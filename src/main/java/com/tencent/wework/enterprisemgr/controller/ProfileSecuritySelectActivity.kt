/*
 * Lets the user pick which of their profile fields are protected, then saves that choice for the
 * current company. loadCorpData copies the company's half-attribute bitmask and self-attribute
 * list into fields and then builds the rows. Each tap on a row changes those fields in place,
 * records the changed id or name, and rebuilds the whole list from the new state. Save reports the
 * changed fields to statistics and sends the mask, the list and the change sets through
 * EnterpriseManager.modifyCorpSwitch.
 */
package com.tencent.wework.enterprisemgr.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.views.CommonListItemView
import com.tencent.wework.foundation.model.pb.Common
import com.tencent.wework.foundation.model.pb.Corpinfo
import com.tencent.wework.foundation.model.pb.Team
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.statistics.SS
import unnamed.Logger
import unnamed.ToastUtil
import unnamed.ViewUtils
import unnamed.ResourceUtil
import unnamed.ListItem
import unnamed.ItemAdapter
import unnamed.ItemClickListener
import unnamed.ViewHolder
import unnamed.EnterpriseSelectionManager
import unnamed.EnterpriseManager
import unnamed.StringUtil

/**
 * Listens to its own top bar and to row taps from its adapter; both listeners are set up in
 * initUI.
 */
class ProfileSecuritySelectActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener,
    ItemClickListener {

    private val LOG_TAG = "ProfileSecurityManagerActivity"

    /**
     * Rows shown in the list, rebuilt from scratch by buildList on every update; index 0 is the
     * header row whenever any field row exists.
     */
    private val items = mutableListOf<ListItem<*>>()
    private val mAdapter = ItemAdapter()

    /**
     * Language type used to look up the display names of custom fields in addSelfAttrItem.
     */
    private var attrLanguageType: Int = 0
    /**
     * Company bitmask in which bit (1 shl attrId) set means that built-in field is checked;
     * onItemClick edits it and saveCorpSwitch sends it.
     */
    private var halfAttr: Long = 0
    /**
     * Copies of the login user's attribute masks; a set bit hides the matching built-in field row
     * in buildList.
     */
    private var userAttr1: Long = 0
    private var userAttr2: Long = 0
    /**
     * Company custom-field entries; their isFiltermodeOn flags are flipped in place by onItemClick
     * and then sent as they are on save.
     */
    private var halfSelfAttrs: Array<Common.HalfSelfAttr>? = null
    private var customAttrInfo: Common.CustomAttrInfo? = null

    /**
     * Ids of built-in fields tapped at least once; a field tapped twice stays in the set even
     * though its bit is back where it started.
     */
    private val changedHalfAttrIds = mutableSetOf<Long>()
    /**
     * UTF-8 names of custom fields tapped at least once, sent on save as the changeSelfAttr list.
     */
    private val changedSelfAttrNames = mutableSetOf<String>()
    /**
     * Names of the user's own custom fields; a company custom field gets a row only if its name is
     * in this set.
     */
    private val customFieldNames = mutableSetOf<String>()

    private var corpConfig: Corpinfo.CorpConfig? = null
    private val mUser = IAccount.get().loginUser

    /**
     * Gets the outcome of a save: code 0 means success, and any other code comes with a message to
     * show.
     */
    private interface ResultCallback {
        fun onResult(errorCode: Int, errorMsg: String)
    }

    /**
     * The views must be set up before loadCorpData, because loading ends in updateList, which
     * binds the adapter and toggles view visibility.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_security_select)
        initUI()
        loadCorpData()
    }

    private fun initUI() {
        initTopBarView()
        initRecyclerView()
        bindSaveButton()
    }

    private fun initTopBarView() {
        findViewById<TopBarView>(R.id.topBarView).setDefaultStyle(R.string.enterprise_manager_security_select_title)
        findViewById<TopBarView>(R.id.topBarView).setOnButtonClickedListener(this as TopBarView.OnTopBarButtonClickListener)
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        mAdapter.setOnItemClickListener(this as ItemClickListener)
    }

    /**
     * Save closes the screen with RESULT_OK only on success; on failure it shows a toast and the
     * user stays here with their changes.
     */
    private fun bindSaveButton() {
        findViewById<ConfigurableTextView>(R.id.btn_save).setOnClickListener { _ ->
            com.tencent.wework.statistics.SS.report(com.tencent.wework.statistics.SS.EmCountReportItem.SECURITY_SAFEVIEWING_SAVE, 1)
            showProgress(ResourceUtil.getString(R.string.contact_modify_saving_info), 500)

            this.saveCorpSwitch(object : ResultCallback {
                override fun onResult(errorCode: Int, errorMsg: String) {
                    dismissProgress()
                    if (errorCode == 0) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        ToastUtil.show(errorMsg, Toast.LENGTH_LONG)
                    }
                }
            })
        }
    }

    /**
     * Reads the company and user state once; corpConfig must be non-null here, because the !!
     * calls throw otherwise.
     */
    private fun loadCorpData() {
        corpConfig = EnterpriseSelectionManager.getCurrentCorpInfo()
        halfAttr = corpConfig!!.halfAttr
        halfSelfAttrs = corpConfig!!.halfSelfAttr
        attrLanguageType = IContact.get().fetchAttrInfoLanguageTypeFromLocale()

        userAttr1 = mUser.userAttr
        userAttr2 = mUser.extraAttr2
        customAttrInfo = mUser.info.extras.customInfo

        // A user with no custom info gives null here, and orEmpty turns that into no names, so no
        // custom rows are shown.
        val customFieldNames = customAttrInfo?.attrs?.map {
            fieldName: Common.AttrInfo ->
            StringUtil.asString(fieldName.fieldName)
        }
        this.customFieldNames.addAll(customFieldNames.orEmpty())

        Logger.d(LOG_TAG,
            "mHalfAttr",
            this.halfAttr,
            "mHalfSelfAttr",
            this.halfSelfAttrs,
            "mUserAttr1",
            this.userAttr1,
            "mUserAttr2",
            this.userAttr2)
        this.updateList()
    }

    /**
     * Built-in rows come first in a fixed order (mobile, telephone, mail, position, address), then
     * custom rows, then the header goes in front.
     */
    private fun buildList() {
        items.clear()

        var nAttr1: Long = userAttr1
        var nAttr2: Long = userAttr2

        // Each field is left out when the user's own attribute bit is set; for example userAttr1 =
        // 2048 hides the mobile row (id 1) but keeps the telephone row.
        if (!ResourceUtil.hasFlag(nAttr1, 2048L))
            addHalfAttrItem(1, ResourceUtil.getString(R.string.setting_mobile))

        if (!ResourceUtil.hasFlag(nAttr1, 4096L))
            addHalfAttrItem(5, ResourceUtil.getString(R.string.name_card_item_title_tel))

        if (!ResourceUtil.hasFlag(nAttr2, 8L))
            addHalfAttrItem(3, ResourceUtil.getString(R.string.setting_mail))


        if (!ResourceUtil.hasFlag(nAttr1, 32768L))
            addHalfAttrItem(6, ResourceUtil.getString(R.string.profile_security_position))

        if (!ResourceUtil.hasFlag(nAttr2, 128L))
            addHalfAttrItem(8, ResourceUtil.getString(R.string.setting_address))


        // Keeps entries with a non-empty field name that also appears among the user's custom
        // field names, in the company list's order.
        halfSelfAttrs?.let {
            val filterAttr = it.filter { find ->
                !StringUtil.isEmpty(find.fieldName) && customFieldNames.contains(StringUtil.toUtf8String(find.fieldName))
            }

            filterAttr.forEach { custom ->
                val fieldName = StringUtil.toUtf8String(custom.fieldName)
                addSelfAttrItem(custom, fieldName)
            }
        }

        // The header is added only when there is at least one field row, so an empty list shows
        // the empty view and no orphan header.
        if (items.isNotEmpty()) {
            items.add(0, object : ListItem<String>("") {
                override fun onBindData(
                    vh: ViewHolder?,
                    prev: ListItem<*>?,
                    item: ListItem<*>?,
                    next: ListItem<*>?
                ) {
                    (vh?.itemView as ConfigurableTextView).run {
                        this.text = ResourceUtil.getString(R.string.enterprise_manager_security_count_per_list_label)
                        this.setTextSize(13f)
                        this.setTextColor(ResourceUtil.getColor(R.color.a2))
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                    val itemView = ConfigurableTextView(this@ProfileSecuritySelectActivity).apply {
                        val lp = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                        lp.leftMargin = ResourceUtil.dip2px(24F)
                        lp.rightMargin = ResourceUtil.dip2px(24F)
                        lp.topMargin = ResourceUtil.dip2px(6F)
                        lp.bottomMargin = ResourceUtil.dip2px(6F)
                        this.layoutParams = lp
                    }
                    return ViewHolder(itemView, viewType)
                }
            })
        }
    }

    /**
     * attrId is the bit position in halfAttr; for example id 5 gives mask 1 shl 5 = 32, so the row
     * is checked when halfAttr has bit 32 set.
     */
    private fun addHalfAttrItem(attrId: Int, label: String) {
        val isExist = ResourceUtil.hasFlag(this.halfAttr, 1L shl attrId)

        val attrItem = object : ListItem<Int>(attrId) {
            override fun onBindData(vh: ViewHolder?,
                                    prev: ListItem<*>?,
                                    item: ListItem<*>?,
                                    next: ListItem<*>?) {
                (vh?.itemView as CommonListItemView).apply {
                    this.setMainInfo(label)
                    this.setItemChecked(isExist)
                    this.setItemIndicatorVisible(false)
                    this.setBottomDividerVisible(true)

                    // The header is the only row whose data is a String, so only the first field
                    // row under it gets a top divider.
                    if (prev?.data is String) {
                        this.setTopDividerVisible(true)
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                return createAttrViewHolder(parent, viewType)
            }
        }.apply { this.setSelected(isExist) }

        items.add(attrItem)
    }

    /**
     * The row's checked state comes from the entry's isFiltermodeOn flag, which onItemClick flips
     * before it rebuilds the list.
     */
    private fun addSelfAttrItem(attrItem: Common.HalfSelfAttr, label: String) {
        val isExist = attrItem.isFiltermodeOn

        val itemData = object : ListItem<Common.HalfSelfAttr>(attrItem) {
            override fun onBindData(vh: ViewHolder?,
                                    prev: ListItem<*>?,
                                    item: ListItem<*>?,
                                    next: ListItem<*>?) {
                (vh?.itemView as CommonListItemView).apply {
                    val attrItem = item?.data as Common.HalfSelfAttr

                    // The shown name is looked up by field id in the company's self-attribute list
                    // for the current language; when that gives nothing, the name passed in as
                    // label is used.
                    val realName = IContact.get().fetchCustomAttrFieldName(StringUtil.toUtf8String(attrItem.fieldId), corpConfig!!.selfAttrList, attrLanguageType)
                    val fieldName = if (StringUtil.isEmpty(realName)) label else realName

                    this.setMainInfo(fieldName)
                    this.setItemChecked(isExist)
                    this.setItemIndicatorVisible(false)
                    this.setBottomDividerVisible(true)

                    if (prev?.data is String) {
                        this.setTopDividerVisible(true)
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                return createAttrViewHolder(parent, viewType)
            }
        }

        // The selected flag is the state before a tap; onItemClick reads it to decide which way to
        // toggle.
        itemData.setSelected(isExist)

        items.add(itemData)
    }

    /**
     * The holder is set as the row's own click listener, so row taps go through it; the header row
     * does not get one.
     */
    private fun createAttrViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = CommonListItemView(this)
        itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(R.dimen.public_item_h))
        val vh = ViewHolder(itemView, viewType)
        itemView.setOnClickListener(vh)
        return vh
    }

    /**
     * Sets the image and text only when the view is about to be shown, but always returns the view
     * so the caller can set its visibility.
     */
    private fun showEmptyView(isShow: Boolean): EmptyViewStub {
        if (isShow) {
            findViewById<EmptyViewStub>(R.id.empty_view).setEmptyType(EmptyViewStub.TYPE_DEFAULT)
            findViewById<EmptyViewStub>(R.id.empty_view).getContent()
                .setImage(EmptyViewStub.KEY_IMAGE, R.drawable.icon_no_data_image)
                .setText(EmptyViewStub.KEY_TEXT, R.string.enterprise_manager_safe_exitpro_empty)
        }

        return findViewById(R.id.empty_view)
    }

    /**
     * With no rows, the empty view is shown and the list and bottom layout are hidden, so there is
     * nothing to save.
     */
    private fun updateEmptyState() {
        val isEmpty = items.isEmpty()

        ViewUtils.setVisible(showEmptyView(isEmpty), isEmpty)
        ViewUtils.setVisible(findViewById<RecyclerView>(R.id.recycler_view), !isEmpty)
        ViewUtils.setVisible(findViewById<LinearLayout>(R.id.bottom_layout), !isEmpty)
    }

    /**
     * Each call rebuilds every row and refreshes the whole adapter, so rows always match the
     * current halfAttr and halfSelfAttrs.
     */
    private fun updateList() {
        buildList()

        mAdapter.bindData(items)
        mAdapter.notifyDataSetChanged()

        updateEmptyState()
    }

    /**
     * Without an existing profile nothing is sent and the callback gets -1 with an empty message,
     * so the caller shows an empty toast.
     */
    private fun saveCorpSwitch(cb: ResultCallback?) {
        if (MK.service(IAccount::class.java).isProfileExist) {
            this.reportCheckStates()

            val corpData = Corpinfo.CorpConfig()
            val changeMsg = Team.HalfChangeInfo()

            // Only fields the user tapped are listed as changed, but the full current mask and
            // self-attribute list are sent with them.
            changeMsg.changeAttr = changedHalfAttrIds.toLongArray()
            changeMsg.changeSelfAttr = changedSelfAttrNames.toTypedArray()

            corpData.halfAttr = this.halfAttr
            corpData.halfSelfAttr = this.halfSelfAttrs

            EnterpriseManager.getInstance().modifyCorpSwitch(changeMsg, corpData, { errorCode, errorMsg ->
                Logger.trace(LOG_TAG, "modifyCorpSwitch()", errorCode, errorMsg)
                cb?.onResult(errorCode, errorMsg)
                // The lambda returns true after the callback has run.
                true
            })
        } else {
            cb?.onResult(-1, "")
        }
    }

    /**
     * Reports each changed built-in field by its final bit, so a field tapped twice is reported in
     * its restored state; ids without a case here, and custom fields, are not reported.
     */
    private fun reportCheckStates() {
        changedHalfAttrIds.forEach { i ->
            val id = i.toInt()
            val isChecked = ResourceUtil.hasFlag(this.halfAttr, 1L shl id)

            when (id) {
                1 -> if (isChecked)
                    SS.report(SS.EmCountReportItem.SECURITY_CHECK_FIELD_MOBILE, 1)
                else
                    SS.report(SS.EmCountReportItem.SECURITY_CANCEL_CHECK_FIELD_MOBILE, 1)
                3 -> if (isChecked)
                    SS.report(SS.EmCountReportItem.SECURITY_CHECK_FIELD_EMAIL, 1)
                else
                    SS.report(SS.EmCountReportItem.SECURITY_CANCEL_CHECK_FIELD_EMAIL, 1)
                5 -> if (isChecked)
                    SS.report(SS.EmCountReportItem.SECURITY_CHECK_FIELD_LANDLINE, 1)
                else
                    SS.report(SS.EmCountReportItem.SECURITY_CANCEL_CHECK_FIELD_LANDLINE, 1)
                6 -> if (isChecked)
                    SS.report(SS.EmCountReportItem.SECURITY_CHECK_FIELD_POSITION, 1)
                else
                    SS.report(SS.EmCountReportItem.SECURITY_CANCEL_CHECK_FIELD_POSITION, 1)
                8 -> if (isChecked)
                    SS.report(SS.EmCountReportItem.SECURITY_CHECK_FIELD_ADDRESS, 1)
                else
                    SS.report(SS.EmCountReportItem.SECURITY_CANCEL_CHECK_FIELD_ADDRESS, 1)
                else -> {
                }
            }
        }
    }

    /**
     * Only button type 1 is handled: it reports a cancel and closes without saving, and other
     * button types are ignored.
     */
    override fun onTopBarViewButtonClicked(topBarView: View?, buttonType: Int) {
        when (buttonType) {
            1 -> {
                SS.report(SS.EmCountReportItem.SECURITY_SAFEVIEWING_CANCEL, 1)
                finish()
            }
        }
    }

    /**
     * Built-in rows carry an Int id and custom rows carry a HalfSelfAttr; taps on the header row,
     * which carries a String, only trigger a rebuild.
     */
    override fun onItemClick(position: Int,
                             subPosition: Int,
                             itemView: View?,
                             clickedView: View?,
                             holder: ViewHolder?,
                             item: ListItem<*>?) {
        if (item?.data is Int) {
            val id = item.data as Int
            // Toggles against the state at the last build; for example with id 3 and the row
            // selected, halfAttr loses bit 8, and otherwise gains it.
            halfAttr = if (item.isSelected()) {
                halfAttr and (1L shl id).inv()
            } else {
                halfAttr or (1L shl id)
            }

            // Recorded on every tap, without checking whether the bit ends up the same as before.
            changedHalfAttrIds.add(id.toLong())
        } else if (item?.data is Common.HalfSelfAttr) {
            val attrMsg = item.data as Common.HalfSelfAttr
            // Every company entry whose fieldName equals the tapped one gets the opposite of the
            // row's current state, so the rebuilt row shows the new value.
            halfSelfAttrs?.let {
                it.filter { find ->
                    return@filter find.fieldName == attrMsg.fieldName
                }.forEach { selfAttr ->
                    selfAttr.isFiltermodeOn = !item.isSelected()
                }
            }

            changedSelfAttrNames.add(StringUtil.toUtf8String(attrMsg.fieldName))
        }

        // Rebuilding here gives each row a fresh selected flag, which the next tap on that row
        // depends on.
        this.updateList()
    }

    /**
     * Long presses are not handled and return false.
     */
    override fun onItemLongClick(position: Int,
                                 subPosition: Int,
                                 itemView: View?,
                                 clickedView: View?,
                                 holder: ViewHolder?,
                                 item: ListItem<*>?): Boolean {
        return false
    }

    companion object {
        /**
         * The intent carries no extras, because the screen reads all its data from the current
         * company and login user.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ProfileSecuritySelectActivity::class.java)
        }
    }
}
