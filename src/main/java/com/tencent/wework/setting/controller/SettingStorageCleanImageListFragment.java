/*
 * Shows the image items of one conversation as a grid on the storage-clean screen, using a
 * CleanImageAdapter over the same CleanManager items as the file list. The two interactions are
 * the reverse of the file list: the adapter callback toggles a cell's selection, and a grid item
 * click opens the item. refreshView reloads the items and updates the bottom bar.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.SuperGridView;
import com.tencent.wework.statistics.SS;

import unnamed.BaseItemData;
import unnamed.CleanImageAdapter;
import unnamed.CleanManager;
import unnamed.Logger;
import unnamed.ViewUtils;

public class SettingStorageCleanImageListFragment extends SettingStorageCleanListBaseFragment
{
  private SuperGridView imageGridView;

  @Override
  public void onCallback(int position, BaseItemData itemData)
  {
    Logger.d("SettingStorageCleanImageListFragment", new Object[] { "onCommonListItemViewCallback", Integer.valueOf(position) });
    // Flips the current selected state of the cell at this position.
    setItemSelected(position, !this.listAdapter.isItemSelected(position));
  }

  @Override
  public void bindView()
  {
    super.bindView();
    this.imageGridView = ((SuperGridView)(Object)ViewUtils.inflateInto(getRootView(), R.id.b4z, R.id.b_c, 2131495719));
  }

  @Override
  protected void reportCleanUse()
  {
    // Uses the same event keys as the file list, so both tabs report under the same names.
    SS.reportEvent(78502607, "clean_filelist_use");
    SS.reportValue(78502607, "clean_filelist_size", getSelectedSize());
    super.reportCleanUse();
  }

  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    this.listAdapter = new CleanImageAdapter(getActivity(), this);
    this.listAdapter.setData(CleanManager.getInstance().getCleanItems(this.mConversationID));
  }

  @Override
  public void initView()
  {
    super.initView();
    ViewUtils.adjustTopBar(getTopBar());
    this.imageGridView.setOnItemClickListener(this);
    this.imageGridView.setAdapter(this.listAdapter);
    // The empty hint is shown when the adapter has no items.
    showEmptyHint(this.listAdapter.getCount() < 1);
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    CleanManager.CleanItem cleanItem = (CleanManager.CleanItem)this.listAdapter.getItem(position);
    Logger.d("SettingStorageCleanImageListFragment", new Object[] { "onItemClick", Integer.valueOf(position), "item", cleanItem });
    openItem(getActivity(), cleanItem);
  }

  @Override
  public void refreshView()
  {
    super.refreshView();
    // Reloads the items after the base refresh, then updates the bottom bar.
    this.listAdapter.setData(CleanManager.getInstance().getCleanItems(this.mConversationID));
    refreshBottomBar();
  }
}
