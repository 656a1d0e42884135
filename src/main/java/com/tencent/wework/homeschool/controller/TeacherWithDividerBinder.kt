/*
 * Renders one class-master row in the teacher-settings list. It binds like TeacherNoDividerBinder,
 * and the name, photo, subject text and click target all come from the bound item's
 * TeacherListItem and the owning activity. It also uses its position index to set the divider
 * inset and passes true to the remove dialog.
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
class TeacherWithDividerBinder(
        val index: Int,
        val item: TeacherListItem,
        data: Any,
        val activity: HomeSchoolContactsTeacherSettingActivity,
        val ref: Ref.ObjectRef<TeacherListItem>
) : ListItem<Any>(data) {

    /**
     * Divider example: with 3 class masters, only the row with index 2 gets margin 0, and rows 0
     * and 1 are inset by common_item_text_margin_left_right. The size is read at each bind, so
     * adding a master changes which row counts as last.
     */
    override fun onBindData(holder: ViewHolder?, prevItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
        val teacherView = holder?.itemView as HomeSchoolTeacherListItemView
        // The bound item, not the constructor's item, supplies the data. It must be a
        // TeacherListItem, or the cast throws.
        val element = item?.data as TeacherListItem
        teacherView.setName(element.title.toString())
        val image = element.image
        teacherView.setPhotoImageView(image, element.getPhotoExtra())
        if (HomeSchoolContactsTeacherSettingActivity.isClassGroupPartyOf(activity)) {
            teacherView.setDescStr(HomeSchoolContactsTeacherSettingActivity.getSubjectNameOf(activity, element.getTeacherId()))
            teacherView.setDescIcon(R.drawable.icon_common_right_arr_normal)
            teacherView.setOnClickListener({ view -> HomeSchoolContactsTeacherSettingActivity.openSubjectSelectorOf(activity, element.getTeacherId()) })
        } else {
            // These are reset so a recycled view does not keep another row's subject or click
            // handler.
            teacherView.setDescStr("")
            teacherView.setOnClickListener(null)
        }
        // The last row's divider spans the full width
        if (index == activity.classMasters.size - 1) teacherView.setDividerMargin(0) else teacherView.setDividerMargin(ResourceUtil.getDimensionPixelSize(R.dimen.common_item_text_margin_left_right))
        // Long-press removal is wired only when the activity has modify permission. The true flag
        // here is what separates this call from TeacherNoDividerBinder's.
        if (activity.hasModifyAuthFlag()) {
            teacherView.setOnLongClickListener(View.OnLongClickListener { view -> HomeSchoolContactsTeacherSettingActivity.showRemoveDialogOf(activity, element.getTeacherId(), true) })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, position: Int): ViewHolder {
        val context: Context = parent?.context!!
        val view = HomeSchoolTeacherListItemView(context)
        ViewUtils.setLayoutParams(parent, view, -1, ResourceUtil.dp2px(56f))
        view.setBackgroundResource(R.drawable.daily_state_selector_list_item)
        return ViewHolder(view, position)
    }
}
