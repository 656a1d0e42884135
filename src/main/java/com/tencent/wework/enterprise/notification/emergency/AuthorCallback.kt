/*
 * Receives a user lookup result and resolves the waiting deferred with that user's display name.
 */
package com.tencent.wework.enterprise.notification.emergency

import com.tencent.wework.foundation.callback.IGetUserCallback
import com.tencent.wework.foundation.model.User
import org.jdeferred.impl.DeferredObject
import unnamed.UserStatusUtils

internal class AuthorCallback(private val iop: DeferredObject<String, Void?, Void?>) : IGetUserCallback {
    public override fun onResult(errorCode: Int, user: User?) {
        // The error code is not checked, so a failed lookup with a null user or a null name still
        // completes, with "".
        var name: String? = user?.getDisplayName()
        if (name == null) {
            name = ""
        }
        UserStatusUtils.complete(this.iop, name)
    }
}
