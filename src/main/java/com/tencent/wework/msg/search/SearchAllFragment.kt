/*
 * Shows search results as a list of matched messages and opens the chosen message in its
 * conversation. initListView creates dataSearchHelper with this fragment as its listener, so
 * onSearch sends the key out and the results come back through onSearchResult. There, only
 * outsideContacts replaces searchResults, and initData rebuilds every row from it. Each row is an
 * anonymous ListItem that draws the contact's searchedMessage: time, avatar, sender name and text.
 * initListView must run before onSearch, or the search call is skipped.
 */
package com.tencent.wework.msg.search

import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.common.views.CommonExternalContactDisplayView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.foundation.model.Message
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.controller.MessageListActivity
import unnamed.ListItem
import unnamed.ConversationItem
import unnamed.ConversationManager
import unnamed.DataSearchListener
import unnamed.DataSearchHelper
import unnamed.DateFormatter
import unnamed.InnerCustomerServiceManager
import unnamed.ViewHolder
import unnamed.Logger
import unnamed.MessageItem
import unnamed.StringUtil

class SearchAllFragment : SearchFragment(), DataSearchListener<IContactItem> {

    /**
     * Holds the current result set. onSearchResult replaces it wholesale, onSearch empties it, and
     * initData turns it into rows.
     */
    private val searchResults: MutableList<IContactItem> = mutableListOf()

    // 当前搜索类型
    private val searchType = TYPE_ALL
    /**
     * Stays null until initListView runs; while it is null, the safe call in onSearch does
     * nothing.
     */
    private var dataSearchHelper: DataSearchHelper? = null

    companion object {
        private const val TAG = "SearchFragment"

        /**
         * Stores the search parameters on the new fragment before it is handed out.
         */
        fun newInstance(params: ClassifiedSearchActivity.Param): SearchAllFragment {
            val fragment = SearchAllFragment()
            fragment.searchParam = params
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * When outsideContacts is null, the previous results and rows are kept, but the empty view is
     * still updated from them.
     */
    override fun onSearchResult(contacts: List<IContactItem>?, colleagueContacts: List<IContactItem>?, outsideContacts: List<IContactItem>?) {
        if (outsideContacts != null) {
            searchResults.clear()
            searchResults.addAll(outsideContacts)
            initData()
        }
        // 更新空状态
        if (searchResults.size <= 0) {
            // No results show the no-message text and icon; otherwise zero is passed for both ids.
            updateEmptyView(R.string.no_relative_message, R.drawable.search_chat_no_icon)
        } else {
            updateEmptyView(0, 0)
        }
    }

    /**
     * Rows follow the order of searchResults; an empty list gives an empty adapter, which is how
     * onSearch clears the screen.
     */
    override fun initData() {
        val items: MutableList<ListItem<*>> = mutableListOf()
        for (item in searchResults) {
            addItemToList(items, item)
        }

        // Every row is created as a ListItem<Any>, so this cast matches the items' real type.
        updateItems(items as MutableList<ListItem<Any>>)
    }

    /**
     * The row captures contactItem and keeps its view references in its own fields.
     */
    private fun addItemToList(items: MutableList<ListItem<*>>, contactItem: IContactItem?) {
        items.add(object : ListItem<Any>() {

            private var mInfoTv: TextView? = null
            private var displayView: CommonExternalContactDisplayView? = null
            private var photoView: PhotoImageView? = null
            private var contentTv: TextView? = null

            // Called once for each created holder, before any bind.
            private fun hideViews(holder: ViewHolder?) {
                holder?.setVisible(R.id.info_tv, false)
                holder?.setVisible(R.id.photo_iv, false)
                holder?.setVisible(R.id.display_view, false)
                holder?.setVisible(R.id.content_tv, false)
            }

            // The views are fetched again on every bind, because a recycled row can get a
            // different holder; the fields always point at the holder bound last.
            private fun bindViews(holder: ViewHolder?) {
                mInfoTv = holder?.getView(R.id.info_tv)
                photoView = holder?.getView(R.id.photo_iv)
                displayView = holder?.getView(R.id.display_view)
                contentTv = holder?.getView(R.id.content_tv)
            }

            // Returns early and leaves the views untouched if the message or its info is null, or
            // if MessageItem.build returns nothing; otherwise only the first built item is used.
            fun updateItemInfo(message: Message?) {
                if (message == null || message.info == null) {
                    return
                }
                val tempList = MessageItem.build(0L, message.info.convType, message)
                if (tempList.isEmpty()) {
                    return
                }

                val msgItem = tempList[0]
                Logger.verbose(TAG, "updateItemInfo content type: " + msgItem.contentType)
                // sendTime is multiplied by 1000, so it is treated as seconds: 1,700,000,000
                // becomes 1,700,000,000,000 ms.
                mInfoTv?.text = DateFormatter.formatTime(msgItem.sendTime * 1000, false, true)

                var conv: ConversationItem? = null

                // The conversation is looked up only when the sender has no photo URL. The result
                // is reused below to avoid a second lookup.
                var photoUrl = ConversationManager.getInstance().getUserPhotoUrl(msgItem.senderId)
                if (TextUtils.isEmpty(photoUrl)) {
                    conv = ConversationManager.instance().getConversationItem(message.info.contentType, message.info.conversationId, 0)
                    if (conv != null) {
                        photoUrl = conv.photoUrl
                    }
                }
                // Group robot items get an explicit default head icon with their photo URL.
                if (isGroupRobotItem(msgItem)) {
                    photoView?.setContact(photoUrl, R.drawable.icon_accounts_userhead)
                } else {
                    photoView?.setContact(photoUrl)
                }
                var msgNickName = ""
                // The second lookup runs only when conv is null, either because the sender had a
                // photo URL or because the first lookup found nothing.
                var tempConv: ConversationItem? = conv
                if (tempConv == null) {
                    tempConv = ConversationManager.instance().getConversationItem(message.info.contentType, message.info.conversationId, 0)
                }
                // In an inner customer service conversation, a message sent by the current account
                // is named after the customer service user found by asId.
                if (tempConv != null && tempConv.isInnerCustomerService) {
                    val senderVid = message.info.sender
                    val selfVid = MK.service(IAccount::class.java).currentVid
                    if (senderVid == selfVid) {
                        val customerServiceUser = InnerCustomerServiceManager.instance().findCustomerServiceUser(message.info.asId)
                        if (customerServiceUser != null) {
                            msgNickName = customerServiceUser.displayName
                        }
                    }
                }
                // Names are tried in order: customer service user, message title, then
                // conversation name; if all are empty, the label stays empty.
                if (TextUtils.isEmpty(msgNickName)) {
                    msgNickName = msgItem.title.toString()
                }
                if (TextUtils.isEmpty(msgNickName) && tempConv != null) {
                    msgNickName = tempConv.name
                }
                displayView?.setText(msgNickName)
                val result = msgItem.description
                val formattedContent = StringUtil.formatContent(msgItem.content)
                val itemText: CharSequence?
                if (!TextUtils.isEmpty(result)) {
                    itemText = msgItem.description
                } else {
                    itemText = formattedContent
                }
                contentTv?.text = itemText
            }


            // The layout id also serves as the view type, and onCreateViewHolder inflates that
            // same id.
            override fun getViewType(): Int {
                return R.layout.search_all_item
            }

            override fun onBindData(itemViewHolder: ViewHolder?, adapterItem: ListItem<out Any>?, extra: ListItem<out Any>?, extra2: ListItem<out Any>?) {
                bindViews(itemViewHolder)
                val item = contactItem?.searchedMessage

                updateItemInfo(item)
                itemViewHolder?.itemView?.setOnClickListener {
                    // contactItem is read when the row is clicked, not when it is bound.
                    val conversationItem = contactItem?.conversationObject as ConversationItem

                    // Opens the conversation from the contact's conversationObject at its
                    // searchedMessageId.
                    MessageListActivity.startActivityByMessage(searchActivity, conversationItem.id, contactItem?.searchedMessageId!!, contactItem?.searchedMessage, false, false, false, false, 3, null)
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(getViewType(), parent, false)
                return ViewHolder(itemView, viewType).apply {
                    hideViews(this)
                }
            }
        })
    }

    override fun getLayoutId() = R.layout.all_search_fragment

    /**
     * This is always TYPE_ALL, because searchType is a val set at construction.
     */
    override fun getSearchType(): Int {
        return searchType
    }

    override fun hideKeyboardOnPause(): Boolean {
        return false
    }

    override fun onSearch(key: String?) {
        // Repeating the last key does nothing, so duplicate change events do not search again.
        if (TextUtils.equals(mSearchKey, key)) {
            return
        }
        // 保存新的搜索key
        mSearchKey = key!!
        // The list is emptied and redrawn before searching, so the previous key's rows are gone
        // before the new request starts.
        searchResults.clear()
        // 先清空搜索列表
        initData()
        // An empty key leaves search and goes back instead of searching.
        if (TextUtils.isEmpty(key)) {
            onExitSearch()
            performBackClick()
            return
        }
        try {
            // Any exception is logged and the list is left empty for this key.
            dataSearchHelper?.search(mSearchKey, conversation, 105)
        } catch (e: Exception) {
            Logger.error("MessageSearchFragment", "MessageSearchFragment searchData e: ", e)
        }
    }

    override fun initListView() {
        listView?.adapter = mAdapter
        listView?.layoutManager = LinearLayoutManager(listView?.context)
        listView?.addItemDecoration(SearchAllSpacingDecoration())
        // Registering this fragment sends every result to onSearchResult.
        dataSearchHelper = IContact.get().initDataSearchHelper(this)
    }
}
