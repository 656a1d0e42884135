package unnamed;

/**
 * A member of a shared space (a cloud disk zone, a meeting): which user or department it is,
 * its role and rights there, and the name and picture shown for it.
 */
public class MemberInfo {

    /** The user's vid or the department's id. */
    public long id;
    /** ZoneMember.TYPE_USER or TYPE_DEPARTMENT. */
    public int type;
    public int role;
    public int authType;
    public int permissionType;
    public String name = "";
    public String headUrl = "";
    /** The member's name as the zone lists it, and the name of the member's corp. */
    public String memberName = "";
    public String corpname = "";

    public MemberInfo() {
    }

    public MemberInfo(long vid, String name, String headUrl) {
        this.id = vid;
        this.name = name == null ? "" : name;
        this.headUrl = headUrl == null ? "" : headUrl;
    }

    public long getVid() {
        return id;
    }

    @Override
    public String toString() {
        return "MemberInfo{id=" + id + ", type=" + type + ", role=" + role + ", authType=" + authType + "}";
    }
}
