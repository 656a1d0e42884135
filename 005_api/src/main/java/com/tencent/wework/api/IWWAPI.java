package com.tencent.wework.api;

import android.content.Intent;

import com.tencent.wework.api.model.BaseMessage;

/**
 * Instances come from WWAPIFactory.createWWAPI, which returns a new WWAPIImpl on every call.
 */
public abstract interface IWWAPI
{
  public abstract void detach();

  public abstract int getWWAppSupportAPI();

  public abstract boolean handleIntent(Intent intent, IWWAPIEventHandler eventHandler);

  public abstract boolean isWWAppInstalled();

  public abstract boolean isWWAppSupportAPI();

  public abstract boolean openWWApp();

  public abstract boolean registerApp(String appId);

  public abstract boolean sendMessage(BaseMessage message);

  /**
   * Overload of sendMessage that also takes an event handler.
   */
  public abstract boolean sendMessage(BaseMessage message, IWWAPIEventHandler eventHandler);

  public abstract void unregisterApp();
}
