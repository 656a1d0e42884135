/*
 * Opens the three-choice dialog for access from outside the enterprise.
 * SetOutEnterpriseDialogListener handles the picked index. The titles are the same three strings
 * the in-enterprise dialog shows.
 */
package com.tencent.wework.wedoc.tcntdoc2

import com.tencent.wework.R
import android.view.View
import unnamed.CollectionUtil
import unnamed.DialogUtil
import unnamed.ResourceUtil

internal class SetOutEnterpriseClickListener(
    val activity: TcntDocPermissionMgrActivity
) : View.OnClickListener {

    /**
     * v may be null here and is not read.
     */
    override fun onClick(v: View?) {
        // The title order must match the 0, 1, 2 cases in SetOutEnterpriseDialogListener.
        val titles = CollectionUtil.asList(arrayOf(ResourceUtil.getString(R.string.wv),
            ResourceUtil.getString(R.string.wz), ResourceUtil.getString(R.string.wt)))
        DialogUtil.show(activity, "", titles, SetOutEnterpriseDialogListener(this))
    }
}
