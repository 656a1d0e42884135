/*
 * Implements RequestSender by starting a new RequestTask on the application context for each call.
 * The task field keeps only the most recently started task.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;

public class DefaultRequestSender
  implements RequestSender
{
  private RequestTask task;

  @Override
  public void sendRequest(Context context, int requestId, boolean compressed, String url, String path, byte[] postData, boolean retryOnFail, boolean useSsl, RequestCallback callback)
  {
    this.task = new RequestTask(requestId, compressed, url, path, postData, retryOnFail, useSsl, callback);
    this.task.execute(new Context[] { context.getApplicationContext() });
  }
}
