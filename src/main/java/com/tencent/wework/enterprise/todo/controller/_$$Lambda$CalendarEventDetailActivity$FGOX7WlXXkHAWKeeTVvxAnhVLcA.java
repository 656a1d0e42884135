/*
 * Dialog click listener holding an ActionSheetBuilder. On click it passes that builder, the dialog
 * and the clicked index to the static CalendarEventDetailActivity.onMoreMenuItemClick; it keeps no
 * activity reference.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.content.DialogInterface;

import unnamed.ActionSheetBuilder;

public final class _$$Lambda$CalendarEventDetailActivity$FGOX7WlXXkHAWKeeTVvxAnhVLcA implements DialogInterface.OnClickListener {
    private final ActionSheetBuilder f$0;

    public _$$Lambda$CalendarEventDetailActivity$FGOX7WlXXkHAWKeeTVvxAnhVLcA(ActionSheetBuilder actionSheetBuilder) {
        this.f$0 = actionSheetBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CalendarEventDetailActivity.onMoreMenuItemClick(this.f$0, dialogInterface, which);
    }
}
