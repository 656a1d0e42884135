/*
 * Shows and edits the users, departments and group chats that a document is shared with, along
 * with each entry's permission flag. The selection arrives as a parcelable Param under the intent
 * key "data" and is held in mParam as three lists. When the screen closes it goes back under the
 * same key with result code 9. Adding through the member picker, changing a flag and removing on
 * long press all first edit mParam and then call buildList. buildList rebuilds mData from scratch
 * through two nested asynchronous lookups before handing it to the adapter.
 */
package com.tencent.wework.wedoc.controller

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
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
import com.tencent.wework.doccommon.model.DocPermissionItem
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.DepartmentService
import com.tencent.wework.foundation.model.Department
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.Tcntdoc.QQDocPermissionItem
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.wedoc.utils.WeDocUtil

import unnamed.ResourceUtil
import unnamed.DialogUtil
import unnamed.ListItem
import unnamed.TcntPermissionMemberListener as ItemListener
import unnamed.StringUtil
import unnamed.ViewHolder

class WeDocPermissionMemberDisplayActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener, ItemListener {
    /**
     * Created and given this activity as its item listener in initData, so it exists before
     * initView first calls buildList.
     */
    lateinit var mAdapter: PermissionMemberListAdapter
    /**
     * Rows in display order. Click handlers index it with the adapter position, so it must stay in
     * step with what the adapter was last given.
     */
    val mData = java.util.ArrayList<ListItem<Any>>()
    /**
     * Null until initData parses the launching intent, and stays null if that intent has no "data"
     * extra.
     */
    var mParam: Param? = null

    companion object {
        val SELECTED_MEMBER_REQUEST = 8

        /**
         * Both doBack and doComplete finish with this code, so a caller cannot tell from the code
         * alone which path closed the screen.
         */
        @JvmStatic
        val SELECTED_MEMBER_RESULT = 9

        @JvmStatic
        fun obtainIntent(param: Param?, context: Context): Intent {
            val intent = Intent()
            intent.setClass(context, WeDocPermissionMemberDisplayActivity::class.java)
            return param?.putIntent(intent)!!
        }
    }

    /**
     * Opens the member picker preselected with the current ids. On confirm, it rebuilds all three
     * lists from the picker's result and keeps the flag of any entry that was already selected.
     */
    private fun addMembers() {
        ISelectFactory.get().openMailDocMemberSelect(this, getIds(mParam?.selectedDeps), getIds(mParam?.selectedUsers!!), getIds(mParam?.selectedGroupConv!!), object : SelectFactoryConstant.SelectResultCallbackAdapter() {
            override fun onSelectReulst(activity: Activity?, isCancel: Boolean, result: Array<out IContactItem>?) {
                if (!isCancel) {
                    val beforeUsers = mParam?.selectedUsers
                    val beforeDeps = mParam?.selectedDeps
                    val beforeConvs = mParam?.selectedGroupConv

                    // The lists are replaced rather than merged, so anything deselected in the
                    // picker is dropped. Example: before, the users are id 5 with flag 1 and id 6
                    // with flag 2; the picker returns users 5 and 7; afterwards the users are 5
                    // with flag 1 and 7 with flag 2, and 6 is gone.
                    mParam?.selectedUsers = arrayListOf()
                    mParam?.selectedDeps = arrayListOf()
                    mParam?.selectedGroupConv = arrayListOf()

                    // new entries default to flag 2; entries selected before keep their flag
                    result?.let {
                        for (item in result) {
                            when {
                                // Picker types 1, 2 and 3 go to users, departments and group
                                // chats. A result of any other type is ignored.
                                item.type == 1 -> {
                                    val clickItem = QQDocPermissionItem()
                                    clickItem.id = item.itemId
                                    clickItem.flag = 2
                                    beforeUsers?.forEach {
                                        if (item.itemId == it.permissionItem.id) {
                                            clickItem.flag = it.permissionItem.flag
                                        }
                                    }
                                    mParam?.selectedUsers?.add(DocPermissionItem(clickItem))
                                }
                                item.type == 2 -> {
                                    val clickItem = QQDocPermissionItem()
                                    clickItem.id = item.itemId
                                    clickItem.flag = 2
                                    beforeDeps?.forEach {
                                        if (item.itemId == it.permissionItem.id) {
                                            clickItem.flag = it.permissionItem.flag
                                        }
                                    }
                                    mParam?.selectedDeps?.add(DocPermissionItem(clickItem))
                                }
                                item.type == 3 -> {
                                    val clickItem = QQDocPermissionItem()
                                    // Group chats are keyed by the conversation's remote id, not
                                    // by itemId. This matches the id that buildList later passes
                                    // to getConversationItem.
                                    clickItem.id = IConversation.get().getRemoteId(item.getConversationObject())
                                    clickItem.flag = 2
                                    beforeConvs?.forEach {
                                        if (IConversation.get().getRemoteId(item.getConversationObject()) == it.permissionItem.id) {
                                            clickItem.flag = it.permissionItem.flag
                                        }
                                    }
                                    mParam?.selectedGroupConv?.add(DocPermissionItem(clickItem))
                                }
                            }
                        }
                    }
                    // Runs only on confirm; a cancelled pick leaves mParam and the list untouched.
                    buildList()
                }
            }
        }, null, false)
    }

    /**
     * Rebuilds mData as the add row, then group chats, then departments, then users sorted by name
     * with letter headers. Only the final user callback hands the rows to the adapter.
     */
    private fun buildList() {
        mData.clear()
        // Added before the null check on mParam, so the add row is always at position 0 even with
        // no selection.
        mData.add(AddMemberItem(ResourceUtil.getString(R.string.bug)))
        mParam?.let { param ->
            if (!param.selectedGroupConv.isNullOrEmpty()) {
                mData.add(CustomerItemHeader(ResourceUtil.getString(R.string.b3y)))
                param.selectedGroupConv.forEach {
                    // A chat whose lookup returns null gets no row but stays in mParam, so it is
                    // still returned when the screen closes.
                    val convItem = IConversation.get().getConversationItem(1, it.permissionItem.id, 0L)
                    if (convItem != null) {
                        mData.add(CustomerItem(it.permissionItem, convItem.name, "", convItem.photoUrlList, 2))
                    }
                }
            }
            // The user lookup starts only inside this callback, so department rows always come
            // before user rows whatever the callback timing.
            DepartmentService.getDepartmentService().getDepartmentsByIds(getIds(param.selectedDeps), object : IGetChildDepartmentsCallback {
                override fun onResult(errorCode: Int, departments: Array<Department>?) {
                    if (departments != null) {
                        if (departments.isNotEmpty()) {
                            mData.add(CustomerItemHeader(ResourceUtil.getString(R.string.b22)))
                        }
                        // Pairs the i-th returned department with the i-th entry of selectedDeps,
                        // which relies on the service returning departments in the order of the
                        // ids passed.
                        departments.indices.forEach { i ->
                            mData.add(CustomerItem(mParam?.selectedDeps?.get(i)?.permissionItem, IContact.get().getDepartmentDisplayName(departments[i]), "", java.util.ArrayList(), 1))
                        }
                    }
                    // Filled by the user callback and then sorted as a whole before any user row
                    // is added.
                    val members = java.util.ArrayList<IContactItem>()
                    IUserManager.get().getUserByIdWithScene(getIds(mParam?.selectedUsers), 4, 0L, object : IGetUserByIdCallback {
                        override fun onResult(errorCode: Int, users: Array<User>?) {
                            if (users != null) {
                                users.forEach {
                                    members.add(IContact.get().initContactItem(1, it, false, false))
                                }
                                // Sorts by name and sets indexLetter on the contact items. A
                                // header row is added before each item whose indexLetter is
                                // non-empty.
                                WeDocUtil.sortByNameAndBuildAZIndex(members)
                                members.forEachIndexed { _, item ->
                                    if (!StringUtil.isEmpty(item.indexLetter))
                                        mData.add(CustomerItemHeader(item.indexLetter))
                                    // The permission item comes from getPermItem, which matches by
                                    // id against selectedUsers and gives null when no entry
                                    // matches.
                                    mData.add(CustomerItem(getPermItem(item), item.user.displayName, item.departmentJobDesc, listOf(item.user.headUrl), 0))
                                }
                            }
                            // Runs even when users is null, so chat and department rows still
                            // reach the adapter.
                            updateList()
                        }
                    })
                }
            })
        }
    }

    /**
     * mParam is read here, before initView calls buildList, which depends on it.
     */
    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        mParam = Param.parse(intent)
        mAdapter = PermissionMemberListAdapter()
        mAdapter.setListener(this)
        findViewById<RecyclerView>(R.id.feo).adapter = mAdapter
        findViewById<RecyclerView>(R.id.feo).layoutManager = LinearLayoutManager(this)
    }

    override fun initLayout(inflater: LayoutInflater?): View? {
        setContentView(R.layout.ae4)
        return null
    }

    /**
     * Order matters: the top bar listener is set first, then buildList fills the list set up in
     * initData, then the enter animation runs.
     */
    override fun initView() {
        super.initView()

        initTopBar()

        buildList()

        overridePendingTransition(R.anim.ak, R.anim.a3);
    }

    /**
     * Returns the current mParam with every edit made on this screen; there is no path that
     * discards the edits.
     */
    private fun doBack() {
        val intent = Intent()
        intent.putExtra("data", mParam)
        setResult(SELECTED_MEMBER_RESULT, intent)
        finish()
    }

    private fun doComplete() {
        val intent = Intent()
        intent.putExtra("data", mParam)
        setResult(SELECTED_MEMBER_RESULT, intent)
        finish()
    }

    /**
     * The exit animation is set after super.finish so that it applies to this close.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.a3, R.anim.af);
    }

    override fun onBackClick() {
        doBack()
    }

    /**
     * Holds the three lists. Each DocPermissionItem wraps a QQDocPermissionItem carrying an id and
     * a permission flag.
     */
    class Param(var selectedUsers: ArrayList<DocPermissionItem>, var selectedDeps: ArrayList<DocPermissionItem>, var selectedGroupConv: ArrayList<DocPermissionItem>) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Param> = object : Parcelable.Creator<Param> {
                // Reads a count and then that many items for users, then departments, then group
                // chats. This order must match writeToParcel.
                override fun createFromParcel(parcel: Parcel): Param? {
                    val selectedUsers = ArrayList<DocPermissionItem>()
                    val selectedUsersSize = parcel.readInt()
                    repeat(selectedUsersSize) {
                        selectedUsers.add(parcel.readParcelable(Param::class.java.classLoader))
                    }
                    val selectedDeps = ArrayList<DocPermissionItem>()
                    val selectedDepsSize = parcel.readInt()
                    repeat(selectedDepsSize) {
                        selectedDeps.add(parcel.readParcelable(Param::class.java.classLoader))
                    }
                    val selectedGroupConv = ArrayList<DocPermissionItem>()
                    val selectedGroupConvSize = parcel.readInt()
                    repeat(selectedGroupConvSize) {
                        selectedGroupConv.add(parcel.readParcelable(Param::class.java.classLoader))
                    }
                    return Param(selectedUsers, selectedDeps, selectedGroupConv)
                }

                override fun newArray(size: Int): Array<Param?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmStatic
            fun parse(data: Intent): Param? {
                return data.getParcelableExtra("data")
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Returns the same intent it was given, so a null intent gives null.
         */
        fun putIntent(intent: Intent?): Intent? {
            intent?.putExtra("data", this)
            return intent
        }

        /**
         * Each list is written as its size followed by its items, which is the layout
         * createFromParcel expects.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(selectedUsers.size)
            selectedUsers.forEach {
                parcel.writeParcelable(it, flags)
            }
            parcel.writeInt(selectedDeps.size)
            selectedDeps.forEach {
                parcel.writeParcelable(it, flags)
            }
            parcel.writeInt(selectedGroupConv.size)
            selectedGroupConv.forEach {
                parcel.writeParcelable(it, flags)
            }
        }

        /**
         * Copies flag, id and name into new objects, so changing a flag on the copy does not reach
         * the original lists.
         */
        fun clone(): Param {
            val cloneUsers = java.util.ArrayList<DocPermissionItem>()
            selectedUsers.forEach {
                val permission = DocPermissionItem()
                permission.permissionItem = QQDocPermissionItem()
                permission.permissionItem.flag = it.permissionItem.flag
                permission.permissionItem.id = it.permissionItem.id
                permission.permissionItem.name = it.permissionItem.name
                cloneUsers.add(permission)
            }
            val cloneDeps = java.util.ArrayList<DocPermissionItem>()
            selectedDeps.forEach {
                val permission = DocPermissionItem()
                permission.permissionItem = QQDocPermissionItem()
                permission.permissionItem.flag = it.permissionItem.flag
                permission.permissionItem.id = it.permissionItem.id
                permission.permissionItem.name = it.permissionItem.name
                cloneDeps.add(permission)
            }
            val cloneGroupConv = java.util.ArrayList<DocPermissionItem>()
            selectedGroupConv.forEach {
                val permission = DocPermissionItem()
                permission.permissionItem = QQDocPermissionItem()
                permission.permissionItem.flag = it.permissionItem.flag
                permission.permissionItem.id = it.permissionItem.id
                permission.permissionItem.name = it.permissionItem.name
                cloneGroupConv.add(permission)
            }
            return Param(cloneUsers, cloneDeps, cloneGroupConv)
        }

    }

    private fun initTopBar() {
        // Button 1 is the back icon and button 2 is a text label.
        findViewById<TopBarView>(R.id.h0v).setButton(1, R.drawable.icon_topbar_back_black_svg, 0)
        findViewById<TopBarView>(R.id.h0v).setButton(2, 0, R.string.d30)
        findViewById<TopBarView>(R.id.h0v).setOnButtonClickedListener(this)
    }

    override fun onTopBarViewButtonClicked(v: View?, buttonPosition: Int) {
        // Only position 1 is handled, and it closes the screen through doComplete; other positions
        // do nothing.
        when (buttonPosition) {
            1 -> {
                doComplete()
            }
        }
    }

    /**
     * Replaces the adapter's data with mData and redraws every row, then updates the empty view.
     */
    private fun updateList() {
        mAdapter.bindData(mData)
        mAdapter.notifyDataSetChanged()
        updateEmptyView()
    }

    private fun initEmptyView() {
        findViewById<EmptyViewStub>(R.id.f2y).setType(EmptyViewStub.TYPE_NORMAL)
        findViewById<EmptyViewStub>(R.id.f2y).getViewConfig().setImage(EmptyViewStub.KEY_IMAGE, R.drawable.empty_icon_search_edoc).setText(EmptyViewStub.KEY_TEXT, ResourceUtil.getString(R.string.d2q))
    }

    /**
     * Shows the empty view only when mData has no rows. Otherwise it hides the view.
     */
    private fun updateEmptyView() {
        if (mData.size == 0) {
            initEmptyView()
            findViewById<EmptyViewStub>(R.id.f2y).show()
        } else {
            findViewById<EmptyViewStub>(R.id.f2y).hide()
        }
    }

    /**
     * Taps on one pair of views open the browse/modify menu for that row; taps on the other pair
     * open the member picker.
     */
    override fun onItemClick(position: Int, viewType: Int, v: View?, itemView: View?, holder: ViewHolder?) {
        when {
            v != null && v.id == R.id.bgv || v != null && v.id == R.id.bgu -> {
                val labels = listOf(ResourceUtil.getString(R.string.djc), ResourceUtil.getString(R.string.b3j))
                // The position indexes mData directly, so the tapped row is assumed to be a
                // CustomerItem.
                val data = mData[position] as CustomerItem
                // 0: browse (flag 1), 1: modify (flag 2)
                DialogUtil.showMenuDialog(this, "", labels) { _, which ->
                    when (which) {
                        0 -> {
                            // Sets the flag on the row's permission item in place. updateItem then
                            // writes it into mParam and rebuilds the list.
                            data.getPermissionItem()?.flag = 1
                            mData[position] = data
                            updateItem(data)
                        }
                        1 -> {
                            val item = mData[position] as CustomerItem
                            item.getPermissionItem()?.flag = 2
                            mData[position] = item
                            updateItem(item)
                        }
                    }
                }
            }
            v != null && v.id == R.id.ff0 || v != null && v.id == R.id.ff1 -> {
                addMembers()
            }
        }
    }

    /**
     * Only rows of viewType 1 react to a long press. After the positive button, the matching entry
     * is removed from the list for its item type and the list is rebuilt.
     */
    override fun onItemLongClick(position: Int, viewType: Int, v: View?, itemView: View?, holder: ViewHolder?): Boolean {
        when (viewType) {
            1 -> {
                val memberItem = mData[position] as CustomerItem
                DialogUtil.showConfirmDialog(this, "", ResourceUtil.getString(R.string.b7m, memberItem.getName()), ResourceUtil.getString(R.string.b5o), ResourceUtil.getString(R.string.bwl),
                        DialogInterface.OnClickListener { _, which ->
                            when (which) {
                                DialogInterface.BUTTON_POSITIVE -> {
                                    // item types: 0 user, 1 department, 2 group chat
                                    when {
                                        memberItem.getItemType() == 0 -> {
                                            // Keeps every entry whose id differs from the row's
                                            // id. If the row has no permission item, the condition
                                            // is true for all entries and nothing is removed.
                                            mParam?.selectedUsers = mParam?.selectedUsers?.filter {
                                                memberItem.getPermissionItem()?.id == null || it.permissionItem.id != memberItem.getPermissionItem()?.id
                                            } as ArrayList<DocPermissionItem>
                                        }
                                        memberItem.getItemType() == 1 -> {
                                            mParam?.selectedDeps = mParam?.selectedDeps?.filter {
                                                memberItem.getPermissionItem()?.id == null || it.permissionItem.id != memberItem.getPermissionItem()?.id
                                            } as ArrayList<DocPermissionItem>
                                        }
                                        memberItem.getItemType() == 2 -> {
                                            mParam?.selectedGroupConv = mParam?.selectedGroupConv?.filter {
                                                memberItem.getPermissionItem()?.id == null || it.permissionItem.id != memberItem.getPermissionItem()?.id
                                            } as ArrayList<DocPermissionItem>
                                        }
                                    }
                                    buildList()
                                }
                            }
                        })
            }
        }
        // Always returns false, whatever the viewType.
        return false
    }

    /**
     * Returns the instance held in mParam.selectedUsers, not a copy. A flag set on it therefore
     * changes that selected entry directly.
     */
    private fun getPermItem(item: IContactItem): QQDocPermissionItem? {
        var permission: QQDocPermissionItem?
        mParam?.selectedUsers?.forEach {
            if (it.permissionItem.id == item.itemId) {
                permission = it.permissionItem
                return permission
            }
        }
        return null
    }

    /**
     * Finds the entry with the row's id in the list for its item type and replaces it with a new
     * wrapper around the row's permission item. It then rebuilds the whole list.
     */
    private fun updateItem(data: CustomerItem) {
        // item types: 0 user, 1 department, 2 group chat
        when {
            data.getItemType() == 0 -> {
                mParam?.selectedUsers?.forEachIndexed { i, item ->
                    if (item.permissionItem.id == data.getPermissionItem()?.id) {
                        mParam?.selectedUsers?.set(i, DocPermissionItem(data.getPermissionItem()))
                    }
                }
            }
            data.getItemType() == 1 -> {
                mParam?.selectedDeps?.forEachIndexed { i, item ->
                    if (item.permissionItem.id == data.getPermissionItem()?.id) {
                        mParam?.selectedDeps?.set(i, DocPermissionItem(data.getPermissionItem()))
                    }
                }
            }
            data.getItemType() == 2 -> {
                mParam?.selectedGroupConv?.forEachIndexed { i, item ->
                    if (item.permissionItem.id == data.getPermissionItem()?.id) {
                        mParam?.selectedGroupConv?.set(i, DocPermissionItem(data.getPermissionItem()))
                    }
                }
            }
        }
        buildList()
    }

    /**
     * Collects ids in list order. For example, entries with ids 3 and 9 give [3, 9], and a null or
     * empty list gives an empty array.
     */
    private fun getIds(selectedArray: ArrayList<DocPermissionItem>?): LongArray {
        val ids = java.util.ArrayList<Long>()
        selectedArray?.forEach {
            ids.add(it.permissionItem.id)
        }
        return ids.toLongArray()
    }
}
