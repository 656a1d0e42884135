/*
 * Wraps a native disk service handle so Java code can browse, create, move, share and upload disk
 * files and spaces. Most public methods pass the inherited mNativeHandle to a matching native
 * method. Asynchronous calls wrap the caller's callback in an adapter that parses the returned
 * protobuf bytes into QyDiskProto types and logs parse failures. These adapters substitute an
 * empty array for list results, or pass null for unwrapped single objects, and always forward the
 * error code and message unchanged. Native change events reach callers through one internal
 * observer, registered lazily, which fans each event out to the external observer list.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback2;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ICommonStringArrayCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.callback.ITwoByteArrayCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.observer.IQyServiceObserver;

import java.util.ArrayList;

import unnamed.FileCardForwardResponse;
import unnamed.FileListResponse;
import unnamed.ForwardItem;
import unnamed.QyDiskProto;
import unnamed.SpaceListResponse;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class QyDiskService extends NativeHandleHolder {
  /**
   * Log tag passed as the first argument to every Logger call in this class.
   */
  private static final String TAG = "QyDiskService";
  /**
   * Holds the observers that callers register; it is also the lock object for addObserver and
   * removeObserver, so registering and tearing down the internal observer happen atomically with
   * list changes.
   */
  private WeakObserverList<IQyServiceObserver> mExternalObserverList = new WeakObserverList<>();
  /**
   * The single bridge registered with the native side; it is non-null exactly while at least one
   * external observer has been added and not yet removed through these methods.
   */
  private QyDiskService.QyDiskServiceInternalObserver mInternalObserver;

  /**
   * Stores the handle in the field inherited from NativeHandleHolder; every native method below
   * takes it as its first argument.
   */
  protected QyDiskService(long mNativeHandle) {
    this.mNativeHandle = mNativeHandle;
  }

  /**
   * Passes info straight through, including null, unlike QyDiskReport, which replaces a null array
   * with an empty one.
   */
  public void DocReport(int actionId, String[] info) {
    nativeDocReport(mNativeHandle, actionId, info);
  }

  // 查询当前空间使用情况
  public long GetSpaceUse() {
    // Synchronous read; the value comes directly from native with no Java-side caching.
    return nativeGetSpaceUse(mNativeHandle);
  }

  // 查询当前空间使用情况
  public long GetSelfSpaceUse() {
    return nativeGetSelfSpaceUse(mNativeHandle);
  }

  /**
   * 查询当前空间总容量
   */
  public long GetSpaceTotal() {
    return nativeGetSpaceTotal(mNativeHandle);
  }

  /**
   * The callback is handed to native unwrapped, so it receives the native result without any
   * parsing here.
   */
  public void GetLocalStoreIdByFileId(String fileId, ICommonStringCallback callback) {
    nativeGetLocalStoreIdByFileId(mNativeHandle, fileId, callback);
  }

  /**
   * 批量转发
   */
  public void FileCardForward(boolean ddMsgForward, String[] items, IQyDiskForwardItemListCallback callback) {
    // The adapter parses the raw bytes into a FileCardForwardResponse before calling the caller's
    // IQyDiskForwardItemListCallback.
    nativeFileCardForward(mNativeHandle,ddMsgForward,items,new ICommonResultDataISBsCallback() {

      @Override
      public void onResult(int error_code, String error_message, byte[] data) {
        // Stays null if parseFrom throws, and the null drives both the logged count and the
        // fallback array below.
        FileCardForwardResponse response = null;
        try {
          response = FileCardForwardResponse.parseFrom(data);
        } catch (Exception e) {
          Logger.error(TAG, "FileCardForward() parse Exception.", e);
        }
        // Logs an item count of 0 when parsing failed, otherwise the size of response.items as
        // reported by ResourceUtil.size.
        Logger.d(TAG, "FileCardForward()", error_code, error_message,
            (response == null ? 0 : ResourceUtil.size(response.items)));
        // On a parse failure the caller gets an empty ForwardItem array rather than null; the
        // error code and message pass through whether or not parsing succeeded.
        callback.onResult(error_code, error_message, (response == null ? (new ForwardItem[0]) : response.items));

      }
    });
  }

  /**
   * check是否能回收站复原文件
   */
  public void canRestoreFile(String fileId, ICommonBooleanCallback2 callback) {
    // Plain pass-through; the boolean answer arrives through the caller's ICommonBooleanCallback2
    // directly from native.
    nativeCanRestoreFile(mNativeHandle, fileId, callback);
  }

  /**
   * Receives the file list produced by the list, move, delete and save adapters, and the
   * one-element array built for single-file results such as rename or create.
   */
  public interface IQyDiskFileListCallback {
    void onResult(int error_code, String error_message, QyDiskProto.QyDiskFileInfo[] items);
  }

  /**
   * 接口含义：文件关联卡片转发
   */
  public interface IQyDiskForwardItemListCallback {
    void onResult(int error_code, String error_message, ForwardItem[] items);
  }

  /**
   * Receives the parsed permission info, which is null when the native bytes could not be parsed.
   */
  public interface IQyDiskFilePermissonInfoCallback {
    void onResult(int error_code, String error_message, QyDiskProto.PermissionInfo resp);
  }

  /**
   * Receives spaces from the list adapters; GetSpaceById, CreateSpace and ManagerSpace deliver at
   * most one element.
   */
  public interface IQyDiskSpaceListCallback {
    void onResult(int error_code, String error_message, QyDiskProto.QyDiskSpaceInfo[] spaces);
  }

  /**
   * Receives search results as two arrays parsed independently, so one may be empty while the
   * other is filled.
   */
  public interface IQyDiskFileSearchListCallback {
    void onResult(int error_code, String error_message, QyDiskProto.QyDiskFileInfo[] fileSearchItems,
                  QyDiskProto.QyDiskSpaceInfo[] spaceSearchItems);
  }

  /**
   * Receives a single file; used by ReUpLoad, which may pass null when parsing fails.
   */
  public interface IQyDiskFileCallback {
    void onResult(int error_code, String error_message, QyDiskProto.QyDiskFileInfo item);
  }

  /**
   * A non-static inner class, so the anonymous subclass built in newInternalObserver can reach
   * mExternalObserverList of the enclosing service.
   */
  abstract class QyDiskServiceInternalObserver
      extends NativeHandleHolder implements IQyServiceObserver {
    /**
     * Private, so only code inside QyDiskService can create instances.
     */
    private QyDiskServiceInternalObserver() {}
  }

  /**
   * Walks Application, then the profile manager, the current profile and the service manager, and
   * returns null if any step throws, so callers must check for null.
   */
  public static QyDiskService getService() {
    // Remains null whenever the chain below throws.
    QyDiskService instance = null;
    try {
      {
        instance = Application.getInstance().GetProfileManager().GetCurrentProfile()
            .getServiceManager().getQyDiskService();
      }
    } catch (Throwable e) {
      // Any Throwable, not just Exception, is caught and logged at verbose level, and null is
      // returned.
      Logger.v(TAG, "HomeSchoolService.getService", e);
    }
    return instance;
  }

  /**
   * The raw response bytes go to the callback unparsed; GetEnterpriseDiskSettingResp is the
   * parsing read of setting data.
   */
  public void FetchEnterpriseDiskSetting(ICommonResultDataISBsCallback callback) {
    nativeFetchEnterpriseDiskSetting(mNativeHandle, callback);
  }

  public QyDiskProto.QyDiskSettingResp GetEnterpriseDiskSettingResp() {
    // Native returns the setting response as serialized bytes, which are parsed into a
    // QyDiskSettingResp here.
    byte[] data =  nativeGetEnterpriseDiskSettingResp(mNativeHandle);
    try {
      return QyDiskProto.QyDiskSettingResp.parseFrom(data);
    } catch (Exception e) {
      Logger.error(TAG, "GetEnterpriseDiskSettingResp(), Exception.", e);
      // Null signals a parse failure; callers must handle it.
      return null;
    }
  }

  public String GetDocForldFileIdOfSavePath() {
    // Returns the native string unchanged.
    return nativeGetDocForldFileIdOfSavePath(mNativeHandle);
  }


  public void GetFileList(String spaceId, String parentId, IQyDiskFileListCallback callback) {
    // parentId is passed into the native parameter named fileId.
    nativeGetFileList(mNativeHandle, spaceId, parentId, new ICommonPbDataCallback() {

      @Override
      public void onResult(int error_code, String error_message, byte[] data) {
        FileListResponse response = null;
        try {
          // A parse exception leaves response null, which later yields an empty file array.
          response = FileListResponse.parseFrom(data);
        } catch (Exception e) {
          Logger.error(TAG, "GetFileList() parse Exception.", e);
        }

        // Store ids are collected only for a successful call whose payload parsed; a nonzero error
        // code or a parse failure skips this step, but the callback below still runs.
        if (error_code == 0 && response != null) {
          FetchStoreId(response);
        }

        // The caller receives an empty array instead of null when parsing failed.
        callback.onResult(error_code, error_message,
                          (response == null ? (new QyDiskProto.QyDiskFileInfo[0]) : response.files));
      }
    });
  }

  public QyDiskProto.QyDiskSpaceInfo GetSpaceByIdFromCache(String spaceId) {
    // Synchronous cache read; native returns the serialized space, which is parsed here.
    byte[] data =  nativeGetSpaceByIdFromCache(mNativeHandle, spaceId);
    try {
      return QyDiskProto.QyDiskSpaceInfo.parseFrom(data);
    } catch (Exception e) {
      // Unlike the other parse failures this one is logged at debug level; the method then returns
      // null.
      Logger.d(TAG, "GetSpaceByIdFromCache() parse Exception. ", e);
      return null;
    }
  }

  public void GetSpaceById(String spaceId, IQyDiskSpaceListCallback callback) {
    nativeGetSpaceById(mNativeHandle, spaceId, new ICommonPbDataCallback() {
      @Override
      public void onResult(int error_code, String error_message, byte[] data) {
        // Stays null if parsing fails or no space in the response matches spaceId.
        QyDiskProto.QyDiskSpaceInfo spaece_temp = null;
        try {
          SpaceListResponse rsp = SpaceListResponse.parseFrom(data);
          // The native response is a full space list; the requested space is picked out of it in
          // Java.
          QyDiskProto.QyDiskSpaceInfo[] adapters = rsp.spaces;

          // The first matching space wins and the loop stops; later duplicates with the same id
          // are ignored.
          for (QyDiskProto.QyDiskSpaceInfo item : adapters) {
            // item.spaceId goes through StringUtil.asString before the comparison with the
            // requested id.
            if (StringUtil.isEqual(StringUtil.asString(item.spaceId),spaceId)) {
              spaece_temp = item;
              break;
            }
          }
        } catch (Exception e) {
          Logger.error(TAG, "GetSpaceList() parse Exception.", e);
        }

        // For example, if the response lists spaces with ids a and b and spaceId is b, the
        // callback gets a one-element array holding b; if spaceId is c it gets an empty array.
        callback.onResult(error_code, error_message,
            (spaece_temp == null ? (new QyDiskProto.QyDiskSpaceInfo[0]) : new QyDiskProto.QyDiskSpaceInfo[]{spaece_temp}));
      }
    });
  }

  public void GetSpaceList(IQyDiskSpaceListCallback callback) {
    // Like GetSpaceById, but passes the whole parsed space list without filtering.
    nativeGetSpaceList(mNativeHandle, new ICommonPbDataCallback() {

      @Override
      public void onResult(int error_code, String error_message, byte[] data) {
        SpaceListResponse response = null;
        try {
          response = SpaceListResponse.parseFrom(data);
        } catch (Exception e) {
          Logger.error(TAG, "GetSpaceList() parse Exception.", e);
        }

        // An empty space array replaces null when parsing failed.
        callback.onResult(error_code, error_message,
                          (response == null ? (new QyDiskProto.QyDiskSpaceInfo[0]) : response.spaces));
      }
    });
  }

  /**
   * No callback: this only asks native to fetch, with forceReload passed as the native loadfromnet
   * flag.
   */
  public void FetchFileList(String spaceId, boolean forceReload) {
    Logger.d(TAG, "FetchFileList()", spaceId);
    nativeFetchFileList(mNativeHandle, spaceId, forceReload);
  }

  /**
   * Triggers a native space list fetch with no callback and no arguments.
   */
  public void FetchSpaceList() {
    Logger.d(TAG, "FetchFileList()");

    nativeFetchSpaceList(mNativeHandle);
  }

  /**
   * This collects the id of every file in res, read through StringUtil.asString.
   */
  public void FetchStoreId(FileListResponse res) {
    // Each id is converted with StringUtil.asString before being added.
    ArrayList<String> list = new ArrayList<>();
    // res.files is iterated directly; GetFileList calls this only with a non-null parsed response.
    for (QyDiskProto.QyDiskFileInfo item : res.files) {
      list.add(StringUtil.asString(item.fileId));
    }
  }

  public void ShareAuthOp(QyDiskProto.ShareAuthMgrReq req, ICommonResultDataISBsCallback callback) {
    // The request message is serialized with MessageNano.toByteArray; the reply bytes go to the
    // caller unparsed.
    nativeShareAuthOp(mNativeHandle, MessageNano.toByteArray(req), callback);
  }

  public void GetFileLisByIds(String spaceId, String[] fileIds,
                              final IQyDiskFileListCallback callback) {
    // Takes an explicit set of file ids in the given space, and its adapter has the same
    // parse-or-empty-array shape as GetFileList.
    nativeGetFileListByIds(mNativeHandle, spaceId, fileIds, new ICommonPbDataCallback() {
      @Override
      public void onResult(int error_code, String error_message, byte[] data) {
        FileListResponse response = null;
        try {
          response = FileListResponse.parseFrom(data);
        } catch (Exception e) {
          Logger.error(TAG, "GetFileLisByIds() parse Exception.", e);
        }
        // An empty array replaces null on parse failure; no store ids are fetched here, unlike
        // GetFileList.
        callback.onResult(error_code, error_message,
                          (response == null ? (new QyDiskProto.QyDiskFileInfo[0]) : response.files));
      }
    });
  }

  public void ChangeStorageIdForDownload(String storageId, int busiType,
                                         final ICommonThreeStringCallback callback) {
    // The wrapper forwards all four values unchanged; it adds nothing beyond an extra callback
    // layer.
    nativeChangeStorageIdForDownload(mNativeHandle, storageId, busiType,
        new ICommonThreeStringCallback() {
          @Override
          public void onResult(int error_code, String error_message, String accessid,
                               String storage_id) {
            callback.onResult(error_code, error_message, accessid, storage_id);
          }
        });
  }

  public void ChangeStorageIdsForForward(String[] storageIds, int busiType,
                                         final ICommonStringArrayCallback callback) {
    // Uses nativeChangeStorageIdsForDownload with the whole id array and busiType.
    nativeChangeStorageIdsForDownload(mNativeHandle, storageIds, busiType,
        new ICommonStringArrayCallback() {
          @Override
          public void onResult(int error_code, String error_message, String[] vids) {
            // Logs the result, including the returned id array, before forwarding it unchanged.
            Logger.d(TAG, "ChangeStorageIdsForForward()->onResult:", error_code, error_message, vids);
            callback.onResult(error_code, error_message, vids);
          }
        });
  }

  public void GetFilePermissonInfo(String storid, final IQyDiskFilePermissonInfoCallback callback) {
    // The permission payload is parsed as a single PermissionInfo, not a list.
    nativeGetFilePermissonInfo(mNativeHandle, storid, new ICommonResultDataISBsCallback() {

      @Override
      public void onResult(int error_code, String error_message, byte[] data) {
        // Stays null if parsing throws and is passed to the caller as null.
        QyDiskProto.PermissionInfo diskFilePermission = null;
        try {
          diskFilePermission = QyDiskProto.PermissionInfo.parseFrom(data);
        } catch (Exception e) {
          Logger.error(TAG, "GetFilePermissonInfo() parse Exception.", e);
        }

        // storid is logged whatever the outcome of parsing.
        Logger.d(TAG, "GetFilePermissonInfo()", error_code, error_message, storid);
        // The caller must handle a null PermissionInfo.
        callback.onResult(error_code, error_message, diskFilePermission);
      }
    });
  }

  public void SendApplyFilePermission(String storid, String reason,
                                      final IQyDiskFilePermissonInfoCallback callback) {
    // reason is passed as the native desc argument; the reply is parsed and delivered like
    // GetFilePermissonInfo.
    nativeSendApplyFilePermission(mNativeHandle, storid, reason,
        new ICommonResultDataISBsCallback() {

          @Override
          public void onResult(int error_code, String error_message, byte[] data) {
            QyDiskProto.PermissionInfo response = null;
            try {
              response = QyDiskProto.PermissionInfo.parseFrom(data);
            } catch (Exception e) {
              Logger.error(TAG, "GetFilePermissonInfo() parse Exception.", e);
            }

            Logger.d(TAG, "GetFilePermissonInfo()", error_code, error_message, storid);
            // May deliver null when parsing fails.
            callback.onResult(error_code, error_message, response);
          }
        });
  }

  public void SaveMsgToFile(byte[] chatData, String name, String dstFileId, long dwOutSize,
                            final IQyDiskFileListCallback callback) {
    // chatData is passed as raw bytes together with the target folder id and dwOutSize; the reply
    // is parsed as a file list.
    nativeSaveMsgToFile(mNativeHandle, chatData, name, dstFileId, dwOutSize,
        new ICommonPbDataCallback() {
          @Override
          public void onResult(int error_code, String error_message, byte[] data) {
            FileListResponse response = null;
            try {
              response = FileListResponse.parseFrom(data);
            } catch (Exception e) {
              Logger.error(TAG, "nativeSaveMsgToFile() parse Exception.", e);
            }
            callback.onResult(error_code, error_message,
                              (response == null ? (new QyDiskProto.QyDiskFileInfo[0]) : response.files));
          }
        });
  }

  public void MoveFileList(int actionId, String[] fileIds, String targetId,
                           final IQyDiskFileListCallback callback) {
    // actionId is passed through to native, which receives it together with the file ids and the
    // target id.
    nativeMoveFileList(mNativeHandle, actionId, fileIds, targetId, new ICommonPbDataCallback() {
      @Override
      public void onResult(int error_code, String error_message, byte[] data) {
        FileListResponse response = null;
        try {
          response = FileListResponse.parseFrom(data);
        } catch (Exception e) {
          Logger.error(TAG, "MoveFileList() parse Exception.", e);
        }
        // The caller receives the parsed file list, or an empty array when parsing failed.
        callback.onResult(error_code, error_message,
                          (response == null ? (new QyDiskProto.QyDiskFileInfo[0]) : response.files));
      }
    });
  }

  public void DeleteFileList(String[] fileIds, IQyDiskFileListCallback callback) {
    // The reply is parsed as a file list with the same empty-array fallback.
    nativeDeleteFileList(mNativeHandle, fileIds, new ICommonPbDataCallback() {
      @Override
      public void onResult(int error_code, String error_message, byte[] data) {
        FileListResponse response = null;
        try {
          response = FileListResponse.parseFrom(data);
        } catch (Exception e) {
          Logger.error(TAG, "DeleteFileList() parse Exception.", e);
        }
        callback.onResult(error_code, error_message,
                          (response == null ? (new QyDiskProto.QyDiskFileInfo[0]) : response.files));
      }
    });
  }

  public void RenameFile(String fileId, String name, final IQyDiskFileListCallback callback) {
    // The reply is a single QyDiskFileInfo rather than a FileListResponse.
    nativeRenameFile(mNativeHandle, fileId, name, new ICommonPbDataCallback() {
      @Override
      public void onResult(int error_code, String error_message, byte[] data) {
        QyDiskProto.QyDiskFileInfo response = null;
        try {
          response = QyDiskProto.QyDiskFileInfo.parseFrom(data);
        } catch (Exception e) {
          Logger.error(TAG, "RenameFile() parse Exception.", e);
        }
        // The single file is wrapped in a one-element array to fit IQyDiskFileListCallback; a
        // parse failure gives an empty array.
        callback.onResult(error_code, error_message,
                          (response == null ? (new QyDiskProto.QyDiskFileInfo[0]) : new QyDiskProto.QyDiskFileInfo[]{response}));
      }
    });
  }

  public void CreateDir(String fileId, String name, String spaceId,
                        final IQyDiskFileListCallback callback) {
    // fileId is passed as the native parentid, the folder in which the new directory is created.
    nativeCreateDir(mNativeHandle, fileId, name, spaceId, new ICommonPbDataCallback() {
      @Override
      public void onResult(int error_code, String error_message, byte[] data) {
        QyDiskProto.QyDiskFileInfo response = null;
        try {
          response = QyDiskProto.QyDiskFileInfo.parseFrom(data);
        } catch (Exception e) {
          Logger.error(TAG, "CreateDir() parse Exception.", e);
        }
        callback.onResult(error_code, error_message,
                          (response == null ? (new QyDiskProto.QyDiskFileInfo[0]) : new QyDiskProto.QyDiskFileInfo[]{response}));
      }
    });
  }

  public void CreateFile(String fileId, String name, String spaceId, String uniqueid,
                         final IQyDiskFileListCallback callback) {
    // Like CreateDir, with uniqueid added; the reply is one file wrapped in an array.
    nativeCreateFile(mNativeHandle, fileId, name, spaceId, uniqueid, new ICommonPbDataCallback() {
      @Override
      public void onResult(int error_code, String error_message, byte[] data) {
        QyDiskProto.QyDiskFileInfo response = null;
        try {
          response = QyDiskProto.QyDiskFileInfo.parseFrom(data);
        } catch (Exception e) {
          Logger.error(TAG, "CreateFile() parse Exception.", e);
        }
        callback.onResult(error_code, error_message,
                          (response == null ? (new QyDiskProto.QyDiskFileInfo[0]) : new QyDiskProto.QyDiskFileInfo[]{response}));
      }
    });
  }

  public void CreateDoc(int docType, String title, String parentId, String guid,
                        final IQyDiskFileListCallback callback) {
    // docType, title, parentId and guid go straight to native; the reply is one file wrapped in an
    // array.
    nativeCreateDoc(mNativeHandle, docType, title, parentId, guid, new ICommonPbDataCallback() {
      @Override
      public void onResult(int error_code, String error_message, byte[] data) {
        QyDiskProto.QyDiskFileInfo response = null;
        try {
          response = QyDiskProto.QyDiskFileInfo.parseFrom(data);
        } catch (Exception e) {
          Logger.error(TAG, "CreateFile() parse Exception.", e);
        }
        callback.onResult(error_code, error_message,
                          (response == null ? (new QyDiskProto.QyDiskFileInfo[0]) : new QyDiskProto.QyDiskFileInfo[]{response}));
      }
    });
  }

  public void CreateSpace(QyDiskProto.QyDiskSpaceInfo space, final IQyDiskSpaceListCallback callback) {
    // The space message is serialized with MessageNano.toByteArray before crossing to native.
    nativeCreateSpace(mNativeHandle, MessageNano.toByteArray(space), new ICommonPbDataCallback() {
      @Override
      public void onResult(int error_code, String error_message, byte[] data) {
        QyDiskProto.QyDiskSpaceInfo response = null;
        try {
          response = QyDiskProto.QyDiskSpaceInfo.parseFrom(data);
        } catch (Exception e) {
          Logger.error(TAG, "CreateSpace() parse Exception.", e);
        }
        // The created space is wrapped in a one-element array, or an empty array if parsing
        // failed.
        callback.onResult(error_code, error_message,
                          (response == null ? (new QyDiskProto.QyDiskSpaceInfo[0]) : new QyDiskProto.QyDiskSpaceInfo[]{response}));
      }
    });
  }

  public void ManagerFile(int actionId, String fileid, final IQyDiskFileListCallback callback) {
    // actionId and fileid go to native; the reply is one file wrapped in an array.
    nativeManagerFile(mNativeHandle, actionId, fileid, new ICommonPbDataCallback() {
      @Override
      public void onResult(int error_code, String error_message, byte[] data) {
        QyDiskProto.QyDiskFileInfo response = null;
        try {
          response = QyDiskProto.QyDiskFileInfo.parseFrom(data);
        } catch (Exception e) {
          Logger.error(TAG, "ManagerFile() parse Exception.", e);
        }
        callback.onResult(error_code, error_message,
                          (response == null ? (new QyDiskProto.QyDiskFileInfo[0]) : new QyDiskProto.QyDiskFileInfo[]{response}));
      }
    });
  }

  public void ManagerSpace(int actionId, QyDiskProto.QyDiskSpaceInfo space, final IQyDiskSpaceListCallback callback) {
    // The space is serialized and sent with actionId; the reply is one space wrapped in an array.
    nativeManagerSpace(mNativeHandle, actionId, MessageNano.toByteArray(space),
        new ICommonPbDataCallback() {
          @Override
          public void onResult(int error_code, String error_message, byte[] data) {
            QyDiskProto.QyDiskSpaceInfo response = null;
            try {
              response = QyDiskProto.QyDiskSpaceInfo.parseFrom(data);
            } catch (Exception e) {
              Logger.error(TAG, "ManagerSpace() parse Exception.", e);
            }
            callback.onResult(error_code, error_message,
                              (response == null ? (new QyDiskProto.QyDiskSpaceInfo[0]) : new QyDiskProto.QyDiskSpaceInfo[]{response}));
          }
        });
  }

  public void AbortUpLoad(QyDiskProto.QyDiskFileInfo file) {
    // No callback; the file message is serialized and handed to native.
    nativeAbortUpLoad(mNativeHandle, MessageNano.toByteArray(file));
  }

  public void ReUpLoad(QyDiskProto.QyDiskFileInfo file, final IQyDiskFileCallback callback) {
    // Sends the serialized file; the reply is delivered as a single object, not an array.
    nativeReUpLoad(mNativeHandle, MessageNano.toByteArray(file), new ICommonPbDataCallback() {
      @Override
      public void onResult(int error_code, String error_message, byte[] data) {
        QyDiskProto.QyDiskFileInfo response = null;
        try {
          response = QyDiskProto.QyDiskFileInfo.parseFrom(data);
        } catch (Exception e) {
          Logger.error(TAG, "ReUpLoad() parse Exception.", e);
        }
        // Unlike the list adapters, this passes response as is, so the caller may receive null.
        callback.onResult(error_code, error_message, response);
      }
    });
  }

  public void SearchFile(String fileid, String spaceid, String needSpace,
                         final IQyDiskFileSearchListCallback callback) {
    // The native callback carries two separate byte arrays, one for files and one for spaces.
    nativeSearchFile(mNativeHandle, fileid, spaceid, needSpace, new ITwoByteArrayCallback() {
      @Override
      public void onResult(int error_code, String error_message, byte[] fileData, byte[] spaceData) {
        FileListResponse searchFileResponse = null;
        SpaceListResponse searchSpaceResponse = null;

        try {
          // Parsed in its own try block so that a bad file payload does not stop the space payload
          // from being parsed.
          searchFileResponse = FileListResponse.parseFrom(fileData);
        } catch (Exception e) {
          Logger.error(TAG, "SearchFile() parse Exception.", e);
        }

        try {
          // A failure here leaves only the space result empty; the file result is unaffected.
          searchSpaceResponse = SpaceListResponse.parseFrom(spaceData);
        } catch (Exception e) {
          Logger.error(TAG, "SearchFile() parse Exception.", e);
        }

        // Each array falls back to empty independently; for example, good file bytes with bad
        // space bytes give the parsed files and an empty space array.
        callback.onResult(error_code, error_message, (searchFileResponse == null ?
            (new QyDiskProto.QyDiskFileInfo[0]) : searchFileResponse.files),
            (searchSpaceResponse == null ? (new QyDiskProto.QyDiskSpaceInfo[0]) : searchSpaceResponse.spaces));
      }
    });
  }

  public void SetQyCorpSettingMgr(int id, byte[] data, final ICommonStringCallback callback) {
    // id and data are passed to native as given; the string result reaches the callback directly.
    nativeSetQyCorpSettingMgr(mNativeHandle, id, data, callback);
  }

  public void FetchQyCorpSettingMgr(final ICommonResultDataISBsCallback callback) {
    // Raw response bytes go to the caller unparsed.
    nativeFetchQyCorpSettingMgr(mNativeHandle, callback);
  }

  public void QyDiskReport(int actionId, String[] fileIds) {
    // A null array is replaced with an empty one, so native always receives a non-null array.
    if (fileIds == null) {
      fileIds = new String[] {};
    }
    nativeQyDiskReport(mNativeHandle, actionId, fileIds);
  }

  public void SetSortFileType(int sortFileType) {
    // The sort type is stored on the native side; GetSortFileType reads it back from there.
    nativeSetSortFileType(mNativeHandle, sortFileType);
  }

  public int GetSortFileType() {
    return nativeGetSortFileType(mNativeHandle);
  }

  public int GetSpaceAuthById(String spaceId) {
    // Returns the native int for the space unchanged, with no Java-side lookup.
    return nativeGetSpaceAuthById(mNativeHandle, spaceId);
  }

  public String GetSpaceNameById(String spaceId) {
    return nativeGetSpaceNameById(mNativeHandle, spaceId);
  }

  /**
   * Each call returns a new instance; only addObserver calls it, under the list lock and only when
   * none exists, so at most one is registered at a time.
   */
  private QyDiskServiceInternalObserver newInternalObserver() {
    return new QyDiskServiceInternalObserver() {
      @Override
      public void OnUpLoadStart(String fileid, long totalBytes) {
        // Each event is forwarded to the external list as the method name plus its arguments.
        mExternalObserverList.Notify("OnUpLoadStart", fileid, totalBytes);
      }

      @Override
      public void OnUpLoadProgress(String fileid, long uploadedBytes, long totalBytes) {
        mExternalObserverList.Notify("OnUpLoadProgress", fileid, uploadedBytes, totalBytes);
      }

      @Override
      public void OnFileListChanged(String spaceId) {
        mExternalObserverList.Notify("OnFileListChanged", spaceId);
      }

      @Override
      public void OnSpaceInfoChanged(String spaceId) {
        mExternalObserverList.Notify("OnSpaceInfoChanged", spaceId);
      }

      @Override
      public void OnSpaceListChanged() {
        mExternalObserverList.Notify("OnSpaceListChanged");
      }

      @Override
      public void OnUpLoadFinish(String fileid, int error_code, String error_message, byte[] data) {
        // The upload result bytes are forwarded raw, without parsing.
        mExternalObserverList.Notify("OnUpLoadFinish", fileid, error_code, error_message, data);
      }
    };
  }

  public void addObserver(IQyServiceObserver observer) {
    // A null observer is ignored, and nothing is registered with native.
    if (observer == null) {
      return;
    }
    synchronized (mExternalObserverList) {
      mExternalObserverList.addObserver(observer);
      // The first external observer triggers creation and native registration of the internal
      // bridge; later ones only join the list.
      if (mInternalObserver == null) {
        mInternalObserver = newInternalObserver();
        // Registration happens inside the lock, so two concurrent first calls cannot register two
        // bridges.
        nativeAddObserver(mNativeHandle, mInternalObserver);
      }
    }
  }

  public void removeObserver(IQyServiceObserver observer) {
    // Null is ignored and leaves the native registration untouched.
    if (observer == null) {
      return;
    }
    synchronized (mExternalObserverList) {
      mExternalObserverList.removeObserver(observer);
      // The bridge is removed from native only once the list is empty, and only if one is
      // registered, so removing an observer that was never added leaves the native registration
      // unchanged.
      if (mExternalObserverList.isEmpty() && (mInternalObserver != null)) {
        nativeRemoveObserver(mNativeHandle, mInternalObserver);
        // Cleared so that a later addObserver creates and registers a fresh bridge.
        mInternalObserver = null;
      }
    }
  }

  @Override
  protected void finalize() {
    // Only zeroes the handle; no native release call is made here.
    mNativeHandle = 0;
  }

  /**
   * 判断微盘是否开启
   */
  public boolean isQyDiskEnabled() {
    // Synchronous boolean straight from native.
    return nativeisQyDiskEnabled(mNativeHandle);
  }

  /**
   * 标记当前文件已被下载
   */
  public void MarkFileDownloaded(String fileId) {
    Logger.d(TAG, "MarkFileDownloaded():", fileId);
    // Records the download state on the native side; IsFileDownloaded reads it back.
    nativeMarkFileDownloaded(mNativeHandle, fileId);
  }

  /**
   * 判断当前文件是否已被下载
   */
  public boolean IsFileDownloaded(String fileId) {
    // Defaults to false so that an empty id returns without a native query.
    boolean ret = false;
    // Native is queried only when StringUtil.isEmpty reports the id as non-empty.
    if (!StringUtil.isEmpty(fileId)) {
      ret = nativeIsFileDownloaded(mNativeHandle, fileId);
    }
    // Logs the result together with the id, whichever path was taken.
    Logger.d(TAG, "IsFileDownloaded():", ret, fileId);
    return ret;
  }

  /**
   * Called from addObserver under the list lock with the single internal bridge.
   */
  private native void nativeAddObserver(long handle,
                                        QyDiskService.QyDiskServiceInternalObserver observer);

  /**
   * Receives the same bridge instance that nativeAddObserver registered.
   */
  private native void nativeRemoveObserver(long handle,
                                           QyDiskService.QyDiskServiceInternalObserver observer);

  private native void nativeGetFileList(long nativeHandle, String spaceid, String fileId,
                                        ICommonPbDataCallback callback);

  private native void nativeGetFileListByIds(long nativeHandle, String spaceid, String[] ids,
                                             ICommonPbDataCallback callback);

  private native void nativeMoveFileList(long nativeHandle, int actionId, String[] ids,
                                         String fileId, ICommonPbDataCallback callback);

  private native void nativeDeleteFileList(long nativeHandle, String[] ids,
                                           ICommonPbDataCallback callback);

  private native void nativeSaveMsgToFile(long nativeHandle, byte[] chat_data, String name,
                                          String dstFileId, long dwOutSize,
                                          ICommonPbDataCallback callback);

  private native void nativeRenameFile(long nativeHandle, String id, String name,
                                       ICommonPbDataCallback callback);

  private native void nativeCreateDir(long nativeHandle, String parentid, String name,
                                      String spaceid, ICommonPbDataCallback callback);

  private native void nativeCreateFile(long nativeHandle, String parentid, String name,
                                       String spaceid, String uniqueid, ICommonPbDataCallback callback);

  private native void nativeCreateDoc(long nativeHandle, int docType, String title, String parentId,
                                      String guid, ICommonPbDataCallback callback);

  private native void nativeCreateSpace(long nativeHandle, byte[] space, ICommonPbDataCallback callback);

  private native void nativeManagerFile(long nativeHandle, int actionId, String fileid,
                                        ICommonPbDataCallback callback);

  private native void nativeManagerSpace(long nativeHandle, int actionId, byte[] space,
                                         ICommonPbDataCallback callback);

  /**
   * Its second parameter receives the spaceId passed to FetchFileList.
   */
  private native void nativeFetchFileList(long nativeHandle, String keyword, boolean loadfromnet);

  private native void nativeFetchSpaceList(long nativeHandle);

  private native void nativeGetSpaceList(long nativeHandle, ICommonPbDataCallback callback);

  private native void nativeChangeStorageIdForDownload(long nativeHandle, String fileId,
                                                       int type, ICommonThreeStringCallback callback);

  private native void nativeChangeStorageIdsForDownload(long nativeHandle, String[] fileId,
                                                        int type, ICommonStringArrayCallback callback);

  private native void nativeGetFilePermissonInfo(long nativeHandle, String id,
                                                 ICommonResultDataISBsCallback callback);

  private native void nativeSendApplyFilePermission(long nativeHandle, String id, String desc,
                                                    ICommonResultDataISBsCallback callback);

  private native void nativeGetLocalStoreIdByFileId(long nativeHandle, String fileId,
                                                    ICommonStringCallback callback);

  private native void nativeAbortUpLoad(long nativeHandle, byte[] file);

  private native void nativeReUpLoad(long nativeHandle, byte[] file, ICommonPbDataCallback callback);

  private native void nativeSearchFile(long nativeHandle, String keyword, String spaceid,
                                       String needSpace, ITwoByteArrayCallback callback);

  private native boolean nativeisQyDiskEnabled(long nativeHandle);

  private native void nativeMarkFileDownloaded(long nativeHandle, String fileId);

  private native boolean nativeIsFileDownloaded(long nativeHandle, String fileId);

  private native void nativeSetQyCorpSettingMgr(long nativeHandle, int id, byte[] data,
                                                ICommonStringCallback callback);

  private native void nativeFetchQyCorpSettingMgr(long nativeHandle, ICommonResultDataISBsCallback callback);

  /**
   * Receives the never-null array prepared by QyDiskReport.
   */
  private native void nativeQyDiskReport(long nativeHandle, int actionId, String[] info);

  private native long nativeGetSpaceUse(long nativeHandle);

  private native long nativeGetSpaceTotal(long nativeHandle);

  private native long nativeGetSelfSpaceUse(long nativeHandle);

  private native void nativeSetSortFileType(long nativeHandle, int sort_file_type);

  private native int nativeGetSortFileType(long nativeHandle);

  private native int nativeGetSpaceAuthById(long nativeHandle, String space_id);

  private native String nativeGetSpaceNameById(long nativeHandle, String space_id);

  private native String nativeGetDocForldFileIdOfSavePath(long nativeHandle);

  private native void nativeDocReport(long nativeHandle, int actionId, String[] info);

  private native void nativeGetSpaceById(long nativeHandle, String spaceId,
                                         ICommonPbDataCallback callback);

  /**
   * Returns the serialized QyDiskSpaceInfo, which GetSpaceByIdFromCache parses.
   */
  private native byte[] nativeGetSpaceByIdFromCache(long nativeHandle, String spaceId);

  private native void nativeFileCardForward(long nativeHandle, boolean ddMsgForward,
                                            String[] items, ICommonResultDataISBsCallback callback);

  private native void nativeCanRestoreFile(long nativeHandle, String items,
                                           ICommonBooleanCallback2 callback);

  private native void nativeFetchEnterpriseDiskSetting(long nativeHandle, ICommonResultDataISBsCallback callback);

  /**
   * Returns the serialized QyDiskSettingResp, which GetEnterpriseDiskSettingResp parses.
   */
  private native byte[] nativeGetEnterpriseDiskSettingResp(long nativeHandle);

  /**
   * Takes the request already serialized by ShareAuthOp.
   */
  private native void nativeShareAuthOp(long nativeHandle, byte[] request, ICommonResultDataISBsCallback callback);
}
