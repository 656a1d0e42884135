/*
 * Camera screen that finds a business card in the live preview, crops it and saves it as a JPEG.
 * It then either sends the image for recognition and a contact search (fromType 1) or opens a
 * name-card upload screen with it (fromType 2). Automatic detection arrives through the ROI
 * callback installed in setupRoiCallback, and a tap on the result container captures a frame by
 * hand. For fromType 1, startCardRecognition starts two requests whose callbacks share
 * pendingCount, and the second to finish calls submitOcrResult, which parses the card and runs
 * searchContact. If no phone number or no user is found, the cropped bitmap is scanned for a QR
 * code and routed through handleScanResult; static helpers write card data into the remarks of
 * contacts already added.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.api.IWxApp;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.namecard.NameCardLightTip;
import com.tencent.wework.common.views.namecard.ScanBusinessCardTipsView;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.filescan.api.ROICameraPreview;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetBitmapUrlCallback;
import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.friends.api.FriendSearchResultActivity_Param;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.namecard.api.INameCard;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import moai.ocr.model.FlashLightMode;

import unnamed.ScanFrameManager;
import unnamed.PermissionHelper;
import unnamed.LaunchMode;
import unnamed.DialogUtil;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.QrScanner;
import unnamed.StringUtil;
import unnamed.CameraParams;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.UrlActionResolver;
import unnamed.UserInfo;
import unnamed.NameCardUploadParams;
import unnamed.ImageSize;
import unnamed.ImageProcessor;
import unnamed.CameraRuntimeMonitor;
import unnamed.ScanFeatureChecker;
import unnamed.PointUtils;
import unnamed.PermissionSettings;
import unnamed.LoadingDialog;

@LaunchMode(1)
public class ScanBusinessCardActivity extends SuperActivity {
  private static final String TAG = "ScanBusinessCardActivity";

  /**
   * onCreate registers this topic and onDestroy unregisters it; onTPFEvent closes the screen
   * whenever it is published.
   */
  public static final String[] TOPICS = new String[] { "tpf_has_scan_buiness_card" };
  private TopBarView topBar;
  private TextView permissionHintText;
  private ROICameraPreview cameraPreview;
  private NameCardLightTip lightTip;
  private TextView hintText;
  private ViewGroup resultContainer;
  private ImageView statusIcon;
  private ProgressBar progressBar;
  private ScanBusinessCardTipsView tipsView;

  /**
   * Reapplied to the camera each time the permission callback grants access, and toggled by a tap
   * on lightTip.
   */
  protected FlashLightMode flashMode = FlashLightMode.OFF;

  /**
   * Read from the "extra_key_param" intent extra in onCreate; most methods branch on
   * param.fromType.
   */
  private Param param;
  /**
   * Latest recognition result stored by businessCardCallback and read by submitOcrResult.
   */
  private BusinessCard businessCard;

  private final ActivityHandler handler = new ActivityHandler(this);
  /**
   * Set only once camera permission is granted; onPause and onResume touch the camera only after
   * that.
   */
  private boolean cameraStarted = false;
  private LoadingDialog loadingDialog;
  /**
   * Null until the first onPreviewStart; onCaptureEnd sets it to 0 after reporting, and
   * onPreviewStart only fills a null value, so the timing is reported at most once per screen.
   */
  private Long previewStartTime = null;
  /**
   * Last low-light state passed to lightTip.show, so the tip is updated only when brightness
   * crosses the threshold.
   */
  private boolean isLowLight = false;
  /**
   * Set from a successful upload in uploadAndRecognize and, with imagePath from
   * startCardRecognition, passed to parseOcrResult.
   */
  private String uploadedFileId = "";
  private String imagePath = "";
  /**
   * Delivers delayed hint-reset messages through a weak reference, so a pending 5-second message
   * does not keep a closed screen alive; messages arriving after collection are dropped.
   */
  static final class ActivityHandler extends Handler {
    private WeakReference<ScanBusinessCardActivity> activityRef = null;

    public ActivityHandler(ScanBusinessCardActivity activity) {
      activityRef = new WeakReference<ScanBusinessCardActivity>(activity);
    }

    @Override
    public void handleMessage(Message message) {
      if (activityRef.get() != null) {
        activityRef.get().handleMessage(message);
      }
    }
  }

  // Both the card recognition and the image upload must finish before the OCR result is parsed
  private AtomicInteger pendingCount = new AtomicInteger(2);

  /**
   * Launch options parcelled as one int: fromType 1 (the default) runs recognition and contact
   * search, 2 opens the upload screen.
   */
  public static class Param implements Parcelable {
    public int fromType = 1;

    /**
     * Must read fields in the same order writeToParcel writes them.
     */
    protected Param(Parcel in) {
      fromType = in.readInt();
    }

    public Param() {
    }

    public static final Creator<Param> CREATOR = new Creator<Param>() {
      @Override
      public Param createFromParcel(Parcel in) {
        return new Param(in);
      }

      @Override
      public Param[] newArray(int size) {
        return new Param[size];
      }
    };

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(fromType);
    }
  }

  /**
   * The int fromType here goes to ResourceUtil.startActivityForResult and is separate from
   * Param.fromType; a null Param becomes a default one with fromType 1.
   */
  public static void launchWithType(Context context, int fromType, Param params) {
    if (params == null) {
      params = new Param();
    }

    ResourceUtil.startActivityForResult(
        context,
        fromType,
        obtainIntent(context, ScanBusinessCardActivity.class, params));
  }

  public static void launch(Context context, Param params) {
    launchWithType(context, 0, params);
  }

  /**
   * Routes a decoded QR code and reports through callback: 0 after a contact screen is opened or
   * the Wx handler's own code, 1 for empty codes, codes consumed by jumpWxCodeScan, unknown URLs
   * and non-URLs. Contact-link URLs are resolved with GetContactByCode only when an account
   * profile exists.
   */
  public static void handleScanResult(final Context context, final String note, final String code, final BusinessCardItem cardItem, final ICommonStringCallback callback) {
    if (TextUtils.isEmpty(code)) {
      callback.onResult(1, "");
    } else if (IWxApp.get().jumpWxCodeScan((Activity) context, note, code, true,
        null, 3)) {
      callback.onResult(1, "");
    } else if (ResourceUtil.isUrl(code)) {
      // Two contact-link URL prefixes are looked up as users; the other prefix family below goes
      // to handleWechatUserScanBusiCard.
      if (code.startsWith("https://work.weixin.qq.com/u/") || code.startsWith("https://work.weixin.qq.com/ct")) {
        if (MK.service(IAccount.class).isProfileExist()) {
          ContactService.getService().GetContactByCode(0, code, new IGetUserByIdCallback() {
            @Override
            public void onResult(final int errorCode, final User[] users) {
              if (errorCode == 0) {
                // Only the first returned user is used.
                if (users != null && users[0] != null) {
                  User user = users[0];
                  // Card details are written into the remark first, but updateUsersRemark changes
                  // only users already in the contact list.
                  ScanBusinessCardActivity.updateUsersRemark(new User[] { user }, cardItem);

                  // Friends open the detail screen directly; others get params with isFromCard and
                  // the card item, so the detail screen can offer adding with the card.
                  if (UserInfo.isFriend(users[0].getRemoteId())) {
                    ContactDetailActivity.startWithFriendType(context, users[0], 103);
                  } else {
                    ContactDetailActivity_Params params = new ContactDetailActivity_Params();
                    params.isFromCard = true;
                    params.businessCard = cardItem;
                    ContactDetailActivity.startByFriendType(context, users[0], new FriendAddType(103), -1, null, new UserSceneType(11, 0L), params);
                  }

                  callback.onResult(0, "");
                }
              } else if (errorCode == 159) {
                DialogUtil.showDialog(context, ResourceUtil.getString(2131827272), ResourceUtil.getString(2131827271), ResourceUtil.getString(2131823994), null);
                callback.onResult(1, "");
              } else {
                callback.onResult(1, "");
              }
            }
          });
        } else {
          callback.onResult(1, "");
        }
      } else if (code.startsWith("http://weixin.qq.com/r/") || code.startsWith("https://weixin.qq.com/r/")) {
        IAccount.get().handleWechatUserScanBusiCard(context, code, cardItem, new ICommonCallback() {
          @Override
          public void call(int errorCode, long errorResultCode, long extra, byte[] errorString) {
            callback.onResult(errorCode, "");
          }
        });
      } else {
        callback.onResult(1, "");
      }
    } else {
      callback.onResult(1, "");
    }
  }

  /**
   * Looks up users by the card's first phone number. With no phones, a fromType 1 scan that has a
   * cropped bitmap falls back to QR decoding; otherwise the preview resumes with a generic error.
   */
  private void searchContact(final BusinessCardItem cardItem) {
    if (cardItem.phoneList == null || cardItem.phoneList.size() == 0) {
      if (param.fromType == 1 && scanBitmap != null) {
        scanQrCode(this, scanBitmap, cardItem, new ICommonStringCallback() {
          @Override
          public void onResult(int errorCode, String ret) {
            if (errorCode != 0) {
              resumePreview();
              showScanError(ResourceUtil.getString(2131827469));
            } else if (errorCode == 0) {
              finish();
            }
          }
        });
      } else {
        resumePreview();
        showScanError(ResourceUtil.getString(2131827469));
      }
      return;
    }

    // Only the first number is searched: a card with phones ["a", "b"] searches "a".
    final String phoneNumber = cardItem.phoneList.get(0);
    Logger.v(TAG, "searchContact", phoneNumber);
    ContactManager.SearchContact(phoneNumber, true, 0, new IGetUserByIdCallback2() {
      @Override
      public void onResult(final int errorCode, final String errorMsg, final User[] users) {
        Logger.v(TAG, "searchContact onResult", errorCode, errorMsg);
        // Success opens the search result screen with every matched user, keyed by the phone
        // number and carrying the card, then closes this screen.
        if (errorCode == 0 && null != users && users.length > 0) {
          ScanBusinessCardActivity.updateUsersRemark(users, cardItem);

          FriendSearchResultActivity_Param params = new FriendSearchResultActivity_Param();
          params.setSearchKey(phoneNumber);
          params.businessCardItem = cardItem;
          params.hasBusinessCard = true;
          IFriends.get().startFriendSearchResultActivity(ScanBusinessCardActivity.this, users, params);

          finish();
        } else {
          // Same QR fallback as the no-phone case; failure resumes the preview with a generic
          // error, and the return skips the error-code mapping below.
          if (param.fromType == 1 && scanBitmap != null) {
            scanQrCode(ScanBusinessCardActivity.this, scanBitmap, cardItem, new ICommonStringCallback() {
              @Override
              public void onResult(int errorCode, String ret) {
                if (errorCode != 0) {
                  resumePreview();
                  showScanError(ResourceUtil.getString(2131827469));
                }
              }
            });
            return;
          }

          // A server message wins; without one, codes 1, 209 and 210 each map to their own string
          // and any other code to the generic one.
          if (!StringUtil.isEmpty(errorMsg)) {
            showScanError(errorMsg);
          } else {
            if (errorCode == 1) {
              showScanError(ResourceUtil.getString(2131827473));
            } else if (errorCode == 209) {
              showScanError(ResourceUtil.getString(2131827467));
            } else if (errorCode == 210) {
              showScanError(ResourceUtil.getString(2131827468));
            } else {
              showScanError(ResourceUtil.getString(2131827469));
            }
          }
          // Restarting the preview lets the next card be detected after an error.
          resumePreview();
        }
      }
    });
  }

  /**
   * Runs when recognition ends and decrements pendingCount on every result. Example: recognition
   * first takes it 2 to 1 and only stores the card; the upload callback then takes it 1 to 0 and
   * submits.
   */
  private IGetBusinessCardCallback businessCardCallback = new IGetBusinessCardCallback() {
    @Override
    public void onResult(int errorCode, BusinessCard card) {
      Logger.d(TAG, "mGetBusinessCardCallback", errorCode);
      pendingCount.getAndDecrement();
      if (isFinishing() || isDestroyed()) {
        finish();
      }

      // A null card shows a toast and closes the screen instead of continuing.
      if (card == null) {
        ToastUtil.showToast("card null");
        finish();
      } else {
        businessCard = card;
        if (pendingCount.intValue() == 0) {
          submitOcrResult();
        }
      }
    }
  };

  /**
   * Expects both businessCard and uploadedFileId to be set, which the zero count guarantees on the
   * success paths.
   */
  private void submitOcrResult() {
    BusinessCardItem item = ContactManager.getInstance().parseOcrResult(businessCard, uploadedFileId, imagePath, true);
    searchContact(item);
  }

  /**
   * Button 1 closes the screen and button 8 opens the album; button 2's label depends on fromType,
   * and the bar and status bar share one colour.
   */
  private void initTopBar() {
    topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
      @Override
      public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
          case 1:
            ScanBusinessCardActivity.this.finish();
            break;
          case 8:
            ScanBusinessCardActivity.this.openAlbum();
            break;
          default:
            break;
        }
      }
    });

    topBar.setButton(1, 2131236417, 0);
    topBar.setButton(2, 0, param.fromType == 2 ? 2131830481 : 2131827401);
    topBar.setButton(8, 0, 2131832227);
    topBar.setLeftButtonBackground(2131235920);
    topBar.setRightButtonBackground(2131235920);
    topBar.setBackgroundColor(ResourceUtil.getColor(2131101381));
    topBar.setTitleColor(ResourceUtil.getResources().getColor(2131101760));
    adjustSystemStatusBar(null, ResourceUtil.getColor(2131101381));
  }

  /**
   * Created once by prepareMediaPlayer and released in onDestroy; stays null when sound is off or
   * preparation fails.
   */
  private MediaPlayer mediaPlayer;
  private boolean vibrate;
  /**
   * False when the ringer is silent or vibrate-only, which suppresses the beep while vibration
   * stays on.
   */
  private boolean soundEnabled;
  /**
   * Rewinding on completion lets the next start play the sound from the beginning.
   */
  private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
    @Override
    public void onCompletion(MediaPlayer mp) {
      mp.seekTo(0);
    }
  };

  private void initSound() {
    soundEnabled = true;
    AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
    if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
      soundEnabled = false;
    }
    prepareMediaPlayer();
    vibrate = true;
  }

  /**
   * Restarts the camera preview after a capture; the null check covers callbacks that arrive after
   * onDestroy cleared cameraPreview.
   */
  private void resumePreview() {
    if (cameraPreview != null) {
      cameraPreview.getCameraPreview().startPreview();
      cameraPreview.resume();
    }
  }

  /**
   * Posts message 100 after 5 seconds; onDetected removes it, so the manual-capture UI appears
   * only when no card is detected in time.
   */
  private void scheduleHintReset() {
    Message message = handler.obtainMessage(100);
    handler.sendMessageDelayed(message, 5000L);
  }

  /**
   * Views are bound before createLoadingDialog, initTopBar, setupRoiCallback and initUI because
   * those methods use them, and ScanFrameManager.init runs before initUI reads the scan rect. The
   * permission check comes last because its callback starts the camera.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131493198);

    // Unsupported devices get a toast and a cancelled result before any view or camera setup.
    if (!ScanFeatureChecker.isSupported()) {
      Toast.makeText(this, 2131831871, Toast.LENGTH_SHORT).show();
      setResult(Activity.RESULT_CANCELED);
      finish();
      return;
    }
    if (getIntent() != null) {
      param = getIntent().<Param>getParcelableExtra("extra_key_param");
    }

    ResourceUtil.getTopicCenter().register(this, TOPICS);

    ScanFrameManager.init(getApplication());

    topBar = (TopBarView) findViewById(2131304619);
    permissionHintText = (TextView) findViewById(2131297527);
    cameraPreview = (ROICameraPreview) findViewById(2131303189);
    lightTip = (NameCardLightTip) findViewById(2131300936);
    hintText = (TextView) findViewById(2131303268);
    resultContainer = (ViewGroup) findViewById(2131297521);
    statusIcon = (ImageView) findViewById(2131297520);
    progressBar = (ProgressBar) findViewById(2131301052);
    tipsView = (ScanBusinessCardTipsView) findViewById(2131303267);
    tipsView.setCenterHintWords(getString(2131827309));

    createLoadingDialog();
    initTopBar();
    setupRoiCallback();
    initUI();
    initSound();

    PermissionHelper.checkCameraPermission(this, permissionCallback);
  }

  private void openAlbum() {
    MK.service(IMsg.class).goNameCardAlbumPage(this, param.fromType);
  }

  /**
   * Message 100 is the 5-second fallback: it swaps the animated tips for the tappable result
   * container with its hint.
   */
  private void handleMessage(Message message) {
    if (message.what == 100) {
      hintText.setText(ResourceUtil.getString(2131827321));
      resultContainer.setVisibility(View.VISIBLE);
      tipsView.setVisibility(View.GONE);
    }
  }

  /**
   * cameraPreview is set to null after release so resumePreview ignores late callbacks; the player
   * is stopped before release.
   */
  @Override
  public void onDestroy() {
    Logger.v(TAG, "onDestroy");
    if (cameraPreview != null) {
      cameraPreview.release();
    }
    cameraPreview = null;

    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
    ResourceUtil.getTopicCenter().unregister(this, TOPICS);
    super.onDestroy();
  }

  @Override
  public void onPause() {
    Logger.v(TAG, "onPause");
    super.onPause();
    if (cameraStarted) {
      cameraPreview.pause();
    }
  }

  /**
   * Permission is checked on every resume, so returning from the settings page can start the
   * camera; the callback handles both outcomes.
   */
  @Override
  public void onResume() {
    Logger.v(TAG, "onResume");
    super.onResume();
    if (cameraStarted) {
      cameraPreview.resume();
    }

    PermissionHelper.checkCameraPermission(this, permissionCallback);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * Set only in onDetected and used for the QR fallback; the manual capture path does not update
   * it.
   */
  private Bitmap scanBitmap = null;

  /**
   * On grant: shows the preview, sets the fromType hint, starts the camera if needed, reapplies
   * the flash mode and schedules the hint reset. On denial: hides the preview and shows a tappable
   * hint that opens permission settings.
   */
  private PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
    @Override
    public void onResult(boolean granted) {
      Logger.d(TAG, "PermissionUtil call", granted);
      if (granted) {
        cameraPreview.setVisibility(View.VISIBLE);
        permissionHintText.setText("");
        permissionHintText.setVisibility(View.GONE);
        if (param.fromType == 2) {
          hintText.setText(ResourceUtil.getString(2131827320));
        } else {
          hintText.setText(ResourceUtil.getString(2131827319));
        }
        cameraStarted = true;
        // startCamera runs once because this callback fires again on every onResume.
        if (!cameraPreview.getHasStartCamera()) {
          cameraPreview.startCamera(false);
          cameraPreview.resume();
        }
        cameraPreview.setFlashLightMode(flashMode);
        resultContainer.setVisibility(View.GONE);
        scheduleHintReset();
      } else {
        showPermissionDenied();
        resultContainer.setVisibility(View.GONE);
        hintText.setText("");
      }
    }
  };

  protected void showLoading() {
    if (loadingDialog == null) {
      createLoadingDialog();
    }
  }

  /**
   * Publishing this topic anywhere closes the scanner unless it is already finishing.
   */
  @Override
  public void onTPFEvent(String topic, int flag, int version, int extra, Object object) {
    super.onTPFEvent(topic, flag, version, extra, object);
    Logger.v(TAG, "onTPFEvent", topic);
    if (topic.equals("tpf_has_scan_buiness_card")) {
      if (isFinishing()) {
        return;
      }
      this.finish();
    }
  }

  /**
   * Sets up manual capture on the result container, the flash toggle, and positions the hint and
   * tips relative to the scan rect.
   */
  private void initUI() {
    resultContainer.setVisibility(View.GONE);
    resultContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // For fromType 1 the container turns into a progress state while the frame is captured.
        if (param.fromType == 1) {
          hintText.setText(ResourceUtil.getString(2131827309));
          progressBar.setVisibility(View.VISIBLE);
          statusIcon.setVisibility(View.GONE);
        }

        // finishTakePicture runs first, then the result is handled on the main thread, dispatching
        // by fromType like the automatic path or resuming with an error.
        cameraPreview.captureScanBitmap(new IGetBitmapUrlCallback() {
          @Override
          public void onResult(final int errorCode, Bitmap bitmap, final String file) {
            cameraPreview.finishTakePicture();
            ThreadUtil.runOnMain(new Runnable() {
              @Override
              public void run() {
                if (errorCode == 0) {
                  if (param.fromType == 1) {
                    startCardRecognition(file);
                  } else if (param.fromType == 2) {
                    openNameCardUpload(file);
                  }
                } else {
                  showScanError(ResourceUtil.getString(2131827469));
                  resumePreview();
                }
              }
            });
          }
        });
      }
    });
    // Each tap flips lightTip's state; on means ALWAYS flash, off means OFF.
    lightTip.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        lightTip.setSuccess(!lightTip.isSuccess());
        if (lightTip.isSuccess()) {
          flashMode = FlashLightMode.ALWAYS;
          cameraPreview.setFlashLightMode(flashMode);
        } else {
          flashMode = FlashLightMode.OFF;
          cameraPreview.setFlashLightMode(flashMode);
        }
      }
    });
    cameraPreview.setIsScanNameCard(true);
    cameraPreview.setHideScanWording(true);

    if (param.fromType == 2) {
      hintText.setText(ResourceUtil.getString(2131827320));
    } else {
      hintText.setText(ResourceUtil.getString(2131827319));
    }
    Rect rect = ScanFrameManager.getInstance().getScanRect();
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hintText.getLayoutParams();
    // Places the hint 15 dp below the scan rect's bottom edge.
    params.topMargin = rect.bottom + ResourceUtil.dpToPx(15f);

    RelativeLayout.LayoutParams tipsParams = (RelativeLayout.LayoutParams) tipsView.getLayoutParams();
    // Centres the tips on the rect: with top 200 and bottom 600 the centre is 400, so the margin
    // is 400 px minus 25 dp.
    tipsParams.topMargin = (rect.top + (rect.bottom - rect.top) / 2) - ResourceUtil.dpToPx(25f);
  }

  /**
   * Tapping the hint opens the permission settings page.
   */
  private void showPermissionDenied() {
    cameraPreview.setVisibility(View.GONE);
    permissionHintText.setVisibility(View.VISIBLE);
    permissionHintText.setText(2131833000);
    permissionHintText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PermissionSettings.open(ScanBusinessCardActivity.this);
      }
    });
  }

  /**
   * Builds the beep player only when sound is enabled and none exists; an IOException leaves
   * mediaPlayer null so playScanFeedback skips the sound, and the descriptor is closed in both
   * cases.
   */
  private void prepareMediaPlayer() {
    if (soundEnabled && mediaPlayer == null) {
      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setOnCompletionListener(completionListener);
      AssetFileDescriptor file = getResources().openRawResourceFd(2131755178);
      try {
        mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
        // Quiet beep at 10% on both channels.
        mediaPlayer.setVolume(0.1f, 0.1f);
        mediaPlayer.prepare();
      } catch (IOException e) {
        mediaPlayer = null;
      }
      if (file != null) {
        try {
          file.close();
        } catch (IOException e) {
        }
      }
    }
  }

  /**
   * Gives feedback on a detected card: beep if the player is ready, and a 200 ms vibration.
   */
  private void playScanFeedback() {
    if (soundEnabled && mediaPlayer != null) {
      mediaPlayer.start();
    }
    if (vibrate) {
      Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
      vibrator.vibrate(200);
    }
  }

  /**
   * Installs the camera callbacks that drive detection, the low-light tip and the capture timing.
   */
  public void setupRoiCallback() {
    cameraPreview.setROICallback(new ROICameraPreview.ROICallback() {

      @Override
      public void onDetected(final Bitmap bitmap, Point[] rotations) {
        handler.removeMessages(100);

        if (param.fromType == 1) {
          ThreadUtil.runOnMain(new Runnable() {
            @Override
            public void run() {
              // Progress goes into whichever UI is showing: the result container if the 5-second
              // fallback already fired, otherwise the animated tips.
              if (ViewUtils.isVisible(resultContainer)) {
                hintText.setText(ResourceUtil.getString(2131827309));
                progressBar.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.GONE);
              } else {
                tipsView.setCenterHintWords(ResourceUtil.getString(2131827309));
                tipsView.setVisibility(View.VISIBLE);
                tipsView.playAnim();
              }
            }
          });
        }

        int previewWidth = bitmap.getWidth();
        int previewHeight = bitmap.getHeight();

        // Preview dimensions and the computed size are recorded in ImageProcessor's static fields
        // before cropping.
        ImageProcessor.lastHeight = previewHeight;
        ImageProcessor.lastWidth = previewWidth;
        ImageSize pictureSize = new ImageSize(previewWidth, previewHeight);
        ImageProcessor.lastSize = ImageProcessor.computeSize(pictureSize);
        Bitmap cropped = ImageProcessor.crop(bitmap, PointUtils.convert(rotations), false);

        final File file = CameraParams.getScanImageFile();
        // The crop is saved and dispatched only when the scan image file already exists; otherwise
        // the detection is just logged.
        if (file != null && file.exists()) {
          BitmapUtil.save(cropped, Bitmap.CompressFormat.JPEG, 90, file.getAbsolutePath());
          scanBitmap = cropped;
          ThreadUtil.runOnMain(new Runnable() {
            @Override
            public void run() {
              playScanFeedback();
              if (param.fromType == 1) {
                startCardRecognition(file.getAbsolutePath());
              } else if (param.fromType == 2) {
                openNameCardUpload(file.getAbsolutePath());
              }
            }
          });

        } else {
          Logger.t(TAG, "onActivityResult", file == null ? "" : file.exists());
        }
      }

      @Override
      public void onPreviewFrame(final byte[] y, int result_width, int result_height, int result_length, int preview_format) {
        // Average the frame's luminance to decide whether to show the flash light tip
        if (lightTip != null && !lightTip.isSuccess()) {
          long sum = 0;
          for (int i = 0; i < (long) result_width * result_height; i++) {
            if (y[i] < 0) {
              // Negative bytes add 128 minus their value: a byte of -56 adds 184.
              sum += 128 - y[i];
            } else {
              sum += y[i];
            }
          }
          // Long division truncates before conversion to double: a 640x480 frame with sum
          // 21,504,000 averages exactly 70.
          double average = sum / ((long) result_width * result_height);

          final double BRIGHT_THRESHOLD = 70;
          // Both flags need a state change, so the tip is shown once on entering darkness (average
          // below 70) and hidden once on reaching 70 or more.
          boolean canShowOpenFlash = average < BRIGHT_THRESHOLD && !isLowLight;
          boolean canDismissOpenFlash = average >= BRIGHT_THRESHOLD && isLowLight;

          if (canShowOpenFlash) {
            isLowLight = true;
            lightTip.show(isLowLight);
          }

          if (canDismissOpenFlash) {
            isLowLight = false;
            lightTip.show(isLowLight);
          }
        }
      }

      @Override
      public void onRoiFrame(byte[] bytes, int width, int height, int length) {
      }

      @Override
      public void onPreviewStart() {
        Logger.v(TAG, "preview started");
        if (previewStartTime == null) {
          previewStartTime = SystemClock.uptimeMillis();
        }
      }

      @Override
      public void onPreviewStop() {
        Logger.v(TAG, "preview stopped");
      }

      @Override
      public void onCaptureStart() {
        Logger.v(TAG, "pictureStarted");
        CameraRuntimeMonitor.pictureStartTime = System.currentTimeMillis();
        showLoading();
      }

      @Override
      public void onCaptureEnd() {
        Logger.v(TAG, "pictureFinished");
        CameraRuntimeMonitor.pictureEndTime = System.currentTimeMillis();

        // Reports the time from first preview to capture end, then sets the base to 0, which fails
        // the > 0 check on later captures.
        if (previewStartTime != null && previewStartTime > 0L) {
          SS.addCommonRecordByVid(78502689, "filescan_success_time", String.valueOf(SystemClock.uptimeMillis() - previewStartTime));
          previewStartTime = 0L;
        }
      }
    });
  }

  /**
   * Receives the built remark together with the source and destination extras, so the caller can
   * apply both.
   */
  public interface RemarkInfoCallback {
    void onRemarkInfoBuilt(Contact.ContactRemarkInfo remarkInfo, WwUser.UserExtras srcExtras, WwUser.UserExtras dstExtras);
  }

  protected void createLoadingDialog() {
    loadingDialog = new LoadingDialog.Builder(this).build();
  }

  public static Contact.ContactRemarkInfo buildRemarkInfo(BusinessCardItem card, User user, boolean isWechatUser) {
    return buildRemarkInfoWithCallback(card, user, isWechatUser, null);
  }

  /**
   * Returns null when the user or its info is missing. When a callback is given and the user has
   * contactInfoWx, srcExtras is the user's own extras and dstExtras its nested extras, so the
   * writes below change that nested object directly; otherwise both are fresh objects.
   */
  public static Contact.ContactRemarkInfo buildRemarkInfoWithCallback(BusinessCardItem card, User user, boolean isWechatUser, RemarkInfoCallback callback) {
    if (user == null || user.getInfo() == null) {
      return null;
    }

    WwUser.UserExtras srcExtras = new WwUser.UserExtras();
    WwUser.UserExtras dstExtras = new WwUser.UserExtras();
    if (user.getInfo().extras != null && user.getInfo().extras.contactInfoWx != null && callback != null) {
      srcExtras = user.getInfo().extras;
      if (user.getInfo().extras.contactInfoWx.extras != null) {
        dstExtras = user.getInfo().extras.contactInfoWx.extras;
      }
    }

    Contact.ContactRemarkInfo remarkInfo = new Contact.ContactRemarkInfo();
    String name = user.getRealRemark();

    // The user's existing real remark wins; the card's user name fills it only when that is empty.
    if (StringUtil.isEmpty(name) && !StringUtil.isEmpty(card.userName)) {
      name = card.userName;
    }
    remarkInfo.realRemark = StringUtil.toBytes(name);
    dstExtras.realRemark = StringUtil.toBytes(name);

    String company = "";
    // Company comes from the card first, then from Wx extras for isWechatUser or from
    // UserInfo.getCompanyName otherwise.
    if (!StringUtil.isEmpty(card.corpName)) {
      company = card.corpName;
    } else if (isWechatUser) {
      if (user.hasWechatInfo() && user.getWechatInfo().extras != null) {
        company = StringUtil.fromBytes(user.getWechatInfo().extras.companyRemark);
      }
    } else {
      company = UserInfo.getCompanyName(user);
    }
    remarkInfo.companyRemark = StringUtil.toBytes(company);
    dstExtras.companyRemark = StringUtil.toBytes(company);

    ArrayList<String> phoneList = new ArrayList();
    // Existing remark phones come from the nested contactInfoWx for isWechatUser users with Wx
    // info, otherwise from the user's info.
    if (isWechatUser && user.hasWechatInfo()) {
      phoneList = ContactManager.getRemarkPhoneList(user.getInfo().extras.contactInfoWx);
    } else {
      phoneList = ContactManager.getRemarkPhoneList(user.getInfo());
    }
    if (card.phoneList != null) {
      phoneList.addAll(card.phoneList);
    }
    // After merging with the card's numbers and removing duplicates, at most five are converted: 4
    // existing plus 3 new distinct numbers gives 7, and only the first 5 are set.
    phoneList = ResourceUtil.removeDuplicates(phoneList);
    int phoneListSize = Math.min(phoneList.size(), 5);
    Common.RemarkPhoneInfo[] remarkPhoneInfos = new Common.RemarkPhoneInfo[phoneList.size()];
    for (int i = 0; i < phoneListSize; i++) {
      Common.RemarkPhoneInfo remarkPhoneInfo = new Common.RemarkPhoneInfo();
      remarkPhoneInfo.phone = StringUtil.toBytes(phoneList.get(i));
      remarkPhoneInfos[i] = remarkPhoneInfo;
    }
    remarkInfo.remarkPhone = remarkPhoneInfos;
    dstExtras.remarkPhone = remarkPhoneInfos;

    String remarkUrl = "";
    if (isWechatUser) {
      if (user.hasWechatInfo()) {
        remarkUrl = ContactManager.getPictureRemarkUrl(user.getWechatInfo());
      }
    } else {
      remarkUrl = ContactManager.getPictureRemarkUrl(user.getInfo());
    }
    // An existing picture remark URL is kept; the card image URL is used only when it is empty.
    if (StringUtil.isEmpty(remarkUrl)) {
      remarkInfo.remarkUrl = StringUtil.toBytes(card.cardUrl);
      dstExtras.remarkUrl = StringUtil.toBytes(card.cardUrl);
    } else {
      remarkInfo.remarkUrl = StringUtil.toBytes(remarkUrl);
      dstExtras.remarkUrl = StringUtil.toBytes(remarkUrl);
    }

    if (callback != null) {
      callback.onRemarkInfoBuilt(remarkInfo, srcExtras, dstExtras);
    }

    return remarkInfo;
  }

  /**
   * Each attempt resets the count to two before starting recognition with businessCardCallback and
   * the separate upload that yields the file id.
   */
  private void startCardRecognition(String file) {
    imagePath = file;
    pendingCount = new AtomicInteger(2);
    INameCard.get().uploadImage(file, true, uploadProgressCallback, businessCardCallback);
    uploadAndRecognize(file);
  }

  /**
   * Upload progress from INameCard is forwarded to onUploadResult.
   */
  private NameCardUploadParams uploadProgressCallback = (errorCode, note, fileId) -> onUploadResult(errorCode, note, fileId);

  /**
   * Decrements pendingCount and, on success, stores the file id and submits if recognition already
   * finished. Example: upload first takes 2 to 1 and waits; the card callback then takes 1 to 0.
   * Failure dismisses progress and shows a toast.
   */
  private void uploadAndRecognize(String imagePath) {
    DepartmentService.getDepartmentService().UploadImage(imagePath, new IUploadImageCallback() {
      @Override
      public void onResult(int errorCode, String fileId) {
        Logger.d(TAG, "uploadImageAndRecognizeCard onResult", errorCode, fileId);
        pendingCount.getAndDecrement();
        if (errorCode == 0 && !StringUtil.isEmpty(fileId)) {
          uploadedFileId = fileId;
          if (pendingCount.intValue() == 0) {
            submitOcrResult();
          }
        } else {
          dismissProgress();
          ToastUtil.show(ResourceUtil.getString(2131824390), 3);
        }
      }
    });
  }

  /**
   * Logs the upload result; in both branches it calls finish only when the screen is already
   * finishing or destroyed.
   */
  void onUploadResult(int errorCode, String note, String fileId) {
    Logger.v(TAG, String.format(Locale.CHINA, "NameCardUpLoadActivity.onResult ec: %s fileId: %s md5: %s", errorCode, note, fileId));
    if (errorCode == 0) {
      if (isFinishing() || isDestroyed()) {
        this.finish();
      }
    } else {
      if (isFinishing() || isDestroyed()) {
        finish();
      }
    }
  }

  /**
   * Stores param under the key that onCreate reads back.
   */
  public static Intent obtainIntent(Context context, Class<?> cls, Parcelable param) {
    Intent intent = new Intent();
    intent.setClass(context, cls);
    intent.putExtra("extra_key_param", param);
    return intent;
  }

  /**
   * Hands the image and fromType to the upload screen; this screen is not closed here.
   */
  private void openNameCardUpload(String file) {
    startActivity(INameCard.get().obtainIntent_NameCardUpLoadActivity(this, file, true, false, 4, param.fromType));
  }

  /**
   * With the result container visible, the error replaces its hint and the spinner becomes the
   * status icon; otherwise the tips stop animating, show the error, and the 5-second reset is
   * scheduled.
   */
  private void showScanError(String errorMsg) {
    if (ViewUtils.isVisible(resultContainer)) {
      hintText.setText(errorMsg);
      progressBar.setVisibility(View.GONE);
      statusIcon.setVisibility(View.VISIBLE);
    } else {
      tipsView.stopAnim();
      tipsView.setCenterHintWords(errorMsg);
      scheduleHintReset();
    }
  }

  /**
   * Decodes a QR code from the bitmap; an empty raw code reports 1. Otherwise the URL action
   * resolver decides: resurrect reports 0 at once, and any other result goes to handleScanResult
   * with surl as the note and actionView as the code.
   */
  public static void scanQrCode(final Context context, Bitmap bitmap, final BusinessCardItem cardItem, final ICommonStringCallback callback) {
    Logger.v(TAG, "start scanQrCode");
    QrScanner.decode(bitmap, new QrScanner.QrScanCallback() {
      @Override
      public void onDecoded(String note, String code) {
        String safeNote = StringUtil.normalize(note);
        String safeCode = StringUtil.normalize(code);
        if (StringUtil.isEmpty(code)) {
          callback.onResult(1, "");
          return;
        }
        IAccount.get().needGetUrlActionCodeByCardScan(context, safeCode, safeNote, cardItem, new UrlActionResolver.UrlActionCallback() {
          @Override
          public boolean onDecodeResult(String actionView, String surl, boolean resurrect, int type) {
            Logger.v(TAG, "scanQrCode handleDecode ", surl, actionView, resurrect);
            if (resurrect) {
              callback.onResult(0, "");
            } else {
              handleScanResult(context, surl, actionView, cardItem, callback);
            }
            return true;
          }
        });
      }
    });
  }

  /**
   * Null entries are skipped, only users already added as contacts are updated with non-Wx remark
   * info, and each update result is ignored.
   */
  public static void updateUsersRemark(User[] users, BusinessCardItem cardItem) {
    for (User user : users) {
      if (user != null && ContactService.getService().IsContactAdded(user.getRemoteId())) {
        ContactManager.updateContactRemarkInfoByScanCard(user, buildRemarkInfo(cardItem, user, false), new ICommonStringCallback() {
          @Override
          public void onResult(int errorCode, String ret) {
          }
        }, false);
      }
    }
  }
}
