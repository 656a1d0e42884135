/*
 * Resolves a deferred with the display name of a message's sender, fetched through the user
 * manager.
 */
package com.tencent.wework.enterprise.notification.emergency

import com.tencent.wework.contact.api.IUserManager
import org.jdeferred.impl.DeferredObject
import unnamed.DetailData

class AuthorProvider(private val detailData: DetailData) : Function0<DeferredObject<String, Void?, Void?>> {
    public override fun invoke(): DeferredObject<String, Void?, Void?> {
        val iop: DeferredObject<String, Void?, Void?> = DeferredObject<String, Void?, Void?>()
        IUserManager.get().getUserByIdWithScene(this.detailData.getMessage().sendvid, 4, 0, AuthorCallback(iop))
        // Returned while still pending; AuthorCallback resolves it once the lookup answers.
        return iop
    }
}
