/*
 * A base fragment for debug lists that hosts a RecyclerView plus three state views (loading,
 * empty, load failed) and shows one of them at a time. onCreateView builds every view, wires an
 * ItemAdapter, then calls the subclass's loadData, and a true result switches to the loading view.
 * Subclasses later call a show method and refreshList, which clears adapterList, lets buildItems
 * refill it and rebinds the adapter. Every lateinit field is set only in onCreateView, so the show
 * methods and refreshList must not run before it.
 */
package com.tencent.wework.setting.controller.debug.list

import com.tencent.wework.R
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.views.EmptyViewStub
import unnamed.ListItem
import unnamed.ItemAdapter
import android.support.annotation.Keep

@Keep
abstract class BaseListTemplateFragment : SuperFragment() {
    private lateinit var emptyView: View
    /**
     * Shared list that refreshList empties and hands to buildItems; it is created in onCreateView,
     * before loadData runs.
     */
    protected lateinit var adapterList: MutableList<ListItem<*>>
    protected lateinit var adapter: ItemAdapter

    private lateinit var loadFailedView: View
    private lateinit var loadingView: View
    private lateinit var recyclerView: RecyclerView

    /**
     * Receives the already cleared adapterList and returns the list to bind; DemoListFragment
     * appends to it and returns that same list.
     */
    abstract fun buildItems(adapterList: MutableList<ListItem<*>>): MutableList<ListItem<*>>

    fun createEmptyView(): View {
        return EmptyViewStub(activity as Context)
    }

    fun createLoadFailedView(): View {
        return EmptyViewStub(activity as Context)
    }

    fun createLoadingView(): View {
        val view = LayoutInflater.from(activity as Context).inflate(R.layout.layout_phone_available_btn, null)

        return view
    }

    /**
     * Sets all four views to GONE so that each show method leaves only its own view visible.
     */
    private fun hideAllViews() {
        recyclerView.visibility = View.GONE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.GONE
        loadFailedView.visibility = View.GONE
    }

    protected fun getLoadingView(): View {
        return View(activity as Context)
    }

    abstract fun loadData(): Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.activity_recycler_view, null)

        val superFrameLayout = view.findViewById<RelativeLayout>(R.id.a3w) as ViewGroup

        loadingView = createLoadingView()
        emptyView = createEmptyView()
        loadFailedView = createLoadFailedView()

        superFrameLayout.addView(loadingView)
        superFrameLayout.addView(emptyView)
        superFrameLayout.addView(loadFailedView)

        recyclerView = view.findViewById(R.id.ym)
        recyclerView.layoutManager = LinearLayoutManager(activity as Context)
        recyclerView.setHasFixedSize(true)
        adapter = ItemAdapter()
        recyclerView.adapter = adapter

        // Must exist before loadData, because loadData's results can lead to refreshList, which
        // clears this list.
        adapterList = mutableListOf()
        // True means results arrive later, so the loading view stays up until the subclass picks
        // another state; false leaves every view as created.
        if (loadData()) {
            showLoadingView()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Clearing first keeps buildItems from appending to stale rows; binding then notifying makes
     * the RecyclerView redraw the whole list.
     */
    protected fun refreshList() {
        adapterList.clear()
        adapter.bindData(buildItems(adapterList))
        adapter.notifyDataSetChanged()
    }

    protected fun showEmptyView() {
        hideAllViews()
        emptyView.visibility = View.VISIBLE
    }

    protected fun showLoadFailedView() {
        hideAllViews()
        loadFailedView.visibility = View.VISIBLE
    }

    protected fun showLoadingView() {
        hideAllViews()
        loadingView.visibility = View.VISIBLE
    }

    protected fun showRecyclerView() {
        hideAllViews()
        recyclerView.visibility = View.VISIBLE
    }
}
