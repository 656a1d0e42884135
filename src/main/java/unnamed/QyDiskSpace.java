package unnamed;

import com.google.protobuf.nano.MessageNano;

/** A space of the enterprise disk. */
public class QyDiskSpace extends QyDiskObject {

    private final QyDiskProto.QyDiskSpaceInfo info;

    private QyDiskSpace(QyDiskProto.QyDiskSpaceInfo info) {
        this.info = info;
    }

    public static QyDiskSpace fromSpaceInfo(QyDiskProto.QyDiskSpaceInfo info) {
        return new QyDiskSpace(info != null ? info : new QyDiskProto.QyDiskSpaceInfo());
    }

    /** The space as this object holds it; changes to it are the space's. */
    @Override
    public QyDiskProto.QyDiskSpaceInfo getSpaceInfo() {
        return info;
    }

    /** A copy of the space, to send in a request. */
    public QyDiskProto.QyDiskSpaceInfo toSpaceInfo() {
        try {
            return QyDiskProto.QyDiskSpaceInfo.parseFrom(MessageNano.toByteArray(info));
        } catch (Exception e) {
            Logger.w("QyDiskSpace", "toSpaceInfo", e);
            return info;
        }
    }

    @Override
    public String getObjectId() {
        return getSpaceId();
    }

    @Override
    public String getSpaceId() {
        return str(info.spaceId);
    }

    @Override
    public String getName() {
        return str(info.name);
    }

    public int getType() {
        return info.type;
    }

    public boolean isOwner() {
        QyDiskMember self = getSelfMember();
        return self != null && self.isOwner();
    }

    /** An administrator of the space who does not own it. */
    public boolean isManager() {
        QyDiskMember self = getSelfMember();
        return self != null && self.isAdmin() && !self.isOwner();
    }

    public boolean isTop() {
        return info.isTop;
    }

    /** The key the space is known by (its space id). */
    public String getSpaceKey() {
        return getSpaceId();
    }

    /** The space id as a number; 0 when it is not one. */
    public long getId() {
        try {
            return Long.parseLong(getSpaceId());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Only the owner has the full rights over the space's members. */
    public boolean hasAdminRight() {
        return isOwner();
    }

    /** The owner and the administrators manage the space's members. */
    public boolean canManageSpace() {
        return isOwner() || isManager();
    }

    /** Every space but the user's own one may be pinned. */
    public boolean canSetTop() {
        return info.type != TYPE_PERSONAL;
    }
}
