/*
 * Shows one timeline post as a list with a retry row, an optional author header, the post card and
 * one row per comment, and handles liking, commenting, replying, copying, deleting and debug
 * reports. buildParam packs opKey, snsInfo and useCachedInfo into a MomentsListParam for the view
 * model, and createCells turns each result into cells. After the first like or unlike,
 * localLikeEdited and likedUserIds take over from the server like list: countLikesFor, hasLiked
 * and loadLikeUsersFor all read them, and the list is redrawn before the server answers. The
 * comment editor and emoji layout belong to the host MomentsDetailActivity, and their reply state
 * follows replyComment and keyboardShown. fromScene and opKey are read in initView and initTopBar,
 * so the setters must run before the view is built.
 */
package com.tencent.wework.moments.controller

import android.arch.lifecycle.ViewModelProviders
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.tencent.pb.emoji.ui.EmojiInputLayout
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.LoadMoreDirection
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.common.views.PostDetailEditor
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.foundation.callback.ICommonPbDataCallback
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.Wxtimeline
import com.tencent.wework.foundation.model.pb.WxtimelineModel
import com.tencent.wework.foundation.observer.IWxTimelineServiceObserver
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.moments.views.MomentCommentItemView
import com.tencent.wework.moments.views.MomentContentCardItemView
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.statistics.SS
import unnamed.ResourceUtil
import unnamed.ByteUtils
import unnamed.BytesToHex
import unnamed.CellItem
import unnamed.CellViewHolder
import unnamed.CommentData
import unnamed.DebugFlags
import unnamed.DialogUtil
import unnamed.Logger
import unnamed.MomentsManagerEngine
import unnamed.MessageCell
import unnamed.MomentsListParam
import unnamed.MomentsListResult
import unnamed.StringUtil
import unnamed.TimeFormatter
import unnamed.ToastUtil
import unnamed.UserAbstract
import unnamed.ViewUtils
import java.util.Arrays
import unnamed.ActionSheetBuilder

/**
 * Also acts as the list's touch listener, which hides the keyboard; as the bottom editor's
 * listener; and as the top bar's button listener.
 */
class MomentDetailFragment : EasyListFragment<MomentsListParam, MomentsListResult>(), View.OnTouchListener, PostDetailEditor.Listener, TopBarView.OnTopBarButtonClickListener {

    val TAG = "MomentsDetailFragment"
    /**
     * Key of the shown post. Its id must be above 0 for the like and comment labels, the comment
     * click handlers and the editor to be enabled. Its postid is matched against change
     * notifications.
     */
    private var opKey: WxtimelineModel.SnsOpKey? = null
    /**
     * Comment being replied to, or null when a new comment goes to the post itself. sendComment
     * sends its commentid and fromId as refCommentid and refXid. It is set to null when the
     * keyboard hides after being shown.
     */
    private var replyComment: Wxtimeline.SnsCommentInfo? = null
    /**
     * Last position passed to scrollToCommentAfterLayout. requireResumeScrollTo passes it in
     * again, but the delayed runnable chooses its own target row.
     */
    private var pendingScrollIndex: Int = 0
    /**
     * Set to true only when scrollToRowFor had to scroll a row that was off screen into view, and
     * set to false on every other call.
     */
    private var scrollPending: Boolean = false
    private var scrollTargetPos: Int = 0
    private var scrollDirection: Int = 0
    /**
     * Updated by the editor's keyboard listener. It picks the reply-state colour, decides whether
     * the editor takes focus, and gates the clearing of replyComment on hide.
     */
    private var keyboardShown: Boolean = false
    /**
     * Scene 1, the default, shows the editor, the top-bar menu and the avatar click. Scenes 2 and
     * 3 add the author header cell and a text summary of likes and comments in place of the
     * operate row.
     */
    private var fromScene: Int = 1
    /**
     * Replaced by every createCells call with the result's info, including null. So it always
     * holds the latest loaded post, and buildParam offers that post as cached data.
     */
    private var snsInfo: WxtimelineModel.SnsInfoL? = null
    private var useCachedInfo: Boolean = false
    /**
     * Local like set. An unlike clears it completely, and a like fills it with the server likers
     * plus the current user.
     */
    private var likedUserIds: MutableSet<Long> = mutableSetOf<Long>()
    /**
     * Set to true by the first like or unlike, and nothing in this class sets it back to false.
     * From then on, like counts and states come from likedUserIds rather than from the server
     * list.
     */
    private var localLikeEdited: Boolean = false

    /**
     * Registered in onAttach and removed in onDetach. Only OnOneTimelineChanged acts; the other
     * callbacks log or do nothing.
     */
    private val timelineObserver = object : IWxTimelineServiceObserver {
        override fun OnHasFailTimelineChanged(count: Int) {
            Logger.d(TAG, "OnHasFailTimelineChanged()", count)
        }

        override fun OnMyAdminServiceGroupsChanged() {
        }

        override fun OnNotifyMsgAdd() {
        }

        override fun OnNotifyMsgCountChange(count: Int) {
        }

        override fun OnOneGroupTimelineChanged(bs: ByteArray?) {
        }

        override fun OnOneTimelineChanged(bs: ByteArray) {
            Logger.d(TAG, "OnOneTimelineChanged()")
            try {
                // The payload is an SnsOpKey. A reload is requested only when its postid bytes
                // equal this post's, so changes to other posts are ignored.
                val keyObserver = WxtimelineModel.SnsOpKey.parseFrom(bs)
                if (keyObserver != null && Arrays.equals(keyObserver.postid, getMomentKey()?.postid)) {
                    // Passes true as the third MomentsListParam argument, whereas refreshParam
                    // passes false.
                    viewModel.requestData(buildParam(true))
                }
            } catch (e: Exception) {
                // A parse failure is logged and swallowed, so a bad payload only skips the reload.
                Logger.important(TAG, "OnOneTimelineChanged() Exception.", e)
            }
        }

        override fun OnSelfSnsPermitUpdated(permit: Boolean) {
            Logger.d(TAG, "OnSelfSnsPermitUpdated()", permit)
        }

        override fun OnServiceGroupListChanged() {
        }

        override fun OnSnsPermitUpdated(bs: ByteArray?) {
            Logger.d(TAG, "OnSnsPermitUpdated()")
        }

        override fun OnTaskSent(taskId: Long) {
        }

        override fun OnTotalSentFeedsCntChanged(count: Int) {
        }
    }

    /**
     * Must be called before initView and initTopBar to affect the editor, top-bar button and
     * header cells.
     */
    fun setFromScene(navId: Int) {
        this.fromScene = navId
    }

    /**
     * Editor send callback. Blank input sends nothing. The emoji panel and keyboard are hidden
     * either way.
     */
    override fun requireCompose(source: CharSequence?) {
        Logger.d(TAG, "requireCompose()", source)
        if (!StringUtil.isEmpty(source)) {
            sendComment(source!!)
        }
        getEmojiLayout()?.hidePanel()
        getEmojiLayout()?.hideSoftInput()
    }

    fun requireReplyInfo(commentInfo: Wxtimeline.SnsCommentInfo?) {
        this.replyComment = commentInfo
    }

    fun setSnsInfo(info: WxtimelineModel.SnsInfoL?) {
        this.snsInfo = info
    }

    /** Whether the post given by setSnsInfo is shown first, before the fetched one. */
    fun setUseCachedInfo(useCachedInfo: Boolean) {
        this.useCachedInfo = useCachedInfo
    }

    fun setMomentKey(key: WxtimelineModel.SnsOpKey?) {
        this.opKey = key
    }

    /**
     * Resets the editor text and redraws the reply state. replyComment itself is left as it is; it
     * is cleared when the keyboard hides after being shown.
     */
    override fun requireClearReplyInfo() {
        Logger.d(TAG, "requireClearReplyInfo()")
        resetEditor()
        updateEditorState()
    }

    /**
     * The user's own comment opens the menu with delete. Anyone else's comment becomes the reply
     * target and opens the keyboard; the keyboard-show listener then draws the reply state.
     */
    fun requireCommentItemClicked(data: Wxtimeline.SnsCommentInfo) {
        Logger.d(TAG, "onCommentItemClicked()")
        val fromId = data.fromId
        if (fromId == IAccount.get().getVid()) {
            showCommentMenu(data, true)
        } else {
            replyComment = data
            getEmojiLayout()?.showSoftInput()
        }
    }

    /**
     * A long press always opens the menu, and the delete item appears only when the current user
     * wrote the comment.
     */
    fun requireCommentItemLongClicked(data: Wxtimeline.SnsCommentInfo) {
        Logger.d(TAG, "onCommentItemLongClicked()")
        val fromId = data.fromId
        showCommentMenu(data, fromId == IAccount.get().getVid())
    }

    fun getSnsInfo(): WxtimelineModel.SnsInfoL? {
        return snsInfo
    }

    fun getMomentKey(): WxtimelineModel.SnsOpKey? {
        return opKey
    }

    fun getReplyInfo(): Wxtimeline.SnsCommentInfo? {
        return replyComment
    }

    fun requireFromScene(): Int {
        return fromScene
    }

    override fun refreshParam(): MomentsListParam {
        return buildParam(false)
    }

    /**
     * Triggered when the list sees the keyboard appear. It waits 200 ms without smoothing, so the
     * row is aligned after the resize.
     */
    fun requireResumeScrollTo() {
        scrollToRowDelayed(pendingScrollIndex, 200L, false)
    }

    /**
     * Order of the returned list: optional ReloadCell, a header for scenes 2 and 3, the
     * ContentCell, then one CommentCell per comment. Example: scene 2 with state 2 and three
     * comments gives six rows, with the ReloadCell first.
     */
    override fun createCells(result: MomentsListResult?, boolean: Boolean): List<CellItem<*>> {
        val items = mutableListOf<CellItem<*>>()
        Logger.d(TAG, "createCells()", result?.getErrorCode(), result?.getSnsInfo()?.sns?.sid, result?.getSnsInfo()?.sns?.postid?.let { BytesToHex.convert(it) }, result?.getSnsInfo()?.sns?.commentList?.size)
        // Error code 100001 shows a dialog whose positive button finishes the activity. Cells are
        // still built from the same result afterwards.
        if ((result?.getErrorCode() ?: 0) == 100001) {
            DialogUtil.showDialog(activity, null, ResourceUtil.getString(2131830284), ResourceUtil.getString(2131823994), null, null, false, DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    activity?.finish()
                }
            })
        }
        // Assigned before any cells are bound. CommentCell relies on this when it reads the
        // comment list size with non-null assertions.
        snsInfo = result?.getSnsInfo()
        val info = result?.getSnsInfo()
        val sns = info?.sns

        if (sns != null) {

            if (fromScene == 2 || fromScene == 3) {
                items.add(SnsInfoHeaderCell(sns))
            }

            items.add(ContentCell(sns))
        }

        val commentList = sns?.commentList
        if (commentList != null) {
            // Each comment keeps its list index, which drives the first-row icon and the last-row
            // divider.
            for ((index, item) in commentList.withIndex()) {
                items.add(CommentCell(CommentData(item, index)))
            }
        }

        if (snsInfo != null && snsInfo?.state == 2) {
            // Inserted at 0 after everything else, so it comes before the header cell as well.
            items.add(0, ReloadCell(""))
        }

        return items
    }

    /**
     * Retry row, shown only when the post's state is 2.
     */
    inner class ReloadCell(data: String) : CellItem<Any>(data) {

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(2131495199, parent)
        }

        override fun onBindViewHolder(holder: CellViewHolder) {
            val view = holder.itemView
            val reloadBtn = view.findViewById<Button>(2131303075)
            reloadBtn.setOnClickListener(View.OnClickListener { v ->
                if (!MomentsManagerEngine.getInstance().checkLogin(this@MomentDetailFragment.getActivity())) {
                    return@OnClickListener
                }

                // Limit data of type 2 shows its message. On the positive button it deletes the
                // post when bSpam is set. Any other type recreates the post from its postid.
                val limitLineData = Wxtimeline.LimitLineData.parseFrom(WxTimelineService.getWxTimelineService().GetLimitLineData())
                if (limitLineData != null) {
                    if (limitLineData.type == 2L) {

                        DialogUtil.showDialog(this@MomentDetailFragment.getActivity(), null, ByteUtils.bytesToString(limitLineData.msg), ResourceUtil.getString(2131823994), null, DialogInterface.OnClickListener { dialog, which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                if (limitLineData.bSpam) {
                                    deleteTimeline()
                                }
                                dialog.dismiss()
                            }
                        })

                    } else {
                        WxTimelineService.getWxTimelineService().ReCreateOneTimeline(ByteUtils.bytesToString(getSnsInfo()?.sns?.postid), null)
                    }

                    // The retry row is removed only when it is still at position 0 and the limit
                    // data parsed non-null.
                    if (adapter?.getItem(0) is ReloadCell) {
                        adapter?.remove(0)
                    }
                }
            })
        }
    }

    inner class SnsInfoHeaderCell(data: Wxtimeline.SnsInfo) : MessageCell<Wxtimeline.SnsInfo>(data) {

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(2131495198, parent)
        }

        override fun onBindViewHolder(holder: CellViewHolder) {
            val view = holder.itemView
            val callback = AuthorInfoCallback(view)
            // Requests the author by authorVid with scene 4 on every bind.
            IUserManager.get().getUserByIdWithScene(longArrayOf(data.authorVid), 4, 0L, callback)
        }

        private inner class AuthorInfoCallback(private val itemView: View) : IGetUserByIdCallback {

            override fun onResult(errorCode: Int, users: Array<User>?) {
            }
        }
    }

    inner class ContentCell(data: Wxtimeline.SnsInfo) : MessageCell<Wxtimeline.SnsInfo>(data) {
        /** The screen the cell is in. */
        val fragment: MomentDetailFragment
            get() = this@MomentDetailFragment


        /**
         * Returns a new non-null object for every change, so each diff update carries a payload.
         */
        override fun getChangePayload(other: CellItem<*>?): Any? {
            return Object()
        }

        /**
         * Only like and comment counts are compared. Example: likes going from 2 to 3 mark the
         * cell changed. Swapping one liker for another with the same total does not.
         */
        override fun areContentsTheSame(other: CellItem<*>?): Boolean {
            if (other?.getData()?.javaClass == data.javaClass && other is MomentDetailFragment.ContentCell) {
                val cell: MomentDetailFragment.ContentCell = other
                return cell.data.likeList.size == data.likeList.size && cell.data.commentList.size == data.commentList.size
            } else {
                return super.areContentsTheSame(other)
            }
        }

        /**
         * Any two ContentCells holding the same data class count as the same item, so the list
         * keeps one post card in place.
         */
        override fun areItemsTheSame(other: CellItem<*>?): Boolean {
            if (other?.getData()?.javaClass == data.javaClass && other is MomentDetailFragment.ContentCell) {
                return true
            } else {
                return super.areItemsTheSame(other)
            }
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val view = MomentContentCardItemView(parent.context)
            view.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            return CellViewHolder(view)
        }

        override fun onBindViewHolder(holder: CellViewHolder) {
            val view = holder.itemView as? MomentContentCardItemView
            if (view != null) {

                // Post time is in seconds and is scaled to milliseconds for the formatter.
                view.setMomentsTimeText(TimeFormatter.format(data.time * 1000L, false, false, false, false))

                val content = StringUtil.getStringFromUTF8Chars(data.content)
                view.setContentTv(content, 3)
                // Uses countLikesFor and hasLiked, so after a local like edit the card shows the
                // local state before the server confirms it.
                view.setLikeCount(countLikesFor(data.likeList))
                view.setCommentCount(data.commentList.size)
                view.setLikeLabelState(hasLiked(data.likeList))
                view.setImageDataAndLinkData(data, getActivity()!!)

                view.setLikeLabelClickListener(LikeListClickListener(view, this, view))

                // Tapping the comment label focuses the host editor's input and opens the
                // keyboard.
                view.setCommentLabelClickListener(View.OnClickListener { v ->
                    getEditorView()?.getMainInputEditText()?.requestFocus()
                    ResourceUtil.showKeyboard(getEditorView()?.getMainInputEditText())
                })

                val SnsOpKey = getMomentKey()
                // With no key set, the labels keep whatever enable state the view already has.
                if (SnsOpKey != null) {
                    val snsId = SnsOpKey.id
                    view.setLikeLabelEnable(snsId > 0)
                    view.setCommentLabelEnable(snsId > 0)
                }

                view.setLocationData(getActivity()!!, data.poiInfo)
                loadLikeUsersFor(this, view)

                val layout = holder.itemView.findViewById<LinearLayout>(2131297572)
                // Sets 16dp padding on the left, top and right, and none at the bottom. Scenes 2
                // and 3 also drop the top padding below.
                ViewUtils.setPadding(layout, ResourceUtil.dp2px(16.0f), ResourceUtil.dp2px(16.0f), ResourceUtil.dp2px(16.0f), 0)

                if (requireFromScene() == 3 || requireFromScene() == 2) {

                    view.setOperateContainerVisable(false)
                    view.setOperationRightTextVisable(true)
                    // The summary is two formatted strings, likes then comments, joined by a
                    // space. The like figure again comes from countLikesFor.
                    val likeCountStr = ResourceUtil.getString(2131830241, countLikesFor(data.likeList)) + " "
                    view.setOperationRightText(likeCountStr + ResourceUtil.getString(2131830240, data.commentList.size))
                    ViewUtils.setPadding(layout, ResourceUtil.dp2px(16.0f), 0, ResourceUtil.dp2px(16.0f), 0)
                }

                // Posts of type 0 end the bind here. The scope icon is hidden for state 2,
                // otherwise it is shown with ScopeMemberClickListener. The return skips the other
                // branch.
                if (getSnsInfo() != null && getSnsInfo()?.sns != null && getSnsInfo()?.sns?.type == 0) {
                    val selfInfo = getSnsInfo()

                    val scopeImage = holder.itemView.findViewById<ImageView>(2131303275)

                    // A failed post keeps its visible scope hidden
                    if (selfInfo != null && selfInfo.state == 2) {
                        scopeImage.visibility = View.GONE
                        return
                    }
                    scopeImage.visibility = View.VISIBLE

                    holder.itemView.findViewById<ImageView>(2131303275).setOnClickListener(ScopeMemberClickListener(view, this, view))
                    return
                }

                val scopeImage = holder.itemView.findViewById<ImageView>(2131303275)
                scopeImage.visibility = View.VISIBLE

                // Other post types open MomentsEnterpriseVisableCustomerActivity with the task
                // sid, whether the author is the current user, and the author vid. Missing values
                // fall back to 0.
                holder.itemView.findViewById<ImageView>(2131303275).setOnClickListener(View.OnClickListener {
                    val activity = getActivity()!!
                    val oActivity = getActivity()!!
                    val taskSid = getSnsInfo()?.sns?.taskSid ?: 0L

                    val selfFlag = getSnsInfo()?.sns?.authorVid == IAccount.get().getCurrentVid()
                    val authorVid = getSnsInfo()?.sns?.authorVid ?: 0L

                    val intent = MomentsEnterpriseVisableCustomerActivity.launcher.createIntent(oActivity, taskSid, selfFlag, authorVid)
                    activity.startActivity(intent)
                })
            }
        }

        /**
         * Partial rebind after the base class handles the payloads. It refreshes counts, like
         * state, label enabling from the post sid, and the liker list.
         */
        override fun onBindViewHolder(holder: CellViewHolder, payloads: List<Any>) {
            super.onBindViewHolder(holder, payloads)

            val view = holder.itemView as? MomentContentCardItemView
            if (view != null) {
                view.setLikeCount(data.likeList.size)
                view.setCommentCount(data.commentList.size)
                view.setLikeLabelState(this@MomentDetailFragment.hasLiked(data.likeList))

                val snsId = data.sid
                view.setLikeLabelEnable(snsId > 0)
                view.setCommentLabelEnable(snsId > 0)
                loadLikeUsersFor(this, view)
            }
        }
    }


    /**
     * One comment row. CommentData pairs the comment with its index in the post's comment list.
     */
    inner class CommentCell(data: CommentData) : CellItem<CommentData>(data) {

        override fun getChangePayload(other: CellItem<*>): Any? {
            return Object()
        }

        /**
         * Always reports equal contents, so a matched comment row is never marked changed by this
         * check.
         */
        override fun areContentsTheSame(other: CellItem<*>?): Boolean {
            return true
        }

        override fun areItemsTheSame(other: CellItem<*>?): Boolean {

            if (other?.getData()?.javaClass == data.javaClass && other is MomentDetailFragment.CommentCell) {
                val cell: MomentDetailFragment.CommentCell = other

                // Rows match when both share the same positive commentid, or when their postid
                // byte arrays are equal. Example: a comment whose commentid is 0 can still be
                // matched by postid.
                return if (cell.data.getCommentInfo().commentid > 0 && cell.data.getCommentInfo().commentid == data.getCommentInfo().commentid) {
                    true
                } else if (Arrays.equals(cell.data.getCommentInfo().postid, data.getCommentInfo().postid)) {
                    true
                } else {
                    super.areItemsTheSame(other)
                }

            } else {
                return super.areItemsTheSame(other)
            }
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            val view = MomentCommentItemView(parent.context)
            view.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)

            return CellViewHolder(view)
        }

        override fun onBindViewHolder(holder: CellViewHolder) {

            val itemView = holder.itemView as? MomentCommentItemView
            if (itemView != null) {
                bindCommentItem(this, itemView)
            }
        }

        override fun onBindViewHolder(holder: CellViewHolder, payloads: List<Any>) {

            super.onBindViewHolder(holder, payloads)

            val itemView = holder.itemView as? MomentCommentItemView
            if (itemView != null) {
                bindCommentItem(this, itemView)
            }
        }

        /**
         * Shared by both bind paths. It sets the icon, user info, click handlers and divider from
         * the cell's data.
         */
        private fun bindCommentItem(viewHolder: MomentDetailFragment.CommentCell, momentCommentItemView: MomentCommentItemView) {
            val index = viewHolder.data.getIndex()
            // Only the first comment shows the left icon. The others use INVISIBLE rather than
            // GONE, so the rows stay aligned.
            if (index != null && index == 0) {
                momentCommentItemView.setLeftIcon(2131235048, View.VISIBLE)
            } else {
                momentCommentItemView.setLeftIcon(0, View.INVISIBLE)
            }

            val viewObj = viewHolder.viewHolder

            val userAbstractFromCache = IConversation.get().getUserAbstractFromCache(viewHolder.data.getCommentInfo().fromId)
            if (viewObj != null) {
                val idss = mutableListOf<Long>()
                // Requests fresh data for the sender and, for a reply, the referenced user. Ids of
                // 0 or below are left out. The callback rebinds with the first returned user.
                val sendId = viewHolder.data?.getCommentInfo()?.fromId!!

                if (sendId > 0) {
                    idss.add(sendId)
                }

                val receiveId = viewHolder.data?.getCommentInfo()?.refXid!!
                if (receiveId > 0) {
                    idss.add(receiveId)
                }

                IConversation.get().updateUsers(idss, UserSceneType(11, 0L), object : IGetUserByIdCallback {
                    override fun onResult(resultCode: Int, users: Array<User>?) {
                        if (resultCode == 0 && ResourceUtil.sizeOf(users) > 0) {
                            bindCommentContent(momentCommentItemView, IConversation.get().getTemp(users!![0]), viewHolder.data.getCommentInfo())
                        }
                    }
                })
            }

            // Binds immediately from the cache. When the cache has no entry for the sender,
            // bindCommentContent returns early and the row waits for the update callback.
            bindCommentContent(momentCommentItemView, userAbstractFromCache, viewHolder.data.getCommentInfo())

            // Avatar taps open the contact only in scene 1. Title taps below open it in every
            // scene.
            if (requireFromScene() == 1) {
                momentCommentItemView.setAvatarClickListener(View.OnClickListener { v ->
                    val abstractFromCache = IConversation.get().getUserAbstractFromCache(viewHolder.data.getCommentInfo().fromId)
                    if (abstractFromCache != null) {
                        openContactDetail(abstractFromCache.getUser())
                    }
                })
            }

            momentCommentItemView.setTitleLeftClickListener(View.OnClickListener { v ->
                val abstractFromCache = IConversation.get().getUserAbstractFromCache(viewHolder.data.getCommentInfo().fromId)
                if (abstractFromCache != null) {
                    openContactDetail(abstractFromCache.getUser())
                }
            })

            momentCommentItemView.setEmojiImage(getActivity()!!, viewHolder.data.getCommentInfo())

            val dataIndex = viewHolder.data.getIndex()
            // The divider is hidden only on the last comment. Example: with 4 comments lastIndex
            // is 3, so the row at index 3 has no divider.
            val lastIndex = getSnsInfo()?.sns?.commentList!!.size - 1
            val showBottomDiv = dataIndex == null || dataIndex != lastIndex

            momentCommentItemView.setBottomDivShow(showBottomDiv)

            val moKey = getMomentKey()
            // Click handlers are attached only when the post key id is above 0. The long-click
            // returns false, so the event is not consumed.
            if (moKey != null && moKey.id > 0) {
                momentCommentItemView.setOnClickListener(View.OnClickListener {
                    requireCommentItemClicked(viewHolder.data.getCommentInfo()!!)
                })
                momentCommentItemView.setOnLongClickListener(View.OnLongClickListener {
                    requireCommentItemLongClicked(viewHolder.data.getCommentInfo()!!)
                    false
                })
            }

        }

        /**
         * Returns without changes when the sender is not known yet. Otherwise it sets the avatar,
         * coloured name and time (seconds scaled to milliseconds). The reply target is looked up
         * in the cache by refXid.
         */
        private fun bindCommentContent(commentItemView: MomentCommentItemView, temp: UserAbstract?, SnsInfoComment: Wxtimeline.SnsCommentInfo) {
            if (temp == null) {
                return
            }
            val replyContent = IConversation.get().getUserAbstractFromCache(SnsInfoComment.refXid)

            commentItemView.setAvator(temp.getPhotoUrl()!!, 2131231918)
            commentItemView.setTitleLeftText(this@MomentDetailFragment.buildNameSpan(temp.getDisplayName(), temp.isWechat(), 2131100422, 2131101758), "", 0)
            commentItemView.setTitleRightText(TimeFormatter.format(SnsInfoComment.time * 1000L, true, false, false, false))

            Logger.detail(TAG, "refreshCommentItemUserInfo()", SnsInfoComment.fromId, SnsInfoComment.commentid, SnsInfoComment.refXid, SnsInfoComment.refCommentid)

            val commentContent = StringUtil.getStringFromUTF8Chars(SnsInfoComment.comment)

            // A refCommentid above 0 marks the comment as a reply. When the target is not cached,
            // buildNameSpan returns empty text, so only the prefix and the comment show.
            commentItemView.setContentText(buildCommentText(commentContent, this@MomentDetailFragment.buildNameSpan(replyContent?.getDisplayName(), replyContent?.isWechat() ?: false, 2131100422, 2131101758), (SnsInfoComment.refCommentid > 0), replyContent))
        }

        /**
         * A reply gets a prefix string and a space, then the target's name with a clickable span
         * that opens their contact, then the content through a format string. A plain comment is
         * only the expression-formatted content.
         */
        private fun buildCommentText(content: CharSequence, mentionNameSpan: CharSequence?, hasMention: Boolean, refer: UserAbstract?): SpannableStringBuilder {

            val builder = SpannableStringBuilder()

            val normalColor = ContextCompat.getColor(this@MomentDetailFragment.getActivity()!!, 2131100422)
            val mentionColor = ContextCompat.getColor(this@MomentDetailFragment.getActivity()!!, 2131100785)
            val nameColor = ContextCompat.getColor(this@MomentDetailFragment.getActivity()!!, 2131101758)
            val linkColor = ContextCompat.getColor(this@MomentDetailFragment.getActivity()!!, 2131101639)

            if (hasMention) {
                builder.append(ResourceUtil.getString(2131824038) + " ")
                val mentionStart = builder.length


                val mentionSpan = object : ClickableSpan() {

                    override fun onClick(widget: View) {
                        if (refer != null) {
                            openContactDetail(refer.getUser()!!)
                        }
                    }

                    // The clickable name is drawn in the normal colour without an underline, so it
                    // looks like plain text.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = normalColor
                        ds.isUnderlineText = false
                    }
                }

                if (mentionNameSpan != null) {
                    builder.append(mentionNameSpan)
                    builder.setSpan(mentionSpan, mentionStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                builder.append(IMsg.get().formatExpressionText(ResourceUtil.getString(2131830181, content)))
            } else {
                builder.append(IMsg.get().formatExpressionText(content.toString()))
            }

            return builder
        }
    }

    /**
     * Without local edits this is the server list size. With local edits it counts the other
     * likers in the list and adds 1 if the current user is in likedUserIds. Example: [A, me, B]
     * after an unlike gives 2, and [A, B] after a like gives 3.
     */
    private fun countLikesFor(targetLikeList: Array<Wxtimeline.SnsLikeInfo>?): Int {
        val count: Int

        if (localLikeEdited) {

            count = targetLikeList?.count { it.xid != IAccount.get().getVid() } ?: 0

            if (likedUserIds.contains(IAccount.get().getVid())) {
                return count + 1
            }

            return count
        }
        return targetLikeList?.size ?: 0
    }

    /** Whether the current user likes the post with this like list (see hasLiked). */
    fun isLikedByMe(targetLikeList: Array<Wxtimeline.SnsLikeInfo>?): Boolean = hasLiked(targetLikeList)

    /** Likes the post, or takes the like back when likedByMe; nothing without a post. */
    fun applyLike(view: MomentContentCardItemView?, atom: Wxtimeline.SnsInfo?, likedByMe: Boolean) {
        if (atom != null) {
            likeOrUnlike(view, atom, likedByMe)
        }
    }

    /**
     * Once likes were edited locally, only likedUserIds counts. Otherwise the list is scanned for
     * the current vid, and a null list means not liked.
     */
    private fun hasLiked(targetLikeList: Array<Wxtimeline.SnsLikeInfo>?): Boolean {

        if (localLikeEdited) {
            return likedUserIds.contains(IAccount.get().getVid())
        } else if (targetLikeList != null) {
            for (likeInfo in targetLikeList) {
                if (likeInfo.xid == IAccount.get().getVid()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Wraps nick in a foreground-colour span taken from normalResId. A null nick gives an empty
     * builder. Needs an attached activity because of the non-null assertions.
     */
    private fun buildNameSpan(nick: String?, lock: Boolean, normalResId: Int, lockedResId: Int): CharSequence {
        val normalColor = ContextCompat.getColor(getActivity()!!, normalResId)
        val lockedColor = ContextCompat.getColor(getActivity()!!, lockedResId)
        val builder = SpannableStringBuilder()
        val parserPos = builder.length

        if (nick != null) {
            builder.append(nick)
            val clickSpan = ForegroundColorSpan(normalColor)
            builder.setSpan(clickSpan, parserPos, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    // Builds the ordered list of liked users, placing the current user according to local like edits
    private fun loadLikeUsersFor(cell: ContentCell, view: MomentContentCardItemView) {
        val checkedUids = mutableListOf<Long>()

        val validList = mutableSetOf<Long>()
        val likeList = cell.data.likeList
        if (likeList != null) {
            for (likeInfo in likeList) {
                validList.add(likeInfo.xid)
            }
        }

        // mineIndex is the number of other likers kept both locally and on the server, or -1 after
        // an unlike. Example: server [A, B] and a local like give likedUserIds {A, B, me}, so
        // mineIndex is 2.
        var mineIndex = 0

        if (localLikeEdited) {

            if (likedUserIds.contains(IAccount.get().getVid())) {
                mineIndex = 0
                for (uid in likedUserIds) {
                    if (uid != IAccount.get().getVid() && validList.contains(uid)) {
                        mineIndex++
                    }
                }
            } else {
                mineIndex = -1
            }
        }

        // When the local like falls past the end of the server list, which doesn't yet contain the
        // user, the user is appended. Example: [A, B] becomes [A, B, me].
        if (localLikeEdited && mineIndex >= ResourceUtil.sizeOf(cell.data.likeList) && !validList.contains(IAccount.get().getVid())) {
            val list = cell.data.likeList
            if (list != null) {
                for (likeInfo in list) {
                    if (likeInfo.xid != IAccount.get().getVid()) {
                        checkedUids.add(likeInfo.xid)
                    }
                }
            }
            checkedUids.add(IAccount.get().getVid())
        } else {
            val list = cell.data.likeList
            if (list != null) {
                var index = 0
                for (likeInfo in list) {
                    // Inserts the current user before the entry at mineIndex. After an unlike the
                    // user is dropped, so [A, me, B] becomes [A, B]. Without local edits the list
                    // is copied unchanged.
                    if (localLikeEdited && mineIndex >= 0 && !validList.contains(IAccount.get().getVid()) && index == mineIndex) {
                        checkedUids.add(IAccount.get().getVid())
                        checkedUids.add(likeInfo.xid)
                    } else if (localLikeEdited && mineIndex < 0) {
                        if (likeInfo.xid != IAccount.get().getVid()) {
                            checkedUids.add(likeInfo.xid)
                        }
                    } else {
                        checkedUids.add(likeInfo.xid)
                    }
                    index++
                }
            }
        }

        // Draws the list right away from the cache, then again once the users are refreshed.
        IConversation.get().updateUsers(checkedUids, UserSceneType(11, 0L), object : IGetUserByIdCallback {
            override fun onResult(resultCode: Int, users: Array<User>?) {
                if (resultCode == 0 && ResourceUtil.sizeOf(users) > 0) {
                    setLikeUserList(view, checkedUids)
                }
            }
        })
        setLikeUserList(view, checkedUids)
    }

    inner class LikeListClickListener(private val view: MomentContentCardItemView, private val contentCell: MomentDetailFragment.ContentCell?, private val contentView: MomentContentCardItemView) : View.OnClickListener {

        /**
         * Toggles based on the cell's current like state. contentCell must not be null.
         */
        override fun onClick(v: View?) {
            likeOrUnlike(contentView, contentCell!!.data, hasLiked(contentCell.data.likeList))
        }
    }

    private inner class DebugInfoCopyListener(private val reportContent: CharSequence) : DialogInterface.OnClickListener {

        /**
         * Ignores which, so whichever button the dialog routes here copies the report text.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            val clipboard = getActivity()?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboard?.primaryClip = ClipData.newPlainText(null, reportContent)
        }
    }


    inner class ScopeMemberClickListener(private val view: MomentContentCardItemView, private val contentCell: MomentDetailFragment.ContentCell?, private val contentView: MomentContentCardItemView) : View.OnClickListener {

        override fun onClick(v: View) {
        }
    }

    private fun openContactDetail(user: User) {
        // Starts nothing when no intent comes back.
        val intent = IContact.get().obtainIntent_ContactDetailActivity(activity, user, -1L, IUserManager.get().getUserSceneType(user))
        if (intent != null) {
            startActivity(intent)
        }
    }


    /**
     * Updates local state and redraws before the server call. An unlike clears likedUserIds and a
     * like fills it. The callback only logs and posts a change event, whatever errorCode is, and
     * the local state is kept.
     */
    private fun likeOrUnlike(view: MomentContentCardItemView?, atom: Wxtimeline.SnsInfo, likedByMe: Boolean) {

        if (!MomentsManagerEngine.getInstance().checkLogin(getActivity())) {
            return
        }

        localLikeEdited = true

        val key = WxtimelineModel.SnsOpKey()
        key.id = atom.sid
        key.postid = atom.postid

        if (likedByMe) {
            likedUserIds.clear()
        } else {
            fillLikeUsers(atom, !likedByMe)
        }
        getAdapter().notifyDataSetChanged()

        WxTimelineService.getWxTimelineService().LikeOneTimeline(key, !likedByMe, object : ICommonStringCallback {
            override fun onResult(errorCode: Int, error: String?) {
                Logger.important(TAG, "handleLike()->onResult:", !likedByMe, errorCode, error)
                ResourceUtil.getEventCenter().sendEvent("event_topic_moments_changed", 1, 0, 0, key)
            }
        })
    }

    /**
     * Does nothing unless add is true. It adds the xids from the post's like list, then the
     * current user.
     */
    private fun fillLikeUsers(atom: Wxtimeline.SnsInfo, add: Boolean) {
        if (!add) {
            return
        }

        val uids = mutableSetOf<Long>()
        val likeList = atom.likeList
        if (likeList != null) {
            for (i in likeList) {
                if (!uids.contains(IAccount.get().getVid())) {
                    uids.add(i.xid)
                }
            }
        }

        this.likedUserIds.addAll(uids)
        likedUserIds.add(IAccount.get().getVid())
    }

    /**
     * Ids with no cached user are dropped, and the remaining order is kept.
     */
    private fun setLikeUserList(view: MomentContentCardItemView, userIdList: List<Long>) {

        val userList = mutableListOf<User>()

        for (i in userIdList) {
            val abstractFromCache = IConversation.get().getUserAbstractFromCache(i)
            if (abstractFromCache != null && abstractFromCache.getUser() != null) {
                userList.add(abstractFromCache.getUser()!!)
            }
        }
        view.setLikeUserList(userList, 2131235062)
    }

    /**
     * Copy is always offered, delete only for the user's own comment, and the debug report only
     * when DebugFlags.enabled.
     */
    private fun showCommentMenu(cell: Wxtimeline.SnsCommentInfo, myselfComment: Boolean) {

        val sheet = ActionSheetBuilder()

        sheet.addItem(ResourceUtil.getString(2131824552), CopyCommentRunnable(cell))

        if (myselfComment) {
            sheet.addItem(ResourceUtil.getString(2131823825), Runnable {
                deleteComment(cell)
            })
        }

        if (DebugFlags.enabled) {
            sheet.addItem(ResourceUtil.getString(2131825215), Runnable {
                val reportContent = StringBuilder()
                reportContent.append("commentId:" + cell.commentid)
                reportContent.append("\n")

                reportContent.append("postId:" + StringUtil.getStringFromUTF8Chars(cell.postid))
                reportContent.append("\n")

                reportContent.append("refCommentId:" + cell.refCommentid)
                reportContent.append("\n")

                reportContent.append("sid:" + cell.sid)
                showMessageDialog(reportContent)
            })
        }

        DialogUtil.showActionSheet(getActivity(), null, sheet)
    }

    private inner class CopyCommentRunnable(private val comment: Wxtimeline.SnsCommentInfo) : Runnable {
        override fun run() {
            // Does nothing without an activity or clipboard service.
            val clipboard = getActivity()?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboard?.primaryClip = ClipData.newPlainText(null, StringUtil.getStringFromUTF8Chars(comment.comment))
        }
    }

    private fun showMessageDialog(report: CharSequence) {
        DialogUtil.showDialog(getActivity(), null, report, ResourceUtil.getString(2131824552), ResourceUtil.getString(2131823783), DebugInfoCopyListener(report))
    }

    /**
     * Sends trimmed text as UTF-8 chars. Without a key it sends sid 0 and an empty postid. Without
     * a reply target both ref fields are 0. replyComment is not cleared here.
     */
    private fun sendComment(comment: CharSequence) {
        if (!MomentsManagerEngine.getInstance().checkLogin(getActivity())) {
            return
        }

        val param = WxtimelineModel.CommentParam()

        param.comment = StringUtil.toUTF8Chars(comment.toString().trim())
        param.sid = opKey?.id ?: 0L

        param.snsPostid = opKey?.postid ?: ByteArray(0)
        param.refCommentid = replyComment?.commentid ?: 0L

        param.refXid = replyComment?.fromId ?: 0L

        WxTimelineService.getWxTimelineService().CommentOneTimeline(param, object : ICommonPbDataCallback {
            override fun onResult(errorCode: Int, error: String?, pb: ByteArray?) {
                Logger.d(TAG, "CommentOneTimeline()->onResult:", errorCode, error)
                // Success needs errorCode 0 and a non-empty pb. Then the editor is reset and a
                // change event for this post is posted. Otherwise the server message is shown, or
                // a default error text.
                if (errorCode == 0 && ResourceUtil.getLength(pb) > 0) {
                    try {
                        resetEditor()
                    } catch (e: Exception) {
                        Logger.important(TAG, "CommentOneTimeline() Exception. ", e)
                    }

                    ResourceUtil.getEventCenter().sendEvent("event_topic_moments_changed", 1, 0, 0, getMomentKey())
                } else if (!StringUtil.isNullOrEmpty(error)) {
                    ToastUtil.showError(error)
                } else {
                    ToastUtil.showError(ResourceUtil.getString(2131823869))
                }
            }
        })
    }

    /**
     * Delete is always offered. The debug item reports sid, postid and, when loaded, the post
     * state.
     */
    private fun showTimelineMenu() {

        val sheet = ActionSheetBuilder()
        sheet.addItem(ResourceUtil.getString(2131823825), Runnable {
            showDeleteDialog()
        })

        if (DebugFlags.enabled) {
            sheet.addItem(ResourceUtil.getString(2131825215), Runnable {
                val reportContent = StringBuilder()
                reportContent.append("sid:" + getMomentKey()?.id)
                reportContent.append("\n")

                val postId = "postId:" + ByteUtils.bytesToString(getMomentKey()?.postid)
                reportContent.append(postId)

                val info = getSnsInfo()
                if (info != null) {
                    reportContent.append("\n")
                    val state = "state:" + info.state.toString()
                    reportContent.append(state)
                }

                showMessageDialog(reportContent)
            })
        }

        DialogUtil.showActionSheet(activity, null, sheet)
    }

    /**
     * Checks login first, then asks for confirmation; only the positive button deletes.
     */
    private fun showDeleteDialog() {
        if (!MomentsManagerEngine.getInstance().checkLogin(activity)) {
            return
        }

        DialogUtil.showDialog(getContext(), null, ResourceUtil.getString(2131830216), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783),
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        deleteTimeline()
                    }
                })
    }

    /**
     * Does nothing without opKey. On success it posts a change event with type 2, shows a toast
     * and closes the activity; on failure it shows the error.
     */
    private fun deleteTimeline() {
        val key = WxtimelineModel.SnsOpKey()

        if (opKey != null) {
            key.id = opKey!!.id
            key.postid = opKey!!.postid
            WxTimelineService.getWxTimelineService().DeleteOneTimeline(key, object : ICommonStringCallback {

                override fun onResult(errorCode: Int, error: String?) {
                    Logger.d(TAG, "handleDeleteMoments()->onResult:", errorCode, error)
                    if (errorCode == 0) {
                        ResourceUtil.getEventCenter().sendEvent("event_topic_moments_changed", 2, 0, 0, key)
                        ToastUtil.showSuccess(ResourceUtil.getString(2131823829))
                        getActivity()?.finish()
                    } else {
                        ToastUtil.showError(error)
                    }
                }
            })
        }
    }

    private fun setupEditor() {
        getEditorView()?.reset()
        getEditorView()?.setEditorListener(this)
        // Input is limited to 1000.
        getEditorView()?.setInputLimit(1000, null)

        val uiConfig = PostDetailEditor.UIConfig()
        uiConfig.hintResId = 2131823803
        getEditorView()?.setUIConfig(uiConfig)
        getEditorView()?.addOnLayoutChangeListener(object : EmojiInputLayout.KeyboardStateListener() {

            override fun onShow() {
                Logger.e(TAG, "onShow()...")
                keyboardShown = true
                updateEditorState()
            }

            override fun onHide() {
                Logger.e(TAG, "onHide()...")
                // Clears the reply target only when the keyboard had been shown. Without that
                // check, a hide event without a prior show would wipe a reply target just set by
                // requireCommentItemClicked.
                if (keyboardShown) {
                    requireReplyInfo(null)
                }
                keyboardShown = false
                updateEditorState()
            }
        })

        // The editor is shown only for a saved post (key id above 0) in scene 1; otherwise it is
        // hidden.
        if ((opKey?.id ?: 0L) > 0 && fromScene == 1) {
            getEditorView()?.setVisibility(View.VISIBLE)
            updateEditorState()
        } else {
            getEditorView()?.setVisibility(View.GONE)
        }
    }

    /**
     * Draws the reply target's name in a colour chosen by keyboard state and passes its comment
     * id, or null, to the editor. The editor takes focus only while the keyboard is up.
     */
    private fun updateEditorState() {
        val resId = if (keyboardShown) 2131100444 else 2131100887
        val nameSpan = buildNameSpan(getReplyUserName(), isReplyToWechat(), resId, resId)
        getEditorView()?.updateReplyState(keyboardShown, false, nameSpan, null, true, getReplyCommentId())
        if (keyboardShown) {
            getEditorView()?.requestFocus()
        }
    }

    private fun getReplyCommentId(): Long? {
        return replyComment?.commentid
    }

    /**
     * Returns an empty string with no reply target, or null when the target is not cached.
     */
    private fun getReplyUserName(): String? {
        if (replyComment != null) {
            val useAr = IConversation.get().getUserAbstractFromCache(replyComment!!.fromId)
            return useAr?.getDisplayName()
        }
        return ""
    }

    private fun isReplyToWechat(): Boolean {
        if (replyComment != null) {
            val useAr = IConversation.get().getUserAbstractFromCache(replyComment!!.fromId)
            return useAr?.isWechat() ?: false
        }
        return false
    }

    private fun getEditorView(): PostDetailEditor? {
        // Null when the host is not MomentsDetailActivity, which turns every editor call into a
        // no-op.
        val activity = activity as? MomentsDetailActivity
        return activity?.getBottomEditor()
    }

    private fun getEmojiLayout(): EmojiInputLayout? {
        val activity = activity as? MomentsDetailActivity
        return activity?.getRootView()
    }

    /**
     * Reads the post from the local database and gives each ContentCell the new data, then
     * notifies those rows only. Comment rows are left as they are.
     */
    private fun reloadTimeline() {

        val key = WxtimelineModel.SnsOpKey()

        if (opKey != null) {
            key.id = opKey!!.id
            key.postid = opKey!!.postid
        }

        WxTimelineService.getWxTimelineService().GetOneTimelineFromDB(key, object : ICommonPbDataCallback {

            override fun onResult(errorCode: Int, error: String?, pb: ByteArray?) {
                if (errorCode == 0) {
                    val timeline = WxtimelineModel.SnsInfoL.parseFrom(pb)
                    for ((index, item) in getAdapter().getDataList().withIndex()) {

                        if (item is MomentDetailFragment.ContentCell) {
                            item.setData(timeline.sns)
                            getAdapter().notifyItemChanged(index)
                        }
                    }
                }
            }
        })
    }

    private fun resetEditor() {
        getEditorView()?.reset()
    }

    /**
     * Returns the first CommentCell whose positive commentid equals the reply target's, or 0 when
     * nothing matches or there is no reply.
     */
    private fun findReplyPosition(): Int {

        for (i in getAdapter().getDataList().indices) {
            val item = getAdapter().getDataList().get(i)

            if (item is MomentDetailFragment.CommentCell) {

                if (item.getData().getCommentInfo().commentid > 0) {

                    val comment = getReplyInfo()?.commentid ?: 0L

                    if ((item.getData().getCommentInfo().commentid == comment)) {
                        return i
                    }
                }
            }
        }
        return 0
    }

    /**
     * Identifies the comment by its own commentid and postid, within the post key copied from
     * opKey. A progress dialog covers the call.
     */
    private fun deleteComment(cell: Wxtimeline.SnsCommentInfo) {

        if (!MomentsManagerEngine.getInstance().checkLogin(getActivity())) {
            return
        }

        val momentKey = WxtimelineModel.SnsOpKey()
        if (opKey != null) {
            momentKey.id = opKey!!.id
            momentKey.postid = opKey!!.postid
        }

        val commentKey = WxtimelineModel.SnsOpKey()
        commentKey.id = cell.commentid
        commentKey.postid = cell.postid

        DialogUtil.showProgress(getActivity(), "")

        WxTimelineService.getWxTimelineService().DeleteCommentOneTimeline(momentKey, commentKey, object : ICommonStringCallback {

            override fun onResult(errorCode: Int, error: String?) {
                Logger.d(TAG, "DeleteCommentOneTimeline()->onResult:", errorCode, error)
                DialogUtil.dismissProgress(getActivity())
                if (errorCode == 0) {
                    var position = -1

                    // Keeps the last row whose postid matches, removes it, then reloads the card
                    // from the database so its counts follow.
                    for ((index, item) in getAdapter().getDataList().withIndex()) {
                        if (item is MomentDetailFragment.CommentCell && Arrays.equals(item.getData().getCommentInfo().postid, cell.postid)) {
                            position = index
                        }
                    }

                    if (position >= 0) {
                        getAdapter().remove(position)
                    }
                    reloadTimeline()
                    ResourceUtil.getEventCenter().sendEvent("event_topic_moments_changed", 1, 0, 0, momentKey)
                } else if (!StringUtil.isNullOrEmpty(error)) {
                    ToastUtil.showError(error)
                } else {
                    ToastUtil.showError(ResourceUtil.getString(2131823869))
                }
            }
        })
    }

    // direction -1 aligns the row to the top, 1 aligns it to the bottom of the list
    private fun scrollToRowFor(position: Int, direction: Int, smooth: Boolean) {

        getRecyclerView().stopScroll()
        scrollTargetPos = position
        scrollPending = false
        scrollDirection = direction

        // Assumes a LinearLayoutManager and fails on any other layout manager.
        val linearLayoutManager = getRecyclerView().getLayoutManager() as LinearLayoutManager

        val first = linearLayoutManager.findFirstVisibleItemPosition()
        val last = linearLayoutManager.findLastVisibleItemPosition()

        if (position in first..last) {

            if (direction == -1) {
                // Example: target 5 with first visible 3 gives child 2. A top of 120 scrolls by
                // 120, putting the row at the top.
                val offset = getRecyclerView().getChildAt(position - first).getTop()

                if (smooth) {
                    getRecyclerView().smoothScrollBy(0, offset)
                } else {
                    getRecyclerView().scrollBy(0, offset)
                }

            } else if (direction == 1) {

                val view = getRecyclerView().getChildAt(position - first)
                val offset = view.getTop()

                if (smooth) {
                    // Example: top 400, row height 100 and list height 480 scroll by 20, so the
                    // row's bottom meets the list's bottom.
                    getRecyclerView().smoothScrollBy(0, offset + view.getHeight() - getRecyclerView().getHeight())
                } else {
                    getRecyclerView().scrollBy(0, offset + view.getHeight() - getRecyclerView().getHeight())
                }
            }
        } else {
            // Off-screen rows are scrolled into view by position only, and scrollPending marks
            // that exact alignment was not done.
            if (smooth) {
                getRecyclerView().smoothScrollToPosition(position)
            } else {
                getRecyclerView().scrollToPosition(position)
            }
            scrollPending = true
        }
    }

    private fun scrollToRowDelayed(position: Int, delay: Long, smooth: Boolean) {
        scrollToCommentAfterLayout(position, delay, smooth, 1)
    }

    /**
     * The runnable ignores position. It targets the last row when there is no reply target with a
     * positive comment id, otherwise the reply row. Example: 6 items target index 5, and an empty
     * list targets 0.
     */
    private fun scrollToCommentAfterLayout(position: Int, delay: Long, smooth: Boolean, direction: Int) {

        pendingScrollIndex = position
        getRecyclerView().postDelayed(Runnable {

            if (getReplyInfo() == null || getReplyInfo()?.commentid!! <= 0) {
                getRecyclerView().stopScroll()

                val size = getAdapter().getItemCount() - 1
                val scrollIndex = if (size < 0) 0 else size

                scrollToRowFor(scrollIndex, direction, smooth)
            } else {
                scrollToRowFor(findReplyPosition() + 0, direction, smooth)
            }
        }, delay)
    }

    /**
     * After loading, jumps to the reply row after 100 ms. A result of 0 (no match) skips the jump.
     */
    override fun scrollToStartProcess(loadMore: Boolean, loadMoreDirection: LoadMoreDirection) {
        val pos = findReplyPosition()
        Logger.d(TAG, "scrollToStartProcess()", pos, getAdapter().getItemCount())

        if (pos == 0) {
            return
        }

        getRecyclerView().postDelayed(Runnable { getRecyclerView().scrollToPosition(pos) }, 100L)
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Each time the keyboard appears, the pending scroll runs again, so the row stays visible
        // above the keyboard.
        getRecyclerView().addOnLayoutChangeListener(object : EmojiInputLayout.KeyboardStateListener() {

            override fun onShow() {
                requireResumeScrollTo()
            }

            override fun onHide() {
            }
        })
        getRecyclerView().setOnTouchListener(this)
    }

    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)
        topBarView.setDefaultStyle(ResourceUtil.getString(2131823831))
        if (fromScene == 1) {
            // The menu button (id 8) is added only in scene 1, and onTopBarViewButtonClicked opens
            // the post menu for it.
            topBarView.setButton(8, 2131236441, 0)
        }

        topBarView.setOnButtonClickedListener(this)
    }

    override fun initView(view: View) {
        super.initView(view)

        setupEditor()
        // Touches on the editor or on any RecyclerView count as focus views for the emoji layout.
        getEmojiLayout()?.setOnTouchFocusViewListener(EmojiInputLayout.TouchFocusViewBuilder(getEmojiLayout()).addFocusView(getEditorView()).addFocusViewClass(RecyclerView::class.java))
    }

    override fun initViewModel(): EasyViewModel<MomentsListParam, MomentsListResult> {
        return ViewModelProviders.of(this).get(MomentsListViewModel::class.java) as EasyViewModel<MomentsListParam, MomentsListResult>
    }

    override fun hasText(sending: String?): Boolean {
        return !TextUtils.isEmpty(sending)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Registering here and removing in onDetach ties change notifications to attachment.
        WxTimelineService.getWxTimelineService().addObserver(timelineObserver)

        SS.report(79503294, "moments_detail", 1)
    }

    override fun onDetach() {
        super.onDetach()
        WxTimelineService.getWxTimelineService().removeObserver(timelineObserver)
    }

    override fun onTopBarViewButtonClicked(view: View, id: Int) {
        when (id) {
            1 -> getActivity()?.finish()
            8 -> showTimelineMenu()
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        ResourceUtil.hideKeyboard(getActivity())
        // Hides the keyboard on every touch and returns false, so the list still handles the
        // event.
        return false
    }

    /**
     * Same effect as setUseCachedInfo.
     */
    fun requireUseCachedInfo(useCachedInfo: Boolean) {
        this.useCachedInfo = useCachedInfo
    }

    override fun onEditorFocusChanged(view: EditText?, present: Boolean) {
        if (present) {
            getEmojiLayout()?.showSoftInput()
        } else {
            getEmojiLayout()?.hideSoftInput()
        }
    }

    override fun requireKeyboard(show: Boolean) {
        if (show) {
            getEmojiLayout()?.showSoftInput()
        } else {
            val layout = getEmojiLayout()
            if (layout != null) {
                layout.hidePanel()
                layout.hideSoftInput()
            }
        }
    }

    /**
     * Copies id and postid into a new key, so an unset opKey sends an empty key. Cached info is
     * offered only when the flag is set and snsInfo is non-null.
     */
    private fun buildParam(value: Boolean): MomentsListParam {
        val key = WxtimelineModel.SnsOpKey()
        if (opKey != null) {
            key.id = opKey!!.id
            key.postid = opKey!!.postid
        }
        val info = snsInfo

        val takeCached = useCachedInfo && info != null
        return MomentsListParam(key, info, value, takeCached)
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, BaseContentActivity::class.java)
            intent.putExtra("fragment_class", MomentDetailFragment::class.java.name)
            return intent
        }
    }
}
