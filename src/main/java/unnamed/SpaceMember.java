package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A row of the space member editor: one member of the space, named by its user. */
public class SpaceMember extends IndexableItem {

    public final QyDiskMember user;

    public SpaceMember(QyDiskMember user) {
        this.user = user;
        setName(user.getDisplayName());
    }

    public static List<QyDiskMember> toUserList(List<SpaceMember> members) {
        List<QyDiskMember> users = new ArrayList<>();
        if (members != null) {
            for (SpaceMember member : members) {
                users.add(member.user);
            }
        }
        return users;
    }

    public static List<QyDiskMember> getUsers(List<SpaceMember> members) { return toUserList(members); }

    /** Rows for the members, in their order except that the creator (creatorVid) comes first. */
    public static List<SpaceMember> fromUsers(List<QyDiskMember> users, long creatorVid) {
        List<SpaceMember> rows = new ArrayList<>();
        if (users != null) {
            for (QyDiskMember user : users) {
                if (user == null) {
                    continue;
                }
                if (user.hasVid(creatorVid)) {
                    rows.add(0, new SpaceMember(user));
                } else {
                    rows.add(new SpaceMember(user));
                }
            }
        }
        return rows;
    }
}
