/*
 * Opens a document that a mini-program refers to by URI and handles three schemes. Local "wxfile"
 * ids are resolved through the app's media store, copied to a path with the right extension and
 * previewed. "wwfile" URIs are parsed into file id, name, size and download key and handed to the
 * download preview screen. "http" URIs go to a generic file preview. onTransition returns null on
 * every path, so the proxy starts the preview itself and closes later through the pause/resume
 * flags, a one-second timer or the finishPreview callback.
 */
package com.tencent.wework.transition.appbrand;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.api.ActivityTransition;
import com.tencent.mm.plugin.appbrand.appstorage.AppBrandLocalMediaObject;
import com.tencent.mm.plugin.appbrand.appstorage.AppBrandLocalMediaObjectManager;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.msg.api.IFileDownload$_CC;

import unnamed.FileTypeUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.FileNameUtil;
import unnamed.FilePreviewController;

public class JsApiOpenDocumentUIProxy extends ActivityTransition implements FilePreviewController.Callback {

    /**
     * Path handed to the previewer; it differs from filename only when an extension has to be
     * appended.
     */
    private String targetFilePath;
    private String filename;
    /**
     * Set through setPreviewDone; reset to false before the wwfile preview starts and read right
     * after it.
     */
    private boolean previewDone = false;

    /**
     * True once a preview was launched and the proxy waits for it to cover this screen and later
     * reveal it.
     */
    private boolean waitingForResult = false;

    /**
     * Set in onPause while waiting, meaning the preview screen came up on top.
     */
    private boolean resumedFromPreview = false;

    @Override
    public Intent onTransition(Intent intent) {
        // The "uri" extra wins; the intent's data string is only a fallback.
        String uri = intent.getStringExtra("uri");
        if (StringUtil.isEmpty(uri)) {
            uri = intent.getDataString();
        }
        if (StringUtil.isEmpty(uri)) {
            return null;
        }

        final Uri parsedUri = Uri.parse(uri);

        // Lower-cased so scheme checks ignore case; a missing scheme becomes "" and matches no
        // branch.
        final String scheme = parsedUri.getScheme() == null ? "" : parsedUri.getScheme().toLowerCase();

        if (scheme.startsWith("wxfile")) {
            final String appId = intent.getStringExtra("appid");
            if (StringUtil.isEmpty(appId)) {
                return null;
            }

            AppBrandLocalMediaObject mediaObj;

            mediaObj = AppBrandLocalMediaObjectManager.getItemByLocalId(appId, uri);

            if (mediaObj == null || !FileUtil.isFileExist(mediaObj.fileFullPath)) {
                return null;
            }

            // An explicit fileExt extra overrides the stored extension; otherwise a missing
            // extension is derived from the mime type.
            final String ext = intent.getStringExtra("fileExt");
            if (StringUtil.isEmpty(ext)) {
                if (mediaObj.fileExt == null) {
                    mediaObj.fileExt = IFileDownload$_CC.get().getFileExtFromMimeType(mediaObj.mimeType);
                }
            } else {
                mediaObj.fileExt = ext;
            }

            filename = mediaObj.fileFullPath;
            // Example: a stored file "/x/abc" with extension "pdf" gets the extension appended,
            // while a path that already ends with it is used as is.
            if (mediaObj.fileExt != null && !filename.endsWith(mediaObj.fileExt)) {
                targetFilePath = FileNameUtil.appendExtension(filename, mediaObj.fileExt);
            } else {
                targetFilePath = filename;
            }
            // The file is copied to targetFilePath so that the previewer sees a name ending in the
            // extension.
            FileUtil.copyFile(filename, FileUtil.prepareFile(targetFilePath));

            boolean ret = IFileDownload$_CC.get().previewKnownFileForResult(this, 1000, targetFilePath, 0, 0, 0, 0, 0, intent);
            // Only a started preview sets RESULT_OK and begins the wait.
            if (ret) {
                setResult(Activity.RESULT_OK);
                startWaitingForResult();
            }
        } else if (scheme.startsWith("wwfile")) {
            FileNameUtil.WwFileUri parsedUriWrapper = new FileNameUtil.WwFileUri(uri);

            final int result = FileTypeUtil.getFileTypeImageResource(parsedUriWrapper.getFileExtension());
            previewDone = false;
            IFileDownload$_CC.get().startFileDownloadPreviewActivity(
                    this,
                    0,
                    0,
                    0,
                    0,
                    result,
                    parsedUriWrapper.getFileName(),
                    parsedUriWrapper.getFileSize(),
                    parsedUriWrapper.getFileSize(),
                    parsedUriWrapper.getFileId(),
                    11,
                    "",
                    parsedUriWrapper.getDownloadKey(),
                    null,
                    null,
                    null,
                    null,
                    null
            );

            // previewDone is true only if setPreviewDone(true) ran during the call above; both
            // cases report RESULT_OK.
            if (previewDone) {
                setResult(Activity.RESULT_OK);
                setStartActivityForResult();
            } else {
                setResult(Activity.RESULT_OK);
                startWaitingForResult();
            }
        } else if (scheme.startsWith("http")) {
            // The last path segment serves as the displayed file name; this branch sets no result.
            String fileName = parsedUri.getLastPathSegment();
            ILaunch$_CC.get().startFilePreview(this, fileName, uri, 0, uri, null);
        }

        return null;
    }

    public void setPreviewDone(boolean done) {
        previewDone = done;
    }

    @Override
    public void onComplete(Intent intent) {
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // A pause while waiting means the preview screen is now on top.
        if (waitingForResult) {
            resumedFromPreview = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Coming back after that pause means the preview has closed, so the proxy finishes.
        if (waitingForResult && resumedFromPreview) {
            finish();
        }
    }

    @Override
    public void finishPreview() {
        finish();
    }

    /**
     * After this call the proxy can close in three ways: onResume after a pause, the timer below,
     * or finishPreview.
     */
    public void startWaitingForResult() {
        setStartActivityForResult();
        waitingForResult = true;

        // Finish if no preview screen has paused this one within a second
        final Runnable topLevelRunnable = new Runnable() {
            @Override
            public void run() {
                if (!resumedFromPreview) {
                    finish();
                }
            }
        };

        // Delay of 1000 ms before the check runs.
        ThreadUtil.postDelayed(topLevelRunnable, 1000);
    }
}
