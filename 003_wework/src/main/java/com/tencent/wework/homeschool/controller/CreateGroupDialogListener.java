package com.tencent.wework.homeschool.controller;

import android.content.DialogInterface;

import unnamed.Keep2;

/**
 * Empty handler: the dialog only informs, and pressing its button does nothing else.
 */
@Keep2
final class CreateGroupDialogListener implements DialogInterface.OnClickListener {
    public static final CreateGroupDialogListener instance = new CreateGroupDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
