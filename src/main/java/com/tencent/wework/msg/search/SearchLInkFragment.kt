/*
 * Search screen that finds link messages in one conversation and lists them. onSearch takes a new
 * key, clears the shown results and schedules linkSearchTask after a delay. That task hands the
 * key, the conversation and searchContentTypes() to ConversationService. The service reports back
 * to onResult, which stores the messages in resultMessages. initData then rebuilds one link row
 * per message through addLinkItem and passes the rows to updateItems. resultMessages is the only
 * result state, and both the search and result paths rebuild it in full.
 */
package com.tencent.wework.msg.search

import android.app.Activity
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.common.views.CommonExternalContactDisplayView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback
import com.tencent.wework.foundation.logic.ConversationService
import com.tencent.wework.foundation.model.Message
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.views.MessageListLinkBaseItemView
import com.tencent.wework.msg.views.MessageListLinkContentItemView
import com.tencent.wework.statistics.SS

import unnamed.ListItem
import unnamed.ConversationItem
import unnamed.ConversationManager
import unnamed.DateFormatter
import unnamed.InnerCustomerServiceManager
import unnamed.ViewHolder
import unnamed.LinkMessageItem
import unnamed.Logger
import unnamed.MessageItem
import unnamed.StringUtil
import unnamed.ThreadUtil

open class SearchLInkFragment : SearchFragment(), IGetHistoryMessageCallback {

    /**
     * Log tag used by updateItemInfo's verbose logging.
     */
    private val TAG = "SearchFragment"

    private val searchType = TYPE_LINK

    /**
     * Backing list for the rows. Each call to initData turns every entry into a new row.
     */
    private var resultMessages = ArrayList<Message>()

    /**
     * Runs only from onSearch, after the debounce delay. It reads mSearchKey when it runs, so it
     * always searches the latest key.
     */
    private val linkSearchTask = Runnable { // 主动针对这一个类型, 进行异步搜索
        SS.e(79503255, "enter_keyword_search_by_link", 1)
        // This fragment is passed as the callback, so results arrive in onResult. Subclasses can
        // change the searched types by overriding searchContentTypes.
        ConversationService.getService().SearchTypedMessagesInConversation(mSearchKey, conversation, searchContentTypes(), this@SearchLInkFragment)
    }

    /**
     * Wraps one message in an anonymous row. The view fields below belong to that row and are set
     * again on each bind.
     */
    private fun addLinkItem(list: MutableList<ListItem<Any>>, message: Message) {
        list.add(object : ListItem<Any>(message) {
            private var mInfoTv: TextView? = null
            // 链接消息显示区域
            private var thumbView: PhotoImageView? = null
            private var titleTv: TextView? = null
            private var contentTv: TextView? = null
            private var sourceView: CommonExternalContactDisplayView? = null

            private var mDateTv: TextView? = null
            private var dividerView: View? = null

            // Runs once when the holder is created. Of these views, onBindData later sets
            // visibility only for the date label and the divider.
            private fun hideViews(holder: ViewHolder?) {
                holder?.setVisible(R.id.cjt, false)
                holder?.setVisible(R.id.dfq, false)
                holder?.setVisible(R.id.cjg, false)
                holder?.setVisible(R.id.cjb, false)
                holder?.setVisible(R.id.cjs, false)
                holder?.setVisible(R.id.cmx, false)
                holder?.setVisible(R.id.chw, false)
            }

            private fun bindViews(holder: ViewHolder?) {
                // Caches the holder's child views in this row's fields. updateItemInfo writes into
                // whichever holder was bound most recently.
                mInfoTv = holder?.getView<View>(R.id.cjt) as TextView?
                thumbView = holder?.getView<View>(R.id.dfq) as PhotoImageView?
                titleTv = holder?.getView<View>(R.id.cjg) as TextView?
                contentTv = holder?.getView<View>(R.id.cjb) as TextView?
                sourceView = holder?.getView<View>(R.id.cjs) as CommonExternalContactDisplayView?
                mDateTv = holder?.getView<View>(R.id.cmx) as TextView?
                dividerView = holder?.getView<View>(R.id.chw)
            }

            fun updateItemInfo(item: MessageItem<*>?) {
                // A null item leaves the views as they are.
                if (item == null) {
                    return
                }

                val linkMessage = item.getContentMessage() as LinkMessage
                Logger.v(TAG, "updateItemInfo content type: ${item.contentType}")
                // Send time is scaled by 1000, from seconds to milliseconds, before formatting.
                // For example, 1,000 becomes 1,000,000.
                mInfoTv?.setText(DateFormatter.formatTime(item.getSendTime() * 1000.toLong(), false, true))
                // A fixed drawable is set first, so the view already shows an image before
                // setLinkThumb applies the link's own thumbnail.
                thumbView?.setImageResource(R.drawable.bd_)
                MessageListLinkContentItemView.setLinkThumb(thumbView, linkMessage)

                // Source name fallback chain. The inner-customer-service user's display name is
                // used only when the conversation is inner customer service and the current
                // account sent the message. If that name is empty, the item title is used, and
                // then the conversation name. For example, a message received in such a
                // conversation skips the first step and shows the title.
                var shopName = ""
                var cachedConversationItem: ConversationItem? = null
                val conversationItem = ConversationManager.getInstance().findConversationItem(item.message.info.contentType, item.message.info.conversationId, 0)
                if (conversationItem != null && conversationItem.isInnerCustomerService()) {
                    if (item.message.info.sender == MK.service(IAccount::class.java).currentVid) {
                        val innerCustomerServiceUser = InnerCustomerServiceManager.getInstance().getInnerCustomerServiceUser(item.message.info.asId)
                        if (innerCustomerServiceUser != null) {
                            shopName = innerCustomerServiceUser.displayName
                        }
                    }
                }

                if (TextUtils.isEmpty(shopName)) {
                    shopName = item.title.toString()
                }
                if (TextUtils.isEmpty(shopName) && conversationItem != null) {
                    shopName = conversationItem.name
                }
                sourceView?.setText(shopName)

                val des = item.desc
                val content = StringUtil.toCharSequence(item.content?.toString())
                if (contentTv != null) {
                    // Shows the description when it is non-empty, otherwise the message content.
                    contentTv?.setText(if (TextUtils.isEmpty(des)) content else item.desc)
                }
                titleTv?.setText(StringUtil.toPlainString(linkMessage.title))
            }

            override fun getViewType(): Int {
                // The layout id also serves as the view type, and onCreateViewHolder inflates the
                // same layout.
                return R.layout.ai5
            }

            override fun onBindData(holder: ViewHolder?, item: ListItem<out Any>?, prevItem: ListItem<out Any>?, nextItem: ListItem<out Any>?) {
                bindViews(holder)
                val preMessage = buildSearchItem(session?.localId!!, prevItem)
                updateItemInfo(preMessage)
                val messageItem = buildSearchItem(session?.localId!!, item)

                // Exactly one of the two is visible: an empty label hides the date and shows the
                // divider, and a non-empty label shows the date in place of the divider.
                val dateLabel = formatDateLabel(preMessage, messageItem)
                if (TextUtils.isEmpty(dateLabel)) {
                    mDateTv?.visibility = View.GONE
                    dividerView?.visibility = View.VISIBLE
                } else {
                    mDateTv?.visibility = View.VISIBLE
                    mDateTv?.text = dateLabel
                    dividerView?.visibility = View.GONE
                }

                holder?.itemView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        SS.e(79503255, "click_search_result_by_link", 1)
                        // The conversation is looked up from searchParam, which newInstance sets.
                        val conv = ConversationManager.getInstance().findConversationItemById(searchParam.convId)
                        MessageListLinkBaseItemView.openLink(searchActivity as Activity?, preMessage as LinkMessageItem, conv)
                    }
                })
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder? {
                val holder = ViewHolder((LayoutInflater.from(parent.context).inflate(R.layout.ai5, parent, false)), viewType)
                hideViews(holder)
                bindViews(holder)
                // The source's left text is set to a fixed grey once, at creation, and is not
                // reset on rebind.
                sourceView?.setLeftTextColor(Color.parseColor("#676767"))
                return holder
            }

        })
    }


    override fun initData() {
        // Builds a fresh list every time. Calling it with resultMessages empty clears the
        // displayed rows.
        val list = ArrayList<ListItem<Any>>()
        for (message in resultMessages) {
            addLinkItem(list, message)
        }
        updateItems(list)
    }

    /** The content types searched: link messages. */
    protected open fun searchContentTypes(): LongArray = longArrayOf(13L)

    override fun getLayoutId(): Int {
        return R.layout.ajk
    }

    override fun getSearchType(): Int {
        return searchType
    }

    override fun onSearch(key: String?) {
        // Keys that arrive while the fragment is not in the foreground are dropped and do not
        // change mSearchKey.
        if (!isForeground) {
            return
        }
        // A repeat of the current non-empty key is ignored. An empty key is never treated as a
        // repeat, so it always restarts the search.
        if (mSearchKey.length > 0 && TextUtils.equals(mSearchKey, key)) {
            return
        }

        // A null key throws here.
        mSearchKey = key!!
        resultMessages.clear()
        initData()

        // 延时搜索
        ThreadUtil.removeTask(linkSearchTask)
        // Debounce: each new key cancels the pending task before scheduling it again, so only the
        // last key typed within 500 ms is searched. For example, typing "ab" and then "abc" 200 ms
        // later runs a single search, for "abc".
        ThreadUtil.postDelayed(linkSearchTask, 500)
    }

    override fun initListView() {
        listView?.adapter = mAdapter as RecyclerView.Adapter<*>?
        listView?.layoutManager = LinearLayoutManager(listView?.context)
        // The decoration adds zero offsets, so rows get no extra spacing.
        listView?.addItemDecoration(NoOpItemDecoration())
    }


    override fun onResult(resultCode: Int, messages: Array<out Message>?) {
        // A null array keeps the previous results. A non-null empty array clears them.
        if (messages != null) {
            resultMessages.clear()
            resultMessages.addAll(messages)
            initData()
        }
        // The empty-state text and image are chosen from the stored list. When results exist,
        // zeros are passed instead.
        if (resultMessages.size <= 0) {
            updateEmptyView(R.string.d81, R.drawable.aa5)
        } else {
            updateEmptyView(0, 0)
        }
    }

    companion object {
        /**
         * searchParam must be set here, because the click handler reads its convId.
         */
        fun newInstance(params: ClassifiedSearchActivity.Param): SearchLInkFragment {
            return SearchLInkFragment().apply { searchParam = params }
        }
    }
}
