/*
 * Builds a one-line summary from the item's content, a single space, and whatever text the
 * supplied formatter returns at call time.
 */
package com.tencent.wework.msg.model

import unnamed.RoomHistoryMessageItem

class FormatSummary(
    private val item: RoomHistoryMessageItem,
    private val formatText: () -> CharSequence
) : () -> String {

    override fun invoke(): String {
        val sb = StringBuilder()
        sb.append(item.content)
        sb.append(' ')
        sb.append(formatText.invoke())
        return sb.toString()
    }
}
