package unnamed;

import android.content.Context;

import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.foundation.model.Department;

/**
 * What the moments screens ask about departments (names from the department cache) and the checks
 * they run before an action: a network (ensureAccessible) and moments in use by the corp
 * (ensureOperable). A failed check returns false.
 */
public final class DepartmentServiceProvider {

    private static final DepartmentServiceProvider INSTANCE = new DepartmentServiceProvider();

    private DepartmentServiceProvider() {
    }

    public static DepartmentServiceProvider getInstance() {
        return INSTANCE;
    }

    public static DepartmentServiceProvider getService() {
        return INSTANCE;
    }

    public Department getDepartmentByDepartmentId(long departmentId) {
        return DepartmentManager.getInstance().getDepartmentByDepartmentId(departmentId);
    }

    public String getDepartmentNameByDepartmentId(long departmentId) {
        return DepartmentManager.getInstance().getDepartmentNameByDepartmentId(departmentId);
    }

    /** True when the user owns a group with its own rules (customer service). */
    public boolean isSelfRuleGroupOwner() {
        return ICustomerService.get().isSelfRuleGroupOwner();
    }

    public boolean ensureAccessible(Context context) {
        return FileTypeUtil.checkNetworkAvailable(context);
    }

    public boolean checkSecond(Context context) { return ensureAccessible(context); }

    public boolean checkCanNotify(Context context) { return ensureAccessible(context); }

    public boolean ensureOperable(Context context) {
        return MomentsManagerEngine.getInstance().checkMomentsAvailable(context);
    }

    public boolean checkFirst(Context context) { return ensureOperable(context); }

    public boolean checkCanOperate(Context context) { return ensureOperable(context); }
}
