/*
 * Wraps a native timeline service handle. Public methods serialize nano-protobuf request messages
 * to byte arrays and pass them, with mNativeHandle, to private native methods. Many of them wrap
 * the caller's callback in an anonymous adapter that parses the returned bytes back into protobuf
 * objects before passing them on. Synchronous getters parse inline and fall back to null or an
 * empty list when parsing fails. Events flow the other way: a single internal relay observer is
 * registered with native while at least one external observer exists, and it forwards each event
 * to the external observer list, which also serves as the lock for registering and removing that
 * relay.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultArrayData4IntCallback;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataStringCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICreateMemberCallback;
import com.tencent.wework.foundation.callback.IFetchMemberSnsTaskConfirmListCallback;
import com.tencent.wework.foundation.callback.IFetchMemberSnsTaskRecordListCallback;
import com.tencent.wework.foundation.callback.IFetchMyDispatchedSnsTaskListCallback;
import com.tencent.wework.foundation.callback.IFetchMyTimelineTrialSendableStatusCallback;
import com.tencent.wework.foundation.callback.IFetchSendAbleCusotmerCountCallback;
import com.tencent.wework.foundation.callback.IFetchSendCustomerListCallback;
import com.tencent.wework.foundation.callback.IGetAllTimelineListCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListAndSearachHintCallback;
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.callback.IGetMyDispatchDataLCallback;
import com.tencent.wework.foundation.callback.IGetMyDispatchSnsTaskConfirmListCallback;
import com.tencent.wework.foundation.callback.IGetSnsCoverCallback;
import com.tencent.wework.foundation.callback.ISnsMsgItemsHasWelcomMsgCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.Wxtimeline;
import com.tencent.wework.foundation.model.pb.WxtimelineModel;
import com.tencent.wework.foundation.observer.IWxTimelineServiceObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.ResourceUtil;

/**
 * mNativeHandle is set once by the constructor and is the first argument of every native call
 * below. The constructor is protected, so code outside this package and its subclasses reaches an
 * instance through getWxTimelineService.
 */
public class WxTimelineService extends NativeHandleHolder {

    /**
     * Log tag shared by every Logger call in this class, including those made from the anonymous
     * callback adapters and the static helper methods.
     */
    private static final String TAG = "WxTimelineService";
    /**
     * Null while no external observer is registered. The first addObserver creates it and hands it
     * to nativeAddObserver. It is cleared after nativeRemoveObserver once the list empties, so
     * native never holds more than one relay from this instance at a time.
     */
    private WxTimelineServiceInternalObserver mInternalObserver;
    /**
     * Receives the events the relay forwards. It is also the monitor that addObserver and
     * removeObserver synchronize on, so checks and updates of mInternalObserver happen under this
     * same lock.
     */
    private WeakObserverList<IWxTimelineServiceObserver> mExternalObserverList = new WeakObserverList<>();

    // Registered with the native side; forwards every event to the external observers.
    abstract class WxTimelineServiceInternalObserver extends NativeHandleHolder implements IWxTimelineServiceObserver {

        /**
         * Being private, this constructor lets only code inside WxTimelineService create relays;
         * the one place that does so is the anonymous subclass in newInternalObserver.
         */
        private WxTimelineServiceInternalObserver() {

        }
    }

    /**
     * Each override passes its own method name as a string plus its argument, unchanged, to
     * Notify. Byte-array payloads such as timelines and permits are forwarded raw, without
     * parsing, so listeners receive the serialized form.
     */
    private WxTimelineServiceInternalObserver newInternalObserver() {
        return new WxTimelineServiceInternalObserver() {
            @Override
            public void OnHasFailTimelineChanged(int count) {
                mExternalObserverList.Notify("OnHasFailTimelineChanged", count);
            }

            @Override
            public void OnMyAdminServiceGroupsChanged() {
                mExternalObserverList.Notify("OnMyAdminServiceGroupsChanged");
            }

            @Override
            public void OnNotifyMsgAdd() {
                mExternalObserverList.Notify("OnNotifyMsgAdd");
            }

            @Override
            public void OnNotifyMsgCountChange(int count) {
                mExternalObserverList.Notify("OnNotifyMsgCountChange", count);
            }

            @Override
            public void OnOneGroupTimelineChanged(byte[] timeline) {
                // The timeline arrives from native as serialized bytes and is relayed in that
                // form; decoding is left to whichever external observer handles it.
                mExternalObserverList.Notify("OnOneGroupTimelineChanged", timeline);
            }

            @Override
            public void OnOneTimelineChanged(byte[] timeline) {
                mExternalObserverList.Notify("OnOneTimelineChanged", timeline);
            }

            @Override
            public void OnSelfSnsPermitUpdated(boolean permit) {
                mExternalObserverList.Notify("OnSelfSnsPermitUpdated", permit);
            }

            @Override
            public void OnServiceGroupListChanged() {
                mExternalObserverList.Notify("OnServiceGroupListChanged");
            }

            @Override
            public void OnSnsPermitUpdated(byte[] permit) {
                // Unlike OnSelfSnsPermitUpdated, which carries a plain boolean, this event carries
                // the permit as undecoded bytes.
                mExternalObserverList.Notify("OnSnsPermitUpdated", permit);
            }

            @Override
            public void OnTaskSent(long taskId) {
                // The task id is boxed into the Notify call, the same way as the int counts in the
                // other events.
                mExternalObserverList.Notify("OnTaskSent", taskId);
            }

            @Override
            public void OnTotalSentFeedsCntChanged(int totalSentFeedsCnt) {
                mExternalObserverList.Notify("OnTotalSentFeedsCntChanged", totalSentFeedsCnt);
            }
        };
    }

    /**
     * Every call walks the application singleton to the current profile's service manager, and
     * nothing is cached here. The instance returned is whichever one that service manager holds at
     * the moment of the call.
     */
    public static WxTimelineService getWxTimelineService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().getWxTimelineService();
    }

    /**
     * Only stores the handle; this object does not create the native service itself and relies on
     * the caller to supply a valid handle.
     */
    protected WxTimelineService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * A null observer is ignored. The observer is added to the list first. Only when no relay
     * exists yet is one created and registered with native, so later adds only grow the list and
     * do not touch native.
     */
    public void addObserver(IWxTimelineServiceObserver observer) {
        if (observer == null) {
            return;
        }

        synchronized (mExternalObserverList) {
            mExternalObserverList.addObserver(observer);
            if (mInternalObserver == null) {
                mInternalObserver = newInternalObserver();
                nativeAddObserver(mNativeHandle, mInternalObserver);
            }
        }
    }

    /**
     * The relay is unregistered only if the list is empty after this removal. For example, with
     * two observers, removing the first keeps native registration; removing the second unregisters
     * the relay and nulls the field, so the next addObserver registers a fresh one.
     */
    public void removeObserver(IWxTimelineServiceObserver observer) {
        if (observer == null) {
            return;
        }

        synchronized (mExternalObserverList) {
            mExternalObserverList.removeObserver(observer);
            if (mExternalObserverList.isEmpty() && mInternalObserver != null) {
                nativeRemoveObserver(mNativeHandle, mInternalObserver);
                mInternalObserver = null;
            }
        }
    }

    /**
     * Logs and then triggers the native sync. Nothing is returned and no callback is taken, so
     * this method gives the caller no result.
     */
    public void Sync(){
        Logger.info(TAG, new Object[]{"Sync()"});
        nativeSync(mNativeHandle);
    }

    /**
     * The caller's callback goes to native unchanged, with no parsing adapter, unlike the
     * trial-status pair below.
     */
    public void GetMyTimelineSendableList(IGetEnterpriseCustomerListAndSearachHintCallback callback) {
        nativeGetMyTimelineSendableList(mNativeHandle, callback);
    }

    public void FetchMyTimelineSendableList(IGetEnterpriseCustomerListAndSearachHintCallback callback) {
        nativeFetchMyTimelineSendableList(mNativeHandle, callback);
    }

    /**
     * The adapter parses the bytes as GetSnsSentCustomerRsp. If parsing throws, r stays null; the
     * exception is logged and the callback still receives the result code with null, so receivers
     * must accept a null response. A null callback is allowed and only skips delivery.
     */
    public void FetchMyTimelineTrialSendableStatus(final IFetchMyTimelineTrialSendableStatusCallback callback) {
        nativeFetchMyTimelineTrialSendableStatus(mNativeHandle, new ICommonResultDataCallback() {
            @Override
            public void onResult(int i, byte[] bytes) {
                Wxtimeline.GetSnsSentCustomerRsp r = null;
                try {
                    r = Wxtimeline.GetSnsSentCustomerRsp.parseFrom(bytes);
                } catch (Exception e) {
                    Logger.info(TAG, new Object[]{"FetchMyTimelineTrialSendableStatus() Exception. ", e});
                }
                Logger.debug(TAG, "FetchMyTimelineTrialSendableStatus", r);
                if (callback != null) {
                    callback.onResult(i, r);
                }
            }
        });
    }

    /**
     * Blocking counterpart of FetchMyTimelineTrialSendableStatus: native returns the bytes
     * directly, and the method returns null when they cannot be parsed.
     */
    public Wxtimeline.GetSnsSentCustomerRsp GetMyTimelineTrialSendableStatus() {
        Wxtimeline.GetSnsSentCustomerRsp r = null;
        byte[] bytes = nativeGetMyTimelineTrialSendableStatus(mNativeHandle);
        try {
            r = Wxtimeline.GetSnsSentCustomerRsp.parseFrom(bytes);
        } catch (Exception e) {
            Logger.info(TAG, new Object[]{"GetMyTimelineTrialSendableStatus() Exception. ", e});
        }

        Logger.debug(TAG, "GetMyTimelineTrialSendableStatus", r);
        return r;
    }

    /**
     * serviceGroupData is serialized before the call, and op, base_vid, is_broadcast and
     * start_step go through unchanged. In the adapter a parse failure is swallowed without
     * logging, so the callback then gets the native code and errMsg with a null group. A null
     * callback is tolerated.
     */
    public void OperateServiceGroup(int op, WwCustomer.ServiceGroupData serviceGroupData, long base_vid, boolean is_broadcast, int start_step, final IServiceGroupDataCallback callback) {
        nativeOperateServiceGroup(mNativeHandle, op, MessageNano.toByteArray(serviceGroupData), base_vid, is_broadcast, start_step, new ICommonResultDataISBsCallback() {
            @Override
            public void onResult(int code, String errMsg, byte[] data) {
                WwCustomer.ServiceGroupData t = null;
                try {
                    t = WwCustomer.ServiceGroupData.parseFrom(data);
                } catch (Exception e) {
                }

                if (callback != null) {
                    callback.onResult(code, errMsg, t);
                }
            }
        });
    }

    /**
     * Delivery type for OperateServiceGroup; serviceGroupData is null whenever the reply bytes
     * could not be parsed.
     */
    public interface IServiceGroupDataCallback {
        public void onResult(int code, String errMsg, WwCustomer.ServiceGroupData serviceGroupData);
    }

    /**
     * statusList is never null when built by _lambda$FetchTaskSendStatus$1, but it may hold fewer
     * entries than native returned.
     */
    public interface IGetTaskSendStatusListCallback {
        public void onResult(int code, String errMsg, List<Wxtimeline.TaskSendStatus> statusList);
    }

    /**
     * The task ids go to native as given. The adapter only forwards to the static helper, which
     * performs all parsing and delivery.
     */
    public void FetchTaskSendStatus(long[] taskIds, final IGetTaskSendStatusListCallback callback) {
        nativeFetchTaskSendStatus(mNativeHandle, taskIds, new ICommonResultArrayDataStringCallback() {
            @Override
            public void onResult(int code, byte[][] bytes, String errMsg) {
                _lambda$FetchTaskSendStatus$1(callback, code, bytes, errMsg);
            }
        });
    }

    /**
     * Each byte entry is parsed on its own, and one that fails is logged and skipped. For example,
     * three entries with a malformed second one yield a two-element list, and the debug log shows
     * size 2. The callback is invoked without a null check, so callers of FetchTaskSendStatus must
     * pass one.
     */
    static void _lambda$FetchTaskSendStatus$1(IGetTaskSendStatusListCallback callback, int code, byte[][] bytes, String errMsg) {
        List<Wxtimeline.TaskSendStatus> statusList = new ArrayList<>();
        for (int loop = 0, len = ResourceUtil.arrayLength(bytes);
             loop < len; ++loop) {
            try {
                statusList.add(Wxtimeline.TaskSendStatus.parseFrom(bytes[loop]));
            } catch (Exception e) {
                Logger.info(TAG, new Object[]{"FetchTaskSendStatus() Exception. ", e});
            }
        }
        Logger.debug(TAG, "FetchTaskSendStatus onResult ", code, errMsg, statusList.size());
        callback.onResult(code, errMsg, statusList);
    }

    /**
     * Takes no callback and returns nothing; it only asks native to fetch.
     */
    public void FetchServiceGroupChargerVids(){
        nativeFetchServiceGroupChargerVids(mNativeHandle);
    }

    /**
     * Native bridge. Every declaration takes the handle first; byte-array parameters carry
     * protobufs serialized by the public wrappers.
     */
    native private void nativeGetSnsPermit(long nativeHandle, ICommonPbDataCallback callback);

    native private void nativeGetSnsPermitFromDB(long nativeHandle, ICommonPbDataCallback callback);

    native private void nativeSetSnsPermit(long nativeHandle, byte[] permit, ICommonPbDataCallback callback);

    native private boolean nativeGetSelfSnsPermit(long nativeHandle);

    native private void nativeIsSnsMsgItemsHasWelcomMsg(long nativeHandle, ISnsMsgItemsHasWelcomMsgCallback callback);

    native private void nativeMarkReadSnsMsgItems(long nativeHandle);

    native private void nativeMarkReadOneSnsInfoMsgItems(long nativeHandle, long msgId);

    native private void nativeGetNotifyMsgFromMsgid(long nativeHandle, long fromMsgId, int count, IGetHistoryMessageCallback callback);

    native private int nativeGetNotifyMsgUnreadCount(long nativeHandle);

    native private void nativeMarkReadNotifyMsg(long nativeHandle);

    native private void nativeDownloadEmotionWithUrl(long nativeHandle, String url, String md5, String token, ICommonResultDataCallback callback);

    native private void nativeGetSidByNotifyMsgid(long nativeHandle, long msgId, ICreateMemberCallback callback);

    native private byte[] nativeGetLimitLineData(long nativeHandle);

    native private byte[] nativeGetGroupLimitLineData(long nativeHandle);

    native private int nativeGetPersonSentFeedsTotalCnt(long nativeHandle);

    native private void nativeFetchSendCustomerList(long nativeHandle, byte[] param, IFetchSendCustomerListCallback callback);

    /**
     * This pair is called only from addObserver and removeObserver while the observer list's lock
     * is held.
     */
    native private void nativeAddObserver(long nativeHandle, WxTimelineServiceInternalObserver observer);

    native private void nativeRemoveObserver(long nativeHandle, WxTimelineServiceInternalObserver observer);

    native private void nativeCommentOneTimeline(long nativeHandle, byte[] param, ICommonPbDataCallback callback);

    native private void nativeLikeOneTimeline(long nativeHandle, byte[] param, boolean like, ICommonStringCallback callback);

    native private void nativeDeleteOneTimeline(long nativeHandle, byte[] param, ICommonStringCallback callback);

    native private void nativeDeleteCommentOneTimeline(long nativeHandle, byte[] param1, byte[] param2, ICommonStringCallback callback);

    native private void nativeGetOneTimelineFromDB(long nativeHandle, byte[] param, ICommonPbDataCallback callback);

    native private void nativeGetServiceGroupListByIds(long nativeHandle, long[] ids, ICommonResultDataCallback callback);

    native private void nativeGetServiceGroupListByParentId(long nativeHandle, long parentId, ICommonResultDataCallback callback);

    native private byte[] nativeDefaultOwnerAdminGroup(long nativeHandle);

    native private void nativeGetMyAdminServiceGroupsAsync(long nativeHandle, ICommonResultDataCallback callback);

    native private byte[] nativeGetMyAdminServiceGroups(long nativeHandle);

    /**
     * The public ConfirmSendWxtimelineTask passes its taskId into this wxid slot.
     */
    native private void nativeConfirmSendWxtimelineTask(long nativeHandle, long wxid, ICommonStringCallback callback);

    /**
     * Argument order must match the call in OperateServiceGroup: op, serialized group, base_vid,
     * is_broadcast, start_step, callback.
     */
    native private void nativeOperateServiceGroup(long nativeHandle, int op, byte[] serviceData_in, long base_vid, boolean is_broadcast, int start_step, ICommonResultDataISBsCallback callback);

    native private void nativeDeleteOneGroupTimeline(long nativeHandle, byte[] param, ICommonStringCallback callback);

    native private void nativeGetOneTimelineFromDBWithMsg(long nativeHandle, byte[] param, ICommonPbDataCallback callback);

    native private void nativeFetchTaskSendStatus(long nativeHandle, long[] taskIds, ICommonResultArrayDataStringCallback callback);

    native private void nativeFetchServiceGroupChargerVids(long nativeHandle);

    native private void nativeReCreateOneTimeline(long nativeHandle, String key, ICommonPbDataCallback callback);

    native private void nativeReCreateOneGroupTimeline(long nativeHandle, String key, ICommonPbDataCallback callback);

    native private void nativeCreateOneTimeline(long nativeHandle, byte[] param, ICommonPbDataCallback callback);

    native private void nativeGetAllTimelineListFromDBByUpdateTime(long nativeHandle, ICommonPbDataCallback callback);

    native private void nativeGetAllTimelineListByUpdateTime(long nativeHandle, long seq, IGetAllTimelineListCallback callback);

    native private void nativeGetOneTimeline(long nativeHandle, byte[] param, ICommonPbDataCallback callback);

    native private void nativeGetAllTimelineListFromDB(long nativeHandle, ICommonPbDataCallback callback);

    /**
     * GetAllTimelineList passes its seq argument into this count slot.
     */
    native private void nativeGetAllTimelineList(long nativeHandle, long count, IGetAllTimelineListCallback callback);

    native private boolean nativeIsTaskSent(long nativeHandle, long taskId);

    native private void nativeSendNotifyToUnsentMember(long nativeHandle, long wxid, ICommonStringCallback callback);

    /**
     * FetchSendAbleCusotmerCount passes its startStep into this type slot.
     */
    native private void nativeFetchSendAbleCusotmerCount(long nativeHandle, byte[] param, int type, IFetchSendAbleCusotmerCountCallback callback);

    native private boolean nativeIsTrial(long nativeHandle);

    native private void nativeSetIsTrial(long nativeHandle, boolean isTrial);

    native private void nativeGetCachedSnsCover(long nativeHandle, ICommonResultDataCallback callback);

    native private void nativeFetchSnsCover(long nativeHandle, ICommonResultDataCallback callback);

    native private void nativeSetSnsCover(long nativeHandle, byte[] param, ICommonStringCallback callback);

    native private void nativeFetchMemberSnsTaskConfirmList(long nativeHandle, byte[] param, ICommonResultArrayDataStringCallback callback);

    native private void nativeSyncGroupToServer(long nativeHandle);

    native private void nativeFetchMemberSnsTaskRecordList(long nativeHandle, byte[] param, ICommonResultArrayDataStringCallback callback);

    native private byte[] nativeGetMyTimelineTrialSendableStatus(long nativeHandle);

    native private void nativeFetchMyTimelineTrialSendableStatus(long nativeHandle, ICommonResultDataCallback callback);

    native private void nativeRefreshServiceGroupMetaList(long nativeHandle, int op);

    native private void nativeGetServiceGroupChargerVids(long nativeHandle, ICommonLongArrayCallback callback);

    native private boolean nativeIsRuleGroupCharger(long nativeHandle);

    /**
     * The callback type returns four ints besides the data array: total, task id, new answer count
     * and new read count.
     */
    native private void nativeFetchMyDispatchSnsTaskConfirmList(long nativeHandle, int taskId, long timestamp, int count, ICommonResultArrayData4IntCallback callback);

    /**
     * FetchMyDispatchedSnsTaskList passes its cursor into this postId slot and needNum into count.
     */
    native private void nativeFetchMyDispatchedSnsTaskList(long nativeHandle, String postId, int count, ICommonResultArrayDataStringCallback callback);

    native private void nativeGetOneGroupTimelineFromDB(long nativeHandle, byte[] param, ICommonPbDataCallback callback);

    native private void nativeGetMyTimelineSendableList(long nativeHandle, IGetEnterpriseCustomerListAndSearachHintCallback callback);

    native private void nativeFetchMyTimelineSendableList(long nativeHandle, IGetEnterpriseCustomerListAndSearachHintCallback callback);

    native private void nativeSetDefaultOwnerAdminGroup(long nativeHandle, byte[] group);

    native private void nativeSync(long nativeHandle);

    /**
     * Changes what GetSelfSnsPermit returns, because that method ORs IsTrial into the native
     * permit.
     */
    public void SetIsTrial(boolean isTrial) {
        nativeSetIsTrial(mNativeHandle, isTrial);
    }

    /**
     * Read on every GetSelfSnsPermit call, so each permit check makes a second native call.
     */
    public boolean IsTrial() {
        return nativeIsTrial(mNativeHandle);
    }

    /**
     * The SnsMediaInfo is serialized here. GetCachedSnsCover and FetchSnsCover parse replies back
     * into the same message type.
     */
    public void SetSnsCover(Wxtimeline.SnsMediaInfo param, ICommonStringCallback callback) {
        nativeSetSnsCover(mNativeHandle, MessageNano.toByteArray(param), callback);
    }

    /**
     * op is forwarded untouched; this wrapper neither checks its range nor waits for a result.
     */
    public void RefreshServiceGroupMetaList(int op) {
        nativeRefreshServiceGroupMetaList(mNativeHandle, op);
    }

    public boolean IsRuleGroupCharger() {
        return nativeIsRuleGroupCharger(mNativeHandle);
    }

    /**
     * The long-array callback goes straight to native, with no parsing step.
     */
    public void GetServiceGroupChargerVids(final ICommonLongArrayCallback callback) {
        nativeGetServiceGroupChargerVids(mNativeHandle, callback);
    }

    public void SyncGroupToServer() {
        nativeSyncGroupToServer(mNativeHandle);
    }

    /**
     * The raw protobuf-data callback is handed to native as is, so the caller decodes the permit
     * bytes.
     */
    public void GetSnsPermit(ICommonPbDataCallback callback) {
        nativeGetSnsPermit(mNativeHandle, callback);
    }

    public void GetSnsPermitFromDB(ICommonPbDataCallback callback) {
        nativeGetSnsPermitFromDB(mNativeHandle, callback);
    }

    /**
     * The request is serialized with MessageNano.toByteArray before crossing to native. The reply
     * comes back as raw protobuf bytes through the callback, unparsed here.
     */
    public void SetSnsPermit(Wxtimeline.SetSnsPermitReq param, ICommonPbDataCallback callback) {
        nativeSetSnsPermit(mNativeHandle, MessageNano.toByteArray(param), callback);
    }

    public boolean GetSelfSnsPermit() {
        // The native permit is read and logged before IsTrial is consulted. Both native calls
        // happen every time, because the permit is already computed when the OR short-circuits.
        // For example, trial true and native false returns true, and the log still shows false.
        boolean permit = nativeGetSelfSnsPermit(mNativeHandle);
        Logger.info(TAG, "GetSelfSnsPermit", permit);

        // A trial account is always permitted.
        return IsTrial() || permit;
    }

    public void IsSnsMsgItemsHasWelcomMsg(ISnsMsgItemsHasWelcomMsgCallback callback) {
        nativeIsSnsMsgItemsHasWelcomMsg(mNativeHandle, callback);
    }

    public void MarkReadSnsMsgItems() {
        nativeMarkReadSnsMsgItems(mNativeHandle);
    }

    public void MarkReadOneSnsInfoMsgItems(long userMsgId) {
        nativeMarkReadOneSnsInfoMsgItems(mNativeHandle, userMsgId);
    }

    /**
     * The value named needWelcomMsg is placed in the native method's count parameter.
     */
    public void GetNotifyMsgFromMsgid(long fromMsgId, int needWelcomMsg, IGetHistoryMessageCallback callback) {
        nativeGetNotifyMsgFromMsgid(mNativeHandle, fromMsgId, needWelcomMsg, callback);
    }

    /**
     * Returns the native count directly, with no caching or adjustment on the Java side.
     */
    public int GetNotifyMsgUnreadCount() {
        return nativeGetNotifyMsgUnreadCount(mNativeHandle);
    }

    public void MarkReadNotifyMsg() {
        nativeMarkReadNotifyMsg(mNativeHandle);
    }

    public void DownloadEmotionWithUrl(String url, String md5, String token, ICommonResultDataCallback callback) {
        nativeDownloadEmotionWithUrl(mNativeHandle, url, md5, token, callback);
    }

    public void GetSidByNotifyMsgid(long msgid, ICreateMemberCallback callback) {
        nativeGetSidByNotifyMsgid(mNativeHandle, msgid, callback);
    }

    /**
     * Returns the native bytes unparsed, leaving decoding to the caller; the group variant below
     * behaves the same way.
     */
    public byte[] GetLimitLineData(){
        return nativeGetLimitLineData(mNativeHandle);
    }

    public byte[] GetGroupLimitLineData(){
        return nativeGetGroupLimitLineData(mNativeHandle);

    }

    public int GetPersonSentFeedsTotalCnt() {
        return nativeGetPersonSentFeedsTotalCnt(mNativeHandle);
    }

    /**
     * The param is serialized here. The list reply goes to the caller's callback without a
     * Java-side adapter.
     */
    public void FetchSendCustomerList(WxtimelineModel.FetchSendCustomerParam param, IFetchSendCustomerListCallback callback) {
        nativeFetchSendCustomerList(mNativeHandle, MessageNano.toByteArray(param), callback);
    }

    public void CommentOneTimeline(WxtimelineModel.CommentParam param, ICommonPbDataCallback callback) {
        nativeCommentOneTimeline(mNativeHandle, MessageNano.toByteArray(param), callback);
    }

    /**
     * The like flag travels beside the serialized key rather than inside it, so the same SnsOpKey
     * serves both like and unlike.
     */
    public void LikeOneTimeline(WxtimelineModel.SnsOpKey param, boolean like, ICommonStringCallback callback) {
        nativeLikeOneTimeline(mNativeHandle, MessageNano.toByteArray(param), like, callback);
    }

    /**
     * Uses the same SnsOpKey serialization as DeleteOneGroupTimeline, but goes through a separate
     * native entry point.
     */
    public void DeleteOneTimeline(WxtimelineModel.SnsOpKey param, ICommonStringCallback callback) {
        nativeDeleteOneTimeline(mNativeHandle, MessageNano.toByteArray(param), callback);
    }

    public void DeleteOneGroupTimeline(WxtimelineModel.SnsOpKey param, ICommonStringCallback callback) {
        nativeDeleteOneGroupTimeline(mNativeHandle, MessageNano.toByteArray(param), callback);
    }

    /**
     * The two keys are serialized separately and reach native in this order, momentKey first and
     * then commentKey.
     */
    public void DeleteCommentOneTimeline(WxtimelineModel.SnsOpKey momentKey, WxtimelineModel.SnsOpKey commentKey, ICommonStringCallback callback) {
        nativeDeleteCommentOneTimeline(mNativeHandle, MessageNano.toByteArray(momentKey), MessageNano.toByteArray(commentKey), callback);
    }

    /**
     * The reply is raw protobuf bytes in the callback; use GetOneTimelineFromDBWithMsg for the
     * variant served by its own native method.
     */
    public void GetOneTimelineFromDB(WxtimelineModel.SnsOpKey param, ICommonPbDataCallback callback) {
        nativeGetOneTimelineFromDB(mNativeHandle, MessageNano.toByteArray(param), callback);
    }

    /**
     * The adapter only forwards to the static helper, which parses the reply as MyDispatchDataL.
     */
    public void GetOneGroupTimelineFromDB(WxtimelineModel.SnsOpKey param, final IGetMyDispatchDataLCallback callback) {
        nativeGetOneGroupTimelineFromDB(mNativeHandle, MessageNano.toByteArray(param), new ICommonPbDataCallback() {
            @Override
            public void onResult(int errCode, String errMsg, byte[] bytes) {
                _lambda$GetOneGroupTimelineFromDB$0(callback, errCode, errMsg, bytes);
            }
        });
    }

    /**
     * If parsing throws, the callback receives null data alongside native's errCode and errMsg.
     * The callback is called without a null check, so GetOneGroupTimelineFromDB needs a non-null
     * one.
     */
    static void _lambda$GetOneGroupTimelineFromDB$0(IGetMyDispatchDataLCallback callback, int errCode, String errMsg, byte[] bytes) {
        WxtimelineModel.MyDispatchDataL myDispatchDataL = null;
        try {
            myDispatchDataL = WxtimelineModel.MyDispatchDataL.parseFrom(bytes);
        } catch (Exception e) {
            Logger.info(TAG, new Object[]{"GetOneGroupTimelineFromDB() Exception. ", e});
        }
        Logger.debug(TAG, "GetOneGroupTimelineFromDB onResult ", myDispatchDataL);
        callback.onResult(errCode, errMsg, myDispatchDataL);
    }

    /**
     * The list passed to onResult is always a fresh list built by the adapters below; it is empty
     * when there is nothing to parse or parsing fails.
     */
    public interface IServiceGroupDataListCallback {
        public void onResult(int code, List<WwCustomer.ServiceGroupData> groupDataList);
    }

    /**
     * Empty bytes skip parsing, and parse exceptions are logged. The method always returns a
     * non-null list, empty in both of those cases. The entries are copied into a new ArrayList, so
     * callers may modify it.
     */
    public List<WwCustomer.ServiceGroupData> GetMyAdminServiceGroups() {
        byte[] bytes = nativeGetMyAdminServiceGroups(mNativeHandle);
        List<WwCustomer.ServiceGroupData> newValue = new ArrayList<>();
        try {
            if (!ResourceUtil.isEmptyBytes(bytes)) {
                WwCustomer.ServiceGroupDataList dataList = WwCustomer.ServiceGroupDataList.parseFrom(bytes);
                if (dataList != null && !ResourceUtil.isEmptyArray(dataList.groupDataList)) {
                    for (WwCustomer.ServiceGroupData groupData : dataList.groupDataList) {
                        newValue.add(groupData);
                    }
                }
            }
        } catch (Exception e) {
            Logger.warn(TAG, "GetMyAdminServiceGroups() parse Exception. ", e);
        }

        return newValue;
    }

    /**
     * Unlike the blocking version, this one parses without first checking for empty bytes. It logs
     * the result code at warn level on every reply, and a null callback only skips delivery.
     */
    public void GetMyAdminServiceGroupsAsync(final IServiceGroupDataListCallback callback) {
        nativeGetMyAdminServiceGroupsAsync(mNativeHandle, new ICommonResultDataCallback() {
            @Override
            public void onResult(int code, byte[] bytes) {
                Logger.warn(TAG, "GetMyAdminServiceGroupsAsync()-->onResult:", code);
                List<WwCustomer.ServiceGroupData> newValue = new ArrayList<>();
                try {
                    WwCustomer.ServiceGroupDataList dataList = WwCustomer.ServiceGroupDataList.parseFrom(bytes);
                    if (dataList != null && !ResourceUtil.isEmptyArray(dataList.groupDataList)) {
                        for (WwCustomer.ServiceGroupData groupData : dataList.groupDataList) {
                            newValue.add(groupData);
                        }
                    }
                } catch (Exception e) {
                    Logger.warn(TAG, "GetMyAdminServiceGroupsAsync() parse Exception. ", e);
                }

                if (callback != null) {
                    callback.onResult(code, newValue);
                }
            }
        });
    }

    /**
     * Returns null both when native gives empty bytes and when parsing fails, so a null result
     * does not tell these two cases apart.
     */
    public WwCustomer.ServiceGroupData DefaultOwnerAdminGroup() {
        byte[] bytes = nativeDefaultOwnerAdminGroup(mNativeHandle);
        try {
            if (!ResourceUtil.isEmptyBytes(bytes)) {
                WwCustomer.ServiceGroupData group = WwCustomer.ServiceGroupData.parseFrom(bytes);
                return group;
            }
        } catch (Exception e) {
            Logger.warn(TAG, new Object[]{"DefaultOwnerAdminGroup() parse Exception. ", e});
        }
        return null;
    }

    /**
     * parentId is final so the adapter can include it in its info log next to the result code and
     * list size.
     */
    public void GetServiceGroupListByParentId(final long parentId, final IServiceGroupDataListCallback callback) {
        nativeGetServiceGroupListByParentId(mNativeHandle, parentId, new ICommonResultDataCallback() {
            @Override
            public void onResult(int code, byte[] bytes) {
                List<WwCustomer.ServiceGroupData> newValue = new ArrayList<>();
                try {
                    WwCustomer.ServiceGroupDataList dataList = WwCustomer.ServiceGroupDataList.parseFrom(bytes);
                    if (dataList != null && !ResourceUtil.isEmptyArray(dataList.groupDataList)) {
                        for (WwCustomer.ServiceGroupData groupData : dataList.groupDataList) {
                            newValue.add(groupData);
                        }
                    }
                } catch (Exception e) {
                    Logger.warn(TAG, "DefaultOwnerAdminGroup() parse Exception. ", e);
                }

                Logger.info(TAG, new Object[]{"GetServiceGroupListByParentId()", code, parentId, ResourceUtil.listSize(newValue)});

                if (callback != null) {
                    callback.onResult(code, newValue);
                }
            }
        });
    }

    /**
     * The ids array goes to native as given. The reply is parsed into a fresh list, empty when
     * parsing fails, and a null callback is tolerated.
     */
    public void GetServiceGroupListByIds(long[] ids, final IServiceGroupDataListCallback callback) {
        nativeGetServiceGroupListByIds(mNativeHandle, ids, new ICommonResultDataCallback() {
            @Override
            public void onResult(int code, byte[] bytes) {
                List<WwCustomer.ServiceGroupData> newValue = new ArrayList<>();
                try {
                    WwCustomer.ServiceGroupDataList dataList = WwCustomer.ServiceGroupDataList.parseFrom(bytes);
                    if (dataList != null && !ResourceUtil.isEmptyArray(dataList.groupDataList)) {
                        for (WwCustomer.ServiceGroupData groupData : dataList.groupDataList) {
                            newValue.add(groupData);
                        }
                    }
                } catch (Exception e) {
                    Logger.warn(TAG, "GetServiceGroupListByIds() parse Exception. ", e);
                }

                Logger.info(TAG, new Object[]{"GetServiceGroupListByIds()", code, ResourceUtil.listSize(newValue)});

                if (callback != null) {
                    callback.onResult(code, newValue);
                }
            }
        });
    }

    /**
     * Same SnsOpKey input as GetOneTimelineFromDB, but served by a separate native method.
     */
    public void GetOneTimelineFromDBWithMsg(WxtimelineModel.SnsOpKey param, ICommonPbDataCallback callback) {
        nativeGetOneTimelineFromDBWithMsg(mNativeHandle, MessageNano.toByteArray(param), callback);
    }

    /**
     * The id goes into the native method's wxid slot.
     */
    public void ConfirmSendWxtimelineTask(long taskId, ICommonStringCallback callback){
        nativeConfirmSendWxtimelineTask(mNativeHandle, taskId, callback);
    }


    /**
     * Each entry is parsed separately, and only InvalidProtocolBufferNanoException is caught. The
     * callback receives (code, list, errMsg), not native's (code, bytes, errMsg) order, and it is
     * called without a null check.
     */
    public void FetchMemberSnsTaskConfirmList(Wxtimeline.GetMemberSnsTaskStatReq param, final IFetchMemberSnsTaskConfirmListCallback callback) {
        nativeFetchMemberSnsTaskConfirmList(mNativeHandle, MessageNano.toByteArray(param), new ICommonResultArrayDataStringCallback() {
            @Override
            public void onResult(int code, byte[][] bytes, String errMsg) {
                List<Wxtimeline.MemberInfo> list = new ArrayList<>();
                for(int i=0, len=ResourceUtil.arrayLength(bytes); i<len; ++i){
                    try {
                        list.add(Wxtimeline.MemberInfo.parseFrom(bytes[i]));
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                    }
                }

                Logger.debug(TAG, "FetchMemberSnsTaskConfirmList onResult ", list.size(), errMsg);
                callback.onResult(code, list, errMsg);
            }
        });
    }

    /**
     * The request is logged before it is serialized. The parsing and delivery that follow are the
     * same as in FetchMemberSnsTaskConfirmList, but they yield MemberTaskRecord entries.
     */
    public void FetchMemberSnsTaskRecordList(Wxtimeline.GetMemberSnsTaskRecordReq param, final IFetchMemberSnsTaskRecordListCallback callback) {
        Logger.debug(TAG, "FetchMemberSnsTaskRecordList ", param);
        nativeFetchMemberSnsTaskRecordList(mNativeHandle, MessageNano.toByteArray(param), new ICommonResultArrayDataStringCallback() {
            @Override
            public void onResult(int code, byte[][] bytes, String errMsg) {
                List<Wxtimeline.MemberTaskRecord> list = new ArrayList<>();
                for(int i=0, len=ResourceUtil.arrayLength(bytes); i<len; ++i){
                    try {
                        list.add(Wxtimeline.MemberTaskRecord.parseFrom(bytes[i]));
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                    }
                }

                Logger.debug(TAG, "FetchMemberSnsTaskRecordList onResult ", list.size(), errMsg);
                callback.onResult(code, list, errMsg);
            }
        });
    }

    /**
     * The id is passed as native's key string. If the reply cannot be parsed, the callback
     * receives null data, and the callback must not be null.
     */
    public void ReCreateOneGroupTimeline(String cacheTimelineId, final IGetMyDispatchDataLCallback callback) {
        Logger.debug(TAG, "ReCreateOneGroupTimeline postId ", cacheTimelineId);
        nativeReCreateOneGroupTimeline(mNativeHandle, cacheTimelineId, new ICommonPbDataCallback() {
            @Override
            public void onResult(int errCode, String errMsg, byte[] bytes) {
                WxtimelineModel.MyDispatchDataL myDispatchDataL = null;
                try {
                    myDispatchDataL = WxtimelineModel.MyDispatchDataL.parseFrom(bytes);
                } catch (InvalidProtocolBufferNanoException e) {
                    e.printStackTrace();
                }
                Logger.debug(TAG, "ReCreateOneGroupTimeline errCode ", errCode, myDispatchDataL);
                callback.onResult(errCode, errMsg, myDispatchDataL);
            }
        });
    }

    /**
     * The postId goes into the same key slot that ReCreateOneGroupTimeline uses. The reply stays
     * raw because the caller's callback is passed through.
     */
    public void ReCreateOneTimeline(String postId, ICommonPbDataCallback callback) {
        nativeReCreateOneTimeline(mNativeHandle, postId, callback);
    }

    /**
     * PostSnsParam is serialized here; the created timeline's reply bytes go to the callback
     * unparsed.
     */
    public void CreateOneTimeline(WxtimelineModel.PostSnsParam param, ICommonPbDataCallback callback) {
        nativeCreateOneTimeline(mNativeHandle, MessageNano.toByteArray(param), callback);
    }

    public void GetAllTimelineListFromDBByUpdateTime(ICommonPbDataCallback callback) {
        nativeGetAllTimelineListFromDBByUpdateTime(mNativeHandle, callback);
    }

    /**
     * seq goes to native in its seq slot, while GetAllTimelineList sends its seq to native's count
     * slot.
     */
    public void GetAllTimelineListByUpdateTime(long seq, IGetAllTimelineListCallback callback) {
        nativeGetAllTimelineListByUpdateTime(mNativeHandle, seq, callback);
    }

    public void GetOneTimeline(WxtimelineModel.SnsOpKey param, ICommonPbDataCallback callback) {
        nativeGetOneTimeline(mNativeHandle, MessageNano.toByteArray(param), callback);
    }

    /**
     * Passes the callback straight through; the stored timeline list arrives as raw protobuf bytes
     * for the caller to decode.
     */
    public void GetAllTimelineListFromDB(ICommonPbDataCallback callback) {
        nativeGetAllTimelineListFromDB(mNativeHandle, callback);
    }

    public void GetAllTimelineList(long seq, IGetAllTimelineListCallback callback) {
        nativeGetAllTimelineList(mNativeHandle, seq, callback);
    }

    /**
     * Answered synchronously by native; no callback is involved.
     */
    public boolean isTaskSent(long taskId) {
        return nativeIsTaskSent(mNativeHandle, taskId);
    }

    /**
     * taskId is passed into native's wxid slot, as in ConfirmSendWxtimelineTask.
     */
    public void SendNotifyToUnsentMember(long taskId, ICommonStringCallback callback) {
        nativeSendNotifyToUnsentMember(mNativeHandle, taskId, callback);
    }

    /**
     * GroupSendData is serialized and startStep goes into native's type slot; the count reply
     * reaches the callback directly.
     */
    public void FetchSendAbleCusotmerCount(Wxtimeline.GroupSendData param, int startStep, IFetchSendAbleCusotmerCountCallback callback) {
        nativeFetchSendAbleCusotmerCount(mNativeHandle, MessageNano.toByteArray(param), startStep, callback);
    }

    /**
     * Parses the cached cover as SnsMediaInfo, and r stays null if parsing throws. The callback is
     * invoked without a null check.
     */
    public void GetCachedSnsCover(final IGetSnsCoverCallback callback) {
        nativeGetCachedSnsCover(mNativeHandle, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] bytes) {
                Wxtimeline.SnsMediaInfo r = null;
                try {
                    r = Wxtimeline.SnsMediaInfo.parseFrom(bytes);
                } catch (Exception e) {
                    Logger.info(TAG, new Object[]{"GetCachedSnsCover() Exception. ", e});
                }

                callback.onResult(errCode, r);
            }
        });
    }

    /**
     * The callback's taskId parameter shadows the method's own taskId, so the id forwarded is the
     * one native reports, not the one requested. With a null callback, parsing is skipped
     * entirely. Entries that fail to parse are dropped, so the list can be shorter than total.
     */
    public void FetchMyDispatchSnsTaskConfirmList(int taskId, long timestamp, int count, final IGetMyDispatchSnsTaskConfirmListCallback callback) {
        nativeFetchMyDispatchSnsTaskConfirmList(mNativeHandle, taskId, timestamp, count, new ICommonResultArrayData4IntCallback() {
            @Override
            public void onResult(int code, byte[][] datas, int total, int taskId, int new_answer_cnt, int new_read_cnt) {
                if (callback != null) {
                    List<Wxtimeline.MemberData> listMemberData = new ArrayList();
                    for (int i = 0, len = ResourceUtil.arrayLength(datas); i < len; ++i) {
                        try {
                            listMemberData.add(Wxtimeline.MemberData.parseFrom(datas[i]));
                        } catch (InvalidProtocolBufferNanoException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onResult(code, listMemberData, total, taskId, new_answer_cnt, new_read_cnt);
                }
            }
        });
    }

    /**
     * Parsing happens only when a callback is given. Each reply entry becomes a MyDispatchDataL,
     * and any entry that fails to parse is left out of the list.
     */
    public void FetchMyDispatchedSnsTaskList(String cursor, int needNum, final IFetchMyDispatchedSnsTaskListCallback callback) {
        nativeFetchMyDispatchedSnsTaskList(mNativeHandle, cursor, needNum, new ICommonResultArrayDataStringCallback() {
            @Override
            public void onResult(int code, byte[][] datas, String errMsg) {
                if (callback != null) {
                    List<WxtimelineModel.MyDispatchDataL> listMyDispatchDataL = new ArrayList();
                    for (int i = 0, len = ResourceUtil.arrayLength(datas); i < len; ++i) {
                        try {
                            listMyDispatchDataL.add(WxtimelineModel.MyDispatchDataL.parseFrom(datas[i]));
                        } catch (InvalidProtocolBufferNanoException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onResult(code, listMyDispatchDataL, errMsg);
                }
            }
        });

    }

    /**
     * Same parsing and delivery as GetCachedSnsCover, but through nativeFetchSnsCover; a parse
     * failure delivers null, and the callback must not be null.
     */
    public void FetchSnsCover(final IGetSnsCoverCallback callback) {
        nativeFetchSnsCover(mNativeHandle, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] bytes) {
                Wxtimeline.SnsMediaInfo r = null;
                try {
                    r = Wxtimeline.SnsMediaInfo.parseFrom(bytes);
                } catch (Exception e) {
                    Logger.info(TAG, new Object[]{"FetchSnsCover() Exception. ", e});
                }

                callback.onResult(errCode, r);
            }
        });
    }
}
