/*
 * A camera screen built on FrameLayout that finds a four-cornered region in camera frames, draws
 * it over the preview and captures a picture once the region holds still. startCamera builds the
 * child views. resume starts the "ROI-Background" HandlerThread and registers previewCallback, so
 * each frame reaches handlePreviewFrame. handlePreviewFrame judges stability from RoiTracker's
 * earlier frames, then posts detectRoi to the background thread, which feeds the tracker and
 * animates the overlay. A stable region triggers takePicture(true), and detectFromFrame then runs
 * detection on the full picture, hands the result to ROICallback and restarts the preview. The
 * flags scanning, busy and processing gate this pipeline, and pause and release tear it down.
 */
package com.tencent.wework.filescan.api;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mining.app.zxing.view.ViewfinderView;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.filescan.api.BasicCameraPreview.PreviewFrameCallback;
import com.tencent.wework.filescan.api.BasicCameraPreview.TakePictureCallback;
import com.tencent.wework.foundation.callback.IGetBitmapUrlCallback;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import moai.ocr.model.FlashLightMode;
import moai.ocr.view.camera.FocusAreaView;

import unnamed.BitmapUtil;
import unnamed.FileUriUtil;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.ScanLogger;
import unnamed.LoggerFactory;
import unnamed.ImageSize;
import unnamed.RoiQuad;
import unnamed.RoiTracker;
import unnamed.ImageProcessor;
import unnamed.CameraParamTuner;
import unnamed.CameraRuntimeMonitor;
import unnamed.PointUtils;

/**
 * setIsScanNameCard and setHideScanWording take effect only if called before startCamera, which
 * reads them once to choose its child views; startCamera must run before resume, pause, stopScan
 * or release.
 */
public class ROICameraPreview extends FrameLayout {
  private final static String TAG = "ROICameraPreview";
  private ScanLogger logger = LoggerFactory.getLogger("ocr");
  private BasicCameraPreview cameraPreview;
  private ROICallback roiCallback;
  private TextView debugText;
  private FloatRectView rectView;
  private HandlerThread backgroundThread;
  private Handler backgroundHandler;
  /**
   * Claimed by compareAndSet in handlePreviewFrame and cleared at the end of the posted background
   * task, so at most one ROI task is queued or running; frames that arrive meanwhile are dropped.
   */
  private final AtomicBoolean processing = new AtomicBoolean();
  /**
   * Set by startScan and cleared by stopScan, or by resume when the data list is full; while
   * false, frames are ignored and no overlay is animated.
   */
  private boolean scanning = false;
  /**
   * Picture data handed from autoCaptureCallback.onPictureData to detectFromFrame's background
   * task, which nulls it once the bitmap is built.
   */
  private byte[] pendingFrame;
  private Point[] roiPoints;
  private Bitmap rotatedBitmap;
  private RoiTracker roiTracker;
  /**
   * True from the start of an auto capture, or from pause, until detectFromFrame's handler or
   * resume clears it; while true, handlePreviewFrame returns at once.
   */
  private boolean busy;
  private boolean hasStartCamera = false;
  private FloatScanView scanView;
  /**
   * Starts at -1, so the first jumpy frame always passes the 3000 ms retry check.
   */
  private long lastJumpyRetryTime = -1;
  /**
   * Starts at -1, so the first ROI task always passes the 60 ms throttle.
   */
  private long lastRoiTime = -1;
  private View.OnClickListener failHintClickListener;
  private boolean hideScanWording = false;
  private FocusAreaView focusAreaView;
  private boolean isScanCard = false;
  private ViewfinderView viewfinderView;

  /**
   * Each constructor creates only the tracker; the camera and the overlay views are not built
   * until startCamera.
   */
  public ROICameraPreview(Context context) {
    super(context);
    this.roiTracker = new RoiTracker(getContext());
  }

  public ROICameraPreview(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.roiTracker = new RoiTracker(getContext());
  }

  public ROICameraPreview(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.roiTracker = new RoiTracker(getContext());
  }

  /**
   * The Handler takes the looper of the thread that calls this method, so handleMessage runs there
   * once the background task ends. It finishes the capture: it clears the tracker through
   * onPictureEnd, clears busy and restarts the preview. pendingFrame must already hold the
   * picture.
   */
  private void detectFromFrame(final int width, final int height, final int format, final int degree) {
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        autoCaptureCallback.onPictureEnd();
        busy = false;
        scanView.setProcessing(false);
        cameraPreview.startPreview();
      }
    };

    backgroundHandler.post(new Runnable() {

      @Override
      public void run() {
        CameraRuntimeMonitor.captureStartTime = System.currentTimeMillis();
        CameraRuntimeMonitor.captureRoiStartTime = System.currentTimeMillis();

        Bitmap bitmap = ImageProcessor.frameToBitmap(pendingFrame, width, height, format);
        int newWidth = bitmap.getWidth();
        int newHeight = bitmap.getHeight();
        // rotate may return the same bitmap, so the source is recycled only when a new one was
        // made.
        rotatedBitmap = ImageProcessor.rotate(bitmap, degree);
        if (rotatedBitmap != bitmap) {
          bitmap.recycle();
        }

        // Eight ints hold four x,y corner pairs, which PointUtils.toPoints turns into Point
        // objects.
        int[] roi = new int[8];
        ImageProcessor.detectBitmapRoi(rotatedBitmap, roi, null);

        CameraRuntimeMonitor.captureRoiEndTime = System.currentTimeMillis();

        roiPoints = PointUtils.toPoints(roi);

        pendingFrame = null;

        ImageSize cameraSize = CameraParamTuner.getCameraSize();
        // The frame, preview and camera sizes are swapped together for 90 and 270, because
        // newWidth and newHeight were read before rotation.
        if (degree == 90 || degree == 270) {
          cameraSize = new ImageSize(cameraSize.getHeight(), cameraSize.getWidth());
          // Example: a 1920x1080 frame at 90 degrees gives newWidth 1920 and newHeight 1080, so
          // the tracker receives 1080x1920 to match the rotated bitmap, and the preview and camera
          // sizes are swapped the same way.
          roiTracker.updateCapturePoints(roiPoints, new ImageSize(newHeight, newWidth),
            new ImageSize(cameraPreview.getPreviewSize().height,
              cameraPreview.getPreviewSize().width), cameraSize);
        } else {
          roiTracker.updateCapturePoints(roiPoints, new ImageSize(newWidth, newHeight),
            new ImageSize(cameraPreview.getPreviewSize().width,
              cameraPreview.getPreviewSize().height), cameraSize);
        }

        // The bitmap is recycled as soon as onDetected returns, so the listener must copy or
        // finish with it inside the call.
        roiCallback.onDetected(rotatedBitmap, roiPoints);
        rotatedBitmap.recycle();
        rotatedBitmap = null;

        // The message number is not read; the message only moves the end of the capture onto the
        // handler's thread.
        handler.sendEmptyMessage(1);
      }
    });
  }

  private boolean isJumpy() {
    boolean jumpy = roiTracker.isJumpy();
    Log.i(TAG, "checkJumpy jumpy = " + jumpy);
    return jumpy;
  }

  /**
   * A picture already in progress counts as unstable, so a second auto capture cannot start on top
   * of it.
   */
  private boolean isStable() {
    boolean takingPic = cameraPreview.isPictureBeingTaken();
    boolean stable = roiTracker.isStable() && !takingPic;
    return stable;
  }

  /**
   * Runs on every frame while debugText exists; it reads this process's memory through
   * ActivityManager, and its focus time is focusEndTime minus focusStartTime.
   */
  private String buildDebugInfo() {
    StringBuilder builder = new StringBuilder();

    builder.append(roiTracker.getDebugInfo()).append("\n");
    builder.append(String.format("focusing:%b, succ:%b, time:%d\n",
      cameraPreview.isAutoFocusing(),
      CameraRuntimeMonitor.autoFocusSucceeded,
      CameraRuntimeMonitor.focusEndTime - CameraRuntimeMonitor.focusStartTime));

    ActivityManager activityManager = (ActivityManager) getContext().getSystemService(
      Context.ACTIVITY_SERVICE);
    int[] pids = {android.os.Process.myPid()};
    Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(pids);
    Debug.MemoryInfo memoryInfo = memoryInfoArray[0];
    builder.append(String.format("dalvikPss[%d], nativePss[%d], totalPss[%d]\n",
      memoryInfo.dalvikPss, memoryInfo.nativePss, memoryInfo.getTotalPss()));

    builder.append(String.format("previewFPS: %.2f\n", CameraRuntimeMonitor.previewFps.getFps()));
    builder.append(String.format("roiFPS: %.2f\n", CameraRuntimeMonitor.roiFps.getFps()));

    Camera.Size previewSize = cameraPreview.getPreviewSize();
    builder.append("previewSize: ").append(previewSize.width).append("X").
      append(previewSize.height).append("\n");

    Camera.Size pictureSize = cameraPreview.getPictureSize();
    builder.append("pictureSize: ").append(pictureSize.width).append("X").
      append(pictureSize.height).append("\n");

    builder.append("point diff ").append(roiTracker.getPointDiff());
    return builder.toString();
  }

  @SuppressLint("HandlerLeak")
  private void handlePreviewFrame(final byte[] data, final int width, final int height, final int format,
                                  final int degree) {
    // compareAndSet is the last test, so processing is claimed only when scanning is true and busy
    // is false; an early return leaves it untouched.
    if (!scanning || busy || !processing.compareAndSet(false, true)) {
      Log.i(TAG, "handlerPreviewFrame RETURN");
      return;
    }

    // Rebuilds the handler from the existing thread's looper if it was dropped.
    if (backgroundHandler == null) {
      backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    // The listener gets every frame that passes the gate, before any stability check.
    if (roiCallback != null) {
      roiCallback.onPreviewFrame(data, width, height, format, degree);
    }

    Log.i(TAG, "handlerPreviewFrame");
    // Stability is judged from quads already in the tracker, before this frame's ROI runs.
    boolean isStable = isStable();
    if (isStable) {
      Log.i(TAG, "handlerPreviewFrame check stable");
      if (!CameraRuntimeMonitor.autoCaptureDisabled) {
        takePicture(true);
      }
    } else {
      boolean isJumpy = isJumpy();
      Log.i(TAG, "handlerPreviewFrame check jumpy " + isJumpy);
      if (isJumpy) {
        scanView.trySwitchMode(true);

        // Example: after a retry at t=10000, jumpy frames before t=13000 only switch the scan
        // mode; the first one after t=13000 refocuses and takes a picture again.
        if (System.currentTimeMillis() - lastJumpyRetryTime > 3000) {
          Log.i(TAG, "checkJumpy jumpy hit!!");
          lastJumpyRetryTime = System.currentTimeMillis();
          cameraPreview.autoFocusTakePicture(null);
        }

      } else {
        scanView.trySwitchMode(false);
      }
    }

    backgroundHandler.post(new Runnable() {

      @SuppressWarnings("deprecation")
      @Override
      public void run() {
        Log.i(TAG,
          "handlerPreviewFrame scanning = " + scanning + " takingpic = " + cameraPreview.isPictureBeingTaken());
        // Checked again because scanning, busy or a capture may have changed between posting and
        // running.
        if (scanning && !cameraPreview.isPictureBeingTaken() && !busy) {

          try {
            // at most one ROI detection every 60 ms
            if (System.currentTimeMillis() >= lastRoiTime + 60) {
              // Example: if the last ROI ran at t=1000, a frame at t=1050 is skipped and one at
              // t=1060 runs.
              lastRoiTime =  System.currentTimeMillis();
              detectRoi(data, width, height, format, degree);
              CameraRuntimeMonitor.roiFps.countFrame();
            } else {
              Log.i(TAG, "ROI too frequently, Skip this frame");
            }
          } catch (OutOfMemoryError e) {
            throw new RuntimeException(e);
          }

        }

        // Releases the gate so handlePreviewFrame can accept the next frame.
        processing.getAndSet(false);
      }
    });
  }

  /**
   * Runs on the background thread. It finds the region in the raw frame, feeds the tracker with
   * frame-space points and sends view-space points to the overlay.
   */
  private void detectRoi(final byte[] data, final int width, final int height, final int format, final int degree) {
    if (roiCallback != null) {
      roiCallback.onRoiFrame(data, format, width, height);
    }

    int[] rect = new int[8];
    Log.i(TAG, String.format("begin ROI: width[%d], height[%d], degree[%d]", width, height, degree));
    boolean roiResult = ImageProcessor.detectFrameRoi(data, width, height, format, rect);
    Log.i(TAG, String.format("end ROI: roiResult[%b] %s", roiResult, Arrays.toString(rect)));
    if (!roiResult) {
      // No region clears the overlay and tells the tracker a frame had no result.
      rectView.setPoints(null);
      roiTracker.markNoResult();
    } else {
      int rWidth = width;
      int rHeight = height;
      float scaleWidth = 0;
      float scaleHeight = 0;
      // At 90 or 270 degrees the frame's width and height are swapped against the view. Example: a
      // 1280x720 frame on a 1080x1920 view gives scaleWidth 1080/720=1.5 and scaleHeight
      // 1920/1280=1.5.
      if (degree == 90 || degree == 270) {
        scaleWidth = (float) getWidth() / rHeight;
        scaleHeight = (float) getHeight() / rWidth;
      } else {
        scaleWidth = (float) getWidth() / rWidth;
        scaleHeight = (float) getHeight() / rHeight;
      }
      Point[] points = PointUtils.toPoints(rect);
      // rotatePoints changes the points in place into upright frame coordinates, using the
      // unrotated width and height.
      PointUtils.rotatePoints(points, degree, width, height);

      final Point roi0 = new Point((int) (points[0].x * scaleWidth),
        (int) (points[0].y * scaleHeight));
      final Point roi1 = new Point((int) (points[1].x * scaleWidth),
        (int) (points[1].y * scaleHeight));
      final Point roi2 = new Point((int) (points[2].x * scaleWidth),
        (int) (points[2].y * scaleHeight));
      final Point roi3 = new Point((int) (points[3].x * scaleWidth),
        (int) (points[3].y * scaleHeight));
      
      // No quad is recorded while a picture is being taken, so the capture leaves the tracker's
      // history unchanged.
      if (!cameraPreview.isPictureBeingTaken()) {
        roiTracker.addQuad(new RoiQuad(points));
        if (scanning) {
          final Point[] viewPoints = {roi0, roi1, roi2, roi3};
          
          // rectView is animated on the UI thread because this code runs on the background thread.
          ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              rectView.animatePoints(viewPoints);
            }
          });
        }
      }
    }
  }

  /**
   * Marks the camera as not started, so pause, resume, release and setFlashLightMode return early.
   * It then shows a centered hint with the listener set by setFailHintClickListener and hides the
   * scan view.
   */
  private BasicCameraPreview.FailCallback cameraFailCallback = new BasicCameraPreview.FailCallback() {
    @Override public void onFail() {
      logger.i(TAG, "cameraFailCallback onFail");
      hasStartCamera = false;
      TextView view = new ConfigurableTextView(getContext());
      view.setText(2131832999);
      view.setOnClickListener(failHintClickListener);
      LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.CENTER;
      addView(view, params);
      scanView.setVisibility(View.GONE);
    }

  };

  /**
   * Both methods are empty; startCamera registers this listener on the preview.
   */
  private moai.ocr.view.camera.BasicCameraPreview.TouchFocusListener touchFocusListener = new moai.ocr.view.camera.BasicCameraPreview.TouchFocusListener() {
    @Override
    public void onTouchFocusStart(final Point touchPoint, int drawableSize) {
    }

    @Override
    public void onTouchFocusEnd(boolean focused, Point touchPoint, int drawableSize) {
    }
  };

  /**
   * Drives the auto capture. onPictureStart sets busy, and detectFromFrame's handler calls
   * onPictureEnd itself before it clears busy.
   */
  private TakePictureCallback autoCaptureCallback = new TakePictureCallback() {

    @Override
    public void onPictureStart() {
      busy = true;
      CameraRuntimeMonitor.takePictureStartTime = System.currentTimeMillis();
    }

    @Override
    public void onPictureEnd() {
      CameraRuntimeMonitor.takePictureEndTime = System.currentTimeMillis();
      roiTracker.clear();
      if (roiCallback != null) {
        roiCallback.onCaptureEnd();
      }
    }

    @Override
    public void onPictureData(byte[] data, int width, int height, int format, int degree) {
      // Without a listener the captured data is not processed.
      if (roiCallback == null) {
        return;
      }
      pendingFrame = data;

      roiCallback.onCaptureStart();
      scanView.setProcessing(true);
      detectFromFrame(width, height, format, degree);
    }

  };

  /**
   * Registered by startScan; each frame first refreshes the debug text, then goes to
   * handlePreviewFrame.
   */
  private PreviewFrameCallback previewCallback = new PreviewFrameCallback() {

    @Override
    public void onPreviewStart() {
      // The ROI frame counter runs only while the preview is running.
      CameraRuntimeMonitor.roiFps.start();
      if (roiCallback != null) {
        roiCallback.onPreviewStart();
        scanView.setProcessing(false);
      }
      if (viewfinderView != null) {
        viewfinderView.onPreviewStart();
      }
    }

    @Override
    public void onPreviewStop() {
      CameraRuntimeMonitor.roiFps.stop();
      if (roiCallback != null) {
        roiCallback.onPreviewStop();
      }
      if (viewfinderView != null) {
        viewfinderView.onPreviewStop();
      }
    }

    @Override
    public void onFrame(byte[] data, int width, int height, int format, int degree) {
      if (debugText != null) {
        debugText.setText(buildDebugInfo());
      }
      handlePreviewFrame(data, width, height, format, degree);
    }
  };

  /**
   * Called by resume; the handler is bound to the new thread's looper, so posted ROI and capture
   * tasks run in order on one thread.
   */
  private void startBackgroundThread() {
    backgroundThread = new HandlerThread("ROI-Background");
    backgroundThread.start();
    backgroundHandler = new Handler(backgroundThread.getLooper());
  }

  /**
   * quitSafely, from API 18, lets tasks already due finish, while quit drops pending ones. join
   * waits for the thread to end; if interrupted, the fields keep their values.
   */
  private void stopBackgroundThread() {
    if (backgroundThread == null) {
      return;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      backgroundThread.quitSafely();
    } else {
      backgroundThread.quit();
    }
    try {
      backgroundThread.join();
      backgroundThread = null;
      backgroundHandler = null;
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  @SuppressWarnings("unused")
  public void captureScanBitmap(final IGetBitmapUrlCallback callback) {
    if (cameraPreview.isPictureBeingTaken()) {
      return;
    }
    cameraPreview.takePicture(new TakePictureCallback() {
      @Override public void onPictureStart() {

      }

      @Override public void onPictureEnd() {

      }

      @Override public void onPictureData(final byte[] data, int previewWidth, int previewHeight, int format, final int degree) {
        ThreadUtil.runInBackground(new Runnable() {
          @Override public void run() {
            Bitmap bitmap = BitmapUtil.decodeBitmap(data, 2048, null);
            Bitmap rotatedBitmap = ImageProcessor.rotate(bitmap, degree);
            if (rotatedBitmap != bitmap) {
              bitmap.recycle();
            }
            // The target file must already exist; otherwise -1 is reported before any cropping.
            File file = FileUriUtil.getScanImageFile();
            if (file == null || !file.exists()) {
              callback.onResult(-1, null, "");
              return;
            }
            try {
              Rect rect = getViewfinderView().getScanFrame();
              // Scan-frame coordinates are scaled by the bitmap's height over the screen height.
              // Example: a bitmap height of 2048 on a screen height of 1920 gives a ratio of about
              // 1.067, so a left of 300 becomes 320.
              float ratio =
                rotatedBitmap.getHeight() / (float) ResourceUtil.getScreenHeight();
              Rect fakeRect = new Rect(
                Math.round(rect.left * ratio),
                Math.round(rect.top * ratio),
                Math.round(rect.right * ratio),
                Math.round(rect.bottom * ratio)
              );
              // top and bottom are both shifted by the same dimension, so the crop height stays
              // unchanged.
              fakeRect.top += ResourceUtil.getDimensionPixelSize(
                2131167030);
              fakeRect.bottom += ResourceUtil.getDimensionPixelSize(
                2131167030);
              //裁剪bitmap
              Bitmap resultBitmap = BitmapUtil.createBitmap(rotatedBitmap, fakeRect.left, fakeRect.top,
                fakeRect.right - fakeRect.left, fakeRect.bottom - fakeRect.top);
              if (resultBitmap != rotatedBitmap) {
                rotatedBitmap.recycle();
              }
              BitmapUtil.saveBitmap(resultBitmap, CompressFormat.JPEG, 90, file.getAbsolutePath());
              callback.onResult(0, resultBitmap, file.getAbsolutePath());
              // The bitmap is recycled after onResult returns, so the callback must use it inside
              // the call.
              BitmapUtil.recycleBitmap(resultBitmap);
            } catch (Exception e) {
              logger.i(TAG, e.toString());
              BitmapUtil.recycleBitmap(rotatedBitmap);
              callback.onResult(-1, null, "");
            }
          }
        });
      }
    }, false);
  }

  /** Ends a capture made with captureScanBitmap: the listener hears the end of the capture. */
  public void finishTakePicture() {
    if (roiCallback != null) {
      roiCallback.onCaptureEnd();
    }
  }

  /**
   * Only registers the frame callback and enables scanning; the preview itself starts elsewhere.
   */
  public void startScan() {
    logger.i(TAG, "startScan:" + scanning);
    cameraPreview.setStartWithPreviewCallback(true);
    cameraPreview.setPreviewCallbackWrapper(previewCallback);
    scanning = true;
  }

  /**
   * Does nothing while a picture is in progress. An auto capture goes through autoCaptureCallback
   * and ROI detection, while a manual one hands the picture data to the listener's onPreviewFrame.
   */
  public void takePicture(boolean auto) {
    final boolean takingPicture = cameraPreview.isPictureBeingTaken();
    logger.i(TAG, "takePicture: scanning[%b],auto[%b],light[%s],takiing[%b]", scanning, auto,
      cameraPreview.getFlashLightMode(), takingPicture);
    if (!takingPicture) {
      if (auto) {
        cameraPreview.takePicture(autoCaptureCallback, true);
      } else {
        cameraPreview.takePicture(new TakePictureCallback() {

          @Override public void onPictureStart() {

          }

          @Override public void onPictureEnd() {

          }

          @Override
          public void onPictureData(byte[] data, int width, int height, int format, int degree) {
            roiCallback.onPreviewFrame(data, width, height, format, degree);
          }

        }, true);
      }
    }
  }

  public BasicCameraPreview getCameraPreview() {
    return cameraPreview;
  }

  public boolean getHasStartCamera() {
    return hasStartCamera;
  }

  public ViewfinderView getViewfinderView() {
    return viewfinderView;
  }

  @SuppressWarnings("deprecation")
  public boolean startCamera(boolean isPause) {
    hasStartCamera = true;
    cameraPreview = new BasicCameraPreview(getContext().getApplicationContext(),
      cameraFailCallback);
    rectView = new FloatRectView(getContext());
    scanView = new FloatScanView(getContext());
    scanView.setScanPaused(isPause);
    scanView.setHintShow(true);
    scanView.setProcessing(false);
    scanView.setScanlineShow(false);
    scanView.playAnim();

    LayoutParams fullLp = new LayoutParams(LayoutParams.FILL_PARENT,
      LayoutParams.FILL_PARENT);
    LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
      LayoutParams.WRAP_CONTENT);
    textLp.gravity = (Gravity.LEFT | Gravity.BOTTOM);

    addView(cameraPreview, fullLp);
    if (!isScanCard) {
      addView(rectView, fullLp);
    }
    addView(scanView, fullLp);
    if (isScanCard) {
      viewfinderView = new ViewfinderView(getContext());
      viewfinderView.setmIsScanCard(isScanCard);
      addView(viewfinderView, fullLp);
    }
    scanView.setIsScanCard(isScanCard);

    if (hideScanWording) {
      scanView.setHintShow(false);
    }

    if (CameraRuntimeMonitor.debugEnabled) {
      debugText = new ConfigurableTextView(getContext());
      debugText.setTextColor(Color.WHITE);
      addView(debugText, textLp);
    }
    if (isScanCard) {
      focusAreaView = new FocusAreaView(getContext());
      addView(focusAreaView, FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT);
    }
    cameraPreview.setTouchFocusAreaSelecter(touchFocusListener);
    return true;
  }

  /**
   * Has an effect only in card mode after startCamera, when a viewfinder exists.
   */
  public void setVerticalScan(boolean isVertical) {
    if (viewfinderView != null) {
      viewfinderView.setmISVerticalScanCard(isVertical);
      viewfinderView.refreshScanFrame();
    }
  }

  /**
   * Stops the background thread before stopping the preview, so no ROI task is left running. busy
   * stays true until resume clears it.
   */
  public void pause() {
    logger.i(TAG, "pause:" + scanning);
    if (!hasStartCamera) {
      return;
    }
    stopBackgroundThread();
    cameraPreview.setVisibility(View.INVISIBLE);
    cameraPreview.stopPreview();
    if (roiCallback != null) {
      roiCallback.onCaptureEnd();
    }
    roiTracker.clear();
    busy = true;
  }

  /**
   * Stops scanning, removes all children, releases the preview and drops the callbacks that were
   * registered on it.
   */
  public void release() {
    logger.i(TAG, "release:" + scanning);
    if (!hasStartCamera) {
      return;
    }
    stopScan();
    removeAllViews();
    cameraPreview.release();
    cameraPreview = null;
    roiCallback = null;
    autoCaptureCallback = null;
    previewCallback = null;
    touchFocusListener = null;
    cameraFailCallback = null;
  }

  /**
   * Restarts the thread and registers the preview callback. If IFileScan reports its data list at
   * its maximum, scanning is turned off right after startScan turned it on, and the scan view is
   * hidden.
   */
  public void resume() {
    logger.i(TAG, "resume scanning :" + scanning + " hasStartCamera: " + hasStartCamera);
    if (!hasStartCamera) {
      return;
    }
    startBackgroundThread();
    rectView.setPoints(null);
    startScan();
    cameraPreview.setVisibility(View.VISIBLE);
    busy = false;
    IFileScan fileScan = MK.service(IFileScan.class);
    if (fileScan.dataListSizeMax()) {
      scanning = false;
      scanView.setVisibility(View.GONE);
    } else {
      scanView.setVisibility(View.VISIBLE);
      scanView.showHintFade();
    }
  }

  /**
   * The listener is read only when the camera fails, so it must be set before that happens.
   */
  public void setFailHintClickListener(View.OnClickListener clickListener) {
    failHintClickListener = clickListener;
  }

  public void setFlashLightMode(FlashLightMode flashLightMode) {
    if (!hasStartCamera) {
      return;
    }
    cameraPreview.setFlashLightMode(flashLightMode);
  }

  public void setHideScanWording(boolean hideScanWording) {
    this.hideScanWording = hideScanWording;
  }

  /**
   * Must be called before startCamera to change which views are built.
   */
  public void setIsScanNameCard(boolean isScanNameCard) {
    this.isScanCard = isScanNameCard;
  }

  public void setROICallback(ROICallback roiCallback) {
    this.roiCallback = roiCallback;
  }

  /**
   * Clears scanning after stopping the preview; a background task already queued checks the flag
   * again and skips ROI.
   */
  public void stopScan() {
    logger.i(TAG, "stopScan:" + scanning);
    cameraPreview.stopPreview();
    rectView.setPoints(null);
    scanning = false;
  }

  /**
   * onRoiFrame and onDetected are called on the "ROI-Background" thread. onPreviewFrame is called
   * on the frame callback's thread, or with picture data after a manual takePicture.
   */
  public interface ROICallback {

    public void onPreviewStart();

    public void onPreviewStop();

    public void onPreviewFrame(byte[] data, int pictureWidth, int pictureHeight, int format,
                               int degree);

    public void onRoiFrame(byte[] data, int format, int width, int height);

    /**
     * The bitmap is recycled once this returns.
     */
    public void onDetected(Bitmap bitmap, Point[] roiPoints);

    public void onCaptureStart();

    public void onCaptureEnd();

  }

}
