/*
 * Callback contract from the document preview page to its Android host, covering top-bar and
 * toolbar clicks, keyboard, clipboard, loading, login, cookie and network queries, format syncing
 * and navigation events. Most payloads arrive as raw strings, and several methods take a JS
 * callback name alongside the request. Implementers also supply the decor view.
 */
package com.tencent.wework.wedoc.listener;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.wedoc.model.DocPreviewState;
import com.tencent.wework.wedoc.model.ExcelPreviewState;

public interface DocPreviewViewListener {

	void clickTopBarLeftButton(View v);

	void clickTopBarRightButton(View v);

	void clickTopBarRightSecondButton(View v);

	void showFakeComment();

	void showAuthority(String jsonstr);

	void onToolBarClicked(int id);

	void hideKeyboard(String height);

	void writeToPasteBoard(String label, String text);

	void onEnableSendButton(boolean enable);

	void clickStartAlbum();

	void onCooperationButtonClicked(boolean isBtnHidden);

	void onSubmitButtonClicked();

	void onSyncDocFormat(DocPreviewState state);

	void onAuthorityChanged(String content);

	/**
	 * wedoc dom 加载完毕.
	 */
	void onLogicReady();

	void onSyncTableFormat();

	void onSelectPerson(String content);

	void onDiscuss(String content);

	void onGetMailData(String content, String callback);

	void onInsertImageFinish();

	void isXlsOnLeft(String content);

	void onSyncExcelFormat(ExcelPreviewState state);

	void onIsUpdateCallback(String content);

	void onAbstractCallback(String content);

	void showKeyboard(String height);

	void readFromPasteBoard(String content, String callback);

	/**
	 * Receives the WebView itself along with the auth data, so the implementer can act on that
	 * view directly.
	 */
	void autoDocLogin(WebView webView, String authData);

	void closeWebView();

	void notifyOnlineUserNum(String status);

	void onUnload(String status);

	void showLoading(String status);

	void hideLoading(String status);

	/**
	 * Pairs a domain with the name of a JS callback, the same parameter shape that onGetNetState
	 * uses.
	 */
	void getClientCookies(String domain, String jsCallbackName);

	void onGetNetState(String domain, String jsCallbackName);

	void deleteCache();

	void invokeGroupChat(String url);

	void onViewProfile(String user);


	void onLogcatOutput(String log);

	void openDocLink(String url, String title);

	void registerGroupChat(String groupId);

	void showConflict();

	ViewGroup getDecorView();

	/**
	 * Toolbar action ids; the numbering skips 4, with 5 and 6 for Excel and 7 for the done key.
	 */
	int ACTION_BUTTON_ID_KEYBOARD = 1;       // 显示或者隐藏键盘.
	int ACTION_BUTTON_ID_FONT = 2;           // 字体.
	int ACTION_BUTTON_ID_PARAGRAPH_SPOT = 3; // 有序无需段落.

	int ACTION_BUTTON_ID_EXCEL_FONT = 5;     // Excel FONT.
	int ACTION_BUTTON_ID_EXCEL_TABLE = 6;    // Excel 表格样式.

	int ACTION_BUTTON_ID_DONE = 7;           // 完成键.
}
