/*
 * Camera screen that captures document pages, either one at a time or as a batch, with the mode
 * picked from a two-tab horizontal list. onCreate builds the image cache, views, tabs and
 * listeners, creates the camera preview when permission is granted and empties the page list;
 * onResume re-checks permission and creates the preview if it is still missing. A capture goes
 * through takePicture to the picture callback, and its background work ends either in
 * playCaptureAnimation (multi mode) or in opening the edit activity. Both paths share bitmapCache,
 * the ScanPageManager page list and multiMode. Edit results come back under request 1008 and are
 * passed on to the caller before finishing.
 */
package com.tencent.wework.filescan.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.filescan.api.BasicCameraPreview;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip$_CC;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moai.ocr.model.FlashLightMode;
import moai.ocr.model.RoiBitmap;

import unnamed.CameraManager;
import unnamed.PermissionHelper;
import unnamed.PermissionCallback;
import unnamed.TpfEventListener;
import unnamed.ActivityConfig;
import unnamed.Logger;
import unnamed.FileUriUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ScanPageManager;
import unnamed.OrientationDetector;
import unnamed.OrientationListener;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.imgcache.ImageCacheConfig;
import unnamed.ScanFeatureChecker;
import unnamed.SettingsLauncher;
import unnamed.LoadingDialog;
import unnamed.LoadingDialog2.LoadingDialogBuilder;

@ActivityConfig(1)
public class ContinuousCameraActivity extends SuperActivity implements TpfEventListener, OrientationListener {
    private final static String TAG = "ContinuousCameraActivity";

    private static final String[] requiredPermissions = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * newIntent writes these extras. The select-max extra sets mMaxCount, the default extra
     * becomes flags, and the compress mode is passed through to saving and editing.
     */
    private static final String EXTRA_KEY_COMPRESSE_MODE = "extra_key_compresse_mode";
    private static final String EXTRA_KEY_SET_SELECT_MAX = "extra_key_set_select_max";
    private static final String EXTRA_KEY_CONTINUOUS_DEFAULT = "extra_key_continuous_default";

    private TextView hintText;
    private ImageView closeButton;
    private RedPoint unreadBadge;
    private ImageView thumbnailView;
    /**
     * Package-private so the picture callback's nested runnables can reach it directly, like
     * captureButton below.
     */
    ImageView animImage;
    private ImageView flashButton;
    ImageView captureButton;

    /**
     * False means single-page capture, true means batch capture. selectTab sets it, and the
     * capture result handler reads it to choose between animating and editing.
     */
    protected boolean multiMode = false;
    protected boolean requestForOneDocument = false;
    protected FlashLightMode flashMode = FlashLightMode.OFF;

    protected ImageCache bitmapCache;

    private LoadingDialog loadingDialog;

    private int imageQuality = 100;
    private boolean mediaPlaying = false;

    // Rewinds the player when playback completes
    private final MediaPlayer.OnCompletionListener rewindOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            player.seekTo(0);
        }
    };

    private RecyclerView tabList;
    /**
     * The two tab labels. onCreate fills them from the layout, and the adapter hosts them, so
     * getItemCount is always 2.
     */
    private TextView[] tabViews = new TextView[] { null, null };
    private RecyclerView.Adapter<RecyclerView.ViewHolder> tabAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        @Override
        public int getItemCount() {
            return tabViews.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewGroup parent = (ViewGroup) holder.itemView;
            // Each position's label is placed inside the RelativeLayout that onCreateViewHolder
            // creates for it.
            parent.addView(tabViews[position]);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new RelativeLayout(parent.getContext())) {

                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
    };

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Matches the clicked view by identity against the two labels.
            if (v == tabViews[0]) {
                ContinuousCameraActivity.this.selectTab(0);
            }

            if (v == tabViews[1]) {
                ContinuousCameraActivity.this.selectTab(1);
            }
        }
    };

    /**
     * Sum of horizontal scroll deltas since the last idle state. For example, drags totalling dx =
     * +40 select tab 1 when scrolling stops, and -40 select tab 0. The sum is then reset to 0.
     */
    private int scrollOffset = 0;
    private RecyclerView.OnScrollListener tabScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (scrollOffset > 0) {
                    selectTab(1);
                } else if (scrollOffset < 0) {
                    selectTab(0);
                }
                scrollOffset = 0;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollOffset += dx;
        }
    };

    /**
     * Tab 1 highlights its label and turns batch mode on. Tab 0 highlights its label, turns batch
     * mode off and discards every captured page and cached bitmap. Any other position changes
     * nothing, but the thumbnail and badge are still refreshed.
     */
    private void selectTab(int position) {
        if (position == 1) {
            tabList.smoothScrollToPosition(1);
            tabViews[1].setTextColor(getResources().getColor(2131100109));
            tabViews[0].setTextColor(getResources().getColor(2131101760));
            multiMode = true;
        } else if (position == 0) {
            tabList.smoothScrollToPosition(0);
            tabViews[0].setTextColor(getResources().getColor(2131100109));
            tabViews[1].setTextColor(getResources().getColor(2131101760));
            multiMode = false;
            thumbnailView.setImageBitmap(null);
            ScanPageManager.clearCache(bitmapCache);
            ScanPageManager.clearPages();
        }
        updateThumbnailAndBadge(null);
    }

    /**
     * defaultValue is stored in flags during onCreate, where its bits choose the start mode and
     * the output directory.
     */
    public static Intent newIntent(Activity fromActivity, int compressMode, int maxSelect, int defaultValue) {
        Intent intent = new Intent();
        intent.setClass(fromActivity, ContinuousCameraActivity.class);
        intent.putExtra(EXTRA_KEY_COMPRESSE_MODE, compressMode);
        intent.putExtra(EXTRA_KEY_SET_SELECT_MAX, maxSelect);
        intent.putExtra(EXTRA_KEY_CONTINUOUS_DEFAULT, defaultValue);
        return intent;
    }

    /**
     * With no featured page it shows the newest page. With a featured page it shows that one, but
     * keeps the thumbnail hidden when it is the only page, leaving the animation end to reveal it.
     */
    private void updateThumbnailAndBadge(RoiBitmap featured) {
        if (ScanPageManager.getPages().size() > 0) {
            RoiBitmap tmp;
            if (featured == null) {
                tmp = ScanPageManager.getPages().get(ScanPageManager.getPages().size() - 1);
                thumbnailView.setVisibility(View.VISIBLE);
            } else if (ScanPageManager.getPages().size() == 1) {
                tmp = featured;
                thumbnailView.setVisibility(View.INVISIBLE);
            } else {
                tmp = featured;
            }

            Bitmap bitmap = bitmapCache.getBitmap(tmp.getCacheKey());
            thumbnailView.setImageBitmap(bitmap);
        } else {
            thumbnailView.setVisibility(View.INVISIBLE);
        }
        // The badge needs both batch mode and more than one page. For example, 3 pages in batch
        // mode show 3, while 1 page hides it.
        if (ScanPageManager.getPages().size() > 1 && multiMode) {
            unreadBadge.setUnreadNumber(ScanPageManager.getPages().size());
            unreadBadge.setVisibility(View.VISIBLE);
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
        // In single mode the thumbnail ends up hidden whatever the branches above set.
        if (!multiMode) {
            thumbnailView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Last device rotation, bucketed to 0, 90, 180 or -90 degrees. The orientation listener writes
     * it and the picture callback reads it at capture time.
     */
    int mOrientation = 0;

    private void startOrientationListener() {
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                int iRotatedDegree = 0;
                Logger.u(TAG, "当前屏幕手持角度方法:" + orientation + "°");
                // Buckets are 90 degrees wide and centred on each right angle: 30 gives 0, 100
                // gives 90, 200 gives 180, 300 gives -90 and 350 gives 0. The ORIENTATION_UNKNOWN
                // value of -1 matches no range, so it yields 0.
                if ((orientation >= 0 && orientation <= 45) || (orientation > 315)) {
                    iRotatedDegree = 0;
                } else if (orientation > 45 && orientation <= 135) {
                    iRotatedDegree = 90;
                } else if (orientation > 135 && orientation <= 225) {
                    iRotatedDegree = 180;
                } else if (orientation > 225 && orientation <= 315) {
                    iRotatedDegree = -90;
                }
                if (iRotatedDegree == mOrientation) {
                    return;
                }
                mOrientation = iRotatedDegree;
            }
        };
        // A new listener is created on every call; onStop disables the current one.
        orientationListener.enable();
    }

    private void stopOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    private OrientationEventListener orientationListener;

    @Override
    public void onOrientationChange(int orientationDegrees) {
        // Does nothing while no orientation monitor is set.
        if (orientationMonitor == null) {
            return;
        }
        orientationMonitor.isPortrait();
    }

    /**
     * Capture limit, 9 unless the select-max extra overrides it. A value of zero or less removes
     * the limit in the capture click handler.
     */
    private int mMaxCount = 9;
    private OrientationDetector orientationMonitor;

    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onResult(boolean isReturn) {
            Logger.d(TAG, "PermissionUtil call", isReturn);
        }
    };

    /**
     * Replaces the preview with a hint that opens this app's system settings when tapped.
     */
    private void showNoPermissionTip() {
        if (cameraPreview != null) {
            cameraPreview.setVisibility(View.GONE);
        }
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(2131833000);
        hintText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsLauncher.openAppSettings(ContinuousCameraActivity.this);
                    }
                });
    }

    BasicCameraPreview cameraPreview;

    private BasicCameraPreview.FailCallback cameraFailCallback = new BasicCameraPreview.FailCallback() {
        @Override
        public void onFail() {
            Logger.v(TAG, "cameraFailCallback onFail");
            ToastUtil.show(2131832999, 0);
        }
    };

    private BasicCameraPreview.TakePictureCallback captureCallback = new ContinuousCameraActivity$9(this);
    /**
     * Set once a preview exists. onPause relies on it before touching cameraPreview.
     */
    private boolean cameraStarted = false;

    /**
     * Current wall-clock time in milliseconds, as decimal text.
     */
    final String timestampString() {
        return String.valueOf(System.currentTimeMillis());
    }

    private void resetCameraView() {
        showCameraView();
    }

    private void showCameraView() {
        if (cameraPreview != null) {
            cameraPreview.setVisibility(View.VISIBLE);
        }
        hintText.setText("");
        hintText.setVisibility(View.GONE);
    }

    final String getImageOutputDir() {
        // flag bit 2: keep images in the external cache directory
        if (ResourceUtil.hasFlag(flags, 2L)) {
            return getExternalCacheDir() + File.separator + "continousImages";
        }
        return FileUriUtil.getRootDir() + "camera";
    }

    /**
     * Runs first in onCreate because onPause and onDestroy use bitmapCache even when onCreate
     * returns early. The memory size taken from the 0.5 fraction is then doubled, and the disk
     * size is 20 times the config's initial value.
     */
    private void initImageCache() {
        ImageCacheConfig cacheBuilder = new ImageCacheConfig(this, "camera_image_dir");
        cacheBuilder.setMemCacheSizePercent(0.5f);
        cacheBuilder.diskCacheSize = cacheBuilder.diskCacheSize * 20;
        cacheBuilder.memCacheSize = cacheBuilder.memCacheSize * 2;
        bitmapCache = ImageCache.create(cacheBuilder);
    }

    /**
     * Shrinks the captured image from full preview size to thumbnail size. The thumbnail's window
     * position minus the preview's gives the pivot offset.
     */
    protected void playCaptureAnimation(RoiBitmap roiBitmap) {
        updateThumbnailAndBadge(roiBitmap);
        animImage.setVisibility(View.VISIBLE);
        animImage.getLayoutParams();
        int animX = 0, animY = 0;
        int[] thumbPos = new int[2];
        thumbnailView.getLocationInWindow(thumbPos);
        int[] previewPos = new int[2];
        cameraPreview.getLocationInWindow(previewPos);
        animX = thumbPos[0] - previewPos[0];
        animY = thumbPos[1] - previewPos[1];

        // Adding 0.0F forces float division; integer division would give 0 for a thumbnail smaller
        // than the preview. For example, a 108x192 thumbnail over a 1080x1920 preview scales by
        // 0.1 on both axes.
        float widthScale = (0.0F + thumbnailView.getWidth()) / cameraPreview.getWidth();

        float heightScale = (0.0F + thumbnailView.getHeight()) / cameraPreview.getHeight();
        // shrink the captured image towards the thumbnail's bottom-right corner
        ScaleAnimation animation = new ScaleAnimation(1.0F, widthScale, 1.0F, heightScale, animX + thumbnailView.getWidth(), animY + thumbnailView.getHeight());
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The loading dialog opened in onCreate closes when the first capture animation
                // starts.
                hideLoading();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animImage.setVisibility(View.INVISIBLE);
                animImage.clearAnimation();
                // Visibility and badge are recomputed from the page count here without checking
                // multiMode, because this animation only runs in batch mode.
                if (ScanPageManager.getPages().size() > 0) {
                    thumbnailView.setVisibility(View.VISIBLE);
                } else {
                    thumbnailView.setVisibility(View.INVISIBLE);
                }
                if (ScanPageManager.getPages().size() > 1) {
                    unreadBadge.setUnreadNumber(ScanPageManager.getPages().size());
                    unreadBadge.setVisibility(View.VISIBLE);
                } else {
                    unreadBadge.setVisibility(View.GONE);
                }
                animImage.setImageBitmap(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Posted with no delay: it starts the animation, turns capture back on and restarts the
        // preview that stopped for the shot.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animImage.startAnimation(animation);
                captureButton.setEnabled(true);
                cameraPreview.startPreview();
            }
        }, 0);
    }

    public void setupHelper() {
    }

    protected void showLoadingDialog() {
        loadingDialog = new LoadingDialogBuilder(this).show();
    }

    /**
     * Clearing the field makes a second call a no-op.
     */
    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void bindClickListeners() {
        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContinuousCameraEditActivity.EditOptions options = new ContinuousCameraEditActivity.EditOptions();
                options.multiMode = multiMode;
                Intent intent = ContinuousCameraEditActivity.newIntent(ContinuousCameraActivity.this, null, getIntent().getIntExtra(EXTRA_KEY_COMPRESSE_MODE, 1), options);
                ContinuousCameraActivity.this.startActivityForResult(intent, 1008);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraPreview == null) {
                    return;
                }
                // Flash cycles between OFF and ALWAYS only, and each change is sent to the preview
                // and reflected in the icon.
                if (flashMode == FlashLightMode.OFF) {
                    flashMode = FlashLightMode.ALWAYS;
                    cameraPreview.setFlashLightMode(flashMode);
                    flashButton.setImageResource(2131234281);
                } else {
                    flashMode = FlashLightMode.OFF;
                    cameraPreview.setFlashLightMode(flashMode);
                    flashButton.setImageResource(2131234280);
                }
            }
        });
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the default limit of 9, a tenth capture is refused with a toast and no
                // picture is taken.
                if (mMaxCount > 0 && ScanPageManager.getPages().size() >= mMaxCount) {
                    Toast toast = Toast.makeText(ContinuousCameraActivity.this, ResourceUtil.getString(2131824399, mMaxCount), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 50);
                    toast.show();
                    return;
                }
                if (cameraPreview != null) {
                    cameraPreview.takePicture(captureCallback, true);
                }
            }
        });
        // The camera switch is shown and wired only on devices that report more than one camera.
        if (IVoip$_CC.get().getCameraNum() > 1) {
            View cameraSwip = findViewById(2131299811);
            cameraSwip.setVisibility(View.VISIBLE);
            cameraSwip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Disabled until the flipped camera delivers a frame, so taps cannot queue
                    // several flips.
                    v.setEnabled(false);
                    if (cameraPreview == null) {
                        return;
                    }
                    cameraPreview.setStartWithPreviewCallback(true);
                    // re-enable the switch once the flipped camera delivers its first frame
                    cameraPreview.setPreviewCallbackWrapper(new BasicCameraPreview.PreviewFrameCallback() {
                        @Override
                        public void onPreviewStart() {
                        }

                        @Override
                        public void onPreviewStop() {
                        }

                        @Override
                        public void onFrame(byte[] data, int width, int height, int rotationDegree, int previewOrientation) {
                            // One-shot callback: it unregisters itself on the first frame.
                            cameraPreview.setStartWithPreviewCallback(false);
                            cameraPreview.setPreviewCallbackWrapper(null);
                            v.setEnabled(true);
                        }
                    });
                    cameraPreview.flipCamera();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initImageCache();

        setContentView(2131492983);
        adjustSystemStatusBar(true, findViewById(2131303201), null, null);

        // Unsupported devices get a toast and the screen closes before any camera or event setup.
        if (!ScanFeatureChecker.isSupported()) {
            Toast.makeText(this, 2131831871, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // onTPFEvent finishes this screen on this topic; onDestroy removes the registration.
        ResourceUtil.getEventCenter().addListener(this, new String[] { "scan_region_finish" });
        IVoip$_CC.get().getCameraInfo(ResourceUtil.appContext);
        CameraManager.init(getApplication());
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mMaxCount = extras.getInt(EXTRA_KEY_SET_SELECT_MAX, mMaxCount);
        }
        Logger.v(TAG, "onCreate requestForOneDocument = " + requestForOneDocument);

        hintText = (TextView) findViewById(2131297527);
        closeButton = (ImageView) findViewById(2131297534);
        unreadBadge = (RedPoint) findViewById(2131302961);
        thumbnailView = (ImageView) findViewById(2131302549);
        animImage = (ImageView) findViewById(2131296577);
        flashButton = (ImageView) findViewById(2131299805);
        captureButton = (ImageView) findViewById(2131297518);

        // dim buttons while pressed
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.5f);
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                return false;
            }
        };
        closeButton.setOnTouchListener(onTouchListener);
        thumbnailView.setOnTouchListener(onTouchListener);
        flashButton.setOnTouchListener(onTouchListener);
        captureButton.setOnTouchListener(onTouchListener);
        findViewById(2131299811).setOnTouchListener(onTouchListener);

        // multiMode still holds its field default here; selectTab at the end of onCreate may
        // change it.
        thumbnailView.setVisibility(multiMode ? View.VISIBLE : View.INVISIBLE);

        // The two labels are found in the layout and then detached from their parent so the
        // adapter can add them to item views, because Android rejects adding a view that still has
        // a parent.
        tabList = (RecyclerView) findViewById(2131297744);
        tabViews[0] = (TextView) findViewById(2131303854);
        tabViews[1] = (TextView) findViewById(2131301950);
        ((ViewGroup) tabList.getParent()).removeView(tabViews[0]);
        ((ViewGroup) tabList.getParent()).removeView(tabViews[1]);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabList.setLayoutManager(linearLayoutManager);
        tabList.setAdapter(tabAdapter);
        tabList.setOnScrollListener(tabScrollListener);

        tabViews[0].setOnClickListener(tabClickListener);
        tabViews[1].setOnClickListener(tabClickListener);

        tabList.scrollTo(-ResourceUtil.dp2px(60.0F), 0);

        showLoadingDialog();
        setupHelper();
        bindClickListeners();

        // Without permission no preview is created; onResume repeats the check and then shows the
        // settings hint.
        if (!PermissionHelper.checkPermission(this, permissionCallback)) {
            Logger.v(TAG, "has not camera permisionn");
            resetCameraView();
        } else {
            Logger.v(TAG, "has camera permisionn");
            cameraStarted = true;
            // Index 0 places the preview below the container's other children, so the controls
            // draw on top of it.
            cameraPreview = new BasicCameraPreview(getApplicationContext(), cameraFailCallback);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            ((ViewGroup) findViewById(2131303189)).addView(cameraPreview, 0, params);
            cameraPreview.setFlashLightMode(flashMode);
        }
        // Each new screen starts with an empty page list.
        ScanPageManager.clearPages();
        // Missing extras leave every flag bit clear.
        flags = extras != null ? extras.getInt(EXTRA_KEY_CONTINUOUS_DEFAULT, 0) : 0;
        // flag bit 1: start in multi-page mode
        if (extras != null && ResourceUtil.hasFlag(flags, 1L)) {
            selectTab(1);
        }
    }

    @Override
    public void onDestroy() {
        Logger.v(TAG, "onDestroy");
        hideLoading();
        if (cameraPreview != null) {
            cameraPreview.release();
        }
        ScanPageManager.clearCache(bitmapCache);
        ResourceUtil.getEventCenter().removeListener(this, new String[] { "scan_region_finish" });
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Logger.v(TAG, "onPause");
        super.onPause();
        // The preview is hidden and stopped while paused; onResume makes it visible again.
        if (cameraStarted) {
            cameraPreview.setVisibility(View.INVISIBLE);
            cameraPreview.stopPreview();
        }
        // Writes cached bitmaps out on each pause.
        bitmapCache.flush();
    }

    @Override
    public void onResume() {
        Logger.v(TAG, "onResume");
        super.onResume();
        if (!PermissionHelper.checkPermission(this, permissionCallback)) {
            Logger.v(TAG, "has not camera permisionn");
            showNoPermissionTip();
        } else {
            Logger.v(TAG, " onResume getHasStartCamera " + cameraPreview);
            showCameraView();
            cameraStarted = true;
            // Covers permission granted after onCreate, when no preview was built there.
            if (cameraPreview == null) {
                cameraPreview = new BasicCameraPreview(getApplicationContext(), cameraFailCallback);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                ((ViewGroup) findViewById(2131303189)).addView(cameraPreview, 0, params);
            }
            cameraPreview.setVisibility(View.VISIBLE);
            cameraPreview.setFlashLightMode(flashMode);
        }
        updateThumbnailAndBadge(null);

        // Reloads cached pages 3000 ms after resume.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScanPageManager.loadCache(bitmapCache);
            }
        }, 3000);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (orientationMonitor != null) {
            orientationMonitor.start(this);
        }
        startOrientationListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (orientationMonitor != null) {
            orientationMonitor.stop();
        }
        stopOrientationListener();
    }

    @Override
    public void finish() {
        super.finish();
        // Reports only when a start time is set, more than 2000 ms have passed and no page was
        // captured. For example, a start at 10000 and a finish at 15000 record "5000".
        if (timestamp != null && timestamp > 0
                && SystemClock.uptimeMillis() - timestamp > 2000
                && ScanPageManager.getPages().size() <= 0) {
            SS.addCommonRecordByVid(78502689, "filescan_fail_time", String.valueOf(SystemClock.uptimeMillis() - timestamp));
        }
    }

    /**
     * Uptime in milliseconds; null means no start time was recorded.
     */
    private Long timestamp = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult requestCode: ", requestCode, " resultCode: ", resultCode);
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            // Each edited path becomes a MediaSendData of type 3, with the path used for both
            // fields. A missing list leaves the forwarded extra null.
            List<String> data_extra = data.getStringArrayListExtra("intent_result_data_key");
            ArrayList<MediaSendData> extra = null;
            if (data_extra != null) {
                extra = new ArrayList<>();
                for (String path : data_extra) {
                    extra.add(new MediaSendData(3, path, path));
                }
            }
            data.putExtra("album_extra_key_extra_data", (Serializable) extra);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    int flags;

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        if (topic.equals("scan_region_finish")) {
            Logger.v(TAG, topic);
            // Avoids a second finish when the event arrives while the screen is already closing.
            if (isFinishing()) {
                return;
            }
            finish();
        }
    }

    /**
     * Returns origin unchanged when alpha is a multiple of 360 (360 % 360 = 0), so mirroring only
     * happens together with a nonzero rotation. Java's remainder keeps the sign, so -90 stays -90
     * and 450 becomes 90.
     */
    public static Bitmap rotateBitmap(Bitmap origin, float alpha, boolean mirror) {
        Log.i("BitmapUtils", "RotateBitmap begin");
        if (alpha != 0F) {
            float degrees = alpha % 360.0F;
            if (degrees != 0F) {
                int width = origin.getWidth();
                int height = origin.getHeight();
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                if (mirror) {
                    // The horizontal flip is applied after the rotation, and createBitmap sizes
                    // the result to the transformed bounds.
                    matrix.postScale(-1, 1);
                }
                Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
                Log.i("BitmapUtils", "RotateBitmap end");
                return newBM;
            }
        }
        return origin;
    }
}
