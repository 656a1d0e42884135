/*
 * Drives a payment through a hidden web page, then polls the app-store service for the order's
 * status and reports the outcome through the PendingMethod passed in the intent. bindView reads
 * the callback and order id, starts a 30-second timeout, and publishes the instance through a
 * static weak reference so check() can resume polling from elsewhere. openExternal hands pay URLs
 * to another app, and polling restarts after onResume or check(). Each poll reschedules itself
 * every 5 seconds while retries remain. The callback gets -1 with the order when status is 1, and
 * 0 on timeout, exhausted retries or page error. finish() cancels both pending tasks.
 */
package com.tencent.wework.common.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.wework.common.controller.PendingMethod;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.logic.Application;

import java.lang.ref.WeakReference;

import unnamed.FilePreviewer;
import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.AppStoreProtos.ThirdAppOrder;
import unnamed.AppStoreProtos.ThirdAppOrderListRequest;
import unnamed.AppStoreProtos.ThirdAppOrderListResponse;
import unnamed.ThreadUtil;

public class JsTransparentWebActivity extends JsWebActivity {

	private static final String TAG = "JsTransparentWebActivity";

	/**
	 * Set in bindView and cleared in finish, so the static check() can reach the live instance
	 * without holding a closed activity.
	 */
	private static WeakReference<JsTransparentWebActivity> currentInstance;

	/**
	 * True only between launching an external pay app and the next onResume or check(), and it
	 * gates the polling restart in onResume.
	 */
	private boolean awaitingReturn = false;

	private PendingMethod callback;
	
	private String orderId;

	/**
	 * Last order parsed from the service. It stays null if no poll has succeeded, and it is passed
	 * to the callback either way.
	 */
	ThirdAppOrder thirdAppOrder = null;

	private String payTip = "";
	
	/**
	 * Reports 0 with the last known order and stops polling. It also sets timedOut so that a late
	 * service reply is ignored.
	 */
	private Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			Logger.d(TAG, "time outed run");

			try {
				callback.call(new Object[] { 0, thirdAppOrder });
			} catch (Throwable e) {
			}

			ThreadUtil.removeCallbacks(pollTask);

			timedOut = true;
			finish();
		}
	};
	
	private boolean timedOut = false;
	/**
	 * Retries left for non-success polls. It starts at 100, but check() and onResume reset it to
	 * 0, so only one poll runs after return. For example, status 0 with lastTime 0 reports 0 and
	 * finishes at once.
	 */
	private int lastTime = 100;
	/**
	 * Called from outside to resume checking the order, and returns false when no instance is
	 * live. It replaces the pending timeout with a single poll 1.5 seconds later.
	 */
	public static boolean check() {
		Logger.d(TAG, "check");
		if (currentInstance == null || currentInstance.get() == null) {
			return false;
		}
		Logger.d(TAG, "check go");
		currentInstance.get().awaitingReturn = false;
		currentInstance.get().lastTime = 0;
		currentInstance.get().showProgress(ResourceUtil.getString(2131821753));

		ThreadUtil.removeCallbacks(currentInstance.get().timeoutTask);

		ThreadUtil.removeCallbacks(currentInstance.get().pollTask);
		ThreadUtil.postDelayed(currentInstance.get().pollTask, 1500);
		
		hideSoftInput(currentInstance.get());
		
		return true;
	}
	
    private static void hideSoftInput(final Activity activity) {

        try {
            final InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            if (activity != null && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            // Toggles the input method even when no focused window token was found.
            imm.toggleSoftInput(0, 0);
        } catch (Throwable t) {
            Logger.t("devtag", "hideSoftInput", t);
        }
    }

	private Runnable pollTask = new Runnable() {
		@Override
		public void run() {
			queryThirdAppOrders();
		}
	};

	/**
	 * Asks for at most one order matching orderId. The reply arrives on the callback and is
	 * dropped once the timeout has fired.
	 */
	private void queryThirdAppOrders() {
		ThirdAppOrderListRequest request = new ThirdAppOrderListRequest();
		request.offset = 0;
		request.limit = 1;
		request.openOrderid = orderId;

		Logger.d(TAG, "GetThirdAppOrderList");

		showProgress(ResourceUtil.getString(2131821753));

		Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetAppStoreService()
				.GetThirdAppOrderList(request, new ICommonResultDataISBsCallback() {
					@Override
					public void onResult(int errCode, String errMsg, byte[] data) {
						Logger.d(TAG, "GetThirdAppOrderList", errCode, errMsg);
						if (timedOut) {
							return;
						}
						
						try {
                			ThirdAppOrderListResponse response = ThirdAppOrderListResponse.parseFrom(data);
                			
                			// An empty order list throws here and falls into the catch, which
                			// counts it as a failed attempt.
                			thirdAppOrder = response.result.orders[0];

                			Logger.d(TAG, "GetThirdAppOrderList status", response.result.orders[0].status);
                			if  (response.result.orders[0].status == 1) {
                				// 成功了
                				callback.call(new Object[] { -1, thirdAppOrder });
                				finish();
                			} else {
                				// While retries remain, the count is decremented and another poll
                				// runs in 5 seconds. Otherwise the callback gets 0 and the
                				// activity closes.
                				if (lastTime > 0) {
                					lastTime--;
                				} else {
                					callback.call(new Object[] { 0, thirdAppOrder });
                					finish();
                					
                					return;
                				}
                				
                				ThreadUtil.postDelayed(pollTask, 5000);
                			}

                		} catch (Throwable e) {
                			if (lastTime > 0) {
            					lastTime--;
            				} else {
            					try {
            						callback.call(new Object[] { 0, thirdAppOrder });
            					} catch (Throwable ignored) {
            					}
            					finish();
            					return;
            				}
            				
            				ThreadUtil.postDelayed(pollTask, 5000);
                		}
					}
				});
	}

	@Override
	protected void onReceivedError(int errorCode, int keyCode, String description, String failingUrl,
			SslErrorHandler handler) {
		super.onReceivedError(errorCode, keyCode, description, failingUrl, handler);
		// Any nonzero error code abandons the payment with a bare 0 result, with no order
		// attached.
		if (errorCode != 0) {
			Logger.d(TAG, "setErrorPageMode err");
			ThreadUtil.removeCallbacks(timeoutTask);

			try {
				callback.call(new Object[] { 0 });
			} catch (Throwable e) {
			}
			finish();
		}
	}

	@Override
	protected void initJsApi(FilePreviewer nativePreview) {
		super.initJsApi(nativePreview);

		// A null handler for closeWindow, so the page cannot close this activity itself.
		nativePreview.registerHandler("closeWindow", null);// 不做任何操作
	}

	@Override
	public void bindView() {
		super.bindView();

		// The page stays invisible, and only the progress dialog shows while it loads.
		mContentView.setVisibility(View.INVISIBLE);
		topBar.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);

		// Gives the page 30 seconds to hand off a pay URL, and openExternal replaces this wait.
		ThreadUtil.postDelayed(timeoutTask, 30 * 1000);

		callback = getIntent().getParcelableExtra("web_pay_callback");
		orderId = getIntent().getStringExtra("web_pay_orderid");

		payTip = getIntent().getStringExtra("web_pay_dlg_tip");

		currentInstance = new WeakReference<JsTransparentWebActivity>(this);

		String targetPayDlgTip = TextUtils.isEmpty(payTip) ? ResourceUtil.getString(2131821755) : payTip;

		showProgress(targetPayDlgTip);
	}

	/**
	 * Clears the static instance and cancels both tasks, so neither the timeout nor the poll runs
	 * after closing.
	 */
	@Override
	public void finish() {
		super.finish();
		Logger.d(TAG, "finish");
		currentInstance = null;
		lastTime = 0;
		awaitingReturn = false;

		dismissProgress();

		ThreadUtil.removeCallbacks(timeoutTask);
		ThreadUtil.removeCallbacks(pollTask);

	}

	@Override
	public void onBackPressed() {
		// back is ignored while the payment is in progress
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.d(TAG, "onActivityResult", requestCode, resultCode);
	}

	@Override
	public void onResume() {
		super.onResume();

		Logger.d(TAG, "onResume check", awaitingReturn);
		// Acts only on the first resume after an external pay app was launched.
		if (!awaitingReturn) {
			return;
		}

		awaitingReturn = false;
		lastTime = 0;
		showProgress(ResourceUtil.getString(2131821753));

		ThreadUtil.removeCallbacks(timeoutTask);

		ThreadUtil.removeCallbacks(pollTask);
		ThreadUtil.postDelayed(pollTask, 1500);
		
		hideSoftInput(this);
	}

	@Override
	protected void openExternal(String url) {
		// Only URLs with this prefix are handled. Polling starts in 10 seconds, and the timeout is
		// extended to 5 minutes while the user is in the other app.
		if (url.startsWith("weixin://wap/pay?")) {
			Logger.d(TAG, "jumpApp go weixin");
			ThreadUtil.removeCallbacks(timeoutTask);

			setResult(Activity.RESULT_OK);
			
			ResourceUtil.startActivityForResult(this, 1153, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			
			ThreadUtil.postDelayed(pollTask, 10 * 1000);
			ThreadUtil.postDelayed(timeoutTask, 5 * 60 * 1000);
			awaitingReturn = true;
		}
	}

	@Override
	public LoadingDialog showProgress(String title) {

		// Every progress update also sends 999 to the callback 10 ms later, and any failure of
		// that call is swallowed.
		ThreadUtil.postDelayed(new Runnable() {
			public void run() {
				try {
					callback.call(new Object[] { 999 });
				} catch (Throwable throwable) {
				}
			}
		}, 10);

		return super.showProgress(title).apply();
	}
}
