/*
 * Runs a camera screen that captures document pages or business cards from a region-of-interest
 * preview. ROICameraPreview reports each detected quad and bitmap through the callback installed
 * in setupRoiCallback. In document mode the frame and its upright crop go into the ImageCache, the
 * page joins the shared ScanPageManager list, and a scaled copy flies into the thumbnail before
 * the editor may open. In name-card modes (scanType 2 or 3) the upright crop is written to the
 * capture file and handed to the name-card upload screen. An editor result for request 1008, or a
 * "scan_region_finish" event, ends this activity with RESULT_OK.
 */
package com.tencent.wework.filescan.imagescan;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.common.views.namecard.NameCardLightTip;
import com.tencent.wework.filescan.api.ROICameraPreview;
import com.tencent.wework.filescan.imageefect.BitmapEditActivity;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.namecard.api.INameCard;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.io.IOException;

import moai.ocr.activity.BaseActivity;
import moai.ocr.model.FlashLightMode;
import moai.ocr.model.RoiBitmap;

import unnamed.ActivityConfig;
import unnamed.CameraManager;
import unnamed.CameraRuntimeMonitor;
import unnamed.FileUriUtil;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.imgcache.ImageCacheConfig;
import unnamed.ImageProcessor;
import unnamed.ImageSize;
import unnamed.LoadingDialog2;
import unnamed.Logger;
import unnamed.LoggerFactory;
import unnamed.OrientationDetector;
import unnamed.PermissionHelper;
import unnamed.PointUtils;
import unnamed.ResourceUtil;
import unnamed.ScanFeatureChecker;
import unnamed.ScanLogger;
import unnamed.ScanPageManager;
import unnamed.SettingsLauncher;
import unnamed.BitmapUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.TpfEventListener;

/**
 * Besides its own lifecycle, the activity receives TPF events (only "scan_region_finish" is
 * registered) and orientation changes. Orientation changes matter only when an OrientationDetector
 * was created in name-card modes.
 */
@ActivityConfig(value = 1)
public class ScanRegionCameraActivity extends BaseActivity implements TpfEventListener, OrientationDetector.OrientationListener {
  protected ScanLogger logger = LoggerFactory.getLogger("ocr");
  /**
   * Starts OFF. The flash button and the light tip both switch it between OFF and ALWAYS, and
   * onCreate and onResume reapply it to the preview.
   */
  protected FlashLightMode flashMode = FlashLightMode.OFF;
  /**
   * Defaults to true here, but createIntent always sends false. It is read from EXTRA_MUTI_SCAN in
   * onCreate and passed on to every BitmapEditActivity intent.
   */
  protected boolean multiScan = true;
  /**
   * Read from the extras in onCreate; in this class it is only logged.
   */
  protected boolean oneDocument;
  private ImageCache imageCache;
  private TextView albumButton;
  private ImageView closeButton;
  private TextView failHintView;
  private LoadingDialog2 loadingDialog;
  private ImageView flashButton;
  private RedPoint pageBadge;
  private ROICameraPreview cameraPreview;
  private ImageView switchCameraButton;
  private ImageView thumbnailView;
  private TextView title;
  private ImageView flyingImageView;
  private NameCardLightTip lightTip;
  /**
   * Set once the camera has been started in onCreate or onResume; onPause pauses the preview only
   * when it is set.
   */
  private boolean cameraStarted = false;

  private boolean soundEnabled;
  private boolean vibrate;
  private MediaPlayer mediaPlayer;
  private int compressQuality = 100;
  /**
   * 1 is the default document scan. 2 and 3 select name-card handling, and 3 also finishes this
   * activity after handing off a capture or an album pick.
   */
  private int scanType = 1;
  /**
   * Read from Extra_key_from_page; the value 1 makes buildEditConfig override the send labels.
   */
  private int captureFrom = 0;
  private boolean nameCardMode = false;
  /**
   * Null until the first preview start, then an uptime in ms. onCaptureEnd sets it to 0, so the
   * success time is recorded once, onPreviewStart never sets it again, and finish() no longer
   * records a failure time.
   */
  private Long scanStartTime = null;
  /**
   * Holds the last dark/bright state pushed to lightTip, so show() is called only when the
   * brightness crosses the threshold.
   */
  private boolean isDark = false;
  /**
   * Created only in name-card modes. It stays null otherwise, which onStart, onStop,
   * onOrientationChange and the portrait checks all test for.
   */
  private OrientationDetector orientationDetector;
  private TextView manualCardButton;

  /**
   * Passed to every camera permission check; it only logs the outcome.
   */
  private PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
    @Override
    public void onResult(boolean bSuccess) {
      logger.d("ScanRegionCamera", "PermissionUtil call", bSuccess);
    }
  };

  /**
   * With a null argument it shows the newest stored page, as used on resume. With a freshly
   * captured page that is the only one, the thumbnail stays invisible so the animation end can
   * reveal it, though its bitmap is still set. The badge appears only from two pages up; for
   * example, 3 pages show the number 3.
   */
  private void showThumbnail(RoiBitmap detectionResult) {
    if (ScanPageManager.getPages().size() > 0) {
      if (detectionResult == null) {
        detectionResult = ScanPageManager.getPages().get(ScanPageManager.getPages().size() - 1);
        thumbnailView.setVisibility(View.VISIBLE);
      } else if (ScanPageManager.getPages().size() == 1) {
        thumbnailView.setVisibility(View.INVISIBLE);
      }
      // Looks up the upright crop by its key; a missing cache entry yields null, which clears the
      // image.
      Bitmap bmp = this.imageCache.getBitmap(detectionResult.getUprightKey());
      thumbnailView.setImageBitmap(bmp);
    } else {
      thumbnailView.setVisibility(View.INVISIBLE);
    }
    if (ScanPageManager.getPages().size() > 1) {
      pageBadge.setUnreadNumber(ScanPageManager.getPages().size());
      pageBadge.setVisibility(View.VISIBLE);
    } else {
      pageBadge.setVisibility(View.GONE);
    }
  }


  /**
   * The shutter sound is enabled only in normal ringer mode, so silent and vibrate modes mute it.
   * Vibration is always enabled. The player is prepared once here.
   */
  private void initSound() {
    soundEnabled = true;
    AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
    int ringerMode = audioManager.getRingerMode();
    if (ringerMode != AudioManager.RINGER_MODE_NORMAL) {
      soundEnabled = false;
    }
    prepareShutterSound();
    vibrate = true;
  }

  private void showPermissionDeniedView() {
    cameraPreview.setVisibility(View.GONE);
    failHintView.setVisibility(View.VISIBLE);
    failHintView.setText(R.string.a5r);
    failHintView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SettingsLauncher.openSettings(ScanRegionCameraActivity.this);
      }
    });
  }

  /**
   * Rewinds after each play so the next start() replays the sound from its beginning.
   */
  private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
    public void onCompletion(MediaPlayer mp) {
      mp.seekTo(0);
    }
  };

  /**
   * Does nothing when muted or already prepared. The raw resource is read through its descriptor
   * with offset and length because it sits inside the package file. If preparing fails, the player
   * is dropped, so playShutterSound skips the sound. The descriptor is closed either way once
   * setDataSource has returned.
   */
  private void prepareShutterSound() {
    if (!soundEnabled || mediaPlayer != null) {
      return;
    }
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    mediaPlayer = new MediaPlayer();
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    mediaPlayer.setOnCompletionListener(completionListener);
    AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.bk);
    try {
      mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
      mediaPlayer.setVolume(0.1f, 0.1f);
      mediaPlayer.prepare();
    } catch (IOException ioe) {
      mediaPlayer = null;
    }
    try {
      if (file != null) {
        file.close();
      }
    } catch (IOException ioe) {
    }
  }

  /**
   * Plays only with a prepared player. The 200 ms vibration does not depend on the ringer mode
   * because initSound always sets vibrate.
   */
  private void playShutterSound() {
    if (soundEnabled && mediaPlayer != null)
      mediaPlayer.start();
    if (vibrate) {
      Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
      vibrator.vibrate(200);
    }
  }

  /**
   * The current time in ms becomes the cache key of the raw frame, and the page's RoiBitmap is
   * built from it.
   */
  private String generateFileName() {
    return String.valueOf(System.currentTimeMillis());
  }

  /**
   * On first creation without permission, this still shows the preview rather than the settings
   * hint; the denied view comes from onResume.
   */
  private void showPermissionHint() {
    showCameraPreview();
  }

  private void showCameraPreview() {
    cameraPreview.setVisibility(View.VISIBLE);
    failHintView.setText("");
    failHintView.setVisibility(View.GONE);
  }

  /**
   * Returns true on the very first call, after storing false with a synchronous commit, and
   * whenever CameraRuntimeMonitor.on is set. The result is passed to startCamera.
   */
  private boolean shouldShowFirstRunTip() {
    SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.cx), MODE_PRIVATE);
    boolean firstRun = sharedPreferences.getBoolean(getString(R.string.cy), true);
    if (firstRun) {
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putBoolean(getString(R.string.cy), false);
      editor.commit();
    }
    return firstRun || CameraRuntimeMonitor.on;
  }

  /**
   * Default labels apply unless captureFrom is 1, which replaces all five label resources.
   */
  private BitmapEditActivity.SendLabels buildEditConfig() {
    BitmapEditActivity.SendLabels sendLabels = new BitmapEditActivity.SendLabels();
    if (captureFrom == 1) {
      sendLabels.sendBtnLabel = R.string.a21;
      sendLabels.sendPicLabelForSingle = R.string.a24;
      sendLabels.sendPicLabelForMulti = R.string.a25;
      sendLabels.sendPdfLabelForSingle = R.string.a22;
      sendLabels.sendPdfLabelForMulti = R.string.a23;
    }
    return sendLabels;
  }

  /**
   * Sets a 0.5 cache share, then multiplies the configured memory size by 20 and doubles the disk
   * size. onCreate calls it before super.onCreate.
   */
  private void initImageCache() {
    ImageCacheConfig builder = new ImageCacheConfig(this, "camera_image_dir");
    builder.setCachePercent(0.5f);
    builder.memCacheSize *= 20;
    builder.diskCacheSize *= 2;
    imageCache = ImageCache.create(builder);
  }

  /**
   * Always requests a single scan of the given type. Other extras are absent, so onCreate uses its
   * defaults for them.
   */
  public static Intent createIntent(Activity activity, int scanType) {
    Intent intent = new Intent();
    intent.setClass(activity, ScanRegionCameraActivity.class);
    intent.putExtra("EXTRA_MUTI_SCAN", false);
    intent.putExtra("extra_scan_type", scanType);
    return intent;
  }

  /**
   * Expects flyingImageView's layout params to already hold the page's on-screen rectangle, as
   * setupRoiCallback sets them. The scale ends at the thumbnail size; for example, a 600x800
   * flying view and a 120x160 thumbnail give factors 0.2 and 0.2. The pivot is derived from the
   * thumbnail's bottom-right corner.
   */
  protected void animateCaptureToThumbnail(final RoiBitmap detectionResult) {
    showThumbnail(detectionResult);
    flyingImageView.setVisibility(View.VISIBLE);
    ViewGroup.LayoutParams params = flyingImageView.getLayoutParams();
    int[] thumbPos = new int[2];
    thumbnailView.getLocationInWindow(thumbPos);
    int[] previewPos = new int[2];
    cameraPreview.getLocationInWindow(previewPos);
    // Converts the thumbnail's window position into coordinates relative to the camera preview.
    thumbPos[0] -= previewPos[0];
    thumbPos[1] -= previewPos[1];
    final Animation scaleAnimation = new ScaleAnimation(1, (thumbnailView.getWidth() + 0f) / params.width,
        1, (thumbnailView.getHeight() + 0f) / params.height,
        thumbPos[0] + thumbnailView.getWidth(), thumbPos[1] + thumbnailView.getHeight());
    scaleAnimation.setDuration(500);
    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        // Ends the wait that onCaptureStart began.
        hideLoading();
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        flyingImageView.setVisibility(View.INVISIBLE);
        flyingImageView.clearAnimation();
        if (ScanPageManager.getPages().size() > 0) {
          thumbnailView.setVisibility(View.VISIBLE);
        } else {
          thumbnailView.setVisibility(View.INVISIBLE);
        }
        if (ScanPageManager.getPages().size() > 1) {
          pageBadge.setUnreadNumber(ScanPageManager.getPages().size());
          pageBadge.setVisibility(View.VISIBLE);
        } else {
          pageBadge.setVisibility(View.GONE);
        }
        flyingImageView.setImageBitmap(null);
        if (ScanPageManager.insertIndex >= 0) {
          Intent intent = BitmapEditActivity.createIntent(ScanRegionCameraActivity.this, null, multiScan, buildEditConfig());
          startActivityForResult(intent, 1008);
        } else {
          // 如果是一页一页拍摄的则已满直接跳转到编辑页
          if (ScanPageManager.getPages().size() >= ScanPageManager.MAX) {
            ToastUtil.show(ResourceUtil.getString(R.string.a0u, ScanPageManager.MAX), Toast.LENGTH_SHORT);
            Intent intent = BitmapEditActivity.createIntent(ScanRegionCameraActivity.this, null, multiScan, buildEditConfig());
            startActivityForResult(intent, 1008);
          }
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });

    ThreadUtil.postDelayed(new Runnable() {
      @Override
      public void run() {
        flyingImageView.startAnimation(scaleAnimation);
      }
    }, 0);
  }

  public void setupRoiCallback() {
    cameraPreview.setROICallback(new ROICameraPreview.ROICallback() {
      @Override
      public void onDetected(final Bitmap bitmap, final Point[] quad) {
        // namecard mode
        if (scanType == 2 || scanType == 3) {
          // In name-card modes it stores this frame's size and sample size in ImageProcessor's
          // static fields, then crops the quad to an upright bitmap.
          int width = bitmap.getWidth();
          int height = bitmap.getHeight();
          ImageProcessor.pictureHeight = height;
          ImageProcessor.pictureWidth = width;
          ImageProcessor.sampleSize = ImageProcessor.calculateSampleSize(new ImageSize(width, height));
          Bitmap uprightBmp = ImageProcessor.cropToUpright(bitmap, PointUtils.toQuad(quad), false);

          // The capture file must already exist. Otherwise the capture is dropped after logging,
          // with no shutter sound and no hand-off.
          File captureFile = FileUriUtil.getCaptureFile();
          if (captureFile == null || !captureFile.exists()) {
            Logger.log("ScanRegionCamera", "onActivityResult", captureFile == null ? "" : captureFile.exists());
            return;
          }
          // The sound plays only after the file check. The crop is then written as JPEG at quality
          // 90 to the capture file, and its path goes to the upload screen. The portrait flag is
          // false when there is no detector.
          playShutterSound();
          BitmapUtil.compressToFile(uprightBmp, Bitmap.CompressFormat.JPEG, 90, captureFile.getAbsolutePath());
          INameCard nameCardEntry = INameCard.get();
          Intent intent = nameCardEntry.obtainIntent_NameCardUpLoadActivity(
              ScanRegionCameraActivity.this,
              captureFile.getAbsolutePath(),
              (ScanRegionCameraActivity.this.orientationDetector != null && ScanRegionCameraActivity.this.orientationDetector.isPortrait()),
              nameCardMode,
              scanType);
          startActivity(intent);
          // For statistics, personal-card mode logs one fixed action. Otherwise the action is
          // portrait or landscape, and landscape when no detector exists.
          if (nameCardMode) {
            SS.e(78502870, "card_me_scan", 1);
          } else {
            String action = "card_mobile_scan_landscape";
            if (ScanRegionCameraActivity.this.orientationDetector != null && ScanRegionCameraActivity.this.orientationDetector.isPortrait()) {
              action = "card_mobile_scan_portrait";
            }
            SS.e(78502870, action, 1);
          }
          // Type 3 closes this screen with RESULT_OK after the hand-off; type 2 keeps the camera
          // open for the next card.
          if (scanType == 3) {
            setResult(Activity.RESULT_OK);
            finish();
          }
          return;
        }

        logger.i("ScanRegionCamera", "preview roiResult bitmap[%d,%d], %s", bitmap.getWidth(), bitmap.getHeight(), PointUtils.format(quad));
        // In document mode, detections are ignored once MAX pages are stored.
        if (ScanPageManager.getPages().size() >= ScanPageManager.MAX) {
          return;
        }

        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        ImageProcessor.pictureHeight = height;
        ImageProcessor.pictureWidth = width;
        // Static state shared with ImageProcessor, derived from this frame's dimensions.
        ImageProcessor.sampleSize = ImageProcessor.calculateSampleSize(new ImageSize(width, height));
        logger.i("ScanRegionCamera", "TAKE_PICTURE_SAMPLE_SIZE = " + ImageProcessor.sampleSize);
        final String filename = generateFileName();
        final RoiBitmap roiBitmap = new RoiBitmap(filename, quad);
        // The raw frame is cached under the timestamp key. The upright crop is built only when
        // nothing is cached yet under its own key.
        imageCache.putBitmap(filename, bitmap);
        if (imageCache.getBitmap(roiBitmap.getUprightKey()) == null) {
          logger.i("ScanRegionCamera", "Generate upright bmp");
          Bitmap uprightBmp = ImageProcessor.cropToUpright(bitmap, PointUtils.toQuad(quad), false);
          try {
            // The crop is put in memory, the cache is flushed, and the crop is written under the
            // same key. Any failure is only logged, and the page is still added below.
            imageCache.putBitmap(roiBitmap.getUprightKey(), uprightBmp);
            imageCache.flush();
            imageCache.writeBitmap(roiBitmap.getUprightKey(), uprightBmp);
          } catch (Throwable e) {
            logger.w("ScanRegionCamera", "Generate upright bmp", e);
          }
        }
        // Joins the quad corners in order and closes the path; its bounds give the page rectangle
        // in frame pixels.
        final Path roiPath = new Path();
        for (int i = 0; i < quad.length; ++i) {
          if (i == 0) {
            roiPath.moveTo(quad[i].x, quad[i].y);
          } else {
            roiPath.lineTo(quad[i].x, quad[i].y);
          }
        }
        roiPath.close();
        // A non-negative insertIndex places the page at that position; otherwise it is appended.
        // The same index later picks the editor branch in onAnimationEnd.
        if (ScanPageManager.insertIndex >= 0) {
          ScanPageManager.getPages().add(ScanPageManager.insertIndex, roiBitmap);
        } else {
          ScanPageManager.getPages().add(roiBitmap);
        }
        // Sizes the flying view over the detected page, then starts the fly-to-thumbnail
        // animation.
        ThreadUtil.post(new Runnable() {
          @Override
          public void run() {
            Bitmap bmp = imageCache.getBitmap(roiBitmap.getUprightKey());
            RectF bound = new RectF();
            roiPath.computeBounds(bound, true);
            Matrix matrix = new Matrix();
            // Adds a 90-degree rotation when the upright crop and the quad's bounding box differ
            // in orientation. Then it scales frame pixels to preview pixels. For example, a
            // 1080x1920 frame on a 540x960 preview with bounds 200..800 by 300..1100 maps to left
            // 100, top 150, 300x400.
            boolean isPortraitBmp = (bmp.getHeight() > bmp.getWidth());
            boolean isPortraitRoi = (bound.height() > bound.width());
            if (isPortraitBmp != isPortraitRoi) {
              matrix.postRotate(90f);
            }

            matrix.postScale(cameraPreview.getWidth() / (float)width
                , cameraPreview.getHeight() / (float)height, 0, 0);
            RectF transformedRect = new RectF();
            matrix.mapRect(transformedRect, bound);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flyingImageView.getLayoutParams();
            params.topMargin = (int) transformedRect.top;
            params.leftMargin = (int) transformedRect.left;
            params.height = (int)transformedRect.height();
            params.width = (int)transformedRect.width();
            flyingImageView.setImageBitmap(bmp);
            animateCaptureToThumbnail(roiBitmap);
          }
        });
      }

      @Override
      public void onPreviewFrame(byte[] data, int width, int height, int format, int rotationDegree) {
        // name card mode: toggle the light tip by the average brightness of the frame
        if ((scanType == 2 || scanType == 3) && lightTip != null && !lightTip.isLightOn()) {
          // Runs only in name-card modes while the light is off, and scans the first width*height
          // bytes of the frame. The threshold is an average of 70. Example: while bright, an
          // average of 50 sets isDark and shows the tip once; later frames below 70 change
          // nothing.
          long pixelCount = (long) width * height;
          long brightnessSum = 0L;
          for (int i = 0; i < pixelCount; i++) {
            if (data[i] < 0) {
              brightnessSum += (long) (128 - data[i]);
            } else {
              brightnessSum += (long) data[i];
            }
          }
          double averageBrightness = brightnessSum / pixelCount;
          if (averageBrightness < 70.0 && !isDark) {
            isDark = true;
            lightTip.show(isDark);
          }
          if (averageBrightness >= 70.0 && isDark) {
            isDark = false;
            lightTip.show(isDark);
          }
        }
      }

      @Override
      public void onPreviewStart() {
        logger.i("ScanRegionCamera", "preview started");
        // Only the first preview start sets the time; later restarts keep it, and after a capture
        // it stays 0.
        if (scanStartTime == null) {
          scanStartTime = SystemClock.uptimeMillis();
        }
      }

      @Override
      public void onPreviewStop() {
        logger.i("ScanRegionCamera", "preview stopped");
      }

      @Override
      public void onCaptureStart() {
        logger.i("ScanRegionCamera", "pictureStarted");
        CameraRuntimeMonitor.pictureStartTime = System.currentTimeMillis();
        showLoading();
      }

      @Override
      public void onCaptureEnd() {
        logger.i("ScanRegionCamera", "pictureFinished");
        CameraRuntimeMonitor.pictureEndTime = System.currentTimeMillis();
        // Reports the time from the first preview to the first completed capture, once.
        if (scanStartTime != null && scanStartTime > 0) {
          SS.addCommonRecordByVid(78502689, "filescan_success_time",
              String.valueOf(SystemClock.uptimeMillis() - scanStartTime));
          scanStartTime = 0L;
        }
      }

      @Override
      public void onRoiFrame(byte[] data, int width, int height, int cameraOrientation) {
        // Forwards ROI frames to the protected hook, which is empty in this class.
        ScanRegionCameraActivity.this.onPreviewFrame(data, width, height, cameraOrientation);
      }
    });
  }

  protected void onPreviewFrame(byte[] data, int width, int height, int orientation) {
  }

  @Override
  public void initLoadingDialog() {
    loadingDialog = new LoadingDialog2.Builder(this)
        .build();
  }

  /**
   * The thumbnail opens the editor with request 1008, whose OK result onActivityResult turns into
   * this activity's result; close cancels.
   */
  public void bindClickListeners() {
    thumbnailView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = BitmapEditActivity.createIntent(ScanRegionCameraActivity.this, null, multiScan, buildEditConfig());
        startActivityForResult(intent, 1008);
      }
    });
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setResult(RESULT_CANCELED);
        finish();
      }
    });
    flashButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Toggles between OFF and ALWAYS and swaps the icon to match.
        if (flashMode == FlashLightMode.OFF) {
          flashMode = FlashLightMode.ALWAYS;
          cameraPreview.setFlashLightMode(flashMode);
          flashButton.setImageResource(R.drawable.benchmark_scan_flash_on);
        } else {
          flashMode = FlashLightMode.OFF;
          cameraPreview.setFlashLightMode(flashMode);
          flashButton.setImageResource(R.drawable.benchmark_scan_flash_off);
        }
      }
    });
    cameraPreview.setFailHintClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onFailHintClick();
      }
    });
    // Opens the album picker with request code 1, while onActivityResult handles only 1008. In
    // type 3 this screen finishes right after launching it.
    albumButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = IMsg.get().obtainSelectMediaIntent_NameCardAlbumActivity(ScanRegionCameraActivity.this,
            ResourceUtil.getString(R.string.ab5), null, 1, false, 2, nameCardMode, scanType);
        intent.putExtra("extra_key_has_camera", false);
        intent.putExtra("extra_key_has_mark", false);
        intent.putExtra("extra_key_no_network_tips", ResourceUtil.getString(R.string.a4z));
        ResourceUtil.startActivityForResult(ScanRegionCameraActivity.this, 1, intent);
        if (scanType == 3) {
          setResult(Activity.RESULT_OK);
          finish();
        }
      }
    });
    manualCardButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Builds an empty card marked as manual and opens the name-card editor on it.
        BusinessCard card = BusinessCard.NewBusinessCard();
        WwBusinesscard.BusinessCard info = card.requestBusinessCardInfo();
        info.isManual = true;
        card.setInfo(info);
        INameCard nameCard = INameCard.get();
        Intent intent = nameCard.obtainIntent_NameCardEditActivity(ScanRegionCameraActivity.this, card, null, 3, nameCardMode);
        ResourceUtil.startActivity(ScanRegionCameraActivity.this, intent);
      }
    });
    switchCameraButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A click on this button triggers cameraPreview.takePicture(false).
        cameraPreview.takePicture(false);
      }
    });
    lightTip.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Flips the light tip, then sets flashMode to match, so onResume reapplies the same mode.
        lightTip.setLightOn(!lightTip.isLightOn());

        if (lightTip.isLightOn()) {
          flashMode = FlashLightMode.ALWAYS;
          cameraPreview.setFlashLightMode(flashMode);
        } else {
          flashMode = FlashLightMode.OFF;
          cameraPreview.setFlashLightMode(flashMode);
        }
      }
    });
  }

  protected void onFailHintClick() {

  }

  @Override
  public void finish() {
    super.finish();
    // Logs a failure time when the preview ran for over 2000 ms, no capture has ended, and no
    // pages exist. Example: a start at 10000 and a finish at 13500 with no pages logs 3500.
    if (scanStartTime != null && scanStartTime > 0
        && SystemClock.uptimeMillis() - scanStartTime > 2000 && ScanPageManager.getPages().size() <= 0) {
      SS.addCommonRecordByVid(78502689, "filescan_fail_time",
          String.valueOf(SystemClock.uptimeMillis() - scanStartTime));
    }
  }

  @Override
  public void hideLoading() {
    // Guarded, so repeated calls only dismiss once.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.debug("ScanRegionCamera", "onActivityResult requestCode: ", requestCode, " resultCode: ", resultCode );
    // An OK result from the editor becomes this activity's result, with the editor's data, and
    // closes the camera; other results leave it open.
    if (requestCode == 1008 && resultCode == RESULT_OK) {
      setResult(RESULT_OK, data);
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The cache is created before super.onCreate.
    initImageCache();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.filescan_custom_camera_layout);
    /* ROI Support Check. */
    if (!ScanFeatureChecker.isSupported()) {
      Toast.makeText(this, R.string.a0_, Toast.LENGTH_SHORT).show();
      setResult(RESULT_CANCELED);
      finish();
      return;
    }
    // The matching removal is in onDestroy.
    ResourceUtil.getEventCenter().addListener(this, new String[]{
        "scan_region_finish"});
    CameraManager.init(getApplication());
    Bundle bundle = getIntent().getExtras();
    // Without extras, the fields keep their defaults: multi-scan, type 1, no name-card mode,
    // captureFrom 0.
    if (bundle != null) {
      oneDocument = bundle.getBoolean("EXTRA_REQUEST_ONE_DOCUMENT", false);
      multiScan = bundle.getBoolean("EXTRA_MUTI_SCAN", true);
      scanType = bundle.getInt("extra_scan_type", 1);
      nameCardMode = bundle.getBoolean("name_card_type", nameCardMode);
      captureFrom = bundle.getInt("Extra_key_from_page", 0);
    }
    logger.i("ScanRegionCamera", "onCreate requestForOneDocument = " + oneDocument);
    failHintView = (TextView) findViewById(R.id.d2);
    cameraPreview = (ROICameraPreview) findViewById(R.id.u1);
    closeButton = (ImageView) findViewById(R.id.d9);
    pageBadge = (RedPoint) findViewById(R.id.toc);
    thumbnailView = (ImageView) findViewById(R.id.tae);
    flyingImageView = (ImageView) findViewById(R.id.q6);
    flashButton = (ImageView) findViewById(R.id.w_);
    title = (TextView) findViewById(R.id.vki);
    albumButton = (TextView) findViewById(R.id.i6_);
    manualCardButton = (TextView) findViewById(R.id.uw_);
    switchCameraButton = (ImageView) findViewById(R.id.d_);
    lightTip = (NameCardLightTip) findViewById(R.id.u82);
    cameraPreview.setFailHintClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onFailHintClick();
      }
    });
    // Name-card modes get the orientation detector and card-specific chrome. The manual-entry
    // button is invisible for type 3.
    if (scanType == 2 || scanType == 3) {
      orientationDetector = OrientationDetector.getInstance(getApplicationContext());
      orientationDetector.setListener(this);
      cameraPreview.setIsScanNameCard(true);
      title.setText(R.string.a1e);
      title.setGravity(Gravity.LEFT);
      albumButton.setVisibility(View.VISIBLE);
      flashButton.setVisibility(View.GONE);
      closeButton.setImageResource(R.drawable.ic_close_white);
      manualCardButton.setVisibility(scanType == 3 ? View.INVISIBLE : View.VISIBLE);
      switchCameraButton.setVisibility(View.GONE);
      cameraPreview.setHideScanWording(true);
    }
    initLoadingDialog();
    setupRoiCallback();
    bindClickListeners();
    initSound();
    // Without permission only the preview view is shown. With permission the camera starts and the
    // flash mode is applied.
    if (!PermissionHelper.checkCameraPermission(this, permissionCallback)) {
      logger.i("ScanRegionCamera", "has not camera permisionn");
      showPermissionHint();
    } else {
      logger.i("ScanRegionCamera", "has camera permisionn");
      cameraStarted = true;
      cameraPreview.startCamera(shouldShowFirstRunTip());
      cameraPreview.setFlashLightMode(flashMode);
    }
    // Initialised last; showThumbnail in onResume reads its page list.
    ScanPageManager.init();
  }

  @Override
  protected void onDestroy() {
    logger.i("ScanRegionCamera", "onDestroy");
    if (cameraPreview != null) {
      cameraPreview.release();
    }
    cameraPreview = null;
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
    ScanPageManager.detachCache(imageCache);
    ResourceUtil.getEventCenter().removeListener(this, new String[]{
        "scan_region_finish"});
    super.onDestroy();
  }

  @Override
  public void onOrientationChange(int newOrientation) {
    if (orientationDetector == null) {
      return;
    }
    if (orientationDetector.isPortrait()) {
      if (cameraPreview != null) {
        cameraPreview.setVerticalScan(false);
      }
    } else {
      if (cameraPreview != null) {
        cameraPreview.setVerticalScan(true);
      }
    }
  }

  @Override
  protected void onPause() {
    logger.i("ScanRegionCamera", "onPause");
    super.onPause();
    if (cameraStarted) {
      cameraPreview.pause();
    }
    imageCache.flush();
  }

  @Override
  protected void onResume() {
    logger.i("ScanRegionCamera", "onResume");
    super.onResume();
    if (!PermissionHelper.checkCameraPermission(this, permissionCallback)) {
      logger.i("ScanRegionCamera", "has not camera permisionn");
      showPermissionDeniedView();
    } else {
      logger.i("ScanRegionCamera", " onResume getHasStartCamera " + cameraPreview.getHasStartCamera());
      showCameraPreview();
      cameraStarted = true;
      if (cameraPreview.getHasStartCamera() == false) {
        cameraPreview.startCamera(shouldShowFirstRunTip());
      }
      cameraPreview.resume();
      cameraPreview.setFlashLightMode(flashMode);
    }
    showThumbnail(null);
    ThreadUtil.postDelayed(new Runnable() {
      @Override
      public void run() {
        ScanPageManager.attachCache(imageCache);
      }
    }, 3000);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Detector listening is paired with onStart and onStop and only exists in name-card modes.
    if (orientationDetector != null) {
      orientationDetector.start(this);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (orientationDetector != null) {
      orientationDetector.stop();
    }
  }

  @Override
  public void onTPFEvent(String eid, int event, int wparam, int lparam, Object obj) {
    if (eid.equals("scan_region_finish")) {
      Logger.info("ScanRegionCamera", eid);
      if (isFinishing()) {
        return;
      }
      setResult(RESULT_OK);
      finish();
    }
  }

  @Override
  public void showLoading() {
    if (loadingDialog == null) {
      initLoadingDialog();
    }
  }
}
