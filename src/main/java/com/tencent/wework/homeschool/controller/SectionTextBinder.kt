/*
 * Supplies a section-header row for a ListItem-based list. The view is built once per holder, and
 * its text is taken from a shared Ref each time the row is bound.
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
class SectionTextBinder(
        val ref: Ref.ObjectRef<String>
) : ListItem<Any>() {

    override fun onBindData(holder: ViewHolder?, prevItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
        val view = holder?.itemView as CommonItemTextView
        view.setAppLinearPresentSectionStyle()
        // Reading ref.element here, not at construction, means a new string assigned to the shared
        // Ref appears at the next rebind.
        view.setText(ref.element)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, position: Int): ViewHolder {
        val context: Context = parent?.context!!
        val view = CommonItemTextView(context)
        view.setBackgroundResource(R.color.app_background)
        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT values, so the row takes the full
        // parent width and its height fits the text.
        ViewUtils.setLayoutParams(parent, view, -1, -2)
        return ViewHolder(view, position)
    }
}
