/*
 * Serves as the action run once a contact is chosen. It has the app store send that contact a link
 * message through a dialog, with a title formatted from the login user's name, a fixed
 * description, link and icon.
 */
package com.tencent.wework.enterprise.redenvelopes.view

import com.tencent.wework.R
import android.app.Activity
import com.tencent.wework.appstore.api.IAppStore
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.login.api.IAccount
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.BiResultCallback

internal object ShareLinkAction : BiResultCallback<IContactItem, Activity> {
    /**
     * Delegates to sendLink; a null item or activity is passed on unchanged.
     */
    override fun call(item: IContactItem?, activity: Activity?): Boolean {
        return this.sendLink(item, activity)
    }

    private fun sendLink(item: IContactItem?, activity: Activity?) : Boolean{
        Logger.v("HongBaoCoverItemView", "RedEnvelopePersonalStatisticsActivity.call", "")
        //打开链接分享给用户
        IAppStore.get().sendLinkMessageWithDialog(item, activity,
            ResourceUtil.getString(R.string.bit, IAccount.get().loginUserName),
            ResourceUtil.getString(R.string.bfy),
            "https://portal.example/redpacket/mng/intro",
            "https://cdn.example/images/link_icon.png",
            null)
        // Returns true whatever the send outcome, since the dialog call's result isn't checked.
        return true
    }
}
