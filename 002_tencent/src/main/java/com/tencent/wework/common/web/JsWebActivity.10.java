package com.tencent.wework.common.web;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.wxapi.WXEntryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.AutoLinkDetector;
import unnamed.BaseJsFunc;
import unnamed.CameraParams;
import unnamed.DialogUtil;
import unnamed.DropdownMenu;
import unnamed.FileNameHelper;
import unnamed.FilePreviewer;
import unnamed.ImageLoadCallback;
import unnamed.ImageMediaData;
import unnamed.ImagePicker;
import unnamed.JsApiHandler;
import unnamed.LocalIdHelper;
import unnamed.Logger3;
import unnamed.PageLifecycleListener;
import unnamed.PageLoadState;
import unnamed.ResourceUtil;
import unnamed.StringUtil3;
import unnamed.UrlHandler;
import unnamed.WebEventListener;
import unnamed.WebLifecycleListener;
import unnamed.WebNavigationListener;
import unnamed.WebReportBuilder;
import unnamed.WebViewCleaner;

public class JsWebActivity extends SuperActivity implements View.OnLongClickListener, DownloadListener, TopBarView.OnTopBarButtonClickListener, WebLifecycleListener, WebNavigationListener, WebEventListener {
    /**
     * These keys live in the intent extras, which onSaveInstanceState copies so they survive
     * recreation.
     */
    public static final String SAVE_KEY_URL = "save_key_url";
    public static final String SAVE_KEY_IMAGE_CALLBACK_ID = "save_key_callback_id";
    public static final String SAVE_KEY_COMPRESS_MODE = "save_key_compress_mode";
    public static final int REQUESR_CODE_REAL_NAME_VERIFICATION = 1112;
    public static final int REQUEST_CODE_SELECT_IMAGE2 = 1104;
    public static final int REQUEST_CODE_SHOT_IMAGE = 1105;
    protected String mTitle;
    protected TopBarView topBar = null;
    public WwWebView webView;
    protected FilePreviewer jsBridge;
    private ValueCallback<Uri> fileChooserCallback;
    private ValueCallback<Uri[]> filePathCallback;
    private PageLoadState jsBridge2;
    private BaseJsFunc jsCallbackNotifier;
    private ArrayList<JsApiHandler> jsApiHandlers;
    private ArrayList<PageLifecycleListener> jsLoaders;
    private DropdownMenu[] jsApis;
    private boolean flag;
    String mPath;
    private String mUrl;
    private Bitmap longClickBitmap;

    private long appId;
    private int reportType;

    private long forwardMsgId;
    private long conversationId;
    private int forwardConvType;

    private View customView;

    private String pendingUrl;

    /**
     * Topics this activity observes on the event center; onDestroy removes them as one group.
     */
    private static String[] TOPICS = {
            "TOPIC_STATIC_EVENT",
            "WWAPIHelper",
            "tpf_has_change_rule",
    };

    private static Bundle webViewState = new Bundle();

    class BizInvoiceUrlHandler implements UrlHandler {

        @Override
        public String name() {
            return "biz-invoice";
        }

        @Override
        public boolean handle(String url) {
            if (!blockedUrls.contains(url) && isBlockedUrl(url)) {
                return true;
            }
            return false;
        }
    }

    class AddFriendHandler implements UrlHandler {

        @Override
        public String name() {
            return "addfriend";
        }

        @Override
        public boolean handle(String url) {
            // The callback closes this activity after the add-friend flow has run.
            if (ILaunch.get().handleAddFriend(url, new Runnable() {
                @Override
                public void run() {
                    JsWebActivity.this.finish();
                }
            })) {
                return true;
            }
            return false;
        }
    }

    class FilePreviewHandler implements UrlHandler {

        @Override
        public String name() {
            return "file-preview";
        }

        @Override
        public boolean handle(String url) {
            // Without a jsBridge this handler never claims a URL.
            if (jsBridge != null && ILaunch.get().handleFilePreviewFirst(JsWebActivity.this, url)) {
                jsBridge.onUrlHandled();
                return true;
            }
            return false;
        }
    }

    class AutoLinkHandler implements UrlHandler {
        private AutoLinkDetector autoLinkHandler = IWorkLog.get().initLogAutoLinkHandler(JsWebActivity.this, 4);

        @Override
        public String name() {
            return "auto-link";
        }

        @Override
        public boolean handle(String url) {
            // A null detector means this handler never claims a URL.
            if (autoLinkHandler != null && autoLinkHandler.handleUrl(url)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // instanceHash is static and is set on start, create and resume, so it follows the
        // instance that came to the foreground last.
        JsWebActivity.instanceHash = JsWebActivity.this.hashCode();
    }

    @Override
    public void onBackPressed() {
        // 如果有可以回到历史记录的界面，就先尝试回到历史记录
        if (jsBridge != null && jsBridge.getJsApiContext().getJsPermission().canJsCall("historyBack")) {
            // The page's own history handler runs only if the page may call historyBack, has not
            // disabled it, and can go back by this step. It also needs an approval page or a URL
            // other than the first loaded one. Otherwise the activity handles back itself.
            int step = findBackStepIndex(webView, -1);

            Logger3.d("JsWebActivity", "onBack", webView.getUrl(), mUrl);
            if (!jsBridge2.historyBackDisabled && webView.canGoBackOrForward(step)) {
                if (isApprovalUrl() || !webView.getUrl().equals(mUrl)) {
                    // The page is only notified here; it is responsible for navigating.
                    jsBridge.dispatchEvent("onHistoryBack", null);
                    return;
                }
            }
        }

        handleBack(1);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        Logger3.v("JsWebActivity", "JsWebActivity.onConfigurationChanged", configuration.orientation);

        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {

        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only a landscape change re-anchors an open menu. It is dismissed now and shown again
            // 100 ms later, once the top bar has been laid out.
            if (jsApis[0] != null && jsApis[0].isShowing()) {
                jsApis[0].dismiss();
                // show the menu again, anchored to its top bar button once the layout has changed
                if (topBar != null) {
                    topBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the top bar or the menu can change during the
                            // delay.
                            if (topBar != null) {
                                TextView btn = topBar.getButton(128);
                                if (btn != null && jsApis[0] != null) {
                                    jsApis[0].showAt(btn);
                                }
                            }
                        }
                    }, 100);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent() == null) {
            setIntent(new Intent());
        }
        JsWebActivity.instanceHash = JsWebActivity.this.hashCode();
        if (savedInstanceState != null) {
            // Saved extras are merged back into the intent so the recreated activity reads
            // SAVE_KEY_URL, the image callback id and the compress mode the same way as on a first
            // launch.
            getIntent().putExtras(savedInstanceState);
            Logger3.d("JsWebActivity", "onRestoreInstanceState", savedInstanceState.getString(SAVE_KEY_URL));
        }

        try {
            Logger3.d("JsWebActivity", "check mStandingDlg");
            // standingDialog is static. When it is null the cancel throws, and the catch only
            // logs, so creation goes on either way.
            standingDialog.cancel();
            standingDialog = null;
            Logger3.d("JsWebActivity", "check mStandingDlg dismiss");
        } catch (Throwable e) {
            Logger3.d("JsWebActivity", "mStandingDlg", e);
        }

        ILaunch.get().checkCrashAnr(false);
        super.onCreate(savedInstanceState);

        if (webView != null && savedInstanceState != null) {
            webView.restoreState(webViewState);
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        if (webView != null) {
            webView.setOnLongClickListener(this);
        }
        // Cleared after any restore, so a later creation without saved state never picks up an
        // older web view's history.
        webViewState.clear();
    }

    @Override
    public void onDestroy() {
        Logger3.t("JsWebActivity", "onDestroy");

        // The web view is released and destroyed before the JS handlers are detached.
        WebViewCleaner.releaseWebView(webView);

        if (webView != null) {
            webView.destroy();
        }
        for (JsApiHandler e : jsApiHandlers) {
            if (e != null) {
                // A handler that throws while detaching is logged, so the remaining handlers are
                // still detached. Null entries are skipped.
                try {
                    e.detach();
                } catch (Exception ex) {
                    Logger3.t("JsWebActivity", "onDestroy clear err:", ex);
                }
            }
        }
        jsApiHandlers.clear();
        for (PageLifecycleListener e : jsLoaders) {
            e.detach();
        }

        // Undoes the registration for TOPICS; without it the event center would keep a reference
        // to this finished activity.
        ResourceUtil.getEventCenter().removeObserver(TOPICS, this);

        if (longClickBitmap != null) {
            longClickBitmap.recycle();
            longClickBitmap = null;
        }

        // The usage report is sent only for a positive app id.
        if (appId > 0) {
            WebReportBuilder builder = new WebReportBuilder();
            builder.setAppId(appId);
            builder.setCorpId(MK.service(IAccount.class).getCorpId());
            builder.setReportType(reportType);
            builder.report();
        }

        super.onDestroy();
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Logger3.d("JsWebActivity", "onDownloadStart", url,
                "contentDisposition", contentDisposition,
                "mimeType", mimetype,
                " contentLength: ", contentLength,
                " userAgent: ", userAgent);
        final String fileName = FileNameHelper.guessFileName(url, contentDisposition, mimetype);
        // webView can be null here, in which case no page URL is passed.
        ILaunch.get().startFilePreview(this, fileName,
                url, contentLength, url, webView == null ? null : webView.getUrl());
    }

    /**
     * Returning false leaves console messages unhandled. Subclasses override this to consume them.
     */
    protected boolean onConsoleMessage(ConsoleMessage consolemessage) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 113:
                if (null != data && resultCode == -1) {
                    forwardLinkMessage(data);
                }
                break;
            case 101:
                // Sending requires a non-empty mPath; resultCode is not checked here.
                if (data != null && !TextUtils.isEmpty(mPath)) {
                    sendToContacts(ISelectFactory.get().getSelectedResultFromIntent(data), new SendExtraInfo(IMsg.get().parseRichMessage(data)),
                            data.getIntExtra("select_extra_key_forward_op_type", 0));
                }
                break;
            case 1100:
                handleSelectImageResult(resultCode, data);
                break;
            case 102:
                if (data != null && resultCode == RESULT_OK) {
                    forwardToSelected(data);
                }
                break;
            case REQUEST_CODE_SELECT_IMAGE2:
                Logger3.d("JsWebActivity", "onActivityResult REQUEST_CODE_SELECT_IMAGE2", resultCode);

                if (null != getIntent()) {
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            List paths = (List) data.getSerializableExtra("album_extra_key_extra_data");
                            String[] si = ImagePicker.obtainSelectedImagePathArray(paths, false);
                            Logger3.t("JsWebActivity", "FUNC_CHOOSE_IMAGE onResult: ", Arrays.toString(si));
                            Map<String, Object> obj = new HashMap<>();
                            JSONArray localIds = new JSONArray();
                            Uri[] imageUris = new Uri[si.length];

                            int i2 = 0;
                            for (String s : si) {
                                localIds.add(LocalIdHelper.toLocalId(s));
                                imageUris[i2++] = Uri.fromFile(new File(s));
                            }
                            obj.put("localIds", localIds.toString());
                            if (jsCallbackNotifier != null && getIntent().hasExtra(SAVE_KEY_IMAGE_CALLBACK_ID)) {
                                jsCallbackNotifier.notifySuccess(getIntent().getStringExtra(SAVE_KEY_IMAGE_CALLBACK_ID), obj);
                            }
                            getIntent().removeExtra(SAVE_KEY_IMAGE_CALLBACK_ID);

                            // Each chooser callback is answered once and then cleared, so a later
                            // result cannot reach a file input that has already been answered.
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(imageUris);
                                filePathCallback = null;
                            }
                            if (fileChooserCallback != null) {
                                // The single-file callback gets only the first image. With an
                                // empty selection it gets no value but is still cleared.
                                if (imageUris.length > 0) {
                                    fileChooserCallback.onReceiveValue(imageUris[0]);
                                }
                                fileChooserCallback = null;
                            }
                            // Leaving the switch here skips the cancel path below. A null data or
                            // any failure above falls through to it instead, so the page is told
                            // "cancel" rather than left waiting.
                            break;
                        } catch (Throwable e) {
                            // a failure while handing over the images is reported as a cancel below
                        }
                    }

                    if (jsCallbackNotifier != null) {
                        jsCallbackNotifier.notifyCancel(getIntent().getStringExtra(SAVE_KEY_IMAGE_CALLBACK_ID));
                    }
                    getIntent().removeExtra(SAVE_KEY_IMAGE_CALLBACK_ID);

                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(null);
                        fileChooserCallback = null;
                    }
                }
                break;

            case REQUEST_CODE_SHOT_IMAGE:
                Logger3.d("JsWebActivity", "onActivityResult REQUEST_CODE_SHOT_IMAGE", resultCode);
                if (resultCode == RESULT_OK) {
                    ImageMediaData media = new ImageMediaData();
                    media.mImagePath = CameraParams.getCaptureImageFile().getPath();
                    Intent intent = new Intent(this, IMsg.get().getAlbumPreviewActivityClass());
                    intent.putExtra("extra_key_single_image", media.mImagePath);
                    intent.putExtra("extra_key_preview_images", false);
                    intent.putExtra("extra_key_show_select", false);
                    intent.putExtra("extra_key_compresse_mode", getIntent().getIntExtra(SAVE_KEY_COMPRESS_MODE, 0));
                    intent.putExtra("extra_key_select_text", ResourceUtil.getString(2131823994));

                    // The captured photo goes to the album preview, and its result comes back as
                    // REQUEST_CODE_SELECT_IMAGE2. The camera and album paths therefore share one
                    // completion path above.
                    startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE2);
                    CameraParams.refreshMediaScanner(media.mImagePath, this);
                }
                else {
                    if (jsCallbackNotifier != null && null != getIntent() && getIntent().hasExtra(SAVE_KEY_IMAGE_CALLBACK_ID)) {
                        jsCallbackNotifier.notifyCancel(getIntent().getStringExtra(SAVE_KEY_IMAGE_CALLBACK_ID));
                    }

                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(null);
                        fileChooserCallback = null;
                    }
                }
                break;

            case 1106:
            case 1111:
                Uri result = null;
                // Both codes require RESULT_OK and non-null data. For 1111 the file comes from
                // CameraParams rather than from the returned intent.
                if (requestCode == 1111 && resultCode == Activity.RESULT_OK && data != null) {
                    result = Uri.fromFile(CameraParams.getOutputMediaFile());
                } else if (resultCode == Activity.RESULT_OK && data != null) {
                    result = data.getData();
                }

                if (filePathCallback != null) {
                    if (result == null) {
                        filePathCallback.onReceiveValue(null);
                    } else {
                        // A file input expecting several files gets a one-element array, or null
                        // when nothing was returned.
                        filePathCallback.onReceiveValue(new Uri[]{result});
                    }
                    filePathCallback = null;
                }
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(result);
                    fileChooserCallback = null;
                }

                break;

            case 1154:
                if (resultCode == Activity.RESULT_OK) {
                    initAppInfo();
                }
                break;

            case 1109:
                onRefresh();
                break;

            case REQUESR_CODE_REAL_NAME_VERIFICATION:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Logger3.d("JsWebActivity", "onActivityResult REQUESR_CODE_REAL_NAME_VERIFICATION RESULT_OK");
                        webView.reload();
                    } catch (Exception e) {
                        Logger3.t("JsWebActivity", "onActivityResult e", e);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. Repeats from a held key are ignored, so one press triggers
        // one back action. A full-screen custom view is closed before any page navigation.
        if (keyCode == 4) {
            if (event.getRepeatCount() != 0) {
                return false;
            }
            if (customView != null) {
                hideCustomView();
            } else {
                onBackPressed();
            }
            return true;
        }

        return false;
    }


    @Override
    public boolean onLongClick(View v) {
        // A one-element array lets the anonymous load callbacks read a URL assigned after they are
        // created.
        final String[] url = {""};
        // Only one long-press bitmap is held at a time; the previous one is recycled before a new
        // hit test.
        if (null != longClickBitmap) {
            longClickBitmap.recycle();
            longClickBitmap = null;
        }

        if (v instanceof IX5WebViewBase) {
            IX5WebViewBase.HitTestResult result = null;
            try {
                result = ((IX5WebViewBase) v).getHitTestResult();
            } catch (Throwable e) {

            }

            try {
                if (null != result) {
                    if (result.getType() == IX5WebViewBase.HitTestResult.IMAGE_TYPE ||
                            result.getType() == IX5WebViewBase.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        Bitmap bitmap = null;

                        if (result.getData() instanceof IX5WebViewBase.HitTestResult.ImageAnchorData) {
                            url[0] = ((IX5WebViewBase.HitTestResult.ImageAnchorData) result.getData()).mPicUrl;
                            bitmap = ((IX5WebViewBase.HitTestResult.ImageAnchorData) result.getData()).getBitmap();
                        } else if (result.getData() instanceof IX5WebViewBase.HitTestResult.ImageData) {
                            url[0] = ((IX5WebViewBase.HitTestResult.ImageData) result.getData()).mPicUrl;
                            bitmap = ((IX5WebViewBase.HitTestResult.ImageData) result.getData()).getBitmap();
                        }

                        if (bitmap == null) {
                            if (url[0] != null) {
                                loadImage(url[0], new ImageLoadCallback() {
                                    @Override
                                    public void onCallBack(Object tag, int index, BitmapDrawable drawable) {
                                        showImageLongPressMenu(drawable == null ? null : drawable.getBitmap(), (String) tag, url[0]);
                                    }
                                });
                            }
                        } else {
                            showImageLongPressMenu(bitmap, "", url[0]);
                        }

                        Logger3.d("JsWebActivity", "IX5WebViewBase|onLongClick image", url[0]);
                    }
                }
            } catch (Exception e) {
                Logger3.e("JsWebActivity", "IX5WebViewBase|onLongClick : %s", e.getMessage());
            }

            // Returning false leaves the long press unconsumed, so the view's own handling still
            // runs.
            return false;
        }

        WebView.HitTestResult result = null;
        try {
            result = webView.getHitTestResult();
        } catch (Throwable e) {

        }

        try {
            if (null != result) {
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    if (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                            || result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                        url[0] = result.getExtra();
                    }
                    final String finalUrl = url[0];
                    if (finalUrl != null) {
                        // 进行base64解码
                        if (finalUrl.startsWith("data:image/")) {
                            String base64 = "base64,";
                            // Worked example: for "data:image/png;base64,AAAA", "base64," starts
                            // at 15, so baseIndex is 22 and "AAAA" is decoded. If the bitmap
                            // cannot be decoded, the URL is loaded through loadImage below.
                            int baseIndex = finalUrl.indexOf(base64) + base64.length();
                            if (baseIndex < finalUrl.length()) {
                                byte[] decodedString = Base64.decode(finalUrl.substring(baseIndex), Base64.DEFAULT);
                                // Kept in a field so it is recycled on the next long press or in
                                // onDestroy.
                                longClickBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                if (null != longClickBitmap) {
                                    showImageLongPressMenu(longClickBitmap, "", finalUrl);
                                    return false;
                                }
                            }
                        }
                        loadImage(finalUrl, new ImageLoadCallback() {
                            @Override
                            public void onCallBack(Object tag, int index, BitmapDrawable drawable) {
                                showImageLongPressMenu(drawable == null ? null : drawable.getBitmap(), (String) tag, finalUrl);
                            }
                        });
                    }

                    Logger3.d("JsWebActivity", "android.webkit.WebView|onLongClick image", url[0]);
                }
            }
        } catch (Exception e) {
            Logger3.e("JsWebActivity", "android.webkit.WebView|onLongClick : %s", e.getMessage());
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each WeChat response is reported once to pendingUrl's callback; the reset to -1 stops it
        // being reported again on the next resume.
        if (WXEntryActivity.lastRespResult == 0) {
            notifyJsCallback(pendingUrl, Integer.valueOf(0), null);
        } else if (WXEntryActivity.lastRespResult == 1) {
            notifyJsCallback(pendingUrl, Integer.valueOf(1), null);
        }
        WXEntryActivity.lastRespResult = -1;

        clearJsHandlers();
        if (flag) {
            DialogUtil.dismissProgress(this);
        }
        JsWebActivity.instanceHash = JsWebActivity.this.hashCode();
        initAppInfo();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // webViewState is static and shared by every instance. It is cleared before saving, so it
        // only ever holds the state of the activity saved last.
        webViewState.clear();
        if (getIntent() != null && getIntent().getExtras() != null) {
            savedInstanceState.putAll(getIntent().getExtras());
        }
        // Written after the intent extras, so the current URL replaces any SAVE_KEY_URL copied
        // from them.
        savedInstanceState.putString(SAVE_KEY_URL, getCurrentUrl());
        webView.saveState(webViewState);

        // The 300 * 1024 limit is 307200 bytes. A saved state at or above it is dropped entirely,
        // because an oversized state bundle can fail the transaction that carries it; the activity
        // is then recreated with no extras and no saved URL.
        if (estimateBundleSize(savedInstanceState) >= 300 * 1024) {
            savedInstanceState.clear();
        }
        Logger3.d("JsWebActivity", "onSaveInstanceState", getCurrentUrl());
    }

    private static int instanceHash = 0;

    /**
     * Consumes every touch, so nothing underneath it receives input.
     */
    static class TouchBlockLayout extends FrameLayout {

        public TouchBlockLayout(Context context) {
            super(context);

            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    private static JsResult standingDialog = null;

    protected void onForwardMsg() {

        // A non-empty mUrl forwards the page as a link; its result returns as 113. Otherwise a
        // positive forwardMsgId forwards that message, returning as 102. With neither, nothing
        // opens.
        if (!TextUtils.isEmpty(mUrl)) {
            CharSequence t = TextUtils.concat(
                    ResourceUtil.getString(2131824525),
                    TextUtils.isEmpty(mTitle) ? StringUtil3.toDisplayText(getPageTitle()) : mTitle
            );
            ISelectFactory.get().openSelectForMsgForwardSurpportMulti(this, 113, 1, 0L, 1L, null, "", t, null);
        } else if (forwardMsgId > 0) {
            ISelectFactory.get().openSelectForMsgForward(this, 102, conversationId, forwardMsgId, String.valueOf(forwardConvType));
        }
    }
}
