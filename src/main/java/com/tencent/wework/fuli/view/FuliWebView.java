/*
 * A card view that loads a card item's h5Url into an embedded web view. Every URL the page
 * navigates to is passed to checkFuliUrlAndReflex, and its result decides whether the web view
 * loads it. The one-argument constructor inflates the layout and wires the client. The
 * two-argument constructor does neither, so a subclass using it must inflate its own layout, set
 * mRootView and mContainer, and provide its own setData.
 */
package com.tencent.wework.fuli.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wework.common.views.OfflineResourceWebView;
import com.tencent.wework.launch.api.ILaunch$_CC;

import unnamed.FuliAdapter.FuliItem;
import unnamed.FuliAdapter.FuliItem;

public class FuliWebView extends LinearLayout {
    /**
     * Public, and set to the last item given to setData.
     */
    public FuliItem data;
    protected String mUrl = "";
    protected Context mContext;
    protected int mPosition;
    protected ViewGroup mRootView;
    protected ViewGroup mContainer;
    private OfflineResourceWebView webView;

    /**
     * Skips initUI, so webView, mRootView and mContainer stay null. The string is not used;
     * subclasses that inflate their own layout use this constructor.
     */
    public FuliWebView(Context context, String unused) {
        super(context);
        this.mContext = context;
    }

    public FuliWebView(Context context) {
        super(context);
        this.mContext = context;
        initUI();
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(2131494514, this);
        mContainer = findViewById(2131298126);
        mRootView = findViewById(2131303201);
        webView = findViewById(2131305460);
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
            }

            // Returning true stops the web view from loading the URL itself; false lets it
            // continue.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return ILaunch$_CC.get().checkFuliUrlAndReflex(FuliWebView.this.mContext, url);
            }
        });
    }

    public ViewGroup getmContainer() {
        return this.mContainer;
    }

    public ViewGroup getmRootView() {
        return this.mRootView;
    }

    /**
     * Loads only when cardInfo and carditem are present, and a null item throws. It relies on
     * webView, which only the one-argument constructor binds.
     */
    public void setData(FuliItem fuliWebData) {
        data = fuliWebData;
        if (!(fuliWebData.cardInfo == null || fuliWebData.cardInfo.carditem == null)) {
            webView.loadUrl(fuliWebData.cardInfo.carditem.h5Url);
        }
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }
}
