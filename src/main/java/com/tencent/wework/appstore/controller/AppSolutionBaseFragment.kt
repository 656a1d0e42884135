/*
 * Sets up a screen that inflates a layout, wires its top bar and vertical list, and then hands
 * control to subclass hooks. onCreateView finds the views, configures the top bar and the list,
 * and then calls init and onViewsReady, in that order, so both hooks run with views and adapter
 * ready. Subclasses build lists of ListItem, optionally padded with addSpacer rows, and pass them
 * to setItems, which rebinds the shared adapter. Top bar clicks go to the back handling or to
 * onRightClick.
 */
package com.tencent.wework.appstore.controller

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.logic.AppStoreService
import com.tencent.wework.foundation.logic.Application
import com.tencent.wework.foundation.logic.Profile

import unnamed.InputPanelHelper
import unnamed.ListAdapter2
import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.ViewHolder

/**
 * Subclasses customise it through getLayoutResId, getButtonTexts, init, onViewsReady and
 * onRightClick. The layout must contain a TopBarView and a RecyclerView under the ids looked up in
 * onCreateView, or the non-null casts there throw.
 */
open class AppSolutionBaseFragment : SuperFragment() {

    private val listener : InputPanelHelper.OnStateChangeListener = NoOpListener
    private var items : List<ListItem<Any>> = ArrayList()

    private var listView : RecyclerView? = null
    private var mAdapter : ListAdapter2<ListItem<*>> = ListAdapter2<ListItem<*>>()
    private var rootView : View? = null
    private var topBarView : TopBarView? = null
    private var updateHelper : InputPanelHelper? = null

    /**
     * A null list is ignored and the adapter keeps showing its previous data. Otherwise the
     * adapter is rebound and fully redrawn before the list is stored, and updateHelper is
     * refreshed only when one is set.
     */
    protected fun setItems(items: List<ListItem<Any>>?) {
        if (items == null) {
            return
        }
        this.mAdapter.bindData(items)
        this.mAdapter.notifyDataSetChanged()
        if (this.updateHelper != null) {
            this.updateHelper!!.refresh()
        }
        this.items = items
    }

    /**
     * initTopBarView reads only element 0, as the right button text; element 1 is not read here.
     */
    protected open fun getButtonTexts(): Array<String?> {
        return arrayOf(ResourceUtil.getString(2131821522), null)
    }

    protected open fun onViewsReady() {

    }

    protected open fun getLayoutResId(): Int {
        return 2131495380
    }

    protected fun getRootView2(): View? {
        return rootView
    }

    protected fun getListView(): RecyclerView? {
        return this.listView
    }

    protected fun getAdapter(): ListAdapter2<ListItem<*>> {
        return this.mAdapter
    }

    /**
     * Appends a row of view type 1 with the given pixel height. A null list leaves nothing added.
     */
    protected fun addSpacer(list: MutableList<ListItem<Any>>?, height: Int, highlighted: Boolean) {
        if (list == null) {
            return
        }


        list.add(object : ListItem<Any>() {
            override fun getViewType(): Int {
                return 1
            }

            // A recycled holder of view type 1 may come from a spacer with a different height or
            // highlight, so binding reapplies the background and layout params set at creation.
            override fun onBindData(holder: ViewHolder?, item: ListItem<*>?, prevItem: ListItem<*>?, nextItem: ListItem<*>?) {
                if (highlighted) {
                    holder?.itemView?.setBackgroundResource(2131231268)
                } else {
                    holder?.itemView?.setBackground(null)
                }
                // The spacer spans the width minus 30dp margins on each
                // side, at the given pixel height.
                holder?.itemView?.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height)
                (holder?.itemView?.getLayoutParams() as RecyclerView.LayoutParams).leftMargin = ResourceUtil.dp2px(30.0f)
                (holder?.itemView?.getLayoutParams() as RecyclerView.LayoutParams).rightMargin = ResourceUtil.dp2px(30.0f)
            }

            override fun onCreateViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
                // Uses the fragment's activity as context, so this needs the fragment to be
                // attached when the row is created.
                val view = View(this@AppSolutionBaseFragment.getActivity())
                if (highlighted) {
                    view.setBackgroundResource(2131231268)
                } else {
                    view.setBackground(null)
                }
                view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height)
                (view.layoutParams as RecyclerView.LayoutParams).leftMargin = ResourceUtil.dp2px(30.0f)
                (view.layoutParams as RecyclerView.LayoutParams).rightMargin = ResourceUtil.dp2px(30.0f)
                return ViewHolder(view, viewType)
            }

        })
    }

    fun getService(): AppStoreService {
        // The service always comes from the profile that is current at call time, so it is looked
        // up again on each call.
        val profile : Profile = Application.getInstance().GetProfileManager().GetCurrentProfile()
        val service = profile.getServiceManager().GetAppStoreService() as AppStoreService
        return service
    }

    protected open fun init() {
    }


    protected open fun initListView() {
        // A null listView turns every step into a no-op. Otherwise it gets the shared adapter, a
        // vertical LinearLayoutManager and an ItemOffsetDecoration.
        listView?.setAdapter(this.mAdapter)

        if (listView != null) {
            val lm = LinearLayoutManager(listView?.getContext())
            listView?.setLayoutManager(lm)
        }
        listView?.addItemDecoration(ItemOffsetDecoration())
    }

    protected fun initTopBarView() {
        // Button 1 gets an image and button 2 gets the text from getButtonTexts.
        topBarView?.setButton(1, 2131236417, -1)
        topBarView?.setButton(2, -1, getButtonTexts()[0])
        val topBarClickListener : TopBarView.OnTopBarButtonClickListener = object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(view: View?, button : Int) {
                // Only codes 1 and 8 are acted on; any other button code is ignored.
                when(button) {
                    1 -> {
                        // When handleBackKeyClicked returns true, the click is treated as handled
                        // and onBackClick is skipped.
                        if (!handleBackKeyClicked()) {
                            onBackClick()
                        }
                    }
                    8 -> {
                        onRightClick()
                    }
                }
            }

        }
        topBarView?.setOnButtonClickedListener(topBarClickListener)
    }

    /**
     * Any failure falls back to 0. For example, null or "" gives 0.0f, "abc" throws
     * NumberFormatException, which is caught, and gives 0.0f, and "1.5" gives 1.5f.
     */
    protected fun parseFloat(s: String?): Float {
        var parseFloat: Float
        try {
            parseFloat = if (TextUtils.isEmpty(s)) {
                0.0f
            } else {
                java.lang.Float.parseFloat(s)
            }
        } catch (th: Throwable) {
            parseFloat = 0.0f
        }
        return parseFloat
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent, and the fragment framework attaches the
        // returned root.
        this.rootView = inflater.inflate(getLayoutResId(), null as ViewGroup?)

        this.topBarView = this.rootView?.findViewById<View>(2131304652) as TopBarView
        this.listView = this.rootView?.findViewById<View>(2131301013) as RecyclerView

        // The top bar and the list are set up before init and onViewsReady, so subclass code can
        // use getListView and getAdapter there.
        this.initTopBarView()
        this.initListView()
        this.init()
        this.onViewsReady()

        return this.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected open fun onRightClick() {

    }

    /**
     * Ignores every state change.
     */
    internal object NoOpListener : InputPanelHelper.OnStateChangeListener {

        override fun onStateChanged(state: Boolean) {

        }

    }



    /**
     * initListView installs this decoration, which leaves outRect at zero on every side.
     */
    internal class ItemOffsetDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Adds no extra offsets.
        }

    }


}
