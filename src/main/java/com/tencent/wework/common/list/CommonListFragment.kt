/*
 * Builds a list screen on top of BaseListFragment. It inflates a fixed layout, passes its four
 * state cells (empty, error, loading more, no more) into the adapter, can add a one-dp divider,
 * and sets up the top bar once the view exists. Load-more starts disabled, and subclasses may swap
 * the cells, enable the divider or override initTopBar and performBackClick. Swipe-back is
 * reported as both supported and enabled.
 */
package com.tencent.wework.common.list

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.wework.R
import com.tencent.wework.common.views.TopBarView
import unnamed.BaseRecyclerAdapter
import unnamed.EmptyCell
import unnamed.ErrorCell
import unnamed.ListDividerDecoration
import unnamed.LoadingMoreCell
import unnamed.NoMoreCell
import unnamed.ResourceUtil
import unnamed.SwipeBackSupport
import unnamed.TopBarSupport
import unnamed.findView

abstract class CommonListFragment : BaseListFragment(), SwipeBackSupport, TopBarSupport {

    /**
     * 空布局单元
     */
    var emptyCell: EmptyCell = EmptyCell {

    }
        protected set

    /**
     * 允许显示分隔线
     */
    protected var enableDivider = false

    /**
     * 错误布局单元
     */
    protected var errorCell: ErrorCell = ErrorCell {

    }

    /**
     * 标题栏视图
     */
    protected val topBarView by lazy {
        // Resolved lazily and then cached. It prefers the top_bar_view id, then any TopBarView
        // inside the view. If it is first read before a view exists, a detached TopBarView is
        // built and kept.
        view?.findViewById<TopBarView?>(R.id.top_bar_view)
                ?: view?.findView(TopBarView::class.java)
                ?: TopBarView(context, null)
    }

    /**
     * 加载更多布局单元
     */
    protected var loadingMoreCell: LoadingMoreCell = LoadingMoreCell()

    /**
     * 没有更多布局单元
     */
    protected var noMoreCell: NoMoreCell = NoMoreCell {

    }

    /**
     * 构造方法
     */
    init {
        setEnableLoadMore(false)
    }

    /**
     * 初始化分隔线
     */
    open fun initDivider() {
        // Read when initRecyclerView calls this, so it must already be set by then.
        if (!enableDivider) {
            return
        }
        // Only a LinearLayoutManager, or a subclass such as GridLayoutManager, gets a divider;
        // other managers get none.
        when (recyclerView.layoutManager) {
            is LinearLayoutManager -> {
                recyclerView.addItemDecoration(
                        ListDividerDecoration(
                                recyclerView.context,
                                LinearLayout.VERTICAL,
                                ResourceUtil.dpToPx(1f),
                                resources.getColor(R.color.common_divider_main_bg)
                        )
                )
            }
        }
    }

    /**
     * 初始化列表
     */
    override fun initRecyclerView() {
        super.initRecyclerView()
        // 初始化分隔线
        initDivider()
    }

    /**
     * 初始化标题栏
     */
    open fun initTopBar(topBarView: TopBarView) {

    }

    /**
     * 初始化适配器
     */
    override fun initAdapter(): BaseListAdapter {
        // The cells are copied when the adapter is built, so an adapter that already exists does
        // not see later reassignments.
        val adapter = super.initAdapter()
        adapter.emptyCell = this.emptyCell
        adapter.errorCell = this.errorCell
        adapter.loadingMoreCell = this.loadingMoreCell
        adapter.noMoreCell = this.noMoreCell
        return adapter
    }

    /**
     * 允许滑动返回
     */
    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    /**
     * 支持滑动返回
     */
    override fun isSwipeBackSupported(): Boolean {
        return true
    }

    /**
     * 处理返回按钮点击事件
     */
    override fun onBackClick() {
        performBackClick()
    }

    /**
     * 创建视图
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wwh_fragment_common_list, container, false)
    }

    /**
     * 视图创建完成之后
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化标题栏
        initTopBar(topBarView)
    }

    /**
     * 返回：回退栈非空时弹出，否则结束 Activity
     */
    open fun performBackClick() {
        try {
            // A null fragmentManager counts as zero entries, which finishes the activity; any
            // exception thrown here is swallowed.
            if ((fragmentManager?.backStackEntryCount ?: 0) > 0) {
                fragmentManager?.popBackStack()
            } else {
                activity?.finish()
            }
        } catch (e: Throwable) {

        }
    }

}
