/*
 * Applies a choice from the outside-enterprise permission dialog to the activity. Each option sets
 * mAllowOutEnterprise and mOutEnterpriseDocPermission, updates the R.id.d7e row and the R.id.guk
 * description, and then calls save. It mirrors SetDocPermissionDialogListener but writes different
 * fields and views. Its descriptions for the two allowing options also read
 * mAllowOutEnterpriseExpireDay, which no option here changes.
 */
package com.tencent.wework.wedoc.tcntdoc2

import com.tencent.wework.R
import android.content.DialogInterface
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.ConfigurableTextView
import unnamed.ResourceUtil

internal class SetOutEnterpriseDialogListener(
    private val parent: SetOutEnterpriseClickListener
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // which works like the in-enterprise dialog, for outside access: 0, 1 and 2 set code 1, 2
        // or 255, and any other index does nothing.
        when (which) {
            0 -> {
                parent.activity.apply {
                    mAllowOutEnterprise = true
                    findViewById<CommonItemView>(R.id.d7e).setRightText(ResourceUtil.getString(R.string.wv))
                    mOutEnterpriseDocPermission = 1
                    // Both allowing options format mAllowOutEnterpriseExpireDay into the
                    // description, so the text shows its current value.
                    if (!mIsReadOnlyPermission) {
                        // mAllowOutEnterpriseExpireDay is passed to ResourceUtil.getString as an
                        // argument to R.string.wo, so the day count ends up inside the sentence.
                        findViewById<ConfigurableTextView>(R.id.guk).setText(
                            ResourceUtil.getString(R.string.wo, mAllowOutEnterpriseExpireDay))
                    } else {
                        // In read-only mode the R.string.wr suffix is appended after the filled-in
                        // text, not passed as a format argument.
                        findViewById<ConfigurableTextView>(R.id.guk).setText(
                            ResourceUtil.getString(R.string.wo, mAllowOutEnterpriseExpireDay) + ResourceUtil.getString(R.string.wr)
                        )
                    }
                    save()
                }
            }
            1 -> {
                parent.activity.apply {
                    mAllowOutEnterprise = true
                    // Option 1 differs from option 0 only in code 2 and the R.string.wz and
                    // R.string.wq texts. The expiry day is filled in the same way.
                    mOutEnterpriseDocPermission = 2
                    findViewById<CommonItemView>(R.id.d7e).setRightText(ResourceUtil.getString(R.string.wz))
                    if (!mIsReadOnlyPermission) {
                        findViewById<ConfigurableTextView>(R.id.guk).setText(
                            ResourceUtil.getString(R.string.wq, mAllowOutEnterpriseExpireDay))
                    } else {
                        findViewById<ConfigurableTextView>(R.id.guk).setText(
                            ResourceUtil.getString(R.string.wq, mAllowOutEnterpriseExpireDay) + ResourceUtil.getString(R.string.wr)
                        )
                    }
                    save()
                }
            }
            2 -> {
                parent.activity.apply {
                    // Turning outside access off uses R.string.wg, which takes no expiry day.
                    mAllowOutEnterprise = false
                    // 255 is the off value here, as in the in-enterprise dialog. For example,
                    // picking index 2 when not read-only stores false and 255 and shows
                    // R.string.wt on the row. The description is R.string.wg alone, and
                    // mAllowOutEnterpriseExpireDay keeps its value.
                    mOutEnterpriseDocPermission = 255
                    findViewById<CommonItemView>(R.id.d7e).setRightText(ResourceUtil.getString(R.string.wt))
                    if (!mIsReadOnlyPermission) {
                        findViewById<ConfigurableTextView>(R.id.guk).setText(ResourceUtil.getString(R.string.wg))
                    } else {
                        findViewById<ConfigurableTextView>(R.id.guk).setText(
                            ResourceUtil.getString(R.string.wg) + ResourceUtil.getString(R.string.wr))
                    }
                    // As with the other options, save runs after the fields and labels are set.
                    save()
                }
            }
        }
    }
}
