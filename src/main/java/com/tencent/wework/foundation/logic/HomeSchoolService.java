/*
 * Bridges a native home-school module to Java: each public method passes the shared mNativeHandle
 * and its arguments to a private native method, and answers either synchronously or through the
 * callback it was given. Nano protobuf messages are serialized to byte arrays before crossing into
 * native code. Some results come back as bytes and are parsed in Java: BatchGetMsgIdConfirmCnt and
 * GetMsgIdConfirmList wrap the caller's callback to parse the payload, and the two label
 * converters parse a synchronous byte result. Callers get an instance from getService, which reads
 * it from the current profile's service manager.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IFetchFollowParentsCallback;
import com.tencent.wework.foundation.callback.IGetCorpListAndUserListCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListPagerCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListPagerCallback2;
import com.tencent.wework.foundation.callback.IGetMsgIdConfirmListCallback;
import com.tencent.wework.foundation.callback.IGetSchoolAddRuleModelListCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.SchoolAddRuleModel;
import com.tencent.wework.foundation.model.pb.HomeschoolCgi;
import com.tencent.wework.foundation.model.pb.UserLabelCgi;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.foundation.model.pb.WwUserLabel;
import com.tencent.wework.foundation.model.pb.WwWebmsg;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class HomeSchoolService extends NativeHandleHolder {
    /**
     * Tag for the Logger calls in getService and in the two label converters.
     */
    private static final String LOG_TAG = "HomeSchoolService";

    /**
     * Gets the parsed notice list along with the exceed flag and the two counts; when the request
     * fails, the list is null and both counts are 0.
     */
    public interface GetMsgIdConfirmListCallback {
        void onResult(int result, WwHomeschool.SchoolNoticeItemList schoolNoticeItemList, boolean exceedLimit, int totalCount, int confirmCount);
    }

    /**
     * Gets the result code and the parsed confirm-count list, which can be null even when the
     * result is 0.
     */
    public interface IBatchGetMsgIdConfirmCntCallback {
        void onResult(int result, WwHomeschool.MsgIdConfirmItemList msgIdConfirmItemList);
    }

    /**
     * Stores the handle that every native call in this class receives as its first argument.
     */
    protected HomeSchoolService(long nativeHandle) {
        this.mNativeHandle = nativeHandle;
    }

    /**
     * Returns null instead of throwing, so every caller must null-check the result.
     */
    public static HomeSchoolService getService() {
        try {
            // Any Throwable raised anywhere in this lookup chain is caught and logged, including a
            // missing profile or service manager.
            return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getHomeSchoolService();
        } catch (Throwable e) {
            Logger.e(LOG_TAG, new Object[]{"HomeSchoolService.getService", e});
            return null;
        }
    }

    public void GetLocalParentsList(boolean isAll, IGetEnterpriseCustomerListPagerCallback callback) {
        nativeGetLocalParentsList(this.mNativeHandle, isAll, callback);
    }

    public void GetLocalFollowedParentsList(ICommonCallback callback) {
        nativeGetLocalFollowedParentsList(this.mNativeHandle, callback);
    }

    /**
     * The native call takes token before pagesize, so the arguments are reordered here on purpose.
     */
    public void FetchParentsList(boolean baseOnLocal, int InstanceType, int pagesize, String token, IGetEnterpriseCustomerListPagerCallback2 callback) {
        nativeFetchParentsList(this.mNativeHandle, InstanceType, token, pagesize, baseOnLocal, callback);
    }

    public void DelFollowParent(long xid, ICommonResultCallback listener) {
        nativeDelFollowParent(this.mNativeHandle, xid, listener);
    }

    /**
     * Returns whatever nativeIsShoolSpecialExceedLimit reports; no count is checked on the Java
     * side.
     */
    public boolean IsOver200Member() {
        return nativeIsShoolSpecialExceedLimit(this.mNativeHandle);
    }

    public boolean NoAssignParent() {
        return nativeNoAssignParent(this.mNativeHandle);
    }

    /**
     * An empty id array is answered at once, without a native call; otherwise the native bytes are
     * parsed before the caller's callback runs.
     */
    public void BatchGetMsgIdConfirmCnt(final String[] msgids, final IBatchGetMsgIdConfirmCntCallback callback) {
        if (ResourceUtil.isEmpty(msgids)) {
            // Calls back synchronously on the caller's thread with result 0 and an empty, non-null
            // list.
            callback.onResult(0, new WwHomeschool.MsgIdConfirmItemList());
        } else {
            nativeBatchGetMsgIdConfirmCnt(this.mNativeHandle, msgids, new ICommonResultDataCallback() {
                @Override
                public void onResult(int result, byte[] data) {
                    // A failure code or missing payload is passed through with a null list, and no
                    // parsing is attempted.
                    if (result != 0 || data == null) {
                        callback.onResult(result, null);
                        return;
                    }
                    WwHomeschool.MsgIdConfirmItemList rsp = null;
                    try {
                        // If parsing throws, the exception is swallowed and rsp stays null, so the
                        // callback gets result 0 with a null list.
                        rsp = WwHomeschool.MsgIdConfirmItemList.parseFrom(data);
                    } catch (Exception e) {
                    }
                    callback.onResult(result, rsp);
                }
            });
        }
    }

    public void GetUnFollowXidList(IGetCorpListAndUserListCallback callback) {
        nativeGetUnFollowXidList(this.mNativeHandle, callback);
    }

    public int GetUnFollowXidCount() {
        return nativeGetUnFollowXidCount(this.mNativeHandle);
    }

    public void ModifyFollowParentInfo(WwHomeschool.SchoolParentData parentData, ICommonStringCallback callback) {
        // The protobuf message is serialized here, so any change made to parentData after this
        // call does not reach native code.
        nativeModifyFollowParentInfo(this.mNativeHandle, MessageNano.toByteArray(parentData), callback);
    }

    public void FetchFollowParentInfoByXid(long[] xids, ICommonCallback callback) {
        nativeFetchFollowParentInfoByXid(this.mNativeHandle, xids, callback);
    }

    public void FetchFollowParents(HomeschoolCgi.QueryFollowParentReq req, IFetchFollowParentsCallback callback) {
        nativeFetchFollowParents(this.mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    /**
     * Reads the cached label ids synchronously, while FetchCacheFollwedParentsLabelList asks
     * native code to fetch them and reports through a callback.
     */
    public long[] GetCacheFollwedParentsLabelList() {
        return nativeGetCacheFollwedParentsLabelList(this.mNativeHandle);
    }

    public void FetchCacheFollwedParentsLabelList(ICommonStringCallback callback) {
        nativeFetchFollowedParentsLabelList(this.mNativeHandle, callback);
    }

    public void FetchFollowParentsCount(ICommonCallback2 callback) {
        nativeFetchFollowParentsCount(this.mNativeHandle, callback);
    }

    public void FetchUnFollowParentsCount(ICommonCallback2 callback) {
        nativeFetchUnFollowParentsCount(this.mNativeHandle, callback);
    }

    public void SendNotifyToUnConfirmParent(long msgid, String token, ICommonStringCallback callback) {
        nativeSendNotifyToUnConfirmParent(this.mNativeHandle, msgid, token, callback);
    }

    public void CancelUnfollowParentRedDot(ICommonStringCallback callback) {
        nativeCancelUnfollowParentRedDot(this.mNativeHandle, callback);
    }

    public void FetchSchoolAddRules(ICommonStringCallback callback) {
        nativeFetchSchoolAddRules(this.mNativeHandle, callback);
    }

    public void GetCachedSchoolAddRules(IGetSchoolAddRuleModelListCallback callback) {
        nativeGetCachedSchoolAddRules(this.mNativeHandle, callback);
    }

    public void AddSchoolAddRule(SchoolAddRuleModel model, ICommonStringCallback callback) {
        nativeAddSchoolAddRule(this.mNativeHandle, model, callback);
    }

    public void UpdateSchoolAddRule(SchoolAddRuleModel model, ICommonStringCallback callback) {
        nativeUpdateSchoolAddRule(this.mNativeHandle, model, callback);
    }

    public void DelSchoolAddRule(long configId, ICommonStringCallback callback) {
        nativeDelSchoolAddRule(this.mNativeHandle, configId, callback);
    }

    public void GetSchoolInviteQrCode(ICommonStringCallback callback) {
        nativeGetSchoolInviteQrCode(this.mNativeHandle, callback);
    }

    /**
     * limit and retryTime are forwarded as given; the serialized webMsg is the query for the
     * sent-message list.
     */
    public void GetSentMessageList(WwWebmsg.WebMsg webMsg, int limit, int retryTime, ICommonResultDataCallback callback) {
        natvieGetSentMessageList(this.mNativeHandle, MessageNano.toByteArray(webMsg), limit, retryTime, callback);
    }

    public boolean CanSendSchoolMsg() {
        return nativeCanSendSchoolMsg(this.mNativeHandle);
    }

    /**
     * The native side returns a boolean at once and also reports through the callback, so callers
     * can get both an immediate and a later answer.
     */
    public boolean OperSendMsgRule(int oper, long ruleid, WwHomeschool.SendMsgAuthRule rule, ICommonResultCallback callback) {
        return nativeOperSendMsgRule(this.mNativeHandle, oper, ruleid, MessageNano.toByteArray(rule), callback);
    }

    public void FetchSendMsgLabelList(ICommonResultCallback callback) {
        nativeFetchSendMsgLabelList(this.mNativeHandle, callback);
    }

    public void GetCacheSendMsgLabelList(ICommonLongArrayCallback callback) {
        nativeGetCacheSendMsgLabelList(this.mNativeHandle, callback);
    }

    /**
     * Wraps the caller's callback so it receives a parsed SchoolNoticeItemList instead of raw
     * bytes.
     */
    public void GetMsgIdConfirmList(int created_pkg_id, long now_ms, String session_id, long last_MsgId, int Limit, int Retry, final GetMsgIdConfirmListCallback callback) {
        // The retry argument is not forwarded; the native side always gets 0.
        nativeGetMsgIdConfirmList(this.mNativeHandle, created_pkg_id, now_ms, session_id, last_MsgId, Limit, 0, new IGetMsgIdConfirmListCallback() {
            @Override
            public void onResult(int result, byte[] data, boolean exccedlimit, int total_cnt, int confirm_cnt) {
                if (result != 0 || data == null) {
                    // On failure, exccedlimit is still passed through, but both counts are forced
                    // to 0 whatever the native side sent.
                    callback.onResult(result, null, exccedlimit, 0, 0);
                    return;
                }
                WwHomeschool.SchoolNoticeItemList rsp = null;
                try {
                    // A parse exception is swallowed, so the callback can get result 0 with a null
                    // list while the native counts are still passed on.
                    rsp = WwHomeschool.SchoolNoticeItemList.parseFrom(data);
                } catch (Exception e) {
                }
                callback.onResult(result, rsp, exccedlimit, total_cnt, confirm_cnt);
            }
        });
    }

    public void SetSchoolMsgConfig(WwHomeschool.MsgServiceConfig config, ICommonResultCallback callback) {
        nativeSetSchoolMsgConfigReq(this.mNativeHandle, MessageNano.toByteArray(config), callback);
    }

    public void GetSchoolMsgConfig(ICommonResultDataCallback callback) {
        nativeGetSchoolMsgConfig(this.mNativeHandle, callback);
    }

    public void GetCacheSchoolMsgConfig(ICommonResultDataCallback callback) {
        nativeGetCacheSchoolMsgConfig(this.mNativeHandle, callback);
    }

    public void GetUnSubscribeQYHList(int isMember, ICommonCallback callback) {
        nativeGetUnSubscribeQYHList(this.mNativeHandle, isMember, callback);
    }

    /**
     * Turns a protobuf label list into CGI label objects by having native code re-encode it as a
     * BatchGetContactCustomerLabelRsp and parsing that. It never returns null: an empty result or
     * a parse error gives a zero-length array.
     */
    public UserLabelCgi.ContactCustomerLabel[] ConvertPbUserLabelToCGI(WwUserLabel.WWContactCustomerLabelList label_list) {
        byte[] data = nativeConvertPbUserLabelToCGI(this.mNativeHandle, MessageNano.toByteArray(label_list));
        try {
            UserLabelCgi.BatchGetContactCustomerLabelRsp cgi_label_list_rsp = UserLabelCgi.BatchGetContactCustomerLabelRsp.parseFrom(data);
            // A missing response and an empty labels array are handled the same way and both give
            // a zero-length array.
            if (cgi_label_list_rsp == null || ResourceUtil.getLength(cgi_label_list_rsp.labels) <= 0) {
                return new UserLabelCgi.ContactCustomerLabel[0];
            }
            // The result is a shallow copy: with 3 labels, a new array of length 3 holds the same
            // 3 label objects.
            UserLabelCgi.ContactCustomerLabel[] ret = new UserLabelCgi.ContactCustomerLabel[ResourceUtil.getLength(cgi_label_list_rsp.labels)];
            for (int i = 0; i < cgi_label_list_rsp.labels.length; i++) {
                ret[i] = cgi_label_list_rsp.labels[i];
            }
            return ret;
        } catch (InvalidProtocolBufferNanoException e) {
            Logger.w(LOG_TAG, new Object[]{"Exception ConvertPbUserLabelToCGI().", e});
            return new UserLabelCgi.ContactCustomerLabel[0];
        }
    }

    /**
     * Works like ConvertPbUserLabelToCGI in reverse, but returns null instead of an empty array
     * when there are no labels or parsing fails, so callers must null-check.
     */
    public WwUserLabel.WWContactCustomerLabel[] ConvertCGIUserLabelToPb(long create_corp_id, WwHomeschool.SendMsgAuthRule sendMsgRule) {
        byte[] data = nativeConvertCGIUserLabelToPb(this.mNativeHandle, create_corp_id, MessageNano.toByteArray(sendMsgRule));
        try {
            WwUserLabel.WWContactCustomerLabelList wwUserLabelList = WwUserLabel.WWContactCustomerLabelList.parseFrom(data);
            if (wwUserLabelList == null || ResourceUtil.getLength(wwUserLabelList.labelList) <= 0) {
                return null;
            }
            WwUserLabel.WWContactCustomerLabel[] ret = new WwUserLabel.WWContactCustomerLabel[ResourceUtil.getLength(wwUserLabelList.labelList)];
            for (int i = 0; i < wwUserLabelList.labelList.length; i++) {
                ret[i] = wwUserLabelList.labelList[i];
            }
            return ret;
        } catch (InvalidProtocolBufferNanoException e) {
            Logger.w(LOG_TAG, new Object[]{"Exception ConvertCGIUserLabelToPb().", e});
            return null;
        }
    }

    public void revokeHomeSchoolMsg(long msgid, ISuccessCallback callback) {
    }

    /**
     * Synchronous read of a count held in the native cache.
     */
    public int getCachedTotalCount() {
        return nativeGetCachedTotalCount(this.mNativeHandle);
    }

    /**
     * Sets mNativeHandle to 0 when the object is collected.
     */
    @Override
    protected void finalize() {
        long handle = this.mNativeHandle;
        this.mNativeHandle = 0L;
    }

    /**
     * Every native method takes the handle first; message arguments arrive as serialized protobuf
     * bytes, and results come back through the return value or the callback.
     */
    private native void nativeAddSchoolAddRule(long handle, SchoolAddRuleModel model, ICommonStringCallback callback);

    private native void nativeBatchGetMsgIdConfirmCnt(long handle, String[] msgIds, ICommonResultDataCallback callback);

    private native boolean nativeCanSendSchoolMsg(long handle);

    private native void nativeCancelUnfollowParentRedDot(long handle, ICommonStringCallback callback);

    private native byte[] nativeConvertCGIUserLabelToPb(long handle, long corpId, byte[] ruleData);

    private native byte[] nativeConvertPbUserLabelToCGI(long handle, byte[] labelListData);

    private native void nativeDelFollowParent(long handle, long xid, ICommonResultCallback callback);

    private native void nativeDelSchoolAddRule(long handle, long configId, ICommonStringCallback callback);

    private native void nativeFetchFollowParentInfoByXid(long handle, long[] xids, ICommonCallback callback);

    private native void nativeFetchFollowParents(long handle, byte[] reqData, IFetchFollowParentsCallback callback);

    private native void nativeFetchFollowParentsCount(long handle, ICommonCallback2 callback);

    private native void nativeFetchFollowedParentsLabelList(long handle, ICommonStringCallback callback);

    /**
     * Takes token before pageSize, the reverse of the public FetchParentsList signature.
     */
    private native void nativeFetchParentsList(long handle, int instanceType, String token, int pageSize, boolean baseOnLocal, IGetEnterpriseCustomerListPagerCallback2 callback);

    private native void nativeFetchSchoolAddRules(long handle, ICommonStringCallback callback);

    private native void nativeFetchSendMsgLabelList(long handle, ICommonResultCallback callback);

    private native void nativeFetchUnFollowParentsCount(long handle, ICommonCallback2 callback);

    private native long[] nativeGetCacheFollwedParentsLabelList(long handle);

    private native void nativeGetCacheSchoolMsgConfig(long handle, ICommonResultDataCallback callback);

    private native void nativeGetCacheSendMsgLabelList(long handle, ICommonLongArrayCallback callback);

    private native void nativeGetCachedSchoolAddRules(long handle, IGetSchoolAddRuleModelListCallback callback);

    private native int nativeGetCachedTotalCount(long handle);

    private native void nativeGetLocalFollowedParentsList(long handle, ICommonCallback callback);

    private native void nativeGetLocalParentsList(long handle, boolean isAll, IGetEnterpriseCustomerListPagerCallback callback);

    private native void nativeGetMsgIdConfirmList(long handle, int createdPkgId, long nowMs, String sessionId, long lastMsgId, int limit, int retry, IGetMsgIdConfirmListCallback callback);

    private native void nativeGetSchoolInviteQrCode(long handle, ICommonStringCallback callback);

    private native void nativeGetSchoolMsgConfig(long handle, ICommonResultDataCallback callback);

    private native int nativeGetUnFollowXidCount(long handle);

    private native void nativeGetUnFollowXidList(long handle, IGetCorpListAndUserListCallback callback);

    private native void nativeGetUnSubscribeQYHList(long handle, int isMember, ICommonCallback callback);

    private native boolean nativeIsShoolSpecialExceedLimit(long handle);

    private native void nativeModifyFollowParentInfo(long handle, byte[] parentData, ICommonStringCallback callback);

    private native boolean nativeNoAssignParent(long handle);

    private native boolean nativeOperSendMsgRule(long handle, int oper, long ruleId, byte[] ruleData, ICommonResultCallback callback);

    private native void nativeSendNotifyToUnConfirmParent(long handle, long msgId, String token, ICommonStringCallback callback);

    private native void nativeSetSchoolMsgConfigReq(long handle, byte[] configData, ICommonResultCallback callback);

    private native void nativeUpdateSchoolAddRule(long handle, SchoolAddRuleModel model, ICommonStringCallback callback);

    private native void natvieGetSentMessageList(long handle, byte[] webMsgData, int limit, int retryTime, ICommonResultDataCallback callback);
}
