/*
 * Declares the API that other modules use to reach the disk feature: file selection and sharing,
 * forwarding chat messages to the disk, space checks, and intents for its screens. Callers get the
 * implementation through get(). The @ImplApi annotation names QyDiskApiImpl as the class that
 * serves it.
 */
package com.tencent.wework.qydisk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.MK;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;

import java.util.List;

import unnamed.ResultCallback2;
import unnamed.MessageItem;
import unnamed.ShowImageData;
import unnamed.CloudDiskMessageItemCallback;
import unnamed.ContainSpaceCallback;
import unnamed.FileChooseCallback;
import unnamed.QyDiskProto;

@ImplApi(name = "com.tencent.wework.qydisk.QyDiskApiImpl")
public interface IQyDisk extends IApi {
  /**
   * Looks up the registered implementation through MK.service each time it is called.
   */
  static IQyDisk get() {
    return MK.service(IQyDisk.class);
  }

  /**
   * The implementation returns the manager's boolean as is.
   */
  boolean addCloudDiksFileToCollection(final Activity activity, final IQyDiskFile file, final ResultCallback2<Integer> callback);
  void buildCloudDiskMessageItem(final Activity activity, final IQyDiskFile file, final boolean isShare, final CloudDiskMessageItemCallback callback);
  void checkQyFilePermissonInfoByMessageItem(final MessageItem msgItem, final ICommonLoginCallback callback);
  void clearCache();
  /**
   * Answers only through spaceCallback, which receives a boolean together with the same spaceId.
   * If spaceCallback is null, nothing is reported.
   */
  void containSpace(final String spaceId, final ContainSpaceCallback spaceCallback);
  void doWechatShare(final Activity activity, final IQyDiskFile file, final boolean b);
  void doWechatShareByQyDiskFileMessage(final Activity activity, final MessageItem msgItem);
  void FetchSpaceList();
  /**
   * file must be a QyDiskItem because the implementation casts it. buildCloudDiskMessageItem,
   * obtainMoveIntent_MainActivity and setSelectCloudDiskFile cast it the same way.
   */
  void forwardCloudDiskFile(final SuperFragment fragment, final IQyDiskFile file, final Intent data, final IQyDiskFile.FileOperationCallback callback);
  void forwardToCloudDisk(final Activity activity, final long conversationId, final long messageId);
  boolean forwardToCloudDisk(final Activity activity, final MessageItem msgItem);
  /**
   * The implementation receives these two strings as conversationId and messageId, in that order.
   */
  boolean forwardToCloudDisk(final Activity activity, final String messageId, final String requestId);
  Class<? extends Activity> getQyDiskMainActivityClass();
  /**
   * Returns whatever QyDiskManager currently holds as the selection, which setSelectCloudDiskFile
   * also writes through.
   */
  IQyDiskFile getSelectCloudDiskFile();
  List<IQyDiskFile> getSelectCloudDiskFileList();
  boolean isCanForwardToCloudDisk(final MessageItem cloudDiskMessageItem);
  boolean isCloudDiskAppEnabled();
  boolean isSelectFileSupport();
  ShowImageData newQyDiskShowImageData(final IQyDiskFile file, final int fromType, final int openType);
  Intent obtainIntentForChooseFile(final int scene, final FileChooseCallback resultCb, final QyDiskFragmentActivity_Params fragmentActivityParams);
  Intent obtainIntentForChooseFileParams(final byte[] params, final QyDiskFragmentActivity_Params fragmentActivityParams);
  /**
   * The implementation stores mailAddress as the mail address and caps selection at 50 MB.
   */
  Intent obtainIntentForMailChooseFile(final int scene, final String mailAddress, final FileChooseCallback resultCallback);
  Intent obtainIntentForResult_QyDiskFragmentActivity(final int scene, final FileChooseCallback resultCb, final QyDiskFragmentActivity_Params fragmentActivityParams);
  /**
   * The implementation treats dirId as the object id and sends a report before building the
   * intent.
   */
  Intent obtainIntentJumpToFolder(final String spaceId, final String dirId);
  Intent obtainIntent_EnterpriseDiskMainActivity();
  /**
   * In the implementation this returns the same intent as obtainIntent_EnterpriseDiskMainActivity.
   */
  Intent obtainIntent_MainActivity();
  Intent obtainIntent_MainActivity(final int scene, final String spaceId, final byte[] data);
  Intent obtainIntent_MainActivity(final Activity activity, final int scene, final byte[] data);
  Intent obtainIntent_MainActivityBy(final Activity activity);
  /**
   * fileId reaches QyDiskFileAuthApplyActivity.createIntent as its storeId argument.
   */
  Intent obtainIntent_QyDiskFileAuthApplyActivity(final Activity activity, final String fileId, final QyDiskProto.PermissionInfo fileAuthInfo);
  /**
   * The implementation marks this method deprecated, although this declaration does not.
   */
  Intent obtainIntent_QyDiskFragmentActivity(final Activity activity, final int scene, final byte[] params);
  /**
   * targetUrl is passed on as the space id of the move intent, and file must be a QyDiskItem.
   */
  Intent obtainMoveIntent_MainActivity(final Activity activity, final String targetUrl, final String objectId, final String title, final IQyDiskFile file);
  void setSelectCloudDiskFile(final IQyDiskFile file);
}
