/*
 * Item listener for a popup list. A tap closes the dialog if it is showing, then runs the
 * builder's action for the tapped position.
 */
package com.tencent.wework.appstore.controller

import android.view.View
import android.widget.AdapterView
import unnamed.ActionSheetBuilder
import unnamed.ListPopupDialog

internal class ItemClickListener(private val dialog: ListPopupDialog, private val itemData: ActionSheetBuilder) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        itemData.performItemClick(position)
    }
}
