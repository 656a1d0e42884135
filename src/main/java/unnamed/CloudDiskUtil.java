package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static helpers of the cloud disk screens: object ids for CloudDiskService, entry arrays to
 * CloudDiskNode lists, the order of a listing, member comparisons, the common error texts and
 * dialogs, and the message items and paths used when files go to or from the disk.
 */
public class CloudDiskUtil {

    private static final String TAG = "CloudDiskUtil";

    // ---- object ids

    /** The object objectid in the folder ownerId, of the current corp. */
    public static CloudObjectId objectIdFrom(String objectid, String ownerId) {
        CloudObjectId id = new CloudObjectId(currentCorpId(), objectid);
        id.ownerId = StringUtil.safeString(ownerId);
        return id;
    }

    public static CloudObjectId objectIdFrom(String corpId, int spaceType, String ownerId, String objectid) {
        CloudObjectId id = new CloudObjectId(corpId, objectid);
        id.spaceType = spaceType;
        id.ownerId = StringUtil.safeString(ownerId);
        return id;
    }

    /** The root of the current corp's disk: no object id, the corp only. */
    public static CloudObjectId rootObjectId() {
        return new CloudObjectId(currentCorpId(), "");
    }

    /** The top folder (zone) of the space spaceId. */
    public static CloudObjectId topDirObjectId(String spaceId) {
        CloudObjectId id = new CloudObjectId(currentCorpId(), spaceId);
        id.spaceid = StringUtil.safeString(spaceId);
        return id;
    }

    private static String currentCorpId() {
        return String.valueOf(IAccount.get().getCorpId());
    }

    // ---- nodes

    public static List<CloudDiskNode> toNodeList(CloudDiskEntryInfo[] entries) {
        List<CloudDiskNode> nodes = new ArrayList<>();
        if (entries != null) {
            for (CloudDiskEntryInfo entry : entries) {
                if (entry != null) {
                    nodes.add(new CloudDiskNode(entry));
                }
            }
        }
        return nodes;
    }

    /** A copy of the list without null nodes. */
    public static List<CloudDiskNode> toNodeList(List<CloudDiskNode> list) {
        List<CloudDiskNode> nodes = new ArrayList<>();
        if (list != null) {
            for (CloudDiskNode node : list) {
                if (node != null) {
                    nodes.add(node);
                }
            }
        }
        return nodes;
    }

    public static List<CloudDiskNode> toNodes(CloudDiskEntryInfo[] entries) {
        return toNodeList(entries);
    }

    /**
     * Search hits as nodes. Deleted and removed entries are left out; a select scene leaves out
     * the recycle bin, virtual folders and share areas as well, since nothing can be picked there.
     */
    public static List<CloudDiskNode> toFilteredNodes(CloudDiskEntryInfo[] entries, boolean selectScene) {
        List<CloudDiskNode> nodes = new ArrayList<>();
        for (CloudDiskNode node : toNodeList(entries)) {
            if (node.isDeleted() || node.isRemoved()) {
                continue;
            }
            if (selectScene && (node.isRecycle() || node.isVirtualDir() || node.isShareArea() || node.isShareAreaRoot())) {
                continue;
            }
            nodes.add(node);
        }
        return nodes;
    }

    public static List<CloudDiskNode> toSearchNodes(CloudDiskEntryInfo[] entries, boolean selectScene) {
        return toFilteredNodes(entries, selectScene);
    }

    public static List<CloudDiskNode> toSearchNodeList(CloudDiskEntryInfo[] entries, boolean selectScene) {
        return toFilteredNodes(entries, selectScene);
    }

    /**
     * The order of a folder listing: nodes whose ids are in pinnedIds (just created or being
     * uploaded) first, then pinned-to-top nodes, then folders, then files, each group in the order
     * given. Nulls, deleted and removed nodes are dropped; outside the main scene the recycle bin
     * and virtual folders are dropped too. Always a new, modifiable list.
     */
    public static List<CloudDiskNode> filterNodes(List<CloudDiskNode> list, Set<String> pinnedIds, boolean mainScene) {
        List<CloudDiskNode> pinned = new ArrayList<>();
        List<CloudDiskNode> top = new ArrayList<>();
        List<CloudDiskNode> folders = new ArrayList<>();
        List<CloudDiskNode> files = new ArrayList<>();
        if (list != null) {
            for (CloudDiskNode node : list) {
                if (node == null || node.isDeleted() || node.isRemoved()) {
                    continue;
                }
                if (!mainScene && (node.isRecycle() || node.isVirtualDir())) {
                    continue;
                }
                if (pinnedIds != null && pinnedIds.contains(node.getObjectId())) {
                    pinned.add(node);
                } else if (node.isTop()) {
                    top.add(node);
                } else if (node.isDirectory()) {
                    folders.add(node);
                } else {
                    files.add(node);
                }
            }
        }
        List<CloudDiskNode> result = new ArrayList<>(pinned);
        result.addAll(top);
        result.addAll(folders);
        result.addAll(files);
        return result;
    }

    public static List<CloudDiskNode> sortNodes(List<CloudDiskNode> list, Set<String> pinnedIds, boolean mainScene) {
        return filterNodes(list, pinnedIds, mainScene);
    }

    public static List<CloudDiskNode> arrangeNodes(List<CloudDiskNode> list, Set<String> pinnedIds, boolean mainScene) {
        return filterNodes(list, pinnedIds, mainScene);
    }

    /**
     * The order of the root: share areas first, then zones, then other folders and files, and the
     * recycle bin last. Nulls, deleted and removed nodes are dropped. Always a new, modifiable list.
     */
    public static List<CloudDiskNode> sortRootNodes(List<CloudDiskNode> list) {
        List<CloudDiskNode> shareAreas = new ArrayList<>();
        List<CloudDiskNode> zones = new ArrayList<>();
        List<CloudDiskNode> others = new ArrayList<>();
        List<CloudDiskNode> recycle = new ArrayList<>();
        if (list != null) {
            for (CloudDiskNode node : list) {
                if (node == null || node.isDeleted() || node.isRemoved()) {
                    continue;
                }
                if (node.isRecycle()) {
                    recycle.add(node);
                } else if (node.isShareArea() || node.isShareAreaRoot()) {
                    shareAreas.add(node);
                } else if (node.isZone()) {
                    zones.add(node);
                } else {
                    others.add(node);
                }
            }
        }
        List<CloudDiskNode> result = new ArrayList<>(shareAreas);
        result.addAll(zones);
        result.addAll(others);
        result.addAll(recycle);
        return result;
    }

    public static List<CloudDiskNode> arrangeRootNodes(List<CloudDiskNode> list) {
        return sortRootNodes(list);
    }

    /** The zones of the root list, in their order; never null. */
    public static List<CloudDiskNode> buildZoneList(List<CloudDiskNode> list) {
        List<CloudDiskNode> zones = new ArrayList<>();
        if (list != null) {
            for (CloudDiskNode node : list) {
                if (node != null && node.isZone() && !node.isDeleted() && !node.isRemoved()) {
                    zones.add(node);
                }
            }
        }
        return zones;
    }

    /**
     * The entries of a new feed: one per attachment (only the first in single-item mode), with the
     * attachment's name, size and local path.
     */
    public static EntryListResult buildFeedEntries(List<FeedAttachment> items, boolean singleItemMode) {
        List<CloudDiskEntryInfo> entries = new ArrayList<>();
        if (items != null) {
            for (FeedAttachment item : items) {
                if (item == null) {
                    continue;
                }
                CloudDiskEntryInfo entry = new CloudDiskEntryInfo();
                entry.type = CloudDiskNode.TYPE_FILE;
                entry.name = StringUtil.safeString(item.getDisplayName());
                entry.size = item.getSize();
                entry.localPath = StringUtil.safeString(item.getUrl());
                entries.add(entry);
                if (singleItemMode) {
                    break;
                }
            }
        }
        EntryListResult result = new EntryListResult();
        result.entries = entries.toArray(new CloudDiskEntryInfo[entries.size()]);
        return result;
    }

    // ---- members

    public static boolean containsOwner(List<ZoneMember> members) {
        if (members != null) {
            for (ZoneMember member : members) {
                if (member != null && member.isOwner()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether both hold the same member ids with the same roles, in any order. */
    public static boolean isSameMembers(List<MemberInfo> members, MemberInfo[] others) {
        int size = members == null ? 0 : members.size();
        int otherSize = others == null ? 0 : others.length;
        if (size != otherSize) {
            return false;
        }
        Set<String> keys = new HashSet<>();
        for (int i = 0; i < size; i++) {
            MemberInfo member = members.get(i);
            if (member != null) {
                keys.add(member.type + ":" + member.id + ":" + member.role);
            }
        }
        for (int i = 0; i < otherSize; i++) {
            MemberInfo member = others[i];
            if (member != null && !keys.contains(member.type + ":" + member.id + ":" + member.role)) {
                return false;
            }
        }
        return true;
    }

    /** Whether member is the admin: both absent, or the same id. */
    public static boolean isSameAdmin(ZoneMember member, MemberInfo admin) {
        if (member == null || admin == null) {
            return member == null && admin == null;
        }
        return member.info.id == admin.id;
    }

    public static List<ZoneMember> toZoneMembers(List<MemberInfo> users) {
        List<ZoneMember> members = new ArrayList<>();
        if (users != null) {
            for (MemberInfo user : users) {
                if (user != null) {
                    members.add(ZoneMember.fromMemberInfo(user));
                }
            }
        }
        return members;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    // ---- errors

    /** The text for a server code; the engine's table decides it. */
    public static String getCommonErrorMsg(int errorCode, ICloudDiskFile.CloudDiskType type) {
        return CloudDiskEngine.getInstance().getCommonErrorWording(errorCode);
    }

    public static String getCommonErrorMsgForFile(int errorCode, CloudDiskNode node) {
        return getCommonErrorMsg(errorCode, node == null ? ICloudDiskFile.CloudDiskType.CLOUD_DISK_FILE : node.getCloudDiskType());
    }

    public static String getErrorMsg(int errorCode, CloudDiskNode node) {
        return getCommonErrorMsgForFile(errorCode, node);
    }

    /** Shows the text of the code in an alert; false when there is nothing to show. */
    public static boolean showCommonErrorDialog(Activity activity, int errorCode, ICloudDiskFile.CloudDiskType type) {
        String msg = getCommonErrorMsg(errorCode, type);
        if (activity == null || activity.isFinishing() || StringUtil.isEmpty(msg)) {
            return false;
        }
        DialogUtil.showAlert(activity, null, msg, ResourceUtil.getString(2131823994), null, null);
        return true;
    }

    /** Encrypted files can be neither opened nor handled here. */
    public static void showEncryptedWarning(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogUtil.showAlert(activity, null, ResourceUtil.getString(2131823463), ResourceUtil.getString(2131823994), null, null);
    }

    /**
     * Forward results the message layer reports itself (positive send codes) need no cloud disk
     * dialog; the disk's own codes are negative.
     */
    public static boolean ignoreForwardErrorCode(int errorCode) {
        return errorCode > 0;
    }

    // ---- opening files

    /** Opens an image of the list in the image viewer, with the list as the preview list. */
    public static void openImagePreview(SuperFragment fragment, CloudDiskNode node, List<CloudDiskNode> list, boolean fetchRemote,
                                        int group, int requestCode, boolean fromCard) {
        Activity activity = fragment == null ? null : fragment.getActivity();
        if (activity == null || node == null || node.entryInfo == null) {
            return;
        }
        CloudDiskEngine.getInstance().setPreviewList(list);
        String realPath = IFileDownload.get().getDownloadFilePath(node.entryInfo.objectid, node.getFileName(), node.entryInfo.size);
        Intent intent = CloudDiskEngine.createImageFileIntent(activity, StringUtil.toStringSafe(node.entryInfo.fileid), realPath,
                node.entryInfo.objectid, node.entryInfo.size, fetchRemote ? 4 : 0, node, group, 0, fromCard);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Opens a file in the file preview, which downloads it first. */
    public static void openFileViewer(SuperFragment fragment, CloudDiskNode node, boolean fetchRemote, int group,
                                      boolean alertOnWifi, int requestCode, boolean fromCard) {
        Activity activity = fragment == null ? null : fragment.getActivity();
        if (activity == null || node == null || node.entryInfo == null) {
            return;
        }
        Intent intent = CloudDiskEngine.createFileDownloadIntent(activity, StringUtil.toStringSafe(node.entryInfo.fileid), node.getFileName(),
                node.entryInfo.size, node.entryInfo.size, node.entryInfo.objectid, node.getFileType(),
                node.getFileStatus(), node, group, 0, alertOnWifi, fromCard);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void forwardFileFromFragment(SuperFragment fragment, CloudDiskNode node, Intent intent,
                                               BiResultCallback<CloudDiskEntryInfo, Integer> callback) {
        CloudDiskEngine.getInstance().forwardNodeByIntent(fragment == null ? null : fragment.getActivity(), intent, node, callback, null);
    }

    // ---- messages and files

    /** A file message item of the given content type; an empty file id is filled from key. */
    public static MessageItem buildFileMessageItem(String key, WwRichmessage.FileMessage fileMessage, int type) {
        if (fileMessage == null) {
            return null;
        }
        if ((fileMessage.fileId == null || fileMessage.fileId.length == 0) && !StringUtil.isEmpty(key)) {
            fileMessage.fileId = StringUtil.getUTF8Bytes(key);
        }
        return MessageItem.create(type, (MessageNano) fileMessage);
    }

    /** A video as a file message item (named key.mp4), so it can be saved like any file. */
    public static MessageItem buildVideoFileMessageItem(String key, WwRichmessage.VideoMessage videoMessage, int type) {
        if (videoMessage == null) {
            return null;
        }
        WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
        fileMessage.fileId = StringUtil.getUTF8Bytes(StringUtil.safeString(key));
        fileMessage.fileName = StringUtil.getUTF8Bytes(StringUtil.safeString(key) + ".mp4");
        fileMessage.size = videoMessage.size;
        fileMessage.url = videoMessage.url;
        fileMessage.encryptKey = videoMessage.encryptKey;
        fileMessage.randomKey = videoMessage.randomKey;
        fileMessage.encryptSize = videoMessage.encryptSize;
        fileMessage.md5 = videoMessage.md5;
        fileMessage.thumbnailFileId = videoMessage.thumbnailFileId;
        return MessageItem.create(type, (MessageNano) fileMessage);
    }

    public static byte[] toByteArrayCompat(WwRichmessage.RichMessage richMessage) {
        return richMessage == null ? new byte[0] : MessageNano.toByteArray(richMessage);
    }

    public static CharSequence getCommentContent(CommentRequest request) {
        return request == null ? "" : StringUtil.safeString(request.content);
    }

    /** The file name of an image path, with .jpg added when it has no extension. */
    public static String generateImageFileName(String path) {
        String name = new File(StringUtil.safeString(path)).getName();
        if (StringUtil.isEmpty(FileUtil.getExtension(name))) {
            name = name + ".jpg";
        }
        return name;
    }

    /** Where a temporary copy of an image named name goes: the image cache directory. */
    public static String getTempCacheImagePath(String name) {
        return FileUtil.getImageCacheDir() + "/" + StringUtil.safeString(name);
    }

    /** A feed's time (seconds) as the feed lists show it. */
    public static String formatTime(long seconds) {
        return TimeFormatter.formatTime(seconds * 1000L);
    }
}
