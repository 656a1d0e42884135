/*
 * Java front end over a native collection service: public methods serialize nano-protobuf messages
 * to byte arrays where needed and forward them, along with the handle in mNativeHandle, to
 * matching private native methods. Results come back either as return values or through callback
 * interfaces. Three notification channels (favorites, my-file, and the one typed
 * IPstncbServiceObserver) each have one internal bridge object registered with native code, which
 * relays events to a list of Java observers. A bridge is created and registered on the first Add
 * call, can be unregistered by removeInernalObserver and re-registered by reinstallObserver, and
 * is freed in finalize. A static lookup reaches the instance through the current profile, and a
 * group of search-emotion helpers build search and report requests on top of the raw native calls.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.callback.ICollectionFavoriteListCallack;
import com.tencent.wework.foundation.callback.ICollectionGetMyFileListCallack;
import com.tencent.wework.foundation.callback.ICollectionMyFileListCallack;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.callback.IFetchPresetGrpsCallack;
import com.tencent.wework.foundation.callback.IGetAdapterConfigCallback;
import com.tencent.wework.foundation.callback.IPstnCallLogListCallack;
import com.tencent.wework.foundation.callback.IPstnNetRespCallBack;
import com.tencent.wework.foundation.callback.ISendTransCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.LocalJNI.ConversationKey;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwCollection.ClickEmotionData;
import com.tencent.wework.foundation.model.pb.WwCollection.ExposeEmotionData;
import com.tencent.wework.foundation.model.pb.WwCollection.GetEmotionListReq;
import com.tencent.wework.foundation.model.pb.WwCollection.GetEmotionListRsp;
import com.tencent.wework.foundation.model.pb.WwCollection.ReportSearchEmotionReq;
import com.tencent.wework.foundation.observer.ICollectionFavoriteServiceObserver;
import com.tencent.wework.foundation.observer.ICollectionMyFileServiceObserver;
import com.tencent.wework.foundation.observer.IPstncbServiceObserver;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.AdapterConfigReq;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

/**
 * 
 * 收藏夹协议接口
 * 
 * 
 */

public class CollectionProtocol extends NativeHandleHolder {

	// 检查方式：正常
    public static final int CHECK_MASK_NORMAL = 0;
	// 检查方式：强制
    public static final int CHECK_MASK_FORCE = 1;
    
    
    /**
     * Walks application, profile manager, current profile and service manager to reach the
     * instance. Any Throwable along that chain is swallowed, including a NullPointerException from
     * a null link, so the result is null whenever the lookup fails and callers must check for it.
     */
    public static CollectionProtocol getService(){
        
        CollectionProtocol ret = null;
        
        try {
            ret = Application.getInstance()
                         .GetProfileManager()
                         .GetCurrentProfile()
                         .getServiceManager()
                         .GetCollectionProtocol();
        }catch(Throwable tr){
            
        }
        
        return ret;
    }
    
    
    /**
     * Static, so it needs neither an instance nor the native handle; it hands the three arguments
     * to native code and returns whatever message comes back.
     */
    public static Message FillFakeCollectionMsgAppInfo(int emAppType, String utf8_title, Message message){
        return nativeFillFakeCollectionMsgAppInfo(emAppType, utf8_title, message);
    }
    
    
    
	/**
	 * Instances are only built around a live handle: Check.checkTrue rejects zero, which is the
	 * value finalize later writes to mark the handle released.
	 */
	protected CollectionProtocol(
			long nativeHandle) {
		Check.checkTrue(nativeHandle != 0, "");
		mNativeHandle = nativeHandle;
	}

    @Override
    protected void finalize() {
        // Bridges are freed only while the handle is still nonzero, so a second pass after the
        // handle is zeroed skips them; each field is nulled right after Free so the same bridge is
        // not freed twice. Each bridge is given its own fixed argument to Free.
        if (mNativeHandle != 0) {
            if (favoriteObserver != null) {
                favoriteObserver.Free(22);
                favoriteObserver = null;
            }
            
            if (myFileObserver != null) {
                myFileObserver.Free(21);
                myFileObserver = null;
            }
            
            if (myPstnObserver != null) {
                myPstnObserver.Free(26);
                myPstnObserver = null;
            }
        }
        // After this point every wrapper below would pass 0 as the handle, since they all read
        // mNativeHandle directly.
        mNativeHandle = 0;
    }
    
	
	/**
	 * Every instance native takes the handle as its first argument, supplied by the public
	 * wrappers so callers never see it; protobuf messages cross this boundary only as serialized
	 * byte arrays.
	 */
	private native static Message nativeFillFakeCollectionMsgAppInfo(int i_emAppType, String s_utf8_title, Message message);
	private native void nativeGetAdapterConfig(long nativeHandle, byte[] req_data, IGetAdapterConfigCallback callback);
	private native void nativeCheckServerUpdate(long nativeHandle, int i_check_type);
	private native int nativeGetFavmapListCollectErr(long nativeHandle, byte[] s_favmap_list);
	private native boolean nativeIsFavmapListExpired(long nativeHandle, byte[] s_favmap_list);
	private native void nativeFetchPresetGroups(long nativeHandle, IFetchPresetGrpsCallack callback);
	private native boolean nativeIsFinishGetServerHistory(long nativeHandle);
	private native byte[] nativeGetEmotionCollect(long nativeHandle);
	private native void nativeGetGifUrlByFileId(long nativeHandle, String file_id, String aes_key, String md5, ICommonThreeStringCallback callback);
	private native byte[] nativeGetEmotionGrpList(long nativeHandle);
	private native void nativeInsertFavoriteCollection(long nativeHandle, byte[] col_data, byte[] col_extra);
	private native void nativeInsertMyFileCollection(long nativeHandle, byte[] col_data, byte[] col_extra);
	private native void nativeModifyFavoriteCollection(long nativeHandle, int local_id, byte[] col_data, byte[] col_extra);
	private native void nativeModifyMyFileCollection(long nativeHandle, int local_id, byte[] col_data, byte[] col_extra);	
	private native void nativeDeleteFavoriteCollection(long nativeHandle, int[] local_id_list);
	private native void nativeDeleteFavoriteCollectionByMsgIds(long nativeHandle, long[] msg_id_list);
	private native void nativeDeleteCallLogByStoreIds(long nativeHandle, long[] store_id_list);
	private native void nativeDeleteMyFileCollection(long nativeHandle, int[] local_id_list);
	private native void nativeDeleteMyFileCollectionByMsgIds(long nativeHandle, long[] resvrs);
	private native void nativeCheckAndDeletePstnDelMarkedCallRecords(long nativeHandle);
	private native void nativeDeleteMyFileCollectionByConvIds(long nativeHandle, byte[] conv_id_list);
	/**
	 * The two AtomicLong holders arrive unchanged from GetFavoriteUsage; the parameter names mark
	 * them as outputs.
	 */
	private native boolean nativeGetFavoriteUsage(long nativeHandle, AtomicLong o_size, AtomicLong o_limit);
	private native void nativeSearchFavoriteDataByKeyword(long nativeHandle, String keyword, int req_count, ICollectionFavoriteListCallack callback);
	private native void nativeSearchMyFileDataByKeyword(long nativeHandle, byte[] conv_key, String keyword, int local_id_start, ICollectionMyFileListCallack callback);
	private native void nativeGetFavoriteDataRefreshList(long nativeHandle, int key_type, long req_id, ICollectionFavoriteListCallack callback, int pull_type);
	private native void nativeGetFavoriteDataNextList(long nativeHandle, int key_type, long req_id, int req_count, ICollectionFavoriteListCallack callback, int pull_type);
	private native void nativeGetMyFileDataRefreshList(long nativeHandle, byte[] conv_key,int key_type, long req_id, ICollectionMyFileListCallack callback, int pull_type);
	private native void nativeGetMyFileDataNextList(long nativeHandle, long resvrs,int key_type, long req_id, int req_count, ICollectionMyFileListCallack callback, int pull_type);
	private native void nativeGetMyFileDataNextList2(long nativeHandle, byte[] conv_key,int key_type, long req_id, int req_count, ICollectionGetMyFileListCallack callback, int pull_type);
	private native void nativeSendTrans(long nativeHandle, byte[] in_header, byte[] in_body, ISendTransCallback callback);
	/**
	 * action is 1 in every install path and 0 in removeInernalObserver; the observer argument is
	 * always the bridge held in the matching field.
	 */
	private native void nativeSetFavoriteServiceObserver(long nativeHandle, int action, CollectionFavoriteServiceObserverInternal observer);
	private native void nativeSetMyFileServiceObserver(long nativeHandle, int action, CollectionMyFileServiceObserverInternal observer);
	private native void nativeSetPstncbServiceObserver(long nativeHandle, int action, PstncbServiceObserverInternal observer);
	private native void nativeSendPstnRequest(long nativeHandle, int req_type, byte[] data, IPstnNetRespCallBack callback);
	private native void nativeSetUserValueForKey(long nativeHandle, String section, String value);
	private native String nativeGetUserValueForKey(long nativeHandle, String section, String defaultValue);
    private native void nativeGetPstnCallLoglist(long nativeHandle, IPstnCallLogListCallack callback);
    private native void nativeFetchTemplatedEmotionGroups(long nativeHandle);
    private native byte[] nativeGetTemplatedEmotions(long nativeHandle);
    private native void nativeReportSearchEmotion(long nativeHandle, byte[] req_data, ICommonResponseCallback callback);
    private native void nativeSearchEmotionList(long nativeHandle, byte[] req_data, ICommonResponseCallback callback);
    private native void nativeQueryPstnCorpRemainMin(long nativeHandle, ICommonCallback callback);
	
	
    /**
     * Thin pair over native per-user storage keyed by section. The getter hands defaultValue to
     * native code instead of substituting it in Java, so the fallback is applied on the native
     * side.
     */
    public void setUserValueForKey(String section, String value){
    	nativeSetUserValueForKey(mNativeHandle, section, value);
    }
    
    public String getUserValueForKey(String section, String defaultValue){
    	return nativeGetUserValueForKey(mNativeHandle, section, defaultValue);
    }
    
    public void queryPstnCorpRemainMin(ICommonCallback callback){
        nativeQueryPstnCorpRemainMin(mNativeHandle, callback);
    }
    
    public void getPstnCallLogList(IPstnCallLogListCallack callback){
        nativeGetPstnCallLoglist(mNativeHandle, callback);
    }
    
	/**
	 * Skips the request entirely when the current profile is not loaded: the method returns before
	 * serializing, and the callback is never invoked in that case, so callers waiting on it get no
	 * result.
	 */
	public void GetAdapterConfigReq(AdapterConfigReq req, IGetAdapterConfigCallback callback){	    
	    //未登录时直接返回
	    if(!Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()){
	        return ;
	    }
			
		// Serialized because the native side accepts only raw protobuf bytes.
		byte[] req_data = MessageNano.toByteArray(req);			
		nativeGetAdapterConfig(mNativeHandle, req_data, callback);		
	}
    
            public void GetFavoriteDataRefreshList(int key_type, long req_id, ICollectionFavoriteListCallack callback, int pull_type){
                nativeGetFavoriteDataRefreshList(mNativeHandle, key_type, req_id, callback, pull_type);
    }
    
            /**
             * Differs from the refresh call only in the extra pull_count, which native code
             * receives as req_count.
             */
            public void GetFavoriteDataNextList(int key_type, long req_id, int pull_count, ICollectionFavoriteListCallack callback, int pull_type){
                nativeGetFavoriteDataNextList(mNativeHandle, key_type, req_id, pull_count, callback, pull_type);
    }
    
            /**
             * The conversation key is serialized to bytes before the call; the other arguments
             * pass through unchanged.
             */
            public void GetMyFileDataRefreshList(ConversationKey conv_key,int key_type, long req_id, ICollectionMyFileListCallack callback, int pull_type){
                nativeGetMyFileDataRefreshList(mNativeHandle, MessageNano.toByteArray(conv_key),key_type, req_id, callback, pull_type);
    }
    
            public void SearchFavoriteDataByKeyword(String kw, ICollectionFavoriteListCallack callback){
                // Callers cannot choose how many results the keyword search returns: the count is
                // fixed at 1073741823, which is 2^30 − 1.
                nativeSearchFavoriteDataByKeyword(mNativeHandle, kw, 1073741823, callback);
    }
    
            public void SearchEmotionList(GetEmotionListReq req, ICommonResponseCallback callback) {
                nativeSearchEmotionList(mNativeHandle, MessageNano.toByteArray(req), callback);
            }
    
            /**
             * Paging cursor for SearchEmotionListTest, kept on the instance between calls: the
             * offset of the next page and the search id the server returned for the current query.
             * Both start at zero or empty, so the first call begins a new search.
             */
            private int sOffset = 0;
            private byte[] sSearchId = new byte[]{};;
    
            /**
             * Fetches one page of emotion results for kw. If the response parses, it sends a click
             * report and an exposure report, then advances or resets the cursor. The request
             * carries the cursor as it stood before the call, and both reports reuse req.searchId,
             * the id that was sent, not the one in the response.
             */
            public void SearchEmotionListTest(final String kw) {
                final GetEmotionListReq req = new GetEmotionListReq();
                req.offset = sOffset;
                req.searchId = sSearchId;
                // Page size 32; the full-page test at the end of the callback compares against
                // this same value.
                req.limit = 32;
                req.title = StringUtil.toBytes(kw);
                SearchEmotionList(req, new ICommonResponseCallback() {
                    @Override
                    public void onResult(int errCode, int totalSize, byte[] resp_data) {
                        Logger.t("log", new Object[]{"SearchEmotionListTest", errCode, totalSize});
                        GetEmotionListRsp rsp = null;
                        try {
                            // A response that fails to parse leaves rsp null, which skips both
                            // reports and leaves the cursor untouched.
                            rsp = GetEmotionListRsp.parseFrom(resp_data);
                        } catch (Throwable e) {
                            rsp = null;
                        }
                        if (rsp != null) {
                            Logger.t("log", new Object[]{"SearchEmotionListTest", rsp.list.length, rsp.toString()});
                            ReportSearchEmotionReq clickReport = new ReportSearchEmotionReq();
                            // logType 1 is paired with ClickEmotionData content, here and in
                            // ReportSearchExpressionClickData; logType 2 is paired with
                            // ExposeEmotionData.
                            clickReport.logType = 1;
                            clickReport.queryUtf8 = req.title;
                            clickReport.searchId = req.searchId;
                            clickReport.netType = "wifi".getBytes();
                            clickReport.timeStamp = (int)System.currentTimeMillis();
                            ClickEmotionData clickData = new ClickEmotionData();
                            // Reports a click on the first result at index 0, or on empty doc-id
                            // bytes when the page came back empty.
                            clickData.docId = rsp.list.length > 0 ? rsp.list[0].docId : WireFormatNano.EMPTY_BYTES;
                            clickData.index = 0;
                            clickReport.content = MessageNano.toByteArray(clickData);
                            ReportSearchEmotion(clickReport, new ICommonResponseCallback() {
                                @Override
                                public void onResult(int errCode, int totalSize, byte[] bytes) {
                                }
                            });
    
                            ReportSearchEmotionReq exposeReport = new ReportSearchEmotionReq();
                            exposeReport.logType = 2;
                            exposeReport.queryUtf8 = req.title;
                            exposeReport.searchId = req.searchId;
                            exposeReport.netType = "wifi".getBytes();
                            exposeReport.timeStamp = (int)System.currentTimeMillis();
                            ExposeEmotionData exposeData = new ExposeEmotionData();
                            // At most three doc ids are reported as exposed. A page of 10 gives 3,
                            // a page of 2 gives 2, and an empty page gives an empty array, so the
                            // copy loop never reads past the list.
                            exposeData.docIds = new byte[Math.min(3, rsp.list.length)][];
                            for (int i = 0; i < exposeData.docIds.length; i++) {
                                exposeData.docIds[i] = rsp.list[i].docId;
                            }
                            exposeReport.content = MessageNano.toByteArray(exposeData);
                            ReportSearchEmotion(exposeReport, new ICommonResponseCallback() {
                                @Override
                                public void onResult(int errCode, int totalSize, byte[] bytes) {
                                }
                            });
    
                            // A full page (32 or more items) means more may follow, so the offset
                            // grows by the page length and the server's search id is kept: 0
                            // becomes 32 after one full page. A short page ends the query and
                            // resets both fields, so the next call starts again from offset 0 with
                            // no search id.
                            if (rsp.list.length >= 32) {
                                sOffset += rsp.list.length;
                                sSearchId = rsp.searchId;
                            } else {
                                sSearchId = WireFormatNano.EMPTY_BYTES;
                                sOffset = 0;
                            }
                        }
                    }
                });
            }
    
            /**
             * Builds a click report from plain strings. Each string is turned into bytes with
             * StringUtil.toBytes, the network type comes from NetworkUtil for the application
             * context, and the doc id and its list index are wrapped in ClickEmotionData and
             * serialized into content. The callback only logs the keyword and totalSize, and
             * errCode is not passed back to the caller.
             */
            public void ReportSearchExpressionClickData(final String kw, String searchId, String docId, int index) {
                //logType, queryUtf8, searchId, netType, timeStamp
                ReportSearchEmotionReq req = new ReportSearchEmotionReq();
                req.logType = 1;
                req.queryUtf8 = StringUtil.toBytes(kw);
                req.searchId = StringUtil.toBytes(searchId);
                req.netType = StringUtil.toBytes(NetworkUtil.getNetTypeString(ResourceUtil.appContext));
                req.timeStamp = (int)System.currentTimeMillis();
                ClickEmotionData clickData = new ClickEmotionData();
                clickData.docId = StringUtil.toBytes(docId);
                clickData.index = index;
                req.content = MessageNano.toByteArray(clickData);
                ReportSearchEmotion(req, new ICommonResponseCallback() {
                    @Override
                    public void onResult(int errCode, int totalSize, byte[] bytes) {
                        Logger.t("ReportSearchExpression", new Object[]{"ReportSearchExpressionClickData", kw, totalSize});
                    }
                });
            }
    
            /**
             * Exposure counterpart of the click report. A null or empty docIds list returns before
             * anything is built, so no report is sent. Otherwise every id in the list is included,
             * with no cap, unlike the three-id limit in SearchEmotionListTest.
             */
            public void ReportSearchExpressionExposeData(final String kw, String searchId, ArrayList<String> docIds) {
                if (docIds == null) {
                    return;
                }
                if (docIds.size() <= 0) {
                    return;
                }
                ReportSearchEmotionReq unusedReq = new ReportSearchEmotionReq();
                ReportSearchEmotionReq req = new ReportSearchEmotionReq();
                req.logType = 2;
                req.queryUtf8 = StringUtil.toBytes(kw);
                req.searchId = StringUtil.toBytes(searchId);
                req.netType = StringUtil.toBytes(NetworkUtil.getNetTypeString(ResourceUtil.appContext));
                req.timeStamp = (int)System.currentTimeMillis();
                ExposeEmotionData exposeData = new ExposeEmotionData();
                exposeData.docIds = new byte[docIds.size()][];
                for (int i = 0; i < docIds.size(); i++) {
                    String docId = docIds.get(i);
                    // Each id is converted with StringUtil.toBytes, the same conversion used for
                    // the keyword and search id.
                    exposeData.docIds[i] = StringUtil.toBytes(docId);
                }
                req.content = MessageNano.toByteArray(exposeData);
                ReportSearchEmotion(req, new ICommonResponseCallback() {
                    @Override
                    public void onResult(int errCode, int totalSize, byte[] bytes) {
                        Logger.t("ReportSearchExpression", new Object[]{"ReportSearchExpressionExposeData", kw, totalSize});
                    }
                });
            }
    
            /**
             * Common sink for all search-emotion reports above: serializes the request and passes
             * it to native code with the caller's callback.
             */
            public void ReportSearchEmotion(ReportSearchEmotionReq req, ICommonResponseCallback callback) {
                nativeReportSearchEmotion(mNativeHandle, MessageNano.toByteArray(req), callback);
            }
    
            /**
             * Reads templated emotion backgrounds synchronously from native code. It returns null
             * both when native code yields no bytes and when parsing fails (the stack trace is
             * printed), so a null result does not tell the two cases apart.
             */
            public WwCollection.GetTextEmotionBackGroundResp GetTemplatedEmotions() {
                byte[] backgroundBytes = nativeGetTemplatedEmotions(mNativeHandle);
                if(backgroundBytes != null) {
                    try {
                        return WwCollection.GetTextEmotionBackGroundResp.parseFrom(backgroundBytes);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }
                return null;
            }
    
            /**
             * Only triggers the native fetch; it takes no callback and returns nothing.
             */
            public void FetchTemplatedEmotionGroups(){
                nativeFetchTemplatedEmotionGroups(mNativeHandle);
            }
    
            /**
             * The conversation key is serialized, and local_id_start and the keyword are forwarded
             * unchanged.
             */
            public void SearchMyFileDataByKeyword(ConversationKey conv_key, String kw, int local_id_start, ICollectionMyFileListCallack callback){
                nativeSearchMyFileDataByKeyword(mNativeHandle, MessageNano.toByteArray(conv_key), kw, local_id_start, callback);
    }
    
            /**
             * Serializes the conversation key like the refresh variant, but reports through
             * ICollectionGetMyFileListCallack rather than ICollectionMyFileListCallack.
             */
            public void GetMyFileDataNextList2(ConversationKey conv_key,int key_type, long req_id, int pull_count, ICollectionGetMyFileListCallack callback, int pull_type){
                nativeGetMyFileDataNextList2(mNativeHandle, MessageNano.toByteArray(conv_key),key_type, req_id, pull_count, callback, pull_type);
        }
        
            /**
             * Never passes null to native code: a null argument or a serialization failure leaves
             * the matching bytes as an empty array. Only a failure on col_data is logged; a
             * failure on col_extra falls back without a log entry.
             */
            public void InsertFavoriteCollection(WwCollection.WWCollectionData col_data, WwCollection.WWCollectionItemExtraParam col_extra){
                final byte[] UNKNOWN_COL_DATA = new byte[]{};
                byte[] col_data_bytes = UNKNOWN_COL_DATA;
                if (col_data != null) {
                    try {
                        col_data_bytes = MessageNano.toByteArray(col_data);
                    } catch(Throwable t){
                        Logger.t("CollectionProtocol", "InsertFavoriteCollection", t);
                        col_data_bytes = UNKNOWN_COL_DATA;
                    }
                }
                final byte[] UNKNOWN_COL_EXTRA = new byte[]{};
                byte[] col_extra_bytes = UNKNOWN_COL_EXTRA;
                if (col_extra != null) {
                    try {
                        col_extra_bytes = MessageNano.toByteArray(col_extra);
                    } catch(Throwable t){
                        col_extra_bytes = UNKNOWN_COL_EXTRA;
                    }
                }
                nativeInsertFavoriteCollection(mNativeHandle, col_data_bytes, col_extra_bytes);
    }
    
            /**
             * Unlike InsertFavoriteCollection, a null argument reaches native code as null, and
             * serialization exceptions are not caught, so they propagate to the caller.
             */
            public void InsertMyFileCollection(WwCollection.WWCollectionData col_data, WwCollection.WWCollectionItemExtraParam col_extra){
                byte[] col_data_bytes = null;
                if (col_data != null) {
                    col_data_bytes = MessageNano.toByteArray(col_data);
}

                byte[] col_extra_bytes = null;
                if (col_extra != null) {
                    col_extra_bytes = MessageNano.toByteArray(col_extra);
                }
                nativeInsertMyFileCollection(mNativeHandle, col_data_bytes, col_extra_bytes);
    }
    
            /**
             * Same null handling as InsertMyFileCollection: a missing message is sent as null
             * bytes, and local_id selects the entry to modify.
             */
            public void ModifyFavoriteCollection(int local_id, WwCollection.WWCollectionData col_data, WwCollection.WWCollectionItemExtraParam col_extra){
                byte[] col_data_bytes = null;
                if (col_data != null) {
                    col_data_bytes = MessageNano.toByteArray(col_data);
                }
                
                byte[] col_extra_bytes = null;
                if (col_extra != null) {
                    col_extra_bytes = MessageNano.toByteArray(col_extra);
                }
                nativeModifyFavoriteCollection(mNativeHandle, local_id, col_data_bytes, col_extra_bytes);
                }
                
            /**
             * Mirrors ModifyFavoriteCollection for the my-file store, with the same null handling.
             */
            public void ModifyMyFileCollection(int local_id, WwCollection.WWCollectionData col_data, WwCollection.WWCollectionItemExtraParam col_extra){
                byte[] col_data_bytes = null;
                if (col_data != null) {
                    col_data_bytes = MessageNano.toByteArray(col_data);
                }

                byte[] col_extra_bytes = null;
                if (col_extra != null) {
                    col_extra_bytes = MessageNano.toByteArray(col_extra);
                }
                nativeModifyMyFileCollection(mNativeHandle, local_id, col_data_bytes, col_extra_bytes);
            }
    
            /**
             * Logs the list length (or "null") and, when present, the first id. The native delete
             * then runs even for a null or empty list, unlike DeleteCallLogByStoreIds.
             */
            public void DeleteFavoriteCollection(int[] local_id_list){
                Logger.t("CollectionProtocol", "DeleteFavoriteCollection use localid", local_id_list == null ? "null" : local_id_list.length);
                if(local_id_list != null && local_id_list.length > 0){
                    Logger.t("CollectionProtocol", "DeleteFavoriteCollection item 0 localid", local_id_list[0]);
                }
                nativeDeleteFavoriteCollection(mNativeHandle, local_id_list);
            }
    
            /**
             * Same logging pattern as DeleteFavoriteCollection, but keyed by message ids; native
             * code is reached for null or empty input too.
             */
            public void DeleteFavoriteCollectionByMsgIds(long[] msg_id_list){
                Logger.t("CollectionProtocol", "DeleteFavoriteCollection use msgid", msg_id_list == null ? "null" : msg_id_list.length);
                if(msg_id_list != null && msg_id_list.length > 0){
                    Logger.t("CollectionProtocol", "DeleteFavoriteCollection item 0 msgid", msg_id_list[0]);
                }
                nativeDeleteFavoriteCollectionByMsgIds(mNativeHandle, msg_id_list);
            }
    
            /**
             * Varargs form: a call with no arguments yields an empty array, which is filtered out
             * just like null, so native code only sees lists with at least one id.
             */
            public void DeleteCallLogByStoreIds(long... store_id_list){
                if(store_id_list != null && store_id_list.length > 0){
                    nativeDeleteCallLogByStoreIds(mNativeHandle, store_id_list);
                }
            }
    
            /**
             * No null or empty check here; the list is forwarded as given.
             */
            public void DeleteMyFileCollection(int[] local_id_list){
                nativeDeleteMyFileCollection(mNativeHandle, local_id_list);
            }
    
            public void DeleteMyFileCollectionByMsgIds(long GetMyFileDataNextList_start_id, long[] msg_id_list){
                nativeDeleteMyFileCollectionByMsgIds(mNativeHandle, msg_id_list);
            }
    
            public void CheckServerUpdate(long GetMyFileDataNextList_start_id, int check_type){
                nativeCheckServerUpdate(mNativeHandle, check_type);
            }
    
            public void CheckAndDeletePstnDelMarkedCallRecords(){
                nativeCheckAndDeletePstnDelMarkedCallRecords(mNativeHandle);
            }
    
            /**
             * Answers synchronously; listeners added through AddFavoriteServiceObserver can
             * instead receive OnGetServerHistoryFinished from the favorite bridge.
             */
            public boolean IsFinishGetServerHistory(){
                return nativeIsFinishGetServerHistory(mNativeHandle);
            }
            
            /**
             * The favmap data is handed over raw and unparsed; the same bytes can also be passed
             * to IsFavmapListExpired.
             */
            public int GetFavmapListCollectErr(byte[] favmap_list_raw_data){
                return nativeGetFavmapListCollectErr(mNativeHandle, favmap_list_raw_data);
            }
    
            public boolean IsFavmapListExpired(byte[] favmap_list_raw_data){
                return nativeIsFavmapListExpired(mNativeHandle, favmap_list_raw_data);
            }
    
            public void tryToFetchEmotionGrpPreset(final IFetchPresetGrpsCallack callback){
                nativeFetchPresetGroups(mNativeHandle , callback);
            }
    
            /**
             * Header and body bytes go to native code exactly as supplied, and the outcome arrives
             * through ISendTransCallback.
             */
            public void SendTrans(byte[] in_header, byte[] in_body, ISendTransCallback callback){
                nativeSendTrans(mNativeHandle, in_header, in_body, callback);
            }
    
            /**
             * Returns raw bytes straight from native code; parsing is left to the caller.
             */
            public byte[] getEmotionCollection(){
                return nativeGetEmotionCollect(mNativeHandle);
            }
    
            public void getGifUrlByFileId(String file_id, String aes_key, String md5 ,ICommonThreeStringCallback callback){
                nativeGetGifUrlByFileId(mNativeHandle, file_id, aes_key, md5, callback);
            }
    
            public byte[] getEmotionGrpPreset(){
                return nativeGetEmotionGrpList(mNativeHandle);
            }
    
            /**
             * Returns the native boolean. The two AtomicLong holders are passed straight through,
             * so callers read them after the call returns.
             */
            public boolean GetFavoriteUsage(AtomicLong file_used_size_opt, AtomicLong file_used_limit){
                return nativeGetFavoriteUsage(mNativeHandle, file_used_size_opt, file_used_limit);
            }
    
            /**
             * The type code and raw request bytes go to native code unchanged, and the response
             * comes back through IPstnNetRespCallBack.
             */
            public void SendPstnRequest(int req_type, byte[] data, IPstnNetRespCallBack callback){
                nativeSendPstnRequest(mNativeHandle, req_type, data, callback);
            }
            
            /**
             * Bridge type combining NativeHandleHolder with the favorite observer interface, so
             * that one object can be registered with native code; the anonymous subclass in
             * initFavoriteServiceObserver supplies the callbacks.
             */
            abstract class CollectionFavoriteServiceObserverInternal extends NativeHandleHolder implements ICollectionFavoriteServiceObserver{
    
    }
    
    /**
     * The single favorite bridge; null means it has not been created yet. finalize and
     * removeInernalObserver both read this field.
     */
    CollectionFavoriteServiceObserverInternal favoriteObserver = null;
    /**
     * Java listeners that receive events relayed by the bridge; adding to or removing from this
     * list never changes the native registration.
     */
    private WeakObserverList<ICollectionFavoriteServiceObserver> favoriteObserverList = new WeakObserverList<ICollectionFavoriteServiceObserver>();
    
    /**
     * Ensures the bridge exists and is registered before adding the listener. After the first
     * call, init(false) finds the bridge already present and registers nothing more.
     */
    public void AddFavoriteServiceObserver(ICollectionFavoriteServiceObserver observer) {
        initFavoriteServiceObserver(false);
        favoriteObserverList.addObserver(observer);
    }
    
    /**
     * Removing the last listener leaves the bridge registered with native code; events then go to
     * an empty list.
     */
    public void RemoveFavoriteServiceObserver(ICollectionFavoriteServiceObserver observer) {
        favoriteObserverList.removeObserver(observer);
    }
    
    /**
     * Creates the bridge on first use and registers it with action 1. Trace: force=false with no
     * bridge creates and registers once; force=false with a bridge does nothing; force=true
     * registers exactly once either way, creating the bridge first if needed. Splitting the
     * registration into two guarded blocks keeps force=true from registering twice.
     */
    public void initFavoriteServiceObserver(boolean force){
        if(favoriteObserver == null){
            favoriteObserver = new CollectionFavoriteServiceObserverInternal(){

                @Override
                public void OnCollectionFavoriteUsageChanged() {
                    // Each callback relays the event to every listener by passing its own method
                    // name, with no arguments, to Notify.
                    favoriteObserverList.Notify("OnCollectionFavoriteUsageChanged");
                }

                @Override
                public void OnCollectionFavoriteDataChanged() {
                    favoriteObserverList.Notify("OnCollectionFavoriteDataChanged");
                }

                @Override
                public void OnGetServerHistoryFinished() {
                    favoriteObserverList.Notify("OnGetServerHistoryFinished");
                }

				@Override
				public void OnCollectionEmotionChanged() {
					favoriteObserverList.Notify("OnCollectionEmotionChanged");
				}
                
            };
            
            if(!force){
                nativeSetFavoriteServiceObserver(mNativeHandle, 1, favoriteObserver);
        }
        }
        
        if(force){
            nativeSetFavoriteServiceObserver(mNativeHandle, 1, favoriteObserver);
        }
    }
    
    
    /**
     * Bridge type for the my-file channel, built the same way as the favorite bridge.
     */
    abstract class CollectionMyFileServiceObserverInternal extends NativeHandleHolder implements ICollectionMyFileServiceObserver{}
    
    /**
     * The single my-file bridge; null until initMyFileServiceObserver first runs.
     */
    CollectionMyFileServiceObserverInternal myFileObserver = null;
    WeakObserverList<ICollectionMyFileServiceObserver> myFileObserverList = new WeakObserverList<ICollectionMyFileServiceObserver>();
    
    public void AddMyFileServiceObserver(ICollectionMyFileServiceObserver observer) {
        initMyFileServiceObserver(false);
        myFileObserverList.addObserver(observer);
    }
    
    public void RemoveMyFileServiceObserver(ICollectionMyFileServiceObserver observer) {
        myFileObserverList.removeObserver(observer);
    }
    
    /**
     * Same create-then-register logic as initFavoriteServiceObserver, for the my-file bridge and
     * its single data-changed event.
     */
    public void initMyFileServiceObserver(boolean force){
        if(myFileObserver == null){
            myFileObserver = new CollectionMyFileServiceObserverInternal(){

                @Override
                public void OnCollectionMyFileDataChanged() {
                    myFileObserverList.Notify("OnCollectionMyFileDataChanged");
                }
                
            };
            
            if(!force){
                nativeSetMyFileServiceObserver(mNativeHandle, 1, myFileObserver);
            }
        }
        
        if(force){
            nativeSetMyFileServiceObserver(mNativeHandle, 1, myFileObserver);
        }
    }
    
    
    /**
     * Bridge type for the IPstncbServiceObserver channel, built like the other two.
     */
    abstract class PstncbServiceObserverInternal  extends NativeHandleHolder implements IPstncbServiceObserver{}
        
    /**
     * The single bridge for this channel; freed in finalize and unregistered by
     * removeInernalObserver.
     */
    PstncbServiceObserverInternal myPstnObserver = null;
    WeakObserverList<IPstncbServiceObserver> myPstnObserverList = new WeakObserverList<IPstncbServiceObserver>();
    
    public void AddPstnServiceObserver(IPstncbServiceObserver observer) {
        initPstServiceObserver(false);
        myPstnObserverList.addObserver(observer);
    }
    
    public void RemovePstnServiceObserver(IPstncbServiceObserver observer) {
        myPstnObserverList.removeObserver(observer);
    }
    
    /**
     * Same create-then-register pattern as the other two channels, but these callbacks carry
     * arguments, which Notify receives after the method name in the same order.
     */
    public void initPstServiceObserver(boolean force){
        if(myPstnObserver == null){
            myPstnObserver = new PstncbServiceObserverInternal(){

                @Override
                public void OnPstncbCallerAccept(int type, long callerInfo, long connid) {
                    // The type, caller info and connection id are forwarded as received, after the
                    // method name.
                    myPstnObserverList.Notify("OnPstncbCallerAccept", type, callerInfo, connid);
                }

                @Override
                public void OnPstncbCallLogDataChanged() {
                    myPstnObserverList.Notify("OnPstncbCallLogDataChanged");
                }

                // Both arguments are forwarded in the order they arrive.
                @Override
                public void OnPstncbNetworkDataNotify(int connid, byte[] data) {
                    myPstnObserverList.Notify("OnPstncbNetworkDataNotify", connid, data);
                }
                
            };
            
            if(!force){
                nativeSetPstncbServiceObserver(mNativeHandle, 1, myPstnObserver);
            }
        }
        
        if(force){
            nativeSetPstncbServiceObserver(mNativeHandle, 1, myPstnObserver);
        }
    }
    

    
        
        /**
         * Re-registers all three bridges with force=true, creating any that do not exist yet, so
         * each one is registered exactly once. This is what restores delivery after
         * removeInernalObserver, because an Add call with an existing bridge registers nothing.
         */
        protected void reinstallObserver(){
            initMyFileServiceObserver(true);
            initFavoriteServiceObserver(true);
            initPstServiceObserver(true);
        }
    
    /**
     * Unregisters each existing bridge with action 0 but keeps it in its field, so finalize still
     * frees it and a later reinstallObserver reuses it instead of creating a new one.
     */
    public void removeInernalObserver(){
        
        if(myFileObserver != null){
            nativeSetMyFileServiceObserver(mNativeHandle, 0, myFileObserver);
        }
        
        if(favoriteObserver != null){
            nativeSetFavoriteServiceObserver(mNativeHandle, 0, favoriteObserver);
        }
        
        if(myPstnObserver != null){
            nativeSetPstncbServiceObserver(mNativeHandle, 0, myPstnObserver);
        }
    }
    
    
}
