/*
 * Shows a vertical RecyclerView of moments notifications, each one a comment or a like, using
 * MomentsFeedsListItemView rows. setFeedsList wraps each MomentsFeedsData in a FeedsItem and
 * rebinds the whole adapter. When a row is bound, FeedsViewHolder parses the push content, looks
 * up user names in the conversation cache, builds the span text and fills the row. Taps return
 * through a single ItemListener: a row click reports its MomentsFeedsData, and a tap on a name
 * span reports that User.
 */
package com.tencent.wework.moments.views

import com.tencent.wework.R
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.Wxtimeline
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IMsg
import unnamed.ResourceUtil
import unnamed.BaseItemAdapter
import unnamed.ListItem
import unnamed.StringUtil
import unnamed.TimeFormatter
import unnamed.UserAbstract
import unnamed.ViewHolder
import unnamed.ItemViewHolder2

class MomentsFeedsListView : RelativeLayout {

    /**
     * Both lateinit fields are assigned in setupRecyclerView, which init runs from every
     * constructor, so they exist before setFeedsList is called.
     */
    private lateinit var mListAdapter: ListAdapter2
    private lateinit var mFeedsLinearLayoutManager: LinearLayoutManager

    /**
     * Read at click time by row listeners and UserClickSpan, and while it is null, clicks do
     * nothing.
     */
    private var mItemListener: ItemListener? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Returns an empty builder when the user or its display name is null; otherwise the whole name
     * carries one UserClickSpan.
     */
    private fun buildUserNameSpan(userAbstract: UserAbstract?): SpannableStringBuilder {
        val spanString = SpannableStringBuilder()

        val userNameColor = ResourceUtil.getColor(R.color.msg_item_right_name_text_color)

        if (userAbstract != null) {
            val userName = userAbstract.displayName

            if (userName != null) {
                spanString.append(userName)
                spanString.setSpan(UserClickSpan(userNameColor, userAbstract.user), 0, spanString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        return spanString
    }

    /**
     * A deleted comment gives the name, a space and the deleted text, with no content. A reply
     * gives the name, the reply text, the target name and then the formatted content. Any other
     * comment gives the name and then the formatted content. For example, with name Ann and
     * hasDeleted true, the name span covers 0 to 3 and the color span starts at 3, covering the
     * space and the deleted string.
     */
    private fun buildContentSpanText(content: CharSequence, userAbstract: UserAbstract?, toUserAbstract: UserAbstract?, hasTo: Boolean, hasDeleted: Boolean): SpannableStringBuilder {
        val spanString = SpannableStringBuilder()

        val userNameColor = ResourceUtil.getColor(R.color.msg_item_right_name_text_color)
        val deleteTextColor = ResourceUtil.getColor(R.color.msg_item_delet_content)

        if (userAbstract != null) {
            val userName = userAbstract.displayName

            if (userName != null) {
                spanString.append(userName)
                // SPAN_INCLUSIVE_EXCLUSIVE does not grow the span over text appended at its end,
                // so the reply and content text added later stay outside the name's click area.
                spanString.setSpan(UserClickSpan(userNameColor, userAbstract.user), 0, spanString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        if (hasDeleted) {
            var toIndex = spanString.length

            spanString.append(" ")
            spanString.append(ResourceUtil.getString(R.string.has_been_deleted))
            spanString.setSpan(ForegroundColorSpan(deleteTextColor), toIndex, spanString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }else {
            if (hasTo) {
                spanString.append(" " + ResourceUtil.getString(R.string.reply_content))
                // toIndex is taken after the reply text, so only the target name gets the second
                // click span, and a missing target name leaves the reply text followed directly by
                // the content.
                val toIndex = spanString.length
                if (toUserAbstract != null) {
                    val toUserName = toUserAbstract.displayName

                    if (toUserName != null) {
                        spanString.append(toUserName)
                        spanString.setSpan(UserClickSpan(userNameColor, toUserAbstract.user), toIndex, spanString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }

                // The content is put through the moments_to_content format string and then
                // formatExpressionText, and this is the same whether or not there is a reply
                // target.
                spanString.append(IMsg.get().formatExpressionText(ResourceUtil.getString(R.string.moments_to_content, content)))
            }else {
                spanString.append(IMsg.get().formatExpressionText(ResourceUtil.getString(R.string.moments_to_content, content)))
            }
        }

        return spanString
    }

    private fun setupRecyclerView() {
        mFeedsLinearLayoutManager = LinearLayoutManager(context)

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = mFeedsLinearLayoutManager

        mListAdapter = ListAdapter2()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mListAdapter
    }

    private fun init() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.moments_feeds_list_view_layout, this)

        setupRecyclerView()
    }

    /**
     * Replaces every item and calls notifyDataSetChanged, so all visible rows rebind, and an empty
     * list clears the view.
     */
    fun setFeedsList(feedsList: List<MomentsFeedsData>) {
        val newItems = ArrayList<ListItem<*>>()
        for (feedsData in feedsList) {
            newItems.add(FeedsItem(feedsData))
        }

        mListAdapter.bindData(newItems)
        mListAdapter.notifyDataSetChanged()
    }

    fun setItemListener(itemListener: ItemListener) {
        mItemListener = itemListener
    }

    /**
     * Equality and hashCode use type, pushMsg and hasDeleted, so setDeleted changes both. For type
     * 1 with hasDeleted true, the hash is (31 + pushMsg.hashCode()) * 31 + 1.
     */
    class MomentsFeedsData(private val type: Int, val pushMsg: Wxtimeline.SnsPushMsg, private var hasDeleted: Boolean) {

        fun isDeleted(): Boolean {
            return hasDeleted
        }

        fun setDeleted(isDeleted: Boolean) {
            hasDeleted = isDeleted
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MomentsFeedsData) return false

            if (type != other.type) return false
            if (pushMsg != other.pushMsg) return false
            if (hasDeleted != other.hasDeleted) return false

            return true
        }

        override fun hashCode(): Int {
            return ((type.hashCode() * 31 + pushMsg.hashCode()) * 31) + (if (hasDeleted) 1 else 0)
        }

        override fun toString(): String {
            val stringBuilder = StringBuilder()
            stringBuilder.append("MomentsFeedsData").append("(")
                    .append("type=").append(type).append(", ")
                    .append("pushMsg=").append(pushMsg).append(", ")
                    .append("hasDeleted=").append(hasDeleted)
                    .append(")")
            return stringBuilder.toString()
        }
    }

    inner class FeedsItem(feedsData: MomentsFeedsData) : ListItem<MomentsFeedsData>() {

        init {
            // Every feed item gets view type 1 and keeps its MomentsFeedsData as data, which
            // getFeedsData returns.
            type = 1
            data = feedsData
        }

        fun getFeedsData(): MomentsFeedsData {
            return data
        }

    }

    inner class ListAdapter2 : BaseItemAdapter() {
        private val LOG_TAG = "ListAdapter"

        inner class FeedsViewHolder(itemView: View, parent: BaseItemAdapter, type: Int) : ItemViewHolder2(itemView, parent, type) {
            override fun setData(oldItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
                if (item == null) {
                    return
                }

                // The casts hold because onCreateViewHolder always builds a
                // MomentsFeedsListItemView and setFeedsList adds only FeedsItem instances.
                val listItemView = this.itemView as MomentsFeedsListItemView
                val feedsItemData = item as FeedsItem

                listItemView.tag = feedsItemData.getFeedsData()
                // push type 1 carries a comment, anything else a like
                if (feedsItemData.getFeedsData().pushMsg.type == 1) {
                    // pushContent is parsed again on every bind. fromId is the comment's author
                    // and refXid its reply target, and a refXid above 0 is what marks the comment
                    // as a reply.
                    val snsCommentInfo = Wxtimeline.SnsCommentInfo.parseFrom(feedsItemData.getFeedsData().pushMsg.pushContent)

                    val userAbstract = IConversation.get().getUserAbstractFromCache(snsCommentInfo.fromId)
                    val toUserAbstract = IConversation.get().getUserAbstractFromCache(snsCommentInfo.refXid)
                    listItemView.setContent(buildContentSpanText(StringUtil.bytesToString(snsCommentInfo.comment), userAbstract, toUserAbstract, snsCommentInfo.refXid > 0, feedsItemData.getFeedsData().isDeleted()), isSpecialCase = false)

                    listItemView.setRightDescText(
                            TimeFormatter.formatTime(snsCommentInfo.time * 1000L, true, false, true, false))

                    listItemView.setEmojiImage(snsCommentInfo)
                }else {
                    val snsLikeInfo = Wxtimeline.SnsLikeInfo.parseFrom(feedsItemData.getFeedsData().pushMsg.pushContent)

                    val userAbstract = IConversation.get().getUserAbstractFromCache(snsLikeInfo.xid)
                    // A like shows only the liker's name, and isSpecialCase true appends the like
                    // icon when that name is not empty.
                    listItemView.setContent(buildUserNameSpan(userAbstract), isSpecialCase = true)

                    listItemView.setRightDescText(
                            TimeFormatter.formatTime(snsLikeInfo.time * 1000L, true, false, true, false))

                    // The emoji view is hidden here because a recycled row may still show an emoji
                    // from an earlier comment.
                    val emoji = listItemView.findViewById<PhotoImageView>(R.id.emoji_image)
                    emoji.visibility=View.GONE
                }

                // The top divider is hidden only when setData receives no oldItem.
                if (oldItem == null) {
                    listItemView.setTopDividerVisible(false)
                }else {
                    listItemView.setTopDividerVisible(true)
                }

                // The click listener is set again on each bind so a recycled row reports its
                // current data.
                this.itemView.setOnClickListener { mItemListener?.onFeedsClick(feedsItemData.getFeedsData()) }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
            // Every view type gets a new MomentsFeedsListItemView, and the type is only passed on
            // to the holder.
            return FeedsViewHolder(MomentsFeedsListItemView(parent.context), this, type)
        }
    }

    interface ItemListener {
        /**
         * onFeedsClick comes from row clicks with non-null data, and onUserClick only from
         * UserClickSpan with a non-null user.
         */
        fun onFeedsClick(feedsData: MomentsFeedsData?)

        fun onUserClick(user: User?)
    }

    inner class UserClickSpan(private val color: Int, private val user: User?) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (user != null) {
                mItemListener?.onUserClick(user)
            }
        }

        /**
         * Color and underline are set after super so that they replace the default link look.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)

            ds.color = color
            ds.isUnderlineText = false
        }
    }

}
