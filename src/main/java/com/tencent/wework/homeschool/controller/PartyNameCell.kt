/*
 * List text cell that shows a school node's party name, converted from bytes to a string.
 */
package com.tencent.wework.homeschool.controller

import com.tencent.wework.foundation.model.SchoolNode
import unnamed.ListTextCellBase
import unnamed.StringUtil

class PartyNameCell(private val list: List<*>?, i: Int) : ListTextCellBase<SchoolNode>(i) {

    protected override fun getText(data: SchoolNode?): String {
        // The !! throws when data is null.
        val name: String = StringUtil.bytesToString(data!!.getParty()?.partyName)
        return name
    }
}
