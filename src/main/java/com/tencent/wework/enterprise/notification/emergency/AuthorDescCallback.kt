/*
 * Receives a user lookup result and resolves the waiting deferred with a formatted description
 * naming the sender.
 */
package com.tencent.wework.enterprise.notification.emergency

import com.tencent.wework.foundation.callback.IGetUserCallback
import com.tencent.wework.foundation.model.User
import org.jdeferred.impl.DeferredObject
import unnamed.ResourceUtil
import unnamed.UserStatusUtils

internal class AuthorDescCallback(private val iop: DeferredObject<String, Void?, Void?>) : IGetUserCallback {
    public override fun onResult(errorCode: Int, user: User?) {
        // author description format used when the sender is another user
        val format: String = ResourceUtil.getString(2131825536)
        // The format gets exactly one argument, the display name, with "" for a null user or name.
        val formatArgs: Array<Any?>? = arrayOfNulls(1)
        formatArgs!![0] = user?.getDisplayName() ?: ""
        UserStatusUtils.complete(this.iop, String.format(format, *formatArgs))
    }
}
