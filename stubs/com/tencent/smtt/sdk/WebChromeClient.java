// Stand-in for com.tencent.smtt.sdk.WebChromeClient (the maker's X5 web view SDK):
// the browser-UI callbacks of the stand-in WebView; each does what the platform's default client does.
package com.tencent.smtt.sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {
    static final WebChromeClient DEFAULT = new WebChromeClient();

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public void onCloseWindow(WebView window) {
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    /** What a page's file input asks for. */
    public abstract static class FileChooserParams {
        public static final int MODE_OPEN = 0;
        public static final int MODE_OPEN_MULTIPLE = 1;
        public static final int MODE_SAVE = 3;

        public abstract int getMode();

        public abstract String[] getAcceptTypes();

        public abstract boolean isCaptureEnabled();

        public abstract CharSequence getTitle();

        public abstract String getFilenameHint();

        public abstract Intent createIntent();

        static final class Impl extends FileChooserParams {
            private final android.webkit.WebChromeClient.FileChooserParams mParams;

            Impl(android.webkit.WebChromeClient.FileChooserParams params) {
                mParams = params;
            }

            @Override
            public int getMode() {
                return mParams.getMode();
            }

            @Override
            public String[] getAcceptTypes() {
                return mParams.getAcceptTypes();
            }

            @Override
            public boolean isCaptureEnabled() {
                return mParams.isCaptureEnabled();
            }

            @Override
            public CharSequence getTitle() {
                return mParams.getTitle();
            }

            @Override
            public String getFilenameHint() {
                return mParams.getFilenameHint();
            }

            @Override
            public Intent createIntent() {
                return mParams.createIntent();
            }
        }
    }
}
