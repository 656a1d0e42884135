/*
 * Adapts the file-list callback interface to a static handler: each onResult passes its error
 * code, message and file array, along with the fragment captured at construction, to
 * QyDiskFragment.handleFileListResult.
 */
package com.tencent.wework.qydisk.controller;

import com.tencent.wework.foundation.logic.QyDiskService;

import unnamed.QyDiskProto;

public final class FileListCallback implements QyDiskService.IQyDiskFileListCallback {

  public FileListCallback(final QyDiskFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResult(final int errCode, final String errMsg, final QyDiskProto.QyDiskFileInfo[]
      items) {
    QyDiskFragment.handleFileListResult(this.fragment, errCode,
        errMsg, items);
  }

  private final QyDiskFragment fragment;
}
