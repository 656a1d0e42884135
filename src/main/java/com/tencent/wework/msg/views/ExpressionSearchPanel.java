/*
 * Hosts a key strip and a horizontally paged HScrollLayout inside a layout inflated into this
 * panel. It forwards added pages, page-change listening and screen jumps to the scroll layout.
 * Construction runs initData, then initView, which inflates and binds the two child views and then
 * creates a handler on the main looper. Each public method first checks that its target view was
 * found, so a layout lacking either id turns those calls into no-ops.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.ButtonAndScrollKeyView;

public class ExpressionSearchPanel extends LinearLayout {
    public ButtonAndScrollKeyView searchKeyView;
    public HScrollLayout scrollLayout;
    private Handler mHandler;

    public ExpressionSearchPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
        initView(context);
    }

    public ExpressionSearchPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initView(context);
    }

    private void bindView(View root) {
        if (root == null) {
            return;
        }
        // Inflating with a parent returns that parent, so root is this panel and these lookups
        // search the newly inflated children.
        this.searchKeyView = (ButtonAndScrollKeyView) root.findViewById(2131303380);
        this.scrollLayout = (HScrollLayout) root.findViewById(2131303375);
    }

    private void initData() {
    }

    private void initHandler(Context context) {
        this.mHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                switch (msg.what) {

                }
            }
        };
    }

    private void initView(Context context) {
        bindView(LayoutInflater.from(context).inflate(2131494306, this));
        initHandler(context);
    }

    /**
     * Only this one-argument overload is redirected: callers add pages to the scroll layout, while
     * other addView overloads still add to the panel itself.
     */
    public void addView(View view) {
        if (this.scrollLayout != null) {
            this.scrollLayout.addView(view);
        }
    }

    /**
     * Clears only the scroll layout's pages; the panel keeps its own inflated children.
     */
    public void removeAllViews() {
        if (this.scrollLayout != null) {
            this.scrollLayout.removeAllViews();
        }
    }

    public void setScrollPageChangeListener(HScrollLayout.PageChangeListener listener) {
        if (this.scrollLayout != null) {
            this.scrollLayout.setPageChangeListener(listener);
        }
    }

    public void setSearchKeySelect(String key) {
        if (this.searchKeyView != null) {
            this.searchKeyView.setSelectState(key);
        }
    }

    /**
     * Screen 0 goes through scrollToScreenInstant, which fires no page-change callbacks; any other
     * screen goes through setToScreen, which clamps the index and notifies the listener. Setting
     * VISIBLE first means a hidden pager is shown whenever a screen is chosen.
     */
    public void setToScreen(int screen) {
        if (this.scrollLayout == null) return;
        this.scrollLayout.setVisibility(View.VISIBLE);
        if (screen == 0) {
            this.scrollLayout.scrollToScreenInstant(0);
            return;
        }
        this.scrollLayout.setToScreen(screen);
    }
}
