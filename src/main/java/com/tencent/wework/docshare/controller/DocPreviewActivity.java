/*
 * Hosts a web-based rich-text document editor and viewer opened from a conversation, and turns the
 * page's callbacks into drafts, sends, forwards, favourites and permission notices. The launch
 * params (create, view or draft, plus conversation and creator data) choose the page URL and which
 * menu items and buttons appear. Most actions take two steps: the activity asks the web view for
 * the document abstract tagged with a scene, and onAbstractCallback later dispatches on that scene
 * to a matching do* method. Load readiness, authority, editability, modification and draft flags
 * live in fields that the top bar, toolbar and close flow read. Leaving goes through a close check
 * that can save, delete or notify before the activity finishes.
 */
package com.tencent.wework.docshare.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.docshare.api.DocFileType;
import com.tencent.wework.docshare.api.DocMessage;
import com.tencent.wework.docshare.api.DocPreviewActivity_DocPreviewType;
import com.tencent.wework.docshare.api.DocPreviewActivity_Params;
import com.tencent.wework.docshare.listener.DocPreviewViewListener;
import com.tencent.wework.docshare.model.DocManager;
import com.tencent.wework.docshare.utils.DocUtil;
import com.tencent.wework.docshare.utils.JsApiUtils;
import com.tencent.wework.docshare.views.DocPreviewView;
import com.tencent.wework.docshare.views.DocPreviewWebView;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwConversation.DocumentDraft;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import unnamed.BitmapUtil;
import unnamed.Callback3;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import com.alibaba.fastjson.JSON;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

public class DocPreviewActivity
        extends SuperActivity {

    private static final    String          TAG                                         = "DocPreviewActivity";
    /**
     * Key under which obtainIntent stores the params parcelable and initData reads it back.
     */
    public static final     String          EXTRA_KEY_INTENT_DATA_PARAMS                = "extra_key_intent_data_params";
    /**
     * Registered in initData and unregistered in onDestroy with this same array; onTPFEvent reacts
     * only to event id 1 on the network topic.
     */
    private static final String EVENT_TOPICS[] = {
            "topic_network_change"
    };

    /**
     * Bound in bindView from inside docPreviewView; initWebData calls loadUrl on it without a null
     * check, so it must be bound before initData runs.
     */
    DocPreviewWebView webView;
    DocPreviewView docPreviewView;

    /** 权限：仅可查看 */
    public static final int DOC_ONLY_VIEW = 10;
    /** 权限：可查看与编辑 */
    public static final int DOC_VIEW_AND_EDITABLE = 20;
    /** 权限：无权限查看 */
    public static final int DOC_NO_PERMISSION_TO_VIEW = 1;

    /**
     * Launch parameters. initData replaces this default with the intent's parcelable, or with a
     * fresh instance when the extra is missing. docKey can change later, when a server draft is
     * created for an offline key.
     */
    DocPreviewActivity_Params mParams                     = new DocPreviewActivity_Params();

    /**
     * Callback id the page handed over through onUnload; when set, showConflict and onDestroy run
     * the page's unload handler with it before reloading or tearing down.
     */
    String         onUnloadCallbackId;
    /**
     * Set once the page reports onLogicReady. Until then the top bar button stays disabled, and
     * needCheckClose returns false for non-draft documents.
     */
    boolean        hasLoadReady                           = false;
    /**
     * Desired submit-button state reported by the page; setSendBtnStatus may force it to false
     * while the key is offline, or to true for view types.
     */
    boolean        mSendBtnEnabled                        = false;
    /**
     * True only when the last authority applied was DOC_VIEW_AND_EDITABLE; prepareDocMessage marks
     * outgoing messages locked whenever this is false.
     */
    private boolean          mOtherEditable                         = false;
    /**
     * Last authority number passed to updateEditable, read by needCheckClose and
     * refreshTopbarState; stays 0 until an authority arrives.
     */
    private int              mAuthority;
    /**
     * Overwritten by the result flag of the close-page reply; together with the DRAFT type it
     * decides whether handleClosePage prompts to save or to notify.
     */
    private boolean          hasModified                            = false;
    /**
     * Set by deleteDocumentDraft so onPause skips its auto-save once the draft is being removed.
     */
    private boolean          handleDeleteDraft                      = false;
    private JSONObject       mDocumentAbstractCache;
    /**
     * Receives every callback from docPreviewView and the page; it is installed in initView, so
     * none of these methods run before then.
     */
    private DocPreviewViewListener mDocPreviewViewListener               = new DocPreviewViewListener() {
        @Override
        public ViewGroup getDecorView() {
            return null;
        }

        @Override
        public void onLogcatOutput(String log) {
            Logger.d(TAG, "onLogcatOutput()", log);
        }

        @Override
        public void onLogicReady() {
            // The page is ready: mark loading as done, ask for the current authority, focus the
            // editor and raise the keyboard for a new document, then refresh the top bar, which
            // now enables its button because hasLoadReady is true.
            Logger.trace(TAG, "msgLogicReady()", mParams.docKey, System.currentTimeMillis());
            hasLoadReady = true;
            if (webView != null) {
                webView.fileAuthority(AbstractScene.REFRESH_DOCUMENT_AUTHORITY);
            }

            if (mParams.docPreviewType == DocPreviewActivity_DocPreviewType.CREATE.value) {
                if (webView != null) {
                    webView.focus();
                }
                ResourceUtil.showSoftInput(DocPreviewActivity.this);
            }
            refreshView();
        }

        @Override
        public void onUnload(String callbackId) {
            Logger.d(TAG, "onUnload:", callbackId);
            // Kept so the page's unload handler can be run later; a newer id overwrites an older
            // one.
            onUnloadCallbackId = callbackId;
        }

        @Override
        public void onEnableSendButton(boolean sendBtnEnabled) {
            // Enabling the button also triggers the first local auto-save (phase 1), which
            // saveLocalDraftIfNeed performs at most once per activity.
            mSendBtnEnabled = sendBtnEnabled;
            setSendBtnStatus();
            if (sendBtnEnabled) {
                saveLocalDraftIfNeed(1);
            }
        }

        @Override
        public void onAbstractCallback(String abstractResultJsonString) {
            // The reply carries a scene string and a content object. The scene is the tag given
            // earlier to getAbstract, so each request lands in its matching handler below. Scenes
            // are compared ignoring case.
            Logger.d(TAG, "onAbstractCallback()", abstractResultJsonString);
            if (StringUtil.isEmpty(abstractResultJsonString)) {
                return;
            }
            JSONObject jsonObject         = JSON.parseObject(abstractResultJsonString);
            if (jsonObject != null) {
                String        scene          = jsonObject.getString("scene");
                JSONObject    contentObject  = jsonObject.getJSONObject("content");
                Logger.d(TAG, "onAbstractCallback() scene=", scene);
                if (scene.equalsIgnoreCase(AbstractScene.SAVE_DRAFT)) {
                    doSaveDraft(contentObject);

                }
                else if (scene.equalsIgnoreCase(AbstractScene.AUTO_SAVE_LOCAL_DRAFT)) {
                    doAutoSaveLocalDraft(scene, contentObject);

                }
                else if (scene.equalsIgnoreCase(AbstractScene.SEND_DOC_MESSAGE)) {
                    doSendDocMessage(contentObject);

                }
                else if (scene.equalsIgnoreCase(AbstractScene.NOTIFY_DOCUMENT_CHANGED)) {
                    doNotifyDocumentChanged(contentObject);

                }
                else if (scene.equalsIgnoreCase(AbstractScene.FORWARD_DOCUMENT)) {
                    doForwardDocument(contentObject);

                }
                else if (scene.equalsIgnoreCase(AbstractScene.FAVORITE_DOCUMENT)) {
                    doFavoriteDocument(contentObject);

                }
                else if (scene.equalsIgnoreCase(AbstractScene.REFRESH_DOCUMENT_ABSTRACT) ||
                         scene.equalsIgnoreCase(AbstractScene.REFRESH_DOCUMENT_AUTHORITY)
                        ) {
                    // only the refresh below is needed
                }
                else if(scene.equalsIgnoreCase(AbstractScene.SHARE_DOCUMENT_TO_WECHAT)){
                    shareDocumentToWechat(contentObject);

                }
                else if(scene.equalsIgnoreCase(AbstractScene.RESEND_TO_CURRENT_CONV)){
                    doReSendDocMessage(contentObject);

                }
                else if(scene.equalsIgnoreCase(AbstractScene.CHANGE_DOCUMENT_AUTHORITY)){
                    changeDocumentAuthority(contentObject);

                }

                // Runs for every parsed reply, matched or not, so an authority field in any
                // abstract updates editability; for the two refresh scenes this is the only
                // effect.
                onDocumentRefreshed(contentObject);
            }
        }

        @Override
        public void onIsUpdateCallback(String _checkUpdateResult) {
            // Only the close-page scene is handled; it is the reply to the isUpdateLongText
            // request sent from onBackClick.
            Logger.d(TAG, "onIsUpdateCallback()", _checkUpdateResult);
            if(StringUtil.isEmpty(_checkUpdateResult)) return;

            JSONObject  jsonObject  = JSON.parseObject(_checkUpdateResult);
            if(jsonObject != null) {
                String      scene       = jsonObject.getString("scene");
                Logger.d(TAG, "onIsUpdateCallback() scene=", scene);

                if(scene.equalsIgnoreCase(CheckUpdateScene.CLOSE_PAGE)){
                    handleClosePage(jsonObject);
                }
            }


        }

        @Override
        public void onSyncDocFormat() {

        }

        @Override
        public void onSyncTableFormat() {

        }

        @Override
        public void onCooperationButtonClicked(boolean checked) {
            onCooperationClicked(checked);
        }

        @Override
        public void onSubmitButtonClicked() {
            // Blurs the editor first. In VIEW mode the button only dismisses the keyboard;
            // otherwise the abstract is requested and doSendDocMessage sends it when the reply
            // arrives.
            if(webView != null) {
                webView.blur();
            }
            if(mParams.docPreviewType == DocPreviewActivity_DocPreviewType.VIEW.value){
                ResourceUtil.hideSoftInput(DocPreviewActivity.this);
                return;
            }
            if(webView != null) {
                webView.getAbstract(AbstractScene.SEND_DOC_MESSAGE);
            }
        }

        @Override
        public void showAuthority(String authorityJsonString) {
            // The authority number comes from the first key present in the order result,
            // authority, type, and is 0 if none is present; for example, a reply with authority 20
            // and type 10 gives 20. A viewer gets the toolbar back when the document is editable
            // by others or the viewer is the creator, and each of 20, 10 and 1 shows its own
            // notice dialog whose button does nothing further.
            Logger.d(TAG, "onUnload:", authorityJsonString);
            JSONObject jsonObject = JSON.parseObject(authorityJsonString);
            if (jsonObject == null) {
                return;
            }
            int authority = 0;
            if (jsonObject.containsKey("result")) {
                authority = jsonObject.getIntValue("result");
            }
            else if (jsonObject.containsKey("authority")) {
                authority = jsonObject.getIntValue("authority");
            }
            else if (jsonObject.containsKey("type")) {
                authority = jsonObject.getIntValue("type");
            }
            updateEditable(authority);
            if(mParams.docPreviewType == DocPreviewActivity_DocPreviewType.VIEW.value &&
                    (authority == DOC_VIEW_AND_EDITABLE ||
                     mParams.isCreator)){
                docPreviewView.showToolBar(true);
            }

            if (authority == DOC_VIEW_AND_EDITABLE) {
                DialogUtil.showDialog(DocPreviewActivity.this, ResourceUtil.getString(2131825433),
                        ResourceUtil.getString(2131825434),
                        ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
            }
            else if(authority == DOC_ONLY_VIEW){

                DialogUtil.showDialog(DocPreviewActivity.this, ResourceUtil.getString(2131825433),
                        ResourceUtil.getString(2131825436),
                        ResourceUtil.getString(2131823994), null, (dialog, which) -> {
                        });
            }
            else if(authority == DOC_NO_PERMISSION_TO_VIEW){

                DialogUtil.showDialog(DocPreviewActivity.this, ResourceUtil.getString(2131825433), ResourceUtil.getString(2131825435),
                        ResourceUtil.getString(2131823994), null, (dialog, which) -> {
                        });
            }
        }

        @Override
        public void showConflict() {
            // On the positive button, the page's unload handler runs first if one was registered,
            // and the page reloads 500 ms later; a failure while running the script is logged and
            // does not stop the reload.
            DialogUtil.showDialog(DocPreviewActivity.this, ResourceUtil.getString(2131825443),
                    ResourceUtil.getString(2131825442),
                    ResourceUtil.getString(2131823994), null, (dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if(webView != null) {
                                try {
                                    if (!StringUtil.isEmpty(onUnloadCallbackId)) {
                                        JsApiUtils.executeJavaScript(webView,
                                                JsApiUtils.handleOnUnLoad(onUnloadCallbackId),
                                                null);
                                    }
                                }
                                catch (Exception ex){
                                    Logger.trace(TAG, "Exception showConflict().", ex);
                                }
                                ThreadUtil.postDelayed(() -> {
                                    webView.reload();
                                }, 500);
                            }
                        }
                    });
        }

        @Override
        public void showFakeComment() {

        }

        @Override
        public void isXlsOnLeft(String abstractResultJsonString) {

        }

        @Override
        public void onAuthorityChanged(String _checkUpdateResult) {
            // Unlike showAuthority, this reads only the result and authority keys and shows no
            // dialog; a reply with neither key changes nothing.
            Logger.d(TAG, "onAuthorityChanged()", _checkUpdateResult);
            JSONObject    jsonObject    = JSON.parseObject(_checkUpdateResult);
            if(jsonObject == null) return;

            if(jsonObject.containsKey("result")){
                int authority = jsonObject.getIntValue("result");
                Logger.d(TAG, "onAuthorityChanged()", authority);

                updateEditable(authority);
                if(mParams.docPreviewType == DocPreviewActivity_DocPreviewType.VIEW.value &&
                        (authority == DOC_VIEW_AND_EDITABLE ||
                         mParams.isCreator)){
                    docPreviewView.showToolBar(true);
                }
            }
            else if(jsonObject.containsKey("authority")){
                int authority = jsonObject.getIntValue("authority");
                Logger.d(TAG, "onAuthorityChanged()", authority);

                updateEditable(authority);
                if(mParams.docPreviewType == DocPreviewActivity_DocPreviewType.VIEW.value &&
                        (authority == DOC_VIEW_AND_EDITABLE ||
                         mParams.isCreator)){
                    docPreviewView.showToolBar(true);
                }
            }


        }

        @Override
        public void onInsertImageFinish() {
            Logger.d(TAG, "onInsertImageFinish()");
            // Dismisses the progress dialog that sendImageMessage shows during an upload, once the
            // page has inserted the image.
            DialogUtil.dismissProgress(DocPreviewActivity.this);
        }

        @Override
        public void autoDocLogin(WebView _webView, String url) {

        }

        @Override
        public void closeWebView() {

        }

        @Override
        public void clickTopBarLeftButton(View v) {
            onBackClick();
        }

        @Override
        public void clickTopBarRightButton(View v) {

        }

        @Override
        public void clickStartAlbum() {
            // 1001 is the request code that onActivityResult routes to sendImageMessage.
            startSystemAlbum(1001);
        }

        @Override
        public void clickTopBarRightSecondButton(View v) {
            // The abstract is refreshed before the menu opens, so an authority it returns can
            // update editability through onDocumentRefreshed.
            refreshDocumentAbstract();
            showDropdownMenu(v);
        }
    };

    /**
     * Whether the first local auto-save has been requested; phases 2 and 3 of saveLocalDraftIfNeed
     * save only after phase 1 has.
     */
    boolean                  hasFirstSaveLocalDraft                 = false;
    /**
     * Built lazily by initDropdownMenuOnce; its item list is rebuilt on every open.
     */
    private 	DropdownMenu                mDropdownMenu                          = null;
    /**
     * Message prepared by doForwardDocument and read by handleForward when the contact picker
     * returns.
     */
    private     DocMessage                  mForwardDocMessageCache                = null;

    /**
     * Request codes for startActivityForResult; onActivityResult handles the forward code here and
     * the album code 1001 passed by clickStartAlbum.
     */
    public static class RequestCode{
        //文档转发
        public static final int REQUEST_CODE_FORWARD                   = 257;
        public static final int REQUEST_CODE_INSERT_FROM_ALBUM         = 258;
    }

    /**
     * Scene tags sent with getAbstract or fileAuthority and matched in onAbstractCallback to pick
     * the handler for the reply.
     */
    public interface AbstractScene{

        /** 保存草稿 */
        String SAVE_DRAFT                      = "save_draft";
        /** 自动保存本地草稿 */
        String AUTO_SAVE_LOCAL_DRAFT                      = "auto_save_local_draft";
        /** 发送文档消息 */
        String SEND_DOC_MESSAGE                = "send_doc_message";
        /** 通知文档发送更新消息 */
        String NOTIFY_DOCUMENT_CHANGED         = "notify_document_changed";
        /** 转发文档 */
        String FORWARD_DOCUMENT                = "forward_document";
        /** 收藏文档 */
        String FAVORITE_DOCUMENT               = "favorite_document";
        /** 刷新文档摘要 */
        String REFRESH_DOCUMENT_ABSTRACT       = "refresh_document_abstract";
        /** 分享文档至微信 */
        String SHARE_DOCUMENT_TO_WECHAT       = "share_document_to_wechat";
        /** 刷新文档权限 */
        String REFRESH_DOCUMENT_AUTHORITY      = "refresh_document_authority";

        /** 重新发送至当前聊天 */
        String RESEND_TO_CURRENT_CONV = "resend_to_current_conv";

        /** 改变协作状态 */
        String CHANGE_DOCUMENT_AUTHORITY = "change_document_authority";
    }

    /**
     * Scene tags for isUpdateLongText, whose reply arrives in onIsUpdateCallback.
     */
    public interface CheckUpdateScene{
        /** 关闭页面 */
        String CLOSE_PAGE                      = "close_page";
    }

    /**
     * Ids given to each DropdownMenuItem and switched on in the menu's click listener, which reads
     * them from its id argument.
     */
    static class MenuActionIds
    {
        /** 菜单项编号: 转发 */
        public static final int MENU_ACTION_ID_FORWARD        = 1000;
        /** 菜单项编号: 收藏 */
        public static final int MENU_ACTION_ID_FAVORITE       = 1001;
        /** 菜单项编号: 分享至微信 */
        public static final int MENU_ACTION_ID_SHARE_TO_WECHAT        = 1002;
        /** 菜单项编号: 允许他人协作 */
        public static final int MENU_ACTION_ID_EDITABLE        = 1003;
        /** 菜单项编号: 不允许他人协作 */
        public static final int MENU_ACTION_ID_EDITABLE_FORBIDDEN        = 1004;
        /** 菜单项编号: 取消收藏 */
        public static final int MENU_ACTION_ID_CANCEL_FAVORITE        = 1005;

        /** 菜单项编号: 重新发送至当前聊天 */
        public static final int MENU_ACTION_ID_RESEND_CURRENT_CONV        = 1006;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.activity_doc_preview);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        // The web view is looked up inside docPreviewView, not in the activity root.
        docPreviewView = findViewById(R.id.docPreveiwView);
        webView = docPreviewView.findViewById(R.id.doc_webView);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        if(getIntent() != null) {
            // Params arrive as the parcelable stored by obtainIntent; a missing extra yields null,
            // which is replaced by defaults below.
            mParams = getIntent().getParcelableExtra(EXTRA_KEY_INTENT_DATA_PARAMS);
        }
        if(mParams == null){
            mParams = new DocPreviewActivity_Params();
        }

        // Undone in onDestroy with the same topics.
        ResourceUtil.getEventCenter().register(DocPreviewActivity.this, EVENT_TOPICS);
        // Starts loading the page; onLogicReady repeats the authority request once the page
        // reports ready.
        initWebData();
        refreshDocumentAuthority();
    }

    @Override
    public void initView() {
        super.initView();

        // The view is always set up as a WORD document, matching the fileType that both intent
        // builders set.
        docPreviewView.init(mParams.docPreviewType, mParams.docKey, DocFileType.WORD);

        // From here on, the page's callbacks reach mDocPreviewViewListener.
        docPreviewView.setDocPreviewViewListener(mDocPreviewViewListener);

        refreshView();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Keeps the top bar button in step with hasLoadReady and mAuthority.
        refreshTopbarState();
    }

    @Override
    public void onBackClick() {
        ResourceUtil.hideSoftInput(DocPreviewActivity.this);
        // When the document may hold edits, closing is deferred: the page is asked whether the
        // text changed, and its reply goes through onIsUpdateCallback to handleClosePage. Without
        // a web view, or when no check is needed, the activity closes at once.
        if(needCheckClose()) {
            if(webView != null) {
                webView.isUpdateLongText(CheckUpdateScene.CLOSE_PAGE);
                return;
            }
        }
        handleFinish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Phase 3 saves only if a first auto-save already happened; after a draft delete it is
        // skipped so the draft is not written back.
        if(!handleDeleteDraft) {
            saveLocalDraftIfNeed(3);
        }
    }

    @Override
    public void onDestroy() {
        try {
            ResourceUtil.getEventCenter().unregister(EVENT_TOPICS, DocPreviewActivity.this);
            if(webView != null) {
                // Run the page's unload handler before the view goes away.
                if(!StringUtil.isEmpty(onUnloadCallbackId)) {
                    JsApiUtils.executeJavaScript(webView, JsApiUtils.handleOnUnLoad(onUnloadCallbackId), null);
                }
                webView.setVisibility(View.GONE);
                // the web view is torn down only after the zoom controls have timed out
                long delay = ViewConfiguration.getZoomControlsTimeout() + 1000L;
                Logger.d(TAG, "destroy webview delay ", delay, "ms");
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Clients and listeners are detached, loading is stopped and scripts
                            // are disabled before clearing and destroying, so late page callbacks
                            // have no handler to reach; any failure is only logged.
                            webView.setWebViewClient(null);
                            webView.setWebChromeClient(null);
                            webView.setOnClickListener(null);
                            webView.setOnLongClickListener(null);
                            webView.setOnTouchListener(null);
                            webView.setOnFocusChangeListener(null);
                            webView.stopLoading();
                            webView.getSettings().setJavaScriptEnabled(false);
                            webView.clearHistory();
                            webView.clearCache(false);
                            webView.removeAllViews();
                            webView.destroy();
                            Logger.d(TAG, "destroy webview");
                        } catch (Exception e) {
                            Logger.e(TAG, "destroy webview error:", e);
                        }
                    }
                }, delay);
            }
        } catch (Exception e) {
            Logger.e(TAG, "destroy webview exception", e);
        }
        // Runs right away; the web view teardown above happens later, on the posted runnable.
        super.onDestroy();
    }

    @Override
    public void onTPFEvent(String topicName, int eventId, int param1, int param2, Object event) {
        super.onTPFEvent(topicName, eventId, param1, param2, event);
        Logger.d(TAG, "onTPFEvent()", topicName,
                eventId, param1, param2);

        if (TextUtils.equals(topicName, "topic_network_change")) {
            switch (eventId) {
                // Event id 1 is the only one acted on; it triggers onNetworkConnected, and other
                // ids are only logged.
                case 1:
                    onNetworkConnected();
                    break;
            }
        }
    }
    private void onNetworkConnected(){
        Logger.d(TAG, "onNetworkConnected()");
        // Once the network is back, an offline document key is swapped for a server draft.
        refreshDocKey();

    }

    final void handleClosePage(JSONObject _objContent) {
        Logger.d(TAG, "handleClosePage()", _objContent);
        // With no reply content, the page closes without prompting.
        if (_objContent == null) {
            handleFinish();
            return;
        }
        if (_objContent.containsKey("result")) {
            // The page's result flag overwrites hasModified; without the key, the earlier value
            // stays.
            boolean result = _objContent.getBooleanValue("result");
            hasModified = result;
        }
        // Counts an edit for statistics, split by creator versus recipient and by whether
        // conversationType is 1, plus one overall counter.
        if(hasModified || mParams.docPreviewType == DocPreviewActivity_DocPreviewType.DRAFT.value) {
            if(mParams.isCreator)//创建者
            {
                if (mParams.conversationType == 1) {
                    SS.reportCount(SS.EmCountReportItem.G_TUWEN_EDIT1, 1);
                }
                else {
                    SS.reportCount(SS.EmCountReportItem.D_TUWEN_EDIT1, 1);
                }
                SS.reportCount(SS.EmCountReportItem.TUWEN_EDIT1, 1);
            }
            else//被动接收者
            {
                if (mParams.conversationType == 1) {
                    SS.reportCount(SS.EmCountReportItem.G_TUWEN_EDIT2, 1);
                }
                else {
                    SS.reportCount(SS.EmCountReportItem.D_TUWEN_EDIT2, 1);
                }
                SS.reportCount(SS.EmCountReportItem.TUWEN_EDIT2, 1);
            }
        }
        // A VIEW document asks whether to notify the conversation of the change (positive) or just
        // close (negative). Create and draft documents ask whether to save the draft (positive) or
        // delete it (negative). Both positive paths close only after their abstract reply has been
        // handled.
        if (checkNeedSaveDraft()) {

            if (mParams.docPreviewType == DocPreviewActivity_DocPreviewType.VIEW.value) {
                DialogUtil.showDialog(DocPreviewActivity.this,
                        ResourceUtil.getString(2131825441),
                        ResourceUtil.getString(2131825439), ResourceUtil.getString(2131825440),
                        ResourceUtil.getString(2131823867), (dialog, which) -> {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                if(webView != null) {
                                    webView.getAbstract(AbstractScene.NOTIFY_DOCUMENT_CHANGED);
                                }
                            }
                            else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                handleFinish();
                            }
                        });
            }
            else{
                DialogUtil.showDialog(DocPreviewActivity.this, ResourceUtil.getString(2131825450),
                        ResourceUtil.getString(2131825448),
                        ResourceUtil.getString(2131825449),
                        ResourceUtil.getString(2131825339), (dialog, which) -> {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                saveDocumentDraft();
                            }
                            else if(which == DialogInterface.BUTTON_NEGATIVE){
                                deleteDocumentDraft();
                            }
                        });
            }
        }
        else {
            handleFinish();
        }
    }

    private void handleFinish(){
        // Closes with the keyboard hidden; used by the back, send, resend, delete, notify and
        // online save paths.
        ResourceUtil.hideSoftInput(DocPreviewActivity.this);
        finish();
    }

    private void handleForward(Intent intent){
        Logger.d(TAG, "handleForward", mForwardDocMessageCache == null);
        // Nothing is forwarded unless doForwardDocument cached a message earlier; the picker's
        // result intent is passed on as it is.
        if(mForwardDocMessageCache == null) return;

        IConversation.get().forwardDocument(this, DocUtil.makeDocumentModelMessage(mForwardDocMessageCache, false), intent);
    }

    final void onDocumentRefreshed(JSONObject _objContent) {
        // Only the authority field matters here; content without it leaves editability unchanged.
        if (_objContent == null) {
            return;
        }

        if (_objContent.containsKey("authority")) {
            int authority = _objContent.getIntValue("authority");
            updateEditable(authority);
            Logger.d(TAG, "onDocumentRefreshed()", authority, mParams.isCreator);
        }
    }

    /**
     * Builds the outgoing message from the abstract. Title and text pass through nonNull. The
     * images array is serialized and parsed back as a list of strings, and only a non-empty list
     * is set as thumbnails.
     */
    private DocMessage prepareDocMessage(JSONObject _objContent){
        DocMessage docMessage = new DocMessage();

        String      fileName    = _objContent.getString("fileName");
        String      summary     = _objContent.getString("text");

        String nneFileName = StringUtil.nonNull(fileName);
        String nneSummary = StringUtil.nonNull(summary);
        List<String>       imagesList = JSONObject.parseArray(JSONObject.toJSONString(_objContent.getJSONArray("images"), SerializerFeature.WriteClassName), String.class);
        Logger.d(TAG, "prepareDocMessage():", mParams.docKey,
                nneFileName, nneSummary, mOtherEditable, ResourceUtil.sizeOf(imagesList));

        docMessage.setTitle(nneFileName);
        docMessage.setContent(nneSummary);
        docMessage.setDocId(mParams.docKey);
        docMessage.setType(mParams.fileType);
        // Locked whenever others may not edit; for example, authority 10 gives a locked message
        // and 20 an unlocked one.
        docMessage.setLocked(!mOtherEditable);
        if(!ResourceUtil.isEmpty(imagesList)){
            docMessage.setThumbUrlList(imagesList);
        }
        return docMessage;
    }

    private void refreshDocKey(){
        // Only an offline key (empty or ending in _temp) triggers creation of a server draft;
        // online keys are left alone.
        Logger.d(TAG, "refreshDocKey()", isOffline());
        if(isOffline()) {
            doCreateDocumentDraft();
        }
    }

    private void refreshDocumentAuthority(){
        Logger.d(TAG, "refreshDocumentAuthority()");
         // Tagged REFRESH_DOCUMENT_AUTHORITY; without a web view, nothing is requested.
         if(webView != null){
             webView.fileAuthority(AbstractScene.REFRESH_DOCUMENT_AUTHORITY);
         }
    }

    final void refreshDocumentAbstract(){
        Logger.d(TAG, "refreshDocumentAbstract()");
        if(webView != null){
            // Requests the abstract so onDocumentRefreshed can pick up a changed authority; no
            // other handler runs for this scene.
            webView.getAbstract(AbstractScene.REFRESH_DOCUMENT_ABSTRACT);
        }
    }

    private void saveDocumentDraft(){

        Logger.d(TAG, "saveDocumentDraft()");
        if(webView != null) {
            // The save itself happens in doSaveDraft when the abstract reply arrives.
            webView.getAbstract(AbstractScene.SAVE_DRAFT);
        }
    }
    private void deleteDocumentDraft(){

        Logger.d(TAG, "deleteDocumentDraft()",
                mParams.docKey,
                isOffline(),
                !NetworkUtil.isNetworkConnected(),
                mParams.isLocalDraft);

        // Set first so that onPause, which follows finish, does not auto-save the draft again.
        handleDeleteDraft = true;
        // The conversation is looked up by type and id; if it cannot be found, the method returns
        // without closing.
        ConversationItem itemData     = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0, mParams.conversationId, 0));
        if(itemData == null){
            return;
        }

        // Offline keys, a missing network or a local draft are cleared by saving a null draft with
        // the onDeleteDraft tag. Otherwise the server draft for this key and file type is deleted,
        // and the activity closes without waiting for the result.
        if(isOffline() || !NetworkUtil.isNetworkConnected() || mParams.isLocalDraft){
            ConversationService.getService().SaveDocumentMessageDraft(
                    IConversation.get().getConversation(itemData),
                    null,
                    "onDeleteDraft",
                    mParams.isLocalDraft);
        }
        else{
            ConversationService.getService().DeleteDocumentMessageDraft(
                    IConversation.get().getConversation(itemData),
                    mParams.docKey,
                    mParams.fileType, (resultCode) -> {
                        Logger.d(TAG, "deleteDocumentDraft()-->onResult:",
                                resultCode,
                                mParams.docKey,
                                mParams.fileType);
            });
        }


        handleFinish();

    }

    private boolean checkNeedSaveDraft(){
        Logger.d(TAG, "checkNeedSaveDraft()",
                mParams.docKey, mParams.docPreviewType, hasModified);
        // A draft always counts as needing a prompt on close, even when it is unmodified.
        if(hasModified || mParams.docPreviewType == DocPreviewActivity_DocPreviewType.DRAFT.value){
            return true;
        }
        return false;

    }

    private boolean isOffline(){

        // An empty key or one ending in _temp means there is no server document yet; for example,
        // abc_temp is offline and abc is not.
        if(StringUtil.isEmpty(mParams.docKey) ||
                mParams.docKey.endsWith("_temp")
                ) return true;
        return false;
    }

    private boolean needCheckClose(){
        // Pages opened with fromPage 1 or 2 never prompt on close.
        if(mParams.fromPage == 1 ||
                mParams.fromPage == 2) return false;

        // Only the creator or someone allowed to edit can have changes. Drafts always prompt;
        // other types prompt only once the page is ready.
        if(mParams.isCreator ||
         mAuthority == DOC_VIEW_AND_EDITABLE){
            if(mParams.docPreviewType == DocPreviewActivity_DocPreviewType.DRAFT.value){
                return true;
            }
            return hasLoadReady;
        }
        return false;
    }

    private void initWebData(){
        String urlStr = "";

        // A new document uses the create template filled with conversationKey, the current account
        // vid, conversation type and id. Other types use the view template with docKey. Drafts add
        // isDraft=1, and offline drafts also add localCreate=1 and the vid.
        if(mParams.docPreviewType == DocPreviewActivity_DocPreviewType.CREATE.value){
            urlStr = String.format(LOAD_CREATE_URL, mParams.conversationKey, MK.service(IAccount.class).getCurrentVid(),
                    mParams.conversationType, mParams.conversationId);
        }
        else{
            urlStr = String.format(LOAD_VIEW_URL, mParams.docKey, mParams.conversationType, mParams.conversationId);
            if(mParams.docPreviewType == DocPreviewActivity_DocPreviewType.DRAFT.value){
                urlStr += "&isDraft=1";
                if(isOffline()) {
                    urlStr += "&localCreate=1&vid=" + MK.service(IAccount.class).getCurrentVid();
                }
            }
        }

        Logger.d(TAG, "load url:" + urlStr);
        // Called before loading so an offline key starts being swapped for a server draft right
        // away; the new key reaches the page later through updateDocKey.
        refreshDocKey();
        Logger.trace(TAG, "loadDocument()", mParams.docKey, System.currentTimeMillis());
        webView.loadUrl(urlStr);
    }

    private static final String LOAD_CREATE_URL = "https://doc.qmail.com/docs/p/%s?localword=1&localCreate=1&vid=%s&roomType=%s&roomId=%s&op=new";
    private static final String LOAD_VIEW_URL = "https://doc.qmail.com/docs/p/%s?localword=1&roomType=%s&roomId=%s&op=view";

    final void setSendBtnStatus(){
        // Create and draft types keep the send button off for an offline key, forcing
        // mSendBtnEnabled to false; for example, a CREATE with key x_temp stays disabled until
        // doCreateDocumentDraft sets a real key. View types always enable it.
        if(docPreviewView == null || docPreviewView.getToolBar() == null) return;

        if(mParams.docPreviewType == DocPreviewActivity_DocPreviewType.CREATE.value ||
                mParams.docPreviewType == DocPreviewActivity_DocPreviewType.DRAFT.value) {
            if(isOffline()) {
                mSendBtnEnabled = false;
                docPreviewView.getToolBar().setSubmitButtonEnable(mSendBtnEnabled);
            }
            else{
                docPreviewView.getToolBar().setSubmitButtonEnable(mSendBtnEnabled);
            }
            docPreviewView.setSubmitButtonEnable(mSendBtnEnabled);
        }
        else {
            mSendBtnEnabled = true;
            docPreviewView.setSubmitButtonEnable(mSendBtnEnabled);
        }
    }
    /**
     * The menu and its click listener are created only once, but the item list is rebuilt on every
     * call so it follows the current params.
     */
    private void initDropdownMenuOnce() {
        //初始化菜单
        if (null == mDropdownMenu) {
            mDropdownMenu = new DropdownMenu(this, ResourceUtil.getDimension(R.dimen.dropdown_menu_width));
            mDropdownMenu.setOnItemClickListener((parent, view, position, id) -> {
                Logger.userAction(TAG, "onItemClick", position, id);

                // Forward, favorite, share and resend request the abstract and finish in the
                // matching do* handler; cancel favorite acts directly on the stored favorite id.
                // Forward and favorite also count statistics, split by whether conversationType is
                // 1.
                switch ((int) id) {
                    case MenuActionIds.MENU_ACTION_ID_FORWARD:
                        if(webView != null) {
                            webView.getAbstract(AbstractScene.FORWARD_DOCUMENT);
                        }
                        if (mParams.conversationType == 1) {
                            SS.reportCount(SS.EmCountReportItem.G_TUWEN_REFO, 1);
                        }
                        else {
                            SS.reportCount(SS.EmCountReportItem.D_TUWEN_REFO, 1);
                        }
                        SS.reportCount(SS.EmCountReportItem.TUWEN_REFO, 1);
                        break;

                    case MenuActionIds.MENU_ACTION_ID_FAVORITE:
                        if(webView != null) {
                            webView.getAbstract(AbstractScene.FAVORITE_DOCUMENT);
                        }
                        if (mParams.conversationType == 1) {
                            SS.reportCount(SS.EmCountReportItem.G_TUWEN_STAR, 1);
                        }
                        else {
                            SS.reportCount(SS.EmCountReportItem.D_TUWEN_STAR, 1);
                        }
                        SS.reportCount(SS.EmCountReportItem.TUWEN_STAR, 1);
                        break;

                    case MenuActionIds.MENU_ACTION_ID_CANCEL_FAVORITE:
                        doCancelFavoriteDocument();
                        break;

                    case MenuActionIds.MENU_ACTION_ID_SHARE_TO_WECHAT:
                        if(webView != null) {
                            webView.getAbstract(AbstractScene.SHARE_DOCUMENT_TO_WECHAT);
                        }
                        break;

                    case MenuActionIds.MENU_ACTION_ID_RESEND_CURRENT_CONV:
                        if(webView != null) {
                            webView.getAbstract(AbstractScene.RESEND_TO_CURRENT_CONV);
                        }
                        break;
                }
            });
        }

        // Create and draft documents get an empty menu. Other documents get resend when opened
        // with fromPage 0 or 2 by the creator, then forward, then cancel favorite for fromPage 1
        // or favorite otherwise; for example, the creator opening from fromPage 0 sees resend,
        // forward and favorite.
        List<DropdownMenuItem> plainTextMenuItems = new ArrayList<>();
        if(mParams.docPreviewType != DocPreviewActivity_DocPreviewType.CREATE.value &&
                mParams.docPreviewType != DocPreviewActivity_DocPreviewType.DRAFT.value){

            if ((mParams.fromPage == 0 ||
                 mParams.fromPage == 2) &&
                 mParams.isCreator
                    ) {
                plainTextMenuItems.add(new DropdownMenuItem(R.drawable.doc_overlay_icon_redo,
                        ResourceUtil.getString(2131825453),
                        MenuActionIds.MENU_ACTION_ID_RESEND_CURRENT_CONV));
            }
            plainTextMenuItems.add(new DropdownMenuItem(R.drawable.doc_overlay_icon_reforward,
                    ResourceUtil.getString(2131825452),
                    MenuActionIds.MENU_ACTION_ID_FORWARD));

            if(mParams.fromPage == 1){
                plainTextMenuItems.add(
                        new DropdownMenuItem(R.drawable.doc_overlay_icon_star,
                        ResourceUtil.getString(2131823223),
                        MenuActionIds.MENU_ACTION_ID_CANCEL_FAVORITE));
            }
            else {
                plainTextMenuItems.add(
                        new DropdownMenuItem(R.drawable.doc_overlay_icon_star,
                        ResourceUtil.getString(2131825451),
                        MenuActionIds.MENU_ACTION_ID_FAVORITE));
            }
        }
        mDropdownMenu.setData(plainTextMenuItems);
    }

    final void showDropdownMenu(View anchor){
        // Rebuilds the items before showing so they match the current state.
        initDropdownMenuOnce();
        mDropdownMenu.show(anchor);
    }

    private void sendImageMessage(int resultCode, Intent _data){
        Logger.d(TAG, "sendImageMessage", "resultCode", resultCode);
        // Proceeds only on RESULT_OK with data; the selected items come from the
        // album_extra_key_extra_data extra.
        if(resultCode == RESULT_OK) {

            if(_data == null)
            {
                Logger.d(TAG, "sendImageMessage", "invalid arguments");
                return;
            }

            List<MediaSendData> lstMediaSendData = (List<MediaSendData>) _data.getSerializableExtra("album_extra_key_extra_data");
            Logger.d(TAG, "onActivityResult() sendImageMessage", "REQUEST_CODE_ADD_PICTURE_FROM_CUSTOM_ALBUM", lstMediaSendData.size());

            for(final MediaSendData sendData : lstMediaSendData) {
                // Only entries of type 3 whose file exists and decodes to a bitmap are uploaded. A
                // missing file shows a toast; an undecodable one is skipped.
                if (sendData.getType() == 3) {
                    if (FileUtil.isFileExist(sendData.getContentPath())) {
                        Bitmap bitmap = BitmapUtil.decodeFile(sendData.getContentPath(), 1, 1.0f);
                        if (bitmap != null) {
                            try {

                                File file = new File(sendData.getContentPath());
                                Logger.d(TAG, "onActivityResult() upload image:", sendData.getContentPath());
                                if (file.exists()) {
                                    Logger.d(TAG, "upload image show progress");
                                    // A progress dialog is shown for each upload; the success
                                    // paths dismiss it 500 ms later, the error path at once.
                                    DialogUtil.showProgress(DocPreviewActivity.this, ResourceUtil.getString(2131833193));
                                    DocManager.shareInstance().postImg(file)
                                        .subscribe(new Subscriber<String>() {
                                            @Override
                                            public void onCompleted() {
                                                Logger.d(TAG, "sendImageMessage() onCompleted");

                                                ThreadUtil.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        DialogUtil.dismissProgress(DocPreviewActivity.this);
                                                    }
                                                }, 500);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                DialogUtil.dismissProgress(DocPreviewActivity.this);
                                                // A failed upload inserts an error image URL instead
                                                // and records the local path against that URL in
                                                // DocManager.
                                                String errorImagePath = DocUtil.getPostImgErrorUrl();
                                                DocManager.shareInstance().setPostImgErrorPath(errorImagePath, sendData.getContentPath());

                                                ArrayList<String> imgErrorUrlList = new ArrayList<>();
                                                imgErrorUrlList.add(errorImagePath);
                                                if (webView != null) {
                                                    webView.insertImageUrl(imgErrorUrlList);
                                                }
                                                Logger.e(TAG, "sendImageMessage() onError:", errorImagePath, ", path:", sendData.getContentPath());
                                            }

                                            @Override
                                            public void onNext(String imgUrl) {
                                                ThreadUtil.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        DialogUtil.dismissProgress(DocPreviewActivity.this);
                                                    }
                                                }, 500);
                                                Logger.d(TAG, "sendImageMessage() onNext：", imgUrl);

                                                ArrayList<String> imgUrlList = new ArrayList<>();
                                                // Each uploaded URL is inserted on its own, as a
                                                // one-element list.
                                                imgUrlList.add(imgUrl);
                                                if (webView != null) {
                                                    webView.insertImageUrl(imgUrlList);
                                                }
                                            }
                                        });
                                }
                            } catch (Exception e) {
                                Logger.trace(TAG, "insert image error:", e);
                            }
                        }

                        Logger.d(TAG, "onActivityResult", "TYPE_IMAGE", sendData.getContentPath());
                    }
                    else {
                        ToastUtil.show("file not exist", 1);
                        Logger.d(TAG, "onActivityResult", "TYPE_IMAGE", "file not exist", sendData.getContentPath());
                    }
                }
            }
        }
    }

    final void startSystemAlbum(int requestCode){
        // Opens the album screen by class name with camera, video and network checks off and
        // compression mode 1; the result returns to onActivityResult under requestCode.
        Intent intent = new Intent();
        intent.setClassName(DocPreviewActivity.this, "com.tencent.wework.msg.controller.CustomAlbumActivity");
        intent.putExtra("extra_key_has_filescan", true);
        intent.putExtra("extra_key_in_conversation",false);
        intent.putExtra("extra_key_has_camera",false);
        intent.putExtra("extra_key_check_network",false);
        intent.putExtra("extra_key_has_video",false);
        intent.putExtra("extra_key_has_filescan", false);
        intent.putExtra("extra_key_select_text", ResourceUtil.getString(2131824058));
        intent.putExtra("extra_key_compresse_mode", 1);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case RequestCode.REQUEST_CODE_FORWARD:{
                // Forwarding proceeds only when the picker returned RESULT_OK.
                if(resultCode != RESULT_OK) {
                    return;
                }
                handleForward(data);

            }
            break;

            // request code used by clickStartAlbum()
            case 1001:{
                // sendImageMessage checks RESULT_OK again and also needs non-null data.
                if(resultCode == RESULT_OK){
                    sendImageMessage(resultCode, data);
                }
            }
            break;

            default:
                break;
        }
    }

    final void updateEditable(int authority){

        // Others may edit only at 20. The collaboration switch is shown only to the creator, and
        // the toolbar hides when the user is neither the creator nor allowed to edit, for example
        // a non-creator at 10.
        mOtherEditable = authority == DOC_VIEW_AND_EDITABLE;
        mAuthority = authority;
        if(docPreviewView != null && docPreviewView.getToolBar() != null) {
            docPreviewView.getToolBar().setCooperationVisible(mParams.isCreator);
            docPreviewView.getToolBar().setCooperation(mOtherEditable);
            docPreviewView.setIsOtherEditable(mOtherEditable);
            docPreviewView.setIsCreator(mParams.isCreator);
            if(!mOtherEditable && !mParams.isCreator){
                docPreviewView.hideToolBar(true);
            }
            else{
                docPreviewView.showToolBar(true);
            }
        }

        // Runs even when there is no toolbar, so the top bar still reflects the new mAuthority.
        refreshTopbarState();
    }

    final void onCooperationClicked(boolean enabled) {
        Logger.d(TAG, "onCooperationClicked()",
                mParams.docKey, enabled);

        // The switch updates the local state and the page first, then requests the abstract tagged
        // CHANGE_DOCUMENT_AUTHORITY so that changeDocumentAuthority can tell the conversation.
        if(enabled){
            updateEditable(DOC_VIEW_AND_EDITABLE);
        }
        else{
            updateEditable(DOC_ONLY_VIEW);
        }

        if(webView != null) {
            webView.updateAuthority(enabled);
        }

        // The toast shows when the keyboard is up or when the document is not in VIEW mode.
        if(docPreviewView.isKBShown() ||
                mParams.docPreviewType != DocPreviewActivity_DocPreviewType.VIEW.value) {
            ToastUtil.show(enabled ?
                    2131825432 : 2131825438);
        }

        if(webView != null) {
            webView.getAbstract(AbstractScene.CHANGE_DOCUMENT_AUTHORITY);
        }
    }

    final void shareDocumentToWechat(JSONObject objContent){
        Logger.d(TAG, "shareDocumentToWechat()", mParams.docKey);
        // Needs both content and a document key. The link is a fixed prefix plus docKey, sent with
        // the title and text, and the result is only logged.
        if(objContent == null || StringUtil.isEmpty(mParams.docKey)) return;

        String      fileName    = objContent.getString("fileName");
        String      summary     = objContent.getString("text");

        Logger.d(TAG, "shareDocumentToWechat()", mParams.docKey, fileName);

        String        url           = "https://doc.qmail.com/docs/e/" + mParams.docKey;

        DocUtil.sendLinkMsgToWx(DocPreviewActivity.this,
                url, fileName, summary,
                null, (code, msg) -> {
                    Logger.d(TAG, "shareDocumentToWechat()", code, msg);
                });
    }

    final void doAutoSaveLocalDraft(String scene, JSONObject objContent){
        if(objContent == null) return;
        // Saves only for the auto-save scene and only while the key is offline; online documents
        // are not written locally here.
        if(!StringUtil.isEqual(scene, AbstractScene.AUTO_SAVE_LOCAL_DRAFT)) return;

        if(isOffline()) {
            saveLocalDraft(objContent, mParams.isLocalDraft);
        }

    }

    final void doSaveDraft(JSONObject objContent) {
        // Offline keys are saved locally and the activity closes. Online ones send the title and
        // text to UpdateDocumentMessageDraft and close without waiting; the result callback also
        // calls handleFinish.
        if(objContent == null) return;

        ConversationItem itemData     = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0, mParams.conversationId, 0));
        if(itemData == null){
            return;
        }

        String        fileName    = objContent.getString("fileName");
        String        summary     = objContent.getString("text");

        Logger.d(TAG, "doSaveDraft()",
                mParams.docKey, isOffline(),
                fileName, summary);

        if(isOffline()){
            saveLocalDraft(objContent, mParams.isLocalDraft);
            this.finish();
        }
        else{
            ConversationService.getService().UpdateDocumentMessageDraft(
                    IConversation.get().getConversation(itemData),
                    mParams.docKey,
                    mParams.fileType,
                    fileName, summary, (resultCode) -> {
                        Logger.d(TAG, "saveDocumentDraft()-->onResult:",
                                resultCode,
                                mParams.docKey,
                                mParams.fileType);
                        handleFinish();
                    });
            handleFinish();
        }



    }

    /**
     * Builds a DocumentDraft from the current key, file type and time in milliseconds. Title and
     * summary are set only when non-empty, and isLocaCreate is passed through to the service.
     */
    private void saveLocalDraft(JSONObject objContent, boolean isLocaCreate){
        ConversationItem itemData     = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0, mParams.conversationId, 0));
        if(itemData == null){
            return;
        }

        String        fileName    = objContent.getString("fileName");
        String        summary     = objContent
                .getString("text");

        Logger.d(TAG, "saveLocalDraft()",
                hasFirstSaveLocalDraft,
                mParams.docKey,
                isLocaCreate,
                isOffline(),
                fileName, summary);

        DocumentDraft draft = new DocumentDraft();
        draft.docid = StringUtil.toBytes(mParams.docKey);
        draft.type = mParams.fileType;
        if(!StringUtil.isEmpty(fileName)) {
            draft.title = StringUtil.toBytes(fileName);
        }
        if(!StringUtil.isEmpty(summary)) {
            draft.summary = StringUtil.toBytes(summary);
        }
        draft.updateTime = System.currentTimeMillis();

        ConversationService.getService().SaveDocumentMessageDraft(
                IConversation.get().getConversation(itemData),
                draft,
                "onSaveLocalDraft",
                isLocaCreate);
    }

    /**
     * Phase 1 (send button enabled) requests the first auto-save at most once; phases 2 (server
     * draft created) and 3 (pause) save again only after that. Nothing happens outside the create
     * and draft types, for non-local drafts, or without a web view. The save itself lands in
     * doAutoSaveLocalDraft.
     */
    final void saveLocalDraftIfNeed(int phase){
        Logger.d(TAG, "saveLocalDraftIfNeed()",
                phase, hasFirstSaveLocalDraft, mParams.isLocalDraft);

        if((mParams.docPreviewType != DocPreviewActivity_DocPreviewType.CREATE.value &&
                mParams.docPreviewType != DocPreviewActivity_DocPreviewType.DRAFT.value)){

            return;
        }

        if(!mParams.isLocalDraft) return;

        switch (phase){
            case 1:
                if(!hasFirstSaveLocalDraft){
                    if(webView != null) {
                        webView.getAbstract(AbstractScene.AUTO_SAVE_LOCAL_DRAFT);
                        // Set only after the request is sent, so a missing web view leaves phase 1
                        // able to try again.
                        hasFirstSaveLocalDraft = true;
                    }
                }
                break;

            case 2:
                if(hasFirstSaveLocalDraft){
                    if(webView != null) {
                        webView.getAbstract(AbstractScene.AUTO_SAVE_LOCAL_DRAFT);
                    }
                }
                break;

            case 3:
                if(hasFirstSaveLocalDraft){
                    if(webView != null) {
                        webView.getAbstract(AbstractScene.AUTO_SAVE_LOCAL_DRAFT);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Stores the params as a parcelable extra, and makes sure DocManager's unzip has run before
     * the intent is returned.
     */
    public static Intent obtainIntent(Context packageContext, DocPreviewActivity_Params params) {
        Intent  intent  = new Intent(packageContext, DocPreviewActivity.class);

        intent.putExtra(EXTRA_KEY_INTENT_DATA_PARAMS, params);

        DocManager.shareInstance().makeSureUnzip();
        return intent;
    }

    public static Intent createIntentForView(Context context,
                                             String docKey,
                                             String conversationKey,
                                             long chatId,
                                             int conversationType,
                                             boolean is_draft,
                                             boolean isCreator,
                                             long   creatorVid,
                                             int    fromPage,
                                             int    favoriteLocalId){

        DocPreviewActivity_Params params = new DocPreviewActivity_Params();

        // is_draft chooses DRAFT over VIEW; the file type is always WORD.
        params.docPreviewType    = is_draft? DocPreviewActivity_DocPreviewType.DRAFT.value:
                DocPreviewActivity_DocPreviewType.VIEW.value;
        params.fileType = DocFileType.WORD.getValue();
        params.docKey     = docKey;
        params.conversationKey = conversationKey;
        params.conversationId = chatId;
        params.conversationType = conversationType;
        params.isCreator = isCreator;
        params.creatorVid = creatorVid;
        params.fromPage = fromPage;
        params.favoriteLocalId = favoriteLocalId;

        return obtainIntent(context, params);
    }

    public static Intent createIntentForCreate(Context context,
                                               String conversationKey,
                                               long chatId,
                                               int conversationType){
        DocPreviewActivity_Params params = new DocPreviewActivity_Params();

        params.docPreviewType = DocPreviewActivity_DocPreviewType.CREATE.value;
        params.fileType = DocFileType.WORD.getValue();
        // The new document's key starts as the conversation key; refreshDocKey replaces it with a
        // server draft key if that key counts as offline.
        params.docKey = conversationKey;
        params.conversationKey = params.docKey;
        params.conversationId = chatId;
        params.conversationType = conversationType;
        return obtainIntent(context, params);
    }

    /**
     * Creates a server draft for this conversation. On result 0 with a non-empty key, it replaces
     * docKey, tells the page, enables sending and triggers the phase 2 auto-save; any other result
     * leaves the offline key in place.
     */
    private void doCreateDocumentDraft(){
        Logger.d(TAG, "doCreateDocumentDraft()");
        ConversationItem itemData     = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0, mParams.conversationId, 0));
        if(itemData == null){
            return;
        }
        ConversationService.getService().CreateDocumentMessageDraft(
                IConversation.get().getConversation(itemData),
                mParams.fileType,
                (resultCode, docKey) -> {
                    Logger.d(TAG, "doCreateDocumentDraft()-->onResult:", resultCode, docKey);
                    if((resultCode == 0) && !StringUtil.isEmpty(docKey)) {
                        mParams.docKey = docKey;
                        if(webView != null) {
                            webView.updateDocKey(docKey);
                        }
                        mSendBtnEnabled = true;
                        setSendBtnStatus();
                        saveLocalDraftIfNeed(2);
                    }
                });

    }

    private void refreshTopbarState() {
        if(docPreviewView != null && docPreviewView.getTopBar() != null) {
            // The top bar button is enabled only once the page has loaded, and is disabled
            // outright at authority 1; for example, loaded at 20 enables it, while loaded at 1
            // disables it.
            if (mAuthority == DOC_NO_PERMISSION_TO_VIEW && hasLoadReady) {
                docPreviewView.getTopBar().setButtonEnabled(8, false);
            } else {
                docPreviewView.getTopBar().setButtonEnabled(8, hasLoadReady);
            }
        }
    }
    final void doSendDocMessage(JSONObject objContent) {
        if(objContent == null) return;

        ConversationItem itemData     = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0, mParams.conversationId, 0));
        if(itemData == null){
            return;
        }

        String        fileName    = objContent.getString("fileName");
        String        summary     = objContent.getString("text");
        List<String>       imagesList = JSONObject.parseArray(JSONObject.toJSONString(objContent.getJSONArray("images"), SerializerFeature.WriteClassName), String.class);

        Logger.d(TAG, "doSendDocMessage()",
                mOtherEditable,
                StringUtil.isEmpty(fileName),
                StringUtil.isEmpty(summary));

        // Refuses only when title, text and images are all empty; for example, an image alone is
        // enough to send.
        if((StringUtil.isEmpty(fileName) && StringUtil.isEmpty(summary)) && ResourceUtil.isEmpty(imagesList)){
            ToastUtil.show(2131825444);
            return;
        }

        DocMessage docMessage = prepareDocMessage(objContent);

        // Sends a message built by makeDocumentModelMessage with true, then deletes the draft and
        // closes without waiting for the send result.
        IConversation.get().sendDocument(DocPreviewActivity.this,
                IConversation.get().getConversation(itemData),
                DocUtil.makeDocumentModelMessage(docMessage, true),
                new ISendMessageCallback() {
                    @Override
                    public void onProgress(Message message, long curPos, final long totalSize) {

                    }

                    @Override
                    public void onResult(int errCode, Conversation conversation, Message message) {
                        Logger.d(TAG, "doSendDocMessage()-->sendDocument() onResult:", errCode);
                    }
                });

        deleteDocumentDraft();

        handleFinish();

    }
    final void doReSendDocMessage(JSONObject objContent) {
        if(objContent == null) return;

        ConversationItem itemData     = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0, mParams.conversationId, 0));
        if(itemData == null){
            return;
        }

        Logger.d(TAG, "doReSendDocMessage()",
                mOtherEditable);


        DocMessage docMessage = prepareDocMessage(objContent);
        // Counts the resend, reforwards the message to the current conversation and closes without
        // waiting for the result.
        if(mParams.conversationType == 1)
        {
            SS.reportCount(SS.EmCountReportItem.G_TUWEN_RESEND, 1);
        }
        else
        {
            SS.reportCount(SS.EmCountReportItem.D_TUWEN_RESEND, 1);
        }
        SS.reportCount(SS.EmCountReportItem.TUWEN_RESEND, 1);
        IConversation.get().reforwardDocument(DocPreviewActivity.this,
                IConversation.get().getConversation(itemData),
                DocUtil.makeDocumentModelMessage(docMessage, false),
                new ISendMessageCallback() {
                    @Override
                    public void onProgress(Message message, long curPos, final long totalSize) {

                    }

                    @Override
                    public void onResult(int errCode, Conversation conversation, Message message) {
                        Logger.d(TAG, "doReSendDocMessage()-->sendDocument() onResult:", errCode);
                    }
                });

        handleFinish();

    }

    final void changeDocumentAuthority(JSONObject objContent){
        if(objContent == null) return;

        DocMessage  	docMessage   	= prepareDocMessage(objContent);

        // The title is the first element of getDisplayTitleAndSummary, and the value passed as
        // docid is the content's text field. Authority 20 is sent as 1 and anything else as 0; the
        // result is only logged.
        String title = docMessage.getDisplayTitleAndSummary()[0];
        String docid = objContent.getString("text");

        int authority = objContent.getIntValue("authority");

        Logger.d(TAG, "", mParams.docKey, mParams.fileType, authority, title);

        ConversationItem itemData     = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0, mParams.conversationId, 0));
        if(itemData == null){
            return;
        }

        ConversationService.getService().NotifyDocumentMessagePermissionUpdate(IConversation.get().getConversation(itemData),
                mParams.docKey,
                mParams.fileType,
                title,
                docid,
                authority == DOC_VIEW_AND_EDITABLE ? 1L: 0L ,
                (resultCode) -> {
            Logger.d(TAG, "changeDocumentAuthority()-->onResult:", resultCode, authority, mParams.docKey);

        });

    }

    final void doNotifyDocumentChanged(JSONObject objContent){
        if(objContent == null) return;
        ConversationItem itemData     = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0, mParams.conversationId, 0));
        if(itemData == null){
            return;
        }

        // The activity closes only when the notice succeeds with result 0; otherwise it shows a
        // toast and stays open.
        String docid = objContent.getString("text");
        DocMessage  	docMessage   	= prepareDocMessage(objContent);

        String title = docMessage.getDisplayTitleAndSummary()[0];
        Logger.d(TAG, "doNotifyDocumentChanged():", mParams.docKey, title);
        ConversationService.getService().NotifyDocumentMessageContentUpdate(IConversation.get().getConversation(itemData),
                mParams.docKey,
                mParams.fileType,
                title,
                docid,
                (resultCode) -> {
            Logger.d(TAG, "doNotifyDocumentChanged()-->onResult:",
                    resultCode,
                    title);

            if(resultCode == 0) {
                handleFinish();
            }
            else{
                ToastUtil.show(2131830785);
            }

        });
    }

    final void doForwardDocument(JSONObject objContent){
        if(objContent == null) return;
        ConversationItem itemData     = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0, mParams.conversationId, 0));
        if(itemData == null){
            return;
        }

        Logger.d(TAG, "doFavoriteDocument()");

        DocMessage  	docMessage        = prepareDocMessage(objContent);
        // Cached for handleForward, which runs when the picker returns with REQUEST_CODE_FORWARD.
        mForwardDocMessageCache = docMessage;


        // The picker's title is a prefix string followed by the document title.
        StringBuilder sb           = new StringBuilder();
        sb.append(ResourceUtil.getString(2131825456));
        sb.append(docMessage.getTitle());

        Message message  		= DocUtil.makeDocumentModelMessage(docMessage, false);

        // The message is registered as the pending forward message before the picker opens.
        final MessageItem messageItem = IMsg.get().buildTemp(message);
        IMsg.get().setForwardMessage(messageItem);
        ISelectFactory.get().openSelectForDocMsgForward(this, sb.toString(), RequestCode.REQUEST_CODE_FORWARD);
    }

    final void doFavoriteDocument(JSONObject objContent){
        if(objContent == null) return;
        ConversationItem itemData     = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0, mParams.conversationId, 0));
        if(itemData == null){
            return;
        }

        Logger.d(TAG, "doFavoriteDocument()");

        DocMessage  	docMessage        = prepareDocMessage(objContent);

        // Favorites the message with the conversation id and type and the creator vid; the result
        // is only logged.
        IConversation.get().favoriteDocument(this, mParams.conversationId,
                mParams.conversationType, DocUtil.makeDocumentModelMessage(docMessage, false), mParams.creatorVid, new Callback3<Integer>() {
                    @Override
                    public void call(Integer result) {
                        Logger.d(TAG, "doFavoriteDocument()-->onResult:", result);
                    }
                });
    }
    private void doCancelFavoriteDocument(){
        Logger.d(TAG, "shareDocumentToWechat()", mParams.favoriteLocalId);
        // Uses favoriteLocalId from the launch params, which createIntentForView sets.
        IConversation.get().cancelfavoriteDocument(DocPreviewActivity.this, mParams.favoriteLocalId);
    }

    // The results above in named form, for the callback classes of this package.

    static void onChangeAuthorityResult(DocPreviewActivity activity, int authority, int resultCode) {
        // Matches the log in changeDocumentAuthority's callback; nothing else happens on the
        // result.
        Logger.d(TAG, "changeDocumentAuthority()-->onResult:", resultCode, authority, activity.mParams.docKey);
    }

    /** A good key replaces the offline one, as in doCreateDocumentDraft. */
    static void onCreateDraftResult(DocPreviewActivity activity, int resultCode, String docKey) {
        // Same steps and order as the lambda in doCreateDocumentDraft: key, page, send state, then
        // the phase 2 auto-save, which saves only if hasFirstSaveLocalDraft is already set.
        Logger.d(TAG, "doCreateDocumentDraft()-->onResult:", resultCode, docKey);
        if ((resultCode == 0) && !StringUtil.isEmpty(docKey)) {
            activity.mParams.docKey = docKey;
            if (activity.webView != null) {
                activity.webView.updateDocKey(docKey);
            }
            activity.mSendBtnEnabled = true;
            activity.setSendBtnStatus();
            activity.saveLocalDraftIfNeed(2);
        }
    }

    /**
     * The close-page dialogs' buttons in named form. Which dialog shows depends on the type, as in
     * handleClosePage, so one method serves both: VIEW notifies the change or just closes; other
     * types save or delete the draft.
     */
    static void onClosePageConfirmed(DocPreviewActivity activity, DialogInterface dialog, int which) {
        // Any other button value, such as neutral, does nothing.
        boolean viewType = activity.mParams.docPreviewType == DocPreviewActivity_DocPreviewType.VIEW.value;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (!viewType) {
                activity.saveDocumentDraft();
            } else if (activity.webView != null) {
                activity.webView.getAbstract(AbstractScene.NOTIFY_DOCUMENT_CHANGED);
            }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (viewType) {
                activity.handleFinish();
            } else {
                activity.deleteDocumentDraft();
            }
        }
    }

    static void onClosePageCancelled(DocPreviewActivity activity, DialogInterface dialog, int which) {
        // Delegates so the negative button keeps the same per-type meaning as in
        // onClosePageConfirmed.
        onClosePageConfirmed(activity, dialog, which);
    }

    static void onDeleteDraftResult(DocPreviewActivity activity, int resultCode) {
        // Only logs, matching the delete callback in deleteDocumentDraft.
        Logger.d(TAG, "deleteDocumentDraft()-->onResult:", resultCode, activity.mParams.docKey, activity.mParams.fileType);
    }

    /** Finishes only on resultCode 0, as in doNotifyDocumentChanged. */
    static void onNotifyChangedResult(DocPreviewActivity activity, String title, int resultCode) {
        Logger.d(TAG, "doNotifyDocumentChanged()-->onResult:", resultCode, title);
        if (resultCode == 0) {
            activity.handleFinish();
        } else {
            ToastUtil.show(2131830785);
        }
    }

    static void onSaveDraftResult(DocPreviewActivity activity, int resultCode) {
        // Closes whatever resultCode is, like the save callback in doSaveDraft.
        Logger.d(TAG, "saveDocumentDraft()-->onResult:", resultCode, activity.mParams.docKey, activity.mParams.fileType);
        activity.handleFinish();
    }

    /** A dropdown click in named form: the menu's own listener, set in initDropdownMenuOnce, acts on it. */
    static void handleDropdownItemClick(DocPreviewActivity activity, AdapterView parent, View view, int position, long id) {
        // The menu is built first so its listener exists; the click is then handled exactly like a
        // real tap.
        activity.initDropdownMenuOnce();
        activity.mDropdownMenu.getOnItemClickListener().onItemClick(parent, view, position, id);
    }

    static void onShareToWechatResult(int code, String msg) {
        // Only logs the share result.
        Logger.d(TAG, "shareDocumentToWechat()", code, msg);
    }
}
