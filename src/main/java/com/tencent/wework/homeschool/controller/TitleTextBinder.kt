/*
 * Supplies a title row styled as a section header, matching SectionTextBinder. It is one
 * full-width CommonItemTextView on the app background, and its text is read from the shared Ref on
 * every bind.
 */
package com.tencent.wework.homeschool.controller

import com.tencent.wework.R
import android.content.Context
import android.view.ViewGroup
import com.tencent.wework.setting.views.CommonItemTextView
import kotlin.jvm.internal.Ref
import android.support.annotation.Keep
import unnamed.ListItem
import unnamed.ViewHolder
import unnamed.ViewUtils

@Keep
class TitleTextBinder(
        val ref: Ref.ObjectRef<String>
) : ListItem<Any>() {

    override fun onBindData(holder: ViewHolder?, prevItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
        // The holder must be non-null and wrap the CommonItemTextView made by onCreateViewHolder,
        // or this cast throws.
        val view = holder?.itemView as CommonItemTextView
        view.setAppLinearPresentSectionStyle()
        view.setText(ref.element)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, position: Int): ViewHolder {
        val context: Context = parent?.context!!
        val view = CommonItemTextView(context)
        view.setBackgroundResource(R.color.app_background)
        ViewUtils.setLayoutParams(parent, view, -1, -2)
        return ViewHolder(view, position)
    }
}
