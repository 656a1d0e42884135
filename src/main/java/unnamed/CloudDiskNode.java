/*
 * Wraps one cloud-disk entry record and answers questions about it. The entry's type field tells a
 * folder from a file, its flags bit set holds the node's attributes, and its status field holds
 * the upload or download state; every reader falls back to an empty string, zero or false when
 * there is no entry. setEntry is the one place that binds a record, so the constructor,
 * updateFrom, update, rename and syncState all refresh the cached sizes and member info the same
 * way. Delete, quit, move and share hand the node to the engine singleton. Description edits, top
 * marking, upload aborts and refetches call the service directly and write accepted results back
 * into the shared entry object.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * A file or folder of the cloud disk, as the cloud disk screens list it and as the downloaded-file
 * list (DownloadListCallback) hands it over. It wraps the service's CloudDiskEntryInfo: the state
 * comes from the entry's type, flags and status, and the operations go through CloudDiskEngine
 * and the foundation's CloudDiskService.
 */
public class CloudDiskNode implements ICloudDiskFile {

    /**
     * Values of entryInfo.type. Only TYPE_FOLDER is tested, so once an entry exists, any type
     * other than 2 counts as a file.
     */
    public static final int TYPE_FILE = 1;
    public static final int TYPE_FOLDER = 2;

    /**
     * Single-bit masks that hasFlag tests and setFlag changes on entryInfo.flags. Several can be
     * set at once: flags 5 (binary 101) means FLAG_ZONE and FLAG_SHARE_AREA_ROOT are both set.
     */
    public static final long FLAG_ZONE = 1L;
    public static final long FLAG_SHARE_AREA = 1L << 1;
    public static final long FLAG_SHARE_AREA_ROOT = 1L << 2;
    public static final long FLAG_VIRTUAL_DIR = 1L << 3;
    public static final long FLAG_RECYCLE = 1L << 4;
    public static final long FLAG_DELETED = 1L << 5;
    public static final long FLAG_LOCKED = 1L << 6;
    public static final long FLAG_TOP = 1L << 7;
    public static final long FLAG_SHARED_TO_OTHERS = 1L << 8;
    public static final long FLAG_SHARED_TO_ME = 1L << 9;
    public static final long FLAG_ENCRYPTED = 1L << 10;
    public static final long FLAG_READ_ONLY = 1L << 11;
    public static final long FLAG_DISABLED = 1L << 12;
    public static final long FLAG_CORP_SHARED = 1L << 13;
    public static final long FLAG_NO_PERMISSION = 1L << 14;
    public static final long FLAG_QUIT_REQUIRED = 1L << 15;
    public static final long FLAG_REMOVED = 1L << 16;
    public static final long FLAG_NEEDS_RESET = 1L << 17;
    public static final long FLAG_ZONE_DIR = 1L << 18;

    /**
     * Values of entryInfo.status, read through status(). STATUS_NONE is also what status() reports
     * when there is no entry, and pauseUploading is the only method here that writes one of these
     * values back.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_UPLOAD_WAITING = 2;
    public static final int STATUS_UPLOADING = 3;
    public static final int STATUS_UPLOAD_PAUSED = 4;
    public static final int STATUS_UPLOAD_FAILED = 5;
    public static final int STATUS_DOWNLOADED = 6;

    /** The entry as the cloud-disk service delivered it; entryInfo and fileEntryInfo are the same object. */
    public CloudDiskEntryInfo entryInfo;
    public CloudDiskEntryInfo fileEntryInfo;
    /** The zone's members and admin (entryInfo.zoneInfo). */
    public CloudDiskPermInfo info;
    /** The same members and admin as info, under the name the member screens use. */
    public CloudDiskPermInfo zoneInfo;
    /** The list row kind, for lists that mix nodes with headers. */
    public int mViewType;
    /**
     * uploadedSize and totalSize start as copies of the entry's uploadedSize and size in setEntry.
     * updateProgress then moves them, and only uploadedSize is written back to the entry.
     */
    public long uploadedSize;
    public long totalSize;
    /**
     * Set by updateProgress. setEntry never touches it, so updateFrom copies it separately.
     */
    public float progress;
    /**
     * Starts empty, but setEntry overwrites it with entry.corpname whenever an entry is given.
     */
    public String corpname = "";
    /**
     * Held by the node, not by the entry, so setEntry and updateFrom leave it as it is; addComment
     * skips nulls.
     */
    private final List<CloudComment> comments = new ArrayList<>();

    /**
     * A null entry is accepted and gives a node whose getters return empty values; use fromEntry
     * to get null instead.
     */
    public CloudDiskNode(CloudDiskEntryInfo entry) {
        setEntry(entry);
    }

    /**
     * Puts the entry in both entry fields and shares its zoneInfo with info and zoneInfo. If the
     * entry has no zoneInfo, an empty CloudDiskPermInfo is created on the entry first, so member
     * lookups never see a null perm record. Because the record is shared, member changes made
     * through info show through the entry too. With a null entry, the earlier sizes and corpname
     * stay as they were and only a fresh, unattached perm record is set.
     */
    private void setEntry(CloudDiskEntryInfo entry) {
        entryInfo = entry;
        fileEntryInfo = entry;
        if (entry != null) {
            if (entry.zoneInfo == null) {
                entry.zoneInfo = new CloudDiskPermInfo();
            }
            info = entry.zoneInfo;
            zoneInfo = info;
            uploadedSize = entry.uploadedSize;
            totalSize = entry.size;
            corpname = entry.corpname;
        } else {
            info = new CloudDiskPermInfo();
            zoneInfo = info;
        }
    }

    /**
     * Returns null for a null entry, unlike the constructor; fromEntryInfo and from just call
     * this.
     */
    public static CloudDiskNode fromEntry(CloudDiskEntryInfo entry) {
        return entry == null ? null : new CloudDiskNode(entry);
    }

    public static CloudDiskNode fromEntryInfo(CloudDiskEntryInfo entry) {
        return fromEntry(entry);
    }

    public static CloudDiskNode from(CloudDiskEntryInfo entry) {
        return fromEntry(entry);
    }

    /**
     * Unlike fromEntry, always builds a node, even for a null entry, and tags it with the list row
     * kind.
     */
    public static CloudDiskNode createWithViewType(CloudDiskEntryInfo entry, int viewType) {
        CloudDiskNode node = new CloudDiskNode(entry);
        node.mViewType = viewType;
        return node;
    }

    /**
     * With the single-bit masks above, true exactly when that bit is set, e.g. flags 0x80 makes
     * isTop true. A null entry reads as all flags clear.
     */
    private boolean hasFlag(long flag) {
        return entryInfo != null && (entryInfo.flags & flag) != 0;
    }

    /**
     * Sets or clears the bit in place on the shared entry, so every holder of the same
     * CloudDiskEntryInfo sees the change. With no entry it does nothing.
     */
    private void setFlag(long flag, boolean on) {
        if (entryInfo != null) {
            entryInfo.flags = on ? (entryInfo.flags | flag) : (entryInfo.flags & ~flag);
        }
    }

    /**
     * Central null guard for the status getters, so a node without an entry reports STATUS_NONE
     * rather than failing.
     */
    private int status() {
        return entryInfo == null ? STATUS_NONE : entryInfo.status;
    }

    public CloudDiskEntryInfo getEntryInfo() {
        return entryInfo;
    }

    @Override
    public CloudDiskEntryInfo getFileInfo() {
        return entryInfo;
    }

    @Override
    public String getObjectId() {
        return entryInfo == null ? "" : entryInfo.objectid;
    }

    /**
     * fileid is kept as bytes and turned into a string by StringUtil. requestFileId fetches it
     * from the service when it is missing.
     */
    @Override
    public String getFileId() {
        return entryInfo == null ? "" : StringUtil.bytesToString(entryInfo.fileid);
    }

    @Override
    public String getParentId() {
        return entryInfo == null ? "" : entryInfo.parentId;
    }

    public String getParentObjectId() {
        return entryInfo == null ? "" : entryInfo.parentObjectId;
    }

    public String getParentOwnerId() {
        return entryInfo == null ? "" : entryInfo.ownerId;
    }

    public String getTopObjectId() {
        return entryInfo == null ? "" : entryInfo.topObjectId;
    }

    public String getShareAreaId() {
        return entryInfo == null ? "" : entryInfo.spaceId;
    }

    public void setShareAreaId(String shareAreaId) {
        if (entryInfo != null) {
            entryInfo.spaceId = shareAreaId;
        }
    }

    @Override
    public String getCorpId() {
        return entryInfo == null ? "" : entryInfo.corpId;
    }

    /**
     * The order of checks matters. The share-area-root flag wins over the zone flag, which wins
     * over the folder type. So a folder entry with FLAG_ZONE set reports CLOUD_DISK_TOP_DIR, not
     * CLOUD_DISK_NORMAL_DIR.
     */
    @Override
    public CloudDiskType getCloudDiskType() {
        if (isShareAreaRoot()) {
            return CloudDiskType.CLOUD_DISK_ALL_STAFF_SHARED;
        }
        if (isZone()) {
            return CloudDiskType.CLOUD_DISK_TOP_DIR;
        }
        return isDirectory() ? CloudDiskType.CLOUD_DISK_NORMAL_DIR : CloudDiskType.CLOUD_DISK_FILE;
    }

    @Override
    public String getLocalPath() {
        return entryInfo == null ? "" : entryInfo.localPath;
    }

    /**
     * Same value as getLocalPath; the downloaded copy and the local path are one field of the
     * entry.
     */
    public String getDownloadPath() {
        return getLocalPath();
    }

    /**
     * Built from the parent id, not from a chain of names. Parent "p1" and file "a.doc" give
     * "p1/a.doc" when withName is true, else just "p1". The parent id first goes through
     * StringUtil.safeString.
     */
    public String getDisplayPath(boolean withName) {
        String parent = StringUtil.safeString(getParentId());
        return withName ? parent + "/" + getFileName() : parent;
    }

    public boolean isDirectory() {
        return entryInfo != null && entryInfo.type == TYPE_FOLDER;
    }

    @Override
    public boolean isFolder() {
        return isDirectory();
    }

    /**
     * Anything that is not a folder counts as a file, but a node without an entry is neither.
     */
    public boolean isFile() {
        return entryInfo != null && !isDirectory();
    }

    public boolean isZone() {
        return hasFlag(FLAG_ZONE);
    }

    /**
     * A zone itself also counts as a zone directory, so the zone root does not need the
     * FLAG_ZONE_DIR bit.
     */
    public boolean isZoneDir() {
        return hasFlag(FLAG_ZONE_DIR) || isZone();
    }

    /**
     * Depends on the entry's zoneId, not on any flag, so a node can be in a zone while isZone is
     * false.
     */
    public boolean isInZone() {
        return entryInfo != null && !StringUtil.isNullOrEmpty(entryInfo.zoneId);
    }

    public boolean isShareArea() {
        return hasFlag(FLAG_SHARE_AREA);
    }

    public boolean isShareAreaRoot() {
        return hasFlag(FLAG_SHARE_AREA_ROOT);
    }

    public boolean isVirtualDir() {
        return hasFlag(FLAG_VIRTUAL_DIR);
    }

    public boolean isRecycle() {
        return hasFlag(FLAG_RECYCLE);
    }

    public boolean isDeleted() {
        return hasFlag(FLAG_DELETED);
    }

    public boolean isRemoved() {
        return hasFlag(FLAG_REMOVED);
    }

    public boolean isLocked() {
        return hasFlag(FLAG_LOCKED);
    }

    public boolean isTop() {
        return hasFlag(FLAG_TOP);
    }

    public boolean isSharedToOthers() {
        return hasFlag(FLAG_SHARED_TO_OTHERS);
    }

    public boolean isSharedToMe() {
        return hasFlag(FLAG_SHARED_TO_ME);
    }

    /**
     * True when either sharing-direction bit is set.
     */
    @Override
    public boolean isShared() {
        return isSharedToOthers() || isSharedToMe();
    }

    public boolean isCorpShared() {
        return hasFlag(FLAG_CORP_SHARED);
    }

    public boolean isFileEncrypt() {
        return hasFlag(FLAG_ENCRYPTED);
    }

    public boolean isReadOnly() {
        return hasFlag(FLAG_READ_ONLY);
    }

    public boolean isDisabled() {
        return hasFlag(FLAG_DISABLED);
    }

    public boolean hasNoPermission() {
        return hasFlag(FLAG_NO_PERMISSION);
    }

    public boolean isQuitRequired() {
        return hasFlag(FLAG_QUIT_REQUIRED);
    }

    public boolean needsReset() {
        return hasFlag(FLAG_NEEDS_RESET);
    }

    /**
     * Needs a nonzero manager id, so an entry with managerId 0 never counts as managed, even if
     * the current account's vid is 0.
     */
    @Override
    public boolean canManage() {
        return getManagerId() != 0 && getManagerId() == IAccount.get().getCurrentVid();
    }

    /**
     * Settings open only for real folders: virtual directories and recycle entries are excluded,
     * and files never qualify.
     */
    public boolean canOpenSettings() {
        return isDirectory() && !isVirtualDir() && !isRecycle();
    }

    public boolean isPending() {
        return status() == STATUS_PENDING;
    }

    public boolean isUploadWaiting() {
        return status() == STATUS_UPLOAD_WAITING;
    }

    public boolean isUploading() {
        return status() == STATUS_UPLOADING;
    }

    public boolean isUploadPaused() {
        return status() == STATUS_UPLOAD_PAUSED;
    }

    public boolean isUploadFailed() {
        return status() == STATUS_UPLOAD_FAILED;
    }

    /**
     * The path must be nonempty and must exist on disk at the moment of the call, so the answer
     * can change without the entry changing. The two methods after this one just call it.
     */
    public boolean hasLocalFile() {
        return !StringUtil.isNullOrEmpty(getLocalPath()) && FileUtil.isFileExist(getLocalPath());
    }

    public boolean isLocallyDownloaded() {
        return hasLocalFile();
    }

    public boolean isLocallyCached() {
        return hasLocalFile();
    }

    /**
     * A local copy that is still uploading is not treated as ready.
     */
    public boolean isLocalFileReady() {
        return hasLocalFile() && !isUploading();
    }

    /**
     * True when the service marked the entry downloaded or a file exists at localPath. So if the
     * local file is deleted, this still returns true while the status is STATUS_DOWNLOADED.
     */
    @Override
    public boolean isDownloaded() {
        return status() == STATUS_DOWNLOADED || hasLocalFile();
    }

    /**
     * Derived from the name only: the icon resource for the file name is looked up, then mapped to
     * a type code.
     */
    @Override
    public int getFileType() {
        return FileTypeUtil.getFileType(FileTypeUtil.getFileTypeImageResource(getFileName()));
    }

    @Override
    public String getFileName() {
        return entryInfo == null ? "" : entryInfo.name;
    }

    /**
     * getName and getTitle both return the entry's name through getFileName.
     */
    public String getName() {
        return getFileName();
    }

    public String getTitle() {
        return getFileName();
    }

    @Override
    public int getFileStatus() {
        return status();
    }

    /**
     * Takes the text after the last dot: "report.v2.pdf" gives "pdf", "README" gives "", and
     * "archive." gives "".
     */
    @Override
    public String getFileExtension() {
        String name = getFileName();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    @Override
    public long getFileSize() {
        return entryInfo == null ? 0 : entryInfo.size;
    }

    /**
     * An encrypted entry reports the size of its encrypted data instead of the plain size.
     * getEncryptInfo returns non-null in exactly that case, so the dereference holds.
     */
    @Override
    public long getDataSize() {
        return isFileEncrypt() ? getEncryptInfo().encryptSize : getFileSize();
    }

    /** The encrypted size of the file, or null when the file is not encrypted. */
    public EncryptInfo getEncryptInfo() {
        if (!isFileEncrypt()) {
            return null;
        }
        // Built fresh on each call and carries only the encrypted size read from the entry.
        EncryptInfo encryptInfo = new EncryptInfo();
        encryptInfo.encryptSize = entryInfo.encryptSize;
        return encryptInfo;
    }

    /** What getEncryptInfo returns. */
    public static class EncryptInfo {
        public long encryptSize;
    }

    /**
     * Built fresh on each call from the corp id and object id. The owner id and space type are
     * added only when an entry exists; otherwise this method leaves them unset.
     */
    @Override
    public CloudObjectId getOwnerObjectId() {
        CloudObjectId id = new CloudObjectId(getCorpId(), getObjectId());
        if (entryInfo != null) {
            id.ownerId = entryInfo.ownerId;
            id.spaceType = entryInfo.spaceType;
        }
        return id;
    }

    @Override
    public long getModifyTime() {
        return entryInfo == null ? 0 : entryInfo.mtime;
    }

    @Override
    public long getCreatorVid() {
        return entryInfo == null ? 0 : entryInfo.createvid;
    }

    /**
     * Returns the creator vid, not the manager id; getManagerId reads a separate field.
     */
    public long getOwnerVid() {
        return getCreatorVid();
    }

    public long getManagerId() {
        return entryInfo == null ? 0 : entryInfo.managerId;
    }

    public long getVersion() {
        return entryInfo == null ? 0 : entryInfo.version;
    }

    public int getErrorCode() {
        return entryInfo == null ? 0 : entryInfo.errorCode;
    }

    /**
     * Same value as getErrorCode; both read entryInfo.errorCode.
     */
    public int getServerErrorCode() {
        return getErrorCode();
    }

    public int getPermission() {
        return entryInfo == null ? 0 : entryInfo.permission;
    }

    /**
     * Changes only the entry record in memory; no service call is made. Without an entry it does
     * nothing.
     */
    public void setPermission(int permission) {
        if (entryInfo != null) {
            entryInfo.permission = permission;
        }
    }

    public int getInheritedState() {
        return entryInfo == null ? 0 : entryInfo.inheritedState;
    }

    public void setInheritedState(int state) {
        if (entryInfo != null) {
            entryInfo.inheritedState = state;
        }
    }

    /** The id the comments of this node hang on (what CloudDiskCommentActivity opens). */
    public CloudObjectId getCommentId() {
        return getOwnerObjectId();
    }

    public void addComment(CloudComment comment) {
        if (comment != null) {
            comments.add(comment);
        }
    }

    public void removeComment(CloudComment comment) {
        comments.remove(comment);
    }

    /**
     * Counts every slot of memberList, null slots and the admin included, so it can be larger than
     * getMembers(false).size().
     */
    public int getMemberCount() {
        return info == null || info.memberList == null ? 0 : info.memberList.length;
    }

    /** The zone's members as list rows; withAdmin false leaves the admin out. */
    public List<ZoneMember> getMembers(boolean withAdmin) {
        // Null slots are skipped. With withAdmin false, each member whose id equals the admin's id
        // is left out: members 11, 12 and 13 with admin 12 give rows for 11 and 13. A missing list
        // gives an empty list, never null.
        List<ZoneMember> members = new ArrayList<>();
        if (info == null || info.memberList == null) {
            return members;
        }
        for (MemberInfo member : info.memberList) {
            if (member == null) {
                continue;
            }
            if (!withAdmin && info.adminInfo != null && member.id == info.adminInfo.id) {
                continue;
            }
            members.add(ZoneMember.fromMemberInfo(member));
        }
        return members;
    }

    /**
     * Returns the info field of each row from getMembers, with the same admin filtering and null
     * skipping.
     */
    public List<MemberInfo> getUserList(boolean withAdmin) {
        List<MemberInfo> users = new ArrayList<>();
        for (ZoneMember member : getMembers(withAdmin)) {
            users.add(member.info);
        }
        return users;
    }

    /**
     * Linear search by member id. The first match wins, a new ZoneMember is built on each call,
     * and the result is null when no member has that id.
     */
    private ZoneMember findMember(long vid) {
        if (info == null || info.memberList == null) {
            return null;
        }
        for (MemberInfo member : info.memberList) {
            if (member != null && member.id == vid) {
                return ZoneMember.fromMemberInfo(member);
            }
        }
        return null;
    }

    /**
     * Prefers the admin record. Only when there is none does it look up the member whose id equals
     * managerId, which gives null if no member has that id.
     */
    public ZoneMember getOwnerMember() {
        if (info != null && info.adminInfo != null) {
            return ZoneMember.fromMemberInfo(info.adminInfo);
        }
        return findMember(getManagerId());
    }

    public ZoneMember getCurrentMember() {
        return findMember(IAccount.get().getCurrentVid());
    }

    public ZoneMember getZoneMember() {
        return getOwnerMember();
    }

    /**
     * getZoneCreator and getCreator give the same answer: the member whose id is the entry's
     * creator vid, or null when the creator is not a zone member.
     */
    public ZoneMember getZoneCreator() {
        return findMember(getCreatorVid());
    }

    public ZoneMember getCreator() {
        return findMember(getCreatorVid());
    }

    /** Takes over the entry of other, which the service returned for the same object. */
    public void updateFrom(CloudDiskNode other) {
        if (other == null) {
            return;
        }
        // Goes through setEntry, so the sizes, corpname and shared member info follow the other
        // node's entry. Afterwards the two nodes share one entry object.
        setEntry(other.entryInfo);
        progress = other.progress;
    }

    /**
     * Writes the loaded size back into the entry so code reading the entry sees the same count;
     * the total size is kept only on the node.
     */
    public void updateProgress(float newProgress, long loadedSize, long size) {
        progress = newProgress;
        uploadedSize = loadedSize;
        totalSize = size;
        if (entryInfo != null) {
            entryInfo.uploadedSize = loadedSize;
        }
    }

    /**
     * Without an entry it prints type, flags and status as 0.
     */
    public String toDebugString() {
        return new StringBuilder().append("[").append(getObjectId()).append(" ").append(getFileName())
                .append(" type=").append(entryInfo == null ? 0 : entryInfo.type)
                .append(" flags=").append(entryInfo == null ? 0 : entryInfo.flags)
                .append(" status=").append(status()).append("]").toString();
    }

    /**
     * Answers at once when fileid bytes are already present. Otherwise it asks the service to map
     * the object id to a file id, sending a one-entry set keyed by the parent object id. On
     * success the first returned file id is passed back and also cached in the entry, so later
     * calls take the fast path. On any error or empty result the callback gets "".
     */
    @Override
    public void requestFileId(final Callback3<String> fileIdCallback) {
        if (entryInfo != null && entryInfo.fileid != null && entryInfo.fileid.length > 0) {
            fileIdCallback.call(getFileId());
            return;
        }
        EntryListResult set = new EntryListResult();
        set.parentObjectId = getParentObjectId();
        set.entries = new CloudDiskEntryInfo[]{entryInfo};
        CloudDiskService.getService().objectIdToFileId(set, new CloudDiskService.IOnOpCloudDiksObjectIdToFileIdCallback() {
            @Override
            public void onOpCloudObjectIdToFileIdCallback(int errorCode, FileIdResult res) {
                String fileId = "";
                if (errorCode == 0 && res != null && res.fileIdItems != null && res.fileIdItems.length > 0) {
                    fileId = StringUtil.bytesToString(res.fileIdItems[0].fileid);
                    entryInfo.fileid = res.fileIdItems[0].fileid;
                }
                fileIdCallback.call(fileId);
            }
        });
    }

    /**
     * Identity is the object id alone, so two nodes wrapping different entry records for the same
     * object are the same file.
     */
    @Override
    public boolean isSameFile(ICloudDiskFile other) {
        return other != null && StringUtil.isEqual(getObjectId(), other.getObjectId());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CloudDiskNode && isSameFile((CloudDiskNode) o);
    }

    /**
     * Hashes the same object id that equals compares; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return getObjectId() == null ? 0 : getObjectId().hashCode();
    }

    @Override
    public void forwardFile(Activity activity, BiResultCallback<ICloudDiskFile, Integer> callback) {
        forwardFileFrom(activity, null, callback);
    }

    /**
     * Registers this node as the engine's forward entry before asking the engine to share it. The
     * callback gets code 0 as soon as the engine calls return, whatever the outcome of the share.
     */
    @Override
    public void forwardFileFrom(Activity activity, String fromCloudDiskPageName, BiResultCallback<ICloudDiskFile, Integer> callback) {
        CloudDiskEngine.getInstance().setForwardEntry(this);
        CloudDiskEngine.getInstance().shareNode(activity, this);
        if (callback != null) {
            callback.call(this, 0);
        }
    }

    @Override
    public void shareFile(Activity activity, BiResultCallback<ICloudDiskFile, Integer> callback) {
        CloudDiskEngine.getInstance().shareNode(activity, this);
        if (callback != null) {
            callback.call(this, 0);
        }
    }

    /** Reports the engine's answer about this node to a callback taking the node and the code. */
    private <T> CloudDiskEngine.NodeOpCallback opCallback(final BiResultCallback<T, Integer> callback, final T self) {
        // Passes 0 on success and the engine's code on error. onStart does nothing, and a null
        // callback turns every event into a no-op.
        return new CloudDiskEngine.NodeOpCallback() {
            @Override
            public void onSuccess(CloudDiskNode node) {
                if (callback != null) {
                    callback.call(self, 0);
                }
            }

            @Override
            public void onError(int errCode) {
                if (callback != null) {
                    callback.call(self, errCode);
                }
            }

            @Override
            public void onStart() {
            }
        };
    }

    /** Reports the engine's answer to a callback taking the node and whether it succeeded. */
    private CloudDiskEngine.NodeOpCallback boolCallback(final BiResultCallback<CloudDiskNode, Boolean> callback) {
        // Reduces the engine's outcome to true or false and always reports this node, dropping
        // both the node the engine passes and the error code.
        return new CloudDiskEngine.NodeOpCallback() {
            @Override
            public void onSuccess(CloudDiskNode node) {
                if (callback != null) {
                    callback.call(CloudDiskNode.this, true);
                }
            }

            @Override
            public void onError(int errCode) {
                if (callback != null) {
                    callback.call(CloudDiskNode.this, false);
                }
            }

            @Override
            public void onStart() {
            }
        };
    }

    /**
     * Deletes through the engine. The callback gets this node with 0, or with the engine's error
     * code.
     */
    public void delete(Object host, BiResultCallback<ICloudDiskFile, Integer> callback) {
        CloudDiskEngine.getInstance().deleteNode(this, opCallback(callback, (ICloudDiskFile) this));
    }

    @Override
    public void delete(Activity activity, BiResultCallback<ICloudDiskFile, Integer> callback) {
        delete((Object) activity, callback);
    }

    @Override
    public String getDescription() {
        return entryInfo == null ? "" : entryInfo.description;
    }

    /**
     * Either the creator of the entry or its manager, as canManage decides, may edit it.
     */
    @Override
    public boolean canEditDescription() {
        return getCreatorVid() == IAccount.get().getCurrentVid() || canManage();
    }

    /**
     * The engine returns the count for this object id as a long, and it is cast to int.
     */
    @Override
    public int getCommentCount() {
        return (int) CloudDiskEngine.getInstance().getCommentCount(getObjectId());
    }

    @Override
    public CloudObjectId getCommentEntry() {
        return getOwnerObjectId();
    }

    @Override
    public void loadCreatorName(Callback3<String> callback) {
        // Looked up only among the zone members, so a creator outside the member list gives "".
        ZoneMember creator = getCreator();
        if (callback != null) {
            callback.call(creator == null ? "" : creator.displayName);
        }
    }

    /** Sends the new description through the service's folder update. */
    @Override
    public void modifyDescription(Activity activity, final String description, final BiResultCallback<ICloudDiskFile, Integer> callback) {
        // Only the object id, name and description are filled in, so the current name is sent
        // unchanged.
        CloudDiskFolderUpdate update = new CloudDiskFolderUpdate();
        update.objectid = getObjectId();
        update.name = getFileName();
        update.description = description;
        CloudDiskService.getService().modifyCloudDiskFolder(update, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errorCode, EntryListResult result) {
                // The entry's description changes only after the service reports 0; the callback
                // gets the code either way.
                if (errorCode == 0 && entryInfo != null) {
                    entryInfo.description = description;
                }
                if (callback != null) {
                    callback.call(CloudDiskNode.this, errorCode);
                }
            }
        });
    }

    @Override
    public void update(ICloudDiskFile file) {
        // A file without an entry record is ignored, so a bound entry is never replaced by null.
        if (file != null && file.getFileInfo() != null) {
            setEntry(file.getFileInfo());
        }
    }

    /**
     * Permanent deletion goes through the engine's recycle delete, not deleteNode.
     */
    public void removeCompletely(Object host, BiResultCallback<CloudDiskNode, Integer> callback) {
        CloudDiskEngine.getInstance().recycleDeleteNode(this, opCallback(callback, this));
    }

    /**
     * Quits through the engine and reports only success or failure; leave, exit and exitFolder
     * just call this.
     */
    public void quit(Object host, BiResultCallback<CloudDiskNode, Boolean> callback) {
        CloudDiskEngine.getInstance().quitNode(this, boolCallback(callback));
    }

    public void leave(Object host, BiResultCallback<CloudDiskNode, Boolean> callback) {
        quit(host, callback);
    }

    public void exit(Object host, BiResultCallback<CloudDiskNode, Boolean> callback) {
        quit(host, callback);
    }

    public void exitFolder(Object host, BiResultCallback<CloudDiskNode, Boolean> callback) {
        quit(host, callback);
    }

    /** Moves this node into the folder with the given object id. */
    public void moveTo(Activity activity, String folderObjectId, BiResultCallback<CloudDiskNode, Integer> callback) {
        // The target folder must already be known to the engine. If it is not, the callback gets
        // -1 and no move request is sent.
        CloudDiskNode target = CloudDiskEngine.getInstance().getNodeById(folderObjectId);
        if (target == null) {
            if (callback != null) {
                callback.call(this, -1);
            }
            return;
        }
        List<CloudDiskNode> nodes = new ArrayList<>();
        nodes.add(this);
        CloudDiskEngine.getInstance().batchMove(target, nodes, opCallback(callback, this));
    }

    /** Renames through the service's folder update; the new name is the entry's current name. */
    @Override
    public void rename(Activity activity, final BiResultCallback<ICloudDiskFile, Integer> callback) {
        CloudDiskFolderUpdate update = new CloudDiskFolderUpdate();
        update.objectid = getObjectId();
        update.name = getFileName();
        CloudDiskService.getService().modifyCloudDiskFolder(update, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errorCode, EntryListResult result) {
                // On success the first returned entry is bound with setEntry, which also replaces
                // the cached sizes and member info.
                if (errorCode == 0 && result != null && result.entries != null && result.entries.length > 0) {
                    setEntry(result.entries[0]);
                }
                if (callback != null) {
                    callback.call(CloudDiskNode.this, errorCode);
                }
            }
        });
    }

    public void setTop(Activity activity, boolean top, BiResultCallback<CloudDiskNode, Integer> callback) {
        // The flag changes locally first, then the service is asked to sync the object. The
        // callback gets 0 right away, because the sync call gives no result here.
        setFlag(FLAG_TOP, top);
        CloudDiskService.getService().syncTopObject(getObjectId());
        if (callback != null) {
            callback.call(this, 0);
        }
    }

    /** Aborts this node's upload task. */
    public void pauseUploading(Object host, BiResultCallback<CloudDiskNode, Boolean> callback) {
        // On success the status becomes STATUS_UPLOAD_PAUSED, so isUploadPaused is true without
        // waiting for the service; on failure the status is left as it was.
        boolean ok = CloudDiskService.getService().abortUploadTasks(entryInfo);
        if (ok && entryInfo != null) {
            entryInfo.status = STATUS_UPLOAD_PAUSED;
        }
        if (callback != null) {
            callback.call(this, ok);
        }
    }

    /** Fetches the entry again from the service and takes it over. */
    public void syncState(Object host, final BiResultCallback<CloudDiskNode, Integer> callback) {
        // Passes the current entry as the lookup key. The fresh entry replaces it only when the
        // code is 0 and the entry is not null; the callback gets the code either way.
        CloudDiskService.getService().GetCloudObjectEntry(entryInfo, new CloudDiskService.IOnGetCloudObjectEntryCallback() {
            @Override
            public void onGetCloudObjectEntry(int errorCode, boolean hasMore, CloudDiskEntryInfo entry) {
                if (errorCode == 0 && entry != null) {
                    setEntry(entry);
                }
                if (callback != null) {
                    callback.call(CloudDiskNode.this, errorCode);
                }
            }
        });
    }

    /**
     * Reads the cached description without any request, so it shows the last accepted
     * modifyDescription or refetched entry.
     */
    public void loadDescription(Callback3<String> callback) {
        if (callback != null) {
            callback.call(entryInfo == null ? "" : entryInfo.description);
        }
    }

    /**
     * Same as the overload above, for a ResultCallback.
     */
    public void loadDescription(ResultCallback<String> callback) {
        if (callback != null) {
            callback.call(entryInfo == null ? "" : entryInfo.description);
        }
    }
}
