/*
 * Click handler that opens a customer-service conversation through the IMsg API, passing the fixed
 * argument 4.
 */
package com.tencent.wework.appstore.controller

import android.view.View
import com.tencent.wework.msg.api.IMsg

internal object CustomerServiceClickListener : View.OnClickListener{
    override fun onClick(v: View?) {
        IMsg.get().startWexinWorkCustomerServiceConversation(4)
    }
}
