/*
 * Shared, stateless click handler passed to the dialog that the create-group button shows. Its
 * onClick body is empty, so pressing the dialog button runs nothing here.
 */
package com.tencent.wework.homeschool.controller;

import android.content.DialogInterface;

import android.support.annotation.Keep;

@Keep
final class CreateGroupDialogListener implements DialogInterface.OnClickListener {
    public static final CreateGroupDialogListener instance = new CreateGroupDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
