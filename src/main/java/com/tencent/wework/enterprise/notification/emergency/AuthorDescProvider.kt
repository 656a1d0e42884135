/*
 * Resolves a deferred with the author description for a message's sender. It uses a fixed string
 * when the current account sent it, and otherwise looks up the sender.
 */
package com.tencent.wework.enterprise.notification.emergency

import com.tencent.wecomponent.MK
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.login.api.IAccount
import org.jdeferred.impl.DeferredObject
import unnamed.DetailData
import unnamed.ResourceUtil
import unnamed.UserStatusUtils

class AuthorDescProvider(private val detailData: DetailData) : Function0<DeferredObject<String, Void?, Void?>> {
    public override fun invoke(): DeferredObject<String, Void?, Void?> {
        val iop: DeferredObject<String, Void?, Void?> = DeferredObject<String, Void?, Void?>()
        // On the self-send path the deferred is already resolved when returned; on the other path
        // it resolves later, when AuthorDescCallback receives the lookup result.
        if (this.detailData.getMessage().sendvid == (MK.service(IAccount::class.java) as IAccount).getVid()) {
            // author description used when the current user is the sender
            UserStatusUtils.complete(iop, ResourceUtil.getString(2131825535))
        } else {
            IUserManager.get().getUserByIdWithScene(this.detailData.getMessage().sendvid, 4, 0, AuthorDescCallback(iop))
        }
        return iop
    }
}
