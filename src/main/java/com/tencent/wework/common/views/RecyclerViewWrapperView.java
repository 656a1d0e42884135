/*
 * Stacks four children in one FrameLayout and keeps exactly one of them visible through show,
 * starting with the loading spinner. Each public show method switches the visible child. The empty
 * and failure methods then pass all four views to the listener so it can fill them in or adjust
 * them.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A list with its other states in one place: the RecyclerView, a loading spinner, and the views
 * shown when the list is empty or failed to load. The listener is told when one of the latter two
 * is shown.
 */
public class RecyclerViewWrapperView extends FrameLayout {

    /** Hears the showing of the empty and the loading-failure state. */
    public interface Listener {
        /**
         * Called after the empty view has been made visible.
         */
        void showEmptyView(EmptyViewStub emptyView, EmptyViewStub loadingFail, RecyclerView recyclerView, View loading);

        void showLoadingFailView(EmptyViewStub emptyView, EmptyViewStub loadingFail, RecyclerView recyclerView, View loading);
    }

    private final RecyclerView recyclerView;
    private final EmptyViewStub emptyView;
    private final EmptyViewStub loadingFailView;
    private final View loadingView;
    private Listener listener;

    public RecyclerViewWrapperView(Context context) {
        this(context, null);
    }

    public RecyclerViewWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        emptyView = new EmptyViewStub(context);
        loadingFailView = new EmptyViewStub(context);
        loadingView = new ProgressBar(context);
        // Later children draw on top, but show keeps only one visible, so the stacking order has
        // no visible effect.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(loadingFailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The spinner keeps its own size and sits in the centre, while the other three fill the
        // frame.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // A new wrapper starts out loading, with the list hidden.
        showLoading();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showRecyclerView() {
        show(recyclerView);
    }

    public void showEmptyView() {
        show(emptyView);
        // The listener runs after the switch, so it sees the empty view already visible; with no
        // listener set, this step is skipped.
        if (listener != null) {
            listener.showEmptyView(emptyView, loadingFailView, recyclerView, loadingView);
        }
    }

    public void showLoadingFailView() {
        show(loadingFailView);
        if (listener != null) {
            listener.showLoadingFailView(emptyView, loadingFailView, recyclerView, loadingView);
        }
    }

    private void show(View shown) {
        recyclerView.setVisibility(shown == recyclerView ? VISIBLE : GONE);
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
        loadingFailView.setVisibility(shown == loadingFailView ? VISIBLE : GONE);
        // Every child is set on each call, so exactly one of the four is VISIBLE and the rest are
        // GONE, whatever was shown before.
        loadingView.setVisibility(shown == loadingView ? VISIBLE : GONE);
    }
}
