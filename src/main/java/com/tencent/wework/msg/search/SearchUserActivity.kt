/*
 * Shows the messages one member sent in one conversation, as a list the user can tap to jump to
 * each message. The caller builds an Intent with createIntent and a Param; initData reads that
 * Param back before initView runs. initView shows a progress indicator and starts loadTask, which
 * asks ConversationService for the member's messages and passes this activity as the callback.
 * onResult then replaces the messages list, rebuilds one anonymous ListItem per message for the
 * adapter, and shows or hides the empty view. Each item fills its row from a MessageItem and opens
 * MessageListActivity at that message when clicked.
 */
package com.tencent.wework.msg.search

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.common.controller.AbsIntentParam
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.CommonExternalContactDisplayView
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback
import com.tencent.wework.foundation.logic.ConversationService
import com.tencent.wework.foundation.model.Message
import com.tencent.wework.foundation.model.User
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.controller.MessageListActivity
import com.tencent.wework.statistics.SS
import unnamed.ActivityConfig
import unnamed.ListItem
import unnamed.CollectionUtil
import unnamed.ConversationItem
import unnamed.ConversationManager
import unnamed.DateFormatter
import unnamed.InnerCustomerServiceManager
import unnamed.ItemAdapter
import unnamed.ViewHolder
import unnamed.Logger
import unnamed.MessageItem
import unnamed.StringUtil
import java.util.ArrayList

@ActivityConfig(32)
class SearchUserActivity: SuperActivity(), TopBarView.OnTopBarButtonClickListener, IGetHistoryMessageCallback {

    companion object {
        private const val TAG = "SearchUserActivity"

        /**
         * Writes the Param into the Intent's extras; initData reads it back with
         * AbsIntentParam.parse, so the extras must come from a Param.
         */
        fun createIntent(context: Context?, params: Param): Intent {
            val intent = Intent(context, SearchUserActivity::class.java)
            params.putIntent(intent)
            return intent
        }
    }

    // Adds no spacing around the items.
    class EmptyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        }
    }


    /**
     * Carries the conversation id, a flag and the member whose messages are searched; user must be
     * set for loadTask to run.
     */
    class Param() : AbsIntentParam() {
        companion object CREATOR : Parcelable.Creator<Param> {
            override fun createFromParcel(parcel: Parcel): Param {
                return Param(parcel)
            }

            override fun newArray(size: Int): Array<Param?> {
                return arrayOfNulls(size)
            }
        }

        var flag = false
        var convId: Long = 0
        var user: User? = null

        /**
         * Reads the fields in the same order writeToParcel writes them (convId, flag, user);
         * changing one order without the other corrupts the values read back.
         */
        constructor(parcel: Parcel) : this() {
            convId = parcel.readLong()
            flag = parcel.readByte() > 0
            user = parcel.readParcelable(User::class.java.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(convId)
            // The Boolean is stored as one byte, 1 or 0, and read back as true for any byte above
            // 0.
            parcel.writeByte(if (this.flag) 1 else 0)
            parcel.writeParcelable(user, flags)
        }

    }

    /**
     * Callback for the member search. A null result keeps the previous list, so the first call
     * with null leaves it empty. Progress is dismissed in every case, and the empty view is shown
     * only when no messages remain.
     */
    override fun onResult(errorCode: Int, result: Array<out Message>?) {
        if (result != null) {
            messages.clear()
            CollectionUtil.addAll(messages, result)
            rebuildItems()
        }
        dismissProgress()
        if (messages.size <= 0) {
            updateEmptyView(R.string.bsd, R.drawable.w);
        } else {
            // Passing 0 for both ids clears the empty view's text and image and hides it.
            updateEmptyView(0, 0)
        }
    }

    /**
     * Runs on the thread that calls run(), here initView, not on a worker thread. It uses a
     * conversation item looked up by convId and needs mParam.user to be non-null, because the !!
     * operators throw otherwise.
     */
    private var loadTask = object : Runnable {
        override fun run() {
            val item = ConversationManager.getInstance().getConversationItem(mParam.convId)
            // Inner customer service conversations are searched by the member's service vid.
            if (item.isInnerCustomerService && mParam.user?.isInnerCustomerServer!!) {
                val m = item.getMember(mParam.user?.remoteId!!)
                // The member's kfVid replaces the user's remoteId as the search key in this
                // branch.
                ConversationService.getService().SearchMemberMessagesInConversation(item.getConversation(), m.kfVid, this@SearchUserActivity)
            } else {
                ConversationService.getService().SearchMemberMessagesInConversation(item.getConversation(), mParam.user?.remoteId!!, this@SearchUserActivity)
            }
        }
    }

    private lateinit var mTopBarView: TopBarView
    private lateinit var listView: RecyclerView
    private var mParam: Param = Param()
    private var messages: MutableList<Message>  = mutableListOf()
    private var mEmptyView: EmptyViewStub? = null
    /**
     * Holds the last list passed to showItems; the adapter keeps its own bound copy.
     */
    private var items: List<ListItem<Any>> = ArrayList()
    private var mAdapter: ItemAdapter = ItemAdapter()

    /**
     * A null list is ignored and leaves the adapter and items unchanged. Otherwise the adapter is
     * rebound and fully refreshed before the list is stored.
     */
    protected fun showItems(items: List<ListItem<Any>>?) {
        if (items == null) {
            return
        }

        mAdapter.bindData(items)
        mAdapter.notifyDataSetChanged()
        this.items = items
    }


    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.ds, R.anim.b1)
    }

    /**
     * Ids of 0 or below count as absent: the text is set to "" and the image to null. The view is
     * visible when at least one id is positive; for example, (R.string.bsd, R.drawable.w) shows
     * both, and (0, 0) hides it. If the stub is not found, nothing happens.
     */
    protected fun updateEmptyView(strId: Int, drawableId: Int) {
    // A local copy of the field; the calls below use this local.
    var mEmptyView = mEmptyView
    if (mEmptyView != null) {
        if (strId > 0) {
            mEmptyView!!.setTextResource(EmptyViewStub.VIEW_TEXT, strId)
        } else {
            mEmptyView!!.setText(EmptyViewStub.VIEW_TEXT, "")
        }
        if (drawableId > 0) {
            mEmptyView!!.setImageResource(EmptyViewStub.VIEW_IMAGE, drawableId)
        } else {
            mEmptyView!!.setImageDrawable(EmptyViewStub.VIEW_IMAGE, null as Drawable?)
        }

        if (strId > 0 || drawableId > 0) {
            mEmptyView!!.visibility = View.VISIBLE
        } else {
            mEmptyView!!.visibility = View.GONE
        }
    }
    }

    override fun initData(context: Context?, bundle: AttributeSet?) {
        super.initData(context, bundle)
        // The cast assumes the Intent was built by createIntent with a Param; any other parameter
        // type makes the cast throw.
        mParam = AbsIntentParam.parse(intent) as Param;
        overridePendingTransition(R.anim.c, R.anim.b1)

    }

    override fun initView() {
        super.initView()
        setContentView(R.layout.jx)
        listView = findViewById<View>(R.id.agm) as RecyclerView
        mTopBarView = findViewById<TopBarView>(R.id.top_bar_view)!!
        // May be null if the layout lacks this id, in which case updateEmptyView does nothing.
        mEmptyView = findViewById(R.id.ag9)
        mEmptyView?.setup()
        initTopBar()
        initListView()
        // Hides the empty view until onResult decides whether to show it.
        updateEmptyView(0, 0)
        showProgress("")
        // The search must start after the list and empty view are set up, because onResult uses
        // both.
        loadTask.run()

    }

    private fun initTopBar() {
        mTopBarView.setButton(1, R.drawable.a5j, -1)
        // Button 2 only shows a label; the click handler below ignores its id.
        mTopBarView.setButton(2, -1, R.string.crx)
        mTopBarView.setOnButtonClickedListener(this)
    }

    private fun initListView() {
        listView.adapter = mAdapter;
        listView.layoutManager = LinearLayoutManager(listView.context)
        listView.addItemDecoration(EmptyItemDecoration())
    }


    /**
     * Only id 1, the back button, does anything; other ids are ignored.
     */
    override fun onTopBarViewButtonClicked(view: View, id: Int) {
        when (id) {
            1 -> {
                onBackClick()
            }
        }
    }

    /**
     * Builds a fresh item list from messages in their current order and replaces what the adapter
     * shows.
     */
    private fun rebuildItems() {
        val items: MutableList<ListItem<Any>> = ArrayList()
        for (message in this.messages) {
            addMessageItem(items, message)
        }
        showItems(items)
    }

    /**
     * Each item keeps references to the row views it last bound, and bindViews refreshes them on
     * every onBindData call.
     */
    private fun addMessageItem(items: MutableList<ListItem<Any>>, message: Message) {

            items.add(object : ListItem<Any>(message) {

                private var mInfoTv: TextView? = null
                private var photoView: PhotoImageView? = null
                private var contactView: CommonExternalContactDisplayView? = null
                private var contentTv: TextView? = null
                override fun getViewType(): Int {
                    return R.layout.ix
                }

                // New holders start with all four row views hidden; the shown code does not make
                // them visible again.
                private fun hideViews(holder: ViewHolder?) {
                    holder?.setVisible(R.id.alx, false)
                    holder?.setVisible(R.id.f0, false)
                    holder?.setVisible(R.id.alo, false)
                    holder?.setVisible(R.id.alg, false)
                }

                private fun bindViews(holder: ViewHolder?) {
                    mInfoTv = holder?.getView(R.id.alx)
                    photoView = holder?.getView(R.id.f0)
                    contactView = holder?.getView(R.id.alo)
                    contentTv = holder?.getView(R.id.alg)
                }

                // Fills the row in three steps. The time is formatted from the timestamp scaled by
                // 1000. The sender's photo URL falls back to the conversation item's photo when
                // empty. The shown name is picked in order: the inner customer service user, then
                // the item title, then the conversation name.
                fun updateItemInfo(item: MessageItem<*>?) {
                    if (item == null) {
                        return
                    }
                    Logger.v(TAG, "updateItemInfo content type: " + item.contentType)
                    mInfoTv?.text = DateFormatter.formatTime(item.getTimestamp() * 1000, false, true)
                    val photoUrl = ConversationManager.getInstance().getUserPhotoUrl(item.senderId)
                    var convItem: ConversationItem? = null
                    var realPhotoUrl = photoUrl
                    if (TextUtils.isEmpty(photoUrl)) {
                        // The conversation item is queried only when the sender has no photo URL;
                        // the name logic below queries again only if this did not run or returned
                        // null.
                        convItem = ConversationManager.getInstance().queryConversationItem(item.message.info.contentType, item.message.info.conversationId, 0)
                        if (convItem != null) {
                            realPhotoUrl = convItem.photoUrl
                        }
                    }
                    // Group robot items pass an extra drawable to setContact; other items use the
                    // single-argument call.
                    if (SearchFragment.isGroupRobotItem(item)) {
                        photoView?.setContact(realPhotoUrl, R.drawable.ivb)
                    } else {
                        photoView?.setContact(realPhotoUrl)
                    }

                    var lookupName: CharSequence = ""
                    if (convItem == null) {
                        convItem = ConversationManager.getInstance().queryConversationItem(item.message.info.contentType, item.message.info.conversationId, 0)
                    }
                    // Messages sent by the current account in an inner customer service conversation show the service user's name.
                    if (convItem != null && convItem.isInnerCustomerService) {
                        // This applies only when the message was sent by the current account's
                        // vid; the name is then looked up by the message's asId.
                        if (item.message.info.sender == (MK.service(IAccount::class.java) as IAccount).currentVid) {
                            val innerCustomerServiceUser = InnerCustomerServiceManager.getInstance().findUser(item.message.info.asId)
                            if (innerCustomerServiceUser != null) {
                                lookupName = innerCustomerServiceUser.displayName
                            }
                        }
                    }
                    if (TextUtils.isEmpty(lookupName)) {
                        lookupName = item.title
                    }
                    if (TextUtils.isEmpty(lookupName) && convItem != null) {
                        lookupName = convItem.name
                    }
                    contactView?.setText(lookupName)
                    val title = item.desc
                    val content: CharSequence = StringUtil.formatContent(item.content)
                    // Shows the description when it is non-empty and the formatted content
                    // otherwise; the content is formatted in both cases.
                    contentTv?.text = if (TextUtils.isEmpty(title)) content else item.desc
                }

                override fun onBindData(holder: ViewHolder?, prevItem: ListItem<*>?, currentItem: ListItem<*>?, nextItem: ListItem<*>?) {
                    bindViews(holder)
                    // Converts the bound list item into a MessageItem for this conversation; a
                    // null result leaves the row's texts unchanged.
                    val item: MessageItem<*>? = SearchFragment.buildSearchItem(mParam.convId, currentItem)
                    updateItemInfo(item)
                        holder?.itemView?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // 跳转详情
                                SS.e(79503255, "click_search_result_by_group_member", 1)
                                // Needs a non-null item, because item?.id!! throws otherwise. It
                                // opens the conversation at that message's id with the flag value
                                // 2 or 1, which is 3.
                                MessageListActivity.startActivityByMessage(this@SearchUserActivity, mParam.convId, item?.id!!, item?.message, false, false, false, false, 2 or 1, null);
                            }
                        })
                }

                // Inflates the row layout by a numeric resource id, keeps the view type given by
                // the adapter, and hides the row views before returning the holder.
                override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
                    val holder: ViewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(2131495249, parent, false), type)
                    hideViews(holder)
                    return holder
                }

            }
            )
    }


}
