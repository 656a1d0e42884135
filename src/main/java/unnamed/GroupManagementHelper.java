package unnamed;

import android.app.Activity;

import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.logic.CrmRoomService;

/** Whether customer group management is on, and its limits. */
public final class GroupManagementHelper {

    /** The most customers a customer group chat may hold. */
    private static final int ROOM_CUSTOMER_MAX_COUNT = 500;

    private GroupManagementHelper() {
    }

    public static boolean enableGroupManagement() {
        return AppConfig.forceCustomerGroupManage || CustomerServiceManager.isEnterpriseCustomerServiceEnabled();
    }

    /** Group management is not on for the corp yet: it has to be applied for first. */
    public static boolean isGroupManagementNeedShowTencentApplyH5() {
        return !enableGroupManagement();
    }

    public static int getRoomCustomerMaxCount() {
        return ROOM_CUSTOMER_MAX_COUNT;
    }

    /** The corp's customer groups and the number it may manage, as the core last answered them. */
    private static final long[] counts = new long[2];

    /**
     * Whether the corp's customer groups have reached the number it may manage, so that one more
     * can't be marked (the caller then shows the limit dialog): from the counts the core has
     * answered, which it is asked for again here. Before its first answer nothing is over the limit
     * here, and the marking meets the server's own limit (the caller shows the dialog for that
     * answer too).
     */
    public static boolean checkAndShowGrpExceedDialog(Activity activity) {
        CrmRoomService.getService().GetCRMRoomTotalCount(new ICommonCallback() {
            @Override
            public void call(int errorCode, long totalCount, long budgetCount, byte[] pbData) {
                Logger.d("GroupManagementHelper", "GetCRMRoomTotalCount", errorCode, totalCount, budgetCount);
                if (errorCode == 0) {
                    counts[0] = totalCount;
                    counts[1] = budgetCount;
                }
            }
        });
        return counts[1] > 0 && counts[0] >= counts[1];
    }
}
