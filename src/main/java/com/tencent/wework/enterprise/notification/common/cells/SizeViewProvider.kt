/*
 * Finds the file size text view inside a notification item view, or null when the item has none.
 */
package com.tencent.wework.enterprise.notification.common.cells

import android.view.View
import android.widget.TextView
import com.tencent.wework.R

class SizeViewProvider(private val itemView: View) : Function0<TextView?> {
    public override fun invoke(): TextView? {
        val findViewById: View? = this.itemView.findViewById(R.id.doc_file_size)
        return findViewById as TextView?
    }
}
