package unnamed;

import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.login.api.IAccount;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Anything the enterprise disk lists: a space, or a file or folder of one. Each belongs to a
 * space, whose members it answers for; two objects are equal when their object ids are.
 */
public abstract class QyDiskObject {

    /** Space types: a department's space, the space shared with the whole corp, the user's own. */
    public static final int TYPE_DEPARTMENT = 1;
    public static final int TYPE_COMPANY = 2;
    public static final int TYPE_PERSONAL = 3;

    public abstract String getObjectId();

    public abstract String getName();

    public abstract String getSpaceId();

    /** The space this object belongs to, as the disk service last loaded it; null if unknown. */
    public QyDiskProto.QyDiskSpaceInfo getSpaceInfo() {
        return QyDiskService.getService().GetSpaceByIdFromCache(getSpaceId());
    }

    /** The members of the space; withDepartments keeps the department entries too. */
    public List<QyDiskMember> getMembers(boolean withDepartments) {
        QyDiskProto.QyDiskSpaceInfo info = getSpaceInfo();
        return QyDiskMember.fromMemberList(info == null ? null : info.memberList, withDepartments);
    }

    public QyDiskMember getOwnerMember() {
        return QyDiskMember.findOwner(getMembers(true));
    }

    /** The first member who administers the space without owning it. */
    /** The vid of the owner, who created the space; 0 without one. */
    public long getCreatorVid() {
        QyDiskMember owner = getOwnerMember();
        return owner != null ? owner.userId : 0L;
    }

    public QyDiskMember getAdminMember() {
        for (QyDiskMember member : getMembers(true)) {
            if (member.isAdmin() && !member.isOwner()) {
                return member;
            }
        }
        return null;
    }

    /** The login user's entry among the members. */
    public QyDiskMember getSelfMember() {
        long vid = IAccount.get().getVid();
        for (QyDiskMember member : getMembers(false)) {
            if (member.getMemberInfo().id == vid) {
                return member;
            }
        }
        return null;
    }

    public boolean isCompanySpace() {
        QyDiskProto.QyDiskSpaceInfo info = getSpaceInfo();
        return info != null && info.type == TYPE_COMPANY;
    }

    public boolean isDepartmentSpace() {
        QyDiskProto.QyDiskSpaceInfo info = getSpaceInfo();
        return info != null && info.type == TYPE_DEPARTMENT;
    }

    /** Whether the object may not be opened or changed now. */
    public boolean isLocked() {
        return false;
    }

    static String str(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    static byte[] bytes(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QyDiskObject && getClass() == o.getClass()
                && getObjectId().equals(((QyDiskObject) o).getObjectId());
    }

    @Override
    public int hashCode() {
        return getObjectId().hashCode();
    }
}
