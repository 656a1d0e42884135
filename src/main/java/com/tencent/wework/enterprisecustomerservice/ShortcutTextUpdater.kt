/*
 * A Runnable that sets a TextView to the info text of the rapid-reply record held by a list item.
 */
package com.tencent.wework.enterprisecustomerservice

import android.widget.TextView
import com.tencent.wework.foundation.model.pb.WwCustomer
import android.support.annotation.Keep
import unnamed.ListItem

@Keep
internal class ShortcutTextUpdater(private val item: ListItem<*>?, private val textView: TextView) : Runnable {
    override fun run() {
        // Shows an empty string when the item, its data or the info is null.
        textView.text = (item?.data as WwCustomer.RapidReplyInfo?)?.info ?: ""
    }
}
