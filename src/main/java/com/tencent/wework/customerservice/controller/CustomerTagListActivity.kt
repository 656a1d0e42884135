/*
 * Shows a screen listing customer tags, opened with a FROM_TYPE and a TAGLIST_PAGE_SHOW_EMPTY flag
 * taken from the launching intent. On resume, type 1 fetches the tag group list and then one more
 * group, and splits tags by contact count into shown rows and a held-back list. Type 2 fetches
 * only the single group and shows all its tags. Both paths end in updateList, which rebinds the
 * adapter and toggles the empty view. Ids from the add-new-customer event go into mExistSet so
 * those tags stay visible, and the view-more row relaunches the screen in show-empty mode.
 */
package com.tencent.wework.customerservice.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem
import com.tencent.wework.customerservice.api.CustomerTagItem
import com.tencent.wework.foundation.logic.ContactService
import com.tencent.wework.friends.api.IFriends
import com.tencent.wework.statistics.SS
import com.tencent.wework.statistics.SS.EmCountReportItem
import unnamed.CustomerTagManageHelper
import unnamed.CustomerTagManageHelper.TagGroupCallback
import unnamed.ItemClickListener
import unnamed.ItemViewHolder2
import unnamed.ListItem
import unnamed.Logger
import unnamed.StringUtil
import unnamed.TagAdapter
import unnamed.CorpTagGroupListCallback
import unnamed.TagHeader
import unnamed.TagItem
import unnamed.TagViewMore
import unnamed.ResourceUtil

class CustomerTagListActivity : SuperActivity(), View.OnClickListener, TopBarView.OnTopBarButtonClickListener, ItemClickListener {

    private val LOG_TAG: String = "CustomerTagListActivity"
    /**
     * Event topics registered in initData and removed in onDestroy; onTPFEvent compares the
     * incoming topic with the first entry.
     */
    private val TOPICS: Array<String> = arrayOf("EVENT_TOPIC_ADD_NEW_CUSTOMER")

    /** The empty view's stub, looked up once: inflated, it leaves the tree and hands on what is set on it. */
    private val emptyStub by lazy { findViewById<EmptyViewStub>(R.id.oc) }

    /**
     * Set from the FROM_TYPE extra in initData, default 1; it picks the loader in onResume, the
     * label type, the titles and the empty-view message.
     */
    private var fromType: Int = 1

    lateinit var eventList: ArrayList<ListItem<Any>>
    lateinit var itemList: ArrayList<ListItem<Any>>
    /**
     * Ids of tags kept in the shown list even when hasContact rejects them; filled by the
     * add-new-customer event and by each shown tag, and cleared before the show-empty page opens.
     */
    lateinit var mExistSet: HashSet<Long>

    /**
     * From the TAGLIST_PAGE_SHOW_EMPTY extra; it inverts the hasContact test and removes the add
     * button and the view-more row.
     */
    private var showEmpty: Boolean = false

    lateinit var mAdapter: TagAdapter
    /**
     * Rows handed to mAdapter in order: headers, tags and possibly a trailing view-more row;
     * onItemClick indexes into it by adapter position.
     */
    lateinit var mAdapterList: ArrayList<ListItem<Any>>

    // showEmpty 模式只显示没有客户的标签，否则只显示有客户的标签
    private fun hasContact(contactCount: Int): Boolean {
        // For example, with showEmpty false a count of 3 gives true and 0 gives false; with
        // showEmpty true, 0 gives true and 3 gives false.
        return when {
            showEmpty -> contactCount <= 0
            contactCount > 0 -> true
            else -> false
        }
    }

    /**
     * True as soon as one tag of the group passes hasContact, querying ContactService for each tag
     * with the current label type; a null group, a null tag list or an empty list gives false.
     */
    private fun hasContactInGroup(tagGrp: CustomerCorpTagGroupItem?): Boolean {
        if (tagGrp != null && tagGrp.tagList != null) {
            val tagList = tagGrp.tagList
            for (item: CustomerTagItem in tagList) {
                if (hasContact(ContactService.getService().GetLabelContactCountByLabelId(item.id, getLabelType()))) {
                    return true
                }
            }
            return false
        }
        return false
    }

    /**
     * Builds the type-1 list: clears the rows, asks for the group list and, inside its callback,
     * for one more group, so rows from the list come before rows from that group. tagCountTotal
     * counts every tag seen and numTotal every tag held back; together they decide at the end
     * whether a view-more row is added.
     */
    private fun loadTagGroups() {
        Logger.d(LOG_TAG, "getTagData")

        mAdapterList.clear()
        // 暂不显示的标签先放在这里
        val eventList: ArrayList<ListItem<Any>> = ArrayList<ListItem<Any>>()

        CustomerTagManageHelper.getInstance().getCustomerCorpTagGrpListAsync(object : CorpTagGroupListCallback {
            override fun onLoaded(groupList: ArrayList<CustomerCorpTagGroupItem>) {
                var tagCountTotal: Int = 0
                var numTotal: Int = 0
                var isNew: Boolean = false
                for (newGroup: CustomerCorpTagGroupItem in groupList) {
                    CustomerTagManageHelper.getInstance().saveGroup(newGroup)
                    // A group with at least one passing tag gets its header in the shown list,
                    // even if some of its tags end up held back.
                    if (hasContactInGroup(newGroup)) {
                        val tagHeader: TagHeader = TagHeader(newGroup.name)
                        mAdapterList.add(tagHeader)

                        for (newTag: CustomerTagItem in newGroup.tagList) {
                            Logger.d(LOG_TAG, newTag.toString())
                            tagCountTotal++
                            val tagItem: TagItem = TagItem(newTag, ContactService.getService().GetLabelContactCountByLabelId(newTag.id, getLabelType()))
                            if (!hasContact(tagItem.num)) {
                                // A rejected tag still stays visible when its id is already in
                                // mExistSet, such as an id delivered by the add-new-customer
                                // event.
                                if (!mExistSet.contains(tagItem.tagItem.id)) {
                                    eventList.add(tagItem)
                                    numTotal++
                                } else {
                                    mAdapterList.add(tagItem)
                                    mExistSet.add(tagItem.tagItem.id)
                                }
                            } else {
                                mAdapterList.add(tagItem)
                                // Recording shown ids keeps those tags shown on later reloads in
                                // this activity even if their counts stop passing.
                                mExistSet.add(tagItem.tagItem.id)
                            }
                        }
                    } else {
                        // A group with no passing tag is held back whole: its header and every tag
                        // go to eventList without checking mExistSet, and an empty group adds
                        // nothing.
                        tagCountTotal += newGroup.tagList.size
                        isNew = true
                        if (newGroup.tagList.size > 0) {
                            val tagHeader: TagHeader = TagHeader(newGroup.name)
                            eventList.add(tagHeader)

                            for (newTag: CustomerTagItem in newGroup.tagList) {
                                Logger.d(LOG_TAG, newTag.toString())
                                val tagItem: TagItem = TagItem(newTag, ContactService.getService().GetLabelContactCountByLabelId(newTag.id, getLabelType()))
                                eventList.add(tagItem)
                                numTotal++
                            }
                        }
                    }
                }
                // The second request is issued only once the list has arrived, and its callback
                // finishes the filtering and refreshes the rows.
                CustomerTagManageHelper.getInstance().getCustomerCorpTagGroupAsync(object : TagGroupCallback {
                    override fun onLoaded(groupItem: CustomerCorpTagGroupItem?) {
                        if (groupItem != null) {
                            CustomerTagManageHelper.getInstance().saveGroup(groupItem)

                            if (hasContactInGroup(groupItem)) {
                                if (groupItem.tagList.size > 0) {
                                    val tagHeader: TagHeader = TagHeader(groupItem.name)
                                    mAdapterList.add(tagHeader)
                                    // groupTagCount is set here only when this group has a passing
                                    // tag and is non-empty.
                                    groupTagCount = groupItem.tagList.size
                                }
                                for (newTag: CustomerTagItem in groupItem.tagList) {
                                    tagCountTotal++
                                    Logger.d(LOG_TAG, newTag.toString())
                                    val tagItem: TagItem = TagItem(newTag, ContactService.getService().GetLabelContactCountByLabelId(newTag.id, getLabelType()))
                                    if (!hasContact(tagItem.num)) {
                                        if (!mExistSet.contains(tagItem.tagItem.id)) {
                                            eventList.add(tagItem)
                                            numTotal++
                                        } else {
                                            mAdapterList.add(tagItem)
                                            mExistSet.add(tagItem.tagItem.id)
                                        }
                                    } else {
                                        mAdapterList.add(tagItem)
                                        mExistSet.add(tagItem.tagItem.id)
                                    }
                                }
                            } else {
                                tagCountTotal += groupItem.tagList.size
                                isNew = true
                                if (groupItem.tagList.size > 0) {
                                    val tagHeader: TagHeader = TagHeader(groupItem.name)
                                    eventList.add(tagHeader)

                                    for (newTag: CustomerTagItem in groupItem.tagList) {
                                        Logger.d(LOG_TAG, newTag.toString())
                                        val tagItem: TagItem = TagItem(newTag, ContactService.getService().GetLabelContactCountByLabelId(newTag.id, getLabelType()))
                                        eventList.add(tagItem)
                                        numTotal++
                                    }
                                }
                            }
                        }
                        // Example: 5 tags with 2 held back gives numTotal 2 < 5, so a view-more
                        // row is appended; 3 tags all held back gives 3 >= 3 and the rows become
                        // the held-back list; no tags gives 0 >= 0, an empty list and the empty
                        // view.
                        if (!showEmpty) {
                            if (numTotal >= tagCountTotal) {
                                // 所有标签都被隐藏时直接显示全部
                                mAdapterList.clear()
                                mAdapterList.addAll(eventList)
                            } else if (numTotal > 0) {
                                val tagViewMore: TagViewMore = TagViewMore(ResourceUtil.getString(R.string.customer_tag_view_more))
                                mAdapterList.add(tagViewMore)
                            }
                        }

                        // Reached even when groupItem is null, so the rows from the group list are
                        // still shown.
                        updateList()
                    }
                })

                // This runs right after the second request is issued, so if that callback has not
                // yet run, the reported total holds only the group-list tags.
                if (getFromType() == 1) {
                    SS.reportKeyValue(79505355, "tags_folder_my_customers", tagCountTotal)
                }
            }
        })
    }

    /**
     * Builds the type-2 list from the single group alone, adding every tag with its contact count,
     * with no hasContact filtering and no header.
     */
    private fun loadOutFriendTags() {
        Logger.d(LOG_TAG, "getTagDataForOutFriend")
        mAdapterList.clear()
        CustomerTagManageHelper.getInstance().getCustomerCorpTagGroupAsync(object : TagGroupCallback {
            override fun onLoaded(groupItem: CustomerCorpTagGroupItem?) {
                if (groupItem != null) {
                    CustomerTagManageHelper.getInstance().saveGroup(groupItem)
                    groupTagCount = groupItem.tagList.size
                    for (newTag: CustomerTagItem in groupItem.tagList) {
                        Logger.d(LOG_TAG, newTag.toString())
                        val tagItem: TagItem = TagItem(newTag, ContactService.getService().GetLabelContactCountByLabelId(newTag.id, getLabelType()))
                        mAdapterList.add(tagItem)
                    }

                    // Only a non-null group triggers updateList; on null the rows are already
                    // cleared but the adapter and empty view are left as they were.
                    updateList()
                }
            }
        })
    }

    /**
     * Reached from top-bar button 8 and from the empty view's right button; the extra folder
     * report is sent only for type 1.
     */
    private fun openCreateTag() {
        SS.reportKeyValue(79505356, "create_privy_tags", 1)
        if (fromType == 1) {
            SS.reportKeyValue(79505356, "create_privy_tags_folder", 1)
        }
        CustomerTagAddActivity.start(this, fromType, 4)
    }

    /**
     * Label type passed to every ContactService count query here; any fromType other than 2 maps
     * to 18.
     */
    private fun getLabelType(): Int {
        return when (fromType) {
            1 -> 18
            2 -> 4
            else -> 18
        }
    }

    /**
     * Rebuilt each time the list turns out empty; the message depends on fromType, and the right
     * button's clicks reach onClick.
     */
    private fun initEmptyView() {
        var addStr: String
        if (fromType == 1) {
            addStr = ResourceUtil.getString(R.string.customer_tag_click_add_msg_customer)
        } else {
            addStr = ResourceUtil.getString(R.string.customer_tag_click_add_msg)
        }

        emptyStub.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_7)
        emptyStub.inflateWithDefaults()
                .setImageResource(EmptyViewStub.IMAGE_ID, R.drawable.cw3)
                .setText(EmptyViewStub.TEXT_ID, addStr)
                .setTextResource(EmptyViewStub.BUTTON_RIGHT_ID, R.string.cm2)
                .setClickListener(EmptyViewStub.BUTTON_RIGHT_ID, this)
    }

    /**
     * Buttons 1 and 8 are handled in onTopBarViewButtonClicked; the title falls back to
     * customer_tag_left_title for types other than 1 and 2, and the show-empty page gets its own
     * title and no add button.
     */
    private fun initTopBar() {
        var middleText: Int = R.string.customer_tag_left_title

        when (fromType) {
            1 -> {
                middleText = R.string.customer_tag_left_title
            }
            2 -> {
                middleText = R.string.customer_tag_manage_title
            }
        }
        findViewById<TopBarView>(R.id.asr).setButton(1, R.drawable.apf, 0)
        if (showEmpty) {
            findViewById<TopBarView>(R.id.asr).setButton(2, 0, R.string.customer_tag_choose_vip_mycustomer_sub_title)
        } else {
            findViewById<TopBarView>(R.id.asr).setButton(2, 0, middleText)
        }
        if (!showEmpty) {
            findViewById<TopBarView>(R.id.asr).setButton(8, R.drawable.apa, 0)
        }
        findViewById<TopBarView>(R.id.asr).setOnButtonClickedListener(this)
    }

    private fun updateEmptyView() {
        if (mAdapterList.size == 0) {
            initEmptyView()
            emptyStub.show()
        } else {
            emptyStub.hide()
        }
    }

    private fun updateList() {
        // Rebinds the full row list and redraws it, then shows the empty view when there are no
        // rows.
        mAdapter.bindData(mAdapterList)
        mAdapter.notifyDataSetChanged()
        updateEmptyView()
    }

    fun getFromType(): Int {
        return fromType
    }

    fun getShowEmpty(): Boolean {
        return showEmpty
    }

    /**
     * Creates the adapter and lists before reading the intent so the loaders in onResume find
     * them; the event listener registered here is removed in onDestroy.
     */
    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        mAdapter = TagAdapter()
        mAdapterList = ArrayList<ListItem<Any>>()
        itemList = ArrayList<ListItem<Any>>()
        eventList = ArrayList<ListItem<Any>>()
        mExistSet = HashSet<Long>()

        mAdapter.setListener(this)
        findViewById<RecyclerView>(R.id.tag_list).setAdapter(mAdapter)
        findViewById<RecyclerView>(R.id.tag_list).setLayoutManager(LinearLayoutManager(this))
        // Missing extras give type 1 and the normal, not show-empty, mode.
        fromType = getIntent().getIntExtra("FROM_TYPE", 1)
        showEmpty = getIntent().getBooleanExtra("TAGLIST_PAGE_SHOW_EMPTY", false)
        ResourceUtil.getEventCenter().addListener(this, this.TOPICS)
    }

    override fun onClick(v: View?) {
        val viewId: Int? = v?.id
        val buttonRightId: Int = EmptyViewStub.BUTTON_RIGHT_ID

        // Only the empty view's right button is acted on; other views and a null view are ignored.
        if (viewId != null && viewId == buttonRightId) {
            openCreateTag()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate so that view lookups made during it find their
        // views; initTopBar then reads fromType and showEmpty, which initData takes from the
        // intent.
        setContentView(R.layout.azl)
        super.onCreate(savedInstanceState)

        initTopBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        ResourceUtil.getEventCenter().removeListener(this, this.TOPICS)
    }


    override fun onItemClick(position: Int, itemType: Int, itemView: View?, subItemView: View?, holder: ItemViewHolder2?) {
        // itemType 1 only logs, 0 opens the tapped tag, and 2 opens the show-empty page.
        when (itemType) {
            1 -> {
                Logger.d(LOG_TAG, "TAG_HEADER position ", position)
            }

            0 -> {
                Logger.d(LOG_TAG, "TAG_ITEM position ", position)
                // Out-of-range positions are ignored, for example position 5 when there are 5
                // rows.
                if (position < 0 || position >= mAdapterList.size) {
                    return
                }

                val clickItem: ListItem<Any>? = mAdapterList.get(position)
                if (clickItem != null) {
                    // Assumes a row at a type-0 position is a TagItem; the null branch throws the
                    // same TypeCastException that a null cast would.
                    val item: TagItem = clickItem as TagItem
                    IFriends.get().startCustomerTagListActivity(this, item.tagItem, fromType)

                    // Tags with matchMode 2 are reported as a key-value event and all others as a
                    // count, each with the tag's current contact count.
                    when {
                        item.tagItem.matchMode == 2 ->
                            SS.reportKeyValue(79505356, "view_privy_tags_detail", ContactService.getService().GetLabelContactCountByLabelId(item.tagItem.id, getLabelType()))
                        else ->
                            SS.reportCount(EmCountReportItem.VIEW_CORP_TAGS_DETAIL, ContactService.getService().GetLabelContactCountByLabelId(item.tagItem.id, getLabelType()))
                    }

                } else {
                    throw TypeCastException("null cannot be cast to non-null type com.tencent.wework.customerservice.controller.TagItem")
                }
            }
            2 -> {
                // Clearing mExistSet first drops the remembered ids before the show-empty page
                // opens.
                mExistSet.clear()
                startWithEmpty(this, fromType, true)
            }
        }
    }

    override fun onItemLongClick(position: Int, itemType: Int, itemView: View?, subItemView: View?, holder: ItemViewHolder2?): Boolean {
        return false
    }

    /**
     * Reloads on every resume so counts are fresh when the screen returns; fromType values other
     * than 1 and 2 load nothing.
     */
    override fun onResume() {
        super.onResume()

        when (fromType) {
            1 -> {
                loadTagGroups()
            }
            2 -> {
                loadOutFriendTags()
            }
        }
    }

    override fun onTPFEvent(topic: String, arg1: Int, arg2: Int, arg3: Int, obj: Any) {
        when {
            StringUtil.equals(topic, TOPICS[0]) -> {
                // The payload is cast to Long and remembered as an id to keep visible; the rows
                // change only on the next load, such as when this screen resumes.
                val id: Long = obj as Long
                mExistSet.add(id)
            }
            else -> {
                super.onTPFEvent(topic, arg1, arg2, arg3, obj)
            }
        }
    }

    override fun onTopBarViewButtonClicked(v: View?, buttonId: Int) {
        when (buttonId) {
            1 -> {
                finish()
            }

            8 -> {
                openCreateTag()
            }
        }
    }

    /**
     * Launch helpers; both go through ResourceUtil.startActivity, using the given context only to
     * build the intent.
     */
    companion object Launcher {
        /**
         * Tag count of the last single group loaded, written by both loaders and shared across all
         * instances.
         */
        @JvmField
        var groupTagCount: Int = 0

        /**
         * Always opens the normal page, with the show-empty flag false.
         */
        fun startWithType(context: Context, type: Int) {
            val intent: Intent = Intent(context, CustomerTagListActivity::class.java)
            intent.putExtra("FROM_TYPE", type)
            intent.putExtra("TAGLIST_PAGE_SHOW_EMPTY", false)
            ResourceUtil.startActivity(intent)
        }

        fun startWithEmpty(context: Context, type: Int, isAll: Boolean) {
            val intent: Intent = Intent(context, CustomerTagListActivity::class.java)
            intent.putExtra("FROM_TYPE", type)
            intent.putExtra("TAGLIST_PAGE_SHOW_EMPTY", isAll)
            ResourceUtil.startActivity(intent)
        }
    }
}
