package unnamed;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One member of a disk space: a user (type 2) or a department (type 1), with a role (3 owner,
 * 2 administrator, 1 member). Users' details come with loadDetails.
 */
public class QyDiskMember extends MemberAdapter.MemberItem {

    public static final int TYPE_DEPARTMENT = 1;
    public static final int TYPE_USER = 2;
    public static final int ROLE_MEMBER = 1;
    public static final int ROLE_ADMIN = 2;
    public static final int ROLE_OWNER = 3;

    /** Hears the members once their users are loaded. */
    public interface QyDiskMemberCallback {
        void onLoaded(List<QyDiskMember> members);
    }

    private final QyDiskProto.MemberInfo info;
    /** The user's id for a user member, 0 for a department. */
    public final long userId;
    /** Whether the member is ticked in the member editor. */
    public boolean checked;
    private User user;
    private boolean fixed;
    private boolean roleLocked;
    /** The loaded user's name, picture and job ("" until it is loaded), as the member rows read them. */
    public String displayName = "", photoUrl = "", subTitle = "";

    private QyDiskMember(QyDiskProto.MemberInfo info, boolean checked) {
        super(zoneMemberOf(info), 0L);
        this.info = info;
        this.checked = checked;
        this.userId = info.type == TYPE_USER ? info.id : 0L;
    }

    /** The member as the member grids show it: its name and picture follow once the user is loaded. */
    private static ZoneMember zoneMemberOf(QyDiskProto.MemberInfo info) {
        MemberInfo m = new MemberInfo();
        m.id = info.id;
        m.type = info.type;
        return new ZoneMember(m);
    }

    private void setUser(User user) {
        this.user = user;
        if (user != null) {
            member.displayName = user.getDisplayName();
            member.photoUrl = user.getHeadUrl();
            member.subTitle = user.getJob();
            setName(member.displayName);
            displayName = getDisplayName();
            photoUrl = getPhotoUrl();
            subTitle = getSubTitle();
        }
    }

    public static QyDiskMember from(QyDiskProto.MemberInfo info, boolean checked) {
        return new QyDiskMember(info != null ? info : new QyDiskProto.MemberInfo(), checked);
    }

    /** The member entry itself; changes to it are the member's. */
    public QyDiskProto.MemberInfo getMemberInfo() {
        return info;
    }

    public QyDiskProto.MemberInfo getTarget() {
        return info;
    }

    public QyDiskProto.MemberInfo getSpaceMember() {
        return info;
    }

    public QyDiskProto.MemberInfo toMemberInfo() {
        return QyDiskUtil.createMemberInfo(info.id, info.type, info.role);
    }

    public User getUser() {
        return user;
    }

    public boolean isUser() {
        return info.type == TYPE_USER;
    }

    public boolean isOwner() {
        return info.role == ROLE_OWNER;
    }

    /** Owners administer their spaces too. */
    public boolean isAdmin() {
        return info.role >= ROLE_ADMIN;
    }

    /** A user no longer valid in the corp (known once loaded). */
    public boolean isDeleted() {
        return user != null && user.getInfo() != null && !user.getInfo().isValid;
    }

    /** A user who has left the corp (known once loaded). */
    public boolean isExpired() {
        return user != null && user.isUserResignation();
    }

    /** A user the contact list does not show. */
    public boolean isHidden() {
        return user != null && user.isFilterUser();
    }

    /** A user member with this vid; a department never has one. */
    public boolean hasVid(long vid) {
        return isUser() && info.id == vid;
    }

    public boolean isCurrentUser() {
        return hasVid(IAccount.get().getVid());
    }

    /** A member no longer in the corp (deleted or resigned), whose role is left alone. */
    public boolean isDisabled() {
        return isDeleted() || isExpired();
    }

    /** Whether the editor may not remove the member; nothing marks one so yet. */
    public boolean isFixed() {
        return fixed;
    }

    /** Whether the member's role may not be changed; nothing marks one so yet. */
    public boolean isRoleLocked() {
        return roleLocked;
    }

    /** The loaded user's name, or "" until it is loaded. */
    public String getDisplayName() {
        return user != null ? user.getDisplayName() : "";
    }

    public String getPhotoUrl() {
        return user != null ? user.getHeadUrl() : "";
    }

    /** The loaded user's job, or "". */
    public String getSubTitle() {
        return user != null ? user.getJob() : "";
    }

    public int getDefaultPhotoRes() {
        return isUser() ? com.tencent.wework.R.drawable.default_head : com.tencent.wework.R.drawable.icon_user_group_head;
    }

    /** 1 for a user of another corp, 0 otherwise (also until the user is loaded). */
    public int getCorpType() {
        return user != null && user.getCorpId() != 0 && user.getCorpId() != IAccount.get().getCorpId() ? 1 : 0;
    }

    /**
     * Sorts the vids of the user members: owners and fixed members into cannotSelect, the others
     * into defaultRole. Departments are left out.
     */
    public static void collectVids(List<QyDiskMember> members, java.util.Set<Long> defaultRole,
            java.util.Set<Long> cannotSelect) {
        if (members == null) {
            return;
        }
        for (QyDiskMember member : members) {
            if (member == null || !member.isUser()) {
                continue;
            }
            if (member.isOwner() || member.isFixed()) {
                cannotSelect.add(member.userId);
            } else {
                defaultRole.add(member.userId);
            }
        }
    }

    public static QyDiskMember findOwner(List<QyDiskMember> members) {
        if (members != null) {
            for (QyDiskMember member : members) {
                if (member != null && member.isOwner()) {
                    return member;
                }
            }
        }
        return null;
    }

    public static QyDiskProto.MemberList toMemberInfos(List<QyDiskMember> members) {
        List<QyDiskProto.MemberInfo> infos = new ArrayList<>();
        if (members != null) {
            for (QyDiskMember member : members) {
                infos.add(member.toMemberInfo());
            }
        }
        QyDiskProto.MemberList list = new QyDiskProto.MemberList();
        list.members = infos.toArray(new QyDiskProto.MemberInfo[0]);
        return list;
    }

    public static List<QyDiskMember> fromMemberList(QyDiskProto.MemberList list, boolean withDepartments) {
        List<QyDiskMember> members = new ArrayList<>();
        if (list != null && list.members != null) {
            for (QyDiskProto.MemberInfo info : list.members) {
                if (info != null && (withDepartments || info.type == TYPE_USER)) {
                    members.add(from(info, false));
                }
            }
        }
        return members;
    }

    /**
     * Adds to out a member (role 1) for each picked user or department that is neither in
     * existing nor the owner.
     */
    public static void fromContacts(List<?> contacts, List<QyDiskMember> existing, QyDiskMember owner,
            List<QyDiskMember> out, boolean checked) {
        if (contacts == null || out == null) {
            return;
        }
        for (Object o : contacts) {
            if (!(o instanceof IContactItem)) {
                continue;
            }
            IContactItem contact = (IContactItem) o;
            User user = contact.getUser();
            Department department = contact.getDepartment();
            QyDiskProto.MemberInfo info;
            if (user != null) {
                info = QyDiskUtil.createMemberInfo(user.getRemoteId(), TYPE_USER, ROLE_MEMBER);
            } else if (department != null) {
                info = QyDiskUtil.createMemberInfo(department.getRemoteId(), TYPE_DEPARTMENT, ROLE_MEMBER);
            } else {
                continue;
            }
            if (contains(existing, info) || contains(out, info)
                    || (owner != null && owner.info.id == info.id && owner.info.type == info.type)) {
                continue;
            }
            QyDiskMember member = from(info, checked);
            member.setUser(user);
            out.add(member);
        }
    }

    private static boolean contains(List<QyDiskMember> members, QyDiskProto.MemberInfo info) {
        if (members != null) {
            for (QyDiskMember member : members) {
                if (member.info.id == info.id && member.info.type == info.type) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Loads the users among the members; the callback hears the same list afterwards. */
    public static void loadDetails(final List<QyDiskMember> members, final QyDiskMemberCallback callback) {
        final Map<Long, QyDiskMember> byId = new HashMap<>();
        if (members != null) {
            for (QyDiskMember member : members) {
                if (member.isUser()) {
                    byId.put(member.info.id, member);
                }
            }
        }
        if (byId.isEmpty()) {
            if (callback != null) {
                callback.onLoaded(members);
            }
            return;
        }
        long[] ids = new long[byId.size()];
        int i = 0;
        for (Long id : byId.keySet()) {
            ids[i++] = id;
        }
        IUserManager.get().getUserByIdWithScene(ids, 0, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (users != null) {
                    for (User user : users) {
                        QyDiskMember member = user == null ? null : byId.get(user.getRemoteId());
                        if (member != null) {
                            member.setUser(user);
                        }
                    }
                }
                if (callback != null) {
                    callback.onLoaded(members);
                }
            }
        });
    }

    public static void load(final List<QyDiskMember> members, final QyDiskMemberCallback callback) { loadDetails(members, callback); }
}
