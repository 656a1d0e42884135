/*
 * Implements IDocShare by forwarding each call unchanged to a static helper or singleton in the
 * docshare package, and keeps no state of its own. Callers that hold only the interface reach
 * preview intents, the offline cache, JavaScript execution and the document manager through it.
 */
package com.tencent.wework.docshare;

import android.content.Context;
import android.content.Intent;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.docshare.api.DocPreviewActivity_Params;
import com.tencent.wework.docshare.api.DocPreviewNewActivity_Params;
import com.tencent.wework.docshare.api.IDocShare;
import com.tencent.wework.docshare.controller.DocPreviewActivity;
import com.tencent.wework.docshare.controller.DocPreviewNewActivity;
import com.tencent.wework.docshare.model.DocManager;
import com.tencent.wework.docshare.model.DocPreviewCache;
import com.tencent.wework.docshare.utils.DocUtil;
import com.tencent.wework.docshare.utils.JsApiUtils;

public class DocShareApiImpl implements IDocShare {

  @Override
  public boolean resetAllOfflineCache() {
    // Returns whatever the preview cache singleton reports for the reset.
    return DocPreviewCache.getInstance().resetAllOfflineCache();
  }

  @Override
  public void changeAccount() {
    DocManager.shareInstance().changeAccount();
  }

  @Override
  public Intent createIntentForView(
      Context context,
      String docKey,
      String conversationKey,
      long conversationId,
      int conversationType,
      boolean isFromAIO,
      boolean isUnReadFalse,
      long creatorVid,
      int fromPage,
      int requestCode) {
    // Arguments pass through in the same order. Several share a type (two longs, three ints, two
    // booleans), so a reordering in the target signature would still compile but would swap
    // values.
    return DocPreviewActivity.createIntentForView(
        context,
        docKey,
        conversationKey,
        conversationId,
        conversationType,
        isFromAIO,
        isUnReadFalse,
        creatorVid,
        fromPage,
        requestCode);
  }

  @Override
  public void executeJavaScript(WebView webview, String script, ValueCallback<String> callback) {
    JsApiUtils.executeJavaScript(webview, script, callback);
  }

  @Override
  public String getDocOfflineResDir() {
    return DocUtil.getDocOfflineResDir();
  }

  @Override
  public Intent obtainIntent_DocPreviewActivity(
      Context context, DocPreviewActivity_Params mParams) {
    return DocPreviewActivity.obtainIntent(context, mParams);
  }

  @Override
  public Intent obtainIntent_DocPreviewNewActivity(
      Context context, DocPreviewNewActivity_Params mParams) {
    return DocPreviewNewActivity.obtainIntent(context, mParams);
  }

  @Override
  public Object shareInstance() {
    // Typed as Object, so callers must cast the result to use the manager.
    return DocManager.shareInstance();
  }
}
