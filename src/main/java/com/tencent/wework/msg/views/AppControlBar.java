/*
 * Hosts a SwitchTab in a vertical bar and turns its tab events into OnTabSelectListener callbacks
 * that carry the tab index, a flag, and the tab's on-screen left, top and width. The caller
 * supplies the tab views through setTabs, which also hands them to SwitchTab; the same array is
 * used to find the tab whose position is reported. Changes that come through onTabChanged pass
 * true as the flag, and quiet selections pass false.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonTabView;
import com.tencent.wework.common.views.SwitchTab;

import unnamed.ResourceUtil;

public class AppControlBar extends LinearLayout implements SwitchTab.OnTabChangeListener {
    private static String TAG = "MessageEditControlBar";

    private SwitchTab switchTab; // 选项卡切换

    private OnTabSelectListener tabSelectListener;

    private CommonTabView tabViews[] = null;

    public interface OnTabSelectListener {
        public void onTabSelected(int index, boolean metalEffect, int left, int top, int width);
    }

    public AppControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Order matters: the layout must be inflated before bindView looks up the SwitchTab, and
        // initView needs that SwitchTab to register this bar.
        initData(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    private void notifyTabSelected(int nTabIndex, boolean metalEffect) {
        if (tabViews == null) {
            return;
        }

        if (nTabIndex < 0) {
            return;
        }

        // The index must fall within 0..length-1; with three tabs, 0 to 2 pass and 3 is dropped.
        if (!ResourceUtil.isInRange(0L, ResourceUtil.getLength(tabViews) - 1, nTabIndex)) {
            return;
        }

        Rect rect = new Rect();
        // The global visible rect gives screen coordinates of the tab's visible part, which is
        // what the listener receives.
        tabViews[nTabIndex].getGlobalVisibleRect(rect);

        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(nTabIndex, metalEffect, rect.left, rect.top, rect.width());
        }
    }

    @Override
    public void onTabChanged(int nOldIndex, int nNewIndex) {
        // A change with no previous tab, where the old index is below 0, produces no callback.
        if (nOldIndex < 0) {
            return;
        }

        notifyTabSelected(nNewIndex, true);
    }

    public void bindView() {
        switchTab = (SwitchTab) findViewById(R.id.myctlbar_tab);
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.view_app_control_bar, this);
    }

    public void initView() {
        setOrientation(LinearLayout.VERTICAL);
        switchTab.addTabChangeListener(this);

    }

    @Override
    public void onTabReselected(int nIndex) {

    }

    @Override
    public void onTabSelectedQuietly(int nIndex) {
        notifyTabSelected(nIndex, false);
    }

    public void setCallbakc(OnTabSelectListener l) {
        tabSelectListener = l;
    }

    /**
     * The array is kept by reference and used later for position lookups.
     */
    public void setTabs(CommonTabView[] tabViews) {
        this.tabViews = tabViews;
        switchTab.setTabView(this.tabViews);
    }

    /** Whether setTabs gave the bar at least one tab. */
    public boolean hasTabs() {
        return tabViews != null && tabViews.length > 0;
    }

}
