/*
 * Every op method writes into the single CloudDiskFolderUpdate held by the request. Calling a
 * second op replaces opType and the targets, but fields set earlier, such as name, members or
 * targetObjectId, stay in the update. setTag only chooses the labels used in the log. execute logs
 * the op and target count, sends the update to CloudDiskService, logs the returned error code and
 * hands code and result on unchanged.
 */
package unnamed;

import com.tencent.wework.foundation.logic.CloudDiskService;

import java.util.List;

/**
 * One change request of the cloud disk engine (zone change, delete, recycle, move, quit),
 * built as a CloudDiskFolderUpdate and sent through CloudDiskService.modifyCloudDiskFolder.
 * The name given at creation names the request in the log.
 */
public class CloudRequest {

    /**
     * The op methods below write these codes into update.opType, and execute logs them as op=.
     */
    public static final int OP_MODIFY_ZONE = 1;
    public static final int OP_AUTO_MODIFY_ZONE = 2;
    public static final int OP_DELETE = 3;
    public static final int OP_BATCH_DELETE = 4;
    public static final int OP_RECYCLE_DELETE = 5;
    public static final int OP_RECYCLE_CLEAR = 6;
    public static final int OP_RECYCLE_RECOVER = 7;
    public static final int OP_MOVE = 8;
    public static final int OP_QUIT = 9;

    private static final String TAG = "CloudRequest";

    /**
     * Never null after the constructor. setTag falls back to it when given an empty tag.
     */
    private final String name;
    /**
     * The one message that every builder method fills in and execute sends.
     */
    private final CloudDiskFolderUpdate update = new CloudDiskFolderUpdate();
    /**
     * Start as TAG and the request name, so a request logs under these when setTag is never
     * called.
     */
    private String logTag = TAG;
    private String logName;

    public CloudRequest(String name) {
        this.name = StringUtil.safeString(name);
        this.logName = this.name;
    }

    /**
     * Targets a single entry: objectid, spaceType and a one-element objectIds all come from it.
     * For example, an entry whose objectid is "a" gives objectIds {"a"}. A null entry sets only
     * opType and leaves any earlier targets in place.
     */
    private CloudRequest on(int opType, CloudDiskEntryInfo entry) {
        update.opType = opType;
        if (entry != null) {
            update.objectid = StringUtil.safeString(entry.objectid);
            update.spaceType = entry.spaceType;
            update.objectIds = new String[]{update.objectid};
        }
        return this;
    }

    private CloudRequest on(int opType, List<String> objectIds) {
        update.opType = opType;
        // A null list becomes an empty array, so execute logs count=0. Otherwise the presized
        // array is filled in list order.
        update.objectIds = objectIds == null ? new String[0] : objectIds.toArray(new String[objectIds.size()]);
        return this;
    }

    private void setMembers(MemberInfo[] members) {
        // A null array gives zero members. A null element is sent as a default MemberInfo, so [m1,
        // null] still gives two Members in the same positions.
        int count = members == null ? 0 : members.length;
        update.members = new CloudDiskFolderUpdate.Member[count];
        for (int i = 0; i < count; i++) {
            update.members[i] = CloudDiskFolderUpdate.Member.from(members[i] == null ? new MemberInfo() : members[i]);
        }
    }

    /** Renames the zone and sets its members. */
    public CloudRequest modifyZone(CloudDiskEntryInfo zone, String newName, MemberInfo[] members) {
        on(OP_MODIFY_ZONE, zone);
        update.name = StringUtil.safeString(newName);
        setMembers(members);
        return this;
    }

    /** Sets the zone's members (the admin among them), keeping its name. */
    public CloudRequest autoModifyZone(CloudDiskEntryInfo zone, MemberInfo[] members) {
        on(OP_AUTO_MODIFY_ZONE, zone);
        // Sends the zone's current name back unchanged. A null zone, or a zone whose name is null,
        // gives an empty name.
        update.name = zone == null ? "" : StringUtil.safeString(zone.name);
        setMembers(members);
        return this;
    }

    public CloudRequest delete(CloudDiskEntryInfo entry) {
        return on(OP_DELETE, entry);
    }

    public CloudRequest batchDelete(List<String> objectIds) {
        return on(OP_BATCH_DELETE, objectIds);
    }

    public CloudRequest recycleDelete(CloudDiskEntryInfo entry) {
        return on(OP_RECYCLE_DELETE, entry);
    }

    public CloudRequest recycleClear(List<String> objectIds) {
        return on(OP_RECYCLE_CLEAR, objectIds);
    }

    public CloudRequest recycleRecover(CloudDiskEntryInfo entry) {
        return on(OP_RECYCLE_RECOVER, entry);
    }

    public CloudRequest moveToFolder(List<String> objectIds, String targetObjectId) {
        on(OP_MOVE, objectIds);
        // The destination folder's id. Null becomes an empty string.
        update.targetObjectId = StringUtil.safeString(targetObjectId);
        return this;
    }

    public CloudRequest quit(CloudDiskEntryInfo entry) {
        return on(OP_QUIT, entry);
    }

    /** Ends the building; the request is then ready to execute. */
    public CloudRequest build() {
        return this;
    }

    /** The module and name the request's result is logged under. */
    public CloudRequest setTag(String module, String tag) {
        // Empty values fall back independently. For example, setTag("", "x") logs under
        // CloudRequest with the name x, and setTag("m", null) logs under m with the request's
        // name.
        logTag = StringUtil.isEmpty(module) ? TAG : module;
        logName = StringUtil.isEmpty(tag) ? name : tag;
        return this;
    }

    public void execute(final CloudDiskService.IOnOpCloudObjectEntryListCallback callback) {
        // Logged before the send, so each attempt appears even if its result is logged much later.
        Logger.info(logTag, "execute ", logName, " op=", update.opType, " count=", update.objectIds.length);
        // The wrapper logs every result, even when the caller's callback is null.
        CloudDiskService.getService().modifyCloudDiskFolder(update, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errorCode, EntryListResult result) {
                Logger.info(logTag, "result ", logName, " errorCode=", errorCode);
                if (callback != null) {
                    callback.onOpCloudObjectEntryList(errorCode, result);
                }
            }
        });
    }
}
