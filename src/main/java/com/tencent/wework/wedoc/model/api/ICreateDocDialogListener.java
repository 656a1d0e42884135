/*
 * Callback type that IDocUtil.showCreateDocDialog takes, receiving a Dialog and an int type.
 */
package com.tencent.wework.wedoc.model.api;

import android.app.Dialog;

import android.support.annotation.Keep;

@Keep
public interface ICreateDocDialogListener {
    void onCreateType(Dialog dialog, int type);
}
