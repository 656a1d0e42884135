/*
 * Shows the promotion cases of one category as a scrolling list of case cards. `init` reads a
 * `Param` from the fragment arguments and renders the cached response it carries at once. It then
 * calls `loadData`, and a successful reply replaces `mCases` and renders again. `updateView` picks
 * the case whose `categoryId` matches `category_id` and keeps the rest in `solutions`.
 * `onViewsReady` turns the picked case's `cases` into rows, with an optional row that opens
 * `AppIndustryListFragment` with the whole response. `mParams` must be set in `init` before
 * anything else reads it.
 */
package com.tencent.wework.appstore.controller

import com.tencent.wework.R
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wework.appstore.api.SolutionDetailActivity_Param
import com.tencent.wework.appstore.view.RankView
import com.tencent.wework.common.controller.AbsIntentParam
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.statistics.SS
import unnamed.AppStoreProtos.CaseInfo
import unnamed.AppStoreProtos.PromotionCase
import unnamed.AppStoreProtos.PromotionCaseListRequest
import unnamed.AppStoreProtos.PromotionCaseListResponse
import unnamed.ImageLoader
import unnamed.ListItem
import unnamed.Logger
import unnamed.ProtobufUtil
import unnamed.ResourceUtil
import unnamed.ViewHolder

class AppSolutionListFragment : AppSolutionBaseFragment() {
    companion object Navigator {
        private const val TAG = "AppSolutionListFragment"

        /**
         * The fragment is hosted by `BaseContentActivity`, which is told its class name under the
         * "fragment_class" extra; the param then writes its own fields into the same intent.
         */
        fun createIntent(context: Context, param: Param): Intent = Intent(context, BaseContentActivity::class.java).apply {
            putExtra("fragment_class", AppSolutionListFragment::class.java.name)
            param.putIntent(this)
        }
    }

    /**
     * Assigned only in `init`; reading it earlier throws `UninitializedPropertyAccessException`.
     */
    private lateinit var mParams: Param

    /**
     * Holds the response for every category. It starts empty, is replaced by the param's cached
     * copy, then by each successfully parsed server reply.
     */
    private var mCases = PromotionCaseListResponse()

    /**
     * The cases of the other categories, left after the matched one is removed.
     */
    private val solutions = ArrayList<PromotionCase>()

    /**
     * Stays an empty `PromotionCase` until a match is found, so the title falls back to the string
     * resource and no case rows appear.
     */
    private var solution = PromotionCase()

    private fun loadData() {
        val req = PromotionCaseListRequest().apply {
            categoryId = mParams.category_id
        }
        getService().GetPromotionCaseList(req, object : ICommonResultDataISBsCallback {
            override fun onResult(errCode: Int, errMsg: String?, bs: ByteArray?) {
                Logger.log(TAG, "GetPromotionCaseList", errCode, errMsg)
                // A failed request leaves whatever was rendered from the cached param data.
                if (errCode != 0) return
                try {
                    // Anything thrown while parsing or re-rendering is swallowed by the catch
                    // below.
                    mCases = PromotionCaseListResponse.parseFrom(bs)
                    updateView()
                } catch (e: Throwable) {
                    // a response that cannot be parsed keeps the current list
                }
            }

        })
    }

    /**
     * For example, with cases for categories 3, 5 and 7 and `category_id` 5, `solution` becomes
     * case 5 and `solutions` keeps 3 and 7. The loop assigns only on a match, so with no match
     * `solution` keeps its previous value.
     */
    private fun updateView() {
        solutions.clear()
        solutions.addAll(mCases.promotionCaseList)

        for (s in solutions) {
            if (s.categoryId == mParams.category_id) {
                solution = s
                break
            }
        }
        solutions.remove(solution)

        // The title bar is rebuilt first so `getButtonTexts` sees the new `solution`, then the
        // list is rebuilt.
        initTopBarView()
        onViewsReady()
    }

    /**
     * The first entry is the title bar text, falling back to a string resource when the case has
     * no title; the second entry is null.
     */
    override fun getButtonTexts(): Array<String?> = arrayOf(
            if (TextUtils.isEmpty(solution.title)) ResourceUtil.getString(2131832664) else solution.title,
            null)

    /**
     * Rebuilds the full item list on each call: one row per `CaseInfo`, an optional "more" row,
     * then a trailing spacer. `setItems` replaces what was shown.
     */
    override fun onViewsReady() {
        val items = mutableListOf<ListItem<Any>>()

        for (c in solution.cases) {
            items += object : ListItem<Any>(c) {
                override fun getViewType(): Int = 2131493510

                override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder = ViewHolder(LayoutInflater.from(activity).inflate(2131493510, parent, false), viewType)

                override fun onBindData(holder: ViewHolder?, prevItem: ListItem<*>?, nextItem: ListItem<*>?, extraItem: ListItem<*>?) {
                    // Safe cast in practice because each row is constructed with one element of
                    // `solution.cases`.
                    val caze = data as CaseInfo

                    val titleView = holder?.itemView?.findViewById<TextView?>(R.id.wework_app_store_layout_solution_list_item_title)
                    val scoreView = holder?.itemView?.findViewById<TextView?>(R.id.wework_app_store_layout_solution_list_item_score)
                    val starView = holder?.itemView?.findViewById<RankView?>(R.id.wework_app_store_layout_solution_list_item_stars)
                    val descView = holder?.itemView?.findViewById<TextView?>(R.id.wework_app_store_layout_solution_list_item_description)
                    val tagsView = holder?.itemView?.findViewById<View?>(R.id.wework_app_store_layout_solution_list_item_tags)
                    val publisherView = holder?.itemView?.findViewById<TextView?>(R.id.wework_app_store_layout_solution_list_item_publisher)
                    // There are exactly three logo, name and tag slots, so apps or tags past index
                    // 2 are not shown.
                    val appLogoViews = arrayOf<PhotoImageView?>(
                            holder?.itemView?.findViewById(R.id.wework_app_store_layout_solution_list_item_app_logoim0),
                            holder?.itemView?.findViewById(R.id.wework_app_store_layout_solution_list_item_app_logoim1),
                            holder?.itemView?.findViewById(R.id.wework_app_store_layout_solution_list_item_app_logoim2))
                    val appNameViews = arrayOf<TextView?>(
                            holder?.itemView?.findViewById(R.id.wework_app_store_layout_solution_list_item_app_name0),
                            holder?.itemView?.findViewById(R.id.wework_app_store_layout_solution_list_item_app_name1),
                            holder?.itemView?.findViewById(R.id.wework_app_store_layout_solution_list_item_app_name2))
                    val tagViews = arrayOf<TextView?>(
                            holder?.itemView?.findViewById(R.id.wework_app_store_layout_solution_list_item_tag0),
                            holder?.itemView?.findViewById(R.id.wework_app_store_layout_solution_list_item_tag1),
                            holder?.itemView?.findViewById(R.id.wework_app_store_layout_solution_list_item_tag2))

                    titleView?.text = caze.title

                    val score = parseFloat(caze.score)
                    // A score that parses to 0 hides both the score text and the stars.
                    if (score == 0f) {
                        scoreView?.visibility = View.GONE
                        starView?.visibility = View.GONE
                    } else {
                        scoreView?.visibility = View.VISIBLE
                        starView?.visibility = View.VISIBLE

                        scoreView?.text = caze.score
                        // The stars are configured on every bind, because a recycled holder may
                        // have had them hidden by a zero-score row.
                        starView?.setStarResId(2131231115, 2131231111, 2131231113)
                        starView?.setStarSize(ResourceUtil.dip2px(10f))
                        starView?.setStarDiv(0)
                        starView?.setEnabled(false)
                        starView?.setHalfStarMode(true)
                        starView?.setScore(score)
                    }

                    descView?.text = caze.desc

                    publisherView?.text = caze.publisher.name

                    // When tags are present, each slot shows tag i only if it exists and is
                    // non-empty. For example, tags ["a", ""] show slot 0 and hide slots 1 and 2.
                    if (ResourceUtil.isEmpty(caze.tags)) {
                        tagsView?.visibility = View.GONE
                    } else {
                        tagsView?.visibility = View.VISIBLE
                        tagViews.forEachIndexed { i, tagView ->
                            if (i < caze.tags.size && !TextUtils.isEmpty(caze.tags[i])) {
                                tagView?.visibility = View.VISIBLE
                                tagView?.text = caze.tags[i]
                            } else {
                                tagView?.visibility = View.GONE
                            }
                        }
                    }

                    // Each logo and name pair is visible only while i < apps.size. With two apps,
                    // the third pair is hidden.
                    appLogoViews.forEachIndexed { i, appLogoView ->
                        if (i >= caze.apps.size) {
                            appLogoView?.visibility = View.GONE
                            appNameViews[i]?.visibility = View.GONE
                        } else {
                            appLogoView?.visibility = View.VISIBLE
                            appNameViews[i]?.visibility = View.VISIBLE
                            appNameViews[i]?.text = caze.apps[i].appName
                            ImageLoader.setImage(appLogoViews[i], caze.apps[i].logo)
                        }
                    }

                    // Opens the detail screen for this one case.
                    holder?.itemView?.setOnClickListener {
                        val param = SolutionDetailActivity_Param()
                        param.detail = caze
                        ResourceUtil.startActivity(activity, AppSolutionDetailFragment.createIntent(activity!!, param))
                    }
                }

            }
        }

        // The "more" row requires both the caller's `showMore` flag and the server's `hasMore` on
        // the matched case.
        if (mParams.showMore && solution.hasMore)
            items += object : ListItem<Any>() {
                override fun getViewType(): Int = 2131493511

                override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder = ViewHolder(LayoutInflater.from(activity).inflate(2131493511, parent, false), viewType)

                override fun onBindData(holder: ViewHolder?, prevItem: ListItem<*>?, nextItem: ListItem<*>?, extraItem: ListItem<*>?) {
                    holder?.itemView?.setOnClickListener {
                        val param = AppIndustryListFragment.Param()
                        // The whole response, including other categories, is handed on so the next
                        // screen needs no fetch of its own.
                        param.caseListRsp = mCases
                        ResourceUtil.startActivity(activity, AppIndustryListFragment.createIntent(activity!!, param))
                        SS.e(79505648, "mobile_thirdshop_industry_schemelist_otherindustry_click", 1)
                    }
                }

            }

        // Adds 20dp of space after the last row.
        addSpacer(items, ResourceUtil.dip2px(20f), false)
        setItems(items)

    }

    override fun init() {
        // The arguments are wrapped in an `Intent` so that `fromIntent` reads the same extras
        // `createIntent` wrote.
        val intent = Intent().apply {
            putExtras(arguments)
        }

        mParams = AbsIntentParam.fromIntent(intent) as Param
        // The cached cases are shown immediately, before the network reply arrives.
        mCases = mParams.cases

        getListView()?.addItemDecoration(SpacingDecoration())

        // This must run after `mParams` is assigned, because both `updateView` and `loadData` read
        // it.
        updateView()

        loadData()

        SS.e(79505648, "mobile_thirdshop_industry_schemelist_visit", 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The constructor that reads a `Parcel` and `writeToParcel` must keep the same field order:
     * the category id, then the response, then the flag.
     */
    class Param : AbsIntentParam {
        var category_id: Int = 0
        var cases: PromotionCaseListResponse = PromotionCaseListResponse()
        var showMore: Boolean = true

        constructor()

        constructor(parcel: Parcel) : this() {
            category_id = parcel.readInt()
            cases = ProtobufUtil.createFromParcel(parcel, PromotionCaseListResponse::class.java)
            // The flag is stored as 1 or 0, so any positive value reads back as true.
            showMore = parcel.readInt() > 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(category_id)
            ProtobufUtil.writeToParcel(dest, cases)
            dest.writeInt(if (showMore) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Param> {
            override fun createFromParcel(parcel: Parcel): Param = Param(parcel)

            override fun newArray(size: Int): Array<Param?> = arrayOfNulls(size)
        }
    }
}
