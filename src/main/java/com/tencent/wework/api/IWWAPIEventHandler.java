package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

/**
 * Gets the answer that the program sends back for a message, through IWWAPI.handleIntent.
 */
public abstract interface IWWAPIEventHandler
{
  public abstract void handleResp(BaseMessage resp);
}
