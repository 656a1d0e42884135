/*
 * Shows the members of the current disk space and lets a user with manage rights change each
 * member's auth or remove members, then submit the result. The space is handed over through
 * QyDiskEngine's currentSpace: createIntent writes it and initData reads it. createCells turns the
 * loaded data into cells in this order: an optional owner cell, a heading with department cells,
 * then indexed sections of the other members. From then on, the adapter's MemberCells are the live
 * edit state. setMemberAuth and confirmRemoveMember change those cells, and refreshConfirmButton
 * compares their auth values with the space's stored request to enable the confirm button (type
 * 128). onConfirmClicked checks the cells and passes them to submitMemberChanges, which sends them
 * through ManagerSpace.
 */
package com.tencent.wework.qydisk.controller

import com.tencent.wework.R
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tencent.wecomponent.MK
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.az.AZIndexerBarDefault
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback
import com.tencent.wework.foundation.logic.Application
import com.tencent.wework.foundation.logic.QyDiskService
import com.tencent.wework.foundation.model.Department
import com.tencent.wework.foundation.model.pb.WwDepartment
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.qydisk.view.QyDiskMemberItemView
import com.tencent.wework.statistics.SS

import java.util.ArrayList
import java.util.Arrays

import unnamed.Cell
import unnamed.CellMarker
import unnamed.CellViewHolder
import unnamed.CommonCallback
import unnamed.DialogUtil
import unnamed.FileTypeUtil
import unnamed.IndexedList
import unnamed.IndexedListBuilder
import unnamed.IndexedSections
import unnamed.Indexer
import unnamed.IndexerBinder
import unnamed.ItemKeyFunction
import unnamed.ListItem
import unnamed.ListItemClickListener
import unnamed.Logger
import unnamed.MemberEntryCallback
import unnamed.QyDiskManager as QyDiskEngine
import unnamed.QyDiskMemberEntry
import unnamed.QyDiskMemberListData
import unnamed.QyDiskMemberListParam
import unnamed.QyDiskMemberUtil
import unnamed.QyDiskSpace
import unnamed.QyDiskProto.QyDiskSpaceInfo
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.WwCloudDisk
import unnamed.ResourceUtil
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener

/**
 * Runs as an EasyListFragment over QyDiskMemberListParam and QyDiskMemberListData, and handles its
 * own top bar clicks: type 128 is confirm and type 1 is back.
 */
class QyDiskMemberListFragment : EasyListFragment<QyDiskMemberListParam, QyDiskMemberListData>(), TopBarView.OnTopBarButtonClickListener {
    companion object {
        val TAG = "QyDiskMemberListFragment"

        @JvmStatic
        fun createIntent(activity: Activity?, space: QyDiskSpace): Intent {
            val intent = Intent(activity, BaseContentActivity::class.java)
            intent.putExtra("fragment_class", QyDiskMemberListFragment::class.java.name)
            QyDiskEngine.getInstance().currentSpace = space
            return intent
        }
    }

    /**
     * Assigned in initData from the engine and null when the engine has no current space; every
     * rights check below treats null as having no rights.
     */
    private var space: QyDiskSpace? = null
    private var spaceId: Long = 0L

    /**
     * Rebuilt on each createCells call that has at least one plain member, and bound to the
     * indexer bar there.
     */
    private var memberIndexer: IndexedList<QyDiskMemberEntry>? = null
    /**
     * Inflated at most once, on the first createCells call with plain members, then reused on
     * later calls.
     */
    private var indexerBar: AZIndexerBarDefault? = null

    /**
     * Returns 0 when the user cannot manage the space or the member is a corp member. A member
     * that is neither the owner nor the current user gets 2131234247. For the owner or the current
     * user, the result depends on hasAdminRight.
     */
    private fun getMemberIconRes(member: QyDiskMemberEntry): Int {
        if (canManageSpace()) {
            if (member.isCorpMember()) {
                return 0
            }

            if (!member.isOwner() && !member.isSameVid(IAccount.get().currentVid)) {
                return 2131234247
            }

            return if (hasAdminRight()) 2131234247 else 0
        } else {
            return 0
        }
    }

    /**
     * Does nothing without manage rights, and only admins may remove the owner. On confirm, the
     * cell is removed from the adapter only; the server hears of it when the remaining cells are
     * submitted.
     */
    private fun confirmRemoveMember(cell: MemberCell) {
        if (!canManageSpace()) {
            return
        }

        if (cell.data.permEntry.isOwner() && !hasAdminRight()) {
            return
        }

        val member = cell.data.permEntry

        DialogUtil.showConfirm(activity, null,
                ResourceUtil.getString(2131823378, member.displayName),
                ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783), DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // The cell just above may be a TipsCell heading. If the cell below is not a
                // MemberCell, the heading would be left with no members, so it is removed too.
                // Example: with [Tips "A", Member x, Tips "B"], removing x also removes "A".
                val index = adapter.indexOf(cell)

                val tipsCell = adapter.getCell(index - 1) as? TipsCell
                val nextCell = adapter.getCell(index + 1)

                // Both removals are grouped between beginUpdate and notifyDataChanged(true).
                adapter.beginUpdate()

                if (nextCell !is MemberCell) {
                    tipsCell?.let {
                        adapter.remove(tipsCell)
                    }
                }

                adapter.remove(cell)
                adapter.notifyDataChanged(true)

                // Removing a cell shortens the auth list, so the confirm button state is worked
                // out again.
                refreshConfirmButton()
            }
        })
    }

    /**
     * Does nothing on click; used as the handler for the one-button alert that onConfirmClicked
     * shows.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    /**
     * The request is blocked unless at least one collected cell has auth 3, the value the loop
     * treats as the owner's. It is also blocked when FileTypeUtil.checkMobileData returns false.
     * collectMemberData is called again for the submit, so the submit reads the cells as they are
     * at that moment.
     */
    private fun onConfirmClicked() {
        Logger.d(TAG, "handleTopConfirmBtnClicked()")

        var hasOwner = false

        for (item in collectMemberData()) {
            if (item.auth == 3) {
                hasOwner = true
            }
        }

        if (!hasOwner) {
            DialogUtil.showConfirm(activity, null,
                    ResourceUtil.getString(2131823525),
                    ResourceUtil.getString(2131823994),
                    null, NoOpClickListener)
            return
        }

        if (!FileTypeUtil.checkMobileData(activity)) {
            return
        }

        submitMemberChanges(collectMemberData())
    }

    /**
     * Trace: A has auth 3 and oldAuthBak 0, B has auth 1. Setting B to 3 first turns A into auth
     * 2, because a backup of 0 falls back to 2, with oldAuthBak 0. B then becomes auth 3 with
     * oldAuthBak 1. Setting A to 3 later restores B to 1.
     */
    private fun setMemberAuth(member: QyDiskMemberEntry, auth: Int) {
        // only one member may hold auth 3; the previous holder falls back to its former auth
        if (auth == 3) {
            for ((index, cell) in adapter.cells.withIndex()) {
                if (cell is MemberCell) {
                    val item = (cell as MemberCell).data
                    if (item.auth == auth) {
                        // A backup of 0 means no earlier auth was recorded, so 2 is used instead.
                        val oldAuthBak = if (item.oldAuthBak != 0) item.oldAuthBak else 2
                        adapter.replaceAt(index, MemberCell(QyDiskMemberItemData(item.permEntry, oldAuthBak, 0)))
                    }
                }
            }
        }

        for ((index, cell) in adapter.cells.withIndex()) {
            if (cell is MemberCell) {
                val item = (cell as MemberCell).data

                // Matches by permEntry equality, so every cell whose entry equals member is
                // updated.
                if (item.permEntry == member) {
                    // Keeps the auth being replaced so that a later demotion from 3 can restore
                    // it.
                    adapter.replaceAt(index, MemberCell(QyDiskMemberItemData(item.permEntry, auth, item.auth)))

                }
            }
        }

        refreshConfirmButton()
    }

    /**
     * Returns silently when space or its spaceInfo is null. Otherwise it writes each cell's auth
     * into its entry's memberInfo, collects those memberInfo objects into a ZoneMemberArray stored
     * on spaceInfo.updateRequest, and calls ManagerSpace with operation 3.
     */
    private fun submitMemberChanges(list: List<QyDiskMemberItemData>) {
        Logger.d(TAG, "doModifyZoneRequest()", space?.spaceKey, ResourceUtil.toDebugString(list))

        val space = this.space ?: return

        val spaceInfo = space.spaceInfo ?: return

        val updateRequest = WwCloudDisk.ZoneMemberArray()
        val members: MutableList<WwCloudDisk.ZoneMember> = ArrayList()

        for (item in list) {
            // Changes the shared memberInfo objects in place before the call, so they keep the new
            // auths even if the request fails.
            item.permEntry.memberInfo.auth = item.auth
            members.add(item.permEntry.memberInfo)
        }

        updateRequest.members = members.toTypedArray()

        // This updateRequest is also the baseline that isMemberListChanged compares against. After
        // a submit, even a failed one, the submitted auths count as unchanged.
        spaceInfo.updateRequest = updateRequest

        DialogUtil.showProgress(activity, "")
        QyDiskService.getService().ManagerSpace(
                3, spaceInfo,
                object : QyDiskService.IQyDiskSpaceListCallback {
                    override fun onResult(code: Int, errMsg: String?, spaceInfoArr: Array<out QyDiskSpaceInfo>?) {
                        // The progress dialog is dismissed first, on both the success path and the
                        // error path.
                        DialogUtil.dismissProgress(activity)

                        if (code == 0) {
                            Logger.d(TAG, "doModifyZoneRequest()-->onComplete:")

                            // Stores this fragment's space, now carrying the changed spaceInfo,
                            // back as the engine's currentSpace before the activity closes with
                            // RESULT_OK.
                            QyDiskEngine.getInstance().currentSpace = this@QyDiskMemberListFragment.space

                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        } else {
                            Logger.d(TAG, "doModifyZoneRequest()-->onError:", code)

                            DialogUtil.showAlert(activity, null, errMsg, ResourceUtil.getString(2131823994), null)
                        }
                    }
                })
    }

    /**
     * auth is the auth currently chosen for the member. oldAuthBak is the auth it had before its
     * last change, with 0 meaning none recorded. Cells are built with the entry's defaultAuth and
     * a backup of 0.
     */
    data class QyDiskMemberItemData(val permEntry: QyDiskMemberEntry, var auth: Int, var oldAuthBak: Int)

    /**
     * Logs a statistics event, then does nothing for corp members and shows a toast for locked
     * members. Choices 1 and 2 are always offered. Choice 3 is added only for non-department
     * members when the user has admin right. The member's current auth is passed to the dialog
     * along with the choices.
     */
    private fun showRightsMenu(cell: MemberCell) {
        val item = cell.data

        val member = item.permEntry
        val auth = item.auth

        SS.e(79505456, "space_edit_member_rights", 1)

        if (member.isLocked()) {
            ToastUtil.show(ResourceUtil.getString(2131823507), 3)
            return
        }

        if (member.isCorpMember()) {
            return
        }

        val choices = ArrayList<ListItem<*>>()
        choices.add(ListItem<Any>(ResourceUtil.getString(2131826263), ResourceUtil.getString(2131823541), 1))
        choices.add(ListItem<Any>(ResourceUtil.getString(2131823543), ResourceUtil.getString(2131823544), 2))

        if (!member.isDepartment() && hasAdminRight()) {
            choices.add(ListItem<Any>(ResourceUtil.getString(2131823537), ResourceUtil.getString(2131826262), 3))
        }

        DialogUtil.showChoiceList(
                activity, ResourceUtil.getString(2131823539),
                choices, false, auth, 2131233696,
                object : ListItemClickListener {
                    override fun onListItemClick(listItem: ListItem<*>) {
                        // Captured before any nested dialog, so the confirm callback applies the
                        // same value.
                        val selectedAuth = listItem.itemId

                        when (listItem.itemId) {
                            1, 2, 3 -> {
                                // Giving auth 3 to anyone other than the account whose vid matches
                                // needs an extra confirmation; choosing 3 for oneself applies at
                                // once.
                                if (listItem.itemId == 3 && !member.isSameVid(MK.service(IAccount::class.java).vid)) {
                                    DialogUtil.showConfirm(
                                            activity, null, ResourceUtil.getString(2131826252, member.displayName),
                                            ResourceUtil.getString(2131823994),
                                            ResourceUtil.getString(2131823783),
                                            DialogInterface.OnClickListener { _, which ->
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    setMemberAuth(member, selectedAuth)
                                                }
                                            })
                                } else {
                                    setMemberAuth(member, selectedAuth)
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Drops locked and hidden members, keeping the order of the rest.
     */
    private fun filterCloudDiskMembers(list: List<QyDiskMemberEntry>): List<QyDiskMemberEntry> {
        val filterList: MutableList<QyDiskMemberEntry> = ArrayList()

        if (list != null) {
            for (member in list) {
                if (member.isLocked() || member.isHidden()) {
                    continue
                }

                filterList.add(member)
            }
        }

        Logger.d(TAG, "filterCloudDiskZoneMemberList() after:", list.size, filterList.size)

        return filterList
    }

    /**
     * Sorts members by displayName for the A-Z indexer. The item must not be null, because the !!
     * throws on null.
     */
    class MemberKeyProvider(private val list: List<QyDiskMemberEntry>, size: Int) : ItemKeyFunction<QyDiskMemberEntry>(size) {
        override fun getDisplayKey(item: QyDiskMemberEntry?): String {
            return item!!.displayName
        }
    }

    /**
     * Used both for the department heading and for each index letter section. It sets the text
     * only when the item view is a TextView.
     */
    private inner class TipsCell(tips: String) : Cell<String>(tips) {
        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val textView = viewHolder.itemView as? TextView
            textView?.text = data
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(2131493831, parent)
        }
    }

    /**
     * Compares auth values by position. Example: cells [3,1,2] against a baseline of [3,1,2] gives
     * false; after a removal, [3,2] against [3,1,2] gives true. When updateRequest or its members
     * is null, the baseline is empty, so any non-empty cell list counts as changed.
     */
    private fun isMemberListChanged(): Boolean {
        val curList = collectMemberData()
        val curAuthList: MutableList<Int> = ArrayList()
        for (item in curList) {
            curAuthList.add(item.auth)
        }

        val oldList: MutableList<Int> = ArrayList()
        val members = space?.spaceInfo?.updateRequest?.members
        if (members != null) {
            for (member in members) {
                oldList.add(member.auth)
            }
        }

        return !Arrays.equals(ResourceUtil.toIntArray(curAuthList), ResourceUtil.toIntArray(oldList))
    }

    /**
     * Only managers get the confirm button in initTopBar, so for other users this does nothing.
     */
    private fun refreshConfirmButton() {
        if (canManageSpace()) {
            topBarView.setButtonEnabled(128, isMemberListChanged())
        }
    }

    /**
     * Returns the data of each MemberCell in adapter order, skipping headings; this order is what
     * the auth comparison and the submit both use.
     */
    private fun collectMemberData(): List<QyDiskMemberItemData> {
        val list: MutableList<QyDiskMemberItemData> = ArrayList()

        for (cell in adapter.cells) {
            if (cell is MemberCell) {
                list.add((cell as MemberCell).data)
            }
        }

        return list
    }


    /**
     * One row per owner, department or member.
     */
    inner class MemberCell(member: QyDiskMemberItemData) : Cell<QyDiskMemberItemData>(member), CellMarker {
        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val view = QyDiskMemberItemView(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    ResourceUtil.getDimen(2131165804))
            view.setBackgroundResource(2131231831)

            return CellViewHolder(view)
        }

        /**
         * Only auth is compared, so a change of name does not count as a content change. Names
         * that arrive later are drawn straight onto the view by the bind callbacks instead.
         */
        override fun areContentsTheSame(other: Cell<*>?): Boolean {
            val isSameClass = other?.data?.javaClass == this.data.javaClass

            if (isSameClass && other is MemberCell) {
                return other.data.auth == this.data.auth
            }

            return false
        }

        /**
         * Returns a fresh non-null object, which sends an update through the payload overload of
         * onBindViewHolder.
         */
        override fun getChangePayload(cell: Cell<*>): Any {
            return Any()
        }

        /**
         * Returns the memberInfo id as text, or an empty string when memberInfo is null.
         */
        override fun getMemberId(): String {
            val memberInfo = data.permEntry.memberInfo
            return if (memberInfo != null) {
                memberInfo.id.toString()
            } else ""
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val view = viewHolder.itemView as? QyDiskMemberItemView
            if (view != null) {
                bindItem(view, this.data)

                // When the entry has no display name yet, its details are loaded, and the same
                // view is bound again only on error code 0.
                if (StringUtil.isEmpty(this.data.permEntry.displayName)) {
                    this.data.permEntry.loadDetails(object : MemberEntryCallback {
                        override fun onResult(errorCode: Int, entry: QyDiskMemberEntry) {
                            if (errorCode == 0) {
                                bindItem(view, data)
                            }
                        }
                    })
                }
            }
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder, payloads: List<Any?>) {
            super.onBindViewHolder(viewHolder, payloads)

            val view = viewHolder.itemView as? QyDiskMemberItemView

            // The payload path refreshes only the description text for the current auth.
            view?.setDescStr(data.permEntry.getDescription(data.auth))
        }

        /**
         * Draws photo, name, subtitle, description and icon. Members of another corp also get the
         * masked corp name, formatted only when it is not blank.
         */
        private fun bindDetails(view: QyDiskMemberItemView, item: QyDiskMemberItemData) {
            val member = item.permEntry
            val auth = item.auth

            view.setPhotoImageView(member.photoUrl, member.defaultPhotoRes)

            if (member.isCrossCorp() && member.corpId > 0 && member.corpId != IAccount.get().corpId) {
                var maskedCorpName = IEnterpriseMgr.get().getMaskedCorpName(member.corpId, false, "")
                if (!StringUtil.isBlank(maskedCorpName)) {
                    maskedCorpName = ResourceUtil.getString(2131824053, maskedCorpName)
                }
                view.setName(member.getDisplayName(space?.objectId), maskedCorpName, ResourceUtil.getColor(2131101395))
            } else {
                view.setName(member.getDisplayName(space?.objectId))
            }

            val subTitle = member.getSubTitle(space?.objectId)

            if ((subTitle?.length ?: 0) > 0) {
                view.setSubTitle(member.getSubTitle(space?.objectId))
            } else {
                view.setSubTitle("")
            }

            view.setDescStr(member.getDescription(auth))
            view.setDescIcon(getMemberIconRes(member))

            // The && binds before ||, so this reads as (manage rights and not the current user) or
            // admin right. Example: an admin's own row is clickable, but a non-admin manager's own
            // row is not.
            if (canManageSpace() && !member.isSameVid(IAccount.get().currentVid) || hasAdminRight()) {
                // A cross-corp owner stays read-only unless the user has admin right.
                if (member.isCrossCorp() && member.isOwner() && !hasAdminRight()) {
                    // nothing
                } else {
                    view.setOnClickListener {
                        showRightsMenu(this)
                    }

                    // Long-press removal is wired only for admins.
                    if (hasAdminRight()) {
                        view.setOnLongClickListener(object : View.OnLongClickListener {
                            override fun onLongClick(v: View?): Boolean {
                                confirmRemoveMember(this@MemberCell)
                                return true
                            }
                        })
                    }
                }
            }
        }

        /**
         * Draws the row at once with what is known, then starts lookups that draw it again when
         * they return. A corp member whose masked corp name is still empty triggers a brief corp
         * info fetch. An entry with no display name that is a department is resolved to its name,
         * and then to its parent department's name.
         */
        private fun bindItem(view: QyDiskMemberItemView, item: QyDiskMemberItemData) {
            val member = item.permEntry

            this.bindDetails(view, item)

            if (member.isCorpMember()) {
                val maskedCorpName = IEnterpriseMgr.get().getMaskedCorpName(member.corpId, false, "")
                if (StringUtil.isEmpty(maskedCorpName)) {
                    IEnterpriseMgr.get().getBriefCorpInfo(member.corpId, false, object : CommonCallback {
                        override fun commonCallback(errorCode: Int, code: Int, subCode: Int, rspMsg: String?, data: Any?) {
                            bindDetails(view, item)
                        }
                    })
                }
            }

            if (StringUtil.isEmpty(member.displayName)) {
                if (member.isDepartment()) {
                    // memberType 2 from another corp is looked up by a DepartmentKey built from
                    // groupid, corpId and the member id. Every other department is looked up by id
                    // alone.
                    if (member.memberType == 2 && member.corpId != IAccount.get().corpId) {
                        val key = WwDepartment.DepartmentKey()
                        key.groupId = member.memberInfo.groupid
                        key.corpId = member.corpId
                        key.partyId = member.memberInfo.id

                        val departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().serviceManager.GetDepartmentService()
                        departmentService.getDepartmentsByKeys(arrayOf(key), object : IGetChildDepartmentsCallback {
                            override fun onResult(errorCode: Int, departments: Array<out Department>?) {
                                if (errorCode == 0 && departments != null) {
                                    val department = departments.firstOrNull()

                                    if (department != null) {
                                        // The department and its display name are stored on the
                                        // shared entry, so later binds and sorting see them
                                        // without another lookup.
                                        member.mDepartment = department
                                        member.displayName = IContact.get().getDepartmentDisplayName(department)

                                        bindDetails(view, item)

                                        val departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().serviceManager.GetDepartmentService()
                                        departmentService.GetParentDepartment(department, object : IGetParentDepartmentCallback {
                                            override fun onResult(errorCode: Int, parentDepartment: Department?) {
                                                if (errorCode == 0) {
                                                    // The parent department's name is stored only on
                                                    // error code 0, and the row is drawn again to show
                                                    // it.
                                                    member.parentDepartmentName = IContact.get().getDepartmentDisplayName(parentDepartment)

                                                    bindDetails(view, item)
                                                }
                                            }
                                        })
                                    }
                                }
                            }
                        })
                    } else {
                        val departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().serviceManager.GetDepartmentService()
                        departmentService.getDepartmentsByIds(longArrayOf(member.memberInfo.id), object : IGetChildDepartmentsCallback {
                            override fun onResult(errorCode: Int, departments: Array<out Department>?) {
                                if (errorCode == 0 && departments != null) {
                                    val department = departments.firstOrNull()

                                    if (department != null) {
                                        member.mDepartment = department
                                        member.displayName = IContact.get().getDepartmentDisplayName(department)

                                        bindDetails(view, item)

                                        val departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().serviceManager.GetDepartmentService()
                                        departmentService.GetParentDepartment(department, object : IGetParentDepartmentCallback {
                                            override fun onResult(errorCode: Int, parentDepartment: Department?) {
                                                if (errorCode == 0) {
                                                    member.parentDepartmentName = IContact.get().getDepartmentDisplayName(parentDepartment)

                                                    bindDetails(view, item)
                                                }
                                            }
                                        })
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Wraps the current space; refreshParam builds a fresh one from this each time.
     */
    fun createListParam(): QyDiskMemberListParam {
        return QyDiskMemberListParam(space)
    }

    /**
     * Rows come out in this order: the owner, then a heading and the departments, then indexed
     * sections of the other members. Example: sorted [Owner, DeptX, Bob, Amy] gives [Owner, Tips,
     * DeptX, Tips "A", Amy, Tips "B", Bob], assuming the indexer groups by first letter.
     */
    override fun createCells(data: QyDiskMemberListData, sticky: Boolean): List<Cell<out Any>> {
        val list = filterCloudDiskMembers(data.memberList)

        Logger.d(TAG, "createCells()", data.memberList.size, list.size)

        val cells: MutableList<Cell<out Any>> = ArrayList()

        var owner: QyDiskMemberEntry? = null
        val departmentList: MutableList<QyDiskMemberEntry> = ArrayList()
        val memberList: MutableList<QyDiskMemberEntry> = ArrayList()

        val sortedList = QyDiskMemberUtil.sortMembers(list)

        if (sortedList != null) {
            for (member in sortedList) {
                if (member.isOwner()) {
                    // When more than one owner appears, only the last one in sorted order gets a
                    // cell; the others are dropped.
                    owner = member
                } else if (member.isDepartment()) {
                    departmentList.add(member)
                } else {
                    memberList.add(member)
                }
            }
        }

        Logger.d(TAG, "createCells()", data.memberList.size,
                list.size, owner == null, departmentList.size, memberList.size)

        if (owner != null) {
            cells.add(MemberCell(QyDiskMemberItemData(owner, owner.defaultAuth, 0)))
        }

        if (departmentList.size > 0) {
            val title = ResourceUtil.getString(2131823355)
            cells.add(TipsCell(title))
        }

        for (department in departmentList) {
            cells.add(MemberCell(QyDiskMemberItemData(department, department.defaultAuth, 0)))
        }

        if (memberList.size > 0) {
            memberIndexer = Indexer.build(memberList, MemberKeyProvider(memberList, memberList.size))

            if (indexerBar == null) {
                // The bar is inflated into the activity's android.R.id.content view, so it sits
                // outside the RecyclerView.
                val parent = recyclerView.rootView.findViewById(android.R.id.content) as? ViewGroup
                if (parent != null) {
                    indexerBar = AZIndexerBarDefault.inflateFrom(parent)
                }
            }

            indexerBar?.let {
                // Starts hidden; after that, IndexerBinder links it to the indexer and the
                // RecyclerView.
                indexerBar!!.visibility = View.GONE

                IndexerBinder.bind(memberIndexer).listener(indexerBar).attach(recyclerView).apply()
            }

            // Each section gets a TipsCell holding its index text, followed by a MemberCell for
            // each member with that member's defaultAuth and a backup of 0.
            val memberCells = IndexedSections.build(memberIndexer!!, object : IndexedListBuilder<QyDiskMemberEntry, Cell<out Any>> {
                override fun createSectionCell(list: IndexedList<QyDiskMemberEntry>, index: String, position: Int): Cell<out Any> {
                    return TipsCell(index)
                }

                override fun createItemCell(list: IndexedList<QyDiskMemberEntry>, index: String, position: Int, item: QyDiskMemberEntry): Cell<out Any> {
                    return MemberCell(QyDiskMemberItemData(item, item.defaultAuth, 0))
                }

            })

            if (memberCells != null) {
                for (cell in memberCells) {
                    cells.add(cell)
                }
            }
        }

        return cells
    }

    /**
     * space and spaceId are assigned before delegating to super.initData, so they are already in
     * place when the base initialisation runs.
     */
    override fun initData() {
        space = QyDiskEngine.getInstance().currentSpace
        spaceId = space?.id ?: 0L

        super.initData()
    }

    /**
     * The whole member list arrives in one load, so there is nothing to page in.
     */
    override fun onLoadMore() {
        // nothing
    }

    /**
     * False when there is no current space.
     */
    private fun hasAdminRight(): Boolean {
        return space?.hasAdminRight() ?: false
    }

    private fun canManageSpace(): Boolean {
        return space?.canManageSpace() ?: false
    }

    fun getSpace(): QyDiskSpace? {
        return space
    }

    /**
     * Scoped to this fragment through ViewModelProviders.of(this).
     */
    override fun initViewModel(): EasyViewModel<QyDiskMemberListParam, QyDiskMemberListData> {
        return ViewModelProviders.of(this).get(QyDiskMemberListViewModel::class.java)
    }

    /**
     * The confirm button (type 128) is added only for managers and starts disabled;
     * refreshConfirmButton enables it once the auths differ from the baseline.
     */
    override fun initTopBar(topBarView: TopBarView) {
        topBarView.setDefaultStyle(ResourceUtil.getString(2131826257))

        if (canManageSpace()) {
            topBarView.setButton(128, 0, ResourceUtil.getString(2131827168))
            topBarView.setButtonEnabled(128, false)
        }

        topBarView.setOnButtonClickedListener(this)
    }

    // begin, impl OnTopBarButtonClickListener
    override fun onTopBarViewButtonClicked(view: View?, type: Int) {
        // Type 128 submits the changes after onConfirmClicked's checks; type 1 goes back without
        // submitting.
        when (type) {
            128 -> {
                onConfirmClicked()
            }
            1 -> {
                onBackClick()
            }
        }
    }

    // begin, override super

    override fun refreshParam(): Any? {
        // Builds a new param from whatever space is current when this is called.
        return createListParam()
    }
}
