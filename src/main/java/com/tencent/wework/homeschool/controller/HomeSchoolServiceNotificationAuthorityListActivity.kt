/*
 * Shows the school's send-message authorization rules as a list and opens the rule editor to add
 * or edit a rule. When rules are requested from HomeSchoolManager, the callback copies them into
 * authRules, builds list items from them, binds those items to the adapter, and then updates the
 * top-bar button and the empty view from the bound list. When the editor returns a save or delete
 * result, the rules are requested again. User-info events on the event dispatcher redraw the rows,
 * so the names in the titles are looked up again.
 */
package com.tencent.wework.homeschool.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.customerservice.api.ICustomerService
import com.tencent.wework.foundation.model.pb.WwHomeschool
import com.tencent.wework.homeschool.views.HomeSchoolNotificationAuthorityListItemView
import com.tencent.wework.setting.views.CommonItemTextView

import unnamed.ItemAdapter
import unnamed.ItemClickListener
import unnamed.ListItem
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.HomeSchoolManager
import unnamed.ViewHolder

class HomeSchoolServiceNotificationAuthorityListActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener {
    private val TAG = "HomeSchoolServiceNotificationAuthorityListActivity"
    /**
     * The same array is used to register in initData and unregister in onDestroy, and onTPFEvent
     * matches its only topic by string.
     */
    private val TOPICS = arrayOf("event_topic_user_info")
    private var mAdapter = ItemAdapter()
    /**
     * Holds the list last passed to bindItems, and updateTopBarButton and updateEmptyView read its
     * size, so they must run after bindItems.
     */
    private var displayItems: List<ListItem<Any>> = ArrayList()
    /**
     * Cleared and refilled on every load callback, and buildItems reads it to build the rows.
     */
    private val authRules = mutableListOf<WwHomeschool.SendMsgAuthRule>()

    /**
     * One request code, 100, serves both the add and the edit launches, and onActivityResult only
     * reacts to results carrying it.
     */
    private interface RequestCodes {
        companion object {
            private val REQUEST_CODE = 100

            fun getRequestCode(): Int {
                return REQUEST_CODE
            }
        }
    }

    /**
     * A header row with no data, showing a fixed string in CommonItemTextView's header style.
     */
    class HeaderItem : ListItem<Any>() {
        override fun onCreateViewHolder(parent: ViewGroup?, layoutType: Int): ViewHolder {
            return ViewHolder(CommonItemTextView(parent?.context!!), layoutType)
        }

        override fun onBindData(holder: ViewHolder?, item: ListItem<*>?, pre: ListItem<*>?, next: ListItem<*>?) {
            val itemView = (holder?.itemView as CommonItemTextView)
            itemView.setHeaderStyle()
            itemView.setText(ResourceUtil.getString(R.string.notification_authority_list_header))
        }

    }

    /**
     * The adapter and layout manager are attached before the first load, so items bound by the
     * load callback go to an adapter already on the RecyclerView.
     */
    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        val rv = findViewById<RecyclerView>(R.id.recycler_list_view)!!
        rv.adapter = mAdapter
        rv.layoutManager = LinearLayoutManager(this)
        refreshData()
        ResourceUtil.getEventDispatcher().registerListener(this, TOPICS)
    }

    override fun initView() {
        super.initView()
        initEmptyView()
    }

    /**
     * With no rules it returns an empty list, with no header either, which makes the empty view
     * show. With three rules it returns four items: the header, then one row per rule in authRules
     * order.
     */
    private fun buildItems(): List<ListItem<Any>> {
        val items = mutableListOf<ListItem<Any>>()
        if (ResourceUtil.size(authRules) > 0) {
            items.add(HeaderItem())
            for (rule in authRules) {
                items.add(object : ListItem<Any>(rule) {
                    override fun onCreateViewHolder(parent: ViewGroup?, layoutType: Int): ViewHolder {
                        val viewHolder = ViewHolder(HomeSchoolNotificationAuthorityListItemView(parent?.context!!), layoutType)
                        // Stores the layout type the adapter passed for this row, which
                        // onItemClick compares against. The holder's own type is then set from the
                        // item view's getLayoutType().
                        selectedPosition = layoutType
                        viewHolder.setLayoutType(HomeSchoolNotificationAuthorityListItemView.getLayoutType())
                        return viewHolder
                    }

                    // The title lists the rule's senders via describeRule, and the description
                    // wraps the parent scope in the rule_scope format string.
                    override fun onBindData(holder: ViewHolder?, item: ListItem<*>?, pre: ListItem<*>?, next: ListItem<*>?) {
                        val itemView = holder?.itemView as HomeSchoolNotificationAuthorityListItemView
                        itemView.setTitle(describeRule(rule))
                        var rangeDesc = ResourceUtil.getString(R.string.notification_authority_all_parent)
                        // Only allParent equal to 0 asks HomeSchoolManager for a scoped
                        // description, and any other value keeps the all-parents text.
                        if (rule.allParent == 0) {
                            rangeDesc = HomeSchoolManager.describeScope(rule)
                        }
                        val desc = ResourceUtil.getString(R.string.notification_authority_rule_scope_str, rangeDesc)
                        itemView.setDescription(desc)
                        itemView.setRightIconView(R.drawable.listitem_arrow)
                        itemView.setBottomDividerType(HomeSchoolNotificationAuthorityListItemView.ItemType.TypeMiddle)
                    }
                })
            }
        }
        return items
    }

    // view type of the rule items; clicks on other view types (the header) are ignored
    var selectedPosition = 0
    /**
     * A null list returns early and leaves the current rows and displayItems unchanged. Otherwise
     * each call rebinds the data, notifies the adapter and installs a new click listener.
     */
    protected fun bindItems(items: List<ListItem<Any>>?) {
        if (items == null) {
            return
        }
        mAdapter.bindData(items)
        mAdapter.notifyDataSetChanged()
        mAdapter.setOnItemClickListener(object : ItemClickListener {
            // Long clicks are consumed with no action.
            override fun onItemLongClick(position: Int, layoutType: Int, parent: View?, child: View?, holder: ViewHolder?, item: ListItem<*>?): Boolean {
                return true
            }

            override fun onItemClick(position: Int, layoutType: Int, parent: View?, child: View?, holder: ViewHolder?, item: ListItem<*>?) {
                if (layoutType == selectedPosition) {
                    // The cast depends on the layout-type check above to keep header rows, which
                    // carry no rule, out of this path.
                    val rule = item?.data as WwHomeschool.SendMsgAuthRule
                    val intent = HomeSchoolServiceNotificationAuthorityRuleEditActivity.createIntent(this@HomeSchoolServiceNotificationAuthorityListActivity, rule)
                    ResourceUtil.startActivityForResult(this@HomeSchoolServiceNotificationAuthorityListActivity, RequestCodes.getRequestCode(), intent)
                }
            }

        })
        displayItems = items
    }

    private fun refreshData() {
        loadAuthRules()
    }

    /**
     * Rules arrive in onRulesLoaded, and null is handled like an empty result, clearing the list.
     * The bind step must come before the top-bar and empty-view updates because those read
     * displayItems.
     */
    private fun loadAuthRules() {
        HomeSchoolManager.getInstance().requestAuthRules(object : HomeSchoolManager.AuthRulesListener {
            override fun onRulesLoaded(rules: List<WwHomeschool.SendMsgAuthRule>?) {
                authRules.clear()
                if (rules != null) {
                    for (rule in rules) {
                        authRules.add(rule)
                    }
                }
                bindItems(buildItems())
                updateTopBarButton()
                updateEmptyView()
            }
        })
    }

    private fun updateTopBarButton() {
        // The button with id 128, which onTopBarViewButtonClicked handles as "add", gets empty
        // text while the list is empty, and the empty view's own button offers the add action
        // then.
        if (ResourceUtil.size(displayItems) <= 0) {
            findViewById<TopBarView>(R.id.top_bar_view)!!.setButton(128, 0, "")

        } else {
            findViewById<TopBarView>(R.id.top_bar_view)!!.setButton(128, 0, ResourceUtil.getString(R.string.add))
        }
    }

    /**
     * The empty view is configured again before it is shown, so its image, title and button are
     * set each time the list becomes empty.
     */
    private fun updateEmptyView() {
        Logger.d(TAG, "updateEmptyView()", ResourceUtil.size(displayItems))
        if (ResourceUtil.size(displayItems) <= 0) {
            initEmptyView()
            val emptyContainer = findViewById<RelativeLayout>(R.id.empty_view_layer)!!
            emptyContainer.setVisibility(View.VISIBLE)
        } else {
            val emptyContainer = findViewById<RelativeLayout>(R.id.empty_view_layer)!!
            emptyContainer.setVisibility(View.GONE)
        }

    }

    private fun initEmptyView() {
        val emptyView: EmptyViewStub = findViewById<EmptyViewStub>(R.id.empty_view_stub)!!
        emptyView.setEmptyStyle(EmptyViewStub.STYLE_DEFAULT)
        // The empty view's left button opens the editor in the same way as the top-bar add button.
        emptyView.getViewConfig().setImageResource(EmptyViewStub.IMAGE_ID, R.drawable.notification_authority_empty_icon).setTextResource(EmptyViewStub.TITLE_ID, R.string.notification_authority_empty_title).setTextResource(
                EmptyViewStub.BUTTON_LEFT_ID, R.string.notification_authority_empty_button).setClickListener(EmptyViewStub.BUTTON_LEFT_ID) { openRuleEditor() }

    }

    /**
     * Runs from onCreate, so the button reflects whatever displayItems holds then, which is the
     * initial empty list unless a load has already bound items.
     */
    private fun initTopBarView() {
        val topBarView: TopBarView = findViewById<TopBarView>(R.id.top_bar_view)!!
        topBarView.setDefaultStyle(R.string.notification_authority_list_title)
        topBarView.setOnButtonClickedListener(this)
        updateTopBarButton()
    }

    private fun openRuleEditor() {
        // Passes null where the item-click path passes the tapped rule, so the editor opens
        // without an existing rule.
        val intent = HomeSchoolServiceNotificationAuthorityRuleEditActivity.createIntent(this, null)
        ResourceUtil.startActivityForResult(this, RequestCodes.getRequestCode(), intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Save and delete both trigger a full reload from HomeSchoolManager, while any other
        // result code leaves the list as it is.
        if (requestCode == RequestCodes.getRequestCode()) {
            if (resultCode == HomeSchoolServiceNotificationAuthorityRuleEditActivity.ResultCodes.saveResultCode) {
                refreshData()
            } else if (resultCode == HomeSchoolServiceNotificationAuthorityRuleEditActivity.ResultCodes.deleteResultCode) {
                refreshData()
            }
        }
    }

    /**
     * Joins department names for the sender party ids, then display names for the sender vids, in
     * list order. The shared count puts a separator only between entries, including across the two
     * lists. For example, parties [A, B] and one vid named C give "A", separator, "B", separator,
     * "C". With neither list present, it returns the common-teacher string.
     */
    fun describeRule(authRule: WwHomeschool.SendMsgAuthRule): CharSequence {
        val descBuilder = StringBuffer()
        var count = 0
        if (!ResourceUtil.isEmpty(authRule.senderRange?.partyids)) {
            for (partyId in authRule.senderRange?.partyids!!) {
                val department = ICustomerService.get().getDepartmentNameByDepartmentId(partyId)

                if (count > 0) {
                    descBuilder.append(ResourceUtil.getString(R.string.name_separator))
                }
                descBuilder.append(department)

                count++
            }
        }

        if (!ResourceUtil.isEmpty(authRule.senderRange?.vids)) {
            for(vid in authRule.senderRange?.vids!!){
                val userName = ICustomerService.get().getUserDisplayNameByVid(vid)
                if(count > 0) {
                    descBuilder.append(ResourceUtil.getString(R.string.name_separator))
                }
                descBuilder.append(userName)
                count++
            }
        }

        if(descBuilder.length > 0) {
            return descBuilder.toString()
        } else {
            return ResourceUtil.getString(R.string.home_school_common_teacher)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so views looked up during base-class
        // initialization, such as the RecyclerView in initData, exist.
        setContentView(R.layout.home_school_service_notification_authority_list)
        super.onCreate(savedInstanceState)
        initTopBarView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters with the same TOPICS array used in initData.
        ResourceUtil.getEventDispatcher().unregisterListener(this, TOPICS)
    }

    override fun onTPFEvent(topic: String?, eventType: Int, arg1: Int, arg2: Int,
                            data: Any?) {
        super.onTPFEvent(topic, eventType, arg1, arg2, data)

        Logger.d(TAG, "onTPFEvent()", topic, eventType, arg1, arg2)
        // Only event type 122 on the user-info topic acts, calling notifyDataSetChanged so rows
        // rebind and describeRule fetches names again. Other events are only logged.
        if (topic != null) {
            when {
                "event_topic_user_info".equals(topic) -> when (eventType) {
                    122 -> mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onTopBarViewButtonClicked(view: View?, buttonId: Int) {
        // Id 128 opens the editor for a new rule, id 1 closes the activity, and other ids are
        // ignored.
        when(buttonId) {
            128 -> {
                openRuleEditor()
            }
            1 -> finish()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, HomeSchoolServiceNotificationAuthorityListActivity::class.java)
        }
    }
}
