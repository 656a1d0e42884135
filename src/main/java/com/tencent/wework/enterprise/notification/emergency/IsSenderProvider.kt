/*
 * Tells whether the current account sent the message by comparing the sender vid with the
 * account's vid, as AuthorDescProvider does.
 */
package com.tencent.wework.enterprise.notification.emergency

import com.tencent.wecomponent.MK
import com.tencent.wework.login.api.IAccount
import unnamed.DetailData

class IsSenderProvider(private val detailData: DetailData) : Function0<Boolean> {
    public override fun invoke(): Boolean {
        return this.detailData.getMessage().sendvid == (MK.service(IAccount::class.java) as IAccount).getVid()
    }
}
