/*
 * Declares the callbacks a document preview view sends to its host. They cover top-bar button
 * clicks, editor readiness and format syncs, authority, conflict and comment prompts, and payloads
 * passed as raw JSON strings. The host also supplies the window's decor view through the only
 * method that returns a value, and handles auto-login for a given WebView and document id.
 */
package com.tencent.wework.docshare.listener;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

public interface DocPreviewViewListener {

    void autoDocLogin(WebView webView, String docId);

    void clickStartAlbum();

    void clickTopBarLeftButton(View view);

    void clickTopBarRightButton(View view);

    void clickTopBarRightSecondButton(View view);

    void closeWebView();

    ViewGroup getDecorView();

    void isXlsOnLeft(String json);

    void onAbstractCallback(String json);

    void onAuthorityChanged(String json);

    void onCooperationButtonClicked(boolean isChecked);

    void onEnableSendButton(boolean btnEnabled);

    void onInsertImageFinish();

    void onIsUpdateCallback(String json);

    void onLogcatOutput(String log);

    void onLogicReady();

    void onSubmitButtonClicked();

    void onSyncDocFormat();

    void onSyncTableFormat();

    void onUnload(String loadId);

    void showAuthority(String json);

    void showConflict();

    void showFakeComment();
}
