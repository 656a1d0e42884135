/*
 * Implements the document helper services for online docs and spreadsheets. It turns a doc item
 * into a shareable link-message card by fetching a share URL and parsing a JSON summary into word
 * text or a 7x3 grid of spreadsheet cells. Before a doc page loads, it gets a doc session and
 * writes login and doc cookies for the URL, then hands the URL back through a callback. It also
 * parses mail doc URL query parameters, sorts contacts into A–Z groups, shows the create dialog
 * and reports timing stats. Static fields hold state shared by every instance: the login start
 * time, the last cookie string and the last accepted click time.
 */
package com.tencent.wework.wedoc.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.MessageNano;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.callback.ITcntGetJumpUrlCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailDocService;
import com.tencent.wework.foundation.logic.api.IDocService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.wedoc.controller.readconfirm.DocReadConfirmActivity;
import com.tencent.wework.wedoc.model.api.DocAccount;
import com.tencent.wework.wedoc.model.api.ICreateDocDialogListener;
import com.tencent.wework.wedoc.model.api.IDocUtil;
import com.tencent.wework.wedoc.model.api.IKeyBoardVisibleListener;
import com.tencent.wework.wedoc.model.api.IServiceManager;
import com.tencent.wework.wedoc.model.api.OnUrlReady;
import com.tencent.wework.wedoc.model.api.TcntDocShareCallback;
import com.tencent.wework.wedoc.views.DocPreviewWebView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.StatsReporter;
import unnamed.OssLogProto.OssLogEntry;
import unnamed.DebugFlags;
import unnamed.CookieUtil;
import unnamed.ConfigFactory;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class WeDocUtil implements IDocUtil, IServiceManager<IDocService> {
    /**
     * Card thumbnail URLs; buildLinkMessage picks the spreadsheet image when doctype is 1 and the
     * word image otherwise.
     */
    public static final String WEB_IMAGE_TCNT_DOC_WORD = "https://static.example/node/wework/images/word.817d1e79bc.png";
    public static final String WEB_IMAGE_TCNT_DOC_EXCEL = "https://static.example/node/wework/images/Excel.8f88147145.png";
    private static final String WX_UA = "MicroMessenger/7.0.1";

    /**
     * Event keys for statistics reporting; none is referenced in this class.
     */
    public static final String REPORT_DOC_ENTER = "doc_enter";
    public static final String REPORT_DOC_ENTER_CON = "doc_enter_con";
    public static final String REPORT_DOC_SENDBY = "doc_sendby";
    public static final String REPORT_DOC_STAR = "doc_star";
    public static final String REPORT_DOC_SET_EDIBLE = "doc_set_edible";
    public static final String REPORT_DOC_SET_SOME = "doc_set_some";
    public static final String REPORT_DOC_SET_CORP = "doc_set_corp";
    public static final String REPORT_DOC_CORP_ON = "doc_corp_on";
    public static final String REPORT_DOC_CORP_OFF = "doc_corp_off";
    public static final String REPORT_DOC_WM_ON = "doc_wm_on";
    public static final String REPORT_DOC_WM_OFF = "doc_wm_off";
    public static final String REPORT_DOC_REFORWARD = "doc_reforward";
    public static final String REPORT_DOC_SET_ME = "doc_set_me";
    public static final String REPORT_DOC_SET_VISIT = "doc_set_visit";
    public static final String REPORT_DOC_MINE = "doc_mine";
    public static final String REPORT_DOC_RECENT = "doc_recent";
    public static final String REPORT_DIS_NEW = "dis_new";
    public static final String REPORT_DOC_CREAT = "doc_creat";
    public static final String REPORT_DOC_DEL = "doc_del";
    public static final String REPORT_XLS_CREAT = "xls_creat";
    public static final String REPORT_XLS_DEL = "xls_del";
    public static final String REPORT_CARD_ENTER_DOC = "card_enter_doc";

    public static final String REPORT_DOC_GET_URL = "doc_get_url";

    /**
     * URL prefixes that isMailDocUrl accepts: http and https for both the doc and the excel paths,
     * filled once by the static block below.
     */
    private static ArrayList<String> mDocUrlPrefixList = new ArrayList<String>();
    /**
     * Time of the last click that isFastDoubleClick let through; static, so one debounce window is
     * shared by every caller in the process.
     */
    private static long lastClickTime;

    static {
        mDocUrlPrefixList.add("https://office.example/ww/doc");
        mDocUrlPrefixList.add("http://office.example/ww/doc");
        mDocUrlPrefixList.add("https://office.example/ww/excel");
        mDocUrlPrefixList.add("http://office.example/ww/excel");
    }

    /**
     * Baseline for the cost field in reportOssLog; set at class load and reset at the start of
     * each doLoginAndRefreshSt.
     */
    public static long loginStartTime = System.currentTimeMillis();
    /**
     * Baseline used only in the elapsed-time debug logs of the login and st exchange steps.
     */
    public static long startTime;
    /**
     * Semicolon-joined cookie pairs, replaced as a whole by each updateCookie call.
     */
    public static StringBuilder cookieString = new StringBuilder();
    public static boolean needPreLoadWebview = true;
    /**
     * Keyboard state from the previous layout pass, so the listener fires only on a change; one
     * field is shared by every activity registered on this instance.
     */
    private boolean isVisiableForLast = false;

    /**
     * Sorts contacts in place into letter groups A–Z, then '＊', then '#', with each group sorted
     * by the contact manager's comparator. Only the first item of each group keeps an index
     * letter, and the rest are cleared to "". For example, items indexed 'B', '#', 'A' come out
     * ordered A, B, #, and each of the three carries its own letter. A null or empty list is left
     * untouched.
     */
    public static void sortByNameAndBuildAZIndex(List<IContactItem> dataItems) {
        if (dataItems == null || dataItems.size() == 0) {
            return;
        }

        // buckets 0-25 hold 'A'-'Z', 26 holds '＊', 27 holds '#'
        List<ArrayList<IContactItem>> letterList = new ArrayList<ArrayList<IContactItem>>();
        for (int i = 0; i < 28; i++) {
            letterList.add(new ArrayList<IContactItem>());
        }

        for (int i = 0; i < dataItems.size(); i++) {
            IContactItem contactItem = dataItems.get(i);
            // Clears any letter from an earlier sort, so only group heads end up with one.
            contactItem.setIndexLetter("");

            char indexChar = IContact.get().getContactItemIndexChar(contactItem);

            if (indexChar == '#') {
                letterList.get(27).add(contactItem);
            } else if (indexChar == '＊') {
                letterList.get(26).add(contactItem);
            } else {
                // Maps an uppercase letter to its bucket by subtracting 'A' (65); for example, 'C'
                // goes to bucket 2.
                letterList.get(indexChar - 65).add(contactItem);
            }
        }

        // The input list is emptied and then refilled from the buckets in order, so callers keep
        // the same list object.
        dataItems.clear();

        List<String> groupTitleList = new ArrayList<String>();
        for (int i = 0; i < 28; i++) {
            List<IContactItem> listForCurrentIndex = letterList.get(i);
            if (!listForCurrentIndex.isEmpty()) {
                IContactManager.get().sortByAZComparator(listForCurrentIndex);

                String indexSymbol = null;
                if (i < 26) {
                    char c = (char) ('A' + i);
                    indexSymbol = String.valueOf(c);

                    listForCurrentIndex.get(0).setIndexLetter(indexSymbol);
                } else if (i == 26) {
                    indexSymbol = String.valueOf('＊');

                    listForCurrentIndex.get(0).setIndexLetter(indexSymbol);
                } else {
                    indexSymbol = String.valueOf('#');

                    listForCurrentIndex.get(0).setIndexLetter(indexSymbol);
                }

                groupTitleList.add(indexSymbol);

                dataItems.addAll(listForCurrentIndex);
            }
        }
    }

    @Override
    public void doCreateDocConfirm(Activity activity, final Intent data, Tcntdoc.QQDocItem qqDocItem) {
        if (qqDocItem == null) return;
        IContactItem[] selects = ISelectFactory.get().getSelectedResultFromIntent(data);
        if (selects == null || ResourceUtil.isArrayEmpty(selects)) {
            return;
        }
        final List<User> createUser = new ArrayList<User>();

        // One Param object is reused for every launch; the conversation id is set right before
        // each start, so each launch carries the id it was started for.
        final DocReadConfirmActivity.Param param = new DocReadConfirmActivity.Param();
        // From-type 3 tells the read-confirm screen how it was reached.
        param.setFromType(3);
        param.setQqDocItem(qqDocItem);

        for (IContactItem contactItem : selects) {
            switch (contactItem.getType()) {
                case 1: {
                    createUser.add(contactItem.getUser());
                    break;
                }
                case 3: {
                    param.setConversationId(contactItem.getItemId());
                    goDocReadConfirmActivity(activity, param);
                    break;
                }
            }
        }

        if (!ResourceUtil.isEmpty(createUser)) {
            User[] src = new User[createUser.size()];
            final User[] targetUsers = createUser.toArray(src);

            // Conversation creation is asynchronous. On success, its id goes into the shared param
            // and the screen is started. On failure, the error code and reason are passed to the
            // conversation error check.
            IConversation.get().createConversation(targetUsers, new ICommonConversationOperateCallback() {
                @Override
                public void onResult(int errorCode, Conversation conversation, String errorReason) {
                    if (errorCode == 0 && conversation != null) {
                        long conversationId = conversation.getInfo().id;
                        param.setConversationId(conversationId);
                        goDocReadConfirmActivity(activity, param);
                    } else {
                        IConversation.get().checkConversationErrorCode(activity, errorCode, errorReason, true);
                    }
                }
            });
        }
    }

    public void goDocReadConfirmActivity(Activity activity, DocReadConfirmActivity.Param param) {
        DocReadConfirmActivity.start(activity, param);
    }

    @Override
    public Extension<WwRichmessage.LinkMessage, WwRichmessage.TcntDocumentMessage> getLinkMsgExt() {
        return WwRichmessage.mAILTCNTDOCUMENTMESSAGE;
    }

    @Override
    public int getMsgProviderType() {
        // Provider type written into every document message built here.
        return 1;
    }

    @Override
    public int getReportId() {
        return 79505401;
    }

    @Override
    public boolean buildLinkMessage(final Tcntdoc.QQDocItem qqDocItem, final TcntDocShareCallback callback) {
        if (qqDocItem == null || callback == null) return false;

        callback.onStartRequestUrl();

        getShareUrl(qqDocItem, new ICommonThreeStringCallback() {
            @Override
            public void onResult(int errorCode, String docRealShareCode, String url, String desc) {
                if (errorCode == 0 && !StringUtil.isEmpty(url)) {
                    WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();
                    WwRichmessage.TcntDocumentMessage documentMessage = new WwRichmessage.TcntDocumentMessage();

                    linkMessage.linkUrl = StringUtil.utf8Bytes(url);
                    linkMessage.title = qqDocItem.title;
                    // Doctype 1 builds a spreadsheet card; any other value builds a word card from
                    // the summary lines.
                    if (qqDocItem.doctype == 1) {
                        linkMessage.description = StringUtil.utf8Bytes(ResourceUtil.getString(R.string._114_WeDocUtil_String5));
                        linkMessage.imageUrl = StringUtil.utf8Bytes(WEB_IMAGE_TCNT_DOC_EXCEL);

                        // The grid holds 7 rows by 3 columns, 21 cells in all. The copy loop stops
                        // at whichever is shorter, the parsed cell list or the 21 slots, so extra
                        // cells are dropped and missing ones stay null.
                        documentMessage.excelRow = 7;
                        documentMessage.excelCln = 3;
                        documentMessage.excelData = new byte[21][];
                        ArrayList<String> excelItems = getExcelCardContent(desc);
                        for (int i = 0; i < excelItems.size() && i < documentMessage.excelData.length; i++) {
                            documentMessage.excelData[i] = excelItems.get(i).getBytes();
                        }
                    } else {
                        linkMessage.description = StringUtil.utf8Bytes(ResourceUtil.getString(R.string._114_WeDocUtil_String2));
                        linkMessage.imageUrl = StringUtil.utf8Bytes(WEB_IMAGE_TCNT_DOC_WORD);
                        documentMessage.wordSummary = StringUtil.toBytes(getWordCardContent(desc));
                    }

                    documentMessage.providerType = getMsgProviderType();
                    documentMessage.creatorId = qqDocItem.creatorId;
                    documentMessage.docId = qqDocItem.docid;
                    // Uses the share code returned by the request, not the one stored on the item,
                    // since a creator's item may only carry a doc id.
                    documentMessage.docShareCode = StringUtil.utf8Bytes(docRealShareCode);
                    documentMessage.docType = qqDocItem.doctype;
                    documentMessage.title = StringUtil.bytesToString(qqDocItem.title);
                    documentMessage.isNewMsg = 1;

                    linkMessage.setExtension(getLinkMsgExt(), documentMessage);

                    callback.onComplete(linkMessage);
                } else {
                    callback.onError(errorCode);
                }
            }
        });
        return true;
    }

    @Override
    public void doLoginAndRefreshSt(String url, OnUrlReady onUrlReady) {
        WeDocCacheManager.cacheSwitch = ISetting.get().useCacheInWedoc();
        if (!DebugFlags.webViewPreloaded) {
            new DocPreviewWebView(ResourceUtil.appContext);
            DebugFlags.webViewPreloaded = true;
        }
        Logger.d(getTag(), "wedoc login start  ", System.currentTimeMillis() - startTime);
        loginStartTime = System.currentTimeMillis();
        DocSessionManager.getInstance().getSession(false, account -> {
            setCookie(url, account, onUrlReady);
        });
    }

    @Override
    public void updateCookie(DocAccount account, String st) {
        cookieString = new StringBuilder();
        cookieString.append("wwapp.vid=" + IAccount.get().getCurrentVid());
        cookieString.append(";");
        cookieString.append("wwapp.st=" + st);
        cookieString.append(";");
        cookieString.append("docSid=" + account.getDocSid());
        cookieString.append(";");
        cookieString.append("docsid=" + account.getDocSid());
        cookieString.append(";");
        cookieString.append("docSkey=" + account.getDocSkey());
        cookieString.append(";");
        cookieString.append("docskey=" + account.getDocSkey());
        long lastUpdateDocsKey = ConfigFactory.getInstance().getPreferences().getLong("we_doc_docskey_update_time_key", 0L);
        Logger.info(getTag(), "wedoc , docskey last update ", DateFormatter.formatTime(lastUpdateDocsKey));
    }

    /**
     * Writes the cookies for a URL and then reports the URL as ready. With doc-skey auth on,
     * everything runs at once on the caller's thread. Otherwise an st is first exchanged with the
     * login service, and cookies are only replaced if that exchange succeeds; on failure the old
     * cookies stay. In both branches onUrlReady is still called, so the page loads either way.
     */
    protected void setCookie(String url, DocAccount account, OnUrlReady onUrlReady) {
        if (DebugFlags.useDocSkeyAuth) {
            //移除所有cookie
            CookieManager.getInstance().removeAllCookie();

            Logger.v(getTag(), "use docskey auth");

            // Debug-only routing cookies; each flag adds its own cookie on top of the identity
            // cookies.
            if (DebugFlags.proxySz996) {
                CookieUtil.addCookie(url, "free_go_proxy=xmtxdoclogicsvrsz_996");
            }

            if (DebugFlags.proxyNj1) {
                CookieUtil.addCookie(url, "free_go_proxy=wwdocnjlogic_1");
                CookieUtil.addCookie(url, "free_go_id=533465");
            }

            if (DebugFlags.proxySz995) {
                CookieUtil.addCookie(url, "free_go_proxy=xmtxdoclogicsvrsz_995");
            }

            if (DebugFlags.proxySz997) {
                CookieUtil.addCookie(url, "free_go_proxy=xmtxdoclogicsvrsz_997");
            }

            CookieUtil.addCookie(url, "wwapp.vid=" + String.valueOf(IAccount.get().getCurrentVid()));
            CookieUtil.addCookie(url, "wwapp.st=" + "");
            CookieUtil.addCookie(url, "curUin=" + String.valueOf(IAccount.get().getCurrentVid()));
            CookieUtil.addCookie(url, "docsuin=" + String.valueOf(IAccount.get().getCurrentVid()));
            // Doc sid and skey are set under both capitalisations. Without an account, only the
            // vid-based cookies are written and the cached cookie string is left as it was.
            if (account != null) {
                CookieUtil.addCookie(url, "docSid=" + account.getDocSid());
                CookieUtil.addCookie(url, "docsid=" + account.getDocSid());
                CookieUtil.addCookie(url, "docSkey=" + account.getDocSkey());
                CookieUtil.addCookie(url, "docskey=" + account.getDocSkey());
                updateCookie(account, "");
            }

            if (onUrlReady != null) {
                onUrlReady.onReady(url);
            }
        } else {
            Logger.d(getTag(), "wedoc get st start  ", System.currentTimeMillis() - startTime);
            // The st exchange is asynchronous, and this method returns before it finishes; any
            // code placed after setCookie cannot rely on the cookies being set yet.
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().ExchangeSt(new IExchangeStCallback() {
                @Override
                public void onResult(int errorCode, WwLoginKeys.LoginKeys keys, Common.UserInfo userInfo) {
                    if (errorCode == 0 && keys != null) {
                        //移除所有cookie
                        CookieManager.getInstance().removeAllCookie();

                        Logger.v(getTag(), "ww exchangeSt success");
                        String st = StringUtil.fromBytes(keys.st);
                        CookieUtil.addCookie(url, "wwapp.vid=" + String.valueOf(IAccount.get().getCurrentVid()));
                        CookieUtil.addCookie(url, "wwapp.st=" + st);
                        CookieUtil.addCookie(url, "curUin=" + String.valueOf(IAccount.get().getCurrentVid()));
                        CookieUtil.addCookie(url, "docsuin=" + String.valueOf(IAccount.get().getCurrentVid()));
                        if (account != null) {
                            CookieUtil.addCookie(url, "docSid=" + account.getDocSid());
                            CookieUtil.addCookie(url, "docsid=" + account.getDocSid());
                            CookieUtil.addCookie(url, "docSkey=" + account.getDocSkey());
                            CookieUtil.addCookie(url, "docskey=" + account.getDocSkey());
                            updateCookie(account, st);
                        }
                    } else {
                        Logger.e(getTag(), "ww exchangeSt fail:" + errorCode);
                    }
                    if (onUrlReady != null) {
                        onUrlReady.onReady(url);
                    }
                }
            });
        }
    }

    @Override
    public void addOnSoftKeyBoardVisibleListener(Activity activity, IKeyBoardVisibleListener listener) {
        final View contentView = activity.getWindow().getDecorView();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // 获取当前窗口实际的可见区域
            Rect r = new Rect();
            contentView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.bottom - r.top;
            int rootViewHeight = contentView.getHeight();
            // 若不可视区域高度大于1/5屏幕高度，则键盘显示
            boolean isVisible = (visibleHeight / (double) rootViewHeight < 0.80);
            if (isVisible != isVisiableForLast) {
                listener.onSoftKeyBoardVisible(isVisible, rootViewHeight - visibleHeight);
            }
            isVisiableForLast = isVisible;
        });
    }

    @Override
    public void cancelFavoriteDoc(Activity activity, int recid) {
        // Deletes the single favorite record and shows a toast right away; the toast does not wait
        // for the deletion result.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol().DeleteFavoriteCollection(new int[]{recid});
        ToastUtil.show(R.string._114_WeDocUtil_String1, Toast.LENGTH_SHORT);
    }

    @Override
    public boolean getShareUrl(Tcntdoc.QQDocItem qqDocItem, final ICommonThreeStringCallback callback) {
        if (qqDocItem == null || callback == null) return false;
        if (qqDocItem.iscreator) {
            getService().GetShareUrlForCreator(StringUtil.asString(qqDocItem.docid), new ICommonThreeStringCallback() {
                @Override
                public void onResult(int errorCode, String shareCode, String url, String desc) {
                    callback.onResult(errorCode, shareCode, url, desc);
                }
            });
        } else {
            getService().GetShareUrlForNoCreator(StringUtil.asString(qqDocItem.docShareCode), new ICommonThreeStringCallback() {
                @Override
                public void onResult(int errorCode, String shareCode, String url, String desc) {
                    callback.onResult(errorCode, shareCode, url, desc);
                }
            });
        }
        return true;
    }

    @Override
    public boolean getShareUrl(boolean isCreator, String docId, String shareCode, ICommonThreeStringCallback callback) {
        if (callback == null) return false;
        if (isCreator && !StringUtil.isBlank(docId)) {
            getService().GetShareUrlForCreator(docId, new ICommonThreeStringCallback() {
                @Override
                public void onResult(int errorCode, String shareCode, String url, String desc) {
                    callback.onResult(errorCode, shareCode, url, desc);
                }
            });
        } else {
            getService().GetShareUrlForNoCreator(shareCode, new ICommonThreeStringCallback() {
                @Override
                public void onResult(int errorCode, String shareCode, String url, String desc) {
                    callback.onResult(errorCode, shareCode, url, desc);
                }
            });
        }
        return true;
    }

    @Override
    public boolean getJumpUrl(boolean isCreator, String docId, String shareCode, int docType, ICommonStringCallback callback) {
        if (callback == null) return false;
        if (isCreator && !StringUtil.isBlank(docId)) {
            getService().GenDocJumpUrl(docId, docType, new ITcntGetJumpUrlCallback() {
                @Override
                public void onResult(int errorCode, String jumpUrl, boolean isEdit) {
                    callback.onResult(errorCode, jumpUrl);
                }
            });
        } else {
            getService().GenDocJumpUrl(shareCode, new ITcntGetJumpUrlCallback() {

                @Override
                public void onResult(int errorCode, String jumpUrl, boolean isEdit) {
                    callback.onResult(errorCode, jumpUrl);
                }
            });
        }
        return true;
    }

    @Override
    public String getBitMapBase65(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        String baseString = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
        return baseString;
    }

    @Override
    public String getWordCardContent(String summary) {
        JSONArray jsonArray;
        StringBuilder summaryBuilder = new StringBuilder();
        try {
            Logger.d(getTag(), "word summary: ", summary);

            jsonArray = new JSONArray(summary);
            for (int i = 0; i < jsonArray.length(); i++) {
                if (StringUtil.isBlank(jsonArray.getString(i))) {
                    continue;
                }
                summaryBuilder.append(jsonArray.getString(i));
                summaryBuilder.append("\n");
            }
        } catch (JSONException e) {
            Logger.logThrowable(getTag(), e);
        } catch (Throwable e) {

        }

        return summaryBuilder.toString();
    }

    @Override
    public ArrayList<String> getExcelCardContent(String summary) {
        Logger.d(getTag(), "excel summary: ", summary);

        ArrayList<String> summaryList = new ArrayList<>();

        try {
            JSONArray mainJsonArray = new JSONArray(summary);
            for (int i = 0; i < mainJsonArray.length(); i++) {
                JSONArray childJson = mainJsonArray.getJSONArray(i);

                // a failing cell ends the row with a single empty entry
                try {
                    for (int j = 0; j < 3; j++) {
                        summaryList.add(childJson.getString(j));
                    }
                } catch (Exception e) {
                    Logger.logThrowable(getTag(), e);
                    summaryList.add("");
                }
            }
        } catch (Exception e) {
            Logger.logThrowable(getTag(), e);
        } catch (Throwable e) {

        }
        return summaryList;
    }

    @Override
    public void syncTcntDoc() {
        // Syncing needs a logged-in profile; without one the call is skipped, with no log.
        if (MK.service(IAccount.class).isProfileExist()) {
            Logger.notice(getTag(), "syncTcntDoc");
            getService().SyncTcntDoc();
        }
    }

    @Override
    public boolean isTcntDocCreateOpen() {
        boolean isTcntDocCreateInMainListEnable = false;
        if (MK.service(IAccount.class).isProfileExist()) {
            isTcntDocCreateInMainListEnable = getService().isTcntDocCreateInMainListEnable();
            Logger.notice(getTag(), "isTcntDocCreateOpen", isTcntDocCreateInMainListEnable);
        }
        return isTcntDocCreateInMainListEnable;
    }

    @Override
    public boolean isMailDocUrl(String url) {
        boolean ret = false;
        for (String prefix : mDocUrlPrefixList) {
            if (url.startsWith(prefix)) {
                if (!getMailDocUrlShareCode(url).isEmpty()) {
                    ret = true;
                    break;
                }
            }
        }

        if (url.equals("http://office.example/test?clearcache=1")
                || url.equals("http://office.example/test?closecachelocal=1")) {
            ret = true;
        }

        return ret;
    }

    @Override
    public int getMailDocType(String url) {
        int returnType = 0;

        try {
            Uri uri = Uri.parse(url);
            String paramsDocType = uri.getQueryParameter("type");
            if (paramsDocType == null) {
                return Integer.valueOf("0");
            }

            returnType = Integer.valueOf(paramsDocType);
        } catch (Exception e) {
            Logger.info(getTag(), "getMailDocType ", e);
        }
        return returnType;
    }

    @Override
    public String getMailDocUrlDocId(String url) {
        String docId = "";

        try {
            Uri uri = Uri.parse(url);
            String paramsDocid = uri.getQueryParameter("docid");
            if (paramsDocid == null) {
                return "";
            }
            docId = paramsDocid;
        } catch (Exception e) {
            Logger.info(getTag(), "getMailDocUrlDocId ", e);
        }
        return docId;

    }

    @Override
    public String getMailDocUrlShareCode(String url) {
        String shareCodeTmp = "";

        try {
            Uri uri = Uri.parse(url);
            String paramsDocCode = uri.getQueryParameter("scode");
            if (paramsDocCode == null) return "";
            shareCodeTmp = paramsDocCode;
        } catch (Exception e) {
            Logger.info(getTag(), ("getTcntUrlShareCode "), e);
        }
        return shareCodeTmp;
    }

    @Override
    public void showCreateDocDialog(Context context, ICreateDocDialogListener listener) {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.wedoc_create_dialog, null);
        final Dialog dialog = DialogUtil.createDialog(context, contentView);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_create_type_doc: {
                        if (listener != null) {
                            listener.onCreateType(dialog, 0);
                        }
                        break;
                    }
                    case R.id.btn_create_type_xls: {
                        if (listener != null) {
                            listener.onCreateType(dialog, 1);
                        }
                        break;
                    }
                }
            }
        };
        contentView.findViewById(R.id.btn_create_type_doc).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_create_type_xls).setOnClickListener(clickListener);
        DialogUtil.setupDialog(context, dialog, contentView);

        dialog.show();
    }

    @Override
    public void preFetchDocRealUrl(String shareCode, String docId) {
        getService().GetDocFastJumpUrlForPrepare(docId,
                shareCode, (errcode, success) -> Logger.info(getTag(),
                        "GetDocFastJumpUrlForPrepare", "error ", errcode, "success ", success));

        DocSessionManager.getInstance().getSession(
                false,
                null);

    }

    @Override
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void reportOssLog(int errCode, String scene, String url) {
        OssLogEntry ossLogEntry = new OssLogEntry();
        ossLogEntry.errCode = errCode;
        ossLogEntry.cost = System.currentTimeMillis() - WeDocUtil.loginStartTime;
        ossLogEntry.scene = scene.getBytes();
        ossLogEntry.url = url.getBytes();
        Logger.d(getTag(), "osslog wedoc httpErr   ", ossLogEntry.errCode, "cost time ", ossLogEntry.cost, "scene ", scene, "url ", url);
        StatsReporter.report(80000643, MessageNano.toByteArray(ossLogEntry));
    }

    @Override
    public IDocService getService() {
        return MailDocService.getService();
    }

    /**
     * Log tag used by every log call here; being protected, a subclass may return its own.
     */
    protected String getTag() {
        return "WeDocUtil";
    }
}
