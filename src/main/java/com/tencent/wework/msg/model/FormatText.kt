/*
 * Sets the item's formattedText and returns that field, so every call also writes into the shared
 * item.
 */
package com.tencent.wework.msg.model

import unnamed.RoomHistoryMessageItem

class FormatText(private val item: RoomHistoryMessageItem) : () -> CharSequence {

    override fun invoke(): CharSequence {
        item.formattedText = if (item.roomHistoryControlMsg != null) "" else ""
        return item.formattedText
    }
}
