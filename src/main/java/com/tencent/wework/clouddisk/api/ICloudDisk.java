/*
 * Declares the cloud-disk service that other modules call: intent builders for its activities,
 * object-id factories, comment, forwarding and message-item helpers, and checks of what is
 * enabled. Callers reach the implementation through the static get(). The annotation names the
 * implementing class only by a string. setSelectMessageItem and getSelectMessageItem form a slot
 * that CloudDiskFeedsCreateActivity_Param uses to pass a MessageItem alongside an intent instead
 * of inside it.
 */
package com.tencent.wework.clouddisk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.MK;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.SendExtraInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloudDiskCommentInfo;
import unnamed.FeedParam;
import unnamed.FragmentResultCallback;
import unnamed.JumpStrategy;
import unnamed.FileMessageCallback;
import unnamed.CloudDiskCommentObserver;
import unnamed.ZoneMember;
import unnamed.DownloadListCallback;
import unnamed.CommentListCallback;
import unnamed.CloudObjectId;
import unnamed.CommentRequest;
import unnamed.MessageEntry;
import unnamed.CloudDiskPermInfo;
import unnamed.MemberInfo;
import unnamed.CloudDiskEntryInfo;
import unnamed.ResultCallback2;
import unnamed.BiResultCallback;
import unnamed.MessageItem;
import unnamed.ShowImageData;

@ImplApi(name = "com.tencent.wework.clouddisk.CloudDiskApiImpl")
public interface ICloudDisk extends IApi {
    /**
     * Nothing is cached here; each call hands this interface's class to MK.service and returns its
     * result.
     */
    static ICloudDisk get() {
        return MK.service(ICloudDisk.class);
    }

    /**
     * This builder takes no arguments. The overloads further down add a legacy type and sender
     * bytes, optionally with an Activity.
     */
    Intent obtainIntent_CloudDiskFragmentActivity();
    Intent obtainIntent_CloudDiskFileDescriptionEditActivity(Context context, String description);
    /**
     * The param is the Parcelable in this package that carries used and total capacity and the
     * owner's name.
     */
    Intent obtainIntent_CloudDiskCapacityInfoActivity(Context context, CloudDiskCapacityInfoActivity_Param param);
    Intent obtainIntent_ZoneListActivity(Context context);
    Intent obtainIntent_ZoneSelectActivity(Context context, ICloudDiskFile file);

    void CloudDiskCreateStepManager_push(int childId, Activity activity);
    void CloudDiskStepManager_pop(int childId, Activity activity);
    ICloudDiskFile from_CloudDiskFile(CloudDiskEntryInfo fileInfo);
    CloudObjectId objectIdFrom(String corpId, int spaceId, String userId, String ext);
    CloudObjectId objectIdFrom(String corpId, String objectId);
    CloudObjectId topDirObjectId(String objectId);
    CloudObjectId rootObjectId();
    Class<? extends Activity> getCloudDiskFragmentActivityClass();
    Intent obtainIntent_CloudDiskFragmentActivity(int legacyType, byte[] senderInfo);
    Intent obtainIntent_CloudDiskFragmentActivity(Activity activity, final int legacyType, final byte[] senderInfo);
    Intent obtainMoveIntent_CloudDiskFragmentActivity(Activity activity, ICloudDiskFile file, ICloudDiskFile targetDir);
    
    Intent obtainInnerShareIntent_CloudDiskFragmentActivity(Activity activity, String localpath, String ext);
    void getAllDownlaodFileList(DownloadListCallback callback);
    /**
     * Unlike the other fragment-activity builders, this one pairs the view type with a result
     * callback and the full picker options object (confirm text, accepted and disabled types,
     * count and size limits).
     */
    Intent obtainIntentForResult_CloudDiskFragmentActivity(
            int viewType,
            FragmentResultCallback callback,
            CloudDiskFragmentActivity_Params params
    );

    boolean addCloudDiksFileToCollection(Activity activity, CloudDiskEntryInfo fileInfo, ResultCallback2<Integer> callback);
    void addCloudDiskCommentObserver(CloudDiskCommentObserver observer);
    boolean getCloudDiskStepManager_CloudDiskCreateStepManager_bundle_isFinishing();
    List getCloudDiskStepManager_CloudDiskCreateStepManager_bundle_removedItems();

    void startCloudDiskFragmentActivityForMail(Activity activity, final String localpath, final FragmentResultCallback callback, int mailMode);

    /**
     * Both overloads map an error code to a message, one from a file and one from a CloudDiskType;
     * showCommonErrorDialog also takes the type form.
     */
    String getCommonErrorMsg(int errorCode, ICloudDiskFile cloudfile);
    String getCommonErrorMsg(int errorCode, ICloudDiskFile.CloudDiskType cloudDiskType);
    ICloudDiskFile getSelectCloudDiskFile();
    List<ICloudDiskFile> getSelectCloudDiskFileList();

    Intent obtainIntent_CloudDiskFeedListActivity(Context context, FeedParam param);
    /**
     * The param can write its own extras with toIntent, and that call also fills the
     * select-message-item slot below.
     */
    Intent obtainIntent_CloudDiskFeedsCreateActivity(Context context, CloudDiskFeedsCreateActivity_Param param);
    void setSelectCloudDiskFile(ICloudDiskFile selectedFile);
    void getCommentEntryList(String objectId, List<CloudDiskCommentInfo> commentList, int count, CommentListCallback callback);
    long getCommentCount(String objectId);
    boolean checkCommentCount(String objectId);
    CharSequence getCommentContent(CommentRequest commentReq);
    boolean deleteComment(ICloudDiskFile cloudFile,String commentId, CloudDiskCommentInfo commentInfo);
    Intent obtainIntent_CloudDiskCommentActivity(Context context, String corpId, String commentidStr);
    Intent obtainIntent_CloudDiskCommentActivity(Context context, CloudObjectId cloudOID, long oid, int opType);
    boolean forwardMessage(Activity activity, Intent intent, ICloudDiskFile file, BiResultCallback<CloudDiskEntryInfo, Integer> callback, SendExtraInfo sendExtraInfo);
    boolean showCommonErrorDialog(Activity activity, int errorCode, ICloudDiskFile.CloudDiskType cloudDiskType);
    void resetObjectLocalPath(String objectId, String localPath);
    byte[] toByteArrayCompat(WwRichmessage.RichMessage richmessage);
    void forwardCloudDiskFile(SuperFragment superFragment, ICloudDiskFile fileInfo, Intent intent, BiResultCallback<CloudDiskEntryInfo, Integer> callback);
    void buildCloudDiskMessageItem(ICloudDiskFile cloudDiskFile,FileMessageCallback callback);
    boolean ignoreForwardErrorCode(int errorCode);
    void doWechatShare(Context context, ICloudDiskFile file);

    MessageItem buildFileMessageItem(String objectId, WwRichmessage.FileMessage richMessage,int type);
    MessageItem buildVideoFileMessageItem(String objectId, WwRichmessage.VideoMessage richMessage,int type);
    String getTempCacheImagePath(String name);
    /**
     * Three overloads start a forward into the cloud disk: from a conversation and message id,
     * from a MessageItem, or from a corp id and object id. Only this one returns nothing.
     */
    void forwardToCloudDisk(Activity activity, long conversationId, long messageId);
    boolean forwardToCloudDisk(Activity activity, MessageItem messageItem);
    boolean forwardToCloudDisk(Activity activity, String corpId, String objectId);
    String generateImageFileName(String name);
    /**
     * setSelectMessageItem accepts any Object, but this getter returns a MessageItem. The
     * feeds-create param stores a MessageItem or null there in toIntent and reads it back in
     * fromIntent.
     */
    MessageItem getSelectMessageItem();
    ShowImageData newCloudDiskShowImageData(ICloudDiskFile csf, int width, int height);
    void setSelectMessageItem(Object data);
    JumpStrategy generateJumpStrategy(Context context, MessageEntry cde) ;
    ArrayList<ZoneMember> asList_CloudDiskPermEntry(CloudDiskPermInfo p);
    ZoneMember from_CloudDiskPermEntry(MemberInfo m);
    void clearCache();
    boolean isCloudDiskAppEnabled();
    /**
     * Checked either from a whole message item or from a bare message type, as in the overload
     * below.
     */
    boolean isCanForwardToCloudDisk(MessageItem messageItem);
    boolean isCanForwardToCloudDisk(int messageType);
    boolean isSelectFileFromCloudDiskSupport();
    boolean isFeedsMode();
    /**
     * Besides the content, the caller passes the file and a separate string id, the local,
     * sequence and parent ids, and the content size.
     */
    boolean sendComment(ICloudDiskFile fileId, String fileID, long localId,long seqId , long parentId, int contentSize, CharSequence content);
}
