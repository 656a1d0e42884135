/*
 * Shows a paged list of moments push messages (likes and comments), opens the related post on tap
 * and can clear every message. The view model delivers `ArrayList<MsgItem>`. `createCells` wraps
 * each item in a `MsgItemCell`; in scene 2, with load-more off, it adds a `NoMoreCell` footer
 * whose click requests the next page. Paging uses two values: `checkNoMore` reads the last item's
 * `noMoreMsg` flag, and `getOffset` is the adapter's row count. Each bound row parses
 * `pushContent` as protobuf and looks up users asynchronously; callbacks holding the row view then
 * fill in the avatar, name and comment text.
 */
package com.tencent.wework.moments.controller

import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.tencent.wework.R
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.foundation.callback.ICommonResultCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.ConversationService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.Wxtimeline
import com.tencent.wework.foundation.model.pb.WxtimelineModel
import com.tencent.wework.moments.views.CenterAlignSuperscriptSpan
import com.tencent.wework.moments.viewmodel.MomentsMsgItemViewModel
import com.tencent.wework.msg.api.IConversation

import unnamed.ResourceUtil
import unnamed.Cell
import unnamed.CellAdapter2
import unnamed.CellViewHolder
import unnamed.ColorUtil
import unnamed.DateFormatter
import unnamed.DialogUtil
import unnamed.Logger
import unnamed.StringUtil

class MomentsMsgListFragment : EasyListFragment<Any,
        ArrayList<MomentsMsgListFragment.MsgItem>>() {
    /**
     * Adds three top bar buttons but handles clicks for only two: id 1 finishes the host activity
     * and id 8 opens the clear-messages dialog. Id 2 has no click branch.
     */
    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)

        topBarView.setButton(2, 0, R.string.cf2)
        topBarView.setButton(1, R.drawable.ayh, 0)
        topBarView.setButton(8, 0, R.string.cf3)

        topBarView.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(view: View, id: Int) {
                when (id) {
                    1 -> {
                        doBack()
                    }
                    8 -> {
                        showClearMsgDialog()
                    }
                }
            }
        })
    }

    /**
     * `ViewModelProviders.of(this)` scopes the view model to this fragment, so the same instance
     * is returned for as long as the fragment's scope lives.
     */
    override fun initViewModel(): EasyViewModel<Any, ArrayList<MsgItem>> {
        return ViewModelProviders.of(this).get(
                MomentsMsgItemViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.d7c, container, false)
    }

    /**
     * Paging stops when the page is empty or its last item has `noMoreMsg` set. For example, flags
     * [false, false, true] give true and [false] gives false. `isLoadMore` is not consulted.
     */
    override fun checkNoMore(dataSet: ArrayList<MsgItem>,
                             isLoadMore: Boolean): Boolean {
        return if (dataSet.isNotEmpty()) {
            dataSet.last().noMoreMsg
        } else {
            true
        }
    }

    override fun postProcessCells(adapter: CellAdapter2) {
        super.postProcessCells(adapter)
        adapter.onCellsProcessed()
    }

    /**
     * The next request starts after the rows already shown, so with 20 rows in the adapter the
     * offset is 20.
     */
    override fun getOffset(dataSet: ArrayList<MsgItem>,
                           isLoadMore: Boolean): Any {
        return adapter.itemCount
    }

    /**
     * `createCells` casts this scene value to Int, so it must hold an Int or that cast throws.
     */
    override fun refreshParam(): Any {
        return MomentsMsgListActivity.scene
    }

    /**
     * Builds one `MsgItemCell` per item in list order. A footer is added only when there is at
     * least one message, load-more is disabled and the scene is 2.
     */
    override fun createCells(dataSet: ArrayList<MsgItem>,
                             isLoadMore: Boolean): MutableList<Cell<*>> {
        val cellList = ArrayList<Cell<*>>()
        for (s in dataSet) {
            cellList.add(MsgItemCell(s))
        }
        if (cellList.isNotEmpty() && !enableLoadMore) {
            // Scene 2 gets a footer cell that loads further messages on click
            if (refreshParam() as Int == 2) {
                cellList.add(NoMoreCell(""))
            }
        }
        return cellList
    }

    /**
     * Value semantics: two items are equal when both the push message and the flag match. The hash
     * is `snsPushMsg.hashCode()*31` plus 1 or 0 for the flag, which keeps it consistent with
     * `equals`.
     */
    class MsgItem(val snsPushMsg: Wxtimeline.SnsPushMsg,
                  val noMoreMsg: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MsgItem) return false
            return this.snsPushMsg == other.snsPushMsg && this.noMoreMsg == other.noMoreMsg
        }

        override fun hashCode(): Int {
            return this.snsPushMsg.hashCode() * 31 + if (this.noMoreMsg) 1 else 0
        }

        override fun toString(): String {
            return "MomentsMsgItem(snsPushMsg=${this.snsPushMsg}, noMoreMsg=${this.noMoreMsg})"
        }
    }

    /**
     * The string model is never read while binding; only the clickable layout matters.
     */
    inner class NoMoreCell(model: String) : Cell<Any>(model) {
        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            viewHolder.itemView.apply {
                findViewById<LinearLayout>(R.id.ego).setOnClickListener {
                    // Drop this footer and request the next page
                    adapter?.remove(viewHolder.adapterPosition)
                    // `createCells` adds no footer while `enableLoadMore` is true, so the footer
                    // appears at most once after this click.
                    enableLoadMore = true
                    // The offset is read after the footer's removal, so it counts only message
                    // rows.
                    viewModel.loadMoreData("", adapter?.itemCount)
                }
            }
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.d7d, parent)
        }
    }

    inner class MsgItemCell(model: MsgItem) : Cell<MsgItem>(model) {
        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            viewHolder.itemView.apply {
                // Builds the key that `MomentsDetailActivity` uses to open the post the message
                // refers to.
                setOnClickListener { view ->
                    val snsOpKey = WxtimelineModel.SnsOpKey()
                    val postId: ByteArray
                    val msgId: Long
                    // Only type 1 is parsed as a comment here, taking its `postid` and `sid`.
                    // Every other type is parsed as like info, with an empty post id.
                    if (data.snsPushMsg.type == 1) {
                        val commentInfo = Wxtimeline.SnsCommentInfo.parseFrom(data.snsPushMsg.pushContent)
                        postId = commentInfo.postid
                        msgId = commentInfo.sid
                    } else {
                        postId = ByteArray(0)
                        val likeInfo = Wxtimeline.SnsLikeInfo.parseFrom(data.snsPushMsg.pushContent)
                        msgId = likeInfo.sid
                    }
                    snsOpKey.postid = postId
                    snsOpKey.id = msgId
                    ResourceUtil.startActivity(MomentsDetailActivity.createIntent(activity, snsOpKey))
                }
                // Type 2 carries like info; other types carry comment info
                if (2 == data.snsPushMsg.type) {
                    // Like rows show the heart icon and hide the comment text line.
                    findViewById<ImageView>(R.id.favour).visibility = View.VISIBLE
                    findViewById<ConfigurableTextView>(R.id.commentsUser).visibility = View.GONE
                    val likeInfo = Wxtimeline.SnsLikeInfo.parseFrom(data.snsPushMsg.pushContent)
                    // The protobuf time is multiplied by 1000 before formatting, treating it as
                    // seconds; for example, 60 becomes 60000.
                    findViewById<ConfigurableTextView>(R.id.time).text =
                            DateFormatter.format(likeInfo.time * 1000L, false, true, true,
                                    false, false, true, 2)
                    // The lookup is asynchronous; `LikeUserCallback` fills in the avatar and name
                    // once the user resolves.
                    IContact.get().getUserByIdWithScene(longArrayOf(likeInfo.xid),
                            IUserManager.get().analysisSceneType(likeInfo.xid), LikeUserCallback(this))
                } else {
                    findViewById<ImageView>(R.id.favour).visibility = View.GONE
                    val commentInfo = Wxtimeline.SnsCommentInfo.parseFrom(data.snsPushMsg.pushContent)
                    findViewById<ConfigurableTextView>(R.id.time).text =
                            DateFormatter.format(commentInfo.time * 1000L, false, true, true,
                                    false, false, true, 2)
                    IContact.get().getUserByIdWithScene(longArrayOf(commentInfo.fromId),
                            IUserManager.get().analysisSceneType(commentInfo.fromId), CommentUserCallback(this))
                    // When `refXid` is non-zero, the comment line waits for that user's lookup and
                    // is built around their name. Otherwise the raw comment text is shown at once.
                    if (0L != commentInfo.refXid) {
                        findViewById<ConfigurableTextView>(R.id.commentsUser).visibility = View.VISIBLE
                        IContact.get().getUserByIdWithScene(longArrayOf(commentInfo.refXid),
                                IUserManager.get().analysisSceneType(commentInfo.refXid), CommentTextCallback(commentInfo,this))
                    } else {
                        findViewById<ConfigurableTextView>(R.id.commentsUser).visibility = View.VISIBLE
                        findViewById<ConfigurableTextView>(R.id.commentsUser).text = StringUtil.convertToString(commentInfo.comment)
                    }
                }
                // The cover image is loaded from the push message's cover file id whatever the
                // message type.
                findViewById<PhotoImageView>(R.id.d8n).setImageByFileId(0,
                        StringUtil.convertToString(data.snsPushMsg.coverFileid),
                        0L, null, 0, null, null, null, null)
            }
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.d7e, parent)
        }

        /**
         * On `errno` 0 it writes the first returned user's avatar and display name into the row.
         * Any other `errno` leaves the row as it was bound.
         */
        inner class LikeUserCallback(private val itemView: View) : IGetUserByIdCallback {
            override fun onResult(errno: Int, users: Array<User>) {
                if (0 == errno) {
                    itemView.apply {
                        findViewById<PhotoImageView>(R.id.d7r)
                                .setContact(users[0].getRTXAvatarUrl())
                        findViewById<ConfigurableTextView>(R.id.name)
                                .text = users[0].displayName
                    }
                }
            }
        }

        /**
         * Same handling as `LikeUserCallback`, applied to the comment's author (`fromId`).
         */
        inner class CommentUserCallback(private val itemView: View) : IGetUserByIdCallback {
            override fun onResult(errno: Int, users: Array<User>) {
                if (0 == errno) {
                    itemView.apply {
                        findViewById<PhotoImageView>(R.id.d7r)
                                .setContact(users[0].getRTXAvatarUrl())
                        findViewById<ConfigurableTextView>(R.id.name)
                                .text = users[0].displayName
                    }
                }
            }
        }

        /**
         * The text is the `cf4` string formatted with the referenced user's display name, followed
         * by the comment. Spans then mark a tag and the name.
         */
        inner class CommentTextCallback(private val info: Wxtimeline.SnsCommentInfo,
                                        private val itemView: View) : IGetUserByIdCallback {
            override fun onResult(errno: Int, users: Array<User>) {
                if (0 == errno) {
                    itemView.apply {
                        val text = StringBuilder()
                                .append(ResourceUtil.getString(
                                        R.string.cf4, users[0].displayName))
                                .append(StringUtil.convertToString(info.comment)).toString()
                        val contentSpan = SpannableString(text)
                        val atWechatTag = ResourceUtil.getString(R.string.common_at_wechat)
                        val textLength = users[0].displayName.length
                        // Locate the tag text after the user name, ignoring case
                        val startPosition = contentSpan.indexOf(atWechatTag, textLength, true)
                        // Colors three characters from the found tag position with `g6` and raises
                        // them with a superscript span.
                        contentSpan.setSpan(ForegroundColorSpan(ResourceUtil.getColor(R.color.g6)),
                                startPosition,
                                startPosition + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        contentSpan.setSpan(CenterAlignSuperscriptSpan(0f),
                                startPosition, startPosition + 3,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Colors and bolds a range that starts at index 3 and is as long as the
                        // display name. For example, a 4-character name gives characters 3 to 7.
                        contentSpan.setSpan(ForegroundColorSpan(ColorUtil.parseColor("#576B94")),
                                3, users[0].displayName.length + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        contentSpan.setSpan(StyleSpan(Typeface.BOLD),
                                3, users[0].displayName.length + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<ConfigurableTextView>(R.id.commentsUser)
                                .text = contentSpan
                    }
                }
            }
        }
    }

    /**
     * Uses `DialogUtil` with a title, positive and negative labels and a click listener; only the
     * positive button acts.
     */
    private fun showClearMsgDialog() {
        DialogUtil.showDialog(
                activity,
                ResourceUtil.getString(R.string.cex),
                null,
                ResourceUtil.getString(R.string.cge),
                ResourceUtil.getString(R.string.cf_),
                { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Looks up the conversation by remote id 10086. If no item or conversation
                        // is found, the dialog does nothing more.
                        val conversation = IConversation.get().getConversationItemByRemoteId(10086)?.getConversation()
                        conversation?.let {
                            ConversationService.getService().ClearConvMsgs(conversation,
                                    object : ICommonResultCallback {
                                        override fun onResult(errorCode: Int) {
                                            Logger.d("doClearMsg", errorCode)
                                            if (errorCode == 0) {
                                                // Runs only when the service reports error code 0;
                                                // removing the range 0 to `dataList.size` empties
                                                // the list.
                                                adapter.removeRange(0, adapter.dataList.size)
                                            }
                                        }
                                    })
                        }
                    }
                })
    }

    /**
     * When the fragment has no activity, the safe call makes this a no-op.
     */
    private fun doBack() {
        activity?.finish()
    }

}
