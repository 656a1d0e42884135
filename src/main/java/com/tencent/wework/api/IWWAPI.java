package com.tencent.wework.api;

import android.content.Intent;

import com.tencent.wework.api.model.BaseMessage;

import java.util.List;

/**
 * Instances come from WWAPIFactory.createWWAPI, which returns a new WWAPIImpl on every call.
 */
public abstract interface IWWAPI
{
  /**
   * The variants of the program a message can go to. AppTypeUnUnknown stands for no choice.
   */
  public static enum WWKApiAppType
  {
    AppTypeSaaS, AppTypeEnt, AppTypeEntCustomized, AppTypeGov, AppTypeGovCustomized, AppTypeUnUnknown
  }

  /**
   * Groups of variants that isWWAppInstalled(WWAppType) looks for.
   */
  public static enum WWAppType
  {
    WwAppTypeDefault, WwAppTypeWxwork, WwAppTypeLocal, WwAppTypeWxworkWithoutSaas
  }

  public abstract void detach();

  public abstract int getWWAppSupportAPI();

  public abstract boolean handleIntent(Intent intent, IWWAPIEventHandler eventHandler);

  public abstract boolean isWWAppInstalled();

  public abstract boolean isWWAppInstalled(WWKApiAppType apiAppType);

  public abstract boolean isWWAppInstalled(WWAppType appType);

  public abstract List<WWKApiAppType> getInstalledApiAppTypes();

  public abstract boolean isWWAppSupportAPI();

  public abstract boolean openWWApp();

  public abstract boolean registerApp(String appId);

  public abstract boolean sendMessage(BaseMessage message);

  /**
   * Overload of sendMessage that also takes an event handler.
   */
  public abstract boolean sendMessage(BaseMessage message, IWWAPIEventHandler eventHandler);

  public abstract boolean sendMessage(BaseMessage message, WWKApiAppType apiAppType);

  public abstract boolean sendMessage(BaseMessage message, WWKApiAppType apiAppType, IWWAPIEventHandler eventHandler);

  /**
   * Chooses the variant that sendMessage(BaseMessage) sends to; null means no choice.
   */
  public abstract void setWWKApiAppType(WWKApiAppType apiAppType);

  public abstract void unregisterApp();
}
