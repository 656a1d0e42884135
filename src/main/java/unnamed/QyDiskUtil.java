package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Helpers for the members of disk spaces. */
public class QyDiskUtil {

    private QyDiskUtil() {
    }

    public static QyDiskProto.MemberInfo createMemberInfo(long id, int type, int role) {
        QyDiskProto.MemberInfo info = new QyDiskProto.MemberInfo();
        info.id = id;
        info.type = type;
        info.role = role;
        return info;
    }

    /** A member whose role is the one roles gives its id, or a plain member. */
    public static QyDiskProto.MemberInfo createMemberInfo(long id, int type, Map roles) {
        Object role = roles == null ? null : roles.get(id);
        return createMemberInfo(id, type, role instanceof Integer ? (Integer) role : QyDiskMember.ROLE_MEMBER);
    }

    /** Whether the lists hold the same members with the same roles, in any order. */
    public static boolean isSameMembers(QyDiskProto.MemberList a, QyDiskProto.MemberList b) {
        return keys(a).equals(keys(b));
    }

    private static Set<String> keys(QyDiskProto.MemberList list) {
        Set<String> keys = new HashSet<>();
        if (list != null && list.members != null) {
            for (QyDiskProto.MemberInfo info : list.members) {
                if (info != null) {
                    keys.add(info.type + ":" + info.id + ":" + info.role);
                }
            }
        }
        return keys;
    }

    /** Owner first, then administrators, members, and departments last; stable otherwise. */
    public static List<QyDiskMember> sortMembers(List<QyDiskMember> members) {
        List<QyDiskMember> sorted = members == null ? new ArrayList<QyDiskMember>() : new ArrayList<>(members);
        Collections.sort(sorted, new Comparator<QyDiskMember>() {
            @Override
            public int compare(QyDiskMember a, QyDiskMember b) {
                int ka = rank(a);
                int kb = rank(b);
                return ka < kb ? -1 : (ka == kb ? 0 : 1);
            }
        });
        return sorted;
    }

    private static int rank(QyDiskMember member) {
        if (member.isOwner()) {
            return 0;
        }
        if (member.isAdmin()) {
            return 1;
        }
        return member.isUser() ? 2 : 3;
    }

    /** The file's extension (lowercase, from its name), with the dot before it when withDot; "" for none. */
    public static String getFileExtensionName(boolean withDot, QyDiskProto.QyDiskFileInfo info) {
        String extension = info == null || info.name == null ? "" : FileUtil.getFileExtension(StringUtil.newUTF8String(info.name));
        return withDot && !extension.isEmpty() ? "." + extension : extension;
    }

    /** The file is left out of a picker's list: it cannot be opened (unavailable or restricted). */
    public static boolean isFiltered(QyDiskProto.QyDiskFileInfo info) {
        QyDiskItem item = QyDiskItem.from(info);
        return item != null && (item.isUnavailable() || item.isRestricted());
    }
}
