package com.tencent.wework.common.list;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnDataChangedListener;

/**
 * The RecyclerView adapter of a BaseListFragment: its rows, and the list's state (loading the
 * first page, refreshing, failed, loading more at the top or bottom). While more is loading a
 * progress row is shown at that end. The data-changed listener is told after every change of the
 * rows, so the fragment can check whether to load more.
 */
public class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING_MORE = 1;

    private final List<Object> items = new ArrayList<>();
    private OnDataChangedListener onDataChangedListener;
    private boolean loading;
    private boolean refreshing;
    private boolean error;
    private boolean loadingTop;
    private boolean loadingBottom;

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    /** Shows data instead of the rows shown so far, and ends any loading state. */
    public void setData(List<?> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        loading = refreshing = error = false;
        hideLoadMore();
    }

    /** Adds a page loaded at the given end and ends loading more there. */
    public void addData(List<?> data, LoadMoreDirection direction) {
        if (data != null) {
            if (direction == LoadMoreDirection.TOP) {
                items.addAll(0, data);
            } else {
                items.addAll(data);
            }
        }
        hideLoadMore();
    }

    public List<Object> getData() {
        return items;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
        notifyDataChanged();
    }

    public boolean isLoadingTop() {
        return loadingTop;
    }

    public boolean isLoadingBottom() {
        return loadingBottom;
    }

    /** Shows the progress row at that end until hideLoadMore or new data. */
    public void showLoadMore(LoadMoreDirection direction) {
        loadingTop = direction == LoadMoreDirection.TOP;
        loadingBottom = direction == LoadMoreDirection.BOTTOM;
        notifyDataSetChanged();
    }

    public void hideLoadMore() {
        loadingTop = false;
        loadingBottom = false;
        notifyDataChanged();
    }

    /** The view is gone: no one is told of changes any more. */
    public void onDestroyView() {
        onDataChangedListener = null;
    }

    private void notifyDataChanged() {
        notifyDataSetChanged();
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (loadingTop ? 1 : 0) + (loadingBottom ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if ((loadingTop && position == 0) || (loadingBottom && position == getItemCount() - 1)) {
            return TYPE_LOADING_MORE;
        }
        return TYPE_ITEM;
    }

    /** The row at adapter position, not counting the progress row. */
    public Object getItem(int position) {
        return items.get(loadingTop ? position - 1 : position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_LOADING_MORE) {
            view = new ProgressBar(parent.getContext());
        } else {
            view = onCreateItemView(parent);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            onBindItemView(holder.itemView, getItem(position));
        }
    }

    /** The view of a row; a text line unless a subclass makes its own. */
    protected View onCreateItemView(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER_VERTICAL);
        return text;
    }

    /** Shows item in view; by default its text in the text line. */
    protected void onBindItemView(View view, Object item) {
        if (view instanceof TextView) {
            ((TextView) view).setText(String.valueOf(item));
        }
    }
}
