package unnamed;

import com.tencent.wework.foundation.model.pb.WwConversation;

/**
 * A member of a group chat: who (the user's remote id and name), when the member joined (seconds)
 * and how (the role type: 1, 2 or 3 for the ways a member can come into the group).
 */
public class GroupMember {

    private final long id;
    private final String name;
    private final int joinTime;
    private final int roleType;

    public GroupMember(long id, String name, int joinTime, int roleType) {
        this.id = id;
        this.name = name == null ? "" : name;
        this.joinTime = joinTime;
        this.roleType = roleType;
    }

    /** The member as the conversation lists it, join time and role not known. */
    public GroupMember(WwConversation.ConvMember member) {
        this(member == null ? 0 : member.userRemoteId,
                member == null ? "" : StringUtil.bytesToString(member.name), 0, 0);
    }

    /** The user's remote id. */
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** When the member joined, in seconds. */
    public int getJoinTime() {
        return joinTime;
    }

    public int getRoleType() {
        return roleType;
    }

    /** The customer-service account the member speaks as in a customer-service chat; 0 elsewhere. */
    private long kfVid;

    public long getKfVid() {
        return kfVid;
    }

    public void setKfVid(long kfVid) {
        this.kfVid = kfVid;
    }

    @Override
    public String toString() {
        return "GroupMember{" + id + " " + joinTime + " " + roleType + "}";
    }
}
