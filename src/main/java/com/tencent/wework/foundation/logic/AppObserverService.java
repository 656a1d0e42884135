/*
 * Gives Java access to native inspection hooks through one lazily created instance whose native
 * methods take no handle. Callers install observers for app logs, request and response traffic,
 * and database logs. They can also run SQL, pull database information, and list, enable and answer
 * request and response hooks by hook ID. Each method passes its arguments straight to a native
 * method, except execSql, which parses the two result buffers before calling back.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.GetHooksAndMocksCallback;
import com.tencent.wework.foundation.callback.ICommonStringsCallback;
import com.tencent.wework.foundation.callback.ITwoByteArrayCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwAppObserver;
import com.tencent.wework.foundation.observer.IAppLogObserver;
import com.tencent.wework.foundation.observer.IReqRespObserver;
import com.tencent.wework.foundation.observer.IWwDBLogObserver;

public class AppObserverService {
    private static final String TAG = "AppObserverService";
    /**
     * Declared volatile so that a thread seeing the field non-null also sees the fully constructed
     * instance.
     */
    private static volatile AppObserverService appObserverService = null;

    public interface IExecSqlCallback {
        void onResult(WwAppObserver.StorageDBRequest request, WwAppObserver.StorageDBResponse response);
    }

    /**
     * These observer bases pair NativeHandleHolder with an observer interface; the abstract types
     * are what the native setters accept.
     */
    public static abstract class AppLogInternalObserver extends NativeHandleHolder implements IAppLogObserver {
    }

    public static abstract class ReqRespInternalObserver extends NativeHandleHolder implements IReqRespObserver {
    }

    public static abstract class WwDBLogInternalObserver extends NativeHandleHolder implements IWwDBLogObserver {
    }

    private native void nativeExecSQL(String db, String sql, ITwoByteArrayCallback callback);

    private native void nativeGetHooksAndMocks(GetHooksAndMocksCallback callback);

    private native void nativePullAllDbInfo(ICommonStringsCallback callback);

    private native boolean nativeRecoverHook();

    private native void nativeReplyHookReq(long hookID, String content);

    private native void nativeReplyHookResp(long hookID, String content);

    private native void nativeSetAppLogObserver(AppLogInternalObserver appLogObserver);

    private native void nativeSetHookReq(long hookID, boolean enable);

    private native void nativeSetHookResp(long hookID, boolean enable);

    private native void nativeSetReqRespObserver(ReqRespInternalObserver reqRespObserver);

    private native void nativeSetWwDBLogObserver(WwDBLogInternalObserver wwDBLogObserver);

    private AppObserverService() {
    }

    /**
     * Asserts the main thread first. The re-check under the class lock keeps a single instance if
     * two callers pass the first null check together.
     */
    public static AppObserverService getService() {
        Check.ensureInMainThread();
        if (appObserverService == null) {
            synchronized (AppObserverService.class) {
                if (appObserverService == null) {
                    appObserverService = new AppObserverService();
                }
            }
        }
        return appObserverService;
    }

    public void setWwDBLogObserver(WwDBLogInternalObserver wwDBLogObserver) {
        nativeSetWwDBLogObserver(wwDBLogObserver);
    }

    public void setAppLogObserver(AppLogInternalObserver appLogObserver) {
        nativeSetAppLogObserver(appLogObserver);
    }

    /**
     * A null callback means no native call is made. The native code and errMsg are not passed on;
     * the callback gets the parsed request and response instead. If either buffer fails to parse,
     * the stack trace is printed and the callback is not called.
     */
    public void execSql(String db, String sql, final IExecSqlCallback callback) {
        if (callback != null) {
            nativeExecSQL(db, sql, new ITwoByteArrayCallback() {
                public void onResult(int code, String errMsg, byte[] reqBuff, byte[] respBuff) {
                    try {
                        callback.onResult(WwAppObserver.StorageDBRequest.parseFrom(reqBuff), WwAppObserver.StorageDBResponse.parseFrom(respBuff));
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void setReqRespObserver(ReqRespInternalObserver reqRespObserver) {
        nativeSetReqRespObserver(reqRespObserver);
    }

    /**
     * This method and the hook methods below forward directly to native code with no main-thread
     * check; results arrive through the given callback.
     */
    public void GetHooksAndMocks(GetHooksAndMocksCallback callback) {
        nativeGetHooksAndMocks(callback);
    }

    public void ReplyHookReq(long hookID, String content) {
        nativeReplyHookReq(hookID, content);
    }

    public void ReplyHookResp(long hookID, String content) {
        nativeReplyHookResp(hookID, content);
    }

    public void SetHookReq(long hookID, boolean enable) {
        nativeSetHookReq(hookID, enable);
    }

    public void SetHookResp(long hookID, boolean enable) {
        nativeSetHookResp(hookID, enable);
    }

    public void pullAllDbInfo(ICommonStringsCallback callback) {
        nativePullAllDbInfo(callback);
    }

    /**
     * Returns the native result synchronously.
     */
    public boolean RecoverHook() {
        return nativeRecoverHook();
    }
}
