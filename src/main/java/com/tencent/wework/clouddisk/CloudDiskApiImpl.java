/*
 * Implements the ICloudDisk interface as a thin forwarding layer. Each method passes its arguments
 * to one of these: the object returned by CloudDiskEngine.getInstance(), static helpers on
 * CloudDiskUtil, ZoneMember or CloudDiskNode, the static createStepManager, or static intent
 * factories on the controller activities. It returns their result without changing it. Methods
 * that take an ICloudDiskFile or CloudDiskCommentInfo downcast it to CloudDiskNode or
 * CloudComment, so callers must pass those concrete types or get a ClassCastException. The class
 * has no fields, so all state it touches lives in the engine, the step manager or the activities.
 */
package com.tencent.wework.clouddisk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.clouddisk.api.CloudDiskCapacityInfoActivity_Param;
import com.tencent.wework.clouddisk.api.CloudDiskFeedsCreateActivity_Param;
import com.tencent.wework.clouddisk.api.CloudDiskFragmentActivity_Params;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.clouddisk.controller.CloudDiskCapacityInfoActivity;
import com.tencent.wework.clouddisk.controller.CloudDiskCommentActivity;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.clouddisk.controller.CloudDiskFeedListActivity;
import com.tencent.wework.clouddisk.controller.CloudDiskFeedsCreateActivity;
import com.tencent.wework.clouddisk.controller.CloudDiskFileDescriptionEditActivity;
import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;
import com.tencent.wework.clouddisk.controller.ZoneListActivity;
import com.tencent.wework.clouddisk.controller.ZoneSelectActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.SendExtraInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloudComment;
import unnamed.CloudDiskCommentInfo;
import unnamed.CloudDiskCommentObserver;
import unnamed.CloudDiskEntryInfo;
import unnamed.CloudDiskNode;
import unnamed.CloudDiskPermInfo;
import unnamed.FragmentResultCallback;
import unnamed.CloudDiskShowImageData;
import unnamed.CloudDiskStepManagers;
import unnamed.CloudDiskUtil;
import unnamed.CloudObjectId;
import unnamed.CommentListCallback;
import unnamed.CommentRequest;
import unnamed.DownloadListCallback;
import unnamed.FeedParam;
import unnamed.FileMessageCallback;
import unnamed.JumpStrategy;
import unnamed.MemberInfo;
import unnamed.MessageEntry;
import unnamed.MessageItem;
import unnamed.ResourceUtil;
import unnamed.ResultCallback2;
import unnamed.BiResultCallback;
import unnamed.ShowImageData;
import unnamed.ZoneMember;

/**
 * Holds no state of its own, so any number of instances behave identically; everything observable
 * depends on the static members and engine instance it calls.
 */
public class CloudDiskApiImpl implements ICloudDisk {
    @Override
    public void CloudDiskCreateStepManager_push(int step, Activity activity) {
        CloudDiskStepManagers.createStepManager.push(step, activity);
    }

    @Override
    public void CloudDiskStepManager_pop(int step, Activity activity) {
        CloudDiskStepManagers.createStepManager.pop(step, activity);
    }

    @Override
    public boolean addCloudDiksFileToCollection(Activity activity, CloudDiskEntryInfo fileInfo, ResultCallback2<Integer> callback) {
        return CloudDiskEngine.getInstance().addCloudDiksFileToCollection(activity, fileInfo, callback);
    }

    @Override
    public void addCloudDiskCommentObserver(CloudDiskCommentObserver cloudDiskCommentObserver) {
        CloudDiskEngine.getInstance().addCloudDiskCommentObserver(cloudDiskCommentObserver);
    }

    @Override
    public ArrayList<ZoneMember> asList_CloudDiskPermEntry(CloudDiskPermInfo cloudDiskPermInfo) {
        return ZoneMember.fromPermInfo(cloudDiskPermInfo);
    }

    @Override
    public void buildCloudDiskMessageItem(ICloudDiskFile iCloudDiskFile, FileMessageCallback fileMessageCallback) {
        CloudDiskEngine.buildMessageForNode((CloudDiskNode) iCloudDiskFile, fileMessageCallback);
    }

    @Override
    public MessageItem buildFileMessageItem(String key, WwRichmessage.FileMessage fileMessage, int type) {
        return CloudDiskUtil.buildFileMessageItem(key, fileMessage, type);
    }

    @Override
    public MessageItem buildVideoFileMessageItem(String key, WwRichmessage.VideoMessage videoMessage, int type) {
        return CloudDiskUtil.buildVideoFileMessageItem(key, videoMessage, type);
    }

    @Override
    public boolean checkCommentCount(String objectId) {
        return CloudDiskEngine.getInstance().checkCommentCount(objectId);
    }

    @Override
    public void clearCache() {
        CloudDiskEngine.getInstance().clearCache();
    }

    @Override
    public boolean deleteComment(ICloudDiskFile iCloudDiskFile, String objectId, CloudDiskCommentInfo cloudDiskCommentInfo) {
        return CloudDiskEngine.getInstance().deleteComment((CloudDiskNode) iCloudDiskFile, objectId, (CloudComment) cloudDiskCommentInfo);
    }

    @Override
    public void doWechatShare(Context context, ICloudDiskFile iCloudDiskFile) {
        CloudDiskEngine.getInstance().shareNode(context, (CloudDiskNode) iCloudDiskFile);
    }

    @Override
    public void forwardCloudDiskFile(SuperFragment superFragment, ICloudDiskFile fileInfo, Intent intent, BiResultCallback<CloudDiskEntryInfo, Integer> callback) {
        CloudDiskUtil.forwardFileFromFragment(superFragment, (CloudDiskNode) fileInfo, intent, callback);
    }

    @Override
    public boolean forwardMessage(Activity activity, Intent intent, ICloudDiskFile file, BiResultCallback<CloudDiskEntryInfo, Integer> callback, SendExtraInfo sendExtraInfo) {
        return CloudDiskEngine.getInstance().forwardNodeByIntent(activity, intent, (CloudDiskNode) file, callback, sendExtraInfo);
    }

    @Override
    public void forwardToCloudDisk(Activity activity, long conversationId, long messageId) {
        CloudDiskEngine.getInstance().forwardToCloudDisk(activity, conversationId, messageId);
    }

    @Override
    public boolean forwardToCloudDisk(Activity activity, MessageItem messageItem) {
        return CloudDiskEngine.getInstance().forwardToCloudDisk(activity, messageItem);
    }

    @Override
    public boolean forwardToCloudDisk(Activity activity, String filePath, String fileName) {
        return CloudDiskEngine.getInstance().forwardToCloudDisk(activity, filePath, fileName);
    }

    @Override
    public ICloudDiskFile from_CloudDiskFile(CloudDiskEntryInfo cloudDiskEntryInfo) {
        return CloudDiskNode.fromEntryInfo(cloudDiskEntryInfo);
    }

    @Override
    public ZoneMember from_CloudDiskPermEntry(MemberInfo memberInfo) {
        return ZoneMember.fromMemberInfo(memberInfo);
    }

    @Override
    public String generateImageFileName(String name) {
        return CloudDiskUtil.generateImageFileName(name);
    }

    @Override
    public JumpStrategy generateJumpStrategy(Context context, MessageEntry messageEntry) {
        return CloudDiskEngine.generateJumpStrategy(context, messageEntry);
    }

    @Override
    public void getAllDownlaodFileList(DownloadListCallback downloadListCallback) {
        CloudDiskEngine.getInstance().getAllDownlaodFileList(downloadListCallback);
    }

    @Override
    public Class<? extends Activity> getCloudDiskFragmentActivityClass() {
        return CloudDiskFragmentActivity.class;
    }

    @Override
    public boolean getCloudDiskStepManager_CloudDiskCreateStepManager_bundle_isFinishing() {
        // It is the same shared manager that the push and pop methods above drive.
        return CloudDiskStepManagers.createStepManager.bundle.isFinishing;
    }

    @Override
    public List getCloudDiskStepManager_CloudDiskCreateStepManager_bundle_removedItems() {
        return CloudDiskStepManagers.createStepManager.bundle.removedItems;
    }

    @Override
    public CharSequence getCommentContent(CommentRequest commentRequest) {
        return CloudDiskUtil.getCommentContent(commentRequest);
    }

    @Override
    public long getCommentCount(String objectId) {
        return CloudDiskEngine.getInstance().getCommentCount(objectId);
    }

    @Override
    public void getCommentEntryList(String objectId, List<CloudDiskCommentInfo> list, int count, CommentListCallback commentListCallback) {
        CloudDiskEngine.getInstance().getCommentEntryList(objectId, (List) list, count, commentListCallback);
    }

    @Override
    public String getCommonErrorMsg(int errorCode, ICloudDiskFile.CloudDiskType cloudDiskType) {
        return CloudDiskUtil.getCommonErrorMsg(errorCode, cloudDiskType);
    }

    @Override
    public String getCommonErrorMsg(int errorCode, ICloudDiskFile iCloudDiskFile) {
        return CloudDiskUtil.getCommonErrorMsgForFile(errorCode, (CloudDiskNode) iCloudDiskFile);
    }

    @Override
    public ICloudDiskFile getSelectCloudDiskFile() {
        return CloudDiskEngine.getInstance().getSelectCloudDiskFile();
    }

    @Override
    public List<ICloudDiskFile> getSelectCloudDiskFileList() {
        return (List<ICloudDiskFile>) (List) CloudDiskEngine.getInstance().getSelectCloudDiskFileList();
    }

    @Override
    public MessageItem getSelectMessageItem() {
        return CloudDiskEngine.getInstance().getSelectMessageItem();
    }

    @Override
    public String getTempCacheImagePath(String name) {
        return CloudDiskUtil.getTempCacheImagePath(name);
    }

    @Override
    public boolean ignoreForwardErrorCode(int errorCode) {
        return CloudDiskUtil.ignoreForwardErrorCode(errorCode);
    }

    @Override
    public boolean isCanForwardToCloudDisk(int messageType) {
        return CloudDiskEngine.getInstance().isCanForwardToCloudDisk(messageType);
    }

    @Override
    public boolean isCanForwardToCloudDisk(MessageItem inMessageItem) {
        return CloudDiskEngine.getInstance().isCanForwardToCloudDisk(inMessageItem);
    }

    @Override
    public boolean isCloudDiskAppEnabled() {
        return CloudDiskEngine.getInstance().isCloudDiskAppEnabled();
    }

    @Override
    public boolean isFeedsMode() {
        return CloudDiskEngine.getInstance().isFeedsMode();
    }

    @Override
    public boolean isSelectFileFromCloudDiskSupport() {
        return CloudDiskEngine.isSelectFileFromCloudDiskSupport();
    }

    @Override
    public ShowImageData newCloudDiskShowImageData(ICloudDiskFile iCloudDiskFile, int index, int count) {
        return new CloudDiskShowImageData(iCloudDiskFile, index, count);
    }

    @Override
    public CloudObjectId objectIdFrom(String spaceId, int type, String parentId, String fileId) {
        return CloudDiskUtil.objectIdFrom(spaceId, type, parentId, fileId);
    }

    @Override
    public CloudObjectId objectIdFrom(String spaceId, String fileId) {
        return CloudDiskUtil.objectIdFrom(spaceId, fileId);
    }

    @Override
    public Intent obtainInnerShareIntent_CloudDiskFragmentActivity(Activity activity, String spaceId, String fileId) {
        return CloudDiskFragmentActivity.createIntentForSharedFile(activity, spaceId, fileId);
    }

    @Override
    public Intent obtainIntentForResult_CloudDiskFragmentActivity(int mode, FragmentResultCallback cloudDiskScene, CloudDiskFragmentActivity_Params cloudDiskFragmentActivity_Params) {
        return CloudDiskFragmentActivity.createIntent(mode, cloudDiskScene, cloudDiskFragmentActivity_Params);
    }

    @Override
    public Intent obtainIntent_CloudDiskCapacityInfoActivity(Context context, CloudDiskCapacityInfoActivity_Param cloudDiskCapacityInfoActivity_Param) {
        return CloudDiskCapacityInfoActivity.createIntent(context, cloudDiskCapacityInfoActivity_Param);
    }

    @Override
    public Intent obtainIntent_CloudDiskCommentActivity(Context context, CloudObjectId cloudObjectId, long commentId, int source) {
        return CloudDiskCommentActivity.newIntent(context, cloudObjectId, commentId, source);
    }

    @Override
    public Intent obtainIntent_CloudDiskCommentActivity(Context context, String spaceId, String fileId) {
        return CloudDiskCommentActivity.newIntentFromIds(context, spaceId, fileId);
    }

    @Override
    public Intent obtainIntent_CloudDiskFeedListActivity(Context context, FeedParam feedParam) {
        return CloudDiskFeedListActivity.newIntent(context, feedParam);
    }

    @Override
    public Intent obtainIntent_CloudDiskFeedsCreateActivity(Context context, CloudDiskFeedsCreateActivity_Param cloudDiskFeedsCreateActivity_Param) {
        return CloudDiskFeedsCreateActivity.createIntent(context, cloudDiskFeedsCreateActivity_Param);
    }

    @Override
    public Intent obtainIntent_CloudDiskFileDescriptionEditActivity(Context context, String description) {
        return CloudDiskFileDescriptionEditActivity.createIntent(context, description);
    }

    @Override
    public Intent obtainIntent_CloudDiskFragmentActivity() {
        return CloudDiskFragmentActivity.createDefaultIntent();
    }

    @Override
    public Intent obtainIntent_CloudDiskFragmentActivity(int scene, byte[] data) {
        return CloudDiskFragmentActivity.createSceneIntent(scene, data);
    }

    @Override
    public Intent obtainIntent_CloudDiskFragmentActivity(Activity activity, int scene, byte[] data) {
        return CloudDiskFragmentActivity.createIntentWithBytes(activity, scene, data);
    }

    @Override
    public Intent obtainIntent_ZoneListActivity(Context context) {
        return ZoneListActivity.getStartIntent(context);
    }

    @Override
    public Intent obtainIntent_ZoneSelectActivity(Context context, ICloudDiskFile iCloudDiskFile) {
        return ZoneSelectActivity.createIntent(context, (CloudDiskNode) iCloudDiskFile);
    }

    @Override
    public Intent obtainMoveIntent_CloudDiskFragmentActivity(Activity activity, ICloudDiskFile file, ICloudDiskFile targetDir) {
        return CloudDiskFragmentActivity.createIntentForObject(activity, (CloudDiskNode) file, (CloudDiskNode) targetDir);
    }

    @Override
    public void resetObjectLocalPath(String objectId, String localPath) {
        CloudDiskEngine.getInstance().resetObjectLocalPath(objectId, localPath);
    }

    @Override
    public CloudObjectId rootObjectId() {
        return CloudDiskUtil.rootObjectId();
    }

    @Override
    public boolean sendComment(ICloudDiskFile iCloudDiskFile, String objectId, long replyCommentId, long replyUserId, long timestamp, int type, CharSequence content) {
        return CloudDiskEngine.getInstance().sendComment((CloudDiskNode) iCloudDiskFile, objectId, replyCommentId, replyUserId, timestamp, type, content);
    }

    @Override
    public void setSelectCloudDiskFile(ICloudDiskFile iCloudDiskFile) {
        CloudDiskEngine.getInstance().setSelectCloudDiskFile((CloudDiskNode) iCloudDiskFile);
    }

    @Override
    public void setSelectMessageItem(Object item) {
        CloudDiskEngine.getInstance().setSelectMessageItem((MessageItem) item);
    }

    @Override
    public boolean showCommonErrorDialog(Activity activity, int errorCode, ICloudDiskFile.CloudDiskType cloudDiskType) {
        return CloudDiskUtil.showCommonErrorDialog(activity, errorCode, cloudDiskType);
    }

    @Override
    public void startCloudDiskFragmentActivityForMail(Activity activity, String dirName, FragmentResultCallback cloudDiskScene, int requestCode) {
        // Builds the params by hand instead of taking them from the caller, so this entry point
        // always opens the browser in read-only mode.
        CloudDiskFragmentActivity_Params cloudDiskFragmentActivity_Params = new CloudDiskFragmentActivity_Params();
        cloudDiskFragmentActivity_Params.readOnly = true;
        // 50 MB
        cloudDiskFragmentActivity_Params.fromPageType = 52428800;
        cloudDiskFragmentActivity_Params.dirName = dirName;
        // parentId is loaded from a string resource by numeric id rather than supplied by the
        // caller.
        cloudDiskFragmentActivity_Params.parentId = ResourceUtil.getString(2131829477);
        // Launches with mode 8 through startActivityForResult, so the outcome returns to the given
        // activity's onActivityResult under requestCode.
        activity.startActivityForResult(CloudDiskFragmentActivity.createIntent(8, cloudDiskScene, cloudDiskFragmentActivity_Params), requestCode);
    }

    @Override
    public byte[] toByteArrayCompat(WwRichmessage.RichMessage richMessage) {
        return CloudDiskUtil.toByteArrayCompat(richMessage);
    }

    @Override
    public CloudObjectId topDirObjectId(String spaceId) {
        return CloudDiskUtil.topDirObjectId(spaceId);
    }
}
