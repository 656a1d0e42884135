/*
 * Shows a paged list of user rating entries for one case, which arrives in the fragment arguments.
 * init parses the Param, indexes the case's apps by thirdappId, installs a scroll listener and
 * makes the first loadData call. Each callback appends entries to ListState and calls
 * onViewsReady, which rebuilds the whole item list. An idle scroll fetches the next page when the
 * builder reports more, the state is not at its end and no request is in flight. Each RankItem
 * holds only an index into listState.comments, and expanded text is remembered per position in
 * linesByPosition.
 */
package com.tencent.wework.appstore.controller

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.appstore.model.AppComment
import com.tencent.wework.appstore.view.RankView
import com.tencent.wework.common.controller.AbsIntentParam
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.foundation.logic.AppStoreService
import com.tencent.wework.foundation.logic.api.IAppStoreService
import unnamed.AppStoreProtos.AppInfo
import unnamed.AppStoreProtos.AppListInfo
import unnamed.AppStoreProtos.CaseResponse
import unnamed.AppStoreProtos.RankEntry
import unnamed.DateFormatter
import unnamed.FeedListBuilder
import unnamed.ImageLoader
import unnamed.ListItem
import unnamed.ProtobufUtil
import unnamed.ResourceUtil
import unnamed.ViewHolder
import unnamed.ViewUtils

class AppSolutioRanksFragment : AppSolutionBaseFragment() {

  /**
   * Carries the CaseResponse through the intent as a parcel; the parcel constructor and
   * writeToParcel must stay symmetric, each handling just the one protobuf message.
   */
  class Param() : AbsIntentParam() {

    lateinit var case: CaseResponse

    constructor(parcel: Parcel) : this() {
      case = ProtobufUtil.createFromParcel(parcel, CaseResponse::class.java)
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
      ProtobufUtil.writeToParcel(parcel, case)
    }

    companion object CREATOR : Parcelable.Creator<Param> {
      override fun createFromParcel(parcel: Parcel): Param = Param(parcel)

      override fun newArray(size: Int): Array<Param?> = arrayOfNulls(size)
    }
  }

  /**
   * Replaced in init from the params; until then it is an empty CaseResponse.
   */
  var caseInfo: CaseResponse = CaseResponse()
    private set

  private val listState = ListState()
  /**
   * Filled once in init from the case's apps, keyed by thirdappId, so each row can find its app
   * name and logo; a missing key leaves those fields null.
   */
  val appsByThirdId = HashMap<String, AppInfo>()
  /**
   * Maps a list position to the line limit of its comment text: absent means the default of 3
   * lines, and Integer.MAX_VALUE is stored after the user expands.
   */
  val linesByPosition = HashMap<Int, Int>()

  private lateinit var mParams: Param

  override fun getLayoutResId(): Int {
    return R.layout.fragment_app_solution_ranks
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Requests the page starting at listState.offset with listState.size entries. refreshing is set
   * before the call and cleared in the callback, which keeps checkLoadMore from starting a second
   * request meanwhile.
   */
  private fun loadData() {
    val service = AppStoreService.getService()
    val openCaseId = caseInfo.caseInfo?.openCaseId?.toString()
    listState.refreshing = true
    service.GetIndustryUserComments(openCaseId, listState.offset, listState.size,
        object : IAppStoreService.GetUserCommentsCallBack {
          override fun callback(errCode: Int, fromCache: Boolean, info: AppListInfo?) {
            listState.refreshing = false

            // On error or null info nothing is appended, but refreshing is still cleared and the
            // list rebuilt, so the loading row stays and a later idle scroll can retry.
            if (errCode == 0 && info != null) {
              if (info.rankEntries != null) {
                listState.totalCount = info.total

                // offset advances by the entries actually received, e.g. from 20 to 27 if the
                // server returns 7, so the next request continues after them.
                listState.offset = listState.offset + info.rankEntries.size
                for (rankEntry in info.rankEntries) {
                  val comment = AppComment(rankEntry, 0)
                  listState.comments.add(comment)
                }

                // The end is decided by accumulated count against the reported total: with total
                // 27 and 20 loaded it stays false, and after 7 more, 27 >= 27 sets it true and the
                // loading row is dropped.
                if (listState.comments.size >= info.total) {
                  listState.isEnd = true
                } else {
                  listState.isEnd = false
                }
              }
            }

            onViewsReady()
          }
        })
  }

  /**
   * Only the first button gets a label; the second slot stays null.
   */
  override fun getButtonTexts(): Array<String?> {
    val texts = arrayOfNulls<String>(2)
    texts[0] = ResourceUtil.getString(R.string.app_store_ranking)
    texts[1] = null
    return texts
  }

  /**
   * Rebuilds every row on each call: one RankItem per comment holding its index, e.g. 0..26 for 27
   * comments, plus a trailing loading row while isEnd is false.
   */
  override fun onViewsReady() {
    val items = ArrayList<ListItem<Any>>()
    var index = 0
    for (comment in listState.comments) {
      items.add(RankItem(index++))
    }

    if (listState.isEnd == false) {
      items.add(object : ListItem<Any>() {
        override fun getViewType(): Int = R.layout.list_loading_item
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
          val view = LayoutInflater.from(activity).inflate(R.layout.list_loading_item, parent, false)
          return ViewHolder(view, viewType)
        }

        override fun onBindData(viewHolder: ViewHolder?, prev: ListItem<*>?, next: ListItem<*>?, after: ListItem<*>?) {}
      })
    }

    setItems(items)
  }

  /**
   * Arguments are copied into an Intent so AbsIntentParam.parse can read them, and the result is
   * cast to Param.
   */
  override fun init() {
    val intent = Intent()
    intent.putExtras(arguments)
    mParams = AbsIntentParam.parse(intent) as Param

    caseInfo = mParams.case

    getListView()?.addItemDecoration(RankItemDecoration())
    getListView()?.setBackgroundColor(ResourceUtil.getColor(R.color.app_main_bg))

    getListView()?.addOnScrollListener(object : RecyclerView.OnScrollListener(), FeedListBuilder.ScrollCallback {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          checkLoadMore()
        }
      }

      // FeedListBuilder.build gets this listener as its ScrollCallback, through which it reads
      // item count, view types and the loading layout id; loadData runs only when it reports more
      // and the state is neither at its end nor refreshing.
      private fun checkLoadMore() {
        val builder = FeedListBuilder.build(getListView(), this)
        if (builder.hasMore && listState.isEnd == false && !listState.refreshing) {
          loadData()
        }
      }

      override fun getItemCount(): Int =
        getAdapter().itemCount

      override fun getViewType(postion: Int): Int {
        return getAdapter().getItemViewType(postion)
      }

      override fun getLoadingLayoutId(): Int {
        return R.layout.list_loading_item
      }
    })

    // Indexing happens before loadData so that rows bound from the first page can look up their
    // app.
    caseInfo.caseInfo.apps.forEach { appsByThirdId[it.thirdappId] = it }

    loadData()
  }

  private class RankItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    }
  }

  /**
   * data is the comment's index in listState.comments, not the comment itself.
   */
  private inner class RankItem(data: Any?) : ListItem<Any>(data) {
    override fun getViewType(): Int {
      return R.layout.app_store_rank_item
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
      return ViewHolder(LayoutInflater.from(activity).inflate(
          R.layout.app_store_rank_item, parent, false), viewType)
    }

    override fun onBindData(viewHolder: ViewHolder?, pre: ListItem<*>?, next: ListItem<*>?, nexts: ListItem<*>?) {
      val position = data as Int
      // This local data shadows the item's data from here on; it is the RankEntry behind the
      // comment at position.
      val data = listState.comments[position].commentInfo
      val appInfo = appsByThirdId[data.thirdappId]

      val topDivider = viewHolder?.itemView?.findViewById<View>(R.id.top_divider)
      val totalView = viewHolder?.itemView?.findViewById<TextView>(R.id.total_view)
      val scoreArea = viewHolder?.itemView?.findViewById<View>(R.id.score_area)
      val scoreView = viewHolder?.itemView?.findViewById<TextView>(R.id.score_view)
      val scoreStars = viewHolder?.itemView?.findViewById<RankView>(R.id.score_stars)

      val titleView = viewHolder?.itemView?.findViewById<TextView>(R.id.title)
      val timeView = viewHolder?.itemView?.findViewById<TextView>(R.id.time)
      val nickNameView = viewHolder?.itemView?.findViewById<TextView>(R.id.nick_name)
      val starView = viewHolder?.itemView?.findViewById<RankView>(R.id.stars)
      val rankView = viewHolder?.itemView?.findViewById<TextView>(R.id.rank)
      val toggleView = viewHolder?.itemView?.findViewById<TextView>(R.id.toggle)

      val appNameView = viewHolder?.itemView?.findViewById<TextView>(R.id.app_name)
      val logoView = viewHolder?.itemView?.findViewById<PhotoImageView>(R.id.logo)

      val remarkTopDivider = viewHolder?.itemView?.findViewById<View>(R.id.remark_top_divider)
      val remarkView = viewHolder?.itemView?.findViewById<TextView>(R.id.remark)

      scoreStars?.setStarResId(R.drawable.app_rank_star, R.drawable.app_rank_star_half, R.drawable.app_rank_star_outline)
      scoreStars?.setStarSize(ResourceUtil.dipToPx(11f))
      scoreStars?.setStarDiv(ResourceUtil.dipToPx(2f))
      scoreStars?.isEnabled = false
      scoreStars?.setHalfStarMode(true)

      // Only the first item shows the case score header
      if (position == 0) {
        topDivider?.visibility = View.VISIBLE
        totalView?.visibility = View.VISIBLE
        scoreArea?.visibility = View.VISIBLE

        scoreView?.text = caseInfo.caseInfo.score
        scoreStars?.score = parseFloat(caseInfo.caseInfo.score)

        // The total comes from the case's appListInfo, not from the paged state; the !! throws if
        // appListInfo is null.
        if (totalView != null) {
          val total: Int = caseInfo?.appListInfo?.total!!
          totalView.text = ResourceUtil.getString(R.string.app_count_format_string, total)
        }
      } else {
        topDivider?.visibility = View.GONE
        totalView?.visibility = View.GONE
        scoreArea?.visibility = View.GONE
      }

      titleView?.text = data.title
      // createtime is multiplied by 1000 before formatting, so it is treated as seconds and passed
      // on as milliseconds.
      timeView?.text = DateFormatter.format(ResourceUtil.getString(R.string.comment_time_format_string),
          data.createtime * 1000L)
      nickNameView?.text = data.corpName + " \u00B7 " + data.userName

      starView?.setStarResId(R.drawable.app_rank_star, R.drawable.app_rank_star_half, R.drawable.app_rank_star_outline)
      starView?.setStarSize(ResourceUtil.dipToPx(11f))
      starView?.setStarDiv(ResourceUtil.dipToPx(2f))
      starView?.isEnabled = false
      starView?.setHalfStarMode(true)
      starView?.score = parseFloat(data.score)

      appNameView?.text = appInfo?.appName
      ImageLoader.setImage(logoView, appInfo?.logo)

      // Views are recycled, so the limit is looked up per position on every bind, and the toggle's
      // old click listener is cleared before setExpandableText sets up the text again.
      var lineLimit = linesByPosition[position] ?: 3
      toggleView?.setOnClickListener(null)
      rankView?.text = data.content
      ViewUtils.setExpandableText(rankView, toggleView, lineLimit, data.content, ExpandListener(toggleView, position, rankView, data))

      // The remark and its divider are set on every bind so a recycled view does not keep another
      // entry's remark.
      if (!TextUtils.isEmpty(data.remark)) {
        remarkTopDivider?.visibility = View.VISIBLE
        remarkView?.text = data.remark
      } else {
        remarkTopDivider?.visibility = View.GONE
        remarkView?.text = ""
      }
    }

    /**
     * When called with true, arms the toggle so a click stores an unlimited line limit for this
     * position and redraws the full text with no listener; a false value changes nothing.
     */
    private inner class ExpandListener(private val toggleView: TextView?, private val position: Int, private val rankView: TextView?, private val data: RankEntry) : ViewUtils.ExpandListener {
      override fun onExpandChanged(expanded: Boolean) {
        if (expanded) {
          toggleView?.setOnClickListener {
            linesByPosition[position] = Integer.MAX_VALUE
            ViewUtils.setExpandableText(rankView, toggleView, Integer.MAX_VALUE, data.content, null)
          }
        }
      }
    }
  }

  /**
   * Paging state shared by loadData, onViewsReady, the scroll listener and every RankItem; offset
   * and comments grow together, and totalCount holds the last reported total.
   */
  inner class ListState {
    var refreshing = false
    val comments: MutableList<AppComment>
    var isEnd = false

    var offset = 0
    var size = 20

    var totalCount = 0

    init {
      comments = ArrayList()
    }
  }

  companion object {

    private val TAG = "AppSolutioRanksFragment"

    /**
     * Builds an intent that opens BaseContentActivity with this fragment's class name under
     * "fragment_class" and the param attached, which init later reads back from the arguments.
     */
    fun createIntent(context: Context, param: Param): Intent {
      return Intent(context, BaseContentActivity::class.java).apply {
        putExtra("fragment_class",
            AppSolutioRanksFragment::class.java.name)
        param.putIntent(this)
      }
    }
  }
}
