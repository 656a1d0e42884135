/*
 * A stateless, shared dialog click listener that passes every click straight to
 * SettingItemManagerImpl.dismissDialog.
 */
package com.tencent.wework.setting.api;

import android.content.DialogInterface;

public final class SettingItemManagerImpl310DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * A single shared instance is enough because the listener holds no state; the private
     * constructor keeps callers on it.
     */
    public static final SettingItemManagerImpl310DialogClickListener INSTANCE = new SettingItemManagerImpl310DialogClickListener();

    private SettingItemManagerImpl310DialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both the dialog and the button index are forwarded unchanged.
        unnamed.SettingItemManagerImpl.dismissDialog(dialog, which);
    }
}
