package com.tencent.wework.customerservice.controller

import com.tencent.wework.common.views.ContactListItemView
import com.tencent.wework.foundation.callback.ICommonStringCallback
import unnamed.CrmRoomNameHelper

class GroupTitleCallback(view: ContactListItemView?) : ICommonStringCallback {
    private val view: ContactListItemView?

    init {
        this.view = view
    }

    /**
     * Status code errorCode is not checked; with a null view the result is dropped.
     */
    override fun onResult(errorCode: Int, name: String?) {
        view?.setTitle(CrmRoomNameHelper.formatTitle(name))
    }
}
