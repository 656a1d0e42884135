/*
 * Exposes native app-brand operations to Java. Most requests are serialized from protobuf-nano
 * messages to bytes, sent with the service's nonzero handle, and answered through an
 * ICommonCallback carrying an error code and response bytes. Most wrappers turn that answer into a
 * jdeferred promise: they reject on a nonzero code or a parse failure and otherwise resolve with
 * the parsed response. Others report to a callback interface, or run the native call and log any
 * exception. GetWxaThirdInfo and GetRuntimeCode pipe an earlier promise into a narrower result,
 * and the static helpers reach the current profile's instance at call time.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetTrialPackCallback;
import com.tencent.wework.foundation.callback.IUploadTrialPackCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.nano.WwWeapp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdeferred.Promise;

import unnamed.Logger;
import unnamed.ThreadUtil;
import org.jdeferred.Deferred;
import org.jdeferred.DonePipe;
import org.jdeferred.impl.DeferredObject;

public class AppBrandNativeService extends NativeHandleHolder {
    static final String TAG = "AppBrandNativeService";

    private native void nativeAddWeAppReportData(long nativeHandle, byte[] itemBuf, int type);

    private native void nativeCgiInvoke(long nativeHandle, int cmdID, byte[] reqBuff, ICommonCallback callback);

    private native void nativeFlushWeAppReportData(long nativeHandle);

    private native void nativeGetAppAttrFromLocal(long nativeHandle, String key, int roleMask, boolean bAppIdNotUsername, ICommonCallback callback);

    private native void nativeGetAppAttrFromNet(long nativeHandle, byte[] reqBuf, ICommonCallback callback);

    private native void nativeGetDebugPackage(long nativeHandle, byte[] reqBuf, ICommonCallback callback);

    private native void nativeGetRuntimeCodeReq(long nativeHandle, byte[] reqBuf, ICommonCallback callback);

    private native void nativeGetTrialPack(long nativeHandle, byte[] reqBuf, ICommonCallback callback);

    private native boolean nativeIsAppIdShareForbidOut(long nativeHandle, String appid);

    private native void nativeOperateWWData(long nativeHandle, byte[] reqBuf, ICommonCallback callback);

    private native void nativePrefetchWeappAttrsInMessageFromNet(long nativeHandle, byte[] msgBuf);

    private native void nativeUploadTrialPack(long nativeHandle, byte[] reqBuf, ICommonCallback callback);

    public interface IGetDebugPackCallback {
        void onComplete(WwWeapp.XCXGetDebugPackResp resp);

        void onError(int errorCode, String errorMsg);

        void onStart();
    }

    public interface LambdaCallback {
        void run(AppBrandNativeService service);
    }

    /**
     * A zero handle fails the Check.checkTrue assertion before the handle is stored.
     */
    protected AppBrandNativeService(long nativeHandle) {
        boolean hasHandle = false;
        if (nativeHandle != 0) {
            hasHandle = true;
        }
        Check.checkTrue(hasHandle, "");
        this.mNativeHandle = nativeHandle;
    }

    /**
     * Walks from Application to the current profile's service manager on every call, so nothing is
     * cached here.
     */
    public static AppBrandNativeService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetAppBrandNativeService();
    }

    /**
     * A null lambda is ignored. Otherwise the lambda runs later through ThreadUtil.post, and the
     * service is looked up when it runs, not when it is posted.
     */
    public static void with(final LambdaCallback lambda) {
        if (lambda != null) {
            ThreadUtil.post(new Runnable() {
                public void run() {
                    lambda.run(Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetAppBrandNativeService());
                }
            });
        }
    }

    /**
     * Shared by the appid and username lookups; key is read as an appid when bAppIdNotUsername is
     * true. A nonzero code rejects with CgiError.serverError. Otherwise the bytes are parsed as
     * BatchGetWxaAttrRsp and the promise resolves with its wxaAttr entries, while a parse failure
     * rejects with makeExcept code 1.
     */
    private Promise<List<WwWeapp.WxaAttr>, CgiError, Void> GetAppAttrFromLocal(String key, int roleMask, boolean bAppIdNotUsername) {
        final Deferred<List<WwWeapp.WxaAttr>, CgiError, Void> def = new DeferredObject();
        nativeGetAppAttrFromLocal(this.mNativeHandle, key, roleMask, bAppIdNotUsername, new ICommonCallback() {
            public void call(int errcode, long nFlag, long reserved, byte[] rspBuf) {
                if (errcode != 0) {
                    def.reject(CgiError.serverError(errcode));
                    return;
                }
                try {
                    // Arrays.asList gives a fixed-size view of the array; copying it into an
                    // ArrayList hands callers a list they can resize.
                    def.resolve(new ArrayList(Arrays.asList(WwWeapp.BatchGetWxaAttrRsp.parseFrom(rspBuf).wxaAttr)));
                } catch (Exception e) {
                    def.reject(CgiError.makeExcept(1, e.getMessage()));
                }
            }
        });
        return def.promise();
    }

    public Promise<List<WwWeapp.WxaAttr>, CgiError, Void> GetAppAttrFromLocal(String appid, int roleMask) {
        return GetAppAttrFromLocal(appid, roleMask, true);
    }

    public Promise<List<WwWeapp.WxaAttr>, CgiError, Void> GetAppAttrFromLocalByUsername(String username, int roleMask) {
        return GetAppAttrFromLocal(username, roleMask, false);
    }

    /**
     * Only one request field is filled, chosen by the flag, and the other array is ignored, which
     * is why the public overloads pass an empty array there. For GetAppAttrFromNet("a", "b") the
     * request carries appid {"a","b"} and username stays at its default. Errors are mapped as in
     * the local lookup.
     */
    private Promise<List<WwWeapp.WxaAttr>, CgiError, Void> GetAppAttrFromNet(String[] appids, String[] usernames, boolean bAppIdNotUsername) {
        final Deferred<List<WwWeapp.WxaAttr>, CgiError, Void> def = new DeferredObject();
        WwWeapp.BatchGetWxaAttrReq req = new WwWeapp.BatchGetWxaAttrReq();
        if (bAppIdNotUsername) {
            req.appid = appids;
        } else {
            req.username = usernames;
        }
        nativeGetAppAttrFromNet(this.mNativeHandle, WwWeapp.BatchGetWxaAttrReq.toByteArray(req), new ICommonCallback() {
            public void call(int errcode, long nFlag, long reserved, byte[] rspBuf) {
                if (errcode != 0) {
                    def.reject(CgiError.serverError(errcode));
                    return;
                }
                try {
                    def.resolve(new ArrayList(Arrays.asList(WwWeapp.BatchGetWxaAttrRsp.parseFrom(rspBuf).wxaAttr)));
                } catch (Exception e) {
                    def.reject(CgiError.makeExcept(1, e.getMessage()));
                }
            }
        });
        return def.promise();
    }

    public Promise<List<WwWeapp.WxaAttr>, CgiError, Void> GetAppAttrFromNet(String... appids) {
        return GetAppAttrFromNet(appids, new String[0], true);
    }

    public Promise<List<WwWeapp.WxaAttr>, CgiError, Void> GetAppAttrFromNetByUsernames(String... usernames) {
        return GetAppAttrFromNet(new String[0], usernames, false);
    }

    /**
     * The callback must be non-null, since onStart is called on it before the native request. The
     * response is parsed first, so a parse failure reports onError(1, message). After parsing, the
     * response's own errorCode wins over the native code: errorCode 5 with native code 0 reports
     * 5, and errorCode 0 with native code 7 reports 7 with the response's errorMsg. Only when both
     * are zero does onComplete run.
     */
    public final void getDebugPackage(WwWeapp.XCXGetDebugPackReq req, final IGetDebugPackCallback callback) {
        callback.onStart();
        nativeGetDebugPackage(this.mNativeHandle, WwWeapp.XCXGetDebugPackReq.toByteArray(req), new ICommonCallback() {
            public void call(int errcode, long nFlag, long reserved, byte[] rspBuff) {
                try {
                    WwWeapp.XCXGetDebugPackResp rsp = WwWeapp.XCXGetDebugPackResp.parseFrom(rspBuff);
                    if (rsp.errorCode != 0) {
                        callback.onError(rsp.errorCode, rsp.errorMsg);
                    } else if (errcode != 0) {
                        callback.onError(errcode, rsp.errorMsg);
                    } else {
                        callback.onComplete(rsp);
                    }
                } catch (Throwable e) {
                    Logger.log(AppBrandNativeService.TAG, new Object[]{"getDebugPackage callback err: ", e});
                    callback.onError(1, e.getMessage());
                }
            }
        });
    }

    /**
     * A raw pass-through: the caller builds the request bytes for cmdID and parses the response
     * bytes itself.
     */
    public final void cgiInvoke(int cmdID, byte[] reqBuff, ICommonCallback callback) {
        nativeCgiInvoke(this.mNativeHandle, cmdID, reqBuff, callback);
    }

    /**
     * Rejects with the native code as an Integer, or with 1 when the response bytes fail to parse,
     * rather than with a CgiError.
     */
    public final Promise<WwWeapp.JSOperateWwDataResponse, Integer, Void> operateWWData(WwWeapp.JSOperateWwDataRequest req) {
        final Deferred<WwWeapp.JSOperateWwDataResponse, Integer, Void> def = new DeferredObject();
        nativeOperateWWData(this.mNativeHandle, WwWeapp.JSOperateWwDataRequest.toByteArray(req), new ICommonCallback() {
            public void call(int errcode, long nFlag, long reserved, byte[] rspBuf) {
                if (errcode != 0) {
                    def.reject(Integer.valueOf(errcode));
                    return;
                }
                try {
                    def.resolve(WwWeapp.JSOperateWwDataResponse.parseFrom(rspBuf));
                } catch (Exception e) {
                    def.reject(Integer.valueOf(1));
                }
            }
        });
        return def.promise();
    }

    /**
     * Uses the same code-or-parse mapping as operateWWData, with a log line written at each
     * outcome.
     */
    private Promise<WwWeapp.XCXGetRuntimeCodeRsp, Integer, Void> GetRuntimeCodeReq(WwWeapp.XCXGetRuntimeCodeReq req) {
        final Deferred<WwWeapp.XCXGetRuntimeCodeRsp, Integer, Void> def = new DeferredObject();
        nativeGetRuntimeCodeReq(this.mNativeHandle, WwWeapp.XCXGetRuntimeCodeReq.toByteArray(req), new ICommonCallback() {
            public void call(int errcode, long nFlag, long reserved, byte[] rspBuf) {
                if (errcode != 0) {
                    Logger.log(AppBrandNativeService.TAG, new Object[]{"GetRuntimeCodeReq fail, errcode:", Integer.valueOf(errcode)});
                    def.reject(Integer.valueOf(errcode));
                    return;
                }
                try {
                    WwWeapp.XCXGetRuntimeCodeRsp rsp = WwWeapp.XCXGetRuntimeCodeRsp.parseFrom(rspBuf);
                    def.resolve(rsp);
                    Logger.log(AppBrandNativeService.TAG, new Object[]{"GetRuntimeCodeReq done"});
                } catch (Exception e) {
                    Logger.log(AppBrandNativeService.TAG, new Object[]{"GetRuntimeCodeReq err: ", e});
                    def.reject(Integer.valueOf(1));
                }
            }
        });
        return def.promise();
    }

    /**
     * Only scene is set on the request, taken from flag. The pipe turns a resolved response into
     * its code string, and a rejection from GetRuntimeCodeReq passes through with its Integer
     * unchanged.
     */
    public final Promise<String, Integer, Void> GetRuntimeCode(String appid, int flag) {
        WwWeapp.XCXGetRuntimeCodeReq req = new WwWeapp.XCXGetRuntimeCodeReq();
        req.scene = flag;
        return GetRuntimeCodeReq(req).then(new DonePipe<WwWeapp.XCXGetRuntimeCodeRsp, String, Integer, Void>() {
            public Promise<String, Integer, Void> pipeDone(WwWeapp.XCXGetRuntimeCodeRsp result) {
                Deferred<String, Integer, Void> def = new DeferredObject();
                def.resolve(result.code);
                Logger.log(AppBrandNativeService.TAG, new Object[]{"GetRuntimeCode code=", result.code});
                return def.promise();
            }
        });
    }

    /**
     * Only messages whose contentType is 4 or 78 are sent to native code; any other type returns
     * without a call. Catching Throwable also absorbs a null msg or a serialization failure, which
     * are only logged.
     */
    public void PrefetchWeappAttrsInMessageFromNet(WwMessage.Message msg) {
        try {
            int msgType = msg.contentType;
            if (msgType == 4 || msgType == 78) {
                nativePrefetchWeappAttrsInMessageFromNet(this.mNativeHandle, WwMessage.Message.toByteArray(msg));
            }
        } catch (Throwable e) {
            Logger.log(TAG, new Object[]{"PrefetchWeappAttrsInMessageFromNet err: ", e});
        }
    }

    public boolean IsAppIdShareForbidOut(String appid) {
        return nativeIsAppIdShareForbidOut(this.mNativeHandle, appid);
    }

    /**
     * The native call receives type 2. Any Exception from serialization or from the native call is
     * logged and not rethrown.
     */
    public void AddWeAppReportData(WwWeapp.WxaAppReportReqItem item) {
        try {
            nativeAddWeAppReportData(this.mNativeHandle, WwWeapp.WxaAppReportReqItem.toByteArray(item), 2);
        } catch (Exception e) {
            Logger.log(TAG, new Object[]{"AddWeAppReportData err: ", e});
        }
    }

    /**
     * Failures are logged and not rethrown, as in AddWeAppReportData.
     */
    public void FlushWeAppReportData() {
        try {
            nativeFlushWeAppReportData(this.mNativeHandle);
        } catch (Exception e) {
            Logger.log(TAG, new Object[]{"AddWeAppReportData err: ", e});
        }
    }

    /**
     * fromNet picks the source: the network lookup by appid, or the local lookup with roleMask 2.
     * The pipe resolves only when the list holds exactly one non-null attr with a non-null
     * thirdInfo. An empty list rejects with "bad wxaAttr list.size=0" and two entries with size=2,
     * all through makeReturn code -1. Rejections from the lookup itself pass through unchanged.
     */
    public Promise<WwWeapp.WxaThirdInfo, CgiError, Void> GetWxaThirdInfo(String appid, boolean fromNet) {
        Promise<List<WwWeapp.WxaAttr>, CgiError, Void> promiseWxaAttr;
        if (fromNet) {
            promiseWxaAttr = GetAppAttrFromNet(appid);
        } else {
            promiseWxaAttr = GetAppAttrFromLocal(appid, 2);
        }
        return promiseWxaAttr.then(new DonePipe<List<WwWeapp.WxaAttr>, WwWeapp.WxaThirdInfo, CgiError, Void>() {
            public Promise<WwWeapp.WxaThirdInfo, CgiError, Void> pipeDone(List<WwWeapp.WxaAttr> result) {
                Deferred<WwWeapp.WxaThirdInfo, CgiError, Void> def = new DeferredObject();
                if (result == null) {
                    def.reject(CgiError.makeReturn(-1, "null wxaAttr list"));
                } else if (1 != result.size()) {
                    def.reject(CgiError.makeReturn(-1, "bad wxaAttr list.size=" + result.size()));
                } else {
                    WwWeapp.WxaAttr wxaAttr = result.get(0);
                    if (wxaAttr == null || wxaAttr.thirdInfo == null) {
                        def.reject(CgiError.makeReturn(-1, "null wxaAttr or thirdInfo"));
                    } else {
                        def.resolve(wxaAttr.thirdInfo);
                    }
                }
                return def.promise();
            }
        });
    }

    /**
     * A parse failure is logged and leaves rsp null, yet onResult still runs with the native code.
     * Callers must therefore handle a null response even when code is 0.
     */
    public void GetTrialPack(WwWeapp.XCXGetTrialPackReq req, final IGetTrialPackCallback callback) {
        nativeGetTrialPack(this.mNativeHandle, MessageNano.toByteArray(req), new ICommonCallback() {
            public void call(int code, long nFlag, long reserved, byte[] data) {
                WwWeapp.XCXGetTrialPackResp rsp = null;
                try {
                    rsp = WwWeapp.XCXGetTrialPackResp.parseFrom(data);
                } catch (Throwable e) {
                    Logger.log(AppBrandNativeService.TAG, new Object[]{"GetTrialPack callback err: ", e});
                }
                callback.onResult(code, rsp);
            }
        });
    }

    /**
     * Handled the same way as GetTrialPack: onResult runs whether or not parsing succeeded, with a
     * null response when it failed.
     */
    public void UploadTrialPack(WwWeapp.XCXUploadTrialPackReq req, final IUploadTrialPackCallback callback) {
        nativeUploadTrialPack(this.mNativeHandle, MessageNano.toByteArray(req), new ICommonCallback() {
            public void call(int code, long nFlag, long reserved, byte[] data) {
                WwWeapp.XCXUploadTrialPackResp rsp = null;
                try {
                    rsp = WwWeapp.XCXUploadTrialPackResp.parseFrom(data);
                } catch (Throwable e) {
                    Logger.log(AppBrandNativeService.TAG, new Object[]{"UploadTrialPack callback err: ", e});
                }
                callback.onResult(code, rsp);
            }
        });
    }
}
