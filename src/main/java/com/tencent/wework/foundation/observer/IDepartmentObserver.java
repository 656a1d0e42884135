package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

/**
 * Events the native core reports to registered observers.
 */
public interface IDepartmentObserver {
    void onChildsDepartmentChanged(long[] departmentIDs);

    void onMembersChanged(User[] users);

    void onPropertyChanged(Department department);
}
