/*
 * Links a web page and native code through custom URL schemes. A navigation to the exact dispatch
 * URL makes the delegate run fetchQueue in the page; a setresult URL carries a Base64 JSON array
 * of tasks, each passed as func, params and callbackId to the delegate's doTask. Replies go back
 * to the page as a handleMessage(json) script built by the handle* helpers and run through
 * executeJavaScript, which picks evaluateJavascript or loadUrl by Android version.
 */
package com.tencent.wework.docshare.utils;

import android.os.Build;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import unnamed.Base64Util;
import com.alibaba.fastjson.JSON;
import unnamed.Logger;

public class JsApiUtils {

    private static final String TAG = "JsApiUtils";

    private static final String URL_QQMAIL_PREFIX = "qqmailapijs://";
    private static final String URL_DISPATCH_MESSAGE = URL_QQMAIL_PREFIX + "dispatch_message/";
    private static final String URL_PRIVATE_SETRESULT = URL_QQMAIL_PREFIX + "private/setresult/fetchqueue&";
    private static final String JS_FETCH_QUEUE = "javascript:window.qmailBridge.fetchQueue()";
    private static final String JS_HANDLE_MESSAGE = "javascript:window.qmailBridge.handleMessage(%s)";

    /*jsapi:form通讯协议
     * successOrNot  函数执行是否正确
     * params 传给前端的参数
     * callbackId 前端回调对应的id
     * */
    public static final String FUNC_DOC_LOGIN = "docLogin";
    public static final String FUNC_ON_UNLOAD = "onUnload";
    public static final String FUNC_CLOSE_WEBVIEW = "closeWebView";
    public static final String FUNC_GET_LOCAL_IMAGE = "getLocalImage";
    public static final String FUNC_SHOW_CONFLICT = "showConflict";
    public static final String FUNC_SYNC_TABLE_FORMAT = "syncTableFormat";
    public static final String FUNC_ON_ABSTRACT_CALLBACK = "onAbstractCallback";
    public static final String FUNC_SYNC_DOC_FORMAT = "syncDocFormat";
    public static final String FUNC_SHOW_AUTHORITY = "showAuthority";
    public static final String FUNC_ON_FILE_AUTHORITY_CALLBACK = "onAuthorityCallback";
    public static final String FUNC_UPDATE_AUTHORITY = "updateAuthority";
    public static final String FUNC_IS_XLS_ON_LEFT = "isXlsOnLeft";
    public static final String FUNC_ON_IS_UPDATE_CALLBACK = "onIsUpdateCallback";
    public static final String FUNC_ENABLE_SEND_BUTTON = "enableSendButton";
    public static final String FUNC_LOCAL_LOG = "localLog";

    public static final String FUNC_DOC_MSG_LOGIC_READY = "msgLogicReady";
    /**
     * Returns true when the URL was consumed by the bridge and false otherwise, so the caller can
     * treat it as a normal load. The dispatch URL must match exactly.
     */
    public static boolean handleJSRequest(String url, JSAPIDelegate handler) {
        if (url.equals(URL_DISPATCH_MESSAGE)) {
            handler.executeJavaScript(JS_FETCH_QUEUE);
            return true;
        }

        if (url.startsWith(URL_PRIVATE_SETRESULT)) {
            try {
                String encoded = url.replace(URL_PRIVATE_SETRESULT, "");
                // new String uses the platform default charset for the decoded bytes.
                String decodeStr = new String(Base64Util.decode(encoded));
                Logger.d(TAG, "handleJSRequest, decodedUrl: " + decodeStr);

                final JSONArray arrayTask = JSON.parseArray(decodeStr);
                if (arrayTask != null){
                    for (int i =0 ; i < arrayTask.size(); i++) {
                        // Each array item is read back as a string and parsed again as an object;
                        // null items are skipped.
                        JSONObject task = JSON.parseObject(arrayTask.getString(i));
                        if (task != null) {
                            handler.doTask(task.getString("func"), task.getString("params"), task.getString("callbackId"));
                        }
                    }
                }
            } catch (Exception e) {
                // Any decode or parse failure is only logged, and the URL still counts as handled.
                Logger.e(TAG, "failed to do jsapi task, url: ", url, e);
            }
            return true;
        }

        return false;
    }

    public static void executeJavaScript(WebView webView, String script, ValueCallback<String> callback) {
        Logger.d(TAG, "executeJavaScript: " + script);
        // Null or empty scripts, or a null WebView, are ignored.
        if(webView == null || script == null || script.equals("")){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                webView.evaluateJavascript(script, callback);
            } catch (IllegalStateException e) {
                Logger.w(TAG, "evaluateJavascript failed, try loadUrl, js: " + script, e);
                // In this fallback the result callback is not invoked.
                webView.loadUrl("javascript:"+script);
            }
        } else {
            // The "javascript:" prefix is added only when missing, so scripts from the handle*
            // helpers, which already carry it, load unchanged.
            if(script.startsWith("javascript:")){
                webView.loadUrl(script);
            }else{
                webView.loadUrl("javascript:"+script);
            }
        }
    }

    public static String handleCloseWebView(String callbackId){
        return handleJsCallBack(true, "close webView success", callbackId);
    }

    public static String handleGetLocalImage(String data, String callbackId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("successOrNot", true);
        JSONObject params = new JSONObject();
        params.put("data", data);
        jsonObject.put("params", params);
        // The data appears both inside params and at the top level of the message.
        jsonObject.put("data", data);
        jsonObject.put("callbackId", callbackId == null? "" : callbackId);
        return String.format(JS_HANDLE_MESSAGE, jsonObject.toJSONString());
    }

    /**
     * Null params and callbackId become "", so handleJsCallBack(true, "ok", "7") yields the
     * handleMessage script with successOrNot true, params "ok" and callbackId "7".
     */
    public static String handleJsCallBack(boolean isSuccesOrNot, String params, String callbackId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("successOrNot", isSuccesOrNot);
        jsonObject.put("params", params == null? "" : params);
        jsonObject.put("callbackId", callbackId == null? "" : callbackId);
        String javascriptStr = String.format(JS_HANDLE_MESSAGE, jsonObject.toJSONString());
        return javascriptStr;
    }
    public static String handleOnUnLoad(String callbackId){
        return handleJsCallBack(true, "onUnload", callbackId);
    }


    /**
     * Supplied by the host: handleJSRequest calls executeJavaScript to request the task queue and
     * doTask once for each decoded task.
     */
    public interface JSAPIDelegate {
        void doTask(String func, String params, String callbackId);
        void executeJavaScript(String js);
    }
}
