/*
 * A full-screen face-check dialog is driven entirely through the Companion, which the check-in
 * screen calls. show closes any check already present, puts the photo path in the arguments, keeps
 * the retry and dismiss callbacks in fields, and raises host.checkinState.faceChecking.
 * updateCheckResult then moves the shown check from PROGRESS to SUCCESS or ERROR. setState redraws
 * for that state and schedules a close one second later unless the user is offered a retry.
 * onDismiss hands control back through the dismiss callback.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.wework.R;

import kotlin.jvm.functions.Function0;
import unnamed.Logger;

/**
 * The face check of a check-in: the photo just taken under a spinner while the service compares
 * it. Success closes the screen after a moment; failure offers to check in again.
 */
public class AttendanceFaceCheckFragment extends DialogFragment {

    public static final Companion Companion = new Companion();

    private static final String TAG = "AttendanceFaceCheckFragment";
    /**
     * Argument key under which show passes the photo path to onCreateView.
     */
    private static final String KEY_PATH = "key_photo_path";
    /**
     * Pause in milliseconds before the automatic close after success, or after an error that has
     * no retry.
     */
    private static final long DISMISS_DELAY_MS = 1000L;

    /** The calls the check-in screen makes; each finds the check shown on that screen. */
    public static final class Companion {

        private Companion() {
        }

        /** Shows the check; a failed one offers onRetry. */
        public void showFaceCheck(AttendanceFragment host, String photoPath, Function0<?> onRetry) {
            show(host, photoPath, onRetry, null);
        }

        /** Shows the check; onDismiss runs when it closes. */
        public void startFaceCheck(AttendanceFragment host, String photoPath, Runnable onDismiss) {
            show(host, photoPath, null, onDismiss);
        }

        /** false ends the check at once (the photo could not be sent). */
        public void setFaceChecking(AttendanceFragment host, boolean checking) {
            // The flag is written first, so it changes even when no check is currently shown.
            host.checkinState.faceChecking = checking;
            AttendanceFaceCheckFragment shown = find(host);
            // Passing true only sets the flag; an open check is not touched.
            if (!checking && shown != null) {
                shown.dismissAllowingStateLoss();
            }
        }

        public void updateCheckResult(AttendanceFragment host, boolean success) {
            // Does nothing when no check is shown or the host is detached.
            AttendanceFaceCheckFragment shown = find(host);
            if (shown != null) {
                shown.setState(success ? FaceCheckState.SUCCESS : FaceCheckState.ERROR);
            }
        }

        private void show(AttendanceFragment host, String photoPath, Function0<?> onRetry, Runnable onDismiss) {
            if (host == null || !host.isAdded()) {
                Logger.w(TAG, "show", "host not attached");
                return;
            }
            // Only one check exists at a time: an earlier one under the same tag is closed before
            // the new one is added.
            AttendanceFaceCheckFragment old = find(host);
            if (old != null) {
                old.dismissAllowingStateLoss();
            }
            AttendanceFaceCheckFragment fragment = new AttendanceFaceCheckFragment();
            Bundle args = new Bundle();
            args.putString(KEY_PATH, photoPath);
            fragment.setArguments(args);
            // The callbacks are held in fields, not in the arguments bundle.
            fragment.retryAction = onRetry;
            fragment.dismissAction = onDismiss;
            host.checkinState.faceChecking = true;
            // Adding with a tag and no container makes the DialogFragment show itself as a dialog,
            // and the same tag lets find locate it later.
            host.getChildFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }

        private AttendanceFaceCheckFragment find(AttendanceFragment host) {
            if (host == null || !host.isAdded()) {
                return null;
            }
            return (AttendanceFaceCheckFragment) host.getChildFragmentManager().findFragmentByTag(TAG);
        }
    }

    private Function0<?> retryAction;
    private Runnable dismissAction;
    private FaceCheckState state = FaceCheckState.PROGRESS;
    private ProgressBar progressView;
    private TextView stateView;
    private Button retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen black theme without a title, and not cancelable, so back or an outside touch
        // cannot close it while the comparison runs.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ImageView photoView = new ImageView(inflater.getContext());
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Without a path the photo view stays empty, but the rest of the screen still builds.
        String path = getArguments() == null ? null : getArguments().getString(KEY_PATH);
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of each side, so a 4000x3000 photo becomes 1000x750, about a
            // sixteenth of the pixels.
            options.inSampleSize = 4;
            photoView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        }
        root.addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout box = new LinearLayout(inflater.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progressView = new ProgressBar(inflater.getContext());
        stateView = new TextView(inflater.getContext());
        retryButton = new Button(inflater.getContext());
        retryButton.setText(R.string.continue_to_punch);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check closes before the retry callback runs.
                Function0<?> retry = retryAction;
                dismissAllowingStateLoss();
                if (retry != null) {
                    retry.invoke();
                }
            }
        });
        box.addView(progressView);
        box.addView(stateView);
        box.addView(retryButton);
        root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Applies a state that arrived before the views existed, for example from an
        // updateCheckResult call made before onCreateView.
        setState(state);
        return root;
    }

    void setState(FaceCheckState newState) {
        Logger.v(TAG, "setState", newState);
        state = newState;
        // Before onCreateView the state is only recorded; onCreateView applies it later.
        if (stateView == null) {
            return;
        }
        progressView.setVisibility(newState == FaceCheckState.PROGRESS ? View.VISIBLE : View.GONE);
        stateView.setText(newState == FaceCheckState.ERROR ? R.string.attendance_enterprise_error_face : R.string.attendance_face_photo_title);
        // The retry button appears only on an error, and only when a retry callback was given.
        retryButton.setVisibility(newState == FaceCheckState.ERROR && retryAction != null ? View.VISIBLE : View.GONE);
        // Success, or an error with nothing to retry, closes by itself; an error with a retry
        // waits for the button.
        if (newState == FaceCheckState.SUCCESS || (newState == FaceCheckState.ERROR && retryAction == null)) {
            // Posted on the state view, so the close runs on the UI thread once DISMISS_DELAY_MS
            // has passed.
            stateView.postDelayed(new DismissRunnable(this), DISMISS_DELAY_MS);
        }
    }

    /** Closes the check; used by the delayed DismissRunnable as well. */
    @Override
    public void dismiss() {
        // Routed to the state-loss variant, so a delayed close that lands after the host has saved
        // its state does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared before it runs, so the dismiss callback fires at most once even if onDismiss is
        // called again.
        Runnable action = dismissAction;
        dismissAction = null;
        if (action != null) {
            action.run();
        }
    }
}
