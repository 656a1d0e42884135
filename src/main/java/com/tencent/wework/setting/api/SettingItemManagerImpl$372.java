/*
 * Click callback that runs UrlParamBuilder.buildUrl on sample URLs with three different second
 * arguments, then opens a fixed web address through the open-API service.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.msg.api.IOpenApi$_CC;

import unnamed.SettingItemManagerImpl;
import unnamed.UrlParamBuilder;

public class SettingItemManagerImpl$372 implements ClickDebugItemFactory.IOnItemClickCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$372(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onClick(Activity activity) {
    // The second argument differs per call: a single caret, then null, then a string of braces,
    // pipe, backslash, caret, backtick, quote, angle brackets and space.
    UrlParamBuilder.buildUrl("http://203.0.113.10:9080/mes/oauth2url.do?oauth2url=http://203.0.113.10:9080/mes/weixin/mobileindex?aa=SY^`ype=1", "^");
    UrlParamBuilder.buildUrl("http://203.0.113.10:9080/mes/oauth2url.do?oauth2url=http://203.0.113.10:9080/mes/weixin/mobileindex?aa=SY^`type=1", null);
    UrlParamBuilder.buildUrl("http://203.0.113.10:9080/mes/oauth2url.do?oauth2url=http://203.0.113.10:9080/mes/weixin/mobileindex?aa=SY^`<type=1", "{}|\\^`\"<> ");
    // The open-API call gets an empty first argument and 0L as its third argument.
    IOpenApi$_CC.get().startOpenApiUrl("", "http://www.qq.com", 0L);
  }
}
