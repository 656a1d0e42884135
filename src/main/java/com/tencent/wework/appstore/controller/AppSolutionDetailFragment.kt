/*
 * Shows one promotion case as a list of rows: a title row with score and tags, one row per case
 * module with text, photos or a video, up to two rating entries, and a footer with vendor details
 * and the case's apps. init reads the case passed in the fragment arguments, sets up the bottom
 * button, subscribes to "topic_appstore" and calls loadData. loadData fetches the full case,
 * replaces caseResponse, adds to thirdAppMap and calls onViewsReady, which rebuilds every row and
 * passes them to setItems. Rows read caseResponse, thirdAppMap and rankMap from the fragment when
 * they bind, so they show whatever was fetched last.
 */
package com.tencent.wework.appstore.controller

import com.tencent.wework.R
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.wework.appstore.api.AppStoreInstallSolutionActivity_Params
import com.tencent.wework.appstore.api.AppStoreVendorPageActivity_Params
import com.tencent.wework.appstore.api.SolutionDetailActivity_Param
import com.tencent.wework.appstore.model.App
import com.tencent.wework.appstore.presenter.vendorpage.AppStoreVendorPageActivity
import com.tencent.wework.appstore.view.RankView
import com.tencent.wework.common.controller.AbsIntentParam
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.statistics.SS

import kotlin.jvm.internal.Ref

import unnamed.AdminSelectCallback
import unnamed.AppStoreProtos.AppInfo
import unnamed.AppStoreProtos.CaseInfo
import unnamed.AppStoreProtos.CaseResponse
import unnamed.AppStoreProtos.ImageInfo
import unnamed.AppStoreProtos.PromotionCaseModule
import unnamed.AppStoreProtos.PromotionCaseRequest
import unnamed.AppStoreProtos.RankEntry
import unnamed.DateFormatter
import unnamed.TpfEventListener
import unnamed.ImageLoader
import unnamed.ListItem
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ViewHolder
import unnamed.ViewUtils
import unnamed.ViewUtils.ExpandListener

class AppSolutionDetailFragment : AppSolutionBaseFragment() {

    /**
     * Builds the launch intent, so callers need no instance of the fragment.
     */
    companion object Companion {

        private const val TAG = "AppSolutionListFragment"

        /** 创建intent */
        fun createIntent(context: Context, param: SolutionDetailActivity_Param): Intent {
            // The target is the generic BaseContentActivity, and this fragment's class name goes
            // under the "fragment_class" extra. putIntent then writes the param's own fields into
            // the same intent, and init reads them back from the arguments.
            val intent = Intent(context, BaseContentActivity::class.java)
            intent.putExtra("fragment_class",
                    AppSolutionDetailFragment::class.java.name)
            param.putIntent(intent)
            return intent
        }
    }

    /**
     * Row for one PromotionCaseModule. onBindData reads the module back from data, so the caller
     * passes the same module as both module and data.
     */
    class CaseModuleItem(private val module: PromotionCaseModule, data: Any,
                         private val fragment: AppSolutionDetailFragment,
                         private val items: ArrayList<ListItem<Any>>) : ListItem<Any>(data) {

        /**
         * The view type is the layout id, so a recycled holder is always one inflated from this
         * row's layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(fragment.activity)
                    .inflate(R.layout.app_store_solution_detail_item_case_module, parent, false), viewType)
        }

        override fun getViewType(): Int {
            return R.layout.app_store_solution_detail_item_case_module
        }

        override fun onBindData(holder: ViewHolder?, prevData: ListItem<*>?, nextData: ListItem<*>?,
                                prevOrNextData: ListItem<*>?) {
            // data is cast on every bind; anything other than a PromotionCaseModule throws here.
            val module = data as PromotionCaseModule
            val titleView = holder?.itemView?.findViewById<TextView>(R.id.title_text)
            val subtitleView = holder?.itemView?.findViewById<TextView>(R.id.subtitle)
            val descView = holder?.itemView?.findViewById<TextView>(R.id.desc_text)

            val photoView1 = holder?.itemView?.findViewById<PhotoImageView>(R.id.photo_1)
            val videoLayout = holder?.itemView?.findViewById<View>(R.id.video_layout)
            val videoCoverPhoto = holder?.itemView?.findViewById<PhotoImageView>(R.id.video_cover_photo)
            val videoDurationText = holder?.itemView?.findViewById<TextView>(R.id.video_duration_text)
            val multiPhotoLayout = holder?.itemView?.findViewById<View>(R.id.multi_photo_layout)
            val photoView2 = holder?.itemView?.findViewById<PhotoImageView>(R.id.photo_2)
            val photoView3 = holder?.itemView?.findViewById<PhotoImageView>(R.id.photo_3)

            val caseModule = module.body
            // Each text field is hidden when empty, so a missing title, subtitle or description
            // leaves no blank gap.
            if (TextUtils.isEmpty(caseModule.title)) {
                titleView?.visibility = View.GONE
            } else {
                titleView?.visibility = View.VISIBLE
                titleView?.text = caseModule.title
            }

            if (TextUtils.isEmpty(caseModule.subtitle)) {
                subtitleView?.visibility = View.GONE
            } else {
                subtitleView?.visibility = View.VISIBLE
                subtitleView?.text = caseModule.subtitle
            }

            if (TextUtils.isEmpty(caseModule.desc)) {
                descView?.visibility = View.GONE
            } else {
                descView?.visibility = View.VISIBLE
                descView?.text = caseModule.desc
            }
            // All three media containers are reset to GONE before the checks below, because a
            // recycled holder may still show another module's photo or video. Only the matching
            // branch turns its container back on.
            photoView1?.visibility = View.GONE
            videoLayout?.visibility = View.GONE
            multiPhotoLayout?.visibility = View.GONE

            if (!ResourceUtil.isEmpty(caseModule.images)) {
                // With one image it is shown alone, at screen width minus 48dp. For example, a
                // 1080px screen at density 3 gives 1080 - 144 = 936px.
                if (caseModule.images.size == 1) {
                    photoView1?.visibility = View.VISIBLE
                    fragment.fitPhoto(ResourceUtil.getScreenWidth() - ResourceUtil.dip2px(48.0f), photoView1, caseModule.images[0])
                    photoView1?.setOnClickListener {
                        // The viewer gets only this image's URL and starts at index 0. The same
                        // index is also set as "show_index".
                        val intent = IMsg.get().obtainIntentByImagePath(arrayOf(caseModule.images[0].url), 0, 11)
                        intent?.putExtra("show_index", 0)
                        ResourceUtil.startActivity(fragment.activity, intent)
                    }
                } else if (caseModule.images.size > 1) {
                    multiPhotoLayout?.visibility = View.VISIBLE
                    fragment.fitPhoto((ResourceUtil.getScreenWidth() - ResourceUtil.dip2px(65.0f)) / 2, photoView2, caseModule.images[0])
                    fragment.fitPhoto((ResourceUtil.getScreenWidth() - ResourceUtil.dip2px(65.0f)) / 2, photoView3, caseModule.images[1])

                    photoView2?.setOnClickListener {
                        // Both URLs are passed so the viewer can page between them. The left photo
                        // opens at index 0, and the right photo below opens at index 1.
                        val intent = IMsg.get().obtainIntentByImagePath(arrayOf(caseModule.images[0].url, caseModule.images[1].url), 0, 11)
                        intent?.putExtra("show_index", 0)
                        ResourceUtil.startActivity(fragment.activity, intent)
                    }

                    photoView3?.setOnClickListener {
                        val intent = IMsg.get().obtainIntentByImagePath(arrayOf(caseModule.images[0].url, caseModule.images[1].url), 1, 11)
                        intent?.putExtra("show_index", 1)
                        ResourceUtil.startActivity(fragment.activity, intent)
                    }
                }
            }

            // The video block is checked apart from the images, so one module can show photos and
            // a video together.
            if (!TextUtils.isEmpty(caseModule.videoUrl)) {
                videoLayout?.visibility = View.VISIBLE
                ImageLoader.loadImage(videoCoverPhoto, caseModule.videoCover.url)
                // Adding 0L widens duration to Long for the formatter, which renders it with the
                // "mm:ss" pattern.
                videoDurationText?.text = DateFormatter.format("mm:ss",
                        caseModule.duration + 0L)
                videoLayout?.setOnClickListener {
                    // Tapping the video opens its URL in the web launcher with hideMore set.
                    val webLaunchParam = JsWebLauncher.WebLaunchParam()
                    webLaunchParam.hideMore = true
                    webLaunchParam.url = caseModule.videoUrl
                    fragment.startActivity(JsWebLauncher.buildWebIntent(fragment.activity, webLaunchParam))
                }
            }
        }

    }

    /**
     * Row for one rating entry. data is the entry's index into entries, and that index also picks
     * the per-row state kept in fragment.rankMap.
     */
    class RankItem(private val entries: Array<RankEntry>, private val counter: Ref.IntRef, data: Any,
                   private val fragment: AppSolutionDetailFragment,
                   private val items: ArrayList<ListItem<Any>>) : ListItem<Any>(data) {

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(fragment.activity)
                    .inflate(R.layout.app_store_solution_detail_item_rank, parent, false), viewType)
        }

        override fun getViewType(): Int {
            return R.layout.app_store_solution_detail_item_rank
        }

        override fun onBindData(holder: ViewHolder?, prevData: ListItem<*>?, nextData: ListItem<*>?,
                                prevOrNextData: ListItem<*>?) {
            val index = data as Int
            val entry = entries[index]
            // The app is looked up by thirdappId in thirdAppMap, which loadData fills. Before the
            // first successful fetch the lookup gives null, and the app name and logo are set from
            // null.
            val app = fragment.thirdAppMap[entry.thirdappId]
            val bestView = holder?.itemView?.findViewById<View>(R.id.best_flag_view)
            val caseScoreTitleView = holder?.itemView?.findViewById<TextView>(R.id.case_score_title_text)
            val caseScoreLayout = holder?.itemView?.findViewById<View>(R.id.case_score_layout)
            val scoreView = holder?.itemView?.findViewById<TextView>(R.id.case_score_text)
            val rankView = holder?.itemView?.findViewById<RankView>(R.id.case_rank_view)
            val titleTextView = holder?.itemView?.findViewById<TextView>(R.id.rank_title_text)
            val timeTextView = holder?.itemView?.findViewById<TextView>(R.id.time_text)
            val corpNameTextView = holder?.itemView?.findViewById<TextView>(R.id.corp_name_text)
            val rankRankView = holder?.itemView?.findViewById<RankView>(R.id.rank_rank_view)
            val detailText = holder?.itemView?.findViewById<TextView>(R.id.detail_text)
            val moreTextView = holder?.itemView?.findViewById<TextView>(R.id.more_text)
            val appTitleText = holder?.itemView?.findViewById<TextView>(R.id.app_title_text)
            val appLogoPhoto = holder?.itemView?.findViewById<PhotoImageView>(R.id.app_logo_photo)
            val checkMoreText = holder?.itemView?.findViewById<TextView>(R.id.check_more_text)

            run {
                // Both star views are configured on every bind, because a recycled holder may come
                // from another entry.
                rankView?.setStarResId(
                        R.drawable.icon_rank_star, R.drawable.icon_rank_star_empty, R.drawable.icon_rank_star_half)
                rankView?.setStarSize(ResourceUtil.dip2px(11.0f))
                rankView?.setStarDiv(ResourceUtil.dip2px(2.0f))
                rankView?.isEnabled = false
                rankView?.setHalfStarMode(true)

                // Only the first entry shows the best flag and the overall case score header.
                // Other rows hide them explicitly so a recycled holder does not keep them.
                if (index == 0) {
                    bestView?.visibility = View.VISIBLE
                    caseScoreTitleView?.visibility = View.VISIBLE
                    caseScoreLayout?.visibility = View.VISIBLE
                    scoreView?.text = fragment.caseResponse.caseInfo.score
                    rankView?.setScore(fragment.parseFloat(fragment.caseResponse.caseInfo.score))
                } else {
                    bestView?.visibility = View.GONE
                    caseScoreTitleView?.visibility = View.GONE
                    caseScoreLayout?.visibility = View.GONE
                }
                titleTextView?.text = entry.title
                // createtime is multiplied by 1000 before formatting with the x_tianqian pattern
                // string.
                timeTextView?.text = DateFormatter.format(ResourceUtil.getString(R.string.x_tianqian), entry.createtime * 1000)
                corpNameTextView?.text = entry.corpName + " · " + entry.userName

                rankRankView?.setStarResId(
                        R.drawable.icon_rank_star, R.drawable.icon_rank_star_empty, R.drawable.icon_rank_star_half)
                rankRankView?.setStarSize(ResourceUtil.dip2px(11.0f))
                rankRankView?.setStarDiv(ResourceUtil.dip2px(2.0f))
                rankRankView?.isEnabled = false
                rankRankView?.setHalfStarMode(true)
                rankRankView?.setScore(fragment.parseFloat(entry.score))

                appTitleText?.text = app?.appName
                ImageLoader.loadImage(appLogoPhoto, app?.logo)

                detailText?.text = entry.content
                // rankMap keeps the line limit per entry index. It defaults to 3 and becomes
                // Int.MAX_VALUE once the entry is expanded, so a rebind after scrolling keeps the
                // full text.
                var maxLines = fragment.rankMap[index]
                if (maxLines == null) {
                    maxLines = 3
                }
                // The old listener is cleared first, because a recycled holder may carry another
                // entry's listener. The callback sets a new listener only when the text can expand
                // past maxLines.
                moreTextView?.setOnClickListener(null)
                ViewUtils.setExpandableText(detailText, moreTextView, maxLines, entry.content, object : ExpandListener {
                    override fun onExpandChanged(canExpand: Boolean) {
                        if (canExpand) {
                            moreTextView?.setOnClickListener(View.OnClickListener {
                                // The expanded state is stored before the text is redrawn, so
                                // later binds of this index use the full length.
                                fragment.rankMap[index] = Int.MAX_VALUE
                                ViewUtils.setExpandableText(detailText, moreTextView, Int.MAX_VALUE, entry.content, null)
                            })
                        }
                    }
                })
            }

            // onViewsReady adds only indices 0 and 1, so this link lands on the last shown row.
            // With one entry, index 0 equals size - 1; with two or more entries, it is index 1.
            if (index == 1 || index == entries.size - 1) {
                checkMoreText?.visibility = View.VISIBLE
                // The total comes from appListInfo. It may be null if the response has no app
                // list.
                checkMoreText?.text = ResourceUtil.getString(R.string.solution_x_open_vender_detail_page_way,
                        fragment.caseResponse?.appListInfo?.total)
                checkMoreText?.setOnClickListener(View.OnClickListener {
                    // The ranks page receives the whole current caseResponse, not only the entries
                    // shown here.
                    val param = AppSolutioRanksFragment.Param()
                    param.case = fragment.caseResponse
                    ResourceUtil.startActivity(fragment.activity, AppSolutioRanksFragment.createIntent(fragment.activity!!, param))
                });
            } else {
                checkMoreText?.visibility = View.GONE
            }
        }
    }

    /**
     * Set in init from the fragment arguments. It is later reused when recommending the case to an
     * admin.
     */
    private lateinit var mParams: SolutionDetailActivity_Param
    /**
     * Starts as an empty response. init sets caseInfo from the params, and loadData replaces the
     * whole object after a successful fetch.
     */
    var caseResponse = CaseResponse()
    /**
     * Maps thirdappId to app info, for lookups in RankItem. Entries from earlier fetches stay, and
     * an app with the same id is overwritten.
     */
    val thirdAppMap = HashMap<String, AppInfo>()
    /**
     * Kept so onDestroyView removes the same listener instance that init registered.
     */
    private var appStoreListener: TpfEventListener? = null
    /**
     * Maps a rank entry index to its current maxLines for the expandable text.
     */
    val rankMap = HashMap<Int, Int>()

    /**
     * Fixes the width to maxSize and scales the height by the image's aspect ratio. For example, a
     * 800x600 image with maxSize 936 gets height round(600 / 800 * 936) = 702. imageInfo must not
     * be null, or the !! throws after the load has been requested.
     */
    private fun fitPhoto(maxSize: Int, photoView: PhotoImageView?, imageInfo: ImageInfo?) {
        ImageLoader.loadImage(photoView, imageInfo?.url)
        val h = imageInfo!!.height
        val w = imageInfo.width
        val scaleHeight = Math.round(h / w.toFloat() * maxSize.toFloat())
        val layoutParams = photoView?.layoutParams
        layoutParams?.height = scaleHeight
        layoutParams?.width = maxSize
        photoView?.layoutParams = layoutParams
    }

    /**
     * Lays out the case's apps in rows of three logo/title slots. It clears the layout, adds one
     * row, and appends another row each time the last slot is reached while apps remain. For
     * example, 5 apps give two rows: slots 0-4 are filled and slot 5 is hidden. 0 apps give one
     * row with every slot hidden.
     */
    private fun fillAppRows(layout: LinearLayout?, caseInfo: CaseInfo) {
        layout?.removeAllViews()
        val inflater = LayoutInflater.from(activity)
        val itemView = inflater.inflate(R.layout.app_store_solution_detail_item_app, layout, false)
        val appLogoPhotos = arrayListOf<PhotoImageView?>(
                itemView?.findViewById<PhotoImageView>(R.id.app_logo_photo_1),
                itemView?.findViewById<PhotoImageView>(R.id.app_logo_photo_2),
                itemView?.findViewById<PhotoImageView>(R.id.app_logo_photo_3))
        val appTitleTexts = arrayListOf<TextView?>(
                itemView?.findViewById<TextView>(R.id.app_title_text_1),
                itemView?.findViewById<TextView>(R.id.app_title_text_2),
                itemView?.findViewById<TextView>(R.id.app_title_text_3))
        layout?.addView(itemView)
        var i = 0
        // A while loop is used because both slot lists grow inside the loop, and the bound has to
        // be checked again after each append.
        while (i < appLogoPhotos.size) {
            if (i >= caseInfo.apps.size) {
                appLogoPhotos[i]?.visibility = View.GONE
                appTitleTexts[i]?.visibility = View.GONE
            } else {
                appLogoPhotos[i]?.visibility = View.VISIBLE
                appTitleTexts[i]?.visibility = View.VISIBLE
                appTitleTexts[i]?.text = caseInfo.apps[i].appName
                ImageLoader.setImage(appLogoPhotos[i], caseInfo.apps[i].logo)
            }
            // all slots used but apps remain: append another row
            if (i + 1 >= appLogoPhotos.size && i + 1 < caseInfo.apps.size) {
                val rowInflater = LayoutInflater.from(activity)
                val extraRowView = rowInflater.inflate(R.layout.app_store_solution_detail_item_app, layout, false)
                appLogoPhotos.addAll(listOf<PhotoImageView?>(
                        extraRowView?.findViewById<PhotoImageView>(R.id.app_logo_photo_1),
                        extraRowView?.findViewById<PhotoImageView>(R.id.app_logo_photo_2),
                        extraRowView?.findViewById<PhotoImageView>(R.id.app_logo_photo_3)))
                appTitleTexts.addAll(listOf<TextView?>(
                        extraRowView?.findViewById<TextView>(R.id.app_title_text_1),
                        extraRowView?.findViewById<TextView>(R.id.app_title_text_2),
                        extraRowView?.findViewById<TextView>(R.id.app_title_text_3)))
                layout?.addView(extraRowView)
            }
            i++
        }
    }

    /**
     * Requests the full case by the openCaseId currently in caseInfo. A nonzero result code or a
     * parse failure returns early and keeps the previous data and rows.
     */
    private fun loadData() {
        val req = PromotionCaseRequest()
        req.openCaseId = caseResponse.caseInfo.openCaseId
        getService().GetPromotionCaseDetail(req, object : ICommonResultDataISBsCallback {
            override fun onResult(resultCode: Int, errorMsg: String?, data: ByteArray?) {
                Logger.info(TAG, "GetPromotionCaseDetail", resultCode, errorMsg)
                if (resultCode != 0) {
                    return
                }
                val apps: Array<AppInfo>
                try {
                    // caseResponse is only reassigned after parseFrom succeeds, so a bad payload
                    // leaves the old response in place.
                    caseResponse = CaseResponse.parseFrom(data)
                    apps = caseResponse.caseInfo.apps
                } catch (e: Throwable) {
                    return
                }
                try {
                    for (app in apps) {
                        thirdAppMap[app.thirdappId] = app
                    }
                    // Any exception while filling the map or rebuilding the rows is caught and
                    // dropped.
                    onViewsReady()
                } catch (e: Throwable) {
                }
            }
        })
    }

    override fun getButtonTexts(): Array<String?>
        {
            // One button labelled "use solution" is requested; the second slot is null.
            return arrayOf(ResourceUtil.getString(R.string.app_store_use_solution), null)
        }

    /**
     * Builds a fresh list on every call, in this order: title, modules, at most two rank rows,
     * footer and a 20dp spacer. setItems then replaces the previous rows.
     */
    override fun onViewsReady() {
        val items = ArrayList<ListItem<Any>>()

        // 标题
        items.add(object : ListItem<Any>() {

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                return ViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.app_store_solution_detail_item_title, parent, false), viewType)
            }

            override fun getViewType(): Int {
                return R.layout.app_store_solution_detail_item_title
            }

            override fun onBindData(holder: ViewHolder?, prevData: ListItem<*>?, nextData: ListItem<*>?,
                                    prevOrNextData: ListItem<*>?) {
                // caseResponse is read at bind time, so the row reflects the most recent fetch.
                val caseInfo = caseResponse.caseInfo
                val titleTextView = holder?.itemView?.findViewById<TextView>(R.id.title_text)
                val scoreTextView = holder?.itemView?.findViewById<TextView>(R.id.score_text)
                val rankView = holder?.itemView?.findViewById<RankView>(R.id.rank_view)
                val descTextView = holder?.itemView?.findViewById<TextView>(R.id.desc_text)
                val tagLayout = holder?.itemView?.findViewById<View>(R.id.tag_layout)
                val tagTextViews = arrayOf<TextView?>(
                        holder?.itemView?.findViewById<TextView>(R.id.tag_text_1),
                        holder?.itemView?.findViewById<TextView>(R.id.tag_text_2),
                        holder?.itemView?.findViewById<TextView>(R.id.tag_text_3))
                titleTextView?.text = caseInfo.title
                val score = parseFloat(caseInfo.score)
                // A score that parses to 0 hides both the number and the stars.
                if (score == 0.0f) {
                    scoreTextView?.visibility = View.GONE
                    rankView?.visibility = View.GONE
                } else {
                    scoreTextView?.visibility = View.VISIBLE
                    rankView?.visibility = View.VISIBLE
                    scoreTextView?.text = caseInfo.score
                    rankView?.setStarResId(
                            R.drawable.icon_score_rank_star_orange,
                            R.drawable.icon_score_rank_star_orange_empty,
                            R.drawable.icon_score_rank_star_orange_half)
                    rankView?.setStarSize(ResourceUtil.dip2px(10.0f))
                    rankView?.setStarDiv(0)
                    rankView?.isEnabled = false
                    rankView?.setHalfStarMode(true)
                    rankView?.setScore(score)
                }
                descTextView?.text = caseInfo.desc
                // At most three tags are shown. Slots beyond the tag count, or with an empty tag,
                // are hidden, and tags after the third are dropped.
                if (ResourceUtil.isEmpty(caseInfo.tags)) {
                    tagLayout?.visibility = View.GONE
                } else {
                    tagLayout?.visibility = View.VISIBLE
                    for (i in tagTextViews.indices) {
                        if (i >= caseInfo.tags.size || TextUtils.isEmpty(caseInfo.tags[i])) {
                            tagTextViews[i]?.visibility = View.GONE
                        } else {
                            tagTextViews[i]?.visibility = View.VISIBLE
                            tagTextViews[i]?.text = caseInfo.tags[i]
                        }
                    }
                }
            }
        })

        // 模块展示
        val modules = caseResponse?.caseInfo?.modules
        if (modules != null) {
            for (i in modules.indices) {
                val module = modules[i]
                items.add(CaseModuleItem(module, module, this, items))
            }
        }

        // 应用展示
        run {
            val entries = caseResponse?.appListInfo?.entries
            if (entries != null) {
                // The IntRef acts as a counter: element++ gives the current index and advances it.
                // For example, with 5 entries, rows are added for indices 0 and 1, then the loop
                // breaks when element reaches 2.
                val i = Ref.IntRef()
                i.element = 0
                while (i.element < entries.size) {
                    val index = i.element++
                    items.add(RankItem(entries, i, index, this, items))
                    // show at most two entries
                    if (i.element >= 2) {
                        break
                    }
                }
            }
        }

        // 底部案例信息
        items.add(object : ListItem<Any>() {

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                return ViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.app_store_solution_detail_item_view_vendor, parent, false), viewType)
            }

            override fun getViewType(): Int {
                return R.layout.app_store_solution_detail_item_view_vendor
            }

            override fun onBindData(holder: ViewHolder?, prevData: ListItem<*>?, nextData: ListItem<*>?,
                                    prevOrNextData: ListItem<*>?) {
                val caseInfo = caseResponse.caseInfo
                val nameTextView = holder?.itemView?.findViewById<TextView>(R.id.name_text)
                val brandTextView = holder?.itemView?.findViewById<TextView>(R.id.brand_name_text)
                val appLogosLayout = holder?.itemView?.findViewById<LinearLayout>(R.id.app_logos_layout);
                val vendorArrow = holder?.itemView?.findViewById<View>(R.id.vendor_arrow)
                vendorArrow?.setBackgroundResource(R.drawable.icon_right_arrow_blue)
                // The arrow is shown only when the case type is 2. Its click listener is still
                // attached either way.
                if (caseInfo.type == 2) {
                    vendorArrow?.visibility = View.VISIBLE
                } else {
                    vendorArrow?.visibility = View.GONE
                }
                nameTextView?.text = caseResponse.vendor.name
                brandTextView?.text = caseResponse.vendor.brandName
                // The footer's app logos are rebuilt from caseInfo.apps on each bind.
                fillAppRows(appLogosLayout, caseInfo)

                // Tapping the app info area opens the vendor page with the vendor id, the brand
                // name and sceneType 1, then reports the click.
                holder?.itemView?.findViewById<View>(R.id.app_info_layout)?.setOnClickListener(View.OnClickListener {
                    var param = AppStoreVendorPageActivity_Params()
                    param.vendorId = caseResponse.vendor.vendorId
                    param.vendorName = caseResponse.vendor.brandName
                    param.sceneType = 1
                    ResourceUtil.startActivity(activity, AppStoreVendorPageActivity.createIntent(param))
                    SS.report(79505648,
                            "mobile_thirdshop_industry_schemepage_provider_click", 1)
                });
                vendorArrow?.setOnClickListener(View.OnClickListener {
                    // Opens a web page whose query carries this case's openCaseId.
                    val url = "https://open.vendor.example/wwopen/appStore/industryCase/price?open_id=" + caseInfo.openCaseId
                    JsWebLauncher.startWebActivityDefault(activity,"",url)
                });
            }
        })
        // A 20dp spacer follows the footer; the spacer helper is not shown.
        addSpacer(items, ResourceUtil.dip2px(20.0f), false)
        setItems(items)
    }

    override fun getLayoutResId(): Int
        {
            return R.layout.app_store_solution_detail_fragment
        }

    override fun init() {
        // The visit is reported before anything else, so it is counted even if parsing the params
        // below throws.
        SS.report(79505648, "mobile_thirdshop_industry_schemepage_visit", 1)
        val intent = Intent()
        // The arguments are copied into a new Intent because AbsIntentParam.parse reads from an
        // Intent. The cast throws if the arguments hold another param type.
        intent.putExtras(arguments)
        val param: AbsIntentParam = AbsIntentParam.parse(intent)
        mParams = param as SolutionDetailActivity_Param
        // This must run before loadData, because the fetch request takes its openCaseId from
        // caseInfo.
        caseResponse.caseInfo = mParams.detail
        getListView()?.addItemDecoration(SpaceItemDecoration())
        getListView()?.setBackgroundColor(ResourceUtil.getColor(R.color.fw2_bg_color))

        val installTextView = getRootView2()?.findViewById<TextView>(R.id.button_1)
        val isInstalled = caseResponse.caseInfo.isInstalled
        // An installed case gets a grey, disabled "installed" button. Otherwise the button is
        // enabled, and its label depends on ImageLoader.isViewOnly().
        if (isInstalled) {
            // 已安装
            installTextView?.setBackgroundResource(R.drawable.weapp_btn_big_unclickable_bg)
            installTextView?.setText(R.string.installed)
            installTextView?.setTextColor(Color.parseColor("#8e8f92"))
            installTextView?.isEnabled = false
        } else {
            installTextView?.setBackgroundResource(R.drawable.app_store_btn_primary_big_clickable_selector)
            val resId = if (ImageLoader.isViewOnly()) R.string.app_store_solution_detail_xx
            else R.string.app_store_install_solution
            installTextView?.setText(ResourceUtil.getString(resId))
            installTextView?.setTextColor(ResourceUtil.getColor(R.color.fw2_text_color_5))
            installTextView?.isEnabled = true
        }

        // When not in view-only mode, the click installs the solution with the current caseInfo
        // and vendor. In view-only mode it instead recommends an App built from the original
        // mParams.detail, whose callbacks all do nothing and whose message type is 2.
        installTextView?.setOnClickListener(View.OnClickListener {
            if (!ImageLoader.isViewOnly()) {
                val param = AppStoreInstallSolutionActivity_Params()
                param.cartInfo = caseResponse.caseInfo
                param.serviceCorp = caseResponse.vendor
                AppStoreEngine.INSTANCE.installSolution(context, param, null, null, 0)
                SS.report(79505648, "mobile_thirdshop_industry_schemepage_use_click", 1)
            } else {
                val app = App(mParams.detail)
                val activity = this@AppSolutionDetailFragment.activity
                ImageLoader.recommendToAdmin(activity as SuperActivity, app, object : AdminSelectCallback {
                    override fun onSelectAdmin() {
                    }
                    override fun onFetchAdminUserFailNoPerm() {
                    }
                    override fun onClickStart() {
                    }
                    override fun onComplete() {
                    }
                    override fun onSendStart() {
                    }
                    override fun onRecommendSucc() {
                    }
                    override fun onClickReason() {
                    }
                    override fun getMsgType(): Int {
                        return 2
                    }
                })
            }
        })
        appStoreListener =
                object : TpfEventListener {
                    override fun onTPFEvent(id: String?, errCode: Int, arg1: Int, arg2: Int, extra: Any?) {
                        // The event center already filters on the topic; the id and errCode 200
                        // are checked again before refetching.
                        if (id == "topic_appstore" && errCode == 200) {
                            loadData()
                        }
                    }
                }
        ResourceUtil.getEventCenter().addListener(appStoreListener, arrayOf("topic_appstore"))
        // Fetches once at startup; later fetches come only from the event listener.
        loadData()
    }

    override fun onDestroyView() {
        // Removes the listener before super, so a later event cannot trigger loadData on a
        // destroyed view.
        ResourceUtil.getEventCenter().removeListener(appStoreListener, arrayOf("topic_appstore"))
        super.onDestroyView()
    }

    /**
     * Insets every row by 24dp on the left and right, with no vertical spacing.
     */
    class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                    state: RecyclerView.State) {
            outRect.left = ResourceUtil.dip2px(24.0f)
            outRect.right = ResourceUtil.dip2px(24.0f)
        }
    }
}
