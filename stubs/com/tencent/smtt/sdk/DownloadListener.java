// Stand-in for com.tencent.smtt.sdk.DownloadListener (the maker's X5 web view SDK).
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
