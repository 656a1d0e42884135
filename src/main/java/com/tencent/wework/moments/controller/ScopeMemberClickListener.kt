/*
 * On a tap, opens the scope member display screen for the post shown in the detail fragment,
 * passing the xid list of the post's sns and whether the fragment's scene value is 1.
 */
package com.tencent.wework.moments.controller

import android.view.View
import com.tencent.wework.moments.views.MomentContentCardItemView
import unnamed.ResourceUtil

internal class ScopeMemberClickListener(private val contentView: MomentContentCardItemView,
                                         private val cell: MomentDetailFragment.ContentCell,
                                         private val cardView: MomentContentCardItemView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The ids are read at tap time rather than at construction, so the fragment's current data
        // is used.
        val ids = cell.fragment.getSnsInfo()?.sns?.xid!!
        var members = ids.toList() as ArrayList<Long>

        val isInternal = cell.fragment.requireFromScene() == 1
        val param = MomentsScopeMemberDisplayActivity.Param(members, isInternal)
        val intent = MomentsScopeMemberDisplayActivity.Navigator.createIntent(param, contentView.context)

        ResourceUtil.startActivity(intent)
    }
}
