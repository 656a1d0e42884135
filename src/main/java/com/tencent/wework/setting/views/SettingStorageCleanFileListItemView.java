/*
 * List row for one clean item that reuses the main row layout and fills its icon, title and
 * subtitle from that item.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.text.TextUtils;

import unnamed.CleanManager.CleanItem;

public class SettingStorageCleanFileListItemView extends SettingStorageCleanMainListItemView {

  protected CleanItem fileInfo;

  public SettingStorageCleanFileListItemView(Context context) {
    super(context);
  }

  @Override
  public void setData(CleanItem cleanItem) {
    // The item is kept in fileInfo and must not be null; TextUtils.concat keeps any styling spans
    // of the two subtitle parts.
    fileInfo = cleanItem;
    setPhoto(fileInfo.getIconResId());
    setMainTitle(fileInfo.getTitle());
    // subtitle is made of two parts separated by two spaces
    setSubTitle(TextUtils.concat(new CharSequence[]{fileInfo.getSubTitlePrefix(),
        "  ", fileInfo.getSubTitleSuffix()}));
  }

}
