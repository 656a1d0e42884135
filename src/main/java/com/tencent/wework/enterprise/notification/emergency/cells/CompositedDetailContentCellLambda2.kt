/*
 * Supplies a cell's text as its detail title and content joined by a newline.
 */
package com.tencent.wework.enterprise.notification.emergency.cells

import android.text.TextUtils
import android.widget.TextView
import unnamed.CellFactoryHolder
import unnamed.DetailCellBuilder

internal class CompositedDetailContentCellLambda2(private val cellHolder: CellFactoryHolder) : (TextView) -> String {

    /**
     * Ignores the text view; the cast fails unless the holder's data is a DetailCellBuilder.
     */
    override fun invoke(textview: TextView): String {
        return TextUtils.join("\n", arrayOf((cellHolder.data as DetailCellBuilder).detailInfo.title, (cellHolder.data as DetailCellBuilder).detailInfo.content))
    }
}
