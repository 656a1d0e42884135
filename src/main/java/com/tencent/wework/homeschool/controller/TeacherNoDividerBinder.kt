/*
 * Renders one teacher row in the teacher-settings list. It reads everything it shows from the
 * bound item's TeacherListItem and from the owning HomeSchoolContactsTeacherSettingActivity. The
 * activity's class-group check decides whether the row shows a subject and opens a subject
 * selector on click. Long-pressing to reach the remove dialog is wired only when the activity
 * reports modify permission.
 */
package com.tencent.wework.homeschool.controller

import com.tencent.wework.R
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.wework.homeschool.views.HomeSchoolTeacherListItemView
import kotlin.jvm.internal.Ref
import android.support.annotation.Keep
import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.TeacherListItem
import unnamed.ViewHolder
import unnamed.ViewUtils

@Keep
class TeacherNoDividerBinder(
        val item: TeacherListItem,
        data: Any,
        val activity: HomeSchoolContactsTeacherSettingActivity,
        val ref: Ref.ObjectRef<TeacherListItem>
) : ListItem<Any>(data) {

    override fun onBindData(holder: ViewHolder?, prevItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
        val teacherView = holder?.itemView as HomeSchoolTeacherListItemView
        // The onBindData parameter item shadows the constructor's item, so the row shows the bound
        // item's data. That data must be a TeacherListItem, or the cast throws.
        val element = item?.data as TeacherListItem
        teacherView.setName(element.title.toString())
        val image = element.image
        teacherView.setPhotoImageView(image, element.getPhotoExtra())
        if (HomeSchoolContactsTeacherSettingActivity.isClassGroupPartyOf(activity)) {
            teacherView.setDescStr(HomeSchoolContactsTeacherSettingActivity.getSubjectNameOf(activity, element.getTeacherId()))
            teacherView.setDescIcon(R.drawable.icon_common_right_arr_normal)
            teacherView.setOnClickListener({ view -> HomeSchoolContactsTeacherSettingActivity.openSubjectSelectorOf(activity, element.getTeacherId()) })
        } else {
            // Clearing the description and the click listener stops a recycled view from keeping
            // another row's subject or opening that row's selector.
            teacherView.setDescStr("")
            teacherView.setOnClickListener(null)
        }
        if (activity.hasModifyAuthFlag()) {
            // Passing false to showRemoveDialogOf is the one difference from
            // TeacherWithDividerBinder's call, which passes true.
            teacherView.setOnLongClickListener(View.OnLongClickListener { view -> HomeSchoolContactsTeacherSettingActivity.showRemoveDialogOf(activity, element.getTeacherId(), false) })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, position: Int): ViewHolder {
        val context: Context = parent?.context!!
        val view = HomeSchoolTeacherListItemView(context)
        // A fixed height of 56dp is converted to pixels, and the row spans the full parent width.
        ViewUtils.setLayoutParams(parent, view, -1, ResourceUtil.dp2px(56f))
        view.setBackgroundResource(2131101760)
        return ViewHolder(view, position)
    }
}
