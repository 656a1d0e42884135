/*
 * Forwards welfare requests to the native core, with mNativeHandle as the first argument of every
 * native method: card lists, job-summary rank lists and praise, email invite auth, flow exchange,
 * share reporting and raw card CGI calls. Flag checks and EntryTargetCard answer synchronously
 * with a native return value, while request methods report through callbacks.
 * GetAllFuliCardsDetail and FetchJobSummaryRankList wrap the caller's callback in an adapter
 * because their native methods take a different callback type. The other requests hand the
 * caller's callback over unchanged, and the only state is the handle set in the constructor.
 */
package com.tencent.wework.foundation.logic;

import java.util.List;

import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback2;
import com.tencent.wework.foundation.callback.IFuLiAllCrardsCallback;
import com.tencent.wework.foundation.callback.IFuLiDataCallback;
import com.tencent.wework.foundation.callback.IFuliFetchJobSummaryRankListCallBack;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwFuli;

/**
 * Java front of the native welfare (fuli) service. Each call forwards to native with
 * mNativeHandle first; results come back through the given callback.
 */
public class FuLiService extends NativeHandleHolder {
    private static final String TAG = "FuLiService";

    /**
     * Caller-facing shape of the card-list result; native never sees it directly, since
     * GetAllFuliCardsDetail hands native an adapter of type IFuLiAllCrardsCallback instead.
     */
    public interface FuLiAllCrardsCallback {
        /**
         * local_card_detail is never null when delivered by FuLiAllCardsCallbackAdapter.
         */
        void onResult(int static_wework_errcode, int ack, WwFuli.WelfareCardDetailUnionList local_card_detail);
    }

    /**
     * Caller-facing shape of the rank-list result, reached only through the adapter that
     * FetchJobSummaryRankList builds around it.
     */
    public interface FuliFetchJobSummaryRankListCallBack {
        /**
         * mSwitchRankInfoList may contain null entries, and mSwitchMyRankinfo may be null.
         */
        void onResult(int static_wework_errcode, int ack, List<WwFuli.JSRankinfo> mSwitchRankInfoList, WwFuli.MyJSRankinfo mSwitchMyRankinfo);
    }

    /**
     * Protected, so callers get the instance through ServiceManager.GetFuLiService or getService
     * rather than building one around a handle of their own.
     */
    protected FuLiService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Returns null instead of throwing when any step of the chain fails.
     */
    public static FuLiService getService() {
        // The lookup runs again on every call, so after a profile switch it returns that profile's
        // service; a missing link, such as no current profile, ends in the caught exception.
        try {
            return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetFuLiService();
        } catch (Throwable tr) {
            return null;
        }
    }

    public void AskforEmailInviteAuth(int value, ICommonResultDataCallback2 callback) {
        nativeAskforEmailInviteAuth(mNativeHandle, value, callback);
    }

    /**
     * Synchronous: the int comes straight from native with no mapping on the Java side.
     */
    public int EntryTargetCard() {
        return nativeEntryTargetCard(mNativeHandle);
    }

    public void FlowExchange(ICommonResultDataCallback2 callback) {
        nativeFlowExchange(mNativeHandle, callback);
    }

    /**
     * bytes is passed to native as given, with no null or length check here.
     */
    public void GeneralCardCgiRequest(byte[] bytes, ICommonResultDataCallback2 callback) {
        nativeGeneralCardCgiRequest(mNativeHandle, bytes, callback);
    }

    public void GeneralCgiDebug(int value, ICommonCallback2 callback) {
        nativeGeneralCgiDebug(mNativeHandle, value, callback);
    }

    /**
     * Not cached: every call asks native again, as IsFlowExEnable and IsFuliFeatureEnable also do.
     */
    public boolean IsCorpInviteEnable() {
        return nativeIsCorpInviteEnable(mNativeHandle);
    }

    public boolean IsFlowExEnable() {
        return nativeIsFlowExEnable(mNativeHandle);
    }

    /**
     * The raw card list from native is parsed by FuLiAllCardsCallbackAdapter before it reaches
     * the callback.
     */
    public void GetAllFuliCardsDetail(boolean forceRefresh, FuLiAllCrardsCallback callback) {
        // Each request gets its own adapter, built from this service and the caller's callback.
        nativeGetAllFuliCardsDetail(mNativeHandle, forceRefresh, new FuLiAllCardsCallbackAdapter(this, callback));
    }

    /**
     * Reads the cards without forcing a refresh from the server.
     */
    public void GetAllFuliCardsDetail(FuLiAllCrardsCallback callback) {
        GetAllFuliCardsDetail(false, callback);
    }

    /**
     * The raw rank list is parsed by FuliRankListCallbackAdapter before it reaches the callback.
     */
    public void FetchJobSummaryRankList(long[] vids, FuliFetchJobSummaryRankListCallBack callback) {
        // vids is handed over unchecked; as with the card list, each request builds a fresh
        // adapter around the callback.
        nativeFetchJobSummaryRankList(mNativeHandle, vids, new FuliRankListCallbackAdapter(this, callback));
    }

    public boolean IsFuliFeatureEnable() {
        return nativeIsFuliFeatureEnable(mNativeHandle);
    }

    public void PraiseJobSummary(long[] longs, int value, ICommonCallback2 callback) {
        nativePraiseJobSummary(mNativeHandle, longs, value, callback);
    }

    public void ReportShareToWx(IFuLiDataCallback callback) {
        nativeReportShareToWx(mNativeHandle, callback);
    }

    public void UpdateFuliEntryInfo(IFuLiDataCallback callback) {
        nativeUpdateFuliEntryInfo(mNativeHandle, callback);
    }

    private native void nativeAskforEmailInviteAuth(long handle, int value, ICommonResultDataCallback2 callback);

    private native int nativeEntryTargetCard(long handle);

    private native void nativeFlowExchange(long handle, ICommonResultDataCallback2 callback);

    private native void nativeGeneralCardCgiRequest(long handle, byte[] bytes, ICommonResultDataCallback2 callback);

    private native void nativeGeneralCgiDebug(long handle, int value, ICommonCallback2 callback);

    private native boolean nativeIsCorpInviteEnable(long handle);

    private native boolean nativeIsFlowExEnable(long handle);

    private native boolean nativeIsFuliFeatureEnable(long handle);

    /**
     * Takes the internal callback type, which is why the public overloads must wrap the caller's
     * callback before calling this.
     */
    private native void nativeGetAllFuliCardsDetail(long handle, boolean forceRefresh, IFuLiAllCrardsCallback callback);

    private native void nativeFetchJobSummaryRankList(long handle, long[] vids, IFuliFetchJobSummaryRankListCallBack callback);

    private native void nativePraiseJobSummary(long handle, long[] longs, int value, ICommonCallback2 callback);

    private native void nativeReportShareToWx(long handle, IFuLiDataCallback callback);

    private native void nativeUpdateFuliEntryInfo(long handle, IFuLiDataCallback callback);
}
