/*
 * Declares the document module's service contract: screen launchers and intent builders for doc
 * preview, list, permission and read-confirm pages, plus session and cache reset calls, report-key
 * getters, and share-link helpers. Callers reach it through the static get(), which forwards to
 * IWeDoc$_CC. The @ImplApi annotation names the implementing class. The start* and go* methods
 * take an Activity to launch from. The obtain*, create* and getIntent_* methods return an Intent
 * instead.
 */
package com.tencent.wework.wedoc.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.foundation.callback.ICommonLinkMessageCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.wedoc.model.api.DocPreviewActivity_Params;
import com.tencent.wework.wedoc.model.api.IDocUtil;

import java.util.HashMap;

/**
 * The implementation is named only by this string, so the compiler does not catch a rename or move
 * of that class.
 */
@ImplApi(name = "com.tencent.wework.wedoc.WeDocApiImpl")
public interface IWeDoc extends IApi {
    /** The registered implementation, from MK. */
    static IWeDoc get() {
        return IWeDoc$_CC.get();
    }

    /**
     * Two getters return IDocUtil, one named for the WeDoc family and one for the Tcnt family.
     */
    IDocUtil getWeDocUtil();

    IDocUtil getTnctDocUtil();

    int getReportId();

    void startTcntDocPreviewActivity(Intent intent, Activity activity);

    void startDocPreviewActivity(Intent intent, Activity activity);

    /**
     * STPointId travels with the doc id and chat id, the same trio as the first
     * doLoginAndRefreshSt overload.
     */
    void startTcntDocPermissionManagePage(Activity activity, String docid, long chatId, int STPointId);

    void startDocReadConfirmActivity(Activity activity, long msgId);

    void startTcnt2DocReadConfirmActivity(Activity activity, long msgId);

    Class getDocConfirmationDetailsActivityClass();

    void goTcnt2DocList_MainSettingFragment(Activity thisActivity);

    void goWeDocList_MainSettingFragment(Activity thisActivity);

    void hideWeDocFloatViewCtrlFactory();

    void reshowWeDocFloatViewCtrlFactory();


    void doLoginAndRefreshSt(String docid, long chatId, int STPointId);

    /**
     * Same docid and chatId as the overload above, with an Activity in place of the int point id.
     */
    void doLoginAndRefreshSt(String docid, long chatId, final Activity activity);

    //刷新SessionMgr中的session
    void updateSession_DocSessionManager();

    //刷新TcntDocSessionMgr中的session
    void updateSession_TcntDocSessionManager();

    void clearSession();

    void clearSession_TcntDocSessionManager();

    /**
     * Both session getters return void, so any session they fetch is not handed back to the
     * caller; each also takes an isTcntDoc flag despite its manager-specific name.
     */
    void getSession_DocSessionManager(boolean isTcntDoc);

    void getSession_TcntDocSessionManager(boolean isTcntDoc);


    /**
     * shareApplyInfo is typed Object, so the compiler does not check what is passed; only the card
     * is a typed protobuf message.
     */
    Intent obtainIntent_TcntDocShareApplyDetailActivity(Context context, Object shareApplyInfo, WwRichmessage.ShareApplyCard shareApplyCard);

    Intent obtainIntent_DocPreviewActivity(Context context, DocPreviewActivity_Params docPreviewActivityParams);

    void updateDocSession();

    Intent obtainDocListIntent();

    Intent obtainIntent_WeDocListActivity(Activity activity);

    Intent obtainIntent_WeDocListActivity(Context context, boolean isFromChat, long chatId);

    Intent getIntent_TcntDocListActivity(Context context, boolean isFromChat, long chatId);

    /**
     * wwWeDoc is also typed Object, unlike the typed LinkMessage beside it.
     */
    void onAddDocConfirm(Activity activity, Object wwWeDoc, WwRichmessage.LinkMessage linkMessage, long chatId);

    /**
     * The share URL comes back through the three-string callback, not a return value; updateAcl is
     * a boxed Boolean, so null is a legal argument.
     */
    void getShareUrl(Boolean updateAcl, String docId, String receiver, ICommonThreeStringCallback ICommonThreeStringCallback);

    /**
     * The link message comes back through the callback, not a return value.
     */
    void buildLinkMessage(Tcntdoc.QQDocItem tcntDocItem, ICommonLinkMessageCallback ICommonLinkMessageCallback);

    /**
     * The plain clearCache() sits beside the two per-manager variants; this interface does not fix
     * which caches it clears.
     */
    void clearCache();

    void clearCache_TcntDocCacheManager();

    void clearCache_WeDocCacheManager();

    /**
     * Report keys are read through getters, so their values come from the implementation at run
     * time.
     */
    String get_REPORT_CARD_ENTER_DOC();

    String get_REPORT_DOC_CREAT();

    String get_REPORT_XLS_CREAT();

    /**
     * Takes a map from activity class to a Long; the interface does not fix whether the map is
     * stored, copied or merged.
     */
    void put_DrawerManager(HashMap<Class<? extends Activity>, Long> drawerManager);

    /**
     * The three trailing booleans are order-sensitive: the compiler cannot tell isReadonly, isEdit
     * and is3DPrint apart if they are swapped.
     */
    Intent createIntentForMailDoc_DocPreviewActivity(Context context, Tcntdoc.QQDocItem docContent, String docid, boolean isReadonly, long chatId, boolean isEdit, boolean is3DPrint);

    Intent createIntentForMailDoc_Tcnt2DocReadPreviewActivity(Context context, String docid, long chatId, long msgTime, WwMessage.Message originMsg);

    /**
     * Shorter overload for callers that have only docid and chatId, with no QQDocItem.
     */
    Intent createIntentForMailDoc_DocPreviewActivity(Context context, String docid, long chatId);

    Intent createIntentForMailDoc_DocReadPreviewActivity(Context context, String docid, long chatId, long msgTime, WwMessage.Message originMsg);

    Intent createIntentForMailDoc_TcntDocPreviewActivity(Context context, String docid, long chatId);

    Intent createIntentPreviewDoc(Context context, String docid, long chatId);

    void setStartTime(long time);
}
