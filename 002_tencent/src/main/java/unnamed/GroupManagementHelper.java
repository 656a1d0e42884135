package unnamed;

import android.app.Activity;

/** Whether customer group management is on, and its limits. */
public final class GroupManagementHelper {

    /** The most customers a customer group chat may hold. */
    private static final int ROOM_CUSTOMER_MAX_COUNT = 500;

    private GroupManagementHelper() {
    }

    public static boolean enableGroupManagement() {
        return AppConfig.forceCustomerGroupManage || CustomerServiceManager2.isEnterpriseCustomerServiceEnabled();
    }

    /** Group management is not on for the corp yet: it has to be applied for first. */
    public static boolean isGroupManagementNeedShowTencentApplyH5() {
        return !enableGroupManagement();
    }

    public static int getRoomCustomerMaxCount() {
        return ROOM_CUSTOMER_MAX_COUNT;
    }

    /** Whether group management is off, so the customer group cannot be managed from the activity. */
    public static boolean checkAndShowGrpExceedDialog(Activity activity) {
        return !enableGroupManagement();
    }
}
