/*
 * Builds the text for a title-and-content cell by putting the title on its own line above the
 * content.
 */
package com.tencent.wework.enterprise.notification.common.cells

import android.text.TextUtils
import android.widget.TextView
import unnamed.ContentCellBuilder
import unnamed.TitleContentCell

class TitleContentBindLambda1(private val cell: TitleContentCell) : Function1<TextView, String> {
    public override fun invoke(it: TextView): String {
        // The cell data must be a ContentCellBuilder or the cast throws; the text comes only from
        // that data, not from the given view.
        return TextUtils.join("\n", arrayOf((this.cell.data as ContentCellBuilder).title, (this.cell.data as ContentCellBuilder).content))
    }
}
