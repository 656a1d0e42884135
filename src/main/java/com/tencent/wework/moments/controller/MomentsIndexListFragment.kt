/*
 * Shows the signed-in user's moments as a paged list: an optional top bar with the user's avatar,
 * name and a compose button, then one cell per post with its like and comment counts and either
 * its update time or a list of its unread messages. The base list fragment drives loading through
 * the view model from initViewModel. It takes requests from refreshParam or loadMoreParam, builds
 * cells with createCells, and pages with getOffset and checkNoMore. Three listeners are registered
 * in onAttach and removed in onDetach; depending on the event they re-request data, replace or
 * remove one cell, or patch one cell in place. Posts are matched by the byte content of their
 * postid, so every lookup compares with contentEquals, and the pullRefreshing flag links the swipe
 * gesture to the next onDataLoaded.
 */
package com.tencent.wework.moments.controller

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.tencent.wework.R
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.ICommonPbDataCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.CustomerServiceToolService
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.Wxtimeline
import com.tencent.wework.foundation.model.pb.WxtimelineModel
import com.tencent.wework.foundation.observer.IEnterpriseCustomerServiceObserver
import com.tencent.wework.foundation.observer.IWxTimelineServiceObserver
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.moments.api.MomentsComposeActivity_Params
import com.tencent.wework.moments.views.MomentsFeedsListView
import com.tencent.wework.moments.views.MomentsListCommonContentView
import com.tencent.wework.moments.views.MomentsTopAuthorBarItemView
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.statistics.SS

import unnamed.ResourceUtil
import unnamed.ByteUtils
import unnamed.CellAdapter2
import unnamed.CellItem
import unnamed.CellViewHolder
import unnamed.DialogUtil
import unnamed.Logger
import unnamed.MomentsManagerEngine
import unnamed.MomentsDebugConfig
import unnamed.TimeFormatter
import unnamed.TpfEventListener
import unnamed.ToastUtil

class MomentsIndexListFragment : EasyListFragment<MomentsIndexListFragment.MomentsDatasReq, MomentsIndexListFragment.MomentsDatasResp>() {

  /**
   * Load-more is switched on at construction, before any view exists; loadMoreParam and
   * checkNoMore below serve that paging.
   */
  init {
    setEnableLoadMore(true)
  }

  /**
   * Both helpers read the current self permit once, so the empty-cell texts and whether swipe is
   * enabled reflect the permit at view creation; setupSwipeRefresh uses view!!, so the fragment
   * view must already exist here.
   */
  override fun initView(view: View) {
    super.initView(view)
    refreshEmptyCell()
    setupSwipeRefresh()
  }

  override fun initViewModel(): EasyViewModel<MomentsDatasReq, MomentsDatasResp> {
    // Scoped to this fragment, so the view model is kept across configuration changes of this
    // fragment but not shared with its activity.
    return ViewModelProviders.of(this).get(MomentsIndexItemViewModel::class.java)
  }

  /**
   * updateTime is always -1 here; hasAuth is the self permit passed through
   * MomentsDebugConfig.shouldShow, and createCells reads hasAuth from the response to decide
   * whether to add the top bar.
   */
  override fun refreshParam(): MomentsDatasReq {
    return MomentsDatasReq(
        updateTime = -1,
        hasAuth = MomentsDebugConfig.shouldShow(WxTimelineService.getWxTimelineService().GetSelfSnsPermit())
    )
  }

  /**
   * Builds the same request as refreshParam and carries no position of its own; getOffset supplies
   * the last post of the previous page as the offset object.
   */
  override fun loadMoreParam(): MomentsDatasReq {
    return MomentsDatasReq(
        updateTime = -1,
        hasAuth = MomentsDebugConfig.shouldShow(WxTimelineService.getWxTimelineService().GetSelfSnsPermit())
    )
  }

  /**
   * Paging stops only when the response reports hasMore false; hasError is not consulted, so a
   * failed response with hasMore true still permits another load.
   */
  override fun checkNoMore(data: MomentsDatasResp, hasError: Boolean): Boolean {
    return !data.hasMore
  }

  override fun showEmpty(data: MomentsDatasResp) {
    super.showEmpty(data)
  }

  /**
   * The top bar goes first, and only when the response has hasAuth set and no error; otherwise the
   * cells are posts only, in list order, and a null list gives none.
   */
  override fun createCells(data: MomentsDatasResp, hasError: Boolean): List<CellItem<*>> {
    val cells = ArrayList<CellItem<*>>()
    val infos = data.snsInfoLList?.infos
    Logger.d(TAG, "createCells()", infos?.size, data.hasAuth, hasError)
    if (data.hasAuth && !hasError) {
      // showBottomDivider is true when the page has no posts: a null list or 0 entries gives size
      // 0 and 0 <= 0 is true, while 3 posts give false.
      val firstItem =
          MomentsTopBarItem(WxTimelineService.getWxTimelineService().GetPersonSentFeedsTotalCnt(), ((data.snsInfoLList?.infos?.size)?:0) <= 0)
      cells.add(TopBarCell(firstItem))
    }
    data.snsInfoLList?.infos?.forEach {
      cells.add(MomentsItemCell(MomentsItem(it)))
    }
    return cells
  }

  /**
   * After the base processing, trailing cells are cleared; when exactly one item remains, such as
   * a lone top bar on an empty page, addPlaceholder(1) is applied, and with zero or two or more
   * items nothing is added.
   */
  override fun postProcessCells(adapter: CellAdapter2) {
    super.postProcessCells(adapter)
    adapter.clearTrailing()
    if (adapter.itemCount == 1) {
      adapter.addPlaceholder(1)
    }
  }

  /**
   * The last post object of this page, or null when the list is null or empty, becomes the offset
   * for the next page.
   */
  override fun getOffset(data: MomentsDatasResp, hasError: Boolean): Any? {
    return data.snsInfoLList?.infos?.lastOrNull()
  }

  /**
   * True only from a swipe gesture until the next onDataLoaded; it keeps repeated swipe callbacks
   * from starting overlapping refreshes. Loads started any other way leave it false.
   */
  private var pullRefreshing = false

  override fun onDataLoaded() {
    // Only a swipe-started load clears the spinner, and the flag is reset first so the next swipe
    // can start a fresh refresh.
    if (pullRefreshing) {
      pullRefreshing = false
      view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
    }
    super.onDataLoaded()
  }

  /**
   * sns inside snsInfoL is replaced in place by the event listener, so a cell's data can change
   * after it was bound.
   */
  data class MomentsItem(
    val snsInfoL: WxtimelineModel.SnsInfoL
  )

  /**
   * updateTime is -1 in every request built here; hasAuth is filtered by shouldShow everywhere
   * except OnSelfSnsPermitUpdated, which passes the raw permit.
   */
  data class MomentsDatasReq(val updateTime: Long, val hasAuth: Boolean)
  /**
   * snsInfoLList may be null; createCells and getOffset both treat null as a page with no posts.
   */
  data class MomentsDatasResp(val snsInfoLList: WxtimelineModel.SnsInfoLList?, val hasAuth: Boolean, val hasMore: Boolean)

  /**
   * count comes from the service's sent-feeds total when cells are built; showBottomDivider is
   * true only for a page with no posts.
   */
  data class MomentsTopBarItem(val count: Int, val showBottomDivider: Boolean)

  /**
   * Against another TopBarCell both areItemsTheSame and areContentsTheSame return true, so list
   * diffing treats the bar as unchanged even if its divider flag differs.
   */
  inner class TopBarCell(data: MomentsTopBarItem) : CellItem<MomentsTopBarItem>(data) {
    override fun areItemsTheSame(other: CellItem<*>?): Boolean {
      return if (other is TopBarCell) {
        true
      } else {
        super.areItemsTheSame(other)
      }
    }

    override fun areContentsTheSame(other: CellItem<*>?): Boolean {
      return true
    }

    /**
     * The view is built in code rather than inflated, so full-width layout params with the fixed
     * list-item height are attached here.
     */
    override fun createViewHolder(parent: ViewGroup) = CellViewHolder(
        MomentsTopAuthorBarItemView(parent.context).also {
          it.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(
              R.dimen.cm_comm_list_item_height))
        }
    )

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
      val topBarItem = viewHolder.itemView as? MomentsTopAuthorBarItemView
      topBarItem?.let {
        val avatorUrl = IAccount.get().loginUserHeadUrl
        topBarItem.setAvator(avatorUrl, R.drawable.contact_avatar)
        // Uses the user record's name when loginUserInfo and its user are present, otherwise falls
        // back to loginUserName.
        val userName = IAccount.get().loginUserInfo?.mUser?.name ?: IAccount.get().loginUserName
        topBarItem.setText(userName, 1)
        topBarItem.setBottomDividerVisible(data.showBottomDivider)
        // Checks run in order: login first; then, only with trial enabled, the trial status, where
        // a non-null status with bCanSend false shows the limit dialog with canSendCnt and stops,
        // while a null status passes; finally handleLimitLine chooses between opening compose and
        // showing a dialog.
        topBarItem.setRightActionBtnClickListener(View.OnClickListener {
          if (!MomentsManagerEngine.getInstance().checkLogin(activity!!)) return@OnClickListener
          if (MomentsManagerEngine.getInstance().isTrialEnabled) {
            val rsp = WxTimelineService.getWxTimelineService().GetMyTimelineTrialSendableStatus()
            if (rsp != null && !rsp.bCanSend) {
              MomentsManagerEngine.getInstance().showLimitDialog(activity!!, rsp.canSendCnt)
              return@OnClickListener
            }
          }
          handleLimitLine(activity!!)
        })
      }
    }

  }

  /**
   * A post cell is the same item when the postids match byte for byte, and has the same content
   * when both the like count and the comment count match, so a post whose text changes with
   * unchanged counts compares as unchanged.
   */
  inner class MomentsItemCell(data: MomentsItem) : CellItem<MomentsItem>(data) {
    override fun areItemsTheSame(other: CellItem<*>?): Boolean {
      return if (other is MomentsItemCell) {
        // postid is a ByteArray, so == would compare references; contentEquals compares bytes, so
        // two separately parsed arrays {1, 2} and {1, 2} match.
        other.data.snsInfoL.sns.postid.contentEquals(this.data.snsInfoL.sns.postid)
      } else {
        super.areItemsTheSame(other)
      }
    }

    override fun areContentsTheSame(other: CellItem<*>?): Boolean {
      return if (other is MomentsItemCell) {
        other.data.snsInfoL.sns.likeList.size == this.data.snsInfoL.sns.likeList.size &&
            other.data.snsInfoL.sns.commentList.size == this.data.snsInfoL.sns.commentList.size
      } else {
        super.areContentsTheSame(other)
      }
    }

    override fun isDataEquals(otherData: Any?) = true

    /**
     * A new non-null object is returned for every change, and the payload overload of
     * onBindViewHolder below refreshes only the two counters.
     */
    override fun getChangePayload(newItem: CellItem<*>): Any {
      return Any()
    }

    override fun createViewHolder(parent: ViewGroup) = inflateLayout(R.layout.home_moment_list_item, parent)


    override fun onBindViewHolder(viewHolder: CellViewHolder) {
      val rootView = viewHolder.itemView
      rootView.findViewById<ConfigurableTextView>(R.id.comments).setText(data.snsInfoL.sns.commentList.size.toString())
      rootView.findViewById<ConfigurableTextView>(R.id.favour).setText(data.snsInfoL.sns.likeList.size.toString())
      val contentView = rootView.findViewById<MomentsListCommonContentView>(R.id.commontcontentview)
      val sns = data.snsInfoL.sns
      contentView.setContentData(sns)
      // Collects the ids of deleted comments so that comment messages pointing at them can be
      // flagged as deleted below; a null deleteCommentList leaves the set empty.
      var deleteCommentIdSet = LinkedHashSet<Long>()
      sns.deleteCommentList?.let { deletes ->
        for (delete in deletes) {
          deleteCommentIdSet.add(delete.commentid)
        }
      }
      // Hidden on every bind, so a recycled holder never shows the scope icon.
      rootView.findViewById<ImageView>(R.id.scope_item).visibility = View.GONE
      Logger.d(TAG, "MomentsFeedsMsgListSize:", ResourceUtil.size(data.snsInfoL.msgList), ResourceUtil.sizeOf(deleteCommentIdSet))
      // Both branches set the time text, its icon and the feeds list visibility, so a recycled
      // holder never keeps another post's state. With messages, the time row shows the message
      // count and the list is visible; without them, it shows the formatted update time, no icon
      // and a hidden list.
      if (data.snsInfoL.msgList.isNotEmpty()) {
        rootView.findViewById<ConfigurableTextView>(R.id.time).text =
            ResourceUtil.getString(R.string.http_server_error_wework_feeds_msg, data.snsInfoL.msgList.size)
        rootView.findViewById<ConfigurableTextView>(R.id.time).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.feeds_msg, 0, 0, 0)
        val userIds = ArrayList<Long>()
        val datas = ArrayList<MomentsFeedsListView.MomentsFeedsData>()
        for (msg in data.snsInfoL.msgList) {
          // Every message gets an entry, whatever its type, but only types 1 and 2 add user ids. A
          // type 2 payload is parsed as like info and adds its xid. A type 1 payload is parsed as
          // comment info, is marked deleted when its commentid is in the set, and adds fromId,
          // plus refXid when that is above 0.
          val familydata = MomentsFeedsListView.MomentsFeedsData(0, msg, false)
          if (msg.type == 2) {
            userIds.add(Wxtimeline.SnsLikeInfo.parseFrom(msg.pushContent).xid)
          } else if (msg.type == 1) {
            val commentInfo = Wxtimeline.SnsCommentInfo.parseFrom(msg.pushContent)
            familydata.setDeleted(deleteCommentIdSet.contains(commentInfo.commentid))
            userIds.add(commentInfo.fromId)
            if (commentInfo.refXid > 0) {
              userIds.add(commentInfo.refXid)
            }
          }
          datas.add(familydata)
        }
        // The list is set at once below and set again from this callback when the result is 0 with
        // at least one user, so it is drawn now and drawn again after a successful user update.
        IConversation.get().updateUsers(userIds, UserSceneType(11, 0), object : IGetUserByIdCallback {
          override fun onResult(i: Int, pUserList_: Array<User>?) {
            if (i == 0 && ResourceUtil.size(pUserList_) > 0) {
              rootView.findViewById<MomentsFeedsListView>(R.id.moments_feeds_list_view).setFeedsList(datas)
            }
          }
        })
        rootView.findViewById<MomentsFeedsListView>(R.id.moments_feeds_list_view).setFeedsList(datas)
        rootView.findViewById<MomentsFeedsListView>(R.id.moments_feeds_list_view).visibility = View.VISIBLE
        rootView.findViewById<MomentsFeedsListView>(R.id.moments_feeds_list_view).setItemListener(object : MomentsFeedsListView.ItemListener {
          // Here feedsData is the clicked feed entry, not the cell's own data.
          override fun onFeedsClick(feedsData: MomentsFeedsListView.MomentsFeedsData?) {
            // A deleted comment shows a hint toast and opens nothing.
            if (feedsData?.isDeleted() == true) {
              ToastUtil.show(ResourceUtil.getString(R.string.empty_moments_comment_deleted_hint))
              return
            }
            feedsData?.pushMsg?.let { msg ->
              val info: Wxtimeline.SnsCommentInfo
              val id: Long
              val postid: ByteArray
              val typeKey = WxtimelineModel.SnsOpKey()
              // For type 1, the detail opens on the parsed comment using its sid and postid. Any
              // other type is parsed as like info, and only its sid is used, with an empty postid
              // and an empty comment info.
              if (msg.type == 1) {
                info = Wxtimeline.SnsCommentInfo.parseFrom(msg.pushContent)
                id = info.sid
                postid = info.postid
              } else {
                info = Wxtimeline.SnsCommentInfo()
                id = Wxtimeline.SnsLikeInfo.parseFrom(msg.pushContent).sid
                postid = ByteArray(0)
              }
              typeKey.postid = postid
              typeKey.id = id
              openDetailFor(typeKey, info)
            }
          }

          override fun onUserClick(user: User?) {
            user?.let {
              // Opens the contact detail only when an intent comes back; a null user or a null
              // intent does nothing.
              val intent = IContact.get().obtainIntent_ContactDetailActivity(activity, user!!, -1, IUserManager.get().getUserSceneType(user))
              if (intent != null) {
                this@MomentsIndexListFragment.startActivity(intent)
              }
            }
          }
        })
      } else {
        val timeStr = TimeFormatter.formatTime(data.snsInfoL.sns.updateTime, true, true, true)
        rootView.findViewById<ConfigurableTextView>(R.id.time).text = timeStr
        rootView.findViewById<ConfigurableTextView>(R.id.time).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        rootView.findViewById<MomentsFeedsListView>(R.id.moments_feeds_list_view).visibility = View.GONE
      }
      // Tapping the bottom row opens the post itself, keyed by its own sid and postid, with no
      // comment attached.
      rootView.findViewById<LinearLayout>(R.id.mms_feeds_bottom_magic).setOnClickListener(View.OnClickListener {
        val typeKey = WxtimelineModel.SnsOpKey()
        typeKey.id = data.snsInfoL.sns.sid
        typeKey.postid = data.snsInfoL.sns.postid
        openDetailFor(typeKey, null)
      })
    }

    /**
     * Refreshes the same two counts that areContentsTheSame compares, leaving the rest of the row
     * as bound before.
     */
    override fun onBindViewHolder(viewHolder: CellViewHolder, payloads: List<Any>) {
      super.onBindViewHolder(viewHolder, payloads)
      viewHolder.itemView.findViewById<ConfigurableTextView>(R.id.comments).setText(data.snsInfoL.sns.commentList.size.toString())
      viewHolder.itemView.findViewById<ConfigurableTextView>(R.id.favour).setText(data.snsInfoL.sns.likeList.size.toString())
    }
  }

  /**
   * Starts the detail screen and then marks the post's messages read using key.id, which every
   * caller in this class fills with a sid.
   */
  private fun openDetailFor(key: WxtimelineModel.SnsOpKey, info: Wxtimeline.SnsCommentInfo?) {
    startActivity(MomentsDetailActivity.createIntent(activity, key, info))
    WxTimelineService.getWxTimelineService().MarkReadOneSnsInfoMsgItems(key.id)
  }

  /**
   * Returns early for a null info or a null post. Every cell whose postid matches is replaced with
   * a new cell wrapping the fetched info, and no match changes nothing.
   */
  private fun refreshOneItemCell(snsInfoL: WxtimelineModel.SnsInfoL?) {
    if (snsInfoL == null || snsInfoL.sns == null) return
    Logger.d(TAG, "refreshOneMomentsItemCell()", ByteUtils.toHex(snsInfoL.sns.postid))
    adapter.cells.forEachIndexed { index, cellItem ->
      if (cellItem is MomentsItemCell
          && cellItem.getData().snsInfoL.sns.postid.contentEquals(snsInfoL.sns.postid)) {
        adapter.replace(index, MomentsItemCell(MomentsItem(snsInfoL = snsInfoL)))
      }
    }
  }

  /**
   * Only the first matching cell is removed, and the method then returns so the loop does not keep
   * walking a list it has just changed. The empty cell is taken out first and added back only when
   * isEmpty then reports true, and refresh(true) applies the change.
   */
  private fun deleteOneItemCell(key: WxtimelineModel.SnsOpKey) {
    Logger.d(TAG, "deleteOnMomentsItemCell()", key.id, ByteUtils.toHex(key.postid))
    adapter.cells.forEachIndexed { index, cellItem ->
      if (cellItem is MomentsItemCell
          && cellItem.getData().snsInfoL.sns.postid.contentEquals(key.postid)) {
        adapter.removeEmptyCell()
        adapter.remove(index)
        if (adapter.isEmpty()) {
          adapter.addEmptyCell()
        }
        adapter.refresh(true)
        Logger.d(TAG, "deleteOnMomentsItemCell done", index)
        return
      }
    }
  }

  private fun refreshEmptyCell() {
    // Called only from initView, so these texts are fixed at view creation; later permit changes
    // merely notify the empty cell's position.
    emptyCell.configure {
      setDescText(ResourceUtil.getString(R.string.moment_empty_content_view_text_0))
      setDescColor(Color.parseColor("#AAADB3"))
      setWarningTextShow(false)
      // By default the description is text_0 with no warning. When shouldShow rejects the self
      // permit: no permit warns with text_2; a permit with trial enabled or customer stat 2 warns
      // only when the corp disallows outside friends, with text_8 for admins and text_10
      // otherwise; any other case warns with text_7 for admins and text_3 otherwise.
      if (!MomentsDebugConfig.shouldShow(WxTimelineService.getWxTimelineService().GetSelfSnsPermit())) {
        setEmptyImage(ResourceUtil.getDrawable(R.drawable.message_empty_messagelistview))
        setDescText(ResourceUtil.getString(R.string.moment_empty_content_view_text_0))
        if (!WxTimelineService.getWxTimelineService().GetSelfSnsPermit()) {
          setWarningText(ResourceUtil.getString(R.string.moment_empty_content_view_text_2))
          setWarningTextShow(true)
        } else if (MomentsManagerEngine.getInstance().isTrialEnabled || CustomerServiceToolService.getService().GetMyCustomerStat() == 2) {
          if (!IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            setWarningText(
                if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin) ResourceUtil.getString(R.string.moment_empty_content_view_text_8)
                else ResourceUtil.getString(R.string.moment_empty_content_view_text_10)
            )
            setWarningTextShow(true)
          }
        } else {
          setWarningText(
              if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin) ResourceUtil.getString(R.string.moment_empty_content_view_text_7)
              else ResourceUtil.getString(R.string.moment_empty_content_view_text_3)
          )
          setWarningTextShow(true)
        }
      }
    }
  }

  /**
   * Most callbacks only log; OnSelfSnsPermitUpdated reloads, OnTaskSent runs a full refresh, and
   * OnOneTimelineChanged updates or removes a single cell.
   */
  private val wxTimelineObserver = object : IWxTimelineServiceObserver {
    override fun OnTotalSentFeedsCntChanged(cnt: Int) {
      Logger.d(TAG, "OnHasFailTimelineChanged()", cnt)
    }

    override fun OnHasFailTimelineChanged(cnt: Int) {
      Logger.d(TAG, "WxTimelineServiceObserver OnHasFailTimelineChanged()", cnt)
    }

    override fun OnSnsPermitUpdated(result: ByteArray?) {
      Logger.d(TAG, "WxTimelineServiceObserver OnSnsPermitUpdated()")
    }

    override fun OnSelfSnsPermitUpdated(allow: Boolean) {
      Logger.d(TAG, "WxTimelineServiceObserver OnSelfSnsPermitUpdated()", allow)
      // Reloads with the new permit as hasAuth, and when the empty cell is shown its position is
      // notified so it rebinds.
      viewModel.requestData(MomentsDatasReq(updateTime = -1, hasAuth = allow))
      if (adapter.hasEmptyCell()) {
        adapter.notifyItemChanged(adapter.indexOf(emptyCell))
      }
    }

    override fun OnTaskSent(lErrorCode: Long) {
      Logger.d(TAG, "WxTimelineServiceObserver OnTaskSent()", lErrorCode)
      onDataRefresh()
    }

    override fun OnOneGroupTimelineChanged(result: ByteArray?) {
    }

    override fun OnMyAdminServiceGroupsChanged() {
      Logger.d(TAG, "WxTimelineServiceObserver OnMyAdminServiceGroupsChanged()")
    }

    override fun OnServiceGroupListChanged() {
      Logger.d(TAG, "WxTimelineServiceObserver OnServiceGroupListChanged()")
    }

    override fun OnOneTimelineChanged(result: ByteArray?) {
      Logger.d(TAG, "WxTimelineServiceObserver OnOneTimelineChanged()")
      try {
        // The payload is parsed as a post key and the post is fetched from the local DB with its
        // messages. Code 0 replaces the matching cell with the fetched post, 100001 removes the
        // cell for the key, and any other code does nothing. Parse errors raised in this block are
        // logged rather than thrown.
        val refreshKey = WxtimelineModel.SnsOpKey.parseFrom(result)
        refreshKey?.let {
          WxTimelineService.getWxTimelineService().GetOneTimelineFromDBWithMsg(refreshKey, object : ICommonPbDataCallback {
            override fun onResult(retCode: Int, errorMsg: String, data: ByteArray?) {
              Logger.d(TAG, "WxTimelineServiceObserver GetOneTimelineFromDBWithMsg()", refreshKey.id, retCode, errorMsg)
              if (retCode == 0) {
                val snsInfoL = WxtimelineModel.SnsInfoL.parseFrom(data)
                Logger.d(TAG, "OnOneTimelineChanged", "like count: ", snsInfoL.sns.likeList.size, "comments count: ", snsInfoL.sns.commentList.size)
                snsInfoL?.let {
                  refreshOneItemCell(snsInfoL)
                }
              } else if (retCode == 100001) {
                deleteOneItemCell(refreshKey)
              }
            }
          })
        }
      } catch (ex: Exception) {
        Logger.t(TAG, "WxTimelineServiceObserver OnOneTimelineChanged() Exception.", ex)
      }
    }

    override fun OnNotifyMsgAdd() {
      Logger.d(TAG, "OnNotifyMsgAdd()")
    }

    override fun OnNotifyMsgCountChange(count: Int) {
      Logger.d(TAG, "WxTimelineServiceObserver OnNotifyMsgCountChange()", count)
    }

  }

  private val customerServiceObserver: IEnterpriseCustomerServiceObserver = object : IEnterpriseCustomerServiceObserver {
    // The only callback here that acts: it recomputes hasAuth from the current permit through
    // shouldShow, reloads, and rebinds the empty cell when it is shown; the others only log.
    override fun OnMyCustomerStatChange(oldStat: Int, newStat: Int) {
      val allow = WxTimelineService.getWxTimelineService().GetSelfSnsPermit()
      val hasAuth = MomentsDebugConfig.shouldShow(allow)
      Logger.d(TAG, "OnMyCustomerStatChange()", oldStat, newStat, hasAuth)
      viewModel.requestData(MomentsDatasReq(updateTime = -1, hasAuth = hasAuth))
      if (adapter.hasEmptyCell()) {
        adapter.notifyItemChanged(adapter.indexOf(emptyCell))
      }
    }

    override fun OnQuickReplyListChange(serviceIds: Array<String>?, hasAutoSendToMe: Boolean) {
      Logger.d(TAG, "Observer OnQuickReplyListChange")
    }

    override fun OnCustomerStaffListChange() {
      Logger.d(TAG, "Observer OnCustomerStaffListChange")
    }

    override fun OnServiceGroupListChanged() {
      Logger.d(TAG, "Observer OnServiceGroupListChanged")
    }

    override fun OnCustomerListChange() {
      Logger.d(TAG, "Observer OnCustomerListChange")
    }

    override fun OnMyAdminServiceGroupsChanged() {
      Logger.d(TAG, "Observer OnMyAdminServiceGroupsChanged")
    }

    override fun OnQuickReplyV2ListChange(hasAutoSendToMe: Boolean) {
      Logger.d(TAG, "Observer OnQuickReplyV2ListChange", hasAutoSendToMe)
    }
  }

  /**
   * The same array is passed to addListener and removeListener, so registration and removal name
   * the same topic.
   */
  private var topic = arrayOf("event_topic_moments_changed")

  private val tpfEventListener = TpfEventListener { topicId, eventId, mainId, subId, obj ->
    Logger.d(TAG, "onTPFEvent()", topicId, eventId, mainId, subId)
    if (topicId == "event_topic_moments_changed") {
      // Event 3 reloads the whole list. Event 1 carrying a post key reads that post from the DB.
      // Other events, or event 1 with another object type, are ignored.
      when (eventId) {
        // full refresh
        3 -> {
          viewModel.requestData(refreshParam())
        }
        // one moment modified
        1 -> if (obj is WxtimelineModel.SnsOpKey) {
          WxTimelineService.getWxTimelineService().GetOneTimelineFromDB(obj, object : ICommonPbDataCallback {
            override fun onResult(retCode: Int, szRetMsg: String?, data: ByteArray?) {
              // The index is looked up when the result arrives, against the list as it is then; a
              // missing cell or a nonzero code falls back to a full reload.
              val index = indexOfKey(obj)
              if (index != -1 && retCode == 0) {
                (adapter.getCell(index)?.data as MomentsItem).snsInfoL.sns = WxtimelineModel.SnsInfoL.parseFrom(data).sns
                Logger.d(TAG, "onTPFEvent", "like count: ", WxtimelineModel.SnsInfoL.parseFrom(data).sns.likeList.size, "comments count: ", WxtimelineModel.SnsInfoL.parseFrom(data).sns.commentList.size)
                adapter.notifyItemChanged(index)
                Logger.d(TAG, "MOMENTS_MODIFIED done")
              } else {
                viewModel.requestData(refreshParam())
                Logger.d(TAG, "MOMENTS_MODIFIED refresh whole list")
              }
            }
          })
        }
      }
    }
  }

  companion object {
    private const val TAG = "MomentsIndexListFragment"

    /**
     * The service's limit-line data decides the outcome: type 0 opens compose directly, type 1
     * shows a dialog whose positive button opens compose and then dismisses, and any other type
     * shows a dialog that can only be dismissed. A null parse result does nothing.
     */
    fun handleLimitLine(context: Activity) {
      val data = Wxtimeline.LimitLineData.parseFrom(WxTimelineService.getWxTimelineService().GetLimitLineData())
      data?.let {
        if (it.type == 0L) {
          openCompose(context)
        } else if (it.type == 1L) {
          DialogUtil.showDialog(context, null, ByteUtils.toHex(it.msg), ResourceUtil.getString(R.string.str_enter_room_live),
              null, DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
              openCompose(context)
              dialog.dismiss()
            }
          })
        } else {
          DialogUtil.showDialog(context, null, ByteUtils.toHex(it.msg), ResourceUtil.getString(R.string.str_enter_room_live),
              null, DismissClickListener)
        }
      }
    }

    /**
     * Shared by the top bar button, through handleLimitLine, and by the type 1 dialog; it always
     * starts compose with a default param object.
     */
    fun openCompose(context: Context) {
      ResourceUtil.startActivity(context, MomentsComposeActivity.createIntent(context, MomentsComposeActivity_Params.Param()))
      SS.report(79503294, "moments_new", 1)
    }

    /**
     * Holds no state, so one instance serves every dismiss-only dialog; only the positive button
     * dismisses.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
      override fun onClick(dialogInterface: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          dialogInterface.dismiss()
        }
      }
    }

  }

  /**
   * Cells without a MomentsItem are compared as an empty array, so for a key with a non-empty
   * postid only post cells can match; returns the adapter index of the first match, or -1 when
   * there is none.
   */
  private fun indexOfKey(key: WxtimelineModel.SnsOpKey): Int = adapter.cells.firstOrNull { cell ->
    ((cell.data as? MomentsItem)?.snsInfoL?.sns?.postid ?: ByteArray(0)).contentEquals(key.postid)
  }?.run(adapter::indexOf) ?: -1

  private fun setupSwipeRefresh() {
    val swipe = view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
    // Enabled only when shouldShow accepts the permit at setup, and called only from initView, so
    // later permit changes do not toggle it.
    swipe.isEnabled = MomentsDebugConfig.shouldShow(WxTimelineService.getWxTimelineService().GetSelfSnsPermit())
    swipe.setColorSchemeColors(Color.GRAY)
    // A pull of 300 px starts a refresh; triggers that arrive while pullRefreshing is already true
    // are ignored.
    swipe.setDistanceToTriggerSync(300)
    swipe.setProgressBackgroundColorSchemeColor(Color.WHITE)
    swipe.setSize(SwipeRefreshLayout.LARGE)
    swipe.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
      override fun onRefresh() {
        if (!pullRefreshing) {
          pullRefreshing = true
          onDataRefresh()
        }
      }
    })
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    SS.report(79503294, "moments_exposure_ww", 1)
    // Registers the same three listeners that onDetach removes, so they are active for as long as
    // the fragment is attached, not only while its view exists.
    ResourceUtil.getTpfEventCenter().addListener(tpfEventListener, topic)
    WxTimelineService.getWxTimelineService().addObserver(wxTimelineObserver)
    CustomerServiceToolService.getService().addObserver(customerServiceObserver)
  }

  override fun onDetach() {
    super.onDetach()
    ResourceUtil.getTpfEventCenter().removeListener(tpfEventListener, topic)
    WxTimelineService.getWxTimelineService().removeObserver(wxTimelineObserver)
    CustomerServiceToolService.getService().removeObserver(customerServiceObserver)
  }

  /**
   * The inflated layout must contain swipe_refresh_layout, which setupSwipeRefresh and
   * onDataLoaded look up by id.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
      inflater.inflate(R.layout.home_moment_main_view, container, false)
}
