/*
 * Base class for an object exposed to page JavaScript in a WebView from com.tencent.smtt.sdk.
 * Methods marked @JavascriptInterface are called by page scripts off the UI thread, so those that
 * touch the WebView post their work to the UI thread through ThreadUtil. Most methods are empty or
 * return 0 or an empty string, leaving behavior to subclasses. getScale is the one that blocks: it
 * waits up to one second for the UI thread to read the current scale.
 */
package com.tencent.wework.enterprise.mail.view;

import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import unnamed.ThreadUtil;

public abstract class QMScaleWebViewJavascriptInterface {
	public static final String SCALE_VERSION = "1";
	private WebView mWebView = null;

	protected QMScaleWebViewJavascriptInterface(WebView webView) {
		mWebView = webView;
	}
	
	@JavascriptInterface
	public void log(String log) {
	}

	@JavascriptInterface
	public void resetContentHeight() {
	}

	@JavascriptInterface
	public void showToolBar() {
	}

	@JavascriptInterface
	public float getScale() {
		// -9999 marks "not yet written by the UI thread"; the one-element array lets the Runnable
		// write the result and also serves as the shared monitor.
		final float[] blockData = { -9999 };
		ThreadUtil.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Holding the same monitor means the write and notify happen either before the
				// caller checks the value or while it waits, since wait releases the monitor.
				synchronized (blockData) {
					if (mWebView != null) {
						blockData[0] = mWebView.getScale();
						blockData.notify();
					}
				}
			}
		});
        synchronized (blockData) {
        	try {
				// already reported by the UI thread
				if (blockData[0] > -9999) {
					return blockData[0];
				} else {
					// Reset to 0 before waiting so a timeout, an interrupt or a null mWebView
					// (which never notifies) returns 0, not the marker; for example, a UI thread
					// busy for over a second yields 0.
					blockData[0] = 0;
					blockData.wait(1000);
				}
			} catch (InterruptedException e) {
			}
			return blockData[0];
		}
	}
	
	@JavascriptInterface
	public void saveScale(float scale, long messageId) {
	}


	@JavascriptInterface
	public void getWebviewHtml(String content) {
	}

	@JavascriptInterface
	public void playAudio(String audioUrl, String audioId, String durationMsec) {
	}

	@JavascriptInterface
	public long getScaleInfoId() {
		return 0;
	}

	@JavascriptInterface
	public int getTitleBarHeight() {
		return 0;
	}

	@JavascriptInterface
	public void isContainAudio(boolean flag) {
	}

	@JavascriptInterface
	public void getMailContentHtml(String content) {

	}

	@JavascriptInterface
	public void getButtonClicked(String buttonId, String linkIdentifier,
			String linkContent, String accountId, String mailId) {

	}

	@JavascriptInterface
	public void selectionRange(int textLength) {
	}

	@JavascriptInterface
	public void finish(String msg) {
		// Turns on scroll bars and pinch zoom on the UI thread; built-in zoom is enabled while the
		// on-screen zoom buttons stay hidden.
		ThreadUtil.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mWebView != null) {
					mWebView.setVerticalScrollBarEnabled(true);
					mWebView.setHorizontalScrollBarEnabled(true);
					WebSettings settings = mWebView.getSettings();
					if (settings != null) {
						settings.setSupportZoom(true);
						settings.setBuiltInZoomControls(true);
						settings.setDisplayZoomControls(false);
					}
				}
			}
		});
	}

	@JavascriptInterface
	public void setRealContentHeight(float height) {
	}

	@JavascriptInterface
	public void hideLoadingTip() {
	}

	@JavascriptInterface
	public String getImageCachePath(String urls) {
		return "";
	}
	
	@JavascriptInterface
	public void setLoadsImagesAutomatically() {
		ThreadUtil.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                // Image loading is only switched on, never off, and only when it is currently
                // disabled.
                if (mWebView != null && !mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
	}
}
