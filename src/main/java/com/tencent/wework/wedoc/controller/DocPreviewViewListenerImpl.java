/*
 * Carries out the DocPreviewViewListener callbacks for a document preview screen by acting on the
 * one DocPreviewActivity it is given: top-bar clicks, tool bar and keyboard state, and requests
 * coming from the page in the activity's WebView. Most page-facing methods parse a JSON string and
 * do native work such as clipboard access, contact picking, session lookup or link routing. Where
 * they answer the page, they wrap a JSON result with JsApiUtils.handleJsCallBack under the page's
 * callback id and run it in webView through JsApiUtils.executeJavaScript. All shared state lives
 * on the activity: mParams supplies the document identity and tokens, and fields such as
 * mIsFocusTitle, mIsRowColSelectMode, mToolBarSelectedType, onUnloadCallbackId and
 * mGroupChatInfoList are written here. onToolBarClicked reads the mode flags that the format-sync
 * callbacks set, and showConflict's reload fires the unload callback only if onUnload stored an id
 * first.
 */
package com.tencent.wework.wedoc.controller;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.mm.api.IWxApp;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.R;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.callback.ITcntGetFastJumpUrlCallback;
import com.tencent.wework.foundation.callback.IWeDocGetSessionCallback;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wedoc.listener.DocPreviewViewListener;
import com.tencent.wework.wedoc.model.DocPreviewState;
import com.tencent.wework.wedoc.model.ExcelPreviewState;
import com.tencent.wework.wedoc.model.api.IDocUtil;
import com.tencent.wework.wedoc.utils.JsApiUtils;
import com.tencent.wework.wedoc.utils.PreviewMoreMenuHelper;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.function.Consumer;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import com.alibaba.fastjson.JSON;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

/**
 * Keeps no state of its own: every callback reads or writes fields of the activity passed to the
 * constructor, so all behaviour depends on that activity's current fields.
 */
class DocPreviewViewListenerImpl implements DocPreviewViewListener {
    final DocPreviewActivity docPreviewActivity;

    DocPreviewViewListenerImpl(DocPreviewActivity activity) {
        docPreviewActivity = activity;
    }

    @Override
    public void clickTopBarLeftButton(View view) {
        docPreviewActivity.onBackClick();
    }

    @Override
    public void clickTopBarRightButton(View view) {
        // The web view delivers the reader info asynchronously, and the reader screen is opened
        // from onOnlineReaderInfo once it arrives.
        docPreviewActivity.webView.getOnlineReaderInfo(info -> onOnlineReaderInfo(info));
    }

    void onOnlineReaderInfo(String info) {
        Logger.d("DocPreviewActivity", "getOnlineReaderInfo", info);
        // A value equal to the text "null" means there is nothing to show, so no reader screen
        // opens. The string itself must not be null because equals is called on it.
        if (info.equals("null")) return;
        DocOnlineReaderActivity.start(docPreviewActivity, info);
    }

    @Override
    public void clickTopBarRightSecondButton(View view) {
        // Three exclusive cases are tried in order. If mParams.isSelected is false, the dropdown
        // menu shows. Otherwise a read-confirm page goes to handNewConfirmPage. Otherwise, if a
        // more-menu helper exists, the share-to-chat menu is built. If none of these applies, the
        // click does nothing.
        if (!docPreviewActivity.mParams.isSelected) {
            docPreviewActivity.showDropdownMenu(view);
        } else if (docPreviewActivity.mParams.fromReadConfirm) {
            docPreviewActivity.handNewConfirmPage();
        } else if (docPreviewActivity.mPreviewMoreMenuHelper != null) {
            // Focus is cleared before the title is fetched. The share parameters are assembled
            // only inside the title callback, so the menu carries the refreshed title rather than
            // the cached one.
            docPreviewActivity.webView.clearFocus();
            docPreviewActivity.getRefreshedTitle(new DocPreviewActivity.IOnTitleUpdate() {
                @Override
                public void update(String title) {
                    PreviewMoreMenuHelper.ShareChatParams shareChatParams = new PreviewMoreMenuHelper.ShareChatParams();
                    shareChatParams.topBarRightSecondButton = view;
                    shareChatParams.docUrl = docPreviewActivity.mParams.mailDocUrl;
                    shareChatParams.appMsgInfo = docPreviewActivity.mParams.appMsgInfo;
                    PreviewMoreMenuHelper.ReceiverInfo receiverInfo = new PreviewMoreMenuHelper.ReceiverInfo();
                    receiverInfo.receiverType = docPreviewActivity.mParams.intentType;
                    receiverInfo.receiverUin = docPreviewActivity.mParams.userVid;
                    receiverInfo.docUrl = docPreviewActivity.mParams.mailDocUrl;
                    receiverInfo.title = title;
                    // With intentType 1, webToken and shareMode keep their ReceiverInfo defaults.
                    // For other types, webToken is copied only for type 5 opened with open type 9.
                    // Types 5 and 6 take shareMode from openFromWhereMode, and every other type
                    // gets 1. For example, intentType 6 with openFromWhereMode 3 gets shareMode 3
                    // and no webToken.
                    if (docPreviewActivity.mParams.intentType != 1) {
                        if (docPreviewActivity.mParams.intentType == 5 && docPreviewActivity.getOpenType() == 9) {
                            receiverInfo.webToken = docPreviewActivity.mParams.sdkToken;
                        }
                        if (docPreviewActivity.mParams.intentType != 5 && docPreviewActivity.mParams.intentType != 6) {
                            receiverInfo.shareMode = 1;
                        } else {
                            receiverInfo.shareMode = docPreviewActivity.mParams.openFromWhereMode;
                        }
                    }
                    DocPreviewActivity activity = docPreviewActivity;
                    // referID and secondBusinessID are attached only when the document was opened
                    // in neither contact-doc mode nor contact-reply mode, and not from a QR code.
                    if (!activity.isContactDocMode() && !activity.isContactReplyDocMode() && !activity.mParams.fromQRCode) {
                        receiverInfo.referID = docPreviewActivity.mParams.referID;
                        receiverInfo.secondBusinessID = docPreviewActivity.mParams.secondBusinessID;
                    }
                    shareChatParams.receiverInfo = receiverInfo;
                    shareChatParams.isDoc = docPreviewActivity.mParams.isDoc;
                    shareChatParams.isForm = docPreviewActivity.mParams.isForm;
                    shareChatParams.isSmartsheet = docPreviewActivity.mParams.isSmartSheet;
                    // The document-kind flags are copied one by one. The helper's isSlide is
                    // filled from mParams.isPresentation.
                    shareChatParams.isSlide = docPreviewActivity.mParams.isPresentation;
                    shareChatParams.isMindNote = docPreviewActivity.mParams.isMindNote;
                    docPreviewActivity.mPreviewMoreMenuHelper.showShareToChatMenu(shareChatParams);
                }
            });
        }
    }

    @Override
    public void closeWebView() {
        docPreviewActivity.finish();
    }


    @Override
    public void clickStartAlbum() {
        // The request code 1001 is handed unchanged to startSystemAlbum.
        docPreviewActivity.startSystemAlbum(1001);
    }

    @Override
    public void isXlsOnLeft(String content) {
    }

    @Override
    public void onIsUpdateCallback(String content) {
        Logger.d("DocPreviewActivity", "onIsUpdateCallback()", content);
        // Only logs the content. An empty string returns early, and a non-empty one currently
        // triggers nothing further either.
        if (StringUtil.isEmpty(content)) {
            return;
        }

    }

    @Override
    public void onDiscuss(String content) {
        // The title is refreshed first, so that the forward selector is opened with the current
        // title. onDiscussTitle runs when the title arrives.
        docPreviewActivity.getRefreshedTitle(title -> onDiscussTitle(content, title));
    }

    void onDiscussTitle(String content, String title) {
        // Double quotes are stripped, and the result goes into the static
        // DocPreviewActivity.mTitle, which is shared by every instance, before being passed to the
        // selector.
        DocPreviewActivity.mTitle = title.replace("\"", "");

        try {
            org.json.JSONObject m = new org.json.JSONObject(content);
            docPreviewActivity.mDiscussContent = m.getString("content").replaceAll("\uFFFD", "");
            docPreviewActivity.mMainId = m.getString("mainid");
            ISelectFactory.get().openSelectForDocDiscussForward(docPreviewActivity, 259, 1, 0L, DocPreviewActivity.mTitle, docPreviewActivity.mDiscussContent, 0);
        } catch (JSONException e) {
            Logger.t("DocPreviewActivity", e);
        }
    }

    @Override
    public void onEnableSendButton(boolean isEnable) {

    }

    @Override
    public void onSelectPerson(String content) {
        // Opens the member picker; the adapter runs when the user finishes or cancels. On a cancel
        // or a null selection, nothing is sent back, so the page's callback never fires.
        ISelectFactory.get().openDocAtMemberSelect(docPreviewActivity, null, null, null, new SelectFactoryConstant.SelectResultCallbackAdapter() {
            @Override
            public void onSelectReulst(android.app.Activity activity, boolean cancel, IContactItem[] items) {
                if (cancel || items == null) {
                    return;
                }
                // The picked item ids are collected and sent as a JSON array under userids. For
                // example, picking ids 11 and 42 yields {"userids":[11,42]}, returned with the
                // success flag true.
                ArrayList<Long> result = new ArrayList<Long>();
                for (IContactItem item : items) {
                    result.add(item.getItemId());
                }
                try {
                    // The request content is parsed only after the selection is made. A malformed
                    // request, or one with no callback field, is therefore found late: the
                    // selection is dropped and only a log line remains.
                    org.json.JSONObject m = new org.json.JSONObject(content);
                    String callback = m.getString("callback");
                    JSONArray array = new JSONArray();
                    for (long index = 0; index < result.size(); index++) {
                        array.put(result.get((int) index));
                    }
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    jsonObject.put("userids", array);
                    String data = JsApiUtils.handleJsCallBack(true, jsonObject.toString(), callback);
                    JsApiUtils.executeJavaScript(docPreviewActivity.webView, data, null);
                } catch (JSONException e) {
                    Logger.t("DocPreviewActivity", e);
                }

            }
        }, false);
    }


    @Override
    public ViewGroup getDecorView() {
        // Always returns null, so callers get no decor view from this listener.
        return null;
    }

    @Override
    public void deleteCache() {
        // The cache entry to clear is keyed by mParams.mailDocId. The call is skipped entirely
        // while mParams is null.
        if (docPreviewActivity.mParams != null) {
            docPreviewActivity.getDocCacheManager().clearSpecifyDocCache(docPreviewActivity.mParams.mailDocId);
        }
    }

    /**
     * 将 content 中的 value 写入剪贴板
     *
     * @param content：json格式化的数据
     * @param callback：JavaScript的回调
     */
    @Override
    public void writeToPasteBoard(String content, String callback) {
        try {
            // content must be JSON with a string field value, whose text is written to the
            // clipboard under the label "wedoc". The callback argument is not used, so the page
            // gets no confirmation, and any failure, such as a missing key, is only logged.
            org.json.JSONObject m = new org.json.JSONObject(content);
            String value = m.getString("value");
            IWxApp.get().setText_ClipboardHelper(ResourceUtil.appContext, "wedoc", value);
        } catch (Exception e) {
            Logger.t("DocPreviewActivity", e);
        }
    }

    /**
     * 读取剪贴板内容并通过回调返回给页面
     *
     * @param callback：JavaScript的回调
     */
    @Override
    public void readFromPasteBoard(String content, String callback) {
        try {
            // Reads the current clipboard text and returns it to the page as {"value": text} with
            // the success flag true. If anything here throws, the exception is logged and the page
            // receives no callback.
            String pasteString = IWxApp.get().getText_ClipboardHelper(ResourceUtil.appContext).toString();
            Logger.d("DocPreviewActivity", "wedoc read from Clipboard ", pasteString);
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("value", pasteString);
            String data = JsApiUtils.handleJsCallBack(true, jsonObject.toString(), callback);
            JsApiUtils.executeJavaScript(docPreviewActivity.webView, data, null);
        } catch (Exception e) {
            Logger.t("DocPreviewActivity", e);
        }
    }

    @Override
    public void onGetNetState(String content, String callback) {

    }


    @Override
    public void onUnload(String content) {
        Logger.d("DocPreviewActivity", "onUnload:", content);
        // Each call overwrites the stored id. onConflictClick later passes the latest id to
        // JsApiUtils.handleOnUnLoad before reloading the page.
        docPreviewActivity.onUnloadCallbackId = content;
    }

    @Override
    public void showAuthority(String jsonstr) {
        Logger.d("DocPreviewActivity", "onUnload:", jsonstr);
    }

    @Override
    public void onGetMailData(String content, String callback) {
        // The request carries the share code when the document was not opened from the doc list,
        // and the doc id when it was. With mParams null, neither field is set and the request goes
        // out empty.
        Tcntdoc.QQDocFastJumpReqItem pbInfo = new Tcntdoc.QQDocFastJumpReqItem();
        if (docPreviewActivity.mParams != null && !docPreviewActivity.mParams.isFromDocList) {
            pbInfo.sharecode = docPreviewActivity.mParams.mailShareCode.getBytes();
        } else if (docPreviewActivity.mParams != null && docPreviewActivity.mParams.isFromDocList) {
            pbInfo.reqDocid = docPreviewActivity.mParams.mailDocId.getBytes();
        }
        // The service answers asynchronously with the serialized QQDocFastJumpResItem bytes, or
        // null.
        docPreviewActivity.getService().GetDocFastJumpUrlFromLoacl(pbInfo, new ITcntGetFastJumpUrlCallback() {
            @Override
            public void onResult(int code, byte[] nativeShareJumpURL, boolean success) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    // url defaults to the empty string when no bytes come back, so the page always
                    // receives a url key. ret is set to the fixed value 444, and the success flag
                    // is code == 0.
                    String qqdocJumpUrl = "";
                    if (nativeShareJumpURL != null) {
                        Tcntdoc.QQDocFastJumpResItem qqDocFastJumpResItem = Tcntdoc.QQDocFastJumpResItem.parseFrom(nativeShareJumpURL);
                        qqdocJumpUrl = qqDocFastJumpResItem.url;
                    }
                    jsonObject.put("url", qqdocJumpUrl);
                    jsonObject.put("ret", 444);
                    String msg = JsApiUtils.handleJsCallBack(code == 0, jsonObject.toString(), callback);
                    JsApiUtils.executeJavaScript(docPreviewActivity.webView, msg, null);

                } catch (JSONException e) {
                    Logger.t("DocPreviewActivity", e);
                } catch (InvalidProtocolBufferNanoException e) {
                    Logger.t("DocPreviewActivity", e);
                }
            }
        });
    }

    @Override
    public void onViewProfile(String json) {
        try {
            // The soft keyboard is closed before the contact detail screen opens.
            ResourceUtil.hideSoftInput(docPreviewActivity);
            Logger.t("DocPreviewActivity", "vid json: ", json);
            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
            // vid is cast to String and parsed as a long, so {"vid":"1688"} opens the profile for
            // 1688. Only a JSONException is caught by this method.
            Object vidObj = jsonObject.get("vid");
            long vid = Long.parseLong((String) vidObj);
            IContact.get().startContactDetailActivity(docPreviewActivity, 4, 0, vid);
        } catch (JSONException e) {
            Logger.t("DocPreviewActivity", e);
        }
    }

    @Override
    public void showFakeComment() {

    }

    @Override
    public void onSyncTableFormat() {

    }

    @Override
    public void onSyncExcelFormat(ExcelPreviewState excelPreviewState) {
        // A null state is ignored, and the tool UI is left as it is.
        if (excelPreviewState == null) {
            return;
        }
        // mIsRowColSelectMode is reset to false on every sync. It turns true only in the last
        // branch, where the state has no title focus, no hide request, no text and no placeholder.
        // onToolBarClicked reads it to decide whether type 1 brings up the keyboard.
        docPreviewActivity.mIsFocusTitle = excelPreviewState.isTitleFocus();
        docPreviewActivity.mIsRowColSelectMode = false;
        // The cases are checked in priority order: title focus, hide request, cell text,
        // placeholder, then row/column selection. The first two return at once, so a double click
        // has no effect while the title is focused or the bar is asked to hide.
        if (excelPreviewState.isTitleFocus()) {
            if (docPreviewActivity.docPreviewView != null) {
                docPreviewActivity.docPreviewView.hideToolEditBar();
                docPreviewActivity.docPreviewView.hideToolPanel();
                docPreviewActivity.docPreviewView.hideToolBar(false);
            }
            return;
        } else if (excelPreviewState.isHideToolBar()) {
            if (docPreviewActivity.docPreviewView != null) {
                // Besides hiding the edit bar, panel and tool bar, the hide case shrinks the list
                // view back with adjustListView(false) and closes the keyboard if it is up.
                docPreviewActivity.adjustListView(false);
                docPreviewActivity.docPreviewView.hideToolEditBar();
                docPreviewActivity.docPreviewView.hideToolPanel();
                docPreviewActivity.docPreviewView.hideToolBar(false);
                if (ResourceUtil.isKeyboardShown) {
                    ResourceUtil.hideSoftInput(docPreviewActivity);
                }
            }
            return;
        } else if (!StringUtil.isEmpty(excelPreviewState.getText())) {
            if (docPreviewActivity.docPreviewView != null) {
                // Cell text is written into the edit bar. The placeholder branch below instead
                // clears the text and shows the placeholder as a hint.
                docPreviewActivity.docPreviewView.setToolEditBar(excelPreviewState.getText());
                docPreviewActivity.docPreviewView.showToolEditBar();
                docPreviewActivity.docPreviewView.showToolBar(false);
            }
        } else if (!StringUtil.isEmpty(excelPreviewState.getPlaceHolder())) {
            if (docPreviewActivity.docPreviewView != null) {
                docPreviewActivity.docPreviewView.setToolEditBar("");
                docPreviewActivity.docPreviewView.setToolEditBarHint(excelPreviewState.getPlaceHolder());
                docPreviewActivity.docPreviewView.showToolEditBar();
                docPreviewActivity.docPreviewView.showToolBar(false);
            }
        } else {
            docPreviewActivity.mIsRowColSelectMode = true;
            if (docPreviewActivity.docPreviewView != null) {
                docPreviewActivity.docPreviewView.hideToolEditBar();
                // In row/column selection mode, the edit bar is hidden, and showSoftInput is
                // called only while isKeyboardShown is already true.
                if (ResourceUtil.isKeyboardShown) {
                    ResourceUtil.showSoftInput(docPreviewActivity);
                }
            }
        }
        // On a double click, the web view takes focus and the keyboard is requested on the tool
        // edit bar. This follows any of the last three branches.
        if (excelPreviewState.isDoubleClick()) {
            if (docPreviewActivity.webView != null) {
                docPreviewActivity.webView.focus();
            }
            ResourceUtil.showSoftInputOnView(docPreviewActivity.docPreviewView.getToolEditBar());
        }
    }

    @Override
    public void onSyncDocFormat(DocPreviewState docPreviewState) {
        if (docPreviewState == null) {
            return;
        }
        // Works like the Excel sync with fewer states. Title focus hides the panel and the bar,
        // and a hide request hides the bar. Otherwise the bar is shown only while the keyboard is
        // up. This method never touches mIsRowColSelectMode.
        docPreviewActivity.mIsFocusTitle = docPreviewState.isTitle();
        if (docPreviewState.isTitle()) {
            if (docPreviewActivity.docPreviewView != null) {
                docPreviewActivity.docPreviewView.hideToolPanel();
                docPreviewActivity.docPreviewView.hideToolBar(false);
            }
        } else if (docPreviewState.isHideToolBar()) {
            if (docPreviewActivity.docPreviewView != null) {
                docPreviewActivity.docPreviewView.hideToolBar(false);
            }
        } else if (ResourceUtil.isKeyboardShown) {
            if (docPreviewActivity.docPreviewView != null) {
                docPreviewActivity.docPreviewView.showToolBar(false);
            }
        }
    }

    @Override
    public void onInsertImageFinish() {
        Logger.d("DocPreviewActivity", "onInsertImageFinish()");
        // Closes the activity's progress dialog once the page reports that the image insertion has
        // finished.
        DialogUtil.dismissProgress(docPreviewActivity);
    }

    @Override
    public void onToolBarClicked(int type) {
        // Type 1 brings up the keyboard and hides the panel, unless row/column selection mode is
        // on. Type 7 hides all tool UI, shrinks the list and calls onKeyboardHide. Any other type
        // opens the tool panel, hides the keyboard and stores the type in mToolBarSelectedType.
        if (type == 1) {
            if (!docPreviewActivity.mIsRowColSelectMode) {
                // The list is enlarged only when switching from a panel to the keyboard. For
                // example, after type 3 opened the panel and the keyboard is down,
                // mToolBarSelectedType is 3, so type 1 calls adjustListView(true) before showing
                // the keyboard.
                if (!ResourceUtil.isKeyboardShown && docPreviewActivity.mToolBarSelectedType > 0) {
                    docPreviewActivity.adjustListView(true);
                }
                ResourceUtil.showSoftInput(docPreviewActivity);
                if (null != docPreviewActivity.docPreviewView) {
                    docPreviewActivity.docPreviewView.hideToolPanel();
                }
            }
        } else if (type == 7) {
            if (ResourceUtil.isKeyboardShown) {
                ResourceUtil.showSoftInput(docPreviewActivity);

            }
            docPreviewActivity.adjustListView(false);
            if (null != docPreviewActivity.docPreviewView) {
                docPreviewActivity.docPreviewView.hideToolEditBar();
                docPreviewActivity.docPreviewView.hideToolBar(false);
                docPreviewActivity.docPreviewView.hideToolPanel();
            }
            docPreviewActivity.onKeyboardHide();
        } else {
            if (ResourceUtil.isKeyboardShown) {
                // When switching from the keyboard to a panel, the list keeps the enlarged layout,
                // since the panel takes the keyboard's space.
                docPreviewActivity.adjustListView(true);
            }
            if (null != docPreviewActivity.docPreviewView) {
                docPreviewActivity.docPreviewView.showToolPanel();
                docPreviewActivity.onKeyboardShow();
            }
            ResourceUtil.hideSoftInput(docPreviewActivity);
            docPreviewActivity.mToolBarSelectedType = type;
        }
        if (null != docPreviewActivity.docPreviewView) {
            // The tool bar's visual state is refreshed for every type, including a type 1 click in
            // selection mode that changed nothing else.
            docPreviewActivity.docPreviewView.refreshToolBarState(type);
        }
    }

    @Override
    public void showKeyboard(String content) {
        // The web view is focused first, so the soft keyboard attaches to it. The keyboard is then
        // shown only if it is not already up.
        docPreviewActivity.webView.requestFocus();
        if (!ResourceUtil.isKeyboardShown) {
            ResourceUtil.showSoftInput(docPreviewActivity);
        }
    }

    @Override
    public void hideKeyboard(String content) {
        ResourceUtil.hideSoftInput(docPreviewActivity);
    }

    @Override
    public void onCooperationButtonClicked(boolean isOpen) {

    }

    @Override
    public void onSubmitButtonClicked() {

    }

    @Override
    public void openDocLink(String content, String callback) {
        try {
            // The keyboard and tool panel are put away at once, while link handling waits 300 ms
            // on ThreadUtil. The outer catch covers only this scheduling; exceptions inside run
            // are handled there.
            ResourceUtil.hideSoftInput(docPreviewActivity);
            if (null != docPreviewActivity.docPreviewView) {
                docPreviewActivity.docPreviewView.hideToolPanel();
            }
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The jump parameters are parsed and their url is URL-decoded once as
                        // UTF-8. An empty result does nothing and sends no callback.
                        JsApiUtils.jumpJsonParam param = JsApiUtils.jumpJsonParam.fromJson(content);
                        String url = URLDecoder.decode(param.url, "UTF-8");
                        if (!StringUtil.isEmpty(url)) {
                            // Links are routed in order: docs.qq.com mention links resolved
                            // through a doc search, download links, smartsheet, form and old_doc
                            // open types, the two preview domains, and finally any other URL
                            // opened in a browser. Each branch that handles the link returns, so
                            // only one applies.
                            if (url.startsWith("https://docs.qq.com/") && url.contains("openType=mention")) {
                                // The mention URL parameter becomes the search key. When it is
                                // absent or empty, docMention stays null and null is passed to
                                // SearchBasicDocInfo.
                                String p = StringUtil.retrieveUrlParam(url, "mention");
                                Tcntdoc.DocMention docMention = null;
                                if (!StringUtil.isEmpty(p)) {
                                    docMention = new Tcntdoc.DocMention();
                                    docMention.mention = p.getBytes();
                                }
                                IDocSrv.get().getTDocService().SearchBasicDocInfo(docMention, new ILuaSrv.DocSearchDocBasicInfoResult() {
                                    @Override
                                    public void process(int code, String strErrMsg, byte[] dataList) {
                                        try {
                                            // Only the first document in the result is used. On a
                                            // non-zero code, a parse failure, an empty list or an
                                            // empty doc URL, control falls through to answer the
                                            // page with ret -1. On success, a new view opens and
                                            // the page gets no callback.
                                            if (code == 0) {
                                                Tcntdoc.SearchBasicDocInfoRsp rsp = Tcntdoc.SearchBasicDocInfoRsp.parseFrom(dataList);
                                                if (null != rsp.docList && rsp.docList.length > 0) {

                                                    String docUrl = new String(rsp.docList[0].docURL);
                                                    DocPreviewActivity.DocViewParams docViewParams = new DocPreviewActivity.DocViewParams();
                                                    if (!StringUtil.isEmpty(docUrl)) {
                                                        StringUtil.withoutScheme(docUrl);
                                                        docViewParams.mailDocUrl = docUrl;
                                                        // The link's show parameter is appended to the
                                                        // resolved URL; for example, a resolved URL
                                                        // .../sheet/abc with show=1 in the link becomes
                                                        // .../sheet/abc?show=1. The link's tab parameter
                                                        // becomes smartsheetId.
                                                        String show = StringUtil.retrieveUrlParam(url, "show");
                                                        if (!StringUtil.isEmpty(show)) {

                                                            docViewParams.mailDocUrl = docUrl + "?show=" + show;
                                                        }
                                                        docViewParams.smartsheetId = StringUtil.retrieveUrlParam(url, "tab");
                                                        docViewParams.intentType = 13;
                                                        // The new view reuses this document's WWAPI and
                                                        // sdkToken, so mParams must be set when a mention
                                                        // link is followed.
                                                        docViewParams.WWAPI = docPreviewActivity.mParams.WWAPI;
                                                        docViewParams.sdkToken = docPreviewActivity.mParams.sdkToken;
                                                        docViewParams.openType = 9;
                                                        DocDomainInfo domainInfo = DocUtils.getDomainInfo(docUrl);
                                                        // Only smart-sheet record URLs copy viewID, rowIndex
                                                        // and tabIndex from the link. Missing or non-numeric
                                                        // indexes come back as null from parseIntOrNull, and
                                                        // the DocViewParams defaults stay.
                                                        if (domainInfo.getSubType() == DocSubTypeEnum.SMART_SHEET_RECORD.getSubType()) {
                                                            docViewParams.viewID = StringUtil.retrieveUrlParam(url, "viewID");
                                                            Integer rowIndex = parseIntOrNull(StringUtil.retrieveUrlParam(url, "rowIndex"));
                                                            if (null != rowIndex) {
                                                                docViewParams.recordIndex = rowIndex;
                                                            }

                                                            Integer tabIndex = parseIntOrNull(StringUtil.retrieveUrlParam(url, "tabIndex"));
                                                            if (null != tabIndex) {
                                                                docViewParams.tabIndex = tabIndex;
                                                            }
                                                        }
                                                        // The new document view is started from the
                                                        // application context, not from this activity.
                                                        DocPreviewActivity.startDocView(ResourceUtil.appContext, docViewParams);
                                                        return;
                                                    }
                                                }

                                            }
                                        } catch (InvalidProtocolBufferNanoException e) {
                                            Logger.t("DocPreviewActivity", e);
                                        }
                                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                                        try {
                                            jsonObject.put("ret", -1);
                                            String msg = JsApiUtils.handleJsCallBack(true, jsonObject.toString(), callback);
                                            JsApiUtils.executeJavaScript(docPreviewActivity.webView, msg, null);
                                        } catch (JSONException e) {
                                            Logger.t("DocPreviewActivity", e);
                                        }
                                    }
                                });
                                return;
                            }

                            if (url.contains("/download/")) {
                                docPreviewActivity.download(url, "");
                                return;
                            }
                            if (url.contains("openType=smartsheet")
                                    || url.contains("openType=form")
                                    || url.contains("openType=old_doc")) {
                                // Each open type is rewritten to its ww_ form in turn, and the
                                // rest of the URL is untouched. For example, ...?openType=form&x=1
                                // becomes ...?openType=ww_form&x=1.
                                String wwUrl = url.replace("openType=smartsheet", "openType=ww_smartsheet");
                                wwUrl = wwUrl.replace("openType=form", "openType=ww_form");
                                wwUrl = wwUrl.replace("openType=old_doc", "openType=ww_old_doc");
                                DocPreviewActivity.DocViewParams docViewParams = new DocPreviewActivity.DocViewParams();
                                docViewParams.mailDocUrl = wwUrl;
                                docViewParams.WWAPI = docPreviewActivity.mParams.WWAPI;
                                docViewParams.sdkToken = docPreviewActivity.mParams.sdkToken;
                                docViewParams.openType = 9;
                                DocPreviewActivity.startDocView(ResourceUtil.appContext, docViewParams);
                                return;
                            }

                            String domain = StringUtil.getTopDomain(url);
                            // Links whose top domain matches either preview domain open in a new
                            // document view with open type 9 and the current WWAPI and sdkToken.
                            if (ConstDefine.PREVIEW_DOC_DOMAIN.equals(domain) || ConstDefine.PREVIEW_VIP_DOC_DOMAIN.equals(domain)) {
                                DocPreviewActivity.DocViewParams docViewParams = new DocPreviewActivity.DocViewParams();
                                docViewParams.mailDocUrl = url;
                                docViewParams.WWAPI = docPreviewActivity.mParams.WWAPI;
                                docViewParams.sdkToken = docPreviewActivity.mParams.sdkToken;
                                docViewParams.openType = 9;
                                DocPreviewActivity.startDocView(ResourceUtil.appContext, docViewParams);
                                return;
                            }
                            // Any URL not matched above opens in a browser.
                            docPreviewActivity.openUrlWithBrowser(url);
                        }
                    } catch (JSONException e) {
                        Logger.t("DocPreviewActivity", e);
                    } catch (UnsupportedEncodingException e) {
                        Logger.t("DocPreviewActivity", e);
                    }
                }
            }, 300L);
        } catch (Exception e) {
            Logger.t("DocPreviewActivity", e);
        }
    }

    @Override
    public void invokeGroupChat(String content) {

        try {
            // convId "Room:<id>" opens that group conversation. "Person:<vid>:<vid>..." opens a
            // conversation for each listed vid that is not the current user. Any other prefix
            // opens nothing but still runs updateUnread.
            org.json.JSONObject m = new org.json.JSONObject(content);
            String conId = m.getString("convId");

            String convIds[] = conId.split(":");
            if (convIds[0].equals("Room")) {
                long convId = Long.valueOf(convIds[1]);
                // The first lookup argument is 1 on the Room branch and 0 on the Person branch,
                // the same pairing registerGroupChat uses.
                ConversationItem item = IConversation.get().getConversationItem(1, convId, 0L);
                IMsg.get().startActivityById_MessageListActivity(docPreviewActivity, item.getId(), 0L, null, false, true, false, !IMsg.get().inTaskList(docPreviewActivity.getTaskId()), false, 1, null);
                IDocUtil docViewUtil = docPreviewActivity.getDocUtil(docPreviewActivity.mParams.mailDocUrl);
                SS.report(docViewUtil.getReportId(), "doc_enter_con", 1);
            } else if (convIds[0].equals("Person")) {
                for (int i = 1; i < convIds.length; i++) {
                    // The Long is unboxed, so this is a numeric comparison. For example,
                    // Person:1001:1002 with current vid 1001 opens only the conversation for 1002.
                    if (IAccount.get().getCurrentVid() != Long.valueOf(convIds[i])) {
                        long convId = Long.valueOf(convIds[i]);
                        ConversationItem item = IConversation.get().getConversationItem(0, convId, 0L);
                        IMsg.get().startActivityById_MessageListActivity(docPreviewActivity, item.getId(), 0L, null, false, true, false, !IMsg.get().inTaskList(docPreviewActivity.getTaskId()), false, 1, null);
                    }
                }
                IDocUtil docViewUtil = docPreviewActivity.getDocUtil(docPreviewActivity.mParams.mailDocUrl);
                SS.report(docViewUtil.getReportId(), "doc_enter_con", 1);
            }
            // updateUnread receives the full original id, such as "Room:2001", not the split
            // parts.
            docPreviewActivity.updateUnread(conId);
        } catch (Throwable e) {

        }
    }

    /**
     * 注册跳转会话的会话列表
     *
     * @param content：json格式化的数据
     *                  {"convIds":["Person:1001:1002","Room:2001"]}
     */

    @Override
    public void registerGroupChat(String content) {
        org.json.JSONObject m = null;
        try {
            m = new org.json.JSONObject(content);
            // Each id is processed in its own try, so a malformed entry, for example one without a
            // colon, is logged and skipped without losing the others.
            JSONArray array = m.getJSONArray("convIds");

            for (int i = 0; i < array.length(); i++) {
                try {
                    String conId = array.getString(i);
                    // The literal text "undefined" and empty entries are skipped.
                    if (conId.equals("undefined") || conId.isEmpty()) {
                        continue;
                    }
                    String type = conId.split(":")[0];
                    String uid1 = conId.split(":")[1];
                    if (type.equals("Room")) {
                        long convId = Long.valueOf(uid1);
                        ConversationItem item = IConversation.get().getConversationItem(1, convId, 0L);
                        if (item == null) {
                            Logger.d("DocPreviewActivity", "no local conv: ", uid1);
                        } else {
                            DocPreviewActivity.GroupChatInfo groupChatInfo = docPreviewActivity.new GroupChatInfo("Room:" + uid1, item.getName(), "", 0);
                            // Deduplication relies on how GroupChatInfo defines equality. A room
                            // with no local conversation item is only logged and left out of the
                            // list.
                            if (!docPreviewActivity.mGroupChatInfoList.contains(groupChatInfo)) {
                                docPreviewActivity.mGroupChatInfoList.add(groupChatInfo);
                            }
                        }
                    } else {
                        // Person ids must hold two vids, and only pairs that include the current
                        // user are kept; the conversation looked up is the one with the other vid.
                        // For example, with current vid 1001, "Person:1001:1002" looks up 1002 and
                        // is stored as "Person:1001:1002", while "Person:1003:1004" is ignored.
                        String uid2 = conId.split(":")[2];
                        if (uid1.equals(String.valueOf(IAccount.get().getCurrentVid())) || uid2.equals(String.valueOf(IAccount.get().getCurrentVid()))) {
                            String otherUid = "";
                            if (uid1.equals(String.valueOf(IAccount.get().getCurrentVid()))) {
                                otherUid = uid2;
                            } else {
                                otherUid = uid1;
                            }
                            long convId = Long.valueOf(otherUid);
                            ConversationItem item = IConversation.get().getConversationItem(0, convId, 0L);
                            if (item == null) {
                                Logger.d("DocPreviewActivity", "no local conv: ", uid1);
                            } else {
                                DocPreviewActivity.GroupChatInfo groupChatInfo = docPreviewActivity.new GroupChatInfo("Person:" + uid1 + ":" + uid2, item.getName(), "", 0);
                                if (!docPreviewActivity.mGroupChatInfoList.contains(groupChatInfo)) {
                                    docPreviewActivity.mGroupChatInfoList.add(groupChatInfo);
                                }
                            }

                        }

                    }
                } catch (Exception e) {
                    Logger.t("DocPreviewActivity", e);
                }
            }
            // The event listener is registered 2 s later, and each call schedules another
            // registration. The group chat list is pushed to the page at once through
            // updateGroupChat.
            ThreadUtil.postDelayed(() -> ResourceUtil.getEventCenter().register(docPreviewActivity.itpfEventListener, docPreviewActivity.topic), 2000L);
            String updateStr = docPreviewActivity.getUpdateGroupChatJsonString();
            docPreviewActivity.updateGroupChat(updateStr);


        } catch (JSONException e) {
            Logger.t("DocPreviewActivity", e);
        }
    }

    @Override
    public void notifyOnlineUserNum(String content) {
        Logger.d("DocPreviewActivity", content);
        try {
            org.json.JSONObject m = null;
            m = new org.json.JSONObject(content);
            // usersLength must be an int field. Its value is passed straight to the online-reader
            // counter on docPreviewView.
            int usersLength = m.getInt("usersLength");
            docPreviewActivity.docPreviewView.setOnlineReaders(usersLength);
        } catch (JSONException e) {
            Logger.t("DocPreviewActivity", e);
        }

    }

    @Override
    public void onLogcatOutput(String content) {
        Logger.d("DocPreviewActivity", "onLogcatOutput()", content);
    }

    @Override
    public void onAbstractCallback(String content) {
        Logger.d("DocPreviewActivity", "onAbstractCallback()", content);
        if (StringUtil.isEmpty(content)) {
            return;
        }
        // Parsed with fastjson rather than org.json. Empty content returns early, and only the
        // scene field is logged.
        JSONObject jsonObject = JSON.parseObject(content);
        if (jsonObject != null) {
            String scene = jsonObject.getString("scene");
            jsonObject.getJSONObject("content");
            Logger.d("DocPreviewActivity", "onAbstractCallback() scene=", scene);
        }
    }

    @Override
    public void onAuthorityChanged(String content) {
        Logger.d("DocPreviewActivity", "onAuthorityChanged()", content);
    }

    @Override
    public void autoDocLogin(WebView view, String callback) {
        Logger.d("DocPreviewActivity", "GetDocUserSession", "autoDocLogin ");
        // The second argument is true here and false in getClientCookies. Both decode a
        // DocUserSession and answer the page with the session id and key.
        docPreviewActivity.getService().GetDocUserSession(IAccount.get().getCurrentVid(), true, new IWeDocGetSessionCallback() {
            @Override
            public void onResult(int code, int extraCode, byte[] data, boolean cached) {
                try {
                    // A non-zero code or null data is only logged, and the page callback is not
                    // invoked in that case.
                    if (code == 0 && data != null) {
                        Tcntdoc.DocUserSession session = Tcntdoc.DocUserSession.parseFrom(data);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("docsid", StringUtil.bytesToString(session.docSid));
                        jsonObject.put("docskey", StringUtil.bytesToString(session.docSkey));
                        JsApiUtils.executeJavaScript(docPreviewActivity.webView,
                                JsApiUtils.handleJsCallBack(true, jsonObject.toJSONString(), callback), null);
                    } else {
                        Logger.t("DocPreviewActivity", "GetDocUserSession error");
                    }
                } catch (Exception e) {
                    Logger.t("DocPreviewActivity", e);
                }
            }
        });
    }

    @Override
    public void getClientCookies(String content, String callback) {
        Logger.d("DocPreviewActivity", "GetDocUserSession", "getClientCookies ");
        docPreviewActivity.getService().GetDocUserSession(IAccount.get().getCurrentVid(), false, (code, extraCode, data, cached) -> onClientCookies(callback, code, extraCode, data, cached));
    }

    void onClientCookies(String callback, int code, int extraCode, byte[] data, boolean cached) {
        try {
            if (code == 0 && data != null) {
                // The answer repeats the session id and key under three key names each, and the
                // current vid under curUin and docsuin. The success flag is code == 0, which holds
                // whenever this branch runs.
                Tcntdoc.DocUserSession session = Tcntdoc.DocUserSession.parseFrom(data);
                JSONObject jsonObject = new JSONObject();
                // 同一会话信息以页面可能读取的多种键名返回
                jsonObject.put("docsid", StringUtil.bytesToString(session.docSid));
                jsonObject.put("docSid", StringUtil.bytesToString(session.docSid));
                jsonObject.put("docskey", StringUtil.bytesToString(session.docSkey));
                jsonObject.put("docSkey", StringUtil.bytesToString(session.docSkey));
                jsonObject.put("curUin", IAccount.get().getCurrentVid());
                jsonObject.put("docsuin", IAccount.get().getCurrentVid());
                jsonObject.put("tdoc_sid", StringUtil.bytesToString(session.docSid));
                jsonObject.put("tdoc_skey", StringUtil.bytesToString(session.docSkey));
                JsApiUtils.executeJavaScript(docPreviewActivity.webView,
                        JsApiUtils.handleJsCallBack(code == 0, jsonObject.toJSONString(), callback), null);
            } else {
                Logger.t("DocPreviewActivity", "GetDocUserSession error");
            }
        } catch (Exception e) {
            Logger.t("DocPreviewActivity", e);
        }
    }

    @Override
    public void onLogicReady() {
        // The doc key and current time are logged before refreshView redraws the screen.
        Logger.t("DocPreviewActivity", "msgLogicReady()", docPreviewActivity.mParams.docKey, System.currentTimeMillis());
        docPreviewActivity.refreshView();
    }

    @Override
    public void hideLoading(String content) {
        // mIsHidedLoading records that the page has asked to hide the loading state. Focus then
        // returns to the web view.
        docPreviewActivity.mIsHidedLoading = true;
        docPreviewActivity.dismissProgress();
        docPreviewActivity.webView.requestFocus();
    }

    @Override
    public void showLoading(String content) {
        docPreviewActivity.showProgress("", true);
    }

    @Override
    public void showConflict() {
        // The dialog offers a reload button whose clicks go to onConflictClick.
        DialogUtil.showDialog(docPreviewActivity, ResourceUtil.getString(R.string.doc_preview_popwindow_conflict_title),
                ResourceUtil.getString(R.string.doc_preview_popwindow_conflict_content),
                ResourceUtil.getString(R.string.common_reload), null, (dialog, which) -> onConflictClick(dialog, which));
    }

    void onConflictClick(DialogInterface dialog, int which) {
        // Only the positive button proceeds, and only while the web view exists.
        if (which != DialogInterface.BUTTON_POSITIVE || docPreviewActivity.webView == null) {
            return;
        }

        try {
            // If onUnload stored a callback id, that page callback is fired before the reload. A
            // failure there is logged and does not stop the reload.
            if (!StringUtil.isEmpty(docPreviewActivity.onUnloadCallbackId)) {
                String onUnload = JsApiUtils.handleOnUnLoad(docPreviewActivity.onUnloadCallbackId);
                JsApiUtils.executeJavaScript(docPreviewActivity.webView, onUnload, null);
            }
        } catch (Exception e) {
            Logger.t("DocPreviewActivity", "Exception showConflict().", e);
        }

        // The reload is posted 500 ms later instead of running at once, so it comes after the
        // unload script has been sent to the page.
        ThreadUtil.postDelayed(() -> docPreviewActivity.webView.reload(), 500L);
    }

    /**
     * Returns null instead of throwing for text that is not a decimal int: "12" gives 12 and "abc"
     * gives null. A null argument also gives null, since Integer.valueOf throws
     * NumberFormatException for it.
     */
    private static Integer parseIntOrNull(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
