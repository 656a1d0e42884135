package unnamed;

import android.util.LongSparseArray;

import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;

/**
 * The departments the screens have met, by id. A department not yet known is asked for from the
 * department service; until it arrives its name reads as empty.
 */
public final class DepartmentManager {

    private static final String TAG = "DepartmentManager";
    private static final DepartmentManager INSTANCE = new DepartmentManager();

    private final LongSparseArray<Department> departments = new LongSparseArray<>();

    private DepartmentManager() {
    }

    public static DepartmentManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the departments (replacing those with the same id). */
    public synchronized void updateDepartmentCache(Department[] list) {
        if (list == null) {
            return;
        }
        for (Department department : list) {
            if (department != null) {
                departments.put(department.getRemoteId(), department);
            }
        }
    }

    /** The department; null while it is being fetched. */
    public Department getDepartmentByDepartmentId(long departmentId) {
        Department department;
        synchronized (this) {
            department = departments.get(departmentId);
        }
        if (department == null) {
            fetch(departmentId);
        }
        return department;
    }

    /** The department's name; empty while it is being fetched. */
    public String getDepartmentNameByDepartmentId(long departmentId) {
        Department department = getDepartmentByDepartmentId(departmentId);
        if (department == null || department.getInfo() == null || department.getInfo().name == null) {
            return "";
        }
        return department.getInfo().name;
    }

    private void fetch(final long departmentId) {
        DepartmentService service = DepartmentService.getDepartmentService();
        if (service == null) {
            return;
        }
        service.getDepartmentsByIds(new long[]{departmentId}, new IGetChildDepartmentsCallback() {
            @Override
            public void onResult(int errorCode, Department[] result) {
                Logger.d(TAG, "fetch", departmentId, errorCode, result == null ? 0 : result.length);
                if (errorCode == 0) {
                    updateDepartmentCache(result);
                }
            }
        });
    }
}
