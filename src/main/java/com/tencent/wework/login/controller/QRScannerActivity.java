/*
 * Runs the camera QR/barcode scanner screen and routes each decoded result back to its caller. The
 * static builders put the decode mode, title, album flag, all-result flag and an encoded listener
 * into the intent, and initData reads them back. Camera decodes arrive through handleDecodeResult,
 * and album picks go through onActivityResult, onAlbumResult and decodeImageFile. Both paths meet
 * in handleScanResult. That method first offers the text to the WxCodeScanner session, then
 * handles some fixed URL prefixes unless allResult is set, and finally notifies scanListener and
 * returns the text with setResult. The shared flag callbackNotified lets onDestroy send onCancel
 * when the listener never received a result.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.AdapterView;

import com.mining.app.zxing.view.ViewfinderView;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.voip.api.IVoip;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityConfig;
import unnamed.CallbackCodec;
import unnamed.CameraManager;
import unnamed.DropdownMenu;
import unnamed.ImagePicker;
import unnamed.Logger;
import unnamed.QrImageDecoder;
import unnamed.ResourceUtil;
import unnamed.ScanResultListener;
import unnamed.ScanViewCallback;
import com.tencent.wework.common.web.JsWebLauncher;
import unnamed.WxCodeScanner;
import unnamed.DropdownMenuItem;

/**
 * 二维码扫一扫
 */
@ActivityConfig(1)
public class QRScannerActivity extends LoginScannerActivity implements ScanViewCallback, TopBarView.OnTopBarButtonClickListener {
    private static final String TAG = "QRScannerActivity";

    /* 强制隐藏右边的按钮 */
    private boolean hideRightButton = false;

    /**
     * Bound in bindView; refreshViewfinder and getScanFrameOnScreen dereference it, so they rely
     * on bindView having run.
     */
    private ViewfinderView viewfinderView;

    /**
     * Header bar; its height is added to the scan frame in getScanFrameOnScreen to turn viewfinder
     * coordinates into screen coordinates.
     */
    private TopBarView mTopBarView = null;

    /**
     * Rebuilt from the intent in initData; null when the caller passed no listener, and then
     * results reach the caller only through setResult.
     */
    private ScanResultListener scanListener;

    private DropdownMenu mDropdownMenu = null;
    /* 是否显示右上角的相册入口按钮 */
    private boolean hasMore = true;

    /* 是否全部识别结果都交给指定的调用者处理不做任何处理 */
    private boolean allResult;


    /**
     * Set once the listener has been handed a result, so onDestroy sends onCancel only for scans
     * that ended without one.
     */
    private boolean callbackNotified = false;

    /**
     * The extra keys written here must match the ones initData reads; the listener travels as an
     * encoded extra and is only added when non-null.
     */
    public static Intent buildIntent(final int decodeMode, final String title, final ScanResultListener listener) {
        final Intent intent = new Intent(ResourceUtil.appContext, QRScannerActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_scan_type", decodeMode);
        intent.putExtra("extra_scan_desc", title);
        if (listener != null) {
            intent.putExtra("extra_scan_result_listener", CallbackCodec.encode(listener));
        }
        return intent;
    }

    @Override
    public void doPopDownAnimation() {
        overridePendingTransition(2130772063, 2130772063);
    }

    /**
     * 启动扫描工具
     *
     * @param title   扫描界面的说明文字
     * @param hasMore true:  显示相册入口
     *                false: 不显示相册入口
     */
    public static void startScanner(final Context context, final String title, final boolean hasMore
            , final boolean allResult, final ScanResultListener listener) {
        // 如果当前正在语音通话就退出
        final IVoip voip = MK.service(IVoip.class);
        // When checkVoip(true) reports true, the scanner is never opened.
        if (voip.checkVoip(true)) {
            return;
        }

        // Mode 3 is the value decodeImageFile tests against flags 1 (QR_CODE/WX_CODE) and 2 (any
        // other code type).
        final Intent intent = buildIntent(3, title, listener);
        intent.putExtra("extra_scan_has_more", hasMore);
        intent.putExtra("extra_scan_all_result", allResult);
        context.startActivity(intent);
    }

    /**
     * 捏合缩放摄像头的大小
     */
    private void setupZoomGesture() {
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(final ScaleGestureDetector detector) {
                Logger.debug(TAG, "onScale", detector.getScaleFactor());
                // Returning false leaves the event unhandled, so ScaleGestureDetector keeps
                // accumulating the movement instead of applying a near-zero factor.
                if (detector.getScaleFactor() < 0.01f) {
                    return false;
                }
                // The factor is turned into a level by scaling and rounding, e.g. 1.25 becomes 125
                // and 0.8 becomes 80.
                CameraManager.getInstance().setZoomLevel(Math.round(detector.getScaleFactor() * 100));
                return true;
            }

            @Override
            public boolean onScaleBegin(final ScaleGestureDetector detector) {
                // Returning true is required for the detector to keep delivering onScale for this
                // gesture.
                return true;
            }

            @Override
            public void onScaleEnd(final ScaleGestureDetector detector) {
            }
        });
        // Every touch on the camera view is fed to the detector so that pinches reach onScale.
        findViewById(R.id.cameraView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                return scaleDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * The null check makes this callable from both initView and the top-bar click without building
     * a second menu.
     */
    private void initDropdownMenuOnce() {
        // 初始化下拉菜单View
        if (mDropdownMenu == null) {
            mDropdownMenu = new DropdownMenu(this);
            mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    Logger.info(TAG, "onItemClick", position, id);

                    // The single item added below is built with 1 as its last argument; picking it
                    // opens the image picker with request code 1000, which onActivityResult routes
                    // to onAlbumResult.
                    switch ((int) id) {
                        case 1:
                            // 从相册选择
                            ImagePicker.pick(QRScannerActivity.this,
                                    1000,
                                    ResourceUtil.getString(2131823994),
                                    "",
                                    1, false, 2);
                            break;
                    }
                }
            });
            final List<DropdownMenuItem> menuItems = new ArrayList<>();
            menuItems.add(new DropdownMenuItem(0, ResourceUtil.getString(2131831134), 1));
            mDropdownMenu.setData(menuItems);
        }
    }

    /**
     * Only the first selected path is decoded; a cancelled pick or an empty list leaves the
     * scanner open with nothing done.
     */
    private void onAlbumResult(final int resultCode, final Intent data) {
        if (RESULT_OK == resultCode) {
            final List<String> path = ImagePicker.obtainSelectedImagePathList(data);
            if (path.size() >= 1) {
                decodeImageFile(path.get(0));
            }
        }
    }

    /**
     * Forces allResult to true, so handleScanResult skips its URL special cases and passes every
     * result to the caller.
     */
    public static Intent obtainQRScannerIntent(final int decodeMode, final String title, final ScanResultListener listener) {
        final Intent intent = buildIntent(decodeMode, title, listener);
        intent.putExtra("extra_scan_all_result", true);
        return intent;
    }

    private void handleScanResult(final String resultText, final String codeType, final boolean albumPhotoMode) {
        playBeepAndVibrate();
        // 尝试在特殊的service中处理
        final WxCodeScanner.WxCodeScanSession session = WxCodeScanner.getSession();
        // A session that consumes the code ends handling here, with no listener call, no setResult
        // and no finish; the last argument is 2 for album photos and 1 for camera frames.
        if (session.jumpWxCodeScan(this, codeType, resultText, true, null
                , albumPhotoMode ? 2 : 1)) {
            return;
        }
        if (!allResult) {
            // The confirm prefix opens the admin scan page and finishes without calling the
            // listener, so onDestroy will report onCancel.
            if (resultText != null && resultText.startsWith("https://open.chatplatform.example/connect/confirm")) {
                JsWebLauncher.openUrl(null, "https://office.chatplatform.example/admin_portal/app_scan"
                        , 0L, 0, false, false);
                finish();
                return;
            } else if (resultText != null && (resultText.startsWith("https://office.chatplatform.example/u/") || resultText.startsWith("https://office.chatplatform.example/ct"))) {
                if (MK.service(IAccount.class).isProfileExist()) {
                    final ContactService serv = ContactService.getService();
                    // 通过二维码获取联系人
                    serv.GetContactByCode(0, resultText, new IGetUserByIdCallback() {
                        @Override
                        public void onResult(final int errCode, final User[] contacts) {
                            if (errCode == 0 && contacts != null && contacts[0] != null) {
                                MK.service(IContact.class).startContactDetailActivity(QRScannerActivity.this, contacts[0], null);
                                finish();
                            }
                        }

                    });
                }
                return;
            }
        }
        // The listener is notified before setResult and finish, so callbackNotified is already
        // true when onDestroy runs.
        if (scanListener != null) {
            scanListener.onCallback(this, new Object[]{resultText});
            callbackNotified = true;
        }
        // 处理二维码扫码成功返回的数据
        Intent intent = new Intent();
        intent.putExtra("scan_result", resultText);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The bitmap is recycled inside the decode callback, so it must not be used after the decode
     * finishes.
     */
    private void decodeImageFile(final String filePath) {
        final Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        QrImageDecoder.decode(bitmap, true, true, new QrImageDecoder.DecodeCallback() {
            @Override
            public void onDecoded(final String codetype, final String resultText) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
                // Only QR_CODE and WX_CODE count as QR codes; an empty or any other type is
                // treated as a barcode.
                final boolean isQrcode = !TextUtils.isEmpty(codetype) && (codetype.equals("QR_CODE") || codetype.equals("WX_CODE"));
                // 二维码不处理解析结果情况
                if (isQrcode && !ResourceUtil.hasFlag(decodeMode, 1L)) {
                    return;
                }
                // 条形码不处理解析结果情况
                if (!isQrcode && !ResourceUtil.hasFlag(decodeMode, 2L)) {
                    return;
                }
                handleScanResult(resultText, codetype, true);
            }
        });
    }

    @Override
    public void refreshViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Shifts the viewfinder's frame down by the header height, e.g. a frame top of 200 with a
     * 120px header gives 320; a null frame is returned unchanged.
     */
    @Override
    public Rect getScanFrameOnScreen() {
        if (getViewfinderView() != null) {
            final Rect rect = getViewfinderView().getScanFrame();
            if (rect == null) {
                return rect;
            }
            rect.top += mTopBarView.getHeight();
            rect.bottom += mTopBarView.getHeight();
            return rect;
        }
        return null;
    }

    @Override
    public Rect getSurfaceRect() {
        return super.getSurfaceRect();
    }

    @Override
    public boolean isCardMode() {
        return false;
    }

    /**
     * Camera decodes use the same path as album decodes, flagged as not coming from a photo.
     */
    @Override
    public void handleDecodeResult(String text, String type, byte[] rawResult, boolean compressed, boolean respectNotGo) {
        handleScanResult(text, type, false);
    }

    @Override
    public void bindView() {
        super.bindView();
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinderView);
        mTopBarView = (TopBarView) findViewById(R.id.scan_area_header_area);
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public void initData(final Context context, final AttributeSet attrs) {
        super.initData(context, attrs);
        final Intent intent = getIntent();
        // decodeMode and hasMore keep their current values when the extra is absent, while
        // allResult and hideRightButton default to false.
        decodeMode = intent.getIntExtra("extra_scan_type", decodeMode);
        hasMore = intent.getBooleanExtra("extra_scan_has_more", hasMore);
        allResult = intent.getBooleanExtra("extra_scan_all_result", false);
        hideRightButton = intent.getBooleanExtra("key_is_hide_right_btn", false);
        if (intent != null) {
            scanListener = (ScanResultListener) PendingMethod.d(intent, "extra_scan_result_listener");
        }

        // Fixes the parent's scan type and card mode for this screen, consistent with isCardMode
        // returning false.
        this.params.scanType = 1;
        this.cardMode = false;
    }

    @Override
    public View initLayout(final LayoutInflater inflater) {
        // The content view is set here directly, and null is returned instead of an inflated view.
        setContentView(2131494799);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // 设置上方topBar
        mTopBarView.setButton(1, 2131236417, null);
        mTopBarView.setButton(2, -1, 2131831135);
        // The right button is shown for hasMore, but hideRightButton is applied afterwards and so
        // overrides it.
        if (hasMore) {
            mTopBarView.setButton(8, 2131236421, 0);
        }
        if (hideRightButton) {
            mTopBarView.setButton(8, -1, 0);
        }
        mTopBarView.setOnButtonClickedListener(this);

        initDropdownMenuOnce();
        setupZoomGesture();
    }

    @Override
    public void setZoom(final int zoomLevel) {
        // Zoom failures are logged rather than thrown.
        try {
            CameraManager.getInstance().setZoomLevel(zoomLevel);
        } catch (final Exception e) {
            Logger.error("zoom", e);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only the album request code is handled; other results are ignored.
        if (requestCode == 1000) {
            onAlbumResult(resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // A listener that got no result is told the scan was cancelled before the activity goes
        // away.
        if (scanListener != null) {
            if (!callbackNotified) {
                scanListener.onCancel();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onTopBarViewButtonClicked(final View view, final int buttonType) {
        // Button 1 closes the scanner; button 8 lazily builds the album menu and anchors it to the
        // clicked view.
        if (buttonType == 1) {
            finish();
        } else if (buttonType == 8) {
            initDropdownMenuOnce();

            if (mDropdownMenu != null) {
                mDropdownMenu.show(view);
            }
        }
    }
}
