/*
 * Click handler that asks HomeSchoolStudentListManagerFragment to open node modification for the
 * stored node, using the fragment held by the given party header cell; the clicked view is not
 * used.
 */
package com.tencent.wework.homeschool.controller

import android.view.View
import com.tencent.wework.customerservice.views.EnterpriseCustomerServerManageListHeaderLayout
import com.tencent.wework.foundation.model.SchoolNode
import com.tencent.wework.homeschool.controller.HomeSchoolStudentListManagerFragment.PartyHeaderCell

internal class NodeClickListener(private val node: SchoolNode?, private val layout: EnterpriseCustomerServerManageListHeaderLayout?, private val partyHeaderCell: PartyHeaderCell) : View.OnClickListener {

    override fun onClick(v: View?) {
        HomeSchoolStudentListManagerFragment.openModifyNode(partyHeaderCell.fragment, node)
    }
}
