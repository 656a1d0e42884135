/*
 * Bridges a WebView page and native code through a URL-scheme message queue. When the page sends a
 * dispatch URL, handleJSRequest has the delegate run fetchQueue. A later setresult URL carries a
 * Base64 JSON array of tasks, which are decoded and handed one by one to the delegate's doTask.
 * Replies are JavaScript strings built by handleJsCallBack and its variants, for the caller to
 * run, for example through executeJavaScript. The constants name the functions the page can
 * request.
 */
package com.tencent.wework.wedoc.utils;

import android.os.Build;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import unnamed.Base64Util;
import com.alibaba.fastjson.JSON;
import unnamed.Logger;
import unnamed.ThreadUtil;

public class JsApiUtils {
  private static final String TAG = "JsApiUtils";

  public static final String FUNC_SYNC_DOC_FORMAT = "syncDocFormat";
  public static final String FUNC_SYNC_EXCEL_FORMAT = "syncExcelFormat";
  public static final String FUNC_SYNC_TABLE_FORMAT = "syncTableFormat";
  public static final String FUNC_SHOW_AUTHORITY = "showAuthority";
  public static final String FUNC_UPDATE_AUTHORITY = "updateAuthority";
  public static final String FUNC_CLOSE_WEBVIEW = "closeWebView";
  public static final String FUNC_SHOW_CONFLICT = "showConflict";
  public static final String FUNC_GET_LOCAL_IMAGE = "getLocalImage";
  public static final String FUNC_ON_FILE_AUTHORITY_CALLBACK = "onAuthorityCallback";
  public static final String FUNC_ON_ABSTRACT_CALLBACK = "onAbstractCallback";
  public static final String FUNC_ON_UNLOAD = "onUnload";
  public static final String FUNC_DOC_INSERT_IMAGE_FINISH = "insertImageFinish";
  public static final String FUNC_ENABLE_SEND_BUTTON = "enableSendButton";
  public static final String FUN_INVOKEGROUPCHAT = "invokeGroupChat";
  public static final String FUNC_DOC_MSG_LOGIC_READY = "msgLogicReady";
  public static final String FUN_GET_MAIL_DOC_DATA = "getMailDocData";
  public static final String FUNC_IS_XLS_ON_LEFT = "isXlsOnLeft";
  public static final String FUNC_ON_IS_UPDATE_CALLBACK = "onIsUpdateCallback";
  public static final String FUNC_LOCAL_LOG = "localLog";
  public static final String FUNC_DOC_LOGIN = "docLogin";

  public static final String FUN_SHOW_LOADING = "showLoading";
  public static final String FUN_GET_NET_STATE = "getNetState";
  public static final String FUN_HIDE_LOADING = "hideLoading";
  public static final String FUN_REGISTER_GROUPCHAT = "registerGroupChat";
  public static final String FUN_GETCLIENTCOOKIES = "getClientCookies";
  public static final String FUN_DELETECACHE = "deleteCache";
  public static final String FUN_SHOW_KEYBOARD = "showKeyboard";
  public static final String FUN_HIDE_KEYBOARD = "hideKeyboard";
  public static final String FUN_WRITETOPASTEBOARD = "writeToPasteBoard";
  public static final String FUN_READFROMPASTEBOARD = "readFromPasteBoard";
  public static final String FUN_DISCUSS = "discuss";
  public static final String FUN_OPEN_DOC_LINK = "openDocLink";
  public static final String FUN_SELECT_PERSON = "selectPerson";
  public static final String FUN_VIEW_PROFILE = "viewProfile";
  public static final String FUN_NOTIFY_ONLINE_USERS_LENGTH = "notifyOnlineUsersLength";

  /**
   * Template for every reply: %s is replaced by the JSON callback object.
   */
  private static final String JS_HANDLE_MESSAGE = "javascript:window.qmailBridge.handleMessage(%s)";
  private static final String JS_FETCH_QUEUE = "javascript:window.qmailBridge.fetchQueue()";
  private static final String URL_QQMAIL_PREFIX = "qqmailapijs://";
  private static final String URL_DISPATCH_MESSAGE = "qqmailapijs://dispatch_message";
  /**
   * Everything after this prefix is the Base64-encoded task array.
   */
  private static final String URL_PRIVATE_SETRESULT = "qqmailapijs://private/setresult/fetchqueue&";
  private static final String URL_MAIL_DOC = "qqmailapijs://dispatch_message?platform=mail";

  /**
   * executeJavaScript runs a script in the page, and doTask receives one decoded task's func,
   * params and callbackId.
   */
  public interface JSAPIDelegate {
    void executeJavaScript(String js);

    void doTask(String func, String param, String callbackId);
  }

  public static void executeJavaScript(WebView webView, String js, ValueCallback<String> callback) {
    Logger.info(TAG, "executeJavaScript: " + js);
    // A null WebView, or a null or empty script, is ignored without logging beyond the line above.
    if (webView == null || js == null || js.equals("")) {
      return;
    }

    // evaluateJavascript needs API 19 (KitKat). If it throws IllegalStateException, or on older
    // devices, the script runs through loadUrl with a javascript: prefix; the older path adds the
    // prefix only when it is missing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      try {
        webView.evaluateJavascript(js, callback);
      } catch (IllegalStateException e) {
        Logger.warn(TAG, "evaluateJavascript failed, try loadUrl, js: " + js, e);
        webView.loadUrl("javascript:" + js);
      }
    } else {

      if (js.startsWith("javascript:"))
        webView.loadUrl(js);
      else
        webView.loadUrl("javascript:" + js);
    }
  }

  public static boolean handleJSRequest(String url, final JSAPIDelegate delegate) {
    // A bare dispatch URL, or any URL starting with the mail-doc dispatch form, only triggers a
    // fetchQueue call; the tasks themselves arrive in a later setresult URL.
    if (url.equals(URL_DISPATCH_MESSAGE) || url.startsWith(URL_MAIL_DOC)) {
      delegate.executeJavaScript(JS_FETCH_QUEUE);
      return true;
    }

    if (url.startsWith(URL_PRIVATE_SETRESULT)) {
      try {
        // String.replace removes every occurrence of the prefix, leaving only the Base64 payload.
        String encodedUrl =
            url.replace(URL_PRIVATE_SETRESULT, "");
        String decodedUrl = new String(Base64Util.decode(encodedUrl));
        Logger.info(TAG, "handleJSRequest, decodedUrl: " + decodedUrl);
        JSONArray tasks = JSON.parseArray(decodedUrl);
        if (tasks != null) {
          // Each array element is parsed again as a JSON object, and its func, params and
          // callbackId are read; any missing key comes back as null.
          for (int i = 0; i < tasks.size(); i++) {
            final JSONObject jsonObject = JSON.parseObject(tasks.getString(i));
            if (jsonObject != null) {
              final String func = jsonObject.getString("func");
              final String parames = jsonObject.getString("params");
              final String callbackId = jsonObject.getString("callbackId");
              // Each task is posted with a 100 ms delay instead of running inside the URL-handling
              // call.
              ThreadUtil.postDelayed(
                  () -> {
                    delegate.doTask(func, parames, callbackId);
                  },
                  100);
            }
          }
        }
      } catch (Exception e) {
        // Any decoding or parsing failure is only logged, and the URL is still reported as
        // handled.
        Logger.error(TAG, "failed to do jsapi task, url: ", url, e);
      }

      return true;
    }

    // Returning false tells the caller that the URL is not a bridge request.
    return false;
  }

  /**
   * Null params or callbackId become empty strings. For example, (true, "ok", "5") gives a
   * handleMessage(...) call whose argument has successOrNot true, params "ok" and callbackId "5".
   */
  public static String handleJsCallBack(
      final boolean successOrNot, final String params, final String callbackId) {
    JSONObject callbackObj = new JSONObject();
    callbackObj.put("successOrNot", successOrNot); // 成功与否
    callbackObj.put("params", params == null ? "" : params); // 请求参数
    callbackObj.put("callbackId", callbackId == null ? "" : callbackId);
    return String.format(JS_HANDLE_MESSAGE, callbackObj.toJSONString());
  }

  public static String handleOnUnLoad(final String callbackId) {
    return handleJsCallBack(true, "onUnload", callbackId);
  }

  public static String handleCloseWebView(final String callbackId) {
    return handleJsCallBack(true, "close webView success", callbackId);
  }

  public static String handleGetLocalImage(final String imgLocalUrl, final String callbackId) {
    // Unlike handleJsCallBack, params here is a nested object {data: url}, and the same URL also
    // appears as a top-level data field.
    JSONObject callbackObj = new JSONObject();
    callbackObj.put("successOrNot", true);
    JSONObject params = new JSONObject();
    params.put("data", imgLocalUrl);
    callbackObj.put("params", params);
    callbackObj.put("data", imgLocalUrl);
    callbackObj.put("callbackId", callbackId == null ? "" : callbackId);
    return String.format(JS_HANDLE_MESSAGE, callbackObj.toJSONString());
  }

  /**
   * The brief string is passed on unchanged as params.
   */
  public static String handleGetMailData(final String brief, final String callbackId) {
    return handleJsCallBack(true, brief, callbackId);
  }

  /** The argument of the page's request to open a link: the link, URL-encoded. */
  public static class jumpJsonParam {
    public String url;

    /**
     * A missing url key gives an empty string, and text that is not a JSON object makes org.json
     * throw JSONException.
     */
    public static jumpJsonParam fromJson(String json) throws org.json.JSONException {
      jumpJsonParam param = new jumpJsonParam();
      param.url = new org.json.JSONObject(json).optString("url", "");
      return param;
    }
  }
}
