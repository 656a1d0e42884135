/*
 * Shows a list of promotion cases and opens a solution list filtered to the tapped case's
 * category. init reads a Param back from the fragment arguments and renders whatever response it
 * already holds. It then calls loadData, which asks the service for a fresh case list. On success,
 * loadData stores the parsed response in params and rebuilds the items. Each CaseItem reads its
 * case from that shared params.caseListRsp when it is bound, so the rows always reflect the latest
 * stored response.
 */
package com.tencent.wework.appstore.controller

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.common.controller.AbsIntentParam
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.statistics.SS
import unnamed.AppStoreProtos.PromotionCaseListRequest
import unnamed.AppStoreProtos.PromotionCaseListResponse
import unnamed.ImageLoader
import unnamed.ListItem
import unnamed.Logger
import unnamed.ProtobufUtil
import unnamed.ResourceUtil
import unnamed.ViewHolder

class AppIndustryListFragment : AppSolutionBaseFragment() {
    private lateinit var params: Param

    companion object Launcher {
        private val TAG = "AppSolutionListFragment"

        /**
         * Hosts this fragment inside BaseContentActivity by class name; the Param written into the
         * extras is what init later rebuilds from the arguments.
         */
        fun createIntent(context: Context, param: Param): Intent {
            val intent = Intent(context, BaseContentActivity::class.java)
            intent.putExtra("fragment_class", AppIndustryListFragment::class.java.name)
            param.putIntent(intent)
            return intent
        }
    }

    private fun loadData() {
        val request = PromotionCaseListRequest()
        getService().GetPromotionCaseList(request, object : ICommonResultDataISBsCallback {
            override fun onResult(result: Int, s: String?, data: ByteArray?) {
                Logger.debug(TAG, "GetPromotionCaseList", result, s)
                // On a nonzero result, nothing is stored and the list keeps showing the previous
                // response.
                if (result != 0) {
                    return
                }
                run {
                    val response: PromotionCaseListResponse
                    // caseListRsp is assigned only after parseFrom returns; if parsing throws, the
                    // old response and rows stay as they were.
                    try {
                        response = PromotionCaseListResponse.parseFrom(data)
                        params.caseListRsp = response
                        // Rebuilds every row from scratch against the newly stored response.
                        this@AppIndustryListFragment.onViewsReady()
                    } catch (e: Throwable) {
                    }
                }
            }
        })
    }

    override fun getButtonTexts(): Array<String?> {
        // The second button slot is deliberately null.
        return arrayOf<String?>(ResourceUtil.getString(R.string.dga), null)
    }

    /**
     * Builds the rows as a 15dp spacer, one CaseItem per case, then another 15dp spacer; 3 cases
     * give 5 items, and an empty response gives only the two spacers.
     */
    override fun onViewsReady() {
        val list: MutableList<ListItem<Any>> = ArrayList()
        addSpacer(list, ResourceUtil.dpToPx(15f), false)
        val size = params.caseListRsp.cases.size

        for (i in 0 until size) {
            list.add(CaseItem(i,i))
        }

        addSpacer(list, ResourceUtil.dpToPx(15f), false)
        setItems(list)
    }

    override fun init() {
        // The arguments are copied into an Intent so that AbsIntentParam.fromIntent can read them;
        // the cast expects the extras written by createIntent.
        val intent = Intent()
        intent.putExtras(arguments)
        params = AbsIntentParam.fromIntent(intent) as Param
        getListView()?.addItemDecoration(SpacingDecoration())
        // Rendering before loadData shows any response passed in through Param right away, while
        // the request is still pending.
        onViewsReady()
        loadData()
        SS.report(79505648,"mobile_thirdshop_industry_industrylist_visit",1);
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only caseListRsp is parcelled; the Parcel constructor must read exactly what writeToParcel
     * writes, in the same order.
     */
    class Param(): AbsIntentParam() {
        var caseListRsp : PromotionCaseListResponse = PromotionCaseListResponse()

        companion object CREATOR : Parcelable.Creator<Param> {
            override fun createFromParcel(parcel: Parcel): Param {
                return Param(parcel)
            }

            override fun newArray(size: Int): Array<Param?> {
                return arrayOfNulls(size)
            }
        }

        constructor(parcel:Parcel) : this(){
            caseListRsp = ProtobufUtil.readFromParcel(parcel,PromotionCaseListResponse::class.java) as PromotionCaseListResponse
        }

        override fun writeToParcel(parcel: Parcel, flag: Int) {
            ProtobufUtil.writeToParcel(parcel,caseListRsp)
        }
    }

    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Insets every row by 15dp on the left and right; top and bottom offsets are left at
            // zero.
            outRect.left = ResourceUtil.dpToPx(15f)
            outRect.right = ResourceUtil.dpToPx(15f)
        }
    }

    /**
     * Both index and data are given the same case position; data chooses which case is bound, and
     * index chooses the separator and the background.
     */
    inner class CaseItem(val index:Int,data: Any) : ListItem<Any>(data) {


        override fun getViewType(): Int {
            return R.layout.q2
        }

        override fun onBindData(viewHolder: ViewHolder?, prevItem: ListItem<*>?, nextItem: ListItem<*>?, parentItem: ListItem<*>?) {
            val position = data as Int
            val case = params.caseListRsp.cases[position]
            val imageView = viewHolder?.itemView?.findViewById<PhotoImageView>(R.id.bdc)
            val titleView = viewHolder?.itemView?.findViewById<TextView>(R.id.btc)
            val backView = viewHolder?.itemView?.findViewById<View>(R.id.ce1)
            // View ce1 is hidden only on the first row.
            if(index == 0){
                backView?.visibility = View.GONE
            }else{
                backView?.visibility = View.VISIBLE
            }
            // The background depends on whether the item is first, last, both or in between
            val itemView = viewHolder?.itemView
            // This is the last valid index; with 3 cases it is 2. With a single case, index 0 is
            // both first and last, so that case gets a37.
            val size = params.caseListRsp.cases.size - 1;
            if(index == size && index == 0){
                itemView?.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.a37))
            }else if(index ==0){
                itemView?.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.a3_))
            }else if(index == size){
                itemView?.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.a38))
            }else{
                itemView?.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.a39))
            }
            titleView?.text = case.title
            ImageLoader.load(imageView,case.imageUrl)
            // The tap passes the case's categoryId and the whole response to
            // AppSolutionListFragment, so that screen can use the cases without fetching them
            // again.
            viewHolder?.itemView?.setOnClickListener {  _ ->
                var param = AppSolutionListFragment.Param()
                param.category_id = case.categoryId
                param.cases = params.caseListRsp
                param.showMore = false
                // activity!! throws if the fragment is no longer attached when the tap arrives.
                ResourceUtil.startActivity(activity,AppSolutionListFragment.createIntent(activity!!,param))
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup?, viewType: Int): ViewHolder? {
            return ViewHolder(LayoutInflater.from(activity).inflate(R.layout.q2, viewGroup, false), viewType)
        }
    }

}
