/*
 * Click listener that keeps one CommonItemView and its WifiConfigItem from construction and, on
 * each click, passes both along with the clicked view to the static toggleNetworkConfig helper.
 */
package com.tencent.wework.hardwaremgr.controller;

import android.view.View;

import com.tencent.wework.common.views.CommonItemView;

public final class ItemViewClickListener implements View.OnClickListener {
    private final CommonItemView itemView;
    private final HardwareDetailActivity.WifiConfigItem wifiConfigItem;

    /**
     * Both fields are final, so a listener stays tied to the item view and config it was built
     * with; a row shown for other data needs a new listener.
     */
    public ItemViewClickListener(CommonItemView itemView, HardwareDetailActivity.WifiConfigItem wifiConfigItem) {
        this.itemView = itemView;
        this.wifiConfigItem = wifiConfigItem;
    }

    @Override
    public final void onClick(View v) {
        HardwareDetailActivity.AppListAdapter.ItemViewHolder.toggleNetworkConfig(this.itemView, this.wifiConfigItem, v);
    }
}
