/*
 * Shared, stateless click handler handed to the dialog shown when the class has no members. Its
 * empty onClick body means a button press starts no further work from this class.
 */
package com.tencent.wework.homeschool.controller;

import android.content.DialogInterface;

import android.support.annotation.Keep;

@Keep
final class EmptyClassGroupDialogListener implements DialogInterface.OnClickListener {
    public static final EmptyClassGroupDialogListener instance = new EmptyClassGroupDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
