/*
 * Wraps a native workflow and work-log service behind the handle inherited from
 * NativeHandleHolder. Each method turns Java arguments into nano protobuf messages or primitives
 * and passes them to a native method. Native callbacks hand back byte arrays, which anonymous
 * callbacks here parse into typed results for the caller; a parse failure becomes a null, a null
 * element or an empty list rather than an exception. A few methods instead read native caches
 * synchronously and return parsed values directly. Change events go the other way: one lazily
 * created internal observer, registered with the native side, forwards them to two weak lists of
 * Java observers.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.enterprise.worklog.model.JournalEntryId;
import com.tencent.wework.foundation.callback.ICheckSysJournalTemplateCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetApplyListCallback;
import com.tencent.wework.foundation.callback.IGetApprovalSessionCallback;
import com.tencent.wework.foundation.callback.IGetFilterCommAppListCallback;
import com.tencent.wework.foundation.callback.IGetJournalListCallback;
import com.tencent.wework.foundation.callback.IGetJournalListJavaCallback;
import com.tencent.wework.foundation.callback.IGetJournalReporterListCallBack;
import com.tencent.wework.foundation.callback.IGetJournalResultListCallBack;
import com.tencent.wework.foundation.callback.IGetJournalSearchResultCallBack;
import com.tencent.wework.foundation.callback.IGetJournalStatDataListCallBack;
import com.tencent.wework.foundation.callback.IGetMngJournalCommAppListItemCallBack;
import com.tencent.wework.foundation.callback.IGetMngJournalCommAppTemplateRuleInfoCallBack;
import com.tencent.wework.foundation.callback.IGetWorkLogDraftCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogDraftJavaCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogListCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogListJavaCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogReportersCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogSummaryCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogSummaryJavaCallback;
import com.tencent.wework.foundation.callback.IJournalStatDataListCallBack;
import com.tencent.wework.foundation.callback.IJournalStatRangeInfoCallBack;
import com.tencent.wework.foundation.callback.IOperateWorkLogCallback;
import com.tencent.wework.foundation.callback.IOperateWorkLogJavaCallback;
import com.tencent.wework.foundation.callback.IPostApprovalImageCallback;
import com.tencent.wework.foundation.callback.IQueryWorkLogLocalDeletedCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.IWorkflowServiceUtilityGetControlConfigCallBack;
import com.tencent.wework.foundation.callback.SendAppDemoExperienceCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwComment;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwWorkflow;
import com.tencent.wework.foundation.observer.IWorkflowServiceObserver;
import com.tencent.wework.foundation.observer.IWorklogServiceObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class WorkflowApplyService extends NativeHandleHolder
{
    private static final String TAG = "WorkflowApplyService";

    /**
     * Walks the application's current profile to its service manager on every call, so the
     * instance returned belongs to whichever profile is current at that moment.
     */
    public static WorkflowApplyService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetWorkflowApplyService();
    }

    /**
     * Bridge that the native side calls for change events. It implements both observer interfaces
     * so that a single registration covers workflow and work-log events. Its private constructor
     * allows subclasses only inside this class, and the one used is the anonymous subclass in
     * initWorkflowServiceObserver. Because it is a non-static inner class, it holds a reference to
     * this service.
     */
    abstract class WorkflowServiceObserverInternal
            extends NativeHandleHolder
            implements IWorkflowServiceObserver, IWorklogServiceObserver {
        private WorkflowServiceObserverInternal() {}
    }

    /**
     * Instances are built only with a live native handle; Check.checkTrue rejects a zero handle
     * before it is stored, and every later native call passes the stored value back.
     */
    protected WorkflowApplyService(long nativeHandle) {
        Check.checkTrue(nativeHandle != 0, "");
        mNativeHandle = nativeHandle;
    }

    /**
     * Integer identifiers kept under a shared interface so that callers of GetControlConfigInfo
     * can compare against named values 0, 1 and 2.
     */
    public interface ControlConfig {
        int CONTROL_BBS = 0;
        int CONTROL_HONGBAO = 1;
        int CONTROL_ZHIBO = 2;
    }

    /**
     * Keys for GetKVData and SetKVData; the strings are passed to the native store unchanged.
     */
    public interface KVPair {
        String APPLY_ZONE_CONF = "apply_zone_conf";
    }

    /**
     * Created lazily by initWorkflowServiceObserver and released in finalize; null means no native
     * registration has happened yet from this instance.
     */
    WorkflowServiceObserverInternal workflowObserver = null;
    /**
     * Weak lists, so a registered observer that is otherwise unreferenced can be collected without
     * first being removed.
     */
    private WeakObserverList<IWorkflowServiceObserver> workflowObserverList = new WeakObserverList<>();
    private WeakObserverList<IWorklogServiceObserver> worklogObserverList = new WeakObserverList<>();

    /**
     * The internal observer is set up before the Java observer is added, so native events can
     * reach the list as soon as this returns. Passing false means repeated calls register with the
     * native side only once.
     */
    public void AddWorkflowServiceObserver(IWorkflowServiceObserver callback) {
        Check.ensureInMainThread();
        initWorkflowServiceObserver(false);
        workflowObserverList.addObserver(callback);
    }

    /**
     * Same setup as AddWorkflowServiceObserver, but the callback goes into the work-log list,
     * which receives OnJournalDetailDataChanged.
     */
    public void AddWorklogServiceObserver(IWorklogServiceObserver callback) {
        Check.ensureInMainThread();
        initWorkflowServiceObserver(false);
        worklogObserverList.addObserver(callback);
    }

    /**
     * Removes only the Java observer; the internal native registration stays in place even when
     * both lists become empty.
     */
    public void RemoveWorkflowServiceObserver(IWorkflowServiceObserver callback) {
        Check.ensureInMainThread();
        workflowObserverList.removeObserver(callback);
    }

    public void RemoveWorklogServiceObserver(IWorklogServiceObserver callback) {
        Check.ensureInMainThread();
        worklogObserverList.removeObserver(callback);
    }

    public void GetControlConfigInfo(IWorkflowServiceUtilityGetControlConfigCallBack callback)
    {
        nativeGetControlConfigInfo(mNativeHandle, callback);
    }

    public void GetLocalWorkLogTempList(IGetApplyListCallback callback)
    {
        nativeGetLocalWorkLogTempList(mNativeHandle, callback);
    }

    public void GetFilterWorkLogTemplist(IGetFilterCommAppListCallback callback)
    {
        nativeGetFilterWorkLogTemplist(mNativeHandle, callback);
    }



    /**
     * The native call takes no callback and returns nothing here; notifyObserverChanged triggers
     * it for objectType 2.
     */
    public void GetAllExpensesInfo() {
        nativeGetAllExpensesInfo(mNativeHandle);
    }

    /**
     * Also takes no callback; notifyObserverChanged triggers it for objectType 1.
     */
    public void GetAllLeaveInfo() {
        nativeGetAllLeaveInfo(mNativeHandle);
    }

    public void GetApplyList(int type, IGetApplyListCallback callback) {
        nativeGetApplyList(mNativeHandle, type, callback);
    }

    /**
     * checkCache is passed through unchanged; any cache decision is made on the native side.
     */
    public void GetApprovalSessionReq(boolean checkCache, IGetApprovalSessionCallback callback) {
        nativeGetApprovalSessionReq(mNativeHandle, checkCache, callback);
    }

    /**
     * A synchronous read from the native key-value store, for example with KVPair.APPLY_ZONE_CONF
     * as the key.
     */
    public String GetKVData(String key) {
        return nativeGetKVData(mNativeHandle, key);
    }

    public void SetKVData(String key, String val) {
        nativeSetKVData(mNativeHandle, key, val);
    }



    /**
     * Both byte arrays are forwarded as given. The image name travels as bytes rather than as a
     * String.
     */
    public void PostApprovalImage(byte[] pbImageData, byte[] pbImageName, IPostApprovalImageCallback callback) {
        nativePostApprovalImage(mNativeHandle, pbImageData, pbImageName, callback);
    }

    /**
     * Builds a GetAttachmentKeyReq from the business type and file ids and calls onStart
     * synchronously before sending it. The reply returns the caller's original fileids alongside
     * the parsed keys, so the caller can pair them. A nonzero retcode or an unparsable reply both
     * lead to onError, which carries no code.
     */
    public void GetAttachmentKey(final int biztype, final String[] fileids, final IGetAttachmentKeyCalblack calblack) {
        final WwWorkflow.GetAttachmentKeyReq request = new WwWorkflow.GetAttachmentKeyReq();
        request.biztype = biztype;
        request.fileids = fileids;
        calblack.onStart() ;
        // The request is serialized with the static MessageNano toByteArray, which writes the
        // message passed in regardless of the class it is called through.
        nativeGetAttachmentKey(mNativeHandle, WwWorkflow.GetAttachmentKeyReq.toByteArray(request), new ICommonCallback(){
            public void call(int retcode, long reserved_1, long reserved_2, byte[] result) {
                if (calblack != null) {
                    if (retcode != 0) {
                        calblack.onError();
                    } else {
                        try {
                            final WwWorkflow.GetAttachmentKeyResp resp = WwWorkflow.GetAttachmentKeyResp.parseFrom(result);
                            calblack.onComplete(fileids, resp.keys);
                        } catch (Exception e) {
                            calblack.onError();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns silently when callback is null, so no callback is ever fired in that case. A null
     * entryId is reported as onError(1) without any native call. Otherwise the journal id is sent
     * as a decimal string object id together with the entry's corp id and the comment id, and
     * onStart fires before the native request.
     */
    public void DeleteJournalComment(JournalEntryId entryId, long commentId, final IDeleteJournalComment callback) {
        if (callback == null) {
            return;
        }
        if (entryId == null) {
            callback.onError(1) ;
            return ;
        }
        final WwComment.DelCommentReq request = new WwComment.DelCommentReq();
        // String.valueOf turns a journal id such as 42 into "42", which is the form the comment
        // request's objectid field takes.
        request.objectid = String.valueOf(entryId.journalid);
        request.entrycorpid = entryId.corpId;
        request.commentid = commentId;
        callback.onStart() ;
        // The DelCommentReq is serialized through the static MessageNano toByteArray, which
        // encodes the given message whatever class name qualifies the call.
        nativeDeleteJournalComment(mNativeHandle, WwComment.AddCommentReq.toByteArray(request), new ICommonCallback(){
            public void call(int retcode, long reserved_1, long reserved_2, byte[] result) {
                if (callback != null) {
                    if (retcode != 0) {
                        callback.onError(retcode) ;
                    } else {
                        try {
                            WwComment.DelCommentResp resp = WwComment.DelCommentResp.parseFrom(result);
                            callback.onComplete(resp.objectid, resp.commentid);
                        } catch (Exception e) {
                            // This branch only runs when retcode is 0, so a reply that fails to
                            // parse reaches onError with code 0.
                            callback.onError(retcode);
                        }
                    }
                }
            }
        });
    }

    /**
     * Follows the same contract as DeleteJournalComment: a null callback means nothing happens, a
     * null commentInfo gives onError(1), and otherwise onStart fires before the request. On
     * success the caller receives the stored comment and the new total count, and a reply that
     * fails to parse is reported as onError(0).
     */
    public void AddJournalComment(WwComment.CommentInfo commentInfo, final IAddJournalCommentCalblack callback) {
        if (callback == null) {
            return ;
        }
        if (commentInfo == null) {
            callback.onError(1) ;
            return ;
        }
        final WwComment.AddCommentReq req = new WwComment.AddCommentReq();
        req.commentinfo = commentInfo ;
        callback.onStart() ;
        nativeAddJournalComment(mNativeHandle, WwComment.AddCommentReq.toByteArray(req), new ICommonCallback(){
            public void call(int retcode, long reserved_1, long reserved_2, byte[] result) {
                if (callback != null) {
                    if (retcode != 0) {
                        callback.onError(retcode) ;
                    } else {
                        try {
                            final WwComment.AddCommentResp resp = WwComment.AddCommentResp.parseFrom(result);
                            callback.onComplete(resp.commentinfo, resp.totalcnt);
                        } catch (Exception e) {
                            callback.onError(retcode);
                        }
                    }
                }
            }
        });
    }


    /**
     * Shared start and error contract for the comment operations. onStart is called synchronously
     * before the native request, and onError receives 1 for missing input or the native retcode
     * otherwise.
     */
    public static interface ICommonOpCalblack {
        public void onStart() ;
        public void onError(int errcode) ;
    }

    /**
     * onComplete returns the fileids that were requested along with the keys from the response;
     * onError takes no argument, so the failure code is not passed on.
     */
    public interface IGetAttachmentKeyCalblack  {
        public void onStart() ;
        public void onError() ;
        public void onComplete(String[] fileids, WwWorkflow.AttachmentKey[] keys) ;
    }

    public interface IDeleteJournalComment extends ICommonOpCalblack {
        public void onComplete(String objid, long commentId) ;
    }

    /**
     * endflag is true when the response's integer endflag is nonzero; totalcnt is passed through
     * from the response.
     */
    public interface IGetJournalCommentList extends ICommonOpCalblack {
        public void onComplete(WwComment.CommentInfo[] commentList, boolean endflag, int totalcnt) ;
    }

    public interface IAddJournalCommentCalblack extends ICommonOpCalblack {
        public void onComplete(WwComment.CommentInfo cmtinfo, int totalcnt) ;
    }

    /**
     * Each constant carries the integer written into the request's direction field: UP sends 1 and
     * DOWN sends 2.
     */
    public static enum GetJournalCommentListDirection {
        UP(1),
        DOWN(2),
        ;
        final int  code;
        private GetJournalCommentListDirection(int code) {
            this.code = code ;
        }
    }

    /**
     * 获取日志评论列表
     */
    public void GetJournalCommentList(JournalEntryId entryId, long lastCommentTime, long lastCommentId, int limit, GetJournalCommentListDirection direction, final IGetJournalCommentList callback) {
        // direction must be non-null: its code is read while the request is built, before onStart,
        // so a null direction throws NullPointerException there.
        if (callback == null) {
            return ;
        }
        if (entryId == null) {
            callback.onError(1) ;
            return ;
        }
        final WwComment.GetCommentListReq req = new WwComment.GetCommentListReq() ;
        req.objectid = String.valueOf(entryId.journalid) ;
        req.entrycorpid = entryId.corpId ;
        // The caller passes milliseconds and the request wants whole seconds. For example, 90,500
        // ms becomes 90. The int cast wraps any quotient above Integer.MAX_VALUE.
        req.lastcommenttime = (int) (lastCommentTime / 1000L) ;
        req.lastcommentid = lastCommentId ;
        req.limit = limit ;
        req.direction = direction.code ;
        callback.onStart() ;
        nativeGetJournalCommentList(mNativeHandle, WwComment.AddCommentReq.toByteArray(req), new ICommonCallback(){
            public void call(int retcode, long reserved_1, long reserved_2, byte[] result) {
                if (callback != null) {
                    if (retcode != 0) {
                        callback.onError(retcode) ;
                    } else {
                        try {
                            WwComment.GetCommentListResp resp = WwComment.GetCommentListResp.parseFrom(result) ;
                            // The request is serialized through the static MessageNano
                            // toByteArray. On success endflag 0 maps to false and any other value
                            // to true; a parse failure reaches onError with retcode 0.
                            callback.onComplete(resp.commentlist, resp.endflag != 0, resp.totalcnt);
                        } catch (Exception e) {
                            callback.onError(retcode);
                        }
                    }
                }
            }
        });
    }

    /**
     * Every native method takes the stored handle first. Asynchronous ones report back through the
     * callback object given, and requests travel as serialized protobuf bytes.
     */
    private native void nativeDeleteJournalComment(long nativeHandle, byte[] request, ICommonCallback callback);
    private native void nativeGetJournalCommentList(long nativeHandle, byte[] request, ICommonCallback callback);
    private native void nativeAddJournalComment(long nativeHandle, byte[] request, ICommonCallback callback);
    private native void nativeGetApplyList(long nativeHandle, int type, IGetApplyListCallback callback);
    private native void nativeGetApprovalSessionReq(long nativeHandle, boolean checkCache, IGetApprovalSessionCallback callback);
    private native void nativeSetWorkflowServiceObserver(long nativeHandle, int type, WorkflowServiceObserverInternal callback);
    private native void nativePostApprovalImage(long nativeHandle, byte[] pbImageData, byte[] pbImageName, IPostApprovalImageCallback callback);
    private native void nativeGetAttachmentKey(long nativeHandle, byte[] request, ICommonCallback callback);
    private native void nativeGetAllExpensesInfo(long nativeHandle);
    private native void nativeGetAllLeaveInfo(long nativeHandle);
    private native String nativeGetKVData(long nativeHandle, String key);
    private native void nativeSetKVData(long nativeHandle, String key, String val);
    private native void nativeGetControlConfigInfo(long nativeHandle, IWorkflowServiceUtilityGetControlConfigCallBack callback);
    private native void nativeGetLocalWorkLogTempList(long nativeHandle, IGetApplyListCallback callback);



    /**
     * The remaining native methods serve the work-log features. Those named GetCached return their
     * data synchronously as byte arrays instead of through a callback.
     */
    private native void nativeGetJournalList(long nativeHandle, byte[] bytes, IGetJournalListCallback callback);

    private native void nativeGetWorkLogDetail(long nativeHandle,  int type, int subType, long entryId, long createVid, long corpId, int offset, int limit, IGetWorkLogListCallback callback);

    private native byte[][] nativeGetCachedJournalStatDataList(long nativeHandle);

    private native byte[] nativeGetCachedReporterListWithItemId(long nativeHandle, long itemId);

    private native byte[][] nativeGetCachedtWorkLogSituationResultList(long nativeHandle);

    private native void nativeGetWorkLogDraft(long nativeHandle, IGetWorkLogDraftCallback callback);

    private native void nativeGetWorkLogReporters(long nativeHandle, IGetWorkLogReportersCallback callback);

    private native void nativeOperateWorkLog(long handle, byte[] submitJournalReqBuffer, IOperateWorkLogCallback callback);

    private native void nativeSaveWorkLogDraft(long handle, byte[] journalEntryBuffer);

    private native void nativeGetWorkLogSummary(long handle, byte[] submitJournalSummaryReqBuffer, IGetWorkLogSummaryCallback callback);

    private native void nativeGetJournalTemplates(long handle, ICommonResultArrayDataCallback callback);

    private native void nativeSetJournalTemplateRule(long handle, String key, byte[] setValue, ISuccessCallback callback);

    private native void nativeFetchJournalTemplatesSettings(long handle, String[] keys,  ICommonResultArrayDataCallback callback);

    private native void nativeGetJournalStatDataList(long handle, IJournalStatDataListCallBack callback);

    private native void nativeDeleteDraft(long handle);

    private native void nativeGetRangeJournalStatSummaryInfo(long handle, byte[] getRangeReq, IJournalStatRangeInfoCallBack callback);

    private native void nativeModifyJournalStatDataList(long handle, byte[][] setValue, IJournalStatDataListCallBack callback);
    private native void nativeGetWorkLogReporterListExcel(long handle, byte[] getRangeReq, ICommonCallback2 callback);

    private native void nativeSendAppDemoExperience(long handle, int type, SendAppDemoExperienceCallback callback);

    private native void nativeSetJournalTemplateRun(long handle, String entryContent, int entryType, ISuccessCallback callback);

    private native void nativeCheckSysJournalTemplate(long handle, ICommonCallback callback);

    private native void nativeGetFilterWorkLogTemplist(long handle,  IGetFilterCommAppListCallback callback);

    private native void nativeGetWorkLogReporterList(long handle, byte[] getRangeReq, ICommonResponseCallback callback);

    private native void nativeSetGuideSeen(long handle, boolean seen);

    private native boolean nativeGuideSeen(long handle);

    private native void nativeGetWorkLogSituationResultList(long handle, IJournalStatDataListCallBack callback);

    private native void nativeQueryJournalLocalDeleted(long handle, long journalId, IQueryWorkLogLocalDeletedCallback callback);

    private native void nativeGetJournalSearchResult(long handle, byte[] getJournalDataReq, ICommonResultDataCallback callBack);

    /**
     * Copies the paging and filter arguments into a GetJournalListReq and hands it to the private
     * overload. baseTime arrives in milliseconds and is stored as int seconds, so
     * 1,700,000,000,999 ms becomes 1,700,000,000.
     */
    public void getJournalList(int direction, long lastJournalId, int limit, long baseTime, int eventType, boolean isAllType, boolean isConditionQuery, WwJournal.JournalConditionQueryDetail queryDetail, IGetJournalListJavaCallback callback) {
        WwJournal.GetJournalListReq request = new WwJournal.GetJournalListReq();

        request.direction = direction;
        request.lastjournalId = lastJournalId;
        request.limit = limit;
        request.basetime = (int) (baseTime/1000L);
        request.eventType = eventType;
        request.isalltype = isAllType;
        request.isconditionquery = isConditionQuery;
        request.querydetail = queryDetail;
        getJournalList(request, callback);
    }

    /**
     * retcode and endflag are passed through as received. A null buffer yields a null response
     * without parsing, and a parse failure is logged at info level and also yields null, so the
     * callback fires once on every path.
     */
    private void getJournalList(WwJournal.GetJournalListReq request, final IGetJournalListJavaCallback callback) {
        nativeGetJournalList(mNativeHandle, MessageNano.toByteArray(request), new IGetJournalListCallback() {
            @Override
            public void onResult(int retcode, boolean endflag, byte[] resultBuffer) {
                if (resultBuffer == null) {
                    if (callback != null) {
                        callback.onResult(retcode, endflag, null);
                    }
                    return;
                }

                try {
                    WwJournal.GetJournalListResp result = WwJournal.GetJournalListResp.parseFrom(resultBuffer);
                    if (callback != null) {
                        callback.onResult(retcode, endflag, result);
                    }
                } catch (Throwable tr) {
                    Logger.info(TAG, "WorkflowApplyService.onResult" , tr);
                    if (callback != null) {
                        callback.onResult(retcode, endflag, null);
                    }
                }
            }
        });
    }




    /**
     * A null id sends zeros for the journal id, creator id and corp id. Note the argument order:
     * jId fills the native entryId slot, and the caller's direction travels in the slot the native
     * declaration names offset, followed by limit.
     */
    public void getWorkLogDetail(int direction, int limit, JournalEntryId id, int type, int subType, IGetWorkLogListJavaCallback callback) {
        long jId = 0;
        if (id != null) {
            jId = id.journalid;
        }
        long cId = 0;
        if (id != null) {
            cId = id.createvid;
        }
        long eId = 0;
        if (id != null) {
            eId = id.corpId;
        }


        nativeGetWorkLogDetail(mNativeHandle, type, subType, jId, cId, eId, direction, limit, new IGetWorkLogListCallback() {
            @Override
            public void onResult(int retcode, byte[] resultBuffer) {
                Logger.verbose(TAG, "WorkflowApplyService.IGetWorkLogListCallback.onResult errorCode: " + retcode);

                // Results are collected into a fresh list, so a null buffer or a parse failure
                // still reaches the callback as an empty list paired with the native error code.
                if (callback != null) {
                    List<WwJournal.JournalEntry> result = new ArrayList<>();
                    try {
                        if (resultBuffer != null) {
                            WwJournal.JournalEntryList list = WwJournal.JournalEntryList.parseFrom(resultBuffer);
                            if (list != null && list.entries != null) {
                                for (WwJournal.JournalEntry entry : list.entries) {
                                    result.add(entry);
                                }


                            }
                        }
                    } catch (Throwable tr) {
                    }

                    Logger.verbose(TAG, "WorkflowApplyService.IGetWorkLogListCallback.onResult result: " + result.size());

                    callback.onResult(retcode, result);
                }
            }
        });
    }



    /**
     * Synchronous read of the native cache. Each byte array is parsed into a SummaryInfo. An
     * element that fails to parse is logged and added as null, so list positions match the native
     * array.
     */
    public List<WwJournal.SummaryInfo> GetCachedJournalStatDataList() {
        byte[][] bRetBuffer = nativeGetCachedJournalStatDataList(mNativeHandle);
        List<WwJournal.SummaryInfo> result = new ArrayList<>();
        int result_items = ResourceUtil.getLength(bRetBuffer);
        for (int i = 0; i < result_items; ++i) {
            WwJournal.SummaryInfo info = null;
            try {
                info = WwJournal.SummaryInfo.parseFrom(bRetBuffer[i]);
            } catch (Throwable tr) {
                Logger.error(TAG, "GetRangeJournalStatSummaryInfo", tr);
            }
            result.add(info);
        }
        return result;
    }

    /**
     * Returns null when the native cache has nothing for the item id. If parsing throws, the
     * failure is logged and the freshly constructed empty response is returned instead of null.
     */
    public WwJournal.GetWorkLogReporterListResp GetCachedReporterListWithItemId(long ItemId) {
        byte[] bRetBuffer = nativeGetCachedReporterListWithItemId(mNativeHandle, ItemId);
        WwJournal.GetWorkLogReporterListResp info = new WwJournal.GetWorkLogReporterListResp();
        try {
            if (bRetBuffer != null) {
                info = WwJournal.GetWorkLogReporterListResp.parseFrom(bRetBuffer);
            } else {
                info = null;
            }
        } catch (Throwable tr) {
            Logger.error(TAG, "GetCachedReporterListWithItemId", tr);
        }
        return info;
    }


    /**
     * Parses each cached byte array in order. Elements that fail to parse are logged and kept as
     * null entries, so the returned size equals the native array length.
     */
    public List<WwJournal.WorkLogSituationResultItem> GetCachedtWorkLogSituationResultList() {
        byte[][] bRetBuffer = nativeGetCachedtWorkLogSituationResultList(mNativeHandle);
        List<WwJournal.WorkLogSituationResultItem> result = new ArrayList<>();
        int result_items = ResourceUtil.getLength(bRetBuffer);
        for (int i = 0; i < result_items; ++i) {
            WwJournal.WorkLogSituationResultItem info = null;
            try {
                info = WwJournal.WorkLogSituationResultItem.parseFrom(bRetBuffer[i]);
            } catch (Throwable tr) {
                Logger.error(TAG, "GetCachedtWorkLogSituationResultList", tr);
            }
            result.add(info);
        }
        return result;
    }

    /**
     * The callback receives the native error code together with a parsed JournalEntry. The entry
     * is null when the buffer is null or fails to parse, and the parse error is only printed.
     */
    public void getWorkLogDraft(final IGetWorkLogDraftJavaCallback callback) {
        Logger.verbose(TAG, "WorkflowApplyService.getWorkLogDraft ");


        nativeGetWorkLogDraft(mNativeHandle, new IGetWorkLogDraftCallback() {
            @Override
            public void onResult(int errorCode, byte[] resultBuffer) {
                Logger.verbose(TAG, "WorkflowApplyService.IGetWorkLogDraftCallback.onResult errorCode: " + errorCode);

                if (callback != null) {
                    WwJournal.JournalEntry result = null;
                    if (resultBuffer != null) {
                        try {
                            result = WwJournal.JournalEntry.parseFrom(resultBuffer);
                        } catch (Throwable tr) {
                            tr.printStackTrace();
                        }
                    }

                    callback.onResult(errorCode, result);
                }
            }
        });
    }


    public void getWorkLogReporters(final IGetWorkLogReportersCallback callback) {
        Logger.verbose(TAG, "WorkflowApplyService.getWorkLogReporters ");

        nativeGetWorkLogReporters(mNativeHandle, callback);
    }

    /**
     * start_time and end_time are seconds. They are multiplied by 1000L, a long, only for the log
     * line, so a value like 2,000,000,000 becomes 2,000,000,000,000 without int overflow.
     * event_type is captured for the reply log.
     */
    public void getWorkLogSummary(final int start_time, final int end_time, final int event_type, final IGetWorkLogSummaryJavaCallback callback) {
        final WwJournal.GetJournalSummaryReq req = new WwJournal.GetJournalSummaryReq();
        req.starttime = start_time;
        req.endtime = end_time;
        req.eventType = event_type;

        Logger.verbose(TAG, String.format(Locale.CHINA,"WorkflowApplyService.getWorkLogSummary st: %s et: %s ", StringUtil.formatTime(start_time * 1000L), StringUtil.formatTime(end_time * 1000L)));

        nativeGetWorkLogSummary(mNativeHandle, WwJournal.GetJournalSummaryReq.toByteArray(req), new IGetWorkLogSummaryCallback() {
            @Override
            public void onResult(int errorCode, byte[] resultBuffer) {
                Logger.verbose(TAG, "WorkflowApplyService.IGetWorkLogSummaryCallback.onResult errorCode: ", errorCode, " event_type=", event_type);

                // Parse errors are swallowed here, so a bad or null buffer reaches the callback as
                // an empty summary list with the native error code unchanged.
                if (callback != null) {
                    List<WwJournal.JournalSummary> result = new ArrayList<>();
                    try {
                        if (resultBuffer != null) {
                            WwJournal.JournalSummaryList list = WwJournal.JournalSummaryList.parseFrom(resultBuffer);
                            if (list != null && list.summaries != null) {
                                for (WwJournal.JournalSummary summary : list.summaries) {
                                    result.add(summary);
                                }


                            }
                        }
                    } catch (Throwable tr) {

                    }

                    Logger.verbose(TAG, "WorkflowApplyService.IGetWorkLogSummaryCallback.onResult list: " + result.size());

                    callback.onResult(errorCode, result);
                }
            }
        });
    }


    /**
     * The whole SubmitJournalReq is serialized as given. The reply is parsed into the resulting
     * JournalEntry, which is null when the buffer is null or unparsable.
     */
    public void operateWorkLog(WwJournal.SubmitJournalReq request, final IOperateWorkLogJavaCallback callback) {
        Logger.verbose(TAG, "WorkflowApplyService.operateWorkLog ");

        nativeOperateWorkLog(mNativeHandle, MessageNano.toByteArray(request), new IOperateWorkLogCallback() {
            @Override
            public void onResult(int errorCode, byte[] resultBuffer) {
                Logger.verbose(TAG, "WorkflowApplyService.IOperateWorkLogCallback.onResult errorCode: " + errorCode);

                if (callback != null) {
                    WwJournal.JournalEntry result = null;
                    if (resultBuffer != null) {
                        try {
                            result = WwJournal.JournalEntry.parseFrom(resultBuffer);
                        } catch (Throwable tr) {
                            tr.printStackTrace();
                        }
                    }

                    callback.onResult(errorCode, result);
                }
            }
        });
    }


    /**
     * Fire-and-forget: the entry is serialized and handed to native storage without any callback.
     * deleteWorkLogDraft and getWorkLogDraft use the same native draft.
     */
    public void saveWorkLogDraft(WwJournal.JournalEntry entry) {
        Logger.verbose(TAG, "WorkflowApplyService.saveWorkLogDraft ");

        nativeSaveWorkLogDraft(mNativeHandle, MessageNano.toByteArray(entry));
    }


    /**
     * Parses each returned buffer into a template list item. A failed parse is dropped silently
     * and leaves a null at that index rather than shortening the list.
     */
    public void GetJournalTemplates(final IGetMngJournalCommAppListItemCallBack callback) {
        nativeGetJournalTemplates(mNativeHandle,new ICommonResultArrayDataCallback() {
            @Override
            public void onResult(int errorCode, byte[][] resultBufferArray) {
                if (callback != null) {
                    List<WwJournal.MngJournalCommAppListItem> result = new ArrayList<>();
                    int result_items = ResourceUtil.getLength(resultBufferArray);
                    for (int i = 0; i < result_items; ++i) {
                        WwJournal.MngJournalCommAppListItem item = null;
                        try {
                            item = WwJournal.MngJournalCommAppListItem.parseFrom(resultBufferArray[i]);
                        } catch (Throwable e) {

                        }
                        result.add(item);
                    }

                    callback.onResult(errorCode, result);
                }
            }
        });
    }

    /**
     * A null setValue sends nothing and never invokes the callback. Otherwise the version of
     * whiteuser, when present, is set to 1 on the caller's own message before it is serialized, so
     * the caller sees that change.
     */
    public void SetJournalTemplateRule(String entryContent, WwJournal.MngJournalTemplateRule setValue, ISuccessCallback callback) {
        if(setValue != null) {
            if(setValue.whiteuser != null) {
                setValue.whiteuser.version = 1;
            }
            nativeSetJournalTemplateRule(mNativeHandle, entryContent,WwJournal.MngJournalTemplateRule.toByteArray(setValue), callback);
        }
    }

    /**
     * keys are passed through to the native call. Replies are parsed per element, and failures
     * become null entries without logging.
     */
    public void FetchJournalTemplatesSettings(String[] keys,  final IGetMngJournalCommAppTemplateRuleInfoCallBack callback) {
        nativeFetchJournalTemplatesSettings(mNativeHandle, keys, new ICommonResultArrayDataCallback() {
            @Override
            public void onResult(int errorCode, byte[][] resultBufferArray) {
                if (callback != null) {
                    List<WwJournal.MngJournalCommAppTemplateRuleInfo> result = new ArrayList<>();
                    int result_items = ResourceUtil.getLength(resultBufferArray);
                    for (int i = 0; i < result_items; ++i) {
                        WwJournal.MngJournalCommAppTemplateRuleInfo item = null;
                        try {
                            item = WwJournal.MngJournalCommAppTemplateRuleInfo.parseFrom(resultBufferArray[i]);
                        } catch (Throwable e) {

                        }
                        result.add(item);
                    }
                    callback.onResult(errorCode, result);
                }
            }
        });
    }

    /**
     * A null list returns immediately without calling the callback. Otherwise each SummaryInfo is
     * serialized in list order through the static MessageNano toByteArray. The reply is parsed
     * like GetJournalStatDataList's, with totalCnt passed through.
     */
    public void modifyJournalStatDataList(List<WwJournal.SummaryInfo> informations, final IGetJournalStatDataListCallBack callback) {
        if (informations == null) return;
        byte[][] pbArray = new byte[informations.size()][];
        for (int i = 0;i < informations.size(); i++) {
            pbArray[i] = WwJournal.MngJournalTemplateRule.toByteArray(informations.get(i));
        }
        nativeModifyJournalStatDataList(mNativeHandle, pbArray, new IJournalStatDataListCallBack() {
            @Override
            public void onResult(int errorCode, int totalCnt, byte[][] countList) {
                if (callback != null) {
                    List<WwJournal.SummaryInfo> result = new ArrayList<>();
                    int result_items = ResourceUtil.getLength(countList);
                    for (int i = 0; i < result_items; ++i) {
                        WwJournal.SummaryInfo item = null;
                        try {
                            item = WwJournal.SummaryInfo.parseFrom(countList[i]);
                        } catch (Throwable e) {
                            Logger.error(TAG, "modifyJournalStatDataList", e);
                        }
                        result.add(item);
                    }
                    callback.onResult(errorCode, totalCnt, result);
                }
            }
        });
    }

    /**
     * Clears the native draft that saveWorkLogDraft writes and getWorkLogDraft reads.
     */
    public void deleteWorkLogDraft() {
        nativeDeleteDraft(mNativeHandle);
    }

    /**
     * Asynchronous counterpart of GetCachedJournalStatDataList. It passes totalCnt from the native
     * side unchanged, and unparsable elements become logged null entries.
     */
    public void GetJournalStatDataList(final IGetJournalStatDataListCallBack callback) {
        nativeGetJournalStatDataList(mNativeHandle, new IJournalStatDataListCallBack() {
            @Override
            public void onResult(int errorCode, int totalCnt, byte[][] countList) {
                if (callback != null) {
                    List<WwJournal.SummaryInfo> result = new ArrayList<>();
                    int result_items = ResourceUtil.getLength(countList);
                    for (int i = 0; i < result_items; ++i) {
                        WwJournal.SummaryInfo item = null;
                        try {
                            item = WwJournal.SummaryInfo.parseFrom(countList[i]);
                        } catch (Throwable e) {
                            Logger.error(TAG, "GetJournalStatDataList", e);
                        }
                        result.add(item);
                    }
                    callback.onResult(errorCode, totalCnt, result);
                }
            }
        });
    }

    /**
     * The native callback goes straight to the caller, so no Java-side parsing happens here.
     */
    public void GetRangeJournalStatSummaryInfo(WwJournal.GetSummaryRangeReq req, final IJournalStatRangeInfoCallBack callback) {
        nativeGetRangeJournalStatSummaryInfo(mNativeHandle, WwJournal.GetSummaryRangeReq.toByteArray(req), callback);
    }

    public void GetWorkLogReporterListExcel(WwJournal.WorkLogReporterResultFlter req, final ICommonCallback2 callback) {
        nativeGetWorkLogReporterListExcel(mNativeHandle, WwJournal.WorkLogReporterResultFlter.toByteArray(req), callback);
    }


    public void SendAppDemoExperience(int type, SendAppDemoExperienceCallback callback) {
        nativeSendAppDemoExperience(mNativeHandle, type, callback);
    }

    /**
     * Returns early when callBack is null. An Exception during parsing is printed and reported as
     * a null response. Any other Throwable is reported as null as well, then rethrown to the
     * native caller.
     */
    public void GetJournalSearchResult(WwJournal.GetJournalSearchDataReq getJournalData, final IGetJournalSearchResultCallBack  callBack) {
        nativeGetJournalSearchResult(mNativeHandle, WwJournal.GetJournalSearchDataReq.toByteArray(getJournalData), new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] resultBuffer) {
                if (callBack == null) {
                    return;
                }
                WwJournal.GetJournalSearchDataResp resp;
                try {
                    resp = WwJournal.GetJournalSearchDataResp.parseFrom(resultBuffer);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onResult(errorCode, null);
                    return;
                } catch (Throwable tr) {
                    callBack.onResult(errorCode, null);
                    throw tr;
                }
                callBack.onResult(errorCode, resp);
            }
        });
    }

    public void SetJournalTemplateRun(String entryContent, int entryType, ISuccessCallback callback) {
        nativeSetJournalTemplateRun(mNativeHandle, entryContent, entryType, callback);
    }

    /**
     * Any parse failure leaves resp null, and the callback still receives retCode, so callers must
     * check both.
     */
    public void CheckSysJournalTemplate(final ICheckSysJournalTemplateCallback callback) {
        nativeCheckSysJournalTemplate(mNativeHandle, new ICommonCallback() {
            @Override
            public void call(int retCode, long reserved_1, long reserved_2, byte[] result) {
                if (callback != null) {
                    WwJournal.CheckSysJournalTemplateResp resp = null;
                    try {
                        resp = WwJournal.CheckSysJournalTemplateResp.parseFrom(result);
                    } catch (Throwable e) {

                    }
                    callback.onResult(retCode, resp);
                }
            }
        });
    }

    /**
     * The flag is stored and read on the native side; GuideSeen returns whatever was last set
     * there.
     */
    public void SetGuideSeen(boolean seen) {
        nativeSetGuideSeen(mNativeHandle, seen);
    }

    public boolean GuideSeen() {
        return nativeGuideSeen(mNativeHandle);
    }

    /**
     * The callback is invoked without a null check, so a callback must be supplied. A null reply
     * gives a null response, while a parse failure is logged and gives an empty response object.
     */
    public void GetWorkLogReporterList(WwJournal.WorkLogReporterResultFlter resultFlter, final IGetJournalReporterListCallBack callback) {
        nativeGetWorkLogReporterList(mNativeHandle, WwJournal.WorkLogReporterResultFlter.toByteArray(resultFlter), new ICommonResponseCallback() {
            @Override
            public void onResult(int errorCode, int  reserve, byte[] result) {
                WwJournal.GetWorkLogReporterListResp resp = new WwJournal.GetWorkLogReporterListResp();
                try {
                    if (result != null) {
                        resp = WwJournal.GetWorkLogReporterListResp.parseFrom(result);
                    } else {
                        resp = null;
                    }
                } catch (Throwable e) {
                    Logger.error(TAG, "GetWorkLogReporterList", e);
                }
                callback.onResult(errorCode, reserve, resp);
            }
        });
    }

    /**
     * Uses the same native callback shape as the stat list. totalCnt is passed through, and
     * unparsable entries are logged and kept as nulls.
     */
    public void GetWorkLogSituationResultList(final IGetJournalResultListCallBack callback) {
        nativeGetWorkLogSituationResultList(mNativeHandle, new IJournalStatDataListCallBack() {
            @Override
            public void onResult(int errorCode, int totalCnt, byte[][] countList) {
                if (callback != null) {
                    List<WwJournal.WorkLogSituationResultItem> result = new ArrayList<>();
                    int result_items = ResourceUtil.getLength(countList);
                    for (int i = 0; i < result_items; ++i) {
                        WwJournal.WorkLogSituationResultItem item = null;
                        try {
                            item = WwJournal.WorkLogSituationResultItem.parseFrom(countList[i]);
                        } catch (Throwable e) {
                            Logger.error(TAG, "GetWorkLogSituationResultList", e);
                        }
                        result.add(item);
                    }
                    callback.onResult(errorCode, totalCnt, result);
                }
            }
        });
    }

    public void queryJournalLocalDeleted(long entryId, IQueryWorkLogLocalDeletedCallback callback) {
        nativeQueryJournalLocalDeleted(mNativeHandle, entryId, callback);
    }

    /**
     * Creates the internal observer on the first call, which forwards each native event by method
     * name to the matching weak list. With forceInit false it registers with the native side only
     * when it has just been created. With true it registers on every call, which is still once per
     * call because the creation branch skips its own registration. Trace: false creates and
     * registers, a second false does nothing, and true registers again.
     */
    public void initWorkflowServiceObserver(boolean forceInit) {
        if (workflowObserver == null) {
            workflowObserver = new WorkflowServiceObserverInternal() {
                @Override
                public void OnAllExpensesInfoDataChanged(boolean flag, byte[] data, int value, String text, String extra) {
                    workflowObserverList.Notify("OnAllExpensesInfoDataChanged", flag, data, value, text, extra);
                }

                @Override
                public void OnAllLeaveInfoDataChanged(boolean flag, byte[] data, int value, String text, String extra) {
                    workflowObserverList.Notify("OnAllLeaveInfoDataChanged", flag, data, value, text, extra);
                }

                @Override
                public void OnJournalDetailDataChanged() {
                    worklogObserverList.Notify("OnJournalDetailDataChanged");
                }
            };

            if (!forceInit) {
                nativeSetWorkflowServiceObserver(mNativeHandle, 1, workflowObserver);
            }
        }
        if (forceInit) {
            nativeSetWorkflowServiceObserver(mNativeHandle, 1, workflowObserver);
        }
    }



    /**
     * Only the workflow list is checked, so with no workflow observers the request is dropped even
     * if work-log observers exist. objectType 1 fetches leave info, 2 fetches expenses info, and
     * any other value is logged and ignored.
     */
    public void notifyObserverChanged(int objectType) {
        if (workflowObserverList == null || workflowObserverList.isEmpty()) {
            Logger.info(TAG, "notifyObserverChanged ignored no observer");
            return;
        }

        Logger.info(TAG, "notifyObserverChanged type: ", objectType);

        // 1: leave info, 2: expenses info
        if (1 == objectType) {
            GetAllLeaveInfo();
        } else if (2 == objectType) {
            GetAllExpensesInfo();
        }
    }


    /**
     * The internal observer's native side is released only while the handle is still nonzero. The
     * handle is then zeroed in all cases, so a second run skips the release.
     */
    @Override
    protected void finalize() {
        if (mNativeHandle != 0) {
            if (workflowObserver != null) {
                workflowObserver.Free(38);
                workflowObserver = null;
            }
        }
        mNativeHandle = 0;
    }
}
