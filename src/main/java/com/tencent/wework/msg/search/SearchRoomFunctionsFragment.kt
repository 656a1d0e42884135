/*
 * Searches one conversation for messages of four card kinds (vote, meeting card, collection, doc)
 * and shows each hit as a row that opens the matching detail screen when tapped. onSearch clears
 * the list at once and posts SearchTask after a 500 ms delay, cancelling any run still pending.
 * The task queries ConversationService with this fragment as the callback, so hits arrive in
 * onResult. onResult replaces the shared messages list and calls initData, which wraps each
 * message in an anonymous ListItem and hands the rows to updateItems. Each row builds a search
 * item from its message, fills name, time, type and description, and sets a click handler for its
 * content type.
 */
package com.tencent.wework.msg.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.collect.api.Collection
import com.tencent.wework.collect.api.ICollect
import com.tencent.wework.common.views.CommonExternalContactDisplayView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback
import com.tencent.wework.foundation.logic.ConversationService
import com.tencent.wework.foundation.model.Message
import com.tencent.wework.foundation.model.pb.WwMessage
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.meeting.api.IMeeting
import com.tencent.wework.meeting.api.ViewMeetingByCreatorActivity_Param
import com.tencent.wework.meeting.api.ViewMeetingByUserActivity_Param
import com.tencent.wework.vote.api.IVote
import com.tencent.wework.vote.api.Vote
import com.tencent.wework.vote.api.VoteDetailActivity_Param
import com.tencent.wework.wedoc.api.IWeDoc
import com.tencent.wework.wedoc.model.api.OnUrlReady

import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.CollectionCardMessageItem
import unnamed.ConversationManager
import unnamed.DateFormatter
import unnamed.DocMessageItem
import unnamed.InnerCustomerServiceManager
import unnamed.ViewHolder
import unnamed.Logger
import unnamed.MeetingCardMessageItem
import unnamed.MessageItem
import unnamed.ThreadUtil
import unnamed.VoteCardMessageItem

class SearchRoomFunctionsFragment : SearchFragment(), IGetHistoryMessageCallback {

    companion object {
        private const val TAG = "SearchFragment"

        /**
         * Sets searchParam before the fragment is used, so click handlers can later read
         * searchParam.convId.
         */
        fun createFragment(params: ClassifiedSearchActivity.Param): SearchRoomFunctionsFragment {
            val fragment = SearchRoomFunctionsFragment()
            fragment.searchParam = params
            return fragment
        }
    }

    /**
     * Fixed for the fragment's lifetime and returned by getSearchType.
     */
    private val searchType = TYPE_ROOM_FUNCTIONS

    /**
     * Current search hits. They are cleared on every new key and replaced as a whole on every
     * non-null result, then turned into rows by initData.
     */
    private val messages = mutableListOf<Message>()

    /**
     * Reads mSearchKey when it runs, not when it is posted, so a delayed run always searches the
     * newest key.
     */
    inner class SearchTask : Runnable {
        override fun run() {
            // content types: vote, meeting card, collection, doc
            ConversationService.getService().SearchTypedMessagesInConversation(
                    mSearchKey, conversation, longArrayOf(
                    69L,
                    87L,
                    86L,
                    513L
            ), this@SearchRoomFunctionsFragment)
        }
    }

    /**
     * A single shared instance, so removeCallbacks in onSearch can cancel a pending run before the
     * next one is posted.
     */
    private val searchTask = SearchTask()

    /**
     * Leaves outRect unchanged, so rows get no extra spacing.
     */
    class EmptyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        }
    }

    /**
     * Each row keeps its own references to its views. bindViews reassigns them on every bind,
     * because a recycled holder can come to this item from another one.
     */
    private fun addMessageItem(items: MutableList<ListItem<Any>>, message: Message) {
        items.add(object : ListItem<Any>(message) {
            private var titleTv: TextView? = null
            private var contentTv: TextView? = null
            private var iconIv: PhotoImageView? = null
            private var nameView: CommonExternalContactDisplayView? = null
            private var divider: View? = null
            private var mDateTv: TextView? = null
            private var mInfoTv: TextView? = null

            // Called only from onCreateViewHolder, so these views start hidden before any data is
            // bound.
            private fun hideUnusedViews(holder: ViewHolder?) {
                holder?.setViewVisible(R.id.dzj, false)
                holder?.setViewVisible(R.id.cvw, false)
                holder?.setViewVisible(R.id.e0b, false)
                holder?.setViewVisible(R.id.dyb, false)
                holder?.setViewVisible(R.id.dy8, false)//name layout
                holder?.setViewVisible(R.id.fvx, false)//date
                holder?.setViewVisible(R.id.dun, false)
            }

            // With a null holder every field becomes null, and the later updates are skipped
            // through the safe calls.
            private fun bindViews(holder: ViewHolder?) {
                mInfoTv = holder?.getView(R.id.dzj)
                iconIv = holder?.getView(R.id.cvw)
                contentTv = holder?.getView(R.id.e0b)
                titleTv = holder?.getView(R.id.dyb)
                nameView = holder?.getView(R.id.dy8)
                mDateTv = holder?.getView(R.id.fvx)
                divider = holder?.getView(R.id.dun)
            }

            // A null item returns before any view is touched, so the row keeps whatever the holder
            // showed before.
            fun updateItemInfo(item: MessageItem<*>?) {
                if (item == null) {
                    return
                }
                Logger.v(TAG, "updateItemInfo content type: ${item.contentType}")
                // sendTime is scaled by 1000 before formatting, so a value of 90 is passed as
                // 90000.
                mInfoTv?.text = DateFormatter.formatTime(item.sendTime * 1000, false, true)
                val convItem = ConversationManager.getInstance().getConversationItem(item.message.info.contentType, item.message.info.conversationId, 0)
                // The name falls back in order: the inner customer service user's display name,
                // then item.title, then the conversation name. If all three are empty, the name
                // stays empty.
                var name: CharSequence = ""
                if (convItem != null && convItem.isInnerCustomerService) {
                    // The service user is looked up only when the conversation is inner customer
                    // service and the message was sent by the current account.
                    if (item.message.info.sender == MK.service(IAccount::class.java).currentVid) {
                        val innerCustomerServiceUser = InnerCustomerServiceManager.getInstance().getCustomerServiceUser(item?.message!!.info.asId)
                        if (innerCustomerServiceUser != null) {
                            name = innerCustomerServiceUser.displayName
                        }
                    }
                }
                if (TextUtils.isEmpty(name)) {
                    name = item.title
                }
                if (TextUtils.isEmpty(name) && convItem != null) {
                    name = convItem.name
                }
                nameView?.setText(name)
                var desc = item.description
                // These defaults apply when contentType matches none of the branches below, and
                // desc then stays item.description.
                var iconResId = R.drawable.common_filetype_other
                var textResId = R.string.file_type_other

                when (item.contentType) {

                    // doc
                    513 -> {
                        // Each branch casts to the subclass for its type and uses that subclass's
                        // text instead of item.description.
                        val documentMessageItem = item as DocMessageItem
                        textResId = R.string.file_type_doc
                        desc = documentMessageItem.displayText
                        iconResId = R.drawable.common_filetype_doc
                    }
                    // vote
                    69 -> {
                        val voteMessageItem = item as VoteCardMessageItem
                        textResId = R.string.file_type_vote
                        desc = voteMessageItem.desc
                        iconResId = R.drawable.common_filetype_vote
                    }
                    // meeting card
                    87 -> {
                        val meetingCardMessageItem = item as MeetingCardMessageItem
                        textResId = R.string.file_type_calendar
                        desc = meetingCardMessageItem.desc
                        iconResId = R.drawable.common_filetype_calendar
                    }
                    // collection
                    86 -> {
                        val collectionMessage = item as CollectionCardMessageItem
                        textResId = R.string.file_type_collection
                        desc = collectionMessage.desc
                        iconResId = R.drawable.common_filetype_collection
                    }
                }
                contentTv?.text = desc

                iconIv?.setImageResource(iconResId)
                titleTv?.setText(textResId)
            }


            override fun getViewType(): Int = R.layout.item_room_function_search_layout

            // Builds the search item from curItem and updates the row before the date label is
            // computed.
            override fun onBindData(holder: ViewHolder?, prevItem: ListItem<*>?, curItem: ListItem<*>?, nextItem: ListItem<*>?) {
                bindViews(holder)

                val searchItem = buildSearchItem(session?.localId!!, curItem)

                updateItemInfo(searchItem)

                // The label compares this item with the search item of the previous row. An empty
                // label hides the date and shows the divider; a non-empty label shows the date and
                // hides the divider.
                val dataString = formatDateLabel(searchItem, buildSearchItem(session?.localId!!, prevItem))

                if (TextUtils.isEmpty(dataString)) {
                    mDateTv?.visibility = View.GONE
                    divider?.visibility = View.VISIBLE
                } else {
                    mDateTv?.visibility = View.VISIBLE
                    mDateTv?.text = dataString
                    divider?.visibility = View.GONE
                }

                holder?.itemView?.setOnClickListener {
                    // The conversation is looked up when the row is tapped, not when it is bound.
                    val conv = ConversationManager.getInstance().getConversationItemById(searchParam.convId)
                    when (searchItem?.contentType) {
                        69 -> {
                            val voteMessageItem = searchItem as VoteCardMessageItem
                            val vote = Vote(voteMessageItem.voteMessage.info)
                            val voteDetailActivity_Param = VoteDetailActivity_Param()
                            voteDetailActivity_Param.voteId = vote.voteId
                            voteDetailActivity_Param.conversationType = conv.conversationType
                            voteDetailActivity_Param.conversationId = conv.remoteId
                            voteDetailActivity_Param.vote = vote
                            // The vote detail is started for a result, with getRESERVED_TYPE() as
                            // the request code.
                            searchActivity.startActivityForResult(IVote.get().obtainIntent_VoteDetailActivity(searchActivity as Context, voteDetailActivity_Param), getRESERVED_TYPE())
                        }
                        87 -> {
                            val meetingCardMessageItem = searchItem as MeetingCardMessageItem
                            val meetingInfo = meetingCardMessageItem.meetingMessage.info
                            val intent: Intent

                            // The creator screen opens only when the meeting creator's vid equals
                            // the current account's vid. Everyone else gets the user screen, and
                            // both receive the same conversation ids and meeting id.
                            if (meetingInfo.creatorvid.toLong() == MK.service(IAccount::class.java).currentVid) {
                                val viewMeetingByCreatorActivity_Param = ViewMeetingByCreatorActivity_Param()
                                viewMeetingByCreatorActivity_Param.conversationId = searchParam.convId
                                viewMeetingByCreatorActivity_Param.conversationRemoteId = conv.remoteId
                                viewMeetingByCreatorActivity_Param.meetingId = meetingInfo.meetingid
                                intent = IMeeting.get().obtainIntent_ViewMeetingByCreatorActivity(viewMeetingByCreatorActivity_Param, searchActivity as Context)
                            } else {
                                val viewMeetingByUserActivity_Param = ViewMeetingByUserActivity_Param()
                                viewMeetingByUserActivity_Param.conversationId = searchParam.convId
                                viewMeetingByUserActivity_Param.conversationRemoteId = conv.remoteId
                                viewMeetingByUserActivity_Param.meetingId = meetingInfo.meetingid
                                intent = IMeeting.get().obtainIntent_ViewMeetingByUserActivity(viewMeetingByUserActivity_Param, searchActivity as Context)
                            }

                            ResourceUtil.startActivity(searchActivity as Context, intent)
                        }
                        513 -> {
                            val documentMessageItem = searchItem as DocMessageItem?
                            val docUrl = documentMessageItem?.docUrl ?: ""
                            // The doc url is checked by weDocUtil first and then by tnctDocUtil.
                            // Each refreshes login before building a preview intent in onReady,
                            // and a url that neither accepts opens nothing.
                            if (IWeDoc.get().weDocUtil.isMailDocUrl(docUrl)) {
                                IWeDoc.get().weDocUtil.doLoginAndRefreshSt(docUrl, object : OnUrlReady {
                                    override fun onReady(url: String) {
                                        // Missing doc fields fall back to 0, and a missing
                                        // pbMessage falls back to a new WwMessage.Message.
                                        val i = IWeDoc.get().createIntentForMailDoc_DocReadPreviewActivity(searchActivity as Context, url, documentMessageItem?.docId ?: 0, documentMessageItem?.conversationId
                                                ?: 0, documentMessageItem?.pbMessage ?: WwMessage.Message())
                                        IWeDoc.get().startDocPreviewActivity(i, activity as Activity)
                                    }
                                })
                            } else if (IWeDoc.get().tnctDocUtil.isMailDocUrl(docUrl)) {
                                IWeDoc.get().tnctDocUtil.doLoginAndRefreshSt(docUrl, object : OnUrlReady {
                                    override fun onReady(url: String) {
                                        val i = IWeDoc.get().createIntentForMailDoc_Tcnt2DocReadPreviewActivity(searchActivity as Context, url, documentMessageItem?.docId ?: 0, documentMessageItem?.conversationId
                                                ?: 0, documentMessageItem?.pbMessage ?: WwMessage.Message())
                                        IWeDoc.get().startTcntDocPreviewActivity(i, activity as Activity)
                                    }
                                })
                            }
                        }
                        86 -> {
                            val collectionMessage = searchItem as CollectionCardMessageItem
                            // Opens the collection built from the card's detail and passes the
                            // conversation's localId.
                            ICollect.get().startCollect(searchActivity as Context, Collection(collectionMessage.collectionMessage.detail), conv.localId)
                        }
                    }


                }
            }

            // Views are hidden and bound once for each new holder, and the name gets its left text
            // color here. onBindData binds again because the holder is reused for other rows.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_room_function_search_layout, parent, false), viewType)
                hideUnusedViews(holder)
                bindViews(holder)
                nameView?.setLeftTextColor(Color.parseColor("#676767"))
                return holder
            }
        })
    }

    /**
     * Rebuilds every row from messages, so calling it right after messages.clear() empties the
     * list.
     */
    override fun initData() {
        val items = mutableListOf<ListItem<Any>>()
        messages.forEach {
            addMessageItem(items, it)
        }
        updateItems(items)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_room_function_search
    }

    override fun getSearchType(): Int {
        return searchType
    }

    override fun onSearch(key: String?) {
        // Searches are ignored while the fragment is not in the foreground.
        if (!isForeground()) {
            return
        }
        // Repeating the current key does nothing, but only once a key has been set.
        if (mSearchKey.isNotEmpty() && TextUtils.equals(mSearchKey, key)) {
            return
        }
        mSearchKey = key!!

        // Old hits are cleared at once, before the new search runs.
        messages.clear()
        initData()

        // Debounces typing. If "a" and then "ab" arrive 200 ms apart, the first task is cancelled
        // and only "ab" is searched, 500 ms after it arrives.
        ThreadUtil.removeCallbacks(searchTask)
        ThreadUtil.postDelayed(searchTask, 500)
    }

    override fun initListView() {
        listView?.adapter = mAdapter
        // A LinearLayoutManager with default settings, so rows stack vertically.
        listView?.layoutManager = LinearLayoutManager(listView?.context)
        listView?.addItemDecoration(EmptyItemDecoration())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null result keeps the current messages, and the empty view is still chosen from their
     * count.
     */
    override fun onResult(i: Int, result: Array<out Message>?) {
        if (result != null) {
            messages.clear()
            messages.addAll(result)
            initData()
        }

        // With zero hits, the empty-search text and icon are shown. With any hit, 0 and 0 are
        // passed in their place.
        if (messages.size <= 0) {
            updateEmptyView(R.string.a14, R.drawable.common_empty_search_empty)
        } else {
            updateEmptyView(0, 0)
        }
    }

}
