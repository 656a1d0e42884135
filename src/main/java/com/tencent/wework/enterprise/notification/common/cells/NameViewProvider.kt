/*
 * Finds the title text view inside a notification item view.
 */
package com.tencent.wework.enterprise.notification.common.cells

import android.view.View
import android.widget.TextView
import com.tencent.wework.R

class NameViewProvider(private val itemView: View) : Function0<TextView?> {
    public override fun invoke(): TextView? {
        val findViewById: View? = this.itemView.findViewById(R.id.item_notification_title)
        // The nullable cast returns null when the view is absent, but throws if the view exists
        // and is not a TextView.
        return findViewById as TextView?
    }
}
