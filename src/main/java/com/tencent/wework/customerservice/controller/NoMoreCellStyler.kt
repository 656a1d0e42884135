/*
 * Styles the end-of-list cell with a fixed background color and passes an empty string to
 * showText.
 */
package com.tencent.wework.customerservice.controller

import com.tencent.wework.R
import kotlin.jvm.internal.Lambda
import unnamed.NoMoreCell
import unnamed.ResourceUtil

internal object NoMoreCellStyler : Lambda<Unit>(1), (NoMoreCell) -> Unit {
    override operator fun invoke(cell: NoMoreCell) {
        cell.setBackground(ResourceUtil.getColor(R.color.do1))
        cell.showText("")
    }
}
