/*
 * Serves the "preVerifyJSAPI" JS call: run reads the verify parameters from the Bundle, and
 * updatePermissions builds a CheckJsAPIReq around the current page URL. The request is sent to
 * IOpenApi CheckJSAPI either directly or through CheckJsApiTask, which carries it to the main
 * process and resolves a promise with a result Bundle on return. Both paths end in
 * handleVerifyResult, which stores the granted list against the URL on the permission holder and
 * answers the page by callbackId. As side effects it sets the app id and, in one case, the corp
 * app id on the shared api object.
 */
package com.tencent.wework.common.web.jsapi3rd;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mm.plugin.appbrand.ipc.MainProcessTask;
import com.tencent.wework.common.web.JsApiPermissionWrapper;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.callback.CheckJSAPICallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi$_CC;

import java.util.Arrays;

import org.jdeferred.Promise;

import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.ThreadUtil;
import unnamed.BaseJsFunc;
import unnamed.FilePreviewer;
import org.jdeferred.DoneCallback;
import org.jdeferred.Deferred;
import org.jdeferred.impl.DeferredObject;

public class JSFuncPreVerifyApi extends BaseJsFunc {

    /**
     * Chooses the cross-process CheckJsApiTask path over a direct CheckJSAPI call; the
     * one-argument constructor leaves it false.
     */
    private boolean useMainProcessTask = false;

    public JSFuncPreVerifyApi(FilePreviewer host) {
        super(host, "preVerifyJSAPI");
    }

    public JSFuncPreVerifyApi(FilePreviewer host, boolean useMainProcessTask) {
        super(host, "preVerifyJSAPI");
        this.useMainProcessTask = useMainProcessTask;
    }

    @Override
    public void run(final FilePreviewer host, final String callbackId, Bundle paramus) {
        final String verifyAppId = paramus.getString("verifyAppId");
        final String verifySignature = paramus.getString("verifySignature");
        final String verifyNonceStr = paramus.getString("verifyNonceStr");
        final String verifyTimestamp = paramus.getString("verifyTimestamp");
        final String verifySignType = paramus.getString("verifySignType");
        final String[] jsapiList = paramus.getStringArray("verifyJsApiList");
        Logger.v("Wx3rdJsApi", "ConstantsJSAPIFunc.FUNC_PRE_VERIFY_JSAPI, appid:", verifyAppId, verifySignature, verifyNonceStr, verifyTimestamp, verifySignType, Arrays.toString(jsapiList));
        report();
        // A null or empty list fails at once with "jsapiList is empty", so no request is built.
        if (jsapiList != null && jsapiList.length > 0) {
            updatePermissions(callbackId, jsapiList, paramus);
        } else {
            notifyFail(callbackId, "jsapiList is empty");
        }
    }

    private void updatePermissions(final String callbackId, final String[] jsapiList,
                                   Bundle paramus) {
        Logger.d("Wx3rdJsApi", "updatePermissions", callbackId);
        // Repeats the list check and also guards a null bundle, so the method fails cleanly if it
        // is called without one.
        if (jsapiList == null || jsapiList.length <= 0 || paramus == null) {
            notifyFail(callbackId, "jsapiList is empty");
            return;
        }
        // The page's current URL goes into the request and is the key the granted permissions are
        // stored under, so an empty URL is rejected before anything is sent.
        final String url = api.getWebView().getUrl();
        if (TextUtils.isEmpty(url)) {
            notifyFail(callbackId, "url is empty");
            return;
        }
        Logger.d("Wx3rdJsApi", "updatePermissions go", url);

        WwOpenapi.CheckJsAPIReq req = new WwOpenapi.CheckJsAPIReq();
        final String verifyAppId = paramus.getString("verifyAppId");
        // Each optional field is copied only when present, leaving the request field unset
        // otherwise; getBytes() uses the platform default charset, which is UTF-8 on Android. The
        // app id is stored on api before verification, whatever its result.
        if (verifyAppId != null) {
            req.appid = verifyAppId.getBytes();
            api.setAppId(verifyAppId);
        }
        String verifyTimestamp = paramus.getString("verifyTimestamp");
        if (verifyTimestamp != null) {
            req.timestamp = verifyTimestamp.getBytes();
        }
        String verifyNonceStr = paramus.getString("verifyNonceStr");
        if (verifyNonceStr != null) {
            req.noncestr = verifyNonceStr.getBytes();
        }
        String verifySignature = paramus.getString("verifySignature");
        if (verifySignature != null) {
            req.signature = verifySignature.getBytes();
        }
        req.url = url.getBytes();
        // The byte array keeps the input's length and order; a null entry leaves a null slot, so
        // ["a", null] becomes [bytes of "a", null].
        req.jsapilist = new byte[jsapiList.length][];
        for (int i = 0; i < jsapiList.length; i++) {
            if (jsapiList[i] != null) {
                req.jsapilist[i] = jsapiList[i].getBytes();
            }
        }

        if (useMainProcessTask){
            CheckJsApiTask task = new CheckJsApiTask();
            task.request = req;
            task.await().done(new DoneCallback<Bundle>() {
                @Override
                public void onDone(Bundle result) {
                    // A null result Bundle skips handleVerifyResult, so the page gets neither
                    // success nor failure for this callbackId.
                    if (result != null){
                        int err_code = result.getInt("err_code");
                        String[] verifiedJsapiList = result.getStringArray("verified_jsapi_list");
                        long bindCorpid = result.getLong("bind_corpid");
                        long corpappid = result.getLong("corpappid");
                        handleVerifyResult(err_code, verifiedJsapiList, bindCorpid, corpappid, url, callbackId, jsapiList);
                    }
                }
            });
        } else {
            // The direct path calls CheckJSAPI in this process and hands the same four result
            // values to handleVerifyResult.
            IOpenApi$_CC.get().CheckJSAPI(req, new CheckJSAPICallback() {
                @Override
                public void onResult(final int nErrCode, final String[] lstJSAPI, final long bind_corpid, final long corpappid) {
                    Logger.d("Wx3rdJsApi", "updatePermissions onResult", url, nErrCode);
                    handleVerifyResult(nErrCode, lstJSAPI, bind_corpid, corpappid, url, callbackId, jsapiList);
                }
            });
        }
    }

    private void handleVerifyResult(int err_code, String[] verifiedJsapiList, long bindCorpid, long corpappid, String url, String callbackId, String[] jsapiList) {
        // On a nonzero code the message is the first returned entry if there is one, else the code
        // as text: code 5 with a null list gives "5".
        if (err_code != 0){
            String errmsg = err_code + "";
            if (verifiedJsapiList != null && verifiedJsapiList.length > 0) {
                errmsg = verifiedJsapiList[0];
            }
            notifyFail(callbackId, errmsg);
            return;
        }
        // 验证结果
        if(verifiedJsapiList != null && verifiedJsapiList.length > 0) {
            //保存corpappid
            for (String jsApi : jsapiList) {
                // The corp app id is stored only when the page asked for
                // "selectEnterpriseContact"; the loop stops at the first match.
                if (TextUtils.equals(jsApi, "selectEnterpriseContact")){
                    api.setCorpAppId(corpappid);

                    break;
                }
            }

            //通知页面
            JsApiPermissionWrapper wrapper = new JsApiPermissionWrapper(verifiedJsapiList);
            // The permission is set only when a holder exists, but success is reported either way.
            if (api.getWebViewController().getPermissionHolder() != null) {
                api.getWebViewController().getPermissionHolder().setPermission(url, wrapper, 0);
            }
            notifySuccess(callbackId, null);
        } else {
            // Code 0 with no verified entries still counts as a failure.
            notifyFail(callbackId, "result is empty");
        }
    }

    /**
     * A MainProcessTask whose request and retBundle are parcelled between processes; deferInClient
     * is not parcelled and exists only on the client-side instance that called await.
     */
    public static class CheckJsApiTask extends MainProcessTask {

        private Bundle retBundle;
        public WwOpenapi.CheckJsAPIReq request;
        private Deferred<Bundle, CgiError, Void> deferInClient;

        @Override
        public void parseFromParcel(Parcel in) {
            // The read order, request then bundle, must match writeToParcel or the fields are
            // misread.
            request = ProtobufUtil.readFromParcel(in, WwOpenapi.CheckJsAPIReq.class);
            retBundle = in.readBundle();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
             ProtobufUtil.writeToParcel(dest, request);
             dest.writeBundle(retBundle);
        }

        /**
         * A second call returns the existing Deferred instead of starting another request. keepMe
         * comes before execAsync and is paired with releaseMe in runInClientProcess.
         */
        public Promise<Bundle, CgiError, Void> await(){
            if (deferInClient != null){
                return deferInClient;
            }
            deferInClient = new DeferredObject<>();
            keepMe();
            execAsync();
            return deferInClient.promise();
        }

        private void requestVerify() {
            // The CheckJSAPI callback runs onVerifyResult in the main process with the four result
            // values.
            IOpenApi$_CC.get().CheckJSAPI(request, (nErrCode, lstJSAPI, bindCorpid, corpAppid) -> {
                onVerifyResult(nErrCode, lstJSAPI, bindCorpid, corpAppid);
            });
        }

        private void onVerifyResult(int err_code, String[] verifiedJsapiList, long bindCorpid, long corpappid) {
            Logger.d("Wx3rdJsApi", "updatePermissions onResult", err_code);
            // Packs the result under the same keys that onDone reads on the client side, then
            // calls callback() to send the task back.
            retBundle = new Bundle();
            retBundle.putInt("err_code", err_code);
            retBundle.putStringArray("verified_jsapi_list", verifiedJsapiList);
            retBundle.putLong("bind_corpid", bindCorpid);
            retBundle.putLong("corpappid", corpappid);
            callback();
        }

        @Override
        public void runInMainProcess() {
            // The request is posted through ThreadUtil rather than made directly in
            // runInMainProcess.
            ThreadUtil.post(() -> {
                requestVerify();
            });
        }

        @Override
        public void runInClientProcess() {
            // The promise is resolved only while pending, so a second delivery cannot resolve it
            // twice; releaseMe runs only on the instance that holds the Deferred.
            if (deferInClient != null) {
                if (deferInClient.isPending()) {
                    deferInClient.resolve(retBundle);
                }
                releaseMe();
            }
        }

        /**
         * Rebuilds a task through parseFromParcel, so a recreated task has a request and retBundle
         * but no Deferred.
         */
        public static final Parcelable.Creator<CheckJsApiTask> CREATOR = new Parcelable.Creator<CheckJsApiTask>() {
            @Override
            public CheckJsApiTask createFromParcel(Parcel source) {
                CheckJsApiTask res = new CheckJsApiTask();
                res.parseFromParcel(source);
                return res;
            }

            @Override
            public CheckJsApiTask[] newArray(int size) {
                return new CheckJsApiTask[size];
            }
        };
    }

}
