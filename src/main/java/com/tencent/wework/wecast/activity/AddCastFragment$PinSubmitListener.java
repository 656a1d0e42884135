/*
 * Submit handler for AddCastFragment's PIN form. A click reads the PIN field and rejects anything
 * under four characters with an error message. Otherwise it relabels and disables the submit
 * button, then hands the PIN in a new TCDCastConfig to the shared TCDEngineSender's addCast.
 */
package com.tencent.wework.wecast.activity;

import com.tencent.wework.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.tcd.sender.TCDCastConfig;
import com.tencent.tcd.sender.TCDEngineSender;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
final class AddCastFragment$PinSubmitListener implements View.OnClickListener {
    final AddCastFragment fragment;

    AddCastFragment$PinSubmitListener(AddCastFragment addCastFragment) {
        this.fragment = addCastFragment;
    }

    public final void onClick(View it) {
        EditText pinInput = AddCastFragment.getPinInput(this.fragment);
        if (pinInput == null) {
            // A missing PIN field throws NullPointerException instead of being skipped, so this
            // click only works once the fragment's view is set up.
            Intrinsics.throwNpe();
        }
        // Length counts characters, not digits, so "12a4" passes. "123" fails, shows the error and
        // returns without touching the button or the engine.
        if (pinInput.getText().toString().length() < 4) {
            AddCastFragment addCastFragment = this.fragment;
            String errorText = this.fragment.getString(2131833923);
            Intrinsics.checkExpressionValueIsNotNull(errorText, "getString(R.string.wecast_wework_invalid_pin_code)");
            AddCastFragment.showError(addCastFragment, errorText);
            return;
        }
        Button submitButton = AddCastFragment.getSubmitButton(this.fragment);
        if (submitButton != null) {
            submitButton.setText(this.fragment.getText(2131833915));
        }
        // The button is fetched again rather than reused, and both button steps are skipped
        // silently when it is null.
        submitButton = AddCastFragment.getSubmitButton(this.fragment);
        if (submitButton != null) {
            submitButton.setEnabled(false);
        }
        TCDEngineSender instance = TCDEngineSender.getInstance();
        TCDCastConfig tCDCastConfig = new TCDCastConfig();
        EditText submittedPinInput = AddCastFragment.getPinInput(this.fragment);
        if (submittedPinInput == null) {
            Intrinsics.throwNpe();
        }
        // The PIN is read again from the field, and on the same click it is the text that just
        // passed the length check.
        tCDCastConfig.pin = submittedPinInput.getText().toString();
        instance.addCast(tCDCastConfig);
    }
}
