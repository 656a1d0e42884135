/*
 * Base class for response handlers. request() checks the network, stamps the callback with a fresh
 * process-wide id and hands itself to a RequestSender, which later calls onResponse.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;

public abstract class RequestCallback
{
  private static int sRequestCounter = 0;
  private static byte[] sLock = new byte[0];
  private int requestId;
  private RequestSender sender;

  public RequestCallback()
  {
    this(false);
  }

  public RequestCallback(boolean flag)
  {
    this.sender = new DefaultRequestSender();
  }

  private void startRequest(Context context, boolean compressed, String url, String path, byte[] postData, boolean retryOnFail, boolean useSsl)
  {
    // With no network, onResponse(false, null, null) runs at once on the caller's thread and
    // requestId keeps its old value.
    if (!NetworkUtil.isNetworkAvailable(context))
    {
      onResponse(false, null, null);
      return;
    }
    // The static lock makes ids unique across all callbacks. RequestTask drops a result whose id
    // no longer matches, so only this callback's latest request is delivered.
    synchronized (sLock)
    {
      sRequestCounter += 1;
      this.requestId = sRequestCounter;
    }
    this.sender.sendRequest(context, this.requestId, compressed, url, path, postData, retryOnFail, useSsl, this);
  }

  public void request(Context context, String url, String path, boolean retryOnFail)
  {
    startRequest(context, true, url, path, null, retryOnFail, false);
  }

  public abstract void onResponse(boolean success, byte[] data, String charset);

  public int getRequestId()
  {
    return this.requestId;
  }
}
