/*
 * Hosts a JS-enabled web page for writing or editing a work log, placed inside a native screen
 * that has its own top bar. createIntent packs the create flag, journal type, title, URL and menu
 * options into the Intent, and readIntentExtras copies them into fields before super.onCreate
 * runs. onCreateLifecycleComponents builds the web component, registers a publish handler and a
 * guarded alert API, and starts loading; while the title is blank, the page title fills it. When
 * the page reports a publish in create mode, the entry is shared as a link message to the chosen
 * conversations and the detail screen opens, then this screen finishes.
 */
package com.tencent.wework.enterprise.worklog.controller;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.api.IWeb$_CC;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwWorkflow;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.DialogUtil;
import unnamed.JSCallback;
import unnamed.WorkLogUtils;
import unnamed.ShowAlertFunc;
import unnamed.JsApiHandler;
import unnamed.JsWebInitializer;
import unnamed.JsWebActivity2;
import unnamed.LifecycleComponent;
import unnamed.Logger;
import unnamed.ObservableData;
import unnamed.StringUtil;
import unnamed.TemplateLoader;
import unnamed.TemplateManager;
import unnamed.ToastUtil;
import unnamed.WebPageInfo;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.ActionSheetBuilder;

public class LogEditWebActivity extends LogEditAbstractActivity implements JsWebActivity2.ContentHost {
	/**
	 * Holds true only until readIntentExtras runs, which falls back to false when the extra is
	 * absent. When true, a publish also shares the log and opens its detail screen.
	 */
	private boolean isCreate = true;
	/**
	 * Journal type, returned by getJournalType and passed to template loading and to the template
	 * setting screen.
	 */
	private int type;
	/**
	 * Top-bar title. When it is empty, updateTopBarView fetches a name through templateLoader, and
	 * the page-info observer fills it from the web page title while it stays blank.
	 */
	private String mTitle;
	private String url;

	private JsWebActivity2 webView;
	private View mRootView;
	private TopBarView mTopBarView;
	private ViewGroup contentContainer;
	/**
	 * When true, the more menu offers an item that opens the work-log entrance screen.
	 */
	private boolean showEnter = false;
	/**
	 * 显示“设为模板”
	 */
	private boolean showTempSetting = false;

	/**
	 * Called from onPause so the soft keyboard is dismissed when the screen leaves the foreground;
	 * the web component's focus is cleared only if it exists.
	 */
	private void hideKeyboard() {
		ResourceUtil.hideSoftInput(this);
		if (webView != null) webView.clearFocus();
	}

	public static Intent createIntent(int type, String title, String url, boolean create) {
		return createIntent(type, title, url, create, false);
	}

	public static Intent createIntent(int type, String title, String url, boolean
			create, boolean showEnter) {
		// Whether the template setting item appears is decided here at launch, from the current
		// account being an enterprise admin or creator; the activity itself only reads the
		// resulting flag.
		boolean showTempSetting = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin
				() || MK.service(IAccount.class).isCurrentUserEnterpriseCreator();
		Intent intent = new Intent(ResourceUtil.appContext, LogEditWebActivity.class);
		intent.putExtra("extra_create", create);
		intent.putExtra("extra_type", type);
		intent.putExtra("extra_title", title);
		intent.putExtra("extra_url", url);
		intent.putExtra("extra_show_enter", showEnter);
		intent.putExtra("extra_show_temp_setting", showTempSetting);
		return intent;
	}

	/**
	 * Must run before super.onCreate, as onCreate does, so that url, type and the menu flags are
	 * already set when the base class creates the screen.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		isCreate = intent.getBooleanExtra("extra_create", false);
		type = intent.getIntExtra("extra_type", 0);
		mTitle = intent.getStringExtra("extra_title");
		url = intent.getStringExtra("extra_url");
		showEnter = intent.getBooleanExtra("extra_show_enter", false);
		showTempSetting = intent.getBooleanExtra("extra_show_temp_setting", false);
	}


	/**
	 * Skips binding when the web component has not been created yet.
	 */
	private void attachTopBar() {
		if (webView == null) return;
		webView.bindTopBar(mTopBarView);
	}

	private void initTopBarView() {
		// Button type 1 is back and 8 is the more button, matching the setButton calls in
		// updateTopBarView.
		mTopBarView = (TopBarView) findViewById(mRootView, R.id.hkv);
		mTopBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
			public void onTopBarViewButtonClicked(View view, int buttonType) {
				if (buttonType == 1) {
					onBackClick();
				} else if (buttonType == 8) {
					SS.f(78502885, "report_more_click", 1);
					// The sheet gets the template setting item first and the entrance item second,
					// each only when its flag is set.
					ActionSheetBuilder actionSheetBuilder = new ActionSheetBuilder();
					if (showTempSetting) {
						actionSheetBuilder.addItem(ResourceUtil.getString(R.string.clf), new Runnable() {
							@Override
							public void run() {
								SS.f(79500026, "report_set_from_write", 1);
								TemplateManager.getInstance().openTemplateSetting(LogEditWebActivity.this, type);
							}
						});
					}
					if (showEnter) {
						actionSheetBuilder.addItem(ResourceUtil.getString(R.string.bwg), new Runnable() {
							@Override
							public void run() {
								SS.f(78502885, "report_more_home_click", 1);
								Intent intent = WorkLogUtils.getEntranceIntent(LogEditWebActivity.this);
								ResourceUtil.startActivitySafely(LogEditWebActivity.this, intent);
							}
						});
					}
					DialogUtil.showActionSheet(LogEditWebActivity.this, null, actionSheetBuilder);
				}
			}
		});
		updateTopBarView();
	}

	/**
	 * Can run more than once: from initTopBarView and again whenever the page title fills a blank
	 * mTitle. The more button gets an icon only if at least one menu option is enabled; otherwise
	 * it is set with resource 0.
	 */
	private void updateTopBarView() {
		if (mTopBarView == null) return;
		mTopBarView.setButton(1, R.drawable.bh_, null);
		if (showEnter || showTempSetting) {
			mTopBarView.setButton(8, R.drawable.bha, null);
		} else {
			mTopBarView.setButton(8, 0, null);
		}
		if (StringUtil.isEmpty(mTitle)) {
			// With no title from the Intent, the name is loaded asynchronously; onError leaves the
			// title button unset.
			templateLoader.loadCommApp(getJournalType(), new TemplateLoader.TemplateLoadListener() {
				public void onLoaded(WwWorkflow.CommAppList commAppList) {
					mTitle = StringUtil.fromBytes(commAppList.name);
					mTopBarView.setButton(2, -1, mTitle);
				}

				public void onError() {

				}
			});
		} else {
			mTopBarView.setButton(2, -1, mTitle);
		}
	}

	/**
	 * The top bar is set up before it is bound to the web component, so the component receives an
	 * already configured bar.
	 */
	@Override
	public void bindView() {
		initTopBarView();
		attachTopBar();
	}

	@Override
	protected int getJournalType() {
		return type;
	}

	@Override
	public View initLayout(LayoutInflater layoutInflater) {
		// Inflated without a parent; contentContainer is the slot that setInnerContentView later
		// fills. The layout is installed directly with setContentView, and null is returned.
		this.mRootView = layoutInflater.inflate(R.layout.br, null);
		contentContainer = (ViewGroup) mRootView.findViewById(R.id.he);
		setContentView(mRootView);
		return null;
	}

	/**
	 * Acts only on the first error: once errorCode is non-zero, every later call returns true and
	 * does nothing. Otherwise the code is stored, which also blocks later page alerts. For 1000
	 * and 1001, an alert with a code-specific message is shown, and its button finishes the
	 * activity.
	 */
	@Override
	protected boolean handleError(int errorCode, int httpStatCode, String reason) {
		Logger.info("LogEditWebActivity", "handleLogOpErrorCode errorCode=", errorCode, " httpStatCode=", httpStatCode, " reason=", reason);
		if (this.errorCode != 0) {
			return true;
		}
		// The assignment inside the condition records any first error, not only 1000 or 1001. For
		// example, 500 is stored and false is returned with no dialog.
		if ((this.errorCode = errorCode) == 1000 ||
				errorCode == 1001) {
			final int resId = (errorCode == 1000) ? 2131834228 : 2131834230;
			DialogUtil.showAlert(LogEditWebActivity.this, null,
					ResourceUtil.getString(resId),
					ResourceUtil.getString(R.string.cnw), null,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LogEditWebActivity.this.finish();
						}
					});

		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		readIntentExtras();
		super.onCreate(savedInstanceState);
		handleAppNotOpen();
		loadTemplate();
	}

	/**
	 * Creates one lifecycle component, the JS web component, with JS APIs on and the url from the
	 * Intent. Its API handlers and page-info observer are registered before startLoad is called.
	 */
	public List<LifecycleComponent> onCreateLifecycleComponents() {
		List<LifecycleComponent> components = new ArrayList<>();
		JsWebActivity2.Params jsWebParams = new JsWebActivity2.Params();
		jsWebParams.jsApiEnabled = true;
		jsWebParams.requestUrl = url;
		webView = IWeb$_CC.get().initJsWebActivity2(this, jsWebParams, new JsWebInitializer() {
			public void onRegisterApis(JSCallback jsCallback) {
				jsCallback.registerApi("wwapp.journal.didPublishWorkLog", new JsApiHandler(jsCallback, "wwapp.journal.didPublishWorkLog") {
					public Map<String, Object> run3rdapi(JSCallback jsCallback,
															String apiName, Bundle opts) {
						// eventType and journalId default to 0 when the page omits them.
						int eventType = IWeb$_CC.get().getInteger(opts, "eventType", 0);
						long journalId = IWeb$_CC.get().getLong(opts, "journalId", 0L);
						String detailUrl = opts.getString("detailUrl");
						// Only a newly created log is shared and has its detail screen opened; an
						// edit just signals the change and closes.
						if (isCreate) {
							shareJournalToConversations(opts);
							startActivity(LogDetailTemplateActivity.createIntent(eventType, journalId, detailUrl));
						}
						// 设置日志变更标记
						ResourceUtil.getEventCenter().sendEvent("tpf_has_change_log", 0, 0, 0, null);
						setResult(Activity.RESULT_OK);
						finish();
						return RESULT_OK;
					}
				});
				jsCallback.registerApi("wwapp.showAlert", new ShowAlertFunc(jsCallback, LogEditWebActivity.this) {
					// Page alerts are dropped once handleError has recorded an error, so only its
					// error dialog is shown.
					@Override
					public void run(JSCallback jsCallback, String apiName, Bundle opts) {
						if (errorCode != 0) {
							Logger.info("I3rdJsInterface",
									"WxJsApi.CommonJsApi.JS_SHOW_ALERT interrupt, because of errorcode=", errorCode);
							return;
						}
						super.run(jsCallback, apiName, opts);
					}
				});
			}
		});

		// Takes the page title only while mTitle is blank, so a title from the Intent or the
		// template loader is kept; the top bar is then redrawn.
		webView.getPageInfo().observe(new ObservableData.DataCallback<WebPageInfo>() {
			public void onValueChanged(WebPageInfo webPageInfo) {
				if (StringUtil.isBlank(mTitle)) {
					mTitle = webPageInfo.getTitle();
					updateTopBarView();
				}
			}
		});
		webView.startLoad();
		components.add(webView);
		return components;
	}

	/**
	 * Conversation ids from selectedConversationIdList are resolved to local conversations, and
	 * unknown or invalid ones are skipped. If none remain, nothing is built or sent. Otherwise one
	 * link message carrying a journal entry extension is built and sent to each conversation.
	 */
	private void shareJournalToConversations(Bundle opts) {
		long[] conversations = IWeb$_CC.get().getLongArray(opts, "selectedConversationIdList");
		final java.util.List<Conversation> conversationList = new java.util.ArrayList<>();
		for (long cref : conversations) {
			ConversationItem item = IConversation$_CC.get().getConversationItemByRemoteId(cref);
			// 添加到某个目标
			if (item != null && item.isValid()) {
				conversationList.add(item.getConversation());
			}
		}
		if (conversationList.isEmpty()) {
			return;
		}
		int jeventType = IWeb$_CC.get().getInteger(opts, "eventType", 0);
		long jid = IWeb$_CC.get().getLong(opts, "journalId", 0L);
		String title = opts.getString("title");
		String picUrl = opts.getString("iconUrl");
		String shareUrl = opts.getString("shareUrl");
		String pdfUrl = opts.getString("detailUrl");
		List<String> timeList = new ArrayList<>();
		// showInfo is read as a JSON array of strings. On a parse failure, the strings read so far
		// stay in the list and the share still goes ahead.
		try {
			JSONArray timeArray = new JSONArray(opts.getString("showInfo"));
			for (int i = 0; i < timeArray.length(); i++)
				timeList.add(timeArray.getString(i));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// createTime is used for both the create time and the modify time of the entry.
		int jcreateTime = IWeb$_CC.get().getInteger(opts, "createTime", 0);

		final WwJournal.JournalEntry journalItem = new WwJournal.JournalEntry();
		journalItem.journalid = jid;
		journalItem.createtime = jcreateTime;
		journalItem.eventType = jeventType;
		// The creator and corp come from the current account, not from the page.
		journalItem.createvid = IAccount$_CC.get().getVid();
		journalItem.detailurlMobile = pdfUrl;
		journalItem.corpid = IAccount$_CC.get().getCorpId();
		journalItem.shareurl = shareUrl;
		journalItem.modifytime = jcreateTime;
		// Each show line becomes one byte array; for example, two strings give wordings of length
		// 2. With an empty list, showinfo is left unset.
		if (!ResourceUtil.isEmpty(timeList)) {
			WwJournal.ShowRecordInfo showInfo = new WwJournal.ShowRecordInfo();
			showInfo.wordings = new byte[timeList.size()][];
			for (int i = 0; i < timeList.size(); i++) {
				showInfo.wordings[i] = timeList.get(i).getBytes();
			}
			journalItem.showinfo = showInfo;
		}


		// Title and link are set only when non-empty, while a missing icon falls back to
		// WorkLogUtils.DEFAULT_ICON_URL.
		WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();
		if (!StringUtil.isEmpty(title)) {
			linkMessage.title = title.getBytes();
		}
		if (!StringUtil.isEmpty(picUrl)) {
			linkMessage.imageUrl = picUrl.getBytes();
		} else {
			linkMessage.imageUrl = WorkLogUtils.DEFAULT_ICON_URL;
		}
		if(!StringUtil.isEmpty(shareUrl)
				)
		{
			linkMessage.linkUrl = shareUrl.getBytes();
		}
		// The description is the time digest and the content digest on two lines. Both are derived
		// from journalItem, so the entry must be fully filled before this point.
		StringBuilder builder = new StringBuilder();
		builder.append(WorkLogUtils.getTimeDigest(journalItem));
		builder.append("\n");
		builder.append(WorkLogUtils.getContentDigest(journalItem));
		linkMessage.description = builder.toString().getBytes();
		



		WwRichmessage.WorkLogRecordShareMessage workLogRecordShareMessage = new WwRichmessage.WorkLogRecordShareMessage();
		workLogRecordShareMessage.journalitem = journalItem;
		workLogRecordShareMessage.supportMinVersion = 1;
		// The journal entry travels as an extension under the wORKLOGSHAREDMESSAGEV2 key of the
		// link message.
		linkMessage.setExtension(WwRichmessage.wORKLOGSHAREDMESSAGEV2, workLogRecordShareMessage);

		final AtomicInteger remaining = new AtomicInteger(conversationList.size());
		// The same linkMessage object is passed to every send. Each failed send shows its own
		// toast, so three failures show three toasts.
		for (final Conversation item : conversationList) {
			IMsg$_CC.get().sendMessage(this, item, linkMessage, 13, null, new ISendMessageCallback() {
				@Override
				public void onResult(int errorCode, Conversation conversation,
									 Message message) {
					remaining.getAndDecrement();
					if (errorCode != 0) {
						ToastUtil
								.show(ResourceUtil.getString(R.string.cbz), 0);
					}
				}

				@Override
				public void onProgress(Message message, long totalSize, long
						progressSize) {
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		hideKeyboard();
	}

	/**
	 * Implements ContentHost by replacing whatever the container holds with the given view; it
	 * does nothing before initLayout has set the container.
	 */
	public void setInnerContentView(View view) {
		if (contentContainer == null) return;
		contentContainer.removeAllViews();
		contentContainer.addView(view);
	}
}
