/*
 * Builds a PIN form whose submit and back clicks go to listener objects, which reach the private
 * views through the static helpers below. The sender's answer comes back through dispatchMessage
 * as a CastAddedEvent, and its retCode decides between popping the back stack and showing an error
 * with a reload posted to the handler.
 */
package com.tencent.wework.wecast.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.tcd.sender.TCDEngineSender;
import com.tencent.wework.R;

import unnamed.CastAddedEvent;

/**
 * Adds one more cast receiver, known by its PIN, to the running cast; goes back to the casting
 * screen once the sender added it, else shows the sender's error and takes a new PIN.
 */
public class AddCastFragment extends BaseFragment {
    private EditText pinInput;
    private Button submitButton;
    private TextView errorView;
    /**
     * The button's first text, captured in onCreateView, so reload can put it back after a submit
     * changed the label.
     */
    private CharSequence submitLabel;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wecast_add_cast_fragment, container, false);
        this.pinInput = (EditText) root.findViewById(R.id.wecast_add_pin_input);
        this.submitButton = (Button) root.findViewById(R.id.wecast_add_submit);
        this.errorView = (TextView) root.findViewById(R.id.wecast_add_error);
        this.submitLabel = this.submitButton.getText();
        this.submitButton.setOnClickListener(new AddCastFragment$PinSubmitListener(this));
        root.findViewById(R.id.wecast_add_back).setOnClickListener(new AddCastFragment$BackClickListener(this));
        return root;
    }

    /**
     * These static helpers give the listener and task classes access to private fields; they
     * return null until onCreateView has run.
     */
    static EditText getPinInput(AddCastFragment fragment) {
        return fragment.pinInput;
    }

    static Button getSubmitButton(AddCastFragment fragment) {
        return fragment.submitButton;
    }

    /**
     * errorView is null before onCreateView, so the call does nothing then; once shown, the error
     * stays visible until replaced.
     */
    static void showError(AddCastFragment fragment, String message) {
        if (fragment.errorView != null) {
            fragment.errorView.setText(message);
            fragment.errorView.setVisibility(View.VISIBLE);
        }
    }

    /** Makes the form take a PIN again: label and button back, the error kept. */
    static void reload(AddCastFragment fragment) {
        if (fragment.submitButton != null) {
            fragment.submitButton.setText(fragment.submitLabel);
            fragment.submitButton.setEnabled(true);
        }
    }

    /**
     * Messages carrying anything but a CastAddedEvent are ignored.
     */
    public void dispatchMessage(Message msg) {
        if (!(msg.obj instanceof CastAddedEvent)) {
            return;
        }
        CastAddedEvent event = (CastAddedEvent) msg.obj;
        Handler handler = getHandler();
        if (handler != null) {
            // The hide-loading task is posted for success and failure alike, and skipped when no
            // handler exists.
            handler.post(new AddCastFragment$HideLoadingTask(this));
        }
        if (event.retCode == 0) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                // retCode 0 means the receiver was added, so the form closes back to the previous
                // screen.
                fragmentManager.popBackStack();
            }
            return;
        }
        String error = TCDEngineSender.getInstance().getErrorMsg();
        // With no sender message and retCode -3, the error reads "-3".
        showError(this, error != null ? error : String.valueOf(event.retCode));
        if (handler != null) {
            handler.post(new AddCastFragment$ReloadTask(this));
        }
    }
}
