package com.tencent.wework.common.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.wecomponent.MK;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetApprovalSessionCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwOpenapi.GetCorpAppServiceInfoRsp;
import com.tencent.wework.foundation.model.pb.WwOpenapi.WSNewCorpAppDetail;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import unnamed.ActionMenu;
import unnamed.AppDetailReport;
import unnamed.StringUtil2;
import unnamed.ImageTypeUtil;
import unnamed.ImageSaveUtil;
import unnamed.ImageLoader2;
import unnamed.DialogUtil;
import unnamed.ShareHelper;
import unnamed.DocDriveAuthHelper;
import unnamed.ConfigFactory;
import unnamed.ListItem;
import unnamed.Logger3;
import unnamed.QrScanner;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.WebUrlHelper;
import unnamed.WebLifecycleListener;
import unnamed.WebNavigationListener;
import unnamed.WebEventListener;
import unnamed.FilePreviewer;
import unnamed.UrlHandler;
import unnamed.ArrayResultCallback;
import unnamed.AutoLinkDetector;
import unnamed.CorpAppDetail;
import unnamed.ShareManager;

public class JsWebActivity extends SuperActivity implements View.OnLongClickListener,
		DownloadListener,
		TopBarView.OnTopBarButtonClickListener,
		WebLifecycleListener,
		WebNavigationListener,
		WebEventListener {
	static boolean DEBUG;
	static String debugUrlRegex;
	static String debugUrlReplace;
	private View customView;
	public WwWebView webView;
	private CorpAppDetail appInfo;
	private HashMap<String, FilePreviewer> jsHandlers;
	private View errorView;
	private boolean needApprovalSession;
	private long appId;
	private ActionMenu actionMenu;
	private FrameLayout customViewContainer;
	private IX5WebChromeClient.CustomViewCallback customViewCallback;
	private GetCorpAppServiceInfoRsp corpAppServiceInfo;
	private boolean paidBannerShown;
	boolean delayedReload;
	private String lishiCallbackId;
	private boolean x5Reported;
	String mPath;
	private String mUrl;

	// swallows every touch so nothing below it reacts
	static class TouchBlockLayout extends FrameLayout {
		public TouchBlockLayout(Context context) {
			super(context);
			setBackgroundColor(context.getResources().getColor(android.R.color.black));
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return true;
		}
	}
	class AutoLinkHandler implements UrlHandler {
		private AutoLinkDetector autoLinkHandler =  IWorkLog.get().initLogAutoLinkHandler(JsWebActivity.this, 4);

		@Override
		public String name() {
			return "auto-link";
		}

		@Override
		public boolean handle(String url) {
			// A null detector means this handler never claims a URL.
			if (autoLinkHandler != null && autoLinkHandler.handleUrl(url)) {
				return true;
			} else {
				return false;
			}
		}
	}

	class AddFriendHandler implements UrlHandler {

		@Override
		public String name() {
			return "addfriend";
		}

		@Override
		public boolean handle(String url) {
			if (ILaunch.get().handleAddFriend(url, new Runnable() {
				@Override
				public void run() {
					// Closes this page once the add-friend flow asks for it.
					finish();
				}
			})) {
				return true;
			}
			return false;
		}
	}

	class BizInvoiceUrlHandler implements UrlHandler {
		@Override
		public String name() {
			return "biz-invoice";
		}

		@Override
		public boolean handle(String url) {
			// Blocked URLs are left for the other handlers.
			if (blockedUrls.contains(url)) {
				return false;
			}

			if (handleInvoiceUrl(url)) {
				return true;
			} else {
				return false;
			}
		}
	}

	class FilePreviewHandler implements UrlHandler {
		@Override
		public String name() {
			return "file-preview";
		}

		@Override
		public boolean handle(String url) {
			// onUrlHandled runs only when the preview claimed the URL; without a bridge the URL is
			// never claimed here.
			if (jsBridge != null && ILaunch.get().handleFilePreviewFirst(JsWebActivity.this, url)) {
				jsBridge.onUrlHandled();
				return true;
			} else {
				return false;
			}
		}
	}

	private void showImageLongPressMenu(final Bitmap bitmap, final String imagePath, final String url) {
		ToastUtil.showDebugToast("on long press", 1);

		// This path is only logged; the actions use the imagePath argument.
		final String _imagePath = ImageLoader2.getInstance().getCachePath(url, 0, false);
		Logger3.d("JsWebActivity", "onImageLongPress", ImageLoader2.getInstance().getCacheKey(url, 0, false), url, _imagePath);
		// Cleared so a forward path from an earlier menu is not reused; it is set again only when
		// a forward produces a file.
		mPath = null;

		final List<ListItem> items = new ArrayList<ListItem>(2);
		items.add(new ListItem(ResourceUtil.getString(2131827057), 1));
		if (canSaveImage(bitmap, imagePath, url)) {
			items.add(new ListItem(ResourceUtil.getString(2131829754), 4));
		}
		if (ICloudDisk.get().isCloudDiskAppEnabled()) {
			items.add(new ListItem(ResourceUtil.getString(2131823514), 11));
		}

		if (IQyDisk.get().isCloudDiskAppEnabled()) {
			items.add(new ListItem(ResourceUtil.getString(2131831146), 14));
		}

		items.add(new ListItem(ResourceUtil.getString(2131824049), 2));

		items.add(new ListItem(ResourceUtil.getString(2131820746), 10));

		if (ShareManager.getInstance().isEnabled()) {
			items.add(new ListItem(ResourceUtil.getString(2131824075), 7));
		}

		final Dialog dialog = DialogUtil.a(this, null, items, new DialogUtil.DialogItemClick() {
			@Override
			public void onClick(Dialog dialog, int which) {
				// Dispatch goes by the item's tag, not its position, because the optional items
				// shift positions.
				handleImageAction(imagePath, bitmap, (int) ((ListItem) items.get(which)).tag);
			}
		});

		QrScanner.scan(bitmap, new QrScanner.ScanCallback() {
			@Override
			public void onScanFinished() {
				// the menu may change once the image has been scanned
				DialogUtil.updateItems(dialog, items);
			}
		});
	}

	private void handleImageAction(final String imagePath, final Bitmap imageBmp, int action) {
		if (action == 1) {
			String s = null;
			// Copying the cached file keeps the original bytes, such as GIF animation. The bitmap
			// is re-encoded only when the file is missing. Any type other than GIF gets ".jpg".
			if (FileUtil.isFileExist(imagePath)) {
				s = ImageSaveUtil.newTempImagePath(this);
				String ext;
				if (ImageTypeUtil.getImageType(imagePath) == EmojiInfo.TYPE_GIF) {
					ext = ".gif";
				} else {
					ext = ".jpg";
				}
				s += ext;
				FileUtil.copyFile(imagePath, s);
			} else {
				s = ImageSaveUtil.saveBitmap(JsWebActivity.this, imageBmp);
			}
			// An empty path means nothing was written, so no contact selector opens.
			if (!TextUtils.isEmpty(s)) {
				mPath = s;
				final CharSequence title = TextUtils.concat(ResourceUtil.getString(2131827610));
				ThreadUtil.post(new Runnable() {
					@Override
					public void run() {
						ISelectFactory.get().openSelectForMsgForward(JsWebActivity.this, 1, 0L, 0L, null, "", title, new ArrayResultCallback() {
							@Override
							public void onCallback(Activity activity, Object... objects) {
								super.onCallback(activity, objects);
							}

							public boolean onSelectReulst(Activity activity, IContactItem[] items, int type) {
								// An empty or null selection returns false and sends nothing.
								if (items != null && items.length > 0) {
									SendExtraInfo info = new SendExtraInfo(mRichMessage);
									sendToContacts(items, info, type);
									return true;
								} else {
									return false;
								}
							}
						}, 0, null);
					}
				});
			}
		} else if (action == 2) {
			saveImage(imageBmp, imagePath, false);
		} else if (action == 7) {
			ShareManager.getInstance().shareImage(this, imagePath, null, null, false, null);
		}
	}

	/**
	 * Drops null and "" entries and keeps order: ["a", "", null, "b"] gives ["a", "b"]. urlArray
	 * must not be null.
	 */
	static String[] removeEmptyStrings(List<String> urlArray) {
		List<String> tempResult = new ArrayList<String>();
		for (String item : urlArray) {
			if (!TextUtils.isEmpty(item)) {
				tempResult.add(item);
			}
		}
		String[] result = new String[tempResult.size()];
		return tempResult.toArray(result);
	}

	private void loadPageUrl() {
		// The X5 usage count is reported once per activity instance, on the first load.
		if (!x5Reported) {
			x5Reported = true;
			if (webView.getX5WebViewExtension() == null) {
				SS.reportCount(79505445, "sp_not_use_x5", 1);
			} else {
				SS.reportCount(79505445, "sp_use_x5", 1);
			}
		}

		if (TextUtils.isEmpty(mUrl)) {
			Logger3.t("JsWebActivity.Url", "loadUrl empty url");
			handleResult(2, -12, null, null, null);
			return;
		}
		// A non-empty "save_key_url" extra overrides mUrl for loading, but mUrl must still be
		// non-empty to get past the check above.
		final boolean isCloudReview = getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("save_key_url"));

		final String targetUrl = isCloudReview ? getIntent().getStringExtra("save_key_url") : mUrl;

		final boolean isHealthCode = WebUrlHelper.isHealthCodeUrl(targetUrl);

		String urlDomain = Uri.parse(targetUrl).getHost();
		// A URL without a host loads nothing and, unlike the empty-URL case, reports no result
		// through handleResult.
		if (null == urlDomain) {
			return;
		}

		// That domain gets the login user id as a cookie, except for health-code pages.
		if (!isHealthCode && urlDomain.endsWith("mp.weixin.qq.com")) {
			DocDriveAuthHelper.setCookie(targetUrl, String.format("wwapp.vid=%1$s", String.valueOf(((IAccount) MK.service(IAccount.class)).getLoginUserId())));
		}
		// Health-code pages skip both the session request and the cookies, even when
		// needApprovalSession is set.
		if ((isApprovalUrl() || needApprovalSession) && !isHealthCode) {
			showLoadingView(getString(2131829086));
			// The loading view is shown before the async request and hidden in its callback
			// whether or not the request succeeded.
			WorkflowApplyService.getService().GetApprovalSessionReq(false, new IGetApprovalSessionCallback() {
				@Override
				public void onResult(boolean success, String sessionkey) {
					Logger3.u("JsWebActivity", "startWebActivityForWorkflow GetApprovalSessionReq succ:", success, " key:", sessionkey);
					String url = targetUrl;
					if (success) {
						// the approval page needs the account ids and the session key in its query
						Uri u = Uri.parse(targetUrl);
						// Each account parameter is added only when absent, so values already in
						// the URL win.
						if (TextUtils.isEmpty(u.getQueryParameter("vid"))) {
							u = u.buildUpon().appendQueryParameter("vid", String.valueOf(((IAccount) MK.service(IAccount.class)).getVid())).build();
						}
						if (TextUtils.isEmpty(u.getQueryParameter("corpid"))) {
							u = u.buildUpon().appendQueryParameter("corpid", String.valueOf(((IAccount) MK.service(IAccount.class)).getCorpId())).build();
						}
						if (TextUtils.isEmpty(u.getQueryParameter("termid"))) {
							u = u.buildUpon().appendQueryParameter("termid", "131073").build();
						}
						url = u.toString() + "&" + "sessionkey" + "=" + sessionkey;
						DocDriveAuthHelper.setCookie(url, String.format("wwapp.vid=%1$s", String.valueOf(((IAccount) MK.service(IAccount.class)).getLoginUserId())));
						DocDriveAuthHelper.setCookie(url, String.format("wwapp.session=%1$s", sessionkey));
					}
					// Reference comparison: url is a new string only when the session branch ran,
					// so this is true exactly when a session key was obtained. After a failure,
					// mUrl and needApprovalSession stay as they were, and the next load asks for a
					// session again.
					if (url != targetUrl) {
						Logger3.u("JsWebActivity", "startWebActivityForWorkflow GetApprovalSessionReq: ", url);
						// In non-debug builds both the pattern and the replacement passed here are
						// null.
						url = debugReplaceUrl(url , getDebugUrlRegex(), getDebugUrlReplace());
						// When the page comes from the "save_key_url" extra, mUrl is left alone,
						// so it keeps pointing at the activity's own URL.
						if (!isCloudReview) {
							mUrl = url;
						}
						needApprovalSession = false;
					}
					hideLoadingView2();
					if (url != null) {
						loadPage(url);
					}
				}
			});
		} else if (targetUrl != null) {
			loadPage(targetUrl);
		}
	}

	private void openAppConversation() {
		Logger3.d("JsWebActivity", "onOpenApp", "mAppId", appId);
		// An appId of zero or less means no app is bound, so the action is ignored.
		if (appId > 0) {
			IConversation.get().startOpenApiConversation(this, appId, -1);
		}
	}

	private void openAppProfile() {
		Logger3.d("JsWebActivity", "onOpenAppProfile", "mAppId", appId);
		if (appId > 0) {
			AppDetailReport detail = new AppDetailReport();
			detail.setCorpId(((IAccount) MK.service(IAccount.class)).getCorpId());
			detail.setAppId(appId);
			detail.setAction("app_detail_show");
			detail.report();
			IConversation.get().startOpenApiConversationProfile(this, appId);
		}
	}

	private void sendAppMessage() {
		Logger3.d("JsWebActivity", "onAppSendMessage", "mAppId", appId);
		if (appId > 0) {
			ISetting.get().startEnterpriseAdministrationSendMessageActivity(this,
					ISetting.get().obtainIntent_EnterpriseAdministrationSendMessageActivity(this, appId));
		}
	}

	/**
	 * A null callback id means nothing is waiting. Errors are logged so the button cannot crash
	 * the page.
	 */
	private void refreshLishiH5() {
		String callbackId = this.lishiCallbackId;
		if (callbackId != null) {
			try {
				dispatchJsCallback(callbackId, Integer.valueOf(0), null);
			} catch (Throwable e) {
				Logger3.t("JsWebActivity", "onLishiH5BtnRefresh err:", e.getMessage());
			}
		}
	}

	/**
	 * Returns null unless DEBUG. A non-empty value is cached in the static field, while an empty
	 * one is read from preferences again on every call.
	 */
	public static String getDebugUrlRegex() {
		if (!DEBUG) {
			return null;
		}
		if (StringUtil2.isEmpty(debugUrlRegex)) {
			debugUrlRegex = ConfigFactory.getInstance().getPreferences().getString("JS_WEB_DEBUG_URL_REGEX");
		}
		return debugUrlRegex;
	}

	public static String getDebugUrlReplace() {
		if (!DEBUG) {
			return null;
		}
		if (StringUtil2.isEmpty(debugUrlReplace)) {
			debugUrlReplace = ConfigFactory.getInstance().getPreferences().getString("JS_WEB_DEBUG_URL_REPLACE_STRING", "");
		}
		return debugUrlReplace;
	}

	private boolean isLocalPage() {
		return delayedReload;
	}

	/**
	 * Requires customViewCallback to be set whenever customView is non-null. The container is
	 * removed before the callback is told the view is hidden.
	 */
	private void hideCustomView() {
		if (customView == null) {
			return;
		}

		setStatusBarVisible(true);
		FrameLayout decor = (FrameLayout) getWindow().getDecorView();
		decor.removeView(customViewContainer);
		customViewContainer = null;
		customView = null;
		customViewCallback.onCustomViewHidden();
		webView.setVisibility(View.VISIBLE);
	}

	private void initAppInfo() {
		if (appId <= 0) {
			return;
		}
		IOpenApi.get().getCorpAppGroupList(new OpenApiEngineKey.CorpAppDetailListCallback() {
			@Override
			public void onGetList(int errorCode, List<WSNewCorpAppDetail> result) {
				// The first matching app wins. If none matches, appInfo keeps any earlier value.
				for (WSNewCorpAppDetail detail : result) {
					if (detail.appId == appId) {
						appInfo = ISetting.get().transform(detail);
						break;
					}
				}
				if (appInfo == null) {
					Logger3.d("JsWebActivity", "initAppInfo onGetNewAppDetailList not found", errorCode);
					return;
				}
				// Admins and non-admins are gated by different flag bits.
				if ((IAppStore.get().isAdmin() && ResourceUtil.hasFlag(appInfo.getFlag(), 16384L))
						|| (!IAppStore.get().isAdmin() && ResourceUtil.hasFlag(appInfo.getFlag(), 32768L))) {
					Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
							.getOpenApiService().GetCorpAppServiceInfo(appId, new ICommonCallback() {
						@Override
						public void call(int errCode, long errDetailA, long errDetailB, byte[] data) {
							Logger3.v("JsWebActivity", "GetCorpAppServiceInfo.call", errCode);
							// Any non-zero code or parse failure leaves the banner as it was.
							if (errCode == 0) {
								try {
									corpAppServiceInfo = GetCorpAppServiceInfoRsp.parseFrom(data);
									// Falls back to the virtual info so the banner click can write
									// appId into paidAppInfo.
									if (corpAppServiceInfo.paidAppInfo == null) {
										corpAppServiceInfo.paidAppInfo = corpAppServiceInfo.virtualPaidAppInfo;
									}
									updatePaidBanner();
								} catch (Throwable e) {
								}
							}
						}
					});
				}
			}
		});
	}

	private void updatePaidBanner() {
		// For non-admins, the show count is reported on every update but the text is set only
		// once. For admins, the show count is reported only the first time. The click listener is
		// replaced on each call.
		if (corpAppServiceInfo.isShowPaidBanner) {
			findViewById(2131297061).setVisibility(View.VISIBLE);
			if (!IAppStore.get().isAdmin()) {
				SS.reportCount(79505328, "third_pay_virtualtry_sbanner_show", 1);
				if (!paidBannerShown) {
					((TextView) (findViewById(2131297064))).setText(2131833845);
				}
			} else {
				if (!paidBannerShown) {
					SS.reportCount(79505328, "third_pay_virtualtry_abanner_show", 1);
				}
			}
			paidBannerShown = true;
			findViewById(2131297061).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					corpAppServiceInfo.paidAppInfo.appId = appId;
					IAppStore.get().notifyUpgrade(JsWebActivity.this, appId, 1154, true);
					if (!IAppStore.get().isAdmin()) {
						SS.reportCount(79505328, "third_pay_virtualtry_sbanner_click", 1);
					} else {
						SS.reportCount(79505328, "third_pay_virtualtry_abanner_click", 1);
					}
				}
			});
		} else {
			findViewById(2131297061).setVisibility(View.GONE);
		}
	}

	/**
	 * Hides errorView and does nothing when it was never created.
	 */
	private void hideLoadingView2() {
		if (errorView == null) {
			return;
		}
		errorView.setVisibility(View.GONE);
	}

	private boolean isApprovalUrl() {
		return WebUrlHelper.isApprovalUrl(mUrl);
	}

	private void enableMediaPlayback() {
		// Both the helper's SDK level and the platform level must be at least 17. Failures are
		// swallowed so page setup goes on.
		if (ResourceUtil.getSdkInt() >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isLishiUrl(mUrl)) {
			try {
				if (Build.VERSION.SDK_INT >= 17) {
					webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
				}
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Requires jsHandlers to be non-null. A handler that fails is logged and the loop continues.
	 */
	private void clearJsHandlers() {
		for (FilePreviewer item : jsHandlers.values()) {
			try {
				item.removeHandler("_corpPayByQRCode");
			} catch (Exception e) {
				Logger3.t("JsWebActivity", "onDestroy clear err:", e);
			}
		}
	}

	private void initActionMenu() {
		// App items show only when an app is bound. Send-message is wired only after the async
		// detail says the app may send.
		actionMenu.setAppItemsVisible(appId > 0);
		actionMenu.setItemListener(4002, new ActionMenu.ActionItemListener() {
			@Override
			public boolean onItemClick(ActionMenu dialog, int item) {
				openAppConversation();
				return true;
			}
		});
		actionMenu.setItemListener(4003, new ActionMenu.ActionItemListener() {
			@Override
			public boolean onItemClick(ActionMenu dialog, int item) {
				openAppProfile();
				return true;
			}
		});
		if (appId > 0) {
			IOpenApi.get().getOneCorpAppDetail(appId, new OpenApiEngineKey.CorpAppDetailCallback() {
				@Override
				public void onGetDetail(int retCode, WSNewCorpAppDetail detail) {
					boolean canSend = IOpenApi.get().canEnterpriseAppSendMessage(detail);
					actionMenu.setSendMessageVisible(canSend);
					if (canSend) {
						actionMenu.setItemListener(4001, new ActionMenu.ActionItemListener() {
							@Override
							public boolean onItemClick(ActionMenu dialog, int item) {
								sendAppMessage();
								return true;
							}
						});
					}
				}
			});
		}
	}

	private void registerMenuActions() {
		// These listeners are installed only for this URL kind. 3002 and 3001 only count, then run
		// the menu's default action.
		if (isLishiUrl(mUrl)) {
			actionMenu.setItemListener(2000, new ActionMenu.ActionItemListener() {
				@Override
				public boolean onItemClick(ActionMenu dialog, int item) {
					SS.count(SS.EmCountReportItem.LISHI_ENV_QY_REDBAGH5_FORWARD, 1);
					onForwardMsg();
					return true;
				}
			});
			actionMenu.setItemListener(2001, new ActionMenu.ActionItemListener() {
				@Override
				public boolean onItemClick(ActionMenu dialog, int item) {
					SS.count(SS.EmCountReportItem.LISHI_ENV_QY_REDBAGH5_WXSHARE, 1);
					ShareHelper.shareToWechat(JsWebActivity.this, mUrl, getPageTitle(), getShareDescription(), getImageUrl(), null, false, null);
					return true;
				}
			});
			actionMenu.setItemListener(2003, new ActionMenu.ActionItemListener() {
				@Override
				public boolean onItemClick(ActionMenu dialog, int item) {
					SS.count(SS.EmCountReportItem.LISHI_ENV_QY_REDBAGH5_COLLECT, 1);
					addToFavorites();
					return true;
				}
			});
			actionMenu.setItemListener(3002, new ActionMenu.ActionItemListener() {
				@Override
				public boolean onItemClick(ActionMenu dialog, int item) {
					SS.count(SS.EmCountReportItem.LISHI_ENV_QY_REDBAGH5_COPYADD, 1);
					actionMenu.performDefaultAction(3002);
					return true;
				}
			});
			actionMenu.setItemListener(3001, new ActionMenu.ActionItemListener() {
				@Override
				public boolean onItemClick(ActionMenu dialog, int item) {
					SS.count(SS.EmCountReportItem.LISHI_ENV_QY_REDBAGH5_BROWSER, 1);
					actionMenu.performDefaultAction(3001);
					return true;
				}
			});
		}
	}
}
