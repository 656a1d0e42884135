/*
 * Factory whose each call creates a new tool panel helper, passing null.
 */
package com.tencent.wework.msg.model

import unnamed.MessageListToolPanelHelper as ToolPanelHelper

object MessageListToolPanelHelperInstantFactory : () -> ToolPanelHelper {
    override fun invoke(): ToolPanelHelper {
        return ToolPanelHelper(null)
    }

}
