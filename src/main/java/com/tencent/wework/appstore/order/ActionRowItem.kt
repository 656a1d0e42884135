/*
 * Renders one bill row in an order list: an optional title, up to two action buttons and a left
 * and right text pair. onCreateViewHolder inflates one of two cell layouts depending on
 * useAltLayout. onBindData then finds the views by id and shows or hides each part according to
 * which constructor values were given.
 */
package com.tencent.wework.appstore.order

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wework.R
import unnamed.ListItem
import unnamed.ViewHolder

class ActionRowItem(private val useAltLayout: Boolean, private val title: CharSequence?, private val firstAction: Runnable?, private val secondAction: Runnable?, private val leftText: CharSequence?, private val rightText: CharSequence?) : ListItem<Any>() {
    /**
     * The view type comes from hashCode(), so a holder is only reused for items that report the
     * same value, whichever layout each one inflated.
     */
    override fun getViewType() = hashCode()

    override fun onBindData(viewHolder: ViewHolder?, ownerItem: ListItem<*>?, previousItem: ListItem<*>?, groupItem: ListItem<*>?) {
        val garyText1TV = viewHolder?.itemView?.findViewById<TextView>(R.id.app_order_app_bill_row_left_text_view)
        val blackText1TV = viewHolder?.itemView?.findViewById<TextView>(R.id.app_order_app_bill_row_right_text_view)
        val redTextTV = viewHolder?.itemView?.findViewById<TextView>(R.id.app_order_app_bill_row_top_title_text_view)
        val actionButton1 = viewHolder?.itemView?.findViewById<View>(R.id.app_order_app_bill_row_top_right_first_button)
        val actionButton2 = viewHolder?.itemView?.findViewById<View>(R.id.app_order_app_bill_row_top_right_second_button)
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title; both branches
        // set visibility because a reused view may carry the previous state.
        if (TextUtils.isEmpty(title)) {
            redTextTV?.visibility = View.GONE
        } else {
            redTextTV?.visibility = View.VISIBLE
            redTextTV?.text = title
        }
        // A null Runnable hides its button; otherwise the button is shown and a click runs the
        // Runnable.
        if (firstAction == null) {
            actionButton1?.visibility = View.GONE
        } else {
            actionButton1?.visibility = View.VISIBLE
            actionButton1?.setOnClickListener { firstAction?.run() }
        }

        if (secondAction == null) {
            actionButton2?.visibility = View.GONE
        } else {
            actionButton2?.visibility = View.VISIBLE
            actionButton2?.setOnClickListener { secondAction?.run() }
        }

        // Both texts are set on every bind; a null value leaves that TextView blank.
        garyText1TV?.text = leftText
        blackText1TV?.text = rightText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(parent.context).inflate(if (useAltLayout) R.layout.app_order_layout_app_bill_with_trial_list_cell else R.layout.app_order_layout_app_bill_list_cell, parent, false), viewType)
}
