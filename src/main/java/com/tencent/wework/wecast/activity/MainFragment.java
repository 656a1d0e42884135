/*
 * Drives the start of a cast as a chain of steps. requestAuth asks for screen capture,
 * onActivityResult hands the grant to startWithIntent, and that method stores the grant, shows
 * loading and posts a StartTask. The engine and cast results then come back as events to
 * dispatchMessage, which acts on them only while state is 1. Failures go to showRetryDialog, which
 * resets state to 0 and offers retry or exit. Retry sets state back to 1 and posts the start again
 * with the stored pin and grant. The static accessors let the listener and task classes read and
 * change these fields.
 */
package com.tencent.wework.wecast.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.tcd.sender.TCDCastConfig;
import com.tencent.tcd.sender.TCDCastPermissionInfo;
import com.tencent.tcd.sender.TCDEngineSender;
import com.tencent.wework.R;

import unnamed.CastStartedEvent;
import unnamed.EngineStartedEvent;
import unnamed.KickOutEvent;
import unnamed.Logger;
import unnamed.WeCastManager;

/**
 * The first cast screen: the receiver's PIN, then the screen-capture grant, the cast engine (started
 * with the user's auth code) and the cast itself. Once casting, the casting screen replaces it.
 * State: 0 idle, 1 starting, 2 casting.
 */
public class MainFragment extends BaseFragment {
    private static final String TAG = "MainFragment";
    /**
     * Matches the capture request with its result in onActivityResult.
     */
    private static final int REQUEST_SCREEN_CAPTURE = 10002;

    private EditText pinInput;
    private String pin;
    private int state;
    /**
     * Set by startWithIntent and read when the engine reports success, so a retry reuses the same
     * grant.
     */
    private TCDCastPermissionInfo permission;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wecast_main_fragment, container, false);
        this.pinInput = (EditText) root.findViewById(R.id.wecast_pin_input);
        root.findViewById(R.id.wecast_start_button).setOnClickListener(new MainFragment$StartClickListener(this));
        root.findViewById(R.id.wecast_exit_button).setOnClickListener(new MainFragment$ExitClickListener(this));
        return root;
    }

    static EditText getPinInput(MainFragment fragment) {
        return fragment.pinInput;
    }

    static String getPin(MainFragment fragment) {
        return fragment.pin;
    }

    static void setPin(MainFragment fragment, String pin) {
        fragment.pin = pin;
    }

    static void setState(MainFragment fragment, int state) {
        fragment.state = state;
    }

    /** Asks the system for the screen-capture grant; it arrives in onActivityResult. */
    static void requestAuth(MainFragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        fragment.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes go to super, so results meant for other code are not swallowed.
        if (requestCode != REQUEST_SCREEN_CAPTURE) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Logger.i(TAG, "onActivityResult", resultCode);
        // A cancelled or empty result only resets state to 0. No loading dialog is shown yet at
        // this point.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The result code travels on as startMode and becomes permissionCode.
            startWithIntent(this, this.pin, resultCode, data);
        } else {
            this.state = 0;
        }
    }

    /** Keeps the capture grant (its result code and data) and starts the engine. */
    static void startWithIntent(MainFragment fragment, String pin, int startMode, Intent intent) {
        fragment.pin = pin;
        TCDCastPermissionInfo permission = new TCDCastPermissionInfo();
        permission.permissionCode = startMode;
        permission.permissionData = intent;
        fragment.permission = permission;
        fragment.showLoading();
        Handler handler = fragment.getHandler();
        if (handler != null) {
            // After onDestroy the handler is null and nothing is posted.
            handler.post(new MainFragment$StartTask(fragment));
        }
    }

    /** Asks for the user's auth code; the callback starts the engine with it. */
    static void startEngine(MainFragment fragment) {
        WeCastManager.grantAuthCode(WeCastManager.innerSdkUser, MainFragment$AuthCodeCallback.INSTANCE);
    }

    static void retry(MainFragment fragment) {
        // Needed because showRetryDialog set state to 0, and dispatchMessage ignores engine and
        // cast events unless state is 1.
        fragment.state = 1;
        fragment.showLoading();
        Handler handler = fragment.getHandler();
        if (handler != null) {
            handler.post(new MainFragment$StartTask(fragment));
        }
    }

    public void dispatchMessage(Message msg) {
        Object event = msg.obj;
        if (event instanceof EngineStartedEvent) {
            // Drops late events, for example after a failure reset state to 0 or after casting
            // began at state 2.
            if (this.state != 1) {
                return;
            }
            int errorCode = ((EngineStartedEvent) event).errorCode;
            // startCast's return replaces errorCode, so an engine failure and a startCast failure
            // both reach the retry dialog. On success this method waits for CastStartedEvent.
            if (errorCode == 0) {
                TCDCastConfig config = new TCDCastConfig();
                config.pin = this.pin;
                errorCode = TCDEngineSender.getInstance().startCast(config, this.permission);
            }
            if (errorCode != 0) {
                Logger.w(TAG, "start failed", errorCode);
                showRetryDialog();
            }
        } else if (event instanceof CastStartedEvent) {
            if (this.state != 1) {
                return;
            }
            // Loading is hidden before retCode is checked, so both outcomes clear it.
            hideLoading();
            if (((CastStartedEvent) event).retCode != 0) {
                showRetryDialog();
                return;
            }
            // Set before the swap so that any later start events are ignored.
            this.state = 2;
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                // commitAllowingStateLoss lets the swap go through even after the activity has
                // saved its state.
                fragmentManager.beginTransaction().replace(R.id.fragment_container, new CastingFragment(), null).commitAllowingStateLoss();
            }
        } else if (event instanceof KickOutEvent) {
            // A kick-out is acted on in every state, and it resets to idle.
            this.state = 0;
            hideLoading();
            if (getActivity() != null) {
                new AlertDialog.Builder(getActivity()).setMessage(TCDEngineSender.getInstance().getErrorMsg())
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new MainFragment$FinishDialogListener(this)).show();
            }
        }
    }

    private void showRetryDialog() {
        // Reset first, so events arriving while the dialog is open are ignored.
        this.state = 0;
        hideLoading();
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity()).setMessage(TCDEngineSender.getInstance().getErrorMsg())
                .setCancelable(false)
                .setPositiveButton(R.string.wecast_retry, new MainFragment$RetryDialogListener(this))
                .setNegativeButton(R.string.wecast_back, new MainFragment$FinishDialogListener(this)).show();
    }
}
