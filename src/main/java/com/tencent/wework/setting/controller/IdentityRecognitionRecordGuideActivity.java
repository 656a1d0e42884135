/*
 * Shows the flow's steps and a next button, and reacts to manager state codes while registered as
 * a listener from initView until onDestroy. A click shows a progress dialog, calls
 * prepareRecognition and marks the flow started. State 8192 then calls startRecognition, 12288 or
 * 20480 end the screen, with or without a warning dialog first, and 16384 opens the record screen
 * with request code 100. onActivityResult decides whether this screen stays open for another
 * attempt.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.StepIndicatorView;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.FileTypeUtil;
import unnamed.IdentityRecognitionManager;

/**
 * Intro screen. The next button starts preparation, and manager states then drive the flow to the
 * record screen and back.
 */
public class IdentityRecognitionRecordGuideActivity extends CommonActivity implements View.OnClickListener, IdentityRecognitionManager.IdentityRecognitionListener{
    private StepIndicatorView mStepIndicatorView;
    private TextView mNextButton;

    public static Intent createIntent(Context context) {
        // Falls back to FileTypeUtil.sContext when context is null.
        final Intent intent = new Intent(context != null ? context : FileTypeUtil.sContext, IdentityRecognitionRecordGuideActivity.class);
        return intent;
    }

    /**
     * A null targetIntent is replaced by createIntent(context), so launch(context, null) opens
     * this screen with no extras.
     */
    public static void launch(Context context, Intent targetIntent) {
        ResourceUtil.startActivity(context, targetIntent != null ? targetIntent : createIntent(context));
    }

    @Override
    public String logTag() {
        return "IdentityRecognitionRecordGuideActivity";
    }

    @Override
    public int baseContentLayout() {
        return 2131494659;
    }

    @Override
    public void bindView() {
        super.bindView();

        mStepIndicatorView = (StepIndicatorView) findViewById(R.id.gsc);
        mNextButton = (TextView) findViewById(R.id.gjm);
    }

    @Override
    public void initView() {
        super.initView();

        getTopBar().setCloseStyle(2131828886);

        // Step names are set before setState runs, so the indicator already has its labels when
        // the 4096 notification calls setStep.
        mStepIndicatorView.setStepNames(IdentityRecognitionManager.getStepNames());
        IdentityRecognitionManager.getInstance().addListener(this);
        // The listener is added before setState so that a notification from it reaches this
        // screen.
        IdentityRecognitionManager.getInstance().setState(4096, 0);

        mNextButton.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the indicator's space in the layout, and the next
        // button gets a different label.
        if (IdentityRecognitionManager.getInstance().getConfig().mHideStepIndicator) {
            mStepIndicatorView.setVisibility(View.INVISIBLE);
            mNextButton.setText(2131828936);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        IdentityRecognitionManager.getInstance().removeListener(this);
    }

    @Override
    public void onStateChanged(int action) {
        if (IdentityRecognitionManager.getInstance().isState(4096)) {
            // Passes false as setStep's second argument, where the result screen passes true for
            // the same step.
            mStepIndicatorView.setStep(IdentityRecognitionManager.getInstance().getStep(), false);

        } else if (IdentityRecognitionManager.getInstance().isState(8192)) {
            IdentityRecognitionManager.getInstance().startRecognition();

        } else if (IdentityRecognitionManager.getInstance().isState(12288) ||
                IdentityRecognitionManager.getInstance().isState(20480)) {
            dismissProgress();
            // Both states close this screen. mShowFailDialog only decides whether a warning with
            // getErrorMessage(action, true) comes first, and that dialog finishes the screen from
            // its click handler whichever button is pressed.
            if (IdentityRecognitionManager.getInstance().getConfig().mShowFailDialog) {
                IdentityRecognitionManager.showWarningDialog(this,
                        IdentityRecognitionManager.getErrorMessage(action, true),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
            } else {
                finish();
            }

        } else if (IdentityRecognitionManager.getInstance().isState(16384)) {
            // This state, like 12288 and 20480, dismisses the progress dialog shown by the next
            // button.
            dismissProgress();
            // Request code 100 matches the check in onActivityResult.
            IdentityRecognitionRecordActivity.launchForResult(this, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than 1, ends this screen. A result of 1 comes
        // back from the record screen after a failed result page and re-registers the listener.
        if (requestCode != 100) {
            finish();
            return;
        }

        if (resultCode != 1) {
            finish();
            return;
        }

        // The listener is added again here so that state changes from a retried flow reach this
        // screen.
        IdentityRecognitionManager.getInstance().addListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gjm) {
            showProgress(ResourceUtil.getString(2131824120));
            // prepareRecognition runs before the flow is marked started, and the progress dialog
            // stays up until a later state dismisses it.
            IdentityRecognitionManager.getInstance().prepareRecognition();
            IdentityRecognitionManager.getInstance().setStarted(true);

            SS.report(SS.EmCountReportItem.PSTN_IDCARD_START_RECORD, 1);
        }

    }
}
