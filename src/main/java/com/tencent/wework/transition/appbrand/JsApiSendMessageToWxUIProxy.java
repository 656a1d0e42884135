/*
 * Shares a mini-program's request to WeChat as an image or a mini-program card and reports back
 * through a ResultReceiver. initData reads the appid, userName, receiver, JSON request and default
 * thumbnail from the launching intent. onCreate then calls handleRequest, which takes the first
 * media_message key that has a handler and runs that handler. A handler either starts a
 * ShareManager share, whose callback calls onDone, or calls onFail. Both of those send to the
 * receiver, with code 0 or the error code, and finish the activity. The image path also sets a
 * flag so that the next resume after the share UI finishes the activity.
 */
package com.tencent.wework.transition.appbrand;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.AttributeSet;

import com.tencent.mm.plugin.appbrand.appstorage.AppBrandLocalMediaObject;
import com.tencent.mm.plugin.appbrand.appstorage.AppBrandLocalMediaObjectManager;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BitmapLoader;
import unnamed.ShareManager;
import unnamed.StringUtil;

public class JsApiSendMessageToWxUIProxy extends SuperActivity {
    private static final String TAG = "JsApiSendMessageToWxUIProxy";

    String mAppId;
    String mUserName;
    /**
     * Null when the "rr" extra is missing; results are then not sent, but the activity still
     * finishes.
     */
    ResultReceiver mResultReceiver = null;
    /**
     * Null if "data" was absent or not valid JSON; handleRequest then fails at once.
     */
    JSONObject requestJson;
    /**
     * Replaced by "" when the file does not exist, so handlers fall back to it only when it
     * exists.
     */
    String defaultThumbPath;

    /**
     * Returns the first key in the iterator's order that appears in SUPPORTED_TYPES, or "" for a
     * null iterator or no match.
     */
    private static String findSupportedKey(Iterator<String> keys) {
        if (keys == null) {
            return "";
        }
        while (keys.hasNext()) {
            String key = keys.next();
            if (SUPPORTED_TYPES.contains(key)) {
                return key;
            }
        }
        return "";
    }

    private boolean hasText(String text) {
        return false;
    }

    /**
     * Resolves the image path and the thumbnail, then passes both to ShareManager.shareImage. The
     * image must resolve or the share fails, while the thumbnail falls back to the image itself.
     */
    private void shareToWxTimeline(int scene, String appId, String path, final String thumbPath, String title, String desc) {
        Log.d(TAG, "handleShareToWxPyq() %d, %s, %s, %s，%s", scene, appId, title, desc, path, thumbPath);

        {
            String filePath = "";

            // Only wxfile and http(s) schemes give a path; any other scheme leaves filePath empty
            // and ends in the failure below.
            Uri parsedUri = Uri.parse(path);
            if (parsedUri != null && parsedUri.getScheme() != null) {
                final String scheme = parsedUri.getScheme().toLowerCase();
                // A wxfile id is resolved per app id through the local media store to a file that
                // must exist.
                if (scheme != null && scheme.startsWith("wxfile")) {
                    if (StringUtil.isEmpty(appId)) {
                        onFail(-1, "bad args, local file not exists");
                        return;
                    }
                    final AppBrandLocalMediaObject mediaObj = AppBrandLocalMediaObjectManager.getItemByLocalId(appId, path);
                    if (mediaObj == null || !FileUtil.isFileExist(mediaObj.fileFullPath)) {
                        onFail(-1, "bad args, local file not exists");
                        return;
                    }
                    filePath = mediaObj.fileFullPath;
                } else if (scheme != null && scheme.startsWith("http")) {
                    filePath = path;
                }
            }

            // Unlike the image, a thumbnail that cannot be resolved is not an error; it simply
            // stays empty.
            String thumbImagePath = "";

            parsedUri = Uri.parse(thumbPath);
            if (parsedUri != null && parsedUri.getScheme() != null) {
                final String scheme = parsedUri.getScheme().toLowerCase();
                if (scheme != null && scheme.startsWith("wxfile")) {
                    if (!StringUtil.isEmpty(appId)) {
                        final AppBrandLocalMediaObject mediaObj = AppBrandLocalMediaObjectManager.getItemByLocalId(appId, thumbPath);
                        if (mediaObj != null && FileUtil.isFileExist(mediaObj.fileFullPath)) {
                            thumbImagePath = mediaObj.fileFullPath;
                        }
                    }
                } else if (scheme != null && scheme.startsWith("http")) {
                    thumbImagePath = thumbPath;
                }
            }

            Log.d(TAG, "handleShareToWxPyq() filePath = %s, thumbImagePath=%s", filePath, thumbImagePath);

            if (StringUtil.isEmpty(filePath)) {
                onFail(-1, "bad args, local file not exists");
                return;
            }

            // Example: a wxfile image with no thumbImage shares the resolved file path as its own
            // thumbnail.
            String shareThumbUrl = thumbImagePath;
            if (StringUtil.isEmpty(thumbImagePath)) {
                shareThumbUrl = filePath;
            }
            // Set before sharing so that the next onResume finishes the activity, independently of
            // the SDK callback.
            markShareStarted();
            ShareManager.getInstance().shareImage(this, filePath, shareThumbUrl, title, desc, scene, new ShareManager.WxSdkRespListener() {
                @Override
                public void onWxSdkRespCallback(int errCode, String errMsg) {
                    Log.d(TAG, "handleShareToWxPyq() onWxSdkRespCallback: %d, %s", errCode, errMsg);
                    onDone();
                }
            });
            return;
        }
    }

    /**
     * Non-empty "text" goes to hasText. Otherwise media_message must contain a supported key, and
     * that key's object is passed to the matching handler together with scene, title, description
     * and thumbImage from the top level.
     */
    private void handleRequest() {
        if (requestJson == null) {
            onFail(-1, "no awaitForResult");
            return;
        }

        String text = null;
        boolean handle = false;
        try {
            text = requestJson.optString("text");

            if (StringUtil.isEmpty(text)) {
                JSONObject mediaMessage = null;
                String mediaType = null;
                try {
                    // A missing or non-object media_message leaves mediaMessage null, which leads
                    // to the failure branch below.
                    mediaMessage = requestJson.getJSONObject("media_message");
                    mediaType = findSupportedKey(mediaMessage.keys());
                } catch (Exception ignored) {
                    // If media_message is present, we expect supported type keys in it.
                    // JSONException from requestJson.getJSONObject or keys.next is eaten away here.
                }
                if (mediaMessage != null && !StringUtil.isEmpty(mediaType)) {
                    MessageHandler messageHandler = HANDLERS.get(mediaType);
                    if (messageHandler == null) {
                        onFail(-1, "no awaitForResult");
                        return;
                    }

                    ShareArgs shareArgs = new ShareArgs();
                    // scene defaults to 0 when absent.
                    shareArgs.scene = requestJson.optInt("scene", 0);
                    shareArgs.title = requestJson.optString("title");
                    shareArgs.description = requestJson.optString("description");
                    shareArgs.thumbImage = requestJson.optString("thumbImage");

                    try {
                        JSONObject mediaObject = mediaMessage.getJSONObject(mediaType);
                        // A handler returning true has already reported success or failure itself;
                        // false leaves the failure report to handleRequest.
                        handle = messageHandler.handle(this, shareArgs, mediaObject);
                    } catch (JSONException ignored) {
                        // Left unhandled; reported as a failure below.
                    }
                } else {
                    onFail(-1, "no awaitForResult");
                    return;
                }
            } else {
                handle = hasText(text);
            }
        } catch (Throwable e) {
            // Reports the failure first and then rethrows.
            onFail(-1, "no awaitForResult");
            throw e;
        }

        // Example: an image request with scene 2 makes the handler return false, ending here with
        // error code -1.
        if (!handle) {
            onFail(-1, "no awaitForResult");
        }
    }

    /**
     * Set by markShareStarted and cleared once onResume acts on it.
     */
    private boolean finishOnResume = false;

    private void markShareStarted() {
        finishOnResume = true;
    }

    private void finishIfNotFinishing() {
        // Avoids a second finish when both the share callback and onResume try to close the
        // activity.
        if (!isFinishing()) {
            finish();
        }
    }

    private void onDone() {
        onDone(new Bundle());
    }

    private void onDone(Bundle data) {
        if (mResultReceiver != null) {
            // Result code 0 signals success to the receiver.
            mResultReceiver.send(0, data);
        }
        finishIfNotFinishing();
    }

    private void onFail(int errCode, String errMsg) {
        if (mResultReceiver != null) {
            Bundle resultData = new Bundle();
            // The message goes under "errmsg" and the code goes out as the receiver's result code.
            resultData.putString("errmsg", errMsg);
            mResultReceiver.send(errCode, resultData);
        }
        finishIfNotFinishing();
    }

    @Override
    public void initData(Context context, AttributeSet attributes) {
        super.initData(context, attributes);
        if (getIntent() != null) {
            mAppId = getIntent().getStringExtra("appid");
            mUserName = getIntent().getStringExtra("userName");
            mResultReceiver = getIntent().getParcelableExtra("rr");
            String json = getIntent().getStringExtra("data");
            defaultThumbPath = getIntent().getStringExtra("default_thumb_path");
            if (!FileUtil.isFileExist(defaultThumbPath)) {
                defaultThumbPath = "";
            }

            if (!StringUtil.isEmpty(json)) {
                try {
                    requestJson = new JSONObject(json);
                } catch (Exception ex) {
                    Log.w(TAG, "jsonObject parse Exception. ", ex);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned activity result ends the proxy.
        finishIfNotFinishing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is handled as soon as the activity is created; a null requestJson ends in an
        // immediate failure.
        handleRequest();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (finishOnResume) {
            // finish runs first; clearing the flag keeps later resumes from repeating it.
            finish();
            finishOnResume = false;
        }
    }

    /**
     * Handlers receive the activity so they can read its fields and call onFail or onDone.
     */
    interface MessageHandler {

        boolean handle(JsApiSendMessageToWxUIProxy activity, ShareArgs args, JSONObject mediaObject);
    }

    /**
     * Top-level request fields shared by every handler.
     */
    static class ShareArgs {

        String title;
        String description;
        String thumbImage;
        int scene;

        private ShareArgs() {}
    }

    /**
     * Insertion-ordered, so SUPPORTED_TYPES lists "image" before "miniprogram".
     */
    private static final LinkedHashMap<String, MessageHandler> HANDLERS = new LinkedHashMap<>();
    private static final ArrayList<String> SUPPORTED_TYPES = new ArrayList<>();

    static {
        HANDLERS.put("image", new MessageHandler() {
            @Override
            public boolean handle(final JsApiSendMessageToWxUIProxy activity, ShareArgs args, JSONObject media) {
                int scene = 0;

                try {
                    // Read from requestJson with getInt, so a missing scene throws and returns
                    // false, unlike args.scene, which defaults to 0.
                    scene = activity.requestJson.getInt("scene");

                    // Only scenes 0 and 1 are accepted; any other value returns false.
                    if (scene == 0 || scene == 1) { // 两种模式
                        try {
                            final String path = media.optString("url");
                            final String thumbPath = args.thumbImage;

                            // Once this call returns, the handler returns true, whether the share
                            // started or shareToWxTimeline reported a failure itself.
                            activity.shareToWxTimeline(scene, activity.mAppId, path, thumbPath, args.title, args.description);
                        } catch (Exception ex) {
                            Log.e(TAG, "handleRequest Exception %s", ex);
                            return false;
                        }

                        return true;
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "Exception %s", ex);
                    return false;
                }
                return false;
            }
        });

        HANDLERS.put("miniprogram", new MessageHandler() {
            @Override
            public boolean handle(final JsApiSendMessageToWxUIProxy activity, ShareArgs args, JSONObject media) {
                final int scene;

                scene = args.scene;
                // Mini-program cards accept only scene 0; other scenes fail here and still return
                // true, so handleRequest does not report twice.
                if (scene != 0) {
                    activity.onFail(-1, "bad scene, only 0 supported");
                    return true;
                }

                final String originalGhId = media.optString("userName");
                final String minipath = media.optString("path");
                final String webUrl = media.optString("webpageUrl");

                // webpageUrl is required; without it the share is failed before any thumbnail
                // work.
                if (StringUtil.isEmpty(webUrl)) {
                    activity.onFail(-1, "MicroMsg.SDK.WXMiniProgramObject: webPageUrl is null");
                    return true;
                }

                final String ver = args.thumbImage;

                Bitmap thumbBitmap = null;
                // If thumbImage cannot be decoded, the default thumbnail is tried with the same
                // limit, and the bitmap may still end up null.
                thumbBitmap = BitmapLoader.decodeFile(ver, 8294400);
                if (thumbBitmap == null) {
                    thumbBitmap = BitmapLoader.decodeFile(activity.defaultThumbPath, 8294400);
                }

                final boolean result = ShareManager.getInstance().sendMiniProgram(webUrl, originalGhId, minipath, args.title, args.description, thumbBitmap, new ShareManager.WxSdkRespListener() {
                    @Override
                    public void onWxSdkRespCallback(int errCode, String errMsg) {
                        activity.onDone();
                    }
                });

                // When ShareManager refuses the send, the failure is reported at once; otherwise
                // onDone runs from the SDK callback.
                if (!result) {
                    activity.onFail(-1, "not sendMsgToMiniProgram");
                }

                return true;
            }
        });

        // Filled from HANDLERS, so findSupportedKey accepts exactly the keys that have a handler.
        SUPPORTED_TYPES.addAll(HANDLERS.keySet());
    }
}
