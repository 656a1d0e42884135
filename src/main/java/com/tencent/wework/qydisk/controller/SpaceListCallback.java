/*
 * Forwards a space-list result, with the QyDiskMemberAddCheckedActivityHandler captured at
 * construction, to that class's static handleSpaceListResult, which receives the error code,
 * message and space array unchanged.
 */
package com.tencent.wework.qydisk.controller;

import com.tencent.wework.foundation.logic.QyDiskService;

import unnamed.QyDiskProto;

public final class SpaceListCallback implements QyDiskService.IQyDiskSpaceListCallback {

  public SpaceListCallback(final QyDiskMemberAddCheckedActivityHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void onResult(final int errorCode, final String errorMsg,
      final QyDiskProto.QyDiskSpaceInfo[] spaces) {
    QyDiskMemberAddCheckedActivityHandler.handleSpaceListResult(owner, errorCode, errorMsg, spaces);
  }

  private final QyDiskMemberAddCheckedActivityHandler owner;
}
