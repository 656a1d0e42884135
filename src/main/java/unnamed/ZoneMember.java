/*
 * Wraps one member record together with the state the screens show for it: name, picture, sort
 * key, and the checked, editable, removed and hidden flags. Members are built from permission
 * info, builders, users, departments, or mixed chooser items, and are deduplicated by the pair of
 * type and id. toProtoList and toArray hand back the wrapped records themselves, so changes made
 * through a member show up in the list that is sent. loadUserInfo fetches the missing users in one
 * call and fills the display fields through setUser before calling back.
 */
package unnamed;

import com.tencent.wework.R;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A member of a cloud disk zone: a user or a department, with its role, its permission and the
 * name and picture shown for it. The member record (info) is one object; detail, authInfo, extra
 * and departmentOrUserId are the names the screens reach it under.
 */
public class ZoneMember {

    /** departmentOrUserId.type */
    public static final int TYPE_DEPARTMENT = 1;
    public static final int TYPE_USER = 2;

    /** info.role of the zone's owner */
    public static final int ROLE_OWNER = 3;

    /** authInfo.authType */
    public static final int AUTH_MEMBER = 2;
    /**
     * isAdmin also counts the owner (role ROLE_OWNER) as an admin, whatever its authType is.
     */
    public static final int AUTH_ADMIN = 3;

    /** extra.permissionType: no access */
    public static final int PERMISSION_NONE = 0;

    /**
     * Never null, because the constructor puts an empty record in place of a null one.
     */
    public final MemberInfo info;
    public final MemberInfo detail;
    public final MemberInfo authInfo;
    public final MemberInfo extra;
    public final MemberInfo departmentOrUserId;

    /**
     * These start empty rather than null. setUser and create overwrite them. create copies the
     * builder's strings as they are, and only build() has turned a null into an empty string.
     */
    public String displayName = "";
    public String photoUrl = "";
    public String subTitle = "";
    public String sortKey = "";
    /**
     * findTransferAdmin reads this flag to pick who receives the admin role.
     */
    public boolean checked;
    /** False for a member shown but not to be changed here. */
    public boolean editable = true;
    /** Set when the member's account has left the corp. */
    public boolean removed;
    /** Set for a member the viewer may not see. */
    public boolean hidden;

    /** The member's user id, as the contact checks (such as whether the user was deleted) take it. */
    public final long userAttr;

    /**
     * Stays null until setUser is called. loadUserInfo fetches a user only for user members whose
     * user is still null.
     */
    private User user;

    public interface OnLoadListener {
        void onLoaded(List<ZoneMember> items);
    }

    public interface MembersCallback {
        void onMembersResolved(List<ZoneMember> list);
    }

    public ZoneMember(MemberInfo info) {
        this.info = info == null ? new MemberInfo() : info;
        this.detail = this.info;
        this.authInfo = this.info;
        this.extra = this.info;
        this.departmentOrUserId = this.info;
        // userAttr is a copy of the id taken now, so a later change to info.id does not update it.
        this.userAttr = this.info.id;
    }

    /** The member's name in the zone objectId, as the engine's cached top folder lists it; else the name shown. */
    public String getDisplayName(String objectId) {
        String name = com.tencent.wework.clouddisk.controller.CloudDiskEngine.getInstance().getTopFolderMemberName(objectId, info.id);
        // Falls back to the locally held displayName when the engine's cached top-folder list has
        // no name for this id in objectId.
        return StringUtil.isEmpty(name) ? displayName : name;
    }

    public static ZoneMember fromMemberInfo(MemberInfo info) {
        // Unlike the constructor, a null record gives a null member here.
        return info == null ? null : new ZoneMember(info);
    }

    public static ArrayList<ZoneMember> fromPermInfo(CloudDiskPermInfo permInfo) {
        ArrayList<ZoneMember> list = new ArrayList<>();
        // A null permInfo or a null member list gives an empty list, and null entries are skipped.
        if (permInfo != null && permInfo.memberList != null) {
            for (MemberInfo m : permInfo.memberList) {
                if (m != null) {
                    list.add(new ZoneMember(m));
                }
            }
        }
        return list;
    }

    public static ZoneMember fromInfo(ZoneMemberBuilder builder) {
        return create(builder);
    }

    public static ZoneMember create(ZoneMemberBuilder builder) {
        if (builder == null) {
            return null;
        }
        // Only id, type and role reach the record (see toMemberInfo). The builder's department,
        // parent, corp and time fields stay in the builder.
        ZoneMember member = new ZoneMember(builder.toMemberInfo());
        member.displayName = builder.name;
        member.photoUrl = builder.photoUrl;
        member.subTitle = builder.subTitle;
        return member;
    }

    /**
     * user must not be null, because its remote id is read at once. A new user member starts as a
     * plain member (AUTH_MEMBER). setUser then fills in the name, picture, sort key and removed
     * flag.
     */
    public static ZoneMember ofUser(User user, boolean editable) {
        MemberInfo m = new MemberInfo();
        m.type = TYPE_USER;
        m.id = user.getRemoteId();
        m.authType = AUTH_MEMBER;
        ZoneMember member = new ZoneMember(m);
        member.editable = editable;
        member.setUser(user);
        return member;
    }

    /**
     * A null name becomes empty and also serves as the sort key. Role and authType keep whatever
     * values a new record has.
     */
    public static ZoneMember ofDepartment(long id, String name, boolean editable) {
        MemberInfo m = new MemberInfo();
        m.type = TYPE_DEPARTMENT;
        m.id = id;
        ZoneMember member = new ZoneMember(m);
        member.displayName = name == null ? "" : name;
        member.sortKey = member.displayName;
        member.editable = editable;
        return member;
    }

    public static MemberInfo[] toArray(List<ZoneMember> members) {
        List<MemberInfo> list = toProtoList(members);
        return list.toArray(new MemberInfo[list.size()]);
    }

    public static List<MemberInfo> toProtoList(List<ZoneMember> members) {
        List<MemberInfo> list = new ArrayList<>();
        if (members != null) {
            for (ZoneMember m : members) {
                // Adds the member's own record, the same object the member holds. A null members
                // list gives an empty result.
                list.add(m.info);
            }
        }
        return list;
    }

    /** The first admin among the members, or null. */
    public static ZoneMember findAdmin(List<ZoneMember> members) {
        // Returns the first match in list order. The owner counts as an admin, and removed members
        // are skipped.
        if (members != null) {
            for (ZoneMember m : members) {
                if (m.isAdmin() && !m.isRemoved()) {
                    return m;
                }
            }
        }
        return null;
    }

    /** The checked plain user member the admin role goes to, or null. */
    public static ZoneMember findTransferAdmin(List<ZoneMember> members) {
        if (members != null) {
            for (ZoneMember m : members) {
                // Only checked, non-removed user members whose authType is AUTH_MEMBER qualify.
                // Departments, admins and owners are never chosen.
                if (m.isUser() && m.authInfo.authType == AUTH_MEMBER && m.checked && !m.isRemoved()) {
                    return m;
                }
            }
        }
        return null;
    }

    /** The chosen contact that stands for the member, or null. */
    public static IContactItem findContactItem(List<? extends IContactItem> contacts, ZoneMember member) {
        // A department member always gets null, because contacts are matched by their user's
        // remote id only.
        if (contacts == null || member == null || !member.isUser()) {
            return null;
        }
        for (IContactItem item : contacts) {
            User u = item == null ? null : item.getUser();
            if (u != null && u.getRemoteId() == member.info.id) {
                return item;
            }
        }
        return null;
    }

    /** Splits the members' ids into users and departments. */
    public static void collectIds(List<ZoneMember> members, Set<Long> userIds, Set<Long> departmentIds) {
        // A null list does nothing, and both sets must be non-null. A member whose type is neither
        // user nor department is added to neither set.
        if (members == null) {
            return;
        }
        for (ZoneMember m : members) {
            if (m.isUser()) {
                userIds.add(m.info.id);
            } else if (m.isDepartment()) {
                departmentIds.add(m.info.id);
            }
        }
    }

    /** Members from chosen contacts, departments and groups, appended to out. */
    public static void fillMembers(List<?> contacts, List<?> parties, List<?> groups, List<ZoneMember> out, boolean editable) {
        collect(contacts, parties, groups, out, editable);
    }

    public static void convert(List<?> items, List<?> parties, List<?> groups, List<ZoneMember> out, boolean editable) {
        collect(items, parties, groups, out, editable);
    }

    /**
     * Members from chosen items, appended to out: contacts and users become user members,
     * departments department members; a choose row stands for its data. Repeats are skipped.
     */
    public static void collect(List<?> items, List<?> parties, List<?> groups, List<ZoneMember> out, boolean editable) {
        // Items come first, then parties, then groups. Because the first occurrence of each type
        // and id is kept, an earlier list wins. Members already in out also count as repeats.
        addAll(items, out, editable);
        addAll(parties, out, editable);
        addAll(groups, out, editable);
    }

    private static void addAll(List<?> items, List<ZoneMember> out, boolean editable) {
        if (items == null) {
            return;
        }
        for (Object o : items) {
            ZoneMember m = from(o, editable);
            // contains scans out in a linear pass, so adding n items costs up to n squared
            // comparisons.
            if (m != null && !contains(out, m)) {
                out.add(m);
            }
        }
    }

    private static ZoneMember from(Object o, boolean editable) {
        if (o instanceof ChooseItem) {
            // A choose row is unwrapped into its data, which then goes through the same type
            // checks, so rows nested inside rows unwrap too.
            return from(((ChooseItem) o).getData(), editable);
        }
        if (o instanceof ZoneMember) {
            // An existing member is returned as the same object, not copied, and keeps its own
            // editable flag instead of taking the one passed in.
            return (ZoneMember) o;
        }
        if (o instanceof IContactItem) {
            IContactItem item = (IContactItem) o;
            // When an item carries both a user and a department, it becomes a user member.
            if (item.getUser() != null) {
                return ofUser(item.getUser(), editable);
            }
            if (item.getDepartment() != null) {
                return ofDepartment(item.getDepartment().getRemoteId(), item.getRealName(), editable);
            }
            return null;
        }
        if (o instanceof User) {
            return ofUser((User) o, editable);
        }
        if (o instanceof Department) {
            Department d = (Department) o;
            // A department with no info gets an empty name.
            return ofDepartment(d.getRemoteId(), d.getInfo() != null ? d.getInfo().name : "", editable);
        }
        return null;
    }

    private static boolean contains(List<ZoneMember> list, ZoneMember m) {
        for (ZoneMember e : list) {
            // Both type and id must be equal, so a user and a department that share an id are kept
            // as separate members.
            if (e.info.type == m.info.type && e.info.id == m.info.id) {
                return true;
            }
        }
        return false;
    }

    /** Fetches the users of the user members, fills in names and pictures, then calls back. */
    public static void load(final List<ZoneMember> members, final OnLoadListener listener) {
        // A null listener is allowed. The list is still resolved, and nobody is told.
        loadUserInfo(members, new MembersCallback() {
            @Override
            public void onMembersResolved(List<ZoneMember> list) {
                if (listener != null) {
                    listener.onLoaded(list);
                }
            }
        });
    }

    public static void loadUserInfo(final List<ZoneMember> members, final MembersCallback callback) {
        // A null members list is answered with a new empty list.
        final List<ZoneMember> list = members == null ? new ArrayList<ZoneMember>() : members;
        final Map<Long, ZoneMember> byId = new HashMap<>();
        for (ZoneMember m : list) {
            if (m.isUser() && m.user == null) {
                // Members that share an id collapse into one map entry, and the later one
                // overwrites the earlier. Only that later member gets its user set.
                byId.put(m.info.id, m);
            }
        }
        // With nothing to fetch, the callback runs synchronously on the caller's thread before
        // this method returns.
        if (byId.isEmpty()) {
            if (callback != null) {
                callback.onMembersResolved(list);
            }
            return;
        }
        // Example: five members, two of them users without a user object, gives an ids array of
        // length 2.
        long[] ids = new long[byId.size()];
        int i = 0;
        for (Long id : byId.keySet()) {
            ids[i++] = id;
        }
        IUserManager$_CC.get().getUserByIdWithScene(ids, 0, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                // On an error code or a null array, no member changes, but the callback still
                // fires with the same list.
                if (errorCode == 0 && users != null) {
                    for (User u : users) {
                        // Users whose id was not requested, and null users, are ignored.
                        ZoneMember m = u == null ? null : byId.get(u.getRemoteId());
                        if (m != null) {
                            m.setUser(u);
                        }
                    }
                }
                if (callback != null) {
                    callback.onMembersResolved(list);
                }
            }
        });
    }

    public void setUser(User user) {
        this.user = user;
        // Passing null clears user but leaves the earlier name, picture, sort key and removed flag
        // in place.
        if (user != null) {
            displayName = user.getDisplayName();
            photoUrl = user.getHeadUrl();
            // displayName itself may stay null, but the sort key is never null.
            sortKey = displayName == null ? "" : displayName;
            removed = user.isUserResignation();
        }
    }

    public User getUser() {
        return user;
    }

    /** departmentOrUserId.type: TYPE_USER or TYPE_DEPARTMENT. */
    public int getType() {
        return info.type;
    }

    public int getDefaultPhotoRes() {
        // Every member that is not a department gets the default head, including members of an
        // unknown type.
        return isDepartment() ? R.drawable.icon_user_group_head : R.drawable.default_head;
    }

    public boolean isUser() {
        return info.type == TYPE_USER;
    }

    public boolean isDepartment() {
        return info.type == TYPE_DEPARTMENT;
    }

    public boolean isOwner() {
        return info.role == ROLE_OWNER;
    }

    public boolean isCreator() { return isOwner(); }

    public boolean isAdmin() {
        return authInfo.authType == AUTH_ADMIN || isOwner();
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isForbidden() {
        // Only permissionType 0 makes a member forbidden. Every other value counts as some access.
        return extra.permissionType == PERMISSION_NONE;
    }

    public boolean canEdit() {
        return editable;
    }

    public boolean isSameUser(long vid) {
        // A department member never matches, even when its id equals vid.
        return isUser() && info.id == vid;
    }

    public boolean matchesVid(long vid) {
        return isSameUser(vid);
    }
}
