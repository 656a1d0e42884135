/*
 * Implements the IQyDisk entry points, mostly by handing each call to one collaborator. The
 * collaborators are the QyDiskManager singleton (selection, sharing, forwarding, permission
 * checks), static QyDiskManager and QyDiskForwardHelper helpers, the QyDiskService singleton
 * (space lookups and reports), and the intent factories of the disk activities. The class keeps no
 * state of its own, so setSelectCloudDiskFile and getSelectCloudDiskFile both reach the
 * QyDiskManager singleton. containSpace turns the service's space-list reply into a yes/no answer.
 * obtainIntentForMailChooseFile fills a params object itself. Several methods cast IQyDiskFile to
 * QyDiskItem and so need that concrete type.
 */
package com.tencent.wework.qydisk;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.qydisk.api.IQyDiskFile;
import com.tencent.wework.qydisk.api.QyDiskFragmentActivity_Params;
import com.tencent.wework.qydisk.controller.QyDiskFileAuthApplyActivity;
import com.tencent.wework.qydisk.controller.QyDiskFragmentActivity;

import java.util.List;

import unnamed.ResultCallback2;
import unnamed.ResourceUtil;
import unnamed.MessageItem;
import unnamed.ShowImageData;
import unnamed.CloudDiskMessageItemCallback;
import unnamed.ContainSpaceCallback;
import unnamed.FileChooseCallback;
import unnamed.QyDiskManager;
import unnamed.QyDiskItem;
import unnamed.QyDiskShowImageData;
import unnamed.QyDiskProto;
import unnamed.QyDiskForwardHelper;

public class QyDiskApiImpl implements IQyDisk {
  @Override
  public void FetchSpaceList() {
    // Only starts a fetch on the service. Nothing comes back through this method, so callers must
    // get the list from the service's own results.
    QyDiskService.getService().FetchSpaceList();
  }

  @Override
  public boolean addCloudDiksFileToCollection(Activity activity, IQyDiskFile file, ResultCallback2<Integer> callback) {
    // Returns the manager's boolean unchanged. Any further result reaches the caller through the
    // Integer callback.
    return QyDiskManager.getInstance().addCloudDiksFileToCollection(activity, file, callback);
  }

  @Override
  public void buildCloudDiskMessageItem(final Activity activity, final IQyDiskFile file, final boolean isShare, final CloudDiskMessageItemCallback callback) {
    // This calls the static builder, not the getInstance() one. The cast requires a QyDiskItem, so
    // any other IQyDiskFile implementation throws ClassCastException here.
    QyDiskManager.buildCloudDiskMessageItem(activity, (QyDiskItem) file, isShare, callback);
  }

  @Override
  public void checkQyFilePermissonInfoByMessageItem(MessageItem cloudDiskMessageItem, ICommonLoginCallback iCommonLoginCallback) {
    QyDiskManager.getInstance().checkQyFilePermissonInfoByMessageItem(cloudDiskMessageItem, iCommonLoginCallback);
  }

  @Override
  public void clearCache() {
    QyDiskManager.getInstance().clearCache();
  }

  @Override
  public void containSpace(final String spaceId, final ContainSpaceCallback containSpaceCallback) {
    // The answer is given only through containSpaceCallback, never as a return value of
    // containSpace.
    QyDiskService.getService().GetSpaceById(spaceId, new QyDiskService.IQyDiskSpaceListCallback() {
      @Override
      public void onResult(int retCode, String errMsg, final QyDiskProto.QyDiskSpaceInfo[] spaceInfos) {
        // With a null callback the service lookup still runs, but its reply is dropped here.
        if (containSpaceCallback == null) {
          return;
        }
        // retCode and errMsg are ignored, so a failed lookup reports false just like a missing
        // space. The same spaceId is passed back either way.
        if (ResourceUtil.getSize(spaceInfos) > 0) {
          containSpaceCallback.onResult(true, spaceId);
        } else {
          containSpaceCallback.onResult(false, spaceId);
        }
      }
    });
  }

  @Override
  public void doWechatShare(final Activity activity, final IQyDiskFile iQyDiskFile, final boolean shareFile) {
    QyDiskManager.getInstance().doWechatShare(activity, iQyDiskFile, shareFile);
  }

  @Override
  public void doWechatShareByQyDiskFileMessage(final Activity activity, final MessageItem cloudDiskMessageItem) {
    QyDiskManager.getInstance().doWechatShareByQyDiskFileMessage(activity, cloudDiskMessageItem);
  }

  @Override
  public void forwardCloudDiskFile(SuperFragment superFragment, IQyDiskFile iQyDiskFile, Intent intent, IQyDiskFile.FileOperationCallback fileOperationCallback) {
    // This has the same QyDiskItem cast precondition as buildCloudDiskMessageItem.
    QyDiskForwardHelper.forwardCloudDiskFile(superFragment, (QyDiskItem) iQyDiskFile, intent, fileOperationCallback);
  }

  @Override
  public void forwardToCloudDisk(Activity activity, long conversationId, long messageId) {
    QyDiskManager.getInstance().forwardToCloudDisk(activity, conversationId, messageId);
  }

  @Override
  public boolean forwardToCloudDisk(final Activity activity, final MessageItem cloudDiskMessageItem) {
    return QyDiskManager.getInstance().forwardToCloudDisk(activity, cloudDiskMessageItem);
  }

  @Override
  public boolean forwardToCloudDisk(final Activity activity, final String conversationId, final String messageId) {
    return QyDiskManager.getInstance().forwardToCloudDisk(activity, conversationId, messageId);
  }

  @Override
  public Class<? extends Activity> getQyDiskMainActivityClass() {
    // Returns the activity class whose companion also builds the default, scene and activity
    // intents further down.
    return EnterpriseDiskMainActivity.class;
  }

  @Override
  public IQyDiskFile getSelectCloudDiskFile() {
    return QyDiskManager.getInstance().getSelectCloudDiskFile();
  }

  @Override
  public List<IQyDiskFile> getSelectCloudDiskFileList() {
    return QyDiskManager.getInstance().getSelectCloudDiskFileList();
  }

  @Override
  public boolean isCanForwardToCloudDisk(MessageItem cloudDiskMessageItem) {
    return QyDiskManager.getInstance().isCanForwardToCloudDisk(cloudDiskMessageItem);
  }

  @Override
  public boolean isCloudDiskAppEnabled() {
    return QyDiskManager.getInstance().isCloudDiskAppEnabled();
  }

  @Override
  public boolean isSelectFileSupport() {
    return QyDiskManager.isSelectFileSupport();
  }

  @Override
  public ShowImageData newQyDiskShowImageData(IQyDiskFile iQyDiskFile, int fromType, int openType) {
    return new QyDiskShowImageData(iQyDiskFile, fromType, openType);
  }

  @Override
  public Intent obtainIntentForChooseFile(int scene, FileChooseCallback fileChooseCallback, QyDiskFragmentActivity_Params qyDiskFragmentActivity_Params) {
    // The caller's params object goes through unchanged. Compare obtainIntentForMailChooseFile,
    // which builds its own.
    return EnterpriseDiskMainActivity.createIntentWithFuture(scene, fileChooseCallback, qyDiskFragmentActivity_Params);
  }

  @Override
  public Intent obtainIntentForChooseFileParams(byte[] bytes, QyDiskFragmentActivity_Params params) {
    // The first argument is fixed at 8 for every call, while obtainIntentForChooseFile passes the
    // caller's scene.
    return EnterpriseDiskMainActivity.createIntentWithBytes(8, bytes, params);
  }

  @Override
  public Intent obtainIntentForMailChooseFile(int scene, String mailAddress, FileChooseCallback fileChooseCallback) {
    // A fresh params object is built each call, so options such as extensions, maxCount or
    // multiSelect cannot be set by mail callers. They keep their defaults of false, 0 or null.
    QyDiskFragmentActivity_Params qyDiskFragmentActivity_Params = new QyDiskFragmentActivity_Params();
    qyDiskFragmentActivity_Params.isMailChoose = true;
    // 50 MB
    qyDiskFragmentActivity_Params.maxSizeBytes = 52428800;
    qyDiskFragmentActivity_Params.mailAddress = mailAddress;
    // The title is read from a string resource at call time, so it follows the current locale.
    qyDiskFragmentActivity_Params.title = ResourceUtil.getString(2131829477);
    qyDiskFragmentActivity_Params.isSelectFile = true;
    return EnterpriseDiskMainActivity.createIntentWithFuture(scene, fileChooseCallback, qyDiskFragmentActivity_Params);
  }

  @Override
  @Deprecated
  public Intent obtainIntentForResult_QyDiskFragmentActivity(int scene, FileChooseCallback fileChooseCallback, QyDiskFragmentActivity_Params qyDiskFragmentActivity_Params) {
    // Passes null for the last argument. Only scene, callback and params come from the caller.
    return QyDiskFragmentActivity.newIntentWithSelectResult(scene, fileChooseCallback, qyDiskFragmentActivity_Params, null);
  }

  @Override
  public Intent obtainIntentJumpToFolder(final String spaceId, final String objectId) {
    // The report is sent before the intent is built. Each call therefore reports, even if the
    // returned intent is never started.
    QyDiskService.getService().QyDiskReport(1, null);
    // Only the space and object ids come from the caller. The remaining four arguments are fixed.
    return QyDiskFragmentActivity.newIntentForSelection(spaceId, objectId, null, null, 0, false);
  }

  @Override
  public Intent obtainIntent_EnterpriseDiskMainActivity() {
    // This gives the same intent as obtainIntent_MainActivity(), so the two no-argument methods
    // can be used interchangeably.
    return EnterpriseDiskMainActivity.Companion.createDefaultIntent();
  }

  @Override
  public Intent obtainIntent_MainActivity() {
    return EnterpriseDiskMainActivity.Companion.createDefaultIntent();
  }

  @Override
  public Intent obtainIntent_MainActivity(final int scene, final String spaceId, final byte[] data) {
    // Like obtainIntentJumpToFolder, this reports first and then builds a QyDiskFragmentActivity
    // intent, here from scene, spaceId and data.
    QyDiskService.getService().QyDiskReport(1, null);
    return QyDiskFragmentActivity.newIntentForSpaceBytes(scene, spaceId, data);
  }

  @Override
  public Intent obtainIntent_MainActivity(Activity activity, int scene, byte[] data) {
    // The intent comes from the companion's scene factory, which takes only scene and data.
    return EnterpriseDiskMainActivity.Companion.createSceneIntent(scene, data);
  }

  @Override
  public Intent obtainIntent_MainActivityBy(Activity activity) {
    // Here the caller's activity is passed to the factory, unlike the scene overload above.
    return EnterpriseDiskMainActivity.Companion.createActivityIntent(activity);
  }

  @Override
  public Intent obtainIntent_QyDiskFileAuthApplyActivity(Activity activity, String storeId, QyDiskProto.PermissionInfo fileAuthInfo) {
    // storeId and fileAuthInfo are handed to the activity's factory without checks.
    return QyDiskFileAuthApplyActivity.createIntent(activity, storeId, fileAuthInfo);
  }

  @Override
  @Deprecated
  public Intent obtainIntent_QyDiskFragmentActivity(Activity activity, int scene, byte[] data) {
    // Passes null as the last argument, as the other deprecated intent method does.
    return QyDiskFragmentActivity.newIntentWithBytes(activity, scene, data, null);
  }

  @Override
  public Intent obtainMoveIntent_MainActivity(Activity activity, String spaceId, String objectId, String title, IQyDiskFile iQyDiskFile) {
    // file must be a QyDiskItem for the cast to succeed.
    return QyDiskFragmentActivity.newIntentForFileWithTitle(activity, spaceId, objectId, title, (QyDiskItem) iQyDiskFile);
  }

  @Override
  public void setSelectCloudDiskFile(final IQyDiskFile iQyDiskFile) {
    // The cast requires a QyDiskItem, as with the other casting methods.
    QyDiskManager.getInstance().setSelectCloudDiskFile((QyDiskItem) iQyDiskFile);
  }
}
