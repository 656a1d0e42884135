/*
 * Shows one level of a school hierarchy for `currentNode` and lets managers edit it. `createCells`
 * turns each loaded `ListData` into list rows: a banner, a header or class-group cell, child party
 * rows or student rows, and a footer with counts. An empty school-level result gets an add-parents
 * placeholder instead. After each load or empty state, the top bar and bottom action bar are
 * rebuilt, gated by `hasManagePermission`, `isRootParty` and `showEmptyPlaceholder`. For a class
 * party, `onDataLoaded` chains a config read, a party fetch and a child-node load. These fill
 * `autoCreateRoom`, `classRoomId`, `studentCount`, `teacherName` and the real-name flags that
 * `TeacherClassCell` reads when it is rebound. Member and party edits go through
 * `NewHomeSchoolService.OperateInfo` and announce success on the event center, where the listener
 * registered from `onAttach` to `onDetach` reloads the list.
 */
package com.tencent.wework.homeschool.controller

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import com.google.protobuf.nano.MessageNano
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.foundation.callback.ICommonBooleanCallback2
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.foundation.callback.ICreateConversationCallback
import com.tencent.wework.foundation.callback.ISuccessCallback
import com.tencent.wework.foundation.logic.NewHomeSchoolService
import com.tencent.wework.foundation.model.SchoolNode
import com.tencent.wework.foundation.model.pb.Corpinfo
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool
import com.tencent.wework.homeschool.views.HomeSchoolListHeaderBannerItemView
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.statistics.SS
import kotlin.jvm.internal.Ref
import unnamed.ListTextCellBase
import unnamed.Logger
import unnamed.NodeHelper
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ToastUtil
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.util.TypedValue
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.tencent.wework.R
import com.tencent.wework.choosecontact.api.CommonChooseParams
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params
import com.tencent.wework.common.list.az.AZIndexerBarDefault
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.views.CommonBottomActionBar
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.ICommonResultCallback
import com.tencent.wework.foundation.callback.IGetSchoolNodeListCallback
import com.tencent.wework.foundation.logic.HomeSchoolService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwHomeschool
import com.tencent.wework.homeschool.model.HomeSchoolConcernsNoticeActivity_Param
import com.tencent.wework.homeschool.views.HomeSchoolListPartyItemView
import com.tencent.wework.homeschool.views.HomeSchoolStudentItemView
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.setting.api.ISetting
import java.util.ArrayList
import java.util.LinkedHashSet
import unnamed.TpfEventListener
import unnamed.ContactChooseCallback
import unnamed.ChooseDataCallback
import unnamed.ContactChooseItem
import unnamed.AppConfig
import unnamed.ListItem
import unnamed.CellViewHolder
import unnamed.ListCellAdapter
import unnamed.IndexerBinder
import unnamed.IndexCell
import unnamed.IndexedSections
import unnamed.Indexer
import unnamed.IndexedList
import unnamed.IndexedListBuilder
import unnamed.ItemKeyFunction
import unnamed.DialogUtil
import unnamed.OptionItem
import unnamed.ViewUtils
import unnamed.ActionSheetBuilder
import unnamed.OnListItemClickListener
import unnamed.HomeSchoolConstants
import unnamed.ListParam
import unnamed.ListData
import unnamed.TeacherListItem

/**
 * The home-school student list. Its nested callbacks and listeners all log under the same tag.
 */
open class HomeSchoolStudentListFragment : EasyListFragment<ListParam, ListData>(), TopBarView.OnTopBarButtonClickListener {

    /**
     * Handles a `GetClassRoomInfo` reply for a `TeacherClassCell` row. On error code 0 with
     * non-null data, it parses the response and writes the group member count into the description
     * view. It also wires the group row to a `ClassGroupClickListener`. Only `roominfos[0]` is
     * read. A non-zero code or null data leaves the view untouched.
     */
    internal class ClassRoomInfoCallback internal constructor(internal val cell: TeacherClassCell, private val view: View) : ICommonResultDataISBsCallback {

        override fun onResult(errorCode: Int, errorMsg: String?, data: ByteArray?) {
            Logger.d("HomeSchoolStudentListFragment", "GetClassRoomInfo ", "errorCode ", errorCode, "errorMsg ", errorMsg, "data ", data)
            if (errorCode == 0 && data != null) {
                val rsp = WwNewHomeSchool.GetClassRoomInfoRsp.parseFrom(data)
                if (rsp != null) {
                    val descView = view.findViewById<ConfigurableTextView>(2131297767)
                    // member count of the class group: teachers plus parents
                    descView.text = ResourceUtil.getString(2131828248,
                            rsp.roominfos[0].info.schoolRoomInfo.teachercount + rsp.roominfos[0].info.schoolRoomInfo.parentcount)
                    // The listener keeps this callback rather than the fragment. That way it can
                    // reach the owning cell's fragment, and through it the activity, at click
                    // time.
                    view.findViewById<RelativeLayout>(2131297769).setOnClickListener(ClassGroupClickListener(rsp, this))
                }
            }
        }
    }

    /**
     * On click, fetches the conversation for the first room info of the stored response. When a
     * conversation comes back, it is cached and the group entrance settings screen opens. That
     * screen gets the room ticket from the conversation extras and the room info re-serialized to
     * bytes. A null conversation leads only to the log line.
     */
    internal class ClassGroupClickListener internal constructor(private val rsp: WwNewHomeSchool.GetClassRoomInfoRsp, private val callback: ClassRoomInfoCallback) : View.OnClickListener {

        override fun onClick(view: View) {
            NewHomeSchoolService.getService().FecthConversation(rsp.roominfos[0], ICreateConversationCallback { _, conversation ->
                Logger.t("HomeSchoolStudentListFragment", "FetchConversationByRoomInfo", conversation?.info?.remoteId)
                if (conversation != null) {
                    // This comes before the activity start, so the conversation is in the cache by
                    // the time the settings screen is launched.
                    IConversation.get().updateConversationCache(arrayOf(conversation))
                    SS.f(79505673, "click_class_group_in_jiaxiaotongxunlu_class", 1)
                    // If `convExtra` or `schoolRoomInfo` is missing, the safe-call chain hands
                    // null to `bytesToString`.
                    val ticket = StringUtil.bytesToString(conversation.convExtra?.schoolRoomInfo?.ticket)
                    ResourceUtil.startActivity(IMsg.get().obtainIntentForConvData_HomeSchoolGroupManagerEntranceSettingActivity(
                            callback.cell.fragment.activity, conversation, ticket,
                            MessageNano.toByteArray(rsp.roominfos[0])))
                }
            })
        }
    }

    /**
     * Asks the service to invite the not-yet-joined parents of the party whose id sits in the
     * `Ref.LongRef`. The id is read when the click happens, so a later change to the ref is seen.
     * Error code 0 shows a success toast; any other code shows an error toast.
     */
    class InviteParentsClickListener internal constructor(private val partyId: Ref.LongRef) : View.OnClickListener {

        override fun onClick(view: View) {
            NewHomeSchoolService.getService().InviteUnjoinedParentsByPartyid(partyId.element, ISuccessCallback { errorCode ->
                Logger.d("HomeSchoolStudentListFragment", "InviteUnjoinedParentsByPartyid()->onResult:", errorCode, partyId.element)
                if (errorCode == 0) {
                    ToastUtil.showSuccess(ResourceUtil.getString(2131823804))
                } else {
                    ToastUtil.showError(ResourceUtil.getString(2131823869))
                }
            })
        }
    }

    /**
     * Forwards a fetched party to the footer cell's `refreshFooterView` for the given text view.
     * This happens only when the error code is 0 and the result is non-null. The stored `party` is
     * used only for the log line.
     */
    class SchoolPartyCallback internal constructor(private val party: WwNewHomeSchool.SchoolParty, private val cell: FooterCell, private val textView: ConfigurableTextView) : NewHomeSchoolService.IInnerGetSchoolPartyCallback {

        override fun onResult(errorCode: Int, errorMsg: String?, result: WwNewHomeSchool.SchoolParty?) {
            Logger.d("HomeSchoolStudentListFragment", "FooterItemCell()->GetPartyByid()->onResult:", errorCode, errorMsg, party.partyid)
            if (errorCode == 0 && result != null) {
                cell.refreshFooterView(result, textView)
            }
        }
    }

    /**
     * Like `SchoolPartyCallback`, but the error code is not checked. Any non-null result refreshes
     * the footer, even with a non-zero code.
     */
    class PartyByIdCallback internal constructor(private val cell: FooterCell, private val partyId: Long, private val textView: ConfigurableTextView) : NewHomeSchoolService.IInnerGetSchoolPartyCallback {

        override fun onResult(errorCode: Int, errorMsg: String?, result: WwNewHomeSchool.SchoolParty?) {
            Logger.d("HomeSchoolStudentListFragment", "FooterItemCell()->GetPartyByid()->onResult:", errorCode, errorMsg, partyId)
            if (result != null) {
                cell.refreshFooterView(result, textView)
            }
        }
    }

    /**
     * Completion of the sync started by `CorpConfigCallback`; it only logs the error code and the
     * success flag.
     */
    class SyncCallback internal constructor() : ICommonBooleanCallback2 {

        override fun onResult(errorCode: Int, success: Boolean) {
            Logger.d("HomeSchoolStudentListFragment", "addParentBtn clicked. Sync ->onResult:", errorCode, success)
        }
    }

    /**
     * Parses the returned bytes as a `CorpConfig`. Any exception during parsing yields null, which
     * then counts as school id 0. Only a positive school id starts a service `Sync`. The error
     * code is logged but not used to decide.
     */
    class CorpConfigCallback internal constructor() : ICommonResultDataCallback {

        override fun onResult(errorCode: Int, data: ByteArray?) {
            val config: Corpinfo.CorpConfig? = try {
                Corpinfo.CorpConfig.parseFrom(data)
            } catch (e: Exception) {
                null
            }
            Logger.d("HomeSchoolStudentListFragment", "addParentBtn clicked. refreshCorpInfo schoolid=", errorCode, config?.schoolid)
            val schoolId = config?.schoolid ?: 0L
            if (schoolId > 0L) {
                NewHomeSchoolService.getService().Sync(SyncCallback())
            }
        }
    }

    /**
     * Both branches first run the edit-permission check and act only when it reports 0. If the
     * last teacher-name build found no teachers (`isTeacherEmpty`), the contact chooser opens to
     * add teachers. Otherwise, the class teacher setting screen opens for the current node, with
     * the fragment's manage permission passed along.
     */
    class HeaderBannerClickListener internal constructor(private val view: HomeSchoolListHeaderBannerItemView, private val headerCell: SchoolHeaderCell) : View.OnClickListener {

        override fun onClick(v: View) {
            if (isTeacherEmptyOf(headerCell.fragment)) {
                NodeHelper.INSTANCE.checkEditPermission(headerCell.fragment.activity) {
                    if (it == 0) {
                        headerCell.fragment.chooseContacts()
                    }
                }
            } else {
                NodeHelper.INSTANCE.checkEditPermission(headerCell.fragment.activity) {
                    if (it == 0) { // manage class teacher
                        val intent: Intent?
                        val activity = headerCell.fragment.activity
                        if (activity != null) {
                            intent = HomeSchoolContactsTeacherSettingActivity.buildIntent(activity, headerCell.fragment.currentNode, 0, hasManagePermissionOf(headerCell.fragment), false)
                        }
                        else {
                            intent = null
                        }
                        headerCell.fragment.startActivity(intent) // 班级老师管理界面
                    }
                }

            }
        }
    }


    /**
     * Text cell base for `SchoolNode` items whose display text is the party name decoded from
     * bytes. `getPartyName` asserts the node with `!!`, so a null item throws
     * `NullPointerException`. A node with a null party passes null on to `getStringFromBytes`.
     */
    class SchoolNodeAdapter internal constructor(private val list: List<*>, iSchoolNode: Int) : ListTextCellBase<SchoolNode>(iSchoolNode) {

        override fun getItemText(item: Any?): String {
            return getPartyName(item as SchoolNode?)
        }

        protected fun getPartyName(node: SchoolNode?): String {
            return StringUtil.getStringFromBytes(node!!.party?.partyName)
        }

    }

    /**
     * Dialog button handler. Only the positive button copies the text to the clipboard, under the
     * label `homeSchoolParty`, and shows a toast. Other buttons do nothing here, and dismissal is
     * left to the dialog.
     */
    class CopyPartyNameListener internal constructor(private val text: CharSequence) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                ResourceUtil.copyToClipboard("homeSchoolParty", text.toString())
                ToastUtil.show(ResourceUtil.getString(2131828129), 0)
            }
        }
    }

    /**
     * On the positive button, deletes the stored party through the companion's `confirmParty`,
     * which ends in the fragment's `deleteParty`. Any other button is ignored.
     */
    internal class PartyConfirmListener internal constructor(private val party: WwNewHomeSchool.SchoolParty, private val fragment: HomeSchoolStudentListFragment) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                confirmParty(fragment, party)
            }
        }
    }

    /**
     * Stateless dialog handlers that ignore every button. Being objects, each is one shared
     * instance and can be passed to any number of dialogs.
     */
    internal object NoOpDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}
    }

    internal object NoOpDialogListener2 : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}
    }

    internal object NoOpDialogListener3 : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}
    }

    internal object NoOpDialogListener4 : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}
    }

    /**
     * Helpers that let the nested, non-inner classes above read or call private members of a
     * specific fragment instance passed in.
     */
    companion object {
        internal fun isTeacherEmptyOf(fragment: HomeSchoolStudentListFragment): Boolean = fragment.isTeacherEmpty

        internal fun hasManagePermissionOf(fragment: HomeSchoolStudentListFragment): Boolean = fragment.hasManagePermission()

        internal fun confirmParty(fragment: HomeSchoolStudentListFragment, party: WwNewHomeSchool.SchoolParty) = fragment.deleteParty(party)
    }

    /**
     * Ancestor chain above `currentNode`. `createCells` fills it from the loaded data only while
     * it is empty. Each child row gets its own copy with the child appended, through
     * `appendToChain`. `refreshParam` passes it back to the view model on every load.
     */
    var parentChainList: MutableList<SchoolNode>? = null

    /**
     * Taken from the cached school message config in `onDataLoaded`. When no room id is known, it
     * picks which class-group branch `TeacherClassCell` uses.
     */
    private var autoCreateRoom = false

    /**
     * Starts true and is only ever set to false, by `loadChildNodes`, when an activated type-1
     * child has a non-empty real name. Later loads never set it back to true.
     */
    private var noRealNameStudent = true

    /**
     * Cleared together with `noRealNameStudent` in `loadChildNodes` and likewise never set back.
     * The two flags therefore always hold the same value.
     */
    private var classGroupOpen = true

    /**
     * Name shown by `TeacherClassCell`. `loadChildNodes` resets it to empty on each successful
     * load, then takes the last matching teacher's name. Failing that, it takes the first child's
     * name, or stays empty.
     */
    private var teacherName = ""

    /**
     * 0 means no class room is known. It is set from the party's `roomid` in `onDataLoaded` or
     * from a successful `CreateClassRoom` reply. A non-zero value makes `TeacherClassCell` request
     * room info instead of offering to create a room.
     */
    private var classRoomId = 0L

    /**
     * Reacts only to the home-school topic and to `CRM_ROOM_UPDATE` with event 1. Every branch
     * under the home-school topic ends in `onDataRefresh`, so any event posted there reloads the
     * list. That includes the events this fragment posts itself after edits and deletes.
     */
    private val partyEventListener = object : TpfEventListener {
        override fun onTPFEvent(topic: String?, event: Int, arg1: Int, arg2: Int, data: Any?) {
            if (topic == HomeSchoolConstants.TOPIC_HOME_SCHOOL) {
                when (event) {
                    // For event 14, a `SchoolParty` payload whose id matches the current node's
                    // party replaces that party and redraws the top bar before the reload. Any
                    // other payload or id only reloads. A current node without a party compares as
                    // id 0.
                    14 -> {
                        val party = data as? WwNewHomeSchool.SchoolParty
                        if (party != null) {
                            val node = currentNode
                            if (node != null) {
                                val nodeCorpInfo = node.party?.partyid ?: 0L
                                if (nodeCorpInfo == party.partyid) {
                                    node.party = party
                                    refreshTopBar()
                                }
                            }
                        }
                        onDataRefresh()
                    }
                    // Event 15 defers to `onPartyChanged`, which does a similar id match (ignoring
                    // non-positive ids) and then reloads.
                    15 -> {
                        val party = data as? WwNewHomeSchool.SchoolParty
                        onPartyChanged(party)
                    }
                    // Event 16 drops `currentNode` only when its party is type 2, so the reload
                    // then starts without a node. Any other type keeps the node.
                    16 -> {
                        if ((currentNode?.party?.type ?: 0) == 2) {
                            currentNode = null
                        }
                        onDataRefresh()
                    }
                    else -> {
                        onDataRefresh()
                    }
                }
            }
            // Checked outside the home-school branch, so it runs for every topic. Only this topic
            // with event 1 leads to a reload here.
            if (topic == "CRM_ROOM_UPDATE" && event == 1) {
                onDataRefresh()
            }
        }
    }


    /**
     * Number of type-1 children counted by `loadChildNodes`. `TeacherClassCell` shows the bare
     * name when it is 1, the name combined with the count when it is above 1, and a no-teacher
     * text when it is 0. Example: 3 gives `teacher_and(teacherName, 3)`.
     */
    private var studentCount: Int = 0
    /**
     * Written by `formatTeacherNames` as a side effect of building a header title for party types
     * 2 to 4. It is read by `HeaderBannerClickListener` and `SchoolHeaderCell`, so it reflects
     * whichever header was described last.
     */
    private var isTeacherEmpty = false
    /**
     * Set to true in `initData` when the current party's parent id is missing or not positive, and
     * never cleared. It gates the top-bar manage button and the one-step config menu entry.
     */
    private var isRootParty = false
    /**
     * True only when `createCells` built no rows for a school-level or null party and added
     * `AddParentCell`. While set, both top-bar buttons, the bottom bar and the school info layout
     * are hidden.
     */
    private var showEmptyPlaceholder = false

    /**
     * Converts a chosen contact into a `TeacherListItem` for `submitMembers`. It copies the
     * avatar, the item id (later sent as `vid`), the contact itself and the display name without
     * the corp suffix. View type and select state are fixed at 0.
     */
    private fun buildContactItem(item: IContactItem): TeacherListItem {
        val teacherListItem = TeacherListItem()
        teacherListItem.setImage(item.getAvatarUrl(), item.getDefaultIconRes())
        teacherListItem.setId(item.getItemId())
        teacherListItem.setContactItem(item)
        teacherListItem.setTitle(item.getDisplayNameWithCorp(false)?.toString())
        teacherListItem.setViewType(0)
        teacherListItem.setSelectState(0)
        return teacherListItem

    }

    /**
     * Builds the load request for the view model from the current node (possibly null), the
     * constants 1 and false, the root flag and the ancestor chain.
     */
    override fun refreshParam(): ListParam {
        return ListParam(currentNode, 1, false, isRootParty, parentChainList)
    }

    /**
     * Inflated lazily in `createCells` into the activity's content view the first time a class has
     * more than 20 students. It is hidden again whenever a class has 20 or fewer.
     */
    private var indexerBar: AZIndexerBarDefault? = null
    /**
     * Index over the sorted students, built in that same large-class branch. It is bound to the
     * indexer bar and the recycler view, and then turned into section and student cells.
     */
    private var indexedNodes: IndexedList<SchoolNode>? = null

    /**
     * Joins the display names of type-1 sub nodes that `NodeHelper.rules` marks as teachers of the
     * node's party, using the `chang_hao` string as separator. It then formats `resId` with that
     * text, or with the no-teacher string when nothing matched. Side effect: `isTeacherEmpty` is
     * updated. Example: teachers A and B give `resId` formatted with "A", separator, "B", and the
     * flag false; no teachers set the flag true.
     */
    private fun formatTeacherNames(resId: Int, node: SchoolNode?, subNodes: Array<SchoolNode>?): String {
        var teacherName: String
        val teacherNameListe = ArrayList<User>()
        val sb = StringBuilder()
        subNodes?.forEach { subNode ->
            if (subNode.type == 1) {
                if (NodeHelper.rules.isTeacherOf(node?.party, subNode)) {
                    val teacherUser = subNode.userInfo
                    teacherNameListe.add(teacherUser)
                    if (sb.isNotEmpty()) {
                        sb.append(ResourceUtil.getString(R.string.chang_hao))
                    }
                    sb.append(subNode.userInfo.displayName ?: "")
                }
            }
        }
        if (sb.isNotEmpty()) {
            isTeacherEmpty = false
            teacherName = ResourceUtil.getString(resId, sb.toString())
        } else {
            isTeacherEmpty = true
            val noTeacher = ResourceUtil.getString(R.string.home_school_class_no_teacher)
            teacherName = ResourceUtil.getString(resId, noTeacher)
        }

        return teacherName

    }

    // 将当前usernode添加到父链表中，供结构列表使用
    private fun appendToChain(node: SchoolNode, list: List<SchoolNode>?): List<SchoolNode> {
        // A new list is built on every call, so each row owns its chain and the shared
        // `parentChainList` is never changed here. A null list yields a chain holding just the
        // node.
        val newList = ArrayList<SchoolNode>()
        list?.forEach {
            newList.add(it)
        }
        newList.add(node)
        return newList

    }

    override fun postProcessCells(adapter: ListCellAdapter) {
        super.postProcessCells(adapter)
        val node = currentNode
        if (!isSchoolParty(node?.party)) {
            if (adapter.itemCount == 2) {
                adapter.removeCell(2)
            }
        }

    }

    /**
     * Opens the concerns notice screen with `activityId` set to the party id, launched through
     * `startActivitySafely`.
     */
    private fun openConcernsNotice(view: View?, party: WwNewHomeSchool.SchoolParty) {
        val activityParam = HomeSchoolConcernsNoticeActivity_Param()
        activityParam.activityId = party.partyid
        ResourceUtil.startActivitySafely(HomeSchoolConcernsNoticeActivity.Companion.createIntent(activity, activityParam))
    }

    /**
     * Logs each ancestor's name, then opens a new student list screen for the tapped node with its
     * chain. The admin flag passed is true for a school admin, or when the current node passes
     * `NodeHelper.isNodeAdmin`.
     */
    private fun openStudentList(node: SchoolNode, list: List<SchoolNode>?) {
        list?.forEach {
            val nodeName = it.party?.partyName?.let { StringUtil.bytesToString(it) }
            Logger.d("HomeSchoolStudentListFragment", "onListItemClicked()", nodeName)
        }
        startActivity(HomeSchoolStudentListActivity.createIntent(activity, node.party, node, schoolAdmin || NodeHelper.isNodeAdmin(currentNode), list))
    }

    private fun openModifyNode(node: SchoolNode?) {
        if (node != null) {
            startActivity(HomeSchoolContactsModifyNodeActivity.newIntent(activity, node))
        }
    }

    private fun openParentsList(node: SchoolNode) {
        startActivity(HomeSchoolStudentParentsListActivity.createIntent(activity, node))
    }

    /**
     * Both buttons report to one listener that just dismisses the dialog.
     */
    private fun showInfoDialog(msg: CharSequence?) {
        DialogUtil.showDialog(activity, null, msg, ResourceUtil.getString(R.string.reset), ResourceUtil.getString(R.string.cancel_button),
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })

    }

    /**
     * Maps the current node's level to the per-member operation type, checked in order: school 11,
     * campus 12, stage 8, anything else 4. The teachers are then submitted under that type.
     * Example: on a campus node each subinfo gets type 12.
     */
    private fun addMembers(teacherListItems: java.util.ArrayList<TeacherListItem>) {
        val oper = if (NodeHelper.isSchoolNode(currentNode)) {
            11
        } else if (NodeHelper.isCampusNode(currentNode)) {
            12
        } else if (NodeHelper.isStageNode(currentNode)) {
            8
        } else {
            NodeHelper.isGradeNode(currentNode)
            4
        }

        submitMembers(teacherListItems, oper)
    }

    /**
     * Builds one `ModStaffInfo` with op 1 for the current party. Its staff type is 9 for a school,
     * 10 for a campus, 1 for a stage, and 2 otherwise. It adds one op-2 subinfo per chosen item
     * with a positive id, carrying that id as `vid` and the passed type. Items with id 0 or below
     * are dropped, and if none remain, nothing is sent. Example: picks with ids 5, 0 and 7 give
     * two subinfos and count 2. A null current node or party leaves the ids at 0.
     */
    private fun submitMembers(teacherListItems: java.util.ArrayList<TeacherListItem>?, type: Int) {
        val staffType = if (NodeHelper.isSchoolNode(currentNode)) {
            9
        } else if (NodeHelper.isCampusNode(currentNode)) {
            10
        } else if (NodeHelper.isStageNode(currentNode)) {
            1
        } else {
            NodeHelper.isGradeNode(currentNode)
            2
        }
        val operInfo = WwNewHomeSchool.ModStaffInfo()
        operInfo.partyid = currentNode?.party?.partyid ?: 0L
        operInfo.parentid = currentNode?.party?.parentid ?: 0L
        operInfo.op = 1
        operInfo.type = staffType
        val subInfos = ArrayList<WwNewHomeSchool.ModStaffInfo>()
        var count = 0
        teacherListItems?.forEach { item ->
            if (item.getId() > 0L) {
                val subInfo = WwNewHomeSchool.ModStaffInfo()
                subInfo.type = type
                subInfo.parentid = currentNode?.party?.partyid ?: 0L
                subInfo.op = 2
                subInfo.vid = item.getId()
                subInfo.partyid = currentNode?.party?.partyid ?: 0L
                subInfos.add(subInfo)
                count++
            }
        }
        // Attached before the count check, so the verbose log shows the request even when it is
        // then dropped.
        operInfo.subinfoes = subInfos.toTypedArray()
        Logger.v("HomeSchoolStudentListFragment", "doClassTeacherAdd", type, count, operInfo)
        if (count <= 0) {
            return
        }
        NewHomeSchoolService.getService().OperateInfo(operInfo, object : NewHomeSchoolService.IInnerGetSchoolPartyCallback {
            override fun onResult(errorCode: Int, errorMsg: String?, party: WwNewHomeSchool.SchoolParty?) {
                Logger.d("HomeSchoolStudentListManagerFragment", "doClassTeacherAdd()-->OperateInfo()->onResult:", errorCode, errorMsg, operInfo.op, operInfo.type, operInfo.parentid, operInfo.partyid)
                if (errorCode == 0) {
                    // Success is announced as event 9 on the home-school topic with the current
                    // party. This fragment's own listener reloads on it through its default
                    // branch.
                    ResourceUtil.getEventCenter().post(HomeSchoolConstants.TOPIC_HOME_SCHOOL, 9, 0, 0, currentNode?.party)
                } else {
                    // A server message is shown when present; a null or empty one falls back to
                    // the generic network error text.
                    if (!errorMsg.isNullOrEmpty()) {
                        ToastUtil.show(errorMsg)
                    } else {
                        ToastUtil.show(ResourceUtil.getString(R.string.network_error_try_again))
                    }
                }
            }
        })
    }

    /**
     * Topics the listener is registered and unregistered with. The same array is used in
     * `onAttach` and `onDetach`, so both calls name the same topics.
     */
    private var topic = arrayOf(HomeSchoolConstants.TOPIC_HOME_SCHOOL,
            "CRM_ROOM_UPDATE")

    /**
     * Summary for a class node. Among type-1 sub nodes, it remembers the first teacher, counts all
     * teachers, and separately counts class masters. The first text is that teacher's name alone,
     * or the name combined with the teacher count when there are several. The second text is the
     * class-master count, or the plain teacher string when there are none. Example: teachers A, B
     * and C with one class master give `and_teacher(A, ge_teacher(3))` and `ge_headteacher(1)`.
     */
    private fun formatTeacherSummary(resId: Int, node: SchoolNode?, subNodes: Array<SchoolNode>?): String {
        var teacherUser: User? = null
        var teacherCount = 0
        var pos = 0
        subNodes?.forEach { subNode ->
            if (subNode.type == 1) {
                if (NodeHelper.rules.isTeacherOf(node?.party, subNode)) {
                    if (teacherUser == null) {
                        teacherUser = subNode.userInfo
                    }
                    teacherCount++
                }
                if (NodeHelper.rules.isClassMasterOf(node?.party, subNode)) {
                    pos++
                }
            }
        }
        val head = teacherUser
        var teacherName = ResourceUtil.getString(R.string.teacher)
        var headName = ResourceUtil.getString(R.string.teacher)
        if (head != null) {
            headName = if (teacherCount > 1) {
                ResourceUtil.getString(R.string.and_teacher, head.displayName
                        ?: "", ResourceUtil.getString(R.string.ge_teacher, teacherCount))
            } else {
                head.displayName
            }
        }
        if (pos > 0) {
            teacherName = ResourceUtil.formatString(ResourceUtil.getString(R.string.ge_headteacher, pos))
        }
        return ResourceUtil.getString(resId, headName, teacherName)
    }

    /**
     * Picks the empty-state description by party type, checked as 4, 3, 2, then school level.
     * `isSchoolParty` also accepts null, so a missing node or party shows `invite_parent_contact`.
     * Only a non-null party of type 5 or another unlisted type keeps `no_school_parent`.
     */
    private fun initEmptyCell() {
        emptyCell.update {
            var descText = ResourceUtil.getString(R.string.no_school_parent)
            if ((currentNode?.party?.type ?: 0) == 4) {
                descText = ResourceUtil.getString(R.string.add_class_without_teacher)
            } else if ((currentNode?.party?.type ?: 0) == 3) {
                descText = ResourceUtil.getString(R.string.school_teacher_invite_tips)
            } else if ((currentNode?.party?.type ?: 0) == 2) {
                descText = ResourceUtil.getString(R.string.invite_student)
            } else if (isSchoolParty(currentNode?.party)) {
                descText = ResourceUtil.getString(R.string.invite_parent_contact)
            }
            setDescText(descText)
        }
    }

    /**
     * Type 1 counts as school level. A null party also returns true, so paths without a current
     * node take the school branches: no header cells, and the empty placeholder.
     */
    private fun isSchoolParty(party: WwNewHomeSchool.SchoolParty?): Boolean {
        return if (party != null) {
            party.type == 1
        } else {
            true
        }

    }

    /**
     * Returns true unconditionally, so `refreshBottomBar` always takes its visible branch. The bar
     * is hidden there only through `showEmptyPlaceholder`.
     */
    private fun shouldShowBottomBar() = true

    /**
     * Reconfigures the bottom action bar. Managers get three buttons: action id 1 invites parents,
     * 2 sets teachers, 3 opens the more-manage menu. Others get only the centre button, mapped to
     * id 1. Clicks dispatch on the stored action id, not on the position, and each action first
     * passes the edit-permission check. Nothing happens before the view exists.
     */
    protected fun refreshBottomBar() {
        val bar = findBottomActionBar() ?: return
        if (shouldShowBottomBar()) {
            if (hasManagePermission()) {
                bar.setButtonActionId(CommonBottomActionBar.ActionIds.buttonIdLeft, 1)
                bar.setButtonText(CommonBottomActionBar.ActionIds.buttonIdLeft, ResourceUtil.getString(R.string.home_school_invite_parents_menu))
                bar.setButtonEnabled(CommonBottomActionBar.ActionIds.buttonIdLeft, true)
                bar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdLeft, true)

                bar.setButtonActionId(CommonBottomActionBar.ActionIds.buttonIdCenter, 2)
                bar.setButtonText(CommonBottomActionBar.ActionIds.buttonIdCenter, ResourceUtil.getString(R.string.set_teachers))
                bar.setButtonEnabled(CommonBottomActionBar.ActionIds.buttonIdCenter, true)
                bar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdCenter, true)

                bar.setButtonActionId(CommonBottomActionBar.ActionIds.buttonIdRight, 3)
                bar.setButtonText(CommonBottomActionBar.ActionIds.buttonIdRight, ResourceUtil.getString(R.string.msg_setting_more_manage))
                bar.setButtonEnabled(CommonBottomActionBar.ActionIds.buttonIdRight, true)
                bar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdRight, true)
            } else {
                bar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdLeft, false)
                bar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdRight, false)

                bar.setButtonActionId(CommonBottomActionBar.ActionIds.buttonIdCenter, 1)
                bar.setButtonText(CommonBottomActionBar.ActionIds.buttonIdCenter, ResourceUtil.getString(R.string.home_school_invite_parents_menu))
                bar.setButtonEnabled(CommonBottomActionBar.ActionIds.buttonIdCenter, true)
                bar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdCenter, true)
            }
            bar.setOnActionClickListener(object : CommonBottomActionBar.OnActionClickListener {
                override fun onActionClick(cbo: CommonBottomActionBar?, position: Int) {
                    // A null bar or unknown action id becomes 0 and matches no branch.
                    when (cbo?.getButtonActionId(position) ?: 0) {
                        1 -> {
                            SS.e(79505657, "add_parents_by_right_upper_corner", 1)
                            NodeHelper.INSTANCE.checkEditPermission(cbo?.context, object : ICommonResultCallback {
                                override fun onResult(errorCode: Int) {
                                    if (errorCode == 0) {
                                        ResourceUtil.startActivity(activity, HomeSchoolContactsInviteActivity.createIntent(cbo?.context, currentNode, false))
                                    }
                                }
                            })
                        }
                        2 -> {
                            SS.e(79505657, "click_set_teachers_in_menu_bar", 1)
                            NodeHelper.INSTANCE.checkEditPermission(cbo?.context, object : ICommonResultCallback {
                                override fun onResult(errorCode: Int) {
                                    if (errorCode == 0) {
                                        // Class parties (type 5) open the teacher setting screen
                                        // in the mode flagged true. Other levels open the teacher
                                        // manage list.
                                        if ((currentNode?.party?.type ?: 0) == 5) {
                                            val intent = activity?.let { hostActivity ->
                                                HomeSchoolContactsTeacherSettingActivity.createIntent(hostActivity,
                                                        currentNode,
                                                        0,
                                                        hasManagePermission(),
                                                        true)
                                            }
                                            startActivity(intent)
                                        } else {
                                            ResourceUtil.startActivitySafely(HomeSchoolTeacherManageListActivity.intentFactory.newIntent(cbo?.context, currentNode, false, null, true))
                                        }
                                    }
                                }
                            })
                        }
                        3 -> {
                            SS.e(79505657, "click_more_manage", 1)
                            NodeHelper.INSTANCE.checkEditPermission(cbo?.context, object : ICommonResultCallback {
                                override fun onResult(errorCode: Int) {
                                    if (errorCode == 0) {
                                        showAddMenu()
                                    }
                                }
                            })
                        }
                    }
                }
            })
            bar.setVisibility(View.VISIBLE)
        } else {
            bar.setVisibility(View.GONE)
        }
        // Runs after the bar setup, so the tips layout is first shown according to
        // `NodeHelper.shouldShowTips`, then hidden again below if the placeholder is active.
        updateSchoolInfo()
        if (showEmptyPlaceholder) {
            ViewUtils.hide(bar)
            ViewUtils.hide(findSchoolInfoLayout())
        }
    }

    /**
     * These lookups return null whenever the fragment has no view, which the callers handle with
     * early returns or null-tolerant helpers.
     */
    private fun findBottomActionBar() = view?.findViewById<CommonBottomActionBar>(2131297175)

    private fun findSchoolInfoLayout() = view?.findViewById<LinearLayout>(2131305417)

    private fun findSchoolInfoText() = view?.findViewById<TextView>(2131305416)

    /**
     * True when any of these holds: the user is an enterprise admin, `schoolAdmin` was set, the
     * loaded config's `viewContactType` is 1, or the current node passes `NodeHelper.isNodeAdmin`.
     * A config not yet loaded counts as not 1.
     */
    private fun hasManagePermission(): Boolean {
        val isAdmin = IAccount.get().isCurrentUserEnterpriseAdmin()
        if (!isAdmin && !schoolAdmin && msgServiceConfig?.viewContactType != 1 && !NodeHelper.isNodeAdmin(currentNode)) {
            return false
        } else {
            return true
        }
    }

    private fun updateSchoolInfo() {
        val layout = findSchoolInfoLayout()
        ViewUtils.setVisible(layout, NodeHelper.shouldShowTips())
        loadSchoolMsgConfig()
    }

    /**
     * Reads the cached school message config and fills the tips text with a two-part clickable
     * text. If `IMsg.get().IsOver200Member()` is true, admins get two texts and others just the
     * first. Otherwise the first text embeds `maxParentsForUnverifySchool`, and only admins get
     * the second. Invalid protobuf bytes are caught and only printed. A non-zero code leaves the
     * text unchanged.
     */
    private fun loadSchoolMsgConfig() {
        val tvView = findSchoolInfoText() ?: return
        HomeSchoolService.getService()!!.GetCacheSchoolMsgConfig(object : ICommonResultDataCallback {
            override fun onResult(errorcode: Int, data: ByteArray?) {
                Logger.d("HomeSchoolStudentListFragment", "GetSchoolMsgConfig", errorcode)
                if (errorcode == 0) {
                    try {
                        val configR = WwHomeschool.GetSchoolMsgConfigDataWrap.parseFrom(data)
                        var txt_1 = ""
                        var txt_2 = ""
                        if (IMsg.get().IsOver200Member()) {
                            val isAmdinSchool = IAccount.get().isCurrentUserEnterpriseAdmin()
                            if (isAmdinSchool) {
                                txt_1 = ResourceUtil.getString(2131828391)
                                txt_2 = ResourceUtil.getString(2131828465)
                            } else {
                                txt_1 = ResourceUtil.getString(2131828390)
                                txt_2 = ""
                            }

                        } else {
                            txt_1 = ResourceUtil.getString(R.string.send_before_certificate, configR.msgServiceConfig.maxParentsForUnverifySchool)
                            val isAmdinSchool = IAccount.get().isCurrentUserEnterpriseAdmin()
                            if (isAmdinSchool) {
                                txt_2 = ResourceUtil.getString(2131828465)
                            } else {
                                txt_2 = ""
                            }
                        }
                        // The admin check is repeated when tapped, so the corp verification page
                        // opens only if the user is an admin at that moment.
                        NodeHelper.setClickableTips(tvView, txt_1, txt_2, View.OnClickListener {
                            if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
                                SS.e(79505657, "go_to_verify_after_limit", 1)
                                IEnterpriseMgr.get().goCorpAuthH5Page(activity)
                            }
                        })
                    } catch (e: InvalidProtocolBufferNanoException) {
                        e.printStackTrace()
                    }
                }
            }
        })

    }

    /**
     * Builds the more-manage list by party type. For types 2 to 5, the one-step config entry
     * appears only on a root party for an enterprise admin; for any other type it is the only
     * entry. Keys are grouped so one handler serves every level: 1 is one-step config; 2, 5, 8 and
     * 11 modify the node; 3, 6, 9 and 12 delete it; 4, 7 and 10 add a child node. Example: a grade
     * (type 4) offers keys 10, possibly 1, then 8 and 9.
     */
    private fun showAddMenu() {
        val options = ArrayList<OptionItem>()
        if ((currentNode?.party?.type ?: 0) == 5) {
            if (isRootParty && IAccount.get().isCurrentUserEnterpriseAdmin()) {
                options.add(OptionItem(ResourceUtil.getString(R.string.home_school_one_step_config), 1))
            }
            options.add(OptionItem(ResourceUtil.getString(R.string.create_student_group), 11))
            options.add(OptionItem(ResourceUtil.getString(R.string.msg_setting_edit_subinfo_title), 12, -1, ResourceUtil.getColor(2131101710)))
        } else if ((currentNode?.party?.type ?: 0) == 4) {
            options.add(OptionItem(ResourceUtil.getString(R.string.home_school_member_add_teacher), 10))
            if (isRootParty && IAccount.get().isCurrentUserEnterpriseAdmin()) {
                options.add(OptionItem(ResourceUtil.getString(R.string.home_school_one_step_config), 1))
            }
            options.add(OptionItem(ResourceUtil.getString(R.string.home_school_member_add_student), 8))
            options.add(OptionItem(ResourceUtil.getString(2131828512), 9, -1, ResourceUtil.getColor(2131101710)))
        } else if ((currentNode?.party?.type ?: 0) == 3) {
            options.add(OptionItem(ResourceUtil.getString(R.string.home_school_member_add_school), 7))
            if (isRootParty && IAccount.get().isCurrentUserEnterpriseAdmin()) {
                options.add(OptionItem(ResourceUtil.getString(R.string.home_school_one_step_config), 1))
            }
            options.add(OptionItem(ResourceUtil.getString(R.string.home_school_member_add_xueduan), 5))
            options.add(OptionItem(ResourceUtil.getString(R.string.home_school_delete_campus), 6, -1, ResourceUtil.getColor(2131101710)))
        } else if ((currentNode?.party?.type ?: 0) == 2) {
            options.add(OptionItem(ResourceUtil.getString(R.string.home_school_member_add_campus), 4))
            if (isRootParty && IAccount.get().isCurrentUserEnterpriseAdmin()) {
                options.add(OptionItem(ResourceUtil.getString(R.string.home_school_one_step_config), 1))
            }
            options.add(OptionItem(ResourceUtil.getString(R.string.home_school_member_add_class), 2))
            options.add(OptionItem(ResourceUtil.getString(R.string.home_school_delete_xueduan), 3, -1, ResourceUtil.getColor(2131101710)))
        } else {
            options.add(OptionItem(ResourceUtil.getString(R.string.home_school_one_step_config), 1))
        }
        DialogUtil.showListDialog(activity, currentNode?.party?.partyName?.let { StringUtil.bytesToString(it) }, options, OnListItemClickListener {
            when (it.getKey()) {
                1 -> {
                    ResourceUtil.startActivitySafely(HomeSchoolContactsOneStepConfigActivity.createIntent(activity, currentNode, 2, 1))
                }
                2, 5, 8, 11 -> {
                    openModifyNode(currentNode)
                }
                3, 6, 9, 12 -> {
                    showDeleteConfirm(currentNode)
                }
                4, 7, 10 -> {
                    ResourceUtil.startActivitySafely(HomeSchoolContactsAddNodeActivity.createIntent(activity, currentNode!!))
                }
            }
        })
    }

    /**
     * Chooses the confirmation text by party type. Types 3, 4 and 5 have their own hints; type 2
     * and any other type keep the default. The party is deleted only on the positive button.
     * Nothing is shown when the node or its party is null.
     */
    private fun showDeleteConfirm(node: SchoolNode?) {
        val party = node?.party
        if (node != null && party != null) {
            var repeateHint = R.string.del_organ_repeate_hint
            if (party.type != 2) {
                if (party.type == 3) {
                    repeateHint = 2131828742
                } else if (party.type == 4) {
                    repeateHint = 2131828513
                } else if (party.type == 5) {
                    repeateHint = 2131828240
                }
            }
            DialogUtil.showDialog(context, null, ResourceUtil.getString(repeateHint), ResourceUtil.getString(2131823994), ResourceUtil.getString(R.string.cancel_button),
                    DialogInterface.OnClickListener { _, which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            deleteParty(party)
                        }
                    })

        }
    }

    /**
     * Resets the title, then sets button 8, handled by `showMoreMenu`. It is set for a root party
     * with an enterprise admin, or in debug builds. Button 64 (search) is set only when the
     * adapter has cells. The placeholder check comes last because it clears both buttons after
     * they were set.
     */
    private fun refreshTopBar() {
        val title = ResourceUtil.getString(R.string.member)
        topBarView.setDefaultStyle(title)
        if (isRootParty && IAccount.get().isCurrentUserEnterpriseAdmin()) {
            topBarView.setButton(8, R.drawable.common_icon_manage_v2, 0)
        } else if (AppConfig.isDebug) {
            topBarView.setButton(8, R.drawable.common_icon_manage_v2, 0)
        }
        if (!(getAdapter().isEmpty)) {
            topBarView.setButton(64, R.drawable.common_search_icon, null)
        } else {
            topBarView.setButton(64, 0, null)
        }
        if (showEmptyPlaceholder) {
            topBarView.setButton(8, 0, 0)
            topBarView.setButton(64, 0, null)
        }
    }

    // Event code posted after a party of the given type was deleted
    private fun getDeleteEventType(party: WwNewHomeSchool.SchoolParty): Int {
        // Types 2 to 5 map to events 5 to 8. Any other type maps to 0, which the listener handles
        // through its default reload branch.
        return if (party.type == 2) {
            5
        } else if (party.type == 3) {
            6
        } else if (party.type == 4) {
            7
        } else if (party.type == 5) {
            8
        } else {
            0
        }
    }

    /**
     * Sends one op-3 `ModStaffInfo` for the party, with a delete type chosen from the party type:
     * 1 gives 9, 2 gives 10, 3 gives 1, anything else 2. On success it posts the matching delete
     * event with the party and finishes the host activity. On failure a non-empty server message
     * is shown in a dialog; otherwise a network error toast appears. Example: deleting a class
     * (type 5) sends type 2 and posts event 8.
     */
    private fun deleteParty(node: WwNewHomeSchool.SchoolParty) {
        Logger.d("HomeSchoolStudentListFragment", "handleDeleteSchoolParty()", node.type)
        var deleteType = 2
        if (node.type == 1) {
            deleteType = 9
        } else if (node.type == 2) {
            deleteType = 10
        } else if (node.type == 3) {
            deleteType = 1
        }
        val operParents = WwNewHomeSchool.ModStaffInfo()
        operParents.parentid = node.parentid
        operParents.partyid = node.partyid
        operParents.op = 3
        operParents.type = deleteType

        NewHomeSchoolService.getService().OperateInfo(operParents, object : NewHomeSchoolService.IInnerGetSchoolPartyCallback {
            override fun onResult(errorCode: Int, errorMsg: String?, party: WwNewHomeSchool.SchoolParty?) {
                Logger.d("HomeSchoolStudentListFragment", "handleDeleteSchoolParty()->onResult:", errorCode, errorMsg, operParents.op, operParents.type, operParents.partyid)
                if (errorCode == 0) {
                    if (node.type == 2) {
                        SS.e(79505657, "finish_delete_campus", 1)
                    } else if (node.type == 3) {
                        SS.e(79505657, "finish_delete_xueduan", 1)
                    } else if (node.type == 4) {
                        SS.e(79505657, "finish_delete_grade", 1)
                    } else if (node.type == 5) {
                        SS.e(79505657, "finish_delete_class", 1)
                    }
                    ResourceUtil.getEventCenter().post(HomeSchoolConstants.TOPIC_HOME_SCHOOL, getDeleteEventType(node), 0, 0, node)
                    // The event is posted before finishing, so listeners on the topic hear of the
                    // deletion first. If the fragment is already detached, `activity` is null and
                    // nothing is finished.
                    activity?.finish()
                } else {
                    if (!errorMsg.isNullOrEmpty()) {
                        DialogUtil.showDialog(context, null, errorMsg,
                                ResourceUtil.getString(2131823994),
                                ResourceUtil.getString(R.string.cancel_button),
                                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                        )
                    } else {
                        ToastUtil.showToast(ResourceUtil.getString(R.string.network_error_try_again), 0)
                    }
                }
            }
        })

    }

    /**
     * Swaps in the new party only when the current node's party id is positive and equal to the
     * incoming one. A null incoming party cannot match a positive id. A reload follows either way.
     */
    private fun onPartyChanged(party: WwNewHomeSchool.SchoolParty?) {
        val node = currentNode
        if ((node?.party?.partyid ?: 0L) > 0L && node?.party?.partyid == party?.partyid) {
            Logger.d("HomeSchoolStudentListFragment", "onSchoolStudentAndParentChanged()",
                    party?.partyName?.let { StringUtil.bytesToString(it) })
            node?.apply {
                this.party = party
            }
        }
        onDataRefresh()
    }

    /**
     * Registration lasts from attach to detach, so events are handled even while the fragment has
     * no view.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        ResourceUtil.getEventCenter().register(partyEventListener, topic)

    }

    override fun onDetach() {
        super.onDetach()
        ResourceUtil.getEventCenter().unregister(partyEventListener, topic)

    }

    /**
     * Button ids match those set in `refreshTopBar` and the base top bar: 1 goes back, 8 opens the
     * manage menu, 64 opens search. Any other id is ignored.
     */
    override fun onTopBarViewButtonClicked(view: View?, button: Int) {
        when (button) {
            1 -> {
                onBackClick()
            }
            8 -> {
                showMoreMenu()
            }
            64 -> {
                openSearchList()
            }
        }
    }

    private fun openSearchList() {
        startActivity(HomeSchoolStudentSearchListActivity.companion.createIntent(activity))
    }

    /**
     * In debug builds, shows an action sheet. It has a settings entry for enterprise admins, plus
     * a debug entry that dumps the current node's type, child count, ancestor names and party into
     * `showInfoDialog`. Non-debug builds skip the sheet and open the settings screen directly.
     */
    private fun showMoreMenu() {
        if (AppConfig.isDebug) {
            val b = ActionSheetBuilder()
            if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
                b.addItem(ResourceUtil.getString(R.string.msg_setting_title), Runnable {
                    startActivity(HomeSchoolContactsSettingActivity.createIntent(activity!!))
                })
            }

            b.addItem(ResourceUtil.getString(R.string.label_setting_debug), Runnable {
                val b = StringBuilder()
                val node = currentNode
                if (node != null) {
                    b.append("当前NodeType:${node.type}")
                    b.append("\n")
                    b.append("子节点个数:${node.subNodeList?.size}")
                    b.append("\n")
                    b.append("父节点链路:")
                    b.append("\n")
                    // With no ancestor chain, the fixed root label is written instead of names.
                    parentChainList?.apply {
                        for (i in indices) {
                            val partName = get(i).party?.partyName?.let { StringUtil.bytesToString(it) }
                            b.append(partName)
                            b.append(" | ")
                        }
                    } ?: b.append("根节点")
                    b.append("\n")

                    if (node.party != null) {
                        b.append("schoolParty")
                        b.append("\n")
                        b.append(node.party.toString())
                    }
                    showInfoDialog(b)
                } else {
                    if (currentNode?.party != null) {
                        b.append("根节点")
                        b.append("\n")
                        b.append("schoolParty")
                        b.append("\n")
                        b.append(currentNode?.party.toString())
                    }
                    showInfoDialog(b)
                }
            })
            if (b.size() > 0) {
                DialogUtil.showActionSheet(activity, null, b)
            }
        } else {
            SS.e(79505657, "click_school_address_book_setting", 1)
            startActivity(HomeSchoolContactsSettingActivity.createIntent(activity!!))
        }
    }


    /**
     * Buttons are drawn before the listener is attached. `refreshTopBar` runs again after each
     * load and each empty state, so this first drawing uses pre-load state.
     */
    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)
        refreshTopBar()
        topBarView.setOnButtonClickedListener(this)

    }

    /**
     * Marks the fragment as root when `currentNode`, its party or its parent id is missing or not
     * positive. This happens before the base class initialises data. The flag is never cleared
     * afterwards.
     */
    override fun initData() {
        Logger.d("HomeSchoolStudentListFragment", "initData()", currentNode?.party?.parentid ?: 0)
        if ((currentNode?.party?.parentid ?: 0L) <= 0L) {
            isRootParty = true
        }
        super.initData()
    }

    /**
     * The empty cell text and the bottom bar are prepared as soon as the view exists, from
     * whatever `currentNode` holds at that point.
     */
    override fun initView(view: View) {
        super.initView(view)
        initEmptyCell()
        refreshBottomBar()

    }

    /**
     * After the base empty view, both bars are rebuilt, so buttons that depend on permission,
     * adapter contents and the placeholder match the empty state.
     */
    override fun showEmpty(data: ListData) {
        super.showEmpty(data)
        refreshBottomBar()
        refreshTopBar()
    }


    /**
     * Replaced on every `createCells` call from the loaded data. `hasManagePermission` reads its
     * `viewContactType`.
     */
    private var msgServiceConfig: WwHomeschool.MsgServiceConfig? = null

    /**
     * The node this screen shows. `createCells` overwrites it only when the loaded data carries a
     * node. Event 16 can set it to null for a type-2 party.
     */
    var currentNode: SchoolNode? = null

    /**
     * Turns loaded data into rows. With children: a banner; a header for levels other than school
     * and class; then for a class (type 5) a class-group cell (or a header when class groups are
     * unsupported) followed by the students; otherwise, party rows. A footer closes a full load.
     * Without children, non-school parties still get a banner plus a header or class cell. If
     * nothing was built for a school-level party, `AddParentCell` is added and the placeholder
     * flag set.
     */
    override fun createCells(data: ListData, isLoadMore: Boolean): List<ListItem<out Any>> {
        val cellList = ArrayList<ListItem<out Any>>()
        Logger.d("HomeSchoolStudentListFragment", "createCells()", data.childNodeList?.size, data.memberList?.size, isLoadMore, data.msgServiceConfig?.showInitBar, data.msgServiceConfig?.viewContactType, data.currentNode?.party?.partyName?.let { StringUtil.bytesToString(it) })

        msgServiceConfig = data.msgServiceConfig

        // A load that returns no node keeps the previous `currentNode`.
        data.currentNode?.apply {
            currentNode = this
        }
        if (parentChainList == null) {
            parentChainList = ArrayList()
        }
        // Copied in only while empty, so later loads never replace the first chain received.
        if ((parentChainList?.size ?: 0) <= 0) {
            data.parentChainList?.forEach {
                parentChainList?.add(it)
            }
        }
        val childNodeCount = data.childNodeList?.size ?: 0
        if (childNodeCount > 0) {
            // Party HeaderBanner
            cellList.add(HeaderBannerCell(SchoolNodeItem(currentNode)))

            // 学校节点 不需要 headerCell宫格

            if (!isSchoolParty(currentNode?.party) && !isClassParty(currentNode?.party)) {
                cellList.add(SchoolHeaderCell(SchoolNodeItem(currentNode)))

            }

            /**
             * Student List
             */
            if ((currentNode?.party?.type ?: 0) == 5) {
                if (ISetting.get().isSupportClassGroup()) {
                    cellList.add(TeacherClassCell(""))
                } else {
                    cellList.add(SchoolHeaderCell(SchoolNodeItem(currentNode)))
                }

                val sortedSubNodeList = NodeHelper.sortStudents(data.childNodeList)
                val sortedSubNodeListSize = sortedSubNodeList?.size ?: 0

                // More than 20 sorted students switch to sectioned rows with section header cells
                // and the indexer bar. 20 or fewer produce plain rows and hide any existing bar.
                // Example: 21 students build an index; 20 students do not.
                val subList = if (sortedSubNodeListSize > 20) {
                    indexedNodes = Indexer.build(sortedSubNodeList!!, object : ItemKeyFunction<SchoolNode>(sortedSubNodeListSize) {
                        override fun getDisplayKey(data: SchoolNode?): String {
                            return ""
                        }
                    })
                    if (indexerBar == null) {
                        // The bar goes into the activity's content view, found from the recycler
                        // view's root view. If it cannot be found, sections are still built but no
                        // bar is bound.
                        val container = getRecyclerView().getRootView().findViewById<ViewGroup>(android.R.id.content)
                        if (container != null) {
                            indexerBar = AZIndexerBarDefault.inflateFrom(container)
                        }
                    }
                    if (indexerBar != null) {
                        indexerBar!!.visibility = View.VISIBLE
                        IndexerBinder.bind(indexedNodes)
                                .listener(indexerBar)
                                .attach(getRecyclerView())
                                .apply()
                    }
                    val indexedFriends = indexedNodes!!
                    IndexedSections.build(indexedFriends, object : IndexedListBuilder<SchoolNode, ListItem<out Any>> {
                        override fun createSectionCell(list: IndexedList<SchoolNode>, index: String, position: Int): ListItem<out Any> {
                            return IndexCell(index)
                        }

                        override fun createItemCell(list: IndexedList<SchoolNode>, index: String, position: Int, item: SchoolNode): ListItem<out Any> {
                            // Each student row carries its own chain ending in that student node,
                            // and level 0, so no extra left margin is applied.
                            return StudentItemCell(SchoolNodePartyListItem(item, appendToChain(item, parentChainList), 0))
                        }
                    })
                } else {
                    indexerBar?.visibility = View.GONE
                    sortedSubNodeList?.map {
                        StudentItemCell(SchoolNodePartyListItem(it, appendToChain(it, parentChainList), 0))
                    }
                }

                subList?.forEach {
                    cellList.add(it)
                }
            } else {
                // With a current node, only children whose node type is 0 become party rows, in
                // data order. Other child types are skipped.
                currentNode?.let { node ->
                    data.childNodeList?.forEach { subNode ->
                        if (subNode.type == 0) {
                            cellList.add(PartyItemCell(SchoolNodePartyListItem(subNode, appendToChain(subNode, parentChainList), 0)))
                        }
                    }
                } ?: run {
                    // Without a current node, children are grouped by party type so that types 2,
                    // 3, 4 and 5 appear in that order. Children of any other party type are
                    // dropped.
                    val campusParties = ArrayList<SchoolNode>()
                    val stageParties = ArrayList<SchoolNode>()
                    val gradeParties = ArrayList<SchoolNode>()
                    val classParties = ArrayList<SchoolNode>()
                    data.childNodeList?.forEach { cellData ->
                        if ((cellData.party?.type ?: 0) == 2) {
                            campusParties.add(cellData)
                        } else if ((cellData.party?.type ?: 0) == 3) {
                            stageParties.add(cellData)
                        } else if ((cellData.party?.type ?: 0) == 4) {
                            gradeParties.add(cellData)
                        } else if ((cellData.party?.type ?: 0) == 5) {
                            classParties.add(cellData)
                        }
                    }
                    for (cellData in campusParties) {
                        cellList.add(PartyItemCell(SchoolNodePartyListItem(cellData, appendToChain(cellData, parentChainList), 0)))
                    }

                    for (cellData in stageParties) {
                        cellList.add(PartyItemCell(SchoolNodePartyListItem(cellData, appendToChain(cellData, parentChainList), 0)))
                    }
                    for (cellData in gradeParties) {
                        cellList.add(PartyItemCell(SchoolNodePartyListItem(cellData, appendToChain(cellData, parentChainList), 0)))
                    }
                    for (cellData in classParties) {
                        cellList.add(PartyItemCell(SchoolNodePartyListItem(cellData, appendToChain(cellData, parentChainList), 0)))
                    }

                }
            }
            // Only full loads get the footer. The banner added above makes the list non-empty at
            // this point.
            if (!isLoadMore) {
                if (cellList.size > 0) {
                    cellList.add(FooterCell(SchoolNodeItem(currentNode)))
                }
            }
        } else {
            if (!isSchoolParty(currentNode?.party)) {
                cellList.add(HeaderBannerCell(SchoolNodeItem(currentNode)))

                if (!isClassParty(currentNode?.party)) {
                    cellList.add(SchoolHeaderCell(SchoolNodeItem(currentNode)))
                } else {
                    if (ISetting.get().isSupportClassGroup()) {
                        cellList.add(TeacherClassCell(""))
                    } else {
                        cellList.add(SchoolHeaderCell(SchoolNodeItem(currentNode)))
                    }
                }
            }
        }

        // Reset on every build, so the placeholder reflects only the latest data.
        showEmptyPlaceholder = false
        if (cellList.size <= 0) {
            if (isSchoolParty(currentNode?.party)) {
                showEmptyPlaceholder = true
                cellList.add(AddParentCell(""))
            }
        }
        return cellList

    }

    /**
     * Opens the contact chooser with the titles and constants set below, search and the selected
     * bar on, self excluded, and nothing preselected. The result callback turns each chosen
     * `IContactItem` into a `TeacherListItem` and hands them to `addMembers`. Cancelling does
     * nothing, and every callback method returns false.
     */
    protected fun chooseContacts() {
        val choosePram = CommonChooseParams()
        choosePram.title = ResourceUtil.getString(R.string.add_teacher)
        choosePram.selectSelf = false
        choosePram.enableSearch = true
        choosePram.showSelectedBar = true
        choosePram.selectMode = 1
        choosePram.scene = 2
        val dataProviderParam = ContactItemChooseDataProvider_Params()
        dataProviderParam.chooseParams = choosePram
        dataProviderParam.selectedIds = LinkedHashSet()

        startActivity(IContact.get().obtainIntent_ContactItemChooseDataProvider(activity, choosePram,
                dataProviderParam,
                object : ContactChooseCallback<ContactChooseItem> {
                    override fun onPreItemSelected(activity: Activity?, contactItem: ContactChooseItem?, selected: Boolean, selectedItems: MutableList<ContactChooseItem>?): Boolean {
                        return false
                    }

                    override fun onSelectReulst(activity: Activity?, canceled: Boolean, confirmed: Boolean, selectedItems: MutableList<ContactChooseItem>?): Boolean {
                        if (canceled) {
                            return false
                        }
                        val teacherListItems = ArrayList<TeacherListItem>()
                        selectedItems?.forEach {
                            // Chosen items whose data is not an `IContactItem` are skipped without
                            // notice.
                            val con = it.itemData as? IContactItem
                            if (con != null) {
                                val teacherListItem = buildContactItem(con)
                                teacherListItems.add(teacherListItem)
                            }
                        }
                        addMembers(teacherListItems)
                        return false
                    }

                    override fun loadDataList(item: ContactChooseItem?, selectedList: MutableList<ContactChooseItem>?, allList: MutableList<ContactChooseItem>?, index: Int, callback: ChooseDataCallback<ContactChooseItem>?) {
                    }
                }))

    }


    /**
     * Requests a class room for the current party's school and party ids, which keep their
     * defaults when the node or party is null. On success with a non-zero room id, it stores
     * `classRoomId` and redraws position 1 if that holds the `TeacherClassCell`. Codes -6681,
     * -6670 and -6669 show the server message in a dialog. For -6669, enterprise admins also get a
     * button to the corp verification page. Any other failure toasts the message.
     */
    private fun createClassRoom() {
        val param = WwNewHomeSchool.CreateClassRoomReq()
        currentNode?.apply {
            party?.apply {
                param.schoolId = schoolid
                param.partyId = partyid
            }
        }
        NewHomeSchoolService.getService().CreateClassRoom(param, object : ICommonResultDataISBsCallback {
            override fun onResult(errorCode: Int, errorMsg: String?, data: ByteArray?) {
                Logger.d("HomeSchoolOrganizationInfoActivity", "CreateClassRoom ", "errorCode ", errorCode, "errorMsg ", errorMsg, "data ", data)
                if (errorCode == 0&&data!=null) {
                    val resp = WwNewHomeSchool.CreateClassRoomRsp.parseFrom(data)
                    if (resp.roomId != 0L) {
                        classRoomId=resp.roomId
                        // `createCells` always places `TeacherClassCell` right after the banner,
                        // at index 1, so only that position is checked before redrawing.
                        if(getAdapter().getCell(1) is TeacherClassCell){
                            getAdapter().notifyItemChanged(1)
                        }
                    }
                } else if (errorCode == -6681) {
                    DialogUtil.showDialog(activity, "", errorMsg, ResourceUtil.getString(R.string.know), "",
                            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })

                } else if (errorCode == -6670) {
                    DialogUtil.showDialog(activity, "", errorMsg, ResourceUtil.getString(R.string.know), "",
                            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                } else if (errorCode == -6669) {
                    if (!IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
                        DialogUtil.showDialog(activity, "", errorMsg, ResourceUtil.getString(R.string.know), "",
                                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    } else {
                        DialogUtil.showDialog(activity, "", errorMsg, ResourceUtil.getString(R.string.about_to_verify), ResourceUtil.getString(R.string.cancel_button),
                                DialogInterface.OnClickListener { _, which ->
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        IEnterpriseMgr.get().goCorpAuthH5Page(activity)
                                    }
                                })
                    }
                } else {
                    ToastUtil.show(errorMsg, 0)
                }
            }
        })
    }

    /**
     * Fetches the current node's children and recomputes the class cell state. `studentCount`
     * counts type-1 children. `teacherName` takes the display name of the last one that
     * `NodeHelper.rules` marks as a teacher. An activated child with a non-empty real name clears
     * both real-name flags. With no teacher match, the first child's name, or empty, is used.
     * Example: type-1 children A (a teacher) and B give `studentCount` 2 and `teacherName` A.
     */
    private fun loadChildNodes() {
        NewHomeSchoolService.getService().GetChildNodeListByNode(currentNode, 0, false, object : IGetSchoolNodeListCallback {
            override fun onResult(errorCode: Int, errorMsg: String?, data: Array<SchoolNode>?) {
                Logger.t("HomeSchoolOrganizationInfoActivity", "GetChildNodeListByParty()->onResult:", errorCode, errorMsg, ResourceUtil.arrayToString(data))
                if (errorCode == 0) {
                    studentCount = 0
                    teacherName = ""
                    data?.forEach { teacher ->
                        if (teacher.type == 1) {
                            studentCount++
                            if (teacher.getUserInfo().isUserActivated) {
                                val realName = teacher.getUserInfo().realName
                                if (realName.length > 0) {
                                    noRealNameStudent = false
                                    classGroupOpen = false
                                }
                            }
                            if (NodeHelper.rules.isTeacherOf(currentNode?.party, teacher)) {
                                teacherName = teacher.getUserInfo().displayName
                            }
                        }
                    }
                    if (teacherName.isEmpty()) {
                        teacherName = data?.getOrNull(0)?.userInfo?.displayName ?: ""
                    }
                    if(getAdapter().getCell(1) is TeacherClassCell){
                        getAdapter().notifyItemChanged(1)
                    }
                } else {
                    if (errorMsg.isNullOrEmpty()) {
                        ToastUtil.showToast(ResourceUtil.getString(R.string.network_error_try_again), 0)
                    } else {
                        ToastUtil.showToast(errorMsg, 0)
                    }
                }
            }
        })
    }

    /**
     * After the base load, both bars are refreshed. For a class party it then chains three async
     * steps, each started in the previous callback. First it reads `autoCreateClassRoom` from the
     * cached config, then fetches the party to pick up its `roomid`, then loads the children. The
     * class cell is redrawn only at the end. The party fetch runs even when the config read fails,
     * keeping the previous `autoCreateRoom`.
     */
    override fun onDataLoaded() {

        super.onDataLoaded()
        refreshBottomBar()
        refreshTopBar()
        if (isClassParty(currentNode?.party)) {
            HomeSchoolService.getService()!!.GetCacheSchoolMsgConfig(object : ICommonResultDataCallback {
                override fun onResult(errorcode: Int, data: ByteArray?) {
                    Logger.d("HomeSchoolStudentListFragment", "GetSchoolMsgConfig", errorcode)
                    if (errorcode == 0) {
                        val configR = WwHomeschool.GetSchoolMsgConfigDataWrap.parseFrom(data)
                        autoCreateRoom = configR.msgServiceConfig.autoCreateClassRoom
                    }
                    NewHomeSchoolService.getService().GetPartyByid((currentNode?.party
                            ?: throw NullPointerException()).partyid, object : NewHomeSchoolService.IInnerGetSchoolPartyCallback {
                        override fun onResult(errorCode: Int, errorMsg: String?, party: WwNewHomeSchool.SchoolParty?) {
                            Logger.d("HomeSchoolOrganizationInfoActivity", "autoCreateRoom ", autoCreateRoom)
                            // A null party keeps the previous `classRoomId`, which may come from
                            // an earlier load or a room created here.
                            if (party != null) {
                                classRoomId = party.roomid
                            }
                            Logger.d("HomeSchoolOrganizationInfoActivity", "updated roomId", classRoomId)
                            loadChildNodes()
                        }
                    })
                }
            })
        }
    }

    /**
     * Set from outside through `setSchoolAdmin`. It widens `hasManagePermission` and the admin
     * flag passed on by `openStudentList`.
     */
    private var schoolAdmin = false

    fun setSchoolAdmin(isAdmin: Boolean) {
        this.schoolAdmin = isAdmin
    }

    /**
     * Type 5 only. Unlike `isSchoolParty`, a null party returns false, so a screen without a node
     * never takes the class branches.
     */
    private fun isClassParty(party: WwNewHomeSchool.SchoolParty?): Boolean {
        return if (party != null) {
            party.type == 5
        } else {
            false
        }

    }

    /**
     * Class-level row for the teacher summary and the class group entry. It reads fragment fields
     * filled by `loadChildNodes`, `createClassRoom` and `onDataLoaded`, and is rebound through
     * `notifyItemChanged(1)` when they finish. `fragment` exposes the outer instance to
     * `ClassRoomInfoCallback` and `ClassGroupClickListener`.
     */
    inner class TeacherClassCell : ListItem<String> {
        val fragment: HomeSchoolStudentListFragment get() = this@HomeSchoolStudentListFragment
        constructor(data: String) : super(data)

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(2131494591, parent)
        }

        override fun onBindViewHolder(vh: CellViewHolder) {
            val rootView = vh.itemView
            bindViews(rootView)
        }

        private fun bindViews(rootView: View) {
            val teacherContainer = rootView.findViewById<RelativeLayout>(2131303603)
            teacherContainer.setOnClickListener {
                NodeHelper.INSTANCE.checkEditPermission(activity, ICommonResultCallback { errorCode ->
                    if (errorCode == 0) {
                        startActivity(HomeSchoolContactsTeacherSettingActivity.createIntent(
                                activity as FragmentActivity,
                                currentNode,
                                0,
                                hasManagePermission(),
                                false))
                    }
                })
            }

            if (studentCount == 1) {
                rootView.findViewById<ConfigurableTextView>(R.id.set_teacher_class).setText(teacherName)
            } else if (studentCount > 1) {
                rootView.findViewById<ConfigurableTextView>(R.id.set_teacher_class).setText(ResourceUtil.getString(R.string.teacher_and, teacherName, studentCount))
            } else {
                rootView.findViewById<ConfigurableTextView>(R.id.set_teacher_class).setText(ResourceUtil.getString(R.string.home_school_class_no_teacher))
            }

            if(classRoomId != 0L) {
                val param = WwNewHomeSchool.GetClassRoomInfoReq()
                param.roomid = longArrayOf(classRoomId)
                NewHomeSchoolService.getService().GetClassRoomInfo(param, object : ICommonResultDataISBsCallback {
                    override fun onResult(errorCode: Int, errorMsg: String?, data: ByteArray?) {
                        if (errorCode == 0) {
                        }
                    }
                })
            } else {
                // Without a room id, the group row's text and click action depend on
                // `autoCreateRoom`, `studentCount` and the two real-name flags. Since those flags
                // change together, each branch set below covers every student count. Example:
                // auto-create on, 3 students, one of them with a real name, leads to the
                // confirm-dialog branch.
                val autoCreate = autoCreateRoom
                if (autoCreate) {
                    // At least one student has a real name. A dialog naming the class asks first,
                    // and the room is created only on the positive button.
                    if (studentCount > 0 && !noRealNameStudent) {
                        rootView.findViewById<ConfigurableTextView>(R.id.class_group_desc).setText(ResourceUtil.getString(2131828244))
                        rootView.findViewById<RelativeLayout>(2131297769).setOnClickListener {
                            DialogUtil.showDialog(activity, "",
                                    ResourceUtil.getString(2131828469, StringUtil.fromBytes(currentNode?.party?.partyName)),
                                    ResourceUtil.getString(2131828466), ResourceUtil.getString(2131823832),
                                    DialogInterface.OnClickListener { dialog, which ->
                                        if (which != DialogInterface.BUTTON_POSITIVE) {
                                            dialog.dismiss()
                                        } else {
                                            createClassRoom()
                                        }
                                    })
                        }
                    } else if (studentCount > 0 && noRealNameStudent && classGroupOpen) {
                        // No student has a real name yet, so tapping creates the room at once.
                        rootView.findViewById<ConfigurableTextView>(R.id.class_group_desc).setText(ResourceUtil.getString(2131828822))
                        rootView.findViewById<RelativeLayout>(2131297769).setOnClickListener {
                            createClassRoom()
                        }
                    } else if (studentCount == 0) {
                        // No type-1 children. The dialog offers to set teachers instead, again
                        // behind the edit-permission check.
                        rootView.findViewById<ConfigurableTextView>(R.id.class_group_desc).setText(ResourceUtil.getString(2131828569))
                        rootView.findViewById<RelativeLayout>(2131297769).setOnClickListener {
                            DialogUtil.showDialog(activity, "", ResourceUtil.getString(2131828472),
                                    ResourceUtil.getString(R.string.set_teachers), ResourceUtil.getString(2131823832),
                                    DialogInterface.OnClickListener { _, which ->
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            NodeHelper.INSTANCE.checkEditPermission(activity, ICommonResultCallback { errorCode ->
                                                if (errorCode == 0) {
                                                    startActivity(HomeSchoolContactsTeacherSettingActivity.createIntent(
                                                            activity as FragmentActivity,
                                                            currentNode,
                                                            0,
                                                            hasManagePermission(),
                                                            false))
                                                }
                                            })
                                        }
                                    })
                        }
                    }
                } else if (!autoCreate) {
                    // Without auto-create, the description text is the same for every case. Only
                    // the click action varies, mirroring the branches above.
                    rootView.findViewById<ConfigurableTextView>(R.id.class_group_desc).setText(ResourceUtil.getString(2131828244))
                    if (studentCount > 0 && noRealNameStudent && classGroupOpen) {
                        rootView.findViewById<RelativeLayout>(2131297769).setOnClickListener {
                            createClassRoom()
                        }
                    } else if (studentCount > 0 && !noRealNameStudent && !classGroupOpen) {
                        rootView.findViewById<RelativeLayout>(2131297769).setOnClickListener {
                            DialogUtil.showDialog(activity, "",
                                    ResourceUtil.getString(2131828469, StringUtil.fromBytes(currentNode?.party?.partyName)),
                                    ResourceUtil.getString(2131828466), ResourceUtil.getString(2131823832),
                                    DialogInterface.OnClickListener { dialog, which ->
                                        if (which != DialogInterface.BUTTON_POSITIVE) {
                                            dialog.dismiss()
                                        } else {
                                            createClassRoom()
                                        }
                                    })
                        }
                    } else if (studentCount == 0) {
                        rootView.findViewById<RelativeLayout>(2131297769).setOnClickListener {
                            DialogUtil.showDialog(activity, "", ResourceUtil.getString(2131828470),
                                    ResourceUtil.getString(R.string.set_teachers), ResourceUtil.getString(2131823832),
                                    DialogInterface.OnClickListener { _, which ->
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            NodeHelper.INSTANCE.checkEditPermission(activity, ICommonResultCallback { errorCode ->
                                                if (errorCode == 0) {
                                                    startActivity(HomeSchoolContactsTeacherSettingActivity.createIntent(
                                                            activity as FragmentActivity,
                                                            currentNode,
                                                            0,
                                                            hasManagePermission(),
                                                            false))
                                                }
                                            })
                                        }
                                    })
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty-state row for a school-level party with no other rows. Non-admin users get a disabled
     * config button and a grey hint. Both click handlers still run the edit-permission check,
     * before opening the invite screen or the one-step config screen with no node.
     */
    inner class AddParentCell : ListItem<String> {
        constructor(data: String) : super(data)

        /**
         * Runs on every bind, so the `lateinit` fields always point at the views of the holder
         * being bound.
         */
        private fun bindViews(itemView: View) {
            addParentTxt = itemView.findViewById(R.id.addParentTxt)
            oneStepConfigBtn = itemView.findViewById(R.id.oneStepConfigBtn)
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(2131494634, parent)
        }

        private lateinit var addParentTxt: TextView


        private lateinit var oneStepConfigBtn: Button

        override fun onBindViewHolder(vh: CellViewHolder) {
            val view = vh.itemView
            bindViews(view)


            if (!IAccount.get().isCurrentUserEnterpriseAdmin) {
                oneStepConfigBtn.isEnabled = false
                oneStepConfigBtn.text = ResourceUtil.getString(R.string.not_config)
                addParentTxt.setTextColor(Color.parseColor("#999999"))
                addParentTxt.setTextSize(13f)
                addParentTxt.text = ResourceUtil.getString(R.string.please_tip_admin_to_config)
            }


            addParentTxt.setOnClickListener {
                SS.e(79505657, "click_add_parents_in_initialized_page", 1)
                val corpInfo = IEnterpriseMgr.get().currentCorpInfo
                val schoolID = corpInfo?.schoolid
                Logger.d("HomeSchoolStudentListFragment", "addParentBtn clicked. schoolid=", schoolID)
                // When the corp info has no positive school id, a corp info refresh is started
                // with an empty callback. The permission check and the invite launch go ahead
                // without waiting for it.
                val corpId = IEnterpriseMgr.get().currentCorpInfo?.schoolid ?: 0L
                if (corpId <= 0L) {
                    ISetting.get().getProfileSetting().refreshCorpInfo(ICommonResultDataCallback { _, _ -> })
                }

                NodeHelper.INSTANCE.checkEditPermission(activity, object : ICommonResultCallback {
                    override fun onResult(errorCode: Int) {
                        if (errorCode == 0) {
                            ResourceUtil.startActivity(activity, HomeSchoolContactsInviteActivity.createIntent(activity, currentNode, false))
                        }
                    }
                })
            }

            oneStepConfigBtn.setOnClickListener {
                SS.e(79505657, "set_school_structure_in_initialized_page", 1)
                NodeHelper.INSTANCE.checkEditPermission(activity, object : ICommonResultCallback {
                    override fun onResult(errorCode: Int) {
                        if (errorCode == 0) {
                            ResourceUtil.startActivitySafely(HomeSchoolContactsOneStepConfigActivity.createIntent(activity, null, 1, 1))
                        }
                    }
                })
            }

        }
    }

    /**
     * Bottom summary row with student and parent counts, built in code as a centred text view. It
     * never reports equal contents and always returns a fresh payload, so every diff rebinds it.
     * Both bind paths refetch the party.
     */
    inner class FooterCell : ListItem<SchoolNodeItem> {

        constructor(data: SchoolNodeItem) : super(data)

        override fun areContentsTheSame(data: ListItem<*>?): Boolean {
            return false
        }

        /**
         * Any other `FooterCell` counts as the same item, so across reloads the footer is updated
         * in place.
         */
        override fun areItemsTheSame(data: ListItem<*>?): Boolean {
            return data is FooterCell || super.areItemsTheSame(data)
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val contentView = ConfigurableTextView(parent.context)
            contentView.setBackgroundResource(2131101760)
            contentView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            contentView.gravity = Gravity.CENTER
            contentView.setPadding(0, ResourceUtil.dip2px(20F), 0, ResourceUtil.dip2px(20F))
            contentView.setTextColor(ResourceUtil.getColor(R.color.app_white_transparent_highlight))
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSize(2131166301).toFloat())
            // This runs after `setBackgroundResource`, so the view ends up with no background.
            contentView.setBackground(null)
            return CellViewHolder(contentView)
        }

        override fun getChangePayload(otherItem: ListItem<*>): Any? {
            return Object()
        }

        override fun onBindViewHolder(vh: CellViewHolder) {
            val contentView = vh.itemView
            loadPartyInfo(contentView as? ConfigurableTextView)

        }

        override fun onBindViewHolder(vh: CellViewHolder, payloads: List<Any>) {
            val contentView = vh.itemView
            loadPartyInfo(contentView as? ConfigurableTextView)
        }

        /**
         * Fetches fresh counts for the row's party, or for the root party id when the row has no
         * node. The error code is not checked; any non-null result refreshes the view.
         */
        private fun loadPartyInfo(footerView: ConfigurableTextView?) {
            val party = data?.schoolNode?.party
            if (party != null) {
                NewHomeSchoolService.getService().GetPartyByid(party.partyid, object : NewHomeSchoolService.IInnerGetSchoolPartyCallback {
                    override fun onResult(errorCode: Int, errorMsg: String?, partyR: WwNewHomeSchool.SchoolParty?) {
                        refreshFooterView(partyR, footerView)
                    }
                })
            } else {
                val rootPartyId = NewHomeSchoolService.getService().GetRootPartyId()
                NewHomeSchoolService.getService().GetPartyByid(rootPartyId, object : NewHomeSchoolService.IInnerGetSchoolPartyCallback {
                    override fun onResult(errorCode: Int, errorMsg: String?, partyR: WwNewHomeSchool.SchoolParty?) {
                        refreshFooterView(partyR, footerView)
                    }
                })
            }
        }

        /**
         * Returns for a null party and does nothing without a view. With unjoined parents, or in
         * debug builds, it shows the count text plus a clickable invite link; otherwise only the
         * plain counts. Example: 3 students and 5 parents with 0 unjoined show just
         * `home_school_student_count_footer(3, 5)`.
         */
        fun refreshFooterView(party: WwNewHomeSchool.SchoolParty?, footerView: ConfigurableTextView?) {
            party
                    ?: return
            val studentCount = party.studentCount
            val parentCount = party.parentCount
            val unjoinedParentCount = party.unjoinedParentCount

            Logger.d("HomeSchoolStudentListFragment", "FooterItemCell()->refreshCell():", studentCount, parentCount, unjoinedParentCount, party.partyName?.let { StringUtil.bytesToString(it) })

            val totalPersonCountInfo = ResourceUtil.getString(R.string.home_school_student_count_footer, studentCount, parentCount)
            var strClick: String
            if (footerView != null) {
                if (unjoinedParentCount > 0 || AppConfig.isDebug) {
                    val countInfoSB = StringBuilder()
                    countInfoSB.append(totalPersonCountInfo)
                    countInfoSB.append(ResourceUtil.getString(2131823800))
                    val countInfoWithPoint = countInfoSB.toString()
                    strClick = ResourceUtil.getString(R.string.home_school_invite_parent_click, unjoinedParentCount)
                    NodeHelper.setClickableTips(footerView as TextView,
                            countInfoWithPoint, strClick, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            SS.e(79505657, "invite_parents_in_buttom_blue_words", 1)
                            // Above 200 unjoined parents, a tips dialog comes first, and its
                            // action opens the concerns notice. With 200 or fewer, the notice
                            // opens directly for this footer's party. Example: 250 shows the
                            // dialog; 50 goes straight to the notice.
                            if (unjoinedParentCount > 200) {
                                val corpName = IEnterpriseMgr.get().currentCorpShortName
                                var partyId = NewHomeSchoolService.getService().GetRootPartyId()
                                var partyName: String? = corpName
                                // The current node's party, when present, overrides both the corp
                                // short name and the root party id used for the dialog.
                                currentNode?.party?.apply {
                                    partyName = this.partyName?.let { StringUtil.bytesToString(it) }
                                    partyId = this.partyid
                                }
                                NodeHelper.showTipsDialog(activity,
                                        partyName as CharSequence,
                                        ResourceUtil.getString(R.string.home_school_invite_parent_click, unjoinedParentCount),
                                        View.OnClickListener {
                                            val noticeParam = HomeSchoolConcernsNoticeActivity_Param()
                                            noticeParam.activityId = partyId
                                            ResourceUtil.startActivitySafely(HomeSchoolConcernsNoticeActivity.Companion.createIntent(activity, noticeParam))
                                        },
                                        ResourceUtil.getString(R.string.close))
                            } else {
                                openConcernsNotice(footerView, party)
                            }
                        }


                    })
                } else {
                    footerView.text = totalPersonCountInfo
                }
            }
        }
    }

    /**
     * Obtained from `ViewModelProviders` scoped to this fragment, so the same instance is returned
     * for as long as the fragment's store lives.
     */
    override fun initViewModel(): EasyViewModel<ListParam, ListData> {
        return ViewModelProviders.of(this).get(HomeSchoolStudentListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131493109, container, false)
    }


    /**
     * Top banner showing the node's party name in bold, or the corp short name when the item has
     * no node. Diffing treats any `HeaderBannerCell` with the same data class as the same item,
     * but never as having equal contents, so it is rebound on every refresh. The right button
     * opens the parent invite focus screen in pop mode, flagged as coming from the contact list.
     */
    inner class HeaderBannerCell : ListItem<SchoolNodeItem> {


        constructor(data: SchoolNodeItem) : super(data)

        override fun areContentsTheSame(item: ListItem<*>?): Boolean {
            return false
        }

        override fun areItemsTheSame(item: ListItem<*>?): Boolean {
            if (item?.data?.javaClass == this.data.javaClass && item is HeaderBannerCell) {
                return true
            }
            return super.areItemsTheSame(item)
        }


        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return CellViewHolder(HomeSchoolListHeaderBannerItemView(parent.context))
        }

        override fun getChangePayload(otherItem: ListItem<*>): Any? {
            return Object()
        }

        override fun onBindViewHolder(vh: CellViewHolder) {
            val contentView = vh.itemView
            val headerBannerItemView = contentView as? HomeSchoolListHeaderBannerItemView
            headerBannerItemView?.apply {
                if (data?.schoolNode != null) {
                    val party = data.schoolNode?.party
                    setTitle(StringUtil.toDisplayString(party?.partyName), 1)
                    setTitleTextType(Typeface.DEFAULT_BOLD)
                    setSubTitle("", 1)
                    setBackgroundColor(ResourceUtil.getColor(2131101760))
                } else {
                    setTitle(IEnterpriseMgr.get().getCurrentCorpShortName(), 1)
                    setTitleTextType(Typeface.DEFAULT_BOLD)
                    setSubTitle("", 2)
                    setBackgroundColor(ResourceUtil.getColor(2131101760))
                }
                setSetRightBtnOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        activity?.apply {
                            SS.f(79505673, "click_parent_join_qr_code_zai_jiaxiaotongxunlu_dingbu", 1)
                            val intent = HomeSchoolInviteParentFocusActivity.createPopIntent(this, true)
                            intent.putExtra(HomeSchoolInviteParentFocusActivity.KEY_FROM_CONTACT_LIST, true)
                            ResourceUtil.startActivity(this, intent)
                        }
                    }

                })
            }

        }

        /**
         * The payload path calls the base bind, then updates only the title (and the background
         * when there is no node). Text style and click listener come from the full bind.
         */
        override fun onBindViewHolder(vh: CellViewHolder, payloads: List<Any>) {
            super.onBindViewHolder(vh, payloads)
            val contentView = vh.itemView
            val headerBannerItemView = contentView as? HomeSchoolListHeaderBannerItemView
            headerBannerItemView?.apply {
                if (data?.schoolNode != null) {
                    val party = data.schoolNode?.party
                    setTitle(StringUtil.toDisplayString(party?.partyName), 1)
                } else {
                    setTitle(IEnterpriseMgr.get().getCurrentCorpShortName(), 1)
                    setBackgroundColor(ResourceUtil.getColor(2131101760))
                }
            }


        }
    }

    /**
     * Header row below the banner with a teacher summary from `describeNode`. Without manage
     * permission and with a non-positive `getManageAuth` result, it is not clickable and hides its
     * right icon. Otherwise the subtitle opens the teacher manage list. It follows the same diff
     * rules as `HeaderBannerCell`.
     */
    inner class SchoolHeaderCell : ListItem<SchoolNodeItem> {
        val fragment: HomeSchoolStudentListFragment get() = this@HomeSchoolStudentListFragment


        constructor(data: SchoolNodeItem) : super(data)

        override fun areContentsTheSame(item: ListItem<*>?): Boolean {
            return false
        }

        override fun areItemsTheSame(item: ListItem<*>?): Boolean {
            if (item?.data?.javaClass == this.data.javaClass && item is SchoolHeaderCell) {
                return true
            }
            return super.areItemsTheSame(item)
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return CellViewHolder(HomeSchoolListHeaderBannerItemView(parent.context))
        }

        override fun getChangePayload(otherItem: ListItem<*>): Any? {
            return Object()
        }

        override fun onBindViewHolder(vh: CellViewHolder) {

            val view = vh.itemView
            val headerItemView = view as? HomeSchoolListHeaderBannerItemView
            headerItemView?.apply {
                if (data != null && data.schoolNode != null) {

                    // For party types 2 to 4, `describeNode` also refreshes `isTeacherEmpty`,
                    // which the check below reads.
                    setTitle(describeNode(data.schoolNode), 1, TextUtils.TruncateAt.MIDDLE)

                    setTitleTextType(Typeface.DEFAULT)
                    setTitleTextSize(ResourceUtil.getDimensionPixelSize(2131166107).toFloat())
                    setSubTitle("", 1)
                    setBackgroundColor(ResourceUtil.getColor(2131101760))
                    // The branch already checked that `schoolNode` is non-null, so the throwing
                    // fallback is not reached here.
                    var memberCount = NodeHelper.getManageAuth(data.schoolNode ?: throw NullPointerException())

                    if (!hasManagePermission() && memberCount <= 0) {
                        setClickable(false)
                        this.setSetRightIconVisibility(false)
                    } else {
                        setClickable(true)
                        this.setSetRightIconVisibility(true)

                        if (!isTeacherEmpty) {
                            // With teachers present, the title is set again without the middle
                            // ellipsis passed above.
                            setTitle(describeNode(data.schoolNode), 1)
                        }
                        setSubTitleClickListener(View.OnClickListener {
                            ResourceUtil.startActivitySafely(HomeSchoolTeacherManageListActivity.intentFactory.newIntent(context, data.schoolNode, false, null, true))
                        })
                    }
                } else {
                    // No node here, so `describeNode` returns an empty string and the right icon
                    // is hidden.
                    setTitle(describeNode(data.schoolNode), 1)
                    setTitleTextType(Typeface.DEFAULT)
                    setSubTitle("", 2)
                    setBackgroundColor(ResourceUtil.getColor(2131101760))
                    setSetRightIconVisibility(false)
                }
            }
        }

        override fun onBindViewHolder(vh: CellViewHolder, payloads: List<Any>) {
            super.onBindViewHolder(vh, payloads)
            val contentView = vh.itemView
            val headerBannerItemView = contentView as? HomeSchoolListHeaderBannerItemView
            headerBannerItemView?.apply {
                if (data != null && data.schoolNode != null) {
                    setTitle(describeNode(data.schoolNode), 1)
                    setSubTitle("", 1)
                    setSetRightIconVisibility(true)
                } else {
                    setTitle(IEnterpriseMgr.get().getCurrentCorpShortName(), 1)
                    setSubTitle("", 2)
                    setBackgroundColor(ResourceUtil.getColor(2131101760))
                    setSetRightIconVisibility(false)
                }
            }

        }

    }

    /**
     * Row for a child party node; tapping opens another student list for that node with its own
     * chain. Its height comes from a dimension resource. Level 1 adds a left margin; level 0,
     * which `createCells` always passes, does not.
     */
    inner class PartyItemCell : ListItem<SchoolNodePartyListItem> {

        constructor(data: SchoolNodePartyListItem) : super(data)


        override fun areContentsTheSame(item: ListItem<*>?): Boolean {
            return false
        }

        override fun areItemsTheSame(item: ListItem<*>?): Boolean {
            if (item?.data?.javaClass == this.data.javaClass && item is PartyItemCell) {
                return true
            }
            return super.areItemsTheSame(item)
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val partyItemView = HomeSchoolListPartyItemView(parent.context)
            partyItemView.setLayoutParams(RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    ResourceUtil.getDimensionPixelSize(2131166153)))

            return CellViewHolder(partyItemView)
        }

        override fun getChangePayload(otherItem: ListItem<*>): Any? {
            return Object()
        }

        override fun onBindViewHolder(vh: CellViewHolder) {

            val communityItemView = vh.itemView
            val partyItemView = communityItemView as? HomeSchoolListPartyItemView


            partyItemView?.apply {
                // Left icon and title
                setLeftIcon("", 2131231920)
                val party = data.schoolNode.party
                setTitle(StringUtil.toDisplayString(party?.partyName))
                setSubTitle(NodeHelper.getNodeDescription(data.schoolNode))
                setBottomDividerVisible(true)
                setBottomDividerType(1)
                if (data.level == 1) {
                    setBodyLeftMargin(ResourceUtil.getDimensionPixelSize(2131166099))
                } else {
                    setBodyLeftMargin(0)
                }

                setOnClickListener {
                    openStudentList(data.schoolNode, data.parentChainList)
                }

            }
        }

        /**
         * Only the title and subtitle are refreshed here; icon, divider and click listener come
         * from the full bind.
         */
        override fun onBindViewHolder(vh: CellViewHolder, payloads: List<Any>) {
            super.onBindViewHolder(vh, payloads)
            val communityItemView = vh.itemView
            val partyItemView = communityItemView as? HomeSchoolListPartyItemView

            partyItemView?.apply {
                // Left icon and title
                val party = data.schoolNode.party
                setTitle(StringUtil.toDisplayString(party?.partyName))
                setSubTitle(NodeHelper.getNodeDescription(data.schoolNode))
            }
        }
    }

    /**
     * Chooses the header text by party type. Types 2, 3 and 4 list teacher names through
     * `formatTeacherNames`, which also updates `isTeacherEmpty`. Type 5 gives the summary from
     * `formatTeacherSummary`. A null node or any other type yields an empty string.
     */
    private fun describeNode(node: SchoolNode?): String {

        if (node?.party?.type == 2) {
            return formatTeacherNames(2131828211, node, node.subNodeList)
        } else if (node?.party?.type == 3) {
            return formatTeacherNames(2131828751, node, node.subNodeList)
        } else if (node?.party?.type == 4) {
            return formatTeacherNames(2131828522, node, node.subNodeList)
        } else if (node?.party?.type == 5) {
            return formatTeacherSummary(2131828276, node, node.subNodeList)
        }
        return ""
    }


    /**
     * Only when the node's party type is 6, joins NodeHelper's parent tip for each type-1 sub node
     * with the `chang_hao` separator. For any other party type every sub node is skipped and the
     * result is empty.
     */
    private fun describeParentTips(node: SchoolNode): String {
        val sb = StringBuilder()
        node.subNodeList?.forEach { subNode ->
            if ((node.party?.type ?: 0) == 6) {
                if (subNode.type == 1) {
                    val teacherName = NodeHelper.getParentTips(node.party, subNode.userInfo, subNode.parentUserInfo)
                    if (sb.isNotEmpty()) {
                        sb.append(ResourceUtil.getString(R.string.chang_hao))
                    }
                    sb.append(teacherName)
                }
            }
        }
        return sb.toString()
    }

    /**
     * Student row titled with the node's party name and subtitled with `describeParentTips`;
     * tapping opens the parents list for that node. It keeps the base `ListItem` diff rules, since
     * it overrides none of them.
     */
    inner class StudentItemCell : ListItem<SchoolNodePartyListItem> {

        constructor(data: SchoolNodePartyListItem) : super(data)

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val personItemView = HomeSchoolStudentItemView(parent.context)
            personItemView.setBackgroundColor(ResourceUtil.getColor(2131101760))
            return CellViewHolder(personItemView)
        }

        override fun onBindViewHolder(vh: CellViewHolder) {
            val contentView = vh.itemView
            val personItemView = contentView as? HomeSchoolStudentItemView?

            personItemView?.apply {
                setTitle(data.schoolNode.party?.partyName?.let { StringUtil.bytesToString(it) }, 1)
                setSubTitle(describeParentTips(data.schoolNode), 1)
                setDividerVisible(true)
                if (data.level == 1) {
                    setBodyLeftMargin(ResourceUtil.getDimensionPixelSize(2131166099))
                } else {
                    setBodyLeftMargin(0)
                }
                setOnClickListener {
                    openParentsList(data.schoolNode)
                }
            }
        }
    }

    /**
     * [SchoolNode]的封装类
     */
    data class SchoolNodeItem(val schoolNode: SchoolNode?)

    /**
     * [SchoolNode]的封装类
     */
    data class SchoolNodePartyListItem(val schoolNode: SchoolNode, val parentChainList: List<SchoolNode>?, val level: Int)
}
