/*
 * Predicate that is true when any entry in the hidden panel data has the given type; an empty set
 * always gives false.
 */
package com.tencent.wework.msg.model

class MessageListToolPanelHelperTypeHiddenPredicate(hideData: Set<MessageListToolPanelHelperDefine.MessageListToolPanelData>) : (MessageListToolPanelHelperDefine.MessageListToolPanelData.Type) -> Boolean {
    private val hideData = hideData

    override fun invoke(type: MessageListToolPanelHelperDefine.MessageListToolPanelData.Type):Boolean {
        return hideData.any { it.type == type }
    }

}
