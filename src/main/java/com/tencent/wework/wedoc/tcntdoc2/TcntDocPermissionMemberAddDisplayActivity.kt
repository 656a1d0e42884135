/*
 * Shows the members a document permission covers (departments first, then users under letter
 * headers) and lets the user change a member's permission or remove it before handing the edited
 * set back. A Param parcel brings the selected users, departments and group conversations in
 * through the launching intent under the "data" key, and doComplete returns it under the same key.
 * buildList rebuilds mData from mParam by fetching departments and then users asynchronously, and
 * updateList hands mData to the adapter. Permission changes, removals and a new selection each
 * edit mParam and then call buildList, so the rows shown are rebuilt from mParam after every
 * change.
 */
package com.tencent.wework.wedoc.tcntdoc2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.ISelectFactory
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.doccommon.model.TcntDocPermissionItem
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.DepartmentService
import com.tencent.wework.foundation.model.Department
import com.tencent.wework.foundation.model.User
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.wedoc.utils.WeDocUtil
import android.support.v7.widget.RecyclerView
import unnamed.ResourceUtil
import unnamed.CollectionUtil
import unnamed.DialogUtil
import unnamed.ListDialog
import unnamed.CollectionUtil as ListHelper
import unnamed.ListItem
import unnamed.TcntPermissionMemberListener as MemberListItemListener
import unnamed.StringUtil
import unnamed.ViewHolder
import unnamed.QyDiskProto.ShareAuthItem as PermissionInfo

/**
 * Acts as its own top bar listener and as the adapter's item listener, so close/complete buttons
 * and row clicks all arrive at the methods below.
 */
class TcntDocPermissionMemberAddDisplayActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener,
    MemberListItemListener {

    /**
     * Created in initData; being lateinit, any access before initData runs throws.
     */
    lateinit var mAdapter: TcntPermissionMemberListAdapter
    /**
     * Each of these getters calls findViewById on every access, so they resolve only once the
     * content view from initLayout is set.
     */
    private val list: RecyclerView get() = findViewById(R.id.list)
    private val top_bar: TopBarView get() = findViewById(R.id.top_bar)
    private val empty_view_stub: EmptyViewStub get() = findViewById(R.id.empty_view_stub)
    /**
     * Null when the launching intent has no "data" extra; buildList then shows nothing, and
     * onItemClick offers only the delete action.
     */
    var mParam: Param? = null
    /**
     * Rows in display order, header rows mixed with CustomerItem rows; the positions given to the
     * item callbacks index straight into this list.
     */
    val mData:ArrayList<ListItem<Any>> = ArrayList()

    /**
     * The bottom_out exit pairs with the bottom_in entry played in initView, so the screen slides
     * up on open and down on close.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay,R.anim.bottom_out)
    }

    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        val intent = intent
        // Param.parse reads the "data" extra that obtainIntent and Param.putIntent wrote.
        mParam =  Param.parse(intent)

        mAdapter = TcntPermissionMemberListAdapter()
        // With no Param the adapter is told the permission is not read-only.
        mAdapter.setReadOnlyPermission(mParam?.isReadOnlyPermission ?: false)
        mAdapter.setListener(this)

        list.adapter = mAdapter
        list.layoutManager = LinearLayoutManager(this)

    }

    override fun initLayout(layoutInflater: LayoutInflater?): View? {
        // Returns null after setting the content view itself, so the view getters above find their
        // views in this layout.
        setContentView(R.layout.tcnt_doc_permission_member_add_display_activity)
        return null
    }

    /**
     * The top bar is set up before buildList starts the asynchronous loads that fill the list.
     */
    override fun initView() {
        super.initView()
        initTopBar()
        buildList()

        overridePendingTransition(R.anim.bottom_in, R.anim.stay)
    }

    private fun initEmptyView() {
        empty_view_stub.setStyle(EmptyViewStub.STYLE_COMMON)
        empty_view_stub.getViewHelper().setImage(EmptyViewStub.VIEW_IMAGE, R.drawable.icon_empty_no_content)
            .setText(EmptyViewStub.VIEW_TEXT, ResourceUtil.getString(R.string.tcnt_doc_permission_empty))
    }

    private fun initTopBar() {
        // Button slot 1 is the close icon, 2 the title and 8 the complete text;
        // onTopBarViewButtonClicked reacts only to 1 and 8.
        top_bar.setButton(1, R.drawable.icon_topbar_close, 0)
        top_bar.setButton(2, 0, R.string.tcnt_doc_permission_title)
        top_bar.setButton(8, 0, R.string.common_complete)
        top_bar.setOnButtonClickedListener(this)
    }

    override fun onTopBarViewButtonClicked(view: View?, buttonId: Int) {
        when (buttonId) {
            1 -> {
                doBack()
            }
            8 -> {
                doComplete()
            }
        }
    }

    /**
     * Returns the edited mParam under "data" with result code SELECTED_MEMBER_CONFIRM_RESULT (6);
     * closing through doBack sets no result.
     */
    private fun doComplete() {
        val intent = Intent()
        intent.putExtra("data", mParam)
        setResult(SELECTED_MEMBER_CONFIRM_RESULT, intent)
        finish()
    }

    private fun doBack() {
        finish()
    }

    /**
     * Only taps on the title, the arrow or the add button open the action menu; other views in the
     * row are ignored.
     */
    override fun onItemClick(position: Int, itemType: Int, view: View?, vg: View?, vh: ViewHolder?) {
        if (view != null && view.id == R.id.tv_item_title || view != null && view.id == R.id.iv_arrow_more
            || view != null && view.id == R.id.btn_add_item
        ) {
            var items: List<ListItem<*>>? = null
            // A writable Param offers read-write (id 0), read-only (id 1) and delete (id 2); a
            // read-only Param, or no Param, offers only delete.
            if (mParam != null && !mParam!!.isReadOnlyPermission) {
                items = CollectionUtil.toList(arrayOf<ListItem<Any>>(
                    ListItem(ResourceUtil.getString(R.string.tcnt_doc_permission_read_write), 0, 0, ResourceUtil.getColor(R.color.LC02)),
                    ListItem(ResourceUtil.getString(R.string.tcnt_doc_permission_read_only), 1, 0, ResourceUtil.getColor(R.color.LC02)),
                    ListItem(ResourceUtil.getString(R.string.delete_member), 2, 0, ResourceUtil.getColor(R.color.LC13))
                ))
            } else {
                items = CollectionUtil.toList(arrayOf<ListItem<Any>>(
                        ListItem(ResourceUtil.getString(R.string.delete_member), 2, 0, ResourceUtil.getColor(R.color.LC13))
                ))
            }

            // The row at position is cast to CustomerItem before its type is checked, so every row
            // reaching this line must be a CustomerItem.
            val data: CustomerItem = mData.get(position) as CustomerItem
            // Rows of type 3 and 4 offer no member actions
            if (data.itemType == 3 || data.itemType == 4) {
                return
            }
            // The menu id picks the action: 0 sets permission 2 and 1 sets permission 1, both
            // followed by updateItem, which writes the change into mParam and rebuilds the list; 2
            // asks for confirmation and removes. For example, choosing the read-only entry on a
            // user row turns permission 2 into 1.
            val cl = unnamed.ListItemClickListener { listItem ->
                when (listItem?.id) {
                    0 -> {
                        val item = mData.get(position) as CustomerItem
                        item.permissionItem?.permission = 2
                        mData.set(position, item)
                        updateItem(item)
                    }
                    1 -> {
                        data.permissionItem?.permission = 1
                        mData.set(position, data)
                        updateItem(data)
                    }
                    2 -> {
                        removeMember(data)
                    }
                }
            }

            // The dialog has an empty title; the items and the listener above decide what it shows
            // and does.
            DialogUtil.showListDialog(
                this,
                "",
                items,
                cl)
        }
    }

    /**
     * A long press on a department row (type 1) goes straight to the remove confirmation; other
     * row types do nothing here, and false is returned in every case.
     */
    override fun onItemLongClick(position: Int, itemType: Int, view: View?, vg: View?, vh: ViewHolder?): Boolean {
        if (itemType == 1) {
            val data = mData.get(position) as CustomerItem
            removeMember(data)
        }
        return false
    }

    override fun onBackClick() {
        doBack()
    }



    /**
     * Style, image and text are set each time the list turns empty, just before the stub is shown.
     */
    private fun updateEmptyView() {
        if (mData.size == 0) {
            initEmptyView()
            empty_view_stub.show()
        } else {
            empty_view_stub.hide()
        }
    }

    /**
     * Carries the three member lists and the read-only flag between activities; the lists are vars
     * because the edit methods replace them with new lists.
     */
    class Param(var selectedUsers: ArrayList<TcntDocPermissionItem>, var selectedDeps: ArrayList<TcntDocPermissionItem>,
                var selectedGroupConv: ArrayList<TcntDocPermissionItem>,
                var isReadOnlyPermission: Boolean = false) :Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes under "data", the key that parse and doComplete also use; a null intent is passed
         * back unchanged.
         */
        fun putIntent(intent: Intent?): Intent? {
            intent?.putExtra("data", this)
            return intent
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Param> = Param.Creator()

            @JvmStatic
            fun parse(data: Intent): Param? {
                return data.getParcelableExtra("data")
            }
        }

        /**
         * Each list is written as a count followed by that many items, then the flag as an int.
         * For 2 users, 0 departments and 1 conversation the parcel holds 2, two items, 0, 1, one
         * item, then the flag; createFromParcel must read in exactly this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(selectedUsers.size)
            for (user in selectedUsers) {
                parcel.writeParcelable(user, flags)
            }

            parcel.writeInt(selectedDeps.size)
            for (dep in selectedDeps) {
                parcel.writeParcelable(dep, flags)
            }

            parcel.writeInt(selectedGroupConv.size)
            for (conv in selectedGroupConv) {
                parcel.writeParcelable(conv, flags)
            }

            parcel.writeInt(if (isReadOnlyPermission) 1 else 0)
        }

        class Creator : Parcelable.Creator<Param> {
            override fun createFromParcel(parcel: Parcel): Param {
                // Reads back in the order writeToParcel wrote, using each count to know how many
                // items belong to the list.
                var userCount = parcel.readInt()
                var selectedUsers = ArrayList<TcntDocPermissionItem>(userCount)
                repeat(userCount) {
                    selectedUsers.add(parcel.readParcelable(Param::class.java.classLoader))
                }

                var depCount = parcel.readInt()
                var selectedDeps = ArrayList<TcntDocPermissionItem>(depCount)
                repeat(depCount) {
                    selectedDeps.add(parcel.readParcelable(Param::class.java.classLoader))
                }

                var convCount = parcel.readInt()
                var selectedGroupConv = ArrayList<TcntDocPermissionItem>(convCount)
                repeat(convCount){
                    selectedGroupConv.add(parcel.readParcelable(Param::class.java.classLoader))
                }

                // Any non-zero int means read-only, matching the 1/0 written above.
                var isReadOnly = parcel.readInt() != 0

                return Param(selectedUsers, selectedDeps, selectedGroupConv, isReadOnly)
            }

            override fun newArray(size: Int): Array<Param?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * The result code doComplete sets; a caller compares against it to pick up the returned
         * Param.
         */
        const val SELECTED_MEMBER_CONFIRM_RESULT = 6
        const val SELECTED_MEMBER_CONFIRM_REQUEST = 7
        const val TAG = "TcntDocPermissionMemberDisplayActivity"

        @JvmStatic
        fun obtainIntent(param: Param?, context: Context):Intent{
            val intent = Intent()
            intent.setClass(context, TcntDocPermissionMemberAddDisplayActivity::class.java)
            return param?.putIntent(intent)!!
        }
    }

    /**
     * Starts from an empty mData each time, so rows never pile up across rebuilds; with no mParam
     * it returns with the list left empty.
     */
    private fun buildList() {
        mData.clear()
        if (mParam == null) {
            return
        }

        // Users are fetched only inside the department callback, so department rows always precede
        // user rows and updateList runs once, after both lookups.
        DepartmentService.getDepartmentService().getDepartmentsByIds(
            getIds(mParam?.selectedDeps),
            object : IGetChildDepartmentsCallback {
                override fun onResult(errorCode: Int, departments: Array<out Department>?) {
                    if (departments != null) {
                        // The department header is added only when at least one department came
                        // back.
                        if (departments.size > 0) {
                            mData.add(CustomerItemHeader(ResourceUtil.getString(R.string.contact_detail_department)))
                        }
                        for (i in departments.indices) {
                            val department = departments[i]
                            // Pairs each returned department with the selectedDeps entry at the
                            // same index and takes that entry's permission info for the row.
                            val member = mParam?.selectedDeps?.get(i)?.getPermissionInfo()
                            val memberName = IContact.get().getDepartmentDisplayName(department)
                            val extra = ""
                            val photoUrls: ArrayList<String> = ArrayList<String>()
                            // Department rows use type 1 with no photos, no extra text and an
                            // empty label.
                            val type = 1
                            val customerItem = CustomerItem(member, memberName, extra, photoUrls, type, "")
                            mData.add(customerItem)
                        }
                    }

                    // Collects the users so they can be sorted before any user row is added.
                    val selectedContacts = ArrayList<IContactItem>()

                    IUserManager.get().getUserByIdWithScene(
                        getIds(mParam?.selectedUsers),
                        25,
                        0,
                        object : IGetUserByIdCallback {
                            override fun onResult(errorCode: Int, users: Array<out User>?) {
                                if (users != null) {
                                    for (user in users) {
                                        val contactItem = IContact.get().initContactItem(
                                            1, user, false, false
                                        )
                                        selectedContacts.add(contactItem)
                                    }

                                    // After sorting, a header row is inserted whenever a contact
                                    // carries a non-empty index letter, so one header precedes
                                    // each lettered contact.
                                    WeDocUtil.sortByNameAndBuildAZIndex(selectedContacts)
                                    for (iContactItem:IContactItem in selectedContacts) {
                                        if (!StringUtil.isEmpty(iContactItem.getIndexLetter())) {
                                            mData.add(CustomerItemHeader(iContactItem.getIndexLetter()))
                                        }

                                        // Three user row kinds: WeChat users get type 6 with a
                                        // WeChat label, users of another corp get type 5 labelled
                                        // with the corp name, and users of the current account's
                                        // corp get type 0 with no label.
                                        if (iContactItem.getUser().isWeixinXidUser) {
                                            val member = getPermItem(iContactItem)
                                            val name: String = iContactItem.getUser().displayName
                                            val extra = iContactItem.getDepartmentJobDesc()
                                            val photoUrls: List<String> = ListHelper.toList(arrayOf(iContactItem.getUser().headUrl))
                                            val type = 6
                                            val customerItem =
                                                CustomerItem(member, name, extra, photoUrls, type, ResourceUtil.getString(R.string.common_wechat))
                                            mData.add(customerItem)
                                        } else if (iContactItem.getUser().corpId != IAccount.get().corpId) {
                                            val member = getPermItem(iContactItem)
                                            val name: String = iContactItem.getUser().displayName
                                            val extra = iContactItem.getDepartmentJobDesc()
                                            val photoUrls: List<String> = ListHelper.toList(arrayOf(iContactItem.getUser().headUrl))
                                            val type = 5
                                            val customerItem =
                                                CustomerItem(member, name, extra, photoUrls, type, iContactItem.getCorpName())
                                            mData.add(customerItem)
                                        } else {
                                            val member = getPermItem(iContactItem)
                                            val name: String = iContactItem.getUser().displayName
                                            val extra = iContactItem.getDepartmentJobDesc()
                                            val photoUrls: List<String> = ListHelper.toList(arrayOf(iContactItem.getUser().headUrl))
                                            val type = 0
                                            val customerItem = CustomerItem(member, name, extra, photoUrls, type, "")
                                            mData.add(customerItem)
                                        }
                                    }
                                }
                                // Called even when users is null, so the department rows already
                                // in mData still reach the adapter.
                                updateList()
                            }
                        })
                }
            })
    }

    /**
     * Linear search of selectedUsers for the entry whose id equals the contact's item id; returns
     * the first match, or null when none matches, and the row then has no permission info.
     */
    internal fun getPermItem(contactItem: IContactItem): PermissionInfo? {
        val selectedUsers = mParam?.selectedUsers
        if (selectedUsers != null) {
            for (item in selectedUsers) {
                if (item.getPermissionInfo().id == contactItem.getItemId()) {
                    return item.getPermissionInfo()
                }
            }
        }
        return null
    }

    /**
     * Opens the member selector seeded with the current department, user and conversation ids,
     * then rebuilds mParam from whatever comes back.
     */
    private fun addMembers(){
        ISelectFactory.get().openTcntDocMemberSelect(this, getIds(mParam?.selectedDeps),
            getIds(mParam?.selectedUsers!!), getIds(mParam?.selectedGroupConv!!), object :SelectFactoryConstant.SelectCallback(){
                override fun onSelectReulst(
                    activity: Activity?,
                    cancelClicked: Boolean,
                    selectedItems: Array<out IContactItem>?
                ) {
                    // Cancelling leaves mParam and the list untouched.
                    if (cancelClicked) {
                        return
                    }
                    // The old lists are kept so members already present keep their permission
                    // after the lists are replaced with empty ones.
                    val oldTcntPermList:ArrayList<TcntDocPermissionItem>? = mParam?.selectedUsers
                    val oldTcntPermDeps:ArrayList<TcntDocPermissionItem>? = mParam?.selectedDeps
                    val oldTcntPermConv:ArrayList<TcntDocPermissionItem>? = mParam?.selectedGroupConv

                    mParam?.selectedUsers = ArrayList<TcntDocPermissionItem>()
                    mParam?.selectedDeps = ArrayList<TcntDocPermissionItem>()
                    mParam?.selectedGroupConv = ArrayList<TcntDocPermissionItem>()

                    if (selectedItems != null) {
                        for (contactItem in selectedItems) {
                            // Contact type 1 becomes a user entry and type 2 a department entry;
                            // all other types are skipped, so selectedGroupConv stays empty after
                            // a confirmed selection.
                            when (contactItem.getType()) {
                                1 -> {
                                    val permObj = PermissionInfo()
                                    permObj.let {
                                        it.id = contactItem.getItemId()
                                        // New members get permission 2 unless they already had one
                                        it.permission = 2
                                        // Scans the whole old list, so if two old entries share
                                        // the id the last one's permission wins.
                                        if (oldTcntPermList != null) {
                                            for (oldItem in oldTcntPermList) {
                                                if (contactItem.getItemId() == oldItem.getPermissionInfo().id) {
                                                    val permission = oldItem.getPermissionInfo().permission
                                                    it.permission = permission
                                                }
                                            }
                                        }
                                    }
                                    mParam?.selectedUsers?.add(TcntDocPermissionItem(permObj))
                                }
                                2 -> {
                                    val permObj = PermissionInfo()
                                    permObj.let {
                                        it.id = contactItem.getItemId()
                                        it.permission = 2
                                        if (oldTcntPermDeps != null) {
                                            for (oldItem in oldTcntPermDeps) {
                                                if (contactItem.getItemId() == oldItem.getPermissionInfo().id) {
                                                    val permission = oldItem.getPermissionInfo().permission
                                                    it.permission = permission
                                                }


                                            }
                                        }
                                    }
                                    mParam?.selectedDeps?.add(TcntDocPermissionItem(permObj))
                                }
                                else -> {
                                }
                            }
                        }
                    }

                    // Rebuilds the rows from the new lists once all selected items are processed.
                    buildList()
                }
            }, false)

    }

    /**
     * Chooses the list by row type (0 users, 1 departments, 2 group conversations), replaces every
     * entry whose id matches with a new item wrapping the edited permission info, then rebuilds
     * the list.
     */
    private fun updateItem(data: CustomerItem) {
        when(data.itemType) {
            0 -> {
                val selectedUsers = mParam?.selectedUsers
                if (selectedUsers != null) {
                    for ((index, item) in selectedUsers.withIndex()) {
                        if (item.getPermissionInfo().id == data.permissionItem?.id) {
                            mParam?.selectedUsers?.set(index, TcntDocPermissionItem(data.permissionItem))
                        }
                    }
                }
            }
            1 -> {
                val selectedDeps = mParam?.selectedDeps
                if (selectedDeps != null) {
                    for ((index, item) in selectedDeps.withIndex()) {
                        if (item.getPermissionInfo().id == data.permissionItem?.id) {
                            mParam?.selectedDeps?.set(index, TcntDocPermissionItem(data.permissionItem))
                        }
                    }
                }
            }
            2 -> {
                val selectedGroupConv = mParam?.selectedGroupConv
                if (selectedGroupConv != null) {
                    for ((index, item) in selectedGroupConv.withIndex()) {
                        if (item.getPermissionInfo().id == data.permissionItem?.id) {
                            mParam?.selectedGroupConv?.set(index, TcntDocPermissionItem(data.permissionItem))
                        }
                    }
                }
            }
        }
        buildList()
    }

    /**
     * Removal happens only when the positive button is pressed; any other button closes the dialog
     * with mParam unchanged.
     */
    private fun removeMember(memberItem: CustomerItem) {
        DialogUtil.showConfirmDialog(
            this, "",
            ResourceUtil.getString(R.string.delete_member_confirm, memberItem.name),
            ResourceUtil.getString(R.string.common_remove),
            ResourceUtil.getString(R.string.common_cancel),
            DialogInterface.OnClickListener { dialog, which ->
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return@OnClickListener
                }
                // User rows (types 0, 5 and 6), departments (1) and group conversations (2) remove
                // an entry from mParam. The list is rebuilt in every case.
                if (memberItem.itemType == 0 || memberItem.itemType == 5 || memberItem.itemType == 6) {
                    val finalList: List<TcntDocPermissionItem>? = mParam?.selectedUsers
                            ?.let {
                                it.filterNot {
                                    (it.getPermissionInfo().id == memberItem.permissionItem?.id)
                                }
                            }
                    // filterNot builds its result in an ArrayList, which is why this cast holds;
                    // the new list replaces the old one in mParam.
                    finalList?.let { mParam?.selectedUsers = it as ArrayList<TcntDocPermissionItem> }
                } else if (memberItem.itemType == 1) {
                    val finalList: List<TcntDocPermissionItem>? = mParam
                            ?.selectedDeps
                            ?.let {
                                it.filterNot { (it.getPermissionInfo().id == memberItem.permissionItem?.id) }
                            }
                    finalList?.let { mParam?.selectedDeps = it as ArrayList<TcntDocPermissionItem> }
                } else if (memberItem.itemType == 2) {
                    val finalList: List<TcntDocPermissionItem>? = mParam
                            ?.selectedGroupConv
                            ?.let {
                                it.filterNot { (it.getPermissionInfo().id == memberItem.permissionItem?.id) }
                            }
                    finalList?.let { mParam?.selectedGroupConv = it as ArrayList<TcntDocPermissionItem> }
                }

                buildList()
            })
    }

    /**
     * Rebinds the whole of mData and refreshes the adapter, then shows or hides the empty view
     * based on the new size.
     */
    internal fun updateList() {
        mAdapter.bindData(mData)
        mAdapter.notifyDataSetChanged()

        updateEmptyView()
    }

    /**
     * Collects the permission info id of each item in list order; a null list gives an empty
     * array.
     */
    internal fun getIds(lists: ArrayList<TcntDocPermissionItem>?):LongArray{
        var pullMember = ArrayList<Long>()
        if (lists != null) {
            for (item in lists) {
                pullMember.add(item.getPermissionInfo().id)
            }
        }
        return CollectionUtil.toLongArray(pullMember)
    }
}
