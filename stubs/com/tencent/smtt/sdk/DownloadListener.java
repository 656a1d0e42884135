// Stand-in for com.tencent.smtt.sdk.DownloadListener (X5 web view SDK, outside SDK, not served by a registry).
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
