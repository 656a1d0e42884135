package com.tencent.wework.enterprisecustomerservice

import android.widget.TextView
import com.tencent.wework.foundation.model.pb.WwCustomer
import unnamed.Keep2
import unnamed.ListItem2

@Keep2
internal class ShortcutTextUpdater(private val item: ListItem2<*>?, private val textView: TextView) : Runnable {
    override fun run() {
        // A null item or null info clears the text; data of any other type makes the cast throw.
        textView.text = (item?.data as WwCustomer.RapidReplyInfo?)?.info ?: ""
    }
}
