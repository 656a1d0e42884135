/*
 * Shows red envelope covers as a vertical list under a styled top bar. onCreate styles the bar,
 * wires the adapter and its click listener, then loads covers from CoverManager, keeps valid ones,
 * runs them through processCoverList and wraps each in a CoverDataItem. Tapping a row's cover view
 * reports an event and opens an AppBrand page for that cover's mid.
 */
package com.tencent.wework.enterprise.redenvelopes.controller

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.tencent.mm.api.AppBrandPreInstall
import com.tencent.mm.api.IWxAppApi
import com.tencent.mm.api.IdKey_78503230
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.RecyclerViewWrapperView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.statistics.SS
import unnamed.CoverInfo
import unnamed.CoverManager
import unnamed.ItemAdapter
import unnamed.ItemClickListener
import unnamed.ListItem
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ViewHolder

class HongBaoCoverListActivity : SuperActivity() {

    /**
     * Backs the adapter; it is bound while still empty and only filled at the end of onCreate,
     * followed by notifyDataSetChanged.
     */
    private val items : MutableList<ListItem<*>> = ArrayList()
    private val adapter : ItemAdapter = ItemAdapter()
    private var coverList : List<CoverInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131494648)

        findViewById<TopBarView>(2131304610).setButton(1, 2131236420, 0)
        findViewById<TopBarView>(2131304610).setButton(2, 0, 2131831304)

        val color = ResourceUtil.getColor(2131101491)
        findViewById<TopBarView>(2131304610).setBackgroundColor(color)
        adjustSystemStatusBar(null, ResourceUtil.getColor(2131101491))
        findViewById<TopBarView>(2131304610).setLeftButtonBackground(2131236426)
        findViewById<TopBarView>(2131304610).setRightButtonBackground(2131236426)
        findViewById<TopBarView>(2131304610).setTitleColor(ResourceUtil.getResources().getColor(2131101495))
        findViewById<TopBarView>(2131304610).setOnButtonClickedListener(topBarListener)

        findViewById<RecyclerViewWrapperView>(2131302906).setListener(ListStateListener())

        val context: Context = this

        val recyclerView = findViewById<RecyclerViewWrapperView>(2131302906).recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        findViewById<RecyclerViewWrapperView>(2131302906).showRecyclerView()

        findViewById<RecyclerViewWrapperView>(2131302906).recyclerView.adapter = adapter
        findViewById<RecyclerViewWrapperView>(2131302906).recyclerView.layoutManager = LinearLayoutManager(context)

        adapter.bindData(items)
        adapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(position: Int, subPosition: Int, view: View?, itemView: View?, holder: ViewHolder?, listItem: ListItem<*>?) {
                // Only taps on child view 2131299994, the id CoverDataItem registers as a click
                // view, are handled; other views and null arguments are ignored.
                if(listItem != null && view != null){
                    when(view.id) {
                        2131299994 -> {
                            SS.reportIdKey(79505350, "cover_staff_getted_mng_click", 1)
                            val item = listItem.data as CoverInfo
                            // For a cover whose mid is 42 this gives
                            // /pages/list/list?mid=42&from=app.
                            val pagePath = "/pages/list/list?mid=${item.mid}&from=app"
                            IWxAppApi.get().AppBrandLauncher_launch(this@HongBaoCoverListActivity, AppBrandPreInstall.WXBIZ_WEIXIN_HONGBAO_COVER, 1123, pagePath, IdKey_78503230.FromScene.WORKSPACE)
                        }
                    }
                }
            }

            override fun onItemLongClick(position: Int, subPosition: Int, view: View?, itemView: View?, holder: ViewHolder?, listItem: ListItem<*>?): Boolean {
                // Returns true, so long presses are consumed with no action.
                return true
            }
        })

        coverList = CoverManager.getInstance().coverDataList
        // coverDataList must be non-null here or the !! throws; invalid covers are dropped before
        // processCoverList runs.
        coverList = filterCovers(coverList!!)
        coverList = CoverManager.processCoverList(coverList)

        // Logs the count, or the text null when processCoverList returned null, in which case no
        // rows are added.
        Logger.v(LOG_TAG, "HongBaoCoverListActivity.onCreate", coverList?.size ?: "null ")
        coverList?.forEach{
            val item = CoverDataItem(it, it)
            items.add(item)
        }

        adapter.notifyDataSetChanged()
    }

    private val topBarListener: TopBarView.OnTopBarButtonClickListener = object : TopBarView.OnTopBarButtonClickListener {
        override fun onTopBarViewButtonClicked(view: View?, buttonType: Int) {
            when (buttonType) {
                // Only button type 1 finishes the activity; type 2, also set up in onCreate, does
                // nothing here.
                1 -> finish()
            }
        }
    }

    companion object {
        private const val LOG_TAG : String = "HongBaoCoverListActivity"

        /**
         * Returns a new list of covers whose isValid is true, in input order: [a valid, b invalid,
         * c valid] gives [a, c], and empty input gives an empty list.
         */
        fun filterCovers(input: List<CoverInfo>): List<CoverInfo> {
            val filteredList = ArrayList<CoverInfo>()
            for (item in input) {
                if(item.isValid) {
                    filteredList.add(item)
                }
            }
            return filteredList
        }
    }
}
