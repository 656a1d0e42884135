/*
 * Runs a QR scan in the main process for a client process and carries the outcome back in a
 * Bundle. The client supplies the bundle it was built with. The main side starts the scan and
 * resolves a FutureReuslt with the scan map plus the result code under "IPC_ResultCode". The
 * client side takes that code back out and passes the rest to the captured ResultCallback.
 */
package com.tencent.wework.common.web.jsapi3rd;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.api.ActivityTransitionUtil;
import com.tencent.mm.api.IntentTransform;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.BundleUtil;
import unnamed.MapBundleUtil;
import unnamed.QRCodeScanner;
import unnamed.ResultCallback;

public class JSFuncScanQRCode$2 extends IntentTransform {
    final Bundle clientBundle;
    final QRCodeScanner qrScanner;
    final ResultCallback resultCallback;
    final String resultCodeKey;


    public JSFuncScanQRCode$2(QRCodeScanner qrScanner, Bundle clientBundle, ResultCallback resultCallback) {
        this.qrScanner = qrScanner;
        this.clientBundle = clientBundle;
        this.resultCallback = resultCallback;
        this.resultCodeKey = "IPC_ResultCode";
    }

    @Override
    public IntentTransform.FutureReuslt onCreateFutureResultInMainProc(ActivityTransitionUtil activity, Bundle bundle) {
        IntentTransform.FutureReuslt futureResult = new IntentTransform.FutureReuslt();
        ResultCallback result = new ResultCallback<Object>() {
            @Override
            public void onResult(int resultCode, Map<String, Object> map) {
                Map<String, Object> mapParam = map;
                if (mapParam == null) {
                    // A null scan map is replaced by an empty LinkedHashMap, so the result code
                    // can still be sent.
                    mapParam = new LinkedHashMap<>();
                }
                mapParam.put(resultCodeKey, resultCode);
                Bundle result = MapBundleUtil.toBundle(mapParam);
                futureResult.resolve(result);
            }
        };
        QRCodeScanner qr = QRCodeScanner.getScanner(activity);
        QRCodeScanner.startScan(qr, bundle, result);
        return futureResult;
    }

    @Override
    public Bundle onCreateInClientProc(Activity activity) {
        // Returns the bundle captured at construction, which the main side receives as the scan
        // input.
        return clientBundle;
    }

    @Override
    public void onActivityResultInMainProc(ActivityTransitionUtil activity, IntentTransform.FutureReuslt futureReuslt, Bundle intent) {}

    @Override
    public void onActivityResultInClientProc(int requestCode, int resultCode, Bundle arg) {
        // A missing code reads as -1; the key is then removed so the callback's map holds only
        // scan data.
        int code = BundleUtil.getInteger(arg, resultCodeKey, -1);
        arg.remove(resultCodeKey);
        Map<String, Object> resultMap = MapBundleUtil.toMap(arg);
        resultCallback.onResult(code, resultMap);
    }
}
