package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.StepIndicatorView;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import unnamed.FileTypeUtil;
import unnamed.IdentityRecognitionManager;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

/**
 * Second step: the user checks the name and ID number read from the card and submits them. It
 * returns RESULT_OK on success and 1 when the caller should restart recognition.
 */
public class IdentityCardRecognitionConfirmActivity
  extends CommonActivity
  implements
    TextWatcher,
    View.OnClickListener,
    IdentityRecognitionManager.RecognitionStateListener
{
  private StepIndicatorView stepIndicator;
  private EditText nameEdit;
  private EditText idNumberEdit;
  private View nextView;

  public static void launch (Context context, int requestCode, Intent intent)
  {
    if (intent == null) {
      intent = createIntent(context);
    }

    ResourceUtil.startActivityForResult(context, requestCode, intent);
  }

  public static Intent createIntent (Context context)
  {
    return new Intent(context != null ? context : FileTypeUtil.appContext, IdentityCardRecognitionConfirmActivity.class);
  }

  @Override
  public void onRecognitionStateChanged (int error)
  {
    // The progress from onNext is dismissed on every callback, including ones that match neither
    // branch.
    dismissProgress();

    if(IdentityRecognitionManager.getInstance().hasState(768)) {
      // Unregisters before launching the next step and finishing, so later state changes do not
      // reach this closing activity.
      IdentityRecognitionManager.getInstance().unregisterCallback(this);
      IdentityRecognitionRecordGuideActivity.launch(this, IdentityRecognitionRecordGuideActivity.createIntent(this));
      setResult(RESULT_OK);

      SS.report(EmCountReportItem.PSTN_IDCARD_CONFIRM_CLICK, 1);

      finish();
    }
    else if(IdentityRecognitionManager.getInstance().hasState(512)) {
      SS.report(EmCountReportItem.PSTN_IDCARD_CONFIRM_FAIL, 1);

      // Error -97 keeps the screen open and moves the cursor to the end of the ID field for
      // correction. Every other error ends with result 1.
      if (error == -97) {
        IdentityRecognitionManager.showErrorDialog(this,
            ResourceUtil.getString(R.string.identity_recognition_confirm_error_id), new DialogInterface.OnClickListener() {
              @Override
              public void onClick (DialogInterface dialog, int which)
              {
                idNumberEdit.setSelection(StringUtil.length(idNumberEdit.getText()));
              }
            });
      }
      else {
        IdentityRecognitionManager.showErrorDialog(this,
            ResourceUtil.getString(R.string.identity_recognition_error_confirm,
                IdentityRecognitionManager.getErrorMessage(error, false)), new DialogInterface.OnClickListener() {
              @Override
              public void onClick (DialogInterface dialog, int which)
              {
                setResult(1);
                finish();
              }
            });
      }
    }
  }

  @Override
  public void afterTextChanged (Editable s)
  {

  }

  @Override
  public int baseContentLayout ()
  {
    return R.layout.activity_user_identity_card_info_confirm;
  }

  @Override
  public void beforeTextChanged (CharSequence s, int start, int count, int after)
  {

  }

  @Override
  public void bindView ()
  {
    super.bindView();

    stepIndicator = (StepIndicatorView)findViewById(R.id.identity_card_step_indicator);
    nameEdit = (EditText)findViewById(R.id.identity_card_recognition_confirm_name_edit);
    idNumberEdit = (EditText)findViewById(R.id.identity_card_recognition_confirm_id_edit);
    nextView = findViewById(R.id.identity_card_recognition_confirm_next_btn);

  }

  @Override
  public void initView ()
  {
    super.initView();

    getTopBar().setCloseStyle(R.string.cancel);

    stepIndicator.setStepNames(IdentityRecognitionManager.getStepNames());
    stepIndicator.setStep(IdentityRecognitionManager.getInstance().getStep(), false);

    nextView.setOnClickListener(this);

    nameEdit.addTextChangedListener(this);
    idNumberEdit.addTextChangedListener(this);

    // Text is set after the watchers are added so onTextChanged runs and the next button reflects
    // the prefilled values.
    nameEdit.setText(IdentityRecognitionManager.getInstance().getName());
    idNumberEdit.setText(IdentityRecognitionManager.getInstance().getIdNumber());

    idNumberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction (TextView v, int actionId, KeyEvent event)
      {
        boolean handled = false;

        // The Done key on the ID field submits like the next button. Other actions return false
        // and get default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          onNext();

          handled = true;
        }

        return handled;
      }
    });

    IdentityRecognitionManager.getInstance().registerCallback(this);
  }

  @Override
  public String logTag ()
  {
    return "IdentityCardRecognitionConfirmActivity";
  }

  @Override
  public void onClick (View v)
  {
    if (v.getId() == R.id.identity_card_recognition_confirm_next_btn) {
      onNext();
    }
  }

  @Override
  public void onDestroy ()
  {
    super.onDestroy();

    IdentityRecognitionManager.getInstance().unregisterCallback(this);
  }

  public void onNext ()
  {
    // An empty or null hint means the input passed; otherwise the hint is the message to show.
    String hints = IdentityRecognitionManager.validateInput(nameEdit.getText(), idNumberEdit.getText());

    if (TextUtils.isEmpty(hints)) {
      showProgress(ResourceUtil.getString(R.string.wait_a_moment));
      IdentityRecognitionManager.getInstance().submitInfo(nameEdit.getText().toString(), idNumberEdit
          .getText().toString());
    }
    else {
      IdentityRecognitionManager.showErrorDialog(this, hints, null);
      nameEdit.setSelection(StringUtil.length(nameEdit.getText()));
    }
  }

  @Override
  public void onTextChanged (CharSequence s, int start, int before, int count)
  {
    // Only checks that both fields are non-empty; validateInput checks the content on submit.
    ViewUtils.setEnabled(nextView,
        !TextUtils.isEmpty(nameEdit.getText()) && !TextUtils.isEmpty(idNumberEdit.getText()));
  }
}
