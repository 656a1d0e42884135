package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.StepIndicatorView;
import com.tencent.wework.setting.views.IdentityCardRecognitionDisplayView;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import unnamed.FileTypeUtil;
import unnamed.IdentityRecognitionManager;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

/**
 * First step of the card flow: the user captures the front and back of the card. The shared
 * manager's state drives both card views and the next button. This activity listens from initView
 * until onDestroy.
 */
public class IdentityCardRecognitionActivity
    extends CommonActivity
    implements
    View.OnClickListener,
    IdentityCardRecognitionDisplayView.RecognitionClickListener,
    IdentityRecognitionManager.RecognitionStateListener
{
  private static final int REQUEST_CODE_CARD_FRONT = 100;
  private static final int REQUEST_CODE_CARD_BACK = 101;
  private static final int REQUEST_CODE_REREGISTER = 102;

  private StepIndicatorView stepIndicator;
  private IdentityCardRecognitionDisplayView frontCardView;
  private IdentityCardRecognitionDisplayView backCardView;
  private View nextView;

  private String mUrl;

  /**
   * Only a null intent gives an empty string. An intent without this extra still gives null from
   * getStringExtra.
   */
  private static String getSavedPictureUri (Intent intent)
  {
    return intent != null ? intent.getStringExtra("extra_key_picture_saved_uri") : "";
  }

  /**
   * Falls back to the application context so an intent can be built even when the caller has no
   * context.
   */
  public static Intent createIntent (Context context)
  {
    return new Intent(context != null ? context : FileTypeUtil.appContext, IdentityCardRecognitionActivity.class);
  }

  /**
   * Capture opens only while the manager passes one of the listed hasState tests for that side;
   * otherwise nothing happens. Scan type 2 is the front and 3 the back, matching getSavePath in
   * IdentityRecognitionCaptureActivity.
   */
  private void startCapture (boolean isFront)
  {
    if (isFront) {
      if (IdentityRecognitionManager.getInstance().hasState(1) ||
          IdentityRecognitionManager.getInstance().hasState(2) ||
          IdentityRecognitionManager.getInstance().hasState(5)) {
        startActivityForResult(IdentityRecognitionCaptureActivity.newIntent(this, 2), REQUEST_CODE_CARD_FRONT);
      }
    }
    else {
      if (IdentityRecognitionManager.getInstance().hasState(16) ||
          IdentityRecognitionManager.getInstance().hasState(32) ||
          IdentityRecognitionManager.getInstance().hasState(80)) {
        startActivityForResult(IdentityRecognitionCaptureActivity.newIntent(this, 3), REQUEST_CODE_CARD_BACK);
      }
    }
  }

  /**
   * A null intent is replaced by the default one from createIntent.
   */
  public static void launch (Context context, Intent intent)
  {
    if (intent == null) {
      intent = createIntent(context);
    }

    ResourceUtil.startActivity(context, intent);
  }

  /**
   * On hasState(512) the error dialog closes the whole screen. Otherwise front and back are
   * checked independently, so one callback can update both views. Inside each side the checks run
   * in order and the first match wins, so reordering changes the shown state when several tests
   * hold.
   */
  @Override
  public void onRecognitionStateChanged (int error)
  {
    dismissProgress();
    if(IdentityRecognitionManager.getInstance().hasState(512)) {
      IdentityRecognitionManager.showErrorDialog(
          this, IdentityRecognitionManager.getErrorMessage(error, false), new DialogInterface.OnClickListener() {
            @Override
            public void onClick (DialogInterface dialog, int which)
            {
              finish();
            }
          });
    }
    else {
      // front card
      if (IdentityRecognitionManager.getInstance().hasState(4)) {
        frontCardView.setState(1);
      }
      else {
        if (IdentityRecognitionManager.getInstance().hasState(2)) {
          frontCardView.setState(3);

          // Reported on every callback that reaches this branch, so repeated callbacks in the same
          // state report again.
          SS.report(EmCountReportItem.PSTN_IDCARD_PHOTO_UNRECOGNIZE, 1);
        }
        else if (IdentityRecognitionManager.getInstance().hasState(1)) {
          frontCardView.setState(0,
              ResourceUtil.getString(R.string.identity_recognition_id_card_front));
          frontCardView.setImage(R.drawable.qidentity_recognition_front);
        }
        else if (IdentityRecognitionManager.getInstance().hasState(3)) {
          frontCardView.setState(2);
        }
        else if (IdentityRecognitionManager.getInstance().hasState(5)) {
          // Dismisses the progress shown by onViewClicked before reopening capture for this side.
          dismissProgress();
          startCapture(true);
        }
      }

      // back card
      if (IdentityRecognitionManager.getInstance().hasState(64)) {
        backCardView.setState(1);
      }
      else {
        if (IdentityRecognitionManager.getInstance().hasState(32)) {
          backCardView.setState(3);
          SS.report(EmCountReportItem.PSTN_IDCARD_PHOTO_UNRECOGNIZE, 1);
        }
        else if (IdentityRecognitionManager.getInstance().hasState(16)) {
          backCardView.setState(0,
              ResourceUtil.getString(R.string.identity_recognition_id_card_back));
          backCardView.setImage(R.drawable.qidentity_recognition_back);
        }
        else if (IdentityRecognitionManager.getInstance().hasState(48)) {
          backCardView.setState(2);
        }
        else if (IdentityRecognitionManager.getInstance().hasState(80)) {
          dismissProgress();
          startCapture(false);
        }
      }

      // Next is enabled only when both hasState(4) and hasState(64) hold, the same tests that put
      // each card view into state 1.
      ViewUtils.setEnabled(nextView, IdentityRecognitionManager.getInstance().hasState(4)
              && IdentityRecognitionManager.getInstance().hasState(64)
      );
    }
  }

  /**
   * When submitPhoto returns true, the result arrives later through onRecognitionStateChanged, so
   * progress is shown until then. Otherwise the side is captured again.
   */
  @Override
  public void onViewClicked (int viewId)
  {
    Logger.d(TAG, "onIdentityCardRecognitionStateViewClicked 0x",
        Integer.toHexString(IdentityRecognitionManager.getInstance().getState()));

    if (viewId == R.id.identity_recognition_front_state_view) {
      if (IdentityRecognitionManager.getInstance().submitPhoto(true)) {
        showProgress(ResourceUtil.getString(R.string.wait_a_moment));
      }
      else {
        startCapture(true);
      }
    }
    else if (viewId == R.id.identity_recognition_back_state_view) {
      if (IdentityRecognitionManager.getInstance().submitPhoto(false)) {
        showProgress(ResourceUtil.getString(R.string.wait_a_moment));
      }
      else {
        startCapture(false);
      }
    }
  }

  @Override
  public int baseContentLayout ()
  {
    return R.layout.activity_identity_card_recognition;
  }

  @Override
  public void bindView ()
  {
    super.bindView();

    stepIndicator = (StepIndicatorView)findViewById(R.id.identity_recognition_card_step_indicator);
    frontCardView = (IdentityCardRecognitionDisplayView)findViewById(R.id.identity_recognition_front_state_view);
    backCardView = (IdentityCardRecognitionDisplayView)findViewById(R.id.identity_recognition_back_state_view);
    nextView = findViewById(R.id.identity_recognition_next_btn);
  }

  @Override
  public void initData (Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);

    Intent intent = getIntent();
    if (intent != null) {
      // mUrl stays null when the extra is missing and is passed to initRecognition as is.
      mUrl = intent.getStringExtra("extra_key_url");
      Logger.d(TAG, "initData", "mUrl", mUrl);
    }
  }
  @Override
  public void initView ()
  {
    super.initView();

    getTopBar().setCloseStyle(R.string.cancel);

    // Registers before initRecognition so any state change raised during init reaches this
    // activity.
    IdentityRecognitionManager.getInstance().registerCallback(this);
    IdentityRecognitionManager.getInstance().initRecognition(mUrl);

    stepIndicator.setStepNames(IdentityRecognitionManager.getStepNames());
    stepIndicator.setStep(IdentityRecognitionManager.getInstance().getStep(), false);

    frontCardView.setImage(R.drawable.qidentity_recognition_front);
    backCardView.setImage(R.drawable.qidentity_recognition_back);

    frontCardView.setCallback(this);
    backCardView.setCallback(this);

    nextView.setOnClickListener(this);
  }

  @Override
  public String logTag ()
  {
    return "IdentityCardRecognitionActivity";
  }

  @Override
  public void onActivityResult (int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case REQUEST_CODE_CARD_FRONT:
        if (resultCode == RESULT_OK) {
          String path = getSavedPictureUri(data);
          Logger.d(TAG, "onActivityResult", "REQUEST_CODE_CARD_FRONT");

          // The card view shows the picture only when the manager accepts the path, which may be
          // empty or null.
          if (IdentityRecognitionManager.getInstance().setCardImage(path, true)) {
            frontCardView.setImageView(BitmapDrawable.createFromPath(path));
          }
        }
        break;

      case REQUEST_CODE_CARD_BACK:
        if (resultCode == RESULT_OK) {
          String path = getSavedPictureUri(data);
          Logger.d(TAG, "onActivityResult", "REQUEST_CODE_CARD_BACK");

          if (IdentityRecognitionManager.getInstance().setCardImage(path, false)) {
            backCardView.setImageView(BitmapDrawable.createFromPath(path));
          }
        }
        break;

      // IdentityCardRecognitionConfirmActivity returns 1 from its error dialog; recognition then
      // restarts here. Any other result, including its RESULT_OK on success, closes this screen.
      case REQUEST_CODE_REREGISTER:
        if (resultCode == 1) {
          IdentityRecognitionManager.getInstance().registerCallback(this);
          IdentityRecognitionManager.getInstance().initRecognition(mUrl);
        }
        else {
          finish();
        }
        break;
    }
  }

  @Override
  public void onBackClick ()
  {
    // Resets the manager so a later launch does not start from this session's state.
    super.onBackClick();

    IdentityRecognitionManager.getInstance().reset();
  }

  @Override
  public void onClick (View v)
  {
    if (v.getId() == R.id.identity_recognition_next_btn) {
      IdentityCardRecognitionConfirmActivity.launch(
          this, REQUEST_CODE_REREGISTER, IdentityCardRecognitionConfirmActivity.createIntent(this));

      SS.report(EmCountReportItem.PSTN_IDCARD_NEXT_CLICK, 1);
    }
  }

  @Override
  public void onDestroy ()
  {
    super.onDestroy();

    IdentityRecognitionManager.getInstance().unregisterCallback(this);
  }

  @Override
  public void onTopBarViewButtonClicked (View view, int which)
  {
    super.onTopBarViewButtonClicked(view, which);

    // Only button index 1 resets; other top bar buttons leave the manager state as it is.
    if (which == 1) {
      IdentityRecognitionManager.getInstance().reset();
    }
  }
}
