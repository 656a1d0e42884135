package com.tencent.wework.homeschool.controller;

import android.content.DialogInterface;

import unnamed.Keep2;

/**
 * Empty handler: the no-member dialog only informs, and its button does nothing else.
 */
@Keep2
final class EmptyClassGroupDialogListener implements DialogInterface.OnClickListener {
    public static final EmptyClassGroupDialogListener instance = new EmptyClassGroupDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
