/*
 * Base fragment for one tab of a classified search screen: it inflates a list with an empty-state
 * view, looks up the conversation named by the search parameters, and runs a search when shown.
 * onCreateView sets session and conversation, attaches mAdapter to the RecyclerView, calls the
 * initData hook and then onEnterSearch. onEnterSearch updates the host activity's top bar for
 * getSearchType() and passes the top bar's key to onSearch, which subclasses override to publish
 * results through updateItems. onExitSearch, reached from the back button, resets the top bar and
 * clears the key. Companion helpers format date labels and build message items from list entries.
 */
package com.tencent.wework.msg.search

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.format.Time
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.foundation.model.Conversation
import com.tencent.wework.foundation.model.Message

import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.ConversationItem
import unnamed.ConversationManager
import unnamed.DateFormatter
import unnamed.ItemAdapter
import unnamed.MessageItem

open class SearchFragment : SuperFragment() {

    private var rootView: View? = null

    /**
     * Holds the last non-null list passed to updateItems, the same list the adapter was bound to.
     */
    private var items: MutableList<ListItem<Any>> = mutableListOf()

    protected var conversation: Conversation? = null
        private set

    protected var session: ConversationItem? = null
        private set

    protected var searchParam = ClassifiedSearchActivity.Param()

    open fun getSearchType(): Int = 0

    protected var listView: RecyclerView? = null
        private set

    protected var mAdapter = ItemAdapter()
        private set

    private var mEmptyView: EmptyViewStub? = null
    /**
     * True from onEnterSearch until onExitSearch.
     */
    protected var mForeground = false
        private set

    protected var mSearchKey = ""
        set(searchKey) {
            field = searchKey
        }

    /**
     * Casts the host activity, so a host of any other type makes this throw ClassCastException.
     */
    val searchActivity: ClassifiedSearchActivity
        get() = activity as ClassifiedSearchActivity

    protected open fun getLayoutId(): Int
        = 2131495260

    protected open fun initData() {}

    @SuppressLint("ResourceType")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(getLayoutId(), null)
        listView = rootView?.findViewById<View>(2131301013) as RecyclerView

        mEmptyView = rootView?.findViewById<EmptyViewStub>(2131300990)
        mEmptyView?.inflate()
        updateEmptyView(0, 0)

        // Session and conversation are resolved before initListView and initData so subclass hooks
        // can read them. onEnterSearch runs last so results reach an adapter that is already
        // attached.
        val cid = searchParam.convId
        this.session = ConversationManager.getInstance().getConversationItem(cid)
        this.conversation = this.session?.getConversation()
        initListView()
        initData()
        onEnterSearch()
        return rootView
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** Drops the subclass's cached child views; the base caches none. */
    open fun `_$_clearFindViewByIdCache`() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (rootView == null) {// view not created yet; onCreateView enters the search itself
            return
        }

        onEnterSearch()
    }

    open fun onEnterSearch() {
        this.mForeground = true
        searchActivity.updateTopBarForType(getSearchType())
        // Any Throwable from onSearch is caught, so entering search still completes with
        // mForeground set and the top bar updated.
        try {
            onSearch(searchParam.mTopBarView.searchKey)
        } catch (e: Throwable) {
        }

    }

    /**
     * A null list leaves the adapter and items unchanged. Otherwise the adapter is rebound and
     * fully redrawn before the list is stored.
     */
    protected fun updateItems(items: MutableList<ListItem<Any>>?) {
        if (items == null) return
        mAdapter.bindData(items)
        mAdapter.notifyDataSetChanged()
        this.items = items
    }

    open fun onSearch(key: String?) {

    }

    open fun onExitSearch() {
        this.mForeground = false
        searchActivity.updateTopBarForType(SearchFragment.TYPE_NONE)

        val mKey = ""
        mSearchKey = mKey

        try {
            val searchKey = ""
            // Clears the top bar's key; failures are caught so exiting still finishes.
            searchParam.mTopBarView.setSearchKey(searchKey)
        } catch (e: Throwable) {
        }

    }

    protected open fun initListView() {
        listView?.adapter = this.mAdapter
        listView?.layoutManager = LinearLayoutManager(listView?.context)

        listView?.addItemDecoration(SearchItemDecoration())
    }

    override fun onBackClick() {
        super.onBackClick()

        onExitSearch()
    }


    /**
     * A resource id of 0 or less clears that part instead of setting it.
     */
    protected fun updateEmptyView(textResId: Int, imageResId: Int) {
        if (null == mEmptyView) return

        if (textResId > 0) {
            mEmptyView!!.setTextResource(EmptyViewStub.VIEW_TEXT, textResId)
        } else {
            mEmptyView!!.setText(EmptyViewStub.VIEW_TEXT, "")
        }

        if (imageResId > 0) {
            mEmptyView!!.setImageResource(EmptyViewStub.VIEW_IMAGE, imageResId)
        } else {
            mEmptyView!!.setImageDrawable(EmptyViewStub.VIEW_IMAGE, null as Drawable?)
        }

        // The view shows only if at least one id is positive, e.g. (0, 0) hides it, which is how
        // onCreateView starts it hidden.
        mEmptyView!!.visibility = if (textResId > 0 || imageResId > 0) View.VISIBLE else View.GONE
    }

    protected fun formatDateLabel(item: MessageItem<*>?, itemPrev: MessageItem<*>?): String {
        // Timestamps are multiplied by 1000 because formatTime passes its argument to Time.set,
        // which expects milliseconds.
        val ts = formatTime(item?.getTimestamp()!! * 1000)

        val tsPrev = if (itemPrev != null) formatTime(itemPrev.getTimestamp() * 1000) else ""
        // Returns an empty label when it equals the previous item's label, so consecutive items in
        // the same period show a label only once; with no previous item the label is always
        // returned.
        return if (TextUtils.equals(ts, tsPrev)) "" else ts

    }

    fun formatTime(ts: Long): String {
        val item = Time()
        item.set(ts)

        val now = Time()
        now.setToNow()

        // Inside the current week and month the resource strings are returned as they are, without
        // ts being formatted into them.
        if (DateFormatter.isSameWeek(now, item)) {
            val hhmm = ResourceUtil.getString(2131823696)

            return hhmm
        }

        if (DateFormatter.isSameMonth(now, item)) {
            return ResourceUtil.getString(2131823695)
        }

        // For older dates the resource string is used as a DateFormat pattern applied to ts.
        val currentDate = ResourceUtil.getString(2131823694)
        return DateFormat.format(currentDate, ts).toString()
    }

    companion object {

        private val TAG = "SearchFragment"

        val TYPE_ALL = 0
        val TYPE_LINK = 1
        val TYPE_CHAT = 2
        val TYPE_NONE = 3
        val TYPE_PICTURE = 4
        val TYPE_FILE = 5
        val TYPE_VOICE = 6
        val TYPE_LOCATION = 7
        val TYPE_WX_APP = 8
        val TYPE_CATEGORY = 9
        val TYPE_ROOM_FUNCTIONS = 10
        val TYPE_GROUP = 11
        val TYPE_COUNT = 12
        /**
         * Private and mutable, but only readable from outside through getRESERVED_TYPE.
         */
        private var RESERVED_TYPE = 1232

        fun getRESERVED_TYPE(): Int {
            return RESERVED_TYPE
        }

        /**
         * True only when the item and its user are non-null and the user is a group robot.
         */
        fun isGroupRobotItem(item: MessageItem<*>?): Boolean {
            return if (item != null && item.getUser() != null) {
                item.getUser().isGroupRobot
            } else false
        }

        /**
         * Returns only the first item that MessageItem.build produces. Returns null if the
         * adapter item or the message info is null, or if nothing is built.
         */
        fun buildSearchItem(conversationType: Long, adapterItem: ListItem<*>?): MessageItem<*>? {
            if (adapterItem == null) return null

            val msg = adapterItem.data as Message ?: return null
            if (msg.info == null) return null
            val items = MessageItem.build(conversationType, msg.info.convType, msg)
            return if (items != null && items!!.size > 0) items!!.get(0) else null
        }
    }
}
