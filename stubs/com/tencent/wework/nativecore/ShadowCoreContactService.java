package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Locale;

/**
 * Stand-in for the native contact service's local search: the contacts it keeps are the members of the signed-in
 * account's corp (CoreAccount), its one user, found when the key is part of their name (case aside). It keeps no
 * contact groups, so appending the members found through the groups adds no one.
 */
@Implements(ContactService.class)
public class ShadowCoreContactService {

    @Implementation
    protected void nativeSearchLocalContact(long handle, int presetList, String key, final IGetUserByIdCallback callback) {
        User user = CoreAccount.loginUser();
        String name = user == null || user.getInfo() == null || user.getInfo().name == null ? "" : user.getInfo().name;
        String wanted = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        final User[] found = !wanted.isEmpty() && name.toLowerCase(Locale.ROOT).contains(wanted) ? new User[]{user} : new User[0];
        if (callback != null) {
            CoreAnswers.post(() -> callback.onResult(CoreAccount.OK, found));
        }
    }

    @Implementation
    protected User[] nativeAppendSearchLocalContactByGroupInfo(long handle, User[] users, String name) {
        return users;
    }
}
