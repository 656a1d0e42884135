/*
 * Hands the error code, message and spaces from a space-list reply, unchanged, to the
 * handleModifyZoneResult of one member-list activity.
 */
package com.tencent.wework.qydisk.controller;

import com.tencent.wework.foundation.logic.QyDiskService;

import unnamed.QyDiskProto;

/**
 * Routes a space-list reply to QyDiskMemberListActivity, passing the activity captured at
 * construction.
 */
public final class MemberListSpaceCallback implements QyDiskService.IQyDiskSpaceListCallback {

  public MemberListSpaceCallback(final QyDiskMemberListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(final int errCode, final String errMsg, final
      QyDiskProto.QyDiskSpaceInfo[] spaces) {
    // Errors and successes both reach the same handler, so handleModifyZoneResult must handle a
    // non-zero errCode and a null spaces array.
    this.activity.handleModifyZoneResult(errCode,
        errMsg, spaces);
  }

  private final QyDiskMemberListActivity activity;
}
