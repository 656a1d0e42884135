/*
 * Hosts a web view that shows and edits an online document, started from a parcelable params
 * object that the static factories build either from a serialized document item or from a url
 * whose query carries docid, type and scode. initData reads those params, registers for network
 * events, prepares the document cache and user agent and loads the url. initView wires the preview
 * view, tracks the soft keyboard and moves between keyboard, tool bar and tool panel through a
 * weak-referenced handler, and asks the doc service for share info, which gates top-bar button 128
 * and the more-menu helper. The more menu drives forwarding, link copying, favourites, deletion
 * and permission management through asynchronous service callbacks, and selector results return
 * through onActivityResult. Group chat entries keep unread counts that are pushed to the page as
 * JSON, and onDestroy releases listeners and tears the web view down after a 500 ms delay.
 */
package com.tencent.wework.wedoc.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.common.views.OfflineResourceRichWebView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.api.IWeb$_CC;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.callback.ITcntGetJumpUrlCallback;
import com.tencent.wework.foundation.logic.MailDocService;
import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.foundation.logic.api.IDocService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.qydisk.api.IQyDisk$_CC;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wedoc.listener.DocPreviewViewListener;
import com.tencent.wework.docshare.model.DocManager;
import com.tencent.wework.wedoc.model.api.DocPreviewActivity_Params;
import com.tencent.wework.wedoc.model.api.IDocUtil;
import com.tencent.wework.wedoc.model.api.IDocUtilManager;
import com.tencent.wework.wedoc.model.api.IServiceManager;
import com.tencent.wework.wedoc.utils.DocUtil;
import com.tencent.wework.wedoc.utils.DocUtilFactory;
import com.tencent.wework.wedoc.utils.JsApiUtils;
import com.tencent.wework.wedoc.utils.PreviewMoreMenuHelper;
import com.tencent.wework.wedoc.utils.WeDocCacheManager;
import com.tencent.wework.wedoc.utils.WeDocUtil;
import com.tencent.wework.wedoc.view.floatview.WeDocFloatViewCtrlFactory;
import com.tencent.wework.wedoc.views.DocPreviewView;
import com.tencent.wework.wedoc.views.DocPreviewWebView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

import unnamed.ActivityTracker;
import unnamed.ResourceUtil;
import unnamed.BitmapUtil;
import unnamed.ByteUtils;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.IDocCacheManager;
import unnamed.ExpressionUtil;
import unnamed.ListDialog;
import unnamed.OptionItem;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.TpfEventListener;

public class DocPreviewActivity extends SuperActivity implements TextView.OnEditorActionListener, KeyboardListenerRelativeLayout.KeyboardStateListener, IDocUtilManager<IDocUtil>, IServiceManager<IDocService> {
    private static final String TAG = "DocPreviewActivity";
    /**
     * Key under which obtainIntent stores the params object and initData reads it back; both sides
     * must use this same key.
     */
    public static final String EXTRA_KEY_INTENT_DATA_PARAMS = "extra_key_intent_data_params";
    public static final String WE_DOC_ALREADY_CLEARD_CACHE_302 = "we_doc_already_cleard_cache_302";
    /**
     * Token that setUA appends, after a space, to the web view's user agent before the app's own
     * appendUserAgent step runs.
     */
    private static final String WX_UA = "MicroMessenger/7.0.1";
    /**
     * Static, so it is shared by every instance; the title callbacks overwrite it with the page
     * title after removing each double quote.
     */
    public static String mTitle = "";
    /**
     * Static; initView sets it to the milliseconds between initLayout and the end of initView, so
     * each new preview overwrites it.
     */
    public static long mWebviewPrepareTime = 0;
    private long mStartTime;
    /**
     * Copied from enableModifyShareAuth in onShareInfoLoaded; it stays false when share info fails
     * to load or to parse.
     */
    protected boolean shouldShowPermissionMenuFromShareCode;
    private KeyboardListenerRelativeLayout rootMainLayout;

    public DocPreviewWebView webView;
    DocPreviewView docPreviewView;

    public DocPreviewActivity_Params mParams;
    /**
     * Feeds the enabled state of top-bar button 128 in refreshTopbarState; the share-info
     * callbacks set it to true on success.
     */
    private boolean mShareInfoReady;
    public boolean mIsHidedLoading;
    /**
     * Null until GetShareInfo succeeds; the link, permission and forward actions fall back to it
     * for doc id, creator, type and title when there is no document item.
     */
    private Tcntdoc.ShareCodeInfo mShareCodeInfo;
    /**
     * Id of a page callback; when it is non-empty, onDestroy runs the unload script built from it
     * before the web view is hidden.
     */
    String onUnloadCallbackId;

    /**
     * Topics passed to the event center in initData and unregistered in onDestroy; onTPFEvent acts
     * only on this network topic.
     */
    private static final String[] EVENT_TOPICS = {"topic_network_change"};
    /**
     * Topic list used in onDestroy to remove itpfEventListener; onGroupChatMessageEvent acts only
     * on the same key.
     */
    protected String[] topic;
    protected TpfEventListener itpfEventListener;

    /**
     * Last keyboard state seen; onKeyboardStateChanged ignores repeats of it. Starting at -2 means
     * a first hidden report changes nothing.
     */
    private int mKeyBoardState;
    /**
     * Created in initData; the keyboard code checks it for null in most places, and onDestroy
     * clears its queue.
     */
    private MyHandler mHandler;
    /**
     * Creator vid taken from the document item or the share info; it stays 0 until one of them is
     * parsed, and isCreator compares it with the current account.
     */
    protected long mCreateVid;
    protected String mMainId;
    /**
     * Null until initShareInfo builds it, so forward, favourite and share actions do nothing
     * before share info or a document item is available.
     */
    PreviewMoreMenuHelper mPreviewMoreMenuHelper;

    /**
     * One entry per chat bound to the document, with convId in the form Room:<id> or
     * Person:<a>:<b>; unread counts are raised by message events and cleared by updateUnread.
     */
    protected ArrayList<GroupChatInfo> mGroupChatInfoList;
    /**
     * When true, showing the keyboard does not post the hide-tool-bar message for a word document.
     */
    public boolean mIsFocusTitle;
    boolean mIsRowColSelectMode;
    /**
     * 0 means no tool is selected. Keyboard show resets it to 0; a value above 0 makes keyboard
     * hide open the tool panel instead of restoring the layout.
     */
    int mToolBarSelectedType;

    private int mAuthority;

    /**
     * Text placed into the forwarded message together with mMainId when a discussion result is
     * handled.
     */
    protected String mDiscussContent;

    /**
     * Created in the constructor, attached to the preview view in initView and detached in the
     * delayed teardown of onDestroy.
     */
    private final DocPreviewViewListener mDocPreviewViewListener;

    /**
     * One chat row sent to the page; its four public fields map one to one onto the JSON keys used
     * by the group-chat update methods.
     */
    class GroupChatInfo {
        public String avatar;
        public String convId;
        public String name;
        public int unread;

        public GroupChatInfo(String convId, String name, String avatar, int unread) {
            this.convId = convId;
            this.name = name;
            this.avatar = avatar;
            this.unread = unread;
        }

        @Override
        public boolean equals(Object o) {
            // Two rows are equal whenever their convId strings match, whatever their name, avatar
            // or unread count; the argument is cast without a type check.
            if (((GroupChatInfo)o).convId.equals(this.convId)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Receives the page title asynchronously from getRefreshedTitle, after the web view has
     * evaluated it.
     */
    interface IOnTitleUpdate {
        void update(String title);
    }

    /**
     * Message codes for handleMessage; that switch uses the raw numbers 100 to 104, which match
     * these constants one to one.
     */
    public interface MsgCode {
        int MSG_CODE_EDIT_BAR_FOCUS = 104;
        int MSG_CODE_HIDE_TOOLS_BAR = 103;
        int MSG_CODE_HIDE_TOOLS_PANEL = 102;
        int MSG_CODE_SHOW_TOOLS_BAR = 101;
        int MSG_CODE_SHOW_TOOLS_PANEL = 100;
    }

    /**
     * onActivityResult sends 257 to handleMailDocForward, 259 to handleDiscussMsgForward and 260
     * to handleNewConfirmPage.
     */
    public static class RequestCode {
        public static final int REQUEST_CODE_CONFIRM_READ = 260;
        public static final int REQUEST_CODE_DOC_DISCUSS = 259;
        public static final int REQUEST_CODE_FORWARD = 257;
        public static final int REQUEST_CODE_INSERT_FROM_ALBUM = 258;
    }

    /**
     * Holds the activity only weakly, so messages still queued after the activity has gone do not
     * keep it reachable; those messages are simply dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<DocPreviewActivity> mActivityReference;

        MyHandler(DocPreviewActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            if (mActivityReference.get() != null) {
                mActivityReference.get().handleMessage(msg);
            }
        }
    }

    /**
     * Sets the defaults the rest of the class relies on: empty params until initData replaces
     * them, keyboard state -2 (hidden) and no selected tool.
     */
    public DocPreviewActivity() {
        this.mStartTime = 0;
        shouldShowPermissionMenuFromShareCode = false;
        mShareInfoReady = false;
        mIsHidedLoading = false;
        topic = new String[]{"wework.msg.event"};
        mGroupChatInfoList = new ArrayList<>();
        mIsFocusTitle = false;
        mIsRowColSelectMode = false;
        mKeyBoardState = -2;
        mParams = new DocPreviewActivity_Params();
        // The view listener is built here, once per activity, and reused for the whole life of the
        // preview view.
        this.mDocPreviewViewListener = new DocPreviewActivity$5(this);
        this.mToolBarSelectedType = 0;
        this.mCreateVid = 0;
        this.itpfEventListener = new _$$Lambda$DocPreviewActivity$qBQEAzCqV5IlJQnV7lJi2_eD3kk(this);
    }

    /**
     * Builds the intent for a document opened from favourites. The share code, type and doc id are
     * parsed from the url query, and favId is stored as favoriteLocalId, which makes menu item 3
     * cancel the favourite instead of adding one.
     */
    public static Intent createIntentForFavourite(Context context, String mailDocUrl, long convId, int favId) {
        Logger.d("DocPreviewActivity", "init from collection", "url ", mailDocUrl, "convId ", Long.valueOf(convId), "favId ", Integer.valueOf(favId));
        // Resets the shared timing baseline that the start-up log lines subtract from the current
        // time.
        WeDocUtil.startTime = System.currentTimeMillis();
        DocPreviewActivity_Params params = new DocPreviewActivity_Params();
        params.isFromDocList = false;
        params.mailDocUrl = mailDocUrl;
        params.mailShareCode = getMailDocUrlShareCode(mailDocUrl);
        params.mailDocType = getMailDocType(mailDocUrl);
        params.mailDocId = getMailDocUrlDocId(mailDocUrl);
        params.conversationId = convId;
        params.favoriteLocalId = favId;
        return obtainIntent(context, params);
    }

    /**
     * Builds the intent for a document chosen from the document list. Ids, type, share code and
     * creator flag come from the item itself, not from the url. isSelected changes the top-bar
     * button text, and isFromDrawer makes onDestroy call CheckDelDoc.
     */
    public static Intent createIntentForMailDoc(Context context, Tcntdoc.QQDocItem docItem, String mailDocUrl, boolean isSelected, long convId, boolean fromReadConfirm, boolean isFromDrawer) {
        Logger.d("DocPreviewActivity", "init from doc list", "doc Item ", docItem.toString(), "url ", mailDocUrl, "isSelected ", Boolean.valueOf(isSelected));
        WeDocUtil.startTime = System.currentTimeMillis();
        DocPreviewActivity_Params params = new DocPreviewActivity_Params();
        params.isFromDocList = true;
        // The item travels as serialized bytes; initShareInfo, initWebData and the title callbacks
        // parse it again each time they need a field.
        params.docItem = Tcntdoc.QQDocItem.toByteArray(docItem);
        params.mailDocId = ByteUtils.bytesToString(docItem.docid);
        params.mailDocType = docItem.doctype;
        params.mailShareCode = ByteUtils.bytesToString(docItem.docShareCode);
        params.mailDocUrl = mailDocUrl;
        params.isCreator = docItem.iscreator;
        params.isSelected = isSelected;
        params.conversationId = convId;
        params.fromReadConfirm = fromReadConfirm;
        params.isFromDrawer = isFromDrawer;
        return obtainIntent(context, params);
    }

    /**
     * Builds the intent for a document link opened from a conversation; every id is parsed from
     * the url query, as in the favourites factory but without a favourite id.
     */
    public static Intent createIntentForMailDoc(Context context, String mailDocUrl, long convId) {
        Logger.d("DocPreviewActivity", "init from conversation", "url ", mailDocUrl, "convId ", Long.valueOf(convId));
        WeDocUtil.startTime = System.currentTimeMillis();
        DocPreviewActivity_Params params = new DocPreviewActivity_Params();
        params.isFromDocList = false;
        params.mailDocUrl = mailDocUrl;
        params.mailShareCode = getMailDocUrlShareCode(mailDocUrl);
        params.mailDocType = getMailDocType(mailDocUrl);
        params.mailDocId = getMailDocUrlDocId(mailDocUrl);
        params.conversationId = convId;
        return obtainIntent(context, params);
    }

    /**
     * Estimates the keyboard height as the screen height minus the bottom of the visible window
     * frame, and records it when it exceeds the minimum keyboard height.
     */
    private void detectkeyBoard() {
        Rect windowVisibleRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(windowVisibleRect);
        int screenHeight = ResourceUtil.getScreenHeight();
        // Example: a screen 2000 px high with a visible frame ending at 1200 gives 800; if the
        // minimum is smaller, 800 becomes the stored keyboard and tool panel height.
        int heightDifference = screenHeight - windowVisibleRect.bottom;
        // For the two listed device models the height is not stored, but the shown flag below is
        // still updated from the same difference.
        if (!(Build.MODEL.equals("alt-al01") || Build.MODEL.equals("mi 9")) && heightDifference > ExpressionUtil.minKeyboardHeight) {
            ExpressionUtil.setKeyboardHeight(heightDifference);
            if (this.docPreviewView != null) {
                this.docPreviewView.setToolPanelHeight(heightDifference);
            }
        }
        // Global flag that finish resets to false, so a closed preview does not leave the keyboard
        // marked as shown.
        ResourceUtil.isKeyboardShown = heightDifference > ExpressionUtil.minKeyboardHeight;
        Logger.d("DocPreviewActivity", "detectKeyBorad screenHeight", Integer.valueOf(screenHeight), "windowVisbileRect", windowVisibleRect, "heightDifference", Integer.valueOf(heightDifference), Boolean.valueOf(ResourceUtil.isKeyboardShown));
    }

    /**
     * Asks the doc service to delete the document. On errCode 0 it shows a toast, finishes and
     * reports the deletion by type (1 for sheet events, anything else for doc events), adding the
     * fixed-id report when the report id is -1; on any other errCode it only shows a failure
     * toast.
     */
    private void doDeleteDoc(String docKey, final int docType) {
        getService().DeleteOneTcntDoc(docKey, new ICommonStringCallback() {
            public void onResult(int errCode, String msg) {
                if (errCode == 0) {
                    ToastUtil.showToast(ResourceUtil.getString(2131823829), 0);
                    DocPreviewActivity.this.finish();
                    if (docType == 1) {
                        SS.e(DocPreviewActivity.this.getDocUtil(DocPreviewActivity.this.mParams.mailDocUrl).getReportId(), "xls_del", 1);
                        if (DocPreviewActivity.this.getDocUtil(DocPreviewActivity.this.mParams.mailDocUrl).getReportId() == -1) {
                            SS.e(79505456, "wxdoc_delete_xls", 1);
                            return;
                        }
                        return;
                    }
                    SS.e(DocPreviewActivity.this.getDocUtil(DocPreviewActivity.this.mParams.mailDocUrl).getReportId(), "doc_del", 1);
                    if (DocPreviewActivity.this.getDocUtil(DocPreviewActivity.this.mParams.mailDocUrl).getReportId() == -1) {
                        SS.e(79505456, "wxdoc_delete_doc", 1);
                        return;
                    }
                    return;
                }
                ToastUtil.showToast(ResourceUtil.getString(2131823828), 0);
            }
        });
    }

    /**
     * Reads the type query parameter as an int. Example: a url ending in ?type=1&docid=a gives 1,
     * a url without type gives 0, and type=x throws NumberFormatException, which is caught, so the
     * result is 0.
     */
    public static int getMailDocType(String mailDocUrl) {
        String type = "0";
        try {
            type = Uri.parse(mailDocUrl).getQueryParameter("type");
            if (type == null) {
                type = "0";
            }
            return Integer.parseInt(type);
        } catch (Exception e) {
            Logger.w("DocPreviewActivity", "getMailDocType ", e);
            return Integer.parseInt("0");
        }
    }

    /**
     * Returns the docid query parameter, or an empty string when it is missing, the url is null or
     * the uri cannot be queried.
     */
    public static String getMailDocUrlDocId(String mailDocUrl) {
        String docId = "";
        try {
            docId = Uri.parse(mailDocUrl).getQueryParameter("docid");
            if (docId == null) {
                docId = "";
            }
            return docId;
        } catch (Exception e) {
            Logger.w("DocPreviewActivity", "getMailDocUrlDocId ", e);
            return "";
        }
    }

    /**
     * Returns the scode query parameter, or an empty string when it is missing or parsing fails; a
     * null url makes Uri.parse throw, and that exception is caught as well.
     */
    public static String getMailDocUrlShareCode(String url) {
        String shareCode = "";
        try {
            shareCode = Uri.parse(url).getQueryParameter("scode");
            if (shareCode == null) {
                shareCode = "";
            }
            return shareCode;
        } catch (Exception e) {
            Logger.w("DocPreviewActivity", "getTcntUrlShareCode ", e);
            return "";
        }
    }

    /**
     * Asks the web view for the page title asynchronously. The callback receives it and focus is
     * then returned to the web view, which showDropdownMenu cleared before opening the menu.
     */
    final void getRefreshedTitle(IOnTitleUpdate callback) {
        webView.getTitle(new ValueCallback<String>() {
            public void onReceiveValue(String title) {
                callback.update(title);
                webView.requestFocus();
            }
        });
    }


    /**
     * Serializes mGroupChatInfoList as a JSON array. Example: one entry Room:5 named A with 2
     * unread gives [{"convId":"Room:5","name":"A","avatar":...,"unread":2}]. With org.json a null
     * field is left out of its object, and any exception gives an empty string.
     */
    final String getUpdateGroupChatJsonString() {
        try {
            JSONArray groupChatArray = new JSONArray();
            Iterator it = mGroupChatInfoList.iterator();
            while (it.hasNext()) {
                GroupChatInfo groupInfo = (GroupChatInfo) it.next();
                JSONObject groupJson = new JSONObject();
                groupJson.put("convId", groupInfo.convId);
                groupJson.put("name", groupInfo.name);
                groupJson.put("avatar", groupInfo.avatar);
                groupJson.put("unread", groupInfo.unread);
                groupChatArray.put(groupJson);
            }
            Logger.d("DocPreviewActivity", "getUpdateGroupChatJsonString: ", groupChatArray.toString());
            return groupChatArray.toString();
        } catch (Exception e) {
            Logger.w("DocPreviewActivity", "getUpdateGroupChatJsonString: ", e);
            return "";
        }
    }

    /**
     * Once the page title arrives, builds a document item from the title, creator, url, id and
     * type, returns it as extra_key_return_data with RESULT_OK and finishes this activity.
     */
    final void handNewConfirmPage() {
        final Tcntdoc.QQDocItem docItem = new Tcntdoc.QQDocItem();
        getRefreshedTitle(new IOnTitleUpdate() {
            public void update(final String title) {
                // Every double quote is removed from the returned title before it is stored and
                // encoded.
                DocPreviewActivity.mTitle = title.replace("\"", "");
                docItem.title = DocPreviewActivity.mTitle.getBytes();
                docItem.creatorId = DocPreviewActivity.this.mCreateVid;
                try {
                    Tcntdoc.QQDocItem item = docItem;
                    byte[] url;
                    // Without a url in the params, the url is taken from the serialized document
                    // item; a parse failure only logs and leaves the item's url unset.
                    if (DocPreviewActivity.this.mParams.mailDocUrl == null) {
                        url = Tcntdoc.QQDocItem.parseFrom(DocPreviewActivity.this.mParams.docItem).url;
                    } else {
                        url = DocPreviewActivity.this.mParams.mailDocUrl.getBytes();
                    }
                    item.url = url;
                } catch (InvalidProtocolBufferNanoException e) {
                    Logger.w("DocPreviewActivity", e);
                }
                docItem.docid = DocPreviewActivity.this.mParams.mailDocId.getBytes();
                docItem.doctype = DocPreviewActivity.this.mParams.mailDocType;
                WeDocListAdapter.BaseItemData data = new WeDocListAdapter.BaseItemData();
                data.qqDocItem = docItem;
                data.title = DocPreviewActivity.mTitle;
                Intent intent = new Intent();
                intent.putExtra("extra_key_return_data", data);
                // The result must be set before finish so that the calling activity receives it.
                DocPreviewActivity.this.setResult(Activity.RESULT_OK, intent);
                DocPreviewActivity.this.finish();
            }
        });
    }

    /**
     * Handles the discussion selector result: it fetches the share url, builds card content (one
     * word-card entry for type 0, the sheet card list for any other type) and forwards a message
     * carrying mMainId and mDiscussContent. When sending completes it binds the chat in the page.
     */
    private void handleDiscussMsgForward(final Intent data) {
        getDocUtil(this.mParams.mailDocUrl).getShareUrl(this.mParams.isCreator, this.mParams.mailDocId, this.mParams.mailShareCode, new ICommonThreeStringCallback() {
            public void onResult(final int errorCode, final String shareUrl, final String cardUrl, final String shareCard) {
                if (errorCode == 0) {
                    if (mPreviewMoreMenuHelper != null) {
                        ArrayList<String> cardContentList = new ArrayList<String>();
                        if (mParams.mailDocType == 0) {
                            cardContentList.add(getDocUtil(mParams.mailDocUrl).getWordCardContent(shareCard));
                        } else {
                            cardContentList = getDocUtil(mParams.mailDocUrl).getExcelCardContent(shareCard);
                        }
                        mPreviewMoreMenuHelper.doForwardDocMsg(DocPreviewActivity.this, data, mPreviewMoreMenuHelper.getShareMsgItemWithMainId(cardUrl, shareUrl, mParams.conversationId, cardContentList, mMainId, mDiscussContent), new ISendMessageCallback() {
                            public void onProgress(Message message, long progress, long total) {
                            }

                            public void onResult(int errCode, Conversation conv, Message msg) {
                                SS.e(getDocUtil(mParams.mailDocUrl).getReportId(), "doc_reforward", 1);
                                com.alibaba.fastjson.JSONObject convObject = new com.alibaba.fastjson.JSONObject();
                                // A conversation of at most two members is bound as
                                // Person:<current vid>:<remoteId>, a larger one as
                                // Room:<remoteId>; a null conversation sends an empty JSON object.
                                if (conv == null || conv.getMemberCount() <= 2) {
                                    if (conv != null) {
                                        long myRemoteId = conv.getInfo().remoteId;
                                        convObject.put("convId", "Person:" + IAccount$_CC.get().getCurrentVid() + ":" + myRemoteId);
                                    }
                                } else {
                                    convObject.put("convId", "Room:" + conv.getInfo().remoteId);
                                }
                                webView.bindGroupChat(convObject.toJSONString());
                                SS.e(getDocUtil(mParams.mailDocUrl).getReportId(), "dis_new", 1);
                            }
                        });
                        return;
                    }
                    return;
                }
                Logger.d("DocPreviewActivity", "GetShareUrlForCreator error ", Integer.valueOf(errorCode));
            }
        });
    }

    private void handleFinish() {
        ResourceUtil.hideSoftInput(this);
        finish();
    }

    /**
     * Handles the forward selector result. It forwards only when getShareUrl succeeds with a
     * non-empty abstract url and the menu helper exists; otherwise it just logs the error code,
     * and no send callback is passed.
     */
    private void handleMailDocForward(final Intent data) {
        getDocUtil(this.mParams.mailDocUrl).getShareUrl(this.mParams.isCreator, this.mParams.mailDocId, this.mParams.mailShareCode, new ICommonThreeStringCallback() {
            public void onResult(final int errorCode, final String shareUrl, String shareUrlAbstract, final String shareCard) {
                if (errorCode == 0 && !StringUtil.isEmpty(shareUrlAbstract)) {
                    if (mPreviewMoreMenuHelper != null) {
                        ArrayList<String> cardContentList = new ArrayList<String>();
                        if (mParams.mailDocType == 0) {
                            cardContentList.add(getDocUtil(mParams.mailDocUrl).getWordCardContent(shareCard));
                        } else {
                            cardContentList = getDocUtil(mParams.mailDocUrl).getExcelCardContent(shareCard);
                        }
                        mPreviewMoreMenuHelper.doForwardDocMsg(DocPreviewActivity.this, data, mPreviewMoreMenuHelper.getShareMsgItem(shareUrlAbstract, shareUrl, mParams.conversationId, cardContentList), null);
                        SS.e(getDocUtil(mParams.mailDocUrl).getReportId(), "doc_reforward", 1);
                        return;
                    }
                    return;
                }
                Logger.d("DocPreviewActivity", "GetShareUrlForCreator error ", Integer.valueOf(errorCode));
            }
        });
    }

    /**
     * Runs the tool bar and panel changes that the keyboard handler posts as messages; each one is
     * skipped while the preview view is null.
     */
    private void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 100 :
                if (this.docPreviewView != null) {
                    this.docPreviewView.showToolPanel();
                }
                break;
            case 101 :
                if (this.docPreviewView != null) {
                    this.docPreviewView.showToolBar(false);
                }
                break;
            case 102 :
                if (this.docPreviewView != null) {
                    this.docPreviewView.hideToolPanel();
                }
                break;
            case 103 :
                if (this.docPreviewView != null) {
                    this.docPreviewView.hideToolBar(false);
                }
                break;
            case 104 :
                if (this.docPreviewView != null) {
                    this.docPreviewView.focusToolEditBar();
                }
                break;
            default :
        }
    }

    /**
     * Handles the read-confirm selector result. It does nothing when data is null; otherwise, once
     * the title arrives, it builds a document item the same way handNewConfirmPage does and passes
     * it with data to doCreateDocConfirm, without finishing this activity.
     */
    private void handleNewConfirmPage(final Intent data) {
        if (data != null) {
            final Tcntdoc.QQDocItem docItem = new Tcntdoc.QQDocItem();
            getRefreshedTitle(new IOnTitleUpdate() {
                public void update(final String title) {
                    DocPreviewActivity.mTitle = title.replace("\"", "");
                    docItem.title = DocPreviewActivity.mTitle.getBytes();
                    docItem.creatorId = DocPreviewActivity.this.mCreateVid;
                    try {
                        Tcntdoc.QQDocItem item = docItem;
                        byte[] url;
                        if (DocPreviewActivity.this.mParams.mailDocUrl == null) {
                            url = Tcntdoc.QQDocItem.parseFrom(DocPreviewActivity.this.mParams.docItem).url;
                        } else {
                            url = DocPreviewActivity.this.mParams.mailDocUrl.getBytes();
                        }
                        item.url = url;
                    } catch (InvalidProtocolBufferNanoException e) {
                        Logger.w("DocPreviewActivity", e);
                    }
                    docItem.docid = DocPreviewActivity.this.mParams.mailDocId.getBytes();
                    docItem.doctype = DocPreviewActivity.this.mParams.mailDocType;
                    getDocUtil(DocPreviewActivity.this.mParams.mailDocUrl).doCreateDocConfirm(DocPreviewActivity.this, data, docItem);
                }
            });
        }
    }

    /**
     * Menu item 16 acts only when this returns true, that is when the activity may draw overlays.
     */
    private boolean hasFloatingViewPermission() {
        return ActivityTracker.canDrawOverlays(this);
    }

    /**
     * Loads share state in one of two ways. With a document item it reads the creator, builds the
     * menu helper and requests a jump url by doc id and type. With only a share code it first
     * loads the share info and then requests the jump url by share code. A successful reply either
     * collapses button 128 for an older version or enables it.
     */
    private void initShareInfo() {
        if (this.mParams == null) {
            return;
        }
        if (this.mParams.docItem != null) {
            try {
                // The item bytes are parsed again for each field; any parse or service exception
                // is caught and logged, which leaves the helper and the creator unset.
                this.mCreateVid = Tcntdoc.QQDocItem.parseFrom(this.mParams.docItem).creatorId;
                this.mPreviewMoreMenuHelper = getMoreMenuHelper(null, Tcntdoc.QQDocItem.parseFrom(this.mParams.docItem), Long.valueOf(this.mCreateVid), "");
                String docKey = ByteUtils.bytesToString(Tcntdoc.QQDocItem.parseFrom(this.mParams.docItem).docid);
                getService().GenDocJumpUrl(docKey, Tcntdoc.QQDocItem.parseFrom(this.mParams.docItem).doctype, new ITcntGetJumpUrlCallback() {
                    public void onResult(int errCode, String jumpUrl, boolean isOlderVersion) {
                        if (errCode == 0) {
                            if (isOlderVersion) {
                                docPreviewView.getTopBar().setButton(128, 0, 0);
                            } else {
                                // In this branch the button is marked ready only when the jump url
                                // succeeds and is not an older version; the share-code branch
                                // marks it ready as soon as the share info parses.
                                mShareInfoReady = true;
                                docPreviewView.getTopBar().setButtonEnabled(128, true);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                Logger.w("DocPreviewActivity", e);
            }
        } else if (this.mParams.mailShareCode != null) {
            Logger.d("DocPreviewActivity", "get share info");
            getService().GetShareInfo(this.mParams.mailShareCode, new ICommonResultDataCallback() {
                public void onResult(int errCode, byte[] data) {
                    Logger.d("DocPreviewActivity", "GetShareInfo error ", Integer.valueOf(errCode));
                    if (errCode == 0 && data != null) {
                        try {
                            mShareCodeInfo = Tcntdoc.ShareCodeInfo.parseFrom(data);
                            Logger.d("DocPreviewActivity", "get share info: ", mShareCodeInfo);
                            mCreateVid = mShareCodeInfo.vid;
                            mPreviewMoreMenuHelper = getMoreMenuHelper(mShareCodeInfo, null, Long.valueOf(mCreateVid), "");
                            mShareInfoReady = true;
                            getService().GenDocJumpUrl(mParams.mailShareCode, new ITcntGetJumpUrlCallback() {
                                public void onResult(int errCode, String jumpUrl, boolean isOlderVersion) {
                                    if (errCode == 0) {
                                        if (isOlderVersion) {
                                            docPreviewView.getTopBar().setButton(128, 0, 0);
                                        } else {
                                            docPreviewView.getTopBar().setButtonEnabled(128, true);
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Logger.w("DocPreviewActivity", e);
                        }
                    }
                }
            });
        }
        // Runs after either branch whenever params exist, so share info is requested a second
        // time; this reply goes to onShareInfoLoaded and sets mShareCodeInfo and the
        // permission-menu flag.
        getService().GetShareInfo(this.mParams.mailShareCode, new _$$Lambda$DocPreviewActivity$SRtA5q3DCuSqXvw2FESUsjBibjQ(this));
    }

    /**
     * Picks the url from the params or from the document item, then loads it. Two prefixes of a
     * test url only clear the cache or disable the local cache and load nothing. Other urls reset
     * the cache for their doc id, prepare offline resources when enabled, set the user agent, load
     * and report.
     */
    private void initWebData() {
        boolean useCache = false;
        Logger.d("DocPreviewActivity", "use cache ", Boolean.valueOf(WeDocCacheManager.cacheSwitch));
        if (this.mParams == null) {
            Logger.d("DocPreviewActivity", "params is null");
            return;
        }
        String mailDocUrl = null;
        try {
            // Depends on bindView having run, because the load path calls setUA and loadUrl on
            // webView.
            if (this.mParams.mailDocUrl == null) {
                mailDocUrl = ByteUtils.bytesToString(Tcntdoc.QQDocItem.parseFrom(this.mParams.docItem).url);
            } else {
                mailDocUrl = this.mParams.mailDocUrl;
            }
        } catch (Exception e) {
            Logger.w("DocPreviewActivity", e);
        }
        if (mailDocUrl == null || mailDocUrl.isEmpty()) {
            return;
        }
        // Special test URLs clear the doc cache or switch off the local cache
        if (mailDocUrl.startsWith("http://docs.example/test?clearcache=1") || mailDocUrl.startsWith("http://docs.example/test?clearcache=2")) {
            getDocCacheManager().clearCache();
        } else if (mailDocUrl.startsWith("http://docs.example/test?closecachelocal=1")) {
            DebugFlags.cacheConfig.setCloseLocalCache(true);
        } else {
            // The cache instance is keyed by the doc id read from the chosen url, so each document
            // gets its own cache state.
            getDocCacheManager().resetCacheInstance(getDocUtil(this.mParams.mailDocUrl).getMailDocUrlDocId(mailDocUrl));
            if (DebugFlags.enableOfflineResource) {
                OfflineResourceRichWebView.prepareOfflineResource(OfflineResourceRichWebView.getOfflineResourceKey(mailDocUrl));
            }
            Logger.d("DocPreviewActivity", "wedoc init web data finish  ", Long.valueOf(System.currentTimeMillis() - WeDocUtil.startTime));
            setUA();
            Logger.d("DocPreviewActivity", "wedoc got st,  start load url  ", Long.valueOf(System.currentTimeMillis() - WeDocUtil.startTime));
            // Appended with & on the assumption that the url already has a query; a url without
            // one gets the parameter after no ?.
            mailDocUrl = mailDocUrl + "&usecache=true";
            Logger.d("DocPreviewActivity", "load url:" + mailDocUrl);
            if (DebugFlags.enableCache && !DebugFlags.cacheConfig.isCloseLocalCache()) {
                useCache = true;
            }
            Logger.d("DocPreviewActivity", "config use cache:", Boolean.valueOf(useCache));
            webView.loadUrl(mailDocUrl);
            // The fixed-id reports are sent only when the document util's report id is -1; sheet
            // (type 1) and doc (type 0) open events are told apart by the type.
            if (getDocUtil(this.mParams.mailDocUrl).getReportId() == -1) {
                SS.e(79505456, "doc_mobile_editor_view", 1);
            }
            if (getDocUtil(this.mParams.mailDocUrl).getReportId() == -1 && this.mParams.mailDocType == 1) {
                SS.e(79505456, "wxdoc_open_xls_mixdoc", 1);
            } else if (getDocUtil(this.mParams.mailDocUrl).getReportId() == -1 && this.mParams.mailDocType == 0) {
                SS.e(79505456, "wxdoc_open_doc_mixdoc", 1);
            }
        }
    }

    /**
     * True only when the creator vid equals the current account vid; before share info arrives
     * mCreateVid is 0, so this is false unless the current vid is also 0.
     */
    final boolean isCreator() {
        return this.mCreateVid == IAccount$_CC.get().getCurrentVid();
    }

    /**
     * Callback for the second share info request. On errCode 0 with data it stores the parsed info
     * and the modify-share-auth flag; a failed request or parse leaves both unchanged.
     */
    public static void onShareInfoLoaded(DocPreviewActivity docPreviewActivity, int errCode, byte[] data) {
        Logger.d("DocPreviewActivity", "GetShareInfo error ", Integer.valueOf(errCode));
        if (errCode == 0 && data != null) {
            try {
                docPreviewActivity.mShareCodeInfo = Tcntdoc.ShareCodeInfo.parseFrom(data);
                docPreviewActivity.shouldShowPermissionMenuFromShareCode = docPreviewActivity.mShareCodeInfo.enableModifyShareAuth;
                Logger.d("DocPreviewActivity", "ShouldShowPermissionMenu ", Boolean.valueOf(docPreviewActivity.shouldShowPermissionMenuFromShareCode));
            } catch (Exception e) {
                Logger.w("DocPreviewActivity", e);
            }
        }
    }

    /**
     * For a visible message event that is neither the user's own nor a system item, raises the
     * unread count of every matching chat and pushes the whole list to the page.
     */
    public static void onGroupChatMessageEvent(DocPreviewActivity docPreviewActivity, String key, int visableType, int affectCount, int unread, Object value) {
        try {
            if (key.equals("wework.msg.event") && visableType == 1) {
                Message msg = (Message) ((NotificationInfo)value).getDetail();
                long convId = msg.getInfo().conversationId;
                if (!IMsg$_CC.get().isSelfMessage(new Message[]{msg}) && !IMsg$_CC.get().isSystemItem(msg.getInfo().contentType)) {
                    Iterator<GroupChatInfo> it = docPreviewActivity.mGroupChatInfoList.iterator();
                    while (it.hasNext()) {
                        GroupChatInfo info = it.next();
                        // Matching rule: Room:<id> matches when id equals the message's
                        // conversation id; Person:<a>:<b> matches when a or b equals it. Example:
                        // for conversation 42 both Room:42 and Person:7:42 gain one. An entry
                        // without a colon throws, and the outer catch skips the push.
                        if (info.convId.split(":")[0].equals("Room") && info.convId.split(":")[1].equals(String.valueOf(convId))) {
                            info.unread++;
                        } else if (info.convId.split(":")[0].equals("Person") && info.convId.split(":").length == 3
                                && (info.convId.split(":")[1].equals(String.valueOf(convId))
                                || info.convId.split(":")[2].equals(String.valueOf(convId)))) {
                            info.unread++;
                        }
                    }
                    // This builds the same JSON as getUpdateGroupChatJsonString, but inline.
                    JSONArray msgArray = new JSONArray();
                    Iterator chatIterator = docPreviewActivity.mGroupChatInfoList.iterator();
                    while (chatIterator.hasNext()) {
                        GroupChatInfo chatInfo = (GroupChatInfo) chatIterator.next();
                        JSONObject msgObj = new JSONObject();
                        msgObj.put("convId", chatInfo.convId);
                        msgObj.put("name", chatInfo.name);
                        msgObj.put("avatar", chatInfo.avatar);
                        msgObj.put("unread", chatInfo.unread);
                        msgArray.put(msgObj);
                    }
                    docPreviewActivity.updateGroupChat(msgArray.toString());
                }
            }
        } catch (Exception e) {
            Logger.w("DocPreviewActivity", e);
        }
    }

    static void onDocIdJumpUrlPrepared(int errCode, boolean ret) {
    }

    static void onShareCodeJumpUrlPrepared(int errCode, boolean ret) {
    }

    /**
     * Completes a forward once the page title arrives. It fills title[0] and the selector text
     * key[0], attaches the document item when one exists, reports the forward, then opens the
     * multi-forward selector with request code 257, whose result reaches handleMailDocForward.
     */
    public static void onForwardTitleLoaded(final DocPreviewActivity docPreviewActivity, final String[] title, final CharSequence[] key, final Intent data, final String sourceTitle) {
        title[0] = sourceTitle.replace("\"", "");
        if (docPreviewActivity.mParams == null || docPreviewActivity.mParams.docItem == null) {
            if (docPreviewActivity.mShareCodeInfo != null) {
                // A title that reads null after quote removal counts as missing and is replaced by
                // the share info title.
                if (title[0].equals("null")) {
                    title[0] = ByteUtils.bytesToString(docPreviewActivity.mShareCodeInfo.title);
                }
                // Types 1 and 4 get the first prefix string and every other type gets the second;
                // without share info, key[0] keeps whatever value the caller passed in.
                if (docPreviewActivity.mShareCodeInfo.docType == 1 || docPreviewActivity.mParams.mailDocType == 4) {
                    key[0] = TextUtils.concat(new CharSequence[]{ResourceUtil.getString(2131824543), title[0]});
                } else {
                    key[0] = TextUtils.concat(new CharSequence[]{ResourceUtil.getString(2131824541), title[0]});
                }
            }
        } else {
            if (title[0].equals("null")) {
                try {
                    title[0] = ByteUtils.bytesToString(Tcntdoc.QQDocItem.parseFrom(docPreviewActivity.mParams.docItem).title);
                } catch (Exception e) {
                    Logger.w("DocPreviewActivity", e);
                }
            }
            if (docPreviewActivity.mParams.mailDocType == 1 || docPreviewActivity.mParams.mailDocType == 4) {
                key[0] = TextUtils.concat(new CharSequence[]{ResourceUtil.getString(2131824543), title[0]});
            } else {
                key[0] = TextUtils.concat(new CharSequence[]{ResourceUtil.getString(2131824541), title[0]});
            }
            // Only this branch adds the serialized item under QQDocItem to the intent that is
            // handed to the selector.
            data.putExtra("QQDocItem", docPreviewActivity.mParams.docItem);
        }
        if (docPreviewActivity.getDocUtil(docPreviewActivity.mParams.mailDocUrl).getReportId() == -1 && docPreviewActivity.mParams.mailDocType == 1) {
            SS.e(79505456, "wxdoc_forward_xls_phone", 1);
            QyDiskService.getService().DocReport(7, new String[]{docPreviewActivity.mParams.mailDocId});
        } else if (docPreviewActivity.getDocUtil(docPreviewActivity.mParams.mailDocUrl).getReportId() == -1 && docPreviewActivity.mParams.mailDocType == 0) {
            SS.e(79505456, "wxdoc_forward_doc_phone", 1);
            QyDiskService.getService().DocReport(7, new String[]{docPreviewActivity.mParams.mailDocId});
        }
        SS.e(79505456, "wxdoc_forward_editor", 1);
        ISelectFactory$_CC.get().openSelectForMsgForwardSurpportMulti(docPreviewActivity, 257, 1, 0L, 0L, null, null, key[0].toString(), data);
        if (docPreviewActivity.getDocUtil(docPreviewActivity.mParams.mailDocUrl).getReportId() == -1) {
            SS.e(79505456, "doc_mobile_chat_picker_view", 1);
        }
    }

    private boolean needReadConfirm() {
        return false;
    }

    /**
     * Every factory ends here, so the params always travel under EXTRA_KEY_INTENT_DATA_PARAMS.
     */
    public static Intent obtainIntent(Context context, DocPreviewActivity_Params params) {
        Intent intent = new Intent(context, DocPreviewActivity.class);
        intent.putExtra(EXTRA_KEY_INTENT_DATA_PARAMS, params);
        return intent;
    }

    /**
     * What startDocView opens: the document's url, where to open it (smart sheet tab, view, record
     * and tab index, added to the url) and the open-API caller it was opened for.
     */
    public static class DocViewParams {
        public String mailDocUrl;
        public String smartsheetId;
        public String viewID;
        public int recordIndex = -1;
        public int tabIndex = -1;
        public int intentType;
        public int openType;
        public String WWAPI;
        public String sdkToken;

        /** The url with the smart sheet position as the query parameters it was read from. */
        String buildUrl() {
            // A null or empty url is returned unchanged, so the type and id parsers in
            // startDocView fall back to their defaults.
            if (TextUtils.isEmpty(mailDocUrl)) {
                return mailDocUrl;
            }
            // Example: a url ending in ?x=1 with smartsheetId t1, recordIndex 3 and tabIndex -1
            // becomes ?x=1&tab=t1&rowIndex=3; a negative index or an empty string adds nothing.
            Uri.Builder builder = Uri.parse(mailDocUrl).buildUpon();
            if (!TextUtils.isEmpty(smartsheetId)) {
                builder.appendQueryParameter("tab", smartsheetId);
            }
            if (!TextUtils.isEmpty(viewID)) {
                builder.appendQueryParameter("viewID", viewID);
            }
            if (recordIndex >= 0) {
                builder.appendQueryParameter("rowIndex", String.valueOf(recordIndex));
            }
            if (tabIndex >= 0) {
                builder.appendQueryParameter("tabIndex", String.valueOf(tabIndex));
            }
            return builder.build().toString();
        }
    }

    /** Opens the document of params in a new preview; from a non-activity context in a new task. */
    public static void startDocView(Context context, DocViewParams docViewParams) {
        // Resets the shared timing baseline, as the intent factories do, before the url is built.
        WeDocUtil.startTime = System.currentTimeMillis();
        String url = docViewParams.buildUrl();
        Logger.d("DocPreviewActivity", "startDocView", "openType ", Integer.valueOf(docViewParams.openType), "intentType ", Integer.valueOf(docViewParams.intentType));
        DocPreviewActivity_Params params = new DocPreviewActivity_Params();
        params.isFromDocList = false;
        params.mailDocUrl = url;
        params.mailShareCode = getMailDocUrlShareCode(url);
        params.mailDocType = getMailDocType(url);
        params.mailDocId = getMailDocUrlDocId(url);
        params.intentType = docViewParams.intentType;
        params.openType = docViewParams.openType;
        params.WWAPI = docViewParams.WWAPI;
        params.sdkToken = docViewParams.sdkToken;
        Intent intent = obtainIntent(context, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the internal conversation selector for up to 9999 conversations, with recent contacts
     * shown and confirmation required; its result returns under requestCode.
     */
    public static void onCreateDocConfirm(Context activity, int requestCode) {
        CommonSelectFragment_CommonSelectParams builder = new CommonSelectFragment_CommonSelectParams();
        builder.maxSelectCount = 9999;
        builder.indexDataType = SelectFactoryConstant.IndexDataType.Conversation.ordinal();
        builder.showAllSelectBtn = false;
        builder.onlyConversation = true;
        builder.selectType = 256;
        builder.minSelectedCount = 0;
        builder.showRecentContact = true;
        builder.title = ResourceUtil.getString(2131824353);
        builder.selectSense = 122;
        builder.displayMode = 2;
        builder.needConfirm = true;
        Intent intent = ISelectFactory$_CC.get().obtainIntent(activity, builder);
        intent.setClass(activity, IContact$_CC.get().getClassNormalInternalSelectActivity());
        ResourceUtil.startActivityForResult(activity, requestCode, intent);
    }

    /**
     * Asks for confirmation first, and deletes only when the positive button is pressed.
     */
    private void onDeleteDoc(final String docId, final int docType) {
        DialogUtil.showConfirmDialog(this, ResourceUtil.getString(2131832853), null, ResourceUtil.getString(2131823825), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    doDeleteDoc(docId, docType);
                }
            }
        });
    }

    /**
     * Single-element arrays give the title callback somewhere to write the cleaned title and the
     * selector text, and data starts empty so later steps can add extras to it.
     */
    private void onForwardMsg() {
        Intent data = new Intent();
        getRefreshedTitle(new _$$Lambda$DocPreviewActivity$DZ6fwVfxMgGlzbml56fb1wsmvWA(this, new String[]{""}, new CharSequence[]{""}, data));
    }

    /**
     * Copies the document's abstract share url to the clipboard. The doc id comes from the params,
     * or from the share info when the params have none. A failure or an empty url only shows a
     * toast, and with neither id source nothing happens.
     */
    private void onGainDocLink() {
        if (this.mParams == null || this.mParams.mailDocId == null) {
            if (this.mShareCodeInfo != null && this.mParams != null) {
                getDocUtil(this.mParams.mailDocUrl).getShareUrl(isCreator(), ByteUtils.bytesToString(this.mShareCodeInfo.docId), this.mParams.mailShareCode, new ICommonThreeStringCallback() {
                    public void onResult(int errorCode, String shareUrl, String shareAbstractUrl, String cardInfo) {
                        if (errorCode != 0 || StringUtil.isEmpty(shareAbstractUrl)) {
                            ToastUtil.showToastRes(2131832849, 0);
                            return;
                        }
                        ResourceUtil.copyToClipboard("", shareAbstractUrl);
                        ToastUtil.showToastRes(2131832850, 0);
                        SS.e(getDocUtil(mParams.mailDocUrl).getReportId(), "doc_get_url", 1);
                        QyDiskService.getService().DocReport(8, new String[]{mParams.mailDocId});
                    }
                });
                return;
            }
            return;
        }
        getDocUtil(this.mParams.mailDocUrl).getShareUrl(isCreator(), this.mParams.mailDocId, this.mParams.mailShareCode, new ICommonThreeStringCallback() {
            public void onResult(int errorCode, String shareUrl, String shareAbstractUrl, String cardInfo) {
                if (errorCode != 0 || StringUtil.isEmpty(shareAbstractUrl)) {
                    ToastUtil.showToastRes(2131832849, 0);
                    return;
                }
                ResourceUtil.copyToClipboard("", shareAbstractUrl);
                ToastUtil.showToastRes(2131832850, 0);
                SS.e(getDocUtil(mParams.mailDocUrl).getReportId(), "doc_get_url", 1);
                QyDiskService.getService().DocReport(8, new String[]{mParams.mailDocId});
            }
        });
    }

    /**
     * Builds the more menu from the current state: forward, link and favourite (add or cancel)
     * always appear, then save-to-disk, remove, share, permission and minimize depending on the
     * url, creator status and flags. Each item id is dispatched in the switch below.
     */
    private void onItemMoreClicked() {
        List<OptionItem> dialogMenus = new ArrayList();
        dialogMenus.add(new OptionItem(ResourceUtil.getString(2131823878), 1));
        if (needReadConfirm()) {
            dialogMenus.add(new OptionItem(ResourceUtil.getString(2131825412), 17));
        }
        dialogMenus.add(new OptionItem(ResourceUtil.getString(2131832863), 2));
        // A favourite id above 0 means the document was opened from favourites, so item 3 is
        // labelled and handled as cancel favourite.
        if (this.mParams != null && this.mParams.favoriteLocalId > 0) {
            dialogMenus.add(new OptionItem(ResourceUtil.getString(2131833849), 3));
        } else {
            dialogMenus.add(new OptionItem(ResourceUtil.getString(2131832847), 3));
        }
        if (this.mParams != null && DocUtilFactory.getTnctDocUtil().isMailDocUrl(this.mParams.mailDocUrl) && IQyDisk$_CC.get().isCloudDiskAppEnabled()) {
            dialogMenus.add(new OptionItem(ResourceUtil.getString(2131825427), 18));
        }
        // Non-creators who opened the document from the list get item 8, which goes through the
        // delete confirmation.
        if (!isCreator() && this.mParams != null && this.mParams.isFromDocList) {
            dialogMenus.add(new OptionItem(ResourceUtil.getString(2131832904), 8));
        }
        dialogMenus.add(new OptionItem(ResourceUtil.getString(2131824075), 5));
        if (isShowPermissinManagePage()) {
            dialogMenus.add(new OptionItem(ResourceUtil.getString(2131832846), 6));
        }
        if (DebugFlags.enableFloatView) {
            dialogMenus.add(new OptionItem("最小化", 16));
        }
        DialogUtil.showListDialog(this, null, dialogMenus, new ListDialog.ListItemClickListener() {
            public void onListItemClick(OptionItem item) {
                switch (item.itemId) {
                    case 1:
                        onForwardMsg();
                        return;
                    case 2:
                        onGainDocLink();
                        return;
                    case 3:
                        if (mPreviewMoreMenuHelper != null) {
                            // Without a positive favourite id, item 3 reports and adds a favourite
                            // through the helper; otherwise it cancels the favourite with that id.
                            // With no helper, item 3 does nothing at all.
                            if (mParams == null || mParams.favoriteLocalId <= 0) {
                                SS.e(getDocUtil(mParams.mailDocUrl).getReportId(), "doc_star", 1);
                                if (getDocUtil(mParams.mailDocUrl).getReportId() == -1) {
                                    SS.e(79505456, "wxdoc_favorite", 1);
                                    QyDiskService.getService().DocReport(9, new String[]{mParams.mailDocId});
                                }
                                mPreviewMoreMenuHelper.onFavourite(DocPreviewActivity.this, DocPreviewActivity.this.isCreator(), DocPreviewActivity.this.mParams.mailDocId, DocPreviewActivity.this.mParams.mailShareCode, DocPreviewActivity.this.mParams.conversationId);
                                return;
                            }
                            getDocUtil(mParams.mailDocUrl).cancelFavoriteDoc(DocPreviewActivity.this, mParams.favoriteLocalId);
                            return;
                        }
                        return;
                    case 5:
                        onSharaToWx();
                        return;
                    case 6:
                        // Permission management uses the params' doc id, creator and type when
                        // there is a doc id, and otherwise the share info's; with neither, nothing
                        // opens.
                        if (mParams != null && mParams.mailDocId != null) {
                            onPermissionManage(mParams.mailDocId, mCreateVid, mParams.mailDocType);
                            return;
                        } else if (mShareCodeInfo != null) {
                            onPermissionManage(ByteUtils.bytesToString(mShareCodeInfo.docId), mShareCodeInfo.vid, mShareCodeInfo.docType);
                            return;
                        } else {
                            return;
                        }
                    case 7:
                        if (mParams != null) {
                            onDeleteDoc(mParams.mailDocId, mParams.mailDocType);
                            return;
                        }
                        return;
                    case 8:
                        if (mParams != null) {
                            onDeleteDoc(mParams.mailDocId, mParams.mailDocType);
                            return;
                        }
                        return;
                    case 16:
                        // Without overlay permission, minimizing does nothing; with it, the float
                        // view is shown with the params, and the activity finishes with its own
                        // exit animation.
                        if (DocPreviewActivity.this.hasFloatingViewPermission()) {
                            WeDocFloatViewCtrlFactory.get().show(DocPreviewActivity.this, mParams);
                            DocPreviewActivity.this.finish();
                            DocPreviewActivity.this.overridePendingTransition(0, 2130772009);
                            return;
                        }
                        return;
                    case 17:
                        DocPreviewActivity.onCreateDocConfirm(DocPreviewActivity.this, 260);
                        return;
                    case 18:
                        Logger.d("DocPreviewActivity", ResourceUtil.getString(2131825427));
                        if (mParams != null) {
                            onSaveToQyDisk(mParams.mailDocId, mParams.mailShareCode);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }, new DialogInterface.OnCancelListener() {
            // Dismissing the menu gives focus back to the web view, which showDropdownMenu
            // cleared.
            public void onCancel(DialogInterface dialog) {
                webView.requestFocus();
            }
        });
    }

    private void onNetworkConnected() {
        Logger.d("DocPreviewActivity", "onNetworkConnected()");
    }

    /**
     * Does nothing until the menu helper exists, that is until share info or a document item has
     * been loaded.
     */
    private void onSharaToWx() {
        if (this.mPreviewMoreMenuHelper != null) {
            this.mPreviewMoreMenuHelper.shareToWechat(this, isCreator(), this.mParams.mailDocId, this.mParams.mailShareCode);
        }
    }

    /**
     * Enables button 128 only once share info is ready. When the document came in selected, the
     * button text is replaced, with a different string for the read-confirm case.
     */
    private void refreshTopbarState() {
        if (this.docPreviewView != null && this.docPreviewView.getTopBar() != null) {
            this.docPreviewView.getTopBar().setButtonEnabled(128, this.mShareInfoReady);
            if (this.mParams.isSelected) {
                if (this.mParams.fromReadConfirm) {
                    this.docPreviewView.getTopBar().setButton(128, 0, getString(2131823805));
                } else {
                    this.docPreviewView.getTopBar().setButton(128, 0, getString(2131824061));
                }
            }
        }
    }

    /**
     * Adds WX_UA to the current user agent (empty when none is set) and passes the result through
     * appendUserAgent before storing it, so this must run before loadUrl.
     */
    private void setUA() {
        String response = this.webView.getSettings().getUserAgentString();
        if (response == null) {
            response = "";
        }
        response = response + " " + WX_UA;
        this.webView.getSettings().setUserAgentString(IWeb$_CC.get().appendUserAgent(response));
        Logger.d("DocPreviewActivity", "UA:", response);
    }

    /**
     * The title refresh is asynchronous, and the menu opens at once without waiting, so mTitle may
     * be updated while the menu is already showing.
     */
    final void showDropdownMenu(View view) {
        this.webView.clearFocus();
        getRefreshedTitle(new IOnTitleUpdate() {
            public void update(final String title) {
                DocPreviewActivity.mTitle = title.replace("\"", "");
            }
        });
        onItemMoreClicked();
    }

    /**
     * Uses the activity and a custom transition when one is given and the start animation flag is
     * on; otherwise it starts the intent without an activity context.
     */
    public static void start(Intent intent, Activity activity) {
        if (activity != null && DebugFlags.enableDocStartAnimation) {
            ResourceUtil.startActivity(activity, intent);
            activity.overridePendingTransition(2130772124, 2130772063);
        } else {
            ResourceUtil.startActivityWithoutContext(intent);
        }
    }

    /**
     * Opens the album activity by class name for images only, with no camera and no video. The
     * result returns under requestCode, and a later put of the same key overrides an earlier one.
     */
    final void startSystemAlbum(int requestCode) {
        Intent albumIntent = new Intent();
        albumIntent.setClassName(this, "com.tencent.wework.msg.controller.CustomAlbumActivity");
        albumIntent.putExtra("extra_key_has_filescan", true);
        albumIntent.putExtra("extra_key_in_conversation", false);
        albumIntent.putExtra("extra_key_has_camera", false);
        albumIntent.putExtra("extra_key_check_network", false);
        albumIntent.putExtra("extra_key_has_video", false);
        albumIntent.putExtra("extra_key_has_filescan", false);
        albumIntent.putExtra("extra_key_select_text", ResourceUtil.getString(2131824058));
        albumIntent.putExtra("extra_key_compresse_mode", 1);
        startActivityForResult(albumIntent, requestCode);
    }

    /**
     * Clears the unread count of the chat whose convId matches exactly, then pushes the whole list
     * to the page.
     */
    final void updateUnread(String convId) {
        Iterator it = this.mGroupChatInfoList.iterator();
        while (it.hasNext()) {
            GroupChatInfo info = (GroupChatInfo) it.next();
            if (info.convId.equals(convId)) {
                info.unread = 0;
            }
        }
        updateGroupChat(getUpdateGroupChatJsonString());
    }

    /**
     * Hook for building inserted image entries; this version ignores the size and adds the url
     * alone, and subclasses may override it.
     */
    protected void addImageUrl(ArrayList<String> urlList, int imageWidth, int imageHeight, String url) {
        urlList.add(url);
    }

    /**
     * With requestFocus, it fixes the web container at its current measured height and clears its
     * above rule; otherwise it sets the height to match parent and places it above the input bar.
     */
    protected void adjustListView(boolean requestFocus) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.docPreviewView.getWebViewContainer().getLayoutParams();
        int height = requestFocus ? this.docPreviewView.getWebViewContainer().getMeasuredHeight() : -1;
        layoutParams.height = height;
        Logger.e("DocPreviewActivity", "adjustListView()", Boolean.valueOf(requestFocus), Integer.valueOf(this.docPreviewView.getWebViewContainer().getMeasuredHeight()));
        int[] rules = layoutParams.getRules();
        int aboveId = requestFocus ? 0 : R.id.input_bar_container;
        // Index 2 of a RelativeLayout rules array is the ABOVE rule, so 0 removes it and the id
        // anchors the container above input_bar_container.
        rules[2] = aboveId;
        this.docPreviewView.getWebViewContainer().setLayoutParams(layoutParams);
    }

    protected int baseContentLayout() {
        return 2131493142;
    }

    /**
     * Looks up the root layout and the preview view, then finds the web view inside the preview
     * view; everything that touches these fields depends on this having run.
     */
    @Override
    public void bindView() {
        Logger.d("DocPreviewActivity", "wedoc bind view start  ", Long.valueOf(System.currentTimeMillis() - WeDocUtil.startTime));
        super.bindView();
        this.rootMainLayout = (KeyboardListenerRelativeLayout) findViewById(R.id.root_main_layout);
        this.docPreviewView = (DocPreviewView) findViewById(R.id.doc_preview_view);
        this.webView = (DocPreviewWebView) this.docPreviewView.findViewById(R.id.weboc);
        Logger.d("DocPreviewActivity", "wedoc bind view finish  ", Long.valueOf(System.currentTimeMillis() - WeDocUtil.startTime));
    }

    protected boolean clickTopbarShouldScrollToTop() {
        return false;
    }

    /**
     * Clears the global keyboard flag that detectkeyBoard sets, so other screens do not see a
     * stale value.
     */
    @Override
    public void finish() {
        super.finish();
        ResourceUtil.isKeyboardShown = false;
    }

    protected IDocCacheManager getDocCacheManager() {
        return WeDocCacheManager.getInstance();
    }

    /**
     * The url is ignored; every caller gets the same document util.
     */
    @Override
    public IDocUtil getDocUtil(String url) {
        return DocUtilFactory.getWeDocUtil();
    }

    /** How the document was opened (9: through the open API); 0 when unknown. */
    int getOpenType() {
        return this.mParams == null ? 0 : this.mParams.openType;
    }

    boolean isContactDocMode() {
        return this.mParams != null && this.mParams.contactDocMode;
    }

    boolean isContactReplyDocMode() {
        return this.mParams != null && this.mParams.contactReplyDocMode;
    }

    /** Hands the file at url to the system's download manager; fileName may be empty. */
    void download(String url, String fileName) {
        try {
            android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
            if (!TextUtils.isEmpty(fileName)) {
                request.setTitle(fileName);
            }
            request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            ((android.app.DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        } catch (Exception e) {
            Logger.w("DocPreviewActivity", "download", url, e);
        }
    }

    /** Opens url in the system browser. */
    void openUrlWithBrowser(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Logger.w("DocPreviewActivity", "openUrlWithBrowser", url, e);
        }
    }

    /**
     * Factory hook that subclasses can override to supply a different helper; this version builds
     * one from whichever of share info or item is given.
     */
    protected PreviewMoreMenuHelper getMoreMenuHelper(Tcntdoc.ShareCodeInfo shareCodeInfo, Tcntdoc.QQDocItem docItem, Long createVid, String mainId) {
        return new PreviewMoreMenuHelper(shareCodeInfo, docItem, createVid, mainId);
    }

    @Override
    public IDocService getService() {
        return MailDocService.getService();
    }

    /**
     * Falls back to empty params when the intent has none, so later code can read mParams without
     * a null check. The handler is created before the web data loads.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        if (getIntent() != null) {
            this.mParams = (DocPreviewActivity_Params) getIntent().getParcelableExtra(EXTRA_KEY_INTENT_DATA_PARAMS);
        }
        if (this.mParams == null) {
            this.mParams = new DocPreviewActivity_Params();
        }
        this.mHandler = new MyHandler(this);
        ResourceUtil.getEventCenter().register(this, EVENT_TOPICS);
        initWebData();
    }

    @Override
    public View initLayout(LayoutInflater mInflater) {
        this.mStartTime = System.currentTimeMillis();
        Logger.d("DocPreviewActivity", "wedoc initLayout start  ", Long.valueOf(System.currentTimeMillis() - WeDocUtil.startTime));
        setContentView(baseContentLayout());
        Logger.d("DocPreviewActivity", "wedoc initLayout finish  ", Long.valueOf(System.currentTimeMillis() - WeDocUtil.startTime));
        return null;
    }

    /**
     * Connects the keyboard listener, the editor action, the view listener and the top-bar
     * gestures, refreshes the top bar, then starts loading share info, whose callbacks update
     * button 128 later.
     */
    @Override
    public void initView() {
        super.initView();
        this.rootMainLayout.setOnKeyboardStateChangedListener(this);
        this.docPreviewView.init(this.mParams.docKey, this.mParams.mailDocType);
        this.docPreviewView.setOnEditorActionListener(this);
        this.docPreviewView.setDocPreviewViewListener(this.mDocPreviewViewListener);
        // Runs detectkeyBoard on each layout pass of the top bar, so the stored keyboard height
        // follows the visible window as it changes.
        this.docPreviewView.getTopBar().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                detectkeyBoard();
            }
        });
        this.docPreviewView.getTopBar().setOnDoubleClickedListener(new TopBarView.OnTopBarDoubleClickListener() {
            public void onTopBarDoubleClicked() {
                scrollWebViewToTop();
            }
        });
        refreshView();
        initShareInfo();
        // Measured from the start of initLayout, so it covers layout inflation and view setup.
        mWebviewPrepareTime = System.currentTimeMillis() - this.mStartTime;
        Logger.d("DocPreviewActivity", "wedoc init view finish  ", Long.valueOf(System.currentTimeMillis() - WeDocUtil.startTime));
    }

    protected boolean isShowPermissinManagePage() {
        return isCreator();
    }

    /**
     * Forward (257) and image (1001) results are handled only for RESULT_OK, while 259 and 260 are
     * handled for any result code, with data possibly null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 257 :
                if (resultCode == Activity.RESULT_OK) {
                    handleMailDocForward(data);
                    return;
                }
                return;
            case 1001 :
                if (resultCode == Activity.RESULT_OK) {
                    sendImageMessage(resultCode, data);
                    return;
                }
                return;
            case 259 :
                handleDiscussMsgForward(data);
                return;
            case 260 :
                handleNewConfirmPage(data);
                return;
            default :
                return;
        }
    }

    @Override
    public void onBackClick() {
        ResourceUtil.hideSoftInput(this);
        handleFinish();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Logger.d("DocPreviewActivity", "onConfigurationChanged");
    }

    /**
     * Runs the document check for drawer opens, removes listeners, prepares the next jump url by
     * doc id or share code, runs the unload callback, hides the web view and schedules its
     * teardown. Any exception is caught, so super.onDestroy runs in every case.
     */
    @Override
    public void onDestroy() {
        try {
            if (this.mParams != null && this.mParams.isFromDrawer) {
                Logger.d("DocPreviewActivity", "CheckDelDoc");
                getService().CheckDelDoc(this.mParams.mailDocId);
            }
            ResourceUtil.getEventCenter().removeListener(this.itpfEventListener, this.topic);
            // The fast jump url is prepared by doc id for documents from the list and by share
            // code otherwise, and the other argument is left empty.
            if (mParams.isFromDocList) {
                getService().GetDocFastJumpUrlForceForPrepare(this.mParams.mailDocId, "", _$$Lambda$DocPreviewActivity$TR69EWv4dQaZmkUlpo3yEZAnMD4.INSTANCE);
            } else {
                getService().GetDocFastJumpUrlForceForPrepare("", this.mParams.mailShareCode, _$$Lambda$DocPreviewActivity$ETmZSZ5hFXYFbVzla6ZJ_mWWzuc.INSTANCE);
            }
            ResourceUtil.getEventCenter().unregister(EVENT_TOPICS, this);
            if (this.webView != null) {
                if (!StringUtil.isEmpty(this.onUnloadCallbackId)) {
                    JsApiUtils.executeJavaScript(this.webView, JsApiUtils.handleOnUnLoad(onUnloadCallbackId), null);
                }
                // Hidden at once, while the heavier teardown waits 500 ms on the posted runnable.
                this.webView.setVisibility(View.GONE);
                Logger.d("DocPreviewActivity", "destroy webview delay ", Long.valueOf(500), "ms");
                // Release canvases and the web view itself after a short delay
                ThreadUtil.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            JsApiUtils.executeJavaScript(webView, "for (let canvas of document.getElementsByTagName('canvas')){ canvas.style.display = '';canvas.width = 1 ;canvas.height = 1; canvas.style.width = '1px'; canvas.style.height = '1px';}", null);
                            JsApiUtils.executeJavaScript(webView, "for(let e of document.getElementsByTagName('canvas'))e.remove();", null);
                            JsApiUtils.executeJavaScript(webView, "window.GC=null", null);
                            // The view listener is detached before the preview view is destroyed,
                            // so late callbacks do not reach this activity.
                            if (docPreviewView != null) {
                                docPreviewView.setDocPreviewViewListener(null);
                                docPreviewView.destroy();
                            }
                            // Loading a blank page, dropping the clients and listeners and
                            // disabling scripts happen before destroy, and any failure in this
                            // sequence is only logged.
                            webView.loadUrl("about:blank");
                            webView.setListener(null);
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
                            Logger.d("DocPreviewActivity", "destroy webview");
                        } catch (Exception e) {
                            Logger.e("DocPreviewActivity", "destroy webview error:", e);
                        }
                    }
                }, 500);
            }
            // Drops queued tool bar messages so that they are not delivered after destruction.
            if (this.mHandler != null) {
                this.mHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            Logger.e("DocPreviewActivity", "on destroy exception", e);
        }
        super.onDestroy();
    }

    /**
     * On IME_ACTION_NEXT it sends the enter key to the editor instead of moving
     * focus.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true tells the platform that the action was consumed; any other action returns
        // false and keeps its default handling.
        boolean actionProcessed = false;
        Logger.d("DocPreviewActivity", "onEditorAction ", Integer.valueOf(actionId), "getAction");
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (this.webView != null) {
                this.webView.format("keyboard.enter");
            }
            actionProcessed = true;
        }
        return actionProcessed;
    }

    protected void onKeyboardHide() {
    }

    protected void onKeyboardShow() {
    }

    /**
     * Acts only when the state differs from the last one seen. -3 is the shown state: it resets
     * the tool selection, tells the page and posts tool bar work. -2 is the hidden state: it tells
     * the page and either restores the layout or opens the tool panel.
     */
    public void onKeyboardStateChanged(int state) {
        Logger.d("DocPreviewActivity", "onKeyboardStateChanged", Integer.valueOf(this.mKeyBoardState), Integer.valueOf(state));
        if (this.mKeyBoardState != state) {
            this.mKeyBoardState = state;
            switch (state) {
                case -3 :
                    this.mToolBarSelectedType = 0;
                    this.webView.keyboardDidShow();
                    if (this.docPreviewView != null) {
                        this.docPreviewView.refreshToolBarState(1);
                        this.docPreviewView.hideToolPanel();
                        this.docPreviewView.getToolsPanelContainer().requestLayout();
                        // For a word document (type 0), unless the title has focus or the word
                        // toolbar is visible, the tool bar is hidden through message 103 posted 1
                        // ms later; removing any queued copy first keeps a single pending message.
                        if (this.mParams.mailDocType == 0 && !this.mIsFocusTitle && this.mHandler != null && this.docPreviewView != null && this.docPreviewView.getWordToolbar().getVisibility() != View.VISIBLE) {
                            this.mHandler.removeMessages(103);
                            this.mHandler.sendEmptyMessageDelayed(103, 1);
                        } else if (this.mParams.mailDocType == 1) {
                            this.mHandler.removeMessages(104);
                            this.mHandler.sendEmptyMessageDelayed(104, 1);
                        }
                    }
                    onKeyboardShow();
                    return;
                case -2 :
                    this.webView.keyboardDidHide();
                    // With no tool selected (or no handler), hiding the keyboard restores the
                    // full-height layout and toolbar state 0, and word documents also post 103.
                    if (this.mToolBarSelectedType <= 0 || this.mHandler == null) {
                        adjustListView(false);
                        if (this.docPreviewView != null) {
                            this.docPreviewView.refreshToolBarState(0);
                        }
                        if (this.mParams.mailDocType == 0 && this.mHandler != null) {
                            this.mHandler.removeMessages(103);
                            this.mHandler.sendEmptyMessageDelayed(103, 1);
                        }
                        onKeyboardHide();
                        return;
                    }
                    // With a tool selected, the tool panel is shown in place of the keyboard
                    // through message 100, and onKeyboardHide is not called.
                    this.mHandler.removeMessages(100);
                    this.mHandler.sendEmptyMessageDelayed(100, 1);
                default :
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected void onPermissionManage(String docId, long creatorId, int type) {
        WeDocPermissionMgrActivity.start(this, docId, creatorId, type);
    }

    protected void onSaveToQyDisk(String docKey, String scode) {
    }

    /**
     * Only a network change with visibility type 1 reaches onNetworkConnected, which just logs;
     * every other topic is handled by the superclass alone.
     */
    @Override
    public void onTPFEvent(String topic, int visableType, int affectCount, int unread, Object value) {
        super.onTPFEvent(topic, visableType, affectCount, unread, value);
        Logger.d("DocPreviewActivity", "onTPFEvent()", topic, Integer.valueOf(visableType), Integer.valueOf(affectCount), Integer.valueOf(unread));
        if (TextUtils.equals(topic, "topic_network_change")) {
            switch (visableType) {
                case 1 :
                    onNetworkConnected();
                default :
            }
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        refreshTopbarState();
    }

    /**
     * Calls the overridable check and ignores its result, so the top-bar double click has an
     * effect here only in subclasses that override this method.
     */
    protected void scrollWebViewToTop() {
        clickTopbarShouldScrollToTop();
    }

    /**
     * For each item of type 3 (logged as TYPE_IMAGE) whose file exists and decodes, it shows a
     * progress dialog, uploads the file and inserts the returned url into the page, or an error
     * placeholder url when the upload fails. Missing files show a tip, and files that fail to
     * decode are skipped.
     */
    protected void sendImageMessage(int resultCode, Intent data) {
        Logger.d("DocPreviewActivity", "sendImageMessage", "resultCode", Integer.valueOf(resultCode));
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                Logger.d("DocPreviewActivity", "sendImageMessage", "invalid arguments");
                return;
            }
            List<MediaSendData> list = (List) data.getSerializableExtra("album_extra_key_extra_data");
            Logger.d("DocPreviewActivity", "onActivityResult() sendImageMessage", "REQUEST_CODE_ADD_PICTURE_FROM_CUSTOM_ALBUM", Integer.valueOf(list.size()));
            for (final MediaSendData md : list) {
                if (md.getType() == 3) {
                    if (FileUtil.isFileExist(md.getContentPath())) {
                        // The bitmap is decoded only to read its width and height for addImageUrl;
                        // an item that fails to decode is skipped without a message.
                        Bitmap mBitmap = BitmapUtil.decodeFile(md.getContentPath(), 1, 1.0f);
                        if (mBitmap != null) {
                            int wid = mBitmap.getWidth();
                            int high = mBitmap.getHeight();
                            try {
                                File file = new File(md.getContentPath());
                                Logger.d("DocPreviewActivity", "onActivityResult() upload image:", md.getContentPath());
                                if (file.exists()) {
                                    Logger.d("DocPreviewActivity", "upload image show progress");
                                    // Each uploaded image shows its own progress dialog, which is
                                    // dismissed 500 ms after the next or completed signal, or at
                                    // once on error.
                                    DialogUtil.showProgress(this, ResourceUtil.getString(2131833193));
                                    final int width = wid;
                                    final int height = high;
                                    DocManager.shareInstance().postImg(file).subscribe(new Subscriber<String>() {
                                        @Override
                                        public void onNext(String url) {
                                            ThreadUtil.postDelayed(new Runnable() {
                                                public void run() {
                                                    DialogUtil.dismissProgress(DocPreviewActivity.this);
                                                }
                                            }, 500);
                                            Logger.d("DocPreviewActivity", "sendImageMessage() onNext：", url);
                                            ArrayList<String> imageList = new ArrayList();
                                            addImageUrl(imageList, width, height, url);
                                            if (webView != null) {
                                                webView.insertImageUrl(imageList);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            DialogUtil.dismissProgress(DocPreviewActivity.this);
                                            String errorUrl = DocUtil.getPostImgErrorUrl();
                                            // Records which local path the placeholder url stands
                                            // for, so a later retry can find the file.
                                            DocManager.shareInstance().setPostImgErrorPath(errorUrl, md.getContentPath());
                                            ArrayList<String> imageList = new ArrayList();
                                            addImageUrl(imageList, width, height, errorUrl);
                                            if (webView != null) {
                                                webView.insertImageUrl(imageList);
                                            }
                                            Logger.e("DocPreviewActivity", "sendImageMessage() onError:", errorUrl, ", path:", md.getContentPath());
                                        }

                                        public void onCompleted() {
                                            Logger.d("DocPreviewActivity", "sendImageMessage() onCompleted");
                                            ThreadUtil.postDelayed(new Runnable() {
                                                public void run() {
                                                    DialogUtil.dismissProgress(DocPreviewActivity.this);
                                                }
                                            }, 500);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                Logger.w("DocPreviewActivity", "insert image error:", e);
                            }
                        }
                        Logger.d("DocPreviewActivity", "onActivityResult", "TYPE_IMAGE", md.getContentPath());
                    } else {
                        ToastUtil.showTip("file not exist", 1);
                        Logger.d("DocPreviewActivity", "onActivityResult", "TYPE_IMAGE", "file not exist", md.getContentPath());
                    }
                }
            }
        }
    }

    /**
     * Passes the JSON array straight to the page; webView must already be bound, since it is not
     * checked for null here.
     */
    protected void updateGroupChat(String msg) {
        Logger.d("DocPreviewActivity", "updateGroupChat ", msg);
        this.webView.updateGroupChat(msg);
    }
}
