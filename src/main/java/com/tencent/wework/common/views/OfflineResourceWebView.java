/*
 * Web view base that counts views of one invite-register page and rewrites offline-package urls
 * before loading them. loadUrl asks OfflineResourceManager whether a url is an offline one, and if
 * so loads the url it builds from the _offid parameter. loadUrlDirect lets subclasses skip both
 * the count and the rewrite.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import unnamed.OfflineResourceManager;

public class OfflineResourceWebView extends WwWebView {
    protected Context mContext;

    public OfflineResourceWebView(Context context) {
        super(context);
        this.mContext = context;
    }

    public OfflineResourceWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    public void loadUrl(String url) {
        reportInviteRegisterView(url);
        if (OfflineResourceManager.getInstance().isOfflineUrl(url)) {
            Uri uri = Uri.parse(url);
            String offid = uri.getQueryParameter("_offid");
            url = OfflineResourceManager.getInstance().buildOfflineUrl(uri, offid);
            super.loadUrl(url);
        } else {
            super.loadUrl(url);
        }
    }

    protected void loadUrlDirect(String url) {
        super.loadUrl(url);
    }

    protected void reportInviteRegisterView(String url) {
        // Adds one to the count report for each load of a url with this prefix.
        if (url.startsWith("https://work.weixin.qq.com/wework_admin/appfuli/invite_register")) {
            SS.countReport(EmCountReportItem.TJQY_TUIJIAN_VIEW, 1);
        }
    }

}
