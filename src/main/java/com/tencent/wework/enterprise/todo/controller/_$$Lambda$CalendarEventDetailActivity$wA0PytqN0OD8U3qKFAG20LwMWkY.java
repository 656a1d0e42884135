/*
 * Dialog click listener holding an ActionSheetBuilder; on click it passes that builder, the dialog
 * and the clicked index to the static CalendarEventDetailActivity.onDeleteMenuItemClick, without
 * any activity reference.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.content.DialogInterface;

import unnamed.ActionSheetBuilder;

public final class _$$Lambda$CalendarEventDetailActivity$wA0PytqN0OD8U3qKFAG20LwMWkY implements DialogInterface.OnClickListener {
    private final ActionSheetBuilder f$0;

    public _$$Lambda$CalendarEventDetailActivity$wA0PytqN0OD8U3qKFAG20LwMWkY(ActionSheetBuilder actionSheetBuilder) {
        this.f$0 = actionSheetBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CalendarEventDetailActivity.onDeleteMenuItemClick(this.f$0, dialogInterface, which);
    }
}
