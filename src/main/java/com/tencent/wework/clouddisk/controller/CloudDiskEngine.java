/*
 * Keeps one shared engine that runs cloud disk operations for the app's screens and holds the
 * state those screens share. Each request goes to CloudDiskService or a CloudRequest. Its
 * asynchronous reply first updates the engine's caches (zone and recycle nodes, comment counts,
 * the cloud setting, the top folder entry) and then reaches the caller's callback. Forwarding and
 * collecting turn cloud object ids into file ids, build chat message items from them and hand
 * those to the message layer for the targets picked in a selection intent. Server error codes map
 * to a wording and a follow-up action used by the error dialog. Setter and getter pairs pass the
 * selected node, files, zone and message between screens, and clearCache drops the caches, the
 * observers and part of that selection state.
 */
package com.tencent.wework.clouddisk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.clouddisk.api.CloudDiskFeedsCreateActivity_Param;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetFeedLikeCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppConfig;
import unnamed.CloudComment;
import unnamed.CloudDiskCommentObserver;
import unnamed.CloudDiskEntryInfo;
import unnamed.CloudDiskComment;
import unnamed.FileIdItem;
import unnamed.MemberInfo;
import unnamed.MessageEntry;
import unnamed.CloudObjectId;
import unnamed.CloudSettingInfo;
import unnamed.CloudDiskCommentResponse;
import unnamed.EntryListResult;
import unnamed.FileIdResult;
import unnamed.CloudDiskNode;
import unnamed.CloudDiskUtil;
import unnamed.CloudRequest;
import unnamed.CollectionEntity;
import unnamed.CommentListCallback;
import unnamed.DefaultJumpStrategy;
import unnamed.DialogUtil;
import unnamed.DownloadListCallback;
import unnamed.EncryptSwitch;
import unnamed.FileJumpStrategy;
import unnamed.FileMessageCallback;
import unnamed.FileTypeUtil;
import unnamed.JumpStrategy;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.ResourceUtil;
import unnamed.ResultCallback2;
import unnamed.BiResultCallback;
import unnamed.ShareManager;
import unnamed.StringUtil;
import unnamed.TextJumpStrategy;
import unnamed.ToastUtil;
import unnamed.UploadManager;
import unnamed.UploadManager.DownloadListener2;
import unnamed.VoiceJumpStrategy;
import unnamed.ZoneMember;
import unnamed.ZoneMemberBuilder;

/**
 * The constructor is private, so getInstance is the only way to obtain the engine, and every
 * screen that calls it reads and writes the same caches and handoff fields below.
 */
public class CloudDiskEngine {

    /**
     * Tag passed as the first argument of every Logger call in this class, so all of its log lines
     * can be filtered together.
     */
    private static final String MID = "CloudDiskEngine";

    /**
     * Created lazily by getInstance under the class lock; it stays null until the first call.
     */
    private static CloudDiskEngine instance;

    /**
     * Assigned only when fetchCloudSetting gets error code 0. Until then hasFlag1, hasFlag2 and
     * isShowTags return false and getMaxCommentCount returns 0.
     */
    private CloudSettingInfo cloudSettingInfo;
    /**
     * Cache of zone and recycle nodes. A LinkedHashMap keeps the insertion order, so
     * getCloudNodeList returns them in the order the server listed them. refreshZones and a root
     * listing in loadCloudDiskFiles replace the whole map. The zone operations and searchByKeyWord
     * add to it, and delete, quit, recycle delete, recover and batchDelete remove zones from it.
     * loadCloudDiskFiles keys entries by getObjectId, while refreshZones, the zone operations and
     * searchByKeyWord key them by getOwnerObjectId().objectid. Removal always uses getObjectId.
     */
    private LinkedHashMap<String, CloudDiskNode> cloudNodes = new LinkedHashMap<>();
    /**
     * Observers told about comment changes by sendComment and deleteComment. ArrayList.add does
     * not check for duplicates, so an observer added twice is notified twice.
     */
    private ArrayList<CloudDiskCommentObserver> commentObservers = new ArrayList<>();
    /**
     * Last comment total the server reported per object id. getCommentCount gives 0 for an unknown
     * id, and checkCommentCount tells that apart from a stored 0.
     */
    private HashMap<String, Long> commentCounts = new HashMap<>();

    /**
     * The fields from here to selectMessageItem only pass a node, list or message from one screen
     * to the next through their setters and getters. clearCache resets selectedNode,
     * selectedFiles, zoneMembers and selectMessageItem, but it leaves currentNode, currentZone,
     * forwardEntry, selectCloudDiskFile and previewList as they are.
     */
    private CloudDiskNode selectedNode = null;
    private List<CloudDiskNode> selectedFiles = null;
    private List<ZoneMember> zoneMembers = null;
    private CloudDiskNode currentNode = null;
    private CloudDiskNode currentZone = null;
    private CloudDiskNode forwardEntry = null;
    private CloudDiskNode selectCloudDiskFile = null;
    private List<CloudDiskNode> previewList = null;
    private MessageItem selectMessageItem = null;

    /**
     * Maps a negative server error code to its wording and dialog action. The constructor fills it
     * once through initErrorMap, and getErrorWording and getErrorAction read it.
     */
    SparseArray<ErrorEntry> errorEntries = new SparseArray<>();
    /**
     * Set by refreshTopFolderInfo only when the reply is reliable. getTopFolderMemberName and
     * getTopFolderCorpName answer only for the object id stored here.
     */
    private CloudDiskEntryInfo topFolderInfo = null;

    /**
     * Runs once, on the first getInstance call. ErrorEntry resolves its string resource at
     * construction, so the error wordings stay in the language that was active when the engine was
     * first created.
     */
    private CloudDiskEngine() {
        initErrorMap();
    }

    /**
     * Besides building the download intent, it stores node as the selected node, so the screen the
     * intent opens can read the node back through getSelectedNode. All the other arguments go
     * unchanged to IFileDownload.
     */
    public static Intent createFileDownloadIntent(Activity activity, String fileName, String url, long authinfo,
                                                  long encInfoVid, String encInfoCorp, int encInfoFileid,
                                                  int fileSize, CloudDiskNode node, int encInfoGroup, int businessType,
                                                  boolean alertOnWifi, boolean fromCard) {
        getInstance().setSelectedNode(node);
        return IFileDownload.get().obtainCloudDiskFileDownloadIntent(activity, fileName, url, authinfo,
                encInfoVid, encInfoCorp, encInfoFileid, fileSize, encInfoGroup, businessType, alertOnWifi, fromCard);
    }

    /**
     * Works like createFileDownloadIntent: it records node as the selected node and leaves the
     * intent itself to IMsg.
     */
    public static Intent createImageFileIntent(Activity activity, String url, String fileName, String authInfo,
                                               long length, int type, CloudDiskNode node, int encInfoGroup,
                                               int businessType, boolean fromCard) {
        getInstance().setSelectedNode(node);
        return IMsg.get().obtainCloudDiskImageFileIntent(activity, url, fileName, authInfo, length, type, encInfoGroup, businessType, fromCard);
    }

    /**
     * Turns one cloud entry into a chat message item. The entry's object id is first converted to
     * a file id by the service, and the message is then built from that file id plus the entry's
     * name and size. The callback gets code 1 with a null list when the node or its entry is
     * missing. Otherwise it gets the service code and a list that holds at most one item.
     */
    public static void buildMessageForNode(CloudDiskNode node, FileMessageCallback callback) {
        if (node == null || node.fileEntryInfo == null) {
            if (callback != null) {
                callback.onResult(1, null);
            }
            return;
        }
        final CloudDiskEntryInfo entry = node.fileEntryInfo;
        // The conversion request carries the entry and its parent id, wrapped in a one-element
        // array.
        EntryListResult entryListResult = new EntryListResult();

        entryListResult.parentObjectId = entry.parentObjectId;
        entryListResult.entries = new CloudDiskEntryInfo[]{entry};
        CloudDiskService.getService().objectIdToFileId(entryListResult, new CloudDiskService.IOnOpCloudDiksObjectIdToFileIdCallback() {
            @Override
            public void onOpCloudObjectIdToFileIdCallback(int errCode, FileIdResult result) {
                Logger.debug(MID, "onOpCloudObjectIdToFileIdCallback ", errCode, (result == null));
                List<MessageItem> messageItemList = new ArrayList<>();
                if (errCode == 0 && result != null && result.fileIdItems != null) {
                    // Only fileIdItems[0] is read, because exactly one entry was sent in the
                    // request.
                    Logger.debug(MID, "objectIdToFileId", result.fileIdItems[0].objectid, result.fileIdItems[0].corpId, StringUtil.bytesToString(result.fileIdItems[0].fileid), result.fileIdItems[0].msgId, result.fileIdItems[0].retCode);
                    // The display name goes through StringUtil.toSafeName before it is put into
                    // the file message.
                    final WwRichmessage.FileMessage fileMessage = IMsg.get().buildCloudDiskFileMessage(result.fileIdItems[0], StringUtil.toSafeName(entry.name), entry.size);
                    MessageItem messageItem = IMsg.get().createCloudDiskMessageItemNew(fileMessage, result.fileIdItems[0].msgId);
                    messageItemList.add(messageItem);
                }

                if (callback != null) {
                    // A success code with nothing built is turned into 1. For example, errCode 0
                    // with an empty list reaches the caller as 1, so callers can treat 0 as
                    // meaning at least one item.
                    if (errCode == 0 && ResourceUtil.isEmpty(messageItemList)) {
                        errCode = 1;
                    }
                    callback.onResult(errCode, messageItemList);
                }
            }
        });
    }

    /**
     * Batch form of buildMessageForNode. It sends all entries in one conversion request and builds
     * one message item per file id returned. An empty or null list gets code 1 and a null list at
     * once. Null nodes and nodes without an entry are skipped quietly.
     */
    public static void buildMessagesForNodes(List<CloudDiskNode> nodeList, FileMessageCallback callback) {
        if (ResourceUtil.isEmpty(nodeList)) {
            if (callback != null) {
                callback.onResult(1, null);
            }
            return;
        }
        EntryListResult entryListResult = new EntryListResult();
        // The map lets each returned file id find its entry by object id, so the code does not
        // depend on the reply keeping the request order. Two nodes with the same object id leave
        // one map entry, but both entries are still sent.
        Map<String, CloudDiskEntryInfo> entryMapToCheck = new HashMap<>();
        List<CloudDiskEntryInfo> entryListToCheck = new ArrayList<>();
        for (CloudDiskNode node : nodeList) {
            if (node != null && node.fileEntryInfo != null) {
                entryMapToCheck.put(node.getObjectId(), node.fileEntryInfo);
                entryListToCheck.add(node.fileEntryInfo);
            }
        }
        // A presized array is passed to toArray, which fills it and returns it.
        entryListResult.entries = new CloudDiskEntryInfo[entryListToCheck.size()];
        entryListResult.entries = entryListToCheck.toArray(entryListResult.entries);
        CloudDiskService.getService().objectIdToFileId(entryListResult, new CloudDiskService.IOnOpCloudDiksObjectIdToFileIdCallback() {
            @Override
            public void onOpCloudObjectIdToFileIdCallback(int errCode, FileIdResult result) {
                Logger.debug(MID, "onOpCloudObjectIdToFileIdCallback ", errCode, (result == null));
                List<MessageItem> messageItemListToCheck = new ArrayList<>();
                if (errCode == 0 && result != null && result.fileIdItems != null) {
                    for (FileIdItem item : result.fileIdItems) {
                        Logger.debug(MID, "objectIdToFileId", item.objectid, item.corpId, StringUtil.bytesToString(item.fileid), item.msgId, item.retCode);
                        // When the reply holds an object id that is not in the map, the message is
                        // built with an empty name and size 0.
                        CloudDiskEntryInfo entry = entryMapToCheck.get(item.objectid);

                        WwRichmessage.FileMessage fileMessage = IMsg.get().buildCloudDiskFileMessage(
                                item, entry == null ? "" : StringUtil.toSafeName(entry.name),
                                entry == null ? 0 : entry.size);
                        MessageItem messageItem = IMsg.get().createCloudDiskMessageItemNew(fileMessage, item.msgId);
                        messageItemListToCheck.add(messageItem);
                    }
                }

                if (callback != null) {

                    // The result code depends only on whether any item was built. A failed
                    // conversion leaves the list empty and arrives as 1, so the service's own
                    // error code does not reach the caller here.
                    callback.onResult(ResourceUtil.isEmpty(messageItemListToCheck) ? 1 : 0, messageItemListToCheck);
                }
            }
        });
    }

    /**
     * Starts saving a chat message to the cloud disk, in one of two ways. In feeds mode it opens
     * the feeds create screen with the message. Otherwise it serialises the message into protocol
     * bytes and opens the cloud disk screen with scene 1 and those bytes. It returns false for a
     * null activity or item, or when serialising fails.
     */
    private boolean forwardItemToCloudDisk(Activity activity, MessageItem item) {
        if (activity == null) {
            return false;
        }
        if (item == null) {
            return false;
        }
        Logger.error(MID, "onForwardToCloudDisk() MessageItem:", isFeedsMode());

        if (getInstance().isFeedsMode()) {
            // The feeds screen gets the message itself, with allowAddFile false so no extra files
            // can be attached.
            CloudDiskFeedsCreateActivity_Param param = new CloudDiskFeedsCreateActivity_Param();
            param.messageItem = item;
            param.allowAddFile = false;
            param.viewType = 1;
            param.fromPageType = 1;
            Intent intent = CloudDiskFeedsCreateActivity.createIntent(activity, param);
            activity.startActivity(intent);
            return true;
        }

        // convertToProtocolMessage may throw. The exception is logged and buffer stays null, which
        // leads to the toast below and a false result.
        byte[] buffer = null;
        try {
            buffer = ConversationService.getService().convertToProtocolMessage(item.buildMessage(true));
        } catch (Exception e) {
            Logger.error(MID, "Exception forwardToCloudDisk. ", e);
        }
        if (buffer == null) {
            ToastUtil.showToast("forwardToCloudDisk fail: null");
            return false;
        }

        activity.startActivity(CloudDiskFragmentActivity.createSceneIntent(1, buffer));
        return true;
    }

    /**
     * The check and the creation both happen while holding the class lock, so threads that call
     * this at the same time for the first time get the same instance.
     */
    public static CloudDiskEngine getInstance() {
        synchronized (CloudDiskEngine.class) {
            if (instance == null) {
                instance = new CloudDiskEngine();
            }

            return instance;
        }

    }

    /**
     * Registers the eight known server codes. Any other code falls back to the generic wording in
     * getErrorWording and to CONTINUE in getErrorAction.
     */
    private void initErrorMap() {
        errorEntries.put(-4200001, new ErrorEntry(R.string.CloudDiskEngine_Err_4200001, CloudDiskErrorAction.BACK_STACK_POP_TOP));
        errorEntries.put(-4200005, new ErrorEntry(R.string.CloudDiskEngine_Err_4200005, CloudDiskErrorAction.CONTINUE));
        errorEntries.put(-4200006, new ErrorEntry(R.string.CloudDiskEngine_Err_4200006, CloudDiskErrorAction.BACK_STACK_POP_ROOT));
        errorEntries.put(-4200007, new ErrorEntry(R.string.CloudDiskEngine_Err_4200007, CloudDiskErrorAction.BACK_STACK_POP));
        errorEntries.put(-4200008, new ErrorEntry(R.string.CloudDiskEngine_Err_4200008, CloudDiskErrorAction.BACK_STACK_POP_ROOT));
        errorEntries.put(-4200009, new ErrorEntry(R.string.CloudDiskEngine_Err_d4200009, CloudDiskErrorAction.BACK_STACK_POP_ROOT));
        errorEntries.put(-4200010, new ErrorEntry(R.string.CloudDiskEngine_Err_d4200010, CloudDiskErrorAction.BACK_STACK_POP_ROOT));
        errorEntries.put(-4200011, new ErrorEntry(R.string.CloudDiskEngine_Err_d4200011, CloudDiskErrorAction.CONTINUE));
    }

    /**
     * Walks from the application to the current profile's service manager on every call rather
     * than keeping the protocol object, so it always uses the current profile.
     */
    private CollectionProtocol getCollectionProtocol() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol();
    }

    /**
     * Builds the request tag for single-node operations in the form name@objectId/vid*version,
     * with the version in hex. For example, version 255 ends the tag with "*ff". Any exception
     * while building it is logged and yields "".
     */
    private String toDebugString(CloudDiskNode node) {
        if (node == null) {
            return "";
        }
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(node.getFileName());
            builder.append("@");
            builder.append(node.getObjectId());
            builder.append("/");
            builder.append(MK.service(IAccount.class).getVid());
            builder.append("*");
            builder.append(Long.toHexString(node.getVersion()));

            return builder.toString();
        } catch (Exception e) {
            Logger.error(MID, "toDebugString Exception. ", e);
        }

        return "";
    }

    /**
     * Picks the text shown for an error code, checking in this order: a registered code, page type
     * 3, page type 6, the publish build, and finally the generic text with the code appended.
     */
    private String getErrorWording(int errCode, int fromPageType) {
        final ErrorEntry entry = errorEntries.get(errCode);
        if (entry != null) {
            return entry.wording;
        }

        // Page type 3 gets an empty wording for unregistered codes. catchCloudDiskError then
        // returns false when the fragment is still attached, leaving the error to the caller.
        if (fromPageType == 3) {
            return "";
        }

        // Page type 6 shows the code inside the formatted resource string rather than the generic
        // text.
        if (fromPageType == 6) {
            return ResourceUtil.getString(R.string.CloudDiskEngine_Err_code, errCode);
        }

        // Publish builds hide the number. Other builds append it right after the generic text, so
        // code -4200099 shows the generic text followed by "-4200099".
        if (AppConfig.IS_PUBLISH) {
            return ResourceUtil.getString(R.string.CloudDiskEngine_Err_1);
        }

        StringBuilder builder = new StringBuilder();
        builder.append(ResourceUtil.getString(R.string.CloudDiskEngine_Err_1));
        builder.append(errCode);
        return builder.toString();
    }

    /** The wording of a server code for the common error texts and dialogs, with no page rule. */
    public String getCommonErrorWording(int errCode) {
        return getErrorWording(errCode, 0);
    }

    /**
     * Unregistered codes get CONTINUE, so the dialog's OK button then just refreshes the fragment.
     */
    private CloudDiskErrorAction getErrorAction(int errCode) {
        final ErrorEntry entry = errorEntries.get(errCode);
        if (entry != null) {
            return entry.action;
        }

        return CloudDiskErrorAction.CONTINUE;
    }

    /**
     * Chooses how an entry opens from its msgtype. Types 1, 4, 5, 8 and 14 get
     * DefaultJumpStrategy. Types 2 and 3 get TextJumpStrategy, which does not receive the entry.
     * Types 6, 7, 9, 10, 11, 17 and 18 get FileJumpStrategy, and 12 and 13 get VoiceJumpStrategy.
     * Any other value returns null, so callers must check for null. info itself must not be null,
     * because its field is read at once.
     */
    public static JumpStrategy generateJumpStrategy(Context context, MessageEntry info) {
        // chooses how an entry opens, by its message type
        switch (info.msgtype) {
            case 1:
                return new DefaultJumpStrategy(context, info);

            case 2:
            case 3:
                return new TextJumpStrategy(context);

            case 4:
            case 5:
                return new DefaultJumpStrategy(context, info);

            case 6:
            case 7:
                return new FileJumpStrategy(context, info);

            case 8:
                return new DefaultJumpStrategy(context, info);

            case 9:
            case 10:
            case 11:
            case 17:
            case 18:
                return new FileJumpStrategy(context, info);

            case 12:
            case 13:
                return new VoiceJumpStrategy(context, info);

            case 14:
                return new DefaultJumpStrategy(context, info);
            default:
                return null;
        }
    }

    /**
     * Looks first for a download saved under the name joined with the size, and returns that path
     * if the file exists. Otherwise it returns the path for the plain name, whether or not a file
     * is there.
     */
    private String getDownloadFilePath(String url, String fileName, long size) {
        String path = IFileDownload.get()
                .getDownloadFilePath(url, IFileDownload.get().joinFileSizeAndExtName(fileName, size));
        if (FileUtil.isFileExist(path)) {
            return path;
        } else {
            return IFileDownload.get().getDownloadFilePath(url, fileName);

        }
    }

    /**
     * Picking files from the cloud disk needs the cloud disk app to be enabled and the encryption
     * switch to be off. Either check failing gives false.
     */
    public static boolean isSelectFileFromCloudDiskSupport() {
        if (!getInstance().isCloudDiskAppEnabled()) {
            return false;
        }

        if (EncryptSwitch.IsEncryptEnable()) {
            return false;
        }

        return true;
    }

    /**
     * Lists the files that have a local copy. Of all download entries it keeps only nodes that are
     * not directories, are shared and have a non-empty local path. callback must not be null,
     * since it is called on every path. A failed or empty reply passes an empty list along with
     * the service code.
     */
    public void getAllDownlaodFileList(final DownloadListCallback callback) {
        Logger.debug(MID, "getAllDownlaodFileList()...");
        CloudDiskService.getService().GetAllDownloadList(new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errCode, EntryListResult result) {
                Logger.debug(MID, "getAllDownlaodFileList onOpCloudObjectEntryList:", errCode);
                List<CloudDiskNode> downloadNodes = new ArrayList<>();
                if (errCode != 0) {
                    callback.onResult(errCode, downloadNodes);
                    return;
                }

                if (result == null || result.entries.length < 1) {
                    callback.onResult(errCode, downloadNodes);
                    return;
                }

                // errCode is always 0 here, because nonzero codes returned above.
                if (errCode == 0) {
                    List<CloudDiskNode> entryNodeList = CloudDiskUtil.toNodeList(result.entries);
                    if (entryNodeList != null && entryNodeList.size() > 0) {
                        for (CloudDiskNode node : entryNodeList) {
                            if (!node.isDirectory() && node.isShared() && !StringUtil.isEmpty(node.getLocalPath())) {
                                downloadNodes.add(node);
                            }
                        }
                    }
                }

                callback.onResult(errCode, downloadNodes);
            }
        });
    }

    /**
     * Records a share statistic and hands the file's download path, name, formatted size and type
     * to ShareManager. The object id is passed as the url argument of getDownloadFilePath.
     * node.fileEntryInfo must not be null.
     */
    public void shareNode(Context context, CloudDiskNode node) {
        if (node == null) {
            return;
        }
        SS.report(78502971, "netdisk_share_wx", 1);
        ShareManager.getInstance().shareFile(context,
                getDownloadFilePath(node.fileEntryInfo.objectid, node.getFileName(), node.fileEntryInfo.size),
                node.getFileName(), FileUtil.formatFileSize(node.fileEntryInfo.size),
                FileTypeUtil.getFileType(node.getFileStatus()), false, null);
    }

    /**
     * Usual order for the engine's operations: onStart before the request, then either onSuccess
     * or onError once the reply arrives.
     */
    public interface NodeCallback {

        void onSuccess(CloudDiskNode node);

        void onError(int errCode);

        void onStart();

    }

    /**
     * Adds no methods. It marks callbacks used by single-node and batch operations.
     */
    public interface NodeOpCallback extends NodeCallback {

    }

    /**
     * Fetches the object last selected in feeds mode. A null callback means nothing is requested.
     * When the code is 0 but no entry comes back, onError receives 0, so onError does not always
     * mean a nonzero code.
     */
    public void getLastFeedSelected(final SelectCallback callback) {
        if (callback == null) {
            return;
        }

        callback.onStart();
        CloudDiskService.getService().GetLastFeedSelectedObject(new CloudDiskService.IOnGetCloudObjectEntryCallback() {
            @Override
            public void onGetCloudObjectEntry(int errCode, boolean reflash, CloudDiskEntryInfo info) {
                if (errCode != 0 || info == null) {
                    callback.onError(errCode);
                    return;
                }

                callback.onSuccess(CloudDiskNode.fromEntry(info));
            }
        });
    }

    /**
     * ArrayList.remove drops only the first equal occurrence, so an observer added twice stays
     * registered once.
     */
    public void removeCommentObserver(CloudDiskCommentObserver observer) {
        if (observer != null) {
            commentObservers.remove(observer);
        }
    }

    /**
     * Sends the node's entry to the service without a callback. A null node is ignored.
     */
    public void setLastFeedSelectedObject(final CloudDiskNode node) {
        if (node == null) {
            return;
        }

        CloudDiskService.getService().SetLastFeedSelectedObject(node.fileEntryInfo);
    }

    /**
     * Serialises the chat message to protocol bytes and saves them to the folder node through
     * saveDataToCloudDisk. Any exception while serialising is logged and leaves the bytes null,
     * and saveDataToCloudDisk then returns at once without calling callback.
     */
    public void saveMessageToCloudDisk(CloudDiskNode node, MessageItem messageItem, final BiResultCallback<CloudDiskEntryInfo, Integer> callback) {

        boolean messageNull = false;
        byte[] messageBin = null;
        try {
            messageBin = ConversationService.getService().convertToProtocolMessage(messageItem.getMessage());

        } catch (Exception e) {
            Logger.error(MID, "Exception saveToCloudDiskByMsg().", e);

        }

        // messageNull is used only in the log line below.
        messageNull = (messageBin == null);

        Logger.debug(MID, "saveToCloudDiskByMsg().", messageNull, (node == null));

        saveDataToCloudDisk(node, messageBin, callback);
    }

    /**
     * Uploads a local file into the folder node. A null node or an empty path shows a toast and
     * returns without calling callback. Otherwise callback must not be null, and it gets the first
     * uploaded entry with the service code.
     */
    public void saveFileToCloudDisk(CloudDiskNode node, final String localPath, String fileName, final BiResultCallback<CloudDiskEntryInfo, Integer> callback) {
        if (node == null || StringUtil.isEmpty(localPath)) {
            ToastUtil.showToastById(R.string.CloudDiskEngine_Err_2);
            return;
        }
        Logger.debug(MID, "saveToCloudDiskByPath", localPath);
        CloudDiskService.getService().uploadFileToFolder(node.fileEntryInfo, localPath, fileName, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errCode, EntryListResult entryListResult) {
                if (errCode != 0) {
                    callback.call(null, errCode);
                    return;
                }
                CloudDiskEntryInfo info = null;
                // Only the first returned entry is passed on. A reply with code 0 but no entries
                // gives callback(null, 0), so callers need to check the entry as well as the code.
                if (entryListResult != null && entryListResult.entries != null && entryListResult.entries.length > 0) {
                    info = entryListResult.entries[0];
                }

                if (info == null) {
                    Logger.error(MID, "saveToCloudDiskByPath errorCode=", errCode, (entryListResult == null ? "null" : entryListResult.parentObjectId));
                    callback.call(null, errCode);
                } else {
                    Logger.error(MID, "saveToCloudDiskByPath parentobjectid=", entryListResult.parentObjectId,
                            " size=", entryListResult.entries.length, " [0]=", info.objectid);

                    callback.call(info, errCode);
                }
            }
        });
    }

    /**
     * Renames a zone and sets its members through a CloudRequest. callback must not be null, since
     * a null node calls onError(1) at once. On success each returned entry that converts to a node
     * is cached under its owner object id. onSuccess then gets the node converted from the last
     * entry: with entries A and B, both are cached and onSuccess receives B.
     */
    public void modifyZone(CloudDiskNode node, String newZoneName,
                           List<ZoneMember> memberList, final NodeOpCallback callback) {
        if (node == null) {
            callback.onError(1);
            return;
        }
        callback.onStart();
        CloudRequest request = new CloudRequest("modifyZone");
        request.modifyZone(node.fileEntryInfo, newZoneName, ZoneMember.toArray(memberList)).build()
                .setTag(MID, "modifyZone")
                .execute(new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errCode, EntryListResult result) {
                Logger.error(MID, "modifyZone onResult errorcode=", errCode);
                if (errCode != 0) {
                    callback.onError(errCode);
                    return;
                }

                if (result == null) {
                    return;
                }
                Logger.error(MID, "modifyZone onResult list.len=", result.entries.length);
                CloudDiskNode node = null;
                for (CloudDiskEntryInfo info : result.entries) {
                    node = CloudDiskNode.fromEntry(info);
                    if (node != null) {
                        cloudNodes.put(node.getOwnerObjectId().objectid, node);
                    }
                }

                callback.onSuccess(node);
            }
        });
    }

    /**
     * Same flow as modifyZone, but only the member list is sent, and the cache takes only nodes
     * that carry a fileEntryInfo. onSuccess gets the node converted from the last returned entry.
     */
    public void autoModifyZone(CloudDiskNode node, List<ZoneMember> members, final NodeOpCallback callback) {
        if (node == null) {
            callback.onError(1);
            return;
        }
        callback.onStart();
        CloudRequest request = new CloudRequest("autoModifyZoneManager");
        request.autoModifyZone(node.fileEntryInfo, ZoneMember.toArray(members)).build()
                .setTag(MID, "autoModifyZoneManager")
                .execute(new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errCode, EntryListResult result) {
                Logger.error(MID, "autoModifyZoneManager onResult errorcode=", errCode);
                if (errCode != 0) {
                    callback.onError(errCode);
                    return;
                }

                if (result == null) {
                    return;
                }
                Logger.error(MID, "autoModifyZoneManager onResult list.len=", result.entries.length);
                CloudDiskNode node = null;
                for (CloudDiskEntryInfo info : result.entries) {
                    node = CloudDiskNode.fromEntry(info);
                    if (node != null && node.fileEntryInfo != null) {
                        cloudNodes.put(node.getOwnerObjectId().objectid, node);
                    }
                }


                callback.onSuccess(node);
            }
        });
    }

    /**
     * Uploads raw message bytes into the folder node. Null data or a null node returns without
     * calling callback. On reply, callback must not be null and gets the first returned entry with
     * the code; code 0 with no entries gives (null, 0).
     */
    public void saveDataToCloudDisk(CloudDiskNode node, byte[] data, final BiResultCallback<CloudDiskEntryInfo, Integer> callback) {
        if (data == null || node == null) {
            return;
        }
        Logger.debug(MID, "saveToCloudDiskByData()...");
        CloudDiskService.getService().uploadFileToFolderByMsg(node.fileEntryInfo, data,
                new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                    @Override
                    public void onOpCloudObjectEntryList(int errCode, EntryListResult entryListResult) {
                        if (errCode != 0) {
                            callback.call(null, errCode);
                            return;
                        }
                        CloudDiskEntryInfo info = null;
                        if (entryListResult != null && entryListResult.entries != null && entryListResult.entries.length > 0) {
                            info = entryListResult.entries[0];
                        }

                        if (info == null) {
                            Logger.error(MID, "saveToCloudDiskByData() errorCode=", errCode, (entryListResult == null ? "null" : entryListResult.parentObjectId));
                            callback.call(null, errCode);
                        } else {
                            Logger.error(MID, "saveToCloudDiskByData() parentobjectid=", entryListResult.parentObjectId,
                                    " size=", entryListResult.entries.length, " [0]=", info.objectid);

                            callback.call(info, errCode);
                        }
                    }
                });
    }

    /**
     * Lists a folder and also refreshes the zone cache when the folder is the root. Only zone and
     * recycle nodes are kept for the cache, keyed by getObjectId. callback must not be null,
     * because it always gets the service's code and result, unfiltered.
     */
    public void loadCloudDiskFiles(final CloudObjectId objectId, boolean reflash,
                                   int fromPageType, final CloudDiskService.IOnOpCloudObjectEntryListCallback callback) {
        Logger.debug(MID, "requestCloudDiskFilesFromDb()", (objectId != null), reflash, fromPageType);

        CloudDiskService.getService().getCloudDiskFolderObjectsByFolderId(objectId, reflash, fromPageType,
                new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errCode, EntryListResult entryListResult) {
                Logger.debug(MID, "requestCloudDiskFilesFromDb() onOpCloudObjectEntryList errorCode=", errCode);
                if (errCode == 0 && entryListResult != null) {
                    List<CloudDiskNode> entryNodeList = CloudDiskUtil.toNodeList(entryListResult.entries);

                    LinkedHashMap<String, CloudDiskNode> map = new LinkedHashMap<>();
                    if (entryNodeList != null && entryNodeList.size() > 0) {
                        for (CloudDiskNode node : entryNodeList) {
                            if (node.isZone() || node.isRecycle()) {
                                map.put(node.getObjectId(), node);
                            }
                        }
                    }

                    // only a listing of the root folder replaces the cached zones
                    if (objectId != null && StringUtil.isEqual(objectId.objectid, CloudDiskUtil.rootObjectId().objectid) &&
                            StringUtil.isEqual(objectId.corpId, CloudDiskUtil.rootObjectId().corpId)) {
                        // The reference is replaced rather than the map cleared and refilled, so a
                        // root listing with no zones leaves the cache empty.
                        CloudDiskEngine.this.cloudNodes = map;
                    }
                }

                callback.onOpCloudObjectEntryList(errCode, entryListResult);
            }
        });
    }

    /**
     * Creates a zone under the root. memberList must not be null, because it is copied into a new
     * list. If the current account is not among the members, it is added at the front before the
     * request. The first returned entry that converts to a node is cached and reported through
     * onSuccess. If none converts, onError(1) is called.
     */
    public void addZone(String zoneName,
                        List<ZoneMember> memberList, final AddZoneCallback callback) {

        callback.onStart();

        List<ZoneMember> newList = new ArrayList<>(memberList);
        if (!CloudDiskUtil.containsOwner(newList)) {
            long ownerCorpId = IAccount.get().getCorpId();

            IAccount account = MK.service(IAccount.class);
            ZoneMember owner = ZoneMember.fromInfo(ZoneMemberBuilder.build(account.getVid(), 1,
                    0L, 0L, ownerCorpId, 0, 0L, 0L,
                    "", "", ""));
            if (owner != null && owner.detail != null) {
                // The owner's role is set to 3 before it is inserted at index 0, so it leads the
                // member array sent to the service.
                owner.detail.role = 3;
                newList.add(0, owner);
            }
        }
        CloudDiskService.getService().createCloudDiskFolder(CloudDiskUtil.rootObjectId(), zoneName,
                ZoneMember.toArray(newList), new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errCode, EntryListResult result) {
                Logger.error(MID, "addZone onResult errorcode=", errCode);
                if (errCode != 0) {
                    callback.onError(errCode);
                    return;
                }

                if (result == null) {
                    return;
                }
                Logger.error(MID, "addZone onResult list.len=", result.entries.length);
                CloudDiskNode node = null;
                for (CloudDiskEntryInfo info : result.entries) {
                    node = CloudDiskNode.fromEntry(info);
                    if (node != null) {
                        cloudNodes.put(node.getOwnerObjectId().objectid, node);
                        break;
                    }
                }

                if (node != null) {
                    callback.onSuccess(node);
                } else {
                    callback.onError(1);
                }
            }
        });
    }

    /**
     * Reloads the root listing with page type 4 and rebuilds the zone cache from its zone and
     * recycle nodes, keyed by owner object id. A null result leaves the cache as it was but still
     * calls onComplete. callback is optional.
     */
    public void refreshZones(boolean refresh, final ZoneRefreshCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        CloudDiskService.getService().getCloudDiskFolderObjectsByFolderId(CloudDiskUtil.rootObjectId(), refresh,
                4, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                    @Override
                    public void onOpCloudObjectEntryList(int errCode, EntryListResult entryListResult) {
                        if (errCode != 0) {
                            if (callback != null) {
                                callback.onError(errCode);
                            }
                            return;
                        }

                        if (entryListResult != null) {
                            List<CloudDiskNode> entryNodeList = CloudDiskUtil.toNodeList(entryListResult.entries);

                            LinkedHashMap<String, CloudDiskNode> map = new LinkedHashMap<>();
                            if (entryNodeList != null && entryNodeList.size() > 0) {
                                for (CloudDiskNode node : entryNodeList) {
                                    if (node.isZone() || node.isRecycle()) {
                                        map.put(node.getOwnerObjectId().objectid, node);
                                    }
                                }
                            }

                            CloudDiskEngine.this.cloudNodes = map;
                        }

                        if (callback != null) {
                            callback.onComplete();
                        }

                    }
                });
    }

    /**
     * Fetches the cloud setting. Only a successful result is stored for hasFlag1, hasFlag2,
     * getMaxCommentCount and isShowTags. The caller's optional callback gets the code and result
     * in every case.
     */
    public void fetchCloudSetting(final boolean reflash, final CloudDiskService.IGetCloudSettingCallback callback) {
        CloudDiskService.getService().GetCloudSetting(reflash, new CloudDiskService.IGetCloudSettingCallback() {
            @Override
            public void onResult(int errCode, CloudSettingInfo result) {
                Logger.info(MID, "GetCloudSetting()", errCode, reflash, (result == null ? "null" : result.flags));
                if (errCode == 0) {
                    cloudSettingInfo = result;
                }

                if (callback != null) {
                    callback.onResult(errCode, result);
                }
            }
        });
    }

    /**
     * Forwards one cloud file to the targets chosen in a selection intent. It reads the targets
     * and the op type from the intent, converts the entry's object id to a file id, and builds one
     * message item. It then sends the item to each type 3 target by item id and gathers type 1
     * targets into a user set for the sends below. It returns true once the conversion request is
     * sent; every later result arrives only through callback.
     */
    public boolean forwardNodeByIntent(final Activity activity, Intent intent,
                                       final CloudDiskNode node, final BiResultCallback<CloudDiskEntryInfo, Integer> callback,
                                       final SendExtraInfo sendExtraInfo) {
        if (intent == null || node == null) {
            Logger.error(MID, "forwardMessage Error: data == null");
            return false;
        }

        final CloudDiskEntryInfo entry = node.fileEntryInfo;
        final IContactItem[] targets = ISelectFactory.get().getSelectedResultFromIntent(intent);
        final int type = intent.getIntExtra("select_extra_key_forward_op_type", 0);
        EntryListResult entryListResult = new EntryListResult();

        entryListResult.parentObjectId = entry.parentObjectId;
        entryListResult.entries = new CloudDiskEntryInfo[]{entry};
        CloudDiskService.getService().objectIdToFileId(entryListResult, new CloudDiskService.IOnOpCloudDiksObjectIdToFileIdCallback() {
            @Override
            public void onOpCloudObjectIdToFileIdCallback(int errCode, FileIdResult result) {
                Logger.debug(MID, "onOpCloudObjectIdToFileIdCallback ", errCode, (result == null));
                if (errCode == 0 && result != null && result.fileIdItems != null) {
                    Logger.debug(MID, "objectIdToFileId", result.fileIdItems[0].objectid, result.fileIdItems[0].corpId, StringUtil.bytesToString(result.fileIdItems[0].fileid), result.fileIdItems[0].msgId, result.fileIdItems[0].retCode);
                    final WwRichmessage.FileMessage fileMessage = IMsg.get().buildCloudDiskFileMessage(result.fileIdItems[0], StringUtil.toSafeName(entry.name), entry.size);
                    // A missing file message ends the forward before any target is sent.
                    if (fileMessage == null) {
                        Logger.error(MID, "forwardMessage Error: fileMessage == null");
                        if (callback != null) {
                            callback.call(entry, errCode);
                        }
                        return;
                    }

                    MessageItem item = IMsg.get().createCloudDiskMessageItemNew(fileMessage, result.fileIdItems[0].msgId);
                    if (item == null) {
                        Logger.error(MID, "forwardMessage Error: messageItem == null");
                        if (callback != null) {
                            callback.call(entry, errCode);
                        }
                        return;
                    }

                    Set<User> userSet = new HashSet<>();
                    boolean isSuccess = false;
                    // Targets of type 1 contribute their non-null User, targets of type 3 are sent
                    // at once by item id, and any other type is skipped.
                    for (IContactItem target : targets) {
                        switch (target.getType()) {
                            case 1:
                                if (target.getUser() != null) {
                                    userSet.add(target.getUser());
                                }
                                break;
                            case 3:
                                if (activity != null) {
                                    // A failed validity check returns from the whole reply.
                                    // Targets sent earlier stay sent, the user sends below are
                                    // skipped and callback is not called.
                                    if (!IMsg.get().checkMessageSendValidity(activity, target.getItemId())) {
                                        return;
                                    }
                                }

                                // Each type 3 send calls callback with its own result, so one
                                // forward can call callback several times, once per send.
                                boolean sendRet = IMsg.get().forwardMessage(activity, target.getItemId(), item, -1L, sendExtraInfo, new ISendMessageCallback() {
                                    @Override
                                    public void onProgress(Message message, long progress, long max) {

                                    }

                                    @Override
                                    public void onResult(int errCode, Conversation conversation, Message message) {
                                        if (callback != null) {
                                            callback.call(entry, errCode);
                                        }
                                    }
                                });

                                isSuccess = (sendRet || isSuccess);
                                break;
                            default:
                                break;
                        }
                    }
                    if (ResourceUtil.size(userSet) > 0) {
                        // Op type 0 or -1 sends to all users in one call whose result goes to
                        // callback. Any other op type sends to each user on their own, without a
                        // result callback, and then calls callback once. That call gets 0 if any
                        // send returned true, else 1: three users whose sends return false, true,
                        // false give 0.
                        if (type == 0 || type == -1) {
                            User[] user2arr = userSet.toArray(new User[userSet.size()]);
                            IMsg.get().forwardMessage(activity, user2arr, item, sendExtraInfo, new ISendMessageCallback() {
                                @Override
                                public void onProgress(Message message, long progress, long max) {

                                }

                                @Override
                                public void onResult(int errCode, Conversation conversation, Message message) {
                                    if (callback != null) {
                                        callback.call(entry, errCode);
                                    }
                                }
                            });
                        } else {
                            for (User user : userSet) {
                                User[] users = new User[1];
                                users[0] = user;
                                boolean sendRet = IMsg.get().forwardMessage(activity, users, item, sendExtraInfo, null);
                                isSuccess = (sendRet || isSuccess);
                            }

                            if (callback != null) {
                                callback.call(entry, isSuccess ? 0 : 1);
                            }
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.call(entry, errCode);
                    }
                }
            }
        });

        return true;
    }

    /**
     * Sends local files to the targets chosen in a selection intent, without waiting for any
     * reply. It returns false for missing data, an empty path list or a failed validity check, and
     * callback is not called in those cases. Otherwise callback is called once with a null entry:
     * 0 if any send returned true, else 1.
     */
    public boolean forwardLocalFilesByIntent(Activity activity, Intent data, List<String> localPaths, SendExtraInfo sendExtraInfo, final BiResultCallback<CloudDiskEntryInfo, Integer> callback) {


        if (data == null || ResourceUtil.isEmpty(localPaths)) {
            Logger.error(MID, "forwardMessage Error: data == null");
            return false;
        }


        final IContactItem[] targets = ISelectFactory.get().getSelectedResultFromIntent(data);
        final int type = data.getIntExtra("select_extra_key_forward_op_type", 0);

        List<User> userList = new ArrayList<>();
        boolean isSuccess = false;
        if (sendExtraInfo != null) {
            // The flag is set from the caller's rich message before the loop, because the loop
            // clears and restores that message for each type 3 target.
            sendExtraInfo.setHasRichMessage(sendExtraInfo.getRichMessage() != null);
        }
        for (IContactItem target : targets) {
            switch (target.getType()) {
                case 1:
                    userList.add(target.getUser());
                    break;
                case 3: {
                    if (activity != null) {
                        if (!IMsg.get().checkMessageSendValidity(activity, target.getItemId())) {
                            return false;
                        }
                    }
                    // the rich text goes as its own message after the files
                    WwRichmessage.RichMessage msg = null;
                    if (sendExtraInfo != null) {
                        msg = sendExtraInfo.getRichMessage();
                        sendExtraInfo.setRichMessage(null);
                    }
                    for (String path : localPaths) {
                        boolean sendRet = IMsg.get().sendFileMessage(activity, target.getItemId(), path, false,
                                sendExtraInfo);
                        isSuccess = (sendRet || isSuccess);
                    }
                    if (msg != null) {
                        IMsg.get().sendTextualMessage(null, target.getItemId(), msg, sendExtraInfo, null);
                        sendExtraInfo.setRichMessage(msg);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        if (!ResourceUtil.isEmpty(userList)) {
            // Op type 0 or -1 sends all files to all users in one call. Any other op type makes
            // one call per user.
            if (type == 0 || type == -1) {
                User[] users = userList.toArray(new User[userList.size()]);
                boolean sendRet = IMsg.get().forwardFileMessageByLocalPath(activity, users, localPaths, sendExtraInfo, null);
                isSuccess = (sendRet || isSuccess);
            } else {
                for (User user : userList) {
                    User[] users = new User[1];
                    users[0] = user;
                    boolean sendRet = IMsg.get().forwardFileMessageByLocalPath(activity, users, localPaths, sendExtraInfo, null);
                    isSuccess = (sendRet || isSuccess);
                }
            }
        }
        if (callback != null) {
            callback.call(null, isSuccess ? 0 : 1);
        }
        return true;
    }

    /**
     * Forwards several cloud files to the targets in a selection intent. All entries go in one
     * object id to file id conversion, and one message item is built per returned file id. Type 3
     * targets get each item, then the rich text. Users get the whole list. sendExtraInfo must not
     * be null, because its rich message is read for every target. Returns true once the request is
     * sent.
     */
    public boolean forwardNodesByIntent(final Activity activity, Intent data, List<CloudDiskNode> nodeList, final BiResultCallback<CloudDiskEntryInfo, Integer> callback, final SendExtraInfo sendExtraInfo) {
        if (data == null || ResourceUtil.isEmpty(nodeList)) {
            Logger.error(MID, "forwardMessage Error: data == null");
            return false;
        }

        EntryListResult entryListResult = new EntryListResult();
        // As in buildMessagesForNodes, the map matches each returned file id back to its entry by
        // object id, and null nodes are skipped.
        Map<String, CloudDiskEntryInfo> entryMapToCheck = new HashMap<>();
        List<CloudDiskEntryInfo> entryListToCheck = new ArrayList<>();
        for (CloudDiskNode node : nodeList) {
            if (node != null && node.fileEntryInfo != null) {
                entryMapToCheck.put(node.getObjectId(), node.fileEntryInfo);
                entryListToCheck.add(node.fileEntryInfo);
            }
        }
        entryListResult.entries = new CloudDiskEntryInfo[entryListToCheck.size()];
        entryListResult.entries = entryListToCheck.toArray(entryListResult.entries);

        final IContactItem[] targets = ISelectFactory.get().getSelectedResultFromIntent(data);
        final int type = data.getIntExtra("select_extra_key_forward_op_type", 0);

        CloudDiskService.getService().objectIdToFileId(entryListResult, new CloudDiskService.IOnOpCloudDiksObjectIdToFileIdCallback() {
            @Override
            public void onOpCloudObjectIdToFileIdCallback(int errCode, FileIdResult result) {
                Logger.debug(MID, "onOpCloudObjectIdToFileIdCallback ", errCode, (result == null));
                List<MessageItem> messageItemListToCheck = new ArrayList<>();
                if (errCode == 0 && result != null && result.fileIdItems != null) {
                    for (FileIdItem item : result.fileIdItems) {
                        Logger.debug(MID, "objectIdToFileId", item.objectid, item.corpId, StringUtil.bytesToString(item.fileid), item.msgId, item.retCode);
                        CloudDiskEntryInfo entry = entryMapToCheck.get(item.objectid);

                        final WwRichmessage.FileMessage fileMessage = IMsg.get().buildCloudDiskFileMessage(
                                item, entry == null ? "" : StringUtil.toSafeName(entry.name),
                                entry == null ? 0 : entry.size);
                        // One missing file message stops the whole forward, and callback gets that
                        // item's entry and the current code.
                        if (fileMessage == null) {
                            Logger.error(MID, "forwardMessage Error: fileMessage == null");
                            if (callback != null) {
                                callback.call(entry, errCode);
                            }
                            return;
                        }

                        MessageItem messageItem = IMsg.get().createCloudDiskMessageItemNew(fileMessage, item.msgId);
                        messageItemListToCheck.add(messageItem);
                    }

                    if (ResourceUtil.isEmpty(messageItemListToCheck)) {
                        Logger.error(MID, "forwardMessage Error: messageItemList == null");
                        if (callback != null) {
                            callback.call(null, errCode);
                        }
                        return;
                    }
                    Set<User> userSet = new HashSet<>();
                    boolean isSuccess = false;
                    for (IContactItem target : targets) {
                        // A fresh SendExtraInfo is built for each target, keeping the rich-message
                        // flag but with its text cleared, so the files go without the text and no
                        // setter is called on the caller's sendExtraInfo.
                        WwRichmessage.RichMessage msg = sendExtraInfo.getRichMessage();
                        SendExtraInfo extraInfo = new SendExtraInfo(msg);
                        extraInfo.setHasRichMessage(sendExtraInfo.getRichMessage() != null);
                        extraInfo.setRichMessage(null);
                        switch (target.getType()) {
                            case 1:
                                if (target.getUser() != null) {
                                    userSet.add(target.getUser());
                                }
                                break;
                            case 3: {
                                if (activity != null) {
                                    // As in forwardNodeByIntent, a failed check returns from the
                                    // reply with no callback, and targets sent earlier stay sent.
                                    if (!IMsg.get().checkMessageSendValidity(activity, target.getItemId())) {
                                        return;
                                    }
                                }

                                for (MessageItem item : messageItemListToCheck) {
                                    boolean sendRet = IMsg.get().forwardMessage(activity, target.getItemId(), item,
                                            -1L, extraInfo, null);
                                    isSuccess = (sendRet || isSuccess);
                                }
                                if (msg != null) {
                                    IMsg.get().sendTextualMessage(null, target.getItemId(), msg, extraInfo, null);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    if (ResourceUtil.size(userSet) > 0) {
                        if (type == 0 || type == -1) {
                            User[] users = userSet.toArray(new User[userSet.size()]);
                            // Users get the caller's sendExtraInfo unchanged, with every item in
                            // one call per group or per user, and no result callback.
                            boolean sendRet = IMsg.get().forwardMessage(activity, users, messageItemListToCheck, sendExtraInfo);
                            isSuccess = (sendRet || isSuccess);
                        } else {
                            for (User user : userSet) {
                                User[] users = new User[1];
                                users[0] = user;
                                boolean sendRet = IMsg.get().forwardMessage(activity, users, messageItemListToCheck, sendExtraInfo);
                                isSuccess = (sendRet || isSuccess);
                            }
                        }
                    }
                    // A single callback with a null entry follows: 0 when any send returned true,
                    // otherwise 1.
                    if (callback != null) {
                        callback.call(null, isSuccess ? 0 : 1);
                    }
                } else {
                    if (callback != null) {
                        callback.call(null, errCode);
                    }
                }
            }
        });

        return true;
    }

    /**
     * Shows an error either as a toast or as a dialog with follow-up actions. An empty errCodeStr
     * is replaced by getErrorWording for the page type. If the fragment is gone it shows a toast
     * and returns true. If the fragment is attached and the wording is empty it returns false and
     * shows nothing. Otherwise it shows a dialog whose OK button runs the code's action and
     * returns true.
     */
    public boolean catchCloudDiskError(final SuperFragment fragment, final int errCode, String errCodeStr, final int fromPageType) {
        Logger.error(MID, "catchCloudDiskError errorcdoe=", errCode, " from=", fromPageType);
        if (StringUtil.isEmpty(errCodeStr)) {
            errCodeStr = getErrorWording(errCode, fromPageType);
        }

        if (fragment == null || fragment.isDetached() || fragment.getActivity() == null) {
            ToastUtil.showTextToast(errCodeStr, 0);
            return true;
        }

        if (StringUtil.isEmpty(errCodeStr)) {
            return false;
        }

        DialogInterface.OnClickListener ok = null;

        // Only page type 6 handles POP_TOP and POP_ROOT by popping fragments. On other pages those
        // actions fall to finish. For example, -4200006 (POP_ROOT) pops to the new top and
        // refreshes it on page 6, but closes the fragment on page 0.
        if (fromPageType == 6) {
            ok = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // The action is looked up when OK is clicked, not when the dialog is
                        // built. Any exception in the handler is swallowed so the click cannot
                        // crash.
                        switch (getErrorAction(errCode)) {
                            case BACK_STACK_POP:
                                fragment.performBackClick();
                                break;

                            case BACK_STACK_POP_TOP:
                            case BACK_STACK_POP_ROOT:
                                SuperFragment topFrag = fragment.popTopFragments();
                                if (topFrag != null) {
                                    topFrag.updateData();
                                }
                                break;

                            case CONTINUE:
                                fragment.updateData();
                                break;

                            // On this page only FINISH reaches the default.
                            default:
                                fragment.finish();
                                break;
                        }

                    } catch (Exception e) {

                    }
                }
            };
        } else {
            ok = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {

                        switch (getErrorAction(errCode)) {
                            case BACK_STACK_POP:
                                fragment.performBackClick();
                                break;

                            case CONTINUE:
                                fragment.updateData();
                                break;

                            // Here POP_TOP, POP_ROOT and FINISH all close the fragment.
                            default:
                                fragment.finish();
                                break;
                        }


                    } catch (Exception e) {

                    }
                }
            };
        }

        // A dialog with no title and a single OK button that runs the listener chosen above.
        DialogUtil.showDialog(fragment.getActivity(), null, errCodeStr, ResourceUtil.getString(R.string.common_ok), null, ok);
        return true;
    }

    /**
     * Deletes one node with a request tagged by toDebugString. On success a zone is removed from
     * the cache by getObjectId before onSuccess. callback is optional, and false is returned only
     * for a null node.
     */
    public boolean deleteNode(final CloudDiskNode node, final NodeOpCallback callback) {
        if (node == null) {
            return false;
        }

        if (callback != null) {
            callback.onStart();
        }
        final String tag = new StringBuilder().append("delete ").append(toDebugString(node)).toString();
        CloudRequest request = new CloudRequest(tag);
        request.delete(node.fileEntryInfo).build().execute(new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errCode, EntryListResult result) {
                Logger.error(MID, "quitZone delete errorCode=", errCode, " message=", tag);
                if (errCode != 0) {
                    if (callback != null) {
                        callback.onError(errCode);
                    }
                    return;
                }

                if (node.isZone()) {
                    cloudNodes.remove(node.getObjectId());
                }

                if (callback != null) {
                    callback.onSuccess(node);
                }
            }
        });
        return true;
    }

    /**
     * Adds a like through the service (argument 1 here, 2 in cancelFeedLike). Whatever the code,
     * the reply's user array is written into the node's feed info, so node.fileEntryInfo.feedInfo
     * must not be null. The optional callback then gets the same values.
     */
    public boolean addFeedLike(final CloudDiskNode node, final IGetFeedLikeCallback callback) {
        if (node == null) {
            return false;
        }

        Logger.debug(MID, "addFeedLike objid ", node.getObjectId());
        CloudDiskService.getService().HandleLikeToCloudDiskObject(node.getObjectId(), 1,
                new IGetFeedLikeCallback() {
                    @Override
                    public void onResult(int errCode, String objectid, long[] result) {
                        node.fileEntryInfo.feedInfo.likeUsers = result;
                        if (callback != null) {
                            callback.onResult(errCode, objectid, result);
                        }
                    }
                });
        return true;
    }

    /**
     * Posts a comment. It returns false for an empty object id or content, otherwise true once the
     * request is sent. The request carries the current account's vid and corp id, the reply
     * target, the time in seconds and the content built as a textual message. On success it stores
     * the new count, adds the first returned comment to node if given, and tells every observer.
     * On failure observers get a null comment.
     */
    public boolean sendComment(final CloudDiskNode node, final String objectId, long replyToVid, long replyToCorpId, long toCommentId, final int feedsMode, CharSequence content) {

        if (StringUtil.isEmptyText(objectId) || StringUtil.isEmptyText(content)) {
            return false;
        }
        SS.report(78502971, "netdisc_comment_edit", 1);
        final CloudObjectId objectER = new CloudObjectId();
        objectER.objectid = objectId;

        CloudDiskComment commentRequest = new CloudDiskComment();
        commentRequest.objectid = objectId;
        commentRequest.replyToVid = replyToVid;
        commentRequest.replyToCorpId = replyToCorpId;
        commentRequest.tocommentid = toCommentId;
        commentRequest.vid = MK.service(IAccount.class).getVid();
        commentRequest.corpId = IAccount.get().getCorpId();
        // Milliseconds are turned into whole seconds and cast to int: 12345678 ms becomes 12345.
        commentRequest.commenttime = (int) (System.currentTimeMillis() / 1000);
        commentRequest.richcontent = CloudDiskUtil.toByteArrayCompat(IMsg.get().buildTextualMessage(content));

        Logger.debug(MID, "sendComment ", "objectId ", objectId, "replyToVid ", replyToVid,
                "replyToCorpId ", replyToCorpId, "toCommentId ", toCommentId,
                "richcontent ", content, " feedsMode:", feedsMode);

        CloudDiskService.getService().addCommentToCloudDiskObject(objectER, commentRequest, feedsMode,
                new CloudDiskService.IOnOpCloudCommentCallback() {
            @Override
            public void onOpCloudCommentCallback(int errCode, CloudDiskCommentResponse result, long count) {
                Logger.debug(MID, "sendComment->onOpCloudCommentCallback", errCode, (result == null));
                if (errCode == 0) {
                    if (result != null) {
                        List<CloudComment> commentEntries = CloudComment.fromArray(result.comments);
                        // setCommentCount runs even when the reply has no comments, so the count
                        // follows the server.
                        setCommentCount(objectId, count);
                        if (commentEntries.size() > 0) {
                            // An exception from node.addComment or an observer is logged at info
                            // level. It stops the remaining observers but does not leave the
                            // callback.
                            try {
                                if (node != null) {
                                    node.addComment(commentEntries.get(0));
                                }
                                if (commentObservers != null) {
                                    for (CloudDiskCommentObserver observer : commentObservers) {
                                        observer.onCommentAdded(errCode, node, commentEntries.get(0));
                                    }
                                }
                            } catch (Exception e) {
                                Logger.info(MID, e);
                            }
                        }
                    }

                } else {
                    if (commentObservers != null) {
                        for (CloudDiskCommentObserver observer : commentObservers) {
                            observer.onCommentAdded(errCode, node, null);
                        }
                    }
                }
            }
        });
        return true;
    }

    /**
     * Deletes a comment by its comment id under the given object id. It returns false when the
     * comment or its info is missing. On success it stores the new count, removes the first
     * returned comment from node, and tells observers. Unlike sendComment, observers are not told
     * about a failure.
     */
    public boolean deleteComment(final CloudDiskNode node, String objectId, final CloudComment comment) {
        if (comment == null || comment.commentInfo == null) {
            return false;
        }

        final CloudObjectId objectER = new CloudObjectId();
        objectER.objectid = objectId;

        Logger.debug(MID, "deleteComment ", "objectid ", comment.commentInfo.objectid, "commentid ", comment.commentInfo.commentid);

        CloudDiskService.getService().deleteCommentOfDiskFileObject(objectER, comment.commentInfo.commentid,
                new CloudDiskService.IOnOpCloudCommentCallback() {
            @Override
            public void onOpCloudCommentCallback(int errCode, CloudDiskCommentResponse result, long count) {
                Logger.debug(MID, "deleteComment->onOpCloudCommentCallback", errCode, (result == null));
                if (errCode == 0) {
                    if (result != null) {
                        List<CloudComment> commentEntries = CloudComment.fromArray(result.comments);
                        setCommentCount(objectER.objectid, count);

                        if (commentEntries.size() > 0) {
                            if (node != null) {
                                node.removeComment(commentEntries.get(0));
                            }

                            try {
                                if (commentObservers != null) {
                                    for (CloudDiskCommentObserver observer : commentObservers) {
                                        observer.onCommentDeleted(errCode, node, commentEntries.get(0));
                                    }
                                }

                            } catch (Exception e) {
                                Logger.info(MID, e);
                            }
                        }
                    }

                }
            }
        });
        return true;
    }

    /**
     * Deletes a batch of nodes. Nodes still uploading, failed or pending are aborted locally
     * instead of being sent. The rest go in one server request. If none are left, onSuccess(null)
     * is called at once. Three nodes with one uploading send two ids under the tag "batchDelete
     * 3". The list's elements must not be null.
     */
    public boolean batchDelete(final List<CloudDiskNode> nodes, final NodeOpCallback callback) {
        if (ResourceUtil.isEmpty(nodes)) {
            return false;
        }
        if (callback != null) {
            callback.onStart();
        }

        // unfinished uploads are aborted instead of deleted on the server
        List<String> objectIds = new ArrayList<>();
        for (CloudDiskNode node : nodes) {
            if (node.isUploading() || node.isUploadFailed() || node.isPending()) {
                CloudDiskService.getService().abortUploadTasks(node.fileEntryInfo);
            } else {
                objectIds.add(node.getObjectId());
            }
        }

        if (ResourceUtil.isEmpty(objectIds)) {
            if (callback != null) {
                callback.onSuccess(null);
            }

            return true;
        }

        CloudRequest request = new CloudRequest(new StringBuilder().append("batchDelete ").append(ResourceUtil.size(nodes)).toString());
        request.batchDelete(objectIds).build().execute(
                new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                    @Override
                    public void onOpCloudObjectEntryList(int errCode, EntryListResult result) {
                        Logger.debug(MID, "batchDelete()-->onOpCloudObjectEntryList:", errCode);
                        if (errCode != 0) {
                            if (callback != null) {
                                callback.onError(errCode);
                            }
                            return;
                        }

                        // After success every zone in the original list is removed from the cache,
                        // including zones whose uploads were aborted rather than sent.
                        for (CloudDiskNode node : nodes) {
                            if (node.isZone()) {
                                cloudNodes.remove(node.getObjectId());
                            }
                        }

                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                });
        return true;
    }

    /**
     * Tests bit 0 of the setting flags. Flags 3 give true here and in hasFlag2, while flags 2 give
     * false here. It is false before a setting has been stored.
     */
    public boolean hasFlag1() {
        if (cloudSettingInfo != null && (cloudSettingInfo.flags & 1) > 0) {
            return true;
        }

        return false;
    }

    /**
     * Tests bit 1 of the setting flags, so flags 2 or 3 give true. It is false before a setting
     * has been stored.
     */
    public boolean hasFlag2() {
        if (cloudSettingInfo != null && (cloudSettingInfo.flags & 2) > 0) {
            return true;
        }

        return false;
    }

    /**
     * 0 until fetchCloudSetting has stored a setting.
     */
    public int getMaxCommentCount() {
        return cloudSettingInfo == null ? 0 : cloudSettingInfo.maxCount;
    }

    public CloudDiskNode getSelectedNode() {
        return selectedNode;
    }

    public List<ZoneMember> getZoneMembers() {
        return zoneMembers;
    }

    /**
     * Returns a new list in cache order, so changes to it do not touch the cache. An empty cache
     * gives an empty list.
     */
    public List<CloudDiskNode> getCloudNodeList() {
        List<CloudDiskNode> nodes = new ArrayList<>();
        if (cloudNodes != null && cloudNodes.size() > 0) {
            nodes.addAll(cloudNodes.values());
        }
        return nodes;
    }

    public CloudSettingInfo getCloudSetting() {
        return cloudSettingInfo;
    }

    /**
     * Saves a cloud file into the collection. It converts the entry to a file id and builds a
     * message item whose sender is the entry's creator. That item is wrapped in a collection
     * entity of kind 5 stamped with the current time in seconds, inserted through the collection
     * protocol, and followed by a success toast. A failed conversion shows the common error dialog
     * instead. The optional callback gets the code either way. The method returns false in every
     * case, so the outcome is known only through callback.
     */
    public boolean addCloudDiksFileToCollection(final Activity activity, final CloudDiskEntryInfo entry, final ResultCallback2<Integer> callback) {
        if (entry == null) {
            return false;
        }
        EntryListResult entryListResult = new EntryListResult();
        entryListResult.parentObjectId = entry.parentObjectId;
        entryListResult.entries = new CloudDiskEntryInfo[]{entry};
        CloudDiskService.getService().objectIdToFileId(entryListResult, new CloudDiskService.IOnOpCloudDiksObjectIdToFileIdCallback() {
            @Override
            public void onOpCloudObjectIdToFileIdCallback(int errCode, FileIdResult result) {
                Logger.debug(MID, "onOpCloudObjectIdToFileIdCallback ", errCode, (result == null));
                if (errCode == 0 && result != null && result.fileIdItems != null) {
                    Logger.debug(MID, "objectIdToFileId", result.fileIdItems[0].objectid, result.fileIdItems[0].corpId, StringUtil.bytesToString(result.fileIdItems[0].fileid), result.fileIdItems[0].msgId, result.fileIdItems[0].retCode);
                    final WwRichmessage.FileMessage fileMessage = IMsg.get().buildCloudDiskFileMessage(result.fileIdItems[0], StringUtil.toSafeName(entry.name), entry.size);
                    MessageItem messageItem = IMsg.get().createCloudDiskMessageItemNew(fileMessage, result.fileIdItems[0].msgId);
                    messageItem.setSenderId(entry.createvid);
                    CollectionEntity collectionEntity = ICollectionFile.get().initCollectionEntity(messageItem, 5);
                    collectionEntity.setTime(System.currentTimeMillis() / 1000);
                    WwCollection.WWCollectionData data = collectionEntity.toData(true);
                    WwCollection.WWCollectionItemExtraParam param = collectionEntity.getExtraParam();
                    getCollectionProtocol().InsertFavoriteCollection(data, param);
                    ToastUtil.showSuccessToast(ResourceUtil.getString(R.string.common_collect_success));
                } else {
                    CloudDiskUtil.showCommonErrorDialog(activity, errCode, ICloudDiskFile.CloudDiskType.CLOUD_DISK_FILE);
                }
                if (callback != null) {
                    callback.onResult(errCode);
                }
            }
        });

        return false;
    }

    /**
     * A null listener is ignored. The same listener added twice is notified twice.
     */
    public void addCloudDiskCommentObserver(CloudDiskCommentObserver listener) {
        if (listener != null) {
            commentObservers.add(listener);
        }
    }

    public void setSelectedNode(CloudDiskNode node) {
        selectedNode = node;
    }

    /**
     * Deletes from the recycle bin with a tagged request. It follows deleteNode: on success a zone
     * is removed from the cache and onSuccess gets the node.
     */
    public boolean recycleDeleteNode(final CloudDiskNode node, final NodeOpCallback callback) {
        if (node == null) {
            return false;
        }

        if (callback != null) {
            callback.onStart();
        }


        new CloudRequest(new StringBuilder().append("recyleDelete ").append(toDebugString(node)).toString()).recycleDelete(node.fileEntryInfo)
                .build().execute(
                new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                    @Override
                    public void onOpCloudObjectEntryList(int errCode, EntryListResult result) {

                        if (errCode != 0) {
                            if (callback != null) {
                                callback.onError(errCode);
                            }

                            return;
                        }

                        if (node.isZone()) {
                            cloudNodes.remove(node.getObjectId());
                        }

                        if (callback != null) {
                            callback.onSuccess(node);
                        }
                    }
                });

        return true;
    }

    /**
     * Mirror of addFeedLike with argument 2. The reply's user array replaces the node's like list
     * whatever the code.
     */
    public boolean cancelFeedLike(final CloudDiskNode node, final IGetFeedLikeCallback callback) {
        if (node == null) {
            return false;
        }

        Logger.debug(MID, "cancelFeedLike objid ", node.getObjectId());
        CloudDiskService.getService().HandleLikeToCloudDiskObject(node.getObjectId(), 2,
                new IGetFeedLikeCallback() {
                    @Override
                    public void onResult(int errCode, String objectid, long[] result) {
                        node.fileEntryInfo.feedInfo.likeUsers = result;
                        if (callback != null) {
                            callback.onResult(errCode, objectid, result);
                        }
                    }
                });
        return true;
    }

    /**
     * Clears the given nodes from the recycle bin in one request, by their entry object ids. The
     * zone cache is not touched. onSuccess gets targetFolder back as passed, which may be null.
     */
    public boolean clearRecycle(final CloudDiskNode targetFolder, final List<CloudDiskNode> nodes, final NodeOpCallback callback) {

        if (ResourceUtil.isEmpty(nodes)) {
            return false;
        }

        if (callback != null) {
            callback.onStart();
        }
        CloudRequest request = new CloudRequest(new StringBuilder().append("recycleClear ").append(nodes.size()).toString());
        List<String> objectIds = new ArrayList<>();
        for (CloudDiskNode node : nodes) {
            objectIds.add(node.fileEntryInfo.objectid);
        }

        request.recycleClear(objectIds).build().execute(
                new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                    @Override
                    public void onOpCloudObjectEntryList(int errCode, EntryListResult result) {

                        if (errCode != 0) {
                            if (callback != null) {
                                callback.onError(errCode);
                            }

                            return;
                        }

                        if (callback != null) {
                            callback.onSuccess(targetFolder);
                        }
                    }
                });

        return true;
    }

    public void setSelectedFileList(List<CloudDiskNode> nodeList) {
        selectedFiles = nodeList;
    }

    public void setZoneMembers(List<ZoneMember> members) {
        zoneMembers = members;
    }

    /**
     * Restores a node from the recycle bin. On success a zone node is removed from the cache
     * rather than added, so it shows up in getCloudNodeList only after the next refreshZones or
     * root listing.
     */
    public boolean recoverNode(final CloudDiskNode node, final NodeOpCallback callback) {
        if (node == null) {
            return false;
        }

        if (callback != null) {
            callback.onStart();
        }

        new CloudRequest(new StringBuilder().append("recycleRecovery ").append(toDebugString(node)).toString()).recycleRecover(node.fileEntryInfo)
                .build().execute(
                new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                    @Override
                    public void onOpCloudObjectEntryList(int errCode, EntryListResult result) {
                        if (errCode != 0) {
                            if (callback != null) {
                                callback.onError(errCode);
                            }

                            return;
                        }

                        if (node.isZone()) {
                            cloudNodes.remove(node.getObjectId());
                        }

                        if (callback != null) {
                            callback.onSuccess(node);
                        }
                    }
                });

        return true;
    }

    /**
     * Moves nodes into targetFolder in one request, tagged with the count and target id. It
     * returns false for an empty list or a null target. The zone cache is not changed, and
     * onSuccess gets targetFolder.
     */
    public boolean batchMove(final CloudDiskNode targetFolder, List<CloudDiskNode> nodes, final NodeOpCallback callback) {
        if (ResourceUtil.isEmpty(nodes)) {
            return false;
        }
        if (targetFolder == null) {
            return false;
        }

        if (callback != null) {
            callback.onStart();
        }

        CloudRequest request = new CloudRequest(new StringBuilder().append("batchMove ").append(nodes.size()).append(", toFolder:").append(targetFolder.getObjectId()).toString());

        List<String> objectIds = new ArrayList<>();
        for (CloudDiskNode node : nodes) {
            objectIds.add(node.fileEntryInfo.objectid);
        }

        request.moveToFolder(objectIds, targetFolder.getObjectId()).build().execute(
                new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                    @Override
                    public void onOpCloudObjectEntryList(int errCode, EntryListResult result) {
                        Logger.debug(MID, "batchMove()-->onOpCloudObjectEntryList:", errCode);

                        if (errCode != 0) {
                            if (callback != null) {
                                callback.onError(errCode);
                            }

                            return;
                        }

                        if (callback != null) {
                            callback.onSuccess(targetFolder);
                        }
                    }
                });

        return true;
    }

    /**
     * True only when a count has been stored for the id, even if that count is 0.
     */
    public boolean checkCommentCount(String objectId) {
        if (commentCounts != null) {
            return commentCounts.containsKey(objectId);
        }
        return false;
    }

    /**
     * Drops the zone cache, every comment observer and all stored counts. Screens that still need
     * comment updates must register again. The cloud setting, the top folder info and the handoff
     * fields not listed here are kept.
     */
    public void clearCache() {
        if (cloudNodes != null) {
            cloudNodes.clear();
        }

        if (commentObservers != null) {
            commentObservers.clear();
        }

        if (commentCounts != null) {
            commentCounts.clear();
        }

        selectedNode = null;
        selectedFiles = null;
        zoneMembers = null;
        selectMessageItem = null;
    }

    /**
     * Reloads the entry of a top folder. Only a reliable, successful reply with an entry replaces
     * topFolderInfo; anything else keeps the previous value. node must not be null.
     */
    public void refreshTopFolderInfo(final CloudDiskNode node) {
        CloudDiskService.getService().GetCloudObjectEntry(node.fileEntryInfo, new CloudDiskService.IOnGetCloudObjectEntryCallback() {
            @Override
            public void onGetCloudObjectEntry(int errCode, boolean beReliable, CloudDiskEntryInfo info) {
                Logger.error(MID, "refreshTopFolderMemberInfo()-->onGetCloudObjectEntry:",
                        errCode, beReliable, (info == null));

                if (errCode == 0 && beReliable && info != null) {
                    topFolderInfo = info;
                }
            }
        });
    }

    /**
     * Leaves a node with a tagged request. On success a zone is removed from the cache by
     * getObjectId before onSuccess. It returns false only for a null node.
     */
    public boolean quitNode(final CloudDiskNode node, final NodeOpCallback callback) {
        if (node == null) {
            return false;
        }

        if (callback != null) {
            callback.onStart();
        }
        final String tag = new StringBuilder().append("quit ").append(toDebugString(node)).toString();
        CloudRequest request = new CloudRequest(tag);
        request.quit(node.fileEntryInfo).build().execute(new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errCode, EntryListResult result) {
                Logger.error(MID, "quitZone onOpCloudObjectEntryList errorCode=", errCode, " message=", tag);

                if (errCode != 0) {
                    if (callback != null) {
                        callback.onError(errCode);
                    }
                    return;
                }

                if (node.isZone()) {
                    cloudNodes.remove(node.getObjectId());
                }

                if (callback != null) {
                    callback.onSuccess(node);
                }
            }
        });

        return true;
    }

    /**
     * Downloads a cloud file to the path derived from its object id and plain file name. On code 0
     * the service is told that local path before the listener hears of the finish, so a listener
     * reading the entry sees the path already set. listener must not be null, as progress and
     * finish are passed straight on.
     */
    public void downloadFileForCloudDisk(String savePath, final String objectId, final String fileName, int group, long vid, String corpId,
                                         byte[] md5HashEncKey, byte[] sha1HashEncKey, byte[] md5HashClear, String authInfo,
                                         byte[] encryptKey, final DownloadListener2 listener) {

        Logger.debug(MID, "downloadFileForCloudDisk", savePath, objectId, group, vid, corpId);

        final String filePath = IFileDownload.get().getDownloadFilePath(objectId, fileName);
        UploadManager.getInstance().startDownload(savePath, group, vid, filePath, corpId,
                md5HashEncKey, md5HashClear, sha1HashEncKey, authInfo, StringUtil.bytesToString(encryptKey),
                new DownloadListener2() {
                    @Override
                    public void onDownloadFinished(String loadingUrl, int errorCode) {
                        if (errorCode == 0) {
                            CloudDiskEngine.getInstance().resetObjectLocalPath(objectId, filePath);
                        }
                        listener.onDownloadFinished(loadingUrl, errorCode);
                    }

                    @Override
                    public void onProgressChanged(String loadingUrl, int progress, int total) {
                        listener.onProgressChanged(loadingUrl, progress, total);
                    }
                });
    }

    public void setSelectMessageItem(MessageItem item) {
        selectMessageItem = item;
    }

    /**
     * Loads a message by id from its conversation. A failure shows an error toast, with the code
     * appended outside publish builds. A success builds a message item and continues in
     * forwardToCloudDisk with that item.
     */
    public void forwardToCloudDisk(final Activity ctx, long messageId, long convId) {
        Logger.error(MID, "forwardToCloudDisk() MessageId:", messageId, convId, isFeedsMode());
        IMsg.get().pickMessage(messageId, convId, new IPickMessageCallback() {
            @Override
            public void onResult(int errCode, Message message) {
                Logger.error(MID, "forwardToCloudDisk onResult errorcode=", errCode, " message=[null]?", (message == null));
                if (errCode != 0) {

                    String wording = ResourceUtil.getString(R.string.CloudDiskEngine_Forwards_FAILED);
                    if (!AppConfig.IS_PUBLISH) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(wording);
                        builder.append("errorcode=");
                        builder.append(errCode);

                        wording = builder.toString();
                    }

                    ToastUtil.showIconToast(wording, R.drawable.icon_error);
                    return;
                }
                MessageItem temp = IMsg.get().buildTemp(message);
                temp = IMsg.get().buildTemp(message);

                forwardToCloudDisk(ctx, temp);
            }
        });
    }

    /**
     * Checks that the message's file can still be fetched before saving it. Any code other than 15
     * goes on to forwardItemToCloudDisk. Code 15 shows the expired-file dialog instead. It returns
     * false for a null activity or item.
     */
    public boolean forwardToCloudDisk(final Activity ctx, final MessageItem item) {
        if (ctx == null) {
            return false;
        }
        if (item == null) {
            return false;
        }

        Logger.error(MID, "forwardToCloudDisk() MessageItem:", isFeedsMode());
        IMsg.get().checkFileStatus(ctx, item, new ICommonResultCallback() {
            @Override
            public void onResult(int errCode) {
                // 15: the file of the message can no longer be fetched
                if (errCode != 15) {
                    forwardItemToCloudDisk(ctx, item);
                    return;
                }
                if (ctx != null) {
                    DialogUtil.showConfirmDialog(ctx, null,
                            ResourceUtil.getString(R.string.talk_personalspace_file_saved_file_expired,
                                    IMsg.get().getFileTypeStr(item)), ResourceUtil.getString(R.string.common_ok),
                            null);
                    return;
                }
                ToastUtil.showPlainToast(ResourceUtil.getString(R.string.talk_personalspace_file_saved_file_expired,
                        IMsg.get().getFileTypeStr(item)));
            }
        });
        return true;
    }

    /**
     * Saves a local file to the cloud disk. It returns false with a toast when the path is empty
     * or the file does not exist. In feeds mode it opens the create screen with one item whose
     * name and size are taken from the path. Otherwise it opens the shared-file screen with the
     * given name.
     */
    public boolean forwardToCloudDisk(final Activity ctx, String fileLocalPath, String name) {
        Logger.error(MID, "forwardToCloudDisk() localPath:", isFeedsMode(), name, fileLocalPath,
                FileUtil.isFileExist(fileLocalPath));
        if (StringUtil.isEmpty(fileLocalPath) || !FileUtil.isFileExist(fileLocalPath)) {
            ToastUtil.showToastById(R.string.CloudDiskEngine_Err_2);
            return false;
        }

        if (getInstance().isFeedsMode()) {
            CloudDiskFeedsCreateActivity_Param param = new CloudDiskFeedsCreateActivity_Param();
            ArrayList<CloudDiskFeedsCreateActivity_Param.LocalItemPath> pathList = new ArrayList<>();
            pathList.add(new CloudDiskFeedsCreateActivity_Param.LocalItemPath(fileLocalPath, FileUtil.getFileName(fileLocalPath),
                    FileUtil.getFileSize(fileLocalPath)));
            param.localPathItems = pathList;
            param.viewType = 1;
            Intent intent = CloudDiskFeedsCreateActivity.createIntent(ctx, param);
            ctx.startActivity(intent);
        } else {
            ctx.startActivity(CloudDiskFragmentActivity.createIntentForSharedFile(ctx, fileLocalPath, name));
        }

        return true;
    }

    /**
     * Returns the stored total, or 0 when none has been stored for the id.
     */
    public long getCommentCount(String objectId) {
        if (commentCounts != null) {
            if (commentCounts.containsKey(objectId)) {
                return commentCounts.get(objectId);
            }
        }
        return 0;
    }

    /**
     * Loads one page of comments for an object, starting after the last comment in
     * cloudCommentEntries. An empty object id or a null callback means nothing is requested. The
     * callback gets an empty list on failure, and more is true only when the reply's hasMore is 1.
     */
    public void getCommentEntryList(final String objectId, List<CloudComment> cloudCommentEntries, int count, final CommentListCallback callback) {
        if (StringUtil.isEmpty(objectId) || callback == null) {
            return;
        }
        final CloudObjectId objectER = new CloudObjectId();
        objectER.objectid = objectId;
        CloudComment commentEntry = null;

        // paging continues after the last comment already loaded
        if (cloudCommentEntries != null && cloudCommentEntries.size() > 0) {
            commentEntry = cloudCommentEntries.get(cloudCommentEntries.size() - 1);
        }

        CloudDiskService.IOnOpCloudCommentCallback response = new CloudDiskService.IOnOpCloudCommentCallback() {
            @Override
            public void onOpCloudCommentCallback(int errCode, CloudDiskCommentResponse result, long count) {
                boolean success = (errCode == 0);
                boolean more = (result != null && 1 == result.hasMore);
                if (result == null) {
                    Logger.error(MID, "getCommentEntryList onOpCloudCommentCallback errorCode=", errCode, " requestObjectId=", objectId);
                } else {
                    Logger.error(MID, "getCommentEntryList onOpCloudCommentCallback errorCode=", errCode, " requestObjectId=", objectId, " objectid=", result.objectid, " opType=", result.opType, " more=", more, (result.comments == null ? " size=[null]" : new StringBuilder().append(" size=").append(result.comments.length).toString()));
                }
                if (success) {
                    // count here is the callback's parameter, the server's total, which hides the
                    // page-size argument of the enclosing method.
                    setCommentCount(objectId, count);
                    callback.onCommentList(success, result == null ? new ArrayList<CloudComment>() : CloudComment.fromArray(result.comments), more);
                } else {
                    ArrayList<CloudComment> commentEntries = new ArrayList<>();

                    callback.onCommentList(success, commentEntries, more);
                }
            }
        };

        // The first page is asked for with anchor 0L and time 0. Later pages pass the last loaded
        // comment's id and time, so the server continues after it.
        if (commentEntry == null) {
            CloudDiskService.getService().getCommentsOfDiskFileObject(objectER, 0L, count, 0, response);
        } else {
            CloudDiskService.getService().getCommentsOfDiskFileObject(objectER, commentEntry.commentInfo.commentid, count, commentEntry.commentInfo.commenttime, response);
        }
    }

    public List<CloudDiskNode> getSelectCloudDiskFileList() {
        return selectedFiles;
    }

    public MessageItem getSelectMessageItem() {
        return selectMessageItem;
    }

    /**
     * True only when the cloud disk app is enabled and the type is one of the 13 listed: 1, 3, 5,
     * 7, 8, 14, 15, 17, 19, 20, 22, 23 or 49. Every other type, 34 included, gives false.
     */
    public boolean isCanForwardToCloudDisk(int messageType) {
        if (!isCloudDiskAppEnabled()) {
            return false;
        }

        switch (messageType) {
            case 1:
            case 7:
            case 14:
            case 19:
                return true;

            case 3:
            case 8:
            case 15:
            case 20:
            case 49:
                return true;

            case 5:
            case 17:
            case 22:
            case 23:
                return true;

            case 34:
                return false;

            default: {
                return false;
            }
        }
    }

    /**
     * Same type list as the int overload, applied to the item's content type, plus 101, 102 and
     * 103. A null or revoked item gives false.
     */
    public boolean isCanForwardToCloudDisk(final MessageItem item) {
        if (item == null) {
            return false;
        }

        if (!isCloudDiskAppEnabled()) {
            return false;
        }
        if (item.isRevoked()) {
            return false;
        }
        switch (item.getContentType()) {
            case 1:
            case 7:
            case 14:
            case 19:
            case 101:
                return true;

            case 3:
            case 8:
            case 15:
            case 20:
            case 49:
            case 102:
                return true;

            case 5:
            case 17:
            case 22:
            case 23:
            case 103:
                return true;

            case 34:
                return false;

            default: {
                return false;
            }
        }
    }

    /**
     * When the build flag is off, only cloudDiskSwitch 1 enables the app. When it is on, the
     * answer is appOpen from the cached detail of app 10031. A missing detail or any exception
     * gives false.
     */
    public boolean isCloudDiskAppEnabled() {

        if (!AppConfig.IS_CLOUD_DISK_ENABLED) {
            if (AppConfig.cloudDiskSwitch == 1) {
                return true;
            } else if (AppConfig.cloudDiskSwitch == 2) {
                return false;
            }
            return false;
        }
        try {
            WwOpenapi.WSNewCorpAppDetail appDetail = IOpenApi.get().getCachedOneCorpAppDetail(10031L);
            if (appDetail != null) {
                Logger.error(MID, "isCloudDiskAppEnabled: ", appDetail.appId, appDetail.appOpen);
                return appDetail.appOpen;
            } else {
                Logger.error(MID, "isCloudDiskAppEnabled false.");
            }
        } catch (Exception e) {
            Logger.error(MID, "isCloudDiskAppEnabled err: ", e);
        }
        return false;
    }

    /**
     * The config flag forces feeds mode. Otherwise it is on only when the cached app detail has a
     * special attribute whose display type is 1.
     */
    public boolean isFeedsMode() {
        boolean isFeedsMode = false;
        if (AppConfig.feedsModeEnabled) {
            isFeedsMode = true;
        } else {

            WwOpenapi.WSNewCorpAppDetail appDetail = IOpenApi.get().getCachedOneCorpAppDetail(10031L);
            if (appDetail != null && appDetail.specialAttr != null) {
                Logger.error(MID, "isFeedsMode(): ", appDetail.specialAttr.diskDispType);
                isFeedsMode = (appDetail.specialAttr.diskDispType == 1);

            }
        }

        Logger.error(MID, "isFeedsMode(): ", isFeedsMode);
        return isFeedsMode;
    }

    /**
     * Looks up the zone cache. Which id finds a node depends on the method that cached it, since
     * the cache is keyed by both getObjectId and the owner object id.
     */
    public CloudDiskNode getNodeById(String objectId) {
        return (cloudNodes == null ? null : cloudNodes.get(objectId));
    }

    /**
     * Overwrites any earlier count for the id.
     */
    public void setCommentCount(String objectId, long count) {
        if (commentCounts != null) {
            commentCounts.put(objectId, count);
        }
    }

    /**
     * Gives a member's name from the cached top folder. It returns "" unless the folder's object
     * id equals memberObjectId and memberVid is positive. The member list is searched in order and
     * the first entry whose id equals memberVid wins; with no match the result is "".
     */
    public String getTopFolderMemberName(String memberObjectId, long memberVid) {
        if (topFolderInfo == null || StringUtil.isEmpty(memberObjectId) || memberVid <= 0
                || !StringUtil.isSameString(topFolderInfo.objectid, memberObjectId)) {
            return "";
        }

        if (topFolderInfo.zoneInfo != null && ResourceUtil.count(topFolderInfo.zoneInfo.memberList) > 0) {
            for (MemberInfo item : topFolderInfo.zoneInfo.memberList) {
                if (item.id == memberVid) {
                    return item.memberName;
                }
            }
        }

        return "";
    }

    /**
     * Same checks and search as getTopFolderMemberName, but it returns the member's corp name.
     */
    public String getTopFolderCorpName(String memberObjectId, long memberVid) {
        if (topFolderInfo == null || StringUtil.isEmpty(memberObjectId) || memberVid <= 0
                || !StringUtil.isSameString(topFolderInfo.objectid, memberObjectId)) {
            return "";
        }

        if (topFolderInfo.zoneInfo != null && ResourceUtil.count(topFolderInfo.zoneInfo.memberList) > 0) {
            for (MemberInfo item : topFolderInfo.zoneInfo.memberList) {
                if (item.id == memberVid) {
                    return item.corpname;
                }
            }
        }

        return "";
    }

    public void resetObjectLocalPath(String objectId, String localPath) {
        Logger.debug(MID, "resetObjectLocalPath()...", objectId, localPath);
        CloudDiskService.getService().ResetObjectLocalPath(objectId, localPath);
    }

    /**
     * Searches by keyword and adds any zone or recycle hits to the cache under their owner object
     * id, without removing older entries. callback must not be null, and it gets every result
     * unfiltered.
     */
    public void searchByKeyWord(CloudObjectId cloudObjectId, String word, String[] suffixs, final CloudDiskService.IOnSearchCallback callback) {
        CloudDiskService.getService().searchByKeyWord(cloudObjectId, word, suffixs, new CloudDiskService.IOnSearchCallback() {
            @Override
            public void onSearchResult(String word, String requestCorpId, int errCode, CloudDiskEntryInfo[] entryInfos) {
                if (errCode == 0 && entryInfos != null) {
                    List<CloudDiskNode> entryNodeList = CloudDiskUtil.toNodeList(entryInfos);

                    if (entryNodeList != null && entryNodeList.size() > 0) {
                        for (CloudDiskNode node : entryNodeList) {
                            if (node.isZone() || node.isRecycle()) {
                                cloudNodes.put(node.getOwnerObjectId().objectid, node);
                            }
                        }
                    }
                }

                callback.onSearchResult(word, requestCorpId, errCode, entryInfos);
            }
        });
    }

    /**
     * The follow-up run when OK is clicked on the error dialog in catchCloudDiskError. FINISH is
     * not assigned to any code in initErrorMap.
     */
    public enum CloudDiskErrorAction {

        BACK_STACK_POP,
        BACK_STACK_POP_TOP,
        BACK_STACK_POP_ROOT,
        CONTINUE,
        FINISH
    }

    /**
     * Adds no methods. addZone uses it with the NodeCallback order.
     */
    public interface AddZoneCallback extends NodeCallback {

    }

    /**
     * Used by refreshZones: onStart, then either onComplete or onError.
     */
    public interface ZoneRefreshCallback {
        void onComplete();

        void onError(int errCode);

        void onStart();
    }

    /**
     * Adds no methods. getLastFeedSelected uses it with the NodeCallback order.
     */
    public interface SelectCallback extends NodeCallback {

    }

    /**
     * A NodeOpCallback whose success is onComplete; implement either onComplete or onSuccess.
     */
    public interface ZoneOperationCallback extends NodeOpCallback {
        default void onComplete(CloudDiskNode node) {
        }

        /**
         * Passes success on to onComplete. An implementation that overrides onSuccess itself means
         * onComplete is no longer called.
         */
        @Override
        default void onSuccess(CloudDiskNode node) {
            onComplete(node);
        }
    }

    /**
     * A SelectCallback that gets the selected zone as onZone.
     */
    public interface ZoneCallback extends SelectCallback {
        /**
         * Receives the node that onSuccess passes on.
         */
        void onZone(CloudDiskNode node);

        @Override
        default void onSuccess(CloudDiskNode node) {
            onZone(node);
        }
    }

    /** The node handed to the next screen, e.g. the folder whose settings open. */
    public void setCurrentNode(CloudDiskNode node) {
        currentNode = node;
    }

    public CloudDiskNode getCurrentNode() {
        return currentNode;
    }

    /** The zone whose members or name are being edited. */
    public void setCurrentZone(CloudDiskNode zone) {
        currentZone = zone;
    }

    public CloudDiskNode getCurrentZone() {
        return currentZone;
    }

    /** The file waiting for a chat to be picked, to be forwarded there. */
    public void setForwardEntry(CloudDiskNode entry) {
        forwardEntry = entry;
    }

    public CloudDiskNode getForwardEntry() {
        return forwardEntry;
    }

    /** The files an image preview pages through. */
    public void setPreviewList(List<CloudDiskNode> nodes) {
        previewList = nodes;
    }

    /** The file picked in the cloud disk for another part of the program. */
    public void setSelectCloudDiskFile(CloudDiskNode node) {
        selectCloudDiskFile = node;
    }

    public CloudDiskNode getSelectCloudDiskFile() {
        return selectCloudDiskFile;
    }

    /**
     * Opens a file: a previewable image in the image viewer (with the preview list set before),
     * anything else in the file preview.
     */
    public void openFile(Activity activity, CloudDiskNode node) {
        // Uses node.entryInfo, not fileEntryInfo, and returns quietly when it is missing. A file
        // counts as an image only if its name gives the image type and its extension can be
        // previewed. Both intent builders also store node as the selected node.
        if (activity == null || node == null || node.entryInfo == null) {
            return;
        }
        Intent intent;
        if (FileUtil.FileType.image == FileUtil.getFileTypeByName(node.getFileName())
                && IFileDownload.get().isImageTypeCanPreview(FileUtil.getExtension(node.getFileName()))) {
            // The image viewer gets the download path that includes the size, through the overload
            // that takes the size.
            String realPath = IFileDownload.get().getDownloadFilePath(node.entryInfo.objectid, node.getFileName(), node.entryInfo.size);
            intent = createImageFileIntent(activity, StringUtil.toStringSafe(node.entryInfo.fileid), realPath,
                    node.entryInfo.objectid, node.entryInfo.size, 4, node, 12, 0, false);
        } else {
            intent = createFileDownloadIntent(activity, StringUtil.toStringSafe(node.entryInfo.fileid), node.getFileName(),
                    node.entryInfo.size, node.entryInfo.size, node.entryInfo.objectid, node.getFileType(),
                    node.getFileStatus(), node, 12, 0, true, false);
        }
        // The intent is started through ResourceUtil.startActivitySafely.
        ResourceUtil.startActivitySafely(activity, intent);
    }

    public void openCloudFile(Activity activity, CloudDiskNode node) { openFile(activity, node); }

    /** True once the zone cache holds an entry. */
    public boolean hasZone() {
        // The cache has entries once refreshZones, a root listing or a zone operation has put
        // nodes in it.
        return cloudNodes != null && !cloudNodes.isEmpty();
    }

    /** Whether member lists show contact tags, as the cloud setting says. */
    public boolean isShowTags() {
        // False while no setting has been stored.
        return cloudSettingInfo != null && cloudSettingInfo.showTags;
    }

    /**
     * One registered error: its wording is resolved from the resource id once, when the entry is
     * built, and its action is the dialog follow-up.
     */
    static class ErrorEntry {
        final CloudDiskErrorAction action;
        final String wording;

        public ErrorEntry(int MessageIdRes, CloudDiskErrorAction action) {
            this.wording = ResourceUtil.getString(MessageIdRes);
            this.action = action;
        }
    }
}
