/*
 * Bridges a native meeting and room-merge engine to Java. Each public call serializes its protobuf
 * request with MessageNano and hands the bytes, the native handle and a callback to a native
 * method, and results come back only through those callbacks. Native push events reach one
 * internal observer, which addPvMergeServiceObserver creates and registers. That observer logs
 * each event and fans it out by method name to the app observer list, and Notify drops events
 * unless this instance is still the current profile's service. Asynchronous active-room queries
 * park their callback in a map keyed by conversation id until the internal observer receives the
 * reply.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.callback.CommonResultCallBack;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IPVMergeSdkAddMemberCallBack;
import com.tencent.wework.foundation.callback.IPVMergeSdkNativeCallBack;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.VoipConference;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.foundation.observer.IPVMergeServiceObserver;

import java.util.HashMap;
import java.util.Map;

import org.jdeferred.Promise;

import unnamed.StringUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import org.jdeferred.Deferred;
import org.jdeferred.impl.DeferredObject;

public class PvMergeService extends NativeHandleHolder {
    private static final String TAG = "PvMergeService";
    /**
     * App-level observers that Notify forwards events to, addressed by method name plus the
     * original arguments.
     */
    WeakObserverList<IPVMergeServiceObserver> mPvMergeObserverList;
    /**
     * Pending asyncGetConvPvActiveRoomInfo callbacks keyed by conversation id, with one slot per
     * id: a second query for the same conversation before its reply overwrites the first callback,
     * so only the later one is answered.
     */
    Map<Long, PVMergeGetConvPvActiveRoomInfoCallbackAdapter> mPVMergeGetConvPvActiveRoomInfoCallback;
    /**
     * The single observer handed to native code, created on the first addPvMergeServiceObserver
     * and kept after removeInernalObserver; it is also the reply target for asynchronous room
     * queries.
     */
    PVMergeServiceObserverInternal mPvMergeObserver = null;
    /**
     * True while mPvMergeObserver is registered natively, so repeated adds register only once and
     * a remove lets the next add register again.
     */
    private boolean mPvMergeObserverRegistered = false;

    /**
     * 查询会话active房间信息回调
     */
    public static abstract class PVMergeGetConvPvActiveRoomInfoCallbackAdapter {
        /**
         * 结果回调
         *
         * @param convId 会话id
         * @param info 房间信息（null表示无房间）
         */
        protected abstract void onGetConvPvActiveRoomInfoResult(long convId, WwPvmerge.PVMergeCreateMsg info);


        /**
         * Turns a raw reply into a call to onGetConvPvActiveRoomInfoResult. Null or empty bytes
         * and any parse exception report null, and a null deviceId skips the device check.
         * Example: a 40-byte reply whose deviceId equals ResourceUtil.getImei() is parsed and
         * delivered, while the same bytes with a different deviceId report null.
         */
        public final void onResult(long convId, byte[] rsp, String deviceId){
            try {
                if (rsp != null && rsp.length > 0) {

                    if (deviceId != null) {
                        Logger.t(TAG, "onResult deviceId=", ResourceUtil.getImei(), deviceId);
                        // A reply that names a different device is reported as no room for this
                        // device, without parsing the bytes.
                        if (!StringUtil.isEqual(ResourceUtil.getImei(), deviceId)) {
                            onGetConvPvActiveRoomInfoResult(convId, null);
                            return;
                        }
                    }

                    WwPvmerge.PVMergeCreateMsg msg = WwPvmerge.PVMergeCreateMsg.parseFrom(rsp);
                    onGetConvPvActiveRoomInfoResult(convId, msg);
                } else {
                    onGetConvPvActiveRoomInfoResult(convId, null);
                    return;
                }
            } catch (Exception e) {
                // This catch also covers exceptions thrown by the subclass's own callback, so the
                // caller never sees them and null is reported instead.
                onGetConvPvActiveRoomInfoResult(convId, null);
                return;
            }
        };
    }

    /**
     * Base for the anonymous observer built in addPvMergeServiceObserver. Extending
     * NativeHandleHolder supplies the Free call used in finalize, and the private constructor
     * keeps subclasses inside PvMergeService.
     */
    abstract class PVMergeServiceObserverInternal extends NativeHandleHolder implements IPVMergeServiceObserver {
        private PVMergeServiceObserverInternal() {}
    }

    /**
     * Shared sender for both public member-adding paths: isTencentMeeting becomes provider 1 or 0,
     * and the serialized request goes to the native overload of the same name.
     */
    private void addVoipMeetingMember(final boolean isTencentMeeting, final WwPvmerge.VoipMeetingAddMemberReq req, final ICommonPbDataCallback callback) {
        Logger.d(TAG, "addVoipMeetingMember isTencentMeeting: ", isTencentMeeting);
        addVoipMeetingMember(mNativeHandle, isTencentMeeting ? 1 : 0, MessageNano.toByteArray(req), callback);
    }

    /**
     *
     * 构造函数
     *
     * @param nativeHandle 指向C++对象的句柄
     */
    protected PvMergeService(long nativeHandle) {
        mPvMergeObserverList = new WeakObserverList<>();
        mPVMergeGetConvPvActiveRoomInfoCallback =  new HashMap<Long, PVMergeGetConvPvActiveRoomInfoCallbackAdapter>();
        // The handle is stored without a zero check; every native call below passes it unchanged.
        mNativeHandle = nativeHandle;
    }

    /**
     *
     * 通知PV合并观察者
     *
     * @param methodName 调用的方法名
     * @param params 参数列表
     */
    public void Notify(String methodName, Object... params)
    {
        if (mPvMergeObserverList == null)
            return;

        // Resolves the service the current profile uses now, so an instance that is no longer
        // current stays silent instead of notifying app observers twice.
        PvMergeService curr = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPvMergeService();
        if (this != curr) {
            Logger.t(TAG, "Notify ignore non-curr service, MUST unique callback! curr=", curr, " old=", this);
            return;
        }
        mPvMergeObserverList.Notify(methodName, params);
    }

    /**
     *
     * 获取本地的PvService单例
     *
     * @return PvService对象
     */
    public static PvMergeService getInstance(){
        // Not cached: each call goes through the current profile, so the returned instance follows
        // profile changes.
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPvMergeService();
    }

    /**
     *
     * 设置PV合并服务观察者
     *
     * @param pvMergeObservers 要设置的观察者
     */
    public void addPvMergeServiceObserver(IPVMergeServiceObserver pvMergeObservers)
    {
        // The internal observer is created only on the first call, and registered with native code
        // (isAdd = 1) whenever it is not currently registered.
        if (mPvMergeObserver == null)
        {
            // Each handler logs and forwards its arguments unchanged to Notify under its own name,
            // except the active-room reply, which goes to the waiting callback in the map instead
            // of the observer list.
            mPvMergeObserver = new PVMergeServiceObserverInternal(){
                @Override
                public void onRecvPVMergeCreateNotify(byte[] createNotify, long wwConvId, int msgTimeStamp, byte[] msgServiceId, int roomType) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("onRecvPVMergeCreateNotify");
                    builder.append(wwConvId);
                    builder.append("|");
                    builder.append(msgTimeStamp);
                    Logger.t(TAG, builder.toString());
                    Notify("onRecvPVMergeCreateNotify", createNotify, wwConvId, msgTimeStamp, msgServiceId, roomType);
                }

                @Override
                public void onRecvPVMergeAddNotify(byte[] addNotify, long wwConvId, int msgTimeStamp, byte[] msgServiceId) {
                    Logger.t(TAG, "onRecvPVMergeAddNotify()", wwConvId, msgTimeStamp);
                    Notify("onRecvPVMergeAddNotify", addNotify, wwConvId, msgTimeStamp, msgServiceId);
                }

                @Override
                public void onRecvPVMergeRejectNotify(byte[] rejectNotify) {
                    Logger.t(TAG, "onRecvPVMergeRejectNotify");
                    Notify("onRecvPVMergeRejectNotify", rejectNotify);
                }

                @Override
                public void onRecvPVMergeAcceptNotify(byte[] acceptNotify) {
                    Logger.t(TAG, "onRecvPVMergeAcceptNotify");
                    Notify("onRecvPVMergeAcceptNotify", acceptNotify);
                }

                @Override
                public void onRecvPVMergeMissCallNotify(long wwConvId, int notMemberType, byte[] msg, byte[] stringMessage) {
                    Logger.t(TAG, "onRecvPVMergeMissCallNotify()", wwConvId);
                    Notify("onRecvPVMergeMissCallNotify", wwConvId, notMemberType, msg, stringMessage);
                }

                @Override
                public void onRecvPvMergeRoomStatusChangeNotify(long wwConvId) {
                    Logger.t(TAG, "onRecvPvMergeRoomStatusChangeNotify convId=", wwConvId);
                    Notify("onRecvPvMergeRoomStatusChangeNotify", wwConvId);
                }

                @Override
                public void onAyncGetConvPvActiveRoomInfoCallback(long wwConvId, byte[] query, String owner) {
                    Logger.t(TAG, "onAyncGetConvPvActiveRoomInfoCallback convId=", wwConvId);
                    // Looks up the callback stored by asyncGetConvPvActiveRoomInfo; a reply with
                    // nothing stored, because it was already answered or never queried, is only
                    // logged.
                    PvMergeService.PVMergeGetConvPvActiveRoomInfoCallbackAdapter callback = PvMergeService.this.mPVMergeGetConvPvActiveRoomInfoCallback.get(wwConvId);
                    if (callback == null){
                        Logger.t(TAG, "queryConvPvActiveState onAyncGetConvPvActiveRoomInfoCallback callback is null");
                    }else {
                        callback.onResult(wwConvId, query, owner);
                        // Removed after delivery, so a later reply for the same conversation finds
                        // no callback unless a new query has stored one.
                        PvMergeService.this.mPVMergeGetConvPvActiveRoomInfoCallback.remove(wwConvId);
                    }
                }

                @Override
                public void onRecvMeetingAppointChangeMsgNotify(byte[] notify) {
                    Notify("onRecvMeetingAppointChangeMsgNotify", notify);
                }

                @Override
                public void onRecvMeetingControlMsgNotify(byte[] notify) {
                    Notify("onRecvMeetingControlMsgNotify", notify);
                }

                @Override
                public void onRecvMeetingControlApplyMsgNotify(byte[] notify) {
                    Notify("onRecvMeetingControlApplyMsgNotify", notify);
                }
            };

        }
        if (!mPvMergeObserverRegistered) {
            nativeSetPvMergeServiceObserver(mNativeHandle, 1, mPvMergeObserver);
            mPvMergeObserverRegistered = true;
        }

        // Removing before adding keeps a repeat call with the same observer from adding a second
        // entry.
        mPvMergeObserverList.removeObserver(pvMergeObservers);
        mPvMergeObserverList.addObserver(pvMergeObservers);
    }

    /**
     *
     * 删除Active时要用来查询的内部观察者
     *
     */
    public void removeInernalObserver()
    {
        // Unregisters from native code (isAdd = 0) but keeps the field set. A later
        // addPvMergeServiceObserver registers the same observer again.
        if (mPvMergeObserver != null) {
            nativeSetPvMergeServiceObserver(mNativeHandle, 0, mPvMergeObserver);
            mPvMergeObserverRegistered = false;
        }
    }

    /**
     * Pv发起
     */
    public void createPVMergeRoom(WwPvmerge.PVMergeMemberList memberList, int sourceScene, int roomType, byte[] roomInfo, IPVMergeSdkAddMemberCallBack callback){
        // Only the member list is serialized here; sourceScene, roomType, roomInfo and the
        // callback go to native as given.
        nativeCreatePVMergeRoom(mNativeHandle, MessageNano.toByteArray(memberList), sourceScene, roomType, roomInfo, callback);
    }

    private native void nativeCreatePVMergeRoom(long nativeHandle, byte[] memberList, int sourceScene, int roomType, byte[] roomInfo, IPVMergeSdkAddMemberCallBack callback);

    /**
     * Pv添加或邀请成员（多方）
     */
    public void addPVMergeRoom(WwPvmerge.PVMergeMemberList memberList, int sourceScene, byte[] roomInfo, IPVMergeSdkAddMemberCallBack callback){
        // Same path as createPVMergeRoom but without a roomType.
        nativeAddPVMergeRoom(mNativeHandle, MessageNano.toByteArray(memberList), sourceScene, roomInfo, callback);
    }

    private native void nativeAddPVMergeRoom(long nativeHandle, byte[] memberList, int sourceScene, byte[] roomInfo, IPVMergeSdkAddMemberCallBack callback);

    /**
     * 取会话最近可加入的Active状态房间信息
     */
    public WwPvmerge.PVMergeCreateMsg getConvPvActiveRoomInfo(long convId) {
        // Synchronous lookup. Null or empty native bytes and any parse failure both yield null, so
        // a caller cannot tell "no room" from an unreadable reply.
        try {
            byte[] result = nativeGetConvPvActiveRoomInfo(mNativeHandle, convId);
            if (result != null && result.length > 0) {
                return WwPvmerge.PVMergeCreateMsg.parseFrom(result);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private native byte[] nativeGetConvPvActiveRoomInfo(long nativeHandle, long wwConvId);

    /**
     * 异步查询会话可Active的状态
     */
    public void asyncGetConvPvActiveRoomInfo (long conversationId, PVMergeGetConvPvActiveRoomInfoCallbackAdapter callBack){
        // A null callback returns before anything is stored or sent, so no native query is made.
        if (callBack == null){
            return;
        }
        try {
            // Stored before the native call so that a reply arriving at once finds it. The reply
            // comes back through mPvMergeObserver, which exists only once
            // addPvMergeServiceObserver has run.
            mPVMergeGetConvPvActiveRoomInfoCallback.put(conversationId, callBack);
            nativeAsyncGetConvPvActiveRoomInfo(mNativeHandle, conversationId, mPvMergeObserver);
        } catch (Exception e) {
            // A failure is only logged; the stored callback remains in the map and is not
            // notified.
            Logger.d(TAG, "asyncGetConvPvActiveRoomInfo ", e);
        }
    }

    private native void nativeAsyncGetConvPvActiveRoomInfo(long nativeHandle, long wwConvId, PVMergeServiceObserverInternal cb);


    public void ReqSdkAuthCode(String privateCloudIp, IPVMergeSdkNativeCallBack cb) {
        nativeReqSdkAuthCode(mNativeHandle, privateCloudIp, cb);
    }

    private native void nativeReqSdkAuthCode(long nativeHandle, String privateCloudIp, IPVMergeSdkNativeCallBack cb);


    public void reportTencentMeetingStatistic(long meetingId, byte[] stat, CommonResultCallBack callback) {
        // A zero meetingId returns without invoking callback, so the caller gets no result at all.
        if (meetingId == 0l) {
            return;
        }

        // meetingId and the raw stat bytes are wrapped into one request message, which is then
        // serialized.
        WwPvmerge.TmVoipMeetingCliReportReq req = new WwPvmerge.TmVoipMeetingCliReportReq();
        req.meetingId = meetingId;
        req.data = stat;

        ReportTencentMeetingStatistic(mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    private native void ReportTencentMeetingStatistic(long nativeHandle, byte[] req, CommonResultCallBack callback);

    public void checkVoipBarInConversation(final VoipConference.VoipMeetingBarCheckReq req, final ICommonPbDataCallback cb) {
        Logger.d(TAG, "checkVoipBarInConversation req: ", req);
        CheckVoipBarInConversation(mNativeHandle, MessageNano.toByteArray(req), cb);
    }

    private native void CheckVoipBarInConversation(long nativeHandle, byte[] req, ICommonPbDataCallback cb);

    /**
     * Private path behind the public createVoipMeeting; a null req returns without invoking cb.
     */
    private void createVoipMeeting(final int meetingProvider, final VoipConference.CreateVoipMeetingReq req, final ICommonPbDataCallback cb) {
        if (req == null) {
            return;
        }
        Logger.d(TAG, "createVoipMeeting providerType: ", meetingProvider);
        createVoipMeeting(mNativeHandle, meetingProvider, MessageNano.toByteArray(req), cb);
    }

    private native void createVoipMeeting(long nativeHandle, int meetingProvider, byte[] req, ICommonPbDataCallback cb);

    public void createVoipMeeting(long meetingId, int meetingProvider, ICommonPbDataCallback cb) {
        VoipConference.CreateVoipMeetingReq req = new VoipConference.CreateVoipMeetingReq();
        // The request carries only meetingId; meetingProvider travels to native as a separate int.
        req.meetingId = meetingId;
        createVoipMeeting(meetingProvider, req, cb);
    }

    public void operateMeetingAppoint(long meetingId, int op, int providerType, ICommonPbDataCallback cb) {
        Logger.d(TAG, "operateMeetingAppoint providerType: ", providerType, " meetingId: ", meetingId, " opType: ", op);
        // The order of the last two values differs between the methods: the public call takes op
        // then providerType, while the native call receives providerType then op.
        operateMeetingAppoint(mNativeHandle, meetingId, providerType, op, cb);
    }

    private native void operateMeetingAppoint(long nativeHandle, long meetingId, int providerType, int op, ICommonPbDataCallback cb);

    public void meetingControlAck(final boolean isTencentMeeting, final VoipConference.PVControlAckReq req, final CommonResultCallBack callback) {
        // A null req returns silently and callback is never invoked; applyMeetingControl,
        // startMeetAppoint and getMeetingAppointList behave the same way.
        if (req == null) {
            return;
        }
        Logger.d(TAG, "meetingControlAck isTencentMeeting: ", isTencentMeeting);
        meetingControlAck(mNativeHandle, isTencentMeeting ? 1 : 0, MessageNano.toByteArray(req), callback);
    }

    private native void meetingControlAck(long nativeHandle, int meetingProvider, byte[] req, CommonResultCallBack callback);

    public void applyMeetingControl(final boolean isTencentMeeting, final VoipConference.PVControlReq req, final ICommonPbDataCallback callback) {
        if (req == null) {
            return;
        }
        Logger.d(TAG, "applyMeetingControl isTencentMeeting: ", isTencentMeeting);
        applyMeetingControl(mNativeHandle, isTencentMeeting ? 1 : 0, MessageNano.toByteArray(req), callback);
    }

    private native void applyMeetingControl(long nativeHandle, int meetingProvider, byte[] req, ICommonPbDataCallback callback);

    public void cancelMeetingAppoint(final long meetingId, final int providerType, final CommonResultCallBack cb) {
        Logger.d(TAG, "cancelMeetingAppoint providerType: ", providerType, " meetingId: ", meetingId);
        cancelMeetingAppoint(mNativeHandle, meetingId, providerType, cb);
    }

    private native void cancelMeetingAppoint(long nativeHandle, long meetingId, int providerType, CommonResultCallBack cb);

    private native void startMeetAppoint(long nativeHandle, int providerType, byte[] req, ICommonPbDataCallback callback);

    public void startMeetAppoint(boolean isTencentMeeting, VoipConference.MeetingAppoint meetingAppoint, ICommonPbDataCallback callback) {
        if (meetingAppoint == null) {
            return;
        }

        Logger.d(TAG, "startMeetAppoint isTencentMeeting: ", isTencentMeeting);
        startMeetAppoint(mNativeHandle, isTencentMeeting ? 1 : 0, MessageNano.toByteArray(meetingAppoint), callback);
    }

    public void modifyMeetingAppoint(final VoipConference.MeetingAppoint appoint, final ICommonPbDataCallback callback) {
        // appoint must be non-null, because its fields are read for the log before serializing;
        // providerType reaches native only inside the serialized message.
        Logger.d(TAG, "modifyMeetingAppoint providerType: ", appoint.providerType, " meetingId: ", appoint.meetingId);
        modifyMeetingAppoint(mNativeHandle, MessageNano.toByteArray(appoint), callback);
    }

    private native void modifyMeetingAppoint(long nativeHandle, byte[] req, ICommonPbDataCallback callback);

    public void getMeetingAppointInfo(final long meetingId, final int providerType, final ICommonPbDataCallback cb) {
        Logger.d(TAG, "getMeetingAppointInfo providerType: ", providerType, " meetingid: ", meetingId);
        getMeetingAppointInfo(mNativeHandle, meetingId, providerType, cb);
    }

    private native void getMeetingAppointInfo(long nativeHandle, long meeting_id, int providerType, ICommonPbDataCallback cb);

    public void fetchMeetingAppoingMainPageList(final boolean isTencentMeeting, ICommonResultDataCallback cb) {
        // Unlike the other calls, isTencentMeeting is passed to native as a boolean rather than as
        // 1 or 0.
        fetchMeetingAppoingMainPageList(mNativeHandle, isTencentMeeting, cb);
    }

    private native void fetchMeetingAppoingMainPageList(long nativeHandle, boolean isTencentMeeting, ICommonResultDataCallback cb);

    private native void SetCurrentMeetingUseFTType(long nativeHandle, int ft_type);

    public void getMeetingAppointList(final VoipConference.GetMeetingAppointListReq req, ICommonResultDataCallback cb) {
        if (req == null) {
            return ;
        }

        getMeetingAppointList(mNativeHandle, MessageNano.toByteArray(req), cb);
    }

    private native void getMeetingAppointList(long nativeHandle, byte[] req, ICommonResultDataCallback cb);

    private native void addVoipMeetingMember(long nativeHandle, int providerType, byte[] req, final ICommonPbDataCallback callback);

    /**
     * 向当前的会议中添加成员
     */
    public void addVoipMeetingMember(final boolean isTencentMeeting,
                                     final WwPvmerge.PVMergeMember[] members,
                                     final long meetingId,
                                     final ICommonPbDataCallback callback) {
        WwPvmerge.VoipMeetingAddMemberReq req = new WwPvmerge.VoipMeetingAddMemberReq();
        req.members = members;
        // Adds the given members to an existing meeting with addType 2; enterVoipMeeting builds
        // the same request type with addType 1 and a single member.
        req.addType = 2;
        req.meetingId = meetingId;
        this.addVoipMeetingMember(isTencentMeeting, req, callback);
    }

    /**
     * 请求进入房间
     */
    public void enterVoipMeeting(long uid, long meetingId, int providerType, ICommonPbDataCallback cb) {
        WwPvmerge.VoipMeetingAddMemberReq req = new WwPvmerge.VoipMeetingAddMemberReq();
        WwPvmerge.PVMergeMember member = new WwPvmerge.PVMergeMember();
        // The caller's uid becomes the member's vid.
        member.vid = uid;
        req.members = new WwPvmerge.PVMergeMember[]{member};
        req.addType = 1;
        req.meetingId = meetingId;
        // providerType 1 maps to isTencentMeeting true and is sent back as 1; any other value,
        // such as 2, becomes false and is sent as 0.
        this.addVoipMeetingMember(providerType == 1, req, cb);
    }

    private native void nativeSetPvMergeServiceObserver(long nativeHandle, int isAdd, PVMergeServiceObserverInternal pvMergeObserver);
    private native void nativeGetVoIPCustomerInfo(long nativeHandle, int providerType, ICommonResultDataCallback cb);

    @Override
    protected void finalize() {
        // Frees only when both a handle and an observer exist. Anything thrown while freeing is
        // logged and not rethrown, and the handle is zeroed either way.
        if (mNativeHandle != 0 && mPvMergeObserver != null) {
            try {
                mPvMergeObserver.Free(51);
                mPvMergeObserver = null;
            } catch (Throwable tr) {
                Logger.t(TAG, "finalize() nativeSetPvMergeServiceObserver Exception");
            }
        }

        mNativeHandle = 0;
    }

    public Promise<WwPvmerge.GetWWCustomerServiceRsp, CgiError, Void> getVoipCustomerInfo(int providerType) {
        final Deferred<WwPvmerge.GetWWCustomerServiceRsp, CgiError, Void> deferred = new DeferredObject<>();

        nativeGetVoIPCustomerInfo(mNativeHandle, providerType, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] rsp) {
                try{
                    // Once the deferred has been resolved or rejected, any further callback is
                    // ignored.
                    if(!deferred.isPending()){
                        return;
                    }
                    // errorCode 0 parses the bytes, and a parse failure rejects with code -1 plus
                    // the exception message. A nonzero code such as 5 rejects with
                    // CgiError.serverError(5).
                    if (errorCode == 0) {
                        try {
                            WwPvmerge.GetWWCustomerServiceRsp ret = WwPvmerge.GetWWCustomerServiceRsp.parseFrom(rsp);
                            deferred.resolve(ret);
                        }catch (Throwable e){
                            deferred.reject(CgiError.makeExcept(-1, "except:" + e.getMessage()));
                        }
                    }else {
                        deferred.reject(CgiError.serverError(errorCode));
                    }
                }
                catch (Throwable e){
                    // The outer catch keeps anything thrown by resolve, reject or the listeners
                    // from escaping back to the native caller; it only logs.
                    Logger.t(TAG, "getVoipCustomerInfo err:" , e.getMessage());
                }
            }
        });

        return deferred.promise();
    }
}
