package com.tencent.wework.docshare.listener;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

/**
 * Callbacks the document preview raises toward its host. getDecorView is the only member that
 * returns a value, and autoDocLogin hands over the WebView together with the document id.
 */
public interface DocPreviewViewListener {

    void autoDocLogin(WebView webView, String docId);

    void clickStartAlbum();

    void clickTopBarLeftButton(View view);

    void clickTopBarRightButton(View view);

    void clickTopBarRightSecondButton(View view);

    void closeWebView();

    ViewGroup getDecorView();

    void isXlsOnLeft(String str);

    void onAbstractCallback(String str);

    void onAuthorityChanged(String str);

    void onCooperationButtonClicked(boolean z);

    void onEnableSendButton(boolean z);

    void onInsertImageFinish();

    void onIsUpdateCallback(String str);

    void onLogcatOutput(String str);

    void onLogicReady();

    void onSubmitButtonClicked();

    void onSyncDocFormat();

    void onSyncTableFormat();

    void onUnload(String str);

    void showAuthority(String str);

    void showConflict();

    void showFakeComment();
}
