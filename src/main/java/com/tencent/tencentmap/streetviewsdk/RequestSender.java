/*
 * Sends one request for a callback; DefaultRequestSender runs it as a RequestTask.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;

public abstract interface RequestSender
{
  public abstract void sendRequest(Context context, int requestId, boolean compressed, String url, String path, byte[] postData, boolean retryOnFail, boolean useSsl, RequestCallback callback);
}
