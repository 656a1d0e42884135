/*
 * Lists the cleanable file items of one conversation on the storage-clean screen. bindView
 * inflates the list view into the root view, and initData builds a CleanListAdapter over
 * CleanManager's items for mConversationID. initView then attaches the adapter and the click
 * listener, and shows the empty hint when there are no items. refreshView reloads the same items
 * and updates the bottom bar.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.R;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.statistics.SS;

import unnamed.BaseItemData;
import unnamed.CleanListAdapter;
import unnamed.CleanManager;
import unnamed.Logger;
import unnamed.ViewUtils;

public class SettingStorageCleanFileListFragment extends SettingStorageCleanListBaseFragment {
    private SuperListView fileListView;

    @Override
    public void onCallback(int onCommonListItemViewCallbackType, BaseItemData baseItemData) {
        // The first argument is used as the adapter position. The item at that position is opened,
        // not toggled.
        CleanManager.CleanItem item = (CleanManager.CleanItem) listAdapter.getItem(onCommonListItemViewCallbackType);
        Logger.d("SettingStorageCleanFileListFragment", new Object[]{"onCommonListItemViewCallback", onCommonListItemViewCallbackType, "item", item});
        openItem(getActivity(), item);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.fileListView = (SuperListView) ViewUtils.inflateInto(getRootView(),
                R.id.b4z, R.id.b_c, 2131493841);
    }

    /**
     * Reports a use event and the selected size before the base class's own report.
     */
    @Override
    protected void reportCleanUse() {
        SS.reportEvent(78502607, "clean_filelist_use");
        SS.reportValue(78502607, "clean_filelist_size", getSelectedSize());

        super.reportCleanUse();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.listAdapter = new CleanListAdapter(getActivity(), this);
        this.listAdapter.setData(CleanManager.getInstance().getCleanItems(mConversationID));
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtils.adjustTopBar(getTopBar());
        fileListView.setAdapter(listAdapter);
        fileListView.setOnItemClickListener(this);
        showEmptyHint(listAdapter.getCount() < 1);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        listAdapter.setData(CleanManager.getInstance().getCleanItems(mConversationID));
        refreshBottomBar();
    }
}
