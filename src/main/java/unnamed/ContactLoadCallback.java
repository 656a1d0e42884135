package unnamed;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.Department;

import java.util.List;

/**
 * Receives a department's loaded contacts and the ids that go with them. The loader calls
 * onLoaded; each later name takes the call on when the one before is not overridden.
 */
public abstract class ContactLoadCallback {

    public void onLoaded(Department department, List<IContactItem> items, long[] ids) {
        onContactsLoaded(department, items, ids);
    }

    public void onContactsLoaded(Department department, List<IContactItem> items, long[] ids) {
        onGetContactAndDepartments(department, items, ids);
    }

    public void onGetContactAndDepartments(Department department, List<IContactItem> items, long[] ids) {
        onContactAndDepartmentsLoaded(department, items, ids);
    }

    public void onContactAndDepartmentsLoaded(Department department, List<IContactItem> items, long[] ids) {
    }
}
