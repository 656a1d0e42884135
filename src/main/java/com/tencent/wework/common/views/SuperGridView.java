/*
 * Extends GridView to notify an optional AdapterViewStateListener when items first appear during
 * scrolling, when scrolling pauses for 400 ms, and when the view first gets a non-zero size.
 * Pauses are found by reposting a delayed message on each onScroll call to a main-looper Handler
 * whose callback is this view.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

import unnamed.Logger;
import unnamed.AdapterViewStateListener;

public class SuperGridView extends GridView implements Handler.Callback, AbsListView.OnScrollListener {

    private static final String TAG = "SuperGridView";
    /**
     * Delivers message 100 to handleMessage on the UI thread.
     */
    private Handler mHandler;
    private AdapterViewStateListener initializedListener;
    private boolean loadMoreTriggered = false;
    private boolean sizeInitialized = false;

    public SuperGridView(Context context) {
        this(context, null);
    }

    public SuperGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
        initView();
    }

    /**
     * Returns true only for message 100, the scroll-pause signal.
     */
    public boolean handleMessage(Message message) {
        boolean bDone = false;
        switch(message.what) {
            default:
                break;
            case 100:
                bDone = true;
                if (null != this.initializedListener) {
                    this.initializedListener.onScrollStopped();
                }
                break;
        }
        return bDone;
    }

    public void initData(Context context, AttributeSet attrs) {
        this.mHandler = new Handler(Looper.getMainLooper(), this);
    }

    public void initView() {
        setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

        Logger.debug(SuperGridView.TAG, new Object[]{"onScroll",
                Integer.valueOf(firstVisibleItem),
                Integer.valueOf(getLastVisiblePosition()),
                Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)});
        // The flag makes onFirstItemsVisible fire at most once per view.
        if (!this.loadMoreTriggered && getLastVisiblePosition() >= firstVisibleItem) {
            this.loadMoreTriggered = true;
            if (null != this.initializedListener) {
                this.initializedListener.onFirstItemsVisible();
            }
        }
        // Reposting on each call delays delivery until 400 ms pass with no onScroll, e.g. calls at
        // 0, 100 and 250 ms give one onScrollStopped at 650 ms.
        this.mHandler.removeMessages(100);
        this.mHandler.sendEmptyMessageDelayed(100, 400L);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without a listener the flag is set at once, so one attached later never gets
        // onSizeInitialized; if handleSizeChanged returns true the next size change is tried
        // again.
        if (!this.sizeInitialized && w*h > 0) {
            if (null == this.initializedListener) {
                this.sizeInitialized = true;
            } else if (!this.initializedListener.handleSizeChanged(w, h)) {
                this.sizeInitialized = true;
                this.initializedListener.onSizeInitialized();
            }
        }
    }

    public void setInitializedListener(AdapterViewStateListener l) {
        this.initializedListener = l;
    }
}
