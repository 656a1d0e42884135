/*
 * Binds a fragment item handler and one QyDiskItem to a generic result callback, so when onResult
 * reports an error code and raw bytes, QyDiskFragmentItemHandler.handleItemResult also learns
 * which item the result belongs to.
 */
package com.tencent.wework.qydisk.controller;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

import unnamed.QyDiskItem;

public final class ItemResultCallback implements ICommonResultDataCallback {

  private final QyDiskFragmentItemHandler fragment;
  private final QyDiskItem item;

  public ItemResultCallback(final QyDiskFragmentItemHandler fragment, final QyDiskItem item) {
    this.fragment = fragment;
    this.item = item;
  }

  @Override
  public final void onResult(final int errCode, final byte[] data) {
    QyDiskFragmentItemHandler.handleItemResult(this.fragment,
        this.item, errCode, data);
  }
}
