/*
 * Reuses the corporate address editing screen for a contact's address. It builds the launch Intent
 * from a ContactAddressParams and routes the typed text to onAddressModified.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.Intent;

import unnamed.ContactAddressParams;
import unnamed.CallbackCodec;
import unnamed.Logger;

public class ContactAddressModifyActivity extends ElectronicCardCorpAddressEditActivity {
    public static Intent createIntent(Context context, ContactAddressParams params) {
        Intent intent = new Intent(context, ContactAddressModifyActivity.class);

        // When params.callback is null, none of the three extras is added, so the screen starts
        // with no callback, initial text or scene; a null params throws here.
        if (params.callback != null) {
            intent.putExtra("extra_key_intent_callback", CallbackCodec.encode(params.callback));
            intent.putExtra("extra_key_init_text_value", params.initialText);
            intent.putExtra("extra_key_from_sence", params.fromScene);
        }

        return intent;
    }

    @Override
    protected void modifyCorpAddress() {
        // The value read from the input is logged and passed on unchanged.
        String hint = getInputAddress();
        Logger.log("ContactAddressModifyActivity", new Object[]{"modifyCorpAddress()", hint});
        onAddressModified(hint);
    }
}
