/*
 * Applies a choice from the in-enterprise permission dialog to TcntDocPermissionMgrActivity. Each
 * option sets mAllowInEnterprise and mInEnterpriseDocPermission, rewrites the R.id.d7a row's right
 * text and the R.id.f_c description, and then calls save. The activity is reached through the
 * SetDocPermissionClickListener that opened the dialog, so the fields, the labels and the saved
 * state change together on every valid pick.
 */
package com.tencent.wework.wedoc.tcntdoc2

import com.tencent.wework.R
import android.content.DialogInterface
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.ConfigurableTextView
import unnamed.ResourceUtil

internal class SetDocPermissionDialogListener(
    private val parent: SetDocPermissionClickListener
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // which is the index into the titles built by SetDocPermissionClickListener: 0, 1 and 2
        // set permission code 1, 2 or 255. Any other index changes nothing.
        when (which) {
            0 -> {
                parent.activity.apply {
                    mAllowInEnterprise = true
                    // The row's right text repeats the chosen dialog title, so the row shows the
                    // current choice.
                    findViewById<CommonItemView>(R.id.d7a).setRightText(ResourceUtil.getString(R.string.wv))
                    mInEnterpriseDocPermission = 1
                    // In read-only mode each description gets the R.string.wr text appended.
                    if (!mIsReadOnlyPermission) {
                        findViewById<ConfigurableTextView>(R.id.f_c).setText(ResourceUtil.getString(R.string.ww))
                    } else {
                        findViewById<ConfigurableTextView>(R.id.f_c).setText(ResourceUtil.getString(R.string.ww) + ResourceUtil.getString(R.string.wr))
                    }
                    // save runs only after the flag, the code and both labels are updated.
                    save()
                }
            }
            // Option 1 matches option 0 except that it stores code 2 and uses the R.string.wz and
            // R.string.wx texts. For example, picking index 1 in read-only mode stores true and 2,
            // and shows R.string.wz on the row. The description is R.string.wx followed by
            // R.string.wr.
            1 -> {
                parent.activity.apply {
                    mAllowInEnterprise = true
                    mInEnterpriseDocPermission = 2
                    findViewById<CommonItemView>(R.id.d7a).setRightText(ResourceUtil.getString(R.string.wz))
                    if (!mIsReadOnlyPermission) {
                        findViewById<ConfigurableTextView>(R.id.f_c).setText(ResourceUtil.getString(R.string.wx))
                    } else {
                        findViewById<ConfigurableTextView>(R.id.f_c).setText(ResourceUtil.getString(R.string.wx) + ResourceUtil.getString(R.string.wr))
                    }
                    save()
                }
            }
            2 -> {
                parent.activity.apply {
                    // Option 2 turns in-enterprise access off and stores 255 instead of a level.
                    mAllowInEnterprise = false
                    mInEnterpriseDocPermission = 255
                    // R.string.wt is the same title the dialog showed for index 2, so the row
                    // reads as off.
                    findViewById<CommonItemView>(R.id.d7a).setRightText(ResourceUtil.getString(R.string.wt))
                    if (!mIsReadOnlyPermission) {
                        // R.string.wy describes the off state and takes no arguments, unlike the
                        // outside-enterprise texts.
                        findViewById<ConfigurableTextView>(R.id.f_c).setText(ResourceUtil.getString(R.string.wy))
                    } else {
                        findViewById<ConfigurableTextView>(R.id.f_c).setText(ResourceUtil.getString(R.string.wy) + ResourceUtil.getString(R.string.wr))
                    }
                    save()
                }
            }
        }
    }
}
