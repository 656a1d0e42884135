/*
 * Implements the document view's listener for DocPreviewNewActivity and turns web page events into
 * calls on that activity, reading and writing its package-private fields directly. Toolbar and
 * top-bar taps are forwarded to activity methods, while the page's own reports (ready, send-button
 * state, abstract answers, close-check answers, authority and unload id) update activity state or
 * finish a two-step action. Such an action starts when the activity asks the page for an abstract
 * tagged with a scene string; the answer comes back through onAbstractCallback, which picks the
 * handler by that scene. Several listener methods are left empty.
 */
package com.tencent.wework.docshare.controller;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.docshare.api.DocPreviewActivity_DocPreviewType;
import com.tencent.wework.docshare.listener.DocPreviewViewListener;
import com.tencent.wework.docshare.utils.JsApiUtils;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import com.alibaba.fastjson.JSON;

/**
 * Receives web page events and routes them to the activity.
 */
class DocPreviewViewCallback implements DocPreviewViewListener {

    /**
     * Set once in the constructor; every callback acts on this activity.
     */
    final DocPreviewNewActivity activity;

    DocPreviewViewCallback(DocPreviewNewActivity context) {
        activity = context;
    }

    /**
     * VIEW pages only hide the keyboard. Other pages request the send abstract and disable submit
     * to block a repeat tap.
     */
    @Override
    public void onSubmitButtonClicked() {
        if (activity.webView != null) {
            activity.webView.blur();
        }
        // VIEW pages send nothing. The abstract answer returns with scene send_doc_message and is
        // handed to doSendDocMessage, which shows a toast instead of sending when title, text and
        // images are all empty.
        if (activity.mParams.docPreviewType == DocPreviewActivity_DocPreviewType.VIEW.value) {
            ResourceUtil.hideSoftInput(activity);
        } else {
            if (activity.webView != null) {
                activity.webView.getAbstract(DocPreviewNewActivity.AbstractScene.SEND_DOC_MESSAGE);
            }
            // Only the toolbar button is switched off; mSendBtnEnabled keeps its value, so a later
            // onEnableSendButton or setSendBtnStatus can turn it back on.
            activity.docPreviewView.getToolBar().setSubmitButtonEnable(false);
        }
    }

    @Override
    public void onCooperationButtonClicked(final boolean isChecked) {
        // onCooperationClicked maps true to DOC_VIEW_AND_EDITABLE (20) and false to DOC_ONLY_VIEW
        // (10).
        activity.onCooperationClicked(isChecked);
    }

    @Override
    public void onInsertImageFinish() {
        Logger.d(TAG, "onInsertImageFinish()");
        // Closes the progress dialog that sendImageMessage opens for each upload.
        DialogUtil.dismissProgress(activity);
    }

    @Override
    public void clickTopBarLeftButton(View v) {
        // Leads to checkNeedToPopupSaveTips, which may ask the page whether it changed before
        // closing.
        activity.onBackClick();
    }

    @Override
    public void clickTopBarRightSecondButton(View v) {
        // The abstract answer has no handler of its own; it only reaches onDocumentRefreshed,
        // which applies any "authority" it carries.
        activity.refreshDocumentAbstract();
        // The menu items depend only on mParams, not on the abstract requested just above.
        activity.showDropdownMenu(v);
    }

    @Override
    public void clickTopBarRightButton(View v) {

    }

    @Override
    public void clickStartAlbum() {
        // 1001 is the request code onActivityResult matches to call sendImageMessage.
        activity.startSystemAlbum(1001);
    }

    /**
     * The page reports whether content can be sent. Each enable may trigger the first local
     * auto-save.
     */
    @Override
    public void onEnableSendButton(boolean btnEnabled) {
        // Stored before setSendBtnStatus reads it. For CREATE or DRAFT pages that are offline,
        // setSendBtnStatus overwrites it with false.
        activity.mSendBtnEnabled = btnEnabled;
        activity.setSendBtnStatus();
        if (btnEnabled) {
            // saveLocalDraftIfNeed(1) requests an auto-save only on the first enable, so later
            // enables do nothing there.
            activity.saveLocalDraftIfNeed(1);
        }
    }

    /**
     * On confirm, the page's unload handler runs first, then a reload follows after 500 ms.
     */
    @Override
    public void showConflict() {
        // The dialog has only a positive button, since the negative label is null.
        DialogUtil.showDialog(activity,
                ResourceUtil.getString(2131825443),
                ResourceUtil.getString(2131825442),
                ResourceUtil.getString(2131823994),
                (String) null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    if (activity.webView != null) {
                                        try {
                                            if (!StringUtil.isEmpty(activity.onUnloadCallbackId)) {
                                                JsApiUtils.executeJavaScript(activity.webView, JsApiUtils.handleOnUnLoad(activity.onUnloadCallbackId), null);
                                            }
                                        } catch (Exception e) {
                                            Logger.trace(TAG, "Exception showConflict().", e);
                                        }
                                        // The reload is posted whenever the web view exists,
                                        // whether or not an unload id was sent.
                                        ThreadUtil.postDelayed(new ConflictReloadRunnable(DocPreviewViewCallback.this), 500);
                                    }
                                }
                            }
                        });
    }

    @Override
    public void isXlsOnLeft(String json) {
    }

    @Override
    public void onSyncDocFormat() {
    }

    @Override
    public void onSyncTableFormat() {
    }

    /**
     * Marks the page ready, which enables the top bar and close checks, and re-queries authority.
     * CREATE pages also get focus and the keyboard.
     */
    @Override
    public void onLogicReady() { // 文档加载完毕且显示时触发
        Logger.trace(TAG, "msgLogicReady() spead test:", activity.mParams.docKey, System.currentTimeMillis());
        // Set before refreshView, so refreshTopbarState can enable button 8 and needCheckClose can
        // return true for non-draft pages.
        activity.hasLoadReady = true;
        if (activity.webView != null) {
            activity.webView.fileAuthority(DocPreviewNewActivity.AbstractScene.REFRESH_DOCUMENT_AUTHORITY);

        }
        if (activity.mParams.docPreviewType == DocPreviewActivity_DocPreviewType.CREATE.value) {
            if (activity.webView != null) {
                activity.webView.focus();
            }
            ResourceUtil.showSoftInput(activity);
        }
        // refreshView calls refreshTopbarState, which now sees hasLoadReady.
        activity.refreshView();
    }

    @Override
    public void showFakeComment() {
    }

    @Override
    public void onIsUpdateCallback(String json) {
        Logger.d(TAG, "onIsUpdateCallback()", json);
        // An empty string, or a parse that yields null, returns without touching the activity.
        if (StringUtil.isEmpty(json)) {
            return;
        }
        JSONObject content = JSON.parseObject(json);
        if (content == null) {
            return;
        }
        // handleClosePage reads "result" from this same top-level object. For example
        // {"scene":"close_page","result":true} sets hasModified to true.
        String scene = content.getString("scene");
        Logger.d(TAG, "onIsUpdateCallback() scene=", scene);
        // Only close_page answers are handled. The swipe flag picks the swipe or back path.
        if (scene.equalsIgnoreCase(DocPreviewNewActivity.CheckUpdateScene.CLOSE_PAGE)) {
            // mIsSwipeDownToClose is set to true only in animateDown's end callback.
            activity.handleClosePage(content, activity.mIsSwipeDownToClose);
        }
    }

    /**
     * Dispatches by scene. The refresh scenes dispatch nothing but still reach
     * onDocumentRefreshed.
     */
    @Override
    public void onAbstractCallback(String json) {
        Logger.d(TAG, "onAbstractCallback()", json);
        if (StringUtil.isEmpty(json)) {
            return;
        }
        JSONObject data = JSON.parseObject(json);
        if (data == null) {
            return;
        }
        // The page data sits under "content" beside "scene". For example
        // {"scene":"save_draft","content":{"fileName":"a","text":"b"}} reaches doSaveDraft with
        // the inner object. A missing "content" gives null, and each do method returns early on
        // null.
        String scene = data.getString("scene");
        JSONObject content = data.getJSONObject("content");
        Logger.d(TAG, "onAbstractCallback() scene=", scene);
        // Matching ignores case, so "SAVE_DRAFT" dispatches the same way as "save_draft".
        if (scene.equalsIgnoreCase(DocPreviewNewActivity.AbstractScene.SAVE_DRAFT)) {
            activity.doSaveDraft(content);
        } else if (scene.equalsIgnoreCase(DocPreviewNewActivity.AbstractScene.AUTO_SAVE_LOCAL_DRAFT)) {
            activity.doAutoSaveLocalDraft(scene, content);
        } else if (scene.equalsIgnoreCase(DocPreviewNewActivity.AbstractScene.SEND_DOC_MESSAGE)) {
            activity.doSendDocMessage(content);
        } else if (scene.equalsIgnoreCase(DocPreviewNewActivity.AbstractScene.NOTIFY_DOCUMENT_CHANGED)) {
            activity.doNotifyDocumentChanged(content);
        } else if (scene.equalsIgnoreCase(DocPreviewNewActivity.AbstractScene.FORWARD_DOCUMENT)) {
            activity.doForwardDocument(content);
        } else if (scene.equalsIgnoreCase(DocPreviewNewActivity.AbstractScene.FAVORITE_DOCUMENT)) {
            activity.doFavoriteDocument(content);
        } else if (!scene.equalsIgnoreCase(DocPreviewNewActivity.AbstractScene.REFRESH_DOCUMENT_ABSTRACT)) {
            if (!scene.equalsIgnoreCase(DocPreviewNewActivity.AbstractScene.REFRESH_DOCUMENT_AUTHORITY)) {
                if (scene.equalsIgnoreCase(DocPreviewNewActivity.AbstractScene.SHARE_DOCUMENT_TO_WECHAT)) {
                    activity.shareDocumentToWechat(content);
                } else if (scene.equalsIgnoreCase(DocPreviewNewActivity.AbstractScene.RESEND_TO_CURRENT_CONV)) {
                    activity.doReSendDocMessage(content);
                } else if (scene.equalsIgnoreCase(DocPreviewNewActivity.AbstractScene.CHANGE_DOCUMENT_AUTHORITY)) {
                    activity.changeDocumentAuthority(content);
                }
            }
        }
        // Runs for every scene, including a null content.
        activity.onDocumentRefreshed(content);
    }

    /**
     * The key is taken from "result", then "authority", then "type". If none is present, 0 is
     * used, which is not editable.
     */
    @Override
    public void showAuthority(String json) {
        Logger.d(TAG, "onUnload:", json);
        // A null parse result returns before any authority is applied.
        JSONObject data = JSON.parseObject(json);
        if (data == null) {
            return;
        }
        // Stays 0 when none of the three keys is present, and updateEditable treats 0 as
        // view-only.
        int type = 0;
        if (data.containsKey("result")) {
            type = data.getIntValue("result");
        } else if (data.containsKey("authority")) {
            type = data.getIntValue("authority");
        } else if (data.containsKey("type")) {
            type = data.getIntValue("type");
        }
        activity.updateEditable(type);
        // Repeats, for VIEW pages, the toolbar show that updateEditable already does under the
        // same condition.
        if (activity.mParams.docPreviewType == DocPreviewActivity_DocPreviewType.VIEW.value) {
            if (type == DocPreviewNewActivity.DOC_VIEW_AND_EDITABLE || activity.mParams.isCreator) {
                activity.docPreviewView.showToolBar(true);
            }
        }
        // Dialogs are shown only for 20, 10 and 1. Other values apply silently.
        if (type == DocPreviewNewActivity.DOC_VIEW_AND_EDITABLE) {
            // Each notice has only a positive button with an empty listener, so it only informs.
            DialogUtil.showDialog(
                    activity,
                    ResourceUtil.getString(2131825433),
                    ResourceUtil.getString(2131825434),
                    ResourceUtil.getString(2131823994),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        } else if (type == DocPreviewNewActivity.DOC_ONLY_VIEW) {
            DialogUtil.showDialog(
                    activity,
                    ResourceUtil.getString(2131825433),
                    ResourceUtil.getString(2131825436),
                    ResourceUtil.getString(2131823994),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        } else if (type == DocPreviewNewActivity.DOC_NO_PERMISSION_TO_VIEW) {
            DialogUtil.showDialog(
                    activity,
                    ResourceUtil.getString(2131825433),
                    ResourceUtil.getString(2131825435),
                    ResourceUtil.getString(2131823994),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        }
    }

    /**
     * Same precedence as showAuthority, without "type" and without dialogs. A message with neither
     * key changes nothing.
     */
    @Override
    public void onAuthorityChanged(String json) {
        Logger.d(TAG, "onAuthorityChanged()", json);
        JSONObject data = JSON.parseObject(json);
        if (data == null) {
            return;
        }
        // Unlike showAuthority, a missing key means updateEditable is not called, so mAuthority
        // keeps its value.
        if (data.containsKey("result")) {
            int type = data.getIntValue("result");
            Logger.d(TAG, "onAuthorityChanged()", type);
            activity.updateEditable(type);
            if (activity.mParams.docPreviewType == DocPreviewActivity_DocPreviewType.VIEW.value) {
                if (type == DocPreviewNewActivity.DOC_VIEW_AND_EDITABLE || activity.mParams.isCreator) {
                    activity.docPreviewView.showToolBar(true);
                }
            }
        } else if (data.containsKey("authority")) {
            int type = data.getIntValue("authority");
            Logger.d(TAG, "onAuthorityChanged()", type);
            activity.updateEditable(type);
            if (activity.mParams.docPreviewType == DocPreviewActivity_DocPreviewType.VIEW.value) {
                if (type == DocPreviewNewActivity.DOC_VIEW_AND_EDITABLE || activity.mParams.isCreator) {
                    activity.docPreviewView.showToolBar(true);
                }
            }
        }
    }

    @Override
    public void onLogcatOutput(String log) {
        Logger.d(TAG, "onLogcatOutput()", log);
    }

    @Override
    public ViewGroup getDecorView() {
        // Returns null, so no decor view is supplied to the caller.
        return null;
    }

    @Override
    public void closeWebView() {
    }

    @Override
    public void autoDocLogin(WebView view, String tpl) {
    }

    /**
     * Kept for onDestroy and showConflict, which run the page's unload handler.
     */
    @Override
    public void onUnload(String loadId) {
        Logger.d(TAG, "onUnload:", loadId);
        // Each call replaces the previous id, so only the latest one is used when the unload
        // script runs.
        activity.onUnloadCallbackId = loadId;
    }

    /**
     * Same tag as the activity, so both classes log under one name.
     */
    private static final String TAG = "DocPreviewNewActivity";

    /** The authority notices have only their OK button; nothing more happens. */
    static void onAuthorityOption1Click(DialogInterface dialog, int which) {
    }

    static void onAuthorityOption2Click(DialogInterface dialog, int which) {
    }

    static void onAuthorityOption3Click(DialogInterface dialog, int which) {
    }

    /** The conflict notice's listener in named form: the same steps as in showConflict. */
    static void onConflictDialogClick(DocPreviewViewCallback handler, DialogInterface dialog, int which) {
        DocPreviewNewActivity activity = handler.activity;
        // The negative button, and a missing web view, leave the page as it is.
        if (which == DialogInterface.BUTTON_POSITIVE && activity.webView != null) {
            try {
                if (!StringUtil.isEmpty(activity.onUnloadCallbackId)) {
                    JsApiUtils.executeJavaScript(activity.webView, JsApiUtils.handleOnUnLoad(activity.onUnloadCallbackId), null);
                }
            } catch (Exception e) {
                Logger.trace(TAG, "Exception showConflict().", e);
            }
            // The reload runnable gets this handler, the same as in showConflict.
            ThreadUtil.postDelayed(new ConflictReloadRunnable(handler), 500);
        }
    }
}
