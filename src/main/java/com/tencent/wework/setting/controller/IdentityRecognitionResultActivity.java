/*
 * Displays the manager's current outcome and one action button. initView fills the step indicator,
 * registers this screen as a listener and calls refreshState, so onStateChanged sets the icon,
 * title, button label and a statistics count for state 1048576 or 2097152. Any other state leaves
 * the views as the layout defines them. On failure, the button resets the manager state and
 * returns result 1 to the caller. The listener is removed in onDestroy.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.R;
import android.content.Context;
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
 * Shows the outcome for state 1048576 (success) and state 2097152 (failure).
 */
public class IdentityRecognitionResultActivity extends CommonActivity implements View.OnClickListener, IdentityRecognitionManager.IdentityRecognitionListener {
    private StepIndicatorView mStepIndicatorView;
    private TextView mResultTextView;
    private TextView mDetailTextView;
    private TextView mActionButton;

    /**
     * A null intent is replaced by createIntent(context). The record screen passes its own
     * createIntent result, with Activity.RESULT_OK as the request code on success and 100 on
     * failure.
     */
    public static void launchForResult(Context context, int requestCode, Intent intent) {
        final Intent targetIntent = intent != null ? intent : createIntent(context);
        ResourceUtil.startActivityForResult(context, requestCode, targetIntent);
    }

    public static Intent createIntent(Context context) {
        final Intent intent = new Intent(context != null ? context : FileTypeUtil.sContext, IdentityRecognitionResultActivity.class);
        return intent;
    }

    @Override
    public String logTag() {
        return "IdentityRecognitionResultActivity";
    }

    @Override
    public int baseContentLayout() {
        return 2131494335;
    }

    @Override
    public void bindView() {
        super.bindView();

        mStepIndicatorView = (StepIndicatorView) findViewById(R.id.gsi);
        mResultTextView = (TextView) findViewById(R.id.gsh);
        mDetailTextView = (TextView) findViewById(R.id.gsf);
        mActionButton = (TextView) findViewById(R.id.gsg);
    }

    @Override
    public void initView() {
        super.initView();

        getTopBar().setCloseStyle(2131828886);

        mStepIndicatorView.setStepNames(IdentityRecognitionManager.getStepNames());
        // Passes true as setStep's second argument, where the guide screen passes false for the
        // same step.
        mStepIndicatorView.setStep(IdentityRecognitionManager.getInstance().getStep(), true);

        IdentityRecognitionManager.getInstance().addListener(this);
        // The listener is added first so that refreshState can fill the views through
        // onStateChanged.
        IdentityRecognitionManager.getInstance().refreshState();

        mActionButton.setOnClickListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        IdentityRecognitionManager.getInstance().removeListener(this);
    }

    @Override
    public void onStateChanged(int action) {
        // Each branch reports one statistics count, so a repeated notification in the same state,
        // such as another refreshState call, reports it again.
        if (IdentityRecognitionManager.getInstance().isState(1048576)) {
            // Only the top drawable is set; the zeros clear the left, right and bottom slots.
            mResultTextView.setCompoundDrawablesWithIntrinsicBounds(0, 2131234413, 0, 0);
            mResultTextView.setText(2131828930);

            mActionButton.setText(2131828893);

            SS.report(SS.EmCountReportItem.PSTN_IDCARD_VERIFICATION_SUCCESS, 1);

        } else if (IdentityRecognitionManager.getInstance().isState(2097152)) {
            mResultTextView.setCompoundDrawablesWithIntrinsicBounds(0, 2131234414, 0, 0);
            mResultTextView.setText(2131828928);

            // Detail text is set only on failure; the success branch leaves it unchanged.
            String message = IdentityRecognitionManager.getErrorMessage(action, true);

            // A null message from getErrorMessage is passed to setText as it is.
            mDetailTextView.setText(message);

            mActionButton.setText(2131828941);

            SS.report(SS.EmCountReportItem.PSTN_IDCARD_VERIFICATION_FAIL, 1);
        }
    }


    @Override
    public void onClick(View v) {
        // The button finishes on success and goes back with a result on failure; in any other
        // state it does nothing.
        if (v.getId() == R.id.gsg) {
            if (IdentityRecognitionManager.getInstance().isState(1048576)) {
                finish();
            } else if (IdentityRecognitionManager.getInstance().isState(2097152)) {
                goBack();
            }
        }
    }

    private void goBack() {
        // The state is checked again here, so goBack does nothing unless the state is still
        // 2097152.
        if (IdentityRecognitionManager.getInstance().isState(2097152)) {
            // Resets the state with 16773120 and returns 1. The record screen passes that result
            // on to the guide screen, which then stays open.
            IdentityRecognitionManager.getInstance().resetState(16773120);
            setResult(1);
            finish();
        }
    }
}
