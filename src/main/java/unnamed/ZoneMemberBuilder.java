package unnamed;

/**
 * The fields of a new zone member, gathered before the member record is made: id and member type,
 * the ids of its corp and department, role and permission, and the name, picture and subtitle.
 */
public class ZoneMemberBuilder {

    public long id;
    public int type;
    public long departmentId;
    public long parentId;
    public long corpId;
    public int role;
    public long createTime;
    public long updateTime;
    public String name;
    public String photoUrl;
    public String subTitle;

    public static ZoneMemberBuilder build(long id, int type, long departmentId, long parentId, long corpId,
            int role, long createTime, long updateTime, String name, String photoUrl, String subTitle) {
        ZoneMemberBuilder b = new ZoneMemberBuilder();
        b.id = id;
        b.type = type;
        b.departmentId = departmentId;
        b.parentId = parentId;
        b.corpId = corpId;
        b.role = role;
        b.createTime = createTime;
        b.updateTime = updateTime;
        b.name = name == null ? "" : name;
        b.photoUrl = photoUrl == null ? "" : photoUrl;
        b.subTitle = subTitle == null ? "" : subTitle;
        return b;
    }

    public MemberInfo toMemberInfo() {
        MemberInfo m = new MemberInfo();
        m.id = id;
        m.type = type;
        m.role = role;
        return m;
    }
}
