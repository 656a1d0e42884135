package unnamed;

/**
 * The members that may use a cloud disk zone or folder, with their roles.
 */
public class CloudDiskPermInfo {
    public MemberInfo[] memberList = new MemberInfo[0];
    /** The zone's administrator. */
    public MemberInfo adminInfo;
}
