package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native department service: its login user is the user of the signed-in account (CoreAccount),
 * the one member of its corp, who stands at the corp's top level (department 0) and in no department below it, and
 * is found by the mobile number signed in with.
 */
@Implements(DepartmentService.class)
public class ShadowCoreDepartmentService {

    @Implementation
    protected User nativeLoginUser(long handle) {
        return CoreAccount.loginUser();
    }

    /** The users with those ids that the core knows: the account's user; no other. */
    @Implementation
    protected void nativeGetUserByIdWithScene(long handle, long[] vids, int sceneType, long sceneId, long sceneId2,
            String sceneText, final IGetUserByIdCallback callback) {
        final User user = CoreAccount.loginUser();
        boolean known = false;
        for (long vid : vids == null ? new long[0] : vids) {
            known |= user != null && vid == user.getRemoteId();
        }
        final User[] users = known ? new User[]{user} : new User[0];
        if (callback != null) {
            CoreAnswers.post(() -> callback.onResult(CoreAccount.OK, users));
        }
    }

    /** The users of the departments: the account's user for the top level, no one for any other department. */
    @Implementation
    protected void nativeGetDepartmentUserMap(long handle, long[] departmentIds, final IGetUserByIdCallback callback) {
        final User user = CoreAccount.loginUser();
        boolean top = false;
        for (long id : departmentIds == null ? new long[0] : departmentIds) {
            top |= id == 0;
        }
        final User[] users = top && user != null ? new User[]{user} : new User[0];
        if (callback != null) {
            CoreAnswers.post(() -> callback.onResult(CoreAccount.OK, users));
        }
    }

    /** The corp's member with the mobile number: the account's user when it is the number signed in with. */
    @Implementation
    protected void nativeSearchUserByMobileNumber(long handle, String number, int scene, final IGetUserByIdCallback callback) {
        final User user = CoreAccount.loginUser();
        final User[] users = user != null && number != null && number.trim().equals(user.getInfo().mobile) ? new User[]{user} : new User[0];
        if (callback != null) {
            CoreAnswers.post(() -> callback.onResult(CoreAccount.OK, users));
        }
    }
}
