/*
 * Shows one service option as a list row. The row's title is the option name and its right text is
 * the description. The right icon is type 1 when the option has a URL and type 0 when it does not.
 * All items built in one pass share a counter array, which gives each item its position, and only
 * the item at position 0 draws a top divider.
 */
package com.tencent.wework.enterprise.controller;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import unnamed.ItemAdapter;
import unnamed.ListItem;
import unnamed.ViewHolder;

class AppServiceOptionItem
  extends ListItem<WwOpenapi.AppServiceOption>
{
  int index;
  
  AppServiceOptionItem(WwOpenapi.AppServiceOption option, int[] counter)
  {
    super(option);
    // position of this item among the options of one refresh
    int i = counter[0];
    counter[0] = (i + 1);
    this.index = i;
  }
  
  public void onBindData(ViewHolder holder, ListItem previous, ListItem current, ListItem next)
  {
    CommonItemView itemView = (CommonItemView)holder.getView(2131297943);
    // Text and icon are set only when the bound data is an option, but the dividers below are
    // applied either way.
    if ((current.getData() != null) && ((current.getData() instanceof WwOpenapi.AppServiceOption)))
    {
      WwOpenapi.AppServiceOption option = (WwOpenapi.AppServiceOption)current.getData();
      itemView.setBlackTitle(option.name);
      itemView.setRightText(option.desc);
      if (TextUtils.isEmpty(option.url)) {
        itemView.setRightIconType(0);
      } else {
        itemView.setRightIconType(1);
      }
    }
    itemView.showBottomDivider(true);
    // Every row draws a bottom divider, so only the first row also needs a top one to close the
    // list above it.
    if (this.index == 0) {
      itemView.showTopDivider(true);
    }
  }
  
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    ViewHolder holder = new ViewHolder(ItemAdapter.inflate(parent, 2131493535), viewType);
    holder.cacheView(2131297943);
    return holder;
  }
}
