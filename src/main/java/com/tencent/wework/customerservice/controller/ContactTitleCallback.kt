package com.tencent.wework.customerservice.controller

import com.tencent.wework.common.views.ContactListItemView
import com.tencent.wework.foundation.callback.ICommonStringCallback
import unnamed.CrmRoomNameHelper

class ContactTitleCallback(view: ContactListItemView?) : ICommonStringCallback {
    private val view: ContactListItemView?

    init {
        this.view = view
    }

    /**
     * Ignores status code errorCode; sets the formatted title only when a view was given.
     */
    override fun onResult(errorCode: Int, name: String?) {
        view?.setTitle(CrmRoomNameHelper.formatTitle(name))
    }
}
