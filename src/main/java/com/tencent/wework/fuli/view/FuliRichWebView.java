/*
 * Shows a card item's h5Url in a rich web view. It uses the FuliWebView constructor that skips the
 * parent's layout, inflates its own layout, and fills the inherited mRootView and mContainer so
 * the parent's getters still work.
 */
package com.tencent.wework.fuli.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.wework.common.views.OfflineResourceRichWebView;

import unnamed.FuliAdapter.FuliItem;

public class FuliRichWebView extends FuliWebView {
    private OfflineResourceRichWebView richWebView;
    public FuliItem richWebData;

    public FuliRichWebView(Context context) {
        super(context, "");
        initUI();
    }

    private void initUI() {
        LayoutInflater.from(mContext).inflate(2131494513, this);
        mRootView = (ViewGroup) findViewById(2131303201);
        mContainer = (ViewGroup) findViewById(2131298126);
        richWebView = (OfflineResourceRichWebView) findViewById(2131305460);
    }

    /**
     * Replaces the parent's setData, which would use its own unbound webView. The URL is loaded
     * only when cardInfo and carditem exist; a null item throws.
     */
    public void setData(FuliItem fuliRichWebData) {
        richWebData = fuliRichWebData;
        if (!(richWebData.cardInfo == null || richWebData.cardInfo.carditem == null)) {
            richWebView.loadUrl(richWebData.cardInfo.carditem.h5Url);
        }
    }
}
