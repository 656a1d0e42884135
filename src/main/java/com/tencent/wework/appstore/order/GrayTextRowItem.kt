/*
 * Shows a bill-list cell reduced to a single line of gray text, always using the standard layout.
 * On each bind it hides the title, both action buttons and the right text. It then sets the left
 * text and gives it the normal tab text color.
 */
package com.tencent.wework.appstore.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wework.R
import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.ViewHolder

class GrayTextRowItem(private val text: CharSequence?) : ListItem<Any>() {

    /**
     * The view type comes from hashCode(), so holders are shared only between items that report
     * the same value.
     */
    override fun getViewType() = hashCode()

    override fun onBindData(viewHolder: ViewHolder?, ownerItem: ListItem<*>?, previousItem: ListItem<*>?, groupItem: ListItem<*>?) {
        val grayTextTV = viewHolder?.itemView?.findViewById<TextView>(R.id.app_order_app_bill_row_left_text_view)
        val blackText1TV = viewHolder?.itemView?.findViewById<TextView>(R.id.app_order_app_bill_row_right_text_view)
        val redTextTV = viewHolder?.itemView?.findViewById<TextView>(R.id.app_order_app_bill_row_top_title_text_view)
        val actionButton1 = viewHolder?.itemView?.findViewById<View>(R.id.app_order_app_bill_row_top_right_first_button)
        val actionButton2 = viewHolder?.itemView?.findViewById<View>(R.id.app_order_app_bill_row_top_right_second_button)
        // Everything except the left text is hidden on every bind, so a reused cell never shows
        // leftover title, buttons or right text.
        redTextTV?.visibility = View.GONE
        actionButton1?.visibility = View.GONE
        actionButton2?.visibility = View.GONE
        blackText1TV?.visibility = View.GONE
        grayTextTV?.text = text
        // The color is set on every bind rather than left to whatever the layout supplies.
        grayTextTV?.setTextColor(ResourceUtil.getColor(R.color.app_tab_text_normal_color))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.app_order_layout_app_bill_list_cell, parent, false), viewType)
}
