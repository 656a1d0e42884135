/*
 * Predicate that is true when the id equals the id of any entry in the hidden panel data.
 */
package com.tencent.wework.msg.model

class MessageListToolPanelHelperIdFilter(hideData: Set<MessageListToolPanelHelperDefine.MessageListToolPanelData>) : (Long) -> Boolean {
    private val hideData = hideData

    override fun invoke(id: Long): Boolean {
        return hideData.any { it.id == id }
    }

}
