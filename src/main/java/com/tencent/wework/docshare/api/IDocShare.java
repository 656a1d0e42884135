/*
 * Declares the document-sharing service that other components reach through get(). The ImplApi
 * annotation names the class registered to supply it. Its methods reset offline caches and report
 * where they are stored, switch accounts, build Intents for the old and new preview screens, and
 * run script in a WebView.
 */
package com.tencent.wework.docshare.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;

/**
 * This string must be DocShareApiImpl's fully qualified name.
 */
@ImplApi(name = "com.tencent.wework.docshare.DocShareApiImpl")
public interface IDocShare extends IApi {
  /** The registered implementation, from MK. */
  static IDocShare get() {
    // Each call asks MK again, because nothing here keeps the result.
    return IDocShare$_CC.get();
  }


  boolean resetAllOfflineCache();

  void changeAccount();

  // 外部component 吊起 文档详情
  Intent createIntentForView(
      Context context,
      String docKey,
      String conversationKey,
      long conversationId,
      int conversationType,
      boolean isFromAIO,
      boolean isUnReadFalse,
      long creatorVid,
      int fromPage,
      int requestCode);

  // 获取文档离线资源的存储路径
  String getDocOfflineResDir();

  void executeJavaScript(WebView webview, String script, ValueCallback<String> callback);

  // 文档详情页（旧版）
  Intent obtainIntent_DocPreviewActivity(Context context, DocPreviewActivity_Params mParams);

  // 文档详情页（新版）
  Intent obtainIntent_DocPreviewNewActivity(Context context, DocPreviewNewActivity_Params mParams);

  // 获取单例
  Object shareInstance();
}
