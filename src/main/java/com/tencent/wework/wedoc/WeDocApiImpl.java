/*
 * Implements the document module's API by forwarding to two document back ends, reached through
 * getWeDocUtil and getTnctDocUtil, along with their session and cache managers and their preview,
 * list and read-confirm activities. Where a URL could belong to either back end, the WeDoc utility
 * is tested first and the Tcnt one second; for share URLs the id prefix decides instead. Some
 * methods pass data to activities through static fields rather than the intent, so what an
 * activity sees depends on static state set just before it starts. Login-then-open flows record
 * WeDocUtil.startTime before the asynchronous login and open the preview inside the OnUrlReady
 * callback.
 */
package com.tencent.wework.wedoc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.foundation.callback.ICommonLinkMessageCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wedoc.api.IWeDoc;
import com.tencent.wework.wedoc.controller.DocPreviewActivity;
import com.tencent.wework.wedoc.controller.WeDocListActivity;
import com.tencent.wework.wedoc.controller.readconfirm.DocConfirmationDetailsActivity;
import com.tencent.wework.wedoc.controller.readconfirm.DocReadConfirmActivity;
import com.tencent.wework.wedoc.controller.readconfirm.DocReadPreviewActivity;
import com.tencent.wework.wedoc.controller.readconfirm.Tcnt2DocReadConfirmActivity;
import com.tencent.wework.wedoc.controller.readconfirm.Tcnt2DocReadPreviewActivity;
import com.tencent.wework.wedoc.model.api.DocPreviewActivity_Params;
import com.tencent.wework.wedoc.model.api.IDocUtil;
import com.tencent.wework.wedoc.model.api.OnUrlReady;
import com.tencent.wework.wedoc.model.api.TcntDocShareCallback;
import com.tencent.wework.wedoc.tcntdoc2.TcntDocListActivity;
import com.tencent.wework.wedoc.tcntdoc2.TcntDocPermissionMgrActivity;
import com.tencent.wework.wedoc.tcntdoc2.TcntDocPreviewActivity;
import com.tencent.wework.wedoc.tcntdoc2.TcntDocShareApplyDetailActivity;
import com.tencent.wework.wedoc.utils.DocSessionManager;
import com.tencent.wework.wedoc.utils.DocUtilFactory;
import com.tencent.wework.wedoc.utils.TcntDocCacheManager;
import com.tencent.wework.wedoc.utils.TcntDocSessionManager;
import com.tencent.wework.wedoc.utils.WeDocCacheManager;
import com.tencent.wework.wedoc.utils.WeDocUtil;
import com.tencent.wework.wedoc.view.floatview.WeDocFloatViewCtrlFactory;

import java.util.HashMap;

import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.MessageItem;

public class WeDocApiImpl implements IWeDoc {
    @Override
    public void buildLinkMessage(Tcntdoc.QQDocItem item, final ICommonLinkMessageCallback commonLinkMessageCallback) {
        // A URL the WeDoc utility accepts is handled here and the Tcnt check is skipped. Both
        // callbacks map success to result 0 with the link message, and failure to -1 with null.
        if (DocUtilFactory.getWeDocUtil().isMailDocUrl(StringUtil.toSafeString(item.url))) {
            DocUtilFactory.getWeDocUtil().buildLinkMessage(item, new TcntDocShareCallback() {
                @Override
                public void onStartRequestUrl() {
                }

                @Override
                public void onError(int errorCode) {
                    // The error code is dropped; the caller only learns that the call failed.
                    commonLinkMessageCallback.onResult(-1, null);
                }

                @Override
                public void onComplete(WwRichmessage.LinkMessage linkMessage) {
                    commonLinkMessageCallback.onResult(0, linkMessage);
                }
            });
            return;
        }
        // If neither utility accepts the URL, nothing is built and the callback is never invoked.
        if (DocUtilFactory.getTnctDocUtil().isMailDocUrl(StringUtil.toSafeString(item.url))) {
            TcntDocShareCallback shareCallback = new TcntDocShareCallback() {
                @Override
                public void onStartRequestUrl() {
                }

                @Override
                public void onError(int errorCode) {
                    commonLinkMessageCallback.onResult(-1, null);
                }

                @Override
                public void onComplete(WwRichmessage.LinkMessage linkMessage) {
                    commonLinkMessageCallback.onResult(0, linkMessage);
                }
            };
            DocUtilFactory.getTnctDocUtil().buildLinkMessage(item, shareCallback);
        }
    }

    @Override
    public void clearCache() {
        // Same action as clearCache_WeDocCacheManager; neither touches the Tcnt cache, which has
        // its own method.
        WeDocCacheManager.getInstance().clearCache();
    }

    @Override
    public void clearCache_TcntDocCacheManager() {
        TcntDocCacheManager.Companion.getInstance().clearCache();
    }

    @Override
    public void clearCache_WeDocCacheManager() {
        WeDocCacheManager.getInstance().clearCache();
    }

    @Override
    public void clearSession() {
        DocSessionManager.getInstance().clearSession();
    }

    @Override
    public void clearSession_TcntDocSessionManager() {
        TcntDocSessionManager.getInstance().clearSession();
    }

    @Override
    public String get_REPORT_CARD_ENTER_DOC() {
        // The report keys are fixed strings, returned the same on every call.
        return "card_enter_doc";
    }

    @Override
    public String get_REPORT_DOC_CREAT() {
        return "doc_creat";
    }

    @Override
    public String get_REPORT_XLS_CREAT() {
        return "xls_creat";
    }

    @Override
    public void hideWeDocFloatViewCtrlFactory() {
        WeDocFloatViewCtrlFactory.get().hide();
    }

    @Override
    public Intent obtainIntent_DocPreviewActivity(Context context, DocPreviewActivity_Params docPreviewActivity_Params) {
        return DocPreviewActivity.obtainIntent(context, docPreviewActivity_Params);
    }

    @Override
    public Intent obtainIntent_TcntDocShareApplyDetailActivity(Context context, Object messageItem, WwRichmessage.ShareApplyCard shareApplyCard) {
        TcntDocShareApplyDetailActivity.Param param = new TcntDocShareApplyDetailActivity.Param(shareApplyCard);
        if (messageItem instanceof MessageItem) {
            // The item goes into a static field, not the intent. A messageItem of any other type leaves
            // the field as it was.
            TcntDocShareApplyDetailActivity.messageItem = (MessageItem) messageItem;
        }
        return TcntDocShareApplyDetailActivity.obtainIntent(param, context);
    }

    @Override
    public Intent obtainIntent_WeDocListActivity(Activity activity) {
        return WeDocListActivity.obtainIntent(activity, new WeDocListActivity.Params());
    }

    @Override
    public void onAddDocConfirm(Activity activity, Object messageItem, WwRichmessage.LinkMessage linkMessage, long conversationId) {
        DocReadConfirmActivity.Param param = new DocReadConfirmActivity.Param();
        param.setConversationId(conversationId);
        param.setLinkMessage(linkMessage);
        // messageItem must be a MessageItem, or the cast throws. The source message is stored
        // statically on the Param creator rather than on this param.
        DocReadConfirmActivity.Param.CREATOR.setSMessage(((MessageItem) messageItem).getMessage());
        // This entry uses fromType 2 and carries a link message. startDocReadConfirmActivity and
        // startTcnt2DocReadConfirmActivity pass no link and use fromType 1.
        param.setFromType(2);
        DocReadConfirmActivity.start(activity, param);
    }

    @Override
    public IDocUtil getTnctDocUtil() {
        return DocUtilFactory.getTnctDocUtil();
    }

    @Override
    public IDocUtil getWeDocUtil() {
        return DocUtilFactory.getWeDocUtil();
    }

    @Override
    public void getSession_DocSessionManager(boolean force) {
        // The second argument is null and this method returns void, so the caller gets no result
        // from the session request.
        DocSessionManager.getInstance().getSession(force, null);
    }

    @Override
    public void getSession_TcntDocSessionManager(boolean force) {
        TcntDocSessionManager.getInstance().getSession(force, null);
    }

    @Override
    public void updateDocSession() {
        // Refreshes both managers without forcing, the WeDoc one first.
        DocSessionManager.getInstance().getSession(false, null);
        TcntDocSessionManager.getInstance().getSession(false, null);
    }

    @Override
    public void updateSession_DocSessionManager() {
        DocSessionManager.getInstance().updateSession(null);
    }

    @Override
    public void updateSession_TcntDocSessionManager() {
        TcntDocSessionManager.getInstance().updateSession(null);
    }

    @Override
    public int getReportId() {
        // Always the WeDoc report id; the Tcnt id is used only in
        // goTcnt2DocList_MainSettingFragment.
        return DocUtilFactory.getWeDocUtil().getReportId();
    }

    @Override
    public Intent obtainDocListIntent() {
        WeDocListActivity.Params params = new WeDocListActivity.Params();
        // Builds WeDoc list Params but targets TcntDocListActivity, using the application context
        // because no context is passed in.
        return TcntDocListActivity.getIntent(ResourceUtil.appContext, params);
    }

    @Override
    public void startDocPreviewActivity(Intent intent, Activity activity) {
        DocPreviewActivity.start(intent, activity);
    }

    @Override
    public void getShareUrl(Boolean isCreator, String docId, String shareCode, ICommonThreeStringCallback commonThreeStringCallback) {
        // A null callback or id makes this return silently. A null isCreator throws on unboxing.
        if (commonThreeStringCallback != null && docId != null) {
            // The prefix check is case-sensitive. Example: "w2_abc" or "e2_abc" goes to the Tcnt
            // utility, while "W2_abc" or "doc1" goes to the WeDoc utility.
            if (docId.startsWith("w2_") || docId.startsWith("e2_")) {
                DocUtilFactory.getTnctDocUtil().getShareUrl(isCreator.booleanValue(), docId, shareCode, commonThreeStringCallback);
            } else {
                DocUtilFactory.getWeDocUtil().getShareUrl(isCreator.booleanValue(), docId, shareCode, commonThreeStringCallback);
            }
        }
    }

    @Override
    public void reshowWeDocFloatViewCtrlFactory() {
        WeDocFloatViewCtrlFactory.get().reShow();
    }

    @Override
    public void startTcntDocPermissionManagePage(Activity activity, String docId, long creatorId, int docType) {
        TcntDocPermissionMgrActivity.start(activity, docId, creatorId, docType);
    }

    @Override
    public void startTcntDocPreviewActivity(Intent intent, Activity activity) {
        TcntDocPreviewActivity.Companion.start(intent, activity);
    }

    @Override
    public void doLoginAndRefreshSt(String url, long convId, int favId) {
        // A URL that neither utility accepts leaves startTime unchanged and opens nothing.
        if (DocUtilFactory.getWeDocUtil().isMailDocUrl(url)) {
            // Set before the login request starts, so a later reader measures time from before
            // login rather than from when the preview opens.
            WeDocUtil.startTime = System.currentTimeMillis();
            DocUtilFactory.getWeDocUtil().doLoginAndRefreshSt(url, new OnUrlReady() {
                @Override
                public void onReady(String url) {
                    // onReady's url shadows the outer one, so the preview opens the URL returned
                    // after login, started from the application context.
                    ResourceUtil.startActivity(DocPreviewActivity.createIntentForFavourite(ResourceUtil.appContext, url, convId, favId));
                }
            });
        } else if (DocUtilFactory.getTnctDocUtil().isMailDocUrl(url)) {
            WeDocUtil.startTime = System.currentTimeMillis();
            // Same flow as the WeDoc branch, but the URL delivered by onReady opens in the Tcnt
            // preview activity.
            DocUtilFactory.getTnctDocUtil().doLoginAndRefreshSt(url, new OnUrlReady() {
                @Override
                public void onReady(String url) {
                    ResourceUtil.startActivity(TcntDocPreviewActivity.Companion.createIntentForFavourite(ResourceUtil.appContext, url, convId, favId));
                }
            });
        }
    }

    @Override
    public void setStartTime(long startTime) {
        WeDocUtil.startTime = startTime;
    }

    @Override
    public Class getDocConfirmationDetailsActivityClass() {
        return DocConfirmationDetailsActivity.class;
    }

    @Override
    public void goWeDocList_MainSettingFragment(Activity activity) {
        // Logs a doc_enter event with value 1 under the WeDoc report id before opening the list.
        SS.e(DocUtilFactory.getWeDocUtil().getReportId(), "doc_enter", 1);
        activity.startActivity(WeDocListActivity.obtainIntent(activity, new WeDocListActivity.Params()));
    }

    @Override
    public void put_DrawerManager(HashMap<Class<? extends Activity>, Long> drawerManager) {
        // Writes fixed values keyed by activity class and overwrites any existing entries for
        // these keys. The Tcnt list and preview share 10079; the WeDoc list and preview share
        // 10072.
        drawerManager.put(TcntDocListActivity.class, 10079L);
        Class<TcntDocPreviewActivity> tcntPreviewClass = TcntDocPreviewActivity.class;
        Long tcntDrawerId = 10079L;
        drawerManager.put(tcntPreviewClass, tcntDrawerId);
        drawerManager.put(WeDocListActivity.class, 10072L);
        drawerManager.put(DocPreviewActivity.class, 10072L);
    }

    @Override
    public Intent createIntentForMailDoc_DocPreviewActivity(Context context, Tcntdoc.QQDocItem item, String mailDocUrl, boolean isSelected, long convId, boolean fromReadConfirm, boolean isFromDrawer) {
        return DocPreviewActivity.createIntentForMailDoc(context, item, mailDocUrl, isSelected, convId, fromReadConfirm, isFromDrawer);
    }

    @Override
    public Intent createIntentForMailDoc_DocPreviewActivity(Context context, String mailDocUrl, long convId) {
        return DocPreviewActivity.createIntentForMailDoc(context, mailDocUrl, convId);
    }

    @Override
    public Intent getIntent_TcntDocListActivity(Context context, boolean isSelect, long selectConversationId) {
        WeDocListActivity.Params params = new WeDocListActivity.Params();
        // Both list-intent methods fill the same Params fields and differ only in the activity
        // they target.
        params.isSelect = isSelect;
        params.selectConversationId = selectConversationId;
        return TcntDocListActivity.getIntent(context, params);
    }

    @Override
    public Intent obtainIntent_WeDocListActivity(Context context, boolean isSelect, long selectConversationId) {
        WeDocListActivity.Params params = new WeDocListActivity.Params();
        params.isSelect = isSelect;
        params.selectConversationId = selectConversationId;
        return WeDocListActivity.obtainIntent(context, params);
    }

    @Override
    public void goTcnt2DocList_MainSettingFragment(Activity activity) {
        // Same as goWeDocList_MainSettingFragment but logs under the Tcnt report id and opens the
        // Tcnt list.
        SS.e(DocUtilFactory.getTnctDocUtil().getReportId(), "doc_enter", 1);
        activity.startActivity(TcntDocListActivity.getIntent(activity, new WeDocListActivity.Params()));
    }

    @Override
    public Intent createIntentForMailDoc_TcntDocPreviewActivity(Context context, String url, long convId) {
        return TcntDocPreviewActivity.Companion.createIntentForMailDoc(context, url, convId);
    }

    @Override
    public Intent createIntentPreviewDoc(Context context, String url, long convId) {
        if (DocUtilFactory.getWeDocUtil().isMailDocUrl(url)) {
            return DocPreviewActivity.createIntentForMailDoc(context, url, convId);
        }
        // The Tcnt preview is also the fallback. A URL that neither utility accepts still gets a
        // Tcnt preview intent, so this check does not change the result.
        if (DocUtilFactory.getTnctDocUtil().isMailDocUrl(url)) {
            return TcntDocPreviewActivity.Companion.createIntentForMailDoc(context, url, convId);
        }
        return TcntDocPreviewActivity.Companion.createIntentForMailDoc(context, url, convId);
    }

    @Override
    public void doLoginAndRefreshSt(String url, long convId, Activity activity) {
        if (DocUtilFactory.getWeDocUtil().isMailDocUrl(url)) {
            // Unlike the favourite variant, this one starts the preview through the activity that
            // the callback captures. That activity stays referenced until onReady runs.
            WeDocUtil.startTime = System.currentTimeMillis();
            DocUtilFactory.getWeDocUtil().doLoginAndRefreshSt(url, new OnUrlReady() {
                @Override
                public void onReady(String url) {
                    // The intent is built with the application context, but the launch goes
                    // through the captured activity.
                    DocPreviewActivity.start(DocPreviewActivity.createIntentForMailDoc(ResourceUtil.appContext, url, convId), activity);
                }
            });
        } else if (DocUtilFactory.getTnctDocUtil().isMailDocUrl(url)) {
            WeDocUtil.startTime = System.currentTimeMillis();
            DocUtilFactory.getTnctDocUtil().doLoginAndRefreshSt(url, new OnUrlReady() {
                @Override
                public void onReady(String url) {
                    TcntDocPreviewActivity.Companion.start(TcntDocPreviewActivity.Companion.createIntentForMailDoc(ResourceUtil.appContext, url, convId), activity);
                }
            });
        }
    }

    @Override
    public Intent createIntentForMailDoc_DocReadPreviewActivity(Context context, String mailDocUrl, long conversationId, long conversationLocalId, WwMessage.Message message) {
        // Pure pass-through; the message object reaches the read-preview activity unchanged.
        return DocReadPreviewActivity.Companion.createIntentForMailDoc(context, mailDocUrl, conversationId, conversationLocalId, message);
    }

    @Override
    public Intent createIntentForMailDoc_Tcnt2DocReadPreviewActivity(Context context, String mailDocUrl, long conversationId, long conversationLocalId, WwMessage.Message message) {
        return Tcnt2DocReadPreviewActivity.Companion.createIntentForMailDoc(context, mailDocUrl, conversationId, conversationLocalId, message);
    }

    @Override
    public void startDocReadConfirmActivity(Activity activity, long conversationId) {
        DocReadConfirmActivity.Param param = new DocReadConfirmActivity.Param();
        param.setConversationId(conversationId);
        param.setFromType(1);
        DocReadConfirmActivity.start(activity, param);
    }

    @Override
    public void startTcnt2DocReadConfirmActivity(Activity activity, long conversationId) {
        // The Tcnt2 confirm screen reuses DocReadConfirmActivity.Param and only changes the
        // starter. fromType 1 matches the WeDoc variant.
        DocReadConfirmActivity.Param param = new DocReadConfirmActivity.Param();
        param.setConversationId(conversationId);
        param.setFromType(1);
        Tcnt2DocReadConfirmActivity.startTcnt2(activity, param);
    }
}
