package unnamed;

/** Asset paths of the local H5 pages of the customer group statistics. */
public final class Template {

    private Template() {
    }

    public static final String CUSTOMER_GROUP_MANAGEMENT_STATISTICS = "html/customer_group_management_statistics.html";

    public static final String GROUP_MANAGEMENT_STATISTICS_INTRO = "html/group_management_statistics_intro.html";

    public static final String GROUP_MANAGEMENT_MEMBER_STATISTICS = "html/group_management_member_statistics.html";
}
