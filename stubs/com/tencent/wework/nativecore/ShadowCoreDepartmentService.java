package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native department service: its login user is the user of the signed-in account (CoreAccount). */
@Implements(DepartmentService.class)
public class ShadowCoreDepartmentService {

    @Implementation
    protected User nativeLoginUser(long handle) {
        return CoreAccount.loginUser();
    }
}
