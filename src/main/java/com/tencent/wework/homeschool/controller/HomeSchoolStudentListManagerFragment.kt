/*
 * Shows one level of a school node tree as a RecyclerView list and lets the user open child nodes,
 * add nodes or members, edit the current party, or delete it. On each load, createCells does
 * several things: it records currentNode, seeds nodeList once from the parent chain, emits a
 * header block, and then adds one of three things: student cards for party type 5 (indexed when
 * there are more than 20 groups), typed sections when no node is set, or plain child rows.
 * refreshParam hands currentNode, topLevel and nodeList back to the view model for the next load.
 * A listener on the home-school topic is registered in onAttach and removed in onDetach, and any
 * event on that topic reloads the list; the delete path broadcasts such an event and then finishes
 * the activity. The inner cell classes call the fragment's formatting and navigation helpers from
 * their bind methods.
 */
package com.tencent.wework.homeschool.controller

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.common.list.az.AZIndexerBarDefault
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.views.CommonListHeaderGrayView
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener
import com.tencent.wework.customerservice.views.EnterpriseCustomerServerManageListHeaderLayout
import com.tencent.wework.foundation.logic.NewHomeSchoolService
import com.tencent.wework.foundation.model.SchoolNode
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool
import com.tencent.wework.homeschool.model.HomeSchoolConcernsNoticeActivity_Param
import com.tencent.wework.homeschool.views.HomeSchoolStudentListCardItemView
import com.tencent.wework.homeschool.views.HomeSchoolStudentListItemView
import com.tencent.wework.homeschool.views.HomeSchoolTeacherListItemView
import com.tencent.wework.setting.views.SimpleItemView
import unnamed.ActionSheetBuilder
import unnamed.AppConfig
import unnamed.Indexer
import unnamed.IndexedListBuilder
import unnamed.IndexedList
import unnamed.CellViewHolder
import unnamed.DialogUtil
import unnamed.HomeSchoolConstants
import unnamed.IndexCell
import unnamed.IndexedSections
import unnamed.IndexerBinder
import unnamed.ListItem
import unnamed.ListData
import unnamed.ListParam
import unnamed.Logger
import unnamed.NodeHelper
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.TpfEventListener

class HomeSchoolStudentListManagerFragment : EasyListFragment<ListParam, ListData>(), OnTopBarButtonClickListener {
    /**
     * Is only passed through refreshParam; openNodeFragment sets it to false on each pushed child
     * fragment.
     */
    var topLevel: Boolean = false
    /**
     * Starts null and is filled once from data.parentChainList while empty, then passed unchanged
     * to each refreshParam call.
     */
    var nodeList: MutableList<SchoolNode>? = null
    /**
     * Node whose children are listed. openNodeFragment sets it before the fragment is added, and
     * createCells replaces it whenever the loaded data carries a schoolNode. Null means the list
     * shows the level with no node, built by the isTopNode branch.
     */
    var currentNode: SchoolNode? = null
    /**
     * Inflated lazily into the activity's content view the first time a type 5 node has more than
     * 20 groups. It is hidden again on smaller loads.
     */
    private var indexerBar: AZIndexerBarDefault? = null
    private var indexedList: IndexedList<SchoolNode>? = null
    /**
     * Ignores every topic other than HomeSchoolConstants.TOPIC. Every command on that topic ends
     * in onDataRefresh, so the list always reloads.
     */
    private val tpfListener: TpfEventListener = object : TpfEventListener {
        override fun onTPFEvent(topic: String?, eventCmd: Int, arg1: Int, arg2: Int, argObj: Any?) {
            if (topic == HomeSchoolConstants.TOPIC) {
                when (eventCmd) {
                    // Command 14 carries an updated SchoolParty. When its partyid equals the
                    // current node's party id (a missing party counts as 0), the node's party is
                    // replaced in place. The headers and top bar are then refreshed without
                    // waiting for the reload that follows.
                    14 -> {
                        // 更新当前节点的Party信息后再刷新列表
                        val updateParty = argObj as? WwNewHomeSchool.SchoolParty
                        if (updateParty != null) {
                            currentNode?.let {
                                if ((it.party?.partyid ?: 0L) == updateParty.partyid) {
                                    it.party = updateParty
                                    // Rebinds every PartyHeaderCell currently in the adapter with
                                    // the updated node, and renames the top bar once for each
                                    // header found.
                                    for ((index, i) in adapter.getItems().withIndex()) {
                                        if (i is PartyHeaderCell) {
                                            i.setData(SchoolNodeItem(it))
                                            adapter.notifyItemChanged(index)
                                            refreshTopBar()
                                        }
                                    }
                                }
                            }
                        }
                        onDataRefresh()
                    }
                    else -> {
                        onDataRefresh()
                    }
                }
            }
        }
    }
    /**
     * The three counters are reset at the start of each createCells call and filled only for a
     * type 5 node. CountFooterCell reads them when it binds, so it shows the values from the most
     * recent load.
     */
    var studentCount: Int = 0
        private set
    var parentCount: Int = 0
        private set
    var parentUnJoinCount: Int = 0
        private set
    /**
     * The same array is passed to register and unregister, so the listener is removed from exactly
     * the topic it joined.
     */
    private var topic = arrayOf(HomeSchoolConstants.TOPIC)

    companion object {
        private const val TAG = "HomeSchoolStudentListManagerFragment"

        /** Deletes the party from the fragment's list; a null party is ignored. */
        internal fun deleteSchoolParty(fragment: HomeSchoolStudentListManagerFragment, party: WwNewHomeSchool.SchoolParty?) {
            // Forwards to the private delete path without any confirmation dialog.
            party?.let { fragment.handleDeleteSchoolParty(it) }
        }

        /** Opens the edit screen of the node; a null node is ignored. */
        internal fun openModifyNode(fragment: HomeSchoolStudentListManagerFragment, node: SchoolNode?) {
            node?.let { fragment.openModifyNode(it) }
        }
    }

    /**
     * Counts the direct subnodes whose node type equals type; a node without subnodes gives 0.
     * Example: subnode types [0, 1, 1, 0] with type 0 give 2.
     */
    private fun countChildrenOfType(
        node: SchoolNode,
        type: Int,
    ): Int {
        val size = node.subNodeList?.count { s ->
            s.type == type
        } ?: 0
        Logger.d(TAG, *arrayOf<Any?>(
            "getChildrenSizeForNodeType()",
            size, node?.party?.partyid ?: 0, type)
        )
        return size
    }

    /**
     * Counts list entries of node type 0 whose party type equals partyType; a node without a party
     * counts as party type 0. The log line reports currentNode's party id, not an id taken from
     * the list.
     */
    private fun countChildrenOfPartyType(
        nodeList: List<SchoolNode>?,
        partyType: Int,
    ): Int {
        val size = nodeList?.count { s ->
            s.type == 0 && (s.party?.type ?: 0) == partyType
        } ?: 0
        Logger.d(TAG, *arrayOf<Any?>(
            "getChildrenSizeForPartyType()",
            size, currentNode?.party?.partyid ?: 0, partyType)
        )
        return size
    }

    /**
     * Builds all cells for one load. The header block is built in one of two ways: it is added
     * only on a first page when a node is set, and always when no node is set. The body then
     * depends on the current party type. When no node is set, the body is built from
     * data.childNodeList; otherwise it is built in one of the two other ways described at the top
     * of the file.
     */
    override fun createCells(data: ListData, loadMore: Boolean): MutableList<ListItem<*>> {
        val cells = mutableListOf<ListItem<*>>()
        val nodeChildrenSize = data.childNodeList?.size
        val childrenSize = data.memberList?.size
        val parentNode = data.schoolNode
        Logger.d(TAG, arrayOf<Any?>(
            "createCells()",
            nodeChildrenSize,
            childrenSize,
            loadMore, StringUtil.getStringFromBytes(parentNode?.party?.partyName ?: null))
        )
        // Resetting here keeps the counts from adding up across reloads; each call counts only its
        // own childNodeList.
        studentCount = 0
        parentCount = 0
        parentUnJoinCount = 0
        // Becomes true only when currentNode is still null after the data is applied, which
        // selects the sectioned branch below.
        var isTopNode = false
        // 初始化当前节点
        data.schoolNode?.let { parentNode ->
            currentNode = parentNode
        }
        // 初始化节点列表
        if (nodeList == null) {
            nodeList = mutableListOf()
        }
        // 树状节点
        if ((nodeList?.size ?: 0) <= 0) {
            // The parent chain is copied only while nodeList is empty, so repeated loads never
            // append the chain twice.
            data.parentChainList?.forEach { node ->
                nodeList?.add(node)
            }
        }
        if (currentNode != null) {
            // 如果首次加载，就构建顶部信息
            if (!loadMore) {
                // 添加当前Party信息
                // 区域 | 学科 | 年级 | 班级
                cells.add(PartyHeaderCell(SchoolNodeItem(currentNode)))
                // currentNode was checked non-null just above, and nothing in between clears it.
                cells.add(CurrentNodeCell(currentNode!!))
                val children = getNodeSummary(currentNode!!)
                val label = children
                // Counts subnodes of every type, while the action cell below depends only on type
                // 0 subnodes. Example: subnode types [1, 1] set isShowAdd to true and
                // subPartyCount to 0, so both the header's add text and the action cell appear.
                val isShowAdd =
                    currentNode != null && (currentNode!!.subNodeList?.size ?: 0) > 0
                cells.add(SectionHeaderCell(SubHeaderItem(label, isShowAdd)))
                // 初始化添加UI
                val subPartyCount = countChildrenOfType(currentNode!!, 0)
                if (subPartyCount <= 0) {
                    // The type value 1 is stored in the item, but ActionCell's click handler does
                    // not read it.
                    cells.add(ActionCell(ActionItem(getAddButtonText(), 1)))
                }
            }
        } else {
            // Header with no node, which ActionCell and PartyHeaderCell render in their default
            // form.
            cells.add(PartyHeaderCell(SchoolNodeItem(null)))
            // 区域
            val areaChildrenSize = countChildrenOfPartyType(data.childNodeList, 2)
            var label = ResourceUtil.getString(2131828346)
            if (areaChildrenSize > 1) {
                label = ResourceUtil.getString(2131828733, areaChildrenSize)
            }
            val isShowAdd = areaChildrenSize > 0
            cells.add(SectionHeaderCell(SubHeaderItem(label, isShowAdd)))
            // The add row appears only when there is no such child.
            if (areaChildrenSize <= 0) {
                cells.add(ActionCell(ActionItem(ResourceUtil.getString(2131828201), 1)))
            }
            isTopNode = true
        }
        // Party type 5 selects the card layout; initDivider applies the same test to choose its
        // spacing decoration.
        val currentPartyType = currentNode?.party?.type ?: 0
        if (currentPartyType == 5) {
            // 小准备工作：统计未加入人数、以及家长总数；
            data.childNodeList?.forEach { item ->
                val size = item.subNodeList?.size ?: 0
                if (size > 0) {
                    studentCount++
                    parentCount += (item.subNodeList?.size ?: 0)
                    item?.subNodeList?.forEach { subNode ->
                        if (subNode.type == 1) {
                            val ownerNode = this@HomeSchoolStudentListManagerFragment.currentNode
                            // Flags are computed against the current node's party, not the
                            // child's.
                            val flags = NodeHelper.rules.getFlags(ownerNode?.party, subNode.userInfo)
                            // A clear bit 2 is what increments parentUnJoinCount.
                            val hasNotJoinFlag = (flags and 2L) == 0L
                            if (hasNotJoinFlag) {
                                parentUnJoinCount++
                            }
                        }
                    }
                }
            }
            // 学生层：构建卡片，一个卡片代表一个学生，以及其绑定的家长们；
            val items = NodeHelper.rules.groupByParty(data.childNodeList)
            // Indexed mode needs more than 20 groups; exactly 20 stays a flat list.
            val sizeLarge = if (items?.size ?: 0 > 20) {
                true
            } else {
                false
            }
            val studentCells: List<ListItem<*>>? = if (sizeLarge && items != null) {
                // 如果过多，需要有按照索引分组的部分了；
                this.indexedList = Indexer.build(
                    items,
                    PartyNameCell(items, items.size)
                )
                // indexer优化下UI
                if (this.indexerBar == null) {
                    // The bar is attached to the activity's content view found through the
                    // RecyclerView's root. If that view is missing, the bar stays null and only
                    // the indexed cells are built.
                    val contentView = this.recyclerView.rootView.findViewById<ViewGroup>(android.R.id.content)
                    if (contentView != null) {
                        this.indexerBar = AZIndexerBarDefault.inflateFrom(contentView)
                    }
                }
                this.indexerBar?.apply {
                    this.visibility = View.VISIBLE
                    // Ties the indexed list, the bar and the RecyclerView together so the bar can
                    // act on the list.
                    IndexerBinder.bind(indexedList)
                            .setTarget(this)
                            .setRecyclerView(recyclerView)
                            .apply()
                }
                // The builder returns an IndexCell for each section key and a SchoolPartyCardCell
                // for each node, and the built list becomes studentCells.
                IndexedSections.build(indexedList!!, object: IndexedListBuilder<SchoolNode, ListItem<*>> {
                    override fun createSectionCell(
                        list: IndexedList<SchoolNode>,
                        index: String,
                        pos: Int,
                    ): ListItem<*> {
                        return IndexCell(index)
                    }

                    override fun createItemCell(
                        list: IndexedList<SchoolNode>,
                        index: String,
                        pos: Int,
                        item: SchoolNode,
                    ): ListItem<*> {
                        return SchoolPartyCardCell(item)
                    }
                })
            } else {
                // Hides a bar left over from an earlier load that had more than 20 groups.
                this.indexerBar?.apply {
                    this.visibility = View.GONE
                }
                items?.map { item -> SchoolPartyCardCell(item) }
            }
            studentCells?.let {
                cells.addAll(it)
            }
            // The footer is added only on a first page that produced at least one card.
            if (!loadMore) {
                if ((studentCells?.size ?: 0) > 0) {
                    // 学生末尾统计部分
                    cells.add(CountFooterCell(0))
                }
            }
        } else if (isTopNode) {
            // Sorts children by party type 2 to 5; any other party type, including a missing
            // party, is dropped from this view.
            val areas = mutableListOf<SchoolNode>()
            val subjects = mutableListOf<SchoolNode>()
            val grades = mutableListOf<SchoolNode>()
            val classes = mutableListOf<SchoolNode>()
            data.childNodeList?.forEach { node ->
                when (node.party?.type ?: 0) {
                    2 -> areas.add(node)
                    3 -> subjects.add(node)
                    4 -> grades.add(node)
                    5 -> classes.add(node)
                    else -> {
                        // ignore
                    }
                }
            }
            // 区域
            areas.forEach {
                cells.add(SchoolPartyItemCell(it))
            }
            // 如果有学科的话
            if (subjects.size > 0) {
                // Each later group gets its own gray header without an add action, and only when
                // the group has at least one node.
                val label = ResourceUtil.getString(2131828413)
                cells.add(SectionHeaderCell(SubHeaderItem(label, false)))
                subjects.forEach {
                    cells.add(SchoolPartyItemCell(it))
                }
            }
            // 如果有年级的话
            if (grades.size > 0) {
                val label = ResourceUtil.getString(2131828363)
                cells.add(SectionHeaderCell(SubHeaderItem(label, false)))
                grades.forEach {
                    cells.add(SchoolPartyItemCell(it))
                }
            }
            // 如果有班级
            if (classes.size > 0) {
                val label = ResourceUtil.getString(2131828334)
                cells.add(SectionHeaderCell(SubHeaderItem(label, false)))
                classes.forEach {
                    cells.add(SchoolPartyItemCell(it))
                }
            }
        } else {
            // Levels other than type 5 and the top list their children as rows, in order and
            // without headers.
            data.childNodeList?.forEach { item ->
                cells.add(SchoolPartyItemCell(item))
            }
        }
        return cells
    }

    override fun initViewModel(): EasyViewModel<ListParam, ListData> {
        // The view model is scoped to this fragment, so each pushed level has its own instance.
        return ViewModelProviders.of(this).get(HomeSchoolStudentListManagerViewModel::class.java)
    }

    override fun refreshParam(): ListParam {
        Logger.d(TAG, arrayOf("refreshParam()", StringUtil.getStringFromBytes(currentNode?.party?.partyName ?: null)))
        // Carries currentNode, topLevel and nodeList; the 1 and true are fixed for every load.
        return ListParam(
            this.currentNode,
            1, true, this.topLevel, this.nodeList
        )
    }

    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)
        // The title is set before the click listener, so the top bar's buttons only respond once
        // setup is done.
        refreshTopBar()
        topBarView.setOnButtonClickedListener(this)
    }

    override fun initDivider() {
        // Reads currentNode at setup time; for a pushed fragment, openNodeFragment has already set
        // it, so a type 5 child gets the spacing decoration.
        val currentPartyType = currentNode?.party?.type ?: 0
        if (currentPartyType == 5) {
            recyclerView?.addItemDecoration(SpacingItemDecoration())
        } else {
            super.initDivider()
        }
    }

    private fun refreshTopBar() {
        // Falls back to the default title when there is no node or its decoded party name is
        // empty.
        var name = ResourceUtil.getString(2131828309)
        currentNode?.let {
            val partyName = StringUtil.getStringFromBytes(it.party?.partyName)
            if (!StringUtil.isEmpty(partyName)) {
                name = partyName
            }
        }
        topBarView.setDefaultStyle(name)
        // 非学校节点或调试模式下显示更多按钮
        val isSchoolParty = isAreaParty(currentNode?.party)
        if (!isSchoolParty || AppConfig.isDebug) {
            topBarView.setButton(8, 2131236421, 0)
        }
    }

    final override fun onTopBarViewButtonClicked(view: View, id: Int) {
        // Id 1 goes back; id 8 matches the button added in refreshTopBar and opens the menu.
        when (id) {
            1 -> {
                this.onBackClick()
            }
            8 -> {
                this.showTopBarMenu()
            }
        }
    }

    private fun showTopBarMenu() {
        val actionBuilder = ActionSheetBuilder()
        // 非学校，都可以删除
        val school = isAreaParty(currentNode?.party)
        // The delete entry follows the same isAreaParty test as the more button.
        if (!school) {
            actionBuilder.add(ResourceUtil.getString(2131823825)) { this.confirmDelete() }
        }
        if (AppConfig.isDebug) {
            actionBuilder.add(ResourceUtil.getString(2131825215)) {
                // Debug text lists the node type, the subnode count and the party's toString.
                var string = StringBuilder()
                currentNode?.let {
                    string.append("当前NodeType:${it.type}")
                    string.append("\n")
                    string.append("子节点个数:${it.subNodeList?.size}")
                    string.append("\n")
                    it.party?.let { party ->
                        string.append("schoolParty:\n")
                        string.append(party.toString())
                    }
                }
                showInfoDialog(string)
            }
        }
        // The sheet appears only when at least one entry was added, so a type 1 party in a release
        // build shows nothing.
        if (actionBuilder.size() > 0) {
            DialogUtil.showActionSheet(
                activity,
                null,
                actionBuilder
            )
        }
    }

    private fun showInfoDialog(info: CharSequence) {
        // The dialog's listener comes from HomeSchoolStudentListFragment and is built from the
        // same text that is shown.
        DialogUtil.showDialog(activity,
                null,
                info,
                ResourceUtil.getString(2131824552),
                ResourceUtil.getString(2131823783),
                HomeSchoolStudentListFragment.CopyPartyNameListener(info))
    }

    private fun getAddButtonText(): CharSequence {
        // Checked in order, with a missing party matching the first branch. Example: party type 4
        // gets the class text, and type 6 falls through to the last branch, which uses the same
        // string as the first.
        return if (isAreaParty(currentNode?.party)) {
            ResourceUtil.getString(2131828201)
        } else if (isSectionParty(currentNode?.party)) {
            ResourceUtil.getString(2131828739)
        } else if (isGradeParty(currentNode?.party)) {
            ResourceUtil.getString(2131828510)
        } else if (isClassParty(currentNode?.party)) {
            ResourceUtil.getString(2131828236)
        } else if (isParentParty(currentNode?.party)) {
            ResourceUtil.getString(2131828282)
        } else {
            ResourceUtil.getString(2131828201)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered for the whole time the fragment is attached, so events received while it is
        // in the back stack still trigger reloads.
        ResourceUtil.getTpfManager().register(tpfListener, this.topic)
    }

    override fun onDetach() {
        super.onDetach()
        // Matches the registration in onAttach.
        ResourceUtil.getTpfManager().unregister(tpfListener, this.topic)
    }

    private fun onHeaderAddClick() {
        this.openAddPage()
    }

    private fun openConcernsNotice(v: View) {
        // Does nothing when the current node has no party; the party id is passed as the notice
        // screen's activityId.
        val node = currentNode
        node?.party?.let {
            val param = HomeSchoolConcernsNoticeActivity_Param()
            param.activityId = it.partyid
            ResourceUtil.startIntent(HomeSchoolConcernsNoticeActivity.Companion.createIntent(activity, param))
        }
    }

    private fun openAddPage() {
        val schoolParty = currentNode?.party
        // Type 5 opens the invite screen. activity!! throws if the fragment is no longer attached.
        if (isParentParty(schoolParty)) {
            val intent = HomeSchoolContactsInviteActivity.createIntent(activity!!, currentNode, true)
            ResourceUtil.startActivity(this.activity, intent)
        } else { // 学校 | 学科 | 年级 | 班级
            schoolParty?.let {
                // A type 1 party, and also a missing party in the branch below, open the one-step
                // configuration screen; types 2 to 4 open the add-node screen, and any other type
                // opens nothing.
                if (isAreaParty(it)) {
                    val createIntent = HomeSchoolContactsOneStepConfigActivity.createIntent(activity, currentNode, 2, 1)
                    ResourceUtil.startIntent(createIntent)
                } else if (isSectionParty(it)) {
                    val intent = HomeSchoolContactsAddNodeActivity.createIntent(activity, currentNode!!)
                    ResourceUtil.startIntent(intent)
                } else if (isGradeParty(it)) {
                    val intent = HomeSchoolContactsAddNodeActivity.createIntent(activity, currentNode!!)
                    ResourceUtil.startIntent(intent)
                } else if (isClassParty(it)) {
                    val intent = HomeSchoolContactsAddNodeActivity.createIntent(activity, currentNode!!)
                    ResourceUtil.startIntent(intent)
                }
            } ?: kotlin.run {
                // 没有Party信息时，进入一步配置页
                val intent = HomeSchoolContactsOneStepConfigActivity.createIntent(activity, currentNode, 2, 1)
                ResourceUtil.startIntent(intent)
            }
        }
    }

    /**
     * 区域型
     */
    private fun isAreaParty(party: WwNewHomeSchool.SchoolParty?): Boolean {
        // A missing party counts as this type, so every caller treats a node without a party like
        // type 1.
        return party == null || party.type == 1
    }

    /**
     * 学科
     */
    private fun isSectionParty(party: WwNewHomeSchool.SchoolParty?): Boolean {
        return (party?.type ?: 0) == 2
    }

    /**
     * 年级型
     */
    private fun isGradeParty(party: WwNewHomeSchool.SchoolParty?): Boolean {
        return (party?.type ?: 0) == 3
    }

    /**
     * 班级型
     */
    private fun isClassParty(party: WwNewHomeSchool.SchoolParty?): Boolean {
        return (party?.type ?: 0) == 4
    }

    /**
     * 学生型（带家长）
     */
    private fun isParentParty(party: WwNewHomeSchool.SchoolParty?): Boolean {
        return (party?.type ?: 0) == 5
    }

    /**
     * 删除Party后广播的事件类型
     */
    private fun getPartyEventCmd(party: WwNewHomeSchool.SchoolParty?): Int {
        // Maps party types 2 to 5 to commands 5 to 8; any other type gives 0. Example: type 4
        // gives 7. None of these is 14, so listeners reload rather than update a header.
        return if (isSectionParty(party)) {
            5
        } else if (isGradeParty(party)) {
            6
        } else if (isClassParty(party)) {
            7
        } else if (isParentParty(party)) {
            8
        } else {
            0
        }
    }

    /**
     * 构建单层描述信息
     */
    private fun getNodeSummary(node: SchoolNode?): String {
        // Formats the count of type 0 subnodes with a string chosen by party type 2 to 5. Example:
        // a type 3 node with subnode types [0, 0, 1] is formatted with 2. Other types, and a null
        // node, give an empty string.
        node?.run {
            val type = this.party?.type ?: 0
            return when (type) {
                2 -> formatPartyCount(2131828202, this.subNodeList) // 学科
                3 ->  formatPartyCount(2131828740, this.subNodeList)// 年级
                4 -> formatPartyCount(2131828511, this.subNodeList)// 班级
                5 -> formatPartyCount(2131828238, this.subNodeList)// 学生
                else -> ""
            }
        }
        return ""
    }

    /**
     * 构建主节点，UI展示
     */
    private fun getNodeLabel(node: SchoolNode?): String {
        // Types 2 to 4 list member names; type 5 uses a member count and a staff count. This is
        // the text of CurrentNodeCell.
        node?.run {
            val type = this.party?.type ?: 0
            return when (type) {
                2 -> formatUserNames(2131828211, node, this.subNodeList)
                3 -> formatUserNames(2131828751, node, this.subNodeList)
                4 -> formatUserNames(2131828522, node, this.subNodeList)
                5 -> formatPartyMemberSummary(2131828276, node, this.subNodeList)
                else -> ""
            }
        }
        return ""
    }

    /**
     * 构建拥有者信息
     */
    private fun getNodeSubtitle(node: SchoolNode?): CharSequence {
        // Gives the description line of each SchoolPartyItemCell; party types outside 2 to 5 give
        // an empty string.
        node?.run {
            val type = this.party?.type ?: 0
            return when (type) {
                    2 ->formatOwnerSummary(2131828212, node, this?.subNodeList)// 学科
                    3 ->formatOwnerSummary(2131828752, node, this?.subNodeList)// 年级
                    4 ->formatOwnerSummary(2131828523, node, this?.subNodeList)// 班级
                    5 ->formatOwnerSummary(2131828264, node, this?.subNodeList)// 学生
                    else -> ""
            }
        }
        return ""
    }

    /**
     * 统计子Party数量
     */
    private fun formatPartyCount(resId: Int, subNodeList: Array<SchoolNode>?): String {
        // Only node type 0 subnodes are counted; a null list gives 0.
        val csids = (subNodeList?.count { it.type == 0 } ?: 0)
        return ResourceUtil.getString(resId, csids)
    }

    /**
     * 校级 区域 ||
     * 构建名称
     */
    private fun formatUserNames(resId: Int, node: SchoolNode?, subNodeList: Array<SchoolNode>?): String {
        // Joins the display names of type 1 subnodes that NodeHelper.rules.isMember accepts for
        // this node's party, using a separator string. Example: members A and B are joined with
        // the separator between them. With no members, the fallback string is passed in instead.
        val users = mutableListOf<User>()
        val builder = StringBuilder()
        subNodeList?.forEach {
            if (it.type == 1) {
                // 参与者
                val canJoin = NodeHelper.rules.isMember(node?.party, it)
                if (canJoin) {
                    users.add(it.userInfo)
                    if (builder.isNotEmpty()) {
                        builder.append(ResourceUtil.getString(2131823799))
                    }
                    builder.append(it.userInfo.displayName ?: "")
                }
            }
        }
        var ownerName = ""
        if (builder.isNotEmpty()) {
            ownerName = builder.toString()
            return ResourceUtil.getString(resId, ownerName)
        }
        return ResourceUtil.getString(resId, ResourceUtil.getString(2131824108))
    }

    /**
     * 构建负责人及子Party数量描述
     */
    private fun formatOwnerSummary(resId: Int, node: SchoolNode?, subNodeList: Array<SchoolNode>?): CharSequence {
        val users = mutableListOf<User>()
        // Counts type 0 subnodes and accepted type 1 members in the same pass.
        var csIds = 0
        subNodeList?.forEach {
            if (it.type == 0) {
                ++csIds
            }
            if (it.type == 1) {
                // 参与者
                val canJoin = NodeHelper.rules.isMember(node?.party, it)
                if (canJoin) {
                    users.add(it.userInfo)

                }
            }
        }
        var ownerName = ResourceUtil.getString(2131824108)
        // Example: 3 members make the owner text the first member's name followed by a count
        // string for 3; 1 member gives just that name; 0 keeps the fallback.
        if (users.size > 1) {
            val first = users[0].displayName ?: ""
            ownerName = ResourceUtil.getString(2131828813, first, ResourceUtil.getString(2131828728, users.size))
        } else if (users.size == 1) {
            ownerName = users[0].displayName ?: ""
        }
        // The final string is formatted with the owner text and the type 0 subnode count.
        return ResourceUtil.getString(resId, ownerName, csIds)
    }

    /**
     * 构建班级节点的成员描述
     */
    private fun formatPartyMemberSummary(
        resId: Int,
        node: SchoolNode?,
        subNodeList: Array<SchoolNode>?,
    ): String {
        var ownerUser: User? = null
        var csIds = 0
        var hrIds = 0
        // A type 1 subnode can be counted both as a member and as staff, because the two tests are
        // independent.
        subNodeList?.forEach {
            if (it.type == 1) {
                // 参与者
                val canJoin = NodeHelper.rules.isMember(node?.party, it)
                if (canJoin) {
                    csIds++
                    if (ownerUser == null) {
                        ownerUser = it.userInfo
                    }
                }
                // 老师
                val isStaff = NodeHelper.rules.isStaff(node?.party, it)
                if (isStaff) {
                    hrIds++
                }
            }
        }
        var title = ResourceUtil.getString(2131824108)
        // The first accepted member provides the name; a second accepted member adds the count
        // string, as in formatOwnerSummary.
        if (ownerUser != null) {
            title = if (csIds > 1) {
                val first = ownerUser!!.displayName ?: ""
                ResourceUtil.getString(2131828813, first, ResourceUtil.getString(2131828728, csIds))
            } else {
                ownerUser!!.displayName
            }
        }
        // The summary is the staff count string when there is at least one staff member, and
        // otherwise the fallback string.
        val summary = if (hrIds > 0) {
            ResourceUtil.format(ResourceUtil.getString(2131828727, hrIds))
        } else {
            ResourceUtil.getString(2131824108)
        }
        return ResourceUtil.getString(resId, title, summary)
    }

    /**
     * 获取学生节点下的家长
     */
    private fun getParentUsers(
        node: SchoolNode,
    ): MutableList<User> {
        // Collects type 1 subnodes only when the node's own party type is 6; for any other node it
        // returns an empty list, even though the check sits inside the loop.
        val users = mutableListOf<User>()
        node.subNodeList?.forEach {
            val currentPartyType = node.party?.type ?: 0
            if (currentPartyType == 6) {
                // 当前添加的在学生角色层
                if (it.type == 1) {
                    users.add(it.userInfo)
                }
            }
        }
        Logger.d(TAG, *arrayOf<Any?>("getStudentParent() size:", users.size))
        return users
    }

    private fun openModifyNode(node: SchoolNode) {
        // Also reached from the companion helper and from the edit icon on PartyHeaderCell.
        startActivity(HomeSchoolContactsModifyNodeActivity.newIntent(this.activity, node))
    }

    private fun openParentsList(node: SchoolNode) {
        startActivity(HomeSchoolStudentParentsListActivity.createIntent(this.activity, node))
    }

    private fun openNodeFragment(node: SchoolNode?) {
        // Pushes a new instance of this fragment for the child with currentNode already set, so
        // its first refreshParam asks for that child. nodeList is not passed, so the child
        // fragment starts with its own empty chain.
        node?.let { n ->
            val fragment = HomeSchoolStudentListManagerFragment()
            fragment.currentNode = n
            fragment.topLevel = false
            addFragment(fragment, R.id.fragment_container)
        }
    }

    fun addFragment(fg: Fragment, parentLayoutId: Int) {
        // backStackEntryCount comes from fragmentManager while the transaction runs on the
        // activity's supportFragmentManager. Both !! calls throw when the fragment is detached.
        val backStackCount = fragmentManager!!.backStackEntryCount
        // Example: a third push with two entries already stacked gets the class name followed by
        // _2, so each level has its own tag.
        val tag = "${fg.javaClass.toString()}_${backStackCount.toString()}"
        val transaction = activity!!.supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(2130772015, 2130772014, 2130772013, 2130772017)
        transaction.add(parentLayoutId, fg, tag)
        transaction.addToBackStack(tag)
        // Any exception from commit is dropped, and the current screen simply stays.
        try {
            transaction.commit()
        } catch (e: Throwable) {
            // 提交失败时忽略
        }
    }

    private fun confirmDelete() {
        val party = currentNode?.party
        // With no party there is nothing to delete and no dialog is shown.
        if (party == null) {
            return
        }
        // The prompt depends on party type: 2 keeps the first text and 3 to 5 each have their own;
        // any other type also keeps the first text.
        var tipsId = 2131828204
        if (party.type != 2) {
            if (party.type == 3) {
                tipsId = 2131828742
            } else if (party.type == 4) {
                tipsId = 2131828513
            } else if (party.type == 5) {
                tipsId = 2131828240
            }
        }
        DialogUtil.showDialog(context,
                null,
                ResourceUtil.getString(tipsId),
                ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783),
                DialogInterface.OnClickListener { _, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Only the positive button deletes; the party captured before the dialog
                        // is used even if currentNode changes meanwhile.
                        handleDeleteSchoolParty(party)
                    }
                })
    }

    private fun handleDeleteSchoolParty(party: WwNewHomeSchool.SchoolParty) {
        // Party type 1 maps to 9, 2 to 10 and 3 to 1; any other type keeps 2. The op is always 3
        // and the ids come from the party.
        var opType = 2
        Logger.d(TAG, *arrayOf<Any?>("handleDeleteSchoolParty()", party.type))
        if (party.type == 1) {
            opType = 9
        } else if (party.type == 2) {
            opType = 10
        } else if (party.type == 3) {
            opType = 1
        }
        val staffInfo = WwNewHomeSchool.ModStaffInfo()
        staffInfo.parentid = party.parentid
        staffInfo.partyid = party.partyid
        staffInfo.op = 3
        staffInfo.type = opType
        NewHomeSchoolService.getService().OperateInfo(staffInfo, object : NewHomeSchoolService.IInnerGetSchoolPartyCallback {
            override fun onResult(errorCode: Int, errorMsg: String?, result: WwNewHomeSchool.SchoolParty?) {
                Logger.d(TAG, *arrayOf<Any?>(
                    "handleDeleteSchoolParty()->onResult:",
                    errorCode, errorMsg, staffInfo.op, staffInfo.type, staffInfo.partyid)
                )
                if (errorCode == 0) {
                    // On success, the deleted party is broadcast under the command from
                    // getPartyEventCmd, and the whole hosting activity is finished, not just this
                    // fragment.
                    ResourceUtil.getTpfManager().sendEvent(HomeSchoolConstants.TOPIC, getPartyEventCmd(party), 0, 0, party)
                    activity?.finish()
                } else {
                    // A server message is shown in a one-button dialog; without one, a generic
                    // toast is shown.
                    if (!errorMsg.isNullOrEmpty()) {
                        DialogUtil.showDialog(context,
                                null,
                                errorMsg,
                                ResourceUtil.getString(2131823885),
                                "",
                                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    } else {
                        ToastUtil.show(ResourceUtil.getString(2131823869), 0)
                    }
                }
            }
        })
    }

    /**
     * Equality follows the wrapped node, and two null nodes are equal. hashCode returns 0 for
     * null, so it stays consistent with equals.
     */
    class SchoolNodeItem(val schoolNode: SchoolNode?) {
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other is SchoolNodeItem -> schoolNode == other.schoolNode
                else -> false
            }
        }

        override fun hashCode(): Int {
            return schoolNode?.hashCode() ?: 0
        }

        override fun toString() = "SchoolNodeItem(schoolNode=$schoolNode)"
    }

    /**
     * Value equality on label and showAdd lets list diffing treat rebuilt headers with the same
     * text and flag as equal.
     */
    class SubHeaderItem(val label: CharSequence, private val showAdd: Boolean) {
        val isShowAdd: Boolean
            get() = this.showAdd

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other is SubHeaderItem ->
                    label == other.label &&
                            showAdd == other.showAdd
                else -> false
            }
        }

        override fun toString() = "ListActionSubHeaderItem(label=$label, showAdd=${showAdd})"

        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + if (showAdd) 1 else 0
            return result
        }
    }

    /**
     * Compared by label and type in the same way as SubHeaderItem.
     */
    class ActionItem(val label: CharSequence, val type: Int) {
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other is ActionItem ->
                    label == other.label &&
                            type == other.type
                else -> false
            }
        }

        override fun toString() = "ListActionItem(label=$label, type=${type})"

        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

    }

    /**
     * 构建最底部统计：
     * 学生数以及家长数；
     */
    private inner class CountFooterCell(pos: Int) : ListItem<Int>(pos) {
        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            // 带上学生、家长统计部分
            val infoView = ConfigurableTextView(parent.context).apply {
                this.setBackgroundResource(2131101760)
                this.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                this.gravity = Gravity.CENTER
                this.setPadding(
                    0,
                    ResourceUtil.dp(15f),
                    0,
                    ResourceUtil.dp(15f)
                )
                this.setTextColor(ResourceUtil.getColor(2131100803))
                this.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtil.getDimensionPixelSize(2131165956).toFloat()
                )
                this.background = null
            }
            return CellViewHolder(infoView)
        }

        override fun areItemsTheSame(other: ListItem<*>?): Boolean {
            return when (other) {
                is CountFooterCell -> false
                else -> super.areItemsTheSame(other)
            }
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val countView = viewHolder.itemView
            countView?.run {
                val fullMsg = ResourceUtil.getString(2131828360, studentCount, parentCount)
                if (this is ConfigurableTextView) {
                    // When any parent has not joined, or in debug builds, part of the text becomes
                    // clickable and opens the notice screen for the current node's party.
                    if (parentUnJoinCount > 0 || AppConfig.isDebug) {
                        val submsg = fullMsg + ResourceUtil.getString(2131823800)
                        val lightMsg = ResourceUtil.getString(2131828361, parentUnJoinCount)
                        NodeHelper.setClickableTips(this as TextView, submsg, lightMsg) { v ->
                            openConcernsNotice(this)
                        }
                    } else {
                        this.text = fullMsg
                    }
                }
            }
        }
    }

    /**
     * Gray section header; when isShowAdd is set, its right-hand text opens the same add page as
     * ActionCell.
     */
    inner class SectionHeaderCell(headerItem: SubHeaderItem) : ListItem<SubHeaderItem>(headerItem) {
        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val view = CommonListHeaderGrayView(parent.context).apply {
                setTopMaring(16)
            }
            return CellViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val itemView = viewHolder.itemView
            itemView?.run {
                if (this is CommonListHeaderGrayView) {
                    this.setTitle(data.label)
                    if (data.isShowAdd) {
                        this.setRightDescText(ResourceUtil.getString(2131823749), 0)
                        this.setRightDescClickListener(View.OnClickListener { v ->
                            onHeaderAddClick()
                        })
                    } else {
                        // Clearing the text keeps a recycled header from showing an earlier
                        // header's add text.
                        this.setRightDescText("", 0)
                    }
                    this.setTopDividerVisible(true)
                    this.setBottomLineVisible(false)
                    this.setBackgroundColor(ResourceUtil.getColor(2131100759))
                }
            }
        }
    }

    /**
     * Row that opens the add page for the current node; its label comes from getAddButtonText or a
     * fixed string.
     */
    inner class ActionCell(actionItem: ActionItem) : ListItem<ActionItem>(actionItem) {
        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val view = HomeSchoolTeacherListItemView(parent.context).apply {
                setBackgroundResource(2131101760)
                layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ResourceUtil.getDimensionPixelSize(2131166149)
                )
            }
            return CellViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val itemView = viewHolder.itemView
            itemView?.run {
                if (this is HomeSchoolTeacherListItemView) {
                    this.setTopDividerVisible(true)
                    this.setName(data.label.toString())
                    this.setNameTextColor(ResourceUtil.getColor(2131100770))
                    this.setPhotoImageView("", 2131231958)
                    this.setOnClickListener(View.OnClickListener {
                        openAddPage()
                    })
                }
            }
        }
    }

    /**
     * Any two card cells count as the same item, but their contents never match and each change
     * has a fresh payload, so every diff rebinds the cards through the payload path. That path
     * updates the title and parents but does not set the click listener again.
     */
    inner class SchoolPartyCardCell(node: SchoolNode) : ListItem<SchoolNode>(node) {
        override fun areContentsTheSame(other: ListItem<*>?): Boolean {
            return false
        }

        override fun getChangePayload(cell: ListItem<*>): Any {
            return Any()
        }

        override fun areItemsTheSame(other: ListItem<*>?): Boolean {
            return when {
                // Returns true for any other card cell, whichever node it holds.
                other?.data?.javaClass == data.javaClass && other is SchoolPartyCardCell -> true
                else -> super.areItemsTheSame(other)
            }
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val view = HomeSchoolStudentListCardItemView(parent.context)
            return CellViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val itemView = viewHolder.itemView
            itemView?.run {
                if (this is HomeSchoolStudentListCardItemView) {
                    val name = StringUtil.getStringFromBytes(data?.party?.partyName ?: null)
                    this.setTitle(name)
                    // Parents come from getParentUsers, which is empty unless the node's party
                    // type is 6.
                    this.setUserList(this@SchoolPartyCardCell.data, getParentUsers(data))
                    this.setCardClickListener(View.OnClickListener {
                        openParentsList(data)
                    })
                }
            }
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder, payloads: List<Any>) {
            val itemView = viewHolder.itemView
            itemView?.run {
                if (this is HomeSchoolStudentListCardItemView) {
                    val name = StringUtil.getStringFromBytes(data?.party?.partyName ?: null)
                    this.setTitle(name)
                    this.setUserList(this@SchoolPartyCardCell.data, getParentUsers(data))
                }
            }
        }
    }

    /**
     * Snapshots the subnode count and decoded name when the cell is created; contents match when
     * both are equal. Example: a node that gains a subnode compares as changed and is rebound with
     * a payload.
     */
    inner class SchoolPartyItemCell(node: SchoolNode) : ListItem<SchoolNode>(node) {
        private val subNodeCount = node?.subNodeList?.size ?: 0
        private val partyName = StringUtil.getStringFromBytes(node?.party?.partyName ?: null) ?: ""
        private val fragment: HomeSchoolStudentListManagerFragment = this@HomeSchoolStudentListManagerFragment

        override fun areContentsTheSame(other: ListItem<*>?): Boolean {
            return when {
                other?.data?.javaClass == data.javaClass && other is SchoolPartyItemCell ->
                    other.subNodeCount == subNodeCount && StringUtil.isSame(other.partyName, partyName)
                else -> super.areContentsTheSame(other)
            }
        }

        override fun getChangePayload(cell: ListItem<*>): Any {
            return Any()
        }

        override fun areItemsTheSame(other: ListItem<*>?): Boolean {
            if (other?.data?.javaClass == data.javaClass && other is SchoolPartyItemCell) {
                // A node type of 0 on the other cell skips this check; a positive type that
                // differs means a different item.
                if (other.data.type > 0 && other.data.type != data.type) {
                    return false
                }
                val otherPartyId = other.data.party?.partyid ?: 0L
                // Only a matching positive party id counts as the same item; any other case falls
                // back to the base comparison.
                if (otherPartyId > 0L && otherPartyId == data.party?.partyid) {
                    return true
                }
            }
            return super.areItemsTheSame(other)
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val view = HomeSchoolStudentListItemView(parent.context).apply {
                this.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ResourceUtil.getDimensionPixelSize(2131166153)
                )
            }
            return CellViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val itemView = viewHolder.itemView
            itemView?.run {
                if (this is HomeSchoolStudentListItemView) {
                    this.setTitle(StringUtil.getStringFromBytes(data?.party?.partyName ?: null))
                    this.setDescription(fragment.getNodeSubtitle(data))
                    this.setRightIconView(2131236057)
                    this.setBottomDividerVisible(true)
                    this.setBottomDividerType(1)
                    this.setOnClickListener(View.OnClickListener {
                        // Opening a row pushes a new level of this fragment for that node.
                        fragment.openNodeFragment(data)
                    })
                }
            }
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder, payloads: List<Any>) {
            // The payload bind updates only the title and description and keeps the existing click
            // listener.
            super.onBindViewHolder(viewHolder, payloads)
            val itemView = viewHolder.itemView
            itemView?.run {
                if (this is HomeSchoolStudentListItemView) {
                    this.setTitle(StringUtil.getStringFromBytes(data?.party?.partyName ?: null))
                    this.setDescription(fragment.getNodeSubtitle(data))
                }
            }
        }
    }

    /**
     * 仿企业客服管理设计
     */
    inner class PartyHeaderCell(partyItem: SchoolNodeItem) : ListItem<SchoolNodeItem>(partyItem) {

        /** The fragment whose list holds this header. */
        val fragment: HomeSchoolStudentListManagerFragment
            get() = this@HomeSchoolStudentListManagerFragment
        /**
         * Any two header cells count as the same item, and their contents never match, so each
         * reload rebinds the header with a payload.
         */
        override fun areItemsTheSame(other: ListItem<*>?): Boolean {
            return when {
                other?.data?.javaClass == data.javaClass && other is PartyHeaderCell -> true
                else -> super.areItemsTheSame(other)
            }
        }

        override fun areContentsTheSame(other: ListItem<*>?): Boolean {
            return false
        }

        override fun getChangePayload(cell: ListItem<*>): Any {
            return Any()
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val view = EnterpriseCustomerServerManageListHeaderLayout(parent.context)
            return CellViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val itemView = viewHolder.itemView
            itemView?.run {
                if (this is EnterpriseCustomerServerManageListHeaderLayout) {
                    // A null node gets the default title and no edit icon.
                    val node = data?.schoolNode
                    if (node != null) {
                        // 标题控制
                        this.setTitle(StringUtil.getStringFromBytes(node.party?.partyName), 1)
                        // 描述控制
                        this.setDescription(ResourceUtil.getString(2131828392), 2)
                        // 设置点击事件
                        this.setTopLineIconResId(2131233352)
                        this.setBackgroundColor(ResourceUtil.getColor(2131101760))
                        this.setTopLineIconClickListener(View.OnClickListener {
                            openModifyNode(node)
                        })
                    } else {
                        // 默认状态
                        // 标题控制
                        this.setTitle(ResourceUtil.getString(2131828309))
                        // 描述控制
                        this.setDescription(ResourceUtil.getString(2131828392), 2)
                        this.setBackgroundColor(ResourceUtil.getColor(2131101760))
                        // 无更多入口
                    }
                }
            }
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder, payloads: List<Any>) {
            super.onBindViewHolder(viewHolder, payloads)
            val itemView = viewHolder.itemView
            itemView?.run {
                if (this is EnterpriseCustomerServerManageListHeaderLayout) {
                    val node = data?.schoolNode
                    if (node != null) {
                        // The payload bind only updates the title; the description and icon set by
                        // the full bind stay.
                        this.setTitle(StringUtil.getStringFromBytes(node.party?.partyName))
                    } else {
                        // 标题控制
                        this.setTitle(ResourceUtil.getString(2131828309))
                    }
                }
            }
        }
    }

    inner class CurrentNodeCell(currNode: SchoolNode) : ListItem<SchoolNode>(currNode) {
        /**
         * At most one such cell is added per load, and its contents never match, so each diff
         * rebinds it with a fresh label from getNodeLabel.
         */
        override fun areItemsTheSame(other: ListItem<*>?): Boolean {
            return when {
                other?.data?.javaClass == data.javaClass && other is CurrentNodeCell -> true
                else -> super.areItemsTheSame(other)
            }
        }

        override fun areContentsTheSame(other: ListItem<*>?): Boolean {
            return false
        }

        override fun getChangePayload(cell: ListItem<*>): Any {
            return Any()
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val view = SimpleItemView(parent.context).apply {
                this.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ResourceUtil.getDimensionPixelSize(2131166153),
                )
            }
            return CellViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val itemView = viewHolder.itemView
            itemView?.run {
                if (this is SimpleItemView) {
                    this.setContentInfo(getNodeLabel(data))
                    this.setContentInfoSingleLine(true)
                    this.setRightIconType(1)
                    // 设置点击事件
                    this.setOnClickListener(View.OnClickListener {
                        // The settings screen is opened for the fragment's currentNode, not the
                        // cell's data; createCells builds them from the same node.
                        val intent = activity?.let { a ->
                            HomeSchoolContactsTeacherSettingActivity.buildIntent(a, currentNode, 0, true, false)
                        }
                        startActivity(intent)
                    })
                }
            }
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder, payloads: List<Any>) {
            // Refreshes only the label text after the base payload handling.
            super.onBindViewHolder(viewHolder, payloads)
            val itemView = viewHolder.itemView
            itemView?.run {
                if (this is SimpleItemView) {
                    // 标题控制
                    this.setContentInfo(getNodeLabel(data))
                }
            }
        }
    }
}
