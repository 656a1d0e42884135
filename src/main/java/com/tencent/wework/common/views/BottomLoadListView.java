package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * List that asks its listener for more rows when the user reaches the bottom, showing a loading
 * footer meanwhile. Trigger mode 0 asks once scrolling stops at the bottom, mode 1 as soon as the
 * last row comes into view. noMoreData or disableBottomLoad stop the requests.
 */
public class BottomLoadListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnTriggerLoadListener {
        void onTriggerLoad();
    }

    private OnTriggerLoadListener listener;
    private OnScrollListener externalScrollListener;
    private View bottomLoadingView;
    private boolean footerAdded;
    private boolean bottomLoadEnabled = true;
    private boolean hasMore = true;
    private boolean loading;
    private int triggerMode = 0;

    public BottomLoadListView(Context context) {
        this(context, null);
    }

    public BottomLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    /** Other scroll listeners are called after the list's own bottom check. */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        externalScrollListener = l;
    }

    public void setListener(OnTriggerLoadListener listener) {
        this.listener = listener;
    }

    public void setTriggerMode(int mode) {
        this.triggerMode = mode;
    }

    public void setBottomLoadingView(View view) {
        if (bottomLoadingView != null && footerAdded) {
            removeFooterView(bottomLoadingView);
            footerAdded = false;
        }
        bottomLoadingView = view;
    }

    public void enableBottomLoad() {
        bottomLoadEnabled = true;
    }

    public void disableBottomLoad() {
        bottomLoadEnabled = false;
        loading = false;
        hideFooterView();
    }

    /** Ends the current load; no further loads are asked for. */
    public void noMoreData() {
        hasMore = false;
        loading = false;
        hideFooterView();
    }

    /** Ends the current load; the next bottom reach asks again. */
    public void hasMoreData() {
        hasMore = true;
        loading = false;
        hideFooterView();
    }

    public void showFooterView() {
        if (bottomLoadingView != null && !footerAdded) {
            addFooterView(bottomLoadingView, null, false);
            footerAdded = true;
        }
    }

    public void hideFooterView() {
        if (bottomLoadingView != null && footerAdded) {
            removeFooterView(bottomLoadingView);
            footerAdded = false;
        }
    }

    private boolean atBottom() {
        int count = getCount();
        return count > 0 && getLastVisiblePosition() >= count - 1;
    }

    private void triggerLoad() {
        if (!bottomLoadEnabled || !hasMore || loading || listener == null) {
            return;
        }
        loading = true;
        showFooterView();
        listener.onTriggerLoad();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (triggerMode == 0 && scrollState == OnScrollListener.SCROLL_STATE_IDLE && atBottom()) {
            triggerLoad();
        }
        if (externalScrollListener != null) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (triggerMode == 1 && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            triggerLoad();
        }
        if (externalScrollListener != null) {
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
