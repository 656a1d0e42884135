package com.tencent.wework.common.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.OfflineResourceRichWebView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.foundation.callback.IPostApprovalImageCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import unnamed.AccountApi;
import unnamed.AudioApi;
import unnamed.AppMessageHandler;
import unnamed.AutoLinkDetector;
import unnamed.BaseJsFunc;
import unnamed.BatteryApi;
import unnamed.CalendarApi;
import unnamed.CameraApi;
import unnamed.ChatApi;
import unnamed.ClipboardApi;
import unnamed.ContactApi;
import unnamed.DeviceInfoApi;
import unnamed.DialogUtil;
import unnamed.DropdownMenu;
import unnamed.FileApi;
import unnamed.FileDownloadCallback;
import unnamed.FilePreviewer;
import unnamed.ImageApi;
import unnamed.ImageCacheManager;
import unnamed.ImageSaveUtil;
import unnamed.ImageTypeUtil;
import unnamed.JsApiHandler;
import unnamed.LocationApi;
import unnamed.Logger3;
import unnamed.MessageItem;
import unnamed.NavigationApi;
import unnamed.NetworkApi;
import unnamed.PageInfoListener;
import unnamed.PayApi;
import unnamed.ResourceUtil;
import unnamed.ScreenApi;
import unnamed.SettingApi;
import unnamed.ShareApi;
import unnamed.StorageApi;
import unnamed.StringUtil2;
import unnamed.StringUtil3;
import unnamed.StringUtils;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UploadManager;
import unnamed.UrlHandler;
import unnamed.VideoApi;
import unnamed.WebEventListener;
import unnamed.WebLifecycleListener;
import unnamed.WebNavigationListener;
import unnamed.WebPageApi;
import unnamed.WebViewApi;

/**
 * Hosts a WwWebView and acts as its long-click, download, top bar, lifecycle, navigation and event
 * listener. The UrlHandler classes below each claim a URL by returning true from handle.
 */
public class JsWebActivity extends SuperActivity implements View.OnLongClickListener, DownloadListener, TopBarView.OnTopBarButtonClickListener, WebLifecycleListener, WebNavigationListener, WebEventListener {
    static boolean DEBUG = false;
    protected TopBarView topBar = null;
    public WwWebView webView;
    private PageInfoListener actionMenu;
    private DropdownMenu[] jsApis;
    boolean delayedReload;
    String contentIcon;
    private String contentDesc;
    AppMessageHandler[] jsApiHandlers2;
    String mPath;
    private String mUrl;

    /**
     * Does nothing unless DEBUG is set. pattern is a regular expression, so replacement may use $
     * group references. Each rewrite is toasted and logged.
     */
    public static String debugReplaceUrl(String url, String pattern, String replacement) {
        if (!DEBUG) {
            return url;
        }
        if (StringUtil2.isEmpty(url)) {
            return url;
        }
        if (StringUtil2.isEmpty(pattern)) {
            return url;
        }
        final String newUrl = url.replaceAll(pattern, replacement);
        ToastUtil.show(newUrl, 0);
        Logger3.log("JsWebActivity", "debugReplaceUrl: ", url, " -> ", newUrl);
        return newUrl;
    }

    public static String getUnSupportUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // Only the uriconfirm page on open.work.weixin.qq.com, over http or https, is unwrapped.
        // Its "uri" query value is passed through Uri.decode; any other URL, or a missing or empty
        // "uri", comes back unchanged.
        if (url.startsWith("https://open.work.weixin.qq.com/wwopen/uriconfirm?") || url.startsWith("http://open.work.weixin.qq.com/wwopen/uriconfirm?")) {
            final Uri uri = Uri.parse(url);
            if (uri != null) {
                final String unSupportUrl = uri.getQueryParameter("uri");
                if (!TextUtils.isEmpty(unSupportUrl)) {
                    return Uri.decode(unSupportUrl);
                }
            }
        }
        return url;
    }

    /**
     * Returns the host of url as bytes in the platform default charset. An empty or malformed URL
     * gives an empty array, and so does a URL with no host.
     */
    public static byte[] getDomain(String url) {
        String baseUrl = "";
        if (StringUtil3.isEmpty(url)) {
            return "".getBytes();
        }
        try {
            URL curUrl = new URL(url);
            baseUrl = curUrl.getHost();
        } catch (Throwable e) {
            Logger3.log("JsWebActivity", "getDomain err", e.getMessage());
            return baseUrl.getBytes();
        }

        return baseUrl.getBytes();
    }

    class AddFriendHandler implements UrlHandler {

        @Override
        public String name() {
            return "addfriend";
        }

        @Override
        public boolean handle(String url) {
            // The add-friend flow receives a runnable that closes this page once that flow calls
            // it.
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

    class AutoLinkHandler implements UrlHandler {

        private AutoLinkDetector autoLinkHandler = IWorkLog.get().initLogAutoLinkHandler(JsWebActivity.this, 4);

        @Override
        public String name() {
            return "auto-link";
        }

        @Override
        public boolean handle(String url) {
            // A null detector means this handler never claims a URL.
            if (autoLinkHandler != null && autoLinkHandler.handleLink(url)) {
                return true;
            }
            return false;
        }
    }

    class OfflineResUrlHandler implements UrlHandler {

        @Override
        public String name() {
            return "offline-res";
        }

        @Override
        public boolean handle(String url) {
            // This handler always returns false, so later handlers still see the URL even after
            // offline handling.
            if (enableOffline) {
                OfflineResourceRichWebView.handleWxworkUrl(webView, url);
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
            // Without a JS bridge, file preview is never intercepted. On interception the bridge
            // is told before the URL is consumed.
            if (jsBridge != null) {
                if (ILaunch.get().handleFilePreviewFirst(JsWebActivity.this, url)) {
                    jsBridge.onUrlIntercepted();
                    return true;
                }
            }
            return false;
        }
    }

    class SchemeJumpUrlHandler implements UrlHandler {

        @Override
        public String name() {
            return "scheme-jump";
        }

        @Override
        public boolean handle(String url) {
            return ILaunch.get().handleUrlAction(JsWebActivity.this, url);
        }
    }

    class BizInvoiceUrlHandler implements UrlHandler {

        @Override
        public String name() {
            return "biz-invoice";
        }

        @Override
        public boolean handle(String url) {
            // URLs in blockedUrls are never claimed here and fall through to later handlers.
            if (!blockedUrls.contains(url)) {
                if (isBizInvoiceUrl(url)) {
                    return true;
                }
            }
            return false;
        }
    }

    class JsApiUrlHandler implements UrlHandler {
        @Override
        public String name() {
            return "jsapi";
        }

        @Override
        public boolean handle(String url) {
            // Handlers are tried in array order with a case-insensitive prefix match. A matching
            // handler that returns false lets later handlers try.
            for (JsApiHandler handler : jsApiHandlers) {
                String prefix = handler.getUrlPrefix().toLowerCase();
                if (url != null) {
                    if (url.toLowerCase().startsWith(prefix)) {
                        if (handler.handle(url)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    // Swallows all touches so that views beneath it stay inactive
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

    private void setupTopBarActions() {
        // The top bar and the system status bar get the same color, so the page header reads as
        // one strip.
        if (isTransparentTopBarUrl(mUrl)) {
            topBar.setBackgroundColor(ResourceUtil.getColor(2131101491));
            adjustSystemStatusBar(null, ResourceUtil.getColor(2131101491));
        }
    }

    /**
     * With a content description already set, the share step runs at once. Otherwise the
     * description and a lead image are read from the page first. Either way it sends through the
     * first app message handler if it supports "sendAppMessage", else finishes with a plain link
     * message.
     */
    private void fetchPageShareInfo() {
        if (webView.getContentDescription() != null && webView.getContentDescription().length() > 0) {
            if (delayedReload) {
                AppMessageHandler[] handlers = jsApiHandlers2;
                if (handlers == null || handlers.length <= 0 || (!handlers[0].canJsCall("sendAppMessage"))) {
                    finishWithLinkResult(buildLinkMessage());
                } else {
                    jsApiHandlers2[0].sendAppMessage();
                }
            }
        } else {
            try {
                // evaluateJavascript needs API 19 (KITKAT). Below that, neither description nor
                // icon is gathered and the delayed share step below never runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("var getDescription = function(){var nodeList = document.getElementsByName(\"description\"); if(nodeList.length "
                                    + "> 0) return nodeList[0].getAttribute(\"content\");  else return   document.documentElement.innerText;}; getDescription()",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(final String value) {
                                    if (StringUtil3.isEmpty(value)) {
                                        return;
                                    }
                                    // evaluateJavascript returns its result as a JSON literal, so
                                    // strings arrive wrapped in quotes. Only the text between the
                                    // first two quote marks is kept.
                                    if (value.startsWith("\"")) {
                                        try {
                                            contentDesc = value.split("\"")[1].trim();
                                            // This replaces the two-character escape backslash-n
                                            // from the JSON text, not a real newline.
                                            contentDesc = contentDesc.replace("\\n", " ");
                                        } catch (final Throwable ignored) {
                                        }
                                    } else {
                                        contentDesc = value;
                                    }
                                }
                            });
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Only the first img whose natural width is at least 320 px counts; "" means
                    // none qualified.
                    webView.evaluateJavascript("var getImageUrl = function(){ var nodeList = document.getElementsByTagName(\"img\");for (var i = 0;"
                                    + " i < nodeList.length; "
                                    + "i++) { if (nodeList[i].naturalWidth >= 320) return nodeList[i].src; } return \"\";}; getImageUrl()",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(final String value) {
                                    if (!StringUtil3.isEmpty(value)) {
                                        if (value.startsWith("\"")) {
                                            try {
                                                contentIcon = value.split("\"")[1].trim();
                                            } catch (final Throwable ignored) {
                                            }
                                        } else {
                                            contentIcon = value;
                                        }
                                    }
                                    // The share step waits for this image script, so contentIcon
                                    // is already set when the link message is built.
                                    if (delayedReload) {
                                        if (jsApiHandlers2 != null && jsApiHandlers2.length > 0 && jsApiHandlers2[0].canJsCall("sendAppMessage")) {
                                            jsApiHandlers2[0].sendAppMessage();
                                        } else {
                                            finishWithLinkResult(buildLinkMessage());
                                        }
                                    }
                                }
                            });
                }
            } catch (final Throwable ignored) {
            }
        }
    }


    private void registerTrustDomains(final FilePreviewer previewer) {
        final String trustDomain = ISetting.get().getConfigOption("jsapi_trust_domain");
        if (TextUtils.isEmpty(trustDomain)) {
            return;
        }

        // The option is a semicolon-separated list, for example "a.com;b.com" gives two entries.
        // An empty or missing option registers nothing.
        String[] trustDomainArray = trustDomain.split(";");
        previewer.addTrustDomains(trustDomainArray);
    }

    private boolean canSaveImage(final Bitmap data, final String url, final String src) {
        // GIF URLs are never offered for saving.
        if (!StringUtil3.isEmpty(url) && ImageTypeUtil.getImageType(url) == EmojiInfo.TYPE_GIF) {
            return false;
        }

        if (isAllowedImageUrl(src)) {
            return false;
        }

        if (StringUtil3.isEmpty(url)) {
            if (data != null) {
                return true;
            }
        }

        return true;
    }

    private boolean sendImageFromUrl(final String src, final Bitmap imageData, final int selectImageType) {
        if (StringUtil3.isEmpty(src)) {
            return false;
        }

        if (!isAllowedImageUrl(src)) {
            return false;
        }

        // Only select types 7, 2 and 1 download and act on the image. Any other type returns false
        // without doing anything.
        if (selectImageType == 7 || selectImageType == 2 || selectImageType == 1) {
            showProgress("");
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // A cached non-GIF copy is deleted first so the download below fetches a fresh
                    // file.
                    String localPath = ImageCacheManager.getInstance().getCachedFilePath(src);
                    if (FileUtil.isFileExist(localPath)) {
                        if (ImageTypeUtil.getImageType(localPath) != EmojiInfo.TYPE_GIF) {
                            FileUtil.deleteFile(localPath);
                        }
                    }
                    localPath = ImageCacheManager.getInstance().downloadImage(src, 0L, 3, null, null, null,
                            new FileDownloadCallback() {
                                @Override
                                public void onDownloadFinished(String remoteUrl, final String localImagePath, int result) {
                                    ThreadUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleImageAction(localImagePath, imageData, selectImageType);
                                        }
                                    });
                                    dismissProgress();
                                }
                            });
                    if (!StringUtil3.isEmpty(localPath)) {
                        if (FileUtil.isFileExist(localPath)) {
                            final String finalLocalPath = localPath;
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    handleImageAction(finalLocalPath, imageData, selectImageType);
                                }
                            });
                            dismissProgress();
                        }
                    }
                }
            });
            return true;
        }
        return false;
    }

    private String getImageUrl() {
        // Never returns null; an image that was never found gives "".
        return this.contentIcon == null ? "" : this.contentIcon;
    }

    private void setStatusBarVisible(boolean show) {
        // Only FLAG_FULLSCREEN is in the mask, so showing clears that flag and leaves other window
        // flags alone.
        getWindow().setFlags(show ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showShareBar(View anchor) {
        if (!actionMenu.canShowShareBar()) {
            return;
        }
        // The share bar is created on first use and kept in jsApis[0] for later calls.
        if (jsApis[0] == null) {
            jsApis[0] = actionMenu.createShareBar();
        }
        jsApis[0].show(anchor);
        // Each time the bar is shown with the colleague bar enabled, one show is counted.
        if (actionMenu.isColleagueBarEnabled()) {
            SS.reportCount(SS.EmCountReportItem.WEBSHARE_COLLEAGUEBAR_SHOW_COUNT, 1);
        }
    }

    final void sendImageToChat(final Bitmap bitmap, final String URL, final String title) {
        showProgress("");
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                // An existing local file is copied under a new save path with ".gif" or ".jpg"
                // chosen from its detected type. Otherwise the bitmap itself is saved.
                final String savedPath;
                if (FileUtil.isFileExist(URL)) {
                    Logger3.log("JsWebActivity", new Object[]{"goSaveImage", URL});
                    String savePath = ImageSaveUtil.newImageSavePath(JsWebActivity.this);
                    String format = ".jpg";
                    final int type = ImageTypeUtil.getImageType(URL);
                    if (type == EmojiInfo.TYPE_GIF) {
                        format = ".gif";
                    }
                    savedPath = savePath + format;
                    FileUtil.copyFile(URL, savedPath);
                } else {
                    savedPath = ImageSaveUtil.saveBitmap(JsWebActivity.this, bitmap);
                }
                // mPath is written here on the background thread and read by the upload on the UI
                // thread. The message fields below use the captured savedPath.
                mPath = savedPath;
                if (!TextUtils.isEmpty(savedPath)) {
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UploadManager.getInstance().upload(UploadManager.getUploadType(14), mPath, new UploadManager.FileUploadListener() {
                                @Override
                                public void onProgressChanged(final int i, final int i1) {
                                }

                                @Override
                                public void onUploadCompleted(final int result, final String fileId, final String aesKey, final String fileKey) {
                                    dismissProgress();
                                    // A non-zero upload result stops here with a toast, and no
                                    // item is added.
                                    if (result != 0) {
                                        ToastUtil.showWithIcon(ResourceUtil.getString(2131829736), 2131234278);
                                        return;
                                    }
                                    MessageItem messageItem = IMsg.get().initMsgItem();
                                    messageItem.setSenderId(MK.service(IAccount.class).getLoginUserId());
                                    // Send time is stored in whole seconds since the epoch.
                                    messageItem.setSendTime((int) (System.currentTimeMillis() / 1000));
                                    messageItem.setContentType(14);
                                    final WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
                                    // If reading the file details throws, the item is still added
                                    // with the keys below but without url, name or size.
                                    try {
                                        fileMessage.url = StringUtils.utf8Bytes(savedPath);
                                        fileMessage.fileName = StringUtils.utf8Bytes(FileUtil.getFileName(savedPath));
                                        fileMessage.size = FileUtil.getFileSize(savedPath);
                                    } catch (final Throwable ignored) {
                                    }
                                    fileMessage.aesKey = StringUtils.utf8Bytes(aesKey);
                                    fileMessage.fileId = StringUtils.utf8Bytes(fileId);
                                    fileMessage.md5 = StringUtils.utf8Bytes(fileKey);
                                    messageItem.setFileMessage(fileMessage);
                                    // The uploaded file ends up as a single favorite item.
                                    ICollectionFile.get().addSingleFavoriteItem(messageItem, JsWebActivity.this, null);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    private void registerConversationApi(final FilePreviewer previewer) {
        previewer.registerJsFunc("wwapp.openConversation", new BaseJsFunc(previewer, "wwapp.openConversation") {
            @Override
            public void run(final FilePreviewer previewer, final String callBackId, final Bundle httpArgs) {
            }
        });
    }

    private void registerRealNameApi(final FilePreviewer previewer) {
        previewer.registerJsFunc("wwapp.openRealNameVerifyPage", new BaseJsFunc(previewer, "wwapp.openRealNameVerifyPage") {
            @Override
            public void run(final FilePreviewer previewer, final String callBackId, final Bundle httpArgs) {
                Intent intent = ISetting.get().obtainIntent_UserRealNameCheckActivity(JsWebActivity.this);
                // Success is reported to the page right after launch, before the verification
                // screen returns a result on request code 1112.
                startActivityForResult(intent, 1112);
                notifySuccess(callBackId, new HashMap<String, Object>());
            }
        });
    }

    private void handleSelectImageResult(final int result, final Intent data) {
        if (data == null) {
            Logger3.log("JsWebActivity", new Object[]{"onJsSelectImageResult null data"});
            return;
        }

        try {
            final Bundle bundle = data.getBundleExtra("extra_saved_data");
            final String callbackId = bundle.getString("extra_js_callback_id");

            if (result == RESULT_CANCELED) {
                // JS result codes used here are 0 success, 1 cancelled and 2 failed.
                dispatchJsCallback(callbackId, 1/*取消*/, null);
            } else if (RESULT_OK == result) {
                List<MediaSendData> selectedItems = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");
                final int uploadCount = selectedItems == null ? 0 : selectedItems.size();
                ArrayList<String> uploadPaths = new ArrayList<>();
                if (selectedItems != null) {
                    for (MediaSendData sendData : selectedItems) {
                        String filePath = sendData.getContentPath();
                        if (sendData.getType() == 3) {
                            if (FileUtil.isFileExist(filePath)) {
                                uploadPaths.add(filePath);
                            }
                        }
                    }
                }

                int totalCount = uploadPaths.size();
                // Nothing left to upload, for example when every pick was a non-image or a missing
                // file. The whole selection is reported as failed.
                if (totalCount < 1) {
                    final HashMap<String, Object> extra = new HashMap<>();
                    extra.put("uploadFailCnt", uploadCount);
                    dispatchJsCallback(callbackId, 2/*失败*/, extra);
                    return;
                }

                final int total = totalCount;
                IPostApprovalImageCallback cb = new IPostApprovalImageCallback() {
                    // These lists are fixed-size views over arrays of total nulls. set works, add
                    // does not, and a slot left null marks an upload that failed.
                    List<String> imageUrls = Arrays.asList(new String[total]);
                    List<String> fileIds = Arrays.asList(new String[total]);
                    int doneCount = 0;

                    @Override
                    public void onResult(boolean success, String url, String localPath, String fileId) {
                        Logger3.logVerbose("JsWebActivity", new Object[]{"onJsSelectImageResult: ", success, url, localPath, fileId, doneCount});

                        try {
                            // Copies under the temp directory are removed once their upload has
                            // reported, whatever the outcome.
                            if (localPath != null
                                    && localPath.startsWith(FileUtil.Dirs.tempDir)) {
                                FileUtil.deleteFile(localPath);
                            }
                        } catch (Exception e) {
                        }

                        if (success) {
                            // first slot of this path that has no result yet
                            int idx = 0;
                            for (String path : uploadPaths) {
                                if (path.equals(localPath)
                                        && imageUrls.get(idx) == null
                                        && fileIds.get(idx) == null) {
                                    break;
                                }
                                ++idx;
                            }

                            if (idx >= 0 && idx < total) {
                                imageUrls.set(idx, url);
                                fileIds.set(idx, fileId);
                            }
                        }


                        ++doneCount;
                        if (doneCount < total) {
                            return;
                        }
                        String[] retUrls = removeEmptyStrings(imageUrls);
                        String[] fileIds2 = removeEmptyStrings(fileIds);
                        Logger3.logVerbose("JsWebActivity", new Object[]{"onJsSelectImageResult: ", retUrls.length, Arrays.toString(retUrls),
                                fileIds2.length, Arrays.toString(fileIds2)});

                        final HashMap<String, Object> extra = new HashMap<>();
                        if (retUrls.length > 0) {
                            extra.put("imageUrls", retUrls);
                            extra.put("fileIds", fileIds2);
                            // uploadCount counts every selected item, including those skipped
                            // above. For example, 5 selected, 3 image files found and 2 uploaded
                            // gives uploadFailCnt 5 - 2 = 3.
                            extra.put("uploadFailCnt", uploadCount - retUrls.length);
                            dispatchJsCallback(callbackId, 0, extra);
                        } else {
                            extra.put("uploadFailCnt", uploadCount);
                            dispatchJsCallback(callbackId, 2/*失败*/, extra);
                        }
                        DialogUtil.dismissProgress(JsWebActivity.this);
                    }
                };

                for (String path : uploadPaths) {
                    Logger3.logVerbose("JsWebActivity", new Object[]{"onJsSelectImageResult upload: ", path});
                    WorkflowApplyService.getService().PostApprovalImage(FileUtil.readFile(path),
                            path.getBytes(), cb);

                }
                // The progress dialog shown here is dismissed in the callback, after the last
                // upload reports.
                DialogUtil.showProgress(JsWebActivity.this, ResourceUtil.getString(2131820756));
            } else {
                dispatchJsCallback(callbackId, 2/*失败*/, null);
            }
        } catch (final Throwable e) {
            // Any failure, including a missing "extra_saved_data" bundle, is only logged and the
            // page gets no callback.
            Logger3.log("JsWebActivity", new Object[]{"onJsSelectImageResult err: ", e});
            return;
        }
    }

    private void registerCoreJsApis(final FilePreviewer previewer) {
        previewer.registerJsApi(new ContactApi(previewer));
        previewer.registerJsApi(new ChatApi(previewer));
        previewer.registerJsApi(new StorageApi(previewer));
        previewer.registerJsApi(new ImageApi(previewer));
        previewer.registerJsApi(new FileApi(previewer));
        previewer.registerJsApi(new LocationApi(previewer));
        previewer.registerJsApi(new NavigationApi(previewer));
        previewer.registerJsApi(new ShareApi(previewer));
        previewer.registerJsApi(new PayApi(previewer));
        previewer.registerJsApi(new AccountApi(previewer));
        previewer.registerJsApi(new CalendarApi(previewer));
        previewer.registerJsApi(new SettingApi(previewer));
        previewer.registerJsApi(new ScreenApi(previewer));
        previewer.registerJsApi(new ClipboardApi(previewer));
    }

    private void registerMediaJsApis(final FilePreviewer previewer) {
        previewer.registerJsApi(new AudioApi(previewer));
        previewer.registerJsApi(new VideoApi(previewer));
        previewer.registerJsApi(new CameraApi(previewer));
    }

    private void registerDeviceApis(final FilePreviewer previewer) {
        previewer.registerJsApi(new DeviceInfoApi(previewer));
        previewer.registerJsApi(new NetworkApi(previewer));
        previewer.registerJsApi(new BatteryApi(previewer));
    }

    private void registerWebViewJsApis(final FilePreviewer previewer) {
        previewer.registerJsApi(new WebViewApi(previewer));
        previewer.registerJsApi(new WebPageApi(previewer));
    }
}
