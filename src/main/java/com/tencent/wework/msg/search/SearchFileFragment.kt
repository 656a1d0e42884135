/*
 * Searches one conversation for file-like messages and lists the hits, each of which opens a
 * preview when tapped. onSearch stores the key, empties the list at once, and schedules
 * searchRunnable 500 ms later, cancelling any pending run. The runnable starts the service search
 * with this fragment as callback. onResult then replaces the shared messages list, and initData
 * rebuilds every row through addFileItem. Each row caches its views in bindView before it fills in
 * the sender, time, name, size and icon, and it shows either a date header or a divider.
 */
package com.tencent.wework.msg.search

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.common.utils.FileUtil
import com.tencent.wework.common.views.CommonExternalContactDisplayView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback
import com.tencent.wework.foundation.logic.ConversationService
import com.tencent.wework.foundation.model.Message
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.views.MessageListFileBaseItemView
import com.tencent.wework.wedoc.api.IWeDoc
import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.ConversationManager
import unnamed.DateFormatter
import unnamed.DocMessageUtil
import unnamed.FilePreviewHelper
import unnamed.InnerCustomerServiceManager
import unnamed.ViewHolder
import unnamed.Logger
import unnamed.MessageItem
import unnamed.StringUtil
import unnamed.ThreadUtil
import unnamed.WechatFileMessageItem

/**
 * Implements IGetHistoryMessageCallback so that search results come back through onResult.
 */
class SearchFileFragment : SearchFragment(), IGetHistoryMessageCallback {

    private val searchTypeId = SearchFragment.TYPE_FILE

    /**
     * Shared state: onSearch clears this list, onResult replaces its contents, and initData reads
     * it to build rows.
     */
    private val messages = mutableListOf<Message>()

    /**
     * Rebuilds the whole row list from messages, so an empty list clears every row on screen.
     */
    override fun initData() {
        val items = mutableListOf<ListItem<Any>>()

        for (msg in messages) {
            addFileItem(items, msg)
        }

        updateItems(items)
    }

    override fun getLayoutId(): Int {
        return R.layout.search_file_fragment
    }

    override fun getSearchType(): Int {
        return searchTypeId
    }

    override fun onSearch(key: String?) {
        // Returns before the key is stored, so a later call with the same key is not treated as a
        // repeat.
        if (!isForeground()) {
            return
        }

        // A repeated non-empty key is ignored. An empty searchKey always lets the search
        // through, so the first search runs. The key must not be null.
        if (mSearchKey.isNotEmpty() && TextUtils.equals(mSearchKey, key)) {
            return
        }
        // A null key throws here, so callers must pass a non-null key.
        mSearchKey = key!!

        // Clearing and redrawing now keeps the old results off screen during the 500 ms wait.
        messages.clear()
        initData()

        // Removing the pending run before posting makes only the last key count: keys "a", "ab",
        // "abc" typed within 500 ms of each other start a single search, for "abc".
        ThreadUtil.removeCallbacks(searchRunnable)
        ThreadUtil.postDelayed(searchRunnable, 500)
    }

    /**
     * Reads mSearchKey when it runs, not when it is posted, so it always searches the latest key;
     * the message type codes are passed as a fixed list.
     */
    private val searchRunnable = Runnable {
        ConversationService.getService().SearchTypedMessagesInConversation(mSearchKey, conversation,
                longArrayOf(8, 15, 20, 221, 49, 102, -1001),
                this@SearchFileFragment)
    }

    /**
     * Wraps one message in a row item whose view fields are set for the holder being bound.
     */
    private fun addFileItem(items: MutableList<ListItem<Any>>, message: Message) {
        items.add(object : ListItem<Any>(message) {

            // 视图
            private var mInfoTv: TextView? = null
            private var mDateTv: TextView? = null
            private var mIconIv: PhotoImageView? = null
            private var mNameView: CommonExternalContactDisplayView? = null

            private var mDivider: View? = null
            private var mSizeTv: TextView? = null
            private var mTitleTv: TextView? = null

            // Must match the layout inflated in onCreateViewHolder.
            override fun getViewType(): Int {
                return R.layout.msg_list_item_normal_file_layout
            }

            override fun onBindData(holder: ViewHolder?,
                                    prevItem: ListItem<*>?,
                                    item: ListItem<*>?,
                                    nextItem: ListItem<*>?) {

                // Must run first so that the cached fields point at this holder's views before
                // updateItemInfo writes to them.
                bindView(holder)

                // Throws if session or its localId is null.
                val searchItem = SearchFragment.buildSearchItem(session?.localId!!, item)

                updateItemInfo(searchItem)

                val prevSearchItem = SearchFragment.buildSearchItem(session?.localId!!, prevItem)

                var headerLabel = formatDateLabel(searchItem, prevSearchItem)

                // An empty label hides the date header and shows the divider; any other label
                // shows the header with that text and hides the divider.
                if (TextUtils.isEmpty(headerLabel)) {
                    if (mDateTv != null) {
                        mDateTv!!.visibility = View.GONE
                    }

                    if (mDivider != null) {
                        mDivider!!.visibility = View.VISIBLE
                    }
                } else {
                    if (mDateTv != null) {
                        mDateTv!!.visibility = View.VISIBLE
                    }

                    if (mDateTv != null) {
                        mDateTv!!.text = headerLabel
                    }

                    if (mDivider != null) {
                        mDivider!!.visibility = View.GONE
                    }
                }

                holder?.itemView?.setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        val vid: Long = searchItem?.id!!
                        val aid: Long = searchItem?.remoteId!!
                        val localId: Int = searchItem?.subId!!
                        val msgType: Int = searchItem?.fileIconResource!!
                        val msgContent = searchItem?.content?.toString() ?: ""
                        val downSize: Long = searchItem?.fileSize!!
                        val fileId = searchItem?.fileId
                        val mediaId = searchItem?.mediaId


                        val contentType = searchItem?.contentType!!

                        // Three cases: a WeChat file opens the file preview, a doc link logs in
                        // and refreshes with the link URL and conversation id, and any other
                        // message goes to FilePreviewHelper.openFile.
                        if (MessageItem.isWechatFile(contentType) && searchItem is WechatFileMessageItem) {
                            val filItem = searchItem as WechatFileMessageItem

                            MessageListFileBaseItemView.openFilePreview(activity, filItem)
                        } else if (searchItem!!.isDocLink()) {
                            val titleMessage = searchItem.linkMessage

                            val linkTitileMessage = StringUtil.toStr(titleMessage.linkUrl)

                            IWeDoc.get().doLoginAndRefreshSt(linkTitileMessage, searchItem.conversationId, 0)
                        } else {
                            FilePreviewHelper.openFile(activity, false, searchItem, null)
                        }
                    }
                })
            }

            // Inflates the row, sets the view states, and caches the views so the name text colour
            // can be set once per holder.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.msg_list_item_normal_file_layout, parent, false)
                val vh = ViewHolder(v, viewType)

                resetViewStates(vh)
                bindView(vh)

                if (mNameView != null) {
                    mNameView!!.setLeftTextColor(Color.parseColor("#676767"))
                }

                return vh
            }

            // Passes false for each view id that bindView reads.
            private fun resetViewStates(holder: ViewHolder?) {
                holder?.setViewState(R.id.file_send_time_info_tv, false)
                holder?.setViewState(R.id.file_icon_iv, false)
                holder?.setViewState(R.id.file_info_tv, false)
                holder?.setViewState(R.id.file_name_tv, false)
                holder?.setViewState(R.id.file_num_name_tv, false)
                holder?.setViewState(R.id.file_name_header_label_tv, false)
                holder?.setViewState(2131304658, false)
            }

            // With a null holder every field becomes null, so the null checks below skip all
            // writes.
            private fun bindView(holder: ViewHolder?) {
                mInfoTv = holder?.getView<View>(R.id.file_send_time_info_tv) as TextView?
                mIconIv = holder?.getView<View>(R.id.file_icon_iv) as PhotoImageView?
                mTitleTv = holder?.getView<View>(R.id.file_info_tv) as TextView?
                mSizeTv = holder?.getView<View>(R.id.file_name_tv) as TextView?
                mNameView = holder?.getView<View>(R.id.file_num_name_tv) as CommonExternalContactDisplayView?
                mDateTv = holder?.getView<View>(R.id.file_name_header_label_tv) as TextView?
                mDivider = holder?.getView<View>(2131304658)
            }

            // Does nothing for a null item; otherwise it fills in the time, sender name, file
            // name, size and icon, and a doc link overrides the last three.
            fun updateItemInfo(item: MessageItem<*>?) {
                if (item == null) {
                    return
                }
                Logger.v(TAG, "updateItemInfo content type: " + item.contentType)
                if (mInfoTv != null) {
                    // sendTime is multiplied by 1000 before formatting, e.g. 1700 becomes 1700000.
                    mInfoTv!!.text = DateFormatter.formatTime(item.sendTime * 1000, false, true)
                }

                val senderName: String

                val conversationItem = ConversationManager.getInstance().getConversationItem(item.message.info.contentType,
                        item.message.info.conversationId, 0)
                // The customer-service user's name is used only when the conversation is an inner
                // customer service and the sender is the current account.
                val senderInCustomerServices = (conversationItem != null
                        && conversationItem.isInnerCustomerService
                        && item.message.info.sender == MK.service(IAccount::class.java).currentVid)
                if (senderInCustomerServices) {
                    val senderUser = InnerCustomerServiceManager.getInstance().getCustomerServiceUser(item.message.info.asId)
                    senderName = senderUser?.displayName ?: ""
                } else {
                    senderName = ""
                }

                // Falls back from the sender name to item.title and then to the conversation name:
                // an empty sender and an empty title in conversation "Team" give "Team"; with no
                // conversation item the empty title stays.
                var name = if (TextUtils.isEmpty(senderName)) item.title else senderName
                name = if (TextUtils.isEmpty(name)) conversationItem?.name ?: name else name
                if (mNameView != null) {
                    mNameView!!.setText(name)
                }

                val fileMessage = item.fileMessage

                var fileName = ""
                var fileInfo = ""
                // Without a file message, the title and size stay empty unless the doc-link branch
                // below sets them.
                if (fileMessage != null) {
                    fileName = if (item.content == null) "" else item.content.toString()
                    fileInfo = FileUtil.formatFileSize(fileMessage.size.toDouble())
                }

                if (mTitleTv != null) {
                    mTitleTv!!.text = fileName
                }

                if (mIconIv != null) {
                    mIconIv!!.setImageResource(item.fileIconResource)
                }

                if (mSizeTv != null) {
                    mSizeTv!!.text = fileInfo
                }

                // Uses the document from getTcnt2DocumentMessage, or the mail document when that
                // returns null; the size text becomes the unsupported-preview string.
                if (item.isDocLink()) {
                    val tcntCCDocMessage = if (DocMessageUtil.getTcnt2DocumentMessage(item.linkMessage) == null) {
                        DocMessageUtil.getMailDocumentMessage(item.linkMessage)
                    } else {
                        DocMessageUtil.getTcnt2DocumentMessage(item.linkMessage)
                    }


                    if (mTitleTv != null) {
                        mTitleTv!!.text = StringUtil.toStr(tcntCCDocMessage.title)
                    }

                    if (mSizeTv != null) {
                        mSizeTv!!.text = ResourceUtil.getString(R.string.file_unsupported_preview_title)
                    }

                    // ccdocIcon
                    if (tcntCCDocMessage.docType == 0) {
                        if (mIconIv != null) {
                            mIconIv!!.setImageResource(R.drawable.message_list_doc_icon)
                        }
                    } else {
                        if (mIconIv != null) {
                            mIconIv!!.setImageResource(R.drawable.message_list_sheet_icon)
                        }
                    }
                }
            }
        })
    }

    /**
     * Sets the adapter, a vertical linear layout and the decoration; with no listView nothing is
     * set.
     */
    override fun initListView() {
        if (listView != null) {
            listView!!.adapter = mAdapter
        }

        if (listView != null) {
            listView!!.layoutManager = LinearLayoutManager(listView!!.context)
        }

        if (listView != null) {
            listView!!.addItemDecoration(FileItemDecoration())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null array leaves messages as onSearch left it, so the empty hint shows if it holds no
     * messages.
     */
    override fun onResult(result: Int, arr: Array<Message>?) {
        if (arr != null) {
            messages.clear()
            messages.addAll(arr)
            initData()
        }

        if (messages.size <= 0) {
            updateEmptyView(R.string.common_empty_content_hint, R.drawable.base_empty_search_icon)
        } else {
            // Zero for both the text and the icon is passed when there are results.
            updateEmptyView(0, 0)
        }
    }

    companion object Factory {

        private val TAG = "SearchFragment"

        /**
         * Stores params as searchParam on the new fragment before it is returned.
         */
        fun newInstance(params: ClassifiedSearchActivity.Param): SearchFileFragment {
            val fragment = SearchFileFragment()
            fragment.searchParam = params
            return fragment
        }
    }
}
