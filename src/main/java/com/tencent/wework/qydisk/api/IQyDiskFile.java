package com.tencent.wework.qydisk.api;

import android.app.Activity;

/**
 * Any instance passed to an IQyDisk method that casts must be a QyDiskItem.
 */
public interface IQyDiskFile {
  enum CloudDiskType {
    /* 全员共享 */
    CLOUD_DISK_ALL_STAFF_SHARED,
    /* 顶级目录 */
    CLOUD_DISK_TOP_DIR,
    /* 普通目录 */
    CLOUD_DISK_NORMAL_DIR,
    /* 文件 */
    CLOUD_DISK_FILE,
  }

  /**
   * This is the result sink shared by downloadFile, openFile and IQyDisk.forwardCloudDiskFile.
   */
  interface FileOperationCallback {
    void onOperationResult(int resultCode, String errMsg, IQyDiskFile returnFile);
  }

  void downloadFile(final Activity activity, final FileOperationCallback fileOperationCallback);
  long getCreatorVid();
  int getFileType();
  String getFileName();
  long getDataSize();
  String getFilePath();
  String getFileId();
  long getFileSize();
  String getFileUrl();
  String getObjectId();
  String getParentFolderId();
  boolean isFolder();
  boolean isSameFile(final IQyDiskFile qyDiskFile);
  void openFile(final Activity activity, final FileOperationCallback fileOperationCallback);
  void setName(final String name);
  void setFileUrl(final String url);
  /** Whether the login user administers the space holding this file. */
  boolean canManage();
  /** Asks the user for a new name and renames the file; the callback gets the renamed file. */
  void rename(final Activity activity, final FileOperationCallback fileOperationCallback);
  void delete(final Activity activity, final FileOperationCallback fileOperationCallback);
  /** Takes over the state of the given file, such as after a rename. */
  void update(final IQyDiskFile qyDiskFile);
}
