/*
 * Base for the storage clean list item views, holding the row position and the callback that
 * subclasses notify on clicks. The view type is fixed at 0 and setViewType is ignored. setData
 * does nothing here, so subclasses override it.
 */
package com.tencent.wework.setting.views;

import android.content.Context;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.BaseItemData;
import unnamed.MultiTypeItemView;
import unnamed.CommonCallbackListener;

public abstract class SettingStorageCleanListBaseItemView<T extends BaseItemData> extends
    BaseRelativeLayout implements MultiTypeItemView<T> {

  /**
   * Stays 0 until setPosition is called, so a click before that reports position 0.
   */
  private int mPosition = 0;
  private CommonCallbackListener<T> callback;

  public SettingStorageCleanListBaseItemView(Context context) {
    super(context);
  }

  public CommonCallbackListener<T> getCallback() {
    return callback;
  }

  public int getPostion() {
    return mPosition;
  }

  public int getViewType() {
    return 0;
  }

  public void setCallback(CommonCallbackListener<T> commonCallbackListener) {
    this.callback = commonCallbackListener;
  }

  public void setData(T data) {

  }

  public void setPosition(int position) {
    mPosition = position;
  }

  public void setViewType(int viewType) {

  }
}
