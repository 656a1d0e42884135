/*
 * Base screen for a RecyclerView list that loads its first page through onDataRefresh and further
 * pages through onLoadMore as the user nears either end. onViewCreated wires things in a fixed
 * order: find the RecyclerView, give it a vertical LinearLayoutManager and the adapter from
 * initAdapter, attach a scroll listener, then request the first load. Both scrolling and the
 * adapter's data-changed callback run checkLoadMore. It calls onLoadMore only when loading is
 * enabled, the adapter is idle, more data is expected, no refresh is running, and the visible
 * position is within PRELOAD_SIZE items (times the span count for grids) of the chosen end.
 */
package com.tencent.wework.common.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.R;

import com.tencent.wework.common.list.BaseListAdapter;
import android.support.annotation.Keep;
import unnamed.OnDataChangedListener;

@Keep
public abstract class BaseListFragment extends Fragment {

    /**
     * Master switch: while false, checkLoadMore returns at once and no page is requested.
     */
    private boolean enableLoadMore = true;

    /**
     * Subclasses set this false once the source has no more pages; checkLoadMore then stops
     * requesting until it is set true again.
     */
    private boolean hasMoreData = true;

    /**
     * Set through setDataRefreshing while a refresh is running, so checkLoadMore does not request
     * a page at the same time.
     */
    private boolean isDataRefreshing = false;

    //默认情况下，是滑到底部时，才显示加载中
    private LoadMoreDirection loadMoreDirection = LoadMoreDirection.BOTTOM;

    //距离多少个item时，开始预加载
    private int PRELOAD_SIZE = 5;

    public BaseListAdapter adapter;
    protected RecyclerView recyclerView;
    private RecyclerView.OnScrollListener onScrollListener;

    /**
     * Read only in initRecyclerView, so it must be set before onViewCreated runs. A
     * PagerSnapHelper then makes the list settle on one item at a time, like a pager.
     */
    private boolean viewpagerMode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. initRecyclerView and addListener both use the recyclerView found by
        // initView, and initData runs last so the first load starts with the adapter and listener
        // in place.
        initView(view);
        initRecyclerView();
        addListener();
        initData();
    }

    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    public void initRecyclerView() {
        // Always a vertical linear list at this point; any other layout manager has to be set
        // after this call.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = initAdapter();
        adapter.setOnDataChangedListener(new OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                // New data can fill or change the screen without any scroll event, so the check
                // also runs after data changes. The nested posts push it behind work already
                // queued on the main thread, such as the layout for that change, so positions are
                // current.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.post(() -> {
                            checkLoadMore();
                        });
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);

        if (viewpagerMode) {
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }

    /**
     * Default adapter; subclasses override this to supply their own BaseListAdapter.
     */
    public BaseListAdapter initAdapter() {
        return new BaseListAdapter();
    }


    private final void addListener() {
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // RecyclerView also reports onScrolled with zero deltas after a layout, which is
                // skipped here; a real scroll on either axis runs the check.
                if (dy != 0 || dx != 0) {
                    checkLoadMore();
                }
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    public void initData() {
        onDataRefresh();
    }

    public boolean handleBackKeyClicked() {
        return false;
    }

    /**
     * The early returns block a load when it is disabled, when the adapter is busy or showing an
     * error, when a load-more is already shown at either end, when no more data is expected, or
     * when a refresh is running. Nothing in this method sets a flag itself, so repeat calls are
     * stopped only by these guards changing state.
     */
    private final void checkLoadMore() {
        if (!enableLoadMore) {
            return;
        }
        if (adapter.isLoading() || adapter.isRefreshing() || adapter.isError()) {
            return;
        }

        if (adapter.isLoadingTop() || adapter.isLoadingBottom()) {
            return;
        }

        if (!hasMoreData || isDataRefreshing) {
            return;
        }

        boolean needLoadMore = false;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        switch (loadMoreDirection) {
            case BOTTOM:
                if (layoutManager instanceof LinearLayoutManager) {
                    int lastVisibleItem = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
                    // Example with 30 items and PRELOAD_SIZE 5: the bound is 24. With an empty
                    // adapter the bound is -6, and the -1 returned when nothing is visible passes
                    // it, so an empty list also triggers a load.
                    needLoadMore = lastVisibleItem >= adapter.getItemCount() - 1 - PRELOAD_SIZE;
                } else if (layoutManager instanceof GridLayoutManager) {
                    int lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                    needLoadMore = lastVisibleItem >= adapter.getItemCount() - 1 - PRELOAD_SIZE * spanCount;
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    int[] items = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
                    int itemCount = adapter.getItemCount();
                    int preloadSize = PRELOAD_SIZE;
                    int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();

                    for (int item : items) {
                        // With 2 spans and 30 items the bound is 30 - 1 - 10 = 19; any single
                        // column reaching it is enough.
                        if (item >= itemCount - 1 - preloadSize * spanCount) {
                            needLoadMore = true;
                            break;
                        }
                    }
                }
                break;
            case TOP:
                if (layoutManager instanceof LinearLayoutManager) {
                    int lastVisibleItem = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
                    // For TOP the test counts from position 0. With PRELOAD_SIZE 5, a first
                    // visible position of 5 or less triggers loading.
                    needLoadMore = lastVisibleItem <= PRELOAD_SIZE;
                } else if (layoutManager instanceof GridLayoutManager) {
                    int lastVisibleItem = ((GridLayoutManager)layoutManager).findLastVisibleItemPosition();
                    int spanCount = ((GridLayoutManager)layoutManager).getSpanCount();
                    needLoadMore = lastVisibleItem <= PRELOAD_SIZE * spanCount;
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    int[] items = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                    int preloadSize = PRELOAD_SIZE;
                    int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();

                    for (int item : items) {
                        if (item <= preloadSize * spanCount) {
                            needLoadMore = true;
                            break;
                        }
                    }

                }
                break;
        }


        if (needLoadMore){
            // The adapter is told which end shows the loading state before the subclass starts
            // fetching.
            adapter.showLoadMore(loadMoreDirection);
            onLoadMore();
        }
    }

    /**
     * 加载数据
     */
    protected abstract void onDataRefresh();

    /**
     * 加载更多
     */
    protected abstract void onLoadMore();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed while the fragment lives on, and the next onViewCreated adds a
        // fresh listener, so the old one is removed here and the adapter is notified.
        recyclerView.removeOnScrollListener(onScrollListener);
        adapter.onDestroyView();
    }

    public final BaseListAdapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(BaseListAdapter adapter) {
        // Only replaces the field; the RecyclerView keeps the adapter it was given in
        // initRecyclerView.
        this.adapter = adapter;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final LoadMoreDirection getLoadMoreDirection() {
        return loadMoreDirection;
    }

    public final void setLoadMoreDirection(LoadMoreDirection loadMoreDirection) {
        this.loadMoreDirection = loadMoreDirection;
    }

    protected final boolean isDataRefreshing() {
        return isDataRefreshing;
    }

    protected final void setDataRefreshing(boolean dataRefreshing) {
        isDataRefreshing = dataRefreshing;
    }

    public final boolean getEnableLoadMore() {
        return enableLoadMore;
    }

    public final void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public final boolean getHasMoreData() {
        return hasMoreData;
    }

    public final void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    protected final boolean getViewpagerMode() {
        return viewpagerMode;
    }

    protected final void setViewpagerMode(boolean viewpagerMode) {
        this.viewpagerMode = viewpagerMode;
    }

    protected final int getPRELOAD_SIZE() {
        return PRELOAD_SIZE;
    }

    /**
     * Takes effect on the next checkLoadMore call; larger values start loading further from the
     * end.
     */
    protected final void setPRELOAD_SIZE(int PRELOAD_SIZE) {
        this.PRELOAD_SIZE = PRELOAD_SIZE;
    }
}
